/*
 * Maps entity objects to table rows through Spring JDBC by having AgileSQLUtils build insert,
 * update, delete and select statements from a table name and a primary-key name. Pluggable
 * strategy objects derive both names from each entity. Each CRUD method asks the strategies for
 * the names, gets an AgileSQL holding SQL text and parameters, then runs it through the inherited
 * JdbcTemplate operations. Single inserts first let the key strategy act on the entity, while
 * batch inserts splice the entity's sequence NEXTVAL into the statement. Insert and update
 * failures whose message contains "unique constraint" become
 * RegistroDuplicadoPersistenciaException, and other failures become PersistenciaException.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileDAO;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileDAOCallback;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeTabelaStrategy;
import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;
import br.jus.tse.sepel2.arquitetura.api.lang.RegistroDuplicadoPersistenciaException;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQL;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQLUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;

/**
 * <p>Title : DAO baseado no Framework SpringJDBC.</p>
 * <p>Description : Agile Developer.</p>
 * 
 */
public class SpringDAO extends NamedParameterJdbcTemplate implements AgileDAO {

	private static final long serialVersionUID = -5453230009916935631L;

	private static Logger logger = Logger.getLogger(SpringDAO.class);

	/**
	 * Substring searched for in exception messages to tell duplicate-key violations from other
	 * failures. The match is case-sensitive, so "UNIQUE CONSTRAINT" in capitals would not be
	 * recognised.
	 */
	private static final String UNIQUE_CONSTRAINT = "unique constraint";

	private AgileGeradorChavePrimariaStrategy agileGeradorChavePrimaria;

	private AgileGeradorNomeChavePrimariaStrategy agileGeradorNomeChavePrimaria;

	private AgileGeradorNomeTabelaStrategy agileGeradorNomeTabela;

	private Connection connectionSingleton;

	private DataSource dataSource;

	private AgileDAOCallback agileDAOCallback;

	/**
	 * Builds a DAO without strategies, so the generator getters throw PersistenciaException until
	 * the setters supply them, and every CRUD method fails at that point.
	 */
	public SpringDAO(DataSource dataSource) {
		super(dataSource);
		// Kept apart from the template's own data source: getAgileSQLUtils takes connections from
		// this field, so replacing it through setDataSource changes where AgileSQLUtils connects
		// but not where the inherited template runs statements.
		this.setDataSource(dataSource);
	}

	public SpringDAO(DataSource dataSource, AgileGeradorChavePrimariaStrategy agileGeneradorChavePrimaria,
			AgileGeradorNomeChavePrimariaStrategy agileNomePrimaria, AgileGeradorNomeTabelaStrategy agileNomeTabela) {
		super(dataSource);
		this.setDataSource(dataSource);
		this.agileGeradorChavePrimaria = agileGeneradorChavePrimaria;
		// Hands the key generator a reference back to this DAO; a null generator fails here with
		// NullPointerException.
		this.agileGeradorChavePrimaria.setAgileDAO(this);
		this.agileGeradorNomeChavePrimaria = agileNomePrimaria;
		this.agileGeradorNomeTabela = agileNomeTabela;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	private String criarNomeChavePrimaria(Object entity) throws PersistenciaException {
		return this.getAgileGeradorNomeChavePrimaria().criarNomeChavePrimaria(entity);
	}

	private String criarNomeTabela(Object entity) throws PersistenciaException {
		return this.getAgileGeradorNomeTabela().criarNomeTabela(entity);
	}

	/**
	 * Combines two strategies: the key generator receives the entity together with the key name
	 * that the name strategy derives from that same entity.
	 */
	private void gerarChavePrimaria(Object entity) throws PersistenciaException {
		this.getAgileGeradorChavePrimaria().gerarChavePrimaria(entity, this.criarNomeChavePrimaria(entity));
	}

	/**
	 * Opens a new connection from the stored data source on every call and wraps it; each CRUD
	 * method calls this once.
	 */
	public AgileSQLUtils getAgileSQLUtils() throws PersistenciaException {
		try {
			return new AgileSQLUtils(this.getDataSource().getConnection());
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T inserir(T entity) throws PersistenciaException {
		AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
		String tableName = this.criarNomeTabela(entity);
		// Runs before the insert SQL is built, so whatever the key strategy does to the entity is
		// reflected in the generated statement and parameters.
		this.gerarChavePrimaria(entity);

		try {
			AgileSQL agileSQL = agileSQLUtils.makeSQLInsertFrom(entity, tableName, true, true);
			String sql = agileSQL.getSql();

			// Passes AgileSQL's parameters to the plain JdbcOperations update rather than the
			// named-parameter API used by the batch methods.
			this.getJdbcOperations().update(sql, agileSQL.getParams());
		} catch (Exception e) {
			logger.debug("Mensagem erro: " + e.getMessage());
			logger.debug("Validacao....: " + e.getMessage().contains(SpringDAO.UNIQUE_CONSTRAINT));
			// A driver message containing "unique constraint" yields
			// RegistroDuplicadoPersistenciaException; any other message yields a
			// PersistenciaException naming the entity.
			if (e.getMessage().contains(SpringDAO.UNIQUE_CONSTRAINT)) {
				throw new RegistroDuplicadoPersistenciaException(e);
			} else {
				throw new PersistenciaException("Erro ao inserir a entidade " + entity, e);
			}
		}
		return entity;
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> inserirTodos(Collection<T> entities) throws PersistenciaException {
		// Stays null when the collection is null or empty, so callers then get null rather than an
		// empty collection.
		Collection<T> entitiesResult = null;

		if (entities != null && entities.size() > 0) {
			// Only the first element decides table, sequence and key name, so all elements are
			// expected to share one mapped type.
			Object entity = entities.iterator().next();

			AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
			String tableName = this.criarNomeTabela(entity);
			String sequence = this.getAgileGeradorChavePrimaria().getNameSequence(entity);
			String nomePK = this.getAgileGeradorNomeChavePrimaria().criarNomeChavePrimaria(entity);

			String sql = "";

			// Batch inserts need a sequence, and without one the method fails before any SQL is
			// built.
			if (StringUtils.isEmpty(sequence)) {
				throw new PersistenciaException("Sequence não mapeada para a entidade: " + entity.getClass());
			}

			try {
				AgileSQL agileSQL = agileSQLUtils.makeSQLInsertFrom(entity, tableName, true, false);
				// With key name "id" and sequence "SEQ_X", the first ":id" in the statement
				// becomes "SEQ_X.NEXTVAL", so the database assigns each row's key instead of the
				// key strategy.
				sql = agileSQL.getSql().replaceFirst(":" + nomePK, sequence + ".NEXTVAL");

				logger.debug(" ");
				logger.debug("Insercao em lote: " + sql);
				logger.debug("");

				// createBatch turns each entity into a bean-property parameter source, so the
				// named placeholders are filled from same-named properties of every element in
				// turn.
				SqlParameterSource batch[] = SqlParameterSourceUtils.createBatch(entities.toArray());
				logger.debug("******************** DADOS INSERCAO LOTE ");
				// Logs every entity's properties through BeanUtils.describe; an exception raised
				// while describing also lands in the catch below and aborts the batch.
				for (Object e : entities) {
					logger.debug(BeanUtils.describe(e));
				}
				logger.debug("******************** DADOS INSERCAO LOTE ");
				// Inherited named-parameter batchUpdate, unlike the single-row methods, which pass
				// positional parameters.
				this.batchUpdate(sql, batch);
				entitiesResult = entities;

			} catch (Exception e) {
				if (e.getMessage().contains(SpringDAO.UNIQUE_CONSTRAINT)) {
					throw new RegistroDuplicadoPersistenciaException(e);
				} else {
					throw new PersistenciaException("Erro ao inserir a entidade " + entity + "[" + sql + "]", e);
				}
			}
		}
		return entitiesResult;
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> alterarTodos(Collection<T> entities) throws PersistenciaException {
		Collection<T> entitiesResult = null;

		if (entities != null && entities.size() > 0) {
			// As in inserirTodos, only the first element supplies the table and key name for the
			// whole batch.
			Object entity = entities.iterator().next();

			AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
			String tableName = this.criarNomeTabela(entity);
			String nomePK = this.getAgileGeradorNomeChavePrimaria().criarNomeChavePrimaria(entity);

			String sql = "";

			try {
				// No sequence is needed here; the key name goes to makeSQLUpdateFrom along with
				// the table name, and bean properties then fill the placeholders per element.
				AgileSQL agileSQL = agileSQLUtils.makeSQLUpdateFrom(entity, tableName, nomePK, true, true);
				sql = agileSQL.getSql();

				logger.debug("");
				logger.debug("Alteração em lote: " + sql);
				logger.debug("");

				SqlParameterSource batch[] = SqlParameterSourceUtils.createBatch(entities.toArray());
				this.batchUpdate(sql, batch);
				entitiesResult = entities;

			} catch (Exception e) {
				if (e.getMessage().contains(SpringDAO.UNIQUE_CONSTRAINT)) {
					throw new RegistroDuplicadoPersistenciaException(e);
				} else {
					throw new PersistenciaException("Erro ao inserir a entidade " + entity + "[" + sql + "]", e);
				}
			}
		}
		return entitiesResult;
	}

	@SuppressWarnings("unchecked")
	public <T> T alterar(T entity) throws PersistenciaException {
		AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
		String tableName = this.criarNomeTabela(entity);
		// Holds the primary-key name from the name strategy, not a table name.
		String tableNameId = this.criarNomeChavePrimaria(entity);

		try {
			AgileSQL agileSQL = agileSQLUtils.makeSQLUpdateFrom(entity, tableName, tableNameId, true, true);
			this.getJdbcOperations().update(agileSQL.getSql(), agileSQL.getParams());
		} catch (Exception e) {
			logger.debug("Mensagem erro: " + e.getMessage());
			logger.debug("Validação....: " + e.getMessage().contains(SpringDAO.UNIQUE_CONSTRAINT));
			if (e.getMessage().contains(SpringDAO.UNIQUE_CONSTRAINT)) {
				throw new RegistroDuplicadoPersistenciaException(e);
			} else {
				// Unlike inserir, the wrapped exception carries no message of its own.
				throw new PersistenciaException(e);
			}
		}
		return entity;
	}

	public void excluir(Object entity) throws PersistenciaException {
		AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
		String tableName = this.criarNomeTabela(entity);
		String tableNameId = this.criarNomeChavePrimaria(entity);
		try {
			// Every failure here, constraint violations included, becomes a plain
			// PersistenciaException.
			AgileSQL agileSQL = agileSQLUtils.makeSQLDeleteFrom(entity, tableName, tableNameId);
			this.getJdbcOperations().update(agileSQL.getSql(), agileSQL.getParams());
		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public Object recuperar(Object entity) throws PersistenciaException {
		AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
		String tableName = this.criarNomeTabela(entity);
		String tableNameId = this.criarNomeChavePrimaria(entity);
		try {
			AgileSQL agileSQL = agileSQLUtils.makeSQLSelectFrom(entity, tableName, tableNameId, true);
			// BeanPropertyRowMapper fills a new instance of the entity's class from the row's
			// columns, and that instance replaces the argument. No row, or more than one, makes
			// queryForObject throw, which surfaces as PersistenciaException.
			entity = this.getJdbcOperations().queryForObject(agileSQL.getSql(), agileSQL.getParams(),
					BeanPropertyRowMapper.newInstance(entity.getClass()));
		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
		return entity;
	}

	/**
	 * Shared guard for the three generator getters, turning a missing strategy into a
	 * PersistenciaException with the given message.
	 */
	private void isNotNull(Object object, String message) throws PersistenciaException {
		if (object == null) {
			throw new PersistenciaException(message);
		}
	}

	/**
	 * Throws when no generator was set, so CRUD paths fail with this message rather than a
	 * NullPointerException.
	 */
	public AgileGeradorChavePrimariaStrategy getAgileGeradorChavePrimaria() throws PersistenciaException {
		this.isNotNull(agileGeradorChavePrimaria, "Gerador de chave primária não informado!");
		return agileGeradorChavePrimaria;
	}

	public void setAgileGeradorChavePrimaria(AgileGeradorChavePrimariaStrategy agileGeneradorChavePrimaria) {
		this.agileGeradorChavePrimaria = agileGeneradorChavePrimaria;
	}

	public AgileGeradorNomeChavePrimariaStrategy getAgileGeradorNomeChavePrimaria() throws PersistenciaException {
		this.isNotNull(agileGeradorNomeChavePrimaria, "Gerador de nome de chave primária não informado!");
		return agileGeradorNomeChavePrimaria;
	}

	public void setAgileGeradorNomeChavePrimaria(AgileGeradorNomeChavePrimariaStrategy agileNomePrimaria) {
		this.agileGeradorNomeChavePrimaria = agileNomePrimaria;
	}

	public AgileGeradorNomeTabelaStrategy getAgileGeradorNomeTabela() throws PersistenciaException {
		this.isNotNull(agileGeradorNomeTabela, "Gerador de nome de tabela não informado!");
		return agileGeradorNomeTabela;
	}

	public void setAgileGeradorNomeTabela(AgileGeradorNomeTabelaStrategy agileNomeTabela) {
		this.agileGeradorNomeTabela = agileNomeTabela;
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> listar(T entity, String where) throws PersistenciaException {
		List result = null;
		AgileSQLUtils agileSQLUtils = this.getAgileSQLUtils();
		String tableName = this.criarNomeTabela(entity);
		try {
			// Built with null as the key name, unlike recuperar, which passes the key name.
			AgileSQL agileSQL = agileSQLUtils.makeSQLSelectFrom(entity, tableName, null, true);

			// With where "ORDER BY NOME", the generated select is followed by " ORDER BY NOME";
			// null or "" leaves the statement unchanged, and the text must fit whatever the
			// generated SQL ends with.
			if (where != null && !where.equals("")) {
				agileSQL.setSql(agileSQL.getSql() + " " + where);
			}

			result = this.getJdbcOperations().query(agileSQL.getSql(), agileSQL.getParams(),
					BeanPropertyRowMapper.newInstance(entity.getClass()));

		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public <R> Collection<R> listar(Class<R> roClass, Object po, String where) throws PersistenciaException {
		return null;
	}

	public AgileDAOCallback getAgileDAOCallback() {
		return agileDAOCallback;
	}

	public void setAgileDAOCallback(AgileDAOCallback agileDAOCallback) {
		this.agileDAOCallback = agileDAOCallback;
	}

	public void setConnectionSingleton(Connection connectionSingleton) {
		this.connectionSingleton = connectionSingleton;
	}

	public Connection getConnectionSingleton() {
		return connectionSingleton;
	}

	@SuppressWarnings("unchecked")
	public <T> Collection<T> consultar(T entity, String sql) throws PersistenciaException {
		List result = null;
		try {
			// Runs the caller's SQL without parameters; entity only supplies the class for row
			// mapping, and its property values play no part.
			result = this.getJdbcOperations().query(sql, BeanPropertyRowMapper.newInstance(entity.getClass()));

		} catch (Exception e) {
			throw new PersistenciaException(e);
		}
		return result;
	}

	public List<?> consultar(String sql) throws PersistenciaException {
		try {
			// queryForList returns each row as a map from column name to value.
			return this.getJdbcOperations().queryForList(sql);
		} catch (Exception e) {
			throw new PersistenciaException(e);
		}

	}

	public void executar(String sql) throws PersistenciaException {
		try {
			// execute runs the statement as given and returns nothing, so it suits DDL or other
			// statements without results; the cause is kept inside the wrapped exception.
			this.getJdbcOperations().execute(sql);
		} catch (Exception e) {
			throw new PersistenciaException("Erro ao executar o SQL: SpringDAO.executar().", e);
		}
	}
}
