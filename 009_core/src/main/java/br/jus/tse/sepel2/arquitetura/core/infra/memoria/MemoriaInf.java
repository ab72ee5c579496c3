/*
 * Keeps two raw memory amounts and exposes them scaled down by 1024 to two decimals, rounding half
 * up, plus the used amount and used and free percentages derived from those scaled values. A null
 * amount reads as zero.
 */
package br.jus.tse.sepel2.arquitetura.core.infra.memoria;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MemoriaInf {
  
  private static final BigDecimal MEGA_BYTES = BigDecimal.valueOf(1024);
  
  private static final BigDecimal PERCENTUAL = BigDecimal.valueOf(100);
    
  private BigDecimal totalMemoria;
  
  private BigDecimal totalMemoriaLivre;

  public MemoriaInf(BigDecimal totalMemoria, BigDecimal totalMemoriaLivre) {
    this.totalMemoria = totalMemoria;
    this.totalMemoriaLivre = totalMemoriaLivre;
  }

  public BigDecimal getTotalMemoria() {
    if (totalMemoria != null) {
      return totalMemoria.divide(MEGA_BYTES, 2, RoundingMode.HALF_UP);
    }
    
    return BigDecimal.ZERO;
  }

  public BigDecimal getTotalMemoriaLivre() {
    if (totalMemoriaLivre != null) {
      return totalMemoriaLivre.divide(MEGA_BYTES, 2, RoundingMode.HALF_UP);
    }
    
    return BigDecimal.ZERO;
  }
  
  public BigDecimal getTotalMemoriaUsada() {
    return getTotalMemoria().subtract(getTotalMemoriaLivre());
  }
  
  public BigDecimal getPercentualMemoriaUsada() {
    // The ratio is rounded to two decimals before multiplying, so percentages come out whole.
    // Example: total 3072 and free 1024 give 3.00 and 1.00, so used is 2.00, 2.00/3.00 rounds to
    // 0.67, and the result is 67.00. A null or zero total makes divide throw ArithmeticException.
    return getTotalMemoriaUsada().divide(getTotalMemoria(), 2, RoundingMode.HALF_UP)
        .multiply(PERCENTUAL);
  }
  
  public BigDecimal getPercentualMemoriaLivre() {
    return getTotalMemoriaLivre().divide(getTotalMemoria(), 2, RoundingMode.HALF_UP)
        .multiply(PERCENTUAL);
  }
  
}
