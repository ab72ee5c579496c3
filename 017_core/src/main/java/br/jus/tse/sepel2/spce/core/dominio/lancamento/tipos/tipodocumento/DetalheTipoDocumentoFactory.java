/*
 * Builds a new DetalheTipoDocumentoStrategy for a TipoDocumento by matching its code against the
 * literals 1 to 9. Each literal maps to the detail class whose constructor sets that same code. A
 * null type, an empty code or an unknown code produces DetalheTipoDocumentoNulo.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

import org.apache.commons.lang.StringUtils;

public class DetalheTipoDocumentoFactory {

	private DetalheTipoDocumentoFactory() {
	}

	public static DetalheTipoDocumentoStrategy criar(TipoDocumento tipoDocumento) {
		// Commons Lang isEmpty catches both null and empty codes here. A whitespace-only code
		// passes this check and then reaches the final else.
		if ( tipoDocumento == null || StringUtils.isEmpty(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoNulo();
		} else if ( "5".equals(tipoDocumento.getCodigo()) ) {
			return new DetalheTipoDocumentoContaAguaEnergia();
		} else if ("3".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoCupomFiscal();
		} else if ( "1".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoNotaFiscal();
		} else if ( "2".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoNotaFiscalEletronica();
		} else if ( "9".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoOutro();
		} else if ( "4".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoRecibo();
		} else if ( "6".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoRPA();
		} else if ( "7".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoDuplicata();
		} else if ( "8".equals(tipoDocumento.getCodigo())) {
			return new DetalheTipoDocumentoFatura();
		} else {
			return new DetalheTipoDocumentoNulo();
		}
	}
}
