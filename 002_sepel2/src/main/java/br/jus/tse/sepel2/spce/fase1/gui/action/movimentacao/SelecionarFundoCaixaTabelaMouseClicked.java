/*
 * Mouse listener for the cash-fund table. On each click it reads the selected row as a
 * MovimentacaoRecurso and stores it in the panel. It then enables the delete button of the
 * enclosing screen and binds the row's values into the panel's fields.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao.TelaMovimentacaoBind;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * @category MouseAdapter - TelaMovimentacaoRecurso
 */
public class SelecionarFundoCaixaTabelaMouseClicked extends MouseAdapter {

	private final PnlFundoCaixa pnlFundoCaixa;
	private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;

	public SelecionarFundoCaixaTabelaMouseClicked(
			final TelaMovimentacaoRecurso telaMovimentacaoRecurso, PnlFundoCaixa pnlFundoCaixa) {
		this.pnlFundoCaixa =  pnlFundoCaixa;
		this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;

	}

	@Override
	public void mouseClicked(final MouseEvent e) {
		// The cast requires the selected row to be a MovimentacaoRecurso, or a ClassCastException
		// is thrown; a null selection passes the cast unchanged.
		final MovimentacaoRecurso movimentacaoRecurso = (MovimentacaoRecurso)pnlFundoCaixa.getTblFundoCaixa().getLinhaSelecionada();
		pnlFundoCaixa.setMovimentacaoRecurso(movimentacaoRecurso);
		telaMovimentacaoRecurso.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
		TelaMovimentacaoBind.bind(pnlFundoCaixa, movimentacaoRecurso);
	}

}
