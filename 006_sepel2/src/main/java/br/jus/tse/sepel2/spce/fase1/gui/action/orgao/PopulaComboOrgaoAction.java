/*
 * Fills an órgão combo with órgão types chosen from the session. A comitê prestador that has a
 * comitê set gets COMITE_FINANCEIRO types, and a directorate prestador gets DIRECAO_PARTIDARIA
 * types. A tipoOrgao given to the constructor adds a further populate call with that type's list.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Ação para preencher o combo de órgãos.
 *
 */
public class PopulaComboOrgaoAction extends PopulaCombo {

    /**
     * Null with the no-argument constructor, so only the session-based branch applies.
     */
    private TipoOrgao tipoOrgao;

    public PopulaComboOrgaoAction() {
    }

    public PopulaComboOrgaoAction(TipoOrgao tipoOrgao) {
        this.tipoOrgao = tipoOrgao;
    }

    @SuppressWarnings("unchecked")
    public void populate(JComboBox comboCargo) {
        if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador()) && PrestadorSession.getComiteFinanceiro() != null) {
            super.populate(
                    PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaos(TipoOrgao.COMITE_FINANCEIRO), comboCargo);
        }else if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
             super.populate(
                    PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaos(TipoOrgao.DIRECAO_PARTIDARIA), comboCargo);
        }
        // This runs after the session branch, so the combo can be populated twice. If neither
        // session branch matches and tipoOrgao is null, the combo is left untouched.
        if (this.tipoOrgao != null) {
            super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaos(this.tipoOrgao), comboCargo);
        }
    }
}
