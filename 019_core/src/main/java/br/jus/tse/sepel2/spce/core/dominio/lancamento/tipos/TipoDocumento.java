/*
 * A ComboBean for document types with seven code constants. Each predicate tests for one exact
 * code, and there is a shared instance for the "other" code. toString shows the description, not
 * the code.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class TipoDocumento extends ComboBean {

	private static final long serialVersionUID = -3025539730468221220L;

	/**
	 * The codes are "1" to "6" and "9"; each predicate uses constant.equals, so a null code
	 * returns false.
	 */
	public static final String NOTA_FISCAL 				= "1";
	public static final String NOTA_FISCAL_ELETRONICA 	= "2";
	public static final String CUPOM_FISCAL				= "3";
	public static final String RECIBO				 	= "4";
	public static final String AGUA_ENERCIA				= "5";
	public static final String RPA						= "6";
	public static final String OUTRO					= "9";

	/**
	 * A single shared instance holding only code "9". Calling its inherited setters changes it for
	 * every holder.
	 */
	public static final TipoDocumento TIPO_DOCUMENTO_OUTRO = new TipoDocumento(OUTRO);

	public TipoDocumento() {
		super();
	}

	public TipoDocumento(final String codigo) {
		super();
		this.setCodigo(codigo);
	}

	public boolean isNotaFiscal() {
		return NOTA_FISCAL.equals(this.getCodigo());
	}

	public boolean isRPA() {
		return RPA.equals(this.getCodigo());
	}

	public boolean isNotaFiscalEletronica() {
		return NOTA_FISCAL_ELETRONICA.equals(this.getCodigo());
	}

	public boolean isCupomFiscal() {
		return CUPOM_FISCAL.equals(this.getCodigo());
	}

	public boolean isRecibo() {
		return RECIBO.equals(this.getCodigo());
	}

	public boolean isAguaEnergia() {
		return AGUA_ENERCIA.equals(this.getCodigo());
	}

	public boolean isOutros() {
		return OUTRO.equals(this.getCodigo());
	}

	/**
	 * Returns getDescricao() instead of the code, so an instance built only from a code, like
	 * TIPO_DOCUMENTO_OUTRO, prints whatever an unset description yields.
	 */
	@Override
	public String toString() {
		return getDescricao();
	}

}
