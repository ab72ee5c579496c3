/*
 * Base for document-type details that holds the document type, model, owning entry, field kind and
 * number length exposed through DetalheTipoDocumentoStrategy. tipoCampo and tamanhoNumeroDocumento
 * stay null and 0 unless a subclass constructor assigns them, as every subclass shown does.
 * setTipoDocumento is protected, so only subclasses fix the type code.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

public class AbstractDetalheTipoDocumento extends EntidadeConfirmativaBase implements DetalheTipoDocumentoStrategy {
	private static final long serialVersionUID = -6323348383873953143L;
	private TipoDocumento tipoDocumento;
	private ModeloDocumento modeloDocumento;
	private AbstractLancamento lancamento;
	protected TipoCampoEnum tipoCampo;
	protected int tamanhoNumeroDocumento;
	/**
	 * Default number length of 23, which each subclass shown copies into tamanhoNumeroDocumento.
	 */
	public static final int TAMANHO_PADRAO = 23;

	@Override
	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	protected void setTipoDocumento(TipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	@Override
	public ModeloDocumento getModeloDocumento() {
		return modeloDocumento;
	}

	public void setModeloDocumento(ModeloDocumento modeloDocumento) {
		this.modeloDocumento = modeloDocumento;
	}

	@Override
	public AbstractLancamento getLancamento() {
		return lancamento;
	}

	/**
	 * DetalheEspecieRecursoEstimado's constructor calls this to link the detail back to its entry.
	 */
	@Override
	public void setLancamento(AbstractLancamento lancamento) {
		this.lancamento = lancamento;
	}

	@Override
	public TipoCampoEnum getTipoCampo() {
		return tipoCampo;
	}

	@Override
	public int getTamanhoNumeroDocumento() {
		return tamanhoNumeroDocumento;
	}

}
