/*
 * Details for document type code "9": a document number plus a free description, with a STRING
 * field kind and a number length of 20.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

/** 
 * Classe que contém os campos do tipo Outros.
 * 
 */
public class DetalheTipoDocumentoOutro extends AbstractDetalheTipoDocumento {
	
	private static final long serialVersionUID = 4217011505483129752L;

	private String numeroDocumento;
	
	/**
	 * Reached only through its accessors; toString leaves it out.
	 */
	private String descricaoDocumento;
	
	public DetalheTipoDocumentoOutro() {
		super();
		this.setTipoDocumento(new TipoDocumento("9"));
		this.tipoCampo = TipoCampoEnum.STRING;
		this.tamanhoNumeroDocumento = 20;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String tipoDocumentoNumero) {
		this.numeroDocumento = tipoDocumentoNumero;
	}

	public String getDescricaoDocumento() {
		return descricaoDocumento;
	}

	public void setDescricaoDocumento(String descricaoDocumento) {
		this.descricaoDocumento = descricaoDocumento;
	}
	
	@Override
	public String toString() {
		// Returns the number itself, or null when unset.
		return numeroDocumento;
	}
}
