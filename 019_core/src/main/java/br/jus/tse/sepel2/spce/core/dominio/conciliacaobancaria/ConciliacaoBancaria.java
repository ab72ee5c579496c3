/*
 * Holds one bank reconciliation for a ContaBancaria: a base value, credit and debit totals,
 * several stored balances and a list of DebitoCredito entries. calcularSaldoApuradoAcumulado
 * computes a running balance from valor and the entries on each call, while the saldo fields only
 * hold what callers set. setDebitoCreditos and setIdEntregaPrestacao copy idConciliacaoBancaria
 * and the account's idEntregaPrestacao into every entry, so the id and the account should be set
 * before either of these calls for the entries to carry them.
 */
package br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria;

import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ConciliacaoBancaria extends EntidadeConfirmativaBase {

    private static final long serialVersionUID = -4179174647192951790L;

    /**
     * Reaches the entries only when setDebitoCreditos or setIdEntregaPrestacao runs; changing it
     * afterwards leaves existing entries with the old value.
     */
    private Long idConciliacaoBancaria;
    private ContaBancaria contaBancaria;
    private Date data;
    private BigDecimal valor;
    private BigDecimal valorTotalCredito;
    private BigDecimal valorTotalDebito;
    /**
     * Neither this nor saldoApuradoAcumulado is filled by calcularSaldoApuradoAcumulado; both hold
     * only what a setter stored.
     */
    private BigDecimal saldoApurado;
    private BigDecimal saldoDRD;
    private BigDecimal saldoApuradoAcumulado;
    private List<DebitoCredito> debitoCreditos;
    private Long idEntregaPrestacao;
    
    public BigDecimal getSaldoDRD() {
        return saldoDRD;
    }

    public void setSaldoDRD(final BigDecimal saldoDRD) {
        this.saldoDRD = saldoDRD;
    }
    
    public BigDecimal getValorTotalCredito() {
        return valorTotalCredito;
    }

    public void setValorTotalCredito(final BigDecimal valorTotalCredito) {
        this.valorTotalCredito = valorTotalCredito;
    }

    public BigDecimal getValorTotalDebito() {
        return valorTotalDebito;
    }

    public void setValorTotalDebito(final BigDecimal valorTotalDebito) {
        this.valorTotalDebito = valorTotalDebito;
    }

    /**
     * @return the idConciliacaoBancaria
     */
    public Long getIdConciliacaoBancaria() {
        return idConciliacaoBancaria;
    }

    /**
     * @param idConciliacaoBancaria the idConciliacaoBancaria to set
     */
    public void setIdConciliacaoBancaria(final Long idConciliacaoBancaria) {
        this.idConciliacaoBancaria = idConciliacaoBancaria;
    }

    /**
     * @return the contaBancaria
     */
    public ContaBancaria getContaBancaria() {
        return contaBancaria;
    }

    /**
     * @param contaBancaria the contaBancaria to set
     */
    public void setContaBancaria(final ContaBancaria contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    /**
     * @return the data
     */
    public Date getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(final Date data) {
        this.data = data;
    }

    public BigDecimal getValor() {
        return valor;
    }

    /**
     * @param vrSaldo
     */
    public void setValor(final BigDecimal vrSaldo) {
        this.valor = vrSaldo;
    }
    
    /**
     * Seta o saldoApurado
     * @param saldoApurado
     */
    public void setSaldoApurado(final BigDecimal saldoApurado) {
        this.saldoApurado = saldoApurado;
    }
    
    public BigDecimal getSaldoApurado() {
        return saldoApurado;
    }

    /**
     * Soma ao valor os créditos e subtrai as despesas da lista de débitos e
     * créditos.
     * 
     * @return saldo acumulado
     */
    public BigDecimal calcularSaldoApuradoAcumulado() {
        // A null valor starts the sum at zero. Example: valor 100 with a RECEITA of 30 and a
        // DESPESA of 50 gives 100 + 30 - 50 = 80.
        BigDecimal saldo = this.valor == null ? BigDecimal.ZERO : this.valor;
        if (debitoCreditos != null) {
            for (DebitoCredito debitoCredito : debitoCreditos) {
                // Every entry whose type is not DESPESA, including a null type, is added; an entry
                // with a null valor makes BigDecimal throw NullPointerException.
                if (TipoLancamentoEnum.DESPESA.equals(debitoCredito.getTipoLancamento())) {
                    saldo = saldo.subtract(debitoCredito.getValor());
                } else {
                    saldo = saldo.add(debitoCredito.getValor());
                }
            }
        }
        return saldo;
    }

    /**
     * Seta o saldoApuradoAcumulado
     * 
     * @param saldoApuradoAcumulado
     */
    public void setSaldoApuradoAcumulado(final BigDecimal saldoApuradoAcumulado) {
        this.saldoApuradoAcumulado = saldoApuradoAcumulado;
    }

    public BigDecimal getSaldoApuradoAcumulado() {
        return saldoApuradoAcumulado;
    }

    public List<DebitoCredito> getDebitoCreditos() {
        return debitoCreditos;
    }

    public void setDebitoCreditos(final List<DebitoCredito> debitoCreditos) {
        // The internal list is created once and then reused, so a reference obtained earlier from
        // getDebitoCreditos sees the new contents.
        if (this.debitoCreditos == null)
            this.debitoCreditos = new ArrayList<DebitoCredito>();
        // Copying first keeps the loop working when the argument is the internal list itself,
        // which clear() would otherwise empty before it is read.
        final List<DebitoCredito> novosDebitoCreditos = new ArrayList<DebitoCredito>(debitoCreditos);
        this.debitoCreditos.clear();
        for (DebitoCredito debitoCredito : novosDebitoCreditos) {
            // The caller's entry objects are modified in place and stored, not copies.
            debitoCredito.setIdConciliacaoBancaria(idConciliacaoBancaria);
            // Without an account the entries keep whatever idEntregaPrestacao they already had.
            if (getContaBancaria() != null) {
                debitoCredito.setIdEntregaPrestacao(getContaBancaria().getIdEntregaPrestacao());
            }
            this.debitoCreditos.add(debitoCredito);
        }
    }

    public Long getIdEntregaPrestacao(){
        return idEntregaPrestacao;
    }
    
    /**
     * setIdEntregaPrestacao
     * 
     * @param sqEntregaPrestacao
     */
    public void setIdEntregaPrestacao(final Long sqEntregaPrestacao){
        this.idEntregaPrestacao = sqEntregaPrestacao;
        // The entries receive the account's idEntregaPrestacao, not the value passed here, and
        // only if an account is set.
        this.sincronizarIdEntregaPrestacao();
    }
    
    /**
     * Repassa aos débitos e créditos o id da conciliação e o id da entrega da
     * conta bancária.
     */
    private void sincronizarIdEntregaPrestacao(){
        // Unlike setDebitoCreditos, this keeps the existing entries and only updates their ids;
        // with no list set it does nothing.
        if (getDebitoCreditos() != null) {
            for (DebitoCredito debitoCredito : debitoCreditos) {
                debitoCredito.setIdConciliacaoBancaria(idConciliacaoBancaria);
                if (getContaBancaria() != null) {
                    debitoCredito.setIdEntregaPrestacao(getContaBancaria().getIdEntregaPrestacao());
                }
            }
        }
    }

}
