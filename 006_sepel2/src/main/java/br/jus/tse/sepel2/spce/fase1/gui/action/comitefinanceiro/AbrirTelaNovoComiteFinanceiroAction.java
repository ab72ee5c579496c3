/*
 * Starts registering a new financial committee under the party direction selected in the list. It
 * closes that list, then fills PrestadorSession with the selected directory, no candidate, an
 * empty PessoaComiteFinanceiro and the committee prestador type. After that it opens a fresh main
 * window. Without a selection it only shows a message and the list stays open.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Classe responsável por abrir a tela para cadastro de um novo comitê
 * financeiro.
 *
 */
public class AbrirTelaNovoComiteFinanceiroAction implements ActionListener {

    private TelaListaDirecaoPartidaria listaOrgao;

    public AbrirTelaNovoComiteFinanceiroAction(TelaListaDirecaoPartidaria listaOrgao) {

        this.listaOrgao = listaOrgao;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The selection must be non-null; the directory stored in the session comes from this row.
        if (listaOrgao.getTblDirecaoPartidaria().getLinhaSelecionada() != null) {
            /**
             * A tela de lista dos órgãos é fechada.
             */
            listaOrgao.dispose();

            // The selected row is read again after dispose and cast to PessoaDiretorioPartidario.
            PrestadorSession.setDiretorioPartidario((PessoaDiretorioPartidario) listaOrgao.getTblDirecaoPartidaria().getLinhaSelecionada());
            // The candidate is cleared so the session holds only committee data for this
            // prestador.
            PrestadorSession.setCandidato(null);

            // The session gets a new, empty committee object to be filled in on the main window.
            PrestadorSession.setComiteFinanceiro(new PessoaComiteFinanceiro());
            PrestadorSession.setTipoPrestador(TipoPessoaEnum.COMITE_FINANCEIRO);

            // The main window is created only after every session value above has been set.
            TelaPrincipal telaPrincipal = new TelaPrincipal();
            telaPrincipal.setVisible(true);

        } else {
            JOptionPane.showMessageDialog(listaOrgao, "Favor selecionar uma Direção Partidária para adicionar um novo Comitê Financeiro.");
        }
    }
}
