/*
 * Opens the disposal screen in edit mode for the row selected in the event's assets table. The
 * screen is bound from the event screen with the flag true and its asset combo is filled with the
 * flag false. The combo then selects the immobilized item linked to the selected disposal's asset.
 * The action also recomputes the total of the event's disposals, refreshes the assets table and
 * relabels the confirm button before showing the screen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaAlienacaoBens;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comercializacao.TelaComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.gui.bind.comercializacao.TelaAlienacaoBensBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

/**
 * Preenche nos campos da tela de alienação de bens as informações da alienação selecionada.
 */
public class EditarAlienacaoAction implements ActionListener {

	private final TelaComercializacaoEvento telaComercializacaoEvento;

	public EditarAlienacaoAction(TelaComercializacaoEvento telaComercializacaoEvento) {
		this.telaComercializacaoEvento = telaComercializacaoEvento;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TelaAlienacaoBens telaAlienacaoBens = TelaAlienacaoBens.getInstance(telaComercializacaoEvento);
		TelaAlienacaoBensBind.bind(telaComercializacaoEvento, telaAlienacaoBens, true);
		telaAlienacaoBens.populaComboBemDoado(false);
		// The selected row must be a ReceitaAlienacaoBemPermanente for this cast to succeed.
		ReceitaAlienacaoBemPermanente receitaVenda = (ReceitaAlienacaoBemPermanente) telaComercializacaoEvento
				.getTblBens().getLinhaSelecionada();
		BemServico bemAlienado = receitaVenda.getBemPermanente();
		// The combo is filled before this selection, so the immobilized item is looked up among
		// the entries just loaded. Without an asset, the combo keeps the state left by the bind
		// and fill.
		if (bemAlienado != null) {
			BemServico bemPermanenteImobilizado = bemAlienado.getBemServicoImobilizado();
			telaAlienacaoBens.getCbxBemPermanente().setSelectedItem(bemPermanenteImobilizado);
		}
		Collection<ReceitaAlienacaoBemPermanente> c = telaComercializacaoEvento.getEvento().getBensPermanentes();
		Iterator<ReceitaAlienacaoBemPermanente> it = c.iterator();
		// The values of every disposal of the current event are summed as double. For example,
		// 10.00 and 5.00 give 15.0, and an empty list gives 0.
		double valor = 0;
		while (it.hasNext()) {
			ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente = it.next();
			valor = valor + receitaAlienacaoBemPermanente.getValor().doubleValue();
		}
		telaComercializacaoEvento.getLblTotalBensAlienados().setText(
				TelaComercializacaoEvento.TOTAL_BENS_ALIENADOS + MoedaUtils.converterMoedaBR(valor));
		telaComercializacaoEvento.getTblBens()
				.setDadosTabela(telaComercializacaoEvento.getEvento().getBensPermanentes());
		// The button is relabeled after the fields are filled and just before the screen is shown.
		telaAlienacaoBens.alterarLabelBtnAlienar();
		telaAlienacaoBens.setVisible(true);
	}
}
