package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

import br.jus.tse.sepel2.arquitetura.atualizador.Atualizador;
import br.jus.tse.sepel2.arquitetura.atualizador.Decisor;
import br.jus.tse.sepel2.arquitetura.atualizador.IObservador;
import br.jus.tse.sepel2.arquitetura.atualizador.Notificacao;
import br.jus.tse.sepel2.arquitetura.atualizador.Notificador;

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

@Deprecated
public class AtualizadorUtils {

    private AtualizadorUtils() {

    }

    public static void verificarAtualizacoes(String versaoAtual, IObservador observador, Decisor decisor) {

        // The file is looked up at the classpath root. If it is absent, the stream is null and the
        // overload below does nothing.
        verificarAtualizacoes(versaoAtual, AtualizadorUtils.class.getResourceAsStream("/atualizador.url.properties"), observador, decisor);
    }

    public static void verificarAtualizacoes(String versaoAtual, InputStream configuracao, IObservador observador, Decisor decisor) {

        // A null configuration makes the whole call a silent no-op, and the observer is not
        // registered either.
        if (configuracao != null) {

            if (observador != null) {

                // The observer is registered before the run starts, so it can receive the
                // notifications that run produces.
                Notificador.addObservador(observador);
            }
            try {

                Atualizador.executarSincrono(configuracao, versaoAtual, decisor);

            } catch (IOException ex) {

                // The IOException is only logged at SEVERE. The caller returns normally whether or
                // not the check succeeded.
                Logger.getLogger(AtualizadorUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Manual entry point: starts from version "0.0.1" with a decider that answers yes to every
     * prompt, and prints each notification.
     */
    public static void main(String[] args) {

        verificarAtualizacoes("0.0.1", new IObservador() {
            @Override
            public void receberInformacao(Notificacao notificacao) {

                System.out.println("Recebeu notificação: " + (notificacao != null ? notificacao.getMensagem() : ""));
            }

            @Override
            public void receberFalha(Notificacao notificacao) {

                System.out.println("Falha: " + (notificacao != null ? notificacao.getMensagem() : ""));
            }

        }, new Decisor() {

            @Override
            public boolean confirmarBaixarAtualizacao() {

                return true;
            }

            @Override
            public void executarAplicativoAtualizado() {

            }

            @Override
            public boolean aplicarAtualizacaoVersao() {

                return true;
            }

            @Override
            public boolean continuarVerificandoNovaAtualizacao() {

                return true;
            }

            @Override
            public void setNovaVersao(String string) {

                System.out.println(string);
            }

            @Override
            public boolean permitirUtilizarArquivoDescritorDaNovaAtualizacaoJaBaixado() {

                return Boolean.FALSE;
            }
        });
    }

    /**
     * Valida se uma String stringURL tem o formado válido de uma URL.
     *
     * @param URLName stringURL a ser validada.
     *
     * @return true em caso de uma String stringURL a ser validada passar em
     * validação, caso contrário, false.
     */
    public static boolean validarURL(String URLName) {

        // Only the syntax is checked and no connection is made. A string without a known protocol,
        // such as "example.com", returns false.
        try {

            // construindo objeto URL baseado na String stringURL
            new URL(URLName);

        } catch (MalformedURLException ex) {

            // ocorreu um erro ao tentar construir o objeto URL a partir da String stringURL
            return false;
        }

        return true;
    }

    /**
     * Verifica se o URLName passado está online ou não.
     *
     * @param URLName o ip do servidor representado na URL.
     *
     * @return true se estiver online, caso contrário false.
     */
    public static boolean verificarURLOnline(String URLName) {

        // TIMEOUT_VALUE 1000 = 1 segundo
        final int TIMEOUT_VALUE = 1000;

        // Connect and read may each wait up to 1000 ms, so an unreachable server answers false
        // after about one to two seconds.
        try {

            // iniciar validando a URL
            URL url = new URL(URLName);

            // obter conexão da URL
            URLConnection urlConnection = url.openConnection();

            // definir limites de tempo de acesso
            urlConnection.setConnectTimeout(TIMEOUT_VALUE);
            urlConnection.setReadTimeout(TIMEOUT_VALUE);

            // desabilitar redirecionamento automático
            ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(false);

            // fazer o cast da conexão
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;

            // Define a requisição
            httpURLConnection.setRequestMethod("HEAD");

            // retornar se o status code da resposta da requisição é OK (200)
            return (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK);

        } catch (IOException ex) {

            // MalformedURLException is an IOException, so a malformed string also lands here as
            // false.
            return false;
        }
    }
    

    /**
     * Verifica se a porta do servidor definido está acessível ou não.
     *
     * @param ip o ip do servidor a ser verificado.
     * @param porta a porta a ser conectada.
     *
     * @return true se a porta está acessível, caso contrário false.
     */
    public static boolean verificarPortaServidor(String ip, int porta) {
        try {
            InetAddress inetAddress = InetAddress.getByName(ip);
            String localhost = inetAddress.getHostName();

            // Only whether the connection opens matters. try-with-resources closes the socket
            // right away.
            try (Socket socket = new Socket(localhost, porta)) {
                return true;

            } catch (IOException e) {
                return false;
            }
        } catch (UnknownHostException ex) {
            return false;
        }
    }

}
