/*
 * Loads an existing Receita into the financial-application screen, the reverse of
 * AplicacaoFinanceiraBind.bind. It selects the destination account, formats both dates with
 * DateUtils.formatarDataHoraBr, copies the description and amounts, and enables the delete button.
 * The receipt must be non-null, since its getters are called directly.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;

public final class TelaAplicacaoFinanceiraBind {

    private TelaAplicacaoFinanceiraBind() {
    }

    public static void execute(TelaAplicacaoFinanceira telaAplicacaoFinanceira, Receita receita) {
        // Storing the receipt on the screen first lets a later AplicacaoFinanceiraBind.bind update
        // this same instance instead of creating a new one.
        telaAplicacaoFinanceira.setReceita(receita);
        telaAplicacaoFinanceira.getCbxDadosBancario().setSelectedItem(receita.getContaBancariaDestino());
        telaAplicacaoFinanceira.getTxtDataAplicacao().setText(DateUtils.formatarDataHoraBr(receita.getDataAplicacao()));
        telaAplicacaoFinanceira.getTxtData().setText(DateUtils.formatarDataHoraBr(receita.getData()));
        telaAplicacaoFinanceira.getTxtTipoAplicacao().setText(receita.getDescricao());
        telaAplicacaoFinanceira.getTxtValorAplicado().setText(receita.getValorAplicado());
        telaAplicacaoFinanceira.getTxtValor().setText(receita.getValor());
        telaAplicacaoFinanceira.getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(true);
    }

}
