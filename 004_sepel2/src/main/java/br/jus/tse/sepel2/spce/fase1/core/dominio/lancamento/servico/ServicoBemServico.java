package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoExcluirEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe que executa a validação e persistência dos Bem/Serviço.
 * 
 */
@Service("servicoBemServico")
public class ServicoBemServico {
    @Autowired
    private RepositorioBemServico repositorioBemServico;
    @Autowired
    private ServicoReceita servicoReceita;
    @Autowired
    private ServicoDespesa servicoDespesa;

    /**
     * Valida o objeto informado e lança a exceção caso encontre um problema de
     * regra.
     * 
     * @param bemServico - O objeto a ser validado.
     * @param prestador - O prestador de contas (necessário para emitir a
     *            validação).
     * @throws RepositorioException - Caso ocorra falha ao comunicar com o
     *             banco.
     */
    public void validarBemServico(BemServico bemServico, Prestador prestador) throws RepositorioException {
        ErroUtils.tratarErro(BemServicoEspecificacao.getInstance(prestador, this).validar(bemServico));
    }

    /**
     * Método que sincroniza os bens e/ou Serviços na lista.
     * 
     * @param bemServicosAtual - Valor calculado pelos dados informados na
     *            requisição na guia Receita ou Despesa.
     * @param lancamento - Lançamento dos bens e/ou serviços.
     * @param prestador - Prestador de Contas.
     * @throws RepositorioException - Falha da camada de persistência.
     */
    public void sincronizarBemServicos(final List<BemServico> bemServicosAtual, final AbstractLancamento lancamento,
            final Prestador prestador) throws RepositorioException {
        // The lancamento is checked before any repository access, so a missing one stops the sync
        // before anything is deleted or written.
        ErroUtils.verificarObjetoObrigatorio(lancamento, "Lancamento obrigatório para sincronizar os Bens ou Serviços!");

        // A null list is not the same as an empty one. Null skips the sync and deletes nothing. An
        // empty list makes every stored item of the lancamento count as removed and deletes them
        // all.
        if (bemServicosAtual != null) {
            if (lancamento != null) {
                // recupera os bens e/ou serviços do lançamento gravados no banco
                // para sincronizar
                final List<BemServico> listaRecuperada = recuperarTodosPorLancamento(lancamento);

                // Stored items absent from the current list are deleted first, then the current
                // items are inserted or updated. For example, stored {A, B, C} and current {B, C,
                // D} deletes A and then handles B, C and D in the loop below.
                if (listaRecuperada != null && !listaRecuperada.isEmpty()) {
                    // retira os que continuam no lançamento para não
                    // excluí-los
                    for (final BemServico bemServico : bemServicosAtual) {
                        // List.remove uses equals, so a current item removes its stored
                        // counterpart only when the two compare equal. Otherwise the stored item
                        // stays in the list and is deleted.
                        listaRecuperada.remove(bemServico);
                    }

                    // a lista listaRecuperada terá apenas os bens e/ou serviços
                    // que não estão mais no lançamento e portanto serão
                    // excluídos
                    if (!listaRecuperada.isEmpty()) {
                        for (final BemServico bemServico : listaRecuperada) {
                            doExcluir(bemServico, prestador);
                        }
                    }
                }
            }

            // Each current item is saved. A null id means insert. An id with no stored row has its
            // id cleared and is inserted as new. doAlterar runs for every item that had an id,
            // including one just re-inserted.
            for (final BemServico bemServico : bemServicosAtual) {

                if (bemServico.getIdBemServico() == null) {
                    this.repositorioBemServico.inserir(bemServico);
                } else {
                    final BemServico bemServicoRecuperado = this.repositorioBemServico.recuperarPorId(bemServico
                            .getIdBemServico());

                    if (bemServicoRecuperado == null) {
                        bemServico.setIdBemServico(null);
                        this.repositorioBemServico.inserir(bemServico);
                    }
                    doAlterar(bemServico, prestador);

                }
            }
        }
    }

    /**
     * Método que limpa os ids de uma lista de bens e/ou serviços. Itens sem id
     * são ignorados.
     * 
     * @param bensServicos - Lista de bens e/ou serviços a serem analisados.
     * @param seNaoExistir - Se <code>true</code> então ele valida se os ids
     *            existem e, se não for encontrado, zera o id; senão zera todos
     *            os ids.
     * 
     * @throws RepositorioException - Problemas na camada de persistência dos
     *             dados.
     */
    public void limparIdsBemServico(final List<BemServico> bensServicos, final boolean seNaoExistir)
            throws RepositorioException {
        // A null list is ignored, and items without an id are left as they are. With seNaoExistir
        // false every id is cleared and the repository is not queried.
        if (bensServicos != null) {
            for (final BemServico bemServico : bensServicos) {
                if (bemServico.getIdBemServico() != null) {
                    if (seNaoExistir) {
                        final BemServico bemServicoRecuperado = this.repositorioBemServico.recuperarPorId(bemServico
                                .getIdBemServico());
                        if (bemServicoRecuperado == null) {
                            bemServico.setIdBemServico(null);
                        }
                    } else {
                        bemServico.setIdBemServico(null);
                    }
                }
            }
        }
    }

    /**
     * Método de alteração de bens e serviços.
     * 
     * @param bemServico - Objeto de bens e serviços.
     * @param prestador - Prestador de contas.
     * @throws RepositorioException - Não permite salvar as alterações.
     */
    public void doAlterar(final BemServico bemServico, final Prestador prestador) throws RepositorioException {
        // After the write, items with no bemServicoImobilizado also trigger
        // atualizarPorBemServicoImobilizado and a recalculation of the prestador's expense and
        // revenue totals. Items that have one skip these three steps.
        this.repositorioBemServico.alterar(bemServico);
        if (bemServico != null) {
            if (bemServico.getBemServicoImobilizado() == null) {
                this.repositorioBemServico.atualizarPorBemServicoImobilizado(bemServico);
                this.repositorioBemServico.atualizarTotaisDespesas(prestador);
                this.repositorioBemServico.atualizarTotaisReceitas(prestador);
            }
        }
    }

    /**
     * Exclusão de uma lista de bens e serviços.
     * 
     * @param bemServicos - Lista de bens e serviços.
     * @param prestador - Prestador de contas.
     * @throws RepositorioException - Não permite excluir os bens e serviços das
     *             entidades informadas.
     */
    public void excluirBemServicos(final List<BemServico> bemServicos, final Prestador prestador)
            throws RepositorioException {
        // Every item is validated and the combined result is checked before any deletion starts,
        // so a validation failure in one item stops the deletion of all of them.
        if (bemServicos != null) {
            final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
            for (final BemServico bemServico : bemServicos) {
                resultadoValidacao.adicionarResultadoValidacao(BemServicoExcluirEspecificacao.getInstance().validar(
                        bemServico));
            }

            ErroUtils.tratarErro(resultadoValidacao);
            for (final BemServico bemServico : bemServicos) {
                if (bemServico != null) {
                    // Each item is reloaded by id and ids with no stored row are skipped. The
                    // confirmations of the given item and of its lancamento are copied onto the
                    // reloaded copy, and that copy is what gets deleted.
                    final BemServico bemServicoRecuperado = this.repositorioBemServico.recuperarPorId(bemServico
                            .getIdBemServico());

                    if (bemServicoRecuperado != null) {
                        bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico);
                        bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico.getLancamento());

                        doExcluir(bemServicoRecuperado, prestador);
                    }
                }
            }
        }
    }

    /**
     * Método para exclusão de bens e serviços.
     * 
     * @param bemServico - Objeto de bens e serviços.
     * @param prestador - Prestador de contas.
     * @throws RepositorioException - Não permite excluir o registro indicado.
     */
    public void excluir(final BemServico bemServico, final Prestador prestador) throws RepositorioException {
        if (bemServico != null) {
            // Confirmations from the given item and its lancamento are copied onto the reloaded
            // copy before validarExcluir runs. The validation and the deletion therefore both work
            // on that copy. A null item, or an id with no stored row, does nothing.
            final BemServico bemServicoRecuperado = this.repositorioBemServico.recuperarPorId(bemServico.getIdBemServico());

            if (bemServicoRecuperado != null) {
                bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico);
                bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico.getLancamento());

                validarExcluir(bemServicoRecuperado);
                doExcluir(bemServicoRecuperado, prestador);
            }
        }
    }

    /**
     * Método de exclusão de bens e Serviços.
     * 
     * @param bemServico - Objeto de bens e serviços.
     * @param prestador - Prestador de contas.
     * @throws RepositorioException - Não permite excluir o registro indicado.
     */
    public void doExcluir(final BemServico bemServico, final Prestador prestador) throws RepositorioException {
        // Items that point to this one through bemServicoImobilizado are read before
        // excluirPorBemServicoImobilizado runs. Their lancamentos are handled afterwards.
        final List<BemServico> bens = this.repositorioBemServico.recuperarTodosPorBemServicoImobilizado(bemServico);

        this.repositorioBemServico.excluirPorBemServicoImobilizado(bemServico);

        if (bens != null) {
            for (final BemServico bemServicoIterado : bens) {
                // Every dependent lancamento gets the "despesaEmEvento" confirmation. Only a
                // Despesa or a Receita is then deleted through its service, after its bem/serviço
                // list is cleared. Other lancamento types are left in place.
                bemServicoIterado.getLancamento().adicionarConfirmacao("despesaEmEvento");

                if (bemServicoIterado.getLancamento() instanceof Despesa) {
                    final Despesa despesa = (Despesa) bemServicoIterado.getLancamento();
                    if (despesa.getBemServicos() != null) {
                        despesa.getBemServicos().clear();
                    }

                    this.servicoDespesa.excluirDespesa(despesa, prestador);
                } else if (bemServicoIterado.getLancamento() instanceof Receita) {
                    final Receita receita = (Receita) bemServicoIterado.getLancamento();
                    if (receita.getBemServicos() != null) {
                        receita.getBemServicos().clear();
                    }

                    this.servicoReceita.excluirReceita(receita, prestador);
                }
            }
        }
        // The item itself is deleted last, after its dependents and their lancamentos.
        this.repositorioBemServico.excluir(bemServico);
    }

    /**
     * Método que recupera os bens e/ou serivços classificados como Imobilizado
     * ou Permanente.
     * 
     * O bem imobilizado do Bem Atual deve figurar na lista também.
     * 
     * @param prestador - Prestador de contas.
     * @param bemServicoAtual - Bem e/ou Serviço Atual para ir na carga.
     * @return List<BemServico> - Lista de Bens e Serviços do tipo Imobilizados
     *         ou Permantes disponíveis.
     * @throws RepositorioException - Problema de acesso a gravação dos dados.
     */
    public List<BemServico> recuperarBemServicoPermanentesDisponiveis(final Prestador prestador,
            final BemServico bemServicoAtual) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        List<BemServico> bensPermanentesDisponiveis = this.repositorioBemServico
                .recuperarBemServicoPermanentesDisponiveis(prestador);

        // A null from the repository becomes an empty mutable list so the current item's
        // imobilizado can still be appended.
        if (bensPermanentesDisponiveis == null) {
            bensPermanentesDisponiveis = new ArrayList<>();
        }

        // The imobilizado already chosen by the current item is appended so it stays selectable.
        // The append does not check whether the list already holds it.
        if (bemServicoAtual != null && bemServicoAtual.getBemServicoImobilizado() != null) {
            bensPermanentesDisponiveis.add(bemServicoAtual.getBemServicoImobilizado());
        }
        return bensPermanentesDisponiveis;
    }

    /**
     * Método que recupera os bens e/ou serivços classificados como Outros Bens.
     * 
     * O bem imobilizado do Bem Atual deve figurar na lista também.
     * 
     * @param prestador - Prestador de contas.
     * @param bemServicoAtual - Bem e/ou Serviço Atual para ir na carga.
     * @return List<BemServico> - Lista de Bens e Serviços do tipo Outros Bens.
     * @throws RepositorioException - Problema de acesso a gravação dos dados.
     */
    List<BemServico> recuperarBemServicoOutrosBens(final Prestador prestador,
            final BemServico bemServicoAtual) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        List<BemServico> bensPermanentesDisponiveis = this.repositorioBemServico
                .recuperarBemServicoOutrosBens(prestador);

        if (bensPermanentesDisponiveis == null) {
            bensPermanentesDisponiveis = new ArrayList<>();
        }

        // Same rule as the permanent-goods lookup: a null result becomes an empty list, and the
        // current item's imobilizado is appended without a duplicate check.
        if (bemServicoAtual != null && bemServicoAtual.getBemServicoImobilizado() != null) {
            bensPermanentesDisponiveis.add(bemServicoAtual.getBemServicoImobilizado());
        }
        return bensPermanentesDisponiveis;
    }

    /**
     * Método que recupera a lista de Bem/Serviço para o Lançamento.
     * 
     * @param lancamento - Lançamento do bem serviço.
     * @return List<BemServico> - Lista de bem/serviço.
     * @throws RepositorioException - Não foi possível recuperar a lista de dados.
     */
    public List<BemServico> recuperarTodosPorLancamento(final Lancamento lancamento)
            throws RepositorioException {
        final List<BemServico> lista = this.repositorioBemServico.recuperarTodosPorLancamento(lancamento);
        // Each loaded item is linked to the caller's lancamento instance. Later calls to
        // getLancamento on these items return that same object.
        if (lista != null) {
            for (final BemServico bemServico : lista) {
                bemServico.setLancamento(lancamento);
            }
        }
        return lista;
    }

    /**
     * Valida as informações para a exclusão do objeto desejado.
     * 
     * @param bemServico - Objeto de bens e serviços.
     * @throws RepositorioException - Falha do repositório de dados.
     */
    public void validarExcluir(final BemServico bemServico) throws RepositorioException {
        ErroUtils.tratarErro(BemServicoExcluirEspecificacao.getInstance().validar(bemServico));
    }

    /**
     * Método que recupera os bens e serviços por ID informado.
     * 
     * @param idBemServico - Id do registro no banco de dados.
     * @return BemServico - Objeto recuperado no índice da chave primária no
     *         banco de dados.
     * @throws RepositorioException - Problemas do banco de dados.
     */
    public BemServico recuperarPorId(final long idBemServico) throws RepositorioException {
        return this.repositorioBemServico.recuperarPorId(idBemServico);
    }

    /**
     * Método que exclui o bem imobilizado vinculado através da sua Receita
     * vinculada.
     * 
     * @param receita - Receita vinculada ao Bem Serviço.
     * @throws RepositorioException - Problemas na camada de acesso a dados.
     */
    public void excluirReceitaAlienacao(final Receita receita) throws RepositorioException {
        this.repositorioBemServico.excluirReceitaAlienacao(receita);
    }
}
