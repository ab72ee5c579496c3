/*
 * Runs an H2 TCP database server on a background thread when the settings select server or local
 * mode, and shuts it down through its TCP URL. The last started Server and an activity flag are
 * kept in static fields. The port, and whether other machines may connect, come from
 * H2ServerPropertyReader.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.HostDesconhecidoH2ServidorException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.InicializacaoH2ServidorException;

import java.util.TimerTask;

import org.h2.jdbc.JdbcSQLException;
import org.h2.tools.Server;

public class Sepel2H2Server extends TimerTask implements Runnable {

    private static Server server;
    private static boolean ativo = false;

    public static void iniciarServidorBancoDados() {

        H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

        // In client mode no server is started here.
        if ((h2ServerPropertyReader.isServidor()) || h2ServerPropertyReader.isLocal()) {
             // The server starts asynchronously, so this returns before it is listening, and
             // exceptions thrown by run surface on the new thread, not to this caller.
             new Thread(new Sepel2H2Server()).start();
        }
    }

    public static void fecharServidorBancoDados() {

        try {

            H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

            // Always targets localhost on the configured port; the empty password is passed, and
            // the force and all flags are set to true.
            String url = "tcp://localhost:" + h2ServerPropertyReader.getPortaServidor();
            Server.shutdownTcpServer(url, "", true, true);
            if (server != null) {
                server.shutdown();
            }

        } catch (Exception e) {
            // Any failure, including no server listening, is reported only as a console message.
            System.out.println("Não existe servidor ativo.");
        }
    }

    public static void main(String[] args) {
        iniciarServidorBancoDados();
        fecharServidorBancoDados();
    }

    public static boolean isAtivo() {
        return ativo;
    }

    private static void setAtivo(boolean ativo) {
        Sepel2H2Server.ativo = ativo;
    }

    /**
     * Built when the task is constructed, so the settings are read on the calling thread before
     * run starts.
     */
    private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

    @Override
    public void run() {

        setAtivo(false);

        try {
             String[] argumentos;
             // Only server mode adds -tcpAllowOthers, which lets other machines connect; local
             // mode keeps H2's default of local connections only.
             if (h2ServerPropertyReader.isServidor()) {
                 argumentos = new String[]{"-tcpAllowOthers", "-tcpPort", h2ServerPropertyReader.getPortaServidor()};
             } else {
                 argumentos = new String[]{"-tcpPort", h2ServerPropertyReader.getPortaServidor()};
             }
             server = Server.createTcpServer(argumentos).start();
             // Set only after start returns, so isAtivo is false while the server is starting and
             // after a failed start.
             setAtivo(true);
         } catch (JdbcSQLException e) {
              throw new HostDesconhecidoH2ServidorException(MensagemFase1Reader.getString("spce.fase1.servidor.M1"), e);
         } catch (Exception e) {
              throw new InicializacaoH2ServidorException("Erro ao inicializar o servidor de banco de dados.", e);
         }
    }
}
