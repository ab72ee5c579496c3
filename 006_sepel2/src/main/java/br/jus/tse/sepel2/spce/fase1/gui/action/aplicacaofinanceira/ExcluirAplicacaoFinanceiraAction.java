/*
 * Deletes the financial application revenue shown on the screen after a yes/no confirmation. It
 * rebuilds a Receita from the form, asks the AplicacaoReceita service to remove it for the
 * session's current account, then reports success and clears the form. On failure, it shows the
 * message and logs it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;
import br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira.AplicacaoFinanceiraBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ExcluirAplicacaoFinanceiraAction implements ActionListener {

    private TelaAplicacaoFinanceira telaAplicacaoFinanceira;

    public ExcluirAplicacaoFinanceiraAction(TelaAplicacaoFinanceira telaAplicacaoFinanceira) {
        this.telaAplicacaoFinanceira = telaAplicacaoFinanceira;
    }

    public void actionPerformed(ActionEvent e) {

        // The dialog blocks until the user answers.
        int resposta = JOptionPane.showConfirmDialog(telaAplicacaoFinanceira, "Confirma a exclusão desta receita? ",
                "Confirmação", JOptionPane.YES_NO_OPTION);
        // Only YES proceeds. NO, or closing the dialog, falls to the else branch.
        if (resposta == JOptionPane.YES_OPTION) {
            try {
                AplicacaoReceita aplicacaoReceita = (AplicacaoReceita) ServiceLocatorSingleton.getInstance().getServico(
                        br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita.class);

                // The revenue to delete is rebuilt from the current form fields, so it reflects
                // what the screen shows at this moment.
                Receita receita = AplicacaoFinanceiraBind.bind(telaAplicacaoFinanceira);

                aplicacaoReceita.excluir(receita,PrestadorSession.getPrestadorContaAtual());

                JOptionPane.showMessageDialog(telaAplicacaoFinanceira, "Receita excluída com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);

                // The form is cleared only after a successful delete, and the incoming event is
                // passed along unchanged.
                new LimpaCamposAction(telaAplicacaoFinanceira).actionPerformed(e);
            } catch (Exception ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaAplicacaoFinanceira, null);
                // The error is logged under the SalvarAplicacaoFinanceiraAction logger name, not
                // this class's.
                Logger.getLogger(SalvarAplicacaoFinanceiraAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // On a declined delete, focus goes back to the bank data combo.
            telaAplicacaoFinanceira.getCbxDadosBancario().grabFocus();
        }
    }
}
