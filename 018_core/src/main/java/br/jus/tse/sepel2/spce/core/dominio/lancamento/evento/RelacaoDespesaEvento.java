/*
 * Pairs one Despesa with one Evento as a final, serializable holder with no checks on either
 * reference.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.evento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;

import java.io.Serializable;

public final class RelacaoDespesaEvento implements Serializable {

  private static final long serialVersionUID = -6968036503848512014L;

  private Despesa despesa;

  private Evento evento;

  public RelacaoDespesaEvento() {
    super();
  }

  /**
   * Stores both references only. Unlike Evento.adicionarDespesa, it does not call setEvento on the
   * despesa.
   */
  public RelacaoDespesaEvento(Despesa despesa, Evento evento) {
    super();

    this.despesa = despesa;
    this.evento = evento;
  }

  public Despesa getDespesa() {
    return despesa;
  }

  public void setDespesa(Despesa despesa) {
    this.despesa = despesa;
  }

  public Evento getEvento() {
    return evento;
  }

  public void setEvento(Evento evento) {
    this.evento = evento;
  }

}
