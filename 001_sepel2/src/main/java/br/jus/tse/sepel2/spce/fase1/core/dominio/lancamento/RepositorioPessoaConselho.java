/*
 * Declares insertion of a PessoaConselho and removal by Despesa, both declaring
 * RepositorioException, under the Spring bean name repositorioPessoaConselho.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;

import org.springframework.stereotype.Repository;

@Repository("repositorioPessoaConselho")
public interface RepositorioPessoaConselho extends Repositorio {

	
	public void inserir(PessoaConselho pessoaConselho) throws RepositorioException;

	/**
	 * Removal goes by Despesa; there is no per-entity delete here.
	 */
	void excluirPorDespesa(Despesa despesa) throws RepositorioException;

}
