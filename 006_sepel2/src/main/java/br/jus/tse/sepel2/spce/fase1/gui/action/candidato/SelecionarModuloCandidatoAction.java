/*
 * Switches the application to the candidate module. It records CANDIDATO as the session's
 * prestador type, closes whichever screen launched it and opens the candidate list. One
 * constructor serves the module-selection screen and the other serves the main screen, so only one
 * of the two screen fields is set.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelecionarModuloCandidatoAction implements ActionListener {

    private TelaSelecionarModulo telaSelecionarModulo;
    private TelaPrincipal telaPrincipal;

    public SelecionarModuloCandidatoAction(final TelaSelecionarModulo telaSelecionarModulo) {
        this.telaSelecionarModulo = telaSelecionarModulo;
    }

    public SelecionarModuloCandidatoAction(final TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The prestador type is set first, before any screen is closed or the list is created.
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);

        // If the module-selection screen was given, it is the one closed. If neither screen is
        // set, nothing is closed but the list still opens.
        if (telaSelecionarModulo != null) {
            telaSelecionarModulo.dispose();
        } else if (telaPrincipal != null) {
            telaPrincipal.dispose();
        }

        // The list is created with the two-argument constructor, passing null and true.
        TelaListaCandidato telaListaCandidato = new TelaListaCandidato(null, true);
        telaListaCandidato.setVisible(true);
    }
}
