/*
 * Runs the full validation of a bank account, building on the required-fields check. validar
 * adopts that check's result and stops if it has errors. Otherwise it merges the two sobra de
 * campanha checks, applies type rules, may ask the service to add holders, and looks for an
 * already registered account with the same data. ELEITORAL accounts are checked for the direção
 * partidária CNPJ, source confirmation and opening-date limits, and other types check the holder
 * against the current filer. getInstance replaces prestador and servicoContaBancaria on the one
 * shared instance, so it must be called before validar. Most failures become messages, but some
 * duplicate cases throw exceptions.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PessoaIgualPrestadorContaAtualEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaNaoPossuiTitularException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaParaDirecaoPartidariaException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/** 
 * Especificação para conta bancária.
 */
public final class ContaBancariaEspecificacao extends AbstractEspecificacao<ContaBancaria> {

    /**
     * The filer's name is appended where the message is built.
     */
    private static final String MSG_TITULAR_CONTA_TERCEIROS =
            "O titular da conta bancária de terceiros não pode ser o próprio prestador de contas ";

    private static final long serialVersionUID = 5293898091638089026L;

    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static ContaBancariaEspecificacao contaBancariaEspecificacao;

    /** Instância do prestador de conta. **/
    private Prestador prestador;

    /** Instância do serviços necessários. */
    private ServicoContaBancaria servicoContaBancaria;

    /**
     * The same key names the confirmation message and is read back with isCampoConfirmado, so the
     * two must stay equal.
     */
    private static final String DIRECAO_TIPO_FONTE_ORIGEM = "direcao.tipoFonteOrigem";

    /**
     * Método para obter uma instancia da classe {@link ContaBancariaEspecificacao}.
     * @param servicoContaBancaria serviço de conta bancária
     * @param prestadorContaAtual prestador de conta atual
     * @return instancia da classe
     */
    public static ContaBancariaEspecificacao getInstance(ServicoContaBancaria servicoContaBancaria,
        Prestador prestadorContaAtual) {

        if (contaBancariaEspecificacao == null) {
            contaBancariaEspecificacao = new ContaBancariaEspecificacao();
        }

        // Both dependencies are replaced on every call, so validar uses those from the latest
        // getInstance call.
        contaBancariaEspecificacao.prestador = prestadorContaAtual;
        contaBancariaEspecificacao.servicoContaBancaria = servicoContaBancaria;
        return contaBancariaEspecificacao;
    }

    private ContaBancariaEspecificacao() {
        super();
    }

    /**
     * Realiza as validações de acordo com o tipo da conta bancária.
     */
    private void verificarTipoContaBancaria(ContaBancaria contaBancaria) {

        // Any type other than ELEITORAL, NORMAL included, goes to the holder-versus-filer branch
        // below.
        if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {

            // Computed once and reused by the CNPJ check and by the opening-date limit
            // specification.
            boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);
            // May add a confirmation request or register a conferência record when the direção
            // partidária has no CNPJ.
            tratarDirecaoPartidariaSemCNPJ(contaBancaria, isDirecaoPartidaria);

            // Se Direção Partidária e origem for Outros Recursos, solicito confirmação.
            if (isDirecaoPartidaria
                    && TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(contaBancaria.getTipoFonteOrigem())) {

                // The confirmation message is raised while the key has not yet been confirmed on
                // the account.
                resultadoValidacao.adicionarMensagemCampoConfirmacao(DIRECAO_TIPO_FONTE_ORIGEM, 
                        !contaBancaria.isCampoConfirmado(DIRECAO_TIPO_FONTE_ORIGEM), 
                        MensagemFase1Reader.getString("spce.fase1.uc02.M32"));

            } 
                
            // The opening-date limit depends on whether the filer is a direção partidária.
            ResultadoValidacao resultadoDataAbertura =
                    DataLimiteContaBancariaEspecificacao.getInstance(isDirecaoPartidaria).validar(contaBancaria);
            // Merged before the turn check so its errors are kept even when the turn check is
            // skipped.
            resultadoValidacao.adicionarResultadoValidacao(resultadoDataAbertura);

            // Valido a data limite de 1º e 2º turnos, exceto para Outros Recursos com Direção Partidária
            // ou para Fundo Especial.
            if (resultadoDataAbertura.isValido()
                    && !verificarFundoPartidarioEDirecaoPartidaria(contaBancaria)
                    && !verificarFundoEspecial(contaBancaria)) {

                // Reached only when the opening-date limit passed and the source is neither
                // OUTROS_RECURSOS with a direção partidária filer nor FUNDO_ESPECIAL.
                verificarDataLimitePrimeiroSegundoTurno(contaBancaria);

            }

        } else {

            // The message carries the filer's name; the specification gets the person service and
            // filer from this instance.
            PessoaIgualPrestadorContaAtualEspecificacao especificacao =
                    PessoaIgualPrestadorContaAtualEspecificacao.getInstance(
                            MSG_TITULAR_CONTA_TERCEIROS + this.prestador.getNome(), 
                            this.servicoContaBancaria.getServicoPessoa(), this.prestador);
            
            Pessoa titular = contaBancaria.getTitular();
            // This result is not merged into resultadoValidacao; it only decides whether the CNPJ
            // comparison below runs.
            ResultadoValidacao resultado = especificacao.validar(titular);

            // Fora de candidatos, o CPF/CNPJ do titular deve coincidir com o CNPJ da qualificação.
            if (!resultado.isValido()
                && !(this.prestador instanceof PessoaCandidato)
                && titular != null
                && StringUtils.isNotEmpty(titular.getNumeroCpfCnpj())) {
                
                // Runs only when the holder check failed, the filer is not a candidate and the
                // holder has a CPF/CNPJ. A holder number differing from the filer's qualification
                // CNPJ adds a numeroCnpj message; an equal number adds nothing.
                if (!titular.getNumeroCpfCnpj().equals(prestador.getNumeroCnpj())) {
                    adicionarMensagemCampo("numeroCnpj", "CNPJ diferente do informado na qualificação!");
                }
            }
        }
    }

    /**
     * Este método verifica se a origem é Outros Recursos e o prestador é Direção Partidária, caso em que
     * não se valida a data limite de 1º e 2º turnos.
     * 
     * @return true: Outros Recursos e Direção Partidária. 
     */
    private boolean verificarFundoPartidarioEDirecaoPartidaria(ContaBancaria contaBancaria) {
        
        // By the code, true only for OUTROS_RECURSOS with a direção partidária filer.
        return (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(contaBancaria.getTipoFonteOrigem()) 
                && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(this.prestador));
        
    }

    /**
     * Este método verifica se é Fundo Especial. Necessário pois não existe validação da data de abertura da conta 
     * limite estabelecida para 1o e 2o Turno, em contas de origem Fundo Especial.
     * 
     * @return true: se Fundo Especial.
     */
    private boolean verificarFundoEspecial(ContaBancaria contaBancaria) {
        
        // True only for FUNDO_ESPECIAL, whose accounts skip the turn limit.
        return (TipoFonteOrigemEnum.FUNDO_ESPECIAL.equals(contaBancaria.getTipoFonteOrigem()));
        
    }

    /**
     * Valida a data de abertura da conta em relação às datas limite de 1º e 2º turnos.
     * 
     * @param contaBancaria conta bancária
     */
    private void verificarDataLimitePrimeiroSegundoTurno(ContaBancaria contaBancaria) {

        // The specification targets the dataAbertura field so that its messages point at the
        // opening date.
        DataLimitePrimeiroSegundoTurnoEspecificacao especificacao =
            DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(contaBancaria, this.prestador,
                "dataAbertura", "Data abertura", Boolean.TRUE);

        // Only the opening date is validated; the account and filer were given at getInstance.
        ResultadoValidacao resultado = especificacao.validar(contaBancaria.getDataAbertura());
        // Merged into this result instead of replacing it.
        this.resultadoValidacao.adicionarResultadoValidacao(resultado);
    }

    /**
     * (non-Javadoc).
     * @param contaBancaria {@inheritDoc}
     * @see br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.
     * Especificacao#validar(java.lang.Object)
     */
    @Override
    public ResultadoValidacao validar(ContaBancaria contaBancaria) {
        // The required-fields result becomes this validation's result, so every later message is
        // added to it.
        this.resultadoValidacao = ContaBancariaCamposObrigatoriosEspecificacao.getInstance(this.prestador)
                .validar(contaBancaria);

        // Everything else runs only if the required fields passed, which also ensures the account
        // type is not null for the type checks and the switch below.
        if (this.resultadoValidacao.isValido()) {

            // The two sobra de campanha checks are merged regardless of type; any type filtering
            // happens inside them.
            this.resultadoValidacao.adicionarResultadoValidacao(
                    ContaBancariaSobraCampanhaConfirmarCamposTitularEspecificacao.getInstance(this.prestador)
                            .validar(contaBancaria));

            this.resultadoValidacao.adicionarResultadoValidacao(
                    ContaBancariaSobraCampanhaCNPJValidoEspecificacao.getInstance()
                            .validar(contaBancaria));

            // Type rules run after the merges, so their messages join the same result.
            verificarTipoContaBancaria(contaBancaria);

            // Holders are inserted only if no errors arose so far.
            if (this.resultadoValidacao.isValido()) {
                this.servicoContaBancaria.verificarNecessidadeDeInserirTitulares(contaBancaria, this.prestador);
            }

            // The duplicate check runs even when earlier checks failed, and may throw.
            verificarContaBancariaJaExiste(contaBancaria);

        }

        return this.resultadoValidacao;
    }
    
    /**
     * Trata a direção partidária sem CNPJ informado na qualificação: registra o erro para conferência
     * se o campo já foi confirmado, senão solicita confirmação.
     * 
     * @param contaBancaria conta bancaria
     * @param isDirecaoPartidaria se e direcao partidaria
     */
    private void tratarDirecaoPartidariaSemCNPJ(ContaBancaria contaBancaria, boolean isDirecaoPartidaria) {
        // Applies only to a direção partidária filer whose qualification has no CNPJ.
        if (isDirecaoPartidaria && StringUtils.isEmpty(this.prestador.getNumeroCnpj())) {
            if (contaBancaria.isCampoConfirmado("numeroCnpj")) {
                // Once the user has confirmed numeroCnpj, the issue is recorded for conferência
                // instead of blocking again.
                ConferirDadosHandler.registar(contaBancaria,
                        "CNPJ do prestador de contas não informado na tela de QUALIFICAÇÃO, apesar do cadastro de conta bancária" 
                        + " para movimentação de recursos na campanha.",
                        this.prestador, Erro.ERRO_CONTAS_BANCARIAS);
            } else {
                // Until confirmed, a confirmation request is added on numeroCnpj.
                adicionarMensagemCampoConfirmacao("numeroCnpj",
                        "O CNPJ do prestador de contas não foi informado na tela de QUALIFICAÇÃO.");
            }
        }
    }

  
    private void verificarContaBancariaJaExiste(ContaBancaria contaBancaria) {
        try {
            // Looks up an existing account with the same data; a repository failure becomes
            // ImpossibilidadeDeConsultaException below.
            ContaBancaria contaBancariaRecuperada = this.servicoContaBancaria.recuperarPorContaBancaria(contaBancaria);
            boolean isLancarMensagem = contaBancariaRecuperada != null;

            // Acts only when the found record has an id and the account being validated has none,
            // that is, a new account matching a stored one.
            if (isLancarMensagem && contaBancariaRecuperada != null && contaBancariaRecuperada.getIdContaBancaria() != null
                    && contaBancaria.getIdContaBancaria() == null) {

                // Inside this branch the informed id is always null, so this is 0; a found id of
                // 15 gives 0 != 15, so the message is raised.
                long idContaBancariaInformada =
                        contaBancaria.getIdContaBancaria() == null ? 0 : contaBancaria.getIdContaBancaria();
                long idContaBancariaRecuperada = contaBancariaRecuperada.getIdContaBancaria();

                isLancarMensagem = idContaBancariaInformada != idContaBancariaRecuperada;

                // Special cases may throw here, before the message is built.
                tratarContaBancariaEspeciais(contaBancaria, contaBancariaRecuperada, isLancarMensagem);

                StringBuilder mensagem = new StringBuilder(MensagemFase1Reader.getString("spce.fase1.uc03.M4"));
                
                mensagem.append(".\n \n ");
                // The found account is written with its own toString.
                mensagem.append(contaBancariaRecuperada);
                
                // Bolsões não têm titular.
                if (contaBancariaRecuperada.getTitular() != null) {
                    mensagem.append(".\n Titular da conta: ");
                    mensagem.append(contaBancariaRecuperada.getTitular());
                }
                mensagem.append(".\n Tipo da conta: ");
                mensagem.append("Conta Bancária ");
                if (contaBancariaRecuperada.getTipoFonteOrigem() != null) {
                    mensagem.append("de ").append(contaBancariaRecuperada.getTipoFonteOrigem().getDescricao());
                }
                
                if (contaBancariaRecuperada.getTipoContaBancaria() != null) {
                    mensagem.append("(").append(contaBancariaRecuperada.getTipoContaBancaria().getDescricao()).append(")");
                }

                // Added only when isLancarMensagem is true, which the id comparison above decides.
                adicionarMensagemErro(isLancarMensagem, mensagem.toString());
            }
        } catch (RepositorioException e) {
            throw new ImpossibilidadeDeConsultaException("Não foi possível consulta as contas bancárias existentes.", e);
        }
    }

    private void tratarContaBancariaEspeciais(ContaBancaria contaBancaria, ContaBancaria contaBancariaRecuperada,
            boolean isLancarMensagem) {
        // The type is not null here, because validar only continues after the required-fields
        // check passed.
        switch (contaBancaria.getTipoContaBancaria()) {
            case SOBRA_CAMPANHA:
                verificarContaBancariaJaPertenceDirecaoPartidaria(contaBancaria, contaBancariaRecuperada, isLancarMensagem);
                break;
            case ELEITORAL:
                
                if (this.prestador instanceof PessoaComiteFinanceiro) {
                    // A comitê financeiro filer is added as holder of the new ELEITORAL account.
                    contaBancaria.addTitular(this.prestador);
                }

                // An ELEITORAL duplicate whose stored account has no holder is reported by
                // exception instead of a message.
                if (isLancarMensagem && contaBancariaRecuperada.getTitular() == null) {
                    throw new ContaBancariaJaCadastradaNaoPossuiTitularException(contaBancariaRecuperada);
                }
                break;
            default:
                break;
        }
    }

    private void verificarContaBancariaJaPertenceDirecaoPartidaria(ContaBancaria contaBancaria,
            ContaBancaria contaBancariaRecuperada, boolean isLancarMensagem) {
        
        // Needs a raised duplicate, a holder on the stored account and a direção partidária holder
        // on the new one.
        boolean isDirecao = isLancarMensagem 
                && contaBancariaRecuperada.getTitular() != null
                && EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(contaBancaria.getTitular());

        if (isDirecao) {
            // Null person ids become 0, so two holders without ids count as equal and throw.
            long idPessoa =
                    contaBancaria.getTitular().getIdPessoa() == null 
                        ? 0
                        : contaBancaria.getTitular().getIdPessoa();

            long idPessoaRecuperada =
                    contaBancariaRecuperada.getTitular().getIdPessoa() == null
                        ? 0
                        : contaBancariaRecuperada.getTitular().getIdPessoa();

            // Same holder on both accounts: the existing account already belongs to this direção
            // partidária.
            if (idPessoa == idPessoaRecuperada) {
                throw new ContaBancariaJaCadastradaParaDirecaoPartidariaException(contaBancariaRecuperada);
            }
        }
    }
}
