/*
 * Refills the candidate municipality combo whenever the candidate's electoral-unit combo reports
 * an item change. Municipalities for the selected Ue are fetched from the application service in
 * the session and passed to a PopulaComboMunicipios built over both combos.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboMunicipios;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PopularMunicipiosCandidatoItemChange implements ItemListener {

    private TelaQualificacaoCandidato telaQualificacao;

    public PopularMunicipiosCandidatoItemChange(TelaQualificacaoCandidato telaQualificacao) {
        this.telaQualificacao = telaQualificacao;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {

        PopulaComboMunicipios populaComboMunicipios = new PopulaComboMunicipios(telaQualificacao.getCbxUeCandidato(), telaQualificacao
                .getCbxMunicipioCandidato());

        Ue ue;

        Object obj = telaQualificacao.getCbxUeCandidato().getSelectedItem();
        // A null selection or any item that is not a Ue skips the refill, and the municipality
        // combo keeps its current contents.
        if (obj instanceof Ue) {
            ue = (Ue) obj;
            populaComboMunicipios.itemStateChanged(PrestadorSession.getAplicacaoEntregaPrestacao().recuperarMunicipios(ue));
        }
    }

}
