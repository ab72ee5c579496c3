/*
 * Copies a stored party directorate or committee into the organ panel, the reverse of reading the
 * panel into the entity. `bind` fills the organ, CNPJ and party combos, then `bindUe` picks the UF
 * and municipality from the stored UE according to the organ's scope. It then sets which fields
 * are editable and moves focus to the CNPJ field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.orgao;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

public final class PnlOrgaoBind {

    public static void bind(PnlOrgao pnlOrgao, PessoaDiretorioPartidario diretorioPartidario) {

        pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
        pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());
        pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        bindUe(pnlOrgao, diretorioPartidario);

        // Fields are enabled only when the entity has no CNPJ yet, so a record that already has a
        // CNPJ opens with them locked.
        pnlOrgao.enableCampos(diretorioPartidario.getNumeroCnpj() == null);
        pnlOrgao.getTxtNumeroCnpj().grabFocus();

    }

    private static void bindUe(PnlOrgao pnlOrgao, PessoaDiretorioPartidario diretorioComite) {
        if (diretorioComite != null && diretorioComite.getOrgao() != null && diretorioComite.getOrgao().getAbrangencia() != null) {

            // For MUNICIPAL or ZONAL organs the stored UE is the municipality, and its
            // `getUeSuperior` is the UF. So the UF combo gets the parent and the municipality
            // combo gets the UE itself. A null UE skips the UF and passes null to the municipality
            // combo.
            if (diretorioComite.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)
                    || diretorioComite.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.ZONAL)) {
                Ue ue = null;
                if (diretorioComite.getUe() != null) {
                    ue = diretorioComite.getUe();
                }
                if (ue != null) {
                    pnlOrgao.getCbxUf().setSelectedItem(ue.getUeSuperior());
                }
                pnlOrgao.getCbxMunicipio().setSelectedItem(ue);

            } else {
                // For any other scope the stored UE is the UF itself, and null is passed through
                // unchanged.
                Ue uf = null;
                if (diretorioComite.getUe() != null) {
                    uf = diretorioComite.getUe();
                }
                pnlOrgao.getCbxUf().setSelectedItem(uf);
            }

        }
    }

    private PnlOrgaoBind() {
        // classe utilitária, não instanciável
    }
}
