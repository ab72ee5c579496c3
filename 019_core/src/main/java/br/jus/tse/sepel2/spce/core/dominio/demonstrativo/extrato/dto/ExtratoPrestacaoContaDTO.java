/*
 * Holds one line of an account-statement extract: a code, a description and a decimal amount. The
 * code and description can be filled separately or together from one "code@description" string via
 * configure, which leaves the amount untouched.
 */
package br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public final class ExtratoPrestacaoContaDTO implements Serializable {

	private static final long	serialVersionUID	= 1066013844725829401L;

	private String cd;

	private String dsc;

	private BigDecimal vr;

	/**
	 * @return the cd
	 */
	public String getCd() {
		return cd;
	}

	/**
	 * @param cd
	 *            the cd to set
	 */
	public void setCd(final String cd) {
		this.cd = cd;
	}

	/**
	 * @return the dsc
	 */
	public String getDsc() {
		return dsc;
	}

	/**
	 * @param dsc
	 *            the dsc to set
	 */
	public void setDsc(final String dsc) {
		this.dsc = dsc;
	}

	public BigDecimal getVr() {
		return vr;
	}

	public void setVr(final BigDecimal vr) {
		this.vr = vr;
	}

	public void configure(final String valor) {
		if (StringUtils.isNotEmpty(valor) && valor.length() > 3
				&& valor.contains("@")) {
			// The -1 limit keeps trailing empty parts, so "ABCD@" still gives two elements and
			// index 1 exists; for "1.1@Receitas" this sets cd "1.1" and dsc "Receitas", and text
			// after a second "@" is ignored.
			final String[] valores = valor.split("@", -1);
			setCd(valores[0]);
			setDsc(valores[1]);
		}
	}
}
