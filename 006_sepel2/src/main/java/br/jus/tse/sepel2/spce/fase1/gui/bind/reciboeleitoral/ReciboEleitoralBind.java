package br.jus.tse.sepel2.spce.fase1.gui.bind.reciboeleitoral;

import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral.TelaRecibosEleitorais;

/**
 * Classe responsável por transferir os valores da tela de recibos eleitorais para a FaixaRecibo
 */
public final class ReciboEleitoralBind {
	private ReciboEleitoralBind() {
	}

	/**
	 * Preenche a faixa de recibo da tela (ou uma nova, ativa) com os valores dos campos de prefixo,
	 * início e fim.
	 */
	public static FaixaRecibo bind(TelaRecibosEleitorais telaRecibosEleitorais) {
		FaixaRecibo faixaRecibo = telaRecibosEleitorais.getFaixaRecibo();
		if (faixaRecibo == null) {
			faixaRecibo = new FaixaRecibo();
			faixaRecibo.setAtivo(true);
		}
		faixaRecibo.setNumeroPrefixo(telaRecibosEleitorais.getTxtPrefixo()
				.getText());
		faixaRecibo.setInicio(telaRecibosEleitorais.getTxtInicio().getText());
		faixaRecibo.setFim(telaRecibosEleitorais.getTxtFim().getText());
		telaRecibosEleitorais.setFaixaRecibo(faixaRecibo);
		return faixaRecibo;
	}
}
