/*
 * Sends a file to the server and turns the reply into a message for the screen. execute stores
 * host, port and file type from the GUI configuration as alternative properties in
 * PropriedadesConfiguraveis. It then reads the type back, sends the file synchronously through
 * TransportadorClienteRapido and maps each reply type to a message. A null file or a non-numeric
 * type throws; server error replies come back as messages, not exceptions.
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
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class Entregador {

	public static String execute(File file, TipoArquivoEnum tipoArquivoEnum) throws NoSuchAlgorithmException, IOException {
		
		String mensagemExibirTela;
		
		Properties props = new Properties();
		ConfigPropertyReader propertyReader = new ConfigPropertyReader();
		props.setProperty(Propriedade.SERVER_HOST.getChave(), propertyReader.getJetHost());
		props.setProperty(Propriedade.SERVER_PORT.getChave(), propertyReader.getJetPort());
		props.setProperty(Propriedade.TIPO_ARQUIVO.getChave(), tipoArquivoEnum.getTipoArquivoJET());

		// The shared properties are replaced before the null check, so even a call with a null
		// file overwrites the configured host, port and type.
		PropriedadesConfiguraveis
				.setPropertiesAlternativas(props);
		
		if(file==null){
			throw new Sepel2RuntimeException("Arquivo est\u00e1 null");
		}

        TransportadorClienteRapido transportadorCliente = new TransportadorClienteRapido();
        
        // The type is read back from the shared configuration, not taken from tipoArquivoEnum. It
        // must be numeric before anything is sent.
        String arquivoTipo = PropriedadesConfiguraveis.get(Propriedade.TIPO_ARQUIVO);
        
        if (!StringUtils.isNumerico(arquivoTipo)) {
            throw new IllegalArgumentException(Propriedade.TIPO_ARQUIVO.toString()+"="+arquivoTipo);
        }

        
        Message resposta = ((TransportadorCliente)transportadorCliente).enviarSincronizado(file, arquivoTipo);
        
        MessageType type = resposta.getType();
        
        switch (type) {
        
        case TRANSFER_STATUS_RESPONSE:
        case FAST_TRANSFER_SUCCESS:
        	
        	// A concluded transmission shows the server's validation result as text. Any other
        	// value produces a generic failure message.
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
			// A code that matches an ErroNegocial constant is shown as that constant's name;
			// otherwise the raw code is kept. For example, code "7" with no matching constant
			// shows "7". A non-numeric code makes Integer.valueOf throw NumberFormatException.
			if(codigoDoErro !=null){
	    		ErroNegocial erroNegocial = ErroNegocial.recuperarPorCodigo(Integer.valueOf(codigoDoErro));
				mensagemDoErro = (erroNegocial!=null)?erroNegocial.name():codigoDoErro; 
			}
            // The mapped name is shown in the code slot, and the observation is printed again as a
            // separate value.
            mensagemExibirTela = String.format("Houve um erro negocial. N\u00e3o ser\u00e1 poss\u00edvel transmitir. C\u00f3digo erro: %s. Obs: %s", mensagemDoErro, resposta.get(Parameter.OBSERVATION));
            break;
        case INTERNAL_SERVER_ERROR:
            mensagemExibirTela = String.format("Ocorre um erro no servidor. Entre em contato com o administrador. C\u00f3digo do erro: %s", resposta.get(Parameter.ERROR_CODE));
            break;
            
        // For connection failures, the message lists network, Internet and proxy checks. It then
        // appends the technical error and the host and port currently in the shared configuration.
        case CONNECT_EXCEPTION:
        	mensagemExibirTela = "Problema ao tentar conectar ao servidor:\n";
        	mensagemExibirTela += "\n\t 1 - Verifique sua conex\u00e3o de rede;";
        	mensagemExibirTela += "\n\t 2 - Verifique sua conex\u00e3o com a Internet;";
        	mensagemExibirTela += "\n\t 3 - Verifique suas configura\u00e7\u00f5es de proxy.\n\n";
        	mensagemExibirTela += String.format("Erro t\u00e9cnico: \n %s. \nServidor: %s. Porta: %s.", resposta.get(Parameter.ERROR_MESSAGE), PropriedadesConfiguraveis.get(Propriedade.SERVER_HOST), PropriedadesConfiguraveis.get(Propriedade.SERVER_PORT));
        	break;
            
        // Any other reply type yields a generic error naming the unexpected type.
        default:
        	mensagemExibirTela = String.format("Erro. N\u00e3o esperava uma mensagem do tipo %s", type.toString());
            break;
        }
		
        return mensagemExibirTela;
	}
}
