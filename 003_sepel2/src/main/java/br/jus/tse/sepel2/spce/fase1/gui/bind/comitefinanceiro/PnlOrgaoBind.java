/*
 * Copies a party directorate's or committee's data into a PnlOrgao form panel. bind selects the
 * organ, CNPJ and party, then hands off to bindUe, which fills the UF and municipality combos
 * according to the organ's scope.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

public final class PnlOrgaoBind {

    public static void bind(PnlOrgao pnlOrgao, PessoaDiretorioPartidario comiteOrDiretorio) {

        pnlOrgao.getCbxOrgao().setSelectedItem(comiteOrDiretorio.getOrgao());

        pnlOrgao.getTxtNumeroCnpj().setText(comiteOrDiretorio.getNumeroCnpj());
        // The CNPJ text is always written, even when the field is then hidden because the number
        // is null or empty.
        pnlOrgao.visibleCNPJ(comiteOrDiretorio.getNumeroCnpj() != null && !comiteOrDiretorio.getNumeroCnpj().isEmpty());
        // Adiciona Partido
        pnlOrgao.getCbxPartido().setSelectedItem(comiteOrDiretorio.getPartido());
        // Adiciona UF
        bindUe(pnlOrgao, comiteOrDiretorio);
    }

    private static void bindUe(PnlOrgao pnlOrgao, PessoaDiretorioPartidario comiteOrDiretorio) {
        // Nothing is selected unless the entity, its organ and the organ's scope are all present;
        // otherwise the UF and municipality combos keep their current selection.
        if (
                comiteOrDiretorio != null
                && comiteOrDiretorio.getOrgao() != null
                && comiteOrDiretorio.getOrgao().getAbrangencia() != null
        ) {
            // Municipal and zonal organs point at a municipality Ue, so its parent Ue goes into
            // the UF combo and the Ue itself into the municipality combo; every other scope treats
            // the Ue as the UF.
            if (
                    comiteOrDiretorio.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)
                    || comiteOrDiretorio.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.ZONAL)
            ) {
                // Preenche as combos de Unidade Federativa e Municipio
                if (comiteOrDiretorio.getUe() != null) {
                    Ue ue = comiteOrDiretorio.getUe();
                    // Define a combo de UF
                    pnlOrgao.getCbxUf().setSelectedItem(ue.getUeSuperior());
                    // Define a combo de Municipio
                    pnlOrgao.getCbxMunicipio().setSelectedItem(ue);
                }
            } else {
                // In this branch a missing Ue still selects null in the UF combo, while the
                // municipal branch leaves both combos untouched when the Ue is null.
                Ue uf = null;
                if (comiteOrDiretorio.getUe() != null) {
                    uf = comiteOrDiretorio.getUe();
                }
                // Define a combo de UF
                pnlOrgao.getCbxUf().setSelectedItem(uf);
            }
        }

    }

    private PnlOrgaoBind() {
        super();
    }
}
