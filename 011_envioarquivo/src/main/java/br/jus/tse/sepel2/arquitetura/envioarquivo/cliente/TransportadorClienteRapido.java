/*
 * Sends one file synchronously. enviarSincronizado stores the file type and name in fields, builds
 * the Arquivo from the absolute path, MD5 checksum and length, sets the charset and calls the
 * inherited run(). It then returns the current response message. criarMensagemAnuncioBytes builds
 * a FAST_TRANSFER_REQUEST from those fields plus host and user details.
 */
package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.arquivo.util.md5.MD5Checksum;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.impl.TransferenciaBytesArquivoClienteAbstrato;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Arquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.protocol.LoggedUser;
import br.jus.tse.sepel2.arquitetura.envioarquivo.protocol.VirtualMachineHost;

import java.io.File;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Envia um arquivo completo numa só conexão (<code>FAST_TRANSFER_REQUEST</code>),
 * sem sessão pendente no cliente: anuncia o arquivo, envia os bytes quando o
 * servidor estiver pronto e devolve a resposta final do servidor.
 */
public class TransportadorClienteRapido extends TransferenciaBytesArquivoClienteAbstrato implements TransportadorCliente {

	private static final Logger LOGGER = LoggerFactory.getLogger(TransportadorClienteRapido.class);

	/**
	 * Written by enviarSincronizado and read by criarMensagemAnuncioBytes; they keep the values of
	 * the latest call.
	 */
	private String tipoArquivo;
	private String nomeArquivo;

	@Override
	public Message enviarSincronizado(File file, String tipoArquivo) {
		// Same as the three-argument form, with a null charset.
		return enviarSincronizado(file, tipoArquivo, null);
	}

	@Override
	public Message enviarSincronizado(File file, String tipoArquivo, Charset charset) {
		try {
			String caminho = file.getAbsolutePath();
			this.tipoArquivo = tipoArquivo;
			this.nomeArquivo = file.getName();
			// The MD5 checksum and the length are computed before run() starts.
			setArquivo(new Arquivo(caminho, MD5Checksum.getMD5Checksum(caminho), file.length()));
			setCharset(charset);
			run();
			// Whatever response is current after run() returns is logged and handed back.
			Message resposta = getCurrentResponseMessage();
			LOGGER.info(String.format("Arquivo %s enviado. Resposta: %s", caminho, resposta));
			return resposta;
		} catch (Exception e) {
			LOGGER.warn(String.format("Erro ao enviar o arquivo %s", file), e);
			Message message = new Message(MessageType.CONNECT_EXCEPTION);
			message.addParameter(Parameter.ERROR_MESSAGE, e.getMessage() != null ? e.getMessage() : e.toString());
			return message;
		}
	}

	@Override
	protected Message criarMensagemAnuncioBytes() {
		LoggedUser loggedUser = LoggedUser.getInstance();
		VirtualMachineHost host = VirtualMachineHost.getInstance();
		Message message = new Message(MessageType.FAST_TRANSFER_REQUEST);
		message.addParameter(Parameter.FILE_TYPE, tipoArquivo);
		message.addParameter(Parameter.FILE_NAME, nomeArquivo);
		// Size and hash come from the Arquivo built in enviarSincronizado, that is, file.length()
		// and its MD5 checksum.
		message.addParameter(Parameter.FILE_FULL_SIZE, getArquivo().getTamanho());
		message.addParameter(Parameter.FILE_FULL_HASH, getArquivo().getChecksum());
		message.addParameter(Parameter.HOST_ENCODING, host.getEncoding());
		message.addParameter(Parameter.HOST_IP, host.getIp());
		message.addParameter(Parameter.HOST_JAVA_VERSION, host.getJavaVersion());
		message.addParameter(Parameter.HOST_JAVA_VM, host.getJavaVM());
		message.addParameter(Parameter.HOST_OPERATING_SYSTEM, host.getOperatingSystemName());
		message.addParameter(Parameter.USER_COUNTRY, loggedUser.getCountry());
		message.addParameter(Parameter.USER_LANGUAGE, loggedUser.getLanguage());
		return message;
	}
}
