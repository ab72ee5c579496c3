/*
 * Represents a resource kind as a ComboBean code, with the known codes as string constants and
 * equality based on codigo alone.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class EspecieRecurso extends ComboBean {

  public static final String CHEQUE = "0";

  public static final String TRANSFERENCIA = "1";

  public static final String ESTIMADO = "2";

  public static final String OUTRO_TITULOS = "3";

  public static final String DEPOSITO_EM_ESPECIE = "4";

  public static final String EM_ESPECIE = "5";

  public static final String BOLETO = "6";

  public static final String CARTAO_CREDITO = "7";

  public static final String DEBITO_EM_CONTA = "8";

  public static final String NAO_INFORMADO = "9";

  public static final String DESPESA_NAO_QUITADA = "10";

  public static final String APLICACAO_FUNDO_PARTIDARIO = "11";

  public static final String ESTORNO = "12";

  public static final String CARTAO_DEBITO = "13";

  public static final String CHEQUE_AVULSO = "14";

  public static final String SAQUE_EM_ESPECIE = "15";

  private static final int VALOR_HASH_INICIAL = 7;

  private static final long serialVersionUID = -3025539730468221220L;

  public EspecieRecurso() {
    super();
  }

  public EspecieRecurso(String codigo) {
    super();
    setCodigo(codigo);
  }

  /**
   * Two instances are equal when their codigo strings match. A null codigo makes this instance
   * equal only to itself. For example, new EspecieRecurso("0") equals another built with CHEQUE.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null)) {
      return false;
    }
    if ((this.getCodigo() == null)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final EspecieRecurso other = (EspecieRecurso) obj;
    if ((this.getCodigo().equals(other.getCodigo()))) {
      return true;
    }
    return false;
  }

  /**
   * Returns 7 for every instance. Equal objects always share a hash whatever their codigo, and the
   * hash stays the same after a later setCodigo.
   */
  @Override
  public int hashCode() {
    return VALOR_HASH_INICIAL;
  }

}
