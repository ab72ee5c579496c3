/*
 * Watches every method in Spring's JDBC datasource package and its subpackages, and turns a
 * failure to open a transaction into a lost-connection error carrying MSG. Any other exception
 * passes through untouched, because the advice throws only for CannotCreateTransactionException,
 * and a throw from the advice replaces the original exception.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.PerdaConexaoModoClienteException;

import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.springframework.transaction.CannotCreateTransactionException;

@Aspect
@Component("monitorarPerdaConexaoHandler")
public class MonitorarPerdaConexaoHandler {

	public static final String MSG = "Comunicação com a base de dados perdida. \n\n "
			+ "Motivos prováveis: \n\n"
			+ "1 - Outro SPCE-Cadastro foi executado na mesma máquina [Modo Local ou Servidor]. \n"
			+ "2 - Conexão de rede perdida [Modo Cliente]. \n" + "3 - Causa desconhecida.\n\n"
			+ "\n Favor tentar novamente ou reiniciar o sistema.";

	@AfterThrowing(pointcut = "execution(* org.springframework.jdbc.datasource..*.*(..))", throwing = "ex")
	public void afterThrowing(final Exception ex) {
		if (ex instanceof CannotCreateTransactionException) {
			// When the H2 settings are not local, the client-mode exception is raised and flagged
			// as client-server.
			if (!new H2ServerPropertyReader().isLocal()) {
				PerdaConexaoModoClienteException perdaConexaoModoClienteException = new PerdaConexaoModoClienteException(
						MSG);
				perdaConexaoModoClienteException.setVersaoClienteServidor(true);
				throw perdaConexaoModoClienteException;
			} else {
				// In local mode the H2 server is started again before the error is raised.
				Sepel2H2Server.iniciarServidorBancoDados();

				throw new Sepel2RuntimeException(MSG, ex, null);
			}
		}
	}
}
