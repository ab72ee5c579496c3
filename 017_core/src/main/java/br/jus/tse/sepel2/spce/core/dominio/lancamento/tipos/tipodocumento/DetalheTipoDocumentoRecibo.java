/*
 * Document detail for type code 4 with one number field. The constructor sets the kind to STRING
 * and the length to the default of 23.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class DetalheTipoDocumentoRecibo extends AbstractDetalheTipoDocumento {
	private static final long serialVersionUID = 4217011505483129752L;
	private String numeroDocumento;

	public DetalheTipoDocumentoRecibo() {
		super();
		setTipoDocumento(new TipoDocumento("4"));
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
		return numeroDocumento;
	}

	/**
	 * Both overrides return the same fields the base getters read, so the values match what the
	 * inherited methods would give.
	 */
	@Override
	public TipoCampoEnum getTipoCampo() {
		return tipoCampo;
	}

	@Override
	public int getTamanhoNumeroDocumento() {
		return tamanhoNumeroDocumento;
	}

}
