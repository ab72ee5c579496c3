/*
 * Reports whether a screen object has an empty visible text field or an unselected visible combo
 * box. It finds them by reflection over its getTxt* and getCbx* getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.lang.reflect.Method;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class ValidadorUtil {

	public static boolean isEmpty(Object tela) {
		boolean retorno = false;

		// Only methods declared on the object's own class are scanned; inherited getters are
		// missed.
		Method[] metodos = tela.getClass().getDeclaredMethods();

		for (Method metodoOrigem : metodos) {

			try {

				if (metodoOrigem.getName().startsWith("getTxt")) {

					// getMethod finds only public methods, so non-public getters throw here and
					// are skipped by the catch.
					Method metodoGetTxtAlgumaCoisa = tela.getClass().getMethod(
							"get" + metodoOrigem.getName().substring(3));

					JTextField txt = (JTextField) metodoGetTxtAlgumaCoisa
							.invoke(tela);

					if (txt.isVisible()) {

						// Strips the CPF/CNPJ mask first, so a field holding only mask characters
						// counts as empty.
						String text = StringUtils.retirarMascaraCpfCnpj(txt
								.getText());

						if (text.trim().isEmpty()) {
							// The loop does not stop, so focus ends on the last empty component
							// found.
							retorno = true;
							txt.grabFocus();
						}
					}

				} else if (metodoOrigem.getName().startsWith("getCbx")) {

					Method metodoGetCbxAlgumaCoisa = tela.getClass().getMethod(
							"get" + metodoOrigem.getName().substring(3));

					JComboBox cbx = (JComboBox) metodoGetCbxAlgumaCoisa
							.invoke(tela);

					if (cbx.isVisible()) {

						// Index 0 is taken as no selection; an empty combo returns -1 and is not
						// flagged.
						if (cbx.getSelectedIndex() == 0) {
							retorno = true;
							cbx.grabFocus();
						}
					}
				}
				
			} catch (Throwable e) {
				// metodos que nao podem ser invocados ou nao retornam o componente esperado sao ignorados
			}
		}

		return retorno;
	}

}
