/*
 * Copies the receita donor's number and name into the individual-donor panel's fields, then calls
 * FindPessoaAction.focusLost with a null event, as if the CPF field had just lost focus; the
 * receita must have a donor.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaFisica;

public class PnlDoadorPessoaFisicaBind {

	public static void bind (PnlDoadorPessoaFisica pnlDoadorPessoaFisica, Receita receita) {

		pnlDoadorPessoaFisica.getTxtNumeroCpf().setText(receita.getDoador().getNumeroCpfCnpj());
		pnlDoadorPessoaFisica.getTxtNome().setText(receita.getDoador().getNome());
		
		new FindPessoaAction (pnlDoadorPessoaFisica.getTxtNumeroCpf(), pnlDoadorPessoaFisica.getTxtNome()).focusLost(null);
	}

}
