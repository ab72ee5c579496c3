package br.jus.tse.sepel2.arquitetura.api.infra;

import java.util.List;

/**
 * Página de uma consulta paginada: os registros da página e os totais da consulta.
 *
 * @param <T> tipo dos registros
 */
public interface ListaPaginada<T> {

	/**
	 * @return registros da página
	 */
	List<T> getLista();

	/**
	 * @return total de registros da consulta (todas as páginas)
	 */
	int getTotalRegistros();

	/**
	 * @return quantidade máxima de registros por página
	 */
	int getTamanhoPagina();

	/**
	 * @return quantidade de páginas da consulta
	 */
	int getTotalPaginas();
}
