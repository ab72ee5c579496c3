/*
 * Reads TelaContasBancarias back into ContaBancaria objects, with one method for the electoral
 * account and one for the non-electoral account. Each reuses the account the screen already holds,
 * or a new one, so an edit changes the same instance. Values come from the combos, the text fields
 * and the person table. For the electoral account, extra holders come from PrestadorSession.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoCargo;
import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.util.ArrayList;

/**
 * Responsável por fazer o bind de dados do componente {@link TelaContasBancarias}.
 */
public final class ContaBancariaBind {

    /**
     * Realiza o bind de dados da tela.
     *
     * @param telaContasBancarias Tela de contas bancárias
     * @return Conta bancária.
     * @throws Exception Excessão.
     */
    public static ContaBancaria bindContaBancaria(TelaContasBancarias telaContasBancarias) throws Exception {

        ContaBancaria contaBancaria = telaContasBancarias.getContaBancaria();

        // A null screen account gets a fresh instance. Otherwise the screen's own object is
        // changed in place and returned.
        if (contaBancaria == null) {
            contaBancaria = new ContaBancaria();
        }

        Object objBanco = telaContasBancarias.getCbxBanco().getSelectedItem();

        // Any selection that is not a Banco, including no selection, sets the bank to null.
        if (objBanco instanceof Banco) {
            contaBancaria.setBanco((Banco) objBanco);
        } else {
            contaBancaria.setBanco(null);
        }

        contaBancaria.setDataAbertura(telaContasBancarias.getTxtDataAbertura().getDate());

        // Agency and account numbers go through NumeroUtil.getLong, while their check digits are
        // kept as plain text.
        contaBancaria.setNumeroAgencia(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroAgencia().getText()));

        contaBancaria.setNumeroAgenciaDV(telaContasBancarias.getTxtNumeroAgenciaDV().getText());
                
        contaBancaria.setNumeroConta(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroConta().getText()));
        
        contaBancaria.setNumeroContaDV(telaContasBancarias.getTxtNumeroContaDV().getText());

        Object objTitular = telaContasBancarias.getCbxDetentorConta().getSelectedItem();

        // Holders are cleared before being added again, so binding the same account twice does not
        // stack up repeated holders.
        if (contaBancaria.getTitulares() != null) {
            contaBancaria.getTitulares().clear();
        }

        // The combo's holder is always added first. When the selection is not a Pessoa, a null
        // entry is added in its place.
        if (objTitular instanceof Pessoa) {

            contaBancaria.addTitular((Pessoa) objTitular);

        } else {
            contaBancaria.addTitular(null);
        }

        // The current prestador is added as a further holder in two cases. One is a candidate
        // whose cargo type is PROPORCIONAL. The other, when there is no candidate, is a diretório
        // partidário or comitê financeiro prestador. A candidate with any other cargo type keeps
        // only the combo's holder.
        if (PrestadorSession.getCandidato() != null) {        	
            if (PrestadorSession.getCandidato().getCargo().getTipoCargo().equals(TipoCargo.PROPORCIONAL)) {
                contaBancaria.addTitular(PrestadorSession.getPrestadorContaAtual());
            }
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador()) ||
                   TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
        	
             contaBancaria.addTitular(PrestadorSession.getPrestadorContaAtual());        	    
        }
        
        // The fonte de recurso combo holds text labels. They map to TipoFonteOrigemEnum by exact
        // text, the same labels TelaContasBancariasBind selects when loading. Any other label sets
        // the type to null.
        String selecao = (String) telaContasBancarias.getCbxFonteRecurso().getSelectedItem();
		
		switch (selecao) {
		
			case "Fundo Partidário":
				contaBancaria.setTipoFonteOrigem(TipoFonteOrigemEnum.FUNDO_PARTIDARIO);
				break;
			
			case "Outros Recursos":
				contaBancaria.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
				break;
				
			default:
				contaBancaria.setTipoFonteOrigem(null);
		}

        return contaBancaria;
    }

    /**
     * Realiza o bind de dados da tela de conta não eleitoral
     *
     * @param telaContasBancarias Tela de contas bancárias.
     * @return Conta bancária.
     * @throws Exception Excessão.
     */
    public static ContaBancaria bindContaBancariaNaoEleitoral(TelaContasBancarias telaContasBancarias) throws Exception {

        // Same reuse rule as the electoral bind, but it draws on the screen's non-electoral
        // account.
        ContaBancaria contaBancariaNaoEleitoral = telaContasBancarias.getContaBancariaNaoEleitoral();

        if (contaBancariaNaoEleitoral == null) {
            contaBancariaNaoEleitoral = new ContaBancaria();
        }

        Object objBanco = telaContasBancarias.getCbxBancoNaoEleitoral().getSelectedItem();

        // Unlike the electoral bind, a selection that is not a Banco leaves the bank already on
        // the account unchanged.
        if (objBanco instanceof Banco) {
            contaBancariaNaoEleitoral.setBanco((Banco) objBanco);
        }

        contaBancariaNaoEleitoral.setNumeroAgencia(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroAgenciaNaoEleitoral().getText()));

        contaBancariaNaoEleitoral.setNumeroAgenciaDV(telaContasBancarias.getTxtNumeroAgenciaDVNaoEleitoral().getText());

        contaBancariaNaoEleitoral.setNumeroConta(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroContaNaoEleitoral().getText()));

        contaBancariaNaoEleitoral.setNumeroContaDV(telaContasBancarias.getTxtNumeroContaDVNaoEleitoral().getText());

        // The holders are replaced as a whole by a new ArrayList built from every row of the
        // person table, so the account does not keep the list object the table returns.
        contaBancariaNaoEleitoral.setTitulares(new ArrayList<>(telaContasBancarias.getTblPessoa().getTodasLinhas()));

        return contaBancariaNaoEleitoral;
    }

    /**
     * Construtor padrão.
     */
    private ContaBancariaBind() {
    }
}
