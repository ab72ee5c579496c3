/*
 * Validates a donation receipt on top of the common receipt checks and merges the results of
 * several other specifications into one resultadoValidacao. validar checks the funding source
 * first. Only while the result is still valid does it go on to donors from other candidates,
 * committees or parties, account and funding-source confirmations, the donor itself, own
 * resources, DRD per donor type, resource species detail, event dates and the RONI block. When the
 * result is already invalid, it only adds a hint about collective-financing donors. getInstance
 * replaces the prestador of the one shared instance on each call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.DoacaoOcultaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.VerificarLancamentoRecursosPropriosEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso.DetalheEspecieRecursoEspecificacaoFactory;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

public class ReceitaDoacaoValidaEspecificacao extends ReceitaValidaEspecificacao {

    private static final String DATA_DOACAO_PARA_EVENTO = "dataDoacaoParaEvento";
    /**
     * Recomputed on each valid run of validar. As state of the shared instance, it keeps the value
     * from the last valid run.
     */
    private boolean isOutrosCandidatoComitePartidos;
    private static final long serialVersionUID = -8089626103988169742L;
    private static ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao;

    protected ReceitaDoacaoValidaEspecificacao(Prestador prestador, ServicoReceita servicoReceita) {
        // Passes null as the first super argument, where RONIEspecificacao passes its label. The
        // prestador is set by getInstance instead.
        super(null, servicoReceita);
    }

    public static ReceitaDoacaoValidaEspecificacao getInstance(Prestador prestador, ServicoReceita servicoReceita) {
        if (receitaDoacaoValidaEspecificacao == null) {
            receitaDoacaoValidaEspecificacao = new ReceitaDoacaoValidaEspecificacao(prestador, servicoReceita);
        }
        receitaDoacaoValidaEspecificacao.setPrestador(prestador);
        return receitaDoacaoValidaEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Receita receita) {

        // The parent result becomes this run's result, and every later message and merged result
        // is added to it.
        resultadoValidacao = super.validar(receita);

        // Runs before the validity test, so any message it adds is weighed by isValido below.
        tratarFonteRecurso(receita);

        if (resultadoValidacao.isValido()) {
            DRD drd = receita.getDrd();
            isOutrosCandidatoComitePartidos = drd.isDRDRecursoOutrosCandidatosComites() || drd.isDRDRecursoPartidoPolitico();

            // Donations from other candidates, committees or parties need a Prestador donor, which
            // is then checked for hidden donations. Any other donor type gets an error message.
            if (isOutrosCandidatoComitePartidos) {
                if (receita.getDoador() instanceof Prestador) {
                    Prestador doadorTerceiro = (Prestador) receita.getDoador();
                    resultadoValidacao.adicionarResultadoValidacao(DoacaoOcultaEspecificacao.getInstance(getServicoReceita().getServicoPessoa(), "receita",
                            isOutrosCandidatoComitePartidos, getPrestador(), doadorTerceiro, receita).validar(receita));
                } else {
                    resultadoValidacao.adicionarMensagemErro("O doador deve ser um Candidato ou Direção Partidária!");
                }
            }

            mensagemInformativaDeConta(receita);             
            validarAlteracaoFonteRecursos(receita);
            // validarDoador can throw, so the checks after it run only when the donor type fits
            // its DRD.
            validarDoador(receita);
            verificarNumeroReciboEleitoral(receita);
            // Its result is both merged and kept apart, because the DRD per donor type check runs
            // only when the own-resources check passed.
            ResultadoValidacao resultadoRecursoProprios = VerificarLancamentoRecursosPropriosEspecificacao.getInstance(getServicoReceita().getServicoPessoa(), getPrestador(),
                    Boolean.FALSE).validar(receita);
            resultadoValidacao.adicionarResultadoValidacao(resultadoRecursoProprios);

            //se não tiver RP continua a validação da receita
            if (resultadoRecursoProprios.isValido()) {
                resultadoValidacao.adicionarResultadoValidacao(DRDPorTipoDoadorValidaEspecificacao.getInstance(getPrestador()).validar(receita));
            }

            // Air-ticket DRDs skip the resource species detail check, which otherwise validates
            // the detail against the bank account service and the prestador.
            if (!receita.isDRDPassagemAerea()) {
                resultadoValidacao.adicionarResultadoValidacao(DetalheEspecieRecursoEspecificacaoFactory.validar(receita.getDetalheEspecieRecurso(), getServicoReceita().getServicoContaBancaria(),
                        getPrestador(), true));
            }
            validarDataPorEvento(receita);
            // The estimable-to-RONI block is merged last, after all other checks.
            resultadoValidacao.adicionarResultadoValidacao(BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao.getInstance().validar(receita));

        } else if (receita != null && receita.getDrd() != null) {
            DRD drd = receita.getDrd();
            boolean condicao = receita.getPessoasRateios() == null || receita.getPessoasRateios().isEmpty();
             if (drd.isDRDRecursosFinanciamentoColetivo()) {
                 adicionarMensagemCampo(condicao, "pessoasRateios", TipoCampoEnum.OCULTO, "Informe pelo menos um Doador Individual!");
             }
        }
        return resultadoValidacao;
    }

    private void tratarFonteRecurso(Receita receita) {
        // Applies only to the two DRD codes compared here and only when no origin source is set.
        // null is passed as the value, so the fonteRecurso required-field check runs on an absent
        // value.
        if (receita != null && receita.getDrd() != null
                && receita.getTipoFonteOrigem() == null && (receita.getDrd().getCodigo().equals("10020000") || receita.getDrd().getCodigo().equals("10040000"))) {
            validarCampoObrigatorio(null, "fonteRecurso", "Fonte do Recurso");
        }
    }

    /**
     * Compares the receipt date with the event period only when the receipt has an event.
     */
    private void validarDataPorEvento(Receita receita) {
        Evento evento = receita.getEvento();

        if (evento != null) {
            DataPeriodo dataPeriodo = evento.getDataPeriodo();   
                        
            // When the period is missing, this returns false and the date is not compared.
            if (validarObjetoObrigatorio(dataPeriodo, "evento.dataPeriodo", "O período do evento")) {
              // Until the user confirms dataDoacaoParaEvento, a date outside the period yields a
              // confirmation message. Once it is confirmed, the event is registered through
              // ConferirDadosHandler with the same text as a commercialization error, whether or
              // not the date lies in the period.
              if (!receita.isCampoConfirmado(DATA_DOACAO_PARA_EVENTO)) {
                    resultadoValidacao.adicionarMensagemCampoConfirmacao(DATA_DOACAO_PARA_EVENTO, TipoCampoEnum.OCULTO, !dataPeriodo.hasData(receita.getData()), MensagemFase1Reader.getString("spce.fase1.uc10.M3")); 
                } else {
                    //Foi confirmado pelo usuário
                    ConferirDadosHandler.registar(evento, MensagemFase1Reader.getString("spce.fase1.uc10.M3"), getPrestador(), Erro.ERRO_COMERCIALIZACAO);
                }
            
         }
        }
    }
 
    /**
     * Lets the helper decide whether donor data must be inserted and turns a repository failure
     * into ImpossibilidadeDeConsultaException. It then checks the donor's ID. A party DRD whose
     * donor is not a party directorate throws Sepel2RuntimeException, as does an other-candidates
     * DRD whose donor is not a candidate. Throwing ends validar instead of adding a message, and a
     * null donor skips both type checks.
     */
    private Pessoa validarDoador(Receita receita) {
        //Verifica a necessidade de cadastrar as informações dos doadores
        try {
            LancamentoEspecificacaoHelper.verificarNecessidaInserirDoador(getServicoReceita().getServicoPessoa(), receita, getPrestador(), Boolean.FALSE);
        } catch (RepositorioException ex) {
            throw new ImpossibilidadeDeConsultaException("Não foi possível consultar informações sobre o doador originário!", ex);
        }

        Pessoa doador = receita.getDoador();
        resultadoValidacao.adicionarResultadoValidacao(PessoaComIDEspecificacao.getInstance("Doador").validar(doador));

        DRD drd = receita.getDrd();

        if (drd.isDRDRecursoPartidoPolitico() && doador != null && !(doador instanceof PessoaDiretorioPartidario)) {
            throw new Sepel2RuntimeException("O doador " + doador.getNome() + " não é uma direção partidária. Corrija a doação recebida do tipo "
                    + drd.getDescricao().toUpperCase() + " e tente novamente.");
        }

        if (drd.isDRDRecursoOutrosCandidatosComites() && doador != null && !(doador instanceof PessoaCandidato)) {
            throw new Sepel2RuntimeException("O doador " + doador.getNome() + " não é um(a) candidato(a). Corrija a doação recebida do tipo "
                    + drd.getDescricao().toUpperCase() + " e tente novamente.");
        }

        return doador;
    }

    /**
     * Only for sales of permanent assets that were bought through a Despesa, and only until the
     * user confirms contaBancaria. The confirmation message appears when getParcelamentos is null,
     * empty or larger than one. For example, two entries trigger it and exactly one does not.
     */
    private void mensagemInformativaDeConta(Receita receita) {
        String campoConfirmado = "contaBancaria";

        if (receita instanceof ReceitaAlienacaoBemPermanente) {
            ReceitaAlienacaoBemPermanente receitaAlienacao = (ReceitaAlienacaoBemPermanente) receita;
            Lancamento lancamento = receitaAlienacao.getBemPermanente().getBemServicoImobilizado().getLancamento();

            if (lancamento instanceof Despesa) {
                Despesa despesa = (Despesa) lancamento;

                if (!receitaAlienacao.isCampoConfirmado(campoConfirmado)) {
                    if (despesa.getParcelamentos() == null || despesa.getParcelamentos().isEmpty() || despesa.getParcelamentos().size() > 1) {
                        resultadoValidacao.adicionarMensagemCampoConfirmacao(campoConfirmado, "Para bens adquiridos com mais de uma fonte de recursos (públicos ou privados), o sistema permite a seleção de apenas uma conta bancária de destino para os recursos obtidos com a alienação desses bens, razão pela qual a quantidade do bem deverá ser proporcional àquele observado na aquisição do bem para cada fonte, ainda que o bem não seja divisível, devendo o fato ser explicado em nota explicativa.");
                    }
                }
            }
        }
    }

    /**
     * Applies only to saved receipts with a non-null id that have pessoasRateios and no
     * confirmation of fonteRecursos yet. A source set to anything other than OUTROS_RECURSOS asks
     * for confirmation, because the registered original donors will be removed. A null source asks
     * nothing.
     */
    private void validarAlteracaoFonteRecursos(Receita receita) {
        String campoConfirmado = "fonteRecursos";
        if (receita.getId() != null) {
            if (!receita.getPessoasRateios().isEmpty() && !receita.isCampoConfirmado(campoConfirmado)) {
                if (receita.getTipoFonteOrigem() != null && !TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(receita.getTipoFonteOrigem())) {
                    resultadoValidacao.adicionarMensagemCampoConfirmacao(campoConfirmado,
                            "Você está alterando a fonte de recurso de OR para FP ou FEFC. Os doadores originários cadastrados serão excluídos. Confirma?");
                }
            }
        }
    }
}
