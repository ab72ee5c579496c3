/*
 * Base for each resource-kind detail in this package. It holds the EspecieRecurso fixed by a
 * subclass constructor, the origin type, and the entry the detail applies to. The species is set
 * once, when the object is built, through the protected setter. The entry is linked later through
 * the public setter, which also hands it to the inherited adicionarTodasConfirmacoes.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

public abstract class AbstratDetalheEspecieRecurso extends EntidadeConfirmativaBase implements DetalheEspecieRecursoStrategy {
	
	private static final long serialVersionUID = -3885064819629981647L;
	
	private EspecieRecurso especieRecurso;
	private AplicavelEspecieRecurso lancamento;
	private TipoFonteOrigemEnum tipoFonteOrigem;
	
	@Override
	public AplicavelEspecieRecurso getAplicavelEspecieRecurso() {
		return this.lancamento;
	}

	@Override
	public EspecieRecurso getEspecieRecurso() {
		return especieRecurso;
	}
	
	/**
	 * Protected, so only subclasses choose the species, and each one does so in its constructor.
	 */
	protected void setEspecieRecurso(final EspecieRecurso especieRecurso) {
		this.especieRecurso = especieRecurso;
	}

	@Override
	public TipoFonteOrigemEnum getTipoFonteOrigem() {
		return tipoFonteOrigem;
	}

	@Override
	public void setTipoFonteOrigem(final TipoFonteOrigemEnum tipoFonteOrigem) {
		this.tipoFonteOrigem = tipoFonteOrigem;
	}
	
	@Override
	public void setAplicavelEspecieRecurso(final AplicavelEspecieRecurso lancamento) {
		this.lancamento = lancamento;
		
		// Passing null clears the link and skips adicionarTodasConfirmacoes. A non-null entry is
		// stored first and then passed on.
		if(this.lancamento != null) {
			this.adicionarTodasConfirmacoes(this.lancamento);
		}
	}
	
}
