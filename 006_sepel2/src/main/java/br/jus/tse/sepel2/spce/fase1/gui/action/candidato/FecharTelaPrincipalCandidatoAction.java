/*
 * Leaves the main screen of a candidate's prestação and goes back to the candidate list. The
 * candidate is removed from the session on the way.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FecharTelaPrincipalCandidatoAction implements ActionListener {

    private TelaPrincipal telaPrincipal;

    public FecharTelaPrincipalCandidatoAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // With no main screen given, the action does nothing at all. The session keeps its
        // candidate and no list is opened.
        if (this.telaPrincipal != null) {
            this.telaPrincipal.dispose();
            // The candidate is cleared before the list screen is built, so the list opens with no
            // candidate in the session.
            PrestadorSession.setCandidato(null);
            TelaListaCandidato telaListaCandidato = new TelaListaCandidato();
            telaListaCandidato.setVisible(true);
        }
    }
}
