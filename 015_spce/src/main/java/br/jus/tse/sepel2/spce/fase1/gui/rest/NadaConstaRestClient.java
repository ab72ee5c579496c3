/*
 * Requests a nada consta certificate by POSTing a small JSON body to the configured base URL plus
 * the unmasked CNPJ and "/nada-constas". The request uses Basic credentials built the same way as
 * in authentication, and Gson parses the JSON reply into a UnidadeArrecadadora.
 */
package br.jus.tse.sepel2.spce.fase1.gui.rest;

import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.HttpURLConnectionUtil;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Base64;

public class NadaConstaRestClient {

    /**
     * Método para solicitar a emissão da certidão nada consta.
     */
    public static UnidadeArrecadadora emitir(String nrCnpj, String nrChave, String nrRemessa, String cdTipoRemessa) throws MalformedURLException, ProtocolException, IOException {

        String cnpjSemMascara = nrCnpj.replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
        String nrChaveSemMascara = nrChave.replaceAll("\\.", "").trim().toUpperCase();
        // Only slashes are removed from the remessa number, so dots or dashes reach the body
        // unchanged.
        String nrRemessaSemMascara = nrRemessa.replaceAll("/", "").trim();

        ConfigPropertyReader configPropertyReader = new ConfigPropertyReader();
        URL url = new URL(configPropertyReader.getUnidadeArrecadadoraURL().concat("/").concat(cnpjSemMascara).concat("/nada-constas"));

        String encoding = Base64.getEncoder().encodeToString(cnpjSemMascara.concat(":").concat(nrChaveSemMascara).getBytes("ISO-8859-1"));

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Output must be enabled before getOutputStream can be used to send the request body.
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Authorization", "Basic " + encoding);
        conn.setRequestProperty("Content-Type", "application/json");
        // For example, remessa "12/34" with type "A" gives {"nrRemessa": "1234", "cdTipoRemessa":
        // "A"}.
        String json = String.format("{\"nrRemessa\": \"%s\", \"cdTipoRemessa\": \"%s\"}", nrRemessaSemMascara, cdTipoRemessa);
        OutputStream os = conn.getOutputStream();
        os.write(json.getBytes("ISO-8859-1"));
        os.flush();

        // Reading the response code completes the request. A non-200 status throws with the reply
        // text from HttpURLConnectionUtil.receiveResponse.
        if (conn.getResponseCode() != 200) {
            throw new RuntimeException(HttpURLConnectionUtil.receiveResponse(conn));
        }

        BufferedReader br1 = new BufferedReader(new InputStreamReader((conn.getInputStream()), "ISO-8859-1"));
        String jsonRetorno = "";
        String output;
        while ((output = br1.readLine()) != null) {
            jsonRetorno = jsonRetorno + output;
        }

        // A body that is not valid JSON makes Gson throw straight to the caller; nothing here
        // turns that into a user message.
        Gson g = new Gson();
        UnidadeArrecadadora usuarioNFE = g.fromJson(jsonRetorno, UnidadeArrecadadora.class);

        conn.disconnect();

        return usuarioNFE;
    }
}
