/*
 * Replaces the main window's content area with a new receipt-range screen whenever the bound
 * action fires. A fresh screen is built for each event. It is placed in the center of the cleared
 * container, and the view is refreshed before the prefix field takes focus.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaReciboEleitoralAction implements ActionListener {
    private TelaPrincipal telaPrincipal;

    public AbrirTelaReciboEleitoralAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TelaRecibosEleitorais telaRecibosEleitorais = new TelaRecibosEleitorais(telaPrincipal);
        telaRecibosEleitorais.setVisible(true);
        telaPrincipal.getConteinerTela().removeAll();
        telaPrincipal.getConteinerTela().add(telaRecibosEleitorais, BorderLayout.CENTER);
        telaPrincipal.getConteinerTela().updateUI();
        // Focus is requested last, once the new screen is part of the refreshed container.
        telaRecibosEleitorais.getTxtPrefixo().grabFocus();
    }
}
