/*
 * Copies the selected donation table row, a BemServico, into the fields of a detail form when the
 * table is clicked. Each constructor stores one target form and leaves the other two fields null.
 * mouseClicked checks the detail panel and the estimated-detail screen and runs the bind method
 * for whichever is set. Both bind methods read the row, set controls that depend on its DRD kind,
 * fill the common value fields and finally hand the object back to the form.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlBensPermanentes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlDetalhamentoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDetalhamentoEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem.PnlTipoBem;
import br.jus.tse.sepel2.spce.fase1.gui.util.MoedaUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarDetalhamentoEstimadoTabelaMouseClicked extends MouseAdapter {

	/**
	 * Only one of these three fields is non-null per instance, chosen by the constructor used.
	 */
	private PnlDetalhamentoDespesa pnlDetalhamentoDespesa;	
	private TelaDetalhamentoEstimado telaDetalhamentoEstimado;
	private PnlBensPermanentes pnlBensPermanentes;
	
	public SelecionarDetalhamentoEstimadoTabelaMouseClicked(PnlBensPermanentes pnlBensPermanentes) {
		this.pnlBensPermanentes = pnlBensPermanentes;
	}
	
	public SelecionarDetalhamentoEstimadoTabelaMouseClicked(PnlDetalhamentoDespesa pnlDetalhamentoDespesa) {
		this.pnlDetalhamentoDespesa = pnlDetalhamentoDespesa;
	}
	
	public SelecionarDetalhamentoEstimadoTabelaMouseClicked(TelaDetalhamentoEstimado telaDetalhamentoEstimado) {
		this.telaDetalhamentoEstimado = telaDetalhamentoEstimado;
	}

	@Override
	public void mouseClicked(MouseEvent e) {	
		// The two checks are independent, but since only one target is ever set, at most one bind
		// runs per click, and it runs on any click count.
		if(pnlDetalhamentoDespesa != null) {
			bindPnlDetalhamentoDespesa();
		}
		if(telaDetalhamentoEstimado != null) {
			bindTelaDetalhamentoEstimado();			
		} 		
	}

	private void bindTelaDetalhamentoEstimado() {
		final BemServico bemServico = (BemServico) telaDetalhamentoEstimado.getTblDoacoes().getLinhaSelecionada();		
		
		final DRD drdEstimado = bemServico.getDrdBemServico();
		final int size = telaDetalhamentoEstimado.getCbxNaturezaRecurso().getItemCount();
		// Selects the nature combo entry whose toString equals the DRD's toString; if several
		// match the last wins, and if none match the current selection stays.
		for (int i = 0; i < size; i++) {
			final Object item = telaDetalhamentoEstimado.getCbxNaturezaRecurso().getItemAt(i);
			
			if(item.toString().equals(bemServico.getDrdBemServico().toString())){
				telaDetalhamentoEstimado.getCbxNaturezaRecurso().setSelectedIndex(i);
			} 
			
			
		}		

		// This test is false only for a null DRD, so a null DRD skips the kind-specific controls
		// below.
		if (drdEstimado instanceof DRD) {
			if (drdEstimado.isDRDBensPermanentes()) {
				// The type-of-good panel is expected as child 0 of the container; an empty
				// container simply skips this step.
				if(telaDetalhamentoEstimado.getConteinerTipoBem().getComponentCount() > 0){
					final PnlTipoBem pnlTipoBem = (PnlTipoBem) telaDetalhamentoEstimado.getConteinerTipoBem().getComponent(0);
					pnlTipoBem.getCbxTipoBem().setSelectedItem(bemServico.getTipoBem());
				}
			} else if (drdEstimado.isDRDPassagensAereas()) {				
				telaDetalhamentoEstimado.getTxtLocalizador().setText(bemServico.getNumeroLocalizador());				
			} else if (drdEstimado.isDRDDespesaServicosAdvocaticios()) {				
				telaDetalhamentoEstimado.getTxtOab().setText(bemServico.getNumeroRegistroConselho());				
			} else if (drdEstimado.isDRDDespesaServicosContabeis()) {
				telaDetalhamentoEstimado.getTxtLocalizador().setText(bemServico.getNumeroRegistroConselho());				
			}
		}
		
		// This second chain runs after the first and rewrites txtLocalizador, so its value wins:
		// for advocacy and accounting kinds the council registration ends up there, and for every
		// other kind, including permanent goods, the vehicle plate does.
		if (drdEstimado.isDRDDespesaPassagensAereas()) {
			telaDetalhamentoEstimado.getTxtLocalizador().setText(bemServico.getNumeroLocalizador());
		} else if (drdEstimado.isDRDDespesaServicosAdvocaticios()) {				
			telaDetalhamentoEstimado.getTxtLocalizador().setText(bemServico.getNumeroRegistroConselho());
		} else if (drdEstimado.isDRDDespesaServicosContabeis()) {
			telaDetalhamentoEstimado.getTxtLocalizador().setText(bemServico.getNumeroRegistroConselho());
		} else {
			telaDetalhamentoEstimado.getTxtLocalizador().setText(bemServico.getPlacaVeiculo());
		}
		telaDetalhamentoEstimado.getTxtDescricao().setText(bemServico.getDescricao());
		telaDetalhamentoEstimado.getTxtQuantidade().setText(bemServico.getQuantidade());
		telaDetalhamentoEstimado.getTxtValorTotal().setText(bemServico.getValorTotal());
		// Only the unit value goes through MoedaUtil for currency text; quantity and total are set
		// as returned by the getters.
		telaDetalhamentoEstimado.getLblValorUnitario().setText(MoedaUtil.bigDecimalToString(bemServico.getValorUnitario()));
		telaDetalhamentoEstimado.getCbxFonteAvaliacao().setSelectedItem(bemServico.getFonteAvaliacao());
		telaDetalhamentoEstimado.getChkConjuge().setSelected(bemServico.isConjuge());
		// With no evaluation source, enabledDescricaoOutro is not called, so the "other"
		// description keeps whatever enabled state it had from the previous row.
		if (bemServico.getFonteAvaliacao() != null) {
			telaDetalhamentoEstimado.enabledDescricaoOutro(bemServico.getFonteAvaliacao().isOutra());
		}
		telaDetalhamentoEstimado.getTxtFonteAvaliacaoDescricaoOutro().setText(bemServico.getFonteAvaliacaoDescricaoOutro());
		// Done last, after every control has been filled from the same object.
		telaDetalhamentoEstimado.setBemServico(bemServico);		
		
	}

	private void bindPnlDetalhamentoDespesa() {
		final BemServico bemServico = (BemServico)pnlDetalhamentoDespesa.getTblDoacoes().getLinhaSelecionada();
		
		final DRD _drdbemServico = bemServico.getDrdBemServico();
		
		if (_drdbemServico instanceof DRD) {
			if (_drdbemServico.isDRDBensPermanentes()) {
				// Unlike the screen bind, there is no empty-container check here, so the
				// PnlTipoBem must already be at index 0 for permanent goods.
				final PnlTipoBem pnlTipoBem = (PnlTipoBem) pnlDetalhamentoDespesa.getConteinerTipoBem().getComponent(0);
				pnlTipoBem.getCbxTipoBem().setSelectedItem(bemServico.getTipoBem());			
			}
		}

		pnlDetalhamentoDespesa.getTxtPlacaVeiculo().setText(bemServico.getPlacaVeiculo());
		// The next line overwrites this text, so the description field ends up holding
		// getDescricao.
		pnlDetalhamentoDespesa.getTxtDescricao().setText(bemServico.getPlacaVeiculo());
		pnlDetalhamentoDespesa.getTxtDescricao().setText(bemServico.getDescricao());
		pnlDetalhamentoDespesa.getTxtQuantidade().setText(bemServico.getQuantidade());
		pnlDetalhamentoDespesa.getLblValorUnitario().setText(MoedaUtil.bigDecimalToString(bemServico.getValorUnitario()));
		pnlDetalhamentoDespesa.getTxtValorTotal().setText(bemServico.getValorTotal());
		pnlDetalhamentoDespesa.getCbxFonteAvaliacao().setSelectedItem(bemServico.getFonteAvaliacao());
		if (bemServico.getFonteAvaliacao() != null) {
			pnlDetalhamentoDespesa.enabledDescricaoOutro(bemServico.getFonteAvaliacao().isOutra());
		}
		pnlDetalhamentoDespesa.getTxtFonteAvaliacaoDescricaoOutro().setText(bemServico.getFonteAvaliacaoDescricaoOutro());
		pnlDetalhamentoDespesa.setBemServico(bemServico);		
	}

	
}
