/*
 * Validates a sale of a permanent asset in two phases. doValidarObrigatoriedade first checks that
 * the prestador, the asset, its fixed-asset item, that item's originating launch, the buyer, the
 * resource kind and the event are present. Only if that result is valid does validar copy
 * confirmations, compare the event period with the launch date and merge the asset's own
 * specification result. getInstance refreshes prestador and servicoBemServico on the shared
 * instance at every call, and validar uses whatever values were set last.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.evento;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Validador de {@link ReceitaAlienacaoBemPermanente}.
 * <p>
 * Confere também a data do {@link Evento} com a data do lançamento do bem alienado.
 *
 */
public final class ReceitaAlienacaoBemPermanenteEspecificacao extends AbstractEspecificacao<ReceitaAlienacaoBemPermanente> {
    private static ReceitaAlienacaoBemPermanenteEspecificacao receitaAlienacaoBemPermanenteEspecificacao;

    //------------------------Constantes de mensagens ----------------
    private static final String NOME_BEM_PERMANENTE = "Bem móvel ou imóvel";
    private static final String NOME_EVENTO = "Evento";
    private static final String LANCAMENTO_DATA = "lancamento.data";

    //------------------------Variaveis utilizadas ----------------
    private Prestador prestador;
    private ServicoBemServico servicoBemServico;



    private ReceitaAlienacaoBemPermanenteEspecificacao() {
    }

    /**
     * <b>Singleton</b>
     * @param prestador Prestador de contas atual.
     * @param servicoBemServico Serviço de bens e serviços.
     * @return Instância de {@link ReceitaAlienacaoBemPermanenteEspecificacao}
     */
    public static ReceitaAlienacaoBemPermanenteEspecificacao getInstance(Prestador prestador, ServicoBemServico servicoBemServico) {
        if (receitaAlienacaoBemPermanenteEspecificacao == null) {
            receitaAlienacaoBemPermanenteEspecificacao = new ReceitaAlienacaoBemPermanenteEspecificacao();
        }
        // Both dependencies are overwritten on each call, so they must be passed again before each
        // validar.
        receitaAlienacaoBemPermanenteEspecificacao.prestador = prestador;
        receitaAlienacaoBemPermanenteEspecificacao.servicoBemServico = servicoBemServico;
        return receitaAlienacaoBemPermanenteEspecificacao;
    }

    /**
     * Valida a obrigatoriedade de todos os campos da alienação.
     * @param receitaAlienacaoBemPermanente Entidade para ser validada.
     * @return {@link ResultadoValidacao}
     */
    private ResultadoValidacao doValidarObrigatoriedade(ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente) {
        resultadoValidacao = new ResultadoValidacaoImpl();
        validarObjetoObrigatorio(prestador, "Prestador de contas atual");
        if (validarObjetoObrigatorio(receitaAlienacaoBemPermanente, "Alienação")) {
            // The && short-circuits, so getBemServicoImobilizado is never called on a missing
            // asset, and the launch check runs only once both the asset and its item are present.
            if (validarCampoObrigatorio(receitaAlienacaoBemPermanente.getBemPermanente(), "bemPermanente", NOME_BEM_PERMANENTE)
                && validarCampoObrigatorio(receitaAlienacaoBemPermanente.getBemPermanente().getBemServicoImobilizado(), "bemPermanente.bemServicoImobilizado",
                        "Bem móvel ou imóvel a ser alienado")) {
                validarObjetoObrigatorio(receitaAlienacaoBemPermanente.getBemPermanente().getBemServicoImobilizado().getLancamento(),
                        "O lançamento originário do Bem móveis ou Imóvel a ser alienado");
            }
            validarCampoObrigatorio(receitaAlienacaoBemPermanente.getDoador(), "doador", "Adquirente do " + NOME_BEM_PERMANENTE.toLowerCase());
            validarCampoObrigatorio(receitaAlienacaoBemPermanente.getEspecieRecurso(), "especieRecurso", "Espécie do recurso do " + NOME_BEM_PERMANENTE.toLowerCase());
            validarCampoObrigatorio(receitaAlienacaoBemPermanente.getEvento(), "evento", NOME_EVENTO);
        }
        return resultadoValidacao;
    }

    @Override
    public ResultadoValidacao validar(ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente) {
        // The required-field phase creates a new result, and this becomes the result that later
        // checks add to.
        resultadoValidacao = doValidarObrigatoriedade(receitaAlienacaoBemPermanente);

        // Later steps run only when every required check passed, which is what lets them read the
        // fixed-asset item, its launch and the event without further null checks.
        if (resultadoValidacao.isValido()) {
            BemServico bemPermanenteAlienador = receitaAlienacaoBemPermanente.getBemPermanente();
            if (bemPermanenteAlienador != null) {
                // Adiciona todas as confirmações que estão nesta Alienação.
                bemPermanenteAlienador.adicionarTodasConfirmacoes(receitaAlienacaoBemPermanente);

                Evento evento = receitaAlienacaoBemPermanente.getEvento();
                // The date check receives the fixed-asset item, not the sold asset, so the launch
                // compared is the one attached to that item.
                validarDataEnventoLancamento(bemPermanenteAlienador.getBemServicoImobilizado(), evento, receitaAlienacaoBemPermanente);

                // The sold asset is also run through its own specification with the same prestador
                // and service, and its messages are merged into this result.
                resultadoValidacao.adicionarResultadoValidacao(BemServicoEspecificacao.getInstance(prestador, servicoBemServico).validar(bemPermanenteAlienador));
            }
        }
        return resultadoValidacao;
    }

    private void validarDataEnventoLancamento(BemServico bemPermanenteAlienador, Evento evento, ReceitaAlienacaoBemPermanente receitaAlienacaoBemPermanente) {
        Lancamento lancamento = bemPermanenteAlienador.getLancamento();
        DataPeriodo dataPeriodo = evento.getDataPeriodo();
        // Only a period that compares greater than the launch date, according to
        // DataPeriodo.compareTo, is treated as a mismatch, and a null period skips the check.
        if (dataPeriodo != null && dataPeriodo.compareTo(lancamento.getData()) > 0) {
            // Confirmations flow from the alienation to the item and then to the launch, so a
            // confirmation of lancamento.data made on the alienation reaches the launch before
            // isCampoConfirmado reads it.
            bemPermanenteAlienador.adicionarTodasConfirmacoes(receitaAlienacaoBemPermanente);
            lancamento.adicionarTodasConfirmacoes(bemPermanenteAlienador);
            if (lancamento.isCampoConfirmado(LANCAMENTO_DATA)) {
                // Once the date is confirmed, the mismatch is recorded against the event as
                // ERRO_COMERCIALIZACAO through ConferirDadosHandler rather than added to this
                // result.
                ConferirDadosHandler.registar(evento, MensagemFase1Reader.getString("spce.fase1.uc12.M25"), prestador, Erro.ERRO_COMERCIALIZACAO);
            } else {
                // If the date is not confirmed, a confirmation message (M7) is added on
                // lancamento.data instead of an error record.
                adicionarMensagemCampoConfirmacao(LANCAMENTO_DATA, MensagemFase1Reader.getString("spce.fase1.uc10.M7"));
            }
        }
    }
}
