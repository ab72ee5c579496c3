/*
 * Represents an expense document type as a ComboBean code. Its predicates compare the code against
 * the constants with constant.equals, so a null codigo gives false.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Domínio de Tipo de Documento das Despesas
 */

public final class TipoDocumento extends ComboBean {

  private static final long serialVersionUID = -3025539730468221220L;

  public static final String NOTA_FISCAL = "0";

  public static final String RECIBO = "1";

  public static final String OUTRO = "3";

  /**
   * A single shared instance built with code OUTRO, so isOutros() returns true on it.
   */
  public static final TipoDocumento TIPO_DOCUMENTO_OUTRO = new TipoDocumento(OUTRO);

  public TipoDocumento() {
    super();
  }

  public TipoDocumento(String codigo) {
    super();
    setCodigo(codigo);
  }

  public boolean isNotaFiscal() {
    return TipoDocumento.NOTA_FISCAL.equals(getCodigo());
  }

  public boolean isRecibo() {
    return TipoDocumento.RECIBO.equals(getCodigo());
  }

  public boolean isOutros() {
    return TipoDocumento.OUTRO.equals(getCodigo());
  }

}
