/*
 * Closes the committee list window and opens the main window to register a new committee. Before
 * the main window is built, it resets the shared PrestadorSession state: the current account
 * holder becomes the parent directorate, any candidate is cleared, an empty PessoaComiteFinanceiro
 * becomes the current committee and the holder type is set to committee.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaListaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action para abrir a tela de novo Comitê Financeiro
 * 
 */
public class AbrirTelaNovoComiteFinanceiroAction implements ActionListener {

    /**
     * List window that is closed when the action fires.
     */
    private final TelaListaComiteFinanceiro listaOrgao;

    public AbrirTelaNovoComiteFinanceiroAction(TelaListaComiteFinanceiro listaOrgao) {
        this.listaOrgao = listaOrgao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The list is disposed first, so only the new main window stays open.
        listaOrgao.dispose();
        
        // The cast requires the current account holder to be a PessoaDiretorioPartidario; any
        // other type throws ClassCastException here.
        PrestadorSession.setDiretorioPartidario((PessoaDiretorioPartidario) PrestadorSession.getPrestadorContaAtual());
        // Clearing the candidate keeps a previous candidate context out of the new committee's
        // session.
        PrestadorSession.setCandidato(null);
        // An empty committee object stands for the record about to be filled in.
        PrestadorSession.setComiteFinanceiro(new PessoaComiteFinanceiro());
        PrestadorSession.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);

        // The session fields above are all set before the main window is created.
        TelaPrincipal telaPrincipal = new TelaPrincipal();
        telaPrincipal.setVisible(true);
    }

}
