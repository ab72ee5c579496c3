/*
 * Rejects currency text longer than 13 characters, the length of ##.###.###,##, clearing and
 * refocusing the field before throwing.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import javax.swing.JFormattedTextField;

public final class MoedaUtil {

    public static void isTamanhoSatisfatorio(JFormattedTextField txtValor) throws Exception {
        if (txtValor.getText().length() > 13) {
            txtValor.setText(null);
            txtValor.grabFocus();
            throw new Exception("O valor é maior que o esperado.\nFormato esperado: ##.###.###,##");

        }
    }
}
