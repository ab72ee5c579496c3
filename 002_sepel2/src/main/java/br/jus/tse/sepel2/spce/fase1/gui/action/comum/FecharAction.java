/*
 * Closes the main window and picks the return screen from the holder type stored in
 * PrestadorSession. Any open goods-sale screen is closed first through a static call. The
 * candidate and directorate cases go to their own close actions, each given this main window. The
 * committee case reuses SelecionarModuloComiteFinanceiroAction, which leads back to the committee
 * list and not to the menu. If the type matches none of the three, only the goods-sale screen is
 * closed and the main window stays open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comum;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.candidato.FecharTelaPrincipalCandidatoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.FecharTelaPrincipalOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para permitir o retorno a tela Menu conforme o tipo de prestador
 *
 */
public class FecharAction implements ActionListener {

    /**
     * Main window handed on to whichever close action is chosen.
     */
    private final TelaPrincipal telaPrincipal;

    public FecharAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // This runs before the type check, so it happens in every case, including an unmatched
        // type.
        TelaAlienacaoBens.fecharTelaAlienacaoBens();

        // Calling equals on the constant is fine when the session type is null, which then matches
        // no branch.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            new FecharTelaPrincipalCandidatoAction(telaPrincipal).actionPerformed(e);
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            // The directorate type is passed explicitly to the shared organ close action.
            new FecharTelaPrincipalOrgaoAction(telaPrincipal, TipoPessoaEnum.DIRETORIO_PARTIDARIO).actionPerformed(e);
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            new SelecionarModuloComiteFinanceiroAction(telaPrincipal).actionPerformed(e);
        }
    }

}
