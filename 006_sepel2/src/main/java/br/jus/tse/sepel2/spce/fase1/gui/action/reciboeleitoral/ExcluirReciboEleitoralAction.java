/*
 * Deletes the receipt range currently loaded on the receipt screen, but only after the user
 * confirms. On confirmation the action gets the range application service from the service locator
 * and deletes the screen's range for the session's current account holder. It then reports success
 * and reuses the clear-fields action to reset the form. Any exception is shown to the user and
 * logged. Declining only returns focus to the start field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.ExcluirDoacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.Mensagens;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ExcluirReciboEleitoralAction implements ActionListener {
    private TelaRecibosEleitorais telaRecibosEleitorais;
    
    public ExcluirReciboEleitoralAction(TelaRecibosEleitorais telaRecibosEleitorais) {
        this.telaRecibosEleitorais = telaRecibosEleitorais;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        int resposta = JOptionPane.showConfirmDialog(
            telaRecibosEleitorais,
            Mensagens.RECIBO_ELEITORAL_CONFIRMA,
            "Confirmação",
            JOptionPane.YES_NO_OPTION);

        // A YES_NO_OPTION dialog returns YES_OPTION, which has the same value (0) as OK_OPTION, so
        // this branch runs on Yes. Answering No or closing the dialog (CLOSED_OPTION, -1) falls to
        // the else branch.
        if (resposta == JOptionPane.OK_OPTION) {
            try {
                AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);
                aplicacaoFaixaRecibo.excluir(telaRecibosEleitorais.getFaixaRecibo(), PrestadorSession.getPrestadorContaAtual());
                JOptionPane.showMessageDialog(telaRecibosEleitorais, "Faixa do recibo eleitoral excluída com sucesso.", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
                // A null event is acceptable here because the clear action never reads its event
                // argument.
                new LimpaCamposAction(telaRecibosEleitorais).actionPerformed(null);
            } catch (Exception ex) {
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaRecibosEleitorais, null);
                Logger.getLogger(ExcluirDoacaoAction.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            telaRecibosEleitorais.getTxtInicio().grabFocus();
        }
    }
}
