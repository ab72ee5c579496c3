package br.jus.tse.sepel2.spce.fase1.gui.util;

/**
 * Classe que define as mensagens utilizadas na aplicação.
 *
 */
public class MensagensUtil {

  /**
   * Método que retorna uma mensagem padrão informando que o campo {0} é obrigatório.
   * 
   * @param campo o nome do campo obrigatório.
   * @return mensagem padrão informando que o campo {0} é obrigatório.
   */
  public static String campoObrigatorio(String campo) {
    // For example, campoObrigatorio("Nome") gives "O campo Nome é de preenchimento obrigatório.".
    // A null argument prints as "null".
    return String.format("O campo %s é de preenchimento obrigatório.",campo);
  }
}
