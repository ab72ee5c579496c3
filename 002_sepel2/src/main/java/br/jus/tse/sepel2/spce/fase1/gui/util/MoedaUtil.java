package br.jus.tse.sepel2.spce.fase1.gui.util;

import javax.swing.JFormattedTextField;

/**
 * Classe que contém as validações possíveis para utilização de valores e Moedas.
 */
public final class MoedaUtil {

  /**
   * Verifica se o tamanho do texto a ser inserido no Text Field é aceitável.
   * 
   * @param txtValor Valor Monetário.
   *
   * @throws Exception
   */
  public static void isTamanhoSatisfatorio(JFormattedTextField txtValor) throws Exception {
    String valor = txtValor.getText();
    // 13 is the length of "##.###.###,##" (2+1+3+1+3+1+2). Longer text clears the field and
    // refocuses it, then throws so the caller stops.
    if (valor.length() > 13) {
      txtValor.setText(null);
      txtValor.grabFocus();
      throw new Exception("O valor [" + valor + " ] é maior que o esperado.\nFormato esperado: ##.###.###,##");
    }
  }
  
  /**
   * Verifica se o tamanho do texto a ser inserido no Text Field é aceitável. Formato do texto com 6 casas decimais.
   * 
   * @param txtValor Valor Monetário.
   *
   * @throws Exception
   */
  public static void isTamanhoSatisfatorioSeisCasasDecimais(JFormattedTextField txtValor) throws Exception {
    String valor = txtValor.getText();
    // 17 is the length of "##.###.###,######" (2+1+3+1+3+1+6). Same behaviour on overflow as
    // isTamanhoSatisfatorio.
    if (valor.length() > 17) {
      txtValor.setText(null);
      txtValor.grabFocus();
      throw new Exception("O valor [" + valor + " ] é maior que o esperado.\nFormato esperado: ##.###.###,######");
    }
  }

}
