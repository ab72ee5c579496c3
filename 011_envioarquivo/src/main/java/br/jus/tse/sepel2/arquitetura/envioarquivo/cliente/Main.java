package br.jus.tse.sepel2.arquitetura.envioarquivo.cliente;

import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.tipo.ErroNegocial;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serve para testar o envio de um arquivo remotamente.
 * 
 *
 */
public final class Main {
	protected static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

	/**
	 * Bloqueia construtor em classes utilitárias.
	 */
	private Main() {
	}

	
	/**
	 * Envia um arquivo de teste ao servidor em uma thread separada e registra
	 * o resultado no log.
	 * 
	 * @param args
	 * @throws NoSuchAlgorithmException
	 * @throws IOException 
	 */
	public static void main(String[] args) throws NoSuchAlgorithmException, IOException {
		// para este teste é necessário as propriedades host e porta do cliente
		Properties properties = new Properties();
		// These values are set before the thread builds the transport, which reads host, port and
		// file type from PropriedadesConfiguraveis.
		properties.setProperty(Propriedade.SERVER_HOST.getChave(), "servidor.example"); 
		properties.setProperty(Propriedade.SERVER_PORT.getChave(), "3456"); 
		properties.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), "101");
		PropriedadesConfiguraveis.setPropertiesAlternativas(properties);

		// Este é o arquivo de teste
		final File file = new File("D:\\Users\\usuario\\Downloads\\encaminhamento.rtf");
		
		Thread t1 = new Thread(new Runnable() {
			public void run() {
				if (file != null) {
					TransportadorCliente transportadorCliente = new TransportadorClienteRapido();
					String tipoArquivo = PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO); 
					// A non-numeric file type ends only this thread with the exception; main has
					// already returned.
					if (!StringUtils.isNumerico(tipoArquivo)) {
						throw new IllegalArgumentException(Propriedade.TIPO_ARQUIVO.toString() + "=" + tipoArquivo);
					}
					
					Message message = transportadorCliente.enviarSincronizado(file, tipoArquivo, Charset.forName("UTF-8"));
					MessageType messageType = message.getType();
					String mensagemExibirTela = null;
					switch (messageType) {
					case TRANSFER_STATUS_RESPONSE:
					case FAST_TRANSFER_SUCCESS:
						// A missing TRANSMISSION_IS_CONCLUDED value fails on unboxing with
						// NullPointerException.
						if ((Boolean) message.get(Parameter.TRANSMISSION_IS_CONCLUDED)) {
							// obtém dados de retorno do webservice e exibe para o usuário
							mensagemExibirTela = String.format("Arquivo enviado com sucesso. Recibo: %s",
									message.get(Parameter.VALIDATION_RESULT));
						} else {
							mensagemExibirTela = "Houve um problema ao enviar/validar o arquivo.";
						}
						break;
					case BUSINESS_ERROR:
						String codigoErroAsString = (String) message.get(Parameter.ERROR_CODE);
						ErroNegocial erroNegocial = ErroNegocial 
							.recuperarPorCodigo(Integer.valueOf(codigoErroAsString));
						String descricaoErro = erroNegocial != null? erroNegocial.name() : codigoErroAsString; 
						
						// obtém dados de retorno do webservice e exibe para o usuário
						mensagemExibirTela = String
								.format("Houve um erro negocial. Não será possível transmitir. Código erro: %s. Obs: %s", 
										descricaoErro,
										message.get(Parameter.OBSERVATION));
						break;
					case INTERNAL_SERVER_ERROR:
						// obtém dados de retorno do webservice e exibe para o usuário
						mensagemExibirTela = String.format(
								"Ocorre um erro no servidor. Entre em contato com o administrador. Código do erro: %s",
								message.get(Parameter.ERROR_CODE));
						break;
					case CONNECT_EXCEPTION:
						// The host and port shown are the configured values, not any values
						// reported back by the reply.
						mensagemExibirTela = String
								.format("Problema ao tentar conectar ao servidor. %s. Servidor: %s. Porta: %s.",
										message.get(Parameter.ERROR_MESSAGE),
										PropriedadesConfiguraveis.get(Propriedade.SERVER_HOST), PropriedadesConfiguraveis.get(Propriedade.SERVER_PORT));
						break;
					// Any other message type is only logged as unexpected.
					default:
						mensagemExibirTela = String
								.format("Erro. Não esperava uma mensagem do tipo %s", messageType.toString());
						break;
					}
					LOGGER.info(mensagemExibirTela);
				}
			}
		});
		// main returns right away. The JVM keeps running until this non-daemon thread finishes.
		t1.start();
	}
}
