/*
 * Validates an event against required fields, lengths and date limits, collecting every problem in
 * the result instead of stopping at the first. One shared instance is reused: getInstance creates
 * it once and replaces its prestador on each call. validar later hands that prestador to the
 * first/second round date check, so getInstance must be called with the current prestador before
 * validar. Date checks are delegated to validarPeriodo, which merges the results of two other date
 * specifications into this one.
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
 * Validador de {@link Evento}.
 *
 */
public final class EventoEspecificacao extends AbstractEspecificacao<Evento> {

    private static final String DATA_INICIO = "dataInicio";
    private static final String DATA_FIM = "dataFim";
    private static final String MSG_DATA_INICIO = "Data início do evento";
    private static final String MSG_DATA_FIM = "Data fim do evento";
    private static Logger logger = Logger.getLogger(EventoEspecificacao.class);
    private static final long ID_MINIMO = 1L;
    private static final long serialVersionUID = -40494145122084318L;
    /**
     * Lazily created shared instance that holds the prestador from the latest getInstance call.
     */
    private static EventoEspecificacao eventoEspecificacao;
    private Prestador prestador;

    private EventoEspecificacao() {
    }

    /**
     * <b>Singleton</b>
     * @param prestador Prestador de contas atual.
     * @return Instância de {@link EventoEspecificacao}
     */
    public static EventoEspecificacao getInstance(Prestador prestador) {
        if (eventoEspecificacao == null) {
            eventoEspecificacao = new EventoEspecificacao();
        }
        // This is assigned on every call, not only on creation, so a later call with another
        // prestador replaces the one earlier callers set.
        eventoEspecificacao.prestador = prestador;
        return eventoEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Evento evento) {
        // A fresh result on each call keeps messages from a previous evento out of this one.
        resultadoValidacao = new ResultadoValidacaoImpl();
        // With a null evento, only the object-required message is returned and no field is read.
        if (validarObjetoObrigatorio(evento, "Evento")) {
            Long idEntregaPrestacao = evento.getIdEntregaPrestacao();
            if (validarCampoObrigatorio(idEntregaPrestacao, "idEntregaPrestacao", "ID do Entrega Prestação")) {
                // The range check runs only once the id is present, so 0 or a negative id (for
                // example 0 < 1) adds the greater-than-zero message.
                if (idEntregaPrestacao < ID_MINIMO) {
                    adicionarMensagemCampo("idEntregaPrestacao", "A ID do Entrega Prestação deve ser maior que zero.");
                }
            }

            logger.debug("Evento.nome : " + evento.getNome());
            // The name is required and limited to 100 characters, and the length check is skipped
            // when the name is missing.
            if (validarCampoObrigatorio(evento.getNome(), "nome", "Nome do evento")) {
                validarTamanhoMaximoCampo(evento.getNome(), 100, "nome", "Nome do evento");
            }

            validarPeriodo(evento);

            logger.debug("Evento.descricaoLocal : " + evento.getDescricaoLocal());
            validarCampoObrigatorio(evento.getDescricaoLocal(), "descricaoLocal", "Local do evento");
        }
        return resultadoValidacao;
    }

    private void validarPeriodo(Evento evento) {
        DataPeriodo dataPeriodo = evento.getDataPeriodo();
        logger.debug("Evento.dataPeriodo : " + dataPeriodo);
        // Each nesting level skips the deeper checks when a value is absent: no period means no
        // date checks, and a missing start date hides any end-date message.
        if (validarCampoObrigatorio(dataPeriodo, "dataPeriodo", "Período do evento")) {
            logger.debug("Evento.dataPeriodo.dataInicio : " + dataPeriodo.getDataInicio());
            logger.debug("Evento.dataPeriodo.dataFim : " + dataPeriodo.getDataFim());

            if (validarCampoObrigatorio(dataPeriodo.getDataInicio(), DATA_INICIO, TipoCampoEnum.DATA, MSG_DATA_INICIO)) {
                if (validarCampoObrigatorio(dataPeriodo.getDataFim(), DATA_FIM, TipoCampoEnum.DATA, MSG_DATA_FIM)) {
                    // An end date before the start reports M1 on dataFim and skips every limit
                    // check below.
                    if (dataPeriodo.isDataFimMenorQueDataInicio()) {
                        adicionarMensagemCampo(DATA_FIM, TipoCampoEnum.DATA, MensagemFase1Reader.getString("spce.fase1.uc10.M1"));
                    } else {
                        // Both dates are checked against the election limit with the same false
                        // flag, each message keyed to its own field and label.
                        resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance(DATA_INICIO, MSG_DATA_INICIO, false).validar(dataPeriodo.getDataInicio()));
                        resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance(DATA_FIM, MSG_DATA_FIM, false).validar(dataPeriodo.getDataFim()));
                        // The round limits depend on the event and the current prestador, which is
                        // why getInstance must set the prestador first.
                        resultadoValidacao.adicionarResultadoValidacao(
                                DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(evento, prestador, DATA_INICIO, MSG_DATA_INICIO, Boolean.FALSE).validar(
                                        dataPeriodo.getDataInicio()));
                        resultadoValidacao.adicionarResultadoValidacao(
                                DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(evento, prestador, DATA_FIM, MSG_DATA_FIM, Boolean.FALSE).validar(
                                        dataPeriodo.getDataFim()));
                    }
                }
            }
        }
    }
}
