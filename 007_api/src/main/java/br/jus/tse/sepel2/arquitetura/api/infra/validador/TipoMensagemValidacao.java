package br.jus.tse.sepel2.arquitetura.api.infra.validador;

/**
 * Grau de severidade de uma mensagem de validação.
 */
public enum TipoMensagemValidacao {

	/** Erro: invalida o resultado. */
	ERROR,

	/** Alerta: apenas avisa, não invalida o resultado. */
	ALERTA,

	/** Confirmação: exige que o usuário confirme o campo para o resultado ser válido. */
	CONFIRMACAO,

	/** Informativa: apenas informa. */
	INFORMATIVA
}
