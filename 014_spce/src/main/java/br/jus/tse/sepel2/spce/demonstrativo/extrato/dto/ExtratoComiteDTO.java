package br.jus.tse.sepel2.spce.demonstrativo.extrato.dto;

import java.io.Serializable;

/**
 * Comitê financeiro listado no extrato da prestação de contas da direção partidária:
 * código do órgão ({@code cd}), nome ({@code nm}) e CNPJ ({@code cnpj}).
 * <p>
 * Os nomes curtos dos campos são os do JSON gravado no extrato.
 * </p>
 */
public final class ExtratoComiteDTO implements Serializable {

	private static final long serialVersionUID = -3937260785720532818L;

	private String cd;
	private String nm;
	private String cnpj;

	public ExtratoComiteDTO() {
		super();
	}

	/**
	 * @param cd código do órgão do comitê
	 * @param nm nome (descrição do órgão) do comitê
	 * @param cnpj CNPJ do comitê
	 */
	public ExtratoComiteDTO(String cd, String nm, String cnpj) {
		this.cd = cd;
		this.nm = nm;
		this.cnpj = cnpj;
	}

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
}
