package br.jus.tse.sepel2.spce.fase1.gui.bind.conciliacaobancaria;

import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;

import java.util.ArrayList;

/**
 * Classe responsável por bindar e capturar dados do form da Conciliacao
 * Bancária.
 * 
 *
 */
public class ConciliacaoBancariaBind {

	/**
	 * Realiza o binding dos dados do form da conciliacao bancária no objeto de
	 * domínio.
	 * 
	 * @param contaBancaria
	 * @param pnlConciliacaoBancaria
	 * @return
	 */
	public static ConciliacaoBancaria bind(ContaBancaria contaBancaria, PnlConciliacaoBancaria pnlConciliacaoBancaria) {

		// Reuses the reconciliation the panel holds, so editing keeps the same instance. A new one
		// is created only when the panel has none.
		ConciliacaoBancaria conciliacaoBancaria = pnlConciliacaoBancaria.getConciliacaoBancaria();
		if (conciliacaoBancaria == null) {
			conciliacaoBancaria = new ConciliacaoBancaria();
		}

		conciliacaoBancaria.setContaBancaria(contaBancaria);
		conciliacaoBancaria.setData(pnlConciliacaoBancaria.getTxtData().getDate());
		conciliacaoBancaria.setValor(pnlConciliacaoBancaria.getTxtValor().getBigDecimal());
		// Copies the table rows into a new list so the domain object does not share the table's
		// list.
		conciliacaoBancaria.setDebitoCreditos(
				new ArrayList<>(pnlConciliacaoBancaria.gettblLancamentos().getTodasLinhas()));

		return conciliacaoBancaria;
	}

}
