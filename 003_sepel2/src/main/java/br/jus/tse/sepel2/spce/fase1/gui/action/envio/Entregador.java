/*
 * Sends a file to the reception server through a synchronous transport client and turns the reply
 * type into text for the user. Each execute overload first writes host, port and a numeric
 * file-type code into the static PropriedadesConfiguraveis, then checks the file, sends it and
 * switches on the MessageType. The second overload can also set JVM-wide HTTP proxy properties and
 * look for a control number in the validation result. When it finds one, it downloads the receipt
 * JSON through recuperarReciboEntregaPrestacao and returns everything in a
 * ReciboEntregaPrestacaoDTO. On one kind of connection failure it retries once. receiveResponse
 * and extrairNumeroControle support that receipt download.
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
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Entregador {

	/**
	 * Envia um arquivo do SPCE-NFE (notas fiscais eletrônicas, permissionários ou nada consta) ao servidor de
	 * recepção e devolve a mensagem a exibir ao usuário.
	 */
	public static String execute(File file, TipoArquivoEnum tipoArquivoEnum) throws NoSuchAlgorithmException, IOException {
		
		// Every switch branch, including default, assigns this before the return.
		String mensagemExibirTela;
		
		Properties props = new Properties();
		ConfigPropertyReader propertyReader = new ConfigPropertyReader();
		props.setProperty(Propriedade.SERVER_HOST.getChave(), propertyReader.getJetHost());
		props.setProperty(Propriedade.SERVER_PORT.getChave(), propertyReader.getJetPort());
		props.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), tipoArquivoEnum.getTipoArquivoJET());

		// The settings are static and shared, so later PropriedadesConfiguraveis.get calls here
		// and elsewhere read these values until the next call replaces them.
		PropriedadesConfiguraveis
				.setPropertiesAlternativas(props);
		
		// This check runs after the shared settings were replaced, so a null file still changes
		// them.
		if(file==null){
			throw new Sepel2RuntimeException("Arquivo est\u00e1 null");
		}

        TransportadorClienteRapido transportadorCliente = new TransportadorClienteRapido();
        
        String arquivoTipo = PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO);
        
        // The type is read back from the shared settings and must be numeric. Otherwise the
        // exception names the key and the rejected value.
        if (!StringUtils.isNumerico(arquivoTipo)) {
            throw new IllegalArgumentException(Propriedade.TIPO_ARQUIVO.toString()+"="+arquivoTipo);
        }

        
        // Blocks until the server answers or the transport reports a failure as a message type.
        Message resposta = transportadorCliente.enviarSincronizado(file, arquivoTipo);
        
        MessageType type = resposta.getType();
        
        switch (type) {
        
        case TRANSFER_STATUS_RESPONSE:
        case FAST_TRANSFER_SUCCESS:
        	
        	// The flag is unboxed here, so a reply without it throws NullPointerException.
        	if((Boolean)resposta.get(Parameter.TRANSMISSION_IS_CONCLUDED)){
        		mensagemExibirTela = String.format("%s", resposta.get(Parameter.VALIDATION_RESULT));
        	}
        	else{
        		mensagemExibirTela = "Houve um problema ao enviar/validar o arquivo.";
        	}
            break;
        case BUSINESS_ERROR:
        	String codigoDoErro  = (String)resposta.get(Parameter.ERROR_CODE);
			String mensagemDoErro = (String)resposta.get(Parameter.OBSERVATION);
			if(codigoDoErro !=null){
	    		// A known code is shown by its enum name and an unknown one as the raw code, e.g.
	    		// "7" with no match stays "7". Without a code, the observation text fills the code
	    		// slot.
	    		ErroNegocial erroNegocial = ErroNegocial.recuperarPorCodigo(Integer.valueOf(codigoDoErro));
				mensagemDoErro = (erroNegocial!=null)?erroNegocial.name():codigoDoErro; 
			}
            mensagemExibirTela = String.format("Houve um erro negocial. N\u00e3o ser\u00e1 poss\u00edvel transmitir. C\u00f3digo erro: %s. Obs: %s", mensagemDoErro, resposta.get(Parameter.OBSERVATION));
            break;
        case INTERNAL_SERVER_ERROR:
            mensagemExibirTela = String.format("Ocorre um erro no servidor. Entre em contato com o administrador. C\u00f3digo do erro: %s", resposta.get(Parameter.ERROR_CODE));
            break;
            
        case CONNECT_EXCEPTION:
        	mensagemExibirTela = "Problema ao tentar conectar ao servidor:\n";
        	mensagemExibirTela += "\n\t 1 - Verifique sua conex\u00e3o de rede;";
        	mensagemExibirTela += "\n\t 2 - Verifique sua conex\u00e3o com a Internet;";
        	mensagemExibirTela += "\n\t 3 - Verifique suas configura\u00e7\u00f5es de proxy.\n\n";
        	// Host and port come from the shared settings, so they show the values this call
        	// wrote.
        	mensagemExibirTela += String.format("Erro t\u00e9cnico: \n %s. \nServidor: %s. Porta: %s.", resposta.get(Parameter.ERROR_MESSAGE), PropriedadesConfiguraveis.get(Propriedade.SERVER_HOST), PropriedadesConfiguraveis.get(Propriedade.SERVER_PORT));
        	break;
            
        default:
        	// Any other reply type ends up here, naming the type.
        	mensagemExibirTela = String.format("Erro. N\u00e3o esperava uma mensagem do tipo %s", type.toString());
            break;
        }
		
        return mensagemExibirTela;
	}

	/**
	 * Sends the election file type configured in ConfiguradorEleicao and always returns a DTO
	 * whose message is set. novaTentativa is false on a first call and true on the single retry,
	 * which stops further retries.
	 */
	public static ReciboEntregaPrestacaoDTO execute(File file, boolean novaTentativa) throws NoSuchAlgorithmException, IOException {

		ReciboEntregaPrestacaoDTO reciboEntregaPrestacaoDTO = new ReciboEntregaPrestacaoDTO();

		ConfiguracoesPropertyReader configuracoesPropertyReader = ConfiguracoesPropertyReader.getInstance();
		String proxyType = configuracoesPropertyReader.getProxyType();

		// Only the "SOCKS" setting writes proxy values, and it writes them as JVM-wide http.*
		// system properties that stay set after this call.
		if ("SOCKS".equals(proxyType)) {
			System.getProperties().put("http.proxyHost", configuracoesPropertyReader.getProxyHost());
			System.getProperties().put("http.proxyPort", configuracoesPropertyReader.getProxyPorta());
			System.getProperties().put("http.proxyUser", configuracoesPropertyReader.getProxyUser());
			System.getProperties().put("http.proxyPassword", configuracoesPropertyReader.getProxyPass());
		}

		Properties properties = new Properties();
		properties.setProperty(Propriedade.SERVER_HOST.getChave(), ConfiguradorEleicao.getJetHost());
		properties.setProperty(Propriedade.SERVER_PORT.getChave(), ConfiguradorEleicao.getJetPort());
		properties.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), ConfiguradorEleicao.getJetFile());
		PropriedadesConfiguraveis.setPropertiesAlternativas(properties);

		if (file == null) {
			throw new Sepel2RuntimeException("Arquivo está null");
		}

		TransportadorCliente transportador = new TransportadorClienteRapido();
		String tipoArquivo = PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO);

		if (!StringUtils.isNumerico(tipoArquivo)) {
			throw new IllegalArgumentException(Propriedade.TIPO_ARQUIVO.toString() + "=" + tipoArquivo);
		}

		Message message = transportador.enviarSincronizado(file, tipoArquivo);
		MessageType messageType = message.getType();
		String mensagemExibirTela;

		switch (messageType) {

			case FAST_TRANSFER_SUCCESS:
			case TRANSFER_STATUS_RESPONSE: {
				Boolean transmissaoConcluida = (Boolean) message.get(Parameter.TRANSMISSION_IS_CONCLUDED);

				if (transmissaoConcluida) {
					// The result of this call is discarded.
					tratarCharset(message);
					// A missing validation result becomes "" instead of "null".
					mensagemExibirTela = String.format("%s", tratarCharset(message.get(Parameter.VALIDATION_RESULT)));

					// A result containing ":11" takes this path. If a control number is found, the
					// receipt is downloaded, and a non-200 answer throws RuntimeException out of
					// execute. If none is found, the receipt number is cut from the text.
					if (mensagemExibirTela.contains(":11")) {
						String numeroControleDaMensagem = extrairNumeroControle(mensagemExibirTela);

						if (StringUtils.isNotEmpty(numeroControleDaMensagem)) {
							reciboEntregaPrestacaoDTO = recuperarReciboEntregaPrestacao(numeroControleDaMensagem, "");
						} else {
							// Sem número de controle, o recibo é o texto após "Extrato " até o penúltimo caractere
							reciboEntregaPrestacaoDTO.setNrrecibo(mensagemExibirTela.substring(mensagemExibirTela.indexOf("Extrato ") + "Extrato ".length(), mensagemExibirTela.length() - 1));
							// For example "... Extrato 123456." gives "123456", because the last
							// character is dropped.
							reciboEntregaPrestacaoDTO.setBaixado(true);
						}
						mensagemExibirTela = "Arquivo recepcionado com sucesso.";
						// This path leaves recepcionado false and replaces the server text, while
						// the ":12"/":14" path sets it true and keeps the server text.
						reciboEntregaPrestacaoDTO.setRecepcionado(false);
					}
					
					else if (mensagemExibirTela.contains(":12") || mensagemExibirTela.contains(":14")) {
						// With no control number the download returns null, so the empty DTO is
						// kept and only the flag and message are filled. A result matching none of
						// the codes leaves the DTO empty apart from the message.
						ReciboEntregaPrestacaoDTO reciboRecuperado = recuperarReciboEntregaPrestacao(extrairNumeroControle(mensagemExibirTela), mensagemExibirTela);
						if (reciboRecuperado != null) {
							reciboEntregaPrestacaoDTO = reciboRecuperado;
						}
						reciboEntregaPrestacaoDTO.setRecepcionado(true);
					}
				} else {
					mensagemExibirTela = "Houve um problema ao enviar/validar o arquivo.";
				}

				break;
			}

			case BUSINESS_ERROR: {
				String codigoErroAsString = tratarCharset(message.get(Parameter.ERROR_CODE));
				// Unlike the first overload, a missing code becomes "", so Integer.valueOf throws
				// NumberFormatException.
				ErroNegocial erroNegocial = ErroNegocial.recuperarPorCodigo(Integer.valueOf(codigoErroAsString));
				String descricaoErro = (erroNegocial != null) ? erroNegocial.name() : codigoErroAsString;
				mensagemExibirTela = String.format("Houve um erro negocial. Não será possível transmitir. Código erro: %s. Obs: %s", descricaoErro, message.get(Parameter.OBSERVATION));
				break;
			}

			case INTERNAL_SERVER_ERROR: {
				mensagemExibirTela = String.format("Ocorre um erro no servidor. Entre em contato com o administrador. Código do erro: %s", message.get(Parameter.ERROR_CODE));
				break;
			}

			case CONNECT_EXCEPTION: {
				mensagemExibirTela = String.format("Problema ao tentar conectar ao servidor. %s." + " Servidor: %s. Porta: %s.", message.get(Parameter.ERROR_MESSAGE),
						PropriedadesConfiguraveis.get(Propriedade.SERVER_HOST), PropriedadesConfiguraveis.get(Propriedade.SERVER_PORT));
				// The retry repeats the whole call, including the proxy and settings setup, and
				// returns its DTO as is.
				if (!novaTentativa && mensagemExibirTela.contains("Params não encontrados")) {
					return execute(file, true);
				}
				break;
			}

			default: {
				mensagemExibirTela = String.format("Erro. Não esperava uma mensagem do tipo %s", messageType.toString());
				break;
			}

		}

		// Trimmed before the pipes are removed, e.g. "|Arquivo ok| " becomes "|Arquivo ok|" and
		// then "Arquivo ok".
		reciboEntregaPrestacaoDTO.setMensagem(mensagemExibirTela.trim().replace("|", ""));
		return reciboEntregaPrestacaoDTO;
	}
	
	/**
	 * Null gives "" and other non-String objects use toString. A String is encoded with the
	 * platform default charset and decoded as UTF-8, so it comes back unchanged only when the
	 * default charset is UTF-8.
	 */
	private static String tratarCharset(Object strMensagem) {
		if (strMensagem != null) {
			if (strMensagem instanceof String) {
				String texto = String.valueOf(strMensagem);
				Charset charset = Charset.forName("UTF-8");
				return new String(texto.getBytes(), charset);
			} else {
				return strMensagem.toString();
			}
		}
		return "";
	}

	/**
	 * Returns null for an empty control number. Otherwise it GETs the receipt JSON from the
	 * training or production host, chosen by PrestadorSession.isTreinamento. A non-200 answer
	 * throws RuntimeException whose text starts with mensagem and ends with receiveResponse's
	 * description.
	 */
	public static ReciboEntregaPrestacaoDTO recuperarReciboEntregaPrestacao(String nrControle, String mensagem) throws MalformedURLException, ProtocolException, IOException {
		if (StringUtils.isNotEmpty(nrControle)) {
			URL url;
			if (PrestadorSession.isTreinamento)
				url = new URL("https://treinamento.example/fiscalizaje/entregas-prestacoes/" + nrControle + "/recibo");
			else
				url = new URL("https://producao.example/fiscalizaje/entregas-prestacoes/" + nrControle + "/recibo");
	
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");
			conn.connect();
	
			if (conn.getResponseCode() != 200) {
				throw new RuntimeException(mensagem + "\n\nHouve um problema ao tentar baixar o recibo.\n" + receiveResponse(conn));
			}
	
			// The body is read as ISO-8859-1 and joined without line breaks before Gson parses it.
			BufferedReader leitor = new BufferedReader(new InputStreamReader(conn.getInputStream(), "ISO-8859-1"));
			String jsonRetorno = "";
			String output;
			while ((output = leitor.readLine()) != null) {
				jsonRetorno += output;
			}
	
			ReciboEntregaPrestacaoDTO entregaPrestacaoDTO = new Gson().fromJson(jsonRetorno, ReciboEntregaPrestacaoDTO.class);
			// Marks the receipt as downloaded. The connection is closed only on this success path.
			entregaPrestacaoDTO.setBaixado(true);
			conn.disconnect();
			return entregaPrestacaoDTO;
		}
		return null;
	}

	/**
	 * Answers 401 and 404 with fixed texts. For other codes it returns the error body, or the code
	 * and status message when getErrorStream gives null because there is no body.
	 */
	public static String receiveResponse(HttpURLConnection conn) throws IOException {
		if (conn.getResponseCode() == 401) {
			return "Erro ao acessar " + conn.getURL() + "\nServiço não autorizado! Entre em contato com a Justiça Eleitoral.";
		} else if (conn.getResponseCode() == 404) {
			return "Erro ao acessar " + conn.getURL() + "\nURL não localizada!";
		} else {
			InputStream errorStream = conn.getErrorStream();
			if (errorStream == null) {
				return "Erro ao acessar " + conn.getURL() + "\nCódigo: " + conn.getResponseCode() + ", Mensagem: " + conn.getResponseMessage();
			}
			try (BufferedReader in = new BufferedReader(new InputStreamReader(errorStream, "ISO-8859-1"));) {
				StringBuilder response = new StringBuilder();
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				return response.toString();
			}
		}
	}


	private static String extrairNumeroControle(String texto) {
	    // Matches 21 characters: one letter or digit, eleven digits, two letters and seven digits,
	    // e.g. "A12345678901BC1234567". Only the first match is returned, and "" means none was
	    // found.
	    String pattern = "[a-zA-Z0-9]{1}[0-9]{11}[a-zA-Z]{2}[0-9]{7}";
	    
	    Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(texto);

        if (matcher.find()) {
            return matcher.group(0); 
        } else { 
        	return "";
        }
	}
}
