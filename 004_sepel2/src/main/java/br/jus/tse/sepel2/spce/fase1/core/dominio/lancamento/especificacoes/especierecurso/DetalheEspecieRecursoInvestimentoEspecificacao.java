/*
 * Specification the factory resolves for investment resource details. Its doValidacao override is
 * empty, so none of the inherited in-cash checks run and it adds no messages.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

public class DetalheEspecieRecursoInvestimentoEspecificacao extends DetalheEspecieRecursoEmEspecieEspecificacao {

	private static final long serialVersionUID = -6240162822729504012L;

	/**
	 * Construtor da Classe Inteligente
	 * @param servicoContaBancaria content ServicoContaBancaria
	 * @param prestador Prestador
	 */
	public DetalheEspecieRecursoInvestimentoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
		super(servicoContaBancaria, prestador);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
	}
	
}
