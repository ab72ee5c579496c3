/*
 * Checks a date against the opening of the first or second election round and reports dates that
 * fall before it. The round is chosen from both the delivery record and the candidacy or party
 * body. One shared instance is reconfigured by each getInstance call, and validar uses that
 * configuration, optionally starting from the bank-account opening-limit result. validar hands off
 * to verificarPrimeiroTurno and verificarSegundoTurno, whose round conditions exclude each other.
 * If the user already confirmed the field, the warning goes to ConferirDadosHandler with the error
 * kind held in erroAtual; otherwise it becomes a confirmation message on the result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ConcorreSegundoTurno;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.Date;

/**
 * Especificação que verifica se a data é anterior à abertura do primeiro ou do segundo turno,
 * conforme o prestador concorra ou não ao segundo turno.
 * <br/><br/>
 * <b>RNs</b><br/>
 * spce.fase1.uc03.RN01<br/>
 */
public final class DataLimitePrimeiroSegundoTurnoEspecificacao extends AbstractEspecificacao<Date> {

    private static final long serialVersionUID = 5293898091638089026L;

    /**
     * The one shared instance, created lazily by getInstance and reused afterwards; every instance
     * field below belongs to the most recent getInstance call.
     */
    private static DataLimitePrimeiroSegundoTurnoEspecificacao dataLimitePrimeiroTurnoEspecificacao;
    /**
     * Delegate whose result becomes the starting result of validar when validarDataContaBancaria
     * is true; it is reobtained on every getInstance call with the same entity, prestador and
     * field names.
     */
    private DataLimiteAberturaContaBancariaEspecificacao dataLimiteAberturaContaBancariaEspecificacao;

    /**
     * Provider whose delivery record and cargo or party body decide which round limit applies.
     */
    private Prestador prestador;
    /**
     * Key of the validated field; it is used to ask whether the user already confirmed the date
     * and to attach confirmation messages.
     */
    private String nomeCampo;
    /**
     * Entity being validated; its runtime type picks the message text and, for a Parcelamento, the
     * warning is registered against its Despesa instead.
     */
    private EntidadeConfirmativa entidadeConfirmativa;
    /**
     * variável de objeto mutável.
     */
    private Erro erroAtual;
    /**
     * When true, validar first runs the bank-account opening-limit check, and the round checks run
     * only if that result is still valid.
     */
    private boolean validarDataContaBancaria;
    /**
     * Label shown to the user, put in place of the first "data" in several messages or appended in
     * brackets for events.
     */
    private String nomeCampoUsuario;

    /**
     * Construtor privado do singleton {@link DataLimitePrimeiroSegundoTurnoEspecificacao}.
     */
    private DataLimitePrimeiroSegundoTurnoEspecificacao() { }

    /**
     * Retorna o singleton da classe.
     * @param entidadeConfirmativa - entidade confirmativa para verificar o retorno dos dados.
     * @param prestador - prestador de contas.
     * @param nomeCampo - nome do campo que está sendo validado
     * @param nomeCampoUsuario - nome do campo para o usuário
     * @param validarDataContaBancaria - indica se valida também o limite de abertura da conta bancária.
     * @return especificação de {@link DataLimitePrimeiroSegundoTurnoEspecificacao}
     */
    public static DataLimitePrimeiroSegundoTurnoEspecificacao getInstance(EntidadeConfirmativa entidadeConfirmativa, Prestador prestador, String nomeCampo, String nomeCampoUsuario, boolean validarDataContaBancaria) {
        // The instance is created only once, so any caller of getInstance gets the same object
        // back.
        if (dataLimitePrimeiroTurnoEspecificacao == null) {
            dataLimitePrimeiroTurnoEspecificacao = new DataLimitePrimeiroSegundoTurnoEspecificacao();
        }

        // All fields are overwritten on every call, so validar must run right after the
        // getInstance call that set up its inputs.
        dataLimitePrimeiroTurnoEspecificacao.prestador = prestador;
        dataLimitePrimeiroTurnoEspecificacao.validarDataContaBancaria = validarDataContaBancaria;
        dataLimitePrimeiroTurnoEspecificacao.nomeCampo = nomeCampo;
        dataLimitePrimeiroTurnoEspecificacao.nomeCampoUsuario = nomeCampoUsuario;
        dataLimitePrimeiroTurnoEspecificacao.entidadeConfirmativa = entidadeConfirmativa;
        // The delegate is set up with the same context but without the flag; it is obtained even
        // when validarDataContaBancaria is false.
        dataLimitePrimeiroTurnoEspecificacao.dataLimiteAberturaContaBancariaEspecificacao = DataLimiteAberturaContaBancariaEspecificacao.getInstance(entidadeConfirmativa, prestador, nomeCampo, nomeCampoUsuario);
        return dataLimitePrimeiroTurnoEspecificacao;
    }

    /**
     * Validar a se o cargo ou orgão correr para o segundo turno.
     * @param cargoOrgao cargo orgão para validação
     * @return true ou false para a verificação
     */
    private boolean hasConcorreSegundoTurno(AbstractCargoOrgao cargoOrgao) {
        // The second check runs only when the first passes, so getConcorreSegundoTurno is never
        // read from a cargo or body that failed the required-field check.
        return validarCampoObrigatorio(cargoOrgao, "cargoOrgao", "Candidatura/órgão do prestador de contas")
               && validarObjetoObrigatorio(cargoOrgao.getConcorreSegundoTurno(), "concorre ao segundo turno do candidatura/órgão do prestador de contas");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultadoValidacao validar(Date data) {
        // This step sets the resultadoValidacao that the later round checks append to, so it must
        // come before them.
        if (validarDataContaBancaria) {
            resultadoValidacao = dataLimiteAberturaContaBancariaEspecificacao.validar(data);
        } else {
            resultadoValidacao = new ResultadoValidacaoImpl();
        }

        // The round checks are skipped if the bank-account check already failed or if the
        // prestador is not the one whose account is current.
        boolean isPrestador = resultadoValidacao.isValido() && prestador.isPrestadorContaAtual();
        if (isPrestador) {
            EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
            boolean isCandidato = prestador instanceof PessoaCandidato;
            // Any prestador that is not a PessoaCandidato is cast to PessoaDiretorioPartidario, so
            // only these two provider kinds are expected here.
            ComboBean bean = isCandidato ? ((PessoaCandidato) prestador).getCargo() : ((PessoaDiretorioPartidario) prestador).getOrgao();

            // Both round checks need a delivery record and a known second-round flag; without
            // either, only the messages from the required checks end up in the result.
            if (validarObjetoObrigatorio(entregaPrestacao, "Entrega prestação") && hasConcorreSegundoTurno((AbstractCargoOrgao) bean)) {
                // Both methods are called, but their round conditions are complements: for
                // example, delivery says second round and body says SIM gives the second-round
                // check only, and any other pair gives the first-round check only.
                verificarPrimeiroTurno(data, entregaPrestacao, (AbstractCargoOrgao) bean);
                verificarSegundoTurno(data, entregaPrestacao, (AbstractCargoOrgao) bean);
            }
        }

        return resultadoValidacao;
    }

    private void verificarSegundoTurno(Date data, EntregaPrestacao entregaPrestacao, AbstractCargoOrgao cargoOrgao) {
        // Both the delivery record and the cargo or body must say second round; this is the exact
        // negation of naoVaiProSegundoTurno in verificarPrimeiroTurno.
        boolean vaiProSegundoTurno = entregaPrestacao.isConcorreSegundoTurno() && ConcorreSegundoTurno.SIM.equals(cargoOrgao.getConcorreSegundoTurno());
        DataPeriodo periodoSegundoTurno = ConfiguradorEleicao.getPeriodoSegundoTurno();

        //se a data for anterior a data de abertura do 2. turno.
        boolean maiorQueOLimite = periodoSegundoTurno.compareTo(data) > 0;

        if (vaiProSegundoTurno && maiorQueOLimite) {
            // A field the user already confirmed is not shown to the user again. It is logged
            // through ConferirDadosHandler, and the message builder must run first because it sets
            // erroAtual.
            if (entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
                String mensagem = tratarMensagemSegundoTurnoConferirDados(entidadeConfirmativa);
                if (StringUtils.isNotEmpty(mensagem)) {
                    // Instalment warnings are filed under the expense that owns the instalment.
                    if (entidadeConfirmativa instanceof Parcelamento) {
                        ConferirDadosHandler.registar(((Parcelamento) entidadeConfirmativa).getDespesa(), mensagem, prestador, erroAtual);
                    } else {
                        ConferirDadosHandler.registar(entidadeConfirmativa, mensagem, prestador, erroAtual);
                    }
                }
            } else {
                // A null or empty message, as for an unhandled entity type, adds nothing to the
                // result.
                String mensagem = tratarMensagemSegundoTurno(entidadeConfirmativa);
                if (StringUtils.isNotEmpty(mensagem)) {
                    resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem);
                }
            }
        }
    }

    /**
     * Tratar a mensagem para o primeiro turno.
     * @param entidadeConfirmativa tipo da entidade de validação
     */
    private String tratarMensagemPrimeiroTurnoConferirDados(EntidadeConfirmativa entidadeConfirmativa) {
        // The instanceof order decides the message for types matching several branches. Each
        // branch also stores in erroAtual the error kind that the caller passes to
        // ConferirDadosHandler.
        if (entidadeConfirmativa instanceof ContaBancaria) {
            erroAtual = Erro.ERRO_CONTAS_BANCARIAS;
            return MensagemFase1Reader.getString("spce.fase1.uc12.M1");
        } else if (entidadeConfirmativa instanceof Receita) {
            erroAtual = Erro.ERRO_DOACOES;
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M4");
            DRD drd = ((Receita) entidadeConfirmativa).getDrd();
            // Financial-investment income uses the generic movement message, with !movimentacao!
            // replaced by the lower-cased DRD description in place of the donation message.
            if (drd != null && drd.isDRDRendimentosAplicacaoFinanceira()) {
                erroAtual = Erro.ERRO_RENDIMENTO_APLICACAO;
                mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M15.1").replace("!movimentacao!", drd.getDescricao().toLowerCase());
            }
            return mensagem;
        } else if (entidadeConfirmativa instanceof Despesa) {
            DRD drd = ((Despesa) entidadeConfirmativa).getDrd();
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M15");
            erroAtual = Erro.ERRO_DESPESAS;
            // Without a DRD, the plain expense message M15 and ERRO_DESPESAS stay;
            // donation-to-third-parties is tested before resource movement.
            if (drd != null) {
                if (drd.isDRDDespesaDoacaoTerceiros()) {
                    erroAtual = Erro.ERRO_DESPESAS_DOACAO;
                    mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M37");
                } else if (drd.isDRDMovimentacaoRecursos()) {
                    erroAtual = Erro.ERRO_DESPESAS_MOVIMENTACAO;
                    mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M15.1").replace("!movimentacao!", drd.getDescricao().toLowerCase());
                }
            }
            return mensagem;
        } else if (entidadeConfirmativa instanceof Evento) {
            erroAtual = Erro.ERRO_COMERCIALIZACAO;
            return MensagemFase1Reader.getString("spce.fase1.uc12.M26") + " [" + nomeCampoUsuario + "]";
        }

        // Any other type, for example Membro, ends up here and gets null unless it is a
        // Parcelamento, so nothing is registered for it.
        return tratarMensagemPorDRDParaParcelamento(entidadeConfirmativa);
    }

    /**
     * Tratar as mensagem confirmada do segundo turno.
     * @param entidadeConfirmativa tipo da entidade de validação
     */
    private String tratarMensagemSegundoTurnoConferirDados(EntidadeConfirmativa entidadeConfirmativa) {
        // Second-round counterpart of tratarMensagemPrimeiroTurnoConferirDados with the same
        // branch order and erroAtual values, but the M2, M5, M16 and M16.1 texts.
        if (entidadeConfirmativa instanceof ContaBancaria) {
            erroAtual = Erro.ERRO_CONTAS_BANCARIAS;
            return MensagemFase1Reader.getString("spce.fase1.uc12.M2");
        } else if (entidadeConfirmativa instanceof Receita) {
            erroAtual = Erro.ERRO_DOACOES;
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M5");
            DRD drd = ((Receita) entidadeConfirmativa).getDrd();
            // Investment income reuses the M15.1 text here as well, with the DRD description put
            // in.
            if (drd != null && drd.isDRDRendimentosAplicacaoFinanceira()) {
                erroAtual = Erro.ERRO_RENDIMENTO_APLICACAO;
                mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M15.1").replace("!movimentacao!", drd.getDescricao().toLowerCase());
            }
            return mensagem;
        } else if (entidadeConfirmativa instanceof Despesa) {
            erroAtual = Erro.ERRO_DESPESAS;
            DRD drd = ((Despesa) entidadeConfirmativa).getDrd();
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M16");

            if (drd != null) {
                if (drd.isDRDDespesaDoacaoTerceiros()) {
                    erroAtual = Erro.ERRO_DESPESAS_DOACAO;
                    mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M37");
                } else if (drd.isDRDMovimentacaoRecursos()) {
                    erroAtual = Erro.ERRO_DESPESAS_MOVIMENTACAO;
                    mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M16.1").replace("!movimentacao!", drd.getDescricao().toLowerCase());
                }
            }
            return mensagem;
        } else if (entidadeConfirmativa instanceof Evento) {
            erroAtual = Erro.ERRO_COMERCIALIZACAO;
            return StringUtils.concatenar(new String[]{MensagemFase1Reader.getString("spce.fase1.uc12.M26"), " [", nomeCampoUsuario, "]"});
        }
        // Non-Parcelamento types not handled above get null back.
        return tratarMensagemPorDRDParaParcelamento(entidadeConfirmativa);

    }

    /**
     * Tratar a mensagem para o primeiro turno.
     * @param entidadeConfirmativa tipo da entidade de validação
     */
    private String tratarMensagemPrimeiroTurno(EntidadeConfirmativa entidadeConfirmativa) {
        // Messages for fields not yet confirmed go straight into the result, so apart from the
        // Evento branch no erroAtual is set here.
        if (entidadeConfirmativa instanceof ContaBancaria) {
            return MensagemFase1Reader.getString("spce.fase1.uc03.M1");
        } else if (entidadeConfirmativa instanceof Receita) {
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M8");
            // For income, only the investment-income case swaps the word "data" for the field
            // label.
            mensagem = tratarNomeCampoData(entidadeConfirmativa, mensagem);
            return mensagem;
        } else if (entidadeConfirmativa instanceof Despesa) {
            DRD drd = ((Despesa) entidadeConfirmativa).getDrd();
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M8");
            if (drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
                mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M8");
            }
            return mensagem;
        } else if (entidadeConfirmativa instanceof Parcelamento) {
            return MensagemFase1Reader.getString("spce.fase1.uc09.M13");
        } else if (entidadeConfirmativa instanceof Membro) {
            // replaceFirst treats "data" as a regular expression and nomeCampoUsuario as a
            // replacement pattern, so a '$' or '\' in the label is read as a pattern symbol, not a
            // plain character.
            return MensagemFase1Reader.getString("spce.fase1.uc03.M1").replaceFirst("data", nomeCampoUsuario);
        } else if (entidadeConfirmativa instanceof Evento) {
            erroAtual = Erro.ERRO_COMERCIALIZACAO;
            return MensagemFase1Reader.getString("spce.fase1.uc10.M8").replaceFirst("data", nomeCampoUsuario);
        }
        // A null result means no confirmation message is added for this entity type.
        return null;
    }

    /**
     * Tratar as mensagem do segundo turno.
     * @param entidadeConfirmativa tipo da entidade de validação
     */
    private String tratarMensagemSegundoTurno(EntidadeConfirmativa entidadeConfirmativa) {
        // Same mapping as tratarMensagemPrimeiroTurno but with the second-round message keys; the
        // Membro test comes before Despesa here.
        if (entidadeConfirmativa instanceof ContaBancaria) {
            return MensagemFase1Reader.getString("spce.fase1.uc03.M2");
        } else if (entidadeConfirmativa instanceof Receita) {
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc05.M9");
            mensagem = tratarNomeCampoData(entidadeConfirmativa, mensagem);
            return mensagem;
        } else if (entidadeConfirmativa instanceof Membro) {
            return MensagemFase1Reader.getString("spce.fase1.uc03.M2").replaceFirst("data", nomeCampoUsuario);
        } else if (entidadeConfirmativa instanceof Despesa) {
            DRD drd = ((Despesa) entidadeConfirmativa).getDrd();
            String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M9");
            if (drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
                mensagem = MensagemFase1Reader.getString("spce.fase1.uc11.M9");
            }
            return mensagem;
        } else if (entidadeConfirmativa instanceof Parcelamento) {
            return MensagemFase1Reader.getString("spce.fase1.uc09.M13");
        } else if (entidadeConfirmativa instanceof Evento) {
            return MensagemFase1Reader.getString("spce.fase1.uc10.M9").replaceFirst("data", nomeCampoUsuario);
        }

        return null;
    }

    /**
     * Tratar o nome do campo da data.
     * @param entidadeConfirmativa tipo da entidade
     * @param mensagem mensagem para a troca do nome do campo definido
     * @return mensagem com o nome do campo já alterado
     */
    private String tratarNomeCampoData(EntidadeConfirmativa entidadeConfirmativa, String mensagem) {
        // Assumes a Receita, since only the Receita branches call it. For example, with a
        // rendimentos DRD and label "Data do crédito", the first "data" in the text becomes that
        // label; any other DRD leaves the text as it was.
        if (((Receita) entidadeConfirmativa).getDrd() != null && ((Receita) entidadeConfirmativa).getDrd().isDRDRendimentosAplicacaoFinanceira()) {
            mensagem = mensagem.replaceFirst("data", nomeCampoUsuario);
        }
        return mensagem;
    }

    /**
     * Retornar a mensagem para o parcelamento de acordo com o DRD.
     * @param entidadeConfirmativa entidade que vai validar o tipo
     * @return mensagem de acordo com a validação
     */
    private String tratarMensagemPorDRDParaParcelamento(EntidadeConfirmativa entidadeConfirmativa) {
        // Fallback shared by both ConferirDados builders. It reads the instalment's own expense
        // DRD and uses ERRO_DESPESAS with M22 when the expense or its DRD is missing.
        if (entidadeConfirmativa instanceof Parcelamento) {
            Despesa despesa = ((Parcelamento) entidadeConfirmativa).getDespesa();
            if (despesa != null && despesa.getDrd() != null && despesa.getDrd().isDRDDespesaDoacaoTerceiros()) {
                erroAtual = Erro.ERRO_DESPESAS_DOACAO;
                return MensagemFase1Reader.getString("spce.fase1.uc12.M37");
            } else {
                erroAtual = Erro.ERRO_DESPESAS;
                return MensagemFase1Reader.getString("spce.fase1.uc12.M22");
            }
        }

        return null;
    }

    /**
     * Verificar a validação do primeiro turno.
     * @param data data para validação
     * @param entregaPrestacao tipo de entrega da prestação
     * @param cargoOrgao cargo ou orgão
     */
    private void verificarPrimeiroTurno(Date data, EntregaPrestacao entregaPrestacao, AbstractCargoOrgao cargoOrgao) {
        //se o prestador nao vai pro 2° turno
        boolean naoVaiProSegundoTurno = !entregaPrestacao.isConcorreSegundoTurno() || !ConcorreSegundoTurno.SIM.equals(cargoOrgao.getConcorreSegundoTurno());
        // The opening-date lookup and comparison run only when the second round does not apply.
        if (naoVaiProSegundoTurno) {
            // e data é anterior a data abertura do 1. turno
            DataPeriodo periodoPrimeiroTurno = ConfiguradorEleicao.getPeriodoPrimeiroTurno();

            boolean maiorQueOLimite = periodoPrimeiroTurno.compareTo(data) > 0;
            if (naoVaiProSegundoTurno && maiorQueOLimite) {
                // Same split as in verificarSegundoTurno: a confirmed field is logged through
                // ConferirDadosHandler with erroAtual set by the builder, and an unconfirmed field
                // gets a DATA confirmation message.
                if (entidadeConfirmativa.isCampoConfirmado(nomeCampo)) {
                    String mensagem = tratarMensagemPrimeiroTurnoConferirDados(entidadeConfirmativa);
                    if (StringUtils.isNotEmpty(mensagem)) {
                        if (entidadeConfirmativa instanceof Parcelamento) {
                            ConferirDadosHandler.registar(((Parcelamento) entidadeConfirmativa).getDespesa(), mensagem, prestador, erroAtual);
                        } else {
                            ConferirDadosHandler.registar(entidadeConfirmativa, mensagem, prestador, erroAtual);
                        }
                    }
                } else {
                    String mensagem = tratarMensagemPrimeiroTurno(entidadeConfirmativa);
                    if (StringUtils.isNotEmpty(mensagem)) {
                        resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.DATA, mensagem);
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getCodigo() {
        // Rule code for this specification, the same one named in the class documentation.
        return "spce.fase1.uc03.RN01";
    }
}
