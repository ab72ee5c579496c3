/*
 * Holds an organ's code, name and type, plus string constants for the type letters and for known
 * organ codes that callers compare against these fields.
 */
package br.jus.tse.sepel2.ele2012.prestadorconta.pojo;

/**
 * POJO de órgãos partidários disponíveis.
 * 
 */
public class Orgao {

	/**
	 * This is an Integer, while the CD_* constants are Strings, so matching them needs a
	 * conversion such as String.valueOf(codigoOrgao).
	 */
	private Integer codigoOrgao;

	private String nomeOrgao;

	/**
	 * Meant to hold one of the TP_ORGAO_* letters, compared as a String.
	 */
	private String tpOrgao;

	/** Tipo TSE candidato. */
	public static final String TP_ORGAO_CANDIDATO = "C";
	/** Tipo TSE Direção partidária. */
	public static final String TP_ORGAO_DIRECAO = "D";
	/** Tipo TSE Comitê financeiro. */
	public static final String TP_ORGAO_COMITE_FINANCEIRO = "F";

	/** Código direção nacional. */
	public static final String CD_DIRECAO_NACIONAL = "2";
	/** Código direção estadual/distrital. */
	public static final String CD_DIRECAO_ESTADUAL_DISTRITAL = "3";

	/** Código Comitê financeiro único. */
	public static final String CD_COMITE_FINANCEIRO_UNICO = "5";

	/** Código Comitê financeiro nacional presidente da República. */
	public static final String CD_COMITE_FINANCEIRO_NACIONAL_PRESIDENTE_REPUBLICA = "8";

	/**
	 * These are codes for the state or district finance committees, one for each office named in
	 * the constant.
	 */
	public static final String CD_COMITE_FINANCEIRO_DISTRITAL_ESTADUAL_PRESIDENTE_REPUBLICA = "9";
	public static final String CD_COMITE_FINANCEIRO_DISTRITAL_ESTADUAL_GOVERNADOR = "10";
	public static final String CD_COMITE_FINANCEIRO_DISTRITAL_ESTADUAL_SENADOR_REPUBLICA = "11";
	public static final String CD_COMITE_FINANCEIRO_DISTRITAL_ESTADUAL_DEP_FEDERAL = "12";
	public static final String CD_COMITE_FINANCEIRO_DISTRITAL_ESTADUAL_DEP_ESTADUAL = "13";
	public static final String CD_COMITE_FINANCEIRO_DISTRITAL_ESTADUAL_DEP_DISTRITAL = "14";

	public Integer getCodigoOrgao() {
		return codigoOrgao;
	}

	public void setCodigoOrgao(Integer codigoOrgao) {
		this.codigoOrgao = codigoOrgao;
	}

	public String getNomeOrgao() {
		return nomeOrgao;
	}

	public void setNomeOrgao(String nomeOrgao) {
		this.nomeOrgao = nomeOrgao;
	}

	public String getTpOrgao() {
		return tpOrgao;
	}

	public void setTpOrgao(String tpOrgao) {
		this.tpOrgao = tpOrgao;
	}

}
