/*
 * Resets the candidate qualification form to its empty state. It clears the form and its address
 * panel through LimpaCamposUtil. It then sets the yes/no options to "no", deselects every delivery
 * type, removes the mask from the candidate-number field and moves focus to the name field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.candidato;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaQualificacaoCandidato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class LimpaCamposQualificacaoCandidatoAction implements ActionListener {

    private TelaQualificacaoCandidato tela;

    public LimpaCamposQualificacaoCandidatoAction(TelaQualificacaoCandidato tela) {
        this.tela = tela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        LimpaCamposUtil.limpaCampos(tela);
        // The address panel is cleared with a separate call, in addition to the call on the whole
        // form.
        LimpaCamposUtil.limpaCampos(tela.getPnlEndereco());

        // The second-round and amended-filing options default back to "no" rather than being left
        // with no choice.
        tela.getPnlConcorreSegundoTurno().getNaoSimOptionConcorre2Turno().getRbNao().setSelected(true);
        tela.getPnlPrestacaoRetificadora().getNaoSimOptionRetificadora().getRbNao().setSelected(true);
        tela.getPnlTipoEntrega().getRb1Parcial().setSelected(false);
        tela.getPnlTipoEntrega().getRb2Parcial().setSelected(false);
        tela.getPnlTipoEntrega().getRbFinal().setSelected(false);

        // A MaskFormatter built with no mask replaces whatever mask the number field had. This
        // leaves the field without a pattern until a new formatter is installed.
        MaskFormatter mascara = new MaskFormatter();
        DefaultFormatterFactory factory = new DefaultFormatterFactory(mascara);
        tela.getTxtNumeroCandidato().setFormatterFactory(factory);
        // updateUI refreshes the field's look after the formatter change, and then the text is
        // cleared.
        tela.getTxtNumeroCandidato().updateUI();
        tela.getTxtNumeroCandidato().setText(null);

        tela.getTxtNomeCandidato().grabFocus();
    }
}
