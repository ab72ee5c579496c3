package br.jus.tse.sepel2.arquitetura.atualizador;

import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Agrupa algumas funções genéricas necessárias para aplicação desta
 * biblioteca.
 *
 */
public class AtualizadorUtils {

    /**
     * Construtor privado visando evitar instanciação.
     */
    private AtualizadorUtils() {
    }

    /**
     * Atualiza a aplicação utilizando o arquivo de configuração
     * <i>resources</i>/atualizador.url.properties.
     *
     * @param versaoAtual
     * @param observador
     * @param decisor
     * @throws ArquivoException
     */
    public static void verificarAtualizacoes(
            String versaoAtual,
            IObservador observador,
            Decisor decisor) throws ArquivoException {
        // getResourceAsStream returns null when the resource is absent, and the overload below
        // then returns without doing anything.
        verificarAtualizacoes(versaoAtual,
                AtualizadorUtils.class.getResourceAsStream("/atualizador.url.properties"),
                observador,
                decisor);
    }

    /**
     * Faz atualização da aplicação.
     *
     * @param versaoAtual
     * @param configuracao
     * @param observador
     * @param decisor
     * @throws ArquivoException
     */
    public static void verificarAtualizacoes(
            String versaoAtual,
            InputStream configuracao,
            IObservador observador,
            Decisor decisor) throws ArquivoException {
        // A null configuration means no update is attempted, no observer is registered and no
        // exception is thrown.
        if (configuracao != null) {
            if (observador != null) {
                // Observers go into a static list that lives for the whole run, so they keep
                // receiving notifications from later calls.
                Notificador.addObservador(observador);
            }
            try {
                Atualizador.executarSincrono(configuracao, versaoAtual, decisor);
            } catch (IOException ex) {
                Logger.getLogger(AtualizadorUtils.class.getName()).log(Level.SEVERE, null, ex);
                // The failure is logged here and also rethrown, so callers should not log it a
                // second time.
                throw new ArquivoException("Erro ao executar a atualização!", ex);
            }
        }
    }

    /**
     * Verifica qual a versão mais recente de atualização
     *
     * @param versaoAtual
     * @param configuracao
     * @param observador
     * @param decisor
     * @return versão
     */
    public static String verificarVersao(
            String versaoAtual,
            InputStream configuracao,
            IObservador observador,
            Decisor decisor) throws ArquivoException {
        // Unlike verificarAtualizacoes, a null configuration is not checked here and is passed
        // straight on to Atualizador.
        if (observador != null) {
            Notificador.addObservador(observador);
        }
        try {
            return Atualizador.verificarVersao(configuracao, versaoAtual, decisor);
        } catch (IOException ex) {
            Logger.getLogger(AtualizadorUtils.class.getName()).log(Level.SEVERE, null, ex);
            throw new ArquivoException("Erro ao recuperar a nova versão.", ex);
        }
    }

    /**
     * Verifica qual a versao mais recente de atualizacao sem observadores
     * ativos.
     *
     * @param versaoAtual
     * @param configuracao
     * @return
     * @throws ArquivoException
     */
    public static String verificarVersao(
            String versaoAtual,
            InputStream configuracao
    ) throws ArquivoException {
        String retorno;

        try {
            // This overload registers no observer and does not log before wrapping the
            // IOException.
            retorno = Atualizador.verificarVersao(configuracao, versaoAtual);
        } catch (IOException e) {
            throw new ArquivoException("Erro ao recuperar a nova versão.", e);
        }
        return retorno;
    }

    /**
     * Evita que seja gerado um caminho inválido, ex. caminho relativo.
     *
     * @param URLName
     * @return resultado da execução do método
     */
    public static boolean validarURL(String URLName) {
        try {
            // Only the syntax is checked and no connection is opened. A relative path such as
            // "a/b" has no protocol, so it returns false.
            new URL(URLName);
            return true;
        } catch (MalformedURLException ex) {
            return false;
        }

    }

    /**
     * Verifica se o URL faz referencia a um arquivo com sucesso código 200
     * apenas.
     *
     * @param URLName
     * @return resultado da execução do método
     */
    public static boolean verificarURLOnline(String URLName) {
        // The value is in milliseconds and is used for both the connect and the read timeout, so a
        // silent server yields false after about one second for each.
        final int TIMEOUT_VALUE = 1000;
        try {
            URL url = new URL(URLName);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setConnectTimeout(TIMEOUT_VALUE);
            urlConnection.setReadTimeout(TIMEOUT_VALUE);
            // The URL must use http or https, because other protocols do not produce an
            // HttpURLConnection and this cast fails.
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            // Redirects are not followed, so a 301 or 302 gives false. Only a 200 response counts
            // as online.
            httpURLConnection.setInstanceFollowRedirects(false);
            // HEAD asks only for the status, so the file body is never transferred.
            httpURLConnection.setRequestMethod("HEAD");
            return (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Verifica se o servidor está online.
     *
     * @param ip
     * @param porta
     * @return resultado da execução do método.
     */
    public static boolean verificarPortaServidor(String ip, int porta) {
        try {
            // Accepts either a host name or a literal IP address. getHostName may perform a
            // reverse lookup.
            InetAddress inetAddress = InetAddress.getByName(ip);
            String localhost = inetAddress.getHostName();
            try {
                // Opening and closing a TCP connection is the whole check, and no data is sent. A
                // refused or unreachable port gives false.
                Socket socket = new Socket(localhost, porta);
                socket.close();
                return true;
            } catch (IOException e) {
            }
            return false;
        } catch (UnknownHostException ex) {
            return false;
        }
    }
}
