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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Actionlistener para tratar o evento de quando o usuário clica no botão desalienar.
 * 
 */
public class DesalienarBemPermanenteAction implements ActionListener {
	
	/**
	 * The event screen supplies the selected row and the refreshed table.
	 */
	private TelaComercializacaoEvento telaComercializacaoEvento;
	private TelaAlienacaoBens telaAlienacaoBens;
	
	public DesalienarBemPermanenteAction(TelaComercializacaoEvento telaComercializacaoEvento, TelaAlienacaoBens telaAlienacaoBens) {
		this.telaComercializacaoEvento=telaComercializacaoEvento;
		this.telaAlienacaoBens = telaAlienacaoBens;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String message = "Confirma a exclusão?";			
			// The value 0 is JOptionPane.YES_OPTION. "No" and closing the dialog (CLOSED_OPTION,
			// -1) both skip the deletion.
			int resposta = JOptionPane.showConfirmDialog(null, message, "Confirmação", JOptionPane.YES_NO_OPTION);
			
			// resposta -> [0 SIM], [1 NÃO]
			if(resposta == 0) {
				desalienar();
				
				// Mostra mensagem de sucesso.
				sucesso();
			} 
		} catch (Sepel2RuntimeException ex) {
			// Domain errors go to the specific handler along with the current event. Other
			// exceptions show only their message.
			TratarSepel2Exception.tratar(telaComercializacaoEvento, null, telaComercializacaoEvento.getEvento(),ex, this);
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(TelaComercializacaoEvento.class.getName()).log(Level.SEVERE, null, ex);
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaComercializacaoEvento, null);
		}
	}

	/**
	 * Tratar as informações depois de sucesso na operação de desalienação do bem.
	 */
	private void sucesso() {
		JOptionPane.showMessageDialog(null, "Registro excluído com sucesso.");
		
		// Limpa os campos da tela de alienação.
		LimpaCamposUtil.limpar(telaComercializacaoEvento, telaAlienacaoBens);
	}

	/**
	 * Remover alienação do bem. 
	 */
	private void desalienar() throws ServicoNaoLocalizadoException, RepositorioException {
		// The row comes from the event screen's goods table, not from the alienation screen. Every
		// row there must be a Receita, or the cast fails.
		Receita receita = (Receita) telaComercializacaoEvento.getTblBens().getLinhaSelecionada();

		// Obtém uma instância do br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento
		AplicacaoComercializacaoEvento aplicacao = (AplicacaoComercializacaoEvento) ServiceLocatorSingleton.getInstance().getServico(AplicacaoComercializacaoEvento.class);
		aplicacao.desalienarBemPermanente(receita, PrestadorSession.getPrestadorContaAtual());

		// Recarrega o evento atualizado.
		Evento evento = aplicacao.recuperarPorId(telaComercializacaoEvento.getEvento().getIdEvento());  
		// The event is reloaded after the removal so the table shows the stored goods without the
		// removed one.
		telaComercializacaoEvento.setEvento(evento);

		// Seta os bens permanentes do evento na tabela de bens.
		telaComercializacaoEvento.getTblBens().setDadosTabela(telaComercializacaoEvento.getEvento().getBensPermanentes());
		
		// Atualiza o estado do botão de edição.
		telaComercializacaoEvento.enabledBtnEditarAlienacao();
	}
}
