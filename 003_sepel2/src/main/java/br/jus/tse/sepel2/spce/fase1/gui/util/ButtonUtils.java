package br.jus.tse.sepel2.spce.fase1.gui.util;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Utilitários de botões.
 */
public final class ButtonUtils {

	private ButtonUtils() {
	}

	/**
	 * Faz a tecla ENTER acionar o botão quando ele tem o foco, como a barra de
	 * espaço.
	 *
	 * @param botao botão a configurar
	 */
	public static void configurarENTER(final AbstractButton botao) {
		final InputMap inputMap = botao.getInputMap(JComponent.WHEN_FOCUSED);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "pressed");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "released");
	}
}
