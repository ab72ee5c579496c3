/*
 * Runs the full data check of a provider's account filing and returns the findings as a
 * ConferirDadosDTO. conferir first discards earlier findings, both those held by
 * ConferirDadosHandler and those stored for the filing. It then checks vice candidates, bank
 * accounts, members, revenues, three expense kinds and events, each through its own domain
 * service. The member and vice checks also set instance flags that tratarMensagensFixas later
 * reads to add fixed messages for missing roles, receipts and accounts. These flags live on the
 * shared bean, and conferir is synchronized, so two check passes never interleave their flag
 * writes.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoConferirDados")
public class ServicoConferirDados implements Servico {

    @Autowired
    private ServicoMembro servicoMembro;
    @Autowired
    private ServicoDRD servicoDRD;
    @Autowired
    private ServicoDespesa servicoDespesa;
    @Autowired
    private ServicoEvento servicoEvento;
    @Autowired
    private ServicoRegistroErro servicoRegistroErro;
    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    /**
     * Set by conferirViceSuplentes when an expected running-mate or substitute post has no data.
     * When it is set, hasViceSuplenteMensagem holds the text listing those posts.
     */
    private boolean hasErroViceSuplente = Boolean.FALSE;
    private String hasViceSuplenteMensagem;

    /**
     * Role flags filled by conferirMembros from member function codes and read by
     * tratarMensagensFixas. Each flag is named for the code compared in conferirMembros: "3"
     * advogado, "4" contador, "1" tesoureiro, "2" administrador financeiro, "0" presidente.
     */
    private boolean hasAdvogado = Boolean.FALSE;
    private boolean hasContador = Boolean.FALSE;
    private boolean hasTesoureiro = Boolean.FALSE;
    private boolean hasPresidente = Boolean.FALSE;
    private boolean hasAdministradorFinanceiro = Boolean.FALSE;

    /**
     * Resets all five role flags, then checks each member of the provider through ServicoMembro,
     * which receives servicoRegistroErro to record findings. Returns the members fetched; a null
     * list leaves every flag false.
     */
    private List<Membro> conferirMembros(final Prestador prestador) throws RepositorioException {
        this.hasAdvogado = Boolean.FALSE;
        this.hasContador = Boolean.FALSE;
        this.hasTesoureiro = Boolean.FALSE;
        this.hasPresidente= Boolean.FALSE;
        this.hasAdministradorFinanceiro = Boolean.FALSE;

        final List<Membro> membros = this.servicoMembro.recuperarTodos(prestador);
        if (membros != null) {
            for (final Membro membro : membros) {
                this.servicoMembro.conferir(membro, prestador, this.servicoRegistroErro);

                // The !flag guard keeps a flag true once it is set. With members coded "3" then
                // "4", hasAdvogado becomes true on the first and is not reassigned false on the
                // second. A member without a function is skipped for all five flags.
                if (!this.hasAdvogado && membro.getFuncao() != null) {
                    this.hasAdvogado = "3".equals(membro.getFuncao().getCodigo());
                }
                if (!this.hasContador && membro.getFuncao() != null) {
                    this.hasContador = "4".equals(membro.getFuncao().getCodigo());
                }
                if (!this.hasTesoureiro && membro.getFuncao() != null) {
                    this.hasTesoureiro = "1".equals(membro.getFuncao().getCodigo());
                }
                if (!this.hasAdministradorFinanceiro && membro.getFuncao() != null) {
                    this.hasAdministradorFinanceiro = "2".equals(membro.getFuncao().getCodigo());
                }
                if (!this.hasPresidente && membro.getFuncao() != null) {
                    this.hasPresidente = "0".equals(membro.getFuncao().getCodigo());
                }
            }
        }
        return membros;
    }

    /**
     * Only a PessoaCandidato that has a cargo orgão and whose Cargo has a chapa is checked; in
     * every other case the error flag stays false after the reset.
     */
    private void conferirViceSuplentes(final Prestador prestador) throws RepositorioException {
        this.hasErroViceSuplente = Boolean.FALSE;

        if (prestador.getCargoOrgao() != null && prestador instanceof PessoaCandidato) {
            final Cargo cargoPrestador = ((PessoaCandidato) prestador).getCargo();
            if (cargoPrestador.hasChapa()) {
                final List<ViceSuplente> viceSuplentes = this.servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
                final List<Cargo> cargosEsperados = ConfiguradorEleicao.getCargos(cargoPrestador);
                // A list of one or no expected posts is not checked. Each post covered by a
                // recorded vice or substitute is removed from the expected list, and whatever
                // remains is missing.
                if (cargosEsperados != null && cargosEsperados.size() > 1) {
                    for (final ViceSuplente vice : viceSuplentes) {
                        if (cargosEsperados.contains(vice.getCargo())) {
                            cargosEsperados.remove(vice.getCargo());
                        }
                    }
                    final boolean sobrouCargos = cargosEsperados.size() > 0;
                    if (sobrouCargos) {
                        this.hasErroViceSuplente = Boolean.TRUE;
                        this.hasViceSuplenteMensagem = "Dados do Vice-Candidato ou Suplente não informados para: ";
                        String seprador = "";
                        final StringBuilder builder = new StringBuilder();
                        // Joins the remaining descriptions with a bare comma, so leftover posts A
                        // and B give "...para: A,B.".
                        for (final Cargo cargo : cargosEsperados) {
                            builder.append(seprador);
                            builder.append(cargo.getDescricao());
                            seprador = ",";
                        }
                        this.hasViceSuplenteMensagem = StringUtils.concatenar(new String[] {this.hasViceSuplenteMensagem, builder.toString(), "."});
                    }
                }
            }
        }
    }

    /**
     * Checks each bank account of the provider through the account service reached via
     * ServicoDespesa; a null list means there is nothing to check.
     */
    private void conferirContaBancaria(final Prestador prestador) throws RepositorioException {
        final List<ContaBancaria> contaBancarias = this.servicoDespesa.getServicoContaBancaria().recuperarTodos(prestador);
        if (contaBancarias != null) {
            for (final ContaBancaria contaBancaria : contaBancarias) {
                this.servicoDespesa.getServicoContaBancaria().confeir(contaBancaria, prestador);
            }
        }
    }

    /**
     * Same pattern for events: fetch all events for the provider and check each one, skipping a
     * null list.
     */
    private void conferirEvento(final Prestador prestador) throws RepositorioException {
        final List<Evento> eventos = this.servicoEvento.recuperarTodos(prestador);
        if (eventos != null) {
            for (final Evento evento : eventos) {
                this.servicoEvento.conferir(evento, prestador);
            }
        }
    }

    /**
     * For each revenue DRD of the provider, plus the one appended below, checks every revenue
     * filed under it.
     */
    private void conferirReceitas(final Prestador prestador) throws RepositorioException {
        final List<DRD> drds = this.servicoDRD.recuperarDRDReceitas(prestador, false);

        // Inclui a DRD de rendimento de aplicação financeira na conferência
        final DRD drdRAF = new DRD("10030200");
        drdRAF.setDescricao("Rendimento aplicalção financeira");
        drds.add(drdRAF);

        for (final DRD drd : drds) {
            final List<Receita> receitas = this.servicoDespesa.getServicoReceita().recuperarReceitaTodasPorDRD(drd, prestador);
            if (receitas != null) {
                for (final Receita receita : receitas) {
                    this.servicoDespesa.getServicoReceita().conferir(receita, prestador);
                }
            }
        }
    }

    /**
     * Checks all expenses of one TipoDRDEstimavelEnum kind, DRD by DRD; conferir calls it once for
     * each of three kinds.
     */
    private void conferirDespeas(final Prestador prestador, final TipoDRDEstimavelEnum tipo) throws RepositorioException {
        final List<DRD> drds = this.servicoDRD.recuperarDRDDespesas(tipo, prestador);
        for (final DRD drd : drds) {
            final List<Despesa> despesas = this.servicoDespesa.recuperarDespesaTodosPorDRD(drd, prestador);
            if (despesas != null) {
                for (final Despesa despesa : despesas) {
                    if (despesa.getDrd() != null) {
                        // Copia os dados da DRD consultada para a DRD da despesa.
                        try {
                            // BeanUtils.copyProperties takes the destination first, so the
                            // looked-up drd is copied onto the expense's own DRD object. A failed
                            // copy is only logged, and the expense is still checked. An expense
                            // without a DRD skips the copy but is also checked.
                            BeanUtils.copyProperties(despesa.getDrd(), drd);
                        }
                        catch (final IllegalAccessException ex) {
                            Logger.getLogger(ServicoConferirDados.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        catch (final InvocationTargetException ex) {
                            Logger.getLogger(ServicoConferirDados.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    this.servicoDespesa.conferir(despesa, prestador, tipo);
                }
            }
        }
    }

    /**
     * Order matters here. Earlier findings are deleted before any check, so stale records are not
     * returned together with new ones. The fixed messages are added only after
     * recuperarConferirDados has built the DTO lists they append to.
     */
    public synchronized ConferirDadosDTO conferir(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        ConferirDadosHandler.limparTodosRegistrosErros(prestador);
        this.servicoRegistroErro.excluirPorEntregaPrestacao(prestador);
        this.conferirViceSuplentes(prestador);
        this.conferirContaBancaria(prestador);
        // Must run before tratarMensagensFixas, which reads the role flags set here.
        final List<Membro> membros = this.conferirMembros(prestador);
        this.conferirReceitas(prestador);
        this.conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA);
        this.conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);
        this.conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);
        this.conferirEvento(prestador);

        final ConferirDadosDTO conferirDadosDTO = this.servicoRegistroErro.recuperarConferirDados(prestador);
        this.tratarMensagensFixas(prestador, conferirDadosDTO, membros);

        return conferirDadosDTO;
    }

    /**
     * Adds findings that are not stored, only appended to the DTO lists. Candidates need vice data
     * and an administrador financeiro, other providers need a presidente and a tesoureiro, and
     * every provider needs an advogado and a contador. The receipt and bank account messages are
     * added only when EntregaPrestacaoHelper.conferirNumeroReciboEleitoral is true for the
     * provider and the DTO's matching flag is false. A null DTO gets nothing.
     */
    public void tratarMensagensFixas(final Prestador prestador, final ConferirDadosDTO conferirDadosDTO, final List<Membro> membros) {
        if (conferirDadosDTO != null) {
            final boolean isCandidato = prestador instanceof PessoaCandidato;

            this.registrarMensagem(isCandidato && this.hasErroViceSuplente, this.hasViceSuplenteMensagem, conferirDadosDTO, new ViceSuplente(),
                    Erro.ERRO_QUALIFICACAO);

            this.registrarMensagem(isCandidato && !this.hasAdministradorFinanceiro, "Não há informações de representante Administrador Financeiro!",
                    conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);

            this.registrarMensagem(!isCandidato && !this.hasPresidente, "Não há informações de representante Presidente!", conferirDadosDTO, new Membro(),
                    Erro.ERRO_MEMBROS);

            this.registrarMensagem(!isCandidato && !this.hasTesoureiro, "Não há informações de representante Tesoureiro!", conferirDadosDTO, new Membro(),
                    Erro.ERRO_MEMBROS);

            this.registrarMensagem(this.hasAdvogado == false, "Não há informações de representante Advogado!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);

            this.registrarMensagem(this.hasContador == false, "Não há informações de representante Contador!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);

            if (EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(prestador)) {
                this.registrarMensagem(!conferirDadosDTO.isRecibosEleitorais(), MensagemFase1Reader.getString("spce.fase1.uc12.M38"), conferirDadosDTO,
                        new FaixaRecibo(), Erro.ERRO_IMPRESSAO_RECIBO);

                this.registrarMensagem(!conferirDadosDTO.isContasBancarias(), MensagemFase1Reader.getString("spce.fase1.uc12.M7"), conferirDadosDTO,
                        new ContaBancaria(), Erro.ERRO_CONTAS_BANCARIAS);
            }
        }
    }

    /**
     * When condicao holds, builds a RegistroErro whose origin is converted from the given
     * placeholder object by EntregaPrestacaoHelper. It is added to the DTO list for its Erro, and
     * nothing is persisted. An Erro other than the four tested here adds nothing.
     */
    private void registrarMensagem(final boolean condicao, final String mensagem, final ConferirDadosDTO conferirDadosDTO, final Object objeto, final Erro erro) {
        if (condicao) {
            final RegistroErro registroErro = new RegistroErro();
            registroErro.setDescricao(mensagem);
            registroErro.setEntidadeOrigem(EntregaPrestacaoHelper.converterObjectToClasseNomeId(objeto));
            registroErro.setErro(erro);

            if (Erro.ERRO_IMPRESSAO_RECIBO.equals(erro)) {
                conferirDadosDTO.getRegistroErroFaixaReciboList().add(registroErro);
            }

            if (Erro.ERRO_CONTAS_BANCARIAS.equals(erro)) {
                conferirDadosDTO.getRegistroErroContaBancariaList().add(registroErro);
            }

            if (Erro.ERRO_MEMBROS.equals(erro)) {
                conferirDadosDTO.getRegistroErroMembroList().add(registroErro);
            }

            if (Erro.ERRO_QUALIFICACAO.equals(erro)) {
                conferirDadosDTO.getRegistroErroQualificacaoList().add(registroErro);
            }
        }
    }
}
