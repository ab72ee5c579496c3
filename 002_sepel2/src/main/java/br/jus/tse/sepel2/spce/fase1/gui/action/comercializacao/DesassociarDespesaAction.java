/*
 * Removes the selected expense from the current event after a yes/no confirmation, then drops it
 * from the expense table. The service is fetched from ServiceLocatorSingleton on each action. The
 * table is updated only after the service call returns, so a thrown exception leaves the row in
 * place. Domain exceptions go to TratarSepel2Exception.tratar and lookup or repository ones to an
 * error message, and both are logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DesassociarDespesaAction implements ActionListener {
	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public DesassociarDespesaAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// showConfirmDialog returns an int that is boxed here; closing the dialog yields
		// CLOSED_OPTION, which, like No, skips the removal.
		Integer resposta = JOptionPane.showConfirmDialog(this.telaComercializacaoEvento, "Confirma a exclusão?", "Confirmação",
				JOptionPane.YES_NO_OPTION);
		if (resposta.equals(JOptionPane.YES_OPTION)) {
			try {
				// The selected row is cast to Despesa, so the table must hold Despesa rows.
				Despesa despesa = (Despesa) this.telaComercializacaoEvento.getTblDespesas().getLinhaSelecionada();
				AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton
						.getInstance().getServico(AplicacaoComercializacaoEvento.class);
				aplicacaoComercializacaoEvento.desassociarDespesaAoEvento(despesa, this.telaComercializacaoEvento.getEvento(),
						PrestadorSession.getPrestadorContaAtual());
				// Works on a new ArrayList copy of the rows. remove drops the first element equal
				// to the removed expense, and the copy then replaces the table data.
				List<Despesa> despesas = new ArrayList<Despesa>(this.telaComercializacaoEvento.getTblDespesas().getTodasLinhas());
				despesas.remove(despesa);
				this.telaComercializacaoEvento.getTblDespesas().setDadosTabela(despesas);
			} catch (Sepel2RuntimeException ex) {
				TratarSepel2Exception.tratar(this.telaComercializacaoEvento, null, this.telaComercializacaoEvento.getEvento(), ex,
						this);
				PrestadorSession.getSpceLogger().errorLog(DesassociarDespesaAction.class, null, ex);
			} catch (ServicoNaoLocalizadoException | RepositorioException ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), this.telaComercializacaoEvento, null);
				PrestadorSession.getSpceLogger().errorLog(DesassociarDespesaAction.class, null, ex);
			}
		}
	}
}
