/*
 * Serializable item holding cd, dsc and vr. The configure method fills cd and dsc from an
 * "@"-separated string.
 */
package br.jus.tse.sepel2.spce.demonstrativo.extrato.dto;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public final class ExtratoPrestacaoContaDTO implements Serializable {
	private static final long serialVersionUID = 1066013844725829401L;
	
	private String cd;
	private String dsc;
	private BigDecimal vr;

	public String getCd() {
		return cd;
	}
	public void setCd(String cd) {
		this.cd = cd;
	}
	
	public String getDsc() {
		return dsc;
	}
	public void setDsc(String dsc) {
		this.dsc = dsc;
	}
	
	public BigDecimal getVr() {
		return vr;
	}
	public void setVr(BigDecimal vr) {
		this.vr = vr;
	}

	public void configure(String valor) {
		if (StringUtils.isNotEmpty(valor) && valor.length() > 3 && valor.contains("@")){
			// Limit -1 keeps a trailing empty part, so "123@" yields dsc "" rather than failing at
			// valores[1]. "0101@Receitas" yields cd "0101" and dsc "Receitas".
			String[] valores = valor.split("@", -1);
			setCd(valores[0]);
			setDsc(valores[1]);
		}
	}

	
	
}
