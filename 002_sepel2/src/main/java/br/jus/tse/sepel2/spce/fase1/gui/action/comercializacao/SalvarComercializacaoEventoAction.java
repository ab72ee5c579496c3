/*
 * Saves the event shown on the commercialization screen, inserting or updating it depending on
 * whether it already has an id. The screen fields are first bound into the event, and the
 * application service is then fetched from the service locator. The current session's account
 * holder is passed along with the event. actionPerformed simply delegates to salvar, which reports
 * through its boolean result whether the save finished. Failures are shown to the user and logged
 * rather than propagated.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SalvarComercializacaoEventoAction implements ActionListener {
	private final TelaComercializacaoEvento telaComercializacaoEvento;
	/**
	 * When true, a successful save shows a confirmation dialog and then clears the screen; callers
	 * that only need the boolean result can pass false.
	 */
	private final boolean mostraSucesso;

	public SalvarComercializacaoEventoAction(final TelaComercializacaoEvento telaComercializacaoEvento, boolean mostraSucesso) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.mostraSucesso = mostraSucesso;
	}
	
	public void actionPerformed(final ActionEvent e) {
		salvar();
	}

	/**
	 * Returns true only when the insert or update and the optional success step both finish
	 * without one of the caught exceptions; otherwise it shows the error, logs it and returns
	 * false.
	 */
	public boolean salvar() {
		boolean salvou = false;
		try {
			// Binding runs before anything else so that the event read below, including its id,
			// reflects the values currently on the screen.
			ComercializacaoEventoBind.bind(telaComercializacaoEvento);
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			// A null id marks an event that has never been persisted, so it is inserted; any
			// non-null id selects an update instead.
			if (telaComercializacaoEvento.getEvento().getIdEvento() == null) {
				aplicacaoComercializacaoEvento.inserir(telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
			} else {
				aplicacaoComercializacaoEvento.alterar(telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
			}
			if (mostraSucesso) {
				sucesso();
			}
			salvou = true;
		} catch (ServicoNaoLocalizadoException | RepositorioException e) {
			// Service lookup and repository failures only display their message over the screen.
			TratarSepel2Exception.mostraMensagemErro(((Sepel2Exception) e).getMessage(), telaComercializacaoEvento, null);
			PrestadorSession.getSpceLogger().errorLog(SalvarComercializacaoEventoAction.class, null, e);
		} catch (Sepel2RuntimeException ex) {
			// Runtime failures go to the shared handler instead, which also receives the event and
			// this action.
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex, this);
			PrestadorSession.getSpceLogger().errorLog(SalvarComercializacaoEventoAction.class, null, ex);
		}
		return salvou;
	}

	/**
	 * Because showMessageDialog is modal, the fields are cleared only after the user dismisses the
	 * confirmation.
	 */
	private void sucesso() throws HeadlessException {
		JOptionPane.showMessageDialog(telaComercializacaoEvento, "Dados gravados com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
		new LimpaCamposAction(telaComercializacaoEvento).actionPerformed(null);
	}

}
