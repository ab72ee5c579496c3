/*
 * Spring service for the bens and serviços attached to a lancamento. It validates them through
 * specifications and brings the stored set in line with a submitted list: stored items that are
 * absent are deleted, items without an id are inserted, and the rest are updated. Deleting a bem
 * cascades to the despesas or receitas of bens that point to it as their imobilizado, then to its
 * passengers and trechos. Each insert or update also re-syncs the air-ticket passengers and
 * trechos of the lancamento's first bem. Cascading deletes are delegated to ServicoDespesa and
 * ServicoReceita.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Passageiro;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Trecho;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioPassageiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioTrecho;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoExcluirEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "servicoBemServico")
public class ServicoBemServico {
    /**
     * Used only to insert a passenger's person when that person has no id yet.
     */
    @Autowired
    private ServicoPessoa servicoPessoa;
    @Autowired
    private RepositorioBemServico        repositorioBemServico;
    @Autowired
    private RepositorioPassageiro        repositorioPassageiro;
    @Autowired
    private RepositorioTrecho            repositorioTrecho;
    /**
     * ServicoReceita and ServicoDespesa are used by doExcluir to delete the lancamentos of bens
     * that depend on a deleted bem.
     */
    @Autowired
    private ServicoReceita               servicoReceita;
    @Autowired
    private ServicoDespesa               servicoDespesa;

    /**
     * Builds the specification from the prestador and this service, then passes its result to
     * ErroUtils.tratarErro.
     */
    public void validarBemServico(final BemServico bemServico,
            final Prestador prestador) throws RepositorioException {
        ErroUtils.tratarErro(BemServicoEspecificacao
            .getInstance(prestador, this).validar(bemServico));
    }

    /**
     * A null current list leaves storage untouched. Otherwise, stored items missing from the list
     * are deleted first, and then each listed item is inserted or updated.
     */
    public void sincronizarBemServicos(
            final List<BemServico> bemServicosAtual,
            final AbstractLancamento lancamento, final Prestador prestador)
            throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(lancamento,
            "Lancamento obrigatório para sincronizar os Bens ou Serviços!");

        if (bemServicosAtual != null) {

            if (lancamento != null) {
                final List<BemServico> listaRecuperada = this
                    .recuperarTodosPorLancamento(lancamento);

                // When nothing is stored for the lancamento, no deletion is attempted.
                if (listaRecuperada != null && !listaRecuperada.isEmpty()) {

                    // Removal relies on BemServico equality. With stored {A,B,C} and current
                    // {A,C,D}, B is what remains, and it is deleted through doExcluir, including
                    // its cascade.
                    for (final BemServico bemServico : bemServicosAtual) {
                        listaRecuperada.remove(bemServico);
                    }

                    if (!listaRecuperada.isEmpty()) {

                        for (final BemServico bemServico : listaRecuperada) {
                            this.doExcluir(bemServico, prestador);
                        }
                    }
                }
            }

            for (final BemServico bemServico : bemServicosAtual) {

                // An item without an id is new; it is inserted, and continue skips the update
                // path.
                if (bemServico.getIdBemServico() == null) {
                    this.salvarBemServico(bemServico, lancamento, prestador);
                    continue;
                }

                // An id that no longer matches a stored row is cleared so the item is inserted as
                // new.
                final BemServico bemServicoRecuperado = (BemServico) this.repositorioBemServico
                    .recuperarPorId(bemServico.getIdBemServico());

                if (bemServicoRecuperado == null) {
                    bemServico.setIdBemServico(null);
                    this.salvarBemServico(bemServico, lancamento, prestador);
                }

                this.doAlterar(bemServico, lancamento, prestador);
            }

        }
    }

    /**
     * Inserts the bem, then re-syncs the lancamento's air-ticket data, which may refer to the id
     * just assigned.
     */
    private void salvarBemServico(final BemServico bemServico,
            final AbstractLancamento lancamento, final Prestador prestador)
            throws RepositorioException {

        this.repositorioBemServico.inserir(bemServico);

        this.inserirDadosPassagemAerea(lancamento, prestador);
    }

    /**
     * With seNaoExistir false, every id is cleared. With true, only ids that no longer exist in
     * storage are cleared. For example, ids {5, 9} with only 5 stored become {5, null}. A null
     * list does nothing.
     */
    public void limparIdsBemServico(final List<BemServico> bensServicos,
            final boolean seNaoExistir) throws RepositorioException {
        if (bensServicos != null) {

            for (final BemServico bemServico : bensServicos) {

                if (bemServico.getIdBemServico() != null) {

                    if (seNaoExistir) {
                        final BemServico bemServicoRecuperado = (BemServico) this.repositorioBemServico
                            .recuperarPorId(bemServico.getIdBemServico());

                        if (bemServicoRecuperado == null) {
                            bemServico.setIdBemServico(null);
                        }

                        continue;
                    }

                    bemServico.setIdBemServico(null);
                }
            }
        }
    }

    /**
     * @param bemServico
     * @throws RepositorioException
     */
    private void doAlterar(final BemServico bemServico,
            final AbstractLancamento lancamento, final Prestador prestador)
            throws RepositorioException {
        // After the row update, a bem that has no imobilizado of its own gets its dependent
        // records refreshed and the prestador's expense and revenue totals recomputed. The
        // lancamento's air-ticket data is then re-synced.
        this.repositorioBemServico.alterar(bemServico);
        if (bemServico != null
                && bemServico.getBemServicoImobilizado() == null) {
            this.repositorioBemServico
                .atualizarPorBemServicoImobilizado(bemServico);
            this.repositorioBemServico
                .atualizarTotaisDespesas(prestador);
            this.repositorioBemServico
                .atualizarTotaisReceitas(prestador);

        }
        this.inserirDadosPassagemAerea(lancamento, prestador);
    }

    /**
     * Every item is validated and all the results are merged before tratarErro runs once, so the
     * whole batch is checked before any deletion. Null items and ids not found in storage are
     * skipped.
     */
    public void excluirBemServicos(final List<BemServico> bemServicos,
            final Prestador prestador) throws RepositorioException {
        if (bemServicos != null) {
            ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

            for (final BemServico bemServico : bemServicos) {
                resultadoValidacao
                    .adicionarResultadoValidacao(BemServicoExcluirEspecificacao
                        .getInstance().validar(bemServico));
            }

            ErroUtils.tratarErro(resultadoValidacao);

            for (final BemServico bemServico : bemServicos) {

                if (bemServico != null) {
                    // The stored copy is the one deleted, and it carries the confirmations given
                    // on the submitted bem and on its lancamento.
                    final BemServico bemServicoRecuperado = (BemServico) this.repositorioBemServico
                        .recuperarPorId(bemServico.getIdBemServico());

                    if (bemServicoRecuperado != null) {
                        bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico);
                        bemServicoRecuperado
                            .adicionarTodasConfirmacoes(bemServico
                                .getLancamento());
                        this.doExcluir(bemServicoRecuperado, prestador);
                    }
                }
            }
        }

    }

    /**
     * Unlike the batch version, this method validates the stored copy, after the confirmations
     * have been copied onto it.
     */
    public void excluir(final BemServico bemServico, final Prestador prestador)
            throws RepositorioException {

        if (bemServico != null) {
            final BemServico bemServicoRecuperado = (BemServico) this.repositorioBemServico
                .recuperarPorId(bemServico.getIdBemServico());

            if (bemServicoRecuperado != null) {
                bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico);
                bemServicoRecuperado.adicionarTodasConfirmacoes(bemServico
                    .getLancamento());
                this.validarExcluir(bemServicoRecuperado);
                this.doExcluir(bemServicoRecuperado, prestador);
            }
        }
    }

    /**
     * @param bemServico
     * @throws RepositorioException
     */
    public void doExcluir(final BemServico bemServico, final Prestador prestador)
            throws RepositorioException {

        // Dependents are fetched before excluirPorBemServicoImobilizado runs, because that call
        // works on the same link and the lookup would come after it.
        final List<BemServico> bens = this.repositorioBemServico
            .recuperarTodosPorBemServicoImobilizado(bemServico);

        this.repositorioBemServico.excluirPorBemServicoImobilizado(bemServico);

        if (bens != null) {

            for (final BemServico bemServicoIterado : bens) {
                // Each dependent lancamento gets the "despesaEmEvento" confirmation and an emptied
                // bem list before it is handed to the despesa or receita service for deletion.
                bemServicoIterado.getLancamento()
                    .adicionarConfirmacao("despesaEmEvento");

                if (bemServicoIterado.getLancamento() instanceof Despesa) {

                    final Despesa despesa = (Despesa) bemServicoIterado
                        .getLancamento();

                    if (despesa.getBemServicos() != null) {
                        despesa.getBemServicos().clear();
                    }

                    this.servicoDespesa.excluirDespesa(despesa, prestador);
                    continue;
                }

                if (bemServicoIterado.getLancamento() instanceof Receita) {
                    final Receita receita = (Receita) bemServicoIterado
                        .getLancamento();

                    if (receita.getBemServicos() != null) {
                        receita.getBemServicos().clear();
                    }

                    this.servicoReceita.excluirReceita(receita, prestador);
                }
            }
        }

        // Passengers and trechos are removed by the bem's id before the bem itself, so child rows
        // go first.
        this.repositorioPassageiro.excluirPorIdBemServico(bemServico
            .getIdBemServico());
        this.repositorioTrecho.excluirPorIdBemServico(bemServico
            .getIdBemServico());
        this.repositorioBemServico.excluir(bemServico);
    }

    /**
     * Returns the permanent bens the repository reports as available, or an empty list if it
     * returns null. The bem's current imobilizado is appended, so an edited item still offers the
     * one already chosen. The prestador must pass verificarPrestadorComIDEntregaPrestacao.
     */
    public List<BemServico> recuperarBemServicoPermanentesDisponiveis(
            final Prestador prestador, final BemServico bemServico)
            throws RepositorioException {

        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        List<BemServico> bensPermanentesDisponiveis = this.repositorioBemServico
            .recuperarBemServicoPermanentesDisponiveis(prestador);

        if (bensPermanentesDisponiveis == null) {
            bensPermanentesDisponiveis = new ArrayList<>();
        }

        if (bemServico != null
                && bemServico.getBemServicoImobilizado() != null) {
            bensPermanentesDisponiveis.add(bemServico
                .getBemServicoImobilizado());
        }

        return bensPermanentesDisponiveis;
    }

    /**
     * Same pattern as the permanent-bens lookup, but over the repository's "outros bens" query;
     * this method is visible only inside the package.
     */
    List<BemServico> recuperarBemServicoOutrosBens(final Prestador prestador,
            final BemServico bemServico) throws RepositorioException {

        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        List<BemServico> bensPermanentesDisponiveis = this.repositorioBemServico
            .recuperarBemServicoOutrosBens(prestador);

        if (bensPermanentesDisponiveis == null) {
            bensPermanentesDisponiveis = new ArrayList<>();
        }

        if (bemServico != null
                && bemServico.getBemServicoImobilizado() != null) {
            bensPermanentesDisponiveis.add(bemServico
                .getBemServicoImobilizado());
        }

        return bensPermanentesDisponiveis;
    }

    /**
     * Sets the given lancamento object as the back-reference on each loaded bem, so callers see
     * the same instance. A null result is passed through unchanged.
     */
    public List<BemServico> recuperarTodosPorLancamento(
            final Lancamento lancamento) throws RepositorioException {
        final List<BemServico> lista = this.repositorioBemServico
            .recuperarTodosPorLancamento(lancamento);
        if (lista != null) {

            for (final BemServico bemServico : lista) {
                bemServico.setLancamento(lancamento);
            }
        }

        return lista;
    }

    public void validarExcluir(final BemServico bemServico)
            throws RepositorioException {
        ErroUtils.tratarErro(BemServicoExcluirEspecificacao.getInstance()
            .validar(bemServico));

    }

    public BemServico recuperarPorId(final long idBemServico)
            throws RepositorioException {
        return (BemServico) this.repositorioBemServico.recuperarPorId(idBemServico);
    }

    public void excluirReceitaAlienacao(final Receita receita)
            throws RepositorioException {
        this.repositorioBemServico.excluirReceitaAlienacao(receita);
    }

    /**
     * @param lancamento
     */
    public void carregarDadosPassagemAerea(
            final AbstractLancamento lancamento) {

        // Applies only to lancamentos flagged as DRD air tickets, and assumes their bem list is
        // non-empty. The first bem receives the trechos and passengers stored under its id.
        if (lancamento != null && lancamento.isDRDPassagemAerea()) {
            BemServico bem = (BemServico) lancamento.getBemServicos().get(0);

            final List<Trecho> trechos = this.repositorioTrecho
                .recuperarPorIdBemServico(bem.getIdBemServico());

            final List<Passageiro> passageiros = this.repositorioPassageiro
                .recuperarPorIdBemServico(bem.getIdBemServico());

            bem.setTrechos(trechos);
            bem.setPassageiros(passageiros);
        }
    }

    /**
     * @param lancamento
     * @param prestador
     * @throws RepositorioException
     */
    private void inserirDadosPassagemAerea(
            final AbstractLancamento lancamento, final Prestador prestador)
            throws RepositorioException {

        // Unlike carregarDadosPassagemAerea, this method needs a non-null lancamento. It always
        // works on the lancamento's first bem, whichever bem triggered the call.
        if (lancamento.isDRDPassagemAerea()) {
            BemServico bem = (BemServico) lancamento.getBemServicos().get(0);

            ErroUtils.verificarCampoObrigatorio(bem.getTrechos(), "trechos",
                "Trecho");
            ErroUtils.verificarCampoObrigatorio(bem.getPassageiros(),
                "passageiros", "Passageiro");

            // Passengers sync the same way as bens. Stored passengers that are not equal to any
            // current one are deleted. Each current passenger then gets the bem and entrega ids
            // and is inserted when it has no id, or updated otherwise.
            if (bem.getPassageiros() != null) {
                final List<Passageiro> listaRecuperada = this.repositorioPassageiro
                    .recuperarPorIdBemServico(bem.getIdBemServico());

                if (listaRecuperada != null && !listaRecuperada.isEmpty()) {

                    for (final Passageiro passageiroAtual : bem
                        .getPassageiros()) {
                        listaRecuperada.remove(passageiroAtual);
                    }

                    if (!listaRecuperada.isEmpty()) {

                        for (final Passageiro passageiroSobrouBase : listaRecuperada) {
                            this.repositorioPassageiro
                                .excluir(passageiroSobrouBase);
                        }
                    }
                }

                for (final Passageiro passageiro : bem.getPassageiros()) {
                    passageiro.setIdBemServico(bem.getIdBemServico());
                    passageiro.setIdEntregaPrestacao(lancamento
                        .getIdEntregaPrestacao());

                    // Every passenger needs a non-null pessoa. A pessoa without an id is inserted
                    // first, so the passenger row can refer to it.
                    if (passageiro.getPessoa()
                        .getIdPessoa() == null) {
                        this.servicoPessoa.inserirPessoaGeral(passageiro
                            .getPessoa(), prestador);
                    }

                    if (passageiro.getIdPassageiro() == null) {
                        this.repositorioPassageiro.inserir(passageiro);
                        continue;
                    }

                    this.repositorioPassageiro.alterar(passageiro);
                }
            }

            // Trechos follow the same diff: stored trechos absent from the current list are
            // deleted, and each current one is stamped with the ids, then inserted when getId is
            // null or updated otherwise.
            if (bem.getTrechos() != null) {
                final List<Trecho> listaRecuperada = this.repositorioTrecho
                    .recuperarPorIdBemServico(bem.getIdBemServico());

                if (listaRecuperada != null && !listaRecuperada.isEmpty()) {

                    for (final Trecho trechoAtual : bem.getTrechos()) {
                        listaRecuperada.remove(trechoAtual);
                    }

                    if (!listaRecuperada.isEmpty()) {

                        for (final Trecho trechoSobrouBase : listaRecuperada) {
                            this.repositorioTrecho.excluir(trechoSobrouBase);
                        }
                    }
                }

                for (final Trecho trecho : bem.getTrechos()) {
                    trecho.setIdEntregaPrestacao(lancamento
                        .getIdEntregaPrestacao());
                    trecho.setIdBemServico(bem.getIdBemServico());

                    if (trecho.getId() == null) {
                        this.repositorioTrecho.inserir(trecho);
                        continue;
                    }

                    this.repositorioTrecho.alterar(trecho);
                }
            }
        }
    }
}
