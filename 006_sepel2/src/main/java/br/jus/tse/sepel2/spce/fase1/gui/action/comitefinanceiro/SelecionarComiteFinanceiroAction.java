/*
 * Opens the accounts of the committee selected in the list. It stores that committee in
 * PrestadorSession, sets the prestador type to committee and clears the candidate. Then it builds
 * a new main window, sets its committee title, shows it and closes the list. Without a selection
 * only a message is shown and the list remains open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Classe responsável pela ação de selecionar um comitê financeiro na lista.
 *
 */
public class SelecionarComiteFinanceiroAction implements ActionListener {

    private TelaListaComiteFinanceiro telaListaComiteFinanceiro;

    public SelecionarComiteFinanceiroAction(TelaListaComiteFinanceiro telaListaComiteFinanceiro) {
        this.telaListaComiteFinanceiro = telaListaComiteFinanceiro;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        // The row is null when nothing is selected and is cast to PessoaComiteFinanceiro, so the
        // table must hold only committees.
        PessoaComiteFinanceiro pessoaComiteFinanceiro = (PessoaComiteFinanceiro) telaListaComiteFinanceiro.getTblComiteFinanceiro().getLinhaSelecionada();
        if (pessoaComiteFinanceiro != null) {
            PrestadorSession.setComiteFinanceiro(pessoaComiteFinanceiro);
            PrestadorSession.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);
            // The candidate is cleared so the session does not keep a candidate from an earlier
            // selection.
            PrestadorSession.setCandidato(null);
            TelaPrincipal telaPrincipal = new TelaPrincipal();
            // The committee title is set before the window becomes visible.
            telaPrincipal.configuraTituloComiteFinanceiro();
            telaPrincipal.setVisible(true);
            // The list is disposed only after the main window is shown; on the else path it is
            // never disposed.
            telaListaComiteFinanceiro.dispose();
        } else {
            JOptionPane.showMessageDialog(telaListaComiteFinanceiro, "Selecione um Comitê Financeiro para abrir a prestação de contas.");
        }
    }
}
