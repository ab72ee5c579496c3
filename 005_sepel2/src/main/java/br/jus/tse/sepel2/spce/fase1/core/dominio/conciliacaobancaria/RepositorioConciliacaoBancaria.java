/*
 * Declares the persistence operations for bank reconciliations and their debit and credit entries,
 * on top of the shared base repository. The service in this package drives it: it writes a
 * reconciliation before its entries and removes all entries before the reconciliation itself.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Interface de repositório para ConciliacaoBancaria.
 */
@Repository("repositorioConciliacaoBancaria")
public interface RepositorioConciliacaoBancaria extends RepositorioSpceBase<ConciliacaoBancaria> {

	/**
	 * Lists the reconciliations belonging to one delivery of accounts, which the service builds
	 * from the filer before calling.
	 */
	@Override
	List<ConciliacaoBancaria> recuperarTodos(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	List<DebitoCredito> recuperarDebitoCreditoPorConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria)
            throws RepositorioException;

	void alterarDebitoCredito(DebitoCredito debitoCredito) throws RepositorioException;

	void excluirDebitoCredito(DebitoCredito debitoCredito) throws RepositorioException;

	/**
	 * Removes every entry of one reconciliation at once; the service relies on it both when
	 * deleting and when rewriting the entry list.
	 */
	void excluirTodosDebitosCreditos(ConciliacaoBancaria conciliacaoBancaria) throws RepositorioException;

	void inserirDebitoCredito(DebitoCredito debitoCredito) throws RepositorioException;

	DebitoCredito recuperarDebitoCreditoPorId(Long idDebitoCredito) throws RepositorioException;

	ConciliacaoBancaria recuperarPorContaBancaria(ContaBancaria contaBancaria) throws RepositorioException;

}
