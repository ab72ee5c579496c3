/*
 * Splits an electoral receipt number into a 12-character prefix and a 6-character suffix. It also
 * rebuilds a number from a prefix picked in a combo box and a suffix typed in a text field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Classe com métodos para manipulação e extração de partes de um recibo
 * eleitoral.
 *
 *
 */
public final class ReciboEleitoralUtil {

	public static String getPrefixo(String nrReciboEleitoral) {
		if (nrReciboEleitoral != null) {
			nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
			// The value is split only when it has 18 characters once dots are removed; e.g.
			// 123.456.789.012.000345 gives prefix 123456789012, and any other length gives null.
			if (nrReciboEleitoral != null && nrReciboEleitoral.length() == 18) {
				return nrReciboEleitoral.substring(0, 12);
			}
			return null;
		} else {
			return null;
		}
	}

	public static String getSufixo(String nrReciboEleitoral) {
		if (nrReciboEleitoral != null) {
			nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
			if (nrReciboEleitoral != null && nrReciboEleitoral.length() == 18) {
				return nrReciboEleitoral.substring(12);
			}
			return null;
		} else {
			return null;
		}
	}

	public static String getNumeroReciboEleitoral(JComboBox cbx, JTextField txt) {
		String recibo = null;
		// Returns null when nothing is selected or the field is empty; otherwise the suffix is
		// completed with zeros to six characters before being joined to the prefix.
		if (cbx.getSelectedItem() != null && !txt.getText().isEmpty()) {
			String prefixo = (String) cbx.getSelectedItem();
			String sufixo = txt.getText();
			if (!sufixo.isEmpty()) {
				sufixo = StringUtils.completarAEsquerdaComZeros(sufixo, 6);
			}
			recibo = prefixo + sufixo;
		}
		return recibo;
	}

}
