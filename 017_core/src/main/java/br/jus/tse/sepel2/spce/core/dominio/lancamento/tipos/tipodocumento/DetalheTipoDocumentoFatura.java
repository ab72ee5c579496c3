/*
 * Document detail for type code 8 with one number field. The constructor sets the kind to STRING
 * and the length to the default of 23.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class DetalheTipoDocumentoFatura extends AbstractDetalheTipoDocumento {
	private static final long serialVersionUID = 4217011505483129752L;
	private String numeroDocumento;

	public DetalheTipoDocumentoFatura() {
		super();
		setTipoDocumento(new TipoDocumento("8"));
		this.tipoCampo = TipoCampoEnum.STRING;
		this.tamanhoNumeroDocumento = TAMANHO_PADRAO;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String tipoDocumentoNumero) {
		this.numeroDocumento = tipoDocumentoNumero;
	}

	@Override
	public String toString() {
		// Returns the raw number, so a detail without a number gives null.
		return numeroDocumento;
	}

}
