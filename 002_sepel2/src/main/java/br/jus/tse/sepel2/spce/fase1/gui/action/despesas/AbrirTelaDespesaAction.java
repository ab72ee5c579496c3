/*
 * Replaces the main window's content area with a new expense screen of the configured
 * TipoDRDEstimavelEnum each time the action fires. The last screen created is kept for
 * getTelaDespesas, which returns null until the first action.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.despesas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaDespesaAction implements ActionListener {
    private final TelaPrincipal telaPrincipal;
    private final TipoDRDEstimavelEnum tipoDRDEstimavelEnum;
    private TelaDespesas telaDespesas;
    
    public AbrirTelaDespesaAction(final TelaPrincipal telaPrincipal, final TipoDRDEstimavelEnum tipoDRDEstimavelEnum) {
        this.telaPrincipal = telaPrincipal;
        this.tipoDRDEstimavelEnum = tipoDRDEstimavelEnum;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // A new TelaDespesas is built on every click, so nothing typed on a previous opening
        // carries over.
        telaDespesas = new TelaDespesas(telaPrincipal, tipoDRDEstimavelEnum);
        telaDespesas.setVisible(true);
        // Clearing the container before adding leaves only the new screen in the CENTER position;
        // updateUI then refreshes the display.
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaDespesas, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
    }

    public TelaDespesas getTelaDespesas() {
        return telaDespesas;
    }

}
