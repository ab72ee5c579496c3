/*
 * Loads a sobras ContaBancaria into TelaContasBancariasSobras. It fills the bank and number
 * fields, enables delete, then stores the account on the screen. The holder's diretório data goes
 * into the PnlOrgao of the direção partidária panel, followed by the fonte de recurso. The organ,
 * UF, município, party and fonte de recurso combos are disabled once filled.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

/**
 * Responsável por fazer o bind de dados do componente TelaContasBancariasSobras.
 */
public final class TelaContasBancariasSobrasBind {

    /**
     * Realiza o bind da conta bancária de sobras populando os campos da tela
     * com os dados de {@link ContaBancaria} e habilitando o botão excluir.
     *
     * @param telaContasBancarias Tela de contas bancárias.
     * @param contaBancaria Conta bancária.
     */
    public static void bind(TelaContasBancariasSobras telaContasBancarias, ContaBancaria contaBancaria) {

        telaContasBancarias.getCbxBanco().setSelectedItem(contaBancaria.getBanco());
        // Agency and account numbers are turned into text with String.valueOf, while the check
        // digits are already strings.
        telaContasBancarias.getTxtNumeroAgencia().setText(String.valueOf(contaBancaria.getNumeroAgencia()));
        telaContasBancarias.getTxtNumeroAgenciaDV().setText(contaBancaria.getNumeroAgenciaDV());
                
        telaContasBancarias.getTxtNumeroConta().setText(String.valueOf(contaBancaria.getNumeroConta()));
        telaContasBancarias.getTxtNumeroContaDV().setText(contaBancaria.getNumeroContaDV());
            
        // Delete is enabled because the screen now shows a stored account.
        telaContasBancarias.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);

        // The account is kept on the screen so ContaBancariaSobrasBind later updates this same
        // instance instead of creating a new one.
        telaContasBancarias.setContaBancaria(contaBancaria);

        // The holder must be a PessoaDiretorioPartidario, or the cast throws. Its UE must be
        // non-null, since its code is read below.
        PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) contaBancaria.getTitular();
        PnlOrgao pnlOrgao = (PnlOrgao) telaContasBancarias.getPnlDirecaoPartidaria().getConteinerDoador().getComponent(0);
        // The diretório is set on the panel so ContaBancariaSobrasBind reads it back as the holder
        // when saving.
        pnlOrgao.setDiretorioPartidario(diretorioPartidario);
        pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidario.getNumeroCnpj());                
        pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidario.getOrgao());
        pnlOrgao.getCbxOrgao().setEnabled(false);
        // código com 2 caracteres indica UF; caso contrário, município
        if (diretorioPartidario.getUe().getCodigo().length() == 2) {
        	pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe());
			pnlOrgao.getCbxUf().setEnabled(false);
        } else {
        	// For a município UE, the UF combo takes the superior UE and the município combo takes
        	// the UE itself, and both are locked.
        	pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
			pnlOrgao.getCbxUf().setEnabled(false);
			pnlOrgao.getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
			pnlOrgao.getCbxMunicipio().setEnabled(false);
        }
        // The party always comes from the holder and cannot be changed.
        pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());
        pnlOrgao.getCbxPartido().setEnabled(false);

		// Maps the enum back to the labels ContaBancariaSobrasBind parses. A null or other type
		// leaves the combo's current selection.
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(contaBancaria.getTipoFonteOrigem())) {
			telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Fundo Partidário");
		} else if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(contaBancaria.getTipoFonteOrigem())) {
			telaContasBancarias.getCbxFonteRecurso().setSelectedItem("Outros Recursos");
		}
		
		// The source is locked once an account is loaded, whatever ends up selected.
		telaContasBancarias.getCbxFonteRecurso().setEnabled(false);
    }

    /**
     * Construtor padrão.
     */
    private TelaContasBancariasSobrasBind() {
    }
}
