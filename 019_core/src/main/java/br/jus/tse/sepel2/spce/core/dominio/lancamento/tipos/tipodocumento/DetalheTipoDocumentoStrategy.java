/*
 * Contract shared by every document detail: its type, model, owning lançamento, field kind and
 * number length, with serializability and field confirmation inherited. The factory hands out
 * implementations of it, and its null object returns null or 0 for these values.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;

import java.io.Serializable;

public interface DetalheTipoDocumentoStrategy extends Serializable, EntidadeConfirmativa {

	public TipoDocumento getTipoDocumento();

	public ModeloDocumento getModeloDocumento();
	
	public AbstractLancamento getLancamento();

	public void setLancamento(AbstractLancamento lancamento);
	


	
	/**
	 * Permitir configurar um documento TipoCampoEnum
	 */
	public TipoCampoEnum getTipoCampo();


	/**
	 * The subclasses shown use 20, or 44 for type "2"; the null object returns 0.
	 */
	public int getTamanhoNumeroDocumento();

}
