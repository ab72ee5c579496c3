/*
 * Moves the paging combo of the donation search one page back by selecting the previous number.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Permite ir para pagina anterior na paginacao.
 */
public class AnteriorAction implements ActionListener{
    
    private final TelaPesquisaDoacoes telaPesquisaDoacoes;

    public AnteriorAction(TelaPesquisaDoacoes telaPesquisaDespesa){
        this.telaPesquisaDoacoes = telaPesquisaDespesa;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        Object pagina = telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().getSelectedItem();
        // Nothing happens unless the selected item is an Integer.
        if((pagina instanceof Integer)){
            int intPagina = (int) pagina;
            int paginaAnterior = intPagina -1;
            // Pages start at 1. From page 3 this selects 2; from page 1 the result is 0, which
            // fails the check, so the selection stays.
            if(paginaAnterior >= 1)
                telaPesquisaDoacoes.getPnlNavegacaoTabela().getCbxPagina().setSelectedItem(paginaAnterior);
        }
    }

}
