package br.jus.tse.sepel2.arquitetura.api.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;

import java.io.Serializable;
import java.util.Collection;

import javax.sql.DataSource;

/**
 * DAO genérico: grava, altera, exclui e consulta entidades numa base
 * relacional. O nome da tabela, o nome da chave primária e o valor da chave
 * primária de cada entidade vêm das estratégias geradoras configuradas.
 */
public interface AgileDAO extends Serializable {

	/**
	 * Insere a entidade, gerando antes o valor da chave primária.
	 */
	<T> T inserir(T entity) throws PersistenciaException;

	/**
	 * Insere todas as entidades (da mesma classe) em lote.
	 */
	<T> Collection<T> inserirTodos(Collection<T> entities) throws PersistenciaException;

	/**
	 * Altera a entidade, identificada pela chave primária.
	 */
	<T> T alterar(T entity) throws PersistenciaException;

	/**
	 * Altera todas as entidades (da mesma classe) em lote.
	 */
	<T> Collection<T> alterarTodos(Collection<T> entities) throws PersistenciaException;

	/**
	 * Exclui a entidade, identificada pela chave primária.
	 */
	void excluir(Object entity) throws PersistenciaException;

	/**
	 * Recupera a entidade pela chave primária.
	 */
	Object recuperar(Object entity) throws PersistenciaException;

	/**
	 * Lista as entidades da tabela da entidade, com a cláusula informada
	 * acrescentada à seleção.
	 */
	<T> Collection<T> listar(T entity, String where) throws PersistenciaException;

	/**
	 * Lista objetos da classe de resultado a partir da entidade e da condição.
	 */
	<R> Collection<R> listar(Class<R> entityResult, Object pContent, String pConditionSql) throws PersistenciaException;

	/**
	 * Executa a consulta SQL e devolve objetos da classe da entidade informada.
	 */
	<T> Collection<T> consultar(T resultObjectEntity, String sql) throws PersistenciaException;

	/**
	 * Executa o comando SQL.
	 */
	void executar(String sql) throws PersistenciaException;

	/**
	 * @return fonte de dados
	 */
	DataSource getDataSource();

	/**
	 * @return callback do DAO
	 */
	AgileDAOCallback getAgileDAOCallback();

	/**
	 * @param agileDAOCallback callback do DAO
	 */
	void setAgileDAOCallback(AgileDAOCallback agileDAOCallback);
}
