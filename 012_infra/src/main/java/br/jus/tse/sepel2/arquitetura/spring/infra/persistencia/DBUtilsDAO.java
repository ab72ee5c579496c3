package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileDAO;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileDAOCallback;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeTabelaStrategy;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQL;
import br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils.AgileSQLUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

import javax.sql.DataSource;

/**
 * DAO Genérico. Cria, edita, deleta no banco de dados uma Entidade. O nome
 * da tabela e o nome da chave primária são obtidos pelos geradores
 * configurados.
 * 
 */
public class DBUtilsDAO extends AgileBasicDAO implements AgileDAO {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = -5453230009916935631L;

    /**
     * Fonte de dados.
     */
    private DataSource dataSource;

    /**
     * Conexão.
     */
    private Connection connection;

    /**
     * No generators are set by this constructor. They must be injected through the setters before
     * any CRUD call, or those calls throw PersistenciaException.
     */
    public DBUtilsDAO(DataSource dataSource) {

	this.dataSource = dataSource;
    }

    public DBUtilsDAO(DataSource dataSource,
	    AgileGeradorChavePrimariaStrategy agileGeradorChavePrimaria,
	    AgileGeradorNomeChavePrimariaStrategy agileGeradorNomeChavePrimaria,
	    AgileGeradorNomeTabelaStrategy agileGeradorNomeTabela) {

	this.dataSource = dataSource;
	setAgileGeradorChavePrimaria(agileGeradorChavePrimaria);
	setAgileGeradorNomeChavePrimaria(agileGeradorNomeChavePrimaria);
	setAgileGeradorNomeTabela(agileGeradorNomeTabela);
    }

    /**
     * Insere o registro no banco de dados relacional. Antes gera o valor da
     * chave primária para o registro a ser inserido.
     * 
     * @param entity Entidade
     * @return Retora instância de itemEntity.
     */
    public <T> T inserir(T entity) throws PersistenciaException {

	// The first call creates AgileSQLUtils over this DAO's cached connection. Every operation on
	// this instance reuses it.
	AgileSQLUtils agileSQLUtils = getAgileSQLUtils();

	// The table name is resolved before the key is generated. As a result, an unmapped entity
	// fails before any key generation takes place.
	String tableName = criarNomeTabela(entity);

	// Writes the key into the caller's instance. If the insert below fails, that instance still
	// carries the generated value.
	gerarChavePrimaria(entity);

	try {

	    // realiza a inserção
	    agileSQLUtils.executeSQL(agileSQLUtils.makeSQLInsertFrom(entity,
		    tableName, true));

	} catch (Exception e) {

	    // Only failures while building or running the SQL are wrapped here. Name and key lookups
	    // above propagate their own PersistenciaException.
	    throw new PersistenciaException(e);
	}

	return entity;
    }

    /**
     * Altera o registro no banco de dados relacional. O nome da tabela do
     * registro a ser alterado é obtido pelo gerador de nome de tabela.
     * 
     * @param entity Entidade
     * @return Retora instância de itemEntity..
     */
    public <T> T alterar(T entity) throws PersistenciaException {

	AgileSQLUtils agileSQLUtils = getAgileSQLUtils();

	String tableName = criarNomeTabela(entity);
	// Both names must resolve before any SQL is built. A lookup failure is thrown directly, not
	// wrapped.
	String tableNameId = criarNomeChavePrimaria(entity);

	try {

	    // realiza a alteração
	    agileSQLUtils.executeSQL(agileSQLUtils.makeSQLUpdateFrom(entity,
		    tableName, tableNameId));

	} catch (Exception e) {

	    throw new PersistenciaException(e);
	}

	return entity;
    }

    /**
     * Exclui o registro no banco de dados relacional. O nome da tabela do
     * registro a ser excluido é obtido pelo gerador de nome de tabela.
     * 
     * @param entity Instância do registro a ser excluido
     * @throws PersistenciaException
     */
    public void excluir(Object entity) throws PersistenciaException {

	AgileSQLUtils agileSQLUtils = getAgileSQLUtils();

	String tableName = criarNomeTabela(entity);
	// Same resolution order as alterar, so an unmapped entity fails before any statement is built.
	String tableNameId = criarNomeChavePrimaria(entity);

	try {

	    // realiza a exclusão
	    agileSQLUtils.executeSQL(agileSQLUtils.makeSQLDeleteFrom(entity,
		    tableName, tableNameId));

	} catch (Exception e) {

	    throw new PersistenciaException(e);
	}
    }

    /**
     * Recupera o registro no banco de dados relacional. O nome da tabela do
     * registro a ser recuperado é obtido pelo gerador de nome de tabela.
     * 
     * @param entity A entidade que será recuperada.
     * @return Retora o registro recuperado.
     */
    public Object recuperar(Object entity) throws PersistenciaException {

	AgileSQLUtils agileSQLUtils = getAgileSQLUtils();

	String tableName = criarNomeTabela(entity);
	String tableNameId = criarNomeChavePrimaria(entity);

	try {

	    // monta o SQL de seleção
	    AgileSQL agileSQL = agileSQLUtils.makeSQLSelectFrom(entity,
		    tableName, tableNameId, true);

	    // Gera uma instancia a partir do resultset
	    return agileSQLUtils.loadSQL(entity, agileSQL.getSql(),
		    agileSQL.getParams(),
		    AgileSQLUtils.ROW_PROCESSO_WITHOUT_UNDERLINE);

	} catch (Exception e) {

	    throw new PersistenciaException(e);
	}
    }

    /**
     * Lista registros no banco de dados relacional. O nome da tabela do registro
     * a ser recuperado é obtido pelo gerador de nome de tabela.
     * 
     * @param entity Instância para leitura.
     * @param where Clausula acrescentada ao SQL de seleção.
     * @return Retora os registros recuperados.
     */
    public <T> Collection<T> listar(T entity, String where)
	    throws PersistenciaException {

	// Only the table name is resolved. null is passed where recuperar passes the key name.
	AgileSQLUtils agileSQLUtils = getAgileSQLUtils();

	// identifica o nome da tabela
	String tableName = criarNomeTabela(entity);

	try {

	    // recupera o SQL para seleção das colunas da tabela
	    AgileSQL agileSQL = agileSQLUtils.makeSQLSelectFrom(entity,
		    tableName, null, true);

	    // se houver parâmetro acrescenta a seleção
	    if (where != null && !where.equals("")) { //$NON-NLS-1$

		// where is appended verbatim after a single space. null or "" leaves the generated SQL as
		// is.
		agileSQL.setSql(agileSQL.getSql() + " " + where); //$NON-NLS-1$
	    }

	    // lista as entidades a partir do resultado
	    return agileSQLUtils.listSQL(entity, agileSQL,
		    AgileSQLUtils.ROW_PROCESSO_WITHOUT_UNDERLINE);

	} catch (Exception e) {

	    throw new PersistenciaException(e);
	}
    }

    @Override
    public Connection getConnection() {

	try {

	    // Opened once on first use and then kept for the lifetime of this instance. Replacing the
	    // DataSource later does not affect a connection already obtained.
	    if (connection == null) {

		connection = dataSource.getConnection();
	    }

	    return connection;

	} catch (SQLException e) {

	    // The abstract getConnection declares no checked exception, so SQLException is rethrown
	    // unchecked.
	    throw new Sepel2RuntimeException("Erro ao recuperar conexão!", e);
	}
    }

    public void setDataSource(DataSource dataSource) {

	this.dataSource = dataSource;
    }

    /**
     * The primary key generator in this package reads this DataSource to open its own connection
     * for each key.
     */
    @Override
    public DataSource getDataSource() {

	return dataSource;
    }

    public void setConnection(Connection connection) {

	throw new NaoImplementadoException();
    }

    public AgileDAOCallback getAgileDAOCallback() {

	throw new NaoImplementadoException();
    }

    public void setAgileDAOCallback(AgileDAOCallback agileDAOCallback) {

	throw new NaoImplementadoException();
    }

    public <T> Collection<T> inserirTodos(Collection<T> entities)
	    throws PersistenciaException {

	throw new NaoImplementadoException();
    }

    public <T> Collection<T> consultar(T resultObjectEntity, String pSql)
	    throws PersistenciaException {

	throw new NaoImplementadoException();
    }

    public void executar(String pSql) throws PersistenciaException {

	throw new NaoImplementadoException();
    }

    public <R> Collection<R> listar(Class<R> entityResult, Object pContent,
	    String pConditionSql) throws PersistenciaException {

	throw new NaoImplementadoException();
    }

    public <T> Collection<T> alterarTodos(Collection<T> entities)
	    throws PersistenciaException {

	throw new NaoImplementadoException();
    }
}
