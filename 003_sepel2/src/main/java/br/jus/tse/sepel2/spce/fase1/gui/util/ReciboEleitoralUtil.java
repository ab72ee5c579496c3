package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Splits a receipt number with its dots removed into positions 0-13 (prefix), 14-19 (suffix) and
 * 20 (origin). For example, 14 prefix characters followed by "0001231" give suffix "000123" and
 * origin "1".
 */
public final class ReciboEleitoralUtil {

	private static final int TAMANHO_NUMERO_RECIBO = 21;

	/**
	 * O número do recibo eleitoral, sem pontos, tem 21 caracteres: um prefixo
	 * com 14, um sufixo com 6 e a origem com 1. <br>
	 * Este método recupera o prefixo do Recibo Eleitoral.
	 * 
	 * @param nrReciboEleitoral
	 *            número do recibo eleitoral.
	 * @return prefixo do número do recibo eleitoral
	 */
	public static String getPrefixo(String nrReciboEleitoral) {
		if (nrReciboEleitoral != null) {
			nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
			// Any other length after the dots are removed, including empty, returns null instead
			// of throwing.
			if (nrReciboEleitoral != null && nrReciboEleitoral.length() == TAMANHO_NUMERO_RECIBO) {
				return nrReciboEleitoral.substring(0, 14);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * O número do recibo eleitoral, sem pontos, tem 21 caracteres: um prefixo
	 * com 14, um sufixo com 6 e a origem com 1. <br>
	 * Este método recupera o sufixo do Recibo Eleitoral.
	 * 
	 * @param nrReciboEleitoral
	 *            número do recibo eleitoral.
	 * @return sufixo do número do recibo eleitoral
	 */
	public static String getSufixo(String nrReciboEleitoral) {
		if (nrReciboEleitoral != null) {
			nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
			if (nrReciboEleitoral != null && nrReciboEleitoral.length() == TAMANHO_NUMERO_RECIBO) {
				return nrReciboEleitoral.substring(14, 20);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * O número do recibo eleitoral, sem pontos, tem 21 caracteres: um prefixo
	 * com 14, um sufixo com 6 e a origem com 1.<br>
	 * Este método recupera a origem do recibo eleitoral.
	 * 
	 * @param nrReciboEleitoral
	 *            número do recibo eleitoral.
	 * @return origem do número do recibo eleitoral
	 */
	public static String getOrigem(String nrReciboEleitoral) {
		if (nrReciboEleitoral != null) {
			nrReciboEleitoral = StringUtils.retirarCaracteres(nrReciboEleitoral, ".".toCharArray());
			if (nrReciboEleitoral != null && nrReciboEleitoral.length() == TAMANHO_NUMERO_RECIBO) {
				return nrReciboEleitoral.substring(20, TAMANHO_NUMERO_RECIBO);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns null when no prefix is selected or the suffix is empty. A suffix is left-padded to
	 * 6, so "45" becomes "000045". The origin is appended as typed, with no length check.
	 */
	public static String getNumeroReciboEleitoral(JComboBox cbx, JTextField txt, JTextField txtOrigem) {
		String recibo = null;
		if (cbx.getSelectedItem() != null) {
			if (!txt.getText().isEmpty()) {
				String prefixo = (String) cbx.getSelectedItem();
				String sufixo = txt.getText();
				String origem = txtOrigem.getText();
				if(!sufixo.isEmpty()){
					sufixo = StringUtils.completarAEsquerdaComZeros(sufixo, 6);
				}
				recibo = prefixo + sufixo + origem;
			}
		}
		return recibo;
	}

}
