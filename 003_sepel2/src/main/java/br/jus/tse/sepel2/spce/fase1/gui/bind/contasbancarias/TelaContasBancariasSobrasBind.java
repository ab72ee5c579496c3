/*
 * Loads an existing account into the TelaContasBancariasSobras screen and locks the fields that
 * identify its holder. The holder is treated as a party directorate, and its data goes into the
 * PnlOrgao that sits first in the directorate panel's container. The organ, UF, municipality,
 * party and source combos are all disabled after they are filled. The screen keeps the account
 * through setContaBancaria.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

public final class TelaContasBancariasSobrasBind {

	public static void bind(TelaContasBancariasSobras telaContasBancarias, ContaBancaria contaBancaria) {
        telaContasBancarias.getCbxBanco().setSelectedItem(contaBancaria.getBanco());
        telaContasBancarias.getTxtNumeroAgencia().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
        telaContasBancarias.getTxtNumeroAgenciaDV().setText(contaBancaria.getNumeroAgenciaDV());
        telaContasBancarias.getTxtNumeroConta().setText(String.valueOf(contaBancaria.getNumeroConta()));
        telaContasBancarias.getTxtNumeroContaDV().setText(contaBancaria.getNumeroContaDV());

        telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
        telaContasBancarias.setContaBancaria(contaBancaria);

        // The holder must be a PessoaDiretorioPartidario; any other holder type throws
        // ClassCastException at this cast.
        PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) contaBancaria.getTitular();

        // The organ panel must be the first child of the directorate panel's container, or the
        // cast fails.
        PnlOrgao pnlOrgao = (PnlOrgao) telaContasBancarias.getPnlDirecaoPartidaria().getConteinerDoador()
                .getComponent(0);
        // The directorate object itself is handed to the panel, in addition to the individual
        // field values set below.
        pnlOrgao.setDiretorioPartidario(diretorioPartidario);

        pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());
        pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
        pnlOrgao.getCbxOrgao().setEnabled(false);
        // Codigo com 2 caracteres indica UF; caso contrario, municipio
        if (diretorioPartidario.getUe().getCodigo().length() == 2) {
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
            pnlOrgao.getCbxUf().setEnabled(false);
        } else {
            pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
            pnlOrgao.getCbxUf().setEnabled(false);
            pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
            pnlOrgao.getCbxMunicipio().setEnabled(false);
        }
        pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        pnlOrgao.getCbxPartido().setEnabled(false);
        // Uses the same label mapping as TelaContasBancariasBind, and the combo is then disabled
        // whatever the type, even when it is null.
        if(null != contaBancaria.getTipoFonteOrigem()){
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
        telaContasBancarias.getCbxFonteRecurso().setEnabled(false);
    }

	private TelaContasBancariasSobrasBind() {
		//utilitario
	}
}
