/*
 * Validates a receipt range in stages and merges each stage's messages into one result. First the
 * range must exist and name its delivery. Then the prefix check must pass before the period check
 * and the overlap query through the service run. The shared instance takes its service only on the
 * first getInstance call; later calls only swap the provider, which is forwarded to the prefix
 * check. A repository failure during the overlap query is raised as
 * ImpossibilidadeDeConsultaException, not added as a validation message.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Classe FaixaReciboEspecificacao
 */
public final class FaixaReciboEspecificacao extends AbstractEspecificacao<FaixaRecibo> {

    private static final String NOME_FAIXA_RECIBO = "FaixaRecibo";
    private static final String PERIODO_INICIO = "periodo.inicio";
    private static final long serialVersionUID = 2542313567437924108L;
    private static FaixaReciboEspecificacao faixaReciboEspecificacao;

    /**
     * Final and set only when the shared instance is created, so a different service passed to a
     * later getInstance call has no effect.
     */
    private final ServicoFaixaRecibo servicoFaixaRecibo;
    private Prestador prestador;

    /**
     * Recupera instância
     * @return a instância do objeto
     */
    public static FaixaReciboEspecificacao getInstance(Prestador prestador, ServicoFaixaRecibo servicoFaixaRecibo) {
        if (faixaReciboEspecificacao == null) {
            faixaReciboEspecificacao = new FaixaReciboEspecificacao(servicoFaixaRecibo);
        }

        // Replaced on every call, so validar uses the provider from the most recent getInstance
        // call.
        faixaReciboEspecificacao.prestador = prestador;

        return faixaReciboEspecificacao;
    }

    /**
     * Construtor
     */
    private FaixaReciboEspecificacao(ServicoFaixaRecibo servicoFaixaRecibo) {
        this.servicoFaixaRecibo = servicoFaixaRecibo;
    }

    /**
     * Valida a faixa recibo
     * @param faixaRecibo faixa recibo a ser validado
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(FaixaRecibo faixaRecibo) {
        resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(faixaRecibo, NOME_FAIXA_RECIBO)) {

            // A missing delivery id is recorded but does not stop the later checks.
            validarCampoObrigatorio(faixaRecibo.getIdEntregaPrestacao(),
                                    "idEntregaPrestacao",
                                    "Identificador da entrega prestação");

            ResultadoValidacao resultadoPrefixoRecibo = FaixaReciboPrefixoReciboEspecificacao.getInstance(prestador, servicoFaixaRecibo)
                                                                                             .validar(faixaRecibo);
            resultadoValidacao.adicionarResultadoValidacao(resultadoPrefixoRecibo);

            // The period and overlap checks depend on a valid prefix; when the prefix fails, only
            // the delivery-id and prefix messages come back.
            if (resultadoPrefixoRecibo.isValido()) {
                // The period result is merged but not tested, so the overlap query below runs even
                // when the period was reported invalid.
                resultadoValidacao.adicionarResultadoValidacao(FaixaReciboPeriodoEspecificacao.getInstance().validar(faixaRecibo));

                try {
                    adicionarMensagemCampo(servicoFaixaRecibo.hasChoqueFaixaRecibo(faixaRecibo),
                                           PERIODO_INICIO,
                                           MensagemFase1Reader.getString("spce.fase1.uc14.M7"));
                } catch (RepositorioException e) {
                    // The text is built from the constant in lower case, giving "Não foi possível
                    // consultar a faixarecibo.", and the original exception is kept as the cause.
                    throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a " + NOME_FAIXA_RECIBO.toLowerCase() + ".", e);
                }
            }
        }
        return resultadoValidacao;
    }
}
