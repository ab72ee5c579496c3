package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import javax.swing.text.JTextComponent;

/**
 * Utilitários de componentes de tela.
 */
public final class ComponenteUtil {

	private ComponenteUtil() {
	}

	/**
	 * Indica se o campo não foi preenchido: texto nulo, em branco ou só com os
	 * caracteres da máscara.
	 *
	 * @param campo campo de texto
	 * @return verdadeiro se o campo está vazio
	 */
	public static boolean isEmpty(final JTextComponent campo) {
		return campo == null || FormataTextoString.retiraMascara(campo.getText()).trim().isEmpty();
	}
}
