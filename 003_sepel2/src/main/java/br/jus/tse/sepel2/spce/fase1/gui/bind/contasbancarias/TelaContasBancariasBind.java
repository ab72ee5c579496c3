/*
 * Fills the bank accounts screen from an existing ContaBancaria, the reverse of ContaBancariaBind,
 * for either the electoral or the non-electoral section. Both methods enable the delete button
 * once an account has been loaded.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.infra.PessoaUtils;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;

public final class TelaContasBancariasBind {

	public static void bindContaBancariaEleitoral(TelaContasBancarias telaContasBancarias, ContaBancaria contaBancaria) {
	    // The date is written only when one exists, so an account without a date leaves the field
	    // showing its previous content.
	    if (contaBancaria.getDataAbertura() != null) {
	        telaContasBancarias.getTxtDataAbertura().setText(contaBancaria.getDataAbertura());
	   }
        telaContasBancarias.getCbxBanco().setSelectedItem(contaBancaria.getBanco());
        // Agency and account numbers are numbers on the entity, so they are turned into text with
        // String.valueOf before display.
        telaContasBancarias.getTxtNumeroAgencia().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
        telaContasBancarias.getTxtNumeroAgenciaDV().setText(contaBancaria.getNumeroAgenciaDV());
        telaContasBancarias.getTxtNumeroConta().setText(String.valueOf(contaBancaria.getNumeroConta()));
        telaContasBancarias.getTxtNumeroContaDV().setText(contaBancaria.getNumeroContaDV());
        telaContasBancarias.getCbxDetentorConta().setSelectedItem(contaBancaria.getTitular());

        telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
        if(null != contaBancaria.getTipoFonteOrigem()){
            // Each source type selects exactly the label that ContaBancariaBind parses back, so
            // renaming a label on only one side breaks the round trip.
            switch(contaBancaria.getTipoFonteOrigem()){
                case FUNDO_ESPECIAL:
                    telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Fundo Especial de Financiamento de Campanha");
                    break;
                case FUNDO_PARTIDARIO:
                    telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Fundo Partidário");
                    break;
                case OUTROS_RECURSOS:
                    telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Outros Recursos");
                    break;
                default:
                    break;
            }
        }


        // The source combo is locked whatever the type, including when it is null and nothing was
        // selected, so an existing account's source cannot be changed on this screen.
        telaContasBancarias.getCbxFonteRecurso().setEnabled(false);
    }

    public static void bindContaBancariaNaoEleitoral(TelaContasBancarias telaContasBancarias, ContaBancaria contaBancaria) {
        telaContasBancarias.getCbxBancoNaoEleitoral().setSelectedItem(contaBancaria.getBanco());
        telaContasBancarias.getTxtNumeroAgenciaNaoEleitoral().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
        telaContasBancarias.getTxtNumeroAgenciaDVNaoEleitoral().setText(contaBancaria.getNumeroAgenciaDV());
        telaContasBancarias.getTxtNumeroContaNaoEleitoral().setText(String.valueOf(contaBancaria.getNumeroConta()));
        telaContasBancarias.getTxtNumeroContaDVNaoEleitoral().setText(contaBancaria.getNumeroContaDV());
        // Holders pass through PessoaUtils.tratarPrestadorContaAtualComoPF before reaching the
        // table; ContaBancariaBind later copies all table rows back as the holders.
        telaContasBancarias.getTblPessoa().setDadosTabela(PessoaUtils.tratarPrestadorContaAtualComoPF(contaBancaria.getTitulares()));

        telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
    }


	private TelaContasBancariasBind() {
		// utility class
	}
}
