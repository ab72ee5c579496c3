/*
 * Asks the configured service to recover a conveniado's key by sending a GET to the base URL plus
 * "/recuperar/chave/" and the unmasked CNPJ, without credentials. Gson parses the JSON reply into
 * a UnidadeArrecadadora. Errors are handled as in authentication: non-200 replies throw with the
 * server's reply text, and unparseable bodies become user messages.
 */
package br.jus.tse.sepel2.spce.fase1.gui.rest;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.HttpURLConnectionUtil;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class RecuperarChaveRestClient {

	/**
	 * Método para solicitar a recuperação da chave na unidade arrecadadora.
	 */
	public static UnidadeArrecadadora recuperar(String nrCnpj) throws MalformedURLException, ProtocolException, IOException {

            // Removes dots, dashes and slashes, so a CNPJ given in the usual masked form reaches
            // the path as digits only.
            String cnpjSemMascara=nrCnpj.replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            
            ConfigPropertyReader configPropertyReader=new ConfigPropertyReader();
            
            String unidadeArrecadadoraURL = configPropertyReader.getUnidadeArrecadadoraURL();
            
            // An empty configured URL stops here, before any connection is opened.
            if(StringUtils.isEmpty(unidadeArrecadadoraURL)){
                throw new RuntimeException("A URL do serviço da unidade arrecadadora não foi configurada!");
            }
            
            URL url = new URL(unidadeArrecadadoraURL.concat("/recuperar/chave/").concat(cnpjSemMascara));
            
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		// Output is enabled, but no request body is written anywhere in this method.
		conn.setDoOutput(true);
		conn.setRequestProperty("Accept", "application/json");		
		conn.connect();
		
		// Any status other than 200 throws with the reply text from
		// HttpURLConnectionUtil.receiveResponse.
		if (conn.getResponseCode() != 200) {
                    throw new RuntimeException(HttpURLConnectionUtil.receiveResponse(conn));
		}
                
		// The body is decoded as ISO-8859-1 and its lines are joined without separators.
		BufferedReader br1 = new BufferedReader(new InputStreamReader((conn.getInputStream()),"ISO-8859-1"));
		String json="";		
		String output;
		while ((output = br1.readLine()) != null) {
                    json=json+output;
		}

        try{            
            
            Gson g = new Gson();
            UnidadeArrecadadora usuarioNFE = g.fromJson(json, UnidadeArrecadadora.class);
                    
            return usuarioNFE;
        }catch(Exception e){
            // When a 200 body cannot be parsed, a mention of 401 or Unauthorized selects an HTML
            // page asking the conveniado to register with the electoral court. Anything else
            // produces the proxy-settings hint.
            if(StringUtils.isNotEmpty(json) && (json.contains("401") || json.contains("Unauthorized"))){
                    throw new RuntimeException("<html><head><meta charset='ISO-8859-1'><meta name='viewport' content='width=device-width, initial-scale=1.0'>"
                            + "     </head>"
                            + "     <body style='background-color: #d6d9df;'>"
                            + "         <div style='width: 350px'>"
                            + "             <font style='text-justify: distribute; font-family: serif; font-size: small; '>"
                            + "             Solicita-se entrar em contato primeiramente com o Tribunal Regional Eleitoral de seu estado e,"
                            + "             na impossibilidade, com o Tribunal Superior Eleitoral para cadastramento no sistema FiscalizaJE."
                            + "             Deve-se estar de posse das informações de CNPJ, nome do conveniado, url do site do conveniado,"
                            + "             objeto do convênio e dados que identifiquem o responsável pelas informações.  Após o cadastramento/recadastramento, solicita-se tentar novamente o envio das informações."
                            + "             <br><br>"
                            + "             Página dos órgãos da Justiça Eleitoral: http://www.tre-uf.jus.br/. <br><br>*Substituir a 'uf' pela unidade da federação de localização do conveniado. <br><br>Exemplo: http://www.tre-df.jus.br (TRE-DF).</font></div></body></html>");
            }
            throw new RuntimeException("Resposta não esperada. Verifique as suas configurações de proxy de rede.");
        }finally{
            // Disconnects after the parse attempt, whether it returned or threw.
            conn.disconnect();
        }

	}
}
