/*
 * Lets a double-click in the candidate table open that candidate's prestação through
 * SelecionarCandidatoAction. The table is taken from the list screen when the listener is built,
 * so the screen's table must already exist at that point.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarCandidatoTabelaMouseClicked extends MouseAdapter {

    private TabelaTSE<PessoaCandidato> tblCandidatos;
    private TelaListaCandidato telaListaCandidato;

    public SelecionarCandidatoTabelaMouseClicked(TelaListaCandidato telaListaCandidato) {
        this.tblCandidatos = telaListaCandidato.getTblCandidatos();
        this.telaListaCandidato = telaListaCandidato;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (e.getClickCount() == 2) {
            // The session candidate is set from the current row before delegating. With no row
            // selected, this stores whatever getLinhaSelecionada returns, and then the action
            // shows its selection message. The action reads the same row again and stores it when
            // one exists.
            PrestadorSession.setCandidato((PessoaCandidato) this.tblCandidatos.getLinhaSelecionada());
            SelecionarCandidatoAction selecionarCandidatoAction = new SelecionarCandidatoAction(telaListaCandidato);
            selecionarCandidatoAction.actionPerformed(null);
        }
    }
}
