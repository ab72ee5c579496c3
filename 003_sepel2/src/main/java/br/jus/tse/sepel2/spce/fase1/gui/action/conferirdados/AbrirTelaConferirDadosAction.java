/*
 * Button action that opens the data-checking screen. It builds a progress dialog over the main
 * screen and a worker thread that loads the data. It links the two objects to each other, starts
 * the work through the dialog and then shows the dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados;

import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.DialogoProgressBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaConferirDadosAction implements ActionListener {

	private final TelaPrincipal telaPrincipal;
	private final ConferirDadosDTO conferirDadosDTO;

	public AbrirTelaConferirDadosAction(final TelaPrincipal telaPrincipalParam,
			final ConferirDadosDTO conferirDadosDTOParam) {
		telaPrincipal = telaPrincipalParam;
		conferirDadosDTO = conferirDadosDTOParam;
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		final DialogoProgressBar dialogoProgressBar = new DialogoProgressBar(telaPrincipal, true,
				"Conferindo os Dados da Prestação de Contas");
		final AbrirTelaConferirDadosThread abrirTelaConferirDadosThread = new AbrirTelaConferirDadosThread(
				telaPrincipal, conferirDadosDTO);
		// The thread and the dialog need references to each other before execute, because the
		// thread's run method uses the dialog without a null check.
		abrirTelaConferirDadosThread.setDialogoProgressBar(dialogoProgressBar);
		dialogoProgressBar.setThread(abrirTelaConferirDadosThread);
		// The work is started before setVisible, so the dialog opens with the loading already
		// under way.
		dialogoProgressBar.execute();
		dialogoProgressBar.setVisible(true);

	}

}
