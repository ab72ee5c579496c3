/*
 * Carries one DRD row: a code, a description and four optional monetary amounts, each set and read
 * through plain accessors. getValorTotal is the only derived value; it adds whichever amounts are
 * non-null to zero. Identity rests on codigoDRD alone, since equals and hashCode both read only
 * that field. Instances that share a code therefore match in sets and maps, whatever their amounts
 * or description.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Objeto de apoio referente ao DRD Despesa Recursos Arrecadados.
 */

public class DrdDTO implements Serializable {

    /**
     * Fixed serial version; changing it makes streams written with the current value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2936646496240522855L;

    private String codigoDRD;

    private String descricao;

    private BigDecimal valorEstimado;

    private BigDecimal valorFinanceiro;

    private BigDecimal valorFinanceiroFundoPartidario;

    private BigDecimal valorDespesaContratada;

    public String getCodigoDRD() {
        return this.codigoDRD;
    }

    public void setCodigoDRD(String codigoDRD) {
        this.codigoDRD = codigoDRD;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BigDecimal getValorEstimado() {
        return this.valorEstimado;
    }

    public void setValorEstimado(BigDecimal valorEstimado) {
        this.valorEstimado = valorEstimado;
    }

    public BigDecimal getValorFinanceiro() {
        return this.valorFinanceiro;
    }

    public void setValorFinanceiro(BigDecimal valorFinanceiroOutrosRecursos) {
        this.valorFinanceiro = valorFinanceiroOutrosRecursos;
    }

    /**
     * Starts at zero and adds each non-null amount, so all four null gives 0. Example: contratada
     * 100.00, estimado null, fundo partidário 50.5 and financeiro 10 give 160.50, because each add
     * keeps the larger operand scale.
     */
    public BigDecimal getValorTotal() {
        BigDecimal valorTotal = BigDecimal.ZERO;

        if (this.valorDespesaContratada != null) {
            valorTotal = valorTotal.add(this.valorDespesaContratada);
        }

        if (this.valorEstimado != null) {
            valorTotal = valorTotal.add(this.valorEstimado);
        }

        if (this.valorFinanceiroFundoPartidario != null) {
            valorTotal = valorTotal.add(this.valorFinanceiroFundoPartidario);
        }

        if (this.valorFinanceiro != null) {
            valorTotal = valorTotal.add(this.valorFinanceiro);
        }

        return valorTotal;
    }

    public BigDecimal getValorFinanceiroFundoPartidario() {
        return this.valorFinanceiroFundoPartidario;
    }

    public void setValorFinanceiroFundoPartidario(BigDecimal valorFinanceiroFundoPartidario) {
        this.valorFinanceiroFundoPartidario = valorFinanceiroFundoPartidario;
    }

    @Override
    public int hashCode() {
        // Only codigoDRD feeds the hash, matching equals; a null code hashes to 31 (31 * 1 + 0).
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((getCodigoDRD() == null) ? 0 : getCodigoDRD().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // A null code makes the instance equal only to itself, which the reference check above
        // already covered.
        if (getCodigoDRD() == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // DrdDTO.
        if (getClass() != obj.getClass())
            return false;
            
        DrdDTO other = (DrdDTO) obj;
        
        if (getCodigoDRD().equals(other.getCodigoDRD()))
            return true;
        return false;
    }

    public void setValorDespesaContratada(BigDecimal valorDespesaContratada) {
        this.valorDespesaContratada = valorDespesaContratada;
    }

    public BigDecimal getValorDespesaContratada() {
        return valorDespesaContratada;
    }

}
