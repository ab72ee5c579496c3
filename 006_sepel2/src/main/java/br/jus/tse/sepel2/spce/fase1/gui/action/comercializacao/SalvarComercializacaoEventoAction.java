/*
 * Saves the event from the commercialization screen. It binds the screen's fields into the event
 * and gets the application service. It inserts when the event has no id and alters it otherwise,
 * using the current session's account. salvar reports success as a boolean, which
 * LancarDoacoesAction uses to decide whether to go on; actionPerformed ignores the result. With
 * mostraSucesso set, a successful save shows a message and resets the screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SalvarComercializacaoEventoAction implements ActionListener {

	private TelaComercializacaoEvento telaComercializacaoEvento;
	/**
	 * When true, a successful save shows a dialog and clears the screen. When false, the saved
	 * event stays on screen.
	 */
	private boolean mostraSucesso;

	public SalvarComercializacaoEventoAction(TelaComercializacaoEvento telaComercializacaoEvento, boolean mostraSucesso) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.mostraSucesso = mostraSucesso;
	}
	
	public void actionPerformed(ActionEvent e) {
		salvar();
	}
	
	/**
	 * Realiza o salvar dos dados da tela.
	 */
	public boolean	salvar() {
		// Stays false if any caught exception occurs; it is set only after the insert or alter and
		// the optional success step return.
		boolean salvou = false;
		try {
			// Realiza o bind dos dados da tela no evento.
			ComercializacaoEventoBind.bind(telaComercializacaoEvento);
			
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = 
				(AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
			
			// Insere quando o evento ainda não possui ID; caso contrário, altera.
			if(telaComercializacaoEvento.getEvento().getIdEvento() == null){
				// An event whose getIdEvento() is null goes here; any event with an id goes to
				// alterar.
				aplicacaoComercializacaoEvento.inserir(telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
			}else{
				aplicacaoComercializacaoEvento.alterar(telaComercializacaoEvento.getEvento(), PrestadorSession.getPrestadorContaAtual());
			}
			
			if (mostraSucesso) {
				// Runs inside the try, before salvou is set, so the reset happens only after the
				// service call succeeded.
				sucesso();
			}
			
			salvou = true;

		} catch (ServicoNaoLocalizadoException ex) {
			// Service lookup and repository errors show only the exception message. Other
			// exceptions not listed in these catches leave salvar uncaught.
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
		} catch (RepositorioException ex) {
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
		} catch (Sepel2RuntimeException ex) {
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
			// Framework runtime errors go to the shared handler together with the screen's event.
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex, null);
		}
		
		// Returns true only after a save with no exception.
		return salvou;
	}

	/**
	 * Shows an information dialog, then runs LimpaCamposAction, which replaces the saved event
	 * with a new Evento and empties the three tables.
	 */
	private void sucesso() throws HeadlessException {
		JOptionPane.showMessageDialog(telaComercializacaoEvento, "Dados gravados com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
		
		new LimpaCamposAction(telaComercializacaoEvento).actionPerformed(null);
	}
}
