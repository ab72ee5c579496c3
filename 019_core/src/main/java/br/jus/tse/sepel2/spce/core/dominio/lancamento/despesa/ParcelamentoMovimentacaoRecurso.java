/*
 * Installment subtype used by MovimentacaoRecurso that exposes the inherited
 * aplicavelEspecieRecursoProxy, so the transfer setters can write account and document data
 * through it.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecursoProxy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;

import java.math.BigDecimal;
import java.util.Date;

final class ParcelamentoMovimentacaoRecurso extends Parcelamento {

    private static final long serialVersionUID = 4479723038818927570L;

    public AplicavelEspecieRecursoProxy getAplicavelEspecieRecursoProxy() {
        // Returns the inherited field as it stands; nothing here creates it.
        return aplicavelEspecieRecursoProxy;
    }

    public ParcelamentoMovimentacaoRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy, Date dataParcelamento, BigDecimal valorParcelamento) {
        super(detalheEspecieRecursoStrategy, dataParcelamento, valorParcelamento);
    }
}
