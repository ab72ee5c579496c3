/*
 * Resets the movement screen for a new entry: it disables the delete button, then clears, reloads
 * and refocuses the panel that is present. The fundo de caixa container is checked first, and the
 * transfer container only when the first is empty, so at most one panel is reset per call. The
 * delete and save actions call it directly after a success to prepare the next entry.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao;

import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.TelaMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe responsável por fazer a ação de Nova MovimentacaoRecurso.
 * 
 */
public class NovaMovimentacaoAction implements ActionListener {

	private final TelaMovimentacaoRecurso telaMovimentacaoRecurso;

	/**
	 * Construtor.
	 * 
	 * @param telaMovimentacaoRecurso
	 *            atual
	 */
	public NovaMovimentacaoAction(TelaMovimentacaoRecurso telaMovimentacaoRecurso) {
		this.telaMovimentacaoRecurso = telaMovimentacaoRecurso;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// Delete is disabled because the form now holds a fresh MovimentacaoRecurso instead of a
		// loaded record.
		telaMovimentacaoRecurso.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);

		if (telaMovimentacaoRecurso.getConteinerFundoCaixa().getComponentCount() > 0) {
			PnlFundoCaixa pnlFundoCaixa = null;
			try {
				pnlFundoCaixa = (PnlFundoCaixa) telaMovimentacaoRecurso.getConteinerFundoCaixa().getComponent(0);
				// Fields are cleared and the table is initialised and reloaded. A fresh
				// MovimentacaoRecurso then replaces the one being edited, so a later save or
				// delete works on the new object rather than the previous record.
				LimpaCamposUtil.limpaCampos(pnlFundoCaixa);
				pnlFundoCaixa.initTabelaFundoCaixa();
				pnlFundoCaixa.atualizaTabelaFundoCaixa();
				pnlFundoCaixa.setMovimentacaoRecurso(new MovimentacaoRecurso());
				pnlFundoCaixa.getTxtData().grabFocus();
			} catch (Exception ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlFundoCaixa, null);
			}

		} else if (telaMovimentacaoRecurso.getConteinerTransferenciaEntreContas().getComponentCount() > 0) {
			PnlTransferenciaEntreContas pnlTransferenciaEntreContas = null;
			try {
				pnlTransferenciaEntreContas = (PnlTransferenciaEntreContas) telaMovimentacaoRecurso
						.getConteinerTransferenciaEntreContas().getComponent(0);
				LimpaCamposUtil.limpaCampos(pnlTransferenciaEntreContas);
				pnlTransferenciaEntreContas.initTabelaMovimentacaoRecurso();
				pnlTransferenciaEntreContas.atualizaTabelaTransferenciaEntreContas();
				pnlTransferenciaEntreContas.setMovimentacaoRecurso(new MovimentacaoRecurso());
				pnlTransferenciaEntreContas.getTxtData().grabFocus();
			} catch (Exception ex) {
				TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), pnlTransferenciaEntreContas, null);
			}
		}
	}
}
