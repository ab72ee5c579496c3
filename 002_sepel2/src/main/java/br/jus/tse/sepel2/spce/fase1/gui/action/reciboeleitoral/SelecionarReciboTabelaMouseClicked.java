/*
 * Loads the receipt range picked in the receipt table into the receipt screen on every mouse
 * click, whatever the click count. After binding, it resets the print options to "all ranges" with
 * an empty suffix and enables the delete button, since a stored record is now shown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;
import br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral.TelaReciboEleitoralBind;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarReciboTabelaMouseClicked extends MouseAdapter {

    private final TelaRecibosEleitorais telaRecibosEleitorais;

    public SelecionarReciboTabelaMouseClicked(TelaRecibosEleitorais telaRecibosEleitorais) {
        this.telaRecibosEleitorais = telaRecibosEleitorais;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The selected row is cast straight to FaixaRecibo, so the table is expected to hold only
        // FaixaRecibo rows.
        FaixaRecibo faixaRecibo = (FaixaRecibo)telaRecibosEleitorais.getTblRecibo().getLinhaSelecionada();
        TelaReciboEleitoralBind.bind(faixaRecibo, telaRecibosEleitorais);
        // The radio button and suffix are reset after the bind, so they always start from the same
        // default for each newly picked range.
        telaRecibosEleitorais.getRbTodasFaixas().setSelected(true);
        telaRecibosEleitorais.getTxtSufixoImpressao().setText(null);
        telaRecibosEleitorais.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
    }
}
