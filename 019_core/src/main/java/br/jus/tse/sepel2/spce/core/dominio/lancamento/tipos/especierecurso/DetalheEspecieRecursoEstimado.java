/*
 * Estimated-resource detail for species code "2", which may carry a document-type detail linked to
 * a lancamento.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;

public class DetalheEspecieRecursoEstimado extends AbstratDetalheEspecieRecurso {

	private static final long serialVersionUID = -3396362680423006978L;
	
	private DetalheTipoDocumentoStrategy detalheTipoDocumento;
	
	public DetalheEspecieRecursoEstimado() {
		this.setEspecieRecurso(new EspecieRecurso("2", "Estimado"));
	}
	
	/**
	 * Calls the no-argument constructor first so the species is set. It then stores the
	 * document-type detail and, if that detail is not null, passes the lancamento to its
	 * setLancamento. The lancamento is not stored as this detail's own entry.
	 */
	public DetalheEspecieRecursoEstimado(final DetalheTipoDocumentoStrategy detalheTipoDocumento, final AbstractLancamento lancamento) {
		this();
		
		this.detalheTipoDocumento = detalheTipoDocumento;
		if(this.detalheTipoDocumento != null) {
			this.detalheTipoDocumento.setLancamento(lancamento);
		}
	}
	
	public DetalheTipoDocumentoStrategy getDetalheTipoDocumento() {
		return detalheTipoDocumento;
	}

	/**
	 * Only stores the reference; unlike the two-argument constructor, it does not call
	 * setLancamento.
	 */
	public void setDetalheTipoDocumento(DetalheTipoDocumentoStrategy detalheTipoDocumento) {
		this.detalheTipoDocumento = detalheTipoDocumento;
	}
	
}
