/*
 * Makes a double-click on the expense search table act like the select action. It builds a
 * SelecionarDespesaAction for the same target window and runs it directly. Clicks with a count
 * other than two are ignored.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarDespesaTabelaMouseClicked extends MouseAdapter{
    
    private TelaPesquisaDespesa telaPesquisaDespesa;
    private TelaDespesas telaDespesas;
    /**
     * As in SelecionarDespesaAction, each constructor fills only one target window. mouseClicked
     * uses the non-null one to choose which constructor to call.
     */
    private TelaComercializacaoEvento telaComercializacaoEvento;
        
    public SelecionarDespesaTabelaMouseClicked(TelaDespesas telaDespesas, TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaDespesas = telaDespesas;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }
    
    public SelecionarDespesaTabelaMouseClicked(TelaComercializacaoEvento telaComercializacaoEvento, TelaPesquisaDespesa telaPesquisaDespesa) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
        this.telaPesquisaDespesa = telaPesquisaDespesa;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A count of exactly 2 is required, so a third rapid click, which reports 3, does not run
        // the selection again.
        if(e.getClickCount() == 2){
            if(telaDespesas != null) {
                SelecionarDespesaAction selecionarDespesaAction = new SelecionarDespesaAction(telaDespesas, telaPesquisaDespesa);
                // Passing a null event works because actionPerformed never reads its event
                // argument.
                selecionarDespesaAction.actionPerformed(null);
            }
            else if(telaComercializacaoEvento != null) {
                SelecionarDespesaAction selecionarDespesaAction = new SelecionarDespesaAction(telaComercializacaoEvento, telaPesquisaDespesa);
                selecionarDespesaAction.actionPerformed(null);
            }
        }
    }

}
