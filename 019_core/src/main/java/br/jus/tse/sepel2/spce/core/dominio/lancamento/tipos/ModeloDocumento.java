/*
 * A ComboBean document model that may be linked to one TipoDocumento. It answers whether that link
 * matches a given type.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class ModeloDocumento extends ComboBean {

	private static final long serialVersionUID = -3025539730468221220L;

	private TipoDocumento tipoDocumento;

	public ModeloDocumento() {
		super();
	}

	public ModeloDocumento(final String codigo) {
		super();
		this.setCodigo(codigo);
	}

	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(final TipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * Returns false when no type is linked. Otherwise the result depends on equals, which the
	 * TipoDocumento shown here does not override, with the argument passed even if null.
	 */
	public boolean verificarModeloPertenceTipoDocumento(final TipoDocumento tipoDocumento){
		if(null == this.tipoDocumento){
			return false;
		}
		return this.tipoDocumento.equals(tipoDocumento);
	}
}
