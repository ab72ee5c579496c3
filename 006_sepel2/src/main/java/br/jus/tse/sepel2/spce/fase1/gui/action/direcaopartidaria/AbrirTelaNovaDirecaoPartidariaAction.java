/*
 * Starts the entry of a new party directorate. It closes the directorate list, resets the session
 * to an empty directorate of type DIRETORIO_PARTIDARIO with no candidate or finance committee, and
 * then opens the main window.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AbrirTelaNovaDirecaoPartidariaAction implements ActionListener{
    
    private TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;

    public AbrirTelaNovaDirecaoPartidariaAction(TelaListaDirecaoPartidaria telaDirecaoPartidaria) {
        this.telaListaDirecaoPartidaria = telaDirecaoPartidaria;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        telaListaDirecaoPartidaria.dispose();
        
        // The session is set before TelaPrincipal is built, so anything the main window reads from
        // PrestadorSession during construction already sees the new state.
        PrestadorSession.setDiretorioPartidario(new PessoaDiretorioPartidario());
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.DIRETORIO_PARTIDARIO);        
        // Candidate and committee are cleared so that no values from an earlier account provider
        // stay in the session.
        PrestadorSession.setCandidato(null);        
        PrestadorSession.setComiteFinanceiro(null);
        
        TelaPrincipal telaPrincipal = new TelaPrincipal();
        telaPrincipal.setVisible(true);
    }

}
