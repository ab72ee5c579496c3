/*
 * Passes the first BemServico of a lancamento, and the lancamento itself, to the air-ticket detail
 * panel, but only when both the panel's DRD and the lancamento's DRD are air-ticket DRDs.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlDetalhamentoPassagens;

public final class TelaPassagemAereaBind {

  private static TelaPassagemAereaBind telaPassagemAereaBind;

  private TelaPassagemAereaBind() {
  }

  public static TelaPassagemAereaBind getInstance() {
    if (telaPassagemAereaBind == null) {
      telaPassagemAereaBind = new TelaPassagemAereaBind();
    }
    return telaPassagemAereaBind;
  }

  /**
   * Throws RuntimeException for a null lancamento; a null panel is accepted and nothing is bound.
   */
  public void bind(AbstractLancamento lancamento, PnlDetalhamentoPassagens pnlDetalhamentoPassagens) {
    if (lancamento == null) {
      throw new RuntimeException(
              "O lancamento está nulo.");
    }
    if (pnlDetalhamentoPassagens != null && pnlDetalhamentoPassagens.getDrd().isDRDPassagensAereas()) {
      addDadosPassagemAerea(lancamento, pnlDetalhamentoPassagens);
    }
  }

  /**
   * Reads only item zero of getBemServicos, so the lancamento must hold at least one item.
   */
  private void addDadosPassagemAerea(AbstractLancamento lancamento, PnlDetalhamentoPassagens pnlDetalhamentoPassagens) {
    if (pnlDetalhamentoPassagens != null && lancamento.getDrd().isDRDPassagensAereas()) {
      BemServico bemServico = lancamento.getBemServicos().get(0);
      pnlDetalhamentoPassagens.setBemServico(bemServico);
      pnlDetalhamentoPassagens.setLancamento(lancamento);
    }
  }
}
