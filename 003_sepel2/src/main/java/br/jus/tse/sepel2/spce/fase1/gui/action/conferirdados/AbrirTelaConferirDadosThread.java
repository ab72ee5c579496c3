/*
 * Worker thread that loads the data-checking content for the current session's provider through a
 * service found at runtime. It then replaces the main screen's content with a TelaConferirDados
 * built from that content. It moves the shared progress dialog to 75 and then 100 and closes it on
 * both success and failure. On an error it shows a message, logs it and waits two seconds before
 * ending.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoConferirDados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.conferirdados.TelaConferirDados;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.BorderLayout;

class AbrirTelaConferirDadosThread extends Thread {

	private final TelaPrincipal telaPrincipal;
	/**
	 * This must be set through setDialogoProgressBar before start. If it is null, run fails at its
	 * first use and again at dispose in the catch.
	 */
	private DialogoProgressBar dialogoProgressBar;
	private ConferirDadosDTO conferirDadosDTO;

	public AbrirTelaConferirDadosThread(final TelaPrincipal telaPrincipalParam,
			final ConferirDadosDTO conferirDadosDTOParam) {

		telaPrincipal = telaPrincipalParam;
		conferirDadosDTO = conferirDadosDTOParam;
	}

	@Override
	public void run() {

		try {
			final AplicacaoConferirDados aplicacaoConferirDados = ServiceLocatorSingleton.getInstance()
					.getServico(AplicacaoConferirDados.class);

			dialogoProgressBar.getProgressBar().setValue(75);
			// The dialog is also passed into the retrieval call. The DTO given at construction is
			// replaced by the one returned here.
			conferirDadosDTO = aplicacaoConferirDados.recuperarConferirDados(
					PrestadorSession.getPrestadorContaAtual(), dialogoProgressBar);
			final TelaConferirDados telaConferirDados = new TelaConferirDados(telaPrincipal, conferirDadosDTO);
			telaConferirDados.setVisible(true);
			// Removes whatever screen was showing, puts the new one in the centre, and updateUI
			// refreshes the container.
			telaPrincipal.getConteinerTela().removeAll();
			telaPrincipal.getConteinerTela().add(telaConferirDados, BorderLayout.CENTER);
			telaPrincipal.getConteinerTela().updateUI();
			dialogoProgressBar.getProgressBar().setValue(100);
			dialogoProgressBar.dispose();
		} catch (final Exception ex) {
			try {
				dialogoProgressBar.dispose();
				// When the exception has no message, its class name and first stack frame are
				// used, for example "java.lang.NullPointerException em" followed by the top frame.
				String mensagem = ex.getMessage();
				if (mensagem == null) {
					mensagem = ex.getClass().getName();
					if (ex.getStackTrace().length >= 1) {
						mensagem = mensagem + " em\n\n" + ex.getStackTrace()[0].toString();
					}
				}
				TratarSepel2Exception.mostraMensagemErro(mensagem, null);
				// Errors are logged with TelaSelecionarModulo as the source class.
				PrestadorSession.getSpceLogger().errorLog(TelaSelecionarModulo.class, null, ex);
			} finally {
				try {
					// After any error the thread waits 2000 ms before ending. An interruption
					// during this wait is only logged.
					Thread.sleep(2000);
				} catch (final InterruptedException e) {
					PrestadorSession.getSpceLogger().errorLog(TelaSelecionarModulo.class, null, e);
				}
			}

		}

	}

	public DialogoProgressBar getDialogoProgressBar() {
		return dialogoProgressBar;
	}

	public void setDialogoProgressBar(final DialogoProgressBar dialogoProgressBar) {
		this.dialogoProgressBar = dialogoProgressBar;
	}

}
