/*
 * Provides a right-aligned Swing text field for values with six decimal places, filtered by a
 * currency limiter document. Both setText overloads clear the field under another document,
 * install a new limiter and write a formatted value. getBigDecimal converts the stored text back
 * into a number. Focus loss keeps the typed text, so reads see the raw input.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.textos;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.LimitadorMoedaSeisCasasDecimais;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;

public class TxtValorSeisCasasDecimais extends JFormattedTextField {

	private static final long serialVersionUID = -8051361716046842865L;

	public TxtValorSeisCasasDecimais() {
		super();
		modificaAparencia();
	}

	private void modificaAparencia() {
		this.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		this.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		this.setDocument(new LimitadorMoedaSeisCasasDecimais(false));
		// PERSIST leaves the text untouched when focus leaves, neither committing nor reverting
		// it.
		this.setFocusLostBehavior(JFormattedTextField.PERSIST);	
		this.setFont(new Font("SansSerif",0,11));
	}

	/**
	 * Clearing happens under a separate document, and a fresh limiter is installed before writing,
	 * so the formatted value lands in an empty limiter. A null valor makes DecimalFormat throw
	 * IllegalArgumentException.
	 */
	public void setText(BigDecimal valor) {
		this.setDocument(new FormataTextoString("A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
		super.setText("");
		this.setDocument(new LimitadorMoedaSeisCasasDecimais(false));
		super.setText(StringUtils.retirarMascaraDeNumero(getApplicationDecimalFormat().format(valor)));
	}
	
	public void setText(BigDecimal valor, Integer casasDecimais) {
		this.setDocument(new FormataTextoString("A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
		super.setText("");
		this.setDocument(new LimitadorMoedaSeisCasasDecimais(false));
		super.setText(StringUtils.retirarMascaraDeNumero(getApplicationDecimalFormat().format(valor)));
	}

	private static DecimalFormat getApplicationDecimalFormat() {

		Locale brasil = new Locale("pt", "BR");
		// The pattern has four fraction zeros, but the minimum of six set below also raises the
		// maximum. For example, 1.5 formats as "1,500000", and extra digits round half-even.
		DecimalFormat decimalFormat = new DecimalFormat("##,###,##0.0000",
				new DecimalFormatSymbols(brasil));
		decimalFormat.setParseBigDecimal(true);
		decimalFormat
				.setDecimalSeparatorAlwaysShown(true);
		decimalFormat.setMinimumFractionDigits(6);
		return decimalFormat;
	}
	
	public BigDecimal getBigDecimal() {
		// Empty text yields null rather than zero. Any other text is parsed by NumeroUtil.
		if (super.getText().isEmpty()) {
			return null;
		} else {
			return NumeroUtil.getBigDecimal(super.getText());
		}
	}

}
