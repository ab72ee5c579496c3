/*
 * Copies the air ticket details from the passages panel into a lancamento and into the panel's
 * BemServico, then writes the recomputed total back to the screen's value field. DespesaBind calls
 * bind before it reads that value field, so for air ticket DRDs the expense value comes from this
 * total. A single shared instance is reached through getInstance.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlDetalhamentoPassagens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;

import java.math.BigDecimal;

public final class PassagemAereaBind {

    private static PassagemAereaBind passagemAereaBind;

    public static PassagemAereaBind getInstance() {
        if (passagemAereaBind == null) {
            passagemAereaBind = new PassagemAereaBind();
        }
        return passagemAereaBind;
    }

    private PassagemAereaBind() {
    }

    public void bind(AbstractLancamento lancamento, TelaDespesas telaDespesas, PnlDetalhamentoPassagens pnlDetalhamentoPassagens) throws Exception {

        if (lancamento == null) {
            throw new Exception("O lancamento está nulo.");
        }

        // A null panel, or a panel whose DRD is not for air tickets, does nothing. A null
        // lancamento is rejected above, even in those cases.
        if (pnlDetalhamentoPassagens != null && pnlDetalhamentoPassagens.getDrd().isDRDPassagensAereas()) {
            addDadosPassagemAerea(lancamento, telaDespesas, pnlDetalhamentoPassagens);
        }
    }

    private void addDadosPassagemAerea(AbstractLancamento lancamento, TelaDespesas telaDespesas, PnlDetalhamentoPassagens pnlDetalhamentoPassagens) {
        lancamento.setDescricao(pnlDetalhamentoPassagens.getTxtDescricao());
        BemServico bem = pnlDetalhamentoPassagens.getBemServico();
        // The same description is given to both the lancamento and the BemServico.
        bem.setDescricao(pnlDetalhamentoPassagens.getTxtDescricao());
        bem.setNumeroLocalizador(pnlDetalhamentoPassagens.getTxtLocalizador());
        bem.setValorTarifa(pnlDetalhamentoPassagens.getTxtValorTarifa());
        bem.setValorTaxa(pnlDetalhamentoPassagens.getTxtValorTaxa());
        bem.setValorUnitario(pnlDetalhamentoPassagens.getTxtValorTotal());
        // The quantity is fixed at 1, so the unit value equals the ticket's total value.
        bem.setQuantidade(BigDecimal.ONE);
        lancamento.adicionarBemServico(bem);
        // The total from calcularValorTotalBemServico is written into the screen's value field,
        // and DespesaBind later reads it back as the expense value.
        telaDespesas.getTxtValor().setText(lancamento.calcularValorTotalBemServico());
    }
}
