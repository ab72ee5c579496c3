/*
 * Undoes the disposal of the permanent asset selected in the event screen's table. It does so
 * after a yes/no confirmation. It then reloads the event, refills the assets table and
 * re-evaluates the edit-disposal button. Sepel2RuntimeException goes to
 * TratarSepel2Exception.tratar with the event. Headless, service-lookup and repository exceptions
 * show the error message. Other unchecked exceptions are not caught here.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DesalienarBemPermanenteAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;
	private final TelaAlienacaoBens telaAlienacaoBens;

	/**
	 * @param telaComercializacaoEvento
	 * @param telaAlienacaoBens
	 */
	public DesalienarBemPermanenteAction(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			
			// A null parent centers the dialog on screen. Closing it or choosing No skips all
			// work.
			int resposta = JOptionPane.showConfirmDialog(null, "Confirma a exclusão?", "Confirmação", JOptionPane.YES_NO_OPTION);
			
			if ( resposta == JOptionPane.YES_OPTION ) {
				// desalienar runs before sucesso, so the success message appears only if no
				// exception was thrown.
				desalienar();
				sucesso();
			}
			
		} catch (Sepel2RuntimeException ex) {
			// Trata exception
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(), ex, this);
			PrestadorSession.getSpceLogger().errorLog(DesalienarBemPermanenteAction.class,null,ex);			
		} catch (HeadlessException | ServicoNaoLocalizadoException | RepositorioException ex) {
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
			PrestadorSession.getSpceLogger().errorLog(DesalienarBemPermanenteAction.class,null,ex);			
		} 

	}

	private void sucesso() {
		JOptionPane.showMessageDialog(null, "Registro excluído com sucesso.");
		// After a successful removal, the same shared field clearer used by the disposal action
		// runs on both screens.
		LimpaCamposUtil.limpar(telaComercializacaoEvento, this.telaAlienacaoBens);
	}

	/**
	 * The selected table row is read as a Receita, so a row must be selected. The event is then
	 * reloaded by its id so the table shows the persisted state. Finally, the edit button state is
	 * recomputed from the reloaded event.
	 */
	private void desalienar() throws ServicoNaoLocalizadoException, RepositorioException {
		Receita receita = (Receita) this.telaComercializacaoEvento.getTblBens().getLinhaSelecionada();
		
		AplicacaoComercializacaoEvento aplicacaoComercializacaoEvento = (AplicacaoComercializacaoEvento) 
		ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
		
		// Desfaz a alienacao
		aplicacaoComercializacaoEvento.desalienarBemPermanente(receita, PrestadorSession.getPrestadorContaAtual());
		
		// Recupera o evento
		Evento evento = aplicacaoComercializacaoEvento.recuperarPorId(this.telaComercializacaoEvento.getEvento().getIdEvento());
		// Atualiza evento na tela
		this.telaComercializacaoEvento.setEvento(evento);
		// Carrega bens permanentes
		this.telaComercializacaoEvento.getTblBens().setDadosTabela(this.telaComercializacaoEvento.getEvento().getBensPermanentes());
		
		// Verifica se habilita o botao Editar Alienacao original
		this.telaComercializacaoEvento.enabledBtnEditarAlienacao();
		
	}

}
