/*
 * Validates a cash-deposit resource detail in three steps: the inherited in-cash rules, a document
 * number limited to TAMANHO_MAX characters, and the destination bank account. Unlike the cheque
 * and debit kinds, the origin account is not checked here.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoDepositoEmEspecie;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

public class DetalheEspecieRecursoDepositoEmEspecieEspecificacao extends DetalheEspecieRecursoEmEspecieEspecificacao {

	private static final long serialVersionUID = -6240162822729504012L;

	/**
	 * Upper bound passed to validarNumeroDocumentoComTamanhoMaximo for the deposit document
	 * number.
	 */
	private static final int TAMANHO_MAX = 20;
	
	/**
	 * Construtor da Classe Inteligente
	 * @param servicoContaBancaria content ServicoContaBancaria
	 * @param prestador Prestador
	 */
	public DetalheEspecieRecursoDepositoEmEspecieEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
		super(servicoContaBancaria, prestador);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		if(verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoDepositoEmEspecie.class)) {
			// The parent's in-cash checks sit inside the type test, so they run only after
			// verificarTipo accepts the detail.
			super.doValidacao(detalheEspecieRecurso);
			String numeroDocumento = ((DetalheEspecieRecursoDepositoEmEspecie)detalheEspecieRecurso).getNumeroDocumento();
			this.validarNumeroDocumentoComTamanhoMaximo(numeroDocumento, "numeroDocumento", TAMANHO_MAX, "N° do documento");
			this.verificarContaBancariaDestino(detalheEspecieRecurso);
		}
	}
	
}
