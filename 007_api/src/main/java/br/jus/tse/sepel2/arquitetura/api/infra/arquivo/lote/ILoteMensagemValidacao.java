package br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;

/**
 * Mensagem de validação de um arquivo de lote, com a linha e o campo a que se refere.
 */
public interface ILoteMensagemValidacao extends MensagemValidacao {

	/**
	 * @return número da linha no arquivo; zero quando a mensagem se referir ao arquivo
	 */
	long getNumeroLinha();

	/**
	 * @return campo da linha; nulo quando a mensagem se referir à linha ou ao arquivo
	 */
	ILoteCampo getCampo();
}
