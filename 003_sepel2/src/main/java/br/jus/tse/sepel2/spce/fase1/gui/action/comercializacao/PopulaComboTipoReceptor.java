/*
 * Fills a combo box with a single entry, the description of TipoPessoaEnum.FISICA, through the
 * base PopulaCombo.populate.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.combo.action.PopulaCombo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class PopulaComboTipoReceptor extends PopulaCombo {

    public void populate(final JComboBox comboCargo) {
        final List<String> descricoes = new ArrayList<>();

        // Only this one type is offered, so index 0 is the only choice.
        descricoes.add(TipoPessoaEnum.FISICA.getDescricao());

        super.populate(descricoes, comboCargo);
    }
}
