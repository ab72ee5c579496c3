/*
 * A receita tied to one BemServico. Its DRD is fixed at construction from a code. Attaching the
 * asset links it back to this entry and copies its description.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.receita;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;

public class ReceitaAlienacaoBemPermanente extends Receita {

	private BemServico bemPermanente;

	public ReceitaAlienacaoBemPermanente() {
		super();
		setDrd(DRDFactory.criarDRDReceita("10030100"));
	}

	public BemServico getBemPermanente() {
		return this.bemPermanente;
	}

	public void setBemPermanente(BemServico bemPermanente) {
		this.bemPermanente = bemPermanente;
		// A null asset clears the field but leaves the current descricao unchanged.
		if (this.bemPermanente != null) {
			this.bemPermanente.setLancamento(this);
			this.setDescricao(this.bemPermanente.getDescricao());
		}
	}
}
