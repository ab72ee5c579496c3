/*
 * Opens a candidate on double-click in the list table. It stores the clicked row in
 * PrestadorSession and reuses SelecionarCandidatoAction for the rest of the opening steps.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Action que representa o seleção do candidato por meio da tabela
 */
public class SelecionarCandidatoTabelaMouseClicked extends MouseAdapter {

    private final TabelaTSE<PessoaCandidato> tblCandidatos;
    private final TelaListaCandidato telaListaCandidato;

    public SelecionarCandidatoTabelaMouseClicked(TelaListaCandidato telaListaCandidato) {
        // The table reference is taken once, when the listener is constructed.
        tblCandidatos = telaListaCandidato.getTblCandidatos();
        this.telaListaCandidato = telaListaCandidato;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Reacts only when the click count is exactly 2. A third rapid click reports 3 and is
        // ignored.
        if (e.getClickCount() == 2) {
            try {
                // recuperarUFs is called before the selection, and its result is discarded.
                PrestadorSession.getAplicacaoEntregaPrestacao().recuperarUFs();
                // The candidate is stored here and stored again by SelecionarCandidatoAction.
                PrestadorSession.setCandidato(tblCandidatos.getLinhaSelecionada());
                SelecionarCandidatoAction selecionarCandidatoAction = new SelecionarCandidatoAction(telaListaCandidato);
                // A null event is passed because actionPerformed never reads its argument.
                selecionarCandidatoAction.actionPerformed(null);
            } catch (Exception ex) {
                // Any exception is shown over the list window and also written to the session
                // logger.
                TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), telaListaCandidato, null);
                PrestadorSession.getSpceLogger().errorLog(SelecionarCandidatoTabelaMouseClicked.class, null, ex);
            }
        }
    }

}
