/*
 * Closes the financial committee list and returns to module selection by building and showing a
 * new TelaSelecionarModulo each time the action runs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe responsável por fechar a tela da lista dos comitês financeiros e invocar a tela selecionar módulo.
 *
 */
public class FecharTelaListaComiteFinanceiroAction implements ActionListener {
    
    private TelaListaComiteFinanceiro telaListaComiteFinanceiro;

    /**
     * The parameter is stored as the committee list that actionPerformed will dispose.
     */
    public FecharTelaListaComiteFinanceiroAction(TelaListaComiteFinanceiro telaListaDirecaoPartidaria) {
            telaListaComiteFinanceiro = telaListaDirecaoPartidaria;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The list is disposed before the module window is created and shown.
        telaListaComiteFinanceiro.dispose();
        TelaSelecionarModulo telaSelecionarModulo = new TelaSelecionarModulo();
        telaSelecionarModulo.setVisible(true);
    }
    
    
}
