package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

import javax.swing.JComboBox;

/**
 * Classe utilitária para os procedimentos da tela de Lançamento Despesa com Recurso próprio.
 */
public final class EspecieRecursoUtil {

  /**
   * Obtém a Espécie do Recurso selecionado pelo usuário na tela de Lançamento Despesa com Recurso Próprio.
   * 
   * @param cbxEspecieRecurso JComboBox Espécie do Recurso.
   *
   * @return EspecieRecurso.
   */
  public static EspecieRecurso getEspecieRecurso(JComboBox cbxEspecieRecurso) {
    // Returns null when nothing is selected or when the selected item is of any other type, so
    // callers must handle null.
    Object obj = cbxEspecieRecurso.getSelectedItem();
    if (obj instanceof EspecieRecurso) {
      return (EspecieRecurso) obj;
    }
    return null;
  }

  /**
   * Construtor da classe.
   */
  private EspecieRecursoUtil() {
    // construtor privado para evitar que seja instanciado
  }

}
