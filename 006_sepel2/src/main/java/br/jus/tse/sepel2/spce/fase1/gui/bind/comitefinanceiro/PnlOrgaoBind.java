/*
 * Copies a financial committee's organ, CNPJ number and party into a PnlOrgao panel, then its
 * electoral unit. The public bind sets the three direct fields, and bindUe chooses how the unit is
 * shown from the organ's scope.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Classe responsável por fazer o bind genérica do componente PnlOrgao.
 * 
 *
 */
public final class PnlOrgaoBind {
	
	private PnlOrgaoBind() {
		
	}
	
	/**
	 * Método responsavel por bindar todos os dados do comitê financeiro no objeto PnlOrgao.
	 * @param pnlOrgao
	 * @param comiteFinanceiro
	 */
	public static void bind(PnlOrgao pnlOrgao, PessoaComiteFinanceiro comiteFinanceiro) {
		
		pnlOrgao.getCbxOrgao().setSelectedItem(comiteFinanceiro.getOrgao());
		pnlOrgao.getTxtNumeroCnpj().setText(comiteFinanceiro.getNumeroCnpj());
		pnlOrgao.getCbxPartido().setSelectedItem(comiteFinanceiro.getPartido());
		
		bindUe(pnlOrgao, comiteFinanceiro);
		
	}

	/**
	 * With a MUNICIPAL scope the unit's parent goes to the UF box and the unit itself to the
	 * municipality box. Any other scope puts the unit, or null, straight into the UF box. Nothing
	 * changes when the committee, its organ or the scope is null.
	 */
	private static void bindUe(PnlOrgao pnlOrgao, PessoaComiteFinanceiro comiteFinanceiro) {
		if (comiteFinanceiro != null && comiteFinanceiro.getOrgao() != null
				&& comiteFinanceiro.getOrgao().getAbrangencia() != null) {
			if (comiteFinanceiro.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)) {
				if (comiteFinanceiro.getUe() != null) {
					Ue ue = comiteFinanceiro.getUe();
					pnlOrgao.getCbxUf().setSelectedItem(ue.getUeSuperior());
					pnlOrgao.getCbxMunicipio().setSelectedItem(ue);
				}
			} else {
				Ue uf = null;
				if (comiteFinanceiro.getUe() != null) {
					uf = comiteFinanceiro.getUe();
				}
				pnlOrgao.getCbxUf().setSelectedItem(uf);
			}
		}
	}
	
}
