/*
 * Extends RepositorioBase for PessoaRateio with deletes by Receita or by Parcelamento and a recibo
 * availability check.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;

public interface RepositorioPessoaRateio extends RepositorioBase<PessoaRateio> {

	void excluirPorReceita(Receita entidade) throws RepositorioException;

	boolean isReciboEleitoralDisponivel(PessoaRateio entidade) throws RepositorioException;

	/**
	 * Unlike the other two methods, this delete declares no RepositorioException.
	 */
	void excluirPorParcelamento(Parcelamento parcelamento);

}
