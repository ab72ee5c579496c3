/*
 * Refills the municipality combo whenever the UE combo selection changes. The source of the list
 * depends on the election type in spce.tipo.eleicao: for ORDINARIA it is the municipalities of the
 * chosen UE, and for SUPLEMENTAR it is the single UE configured in spce.sgUe.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboMunicipios;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicaoReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoEleicaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class PopularMunicipiosCandidatoItemChange implements ItemListener {

    private final TelaQualificacaoCandidato telaQualificacao;

    public PopularMunicipiosCandidatoItemChange(TelaQualificacaoCandidato telaQualificacao) {
        this.telaQualificacao = telaQualificacao;

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A new helper is built for each event and links the UE combo to the municipality combo.
        PopulaComboMunicipios populaComboMunicipios
                = new PopulaComboMunicipios(telaQualificacao.getCbxUeCandidato(),
                        telaQualificacao.getCbxMunicipioCandidato());

        Object obj = telaQualificacao.getCbxUeCandidato().getSelectedItem();

        // A null selection or a non-Ue item leaves the municipality combo unchanged.
        // e.getStateChange() is never checked, so both the deselect and the select event of one
        // change reach this point.
        if (obj instanceof Ue) {
            // Matches the configured type against the enum's toString. A type that is neither
            // ORDINARIA nor SUPLEMENTAR fills nothing.
            if (TipoEleicaoEnum.ORDINARIA.toString().equals(ConfiguradorEleicaoReader.getString("spce.tipo.eleicao"))) {
                populaComboMunicipios.itemStateChanged(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarMunicipios((Ue) obj));
            } else if (TipoEleicaoEnum.SUPLEMENTAR.toString().equals(ConfiguradorEleicaoReader.getString("spce.tipo.eleicao"))) {
                // In the SUPLEMENTAR case the selected UE is ignored. The list holds exactly one
                // UE, looked up by the spce.sgUe code.
                List<Ue> ueList = new ArrayList<Ue>();
                ueList.add(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarUE(ConfiguradorEleicaoReader.getString("spce.sgUe")));
                populaComboMunicipios.itemStateChanged(ueList);
            }

        }

    }
}
