/*
 * Copies the member selected in the representatives list into the representatives form, then
 * closes the list dialog. Both the mouse double-click handler and a direct action listener can
 * drive it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaListaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.bind.representante.TelaRepresentanteBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarRepresentanteAction implements ActionListener {

    private final TelaRepresentantes telaAdmFinanceiro;
    private final TelaListaRepresentantes telaListaAdmFinanceiro;

    public SelecionarRepresentanteAction(
            TelaRepresentantes telaAdmFinanceiro,
            TelaListaRepresentantes telaListaAdmFinanceiro) {
        this.telaAdmFinanceiro = telaAdmFinanceiro;
        this.telaListaAdmFinanceiro = telaListaAdmFinanceiro;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selected row is cast to Membro, so the list table is expected to hold only Membro
        // rows.
        Membro admFinanceiro = (Membro) telaListaAdmFinanceiro.getTblAdmFinanceiro().getLinhaSelecionada();
        // Binding goes through the shared singleton binder, which writes the member's data into
        // the given form.
        TelaRepresentanteBind.getInstance().bindTelaRepresentantes(
                telaAdmFinanceiro, admFinanceiro);
        // The list is closed only after the bind returns, so a bind that throws leaves the list
        // open.
        telaListaAdmFinanceiro.dispose();
    }
}
