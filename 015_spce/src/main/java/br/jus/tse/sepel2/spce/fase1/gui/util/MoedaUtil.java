/*
 * Rejects formatted-field text longer than 14 characters: the field is cleared and refocused, then
 * an Exception quoting the rejected text is thrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import javax.swing.JFormattedTextField;

/**
 * Util para textfields formatados.
 */
public final class MoedaUtil {

	public static void isTamanhoSatisfatorio(JFormattedTextField txtValor) throws Exception {

		String valor = txtValor.getText();
		if (valor.length() > 14) {
			txtValor.setText(null);
			txtValor.grabFocus();
			throw new Exception("O valor [" + valor + " ] Ã© maior que o esperado.\nFormato esperado: ##.###.###,##");
		}

	}

}
