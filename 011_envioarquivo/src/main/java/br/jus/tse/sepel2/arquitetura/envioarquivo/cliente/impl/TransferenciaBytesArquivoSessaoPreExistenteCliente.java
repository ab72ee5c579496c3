package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl;

import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Arquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;

/**
 * Transmite o arquivo completo, ou um segmento dele, numa sessão já aberta no
 * servidor (<code>TRANSFER_BYTES_REQUEST</code>).
 */
public class TransferenciaBytesArquivoSessaoPreExistenteCliente extends TransferenciaBytesArquivoClienteAbstrato {

	private final String sessionId;
	private final Integer numeroSegmento;

	private TransferenciaBytesArquivoSessaoPreExistenteCliente(String sessionId, Arquivo arquivo, Integer numeroSegmento) {
		super(arquivo);
		this.sessionId = sessionId;
		this.numeroSegmento = numeroSegmento;
	}

	/**
	 * @param sessionId sessão aberta para transmissão completa
	 * @param arquivo arquivo completo
	 * @return cliente pronto para ser executado com {@link #run()}
	 */
	public static TransferenciaBytesArquivoSessaoPreExistenteCliente criarTransferenciaArquivoCompleto(String sessionId,
			Arquivo arquivo) {
		return new TransferenciaBytesArquivoSessaoPreExistenteCliente(sessionId, arquivo, null);
	}

	/**
	 * @param sessionId sessão aberta para transmissão segmentada
	 * @param arquivo segmento do arquivo
	 * @param numeroSegmento índice do segmento, a partir de zero
	 * @return cliente pronto para ser executado com {@link #run()}
	 */
	public static TransferenciaBytesArquivoSessaoPreExistenteCliente criarTransferenciaSegmentoDeArquivo(String sessionId,
			Arquivo arquivo, int numeroSegmento) {
		return new TransferenciaBytesArquivoSessaoPreExistenteCliente(sessionId, arquivo, numeroSegmento);
	}

	@Override
	protected Message criarMensagemAnuncioBytes() {
		Message message = new Message(MessageType.TRANSFER_BYTES_REQUEST);
		message.addParameter(Parameter.SESSION_ID, sessionId);
		if (numeroSegmento != null) {
			message.addParameter(Parameter.SEGMENT_NUMBER, numeroSegmento);
		}
		message.addParameter(Parameter.SEGMENT_SIZE, getArquivo().getTamanho());
		message.addParameter(Parameter.SEGMENT_HASH, getArquivo().getChecksum());
		return message;
	}
}
