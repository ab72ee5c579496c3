/*
 * Opens the expense search dialog from either the expense screen or the event commercialisation
 * screen. Each constructor sets only one of the two screen fields. actionPerformed checks
 * telaDespesas first. From the commercialisation screen, it binds the screen and saves the event
 * first, and opens the search only when that save succeeds.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.SalvarComercializacaoEventoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaPesquisaDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para abrir a tela de pesquisa de despesas.
 */
public class AbrirTelaPesquisaDespesaAction implements ActionListener {

    /**
     * Tela de manter despesas.
     */
    private TelaDespesas telaDespesas;
    /**
     * Tela de comercialização de eventos.
     */
    private TelaComercializacaoEvento telaComercializacaoEvento;

    /**
     * Construtor.
     * 
     * @param telaDespesas Tela de manter despesas.
     */
    public AbrirTelaPesquisaDespesaAction(TelaDespesas telaDespesas) {
        // This leaves telaComercializacaoEvento null, so actionPerformed takes the expense-screen
        // branch.
        this.telaDespesas = telaDespesas;
    }

    /**
     * Construtor para tela de comercialização de eventos.
     * 
     * @param telaComercializacaoEvento telaComercializacaoEvento.
     */
    public AbrirTelaPesquisaDespesaAction(TelaComercializacaoEvento telaComercializacaoEvento) {
        // This leaves telaDespesas null, so actionPerformed goes to the commercialisation branch.
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (telaDespesas != null) {

            TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaDespesas, null, true);
            telaPesquisaDespesa.setVisible(true);
        } else if (telaComercializacaoEvento != null) {

            // The binding runs before saving, so the save works on the screen's current input.
            ComercializacaoEventoBind.bind(telaComercializacaoEvento);

            // Here salvar returns a boolean. The search opens only on true, so a failed save shows
            // no search dialog.
            if (new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar()) {
                TelaPesquisaDespesa telaPesquisaDespesa = new TelaPesquisaDespesa(telaComercializacaoEvento, null, true);
                telaPesquisaDespesa.setVisible(true);
            }

        }


    }
}
