/*
 * Reactivates access by sending a GET to the base URL plus the unmasked CNPJ and
 * "/reativacao?chave=" with the key, and no Authorization header. On a 200 reply it clears the
 * CNPJ from the stored authentication and from the session. The reply body is never read: success
 * is signalled only by returning true, and every failure is an exception.
 */
package br.jus.tse.sepel2.spce.fase1.gui.rest;

import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.HttpURLConnectionUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ReativacaoRestClient {

	/**
	 * Método para fazer a reativação de acessos ao portal da unidade arrecadadora.
	 */
	public static boolean reativar(String nrCnpj, String nrChaveAtivacao) throws MalformedURLException, ProtocolException, IOException {

            ConfigPropertyReader configPropertyReader=new ConfigPropertyReader();
            String cnpjSemMascara=nrCnpj.replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
            String chaveSemMascara=nrChaveAtivacao.replaceAll("\\.", "").trim().toUpperCase();
            
            // The key goes into the query string with its dots removed and in upper case.
            URL url = new URL(configPropertyReader.getUnidadeArrecadadoraURL().concat("/").concat(cnpjSemMascara).concat("/reativacao?chave=").concat(chaveSemMascara));

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		
		conn.setRequestProperty("Accept", "application/json");		
		conn.connect();
		
		if (conn.getResponseCode() != 200) {
                    throw new RuntimeException(HttpURLConnectionUtil.receiveResponse(conn));
		}
                   
        // The stored copy gets an empty string while the shared NFESession unit, if present, gets
        // null. After this, neither of them carries the old CNPJ.
        UnidadeArrecadadora unidadeArrecadadora=configPropertyReader.getUnidadeArrecadadora();
        unidadeArrecadadora.setNrCnpj("");
        if(NFESession.unidadeArrecadadora!=null){
            NFESession.unidadeArrecadadora.setNrCnpj(null);
        }
        // grava a autenticação sem o CNPJ
        ConfigPropertyReader.salvarAutenticacao(unidadeArrecadadora);
            
        conn.disconnect();

        return true;
	}
}
