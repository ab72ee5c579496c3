package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.envioarquivo.exception.ExcecaoErroSistema;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.IOUtils;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parte de um cliente que abstrai o modo como é enviado e recebido bytes ou <code>Message</code>
 *
 */
public abstract class AbstractCliente {
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractCliente.class);
	private Socket socket;
	private OutputStream out;
	private InputStream in;
	/**
	 * A single read fills at most Message.TAMANHO_MAXIMO_MENSAGEM bytes, so a longer reply arrives
	 * over several calls to receberBytes.
	 */
	private byte[] bytes = new byte[Message.TAMANHO_MAXIMO_MENSAGEM];
	private int bytesLidos = 0;
	private Charset charset;
	private final Integer porta;
	private final String host;
	
	private final int tamanhoBufferEnvioArquivo;
	
	/**
	 * Prepara as propriedades host e porta a partir das propriedades
	 * configuráveis
	 */
	public AbstractCliente() {
		// Integer.valueOf throws NumberFormatException when the configured port or buffer size is
		// not numeric.
		this.porta = Integer.valueOf(PropriedadesConfiguraveis.get(Propriedade.SERVER_PORT));
		this.host = PropriedadesConfiguraveis.get(Propriedade.SERVER_HOST);
		this.tamanhoBufferEnvioArquivo = Integer.valueOf(PropriedadesConfiguraveis.get(Propriedade.TAMANHO_BUFFER_ENVIO_ARQUIVO));
	}
	
	public AbstractCliente(Integer porta, String host) {
		this.porta = porta;
		this.host = host;
		this.tamanhoBufferEnvioArquivo = Integer.valueOf(PropriedadesConfiguraveis.get(Propriedade.TAMANHO_BUFFER_ENVIO_ARQUIVO));
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public OutputStream getOut() {
		return out;
	}

	public void setOut(OutputStream out) {
		this.out = out;
	}

	public InputStream getIn() {
		return in;
	}

	public void setIn(InputStream in) {
		this.in = in;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public int getBytesLidos() {
		return bytesLidos;
	}

	public void setBytesLidos(int bytesLidos) {
		this.bytesLidos = bytesLidos;
	}

	public Charset getCharset() {
		return charset;
	}

	public void setCharset(Charset charset) {
		this.charset = charset;
	}

	/**
	 * Método que contém a rotina a ser executado de fato. Quem chama deve
	 * chamar o método {@link #run} que chamas a implementação de
	 * <code>doRun</code>
	 * 
	 * @throws IOException
	 */
	abstract public void doRun() throws IOException;

	/**
	 * Inicializa os streams antes de chamar a implentação de
	 * <code>doRun</code> e ao fim fecha suas conexões
	 */
	public void run() throws IOException {
		// Streams and socket are closed even when init or doRun throws.
		try {
			init();
			doRun();
		} finally {
			try {
				IOUtils.closeGently(in);
				IOUtils.closeGently(out);
				if (socket != null) {
					socket.close();
				}
			} catch (IOException ioException) {
				LOGGER.error(null, ioException);
			}
		}
	}

	/**
	 * Cria o socket, out e in.
	 * 
	 * @throws IOException
	 */
	public void init() throws IOException {
		// cria um canal de comunicacao
		socket = new Socket(host, porta);
		LOGGER.info(String.format("Conectado ao servidor '%s' na porta %d", host, porta));
		// armazena o stream de saida do socket para enviar dados
		out = socket.getOutputStream();
		out.flush();
		// armazena o stream de entrada na comunicacao para ler respostas
		in = socket.getInputStream();
	}

	/**
	 * Lê o array de bytes proveniente do canal de comunicação. O array de bytes
	 * poderá ser acessado por meio do método {@link #getBytes()}. Para converter em uma string, consulte {@link #bytesToString()}
	 * 
	 * @see {@link Socket}.getInputStream()
	 */
	public void receberBytes() {
		try {
			// Holds -1 at end of stream. A single read may also return fewer bytes than a whole
			// message.
			bytesLidos = in.read(bytes);
		} catch (IOException e) {
			throw new ExcecaoErroSistema(e);
		}
	}

	/**
	 * Converte os bytes lidos (ver {@link #getBytes()}) em uma string, usando o
	 * charset configurado ou, na ausência dele, o charset padrão.
	 * 
	 * @throws IOException
	 */
	public String bytesToString() throws IOException {
		// A negative bytesLidos becomes a zero-length string, which getCurrentResponseMessage
		// rejects as "Resposta vazia".
		Charset charsetAtual = charset != null ? charset : Charset.defaultCharset();
		return new String(
				this.bytes,
				// se bytes lidos meno que 0, vamos começar a ler do
				// índice zero e ler zero bytes
				0,
				bytesLidos > 0 ? bytesLidos : 0,
				charsetAtual);
	}

	/**
	 * Recebe os bytes do canal de comunicação e os converte em uma <code>Message</code>
	 */
	public Message receiveBytesAndReturnResponse() {
		receberBytes();
		return getCurrentResponseMessage();
	}

	public Message getCurrentResponseMessage() {
		try {
			String bytesToString = bytesToString();
			// The same exception is used for a closed stream and for an empty reply.
			if (StringUtils.isEmpty(bytesToString)) {
				throw new ExcecaoErroSistema("Resposta vazia");
			}
			return Message.fromString(bytesToString);
		} catch (IOException e) {
			throw new ExcecaoErroSistema(e);
		}
	}

	/**
	 * Envia uma mensagem como uma array de byte[]
	 * 
	 * @param bytes
	 */
	public void enviarBytes(byte[] bytes) {
		// Write failures are only logged here. The InputStream overload throws ExcecaoErroSistema
		// instead.
		try {
			out.write(bytes);
		} catch (IOException ioException) {
			LOGGER.error(null, ioException);
		}
	}

	/**
	 * Envia uma mensagem convertendo-a para String
	 * 
	 * @param message
	 */
	public void enviarMensagem(Message message) {
		// getBytes() without an argument uses the platform default charset, not the charset field.
		enviarBytes(message.toStringWithValidation().getBytes());
	}

	/**
	 * Envia um arquivo
	 * 
	 * @param fis
	 */
	public void enviarBytes(InputStream fis) {
		try {
			// With a zero-size buffer, read returns 0 and nothing is sent.
			byte[] buffer = new byte[tamanhoBufferEnvioArquivo];
			int lidos = 0;
			try {
				do {
					lidos = fis.read(buffer);
					if (lidos > 0) {
						getOut().write(buffer, 0, lidos);
					}
				} while (lidos > 0);
			} finally {
				// The stream passed in is always closed by this method, even on failure.
				getOut().flush();
				fis.close();
			}
		} catch (IOException e) {
			throw new ExcecaoErroSistema(e);
		}
	}

}
