package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Dominio do totalizador de receitas/despesas por DRD usado para calculo do
 * total das receitas. <br/>
 * Esta classe não é um objeto persistente, somente representa o calculo das
 * receitas parciais e totais.
 */
public final class TotalParcialLancamento implements Serializable {

  private static final long serialVersionUID = -2132759412429771775L;

  private BigDecimal valorTotal;

  /**
   * Holds the partial sum, kept separate from valorTotal and never derived from it here.
   */
  private BigDecimal valorTotalParcial;

  private DRD drd;

  public BigDecimal getValorTotal() {
    return valorTotal;
  }

  public void setValorTotal(BigDecimal valorTotal) {
    this.valorTotal = valorTotal;
  }

  public BigDecimal getValorTotalParcial() {
    return valorTotalParcial;
  }

  public void setValorTotalParcial(BigDecimal valorTotalParcial) {
    this.valorTotalParcial = valorTotalParcial;
  }

  public DRD getDrd() {
    return drd;
  }

  public void setDrd(DRD drd) {
    this.drd = drd;
  }

}
