/*
 * Validates a direct-debit resource detail, which has no document-number rule. When the detail is
 * of the debit type, it checks the destination bank account and then the origin bank account with
 * the inherited helpers; otherwise it adds nothing.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoDebitoEmConta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

final class DetalheEspecieRecursoDebitoEmContaEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

	private static final long serialVersionUID = -5594920800680066955L;

	/**
	 * Construtor da Classe Inteligente
	 * @param servicoContaBancaria content ServicoContaBancaria
	 * @param prestador Prestador
	 */
	public DetalheEspecieRecursoDebitoEmContaEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
		super(servicoContaBancaria, prestador);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		// Both account checks are skipped unless verificarTipo accepts the detail as a
		// DetalheEspecieRecursoDebitoEmConta.
		if(verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoDebitoEmConta.class)) {
			this.verificarContaBancariaDestino(detalheEspecieRecurso);
			this.verificarContaBancariaOrigem(detalheEspecieRecurso);
		}
	}

}
