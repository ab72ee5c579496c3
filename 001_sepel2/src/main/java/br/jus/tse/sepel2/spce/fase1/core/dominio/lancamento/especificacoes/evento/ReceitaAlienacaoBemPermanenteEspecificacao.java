/*
 * Validates a ReceitaAlienacaoBemPermanente in two stages. doValidarObrigatoriedade builds a fresh
 * result from required checks on the prestador, the asset chain, the doador, the resource kind and
 * the event, and validar goes on only if that result is valid. The second stage links the asset to
 * this receipt and compares the event period with the date of the asset's originating lancamento.
 * That comparison either registers an error or adds a confirmation message, and the result of
 * BemServicoEspecificacao for the asset is then merged. getInstance shares one static instance and
 * overwrites its prestador and servicoBemServico on every call, so it should precede each validar.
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
 * <p>
 * Classe de especificação para <code>ReceitaAlienacaoBemPermanente</code>.
 * </p>
 */
public final class ReceitaAlienacaoBemPermanenteEspecificacao extends AbstractEspecificacao<ReceitaAlienacaoBemPermanente> {

    /**
     * Campo serialVersionUID.
     */
    private static final long serialVersionUID = 5347090568411203095L;

    /**
     * Campo receitaAlienacaoBemPermanenteEspecificacao.
     */
    private static ReceitaAlienacaoBemPermanenteEspecificacao receitaAlienacaoBemPermanenteEspecificacao;

    /**
     * Campo NOME_BEM_PERMANENTE.
     */
    private static final String NOME_BEM_PERMANENTE = "Bem móvel ou imóvel";

    /**
     * Campo NOME_EVENTO.
     */
    private static final String NOME_EVENTO = "Evento";

    /**
     * Campo LANCAMENTO_DATA.
     */
    private static final String LANCAMENTO_DATA = "lancamento.data";

    /**
     * Campo prestador.
     */
    private Prestador prestador;

    /**
     * Campo servicoBemServico.
     */
    private ServicoBemServico servicoBemServico;

    /**
     * Constrói a instância de {@link ReceitaAlienacaoBemPermanenteEspecificacao}.
     */
    private ReceitaAlienacaoBemPermanenteEspecificacao() {
        super();
    }

    /**
     * Recupera a instância de {@link ReceitaAlienacaoBemPermanenteEspecificacao}.
     *
     * @param pPrestador
     *            {@link Prestador}
     *@param pServicoBemServico
     *           {@link ServicoBemServico}
     *
     * @return a instância de {@link ReceitaAlienacaoBemPermanenteEspecificacao}
     */
    public static ReceitaAlienacaoBemPermanenteEspecificacao getInstance(final Prestador pPrestador,
            final ServicoBemServico pServicoBemServico) {

        // Created on the first call only; every caller then shares this object and the
        // collaborators stored in it.
        if (receitaAlienacaoBemPermanenteEspecificacao == null) {
            receitaAlienacaoBemPermanenteEspecificacao = new ReceitaAlienacaoBemPermanenteEspecificacao();
        }

        // Both collaborators are replaced on each call; prestador is used for the error
        // registration, and both are handed to BemServicoEspecificacao.
        receitaAlienacaoBemPermanenteEspecificacao.prestador = pPrestador;
        receitaAlienacaoBemPermanenteEspecificacao.servicoBemServico = pServicoBemServico;

        return receitaAlienacaoBemPermanenteEspecificacao;
    }

    /**
     * Realiza as validações de obrigatoriedade de {@link ReceitaAlienacaoBemPermanente}.
     *
     * @param pReceitaAlienacaoBemPermanente
     *            a {@link ReceitaAlienacaoBemPermanente}
     * @return {@link ResultadoValidacao}
     */
    private ResultadoValidacao doValidarObrigatoriedade(final ReceitaAlienacaoBemPermanente pReceitaAlienacaoBemPermanente) {

        // A new result here, whose return validar assigns back to the same field, means each
        // validation starts with no messages.
        resultadoValidacao = new ResultadoValidacaoImpl();

        // The return value is ignored, so a missing prestador is reported but the remaining checks
        // still run.
        validarObjetoObrigatorio(prestador, "Prestador de contas atual");

        if (validarObjetoObrigatorio(pReceitaAlienacaoBemPermanente, "Alienação")) {

            // Short-circuit chain: getBemServicoImobilizado is called only after getBemPermanente
            // passed its check, and the originating lancamento is checked only after both, so a
            // null at any level stops the walk before it is dereferenced.
            if (validarCampoObrigatorio(pReceitaAlienacaoBemPermanente.getBemPermanente(), "bemPermanente",
                    NOME_BEM_PERMANENTE)
                    && validarCampoObrigatorio(pReceitaAlienacaoBemPermanente.getBemPermanente()
                            .getBemServicoImobilizado(), "bemPermanente.bemServicoImobilizado",
                            NOME_BEM_PERMANENTE + " a ser alienado")) {

                validarObjetoObrigatorio(pReceitaAlienacaoBemPermanente.getBemPermanente().getBemServicoImobilizado()
                        .getLancamento(), "O lançamento originário do Bem móveis ou Imóvel a ser alienado");
            }
            // Labels are built from the constant lowercased, giving e.g. "Adquirente do bem móvel
            // ou imóvel".
            validarCampoObrigatorio(pReceitaAlienacaoBemPermanente.getDoador(), "doador", "Adquirente do "
                    + NOME_BEM_PERMANENTE.toLowerCase());

            validarCampoObrigatorio(pReceitaAlienacaoBemPermanente.getEspecieRecurso(), "especieRecurso",
                    "Espécie do recurso do " + NOME_BEM_PERMANENTE.toLowerCase());

            validarCampoObrigatorio(pReceitaAlienacaoBemPermanente.getEvento(), "evento", "Evento");
        }

        return resultadoValidacao;
    }

    /**
     * {@inheritDoc}
     *
     * @param pReceitaAlienacaoBemPermanente
     *            {@link ReceitaAlienacaoBemPermanente}
     * @return ResultadoValidacao
     */
    @Override
    public ResultadoValidacao validar(final ReceitaAlienacaoBemPermanente pReceitaAlienacaoBemPermanente) {

        resultadoValidacao = doValidarObrigatoriedade(pReceitaAlienacaoBemPermanente);

        // Any required-field failure skips every later step, since those steps dereference the
        // asset chain and the event that the first stage checked.
        if (resultadoValidacao.isValido()) {
            BemServico bemPermanenteAlienador = pReceitaAlienacaoBemPermanente.getBemPermanente();

            if (bemPermanenteAlienador != null) {

                // The asset's lancamento becomes this receipt and the asset takes over the
                // receipt's confirmations before the date check reads them.
                bemPermanenteAlienador.setLancamento(pReceitaAlienacaoBemPermanente);
                bemPermanenteAlienador.adicionarTodasConfirmacoes(pReceitaAlienacaoBemPermanente);

                Evento evento = pReceitaAlienacaoBemPermanente.getEvento();

                // Validar a dataEvento X lancamento.data
                validarDataEnventoLancamento(bemPermanenteAlienador.getBemServicoImobilizado(), evento,
                        pReceitaAlienacaoBemPermanente);

                // Merged last, so messages from the date check come before those of the asset's
                // own specification; it uses the collaborators set by getInstance.
                resultadoValidacao.adicionarResultadoValidacao(BemServicoEspecificacao.getInstance(prestador,
                        servicoBemServico).validar(bemPermanenteAlienador));
            }
        }
        return resultadoValidacao;
    }

    /**
     * Validar data do {@link Evento} y Lancamento Data.
     *
     * @param pBemPermanenteAlienador
     *            o {@link BemServico}
     * @param pEvento
     *            o {@link Evento}
     * @param pReceitaAlienacaoBemPermanente
     *            o {@link ReceitaAlienacaoBemPermanente}
     */
    private void validarDataEnventoLancamento(final BemServico pBemPermanenteAlienador, final Evento pEvento,
            final ReceitaAlienacaoBemPermanente pReceitaAlienacaoBemPermanente) {

        // This is the lancamento of the immobilised asset, not the receipt set on the alienating
        // asset above; the first stage already required it.
        final Lancamento lancamento = pBemPermanenteAlienador.getLancamento();
        final DataPeriodo dataPeriodo = pEvento.getDataPeriodo();

        // A null period skips the comparison; the branch runs only when the period compares
        // greater than the originating lancamento's date.
        if (dataPeriodo != null && dataPeriodo.compareTo(lancamento.getData()) > 0) {
            // Confirmations are passed from the receipt to the alienating asset and then to the
            // originating lancamento, so a confirmation given on the receipt can reach
            // lancamento.data before the check below.
            pBemPermanenteAlienador.adicionarTodasConfirmacoes(pReceitaAlienacaoBemPermanente);
            lancamento.adicionarTodasConfirmacoes(pBemPermanenteAlienador);
            // Registrar Erro
            if (lancamento.isCampoConfirmado(LANCAMENTO_DATA)) {
                ConferirDadosHandler.registar(pEvento, MensagemFase1Reader.getString("spce.fase1.uc12.M25"),
                        prestador, Erro.ERRO_COMERCIALIZACAO);
            } else {
                adicionarMensagemCampoConfirmacao(LANCAMENTO_DATA,
                        MensagemFase1Reader.getString("spce.fase1.uc10.M7"));
            }
        }
    }
}
