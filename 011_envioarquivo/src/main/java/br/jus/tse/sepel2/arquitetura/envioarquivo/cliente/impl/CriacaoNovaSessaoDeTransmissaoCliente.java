package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.AbstractCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;

import java.io.IOException;

/**
 * Pede ao servidor a abertura de uma sessão de transmissão
 * (<code>CREATE_NEW_SESSION_REQUEST</code>). A resposta fica disponível em
 * {@link #getCurrentResponseMessage()}.
 */
public class CriacaoNovaSessaoDeTransmissaoCliente extends AbstractCliente {

	private final Message requisicao;

	/**
	 * @param requisicao mensagem <code>CREATE_NEW_SESSION_REQUEST</code> já montada
	 */
	public CriacaoNovaSessaoDeTransmissaoCliente(Message requisicao) {
		this.requisicao = requisicao;
	}

	@Override
	public void doRun() throws IOException {
		enviarMensagem(requisicao);
		receiveBytesAndReturnResponse();
	}
}
