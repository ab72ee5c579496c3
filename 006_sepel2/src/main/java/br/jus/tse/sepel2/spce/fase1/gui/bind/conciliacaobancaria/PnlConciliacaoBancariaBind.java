/*
 * Shows a bank reconciliation on its panel. It keeps the domain object in the panel, writes the
 * date in Brazilian format and the amount, and loads the debit and credit entries. Four labels get
 * balances and totals as currency with an "R$ " prefix.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;

/**
 * Classe responsável por fazer o bind do panel de conciliação bancária
 * 
 *
 */
public class PnlConciliacaoBancariaBind {

	/**
	 * Realiza o bind dos dados do objeto de domínio na tela.
	 * 
	 * @param pnlConciliacaoBancaria
	 * @param conciliacaoBancaria
	 */
	public static void bind(PnlConciliacaoBancaria pnlConciliacaoBancaria, ConciliacaoBancaria conciliacaoBancaria) {

		// A null panel or reconciliation leaves the screen untouched.
		if (pnlConciliacaoBancaria != null && conciliacaoBancaria != null) {
			// With the object stored in the panel, ConciliacaoBancariaBind updates it when the
			// form is read back instead of creating a new one.
			pnlConciliacaoBancaria.setConciliacaoBancaria(conciliacaoBancaria);
			pnlConciliacaoBancaria.getTxtData().setText(DateUtils.formatarDataBr(conciliacaoBancaria.getData()));
			pnlConciliacaoBancaria.getTxtValor().setText(conciliacaoBancaria.getValor());

			// The same entry list goes to both the panel and its table.
			pnlConciliacaoBancaria.setLancamentos(conciliacaoBancaria.getDebitoCreditos());
			pnlConciliacaoBancaria.gettblLancamentos().setDadosTabela(conciliacaoBancaria.getDebitoCreditos());

			pnlConciliacaoBancaria.getLblSaldoBancarioApurado()
					.setText("R$ " + MoedaUtils.converterMoedaBR(conciliacaoBancaria.getSaldoApurado()));
			pnlConciliacaoBancaria.getLblSaldoBancarioApuradoAcumulado()
					.setText("R$ " + MoedaUtils.converterMoedaBR(conciliacaoBancaria.getSaldoApuradoAcumulado()));

			pnlConciliacaoBancaria.getLblTotalCreditos()
					.setText("R$ " + MoedaUtils.converterMoedaBR(conciliacaoBancaria.getValorTotalCredito()));
			pnlConciliacaoBancaria.getLblTotalDebitos()
					.setText("R$ " + MoedaUtils.converterMoedaBR(conciliacaoBancaria.getValorTotalDebito()));
		}

	}
}
