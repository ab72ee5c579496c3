/*
 * Enters the committee module from either the module-selection window or the main window. It rolls
 * back the current account holder in PrestadorSession and only logs a failure, so navigation goes
 * on regardless. The first time, it saves the current holder as the parent directorate of the
 * committee. Later returns to the committee list keep that saved value, and
 * FecharTelaListaComiteFinanceiroAction reads it to go back. It then sets the holder type to
 * committee, disposes whichever window built the action and opens the committee list.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Permitir o acesso ao módulo Comite Financeiro
 */
public class SelecionarModuloComiteFinanceiroAction implements ActionListener {

    /**
     * Set only by the first constructor; the other window field stays null.
     */
    private TelaSelecionarModulo telaSelecionarModulo;
    /**
     * Set only by the second constructor, which FecharAction uses.
     */
    private TelaPrincipal telaPrincipal;

    public SelecionarModuloComiteFinanceiroAction(TelaSelecionarModulo telaSelecionarModulo) {
        this.telaSelecionarModulo = telaSelecionarModulo;
    }

    public SelecionarModuloComiteFinanceiroAction(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Runtime, repository and application exceptions are all caught, so a failed rollback
            // does not stop the module switch.
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (RuntimeException | RepositorioException | AplicacaoException ex) {
            Logger.getLogger(AbrirTelaDemostrativosAction.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The parent is saved only when none is stored yet. In that case the current holder must
        // be a PessoaDiretorioPartidario, or the cast throws ClassCastException.
        if (null == PrestadorSession.getDiretorioPartidarioPaiComite()) {
            PrestadorSession.setDiretorioPartidarioPaiComite((PessoaDiretorioPartidario)PrestadorSession.getPrestadorContaAtual());
        }
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);

        // The module-selection window is checked first. With neither window set, nothing is
        // disposed, but the list still opens.
        if (this.telaSelecionarModulo != null) {
            this.telaSelecionarModulo.dispose();
        } else if (this.telaPrincipal != null) {
            this.telaPrincipal.dispose();
        }

        TelaListaComiteFinanceiro telaListaComiteFinanceiro = new TelaListaComiteFinanceiro();
        telaListaComiteFinanceiro.setVisible(true);
    }
}
