package br.jus.tse.sepel2.arquitetura.api.infra.validador;

/**
 * Mensagem de validação associada a um campo (da entidade ou da tela).
 */
public interface MensagemCampoValidacao extends MensagemValidacao {

	/**
	 * @return nome do campo validado
	 */
	String getNomeCampo();

	/**
	 * @return tipo do campo validado
	 */
	TipoCampoEnum getTipoCampoEnum();

	/**
	 * @return classe a que o campo pertence (pode ser nula)
	 */
	Class<?> getClasse();
}
