/*
 * Opens the goods-alienation screen to edit the sale selected in the event's goods table. It binds
 * and fills the screen first, then preselects in the combo the immobilized good behind the sale's
 * good. It then updates the alienate button label and shows the screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaAlienacaoBensBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditarAlienacaoAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public EditarAlienacaoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		TelaAlienacaoBens telaAlienacaoBens = TelaAlienacaoBens.getInstance(this.telaComercializacaoEvento);
		TelaAlienacaoBensBind.bind(this.telaComercializacaoEvento, telaAlienacaoBens, true);
		telaAlienacaoBens.populaComboBemDoado(false);
		// Expects a selected row; with none, receitaVenda is null and getBemPermanente throws
		// NullPointerException.
		ReceitaAlienacaoBemPermanente receitaVenda = (ReceitaAlienacaoBemPermanente) telaComercializacaoEvento.getTblBens()
				.getLinhaSelecionada();
		BemServico bemAlienado = receitaVenda.getBemPermanente();
		if (bemAlienado != null) {
			BemServico bemPermanenteImobilizado = bemAlienado.getBemServicoImobilizado();
			// When the combo is not editable, Swing selects only an item equal to one already in
			// its model; otherwise the current selection stays.
			telaAlienacaoBens.getCbxBemPermanente().setSelectedItem(bemPermanenteImobilizado);
		}
		telaAlienacaoBens.alterarLabelBtnAlienar();
		telaAlienacaoBens.setVisible(true);
	}
}
