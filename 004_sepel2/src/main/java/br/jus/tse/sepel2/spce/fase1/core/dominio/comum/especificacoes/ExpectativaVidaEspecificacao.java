/*
 * Flags a date period whose length in days exceeds the configured life expectancy in years times
 * 365, by adding a confirmation message unless the user already confirmed it. One shared instance
 * holds the entity and field label set by the last getInstance call, and validar builds a fresh
 * result from them on each call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

/**
 * Especificação que verifica se um período é maior que a expectativa de vida.
 * <br/><br/>
 * Cauc:  br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes
 */
public final class ExpectativaVidaEspecificacao extends AbstractEspecificacao<DataPeriodo> {

    /**
     * Uses a flat 365-day year, so leap days are not counted in the limit.
     */
    private static final int QTD_DIAS_ANO = 365;
    private static final long serialVersionUID = 5907261001421193698L;
    /**
     * Read once when the class is initialized, so later changes to the election configuration are
     * not picked up.
     */
    private static final int QTD_ANO_EXPECTATIVA_VIDA = ConfiguradorEleicao.getExpectativaVida();
    private static ExpectativaVidaEspecificacao expectativaVidaEspecificacao;
    private String nomeCampo;
    private EntidadeConfirmativa entidadeConfirmativa;

    /**
     * Padrão singleton
     */
    private ExpectativaVidaEspecificacao() { }

    /**
     * Retorna o singleton para a especificação de ExpectativaVidaEspecificacao.
     * @param entidadeConfirmativa
     * @param nomeCampo
     * @return {@link ExpectativaVidaEspecificacao}
     */
    public static ExpectativaVidaEspecificacao getInstance(EntidadeConfirmativa entidadeConfirmativa, String nomeCampo) {
        // Rejected early because validar always calls isCampoConfirmado on this entity.
        if (entidadeConfirmativa == null) {
            throw new Sepel2RuntimeException("EntidadeConfirmativa é obriagtória");
        }

        if (expectativaVidaEspecificacao == null) {
            expectativaVidaEspecificacao = new ExpectativaVidaEspecificacao();
        }

        expectativaVidaEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
        // A null field name falls back to "valor", which then appears in every message, for
        // example "Data início do valor".
        expectativaVidaEspecificacao.nomeCampo = nomeCampo == null ? "valor" : nomeCampo;
        return expectativaVidaEspecificacao;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultadoValidacao validar(DataPeriodo dataPeriodo) {
        // A new result per call, so messages from earlier validations do not carry over.
        resultadoValidacao = new ResultadoValidacaoImpl();

        // Short-circuit order: the start and end dates are checked only once the period itself is
        // present, and the limit check runs only when all three are present.
        if (validarCampoObrigatorio(dataPeriodo, "dataPeriodo", nomeCampo)
            && validarCampoObrigatorio(dataPeriodo.getDataInicio(), "dataPeriodo.dataInicio", StringUtils.concatenar(new String[] {"Data início do ", nomeCampo}))
            && validarCampoObrigatorio(dataPeriodo.getDataFim(), "dataPeriodo.dataFim", StringUtils.concatenar(new String[] {"Data fim do ", nomeCampo}))) {

            // Uses the same key as the message below, so a period the user has confirmed is not
            // checked again.
            if (!entidadeConfirmativa.isCampoConfirmado("dataPeriodo.expectativaVida")) {
                // Strictly greater than: with a configured value of 70, the limit is 70 * 365 =
                // 25550 days, so 25550 days passes and 25551 is flagged.
                boolean maiorQueExpectativaVida = DateUtils.calcularDiferencaDias(dataPeriodo) > QTD_ANO_EXPECTATIVA_VIDA * QTD_DIAS_ANO;
                adicionarMensagemCampoConfirmacao("dataPeriodo.expectativaVida", maiorQueExpectativaVida,
                        StringUtils.concatenar(new String[] {nomeCampo, " é maior que a esperança de vida da população brasileira que, segundo o IBGE, é de aproximadamente 70 anos."})
                );
            }
        }

        return resultadoValidacao;
    }
}
