/*
 * Checks the numeric period of a receipt range. Start and end must both be present and at least 1,
 * and start must not exceed end. A span above 1000 draws a warning that asks for confirmation. The
 * checks run in that order and stop at the first failure, so once the period itself is present a
 * call adds at most one message. A null range yields an empty result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Classe FaixaReciboPeriodoEspecificacao
 */
public final class FaixaReciboPeriodoEspecificacao extends AbstractEspecificacao<FaixaRecibo> {

    private static final String PERIODO_FIM = "periodo.fim";
    private static final String PERIODO_INICIO = "periodo.inicio";
    private static final long serialVersionUID = 2542313577437924108L;
    private static FaixaReciboPeriodoEspecificacao faixaReciboPeriodoEspecificacao;
    /**
     * Largest end-minus-start difference accepted without a confirmation prompt; because both ends
     * count, it allows 1001 receipts, for example 1 to 1001.
     */
    private static final int TAMANHO_FAIXA_RECIEBO = 1000;

    /**
     * Construtor default
     */
    private FaixaReciboPeriodoEspecificacao() {

    }

    /**
     * Recupera a instância
     * @return o objeto que contém a instância
     */
    public static FaixaReciboPeriodoEspecificacao getInstance() {
        if (faixaReciboPeriodoEspecificacao == null) {
            faixaReciboPeriodoEspecificacao = new FaixaReciboPeriodoEspecificacao();
        }
        return faixaReciboPeriodoEspecificacao;
    }

    /**
     * Método responsável por validar a faixa de recibo
     * @param faixaRecibo faixa de recibo a ser validada
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(FaixaRecibo faixaRecibo) {
        resultadoValidacao = new ResultadoValidacaoImpl();

        if (faixaRecibo != null) {
            // The message is read only for a non-null range and is shared by the start and end
            // checks for values below 1.
            final String mensagemM3 = MensagemFase1Reader.getString("spce.fase1.uc14.M3");
            validarPeriodo(faixaRecibo, mensagemM3);
        }
        return resultadoValidacao;
    }

    private void validarPeriodo(FaixaRecibo faixaRecibo, final String mensagemM3) {
        if (validarCampoObrigatorio(faixaRecibo.getPeriodo(), "periodo", "Período")) {
            final Long periodoInicio = faixaRecibo.getPeriodo().getInicio();
            final Long periodoFim = faixaRecibo.getPeriodo().getFim();
            // faixaPreenchida ends up true only when both ends are non-null; a missing start
            // reports only the start and the end is never checked.
            boolean faixaPreenchida = periodoInicio != null;

            if (!faixaPreenchida) {
                adicionarMensagemCampo(PERIODO_INICIO, TipoCampoEnum.NUMERICO, "O campo numeração inicial é obrigatório!");
            } else {
                faixaPreenchida = periodoFim != null;

                if (!faixaPreenchida) {
                    adicionarMensagemCampo(PERIODO_FIM, TipoCampoEnum.NUMERICO, "O campo numeração final é obrigatório!");
                }
            }

            // Both values are known to be non-null here, so the Long comparisons below unbox
            // without a NullPointerException.
            if (faixaPreenchida) {
                // The start is checked first; for example, start 0 with end -5 reports only the
                // start.
                if (periodoInicio < 1) {
                    adicionarMensagemCampo(PERIODO_INICIO, TipoCampoEnum.NUMERICO, mensagemM3);
                } else {
                    if (periodoFim < 1) {
                        adicionarMensagemCampo(PERIODO_FIM, TipoCampoEnum.NUMERICO, mensagemM3);
                    } else {
                        // An equal start and end passes as a one-receipt range; start 5 with end 3
                        // puts message M16 on the end field.
                        if (periodoInicio > periodoFim) {
                            adicionarMensagemCampo(PERIODO_FIM, MensagemFase1Reader.getString("spce.fase1.uc14.M16"));
                        } else {
                            // Example: 1 to 1002 gives 1001, which is over the limit, so the
                            // warning is added; 1 to 1001 gives exactly 1000 and passes. The flag
                            // passed with it is the negation of isCampoConfirmado for periodo.fim.
                            if ((periodoFim - periodoInicio) > TAMANHO_FAIXA_RECIEBO) {
                                adicionarMensagemCampoConfirmacao(PERIODO_FIM,
                                        !faixaRecibo.isCampoConfirmado(PERIODO_FIM),
                                        "A faixa de recibos cadastrada é muito grande, \n"
                                                + "o que pode causar lentidão no momento da geração do demonstrativo de recibos.");
                            }

                        }
                    }
                }
            }
        }
    }
}
