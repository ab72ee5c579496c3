/*
 * Details for document type code "6", holding only a document number with a STRING field kind and
 * a length of 20. toString returns that number as is, or null when unset.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class DetalheTipoDocumentoRPA extends AbstractDetalheTipoDocumento {
	
	private static final long serialVersionUID = 4217011505483129752L;

	private String numeroDocumento;

	public DetalheTipoDocumentoRPA() {
		super();
		// This code matches the factory branch for "6", so an instance reports the same type that
		// selected it.
		this.setTipoDocumento(new TipoDocumento("6"));
		this.tipoCampo = TipoCampoEnum.STRING;
		this.tamanhoNumeroDocumento = 20;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String tipoDocumentoNumero) {
		this.numeroDocumento = tipoDocumentoNumero;
	}
	
	@Override
	public String toString() {
		return numeroDocumento;
	}
}
