/*
 * Shows the campaign-surplus bank-account screen in the main window after hiding the
 * person-selection button of its party-direction panel. The adjustment is made before the screen
 * replaces the container's contents, so the screen appears already without that button.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.spce.componentes.doadorpartido.PnlDoadorDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação para abrir a tela de Conta Bancária Sobras Eleitorais.
 */
public class AbrirTelaContasBancariasSobrasAction implements ActionListener {

    private final TelaPrincipal telaPrincipal;

    public AbrirTelaContasBancariasSobrasAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final TelaContasBancariasSobras telaContasBancariasSobras = new TelaContasBancariasSobras(this.telaPrincipal);
        final PnlDoadorDirecaoPartidaria pnlDoadorDirecaoPartidaria = telaContasBancariasSobras.getPnlDirecaoPartidaria();
        // Only the first child of the donor container is inspected, so the container must hold at
        // least one component. If that child is not a PnlOrgao, the button is left untouched.
        final Component componentOrgao = pnlDoadorDirecaoPartidaria.getConteinerDoador().getComponent(0);
        if (componentOrgao instanceof PnlOrgao) {
        	final PnlOrgao pnlOrgao = (PnlOrgao) componentOrgao;
            pnlOrgao.getBtnSelecaoPessoa().setVisible(false);
        }
        telaContasBancariasSobras.setVisible(true);
        this.telaPrincipal.getConteinerTela().removeAll();
        this.telaPrincipal.getConteinerTela().add(telaContasBancariasSobras, BorderLayout.CENTER);
        this.telaPrincipal.getConteinerTela().updateUI();
    }
}
