/*
 * Listens for selection changes on one combo and maps a recognised funding-source label to a
 * TipoFonteOrigemEnum. It then asks PopularComboEspecieRecursoAction to repopulate a second combo
 * for the DRD and person type fixed at construction.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.fonterecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.PopularComboEspecieRecursoAction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboFonteRecursoItemChangeAction implements ItemListener {

    private JComboBox cbxFonteRecursoDaDespesa; //combo que deve receber a lista de especies de receitas conforme a fonte de origem
    private JComboBox cbxFonteRecursoDaDirecao; //combo cuja acao sobre a mesma ira gerar a nova lista de especies de recursos
    private DRD drd;
    private TipoFonteOrigemEnum fonteOrigemEnum;
    private TipoPessoaEnum tipoPessoaEnum;

    /**
     * The second combo is the one that is listened to and read; the first only receives the
     * repopulated list.
     */
    public ComboFonteRecursoItemChangeAction(JComboBox cbxFonteRecursoDaDespesa, JComboBox cbxFonteRecurso1, DRD drd, TipoPessoaEnum tipoPessoaEnum) {
        this.cbxFonteRecursoDaDespesa = cbxFonteRecursoDaDespesa;
        this.cbxFonteRecursoDaDirecao = cbxFonteRecurso1;
        this.drd = drd;
        this.tipoPessoaEnum = tipoPessoaEnum;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The selection is read from the combo rather than from the event, and the cast requires
        // the combo's items to be Strings.
        String item = (String) cbxFonteRecursoDaDirecao.getSelectedItem();

        // Labels are compared exactly. Any other label leaves the target combo and fonteOrigemEnum
        // unchanged, so the last recognised origin stays stored.
        if (item.equals("Fundo partidário")) {
            fonteOrigemEnum = TipoFonteOrigemEnum.FUNDO_PARTIDARIO;
            PopularComboEspecieRecursoAction.getInstance().populate(cbxFonteRecursoDaDespesa, drd, fonteOrigemEnum, tipoPessoaEnum);
        } else if (item.equals("Outros recursos")) {
            fonteOrigemEnum = TipoFonteOrigemEnum.OUTROS_RECURSOS;
            PopularComboEspecieRecursoAction.getInstance().populate(cbxFonteRecursoDaDespesa, drd, fonteOrigemEnum, tipoPessoaEnum);

        }

    }
}
