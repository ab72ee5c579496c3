/*
 * Closes the candidate list window and returns to module selection, reusing the screen returned by
 * TelaSelecionarModulo.getInstance().
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FecharTelaListaCandidatoAction implements ActionListener {

    private final TelaListaCandidato telaListarCandidato;

    public FecharTelaListaCandidatoAction(TelaListaCandidato telaListaCandidato) {
        this.telaListarCandidato = telaListaCandidato;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The list is disposed first, and then the selection screen is shown again.
        telaListarCandidato.dispose();
        TelaSelecionarModulo telaSelecionarModulo = TelaSelecionarModulo.getInstance();
        telaSelecionarModulo.setVisible(true);
    }

}
