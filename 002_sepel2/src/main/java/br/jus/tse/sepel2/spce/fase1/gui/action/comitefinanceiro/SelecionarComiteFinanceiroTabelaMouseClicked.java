/*
 * Mouse listener on the committee table. Every click copies the selected row into PrestadorSession
 * as the current committee. A double click also runs SelecionarComiteFinanceiroAction on the same
 * list window, which checks the selection and opens the committee's main window. The generic T is
 * only the table's row type; the session cast assumes rows are PessoaComiteFinanceiro.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 
 * Action para selecionar o Comitê Financeiro na tabela, enviando-o para a
 * session; com dois cliques, abre a prestação de contas do comitê selecionado
 * 
 */
public class SelecionarComiteFinanceiroTabelaMouseClicked<T> extends MouseAdapter {

    /**
     * Table whose selected row is read on each click.
     */
    private final TabelaTSE<T> tblComiteFinanceiro;
    /**
     * List window handed to the selection action on a double click.
     */
    private final TelaListaComiteFinanceiro telaListaComiteFinanceiro;
    
    public SelecionarComiteFinanceiroTabelaMouseClicked(TelaListaComiteFinanceiro telaListaComiteFinanceiro, TabelaTSE<T> tblComiteFinanceiro) {
        this.tblComiteFinanceiro = tblComiteFinanceiro;
        this.telaListaComiteFinanceiro = telaListaComiteFinanceiro;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        
        // This runs on single clicks too, so the session committee follows the current table
        // selection. A null selection stores null.
        PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro) this.tblComiteFinanceiro.getLinhaSelecionada());
        
        // Example: the first click of a double click has count 1 and only updates the session; the
        // second has count 2 and opens the accounts.
        if (e.getClickCount() == 2) {
            SelecionarComiteFinanceiroAction selecionarComiteFinanceiroAction = new SelecionarComiteFinanceiroAction(this.telaListaComiteFinanceiro);
            // A null event is passed because SelecionarComiteFinanceiroAction does not read its
            // event.
            selecionarComiteFinanceiroAction.actionPerformed(null);
        }
        
    }

    
}
