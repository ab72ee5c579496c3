/*
 * Mouse listener for the fixed-asset table on the commercialization event screen. Any click,
 * single or double, asks the screen to enable its edit-alienation and delete-expense buttons,
 * without checking here whether a row is selected.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarBemPermanenteTabelaMouseClicked extends MouseAdapter {

    private TelaComercializacaoEvento telaComercializacaoEvento;

    public SelecionarBemPermanenteTabelaMouseClicked(TelaComercializacaoEvento telaComercializacaoEvento) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        telaComercializacaoEvento.enabledBtnEditarAlienacao();
        telaComercializacaoEvento.enabledBtnExcluirDespesa();
    }
}
