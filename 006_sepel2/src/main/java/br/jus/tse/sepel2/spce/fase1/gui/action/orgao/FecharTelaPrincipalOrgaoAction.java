/*
 * Leaves the main screen for the directorate list. It disposes TelaPrincipal, clears the
 * directorate and comitê held in PrestadorSession, and opens a new TelaListaDirecaoPartidaria.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FecharTelaPrincipalOrgaoAction implements ActionListener{

    private TelaPrincipal telaPrincipal;

    public FecharTelaPrincipalOrgaoAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no TelaPrincipal nothing happens. The prestador type and candidate in the session
        // are not cleared, and the event argument is never read.
        if(!(telaPrincipal == null)){
            telaPrincipal.dispose();
            PrestadorSession.setDiretorioPartidario(null);
            PrestadorSession.setComiteFinanceiro(null);

            TelaListaDirecaoPartidaria telaListaOrgao = new TelaListaDirecaoPartidaria();
            telaListaOrgao.setVisible(true);
        }
    }
}
