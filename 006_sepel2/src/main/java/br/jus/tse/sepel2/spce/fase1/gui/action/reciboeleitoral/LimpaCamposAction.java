/*
 * Resets the receipt screen to a blank state ready for a new range. It clears the fields through a
 * shared utility and drops the loaded range. It then refills the prefix for the current account
 * holder, reloads the table data, re-enables the start and end fields and restores the
 * prefix-editing popup. Finally it rebuilds the table, disables delete and puts focus on the start
 * field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {
    private TelaRecibosEleitorais telaRecibosEleitorais;

    public LimpaCamposAction(TelaRecibosEleitorais telaRecibosEleitorais) {
        this.telaRecibosEleitorais = telaRecibosEleitorais;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LimpaCamposUtil.limpaCampos(telaRecibosEleitorais);
        telaRecibosEleitorais.setFaixaRecibo(null);
        // The prefix is regenerated from the session's current account holder on every reset
        // instead of being kept from the previous entry.
        telaRecibosEleitorais.getTxtPrefixo().setText(ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual()));
        telaRecibosEleitorais.atualizaDadosTabelaRecibos();
        telaRecibosEleitorais.getTxtFim().setEnabled(true);
        telaRecibosEleitorais.getTxtInicio().setEnabled(true);
        telaRecibosEleitorais.addPopupMenuEditarPrefixo();
        telaRecibosEleitorais.setTblRecibo(null);
        telaRecibosEleitorais.initTblRecibos();
        // Delete stays disabled until a table row is clicked. The row-selection listener enables
        // it again once a range is loaded.
        telaRecibosEleitorais.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
        telaRecibosEleitorais.getTxtInicio().grabFocus();
    }
}
