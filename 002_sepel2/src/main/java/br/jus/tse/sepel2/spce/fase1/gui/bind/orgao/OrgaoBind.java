/*
 * Copies what the user chose in a PnlOrgao into one PessoaDiretorioPartidario, fixed at
 * construction and returned by getDirecaoPartidariaOuComite. bindDirecaoPartidariaOuComite takes
 * the CNPJ, type, name and organ. bindPartidoOrgao and bindUeOrgao take the party and the
 * electoral unit, and return true when a value already on the target is replaced by a different
 * one. bindUeOrgao reads the organ combo to choose between municipality and state, so it depends
 * on the organ selected when it is called.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

public class OrgaoBind {

	private final PessoaDiretorioPartidario direcaoPartidariaOuComite;

	private final PnlOrgao pnlOrgao;

	public OrgaoBind(PnlOrgao pnlOrgao, PessoaDiretorioPartidario direcaoPartidariaOuComite) {
		this.pnlOrgao = pnlOrgao;
		this.direcaoPartidariaOuComite = direcaoPartidariaOuComite;
	}

	/**
	 * The name comes from the organ description. If the combo holds no Orgao, name and organ keep
	 * their previous values, while CNPJ and type are still overwritten.
	 */
	public void bindDirecaoPartidariaOuComite(TipoPessoaEnum partidoOuComite) throws NumberFormatException {

		direcaoPartidariaOuComite.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
		direcaoPartidariaOuComite.setTipoPessoa(partidoOuComite);

		final Object objOrgao = pnlOrgao.getCbxOrgao().getSelectedItem();
		if (objOrgao instanceof Orgao) {
			Orgao orgao = (Orgao) objOrgao;
			direcaoPartidariaOuComite.setNome(orgao.getDescricao());
			direcaoPartidariaOuComite.setOrgao(orgao);
		}
	}

	/**
	 * Método bindPartidoOrgao
	 * 
	 * Adiciona em uma instância de PessoaDiretorioPartidario o partido
	 * selecionado
	 * 
	 * @return true se o partido já existente foi alterado
	 */
	public boolean bindPartidoOrgao() {
		boolean alterouPartido = false;
		
		final Object obj = pnlOrgao.getCbxPartido().getSelectedItem();
		if (obj instanceof Partido) {
			Partido partido = (Partido) obj;
			// A party set for the first time is not a change: only a non-null previous party that
			// differs from the selection yields true. With no Partido selected, the target is
			// untouched and false is returned.
			if ((direcaoPartidariaOuComite.getPartido() != null) && !direcaoPartidariaOuComite.getPartido().equals(partido)) {
				alterouPartido = true;
			}
			direcaoPartidariaOuComite.setPartido(partido);

		}
		return alterouPartido;
	}

	/**
	 * Método bindUeOrgao
	 * 
	 * Adiciona a uma instancia de Pessoa a 'UE': no caso de diretório municipal 
	 *      o 'Municipio' selecionado, nos demais casos o 'Estado' selecionado em 'PnlOrgao'
	 * 
	 * @return true se a UE já existente foi alterada
	 */
	public boolean bindUeOrgao() {
		boolean alterouUe = false;
		
		Object objUe = pnlOrgao.getCbxUf().getSelectedItem();
		if (objUe instanceof Ue) {
			final Object objOrgao = pnlOrgao.getCbxOrgao().getSelectedItem();
			// With no Orgao selected, the stored UE is left as is and false is returned; with no
			// state selected, the UE is cleared.
			if(objOrgao instanceof Orgao) {
				Orgao orgao = (Orgao) objOrgao;

				// Municipal organs store the municipality as UE. A change is reported when the
				// selected state differs from the stored UE's parent, or when the municipality
				// itself differs; with no stored UE, nothing counts as changed.
				if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)) {
					objUe = pnlOrgao.getCbxMunicipio().getSelectedItem();
					if (objUe instanceof Ue) {
						Ue municipio = (Ue) objUe;
						if (direcaoPartidariaOuComite.getUe() != null) {
							objUe = pnlOrgao.getCbxUf().getSelectedItem();
							if (objUe instanceof Ue) {
								Ue uf = (Ue) objUe;
								if (!uf.equals(direcaoPartidariaOuComite.getUe().getUeSuperior())) {
									alterouUe = true;
								}
							}
							if (!direcaoPartidariaOuComite.getUe().equals(municipio)) {
								alterouUe = true;
							}
						}
						direcaoPartidariaOuComite.setUe(municipio);
					} else {
						direcaoPartidariaOuComite.setUe(null);
					}
				} else {
					objUe = pnlOrgao.getCbxUf().getSelectedItem();
					if (objUe instanceof Ue) {
						Ue uf = (Ue) objUe;
						// Here a previous null UE counts as a change, unlike in the municipal
						// branch.
						if (!uf.equals(direcaoPartidariaOuComite.getUe())) {
							alterouUe = true;
						}
						direcaoPartidariaOuComite.setUe(uf);
					} else {
						direcaoPartidariaOuComite.setUe(null);
					}
				}
			}
		} else {
			direcaoPartidariaOuComite.setUe(null);
		}
		return alterouUe;
	}


	/**
	 * @return the direcaoPartidariaOuComite
	 */
	public PessoaDiretorioPartidario getDirecaoPartidariaOuComite() {
		return direcaoPartidariaOuComite;
	}
}
