/*
 * Starts and stops an embedded H2 database server that accepts TCP connections, with the port and
 * run mode read from H2ServerPropertyReader. iniciarServidorBancoDados runs an instance on a new
 * thread, whose run creates the server, keeps it in the static server field and sets ativo.
 * fecharServidorBancoDados asks whatever TCP server answers on localhost at that port to shut
 * down, then shuts down the one held in server. The static fields are shared by every instance, so
 * a second start replaces the handle to the first.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.HostDesconhecidoH2ServidorException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.InicializacaoH2ServidorException;

import java.util.TimerTask;

import org.h2.jdbc.JdbcSQLException;
import org.h2.tools.Server;

public class Sepel2H2Server extends TimerTask implements Runnable {

	private H2ServerPropertyReader h2ServerPropertyReader;

	/**
	 * Handle to the server started by run; it stays null until a start succeeds, and
	 * fecharServidorBancoDados only calls shutdown on it when it is set.
	 */
	private static Server server;

	/**
	 * Set to true after a successful start and to false on failure; because the start runs on
	 * another thread, isAtivo can still read false right after iniciarServidorBancoDados returns.
	 */
	private static boolean ativo = false;

	public Sepel2H2Server() {
		h2ServerPropertyReader = new H2ServerPropertyReader();
	}

	@Override
	public void run() {

		try {
			System.out.println("Porta: " + h2ServerPropertyReader.getPortaServidor());
			// -tcpAllowOthers lets the server accept connections from other hosts, not only from
			// localhost; start() makes it begin listening on the configured port.
			server = Server.createTcpServer("-tcpAllowOthers", "-tcpPort", h2ServerPropertyReader.getPortaServidor()).start();
			setAtivo(true);
		} catch (Exception e) {
			setAtivo(false);
			// A JdbcSQLException from H2 is reported as HostDesconhecidoH2ServidorException, with
			// text looked up by MensagemFase1Reader. Any other failure becomes its parent,
			// InicializacaoH2ServidorException. Both are unchecked, so when run executes on the
			// thread made by iniciarServidorBancoDados they end that thread instead of reaching
			// the caller.
			if (e instanceof JdbcSQLException)
				throw new HostDesconhecidoH2ServidorException(MensagemFase1Reader.getString("spce.fase1.servidor.M1"), e);

			throw new InicializacaoH2ServidorException("Erro ao inicializar o servidor de banco de dados.", e);
		}
	}

	/**
	 * Método estático que inicializa o servidor de banco H2.
	 * 
	 */
	public static void iniciarServidorBancoDados() {
		H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
		// The server is started only when the properties report server or local mode; in any other
		// mode nothing starts, but the current mode is still printed.
		if (h2ServerPropertyReader.isServidor() || h2ServerPropertyReader.isLocal()) {
			new Thread(new Sepel2H2Server()).start();
		}
		System.out.println(h2ServerPropertyReader.getModoAtual());
	}

	public static void fecharServidorBancoDados() {

		// Every Exception, including one from shutdownTcpServer when nothing listens at the port,
		// is caught and only printed, so no exception leaves this method; such an exception also
		// skips the local shutdown below.
		try {
			H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

			System.out.println("Verificando servidor ABERTO");

			String url = "tcp://localhost:" + h2ServerPropertyReader.getPortaServidor();
			System.out.println("URL banco: " + url);

			// URL do servidor, senha, forçar o desligamento, desligar todos
			Server.shutdownTcpServer(url, "", true, true);
			if (server != null) {
				System.out.println("Fechando servidor iniciado pelo SPCE");
				server.shutdown();
			}
		} catch (Exception e) {
			System.out.println("Não existe servidor ativo.");
			// Não existe servidor para ser parado
		}

	}

	public static void main(String args[]) {
		// Runs a start followed at once by a stop; the stop does not wait for the background
		// thread that the start created.
		iniciarServidorBancoDados();
		fecharServidorBancoDados();

	}

	/**
	 * @return ativo
	 */
	public static boolean isAtivo() {
		return ativo;
	}

	/**
	 * @param ativo
	 *            ativo a ser definido
	 */
	private static void setAtivo(boolean ativo) {
		Sepel2H2Server.ativo = ativo;
	}
}
