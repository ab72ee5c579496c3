/*
 * Chooses which list fills an organ combo, based on the prestador type stored in PrestadorSession
 * and the constructor arguments.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.JComboBox;

/**
 * Popula a combo de órgãos conforme o tipo de prestador
 * 
 */
public class PopulaComboOrgaoAction extends PopulaCombo {

	private TipoOrgao tipoOrgao;
	/**
	 * Consulted only when tipoOrgao is not null.
	 */
	private boolean sobraCampanha;
	
	public PopulaComboOrgaoAction() {
	}

	public PopulaComboOrgaoAction(TipoOrgao tipoOrgao){
		this.tipoOrgao = tipoOrgao;
	}
	
	public PopulaComboOrgaoAction(TipoOrgao tipoOrgao, boolean sobraCampanha){
		this(tipoOrgao);
		this.sobraCampanha = sobraCampanha;
	}
	
	/**
	 * Branches are tried in order. A directorio prestador always gets the directorio types, even
	 * if tipoOrgao is set. Otherwise a non-null tipoOrgao selects the leftover-campaign list or
	 * the organ types for that tipoOrgao. Last, a comite prestador with a comite in the session
	 * gets the comite types for its parent directorio. When no branch applies, for example a
	 * default-constructed instance with a candidato prestador, the combo is not changed.
	 */
	public void populate(JComboBox comboCargo) {
		if(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())){
			super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposDirecoesPartidarias(),
					comboCargo);
		}
		else if(tipoOrgao != null){
			if(sobraCampanha) {
				super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaosSobra(), comboCargo);
			}else{
				super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposOrgaos(tipoOrgao), comboCargo);
			}
		}
		else if(TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador()) && PrestadorSession.getComiteFinanceiro() != null){
			super.populate(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarTiposComitesFinanceiros(
						PrestadorSession.getDiretorioPartidarioPaiComite()), comboCargo);
		}
	}

}
