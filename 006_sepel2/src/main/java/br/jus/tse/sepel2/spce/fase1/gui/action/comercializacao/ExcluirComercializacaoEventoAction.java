/*
 * Deletes the event shown on the commercialization screen after a yes/no confirmation, using the
 * application service and the current session's account. After a successful delete, it confirms
 * with a message and resets the screen through LimpaCamposAction. A failed delete skips both steps
 * and reports the error instead.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ExcluirComercializacaoEventoAction implements ActionListener{
    
	private TelaComercializacaoEvento telaComercializacaoEvento;

	public ExcluirComercializacaoEventoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// A closed dialog returns CLOSED_OPTION, which, like NO, skips the deletion.
		Integer resposta = 
			      JOptionPane.showConfirmDialog(telaComercializacaoEvento,
			      "Confirma a exclusão?", "Confirmação",
			      JOptionPane.YES_NO_OPTION);
		
		if (resposta.equals(JOptionPane.YES_OPTION)) {
		
			try {
				AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = 
						(AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().
							getServico(AplicacaoComercializacaoEvento.class);
				
				// Must succeed before the success message and reset run; an exception jumps
				// straight to the catch branches.
				aplicacaoComercializacaoEvento.excluir(telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
				
				JOptionPane.showMessageDialog(telaComercializacaoEvento, "Registro excluído com sucesso.");
				
				// Replaces the deleted event with a new Evento and empties the goods, expenses and
				// revenues tables, so the deleted data no longer stays on screen. The incoming
				// event is passed on and may be null when the key listener triggers this.
				new LimpaCamposAction(telaComercializacaoEvento).actionPerformed(e);
			
			} catch (Sepel2RuntimeException ex) {
				Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
				// Logged under the screen's class name; the generic branch below logs under this
				// class's name.
				TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex, null);
			} catch (Exception ex) {
				Logger.getLogger(ExcluirComercializacaoEventoAction.class.getName()).log(Level.SEVERE, null, ex);
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
			}
		}
	}

}
