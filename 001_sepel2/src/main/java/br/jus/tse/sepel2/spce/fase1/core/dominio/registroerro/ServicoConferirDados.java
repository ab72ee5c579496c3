/*
 * Runs a full data check of one prestador's accountability delivery and returns the pending items
 * found. conferir clears earlier error records, then checks vice/suplente slots, bank accounts,
 * members, receipts, three kinds of expense and events, in that order; each entity goes to its own
 * service's conferir, which records errors through ServicoRegistroErro. An optional Notificacao
 * gets a progress text before each step. The stored errors are then read back into a
 * ConferirDadosDTO, and tratarMensagensFixas adds computed messages to its lists without storing
 * them. The has* flags and the vice/suplente message are instance fields written during the checks
 * and read by tratarMensagensFixas, so that method relies on the checks having just run on this
 * instance for the same prestador.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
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
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;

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
     * Set true by conferirViceSuplentes when some expected chapa cargo has no vice/suplente; read
     * by tratarMensagensFixas together with hasViceSuplenteMensagem.
     */
    private boolean hasErroViceSuplente = Boolean.FALSE;
    /**
     * Assigned only when hasErroViceSuplente becomes true, so its value is only used in that case.
     */
    private String hasViceSuplenteMensagem;
    /**
     * This flag and the four below record which member function codes were seen; conferirMembros
     * resets and fills them on every run.
     */
    private boolean hasAdvogado = Boolean.FALSE;
    private boolean hasContador = Boolean.FALSE;
    private boolean hasTesoureiro = Boolean.FALSE;
    private boolean hasPresidente = Boolean.FALSE;
    private boolean hasAdministradorFinanceiro = Boolean.FALSE;
    /**
     * Prefix for the missing-lawyer-link messages; tratarVinculacaoAdvogados appends the part's
     * name and, where it has one, its cargo or function.
     */
    private static final String SEM_VINCULACAO_ADVOGADO = "Não há nenhuma Vinculação de Advogado à Parte: ";

    /**
     * Flags are reset first so members of an earlier prestador cannot leave one set. Each flag
     * latches: once true it is not recomputed, so members with codes "4" and then "0" leave
     * hasContador and hasPresidente both true. A member with a null function is still checked but
     * sets no flag. The fetched list is returned as is, possibly null, for tratarMensagensFixas.
     */
    private List<Membro> conferirMembros(Prestador prestador) throws
            RepositorioException {
        hasAdvogado = Boolean.FALSE;
        hasContador = Boolean.FALSE;
        hasTesoureiro = Boolean.FALSE;
        hasPresidente = Boolean.FALSE;
        hasAdministradorFinanceiro = Boolean.FALSE;
        List<Membro> membros = servicoMembro.recuperarTodos(prestador);

        if (membros != null) {
            for (Membro membro : membros) {
                // The error service is handed over so the member service can record its own
                // findings for this delivery.
                servicoMembro.conferir(membro, prestador, servicoRegistroErro);
                if (!hasAdvogado && membro.getFuncao() != null) {
                    hasAdvogado = "3".equals(membro.getFuncao().getCodigo());
                }
                if (!hasContador && membro.getFuncao() != null) {
                    hasContador = "4".equals(membro.getFuncao().getCodigo());
                }
                if (!hasTesoureiro && membro.getFuncao() != null) {
                    hasTesoureiro = "1".equals(membro.getFuncao().getCodigo());
                }
                if (!hasAdministradorFinanceiro && membro.getFuncao() != null) {
                    hasAdministradorFinanceiro = "2".equals(membro.getFuncao().getCodigo());
                }
                if (!hasPresidente && membro.getFuncao() != null) {
                    hasPresidente = "0".equals(membro.getFuncao().getCodigo());
                }
            }
        }
        return membros;
    }

    private void conferirViceSuplentes(Prestador prestador)
            throws RepositorioException {
        // Only the flag is reset; the message is rebuilt when the flag is set again.
        hasErroViceSuplente = Boolean.FALSE;

        // Only candidates with a cargo are checked; for any other prestador the flag stays false.
        if (prestador.getCargoOrgao() != null && prestador instanceof PessoaCandidato) {
            Cargo cargoPrestador = ((PessoaCandidato) prestador).getCargo();
            if (cargoPrestador.hasChapa()) {
                List<ViceSuplente> viceSuplentes = servicoEntregaPrestacao.recuperarViceSuplentes(prestador);
                // When the configuration gives one or no expected cargo, nothing is compared and
                // no error is raised.
                List<Cargo> cargosEsperados = ConfiguradorEleicao.getCargos(cargoPrestador);
                if (cargosEsperados != null && cargosEsperados.size() > 1) {
                    // Each vice/suplente present removes its cargo from the expected list, so what
                    // remains lacks one. Example: expected [A, B, C] with vices for B and C leaves
                    // [A], and the message names A.
                    for (ViceSuplente vice : viceSuplentes) {
                        if (cargosEsperados.contains(vice.getCargo())) {
                            cargosEsperados.remove(vice.getCargo());
                        }
                    }
                    boolean sobrouCargos = cargosEsperados.size() > 0;
                    if (sobrouCargos) {
                        hasErroViceSuplente = Boolean.TRUE;
                        hasViceSuplenteMensagem = "Dados do Vice-Candidato ou Suplente não informados para: ";
                        // Remaining descriptions are joined with a comma and no space, so X and Y
                        // give "X,Y", and the final message ends with ".".
                        String seprador = "";
                        StringBuilder builder = new StringBuilder();
                        for (Cargo cargo : cargosEsperados) {
                            builder.append(seprador);
                            builder.append(cargo.getDescricao());
                            seprador = ",";
                        }

                        hasViceSuplenteMensagem = StringUtils.concatenar(new String[]{hasViceSuplenteMensagem, builder.toString(), "."});
                    }
                }
            }
        }
    }

    /**
     * Each account is checked by the bank account service reached through servicoDespesa; a null
     * list means nothing to check.
     */
    private void conferirContaBancaria(Prestador prestador)
            throws RepositorioException {
        List<ContaBancaria> contaBancarias = servicoDespesa.getServicoContaBancaria().recuperarTodos(prestador);

        if (contaBancarias != null) {
            for (ContaBancaria contaBancaria : contaBancarias) {
                servicoDespesa.getServicoContaBancaria().confeir(contaBancaria, prestador);
            }
        }

    }

    /**
     * Each event is checked on its own; a null list means nothing to check.
     */
    private void conferirEvento(Prestador prestador)
            throws RepositorioException {
        List<Evento> eventos = servicoEvento.recuperarTodos(prestador);

        if (eventos != null) {
            for (Evento evento : eventos) {
                servicoEvento.conferir(evento, prestador);
            }
        }
    }

    /**
     * Receipt DRDs are fetched and one more DRD built from a fixed code is appended, so receipts
     * filed under it are checked too. The returned list must be non-null and accept add.
     */
    private void conferirReceitas(Prestador prestador)
            throws RepositorioException {
        List<DRD> drds = servicoDRD.recuperarDRDReceitas(prestador, false);
        DRD drdRAF = new DRD("10030200");
        drdRAF.setDescricao("Rendimento aplicalção financeira");
        drds.add(drdRAF);

        // Receipts are fetched per DRD; a null list for a DRD is skipped.
        for (DRD drd : drds) {
            List<Receita> receitas = servicoDespesa.getServicoReceita().recuperarReceitaTodasPorDRD(drd, prestador);
            if (receitas != null) {
                for (Receita receita : receitas) {
                    servicoDespesa.getServicoReceita().conferir(receita, prestador);
                }
            }
        }

    }

    /**
     * Checks every expense of one tipo, fetched per DRD of that tipo. The DRD list must be
     * non-null.
     */
    private void conferirDespeas(Prestador prestador, TipoDRDEstimavelEnum tipo)
            throws RepositorioException {
        List<DRD> drds = servicoDRD.recuperarDRDDespesas(tipo, prestador);

        for (DRD drd : drds) {
            List<Despesa> despesas = servicoDespesa.recuperarDespesaTodosPorDRD(drd, prestador);
            if (despesas != null) {
                for (Despesa despesa : despesas) {
                    // BeanUtils.copyProperties takes destination first, so the properties of the
                    // DRD being iterated are copied into the expense's own DRD object, which is
                    // then seen by servicoDespesa.conferir.
                    if (despesa.getDrd() != null) {
                        try {
                            //Replicar o DRD para a despesa
                            BeanUtils.copyProperties(despesa.getDrd(), drd);
                        } catch (IllegalAccessException ex) {
                            // A failed copy is only logged, and the expense is still checked with
                            // whatever DRD data it holds.
                            Logger.getLogger(ServicoConferirDados.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (InvocationTargetException ex) {
                            Logger.getLogger(ServicoConferirDados.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    // The tipo is passed on so the expense service checks this expense as the same
                    // kind it was fetched as.
                    servicoDespesa.conferir(despesa, prestador, tipo);
                }
            }
        }
    }

    /**
     * The prestador must pass ErroUtils' delivery check before anything runs. Order matters: old
     * records are cleared before any check so the read at the end sees only this run's records,
     * and conferirMembros must run before tratarMensagensFixas because it fills the flags and the
     * member list.
     */
    public ConferirDadosDTO conferir(Prestador prestador, Notificacao notificacao) throws RepositorioException, ServicoNaoLocalizadoException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        // A null notificacao just skips the progress texts; the checks run the same.
        boolean hasNotificao = notificacao != null;
        if (hasNotificao) {
            notificacao.notificar("Limpando as pendências anteriores...", null);
        }
        // Clears the pending records ConferirDadosHandler keeps for this prestador, then deletes
        // the stored ones for its delivery.
        ConferirDadosHandler.limparTodosRegistrosErros(prestador);
        servicoRegistroErro.excluirPorEntregaPrestacao(prestador);

        //Vice e suplente
        if (hasNotificao) {
            notificacao.notificar("Vice e suplentes (caso exista)...", null);
        }
        conferirViceSuplentes(prestador);
        //Conta bancaria
        if (hasNotificao) {
            notificacao.notificar("Contas bancárias...", null);
        }
        conferirContaBancaria(prestador);

        if (hasNotificao) {
            notificacao.notificar("Representantes...", null);
        }
        List<Membro> membros = conferirMembros(prestador);

        if (hasNotificao) {
            notificacao.notificar("Receitas...", null);
        }
        conferirReceitas(prestador);

        if (hasNotificao) {
            notificacao.notificar("Despesas...", null);
        }
        // Expenses are checked three times, once per TipoDRDEstimavelEnum kind, each with its own
        // DRD set and error kind.
        conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA);

        if (hasNotificao) {
            notificacao.notificar("Doações a terceiros...", null);
        }
        conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);

       
        if (hasNotificao) {
            notificacao.notificar("Outras movimentações...", null);
        }
        conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);

        if (hasNotificao) {
            notificacao.notificar("Eventos...", null);
        }
        conferirEvento(prestador);

        if (hasNotificao) {
            notificacao.notificar("Recuperando as pendências geradas...", null);
        }
        // Reads back every record stored by the checks above, grouped by error kind.
        ConferirDadosDTO conferirDadosDTO = servicoRegistroErro.recuperarConferirDados(prestador);

        if (hasNotificao) {
            notificacao.notificar("Recuperando outras pendências...", null);
        }
        // Adds messages derived from the flags and the DTO; these go only into the returned DTO
        // lists.
        tratarMensagensFixas(prestador, conferirDadosDTO, membros);
        return conferirDadosDTO;
    }

    
    /**
     * For candidates, each holder returned by AplicacaoContaBancaria.recuperarDetentores must have
     * a linked person. For others, the prestador itself when it is a PessoaDiretorioPartidario,
     * and each member with function code "0" or "1", must be linked. Each miss adds one
     * ERRO_MEMBROS message.
     */
    private void tratarVinculacaoAdvogados(boolean isCandidato, Prestador prestador, ConferirDadosDTO conferirDadosDTO) throws  ServicoNaoLocalizadoException, RepositorioException{
        if(isCandidato ) {
            // The application service is looked up from ServiceLocatorSingleton at call time;
            // lookup failure surfaces as ServicoNaoLocalizadoException.
            AplicacaoContaBancaria aplicacaoContaBancaria = (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
            List<PessoaCandidato> listaPartes  = aplicacaoContaBancaria.recuperarDetentores(prestador);
            
            for(PessoaCandidato candidato : listaPartes) {

                boolean isPossuiVinculo = servicoMembro.isPossuiVinculacaoPessoa(candidato);
                if(!isPossuiVinculo) {
                    // Message example: prefix + "Name (Cargo description)."; a new empty ParteDTO
                    // only gives the origin class.
                    registrarMensagem(true, SEM_VINCULACAO_ADVOGADO + candidato.getNome() + " (" + candidato.getCargo().getDescricao()+ ").",
                            conferirDadosDTO, new ParteDTO(), Erro.ERRO_MEMBROS);                
                }
            }
        } else {
            
            AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
            
            // Members are fetched again here through AplicacaoMembro rather than reusing the list
            // from conferirMembros.
            List<Membro> listaMembros   = aplicacaoMembro.recuperarTodos(prestador);
            
            if(prestador instanceof PessoaDiretorioPartidario) {                
                boolean isPossuiVinculo = servicoMembro.isPossuiVinculacaoPessoa(prestador);

                if(!isPossuiVinculo) {
                    registrarMensagem(true, SEM_VINCULACAO_ADVOGADO + prestador.getNome() + ".",
                            conferirDadosDTO, new ParteDTO(), Erro.ERRO_MEMBROS);                
                }                
            }

            
            if(listaMembros != null) {                
                for(Membro membro : listaMembros) {
                    // Only members with code "0" or "1" are checked for a lawyer link; every
                    // member in the list must have a function here.
                    if("0".equals(membro.getFuncao().getCodigo()) || "1".equals(membro.getFuncao().getCodigo())) {
                        boolean isVinculado = servicoMembro.verificarVinculacaoAdvogadoMembro(membro);

                        if(!isVinculado) {
                            registrarMensagem(true, SEM_VINCULACAO_ADVOGADO + membro.getNome() + " (" + membro.getDescricaoFuncao()+ ").",
                                    conferirDadosDTO, new ParteDTO(), Erro.ERRO_MEMBROS);
                        }
                    }
                }    
            }
        }
    }

    /**
     * Public so the fixed messages can be added to a DTO obtained elsewhere; it still reads this
     * instance's flags. A null DTO adds nothing.
     */
    public void tratarMensagensFixas(Prestador prestador, ConferirDadosDTO conferirDadosDTO, List<Membro> membros)
            throws RepositorioException, ServicoNaoLocalizadoException {
        if (conferirDadosDTO != null) {
            boolean isCandidato = prestador instanceof PessoaCandidato;
            tratarVinculacaoAdvogados(isCandidato, prestador, conferirDadosDTO);
            // The vice/suplente message applies only to candidates.
            registrarMensagem(isCandidato && hasErroViceSuplente, hasViceSuplenteMensagem, conferirDadosDTO, new ViceSuplente(), Erro.ERRO_QUALIFICACAO);
            // Candidates need a member with code "2", other prestadores need codes "0" and "1",
            // and every prestador needs "3" and "4".
            registrarMensagem(isCandidato && !hasAdministradorFinanceiro, "Não há informações de representante Administrador Financeiro!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);
            registrarMensagem(!isCandidato && !hasPresidente, "Não há informações de representante Presidente!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);
            registrarMensagem(!isCandidato && !hasTesoureiro, "Não há informações de representante Tesoureiro!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);
            registrarMensagem(!hasAdvogado, "Não há informações de representante Advogado!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);
            registrarMensagem(!hasContador, "Não há informações de representante Contabilista!", conferirDadosDTO, new Membro(), Erro.ERRO_MEMBROS);
            // Receipt and bank account messages are added only when
            // EntregaPrestacaoHelper.conferirNumeroReciboEleitoral holds, and each fires when the
            // matching DTO flag from the repository is false.
            if (EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(prestador)) {
                registrarMensagem(!conferirDadosDTO.isRecibosEleitorais(), MensagemFase1Reader.getString("spce.fase1.uc12.M38"), conferirDadosDTO, new FaixaRecibo(), Erro.ERRO_IMPRESSAO_RECIBO);
                registrarMensagem(!conferirDadosDTO.isContasBancarias(), MensagemFase1Reader.getString("spce.fase1.uc12.M7"), conferirDadosDTO, new ContaBancaria(), Erro.ERRO_CONTAS_BANCARIAS);
            }
        }
    }

    /**
     * Builds an unsaved RegistroErro only when condicao holds. objeto is a fresh empty entity used
     * just to name the origin class through EntregaPrestacaoHelper. The record goes to the DTO
     * list matching erro; an Erro outside these four kinds is built and discarded. The target
     * lists must be non-null.
     */
    private void registrarMensagem(boolean condicao, String mensagem, ConferirDadosDTO conferirDadosDTO, Object objeto, Erro erro) {
        if (condicao) {
            RegistroErro registroErro = new RegistroErro();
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
