/*
 * Reads the bank account form into a ContaBancaria, reusing the screen's account or creating a new
 * one. Bank and holder are taken only when the combo holds the expected type. Agency and account
 * numbers pass through NumeroUtil.getLong, while check digits are copied as text. The session can
 * then override the holder, and for party directorates it sets the funding source from the holder
 * combo's text.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Classe responsável por realizar bind do formulário de conta bancária.
 * 
 *
 */
public final class ContaBancariaBind {

	/**
	 * Construtor privado para evitar instanciações indevidas.
	 */
	private ContaBancariaBind() {
		// Evitar instânciação.
	}

	/**
	 * Método responsável por carregar os objetos do formulário para o objeto de
	 * domínio.
	 * 
	 * @param telaContasBancarias
	 *            instância da tela de conta bancária.
	 * @throws Exception
	 *             Caso ocorra algum erro durante a compilação dos dados.
	 */
	public static ContaBancaria bindContaBancaria(TelaContasBancarias telaContasBancarias) throws Exception {
		// When an existing account is being edited, that same object is updated in place.
		ContaBancaria contaBancaria = telaContasBancarias.getContaBancaria();

		if (contaBancaria == null) {
			contaBancaria = new ContaBancaria();
		}

		Object objBanco = telaContasBancarias.getCbxBanco().getSelectedItem();
		// A selection that is not a Banco, including null, leaves the previous bank as it was.
		if (objBanco instanceof Banco) {
			contaBancaria.setBanco((Banco) objBanco);
		}

		contaBancaria.setDataAbertura(telaContasBancarias.getTxtDataAbertura().getDate());
		contaBancaria.setNumeroAgencia(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroAgencia().getText()));
		contaBancaria.setNumeroAgenciaDV(telaContasBancarias.getTxtNumeroAgenciaDV().getText());
		contaBancaria.setNumeroConta(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroConta().getText()));
		contaBancaria.setNumeroContaDV(telaContasBancarias.getTxtNumeroContaDV().getText());

		Object objTitular = telaContasBancarias.getCbxDetentorConta().getSelectedItem();

		if (objTitular instanceof Pessoa) {
			contaBancaria.setTitular((Pessoa) objTitular);
		}

		// For a candidate, only a PROPORCIONAL office makes the current provider the holder. With
		// no candidate, a directorate or committee provider always becomes the holder, replacing
		// the combo's choice.
		if (PrestadorSession.getCandidato() != null) {
			if (PrestadorSession.getCandidato().getCargo().getTipoCargo().equals(TipoCargo.PROPORCIONAL)) {
				contaBancaria.setTitular(PrestadorSession.getPrestadorContaAtual());
			}
		} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador()) ||
				TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
			contaBancaria.setTitular(PrestadorSession.getPrestadorContaAtual());
		}

		// For a directorate, the holder combo carries funding-source labels. "Fundo partidário"
		// maps to FUNDO_PARTIDARIO, "Outros recursos" maps to OUTROS_RECURSOS, and any other text
		// clears the source.
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			String selecao = (String) telaContasBancarias.getCbxDetentorConta().getSelectedItem();

			if ("Fundo partidário".equals(selecao)) {
				contaBancaria.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
			} else if ("Outros recursos".equals(selecao)) {
				contaBancaria.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
			} else {
				contaBancaria.setTipoFonteOrigem(null);
			}
		}

		return contaBancaria;
	}

}
