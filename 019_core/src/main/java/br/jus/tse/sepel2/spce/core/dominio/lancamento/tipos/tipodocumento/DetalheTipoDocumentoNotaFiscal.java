/*
 * Details for document type code "1": a document number and a series number, with a STRING field
 * kind and a number length of 20. toString joins the two for display.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class DetalheTipoDocumentoNotaFiscal extends AbstractDetalheTipoDocumento {
	
	
	private static final long serialVersionUID = 4217011505483129752L;

	
	private String numeroSerie;

	private String numeroDocumento;

	public DetalheTipoDocumentoNotaFiscal() {
		super();
		this.setTipoDocumento(new TipoDocumento("1"));
		this.tipoCampo = TipoCampoEnum.STRING;
		this.tamanhoNumeroDocumento = 20;
	}

	public String getNumeroSerie() {
		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String tipoDocumentoNumero) {
		this.numeroDocumento = tipoDocumentoNumero;
	}
	
	@Override
	public String toString() {
		// A null number becomes an empty prefix, and the series is appended after " - " only when
		// non-empty. Number "123" with series "A" prints "123 - A"; with no series it prints just
		// "123".
		StringBuilder toString = new StringBuilder(numeroDocumento != null ? numeroDocumento : "");
		
		if(StringUtils.isNotEmpty(numeroSerie)){
			toString.append(" - ");
			toString.append(numeroSerie);
		}
		return toString.toString();
	}
	
}
