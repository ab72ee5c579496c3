/*
 * Validates the loose-cheque kind of resource detail with the cheque rules unchanged. The class
 * adds nothing to its parent, and it gives the factory's name lookup a specification class for
 * this detail kind.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;

public final class DetalheEspecieRecursoChequeAvulsoEspecificacao extends DetalheEspecieRecursoChequeEspecificacao {

	private static final long serialVersionUID = -3933657921150615355L;

	/**
	 * Construtor da Classe Inteligente
	 * @param servicoContaBancaria content ServicoContaBancaria
	 * @param prestador Prestador
	 */
	public DetalheEspecieRecursoChequeAvulsoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador ) {
		super(servicoContaBancaria, prestador);
	}
	
}
