package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.AbstractCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;

import java.io.IOException;

/**
 * Pede ao servidor a situação de uma sessão de transmissão
 * (<code>TRANSFER_STATUS_REQUEST</code>). A resposta
 * (<code>TRANSFER_STATUS_RESPONSE</code>) fica disponível em
 * {@link #getCurrentResponseMessage()}.
 */
public class TransferenciaStatusCliente extends AbstractCliente {

	private final String sessionId;

	private TransferenciaStatusCliente(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @param sessionId sessão cuja situação se quer saber
	 * @return cliente pronto para ser executado com {@link #run()}
	 */
	public static TransferenciaStatusCliente criar(String sessionId) {
		return new TransferenciaStatusCliente(sessionId);
	}

	@Override
	public void doRun() throws IOException {
		Message requisicao = new Message(MessageType.TRANSFER_STATUS_REQUEST);
		requisicao.addParameter(Parameter.SESSION_ID, sessionId);
		enviarMensagem(requisicao);
		receiveBytesAndReturnResponse();
	}
}
