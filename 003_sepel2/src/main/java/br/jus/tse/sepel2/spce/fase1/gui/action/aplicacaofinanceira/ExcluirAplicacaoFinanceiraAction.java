/*
 * Deletes the financial-investment revenue shown on the screen once the user confirms. The
 * screen's fields are bound into a Receita, which is deleted for the account provider in
 * PrestadorSession. On success a message is shown and LimpaCamposAction resets the form with the
 * same event. Declining the dialog only returns focus to the bank combo box.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.lang.Sepel2MensagemErroException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira.AplicacaoFinanceiraBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ExcluirAplicacaoFinanceiraAction implements ActionListener {

	private final TelaAplicacaoFinanceira telaAplicacaoFinanceira;
	
	public ExcluirAplicacaoFinanceiraAction(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
		this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any answer other than Yes, including closing the dialog, goes to the else branch and
		// deletes nothing.
		int resposta = JOptionPane.showConfirmDialog(telaAplicacaoFinanceira, "A exclusão do lançamento implica a exclusão automática de qualquer documento vinculado ao mesmo. Confirma a exclusão do lançamento?", "Confirmação", JOptionPane.YES_NO_OPTION);
		
		if (resposta == JOptionPane.YES_OPTION) {
			try {
				AplicacaoReceita aplicacaoReceita = ServiceLocatorSingleton.getInstance().getServico(AplicacaoReceita.class);
				// The form is bound only after confirmation, so the deleted record reflects the
				// fields as they stand at that moment.
				Receita receita = AplicacaoFinanceiraBind.bind(telaAplicacaoFinanceira);
				aplicacaoReceita.excluir(receita, PrestadorSession.getPrestadorContaAtual());
				
				JOptionPane.showMessageDialog(telaAplicacaoFinanceira, "Receita excluída com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
				new LimpaCamposAction(telaAplicacaoFinanceira).actionPerformed(e);
			}catch (ServicoNaoLocalizadoException | Sepel2MensagemErroException |RepositorioException| HeadlessException ex) {
				// On failure the form is not cleared, so the user keeps the data shown and sees
				// the exception's message.
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAplicacaoFinanceira, null);
				PrestadorSession.getSpceLogger().errorLog(SalvarAplicacaoFinanceiraAction.class, null, ex);
			}
		}else {
			telaAplicacaoFinanceira.getCbxDadosBancario().grabFocus();
		}
		
		
	}

}
