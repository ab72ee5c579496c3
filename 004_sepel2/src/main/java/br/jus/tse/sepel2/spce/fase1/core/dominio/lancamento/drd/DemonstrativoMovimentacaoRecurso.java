/*
 * Holds a Prestador and a list of MovimentacaoRecurso entries, and derives one totalized entry per
 * origin ContaBancaria. getTransferenciasTotalizadas rebuilds the totals from the current list on
 * every call, using the totalizador field as scratch space.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemonstrativoMovimentacaoRecurso {

    /**
     * The scratch map is shared across calls and cleared at the start of each totalization.
     * Grouping relies on ContaBancaria's equals and hashCode. HashMap accepts a null key, so
     * entries without an origin account form one group.
     */
    private Map<ContaBancaria, MovimentacaoRecurso> totalizador = new HashMap<>();

    private List<MovimentacaoRecurso> movimentacaoRecursos;
    private Prestador prestador;

    public Prestador getPrestador() {
        return prestador;
    }

    public void setPrestador(Prestador prestador) {
        this.prestador = prestador;
    }

    public List<MovimentacaoRecurso> getMovimentacaoRecursos() {
        return movimentacaoRecursos;
    }

    public void setMovimentacaoRecursos(List<MovimentacaoRecurso> movimentacaoRecursos) {
        this.movimentacaoRecursos = movimentacaoRecursos;
    }

    /**
     * Soma os valores das movimentacoes agrupados por conta bancaria de origem.
     */
    public List<MovimentacaoRecurso> getTransferenciasTotalizadas() {
        // Clearing first keeps repeated calls from adding the same values twice.
        totalizador.clear();
        if (movimentacaoRecursos != null) {
            for (MovimentacaoRecurso movimentacaoRecurso : movimentacaoRecursos) {
                ContaBancaria contaBancariaOrigem = movimentacaoRecurso.getContaBancariaOrigem();
                MovimentacaoRecurso movimentacaoTotalizadora = totalizador.get(contaBancariaOrigem);

                if (movimentacaoTotalizadora == null) {
                    // The first entry for an account creates a new MovimentacaoRecurso instead of
                    // reusing the input, so input objects are never modified; only origin account
                    // and valor are set.
                    movimentacaoTotalizadora = new MovimentacaoRecurso();
                    movimentacaoTotalizadora.setContaBancariaOrigem(contaBancariaOrigem);
                    movimentacaoTotalizadora.setValor(movimentacaoRecurso.getValor());

                    totalizador.put(contaBancariaOrigem, movimentacaoTotalizadora);
                } else {
                    BigDecimal valor = movimentacaoTotalizadora.getValor();
                    // If a group's starting valor was null, later values are skipped and the total
                    // stays null. A null valor in a later entry makes BigDecimal.add throw
                    // NullPointerException. Example: A 10.00, B 5.00, A 2.50 gives A 12.50 and B
                    // 5.00.
                    if (valor != null) {
                        movimentacaoTotalizadora.setValor(valor.add(movimentacaoRecurso.getValor()));
                    }
                }
            }
        }
        // Copies the map values into a new list whose order follows HashMap iteration, not input
        // order; a null or empty movimentacaoRecursos gives an empty list.
        return new ArrayList<>(totalizador.values());
    }
}
