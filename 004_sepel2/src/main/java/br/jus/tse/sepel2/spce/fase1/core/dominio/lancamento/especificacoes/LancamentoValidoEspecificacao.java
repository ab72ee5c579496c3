/*
 * Validates a receita or despesa launch, collecting messages in a ResultadoValidacao. getInstance
 * reconfigures a single shared instance with the provider, display labels and bank-account
 * service. validar then checks the mandatory data, value rules chosen by the DRD, the date against
 * election limits and the bank account's opening date, and finally that the launch class fits its
 * tipo and DRD type. validarDataAberturaContaBancariaPrimeiroSegundoTurno finds the account that
 * applies, querying the service when the launch carries none. It turns a date before the account's
 * opening into either a confirmation prompt or a registered conference error.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Validação do lançamento.
 */
public final class LancamentoValidoEspecificacao extends AbstractEspecificacao<Lancamento> {

    private static final Logger logger = Logger.getLogger(LancamentoValidoEspecificacao.class);

    /**
     * ID mínimo do entrega prestação.
     */
    private static final long ID_MINIMO = 1L;

    private static final long serialVersionUID = -40494145122084318L;

    /**
     * Instância única.
     */
    private static LancamentoValidoEspecificacao lancamentoValidoEspecificacao;

    /**
     * Display name used in messages. It starts as the caller's name or "Lançamento", and validar
     * overwrites it with the DRD description once the DRD passes its check, so it stays changed on
     * the shared instance until the next getInstance.
     */
    private String nome;

    /**
     * Provider whose accounts and data-conference errors the checks refer to; validar requires it.
     */
    private Prestador prestador;

    /**
     * Nome de campo Data usado para uma mensagem ao usuário.
     */
    private String nomeDataUsuario;

    /**
     * Nome de campo Valor usado para uma mensagem ao usuário.
     */
    private String nomeValorUsuario;

    /**
     * Indica se a validação deve ignorar a verificação da data de abertura da conta bancária.
     */
    private boolean validaApenasDataLimiteEleicao;

    /**
     * Used only when a launch carries no bank account of its own, to look up the provider's
     * electoral accounts.
     */
    private ServicoContaBancaria servicoContaBancaria;

    /**
     * Construtor.
     */
    private LancamentoValidoEspecificacao() {
    }

    /**
     * Retorna a instância única da especificação.
     * <p>
     * A instancia única da classe utilizada para validar.
     * </p>
     * 
     * @param prestador
     *            PRESTADOR
     * @param nome
     *            nome
     * @param nomeDataUsuario
     *            Data
     * @param nomeValorUsuario
     *            Valor
     * @param servicoContaBancaria
     *            SERVICO CONTA BANCARIA
     * @return Especificação válida
     */
    public static LancamentoValidoEspecificacao getInstance(Prestador prestador, String nome, String nomeDataUsuario,
            String nomeValorUsuario, final ServicoContaBancaria servicoContaBancaria) {

        // The instance is created lazily and every caller receives the same object, so its fields
        // hold whatever the most recent getInstance call set.
        if (lancamentoValidoEspecificacao == null) {
            lancamentoValidoEspecificacao = new LancamentoValidoEspecificacao();
        }

        lancamentoValidoEspecificacao.nome = nome == null ? "Lançamento" : nome;
        lancamentoValidoEspecificacao.nomeDataUsuario = nomeDataUsuario;
        lancamentoValidoEspecificacao.nomeValorUsuario = nomeValorUsuario;
        lancamentoValidoEspecificacao.prestador = prestador;
        lancamentoValidoEspecificacao.servicoContaBancaria = servicoContaBancaria;
        // Each call resets this flag to false, so setValidaApenasDataLimiteEleicao must be called
        // after getInstance for it to take effect.
        lancamentoValidoEspecificacao.validaApenasDataLimiteEleicao = false;

        return lancamentoValidoEspecificacao;
    }

    public static LancamentoValidoEspecificacao getInstance(Prestador prestador, String nome,
            final ServicoContaBancaria servicoContaBancaria) {
        // Convenience overload that uses the default labels "Data" and "Valor" in date and value
        // messages.
        return getInstance(prestador, nome, "Data", "Valor", servicoContaBancaria);
    }

    @Override
    public ResultadoValidacao validar(Lancamento lancamento) {
        // A fresh result per call keeps messages from an earlier validation on the shared instance
        // out of this one.
        resultadoValidacao = new ResultadoValidacaoImpl();
        // Without a launch or provider nothing further can be checked, so the result is returned
        // holding only that message.
        if (! validarObjetoObrigatorio(lancamento, this.nome) 
                || ! validarObjetoObrigatorio(prestador, "Prestador")) {
            return resultadoValidacao;
        }
        final Long idEntregaPrestacao = lancamento.getIdEntregaPrestacao();
        // The minimum is checked only when the ID is present. A null ID gives one mandatory-field
        // message, and an ID of 0 gives the greater-than-zero message.
        if (validarCampoObrigatorio(idEntregaPrestacao, "idEntregaPrestacao", "ID do Entrega Prestação") && idEntregaPrestacao < ID_MINIMO) {
            this.adicionarMensagemCampo("idEntregaPrestacao", "A ID do Entrega Prestação deve ser maior que zero.");
        }
        final DRD drd = lancamento.getDrd();
        logger.debug("Tipo lançamento : " + drd);
        // Once a DRD is present, its description replaces nome, so the tipoLancamento message
        // below reads "Tipo de " followed by that description in lower case.
        if (validarCampoComboBeanObrigatorio(drd, "drd", "Tipo da " + this.nome)) {
            logger.debug("lancamento : " + lancamento);
            this.nome = drd.getDescricao();
        }
        // tipo do Lancamento
        logger.debug("lancamento.getTipoLancamento : " + lancamento.getTipoLancamento());
        
        validarCampoObrigatorio(lancamento.getTipoLancamento(), "tipoLancamento",
                "Tipo de " + this.nome.toLowerCase());
        
        //Validação Movimentação de Recursos.
        logger.debug("lancamento.getValor : " + lancamento.getValor());
        
        // Resource-movement DRDs reject only a missing or zero value. The other branch also
        // requires a positive value and enforces a ceiling.
        if (drd != null && drd.isDRDMovimentacaoRecursos()) {
            
            boolean isValorValido = validarCampoObrigatorio(lancamento.getValor(), "valor", "Valor despesa");
            
            if (isValorValido && BigDecimal.ZERO.compareTo(lancamento.getValor()) == 0) {
                
                // The condition is already true here. For example, 0.00 compares equal to ZERO
                // regardless of scale and gives "<nomeValorUsuario> não deve ser igual a zero!".
                this.adicionarMensagemCampo(BigDecimal.ZERO.compareTo(lancamento.getValor()) == 0, "valor", nomeValorUsuario + " não deve ser igual a zero!");
            }
            
        }
        else {     
            // valor
            validarValorMaiorQueZero(lancamento.getValor(), "valor", nomeValorUsuario, Boolean.TRUE);
            
            // valor maximo da apuracao
            if(lancamento.getValor() != null){
                final BigDecimal bigDecimal = new BigDecimal("99999999");
                // compareTo returns -1 only when the ceiling is below the value: 99999999 passes,
                // while 99999999.01 is reported as above the maximum.
                resultadoValidacao.adicionarMensagemErro(bigDecimal.compareTo(lancamento.getValor()) == -1, 
                    "Valor [" + MoedaUtils.converterMoedaBR(lancamento.getValor()) + "] maior que o máximo permitido: " + MoedaUtils.converterMoedaBR(bigDecimal)
                    );
            }
        }
        // Runs whichever DRD branch was taken above, merging that specification's messages into
        // this result.
        resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(lancamento, "valor").validar(lancamento.getValor()));

        // Date checks run only when a date is present, which also keeps the data.before call in
        // the opening-date check away from a null date.
        if (validarCampoObrigatorio(lancamento.getData(), "data", TipoCampoEnum.DATA, this.nomeDataUsuario)) {
            // validação de data máximo e mínimo através da data máxima e minima de eleição.
            resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance("data", this.nomeDataUsuario, false)
                    .validar(lancamento.getData()));
            // Opening-date and turn checks are skipped when the DRD is missing or when
            // isDRDRendimentosAplicacaoFinanceira holds.
            if (drd != null  && !drd.isDRDRendimentosAplicacaoFinanceira()) {
                validarDataAberturaContaBancariaPrimeiroSegundoTurno(this.resultadoValidacao, lancamento,
                                           lancamento.getData(), "data", this.nomeDataUsuario);
            }
        }    
        
        // The class-versus-type checks dereference the DRD, so they run only when no error has
        // been recorded so far.
        if (resultadoValidacao.isValido()) {
            validarReceitaDespesa(lancamento);
        }
        
        return resultadoValidacao;
    }

    /**
     * Cross-checks the concrete class against tipoLancamento and the DRD type. A Receita fails the
     * tipo check only when its tipo is DESPESA, so other tipos pass, while a Despesa must be
     * DESPESA on both. Launches of any other class are not checked here.
     */
    private void validarReceitaDespesa(Lancamento lancamento) {
        if (lancamento instanceof Receita) {
            adicionarMensagemErro(TipoLancamentoEnum.DESPESA.equals(lancamento.getTipoLancamento()),
                    "Lançamento não é do tipo RECEITA ou RONI!");
            adicionarMensagemErro(!TipoDRDEnum.RECEITA.equals(lancamento.getDrd().getTipo()),
                    "Uma receita só pode possuir DRD do tipo RECEITA!");

        } else if (lancamento instanceof Despesa) {
            adicionarMensagemErro(!TipoLancamentoEnum.DESPESA.equals(lancamento.getTipoLancamento()),
                    "Lançamento não é do tipo DESPESA!");
            adicionarMensagemErro(!TipoDRDEnum.DESPESA.equals(lancamento.getDrd().getTipo()),
                    "Uma despesa só pode possuir DRD do tipo DESPESA!");
        }
    }

    /**
     * Valida data para despesa em relação ao período do primeiro e segundo turno das eleições.
     * 
     * @param resultadoValidacao
     *            objeto contendo o resultado da validação
     * @param lancamento
     *            lançamento que está sendo validado
     * @param data
     *            data informada para despesa
     * @param nomeCampo
     *            nome para identificar o campo na validação
     * @param nomeCampoUsuario
     *            nome do campo de data para o usuário.
     */
    public void validarDataAberturaContaBancariaPrimeiroSegundoTurno(ResultadoValidacao resultadoValidacao,
            Lancamento lancamento, Date data, String nomeCampo, String nomeCampoUsuario) {

        // A null launch skips the account checks but still reaches the turn-limit check at the
        // end.
        if (lancamento != null) {
            ContaBancaria contaBancaria = null;
            String nomeCampoConta = "";
            String nomeCampoUsuarioConta = "";
            // Only a Receita supplies its own destination account, field labels and fonte. For any
            // other launch the account starts null and the service is queried with a null fonte.
            boolean isReceita = lancamento instanceof Receita;

            TipoFonteOrigemEnum tipoFonteOrigem = null;
            if (isReceita) {
                Receita receita = (Receita) lancamento;
                nomeCampoConta = "contaBancariaDestino";
                nomeCampoUsuarioConta = "conta bancária de destino";
                tipoFonteOrigem = receita.getTipoFonteOrigem();
                contaBancaria = receita.getContaBancariaDestino();
            }

            // The lookup is skipped when the DRD is missing or
            // isDRDPreInstalacaoFisicaComiteCampanha holds. The first account in the returned list
            // is used; a null or empty list leaves no account, which skips the opening-date
            // checks.
            if (contaBancaria == null 
                    && lancamento.getDrd() != null
                    && !lancamento.getDrd().isDRDPreInstalacaoFisicaComiteCampanha()) {

                try {
                    List<ContaBancaria> lista = servicoContaBancaria.recuperarContasEleitorais(prestador,
                            tipoFonteOrigem);

                    if (lista != null && !lista.isEmpty()) {
                        contaBancaria = lista.get(0);
                    }
                } catch (RepositorioException e) {
                    // Repository failures are rethrown as ImpossibilidadeDeConsultaException
                    // instead of becoming a validation message.
                    throw new ImpossibilidadeDeConsultaException("Não foi possível consultar as contas bancárias eleitorais.", e);
                }
            }

            // setValidaApenasDataLimiteEleicao(true) skips all opening-date checks; the turn check
            // at the end still runs.
            if (contaBancaria != null &&  !validaApenasDataLimiteEleicao) {
                Date dataAbertura = contaBancaria.getDataAbertura();
                
                // Non-receita launches have no account label yet, so one is built from the account
                // description. The message then reads "A data de abertura da conta bancária
                // [<conta>] é obrigatória!".
                if (StringUtils.isEmpty(nomeCampoUsuarioConta)){
                    nomeCampoUsuarioConta = "[".concat(contaBancaria.toStringConferirDados()).concat("] é obrigatória!");
                }
                
                boolean isExisteDataAbertura = dataAbertura != null;
                if (!isExisteDataAbertura) {
                    // Providers accepted by isPrestadorDirecaoPartidaria get instructions to edit
                    // the account and set its opening date, instead of the generic message.
                    if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
                        adicionarMensagemErro(
                                "Para realizar este lançamento, você deve editar a conta \n"
                                        .concat("\"").concat(contaBancaria.toStringConferirDados()).concat("\"")
                                        .concat(" \nna tela \"Contas Bancária de Campanha\" e informar a Data de Abertura."));
                    } else {
                        adicionarMensagemErro("A data de abertura da conta bancária " + nomeCampoUsuarioConta);
                    }                    

                } else if (isExisteDataAbertura && data.before(dataAbertura)) {
                    String mensagem = "";
                    // Once the user has confirmed the date field, a date before the opening is
                    // recorded for the data-conference screen rather than blocking the form.
                    if (lancamento.isCampoConfirmado(nomeCampo)) {
                        // Campo confirmado: adiciona erro que será identificado na Tela de
                        // Confirmação de Dados.
                        Erro erro = null;
                        // The error category and message follow the launch kind. Receitas use
                        // ERRO_DOACOES, or ERRO_RENDIMENTO_APLICACAO for yield DRDs, and despesas
                        // choose by DRD. A non-receita without a DRD sets no error, so nothing is
                        // registered.
                        if (isReceita) {
                            erro = Erro.ERRO_DOACOES;
                            mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M3");
                            
                            if (lancamento.getDrd() != null &&
                                    lancamento.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
                                erro = Erro.ERRO_RENDIMENTO_APLICACAO;
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M40");
                            }
                        } else if (lancamento.getDrd() != null) {
                            
                            if (lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
                                erro = Erro.ERRO_DESPESAS_DOACAO;
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M28");
                            }
                            else if (lancamento.getDrd().isDRDMovimentacaoRecursos()) {
                                erro = Erro.ERRO_DESPESAS_MOVIMENTACAO;
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M13.1");
                            }
                            else {
                                erro = Erro.ERRO_DESPESAS;
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M13");
                            }
                        }
                        if (erro != null) {
                            // For receitas whose DRD satisfies
                            // isDRDComercializacaoBensRealizacaoEventos, the error is registered
                            // on the launch's event under ERRO_COMERCIALIZACAO, replacing the
                            // category chosen above.
                            if (lancamento instanceof Receita && lancamento.getDrd() != null &&
                                    lancamento.getDrd().isDRDComercializacaoBensRealizacaoEventos()) {
                                ConferirDadosHandler.registar(lancamento.getEvento(), mensagem, prestador, Erro.ERRO_COMERCIALIZACAO);
                            } else {
                                ConferirDadosHandler.registar(lancamento, mensagem, prestador, erro);
                            }
                        }
                    } else {
                        // Caso contrário, substitui pela mensagem passada e adiciona o erro em nível de campo do formulário.
                        mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M5");
                        if (lancamento.getDrd() != null && 
                                lancamento.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
                            // Replaces the receita wording of the default message with the date
                            // field's label. The text changes only if the message contains that
                            // exact phrase.
                            mensagem = mensagem.replace("Doação recebida em data", "A " + nomeCampoUsuario + " é");
                        }
                        
                        // Despesas always replace the default message with one chosen by DRD kind,
                        // so the rewrite above affects only other launch types.
                        if (lancamento instanceof Despesa) {
                            if (lancamento.getDrd() != null && 
                                lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M31");
                            }
                            else if (lancamento.getDrd() != null && lancamento.getDrd().isDRDMovimentacaoRecursos()) {
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M6.1");    
                            }
                            else {
                                mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M6");
                            }                            
                        }
                        
                        // Goes to the resultadoValidacao parameter, which shadows the field.
                        // validar passes its own field, so both end up in the same result.
                        resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem);
                        
                    }
                }
            }
        }

        // Always runs, even for a null launch or when the account checks were skipped, and merges
        // its messages into the parameter's result.
        resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(
                lancamento, prestador,  nomeCampo, nomeCampoUsuario, Boolean.TRUE).validar(data));
    }

    /**
     * @return the validaApenasDataLimiteEleicao
     */
    public boolean isValidaApenasDataLimiteEleicao() {
        return validaApenasDataLimiteEleicao;
    }

    /**
     * @param validaApenasDataLimiteEleicao
     *            the validaApenasDataLimiteEleicao to set
     */
    public void setValidaApenasDataLimiteEleicao(boolean validaApenasDataLimiteEleicao) {
        // Must be called after getInstance, which resets the flag. The value then stays on the
        // shared instance until the next getInstance call.
        this.validaApenasDataLimiteEleicao = validaApenasDataLimiteEleicao;
    }
}
