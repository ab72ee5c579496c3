package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;

/**
 * Responsável por fazer o bind de dados do componente {@code TelaContasBancarias}.
 */
public final class TelaContasBancariasBind {

    /**
     * Realiza o bind da conta bancária eleitoral populando os campos da tela
     * com os dados de {@link ContaBancaria} e habilitando o botão excluir.
     *
     * @param telaContasBancarias Tela de contas bancárias.
     * @param contaBancaria Conta bancária.
     */
    public static void bindContaBancariaEleitoral(TelaContasBancarias telaContasBancarias, ContaBancaria contaBancaria) {

		// Without an opening date, the date field keeps its current text.
		if (null != contaBancaria.getDataAbertura()) {
			telaContasBancarias.getTxtDataAbertura().setText(contaBancaria.getDataAbertura());
		}
    	
        telaContasBancarias.getCbxBanco().setSelectedItem(contaBancaria.getBanco());
        // Agency and account numbers are stored as Long and turned into text here.
        // ContaBancariaBind parses them back with NumeroUtil when saving.
        telaContasBancarias.getTxtNumeroAgencia().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
        telaContasBancarias.getTxtNumeroAgenciaDV().setText(contaBancaria.getNumeroAgenciaDV());
        
        telaContasBancarias.getTxtNumeroConta().setText(String.valueOf(contaBancaria.getNumeroConta()));
        telaContasBancarias.getTxtNumeroContaDV().setText(contaBancaria.getNumeroContaDV());
        
        // The detentor combo shows the single holder from getTitular, whereas the non-electoral
        // screen lists every holder in a table.
        telaContasBancarias.getCbxDetentorConta().setSelectedItem(contaBancaria.getTitular());
        telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
        
		// The enum maps back to the same labels ContaBancariaBind reads. With no fonte set, the
		// combo keeps its current selection.
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(contaBancaria.getTipoFonteOrigem())) {
			telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Fundo Partidário");
		} else if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(contaBancaria.getTipoFonteOrigem())) {
			telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Outros Recursos");
		}
		
		// The fonte combo is locked once an existing account is loaded, so its source type cannot
		// be changed from this screen.
		telaContasBancarias.getCbxFonteRecurso().setEnabled(false);
    }

    /**
     * Realiza o bind da conta bancária não eleitoral populando os campos da tela
     * com os dados de {@link ContaBancaria} e habilitando o botão excluir.
     *
     * @param telaContasBancarias Tela de contas bancárias.
     * @param contaBancaria Conta bancária.
     */
    public static void bindContaBancariaNaoEleitoral(TelaContasBancarias telaContasBancarias, ContaBancaria contaBancaria) {

        telaContasBancarias.getCbxBancoNaoEleitoral().setSelectedItem(contaBancaria.getBanco());
        telaContasBancarias.getTxtNumeroAgenciaNaoEleitoral().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
        telaContasBancarias.getTxtNumeroAgenciaDVNaoEleitoral().setText(contaBancaria.getNumeroAgenciaDV());
		
		telaContasBancarias.getTxtNumeroContaNaoEleitoral().setText(String.valueOf(contaBancaria.getNumeroConta()));
        telaContasBancarias.getTxtNumeroContaDVNaoEleitoral().setText(contaBancaria.getNumeroContaDV());   
        
        // Holders pass through PessoaUtils.tratarPrestadorContaAtualComoPF before filling the
        // table. bindContaBancariaNaoEleitoral later copies the table rows back into the account.
        telaContasBancarias.getTblPessoa().setDadosTabela(PessoaUtils.tratarPrestadorContaAtualComoPF(contaBancaria.getTitulares()));
        telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
    }

    /**
     * Construtor padrão.
     */
    private TelaContasBancariasBind() {
    }
}
