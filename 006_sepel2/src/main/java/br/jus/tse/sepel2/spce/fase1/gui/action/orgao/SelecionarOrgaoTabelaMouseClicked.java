/*
 * Tracks clicks on the órgão table of the directorate list. Each click stores the selected row in
 * PrestadorSession according to its runtime type, directorate or comitê. A double click then opens
 * the directorate through SelecionarDirecaoPartidariaAction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.orgao.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Ação ao clicar em uma linha da tabela de órgãos; com clique duplo abre a direção partidária.
 *
 */
public class SelecionarOrgaoTabelaMouseClicked<T> extends MouseAdapter {

    private TabelaTSE<T> tblOrgao;
    private TelaListaDirecaoPartidaria telaListaOrgao;

    public SelecionarOrgaoTabelaMouseClicked(TelaListaDirecaoPartidaria telaListaOrgao, TabelaTSE<T> tblOrgao) {
        this.tblOrgao = tblOrgao;
        this.telaListaOrgao = telaListaOrgao;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        if (tblOrgao.getLinhaSelecionada() instanceof PessoaDiretorioPartidario) {
            PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) tblOrgao.getLinhaSelecionada();
            PrestadorSession.setDiretorioPartidario(diretorioPartidario);
            // The add-comitê button is enabled only when the directorate's órgão is MUNICIPAL;
            // selecting a comitê row leaves the button as it was.
            telaListaOrgao.getBtnAddComite().setEnabled(AbrangenciaCargoOrgao.MUNICIPAL.equals(diretorioPartidario.getOrgao().getAbrangencia()));
        } else if (tblOrgao.getLinhaSelecionada() instanceof PessoaComiteFinanceiro) {
            PrestadorSession.setComiteFinanceiro((PessoaComiteFinanceiro) tblOrgao.getLinhaSelecionada());
        }
        // Swing reports a double click as a click with count 1 followed by one with count 2, so
        // the row is already stored when this branch runs. SelecionarDirecaoPartidariaAction then
        // sets the session again and clears the comitê.
        if (e.getClickCount() == 2) {
            SelecionarDirecaoPartidariaAction selecionarDirecaoPartidariaAction = new SelecionarDirecaoPartidariaAction(telaListaOrgao);
            selecionarDirecaoPartidariaAction.actionPerformed(null);
        }
    }
}
