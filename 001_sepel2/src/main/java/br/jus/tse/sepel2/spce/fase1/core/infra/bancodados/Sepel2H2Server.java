package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.HostDesconhecidoH2ServidorException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.InicializacaoH2ServidorException;

import java.util.TimerTask;

import org.h2.jdbc.JdbcSQLException;
import org.h2.tools.Server;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

/**
 * Responsavel pela inicializacao do servidor de banco de dados SPCE H2.
 * 
 */
public class Sepel2H2Server extends TimerTask implements Runnable {

	/**
	 * Static, so every instance and the shutdown method share the same server.
	 */
	private static Server server;
	
	/**
	 * Read by BasicDataSourceProxy to choose a TCP URL. It is true only after the server started
	 * without an exception.
	 */
	private static boolean ativo = false;
	
	/**
	 * Responsavel por iniciar um servidor de banco de dados H2 apenas se for
	 * servidor ou local.
	 */
	public static void iniciarServidorBancoDados() {
		
		final ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();
		if (h2ServerPropertyReader.isServidor() || h2ServerPropertyReader.isLocal()) {
			// Starts on its own thread so the caller does not wait. Exceptions thrown by run end
			// that thread only and do not reach this caller.
			new Thread(new Sepel2H2Server()).start();
		}
	}
	
	/**
	 * Fecha o servidor de banco de dados
	 */
	public static void fecharServidorBancoDados() {
		
		try {
			
			ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();
			
			final String url = "tcp://localhost:" + h2ServerPropertyReader.getPortaServidor();
			// Stops whatever TCP server answers on the configured local port, with force and all
			// set. It then also shuts down the in-process instance, if one exists.
			Server.shutdownTcpServer(url, "", true, true);
			
			if(server != null) {
				server.shutdown();
			}
		} catch (Exception e)
		{
			// Any failure while stopping is reported as no active server.
			System.out.println("N\u00e3o existe servidor ativo.");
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


	private final ConfiguracoesPropertyReader h2ServerPropertyReader = ConfiguracoesPropertyReader.getInstance();
	
	/**
	 * Inicia um servidor TCP do H2 na porta configurada, aceitando conexoes de outras maquinas
	 * quando configurado como servidor.
	 * 
	 * @throws InicializacaoH2ServidorException caso ocorra algum problema inicializando o servidor.
	 */
	@Override	
	public void run() {
		
		// Reset first so a failed start leaves the flag false.
		setAtivo(false);
		
		try {
			
			if (h2ServerPropertyReader.isServidor()) {
				// Only in server mode are connections from other machines accepted. Otherwise H2
				// accepts local connections only.
				server = Server.createTcpServer(new String[]{"-tcpAllowOthers", "-tcpPort", h2ServerPropertyReader.getPortaServidor()}).start();
			}else {
				server = Server.createTcpServer(new String[]{"-tcpPort", h2ServerPropertyReader.getPortaServidor()}).start();
			}
			
			setAtivo(true);
			
		} catch (JdbcSQLException | CannotGetJdbcConnectionException e) {
			throw new HostDesconhecidoH2ServidorException(MensagemFase1Reader.getString("spce.fase1.servidor.M1"), e);
			
		} catch (Exception e) {
			throw new InicializacaoH2ServidorException("Erro ao inicializar o servidor de banco de dados.", e);
		}
	}

}
