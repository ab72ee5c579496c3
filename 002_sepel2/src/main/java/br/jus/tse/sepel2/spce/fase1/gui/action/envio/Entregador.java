/*
 * Sends one file synchronously to the upload server and returns the text to show the user. When
 * the proxy type is SOCKS, it first copies proxy settings from H2ServerPropertyReader into JVM
 * system properties. It then picks server host, port and file type by the session's training flag
 * and installs them as alternative configurable properties. After checking the file and that the
 * file type is numeric, it sends the file through TransportadorClienteRapido and maps the reply's
 * message type to a message.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TransportadorCliente;
import br.jus.tse.sepel2.arquitetura.envioarquivo.cliente.TransportadorClienteRapido;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Message;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.MessageType;
import br.jus.tse.sepel2.arquitetura.envioarquivo.message.Parameter;
import br.jus.tse.sepel2.arquitetura.envioarquivo.tipo.ErroNegocial;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.Propriedade;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class Entregador  {

	public static String execute(final File file) throws NoSuchAlgorithmException, IOException {
		final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
		final String proxyType = h2ServerPropertyReader.getProxyType();
		// System properties are global to the JVM, so these values stay set for the rest of the
		// process; for any other proxy type they are left as they were.
		if ("SOCKS".equals(proxyType)) {
			System.getProperties().put("http.proxyHost", h2ServerPropertyReader.getProxyHost());
			System.getProperties().put("http.proxyPort", h2ServerPropertyReader.getProxyPorta());
			System.getProperties().put("http.proxyUser", h2ServerPropertyReader.getProxyUser());
			System.getProperties().put("http.proxyPassword", h2ServerPropertyReader.getProxyPass());
		}

		// Training and production differ in host and file-type code; the port is the same.
		final Properties properties = new Properties();
		if (!PrestadorSession.isTreinamento) {
			properties.setProperty(Propriedade.SERVER_HOST.getChave(), "upload-server.example");
			properties.setProperty(Propriedade.SERVER_PORT.getChave(), "1100");
			properties.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), "8792");
		} else {
			properties.setProperty(Propriedade.SERVER_HOST.getChave(), "10.30.38.38");
			properties.setProperty(Propriedade.SERVER_PORT.getChave(), "1100");
			properties.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), "3838");
		}
		PropriedadesConfiguraveis.setPropertiesAlternativas(properties);

		String mensagemExibirTela;
		// This check runs after the properties above are changed, so a null file still updates the
		// proxy and server settings before failing.
		if (file == null) {
			throw new Sepel2RuntimeException("Arquivo está null");
		}

		final TransportadorCliente transportadorCliente = new TransportadorClienteRapido();

		final String tipoArquivo = PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO);

		// A non-numeric type is rejected before any transfer starts, with the key and value in the
		// exception message.
		if (!StringUtils.isNumerico(tipoArquivo)) {
			throw new IllegalArgumentException(Propriedade.TIPO_ARQUIVO.toString() + "=" + tipoArquivo);
		}

		final Message message = transportadorCliente.enviarSincronizado(file, tipoArquivo);

		final MessageType messageType = message.getType();

		switch (messageType) {
		case TRANSFER_STATUS_RESPONSE:
		case FAST_TRANSFER_SUCCESS:
			// The flag is unboxed, so a reply lacking it throws NullPointerException.
			if ((Boolean) message.get(Parameter.TRANSMISSION_IS_CONCLUDED)) {
				mensagemExibirTela = String.format("%s", message.get(Parameter.VALIDATION_RESULT));
			} else {
				mensagemExibirTela = "Houve um problema ao enviar/validar o arquivo.";
			}
			break;
		case BUSINESS_ERROR:
			final String codigoErroAsString = (String) message.get(Parameter.ERROR_CODE);
			// The code must be a numeric string or Integer.valueOf throws NumberFormatException;
			// an unknown code is shown as is, e.g. "7" with no matching ErroNegocial gives "Código
			// erro: 7".
			final ErroNegocial erroNegocial = ErroNegocial.recuperarPorCodigo(Integer.valueOf(codigoErroAsString));
			final String descricaoErro = erroNegocial != null ? erroNegocial.name() : codigoErroAsString;
			mensagemExibirTela = String.format("Houve um erro negocial. Não será possível transmitir. Código erro: %s. Obs: %s", descricaoErro, message.get(Parameter.OBSERVATION));
			break;
		case INTERNAL_SERVER_ERROR:
			mensagemExibirTela = String.format("Ocorre um erro no servidor. Entre em contato com o administrador. Código do erro: %s", message.get(Parameter.ERROR_CODE));
			break;
		case CONNECT_EXCEPTION:
			// Host and port are read back from the configurable properties to show where the
			// connection was attempted.
			mensagemExibirTela = String.format("Problema ao tentar conectar ao servidor. %s. Servidor: %s. Porta: %s.", message.get(Parameter.ERROR_MESSAGE), PropriedadesConfiguraveis.get(Propriedade.SERVER_HOST), PropriedadesConfiguraveis.get(Propriedade.SERVER_PORT));
			break;
		// Any message type not handled above yields a generic text naming that type.
		default:
			mensagemExibirTela = String.format("Erro. Não esperava uma mensagem do tipo %s", messageType.toString());
			break;
		}

		return mensagemExibirTela;
	}

}
