/*
 * Opens a new donation search dialog each time the action fires. It passes the donations screen as
 * the dialog's first argument.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaPesquisaDoacoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaPesquisaDoacoesAction implements ActionListener {

    private TelaDoacoes telaDoacoes;

    public AbrirTelaPesquisaDoacoesAction(TelaDoacoes telaDoacoes) {
        this.telaDoacoes = telaDoacoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TelaPesquisaDoacoes telaPesquisaDoacoes = new TelaPesquisaDoacoes(telaDoacoes, null, true);
        telaPesquisaDoacoes.setVisible(true);
    }

}
