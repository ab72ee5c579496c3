/*
 * Copies the BemServico of the selected table row back into the edit fields of a detail form, so
 * that a clicked row can be edited. Each constructor sets one of three targets. mouseClicked fills
 * the expense detail panel if it is set, otherwise the estimated detail screen. An instance built
 * with PnlBensPermanentes sets neither, so its clicks do nothing. Each fill ends with
 * setBemServico, so the form holds the row object it loaded.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.PnlBensPermanentes;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.PnlDetalhamentoDespesa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas.TelaDetalhamentoEstimado;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.tipobem.PnlTipoBem;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarDetalhamentoEstimadoTabelaMouseClicked extends MouseAdapter {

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
		if (pnlDetalhamentoDespesa != null) {
			bindPnlDetalhamentoDespesa();
		} else if (telaDetalhamentoEstimado != null) {
			bindTelaDetalhamentoEstimado();
		}
	}

	/**
	 * Sets the natureza combo before the type of good, and sets the type of good only for bens
	 * permanentes DRDs when a PnlTipoBem is present. The "outro" description field is enabled
	 * according to isOutra. A null fonte leaves that field's enabled state as it was.
	 */
	private void bindTelaDetalhamentoEstimado() {
		BemServico bemServico = (BemServico) telaDetalhamentoEstimado.getTblDoacoes().getLinhaSelecionada();

		DRD drdEstimado = bemServico.getDrdBemServico();
		telaDetalhamentoEstimado.getCbxNaturezaRecurso().setSelectedItem(bemServico.getDrdBemServico());
		// instanceof is also false for a null DRD, so a row without one skips the type-of-good
		// step.
		if (drdEstimado instanceof DRD) {
			
			if (drdEstimado.isDRDBensPermanentes()) {
				if (telaDetalhamentoEstimado.getConteinerTipoBem().getComponentCount()>0) {
					PnlTipoBem pnlTipoBem = (PnlTipoBem) telaDetalhamentoEstimado.getConteinerTipoBem().getComponent(0);
					pnlTipoBem.getCbxTipoBem().setSelectedItem(bemServico.getTipoBem());	
				}
			}
		}
		telaDetalhamentoEstimado.getTxtDescricao().setText(bemServico.getDescricao());

		telaDetalhamentoEstimado.getTxtQuantidade().setText(bemServico.getQuantidade());

		telaDetalhamentoEstimado.getTxtValorUnitario().setText(bemServico.getValorUnitario());

		telaDetalhamentoEstimado.getCbxFonteAvaliacao().setSelectedItem(bemServico.getFonteAvaliacao());
		if (bemServico.getFonteAvaliacao() != null) {
			telaDetalhamentoEstimado.enabledDescricaoOutro(bemServico.getFonteAvaliacao().isOutra());
		}
		telaDetalhamentoEstimado.getTxtFonteAvaliacaoDescricaoOutro().setText(bemServico.getFonteAvaliacaoDescricaoOutro());

		telaDetalhamentoEstimado.setBemServico(bemServico);
	}

	/**
	 * Same copy as for the estimated screen, but the natureza combo is not set. The type-of-good
	 * container is cast without checking how many children it has, so it must already hold a
	 * PnlTipoBem.
	 */
	private void bindPnlDetalhamentoDespesa() {
		BemServico bemServico = (BemServico) pnlDetalhamentoDespesa.getTblDoacoes().getLinhaSelecionada();

		DRD drdEstimado = bemServico.getDrdBemServico();
		if (drdEstimado instanceof DRD) {
			if (drdEstimado.isDRDBensPermanentes()) {
			    
				PnlTipoBem pnlTipoBem = (PnlTipoBem) pnlDetalhamentoDespesa.getConteinerTipoBem().getComponent(0);
				pnlTipoBem.getCbxTipoBem().setSelectedItem(bemServico.getTipoBem());
			}
		}
		pnlDetalhamentoDespesa.getTxtDescricao().setText(bemServico.getDescricao());
		pnlDetalhamentoDespesa.getTxtQuantidade().setText(bemServico.getQuantidade());
		pnlDetalhamentoDespesa.getTxtValorUnitario().setText(bemServico.getValorUnitario());
		pnlDetalhamentoDespesa.getCbxFonteAvaliacao().setSelectedItem(bemServico.getFonteAvaliacao());
		if (bemServico.getFonteAvaliacao() != null) {
			pnlDetalhamentoDespesa.enabledDescricaoOutro(bemServico.getFonteAvaliacao().isOutra());
		}
		pnlDetalhamentoDespesa.getTxtFonteAvaliacaoDescricaoOutro().setText(bemServico.getFonteAvaliacaoDescricaoOutro());

		pnlDetalhamentoDespesa.setBemServico(bemServico);
	}
}
