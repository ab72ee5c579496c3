/*
 * Copies the financial-investment screen into a Receita. The bind method reuses the Receita the
 * screen already holds, or starts a new one with an investment resource detail. It then fills the
 * destination account, dates, values and description from the screen's widgets and returns it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.core.lang.Sepel2MensagemErroException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoInvestimento;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;

/**
 * Classe responsavel por atualizar o objeto de Aplicacao Financeira.
 *
 */
public final class AplicacaoFinanceiraBind {

	/**
	 * Atualiza o objeto de Receita baseado na Tela de Aplicacao Financeira
	 *
	 * @param telaAplicacaoFinanceira
	 * @return receita
	 * @throws Sepel2MensagemErroException
	 */
	public static Receita bind(final TelaAplicacaoFinanceira telaAplicacaoFinanceira)
			throws Sepel2MensagemErroException {
		// A Receita already attached to the screen is updated in place, so it keeps its identity.
		// A new instance is created only when the screen holds none.
		Receita receita = telaAplicacaoFinanceira.getReceita();
		if (receita == null) {
			receita = new Receita();
			receita.setDetalheEspecieRecurso(new DetalheEspecieRecursoInvestimento());
		}
		final Object objContaBancaria = telaAplicacaoFinanceira.getCbxDadosBancario().getSelectedItem();
		// Any selection that is not a ContaBancaria, including no selection at all, clears the
		// destination account but leaves tipoFonteOrigem as it was.
		if (objContaBancaria instanceof ContaBancaria) {
			final ContaBancaria contaBancaria = (ContaBancaria) telaAplicacaoFinanceira.getCbxDadosBancario()
					.getSelectedItem();
			receita.setContaBancariaDestino(contaBancaria);
			receita.setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
		} else {
			receita.setContaBancariaDestino(null);
		}

		// Dates and amounts are passed on exactly as the widgets return them, so an empty field
		// sets whatever getDate or getBigDecimal yields for it.
		receita.setDataAplicacao(telaAplicacaoFinanceira.getTxtDataAplicacao().getDate());
		receita.setData(telaAplicacaoFinanceira.getTxtData().getDate());
		receita.setValorAplicado(telaAplicacaoFinanceira.getTxtValorAplicado().getBigDecimal());
		receita.setValor(telaAplicacaoFinanceira.getTxtValor().getBigDecimal());
		receita.setDescricao(telaAplicacaoFinanceira.getTxtTipoAplicacao().getText());

		return receita;

	}

	/**
	 * Construtor privado da classe AplicacaoFinanceiraBind.
	 */
	private AplicacaoFinanceiraBind() {

	}

}
