/*
 * Mouse listener for the transfer-between-accounts table. A click takes the selected row as a
 * MovimentacaoRecurso and records it on the transfer panel. It then turns on the screen's delete
 * button and binds that record's values into the panel fields.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao.TelaMovimentacaoBind;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * @category MouseAdapter - TelaMovimentacaoRecurso
 */
public class SelecionarTransferenciaTabelaMouseClicked extends MouseAdapter {

	private final PnlTransferenciaEntreContas transferenciaEntreContas;
	private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;

	public SelecionarTransferenciaTabelaMouseClicked(
			final TelaMovimentacaoRecurso telaMovimentacaoRecurso, PnlTransferenciaEntreContas pnlFundoCaixa) {
		// The constructor parameter named pnlFundoCaixa receives the transfer panel and is stored
		// as transferenciaEntreContas.
		this.transferenciaEntreContas =  pnlFundoCaixa;
		this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;

	}

	@Override
	public void mouseClicked(final MouseEvent e) {
		final MovimentacaoRecurso movimentacaoRecurso = (MovimentacaoRecurso)transferenciaEntreContas.getTblTransferenciaEntreContas().getLinhaSelecionada();
		transferenciaEntreContas.setMovimentacaoRecurso(movimentacaoRecurso);
		telaMovimentacaoRecurso.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
		// The same record object is stored on the panel and bound into its fields, so the held
		// record and the displayed values refer to one row.
		TelaMovimentacaoBind.bind(transferenciaEntreContas, movimentacaoRecurso);
	}

}
