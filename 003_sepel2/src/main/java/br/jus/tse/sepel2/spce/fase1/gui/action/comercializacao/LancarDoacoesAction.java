/*
 * Starts a new donation entry from the event window. The form is bound, the event is saved, and
 * TelaLancamentoDoacoes then opens with no Receita preset. If the save fails, the donation window
 * still opens when the user chose yes in the last confirmation message tracked by
 * ControladorMensagensConfirmativa.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.mensagens.confirmacao.ControladorMensagensConfirmativa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaLancamentoDoacoes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.ComercializacaoEventoBind;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaComercializacaoEventoBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LancarDoacoesAction implements ActionListener {

    private final TelaComercializacaoEvento telaComercializacaoEvento;

    public LancarDoacoesAction(final TelaComercializacaoEvento telaComercializacaoEvento) {
        this.telaComercializacaoEvento = telaComercializacaoEvento;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Binding runs before the save, so whatever it writes is what salvar works with.
        ComercializacaoEventoBind.bind(telaComercializacaoEvento);
        if (new SalvarComercializacaoEventoAction(telaComercializacaoEvento, false).salvar()) {
            // After a successful save the window is rebound to its own Evento. The last flag is
            // false here, whereas the search screen passes true.
            TelaComercializacaoEventoBind.bind(telaComercializacaoEvento, telaComercializacaoEvento.getEvento(), false);
            abrirTelaLancamentoDoacoes();
        } else {
            // Relies on the answer stored by the confirmation controller, not on anything returned
            // by salvar.
            if (ControladorMensagensConfirmativa.isBtnSimClicked()) {
                abrirTelaLancamentoDoacoes();
            }
        }

    }

    private void abrirTelaLancamentoDoacoes() {
        TelaLancamentoDoacoes telaLancamentoDoacoes = new TelaLancamentoDoacoes(telaComercializacaoEvento, null, null, true);
        telaLancamentoDoacoes.setVisible(true);
    }
}
