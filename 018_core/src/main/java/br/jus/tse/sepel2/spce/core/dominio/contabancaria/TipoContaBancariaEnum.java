package br.jus.tse.sepel2.spce.core.dominio.contabancaria;

/**
 * Enum que informa o tipo da conta bancaria.
 * 
 */
public enum TipoContaBancariaEnum {
	
	/**
	 * descricao is the label shown for each type. NORMAL is the default type of a new
	 * ContaBancaria.
	 */
	NORMAL("Conta NÃO eleitoral"),
	ELEITORAL("Conta bancária ELEITORAL"),
	SOBRA_CAMPANHA("Conta de sobra de campanha");
	
	/** Descrição da Constante */
	private String descricao;
	
	/**
	 * @return Descrição da constante.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Construtor
	 * 
	 * @param descricao
	 */
	private TipoContaBancariaEnum(String descricao) {
		this.descricao = descricao;
	} 
	
	
	
}
