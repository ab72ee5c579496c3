/*
 * Declares create, read, alter and delete for Parcelamento, plus lookup and deletion by owning
 * Despesa; every method declares RepositorioException, and the interface carries the Spring bean
 * name repositorioParcelamento.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositorioParcelamento")
public interface RepositorioParcelamento extends Repositorio {

	Parcelamento recuperarPorId(long id) throws RepositorioException;

	List<Parcelamento> recuperarTodos(Despesa despesa) throws RepositorioException;

	void inserir(Parcelamento parcelamento) throws RepositorioException;

	void alterar(Parcelamento parcelamento) throws RepositorioException;

	void excluir(Parcelamento parcelamento) throws RepositorioException;

	void excluirPorDespesa(Despesa despesa) throws RepositorioException;

	/**
	 * Finds Parcelamento entries sharing a cheque number, bank, agency and DRD; the three ids are
	 * primitive longs, so they cannot be null.
	 */
	List<Parcelamento> recuperarParcelamentoComChequeIguais(String nrCheque, long idBanco, long idAgencia, long idDRD)
			throws RepositorioException;

}
