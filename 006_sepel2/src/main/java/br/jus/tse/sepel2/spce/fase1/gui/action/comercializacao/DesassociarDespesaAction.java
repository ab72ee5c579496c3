/*
 * Removes the selected expense from the event on the commercialization screen, after a yes/no
 * confirmation. The selected row of the expenses table is sent to the application service with the
 * screen's event and the current session's account. Only after that call returns is the row
 * dropped from a copy of the table's rows, and the copy is written back. Framework runtime errors
 * go to the shared handler; any other exception is logged and its message shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class DesassociarDespesaAction implements ActionListener {

	private TelaComercializacaoEvento telaComercializacaoEvento;

	public DesassociarDespesaAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// showConfirmDialog returns an int, boxed here. Closing the dialog gives CLOSED_OPTION,
		// which, like NO, skips the whole removal.
		Integer resposta = 
			      JOptionPane.showConfirmDialog(telaComercializacaoEvento,
			      "Confirma a exclusão?", "Confirmação",
			      JOptionPane.YES_NO_OPTION);
		
		if (resposta.equals(JOptionPane.YES_OPTION)) {
			
			try {
			// Read inside the try, so a failing cast is caught by the generic Exception branch
			// below.
			Despesa despesa = (Despesa) telaComercializacaoEvento.getTblDespesas().getLinhaSelecionada();
			
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = 
					(AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			
			// Runs before the table is touched, so if the service throws, the visible list keeps
			// the expense.
			aplicacaoComercializacaoEvento.desassociarDespesaAoEvento(despesa, 
					telaComercializacaoEvento.getEvento(), 
					PrestadorSession.getPrestadorContaAtual());
			
			// The rows go into a new ArrayList and are edited there, not in the list
			// getTodasLinhas returned. remove(Object) drops only the first element equal to the
			// selected expense.
			List<Despesa> despesas = new ArrayList<Despesa>(telaComercializacaoEvento.getTblDespesas().getTodasLinhas());
			despesas.remove(despesa);
			
			telaComercializacaoEvento.getTblDespesas().setDadosTabela(despesas);

			} catch (Sepel2RuntimeException ex) {
				// The handler gets the screen's event and this action.
				// ExcluirComercializacaoEventoAction passes null in that last position.
				TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex, this);
				Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
			} catch (Exception ex) {
				Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
			}
		}
	}
}
