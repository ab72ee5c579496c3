/*
 * Receita subtype that links a BemServico back to itself and copies that item's description into
 * the receita.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.receita;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;

public class ReceitaAlienacaoBemPermanente extends Receita {

    private static final long serialVersionUID = 1824809822237440854L;

    private BemServico bemPermanente;

    public BemServico getBemPermanente() {
        return bemPermanente;
    }

    public void setBemPermanente(BemServico bemPermanente) {
        this.bemPermanente = bemPermanente;

        // A null bem clears the reference but leaves the earlier descrição and the old bem's link
        // to this receita in place.
        if (this.bemPermanente != null) {
            this.bemPermanente.setLancamento(this);
            this.setDescricao(this.bemPermanente.getDescricao());
        }
    }

}
