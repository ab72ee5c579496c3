/*
 * On a click in the entries table, copies the selected DebitoCredito into the panel's description
 * and value fields. It also stores that entry as the panel's current one and enables the delete
 * button, so later actions on the panel work on the chosen entry.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.conciliacaobancaria;

import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Esta ação é responsável por colocar os dados da linha selecionada da Tabela de Lançamentos nos TextFields para serem editados
 *
 */
public class SelecionarLancamentoTabelaMouseClicked extends MouseAdapter {

	private PnlConciliacaoBancaria pnlConciliacaoBancaria;
	
	public SelecionarLancamentoTabelaMouseClicked(PnlConciliacaoBancaria pnlConciliacaoBancaria) {
		this.pnlConciliacaoBancaria = pnlConciliacaoBancaria;
	}
	
    @Override
    public void mouseClicked(MouseEvent e) {
    	// Any click runs this, single or double. The cast requires every row object of the
    	// lancamentos table to be a DebitoCredito.
    	DebitoCredito debitoCredito = (DebitoCredito) pnlConciliacaoBancaria.gettblLancamentos().getLinhaSelecionada();
    	pnlConciliacaoBancaria.getTxtDescricao().setText(debitoCredito.getDescricao());
    	pnlConciliacaoBancaria.getTxtValorLancamento().setText(debitoCredito.getValor());
    	pnlConciliacaoBancaria.setDebitoCredito(debitoCredito);
    	pnlConciliacaoBancaria.getBtnExcluirLancamento().setEnabled(true);
    }
    
}
