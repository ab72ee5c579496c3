package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl;

import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.AbstractCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Arquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Transmissão dos bytes de um arquivo numa conexão: envia a mensagem que
 * anuncia os bytes, e, se o servidor responder
 * <code>READY_TO_RECEIVE_BYTES</code>, envia os bytes do arquivo e lê a
 * resposta final. Qualquer outra resposta (ex.: erro negocial) encerra a
 * transmissão. A última resposta fica disponível em
 * {@link #getCurrentResponseMessage()}.
 */
public abstract class TransferenciaBytesArquivoClienteAbstrato extends AbstractCliente {

	private Arquivo arquivo;

	public TransferenciaBytesArquivoClienteAbstrato() {
		super();
	}

	public TransferenciaBytesArquivoClienteAbstrato(Arquivo arquivo) {
		super();
		this.arquivo = arquivo;
	}

	public Arquivo getArquivo() {
		return arquivo;
	}

	public void setArquivo(Arquivo arquivo) {
		this.arquivo = arquivo;
	}

	/**
	 * @return mensagem que anuncia os bytes de {@link #getArquivo()}
	 */
	protected abstract Message criarMensagemAnuncioBytes();

	@Override
	public void doRun() throws IOException {
		enviarMensagem(criarMensagemAnuncioBytes());
		Message resposta = receiveBytesAndReturnResponse();
		if (resposta.getType() == MessageType.READY_TO_RECEIVE_BYTES) {
			enviarBytes(new FileInputStream(arquivo.getCaminho()));
			receiveBytesAndReturnResponse();
		}
	}
}
