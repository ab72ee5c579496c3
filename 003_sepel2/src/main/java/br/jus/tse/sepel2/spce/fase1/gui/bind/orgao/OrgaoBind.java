package br.jus.tse.sepel2.spce.fase1.gui.bind.orgao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Copies the choices made on a PnlOrgao into one PessoaDiretorioPartidario, which is fixed at
 * construction and changed in place.
 */
public class OrgaoBind {

	private final PessoaDiretorioPartidario direcaoPartidariaOuComite;
	private final PnlOrgao pnlOrgao;

	public OrgaoBind(PnlOrgao pnlOrgao, PessoaDiretorioPartidario direcaoPartidariaOuComite) {
		super();
		this.pnlOrgao = pnlOrgao;
		this.direcaoPartidariaOuComite = direcaoPartidariaOuComite;
	}

	/**
	 * CNPJ text and person type are always written. Name and órgão are written only when the combo
	 * holds an Orgao, so an empty selection keeps the previous values.
	 */
	public void bindDirecaoPartidariaOuComite(TipoPessoaEnum partidoOuComite) throws NumberFormatException {
		direcaoPartidariaOuComite.setNumeroCnpj(pnlOrgao.getTxtNumeroCnpj().getText());
		direcaoPartidariaOuComite.setTipoPessoa(partidoOuComite);

		final Object objOrgao = pnlOrgao.getCbxOrgao().getSelectedItem();
		if (objOrgao instanceof Orgao) {
			final Orgao orgao = (Orgao) objOrgao;
			direcaoPartidariaOuComite.setNome(orgao.getDescricao());
			direcaoPartidariaOuComite.setOrgao(orgao);
		}
	}

	/**
	 * Seta o partido
	 * 
	 * @return true caso o partido tenha mudado
	 */
	public boolean bindPartidoOrgao() {
		boolean alterouPartido = false;
		final Object obj = pnlOrgao.getCbxPartido().getSelectedItem();
		if (obj instanceof Partido) {
			final Partido partido = (Partido) obj;

			// A first assignment, with no previous party, is not reported as a change. Only
			// replacing a different party returns true.
			if (direcaoPartidariaOuComite.getPartido() != null
					&& !direcaoPartidariaOuComite.getPartido().equals(partido)) {
				alterouPartido = true;
			}
			direcaoPartidariaOuComite.setPartido(partido);
		}
		return alterouPartido;
	}

	/**
	 * Seta a UE do órgão
	 * 
	 * @return true caso a UE tenha mudado
	 */
	public boolean bindUeOrgao() {
		boolean alterouUe = false;
		// The UF combo decides first: without a Ue there, the UE is cleared whatever órgão is
		// chosen. With a UF but no Orgao selected, the UE is left untouched and false is returned.
		if (pnlOrgao.getCbxUf().getSelectedItem() instanceof Ue) {
			final Object objOrgao = pnlOrgao.getCbxOrgao().getSelectedItem();
			if (objOrgao instanceof Orgao) {
				final Orgao orgao = (Orgao) objOrgao;
				// se o órgão for municipal ou zonal então pegamos o municipio
				if (orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)
						|| orgao.getAbrangencia().equals(AbrangenciaCargoOrgao.ZONAL)) {
					final Object objMunic = pnlOrgao.getCbxMunicipio().getSelectedItem();
					if (objMunic instanceof Ue) {
						final Ue municipio = (Ue) objMunic;
						// verificamos se mudou a Uf ou o municipio
						if (direcaoPartidariaOuComite.getUe() != null) {
							final Object objUf = pnlOrgao.getCbxUf().getSelectedItem();
							if (objUf instanceof Ue) {
								final Ue uf = (Ue) objUf;
								if (!uf.equals(direcaoPartidariaOuComite.getUe().getUeSuperior())) {
									alterouUe = true;
								}
							}
							if (!direcaoPartidariaOuComite.getUe().equals(municipio)) {
								alterouUe = true;
							}
						}
						// setamos o municipio escolhido 
						direcaoPartidariaOuComite.setUe(municipio);
					} else {
						// When no municipality is chosen, the UE is cleared and no change is
						// reported.
						direcaoPartidariaOuComite.setUe(null);
					}
				} else {// senão pegamos o estado
					final Object objUf = pnlOrgao.getCbxUf().getSelectedItem();
					if (objUf instanceof Ue) {
						final Ue uf = (Ue) objUf;
						// verificamos se mudou a Uf
						if (!uf.equals(direcaoPartidariaOuComite.getUe())) {
							alterouUe = true;
						}
						// setamos a UF escolhida 
						direcaoPartidariaOuComite.setUe(uf);
					} else {
						direcaoPartidariaOuComite.setUe(null);
					}
				}
			}
		} else {// se a UF for diferente de ue então a ue deve ser nula..
			direcaoPartidariaOuComite.setUe(null);
		}

		return alterouUe;
	}

	public PessoaDiretorioPartidario getDirecaoPartidariaOuComite() {
		return direcaoPartidariaOuComite;
	}

}
