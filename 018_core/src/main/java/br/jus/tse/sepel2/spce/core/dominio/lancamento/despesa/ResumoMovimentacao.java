/*
 * Serializable holder that pairs an origin bank account with an amount; it has no logic, and
 * nothing here checks that either field is set.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Resumo {@link ContaBancaria} até o mes da movimentacao de recursos.
 * 
 */
public class ResumoMovimentacao implements Serializable {

    private static final long serialVersionUID = -8818062083026364376L;

    private ContaBancaria contaBancariaOrigem;

    private BigDecimal valor;

    /**
     * 
     * @return ContaBancaria
     */
    public ContaBancaria getContaBancariaOrigem() {
        return contaBancariaOrigem;
    }

    /**
     * 
     * @param contaBancariaOrigem
     */
    public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
        this.contaBancariaOrigem = contaBancariaOrigem;
    }

    /**
     * Final, as is setValor, so subclasses cannot change how the amount is read or stored.
     */
    public final BigDecimal getValor() {
        return valor;
    }

    public final void setValor(BigDecimal valor) {
        this.valor = valor;
    }
}
