/*
 * Validates an Evento by building a fresh ResultadoValidacao and running checks on its delivery
 * ID, name, carreata quantities, date period and location, adding a message per failed check
 * instead of stopping at the first one. getInstance lazily creates one shared static instance and
 * overwrites its prestador on every call, so callers should call getInstance right before validar.
 * validarPeriodo passes that prestador to the first/second round date specification. The election
 * and round limit specifications run only when both dates are present and the end does not precede
 * the start.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import org.apache.log4j.Logger;

/**
 * <p>
 * Classe de validação para <code>Evento</code>.
 * </p>
 */
public final class EventoEspecificacao extends AbstractEspecificacao<Evento> {

    /**
     * Campo DATA_INICIO.
     */
    private static final String DATA_INICIO = "dataInicio";

    /**
     * Campo DATA_FIM.
     */
    private static final String DATA_FIM = "dataFim";

    /**
     * Campo MSG_DATA_INICIO.
     */
    private static final String MSG_DATA_INICIO = "Data início do evento";

    /**
     * Campo MSG_DATA_FIM.
     */
    private static final String MSG_DATA_FIM = "Data fim do evento";

    /**
     * Campo logger.
     */
    private static Logger logger = Logger.getLogger(EventoEspecificacao.class);

    /**
     * Campo ID_MINIMO.
     */
    private static final long ID_MINIMO = 1;

    /**
     * Campo serialVersionUID.
     */
    private static final long serialVersionUID = -40494145122084318L;

    /**
     * Campo eventoEspecificacao.
     */
    private static EventoEspecificacao eventoEspecificacao;

    /**
     * Campo prestador.
     */
    private Prestador prestador;


    /**
     * Constrói a instância de {@link EventoEspecificacao}.
     */
    private EventoEspecificacao() {
        super();
    }

    /**
     * Recupera a instância de {@link EventoEspecificacao}.
     *
     * @param pPrestador
     *            o {@link Prestador}
     * @return a instância de {@link EventoEspecificacao}
     */
    public static EventoEspecificacao getInstance(final Prestador pPrestador) {

        // Created on the first call only; later calls reuse the same object, so anything set on it
        // is shared by every caller.
        if (eventoEspecificacao == null) {
            eventoEspecificacao = new EventoEspecificacao();
        }
        // Replaced on each call, so validarPeriodo always uses the prestador from the most recent
        // getInstance.
        eventoEspecificacao.prestador = pPrestador;

        return eventoEspecificacao;
    }

    /**
     * {@inheritDoc}
     *
     * @param pEvento
     *            the Evento
     * @return ResultadoValidacao
     */
    @Override
    public ResultadoValidacao validar(final Evento pEvento) {

        // A new result per call drops messages left by the previous validation, since the instance
        // itself is shared.
        resultadoValidacao = new ResultadoValidacaoImpl();

        if (validarObjetoObrigatorio(pEvento, "Evento")) {
            // ID
            Long idEntregaPrestacao = pEvento.getIdEntregaPrestacao();

            // The lower bound runs only when the presence check returns true, so a null ID gets
            // just the required-field message; an ID of 0 passes presence and then fails 0 < 1.
            if (validarCampoObrigatorio(idEntregaPrestacao, "idEntregaPrestacao", "ID do Entrega Prestação")) {
                if (idEntregaPrestacao < ID_MINIMO) {
                    this.adicionarMensagemCampo("idEntregaPrestacao", "A ID do Entrega Prestação deve ser "
                            + "maior que zero.");
                }
            }

            // NOME
            logger.debug("Evento.nome : " + pEvento.getNome());
            if (validarCampoObrigatorio(pEvento.getNome(), "nome", "Nome do evento")) {
                // The 100-character limit is checked only after the name is known to be present,
                // so a missing name gets a single message.
                validarTamanhoMaximoCampo(pEvento.getNome(), 100, "nome", "Nome do evento");
            }

            // QTD COMBUSTIVEL E QTD VEICULO QUANDO FOR "CARREATA"
            if (pEvento.isCarreata()) {
                if (validarCampoObrigatorio(pEvento.getQuantidadeCombustivel(), "quantidadeCombustivel",
                        "Qtd Combustível")) {
                    validarValorMaiorQueZero(pEvento.getQuantidadeCombustivel(), true);
                }

                // The message is added when the condition is true, so a vehicle count of 0 or
                // below is reported on the numeric field quantidadeVeiculo.
                adicionarMensagemCampo(pEvento.getQuantidadeVeiculo() < 1, "quantidadeVeiculo",
                        TipoCampoEnum.NUMERICO, "A Qtd Veículo deve ser maior que zero!");
            }

            // PERIODO
            validarPeriodo(pEvento);

            // LOCAL
            logger.debug("Evento.descricaoLocal : " + pEvento.getDescricaoLocal());
            // The location gets a presence check only, with no length limit.
            validarCampoObrigatorio(pEvento.getDescricaoLocal(), "descricaoLocal", "Local do evento");
        }
        return resultadoValidacao;
    }

    /**
     * Valida o período do evento.
     *
     * @param pEvento
     *            o {@link Evento}
     */
    private void validarPeriodo(final Evento pEvento) {
        DataPeriodo dataPeriodo = pEvento.getDataPeriodo();
        logger.debug("Evento.dataPeriodo : " + dataPeriodo);

        // The checks are nested as period, then start, then end; because of &&, a missing start
        // date skips the end-date check, so at most one missing-date message is added.
        if (validarCampoObrigatorio(dataPeriodo, "dataPeriodo", "Período do evento")) {
            logger.debug("Evento.dataPeriodo.dataInicio : " + dataPeriodo.getDataInicio());
            logger.debug("Evento.dataPeriodo.dataFim : " + dataPeriodo.getDataFim());
            if (validarCampoObrigatorio(dataPeriodo.getDataInicio(), DATA_INICIO, TipoCampoEnum.DATA, MSG_DATA_INICIO)
                && validarCampoObrigatorio(dataPeriodo.getDataFim(), DATA_FIM, TipoCampoEnum.DATA, MSG_DATA_FIM)) {

                // Reversed dates, e.g. a start on day 10 and an end on day 5, add only the M1
                // message on dataFim and skip all four limit specifications.
                if (dataPeriodo.isDataFimMenorQueDataInicio()) {
                    adicionarMensagemCampo(DATA_FIM, TipoCampoEnum.DATA,
                            MensagemFase1Reader.getString("spce.fase1.uc10.M1"));
                } else {
                    // VALIDACAO DATA FIM E DATA INICIO
                    resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao
                            .getInstance(DATA_INICIO, MSG_DATA_INICIO, false).validar(dataPeriodo.getDataInicio()));
                    resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao
                            .getInstance(DATA_FIM, MSG_DATA_FIM, false).validar(dataPeriodo.getDataFim()));
                    // Each date is checked separately against the first/second round limit, which
                    // is also given the event and the shared prestador; every sub-result is merged
                    // into this one.
                    resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao
                            .getInstance(pEvento, prestador, DATA_INICIO, MSG_DATA_INICIO, Boolean.FALSE)
                            .validar(dataPeriodo.getDataInicio()));
                    resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao
                            .getInstance(pEvento, prestador, DATA_FIM, MSG_DATA_FIM, Boolean.FALSE)
                            .validar(dataPeriodo.getDataFim()));
                }
            }
        }
    }
}
