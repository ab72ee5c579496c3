package br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;

/**
 * Bind da tela de Recibos eleitorais. Preenche os campos da tela com a faixa de recibo e bloqueia
 * a edição.
 */
public class TelaReciboEleitoralBind {

	public static void bind(FaixaRecibo faixaRecibo,
			TelaRecibosEleitorais telaRecibosEleitorais) {
		telaRecibosEleitorais.setFaixaRecibo(faixaRecibo);

		telaRecibosEleitorais.getTxtFim().setText(faixaRecibo.getFim());
		telaRecibosEleitorais.getTxtInicio().setText(faixaRecibo.getInicio());
		telaRecibosEleitorais.getTxtPrefixo().setText(
				faixaRecibo.getNumeroPrefixo());
		telaRecibosEleitorais.calculaQuantidadeRecibo();

		telaRecibosEleitorais.getTxtPrefixo().setEnabled(false);
		telaRecibosEleitorais.getTxtFim().setEnabled(false);
		telaRecibosEleitorais.getTxtInicio().setEnabled(false);
		telaRecibosEleitorais.removePopupMenuEditarPrefixo();
		telaRecibosEleitorais.getTxtInicio().grabFocus();
	}
}
