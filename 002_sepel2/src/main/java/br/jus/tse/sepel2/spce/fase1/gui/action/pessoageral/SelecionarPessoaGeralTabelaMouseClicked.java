/*
 * Mouse listener for the general-person list table. On a double click it hands the chosen row to
 * the screen or panel it was built for, by creating a SelecionarPessoaGeralAction and running it
 * directly. Each constructor stores the list screen and at most one target. mouseClicked then
 * takes the first non-null target in a fixed order, and falls back to the list-only action when
 * none is set.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.candidato.PnlCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SelecionarPessoaGeralTabelaMouseClicked extends MouseAdapter {

	private TelaListaPessoaGeral telaListaPessoaGeral;
	/**
	 * Possible targets of the selection. Each constructor fills at most one of these, so the order
	 * of checks in mouseClicked only decides which branch runs for that single target.
	 */
	private TelaPessoaGeral telaPessoaGeral;
	private TelaContasBancarias telaContasBancarias;
	private PnlCandidato pnlCandidato;
	private PnlOrgao pnlOrgao;
	private TelaRepresentantes telaRepresentantes;

	public SelecionarPessoaGeralTabelaMouseClicked(
			TelaPessoaGeral telaPessoaGeral,
			TelaListaPessoaGeral telaListaPessoaGeral) {
		this.telaPessoaGeral = telaPessoaGeral;
		this.telaListaPessoaGeral = telaListaPessoaGeral;
	}

	public SelecionarPessoaGeralTabelaMouseClicked(PnlCandidato pnlCandidato,
			TelaListaPessoaGeral telaListaPessoaGeral) {
		this.pnlCandidato = pnlCandidato;
		this.telaListaPessoaGeral = telaListaPessoaGeral;
	}

	public SelecionarPessoaGeralTabelaMouseClicked(PnlOrgao pnlOrgao,
			TelaListaPessoaGeral telaListaPessoaGeral) {
		this.pnlOrgao = pnlOrgao;
		this.telaListaPessoaGeral = telaListaPessoaGeral;
	}

	public SelecionarPessoaGeralTabelaMouseClicked(
			TelaListaPessoaGeral telaListaPessoaGeral) {
		this.telaListaPessoaGeral = telaListaPessoaGeral;
	}

	public SelecionarPessoaGeralTabelaMouseClicked(
			TelaContasBancarias telaContasBancarias,
			TelaListaPessoaGeral telaListaPessoaGeral) {
		this.telaContasBancarias = telaContasBancarias;
		this.telaListaPessoaGeral = telaListaPessoaGeral;
	}
	
	/**
	 * This constructor leaves telaListaPessoaGeral null. With it, a double click only re-enables
	 * the remove-holder button and creates no selection action.
	 */
	public SelecionarPessoaGeralTabelaMouseClicked(
			TelaContasBancarias telaContasBancarias) {
		this.telaContasBancarias = telaContasBancarias;
	}

	public SelecionarPessoaGeralTabelaMouseClicked(
			TelaRepresentantes telaRepresentantes,
			TelaListaPessoaGeral telaListaPessoaGeral) {
		this.telaRepresentantes = telaRepresentantes;
		this.telaListaPessoaGeral = telaListaPessoaGeral;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		// Runs on every click, single or double, before the click-count test, so one click on a
		// row is enough to enable the remove-holder button.
		if(telaContasBancarias!=null){
			telaContasBancarias.getBtnRemoverTitular().setEnabled(true);
		}
		
		
		// Only a double click selects. The action is called with a null event because a mouse
		// click has no ActionEvent behind it.
		if (e.getClickCount() == 2) {
			if (telaPessoaGeral != null) {
				SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
						telaPessoaGeral, telaListaPessoaGeral);
				selecionarPessoaGeralAction.actionPerformed(null);
			} else if (pnlCandidato != null) {
				SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
						pnlCandidato, telaListaPessoaGeral);
				selecionarPessoaGeralAction.actionPerformed(null);
			} else if (pnlOrgao != null) {
				SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
						pnlOrgao, telaListaPessoaGeral);
				selecionarPessoaGeralAction.actionPerformed(null);
			} else if (telaContasBancarias != null) {
				// Without a list screen no action is created. This covers the constructor that
				// takes only the bank-accounts screen.
				if (telaListaPessoaGeral != null) {
					SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
							telaContasBancarias, telaListaPessoaGeral);
					selecionarPessoaGeralAction.actionPerformed(null);
				}
			} else if (telaRepresentantes != null) {
				SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
						telaRepresentantes, telaListaPessoaGeral);
				selecionarPessoaGeralAction.actionPerformed(null);
			} else {
				// Reached when no target was set, as with the list-only constructor.
				SelecionarPessoaGeralAction selecionarPessoaGeralAction = new SelecionarPessoaGeralAction(
						telaListaPessoaGeral);
				selecionarPessoaGeralAction.actionPerformed(null);
			}
			
			
		}
	}

}
