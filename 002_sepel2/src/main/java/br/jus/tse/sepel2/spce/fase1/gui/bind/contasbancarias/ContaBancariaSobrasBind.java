/*
 * Builds the ContaBancaria for the sobras screen from its fields. The bank, agency, account and
 * fonte de recurso steps follow the electoral account bind. The holder, though, is the diretório
 * partidário held by the PnlOrgao inside the direção partidária panel, which
 * TelaContasBancariasSobrasBind sets when loading.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.componentes.util.NumeroUtil;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Responsável por fazer o bind de dados do componente TelaContasBancariasSobras
 */
public final class ContaBancariaSobrasBind {

    /**
     * Realiza o bind de dados da tela.
     *
     * @param telaContasBancarias Tela de contas bancárias
     * @return Conta bancária.
     * @throws Exception Excessão.
     */
    public static ContaBancaria bindContaBancaria(TelaContasBancariasSobras telaContasBancarias) throws Exception {

        ContaBancaria contaBancaria = telaContasBancarias.getContaBancaria();

        // A null screen account means a new ContaBancaria is filled and returned. Otherwise the
        // screen's instance is updated in place.
        if (contaBancaria == null) {
            contaBancaria = new ContaBancaria();
        }

        Object objBanco = telaContasBancarias.getCbxBanco().getSelectedItem();

        // Any selection that is not a Banco, including none, clears the bank.
        if (objBanco instanceof Banco) {
            contaBancaria.setBanco((Banco) objBanco);
        } else {
            contaBancaria.setBanco(null);
        }

        contaBancaria.setNumeroAgencia(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroAgencia().getText()));

        contaBancaria.setNumeroAgenciaDV(telaContasBancarias.getTxtNumeroAgenciaDV().getText());

        contaBancaria.setNumeroConta(NumeroUtil.getLong(telaContasBancarias.getTxtNumeroConta().getText()));
        
        contaBancaria.setNumeroContaDV(telaContasBancarias.getTxtNumeroContaDV().getText());

        // Expects the first component of the donor container to be a PnlOrgao; any other component
        // makes the cast throw ClassCastException.
        PnlOrgao pnlOrgao = (PnlOrgao) telaContasBancarias.getPnlDirecaoPartidaria().getConteinerDoador().getComponent(0);
        PessoaDiretorioPartidario diretorioPartidario = pnlOrgao.getDiretorioPartidario();

        contaBancaria.addTitular(diretorioPartidario);        
        
        String selecao = (String) telaContasBancarias.getCbxFonteRecurso().getSelectedItem();
		
		// A null selection leaves the account's source type as it was. Only a non-null label
		// matching neither text sets it to null.
		if (null != selecao) {
		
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
		}

        return contaBancaria;
    }

    /**
     * Construtor padrão.
     */
    private ContaBancariaSobrasBind() {
    }
}
