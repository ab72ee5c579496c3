/*
 * Copies the financial-application screen into a Receita. It reuses the receipt the screen already
 * holds, or creates a new one when the screen holds none. The destination bank account is set only
 * when the combo selection is a ContaBancaria. The application date, date, both amounts and the
 * description are always overwritten from their fields.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.aplicacaofinanceira;

import br.jus.tse.sepel2.arquitetura.core.lang.Sepel2MensagemErroException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.aplicacaofinanceira.TelaAplicacaoFinanceira;

public final class AplicacaoFinanceiraBind {

    private AplicacaoFinanceiraBind () {
    }

    public static Receita bind (TelaAplicacaoFinanceira telaAplicacaoFinanceira) throws Sepel2MensagemErroException {
        Receita receita = telaAplicacaoFinanceira.getReceita();
        if (receita == null) {
            receita = new Receita();
        }
        Object objContaBancaria = telaAplicacaoFinanceira.getCbxDadosBancario().getSelectedItem();
        // A null selection or any item that is not a ContaBancaria fails instanceof, so the
        // receipt keeps whatever destination account it had before.
        if (objContaBancaria instanceof ContaBancaria) {
            ContaBancaria contaBancaria = (ContaBancaria) telaAplicacaoFinanceira.getCbxDadosBancario().getSelectedItem();
            receita.setContaBancariaDestino(contaBancaria);
        }
        receita.setDataAplicacao(telaAplicacaoFinanceira.getTxtDataAplicacao().getDate());
        receita.setData(telaAplicacaoFinanceira.getTxtData().getDate());
        receita.setValorAplicado(telaAplicacaoFinanceira.getTxtValorAplicado().getBigDecimal());
        receita.setValor(telaAplicacaoFinanceira.getTxtValor().getBigDecimal());
        receita.setDescricao(telaAplicacaoFinanceira.getTxtTipoAplicacao().getText());
        return receita;
    }

}
