/*
 * Validates one debit or credit entry, gathering every failing field into a new result rather than
 * stopping early; the field checks run only when the entry itself is present.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.DebitoCredito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;

/**
 * Validacao para DebitoCredito.
 */
public final class DebitoCreditoEspecificacao extends AbstractEspecificacao<DebitoCredito> {

    public static final int VALOR_MENOR_QUE_ZERO = -1;

    /**
     * The smallest parent id accepted; an id of 0 or -5 is reported as a missing reconciliation,
     * just like null.
     */
    private static final long ID_MINIMO = 1L;

    private static final long serialVersionUID = -40494145122084318L;

    /**
     * A lazily created shared instance; each validar call replaces its result.
     */
    private static DebitoCreditoEspecificacao debitoCreditoEspecificacao;

    private DebitoCreditoEspecificacao() {
        super();
    }

    public static DebitoCreditoEspecificacao getInstance() {
        if (debitoCreditoEspecificacao == null) {
            debitoCreditoEspecificacao = new DebitoCreditoEspecificacao();
        }
        return debitoCreditoEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(DebitoCredito debitoCredito) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        if (validarObjetoObrigatorio(debitoCredito, "Débito ou crédito")) {
            // Type and description are checked independently of each other, so both can be
            // reported at once.
            validarCampoObrigatorio(debitoCredito.getTipoLancamento(), "tipoLancamento", "Tipo de débito ou crédito");
            validarCampoObrigatorio(debitoCredito.getDescricao(), "descricao", "Descrição");
            if (debitoCredito.getIdConciliacaoBancaria() == null || debitoCredito.getIdConciliacaoBancaria() < ID_MINIMO) {
                adicionarMensagemErro("A conciliação bancária é obrigatório.");
            }
            String nomeCampo = "debitoCreditoValor";
            // The CPF/CNPJ amount specification runs only after the value passes the
            // greater-than-zero check, and its messages are merged into this result.
            if (validarValorMaiorQueZero(debitoCredito.getValor(), nomeCampo, "Valor do débito/crédito", true)) {
                resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(debitoCredito, "Valor do débito/crédito").validar(debitoCredito.getValor()));
            }
        }
        return resultadoValidacao;
    }

}
