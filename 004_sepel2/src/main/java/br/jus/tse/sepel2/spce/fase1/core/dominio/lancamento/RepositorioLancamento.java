/*
 * Declares the persistence contract for Receita and Despesa entries. It covers lookups, inserts,
 * updates and deletes, plus queries that return totals, saldos and DTO rows for demonstratives and
 * extracts. Every method declares the checked RepositorioException, so callers must handle storage
 * failures. Typical keys are a single long id, an entity such as Pessoa, DRD or EntregaPrestacao,
 * a RecuperarTodosPO or LancamentoPO parameter object, or the raw entregaPrestacaoId. Results come
 * back as entities, plain lists, ListaPaginada pages, TotalParcialLancamento partial totals, DTO
 * lists, booleans or BigDecimal amounts.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.BemServicoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DespesaEfetuadaDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DoacoesTerceirosDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.RecursoArrecadadoDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface RepositorioLancamento extends Repositorio {

    /**
     * Takes a primitive long, so no null id can be passed; recuperarDespesaPorId has the same
     * shape for Despesa.
     */
    Receita recuperarReceitaPorId(final long id) throws RepositorioException;

    /**
     * Takes the whole EntregaPrestacao entity, whereas recuperarDespesaTodos takes only a long id,
     * so callers moving between the two need different arguments.
     */
    List<Receita> recuperarReceitaTodos(final EntregaPrestacao entregaPrestacao) throws RepositorioException;

    /**
     * Same RecuperarTodosPO input as recuperarReceitasPorDRD, but returns a plain List rather than
     * a ListaPaginada page.
     */
    List<Receita> recuperarReceitaTodosPorDRD(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    List<Receita> recuperarReceitasPorPessoa(final Pessoa pessoa) throws RepositorioException;

    /**
     * Both this and recuperarDespesasPorPessoaContaBancaria take the same Pessoa and ContaBancaria
     * pair; one returns Receita rows and the other Despesa rows.
     */
    List<Receita> recuperarReceitasPorPessoaContaBancaria(final Pessoa pessoa, final ContaBancaria contaBancaria) throws RepositorioException;

    List<Despesa> recuperarDespesasPorPessoaContaBancaria(final Pessoa pessoa, final ContaBancaria contaBancaria) throws RepositorioException;

    /**
     * Returns one ListaPaginada page driven by the RecuperarTodosPO;
     * recuperarTotalParcialReceitaPorDrd takes the same object and returns a
     * TotalParcialLancamento instead of rows.
     */
    ListaPaginada<Receita> recuperarReceitasPorDRD(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    /**
     * RONI counterpart of the paged DRD query, with the same RecuperarTodosPO input and
     * ListaPaginada output.
     */
    ListaPaginada<Receita> recuperarReceitasRONI(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    TotalParcialLancamento recuperarTotalParcialReceitaRONI(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    /**
     * Unlike the neighbouring PO-based receipt queries, returns a single BigDecimal rather than
     * rows or a TotalParcialLancamento.
     */
    BigDecimal calcularTotalReceitasFinanceirasFundoPartidario(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    /**
     * These three Despesa partial totals have identical signatures, so the method chosen, not the
     * RecuperarTodosPO type, selects which total is produced.
     */
    TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    TotalParcialLancamento recuperarTotalParcialDespesaDoacaoTerceiroEstimadasPorDrd(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    TotalParcialLancamento recuperarTotalParcialDespesaMovimentacaoRecursosPorDrd(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    /**
     * Insert, alter and delete each take the whole Receita and return nothing; a failure is
     * reported only through RepositorioException.
     */
    void inserirReceita(final Receita receita) throws RepositorioException;

    void alterarReceita(final Receita receita) throws RepositorioException;

    void excluirReceita(final Receita receita) throws RepositorioException;

    Despesa recuperarDespesaPorId(final long id) throws RepositorioException;

    /**
     * Takes the entrega prestacao as a long id, not as an entity as the Receita counterpart does.
     */
    List<Despesa> recuperarDespesaTodos(final long entregaPrestacaoId) throws RepositorioException;

    List<Despesa> recuperarDespesaTodosPorDRD(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    ListaPaginada<Despesa> recuperarDespesasPorDRD(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    ListaPaginada<Despesa> recuperarDespesasMovimentacaoRecursosPorDrd(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    /**
     * Despesa writes mirror the Receita ones: the whole entity goes in, nothing comes back, and
     * failures surface as RepositorioException.
     */
    void inserirDespesa(final Despesa despesa) throws RepositorioException;

    void alterarDespesa(final Despesa despesa) throws RepositorioException;

    void excluirDespesa(final Despesa despesa) throws RepositorioException;


    /**
     * Both species queries take a DRD and return EspecieRecurso lists; the second is the
     * SemContaBancaria variant.
     */
    List<EspecieRecurso> recuperarEspecieRecursos(final DRD drd) throws RepositorioException;

    List<EspecieRecurso> recuperarEspecieRecursosSemContaBancaria(final DRD drd) throws RepositorioException;

    /**
     * Takes no arguments, so the TipoBem list cannot vary by prestacao or DRD.
     */
    List<TipoBem> recuperarTipoBens() throws RepositorioException;

    /**
     * Boolean check for one Receita; isReciboEleitoralDisponivelParaDespesa is the Despesa
     * counterpart.
     */
    boolean isReciboEleitoralDisponivelParaReceita(final Receita receita) throws RepositorioException;

    boolean isReciboEleitoralDisponivelParaDespesa(final Despesa despesa) throws RepositorioException;

    /**
     * The two saldo calculations share a long id but differ in the second argument: a Parcelamento
     * here and a Despesa in the FundoPartidario variant.
     */
    BigDecimal calcularSaldoReceitasFinanceiras(final long id, final Parcelamento parcelamento) throws RepositorioException;

    BigDecimal calcularSaldoReceitasFinanceirasFundoPartidario(final long id, final Despesa despesa) throws RepositorioException;

    /**
     * Both LancamentoPO-based totals return a single BigDecimal; the second is the PorDRD variant.
     */
    BigDecimal calcularTotalReceitasFinanceiras(final LancamentoPO lancamentoPO) throws RepositorioException;

    BigDecimal calcularTotalReceitasFinanceirasPorDRD(final LancamentoPO lancamentoPO) throws RepositorioException;

    BigDecimal calcularSaldoDRD(long id) throws RepositorioException;

    BigDecimal calcularTotalDespesasFinanceiras(final long entregaPrestacaoId) throws RepositorioException;

    BigDecimal calcularTotalReceitasFinanceirasEventos(final long entregaPrestacaoId) throws RepositorioException;

    BigDecimal calcularSaldoApuracaoFinanceiraAposConciliacaoBancaria(final long entregaPrestacaoId) throws RepositorioException;

    BigDecimal calcularValorTotalReceitasDRDBensMateriaisPermanentesImobilizados(final long id) throws RepositorioException;

    /**
     * Receipts and expenses come back as DrdDTO lists. The following methods through
     * recuperarReceitasBensPermanentesDRD return one DrdDTO each, except
     * recuperarDespesaDRDComercializacaoAlienacaoBensPermanentes, which returns only a BigDecimal.
     */
    List<DrdDTO> recuperarReceitasDRD(final long entregaPrestacaoId) throws RepositorioException;

    List<DrdDTO>  recuperarDespesasDRD(final long entregaPrestacaoId) throws RepositorioException;

    DrdDTO  recuperarDespesaDRDDoacaoOutroBensServicos(final long entregaPrestacaoId) throws RepositorioException;

    DrdDTO  recuperarDespesaDRDDoacaoBensPermanantesCandidatoComite(final long entregaPrestacaoId) throws RepositorioException;

    DrdDTO recuperarReceitaDRDComercializacaoBensRealizacaoEventos(final long entregaPrestacaoId) throws RepositorioException;

    DrdDTO recuperarReceitasRedimentosAplicacaoFinanceira(final long entregaPrestacaoId) throws RepositorioException;

    BigDecimal recuperarDespesaDRDComercializacaoAlienacaoBensPermanentes(final long entregaPrestacaoId) throws RepositorioException;

    DrdDTO recuperarReceitaDRDRONI(final long entregaPrestacaoId) throws RepositorioException;

    DrdDTO recuperarReceitasBensPermanentesDRD(final long entregaPrestacaoId) throws RepositorioException;

    List<RecursoArrecadadoDTO> recuperarRecursosArrecadados(final long entregaPrestacaoId) throws RepositorioException;

    List<RecursoArrecadadoDTO> recuperarRecursosArrecadadosRONI(final long entregaPrestacaoId) throws RepositorioException;

    List<RecursoArrecadadoDTO> recuperarRecursosEstimados(final long entregaPrestacaoId) throws RepositorioException;

    List<DespesaEfetuadaDTO> recuperarDespesasEfetuadas(final long entregaPrestacaoId) throws RepositorioException;

    List<DespesaEfetuadaDTO> recuperarDespesasEfetuadasNaoPagas(final long entregaPrestacaoId) throws RepositorioException;

    /**
     * The only query here that takes a Date besides the entregaPrestacaoId;
     * dataUltimoPagamentoEleicao is a java.util.Date.
     */
    List<DespesaEfetuadaDTO> recuperarDespesasPagasAposEleicao(final long entregaPrestacaoId, final Date dataUltimoPagamentoEleicao) throws RepositorioException;

    List<DoacoesTerceirosDTO> recuperarDespesasDoacaoTerceiros(final long entregaPrestacaoId) throws RepositorioException;

    List<ResumoMovimentacao> recuperarResumosMovimentacoes(final long entregaPrestacaoId) throws RepositorioException;

    List<DespesaEfetuadaDTO> recuperarDespesasEfetuadasDiversasEspecificar(final long entregaPrestacaoId) throws RepositorioException;

    /**
     * Paged Despesa query taking the same RecuperarTodosPO as recuperarDespesasPorDRD.
     */
    ListaPaginada<Despesa> recuperarDespesasPorDRDParaComercializacao(final RecuperarTodosPO recuperarTodosPO) throws RepositorioException;

    /**
     * Takes no DRD argument, unlike recuperarEspecieRecursos, so its result cannot vary by DRD;
     * the same holds for the Comercializacao variant.
     */
    List<EspecieRecurso> recuperarEspecieRecursosMovimentacaoRecursos() throws RepositorioException;

    List<EspecieRecurso> recuperarEspecieRecursosComercializacao() throws RepositorioException;

    List<EventoDTO> recuperarComercializacoes(final long entregaPrestacaoId) throws RepositorioException;

    /**
     * The three extract queries return ExtratoPrestacaoContaDTO rows for one entregaPrestacaoId
     * and use the prefix recupera rather than recuperar.
     */
    List<ExtratoPrestacaoContaDTO> recuperaReceitasExtrato(final long entregaPrestacaoId) throws RepositorioException;

    List<ExtratoPrestacaoContaDTO> recuperaDespesasExtrato(final long entregaPrestacaoId) throws RepositorioException;

    List<ExtratoPrestacaoContaDTO> recuperaDoacoesOutrosBensExtrato(final long entregaPrestacaoId) throws RepositorioException;

    /**
     * Deletes by a BemServico rather than by a Receita or Despesa entity;
     * excluirDespesaPorBemServicoImobilizado takes the same argument type.
     */
    void excluirReceitaPorBemServicoImobilizado(final BemServico bemServico) throws RepositorioException;

    void excluirDespesaPorBemServicoImobilizado(final BemServico bemServico) throws RepositorioException;

    List<BemServicoDTO> recuperarBensPermanentesDisponiveis(final long entregaPrestacaoId) throws RepositorioException;

    /**
     * Returns a BigDecimal amount rather than a DrdDTO, unlike recuperarReceitaDRDRONI.
     */
    BigDecimal recuperarReceitaDRDPermanentesRONI(final long entregaPrestacaoId) throws RepositorioException;

    /**
     * Takes only a Parcelamento, with no entregaPrestacaoId, and returns a BigDecimal amount.
     */
    BigDecimal calcularTotalFundoCaixa(final Parcelamento parcelamento) throws RepositorioException;
}
