/*
 * Copies the receita donor's number and name into the legal-entity donor panel, then calls the
 * panel's findPessoaJuridica after those fields are filled; the receita must have a donor.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.receitas;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorPessoaJuridica;

public class PnlDoadorPessoaJuridicaBind {

	public static void bind (PnlDoadorPessoaJuridica pnlDoadorPessoaJuridica, Receita receita) {

		pnlDoadorPessoaJuridica.getTxtNumeroCnpj().setText(receita.getDoador().getNumeroCpfCnpj());
		pnlDoadorPessoaJuridica.getTxtNome().setText(receita.getDoador().getNome());
		pnlDoadorPessoaJuridica.findPessoaJuridica();
	}
}
