package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.Date;

/**
 * É responsável por fazer as validações referentes à especificação do Bem/Serviço ao ser doado e/ou imobilizado
 *
 */
final class BemServicoPermanenteImobilizarEspecificacao extends AbstractEspecificacao<BemServico> {

    /**
     * Identificador da classe
     */
    private static final long serialVersionUID = -5914994299314249913L;

    /**
     * Nome do campo Bem/Serviço
     */
    public static final String NOME_BEM_OU_SERVICO = "Bem ou serviço";

    /**
     * Nome padrão do bem doado e/ou imobilizado utilizado para os demais DRD de bem/serviço
     */
    public static final String NOME_BEM_PERMANENTE_IMOBILIZADO = "Bem ou serviço a ser doado e/ou imobilizado";

    /**
     * Used only when a date conflict on an already confirmed "dataPosse" must be registered as an
     * error against the lancamento.
     */
    private final Prestador prestador;

    /**
     * Construtor da Classe
     */
    public BemServicoPermanenteImobilizarEspecificacao(Prestador prestador, ServicoBemServico servicoBemServico) {
        this.prestador = prestador;
    }

    /**
     * Verifica se o DRD do bem permanente está relacionado a "Doações de Bens Estimáveis Permanentes Recebidos de Candidato /Comitê de Outro Partido"
     * @param bemServico
     * @return true seo DRD seja "Doações de Bens Estimáveis Permanentes Recebidos de Candidato /Comitê de Outro Partido"; false, caso contrário.
     */
    private boolean verficarDRDBemPermanente( BemServico bemServico ) {
        // Requires a non-null lancamento. A null DRD gives false, so the generic field name
        // NOME_BEM_OU_SERVICO is used.
        DRD drd = bemServico.getLancamento().getDrd();
        return drd != null && drd.isDRDDoacoesBensPermanentesOutrosPrestadores();
    }

    /**
     * Verifica se o DRD do bem permanente está relacionado a "Despesa com Doação a Outros Candidatos/Partidos/Comitês" ou  "Comercialização de bens e / ou realização de eventos, quando não exigido recurso financeiro"
     * @param bemServico
     */
    private boolean verficarDrdImobilizacao(BemServico bemServico) {
        // Requires a non-null lancamento. A null DRD gives false, and validarDataPosse then adds
        // no messages.
        DRD drd = bemServico.getLancamento().getDrd();
        return drd != null && (drd.isDRDDespesaDoacaoTerceiros() ||
                drd.isDRDComercializacaoBensRealizacaoEventos());
    }

    /**
     * Valida se a data do lançamento não é anterior à data do lançamento do bem imobilizado.
     * Se o campo "dataPosse" já tiver sido confirmado, registra um erro de despesas de doação;
     * caso contrário, adiciona a mensagem ao campo.
     *
     */
    private void validarDataPosse(BemServico bemServico) {

        // Only DRDs for donation to third parties or commercialization of goods/events get the
        // date check. Every other DRD leaves the result empty.
        Lancamento lancamento = bemServico.getLancamento();
        DRD drd = lancamento.getDrd();

        boolean isDRDDoacoesBensPermanentes = (drd != null) && verficarDrdImobilizacao(bemServico);
        // The chosen name only changes the wording of the required-field messages below.
        String nomeBemServico = verficarDRDBemPermanente( bemServico ) ? NOME_BEM_PERMANENTE_IMOBILIZADO: NOME_BEM_OU_SERVICO ;

     	/*
         * Quando o bem ou serviço for doado, a data do lançamento da doação não pode ser
         * anterior à data do lançamento do bem imobilizado
         */
        if (isDRDDoacoesBensPermanentes) {
            // When the DRD matches, getBemServicoImobilizado() must be non-null because it is read
            // without a check.
            Lancamento lancamentoBemImobilizado = bemServico.getBemServicoImobilizado().getLancamento();
            // If either required field is missing, validarCampoObrigatorio records it and the date
            // comparison does not run.
            if (this.validarCampoObrigatorio(lancamentoBemImobilizado, "bemServico.bemServicoImobilizado.lancamento", "O lançamento do " + nomeBemServico) &&
                    this.validarCampoObrigatorio(lancamento.getData(), "lancamento.data", "Data do lançamento para o " + nomeBemServico))
            {
                // The imobilized entry's date is the start and this entry's date is the end. For
                // example, an end one day before the start produces the conflict.
                Date data = lancamentoBemImobilizado.getData();
                String[] strData = {DateUtils.formatarDataBr(data)};
                DataPeriodo dataPeriodo = new DataPeriodo();
                dataPeriodo.setDataInicio(data);
                dataPeriodo.setDataFim(lancamento.getData());
                if (dataPeriodo.isDataFimMenorQueDataInicio()) {

                    // Trata a mensagem de erro
                    if (bemServico.isCampoConfirmado("dataPosse")) {
                        ConferirDadosHandler.registar(lancamento,
                                MensagemFase1Reader
                                        .getString("spce.fase1.uc12.M36"),
                                this.prestador, Erro.ERRO_DESPESAS_DOACAO);
                    } else {
                        adicionarMensagemCampo("dataPosse",
                                MensagemFase1Reader.getString("spce.fase1.uc11.M3",
                                        strData));
                    }
                }
            }
        }
    }

    /**
	 * @see AbstractEspecificacao#validar(Object)
	 */
	@Override
	public ResultadoValidacao validar(BemServico bemServico) {
		// Each call starts a fresh result, so messages never carry over from a previous call.
		resultadoValidacao = new ResultadoValidacaoImpl();
	    // Confirmations of the lancamento are added to bemServico first so that
	    // isCampoConfirmado("dataPosse") can see them.
	    bemServico.adicionarTodasConfirmacoes(bemServico.getLancamento());

	    validarDataPosse(bemServico);

		return resultadoValidacao;
	}
}
