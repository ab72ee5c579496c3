package br.jus.tse.sepel2.spce.fase1.gui.bind.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Pushes a PessoaDiretorioPartidario into a PnlOrgao, the opposite direction from OrgaoBind.
 */
public final class PnlOrgaoBind {

	/**
	 * Construtor PnlOrgaoBind
	 * 
	 * classe utilitária, não deve ser instanciada
	 * 
	 */
	private PnlOrgaoBind() {
	}

	/**
	 * Método bind
	 * 
	 * Método principal. Preenche todos os componentes necessários na tela
	 * 
	 * @param pnlOrgao
	 * @param diretorioPartidario
	 */
	public static void bind(PnlOrgao pnlOrgao, PessoaDiretorioPartidario diretorioPartidario) {

		pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());                // bind Orgao
		pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());              // bind Number CNPJ
		pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
		                                                                           // bind Partido
		bindUe(pnlOrgao, diretorioPartidario);                                                 // bind Ue
		// Fields stay editable only while no CNPJ is stored, so a record that already has a CNPJ
		// opens locked.
		pnlOrgao.enableCampos((diretorioPartidario.getNumeroCnpj() == null) ? true : false);
		pnlOrgao.getTxtNumeroCnpj().grabFocus();
	}

	/**
	 * Método bindUe
	 * 
	 * Seleciona nas listas de Estados e Municipios a UE do diretório,
	 * mantendo estado e município em concordância
	 * 
	 * @param pnlOrgao
	 * @param diretorioComite
	 */
	private static void bindUe(PnlOrgao pnlOrgao, PessoaDiretorioPartidario diretorioComite) {
		// If the diretório, its orgao or the abrangência is missing, no UE is selected.
		if ((diretorioComite != null) && (diretorioComite.getOrgao() != null) &&
				(diretorioComite.getOrgao().getAbrangencia() != null)) {

			if (diretorioComite.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)) {
				Ue ue = null;
				if (diretorioComite.getUe() != null) {
					ue = diretorioComite.getUe();
				}
				if (ue != null) {
					// The state is taken from the municipality's parent UE and set before the
					// municipality. A null UE clears only the municipality selection.
					pnlOrgao.getCbxUf().setSelectedItem(ue.getUeSuperior());
				}
				pnlOrgao.getCbxMunicipio().setSelectedItem(ue);
			} else {
				Ue uf = null;
				if (diretorioComite.getUe() != null) {
					uf = diretorioComite.getUe();
				}
				pnlOrgao.getCbxUf().setSelectedItem(uf);
			}
		}
	}
}
