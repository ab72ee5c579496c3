/*
 * Copies a PessoaDiretorioPartidario into a PnlOrgao. The organ, CNPJ and party are set first.
 * Then bindUe picks the UF and município combos from the organ's abrangência. The private
 * constructor keeps this a static-only helper.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Responsável por realizar bind do componente
 * <code>PnlOrgao</code>.
 */
public final class  PnlOrgaoBind {

    /**
     * Realiza o bind do objeto {@link PessoaDiretorioPartidario}
     * no componente {@link PnlOrgao}.
     *
     * @param pnlOrgao componente a ser populado
     * @param comiteOrDiretorio comite ou diretorio partidario para montar bind
     */
    public static void bind(PnlOrgao pnlOrgao, PessoaDiretorioPartidario comiteOrDiretorio) {
        
        pnlOrgao.getCbxOrgao().setSelectedItem(comiteOrDiretorio.getOrgao());
        pnlOrgao.getTxtNumeroCnpj().setText(comiteOrDiretorio.getNumeroCnpj());
        // The CNPJ field is shown only for a non-null, non-empty number; otherwise it is hidden
        // even though its text was set just above.
        pnlOrgao.visibleCNPJ(comiteOrDiretorio.getNumeroCnpj() != null && !comiteOrDiretorio.getNumeroCnpj().isEmpty());
        pnlOrgao.getCbxPartido().setSelectedItem(comiteOrDiretorio.getPartido());

        // The UE is bound on its own because which combo receives it depends on the abrangência of
        // the organ.
        bindUe(pnlOrgao, comiteOrDiretorio);      
    }

    private static  void bindUe(PnlOrgao pnlOrgao, PessoaDiretorioPartidario comiteOrDiretorio) {

        // When the object, its organ or the organ's abrangência is null, neither the UF nor the
        // município combo is touched.
        if (comiteOrDiretorio != null && comiteOrDiretorio.getOrgao() != null
                && comiteOrDiretorio.getOrgao().getAbrangencia() != null) {

            // For a municipal organ the UE is a município. Its superior UE fills the UF combo and
            // the UE itself fills the município combo. A null UE leaves both as they were.
            if (comiteOrDiretorio.getOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.MUNICIPAL)) {

                if (comiteOrDiretorio.getUe() != null) {

                    Ue ue = comiteOrDiretorio.getUe();

                    pnlOrgao.getCbxUf().setSelectedItem(ue.getUeSuperior());
                    pnlOrgao.getCbxMunicipio().setSelectedItem(ue);
                }

            } else {

                // For any other abrangência the UE goes to the UF combo. A null UE is still passed
                // to the combo, unlike the municipal branch.
                Ue uf = null;

                if (comiteOrDiretorio.getUe() != null) {

                    uf = comiteOrDiretorio.getUe();
                }

                pnlOrgao.getCbxUf().setSelectedItem(uf);
            }
        }
    }

    /**
     * Construtor padrao.
     */
    private PnlOrgaoBind() {
    }
}
