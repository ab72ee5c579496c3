/*
 * Generic repository contract for an entity type E: lookup by numeric id, listing all entities,
 * and insert, update and delete, with every operation reporting failure through
 * RepositorioException.
 */
package br.jus.tse.sepel2.spce.arquitetura.core.dominio;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;

import java.util.List;

public interface RepositorioBase<E> extends Repositorio {

	E recuperarPorId(long id) throws RepositorioException;

	List<E> recuperarTodos() throws RepositorioException;

	void inserir(E entidade) throws RepositorioException;

	void alterar(E entidade) throws RepositorioException;

	void excluir(E entidade) throws RepositorioException;
}
