/*
 * Resets the representatives form to a blank, new-record state. It clears the form and its address
 * panel, unbinds the member, hides the optional sections, re-enables the identity fields, and puts
 * the cursor in the CPF field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.representante;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {

    private final TelaRepresentantes tela;

    public LimpaCamposAction(TelaRepresentantes tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The OAB field's formatter factory is removed before the generic clear runs over the
        // form.
        tela.getTxtNumeroOAB().setFormatterFactory(null);
        LimpaCamposUtil.limpaCampos(tela);
        LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());
        // A null member makes the next save an insert rather than an update.
        tela.setAdmFinanceiro(null);

        tela.enabledCnpjPresidente(false);
        tela.enabledOutraFuncao(false);

        // CPF, name and voter-title are re-enabled explicitly, because the generic clear does not
        // restore their enabled state.
        tela.getTxtNumeroCpf().setEnabled(true);
        tela.getTxtNome().setEnabled(true);
        tela.getTxtNumeroTituloEleitor().setEnabled(true);

        tela.getTxtNumeroCpf().grabFocus();
    }
}
