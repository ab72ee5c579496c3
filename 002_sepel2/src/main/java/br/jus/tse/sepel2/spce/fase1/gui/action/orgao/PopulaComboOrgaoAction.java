/*
 * Fills an organ combo with organ types chosen from session state and constructor settings. First
 * the session's prestador type selects either the comitê types for the parent directorate or the
 * directorate types. Then, if a TipoOrgao was given, the inherited populate runs again with
 * surplus-campaign types or with the types for that TipoOrgao.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * @category PopulaComboActionListener
 */
public class PopulaComboOrgaoAction extends PopulaCombo {

	/**
	 * Null after the no-argument constructor, which skips the second fill; sobraCampanha matters
	 * only when tipoOrgao is set.
	 */
	private TipoOrgao tipoOrgao;
	private boolean sobraCampanha;

	public PopulaComboOrgaoAction() {

	}

	public PopulaComboOrgaoAction(final TipoOrgao tipoOrgao) {
		this.tipoOrgao = tipoOrgao;
	}

	public PopulaComboOrgaoAction(final TipoOrgao tipoOrgao, final boolean sobraCampanha) {
		this(tipoOrgao);
		this.sobraCampanha = sobraCampanha;
	}

	public void populate(final JComboBox comboCargo) {

		// The comitê branch also requires a current comitê in session; without one, and for any
		// other prestador type, this first step adds nothing.
		if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador()) && PrestadorSession.getComiteFinanceiro() != null) {
			super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposComitesFinanceiros(PrestadorSession.getDiretorioPartidarioPaiComite()), comboCargo);
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposDirecoesPartidarias(), comboCargo);
		}

		// This runs after the session-based fill, so for a directorate, or a comitê in session,
		// with tipoOrgao set, super.populate is called twice on the same combo.
		if(tipoOrgao != null) {
			if(sobraCampanha) {
				super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaosSobra(), comboCargo);
			} else {
				super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaos(tipoOrgao), comboCargo);
			}
		}
	}
}
