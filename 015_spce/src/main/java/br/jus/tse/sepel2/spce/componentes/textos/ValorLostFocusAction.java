/*
 * Focus listener for a formatted value field. When focus leaves with more than 14 characters of
 * text, it shows a dialog with the expected format, empties the field and pulls focus back to it.
 */
package br.jus.tse.sepel2.spce.componentes.textos;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

public class ValorLostFocusAction extends FocusAdapter {

    private JFormattedTextField txtValor;

    public ValorLostFocusAction(JFormattedTextField txtValor) {
        this.txtValor = txtValor;
    }

    @Override
    public void focusLost(FocusEvent evt) {
        // The check counts every displayed character, separators and commas included, not just
        // digits.
        if (txtValor.getText().length() > 14) {
            JOptionPane.showMessageDialog(null, "O valor \u00c3\u00a9 maior que o esperado.\nFormato esperado: ##.###.###,##");
            // The field is emptied before grabFocus, so the user returns to a blank field.
            txtValor.setText(null);
            txtValor.grabFocus();
        }
    }
}
