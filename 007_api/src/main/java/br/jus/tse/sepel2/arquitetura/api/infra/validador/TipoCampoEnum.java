package br.jus.tse.sepel2.arquitetura.api.infra.validador;

/**
 * 
 * Tipos de campos para validar na tela
 * 
 */
public enum TipoCampoEnum {

	/**
	 * Field kinds for screen validation; declaration order fixes each ordinal.
	 */
	STRING,

	NUMERICO,

	CPF, 

	CNPJ, 

	TITULO_ELEITORAL,

	DATA,

	MOEDA,
	
	CEP,
	
	COMBO_BOX,
	
	OCULTO,
	
	TELEFONE,
	
	NUMERO_OAB,
	
	NUMERO_CRC

}
