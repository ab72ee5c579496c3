/*
 * Resets the event window to a blank state. It runs the generic field clearing, sets a new empty
 * Evento, empties the goods, expenses and receipts tables, and recomputes the button states. The
 * carreata checkbox gets back its default text, unchecked, enabled and blue.
 * ExcluirComercializacaoEventoAction also runs this after a deletion.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class LimpaCamposAction implements ActionListener {

    private final TelaComercializacaoEvento telaComercializacaoEvento;

    public LimpaCamposAction(final TelaComercializacaoEvento telaComercializacaoEvento) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The shared component utility is called by its full name because this package has its own
        // LimpaCamposUtil class with a different job.
        br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil.limpaCampos(telaComercializacaoEvento);

        telaComercializacaoEvento.getTxtNome().grabFocus();
        // Actions that later read getEvento, such as deletion, see this new empty object instead
        // of the previous event.
        telaComercializacaoEvento.setEvento(new Evento());
        telaComercializacaoEvento.getTblBens().setDadosTabela(new ArrayList<>());
        telaComercializacaoEvento.getTblDespesas().setDadosTabela(new ArrayList<>());
        telaComercializacaoEvento.getTblReceitas().setDadosTabela(new ArrayList<>());
        
        // These run after the Evento and tables are reset, so they work from the cleared state.
        telaComercializacaoEvento.enabledExcluirEvento();
        telaComercializacaoEvento.enabledBtnEditarAlienacao();
        telaComercializacaoEvento.enabledBtnExcluirDespesa();
        telaComercializacaoEvento.enabledBtnEditarDoacao();
        telaComercializacaoEvento.getCkbCarreta().setText("É um evento de carreata?");
        telaComercializacaoEvento.getCkbCarreta().setSelected(false);
        telaComercializacaoEvento.getCkbCarreta().setEnabled(true);
        
        // The label colour is reset to this blue (red 0, green 102, blue 204) together with the
        // text.
        Color corAzul = new Color(0,102,204);
        telaComercializacaoEvento.getCkbCarreta().setForeground(corAzul);


    }

}
