/*
 * Holds a serializable pairing of an Evento with the Receita recorded for disposing of a good.
 * Both references are plain mutable fields with no checks, so either may be null.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.evento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;

import java.io.Serializable;

public class AlienacaoBem implements Serializable {

  private static final long serialVersionUID = 3842288433501880687L;

  private Evento evento;

  private Receita receitaAlienacao;

  /**
   * Takes the receita first and the event second. It does not call setEvento on the receita, so
   * the receita's own event link is left as it was.
   */
  public AlienacaoBem(Receita receitaAlienacao, Evento evento) {
    super();

    this.evento = evento;
    this.receitaAlienacao = receitaAlienacao;
  }

  public AlienacaoBem() {
    super();
  }

  public Evento getEvento() {
    return evento;
  }

  public void setEvento(Evento evento) {
    this.evento = evento;
  }

  public Receita getReceitaAlienacao() {
    return receitaAlienacao;
  }

  public void setReceitaAlienacao(Receita lancamento) {
    this.receitaAlienacao = lancamento;
  }

}
