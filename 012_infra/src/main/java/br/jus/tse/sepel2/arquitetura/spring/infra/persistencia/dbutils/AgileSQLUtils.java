/*
 * Runs SQL through Commons DbUtils QueryRunner on one caller-supplied JDBC connection, and builds
 * INSERT, UPDATE, DELETE and SELECT text from a JavaBean. The INSERT and UPDATE builders read
 * properties with BeanUtils.describe, get the table's columns from getMetaDataColumns, pair each
 * column with a property by case-insensitive name, and render values through the converter
 * SQLConverterFactory picks by column type. The builders return AgileSQL objects that executeSQL,
 * listSQL and loadSQL can run. This class never opens or closes the connection, so the caller owns
 * it and must set it before any query.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter.SQLConverter;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter.SQLConverterFactory;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.converter.SQLStringConverter;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.dbutils.BasicRowProcessor;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.RowProcessor;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.log4j.Logger;

public class AgileSQLUtils {

	private static Logger logger = Logger
			.getLogger(br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQLUtils.class);

	private final static String UNCHECKED = "unchecked";

	private final static String RAWTYPES = "rawtypes";

	/**
	 * Column lists keyed by bean class, read by getMetaDataColumns; static, so shared by every
	 * instance.
	 */
	private static Map<Class<?>, List<AgileColumn>> sqlMetaData = new HashMap<Class<?>, List<AgileColumn>>();

	/**
	 * Shared row processor that callers can pass to loadSQL or listSQL in place of the default
	 * bean mapping.
	 */
	public static final RowProcessor ROW_PROCESSO_WITHOUT_UNDERLINE = new BasicRowProcessor(
			new BeanRemoveUnderlineFromColumnProcessor());

	private java.sql.Connection connection = null;

	public AgileSQLUtils(Connection connection) {
		this.connection = connection;
	}

	/**
	 * A null AgileSQL is rejected with Sepel2Exception; otherwise its SQL and params run as one
	 * update.
	 */
	public void executeSQL(AgileSQL agileSQL) throws Sepel2Exception {
		if (agileSQL != null) {
			this.executeSQL(agileSQL.getSql(), agileSQL.getParams());
		} else {
			throw new Sepel2Exception("AgileSQL parametro obrigatório!");
		}
	}

	public void executeSQL(String sql, Object[] params) throws Sepel2Exception {
		QueryRunner runner = new QueryRunner();

		try {
			// Null params selects the overload without parameters; otherwise the items bind to the
			// ? placeholders in order.
			if (params != null) {
				runner.update(this.getConnection(), sql, params);
			} else {
				runner.update(this.getConnection(), sql);
			}
		} catch (SQLException e) {
			throw new Sepel2Exception("Erro ao executar SQL!", e);
		}
	}

	/**
	 * Runs the statement once per row of params, each row binding the placeholders in order.
	 */
	public void executeSQLBatch(String sql, Object[][] params)
			throws Sepel2Exception {
		QueryRunner runner = new QueryRunner();
		try {
			runner.batch(this.getConnection(), sql, params);
		} catch (SQLException e) {
			throw new Sepel2Exception("Erro ao executar SQL!", e);
		}
	}

	public Object loadSQL(Object object, String sql, Object[] params)
			throws Sepel2Exception {

		return this.loadSQL(object, sql, params, null);
	}

	/**
	 * Maps the first result row onto a new instance of object's class; object only supplies its
	 * class and is not filled, and the result is null when there is no row.
	 */
	public Object loadSQL(Object object, String sql, Object[] params,
			RowProcessor rowProcessor) throws Sepel2Exception {

		QueryRunner run = new QueryRunner();

		BeanHandler handler = (rowProcessor == null) ? new BeanHandler(object
				.getClass()) : new BeanHandler(object.getClass(), rowProcessor);

		try {
			return run.query(getConnection(), sql, handler, params);
		} catch (SQLException e) {
			throw new Sepel2Exception("Erro ao executar o SQL SELECT", e);
		}
	}
	
	
	/**
	 * Returns one map per row, keyed by column name, holding each value as the driver returns it.
	 */
	public List<?> loadSQLWithBlob (String sql, Object[] params) 
			throws Sepel2Exception {
		
		QueryRunner run = new QueryRunner();

		ResultSetHandler resultSetHandler = new MapListHandler();

		try {
			return (List<?>) run.query(getConnection(), sql, resultSetHandler, params);
		} catch (SQLException e) {
			throw new Sepel2Exception("Erro ao executar o SQL SELECT", e);
		}
		
	}

	/**
	 * Runs a query without parameters and returns the named column of the first row as a string,
	 * or null when there are no rows; any exception, including a missing connection, becomes
	 * Sepel2Exception.
	 */
	public String loadValueSQL(String sql, final String columnName)
			throws Sepel2Exception {
		try {
			QueryRunner run = new QueryRunner();

			ResultSetHandler resultSetHandler = new ResultSetHandler() {
				public Object handle(ResultSet rs) throws SQLException {
					if (rs.next()) {
						return rs.getString(columnName);
					}
					return null;
				}
			};
			return (String) run.query(getConnection(), sql, resultSetHandler);
		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao executar o SQL SELECT", e);
		}
	}

	public List<Object> listSQL(Object object, AgileSQL agileSQL)
			throws Sepel2Exception {
		return this.listSQL(object, agileSQL, null);
	}

	/**
	 * Unpacks the AgileSQL outside any try, so a null agileSQL raises NullPointerException rather
	 * than Sepel2Exception.
	 */
	@SuppressWarnings(value = { AgileSQLUtils.UNCHECKED })
	public <T> List<T> listSQL(T object, AgileSQL agileSQL,
			RowProcessor rowProcessor) throws Sepel2Exception {

		return this.listSQL(object, agileSQL.getSql(), agileSQL.getParams(),
				rowProcessor);
	}

	/**
	 * Maps every row onto a new instance of object's class; only the class of object is used, and
	 * a null object fails inside the try and is wrapped.
	 */
	@SuppressWarnings(value = { AgileSQLUtils.UNCHECKED })
	public <T> List<T> listSQL(T object, String sql, Object[] params,
			RowProcessor rowProcessor) throws Sepel2Exception {

		try {
			QueryRunner run = new QueryRunner();

			BeanListHandler handler = (rowProcessor == null) ? new BeanListHandler(
					object.getClass())
					: new BeanListHandler(object.getClass(), rowProcessor);

			return (List<T>) run.query(getConnection(), sql, handler, params);
		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao executar SQL SELECT", e);
		}
	}

	private java.sql.Connection getConnection() throws Sepel2Exception {
		if (this.connection == null) {
			throw new Sepel2Exception("Não existe conexão com o banco de dados!");
		}

		return this.connection;
	}

	/**
	 * Defaults to using property names as column names and rendering real values as literals
	 * instead of :name markers.
	 */
	public AgileSQL makeSQLUpdateFrom(Object object, String tableName, String idName) 
			throws Sepel2Exception {

		return this.makeSQLUpdateFrom(object, tableName, idName, false, true);
	}

	/**
	 * @param object
	 * @param tableName
	 * @param idName
	 * @param isSQLPattern
	 * @param isPropriedadeValor
	 *            true para retornar o value da propiedade ou false para :nomeProperty
	 * @return
	 * @throws Sepel2Exception
	 */
	@SuppressWarnings(value = { "unchecked" })
	public AgileSQL makeSQLUpdateFrom(final Object object, String tableName, String idName,
			boolean isSQLPattern, final boolean isPropriedadeValor)
			throws Sepel2Exception {

		try {
			// describe gives each readable property as name to string; class and the key are
			// removed so neither lands in SET.
			Map<?, ?> map = BeanUtils.describe(object);

			map.remove("class");
			map.remove(idName);

			final Object[] props = map.keySet().toArray();
			StringBuffer bufferCampo = new StringBuffer();

			final Collection<AgileColumn> colunas = this.getMetaDataColumns(
					object, tableName, isSQLPattern);

			// For each table column, the first property whose name, turned to UPPER_SNAKE when
			// isSQLPattern, matches ignoring case supplies the value; unmatched columns are
			// skipped.
			for (AgileColumn coluna : colunas) {

				String columnName = coluna.getName();
				String columnTypeName = coluna.getType();

				String nomeProperty = "";

				for (int i = 0; i < props.length; i++) {
					nomeProperty = (String) props[i];

					String nomePropertyCompare = this.choseFieldName(
							isSQLPattern, nomeProperty);

					if (columnName.equalsIgnoreCase(nomePropertyCompare)) {

						String strProperty = ":" + nomeProperty;

						if (isPropriedadeValor) {
							Object property = PropertyUtils.getProperty(object,
									nomeProperty);

							SQLConverter conversor = SQLConverterFactory
									.criarConverter(columnTypeName);

							// The converter depends on the column type name: DATE gives
							// to_date(...), NUMBER gives bare text, anything else gives a quoted
							// string.
							strProperty = conversor.convert(property);
						}

						// A value StringUtils.isNotEmpty rejects leaves its column out of SET
						// entirely; a :name marker always passes.
						if (StringUtils.isNotEmpty(strProperty)) {

							bufferCampo.append(columnName);
							bufferCampo.append("=");
							bufferCampo.append(strProperty);
							bufferCampo.append(",");

						}

						break;
					}
				}
			}

			// Drops the trailing comma; if no column got a value the buffer is empty,
			// deleteCharAt(-1) throws, and the call ends in Sepel2Exception.
			bufferCampo.deleteCharAt(bufferCampo.length() - 1);

			Object property = PropertyUtils.getProperty(object, idName);

			String valorId = ":" + idName;

			if (isPropriedadeValor) {
				// a chave vai como texto entre aspas, que o banco converte para o tipo da coluna
				valorId = new SQLStringConverter().convert(property);
			}

			// Example: isSQLPattern true, idName codigoPessoa with value 7 gives WHERE
			// CODIGO_PESSOA = '7'.
			String where = " WHERE " + this.choseFieldName(isSQLPattern, idName)
					+ " = " + valorId;

			String sql = "UPDATE " + tableName + " SET "
					+ bufferCampo.toString() + " " + where;

			logger.debug("makeSQLInsertFrom :" + sql);

			// No parameter array: values are either inlined or left as :name markers in the text.
			return new AgileSQL(sql, null);

		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao criar o SQL INSERT", e);
		}
	}

	/**
	 * @param isSQLPattern
	 * @param name
	 * @return
	 */
	private String choseFieldName(boolean isSQLPattern, String name) {
		// Example: codigoPessoa becomes CODIGO_PESSOA when isSQLPattern is true, and stays
		// unchanged otherwise.
		return (isSQLPattern) ? this.makeSQLPatternName(name) : name;
	}

	/**
	 * Builds DELETE ... WHERE idName = ?, bound to the key's string form from describe; idName is
	 * used verbatim, never converted to UPPER_SNAKE.
	 */
	public AgileSQL makeSQLDeleteFrom(Object object, String tableName, String idName)
			throws Sepel2Exception {

		try {
			Map<?, ?> map = BeanUtils.describe(object);

			String valueId = (String) map.get(idName);

			map.remove(idName);

			return new AgileSQL("DELETE FROM " + tableName + " WHERE "
					+ idName + " = ? ", new Object[] { valueId });

		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao criar o SQL DELETE", e);
		}
	}

	/**
	 * Adds WHERE <key> = ? bound to the key's string value only when idName is given; with a null
	 * idName there is no WHERE and params stays null.
	 */
	public AgileSQL makeSQLSelectFrom(Object object, 
		String tableName, String idName, boolean isSQLPattern)
			throws Sepel2Exception {

		try {
			Map<?, ?> map = BeanUtils.describe(object);

			String valueId = (String) map.get(idName);

			String where = "";

			Object[] params = null;

			if (idName != null) {
				map.remove(idName);
							
				params = new Object[] { valueId };

				where = " WHERE " + this.choseFieldName(isSQLPattern, idName)
						+ " = ? ";

			}

			String sql = "SELECT * FROM " + tableName + where;

			logger.debug("makeSQLSelectFrom: " + sql);

			return new AgileSQL(sql, params);

		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao criar o SQL SELECT", e);
		}
	}

	/**
	 * @param object
	 * @param tableName
	 * @param retornarPropriedadeValor
	 *            true para retornar o value da propiedade ou false para :nomeProperty
	 * @return
	 * @throws Sepel2Exception
	 */
	public AgileSQL makeSQLInsertFrom(Object object, String tableName,
			boolean retornarPropriedadeValor) throws Sepel2Exception {

		return this.makeSQLInsertFrom(object, tableName, false,
				retornarPropriedadeValor);
	}

	/**
	 * @param object
	 * @param tableName
	 * @param isSQLPattern 
	 * @param isPropriedadeValor true para retornar o value da propiedade ou false para :nomeProperty
	 * @return
	 * @throws Sepel2Exception
	 */
	@SuppressWarnings(value = { "unchecked" })
	public AgileSQL makeSQLInsertFrom(Object object, String tableName,
			boolean isSQLPattern, boolean isPropriedadeValor)
			throws Sepel2Exception {

		try {

			Map<?, ?> map = BeanUtils.describe(object);

			// Removendo a chave da classe
			map.remove("class");

			// Unlike the update builder, the key property is kept, so it is inserted with the
			// others.
			Object[] props = map.keySet().toArray();

			StringBuffer bufferCampo = new StringBuffer();

			StringBuffer bufferValores = new StringBuffer();

			Collection<AgileColumn> colunas = this.getMetaDataColumns(object,
					tableName, isSQLPattern);

			for (AgileColumn coluna : colunas) {

				String columnName = coluna.getName();
				String columnTypeName = coluna.getType();

				String nomeProperty = "";

				for (int i = 0; i < props.length; i++) {

					nomeProperty = (String) props[i];

					String nomePropertyCompare = this.choseFieldName(
							isSQLPattern, nomeProperty);

					if (columnName.equalsIgnoreCase(nomePropertyCompare)) {

						bufferCampo.append(columnName);
						bufferCampo.append(",");

						String strProperty = ":" + nomeProperty;

						if (isPropriedadeValor) {
							Object property = PropertyUtils.getProperty(object,
									nomeProperty);

							SQLConverter conversor = SQLConverterFactory
									.criarConverter(columnTypeName);

							strProperty = conversor.convert(property);
						}

						// A rejected value keeps its column but is written as the empty literal
						// '', so the VALUES list stays aligned with the column list.
						if (StringUtils.isNotEmpty(strProperty)) {
							bufferValores.append(strProperty);
						} else {
							bufferValores.append("''");
						}

						bufferValores.append(",");

						break;
					}
				}
			}

			// With no matching column both buffers are empty, deleteCharAt(-1) throws, and the
			// call ends in Sepel2Exception.
			bufferCampo.deleteCharAt(bufferCampo.length() - 1);
			bufferValores.deleteCharAt(bufferValores.length() - 1);

			StringBuffer sql = new StringBuffer();

			// Example: descricao 'x' and valor 3 matched to a VARCHAR2 and a NUMBER column give
			// INSERT INTO T (DESCRICAO,VALOR)  VALUES ('x',3), in metadata column order.
			sql.append("INSERT INTO ");
			sql.append(tableName);
			sql.append(" (");
			sql.append(bufferCampo);
			sql.append(")  VALUES (");
			sql.append(bufferValores);
			sql.append(")");

			logger.debug("makeSQLInsertFrom :" + sql.toString());

			AgileSQL agileSQL = new AgileSQL(sql.toString(), null);

			return agileSQL;
		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao criar o SQL INSERT", e);
		}

	}

	/**
	 * Returns the table's column names and type names in result-set order. Because idName is null,
	 * the SELECT has no WHERE of its own and isSQLPattern has no effect; the statement is closed
	 * in finally, even on failure.
	 */
	private Collection<AgileColumn> getMetaDataColumns(Object object,
			String tableName, boolean isSQLPattern) throws SQLException,
			Sepel2Exception {

		List<AgileColumn> colunas = sqlMetaData.get(object.getClass());

		if (colunas == null) {
			colunas = new ArrayList<AgileColumn>();

			PreparedStatement ps = null;

			try {
				// Consulta que nunca retorna linhas, usada apenas para obter os metadados das colunas
				ps = this.getConnection().prepareStatement(
						this.makeSQLSelectFrom(object, tableName, null, isSQLPattern)
								.getSql() + " where ? = ? ");

				// Binding two different values makes the appended condition false for every row;
				// ps.getMetaData then supplies the column details.
				ps.setInt(1, 0);
				ps.setInt(2, 1);

				ps.executeQuery();

				ResultSetMetaData metaData = ps.getMetaData();

				int cols = metaData.getColumnCount();

				for (int col = 1; col <= cols; col++) {

					colunas.add(new AgileColumn(metaData.getColumnName(col),
							metaData.getColumnTypeName(col)));
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
		}

		return colunas;

	}

	/**
	 * Turns each bean into one batch row for executeSQLBatch: its describe values, minus class, in
	 * the map's iteration order, which must line up with the ? placeholders; a null collection
	 * yields null.
	 */
	public Object[][] convertCollectionToParams(Collection<?> list)
			throws Sepel2Exception {

		Object[][] retorno = (Object[][]) null;

		try {
			if (list != null) {
				retorno = new Object[list.size()][];

				Iterator<?> iterator = list.iterator();

				for (int i = 0; i < list.size(); i++) {
					Map<?, ?> map = BeanUtils.describe(iterator.next());

					map.remove("class");

					retorno[i] = new Object[map.values().size()];

					for (int j = 0; j < map.values().size(); j++) {
						retorno[i][j] = map.values().toArray()[j];
					}
				}
			}

		} catch (Exception e) {
			throw new Sepel2Exception("Erro ao criar a lista de parametros", e);
		}

		return retorno;
	}

	/**
	 * Cria um padrão SQL para o nome de um campo do Bean. Ex. =
	 * adminTable para ADMIN_TABLE
	 * 
	 * @param name
	 * @return
	 */
	public String makeSQLPatternName(String name) {
		
		// Each uppercase letter gets an underscore before it, then everything is upper-cased:
		// adminTable gives admin_Table, then ADMIN_TABLE. A leading capital gives a leading
		// underscore (Id gives _ID), and null or empty input gives an empty string.
		StringBuffer newName = new StringBuffer();
		
		if (name != null && !name.equals("")) {
			char[] nomes = name.toCharArray();

			for (char letra : nomes) {

				if (Character.isUpperCase(letra)) {
					newName.append("_");
				}

				newName.append(Character.toString(letra));
			}
			
		}

		return newName.toString().toUpperCase();
	}

	/**
	 * Replaces the connection used by all later calls; the previous one is not closed here.
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
