/*
 * Fills the fields of a TelaListaPessoaConselho from a PessoaConselho and empties them again. bind
 * does nothing when either argument is null, and clear does nothing when the screen is null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.despesas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaConselho;

public class TelaPessoaConselhoBind {

	public static void bind(TelaListaPessoaConselho tela, PessoaConselho pessoaConselho) {
		if (tela != null && pessoaConselho != null) {
			tela.getTxtNumeroCpf().setText(pessoaConselho.getNumeroCpfCnpj());
			// The registration field shows the OAB number only when the screen's despesa has a DRD
			// for legal services. A missing despesa or DRD falls back to the CRC number.
			boolean ehAdvogado = tela.getDespesa() != null && tela.getDespesa().getDrd() != null && tela.getDespesa().getDrd().isDRDDespesaServicosAdvocaticios();
			tela.getTxtNumeroOAB().setText(ehAdvogado ? pessoaConselho.getNumeroOAB() : pessoaConselho.getNumeroCRC());
			tela.getTxtNome().setText(pessoaConselho.getNome());

			// get pessoa
			FindPessoaAction findPessoaAction = new FindPessoaAction(TipoPessoaEnum.FISICA, tela.getTxtNumeroCpf(), tela.getTxtNome());
			// Calling focusLost with a null event runs the action's lookup on the CPF and name
			// fields directly, without a real focus change.
			findPessoaAction.focusLost(null);
			
			// set nome novamente		
			if (tela.getTxtNome().isEnabled()) {
				tela.getTxtNome().setText(pessoaConselho.getNome());
			}
		}
	}

	public static void clear(TelaListaPessoaConselho tela) {
		if (tela != null) {
			// The selection is reset to a new empty PessoaFisica rather than to null.
			tela.setPessoaConselhoSelecionada(new PessoaFisica());
			// cpf
			tela.getTxtNumeroCpf().setText("");
			// nome
			tela.getTxtNome().setText("");
			// oab
			tela.getTxtNumeroOAB().setText("");
		}
	}

}
