/*
 * Turns an HttpURLConnection's response into text for display. A 401 status yields a fixed HTML
 * notice, and a 404 yields a short message with the requested URL. Any other status yields the
 * body of the error stream, read as ISO-8859-1. The notice is built once in a static block and
 * only read afterwards.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpURLConnectionUtil {
	/**
	 * Filled once at class load and never modified later; receiveResponse only calls toString,
	 * which returns a new String each time.
	 */
	private static final StringBuilder sb = new StringBuilder();
	
	static {
        // HTML page declared as ISO-8859-1, sized for a narrow dialog; it tells the user how to
        // get registered and to retry the submission.
        sb.append("<html> ");
        sb.append("    <head> ");
        sb.append("        <meta charset='ISO-8859-1'> ");
        sb.append("        <meta name='viewport' content='width=device-width, initial-scale=1.0'> ");
        sb.append("    </head> ");
        sb.append("    <body style='background-color: #d6d9df;'> ");
        sb.append("        <div style='width: 350px'> ");
        sb.append("            <font style='text-justify: distribute; font-family: serif; font-size: small; '> ");
        sb.append("            Solicita-se entrar em contato primeiramente com o Tribunal Regional Eleitoral de seu estado e, ");
        sb.append("            na impossibilidade, com o Tribunal Superior Eleitoral para cadastramento no sistema FiscalizaJE. ");
        sb.append("            Deve-se estar de posse das informações de CNPJ, nome do conveniado, url do site do conveniado, ");
        sb.append("            objeto do convênio e dados que identifiquem o responsável pelas informações. ");
        sb.append("            Após o cadastramento/recadastramento, solicita-se tentar novamente o envio das informações. ");
        sb.append("            <br><br> ");
        sb.append("            Página dos órgãos da Justiça Eleitoral: http://www.tre-uf.jus.br/. <br><br>*Substituir a 'uf' pela unidade da federação de localização do conveniado. <br><br>Exemplo: http://www.tre-df.jus.br (TRE-DF). ");
        sb.append("            </font> ");
        sb.append("        </div> ");
        sb.append("    </body> ");
        sb.append("</html> ");
	}

	/**
	 * getResponseCode may open the connection and throws IOException on failure, which propagates
	 * to the caller.
	 */
	public static String receiveResponse(HttpURLConnection conn) throws IOException {

        if (conn.getResponseCode() == 401) {
        	return sb.toString();
        } else if (conn.getResponseCode() == 404) {
        	return "URL não localizada!\n" + conn.getURL();
        }else {
            BufferedReader in;
            // Every other status reads getErrorStream, which HttpURLConnection fills only when the
            // server answered with an error.
            try (BufferedReader inNew = new BufferedReader(
                    new InputStreamReader(conn.getErrorStream(), "ISO-8859-1"))) {
                in = inNew;
                
                StringBuilder response = new StringBuilder();
                String inputLine;
    
                // readLine drops line terminators and lines are joined with no separator, so a
                // body of "a\nb" becomes "ab".
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
    
                return response.toString();
            }
        }
	}
}
