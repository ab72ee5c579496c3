/*
 * Switches the application to the financial committee module. It sets the prestador type in
 * PrestadorSession, closes the window that started the action and opens the committee list. Each
 * constructor sets one of the two window fields and leaves the other null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe responsável por chamar a tela de listagem do comitê financeiro para
 * visualização.
 *
 */
public class SelecionarModuloComiteFinanceiroAction implements ActionListener {

    private TelaSelecionarModulo telaSelecionarModulo;
    private TelaPrincipal telaPrincipal;

    /**
     * Used from the module selection window; telaPrincipal stays null.
     */
    public SelecionarModuloComiteFinanceiroAction(TelaSelecionarModulo telaSelecionarModulo) {

        this.telaSelecionarModulo = telaSelecionarModulo;
    }
    
    /**
     * Used from the main window; telaSelecionarModulo stays null.
     */
    public SelecionarModuloComiteFinanceiroAction(TelaPrincipal telaPrincipal) {

        this.telaPrincipal = telaPrincipal;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The prestador type is set before any window is closed or opened.
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);

        // The module selection window is checked first; when neither field is set, nothing is
        // disposed and the list still opens.
        if (telaSelecionarModulo != null) {
            telaSelecionarModulo.dispose();
        } else if(telaPrincipal != null){
            telaPrincipal.dispose();
        }

        // A new list is created on every run, with null as its first constructor argument.
        TelaListaComiteFinanceiro telaListaComiteFinanceiro = new TelaListaComiteFinanceiro(null, true);
        telaListaComiteFinanceiro.setVisible(true);
    }
}
