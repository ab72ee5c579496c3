/*
 * Deletes the whole event shown on the commercialization screen after a yes/no confirmation. On
 * Yes it locates the application service, deletes the event for the current account, reports
 * success and resets the screen through LimpaCamposAction. Domain exceptions go to
 * TratarSepel2Exception.tratar, and lookup, repository or headless errors go to an error message;
 * each is also logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirComercializacaoEventoAction implements ActionListener {
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public ExcluirComercializacaoEventoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Integer resposta = JOptionPane.showConfirmDialog(this.telaComercializacaoEvento,
				"Confirma a exclusão do Evento?", "Confirmação", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, leaves the event untouched.
		if (resposta.equals(JOptionPane.YES_OPTION)) {
			try {
				AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoComercializacaoEvento.class);
				aplicacaoComercializacaoEvento.excluir(this.telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());
				// The success message and the reset run only after excluir returns, so a failed
				// deletion keeps the screen's data.
				JOptionPane.showMessageDialog(this.telaComercializacaoEvento, "Registro excluído com sucesso.");
				// Passes the incoming event along. LimpaCamposAction ignores it, so the null sent
				// by the key handler behaves the same.
				new LimpaCamposAction(this.telaComercializacaoEvento).actionPerformed(e);
			} catch (Sepel2RuntimeException ex) {
				TratarSepel2Exception.tratar(this.telaComercializacaoEvento, null, this.telaComercializacaoEvento.getEvento(), ex, null);
				PrestadorSession.getSpceLogger().errorLog(ExcluirComercializacaoEventoAction.class, null, ex);
			} catch (ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaComercializacaoEvento, null);
				PrestadorSession.getSpceLogger().errorLog(ExcluirComercializacaoEventoAction.class, null, ex);
			}
		}
	}
}
