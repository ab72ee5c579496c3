/*
 * Maps an electoral unit to the unit its data is grouped under. That is its superior unit when it
 * has one and its code is longer than two characters. Failing that, it is a new "BR"/"Brasil" unit
 * under national scope, or else the unit itself.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

public class UeHelper {

    private UeHelper() {
        // NOP
    }

    public static Ue tratarUeSuperiorOrBR(Ue ue) {
        if (ue == null) {
            throw new Sepel2RuntimeException("O parâmetro Ue é obrigatório!");
        }
        // A two-character code, e.g. "DF", never moves up even when a superior is set; it falls
        // through to the scope check.
        if (ue.getUeSuperior() != null && ue.getCodigo().length() > 2) {
            // Usa a UE superior.
            return ue.getUeSuperior();
        } else if (ConfiguradorEleicao.isAbrangenciaEleicaoNacional()) {
            // Deverá ser BR, só se a abrangência for nacional.
            Ue ueBr = new Ue();
            // The BR unit is built fresh on each call, with only code and description set.
            ueBr.setCodigo("BR");
            ueBr.setDescricao("Brasil");
            return ueBr;
        } else {
            return ue;
        }
    }
}
