/*
 * Replaces the main window's current screen with a new bank-account screen for electoral accounts
 * and puts keyboard focus on its bank combo box.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para abrir a tela de Conta Bancária Eleitoral.
 */
public class AbrirTelaContasBancariasAction implements ActionListener {

    /**
     * Holds the screen created by the latest actionPerformed call. It is null until the first
     * click and replaced by a new instance on each later one, so getTelaContasBancarias returns
     * whichever screen was built last.
     */
    private TelaContasBancarias telaContasBancarias;
    private final TelaPrincipal telaPrincipal;

    public AbrirTelaContasBancariasAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        
        this.telaContasBancarias = new TelaContasBancarias(this.telaPrincipal, TipoContaBancariaEnum.ELEITORAL);
        this.telaContasBancarias.setVisible(true);
        this.telaPrincipal.getConteinerTela().removeAll();
        this.telaPrincipal.getConteinerTela().add(this.telaContasBancarias, BorderLayout.CENTER);
        this.telaPrincipal.getConteinerTela().updateUI();
        
        // Focus is requested only after the screen has been added to the container, where it can
        // be shown.
        this.telaContasBancarias.getCbxBanco().grabFocus();
    }

    public TelaContasBancarias getTelaContasBancarias() {
		return telaContasBancarias;
	}
}
