/*
 * Opens the prestação of the candidate chosen in the candidate list. A candidate is required: with
 * one, it is stored in the session, the main screen opens with a candidate title and the list
 * closes. With none, a message asks the user to select a candidate and the list stays open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SelecionarCandidatoAction implements ActionListener {

    private TelaListaCandidato telaListarCandidato;

    public SelecionarCandidatoAction(final TelaListaCandidato telaListaCandidato) {
        this.telaListarCandidato = telaListaCandidato;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This reads the selection at the moment the action runs, so it follows the row the user
        // last picked.
        PessoaCandidato pessoaCandidato = (PessoaCandidato) telaListarCandidato.getTblCandidatos().getLinhaSelecionada();

        // No selected row means the session and screens are left as they were.
        if (pessoaCandidato != null) {
            PrestadorSession.setCandidato(pessoaCandidato);
            // The session is updated before TelaPrincipal is created and before
            // configuraTituloCandidato is called. The list is closed last, after the new screen is
            // visible.
            TelaPrincipal telaPrincipal = new TelaPrincipal();
            telaPrincipal.configuraTituloCandidato();
            telaPrincipal.setVisible(true);
            telaListarCandidato.dispose();
        } else {
            JOptionPane.showMessageDialog(telaListarCandidato, "Selecione um candidato para abrir a prestação de contas.");
        }
    }
}
