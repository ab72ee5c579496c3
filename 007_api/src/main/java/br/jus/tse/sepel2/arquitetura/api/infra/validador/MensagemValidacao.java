package br.jus.tse.sepel2.arquitetura.api.infra.validador;

import java.io.Serializable;

/**
 * Mensagem produzida por uma validação, com o seu grau de severidade.
 */
public interface MensagemValidacao extends Serializable {

	/**
	 * @return texto da mensagem
	 */
	String getMensagem();

	/**
	 * @return grau de severidade da mensagem
	 */
	TipoMensagemValidacao getTipoMensagemValidacao();
}
