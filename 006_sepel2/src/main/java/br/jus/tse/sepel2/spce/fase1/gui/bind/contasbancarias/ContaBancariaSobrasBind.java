package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Classe responsável pela compilação dos dados da conta bancária de sobras.
 * 
 *
 */
public final class ContaBancariaSobrasBind {

	/**
	 * Construtor privado para evitar instanciações indevidas.
	 */
	private ContaBancariaSobrasBind() {
		// Evitar instânciação.
	}

	/**
	 * Método responsável por passar os dados do formulário para o objeto de
	 * domínio.
	 * 
	 * @param telaContasBancarias
	 *            instância da tela da conta bancária de sobras.
	 * @throws Exception
	 *             Caso ocorra algum erro durante a compilação dos dados.
	 */
	public static ContaBancaria bindContaBancaria(TelaContasBancariasSobras telaContasBancarias) throws Exception {
		// Edits the account the screen already holds, or a new one when there is none.
		ContaBancaria contaBancaria = telaContasBancarias.getContaBancaria();

		if (contaBancaria == null) {
			contaBancaria = new ContaBancaria();
		}

		Object objBanco = telaContasBancarias.getCbxBanco().getSelectedItem();
		if (objBanco instanceof Banco) {
			contaBancaria.setBanco((Banco) objBanco);
		}

		// Unlike ContaBancariaBind, no opening date is read here.
		contaBancaria.setNumeroAgencia(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroAgencia().getText()));
		contaBancaria.setNumeroAgenciaDV(telaContasBancarias.getTxtNumeroAgenciaDV().getText());
		contaBancaria.setNumeroConta(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroConta().getText()));
		contaBancaria.setNumeroContaDV(telaContasBancarias.getTxtNumeroContaDV().getText());

		// The first component of the donor container must be the PnlOrgao. The holder is always
		// the directorate it returns, never a combo selection.
		PnlOrgao pnlOrgao = (PnlOrgao) telaContasBancarias.getPnlDirecaoPartidaria().getConteinerDoador()
				.getComponent(0);

		PessoaDiretorioPartidario diretorioPartidario = pnlOrgao.getDiretorioPartidario();
		contaBancaria.setTitular(diretorioPartidario);

		// Labels must match the ones TelaContasBancariasSobrasBind selects. An unmatched or empty
		// selection clears the funding source.
		String selecao = (String) telaContasBancarias.getPnlDirecaoPartidaria().getCbxFonteRecurso().getSelectedItem();

		if ("Fundo partidário".equals(selecao)) {
			contaBancaria.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
		} else if ("Outros recursos".equals(selecao)) {
			contaBancaria.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		} else {
			contaBancaria.setTipoFonteOrigem(null);
		}

		return contaBancaria;
	}

}
