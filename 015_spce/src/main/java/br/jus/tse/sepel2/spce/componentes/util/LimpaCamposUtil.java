package br.jus.tse.sepel2.spce.componentes.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.text.JTextComponent;

/**
 * Limpa os campos de entrada de uma tela ou painel.
 */
public final class LimpaCamposUtil {

	private LimpaCamposUtil() {
	}

	/**
	 * Limpa os campos de todos os contêineres informados.
	 *
	 * @param conteineres telas ou painéis
	 */
	public static void limpar(final Container... conteineres) {
		for (final Container conteiner : conteineres) {
			if (conteiner != null) {
				limpaCampos(conteiner);
			}
		}
	}

	/**
	 * Limpa, recursivamente, os campos da tela ou painel: apaga os textos, volta os
	 * combos para o primeiro item e desmarca as caixas de seleção.
	 *
	 * @param tela tela ou painel; outros objetos são ignorados
	 */
	public static void limpaCampos(final Object tela) {
		if (tela instanceof Container) {
			limparConteiner((Container) tela);
		}
	}

	private static void limparConteiner(final Container conteiner) {
		final Container raiz = conteiner instanceof JInternalFrame ? ((JInternalFrame) conteiner).getContentPane()
				: conteiner;
		for (final Component componente : raiz.getComponents()) {
			if (componente instanceof JFormattedTextField) {
				final JFormattedTextField campo = (JFormattedTextField) componente;
				if (campo.getFormatter() != null) {
					campo.setValue(null);
				}
				campo.setText("");
			} else if (componente instanceof JTextComponent) {
				((JTextComponent) componente).setText("");
			} else if (componente instanceof JComboBox) {
				final JComboBox<?> combo = (JComboBox<?>) componente;
				if (combo.getItemCount() > 0) {
					combo.setSelectedIndex(0);
				}
			} else if (componente instanceof JCheckBox) {
				((JCheckBox) componente).setSelected(false);
			} else if (componente instanceof Container) {
				limparConteiner((Container) componente);
			}
		}
	}
}
