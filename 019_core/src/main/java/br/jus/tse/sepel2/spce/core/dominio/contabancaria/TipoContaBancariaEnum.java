/*
 * Lists the three account kinds, each with a description and a three-letter sigla. ContaBancaria
 * prints the sigla in its label and lets only NORMAL keep several holders.
 */
package br.jus.tse.sepel2.spce.core.dominio.contabancaria;

public enum TipoContaBancariaEnum  {

	NORMAL("Conta de TERCEIROS", "CBT"), ELEITORAL("Conta banc\u00E1ria de CAMPANHA", "CBC"), SOBRA_CAMPANHA(
			"Conta de SOBRA DE CAMPANHA", "CBS");

	private final String descricao;
	private final String sigla;

	public String getDescricao() {
		return descricao;
	}

	public String getSigla() {
		return sigla;
	}

	private TipoContaBancariaEnum(String descricao, String sigla) {

		this.descricao = descricao;
		this.sigla = sigla;
	}
}
