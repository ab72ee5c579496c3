package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Classe responsável por bindar os dados da tela de sobras e o objeto de
 * domínio da conta bancária.
 * 
 *
 */
public final class TelaContasBancariasSobrasBind {

	/**
	 * Construtor privado para evitar instanciações indevidas.
	 */
	private TelaContasBancariasSobrasBind() {
		// Evitar instânciação.
	}

	/**
	 * Realiza o bind dos dados do objeto de domínio com a tela de edição da
	 * conta bancária de sobras.
	 * 
	 * @param telaContasBancarias
	 *            instância da tela de conta bancária de sobras.
	 * @param contaBancaria
	 *            objeto de domínio com os dados da conta.
	 */
	public static void bind(TelaContasBancariasSobras telaContasBancarias, ContaBancaria contaBancaria) {

		telaContasBancarias.getCbxBanco().setSelectedItem(contaBancaria.getBanco());
		telaContasBancarias.getTxtNumeroAgencia().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
		telaContasBancarias.getTxtNumeroAgenciaDV().setText(contaBancaria.getNumeroAgenciaDV());
		telaContasBancarias.getTxtNumeroConta().setText(String.valueOf(contaBancaria.getNumeroConta()));
		telaContasBancarias.getTxtNumeroContaDV().setText(contaBancaria.getNumeroContaDV());
		telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);

		// Keeps the account on the screen so ContaBancariaSobrasBind updates this instance instead
		// of creating a new one.
		telaContasBancarias.setContaBancaria(contaBancaria);

		// Requires the holder to be a PessoaDiretorioPartidario with a UE; ContaBancariaSobrasBind
		// always stores one.
		PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) contaBancaria.getTitular();

		// The first component of the donor container must be the PnlOrgao, matching what
		// ContaBancariaSobrasBind reads.
		PnlOrgao pnlOrgao = (PnlOrgao) telaContasBancarias.getPnlDirecaoPartidaria().getConteinerDoador()
				.getComponent(0);

		pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());
		pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());

		// A UE whose text is two characters is taken as a state and goes to the UF combo alone.
		// Otherwise it is treated as a municipality and selected together with its superior UE as
		// the UF.
		if (diretorioPartidario.getUe().toString().length() == 2) {
			pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
		} else {
			pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
			pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
		}
		pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());

		// Labels must match the ones ContaBancariaSobrasBind reads. Any other source leaves the
		// combo as it was.
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(contaBancaria.getTipoFonteOrigem())) {
			telaContasBancarias.getPnlDirecaoPartidaria().getCbxFonteRecurso().setSelectedItem("Fundo partidário");
		} else if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(contaBancaria.getTipoFonteOrigem())) {
			telaContasBancarias.getPnlDirecaoPartidaria().getCbxFonteRecurso().setSelectedItem("Outros recursos");
		}

	}

}
