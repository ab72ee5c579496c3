/*
 * Starts a prestação for a new candidate. It closes the candidate list, puts a blank
 * PessoaCandidato in the session and clears any party directorate or finance committee held there.
 * It then opens the main screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaNovoCandiatoAction implements ActionListener {

    private TelaListaCandidato telaListaCandidato;

    public AbrirTelaNovoCandiatoAction(final TelaListaCandidato telaListaCandidato) {
        this.telaListaCandidato = telaListaCandidato;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        telaListaCandidato.dispose();

        // The session is reset before TelaPrincipal is created. This way the new screen is built
        // after the previous candidate, directorate and committee have been replaced or cleared.
        PrestadorSession.setCandidato(new PessoaCandidato());
        PrestadorSession.setDiretorioPartidario(null);
        PrestadorSession.setComiteFinanceiro(null);

        TelaPrincipal telaPrincipal = new TelaPrincipal();
        telaPrincipal.setVisible(true);
    }
}
