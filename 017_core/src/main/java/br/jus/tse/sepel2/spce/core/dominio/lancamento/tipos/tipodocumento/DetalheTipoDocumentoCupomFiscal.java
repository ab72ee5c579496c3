/*
 * Document detail for type code 3 that holds the ECF, COO and CCF numbers of a fiscal coupon. The
 * COO is the number this detail stands for. Its length limit also serves as the generic
 * document-number length, and toString returns only the COO.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class DetalheTipoDocumentoCupomFiscal extends AbstractDetalheTipoDocumento {
	private static final long serialVersionUID = 4217011505483129752L;

	private String numeroECF;
	private String numeroCOO;
	private String numeroCCF;
	private final int tamanhoNumeroCOO;

	public DetalheTipoDocumentoCupomFiscal() {
		super();
		setTipoDocumento(new TipoDocumento("3"));
		this.tipoCampo = TipoCampoEnum.STRING;
		tamanhoNumeroCOO = TAMANHO_PADRAO;
		// Both limits end up as 23, so getTamanhoNumeroDocumento and getTamanhoNumeroCOO always
		// agree.
		tamanhoNumeroDocumento = tamanhoNumeroCOO;
	}

	public String getNumeroECF() {
		return numeroECF;
	}

	public void setNumeroECF(String numeroECF) {
		this.numeroECF = numeroECF;
	}

	public String getNumeroCOO() {
		return numeroCOO;
	}

	public void setNumeroCOO(String numeroCOO) {
		this.numeroCOO = numeroCOO;
	}

	public String getNumeroCCF() {
		return numeroCCF;
	}

	public void setNumeroCCF(String numeroCCF) {
		this.numeroCCF = numeroCCF;
	}

	@Override
	public String toString() {
		// ECF and CCF are left out of the text, and a null COO yields an empty string instead of
		// null.
		StringBuilder toString = new StringBuilder(numeroCOO != null ? numeroCOO : "");
		return toString.toString();
	}

	public int getTamanhoNumeroCOO() {
		return tamanhoNumeroCOO;
	}

}
