package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Classe responsável por bindar os dados da Tela de contas bancarias e o objeto
 * de domínio da conta bancária
 * 
 *
 */
public final class TelaContasBancariasBind {

	private TelaContasBancariasBind() {
		// Evitar instânciação.
	}

	/**
	 * Realiza o bind no objeto de domínio da conta bancária.
	 * 
	 * @param telaContasBancarias
	 *            instância da tela de conta bancária.
	 * @param contaBancaria
	 *            objeto de domínio da conta bancária.
	 */
	public static void bind(TelaContasBancarias telaContasBancarias, ContaBancaria contaBancaria) {

		// Expects a non-null account. The opening date is written only when present, so a null
		// date leaves the field as it was.
		if (contaBancaria.getDataAbertura() != null) {
			telaContasBancarias.getTxtDataAbertura().setText(contaBancaria.getDataAbertura());
		}

		telaContasBancarias.getCbxBanco().setSelectedItem(contaBancaria.getBanco());
		telaContasBancarias.getTxtNumeroAgencia().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
		telaContasBancarias.getTxtNumeroAgenciaDV().setText(contaBancaria.getNumeroAgenciaDV());
		telaContasBancarias.getTxtNumeroConta().setText(String.valueOf(contaBancaria.getNumeroConta()));
		telaContasBancarias.getTxtNumeroContaDV().setText(contaBancaria.getNumeroContaDV());
		telaContasBancarias.getCbxDetentorConta().setSelectedItem(contaBancaria.getTitular());
		// Delete is enabled whenever an account is bound to the screen.
		telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);

		// For a party directorate the holder combo is switched to the funding source label,
		// replacing the holder selected above. The labels must match the ones ContaBancariaBind
		// reads back.
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
			if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(contaBancaria.getTipoFonteOrigem())) {
				telaContasBancarias.getCbxDetentorConta().setSelectedItem("Fundo partidário");
			} else if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(contaBancaria.getTipoFonteOrigem())) {
				telaContasBancarias.getCbxDetentorConta().setSelectedItem("Outros recursos");
			}
		}

	}

}
