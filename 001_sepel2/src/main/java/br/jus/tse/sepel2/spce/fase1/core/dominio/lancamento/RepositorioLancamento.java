/*
 * Declares the persistence contract for financial entries: Receita and Despesa entities are looked
 * up, inserted, altered and excluded here, and the same interface also serves totals, balances and
 * report rows. Queries come in three shapes: by a long id (often an idPrestacao), by a
 * RecuperarTodosPO filter, or by a domain object such as Pessoa, DRD, Parcelamento or BemServico.
 * Results are entities, ListaPaginada pages, TotalParcialLancamento totals, BigDecimal amounts or
 * DTO rows. Every method declares RepositorioException, so callers must handle or propagate it;
 * the signatures impose no order of calls.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.arquivo.Arquivo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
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
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.dominio.comum.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.BemServicoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DespesaEfetuadaDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DoacoesTerceirosDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.RecursoArrecadadoDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Extends the untyped Repositorio rather than a typed base like RepositorioBase, so Receita and
 * Despesa operations both live on this one contract.
 */
public interface RepositorioLancamento extends Repositorio {

	Receita recuperarReceitaPorId(long id) throws RepositorioException;

	/**
	 * Lists the Receita entries of one EntregaPrestacao, unlike recuperarDespesaTodos, which is
	 * keyed by a bare long id.
	 */
	List<Receita> recuperarReceitaTodos(EntregaPrestacao entregaPrestacao) throws RepositorioException;

	/**
	 * Uses the same RecuperarTodosPO filter as recuperarReceitasPorDRD below, but returns a plain
	 * List instead of a ListaPaginada page.
	 */
	List<Receita> recuperarReceitaTodosPorDRD(RecuperarTodosPO filtro) throws RepositorioException;

	List<Receita> recuperarReceitasPorPessoa(Pessoa pessoa) throws RepositorioException;

	/**
	 * Narrows recuperarReceitasPorPessoa to a single ContaBancaria.
	 */
	List<Receita> recuperarReceitasPorPessoaContaBancaria(Pessoa pessoa, ContaBancaria contaBancaria) throws RepositorioException;

	/**
	 * The despesa counterpart returns DespesaEfetuadaDTO rows rather than Despesa entities, so its
	 * results can't be handed to alterarDespesa or excluirDespesa directly.
	 */
	List<DespesaEfetuadaDTO> recuperarDespesasPorPessoaContaBancaria(Pessoa pessoa, ContaBancaria contaBancaria)
			throws RepositorioException;

	/**
	 * Paged receita listings take the same filter type as the total methods below and return a
	 * ListaPaginada.
	 */
	ListaPaginada<Receita> recuperarReceitasPorDRD(RecuperarTodosPO filtro) throws RepositorioException;

	ListaPaginada<Receita> recuperarReceitasRONI(RecuperarTodosPO filtro) throws RepositorioException;

	/**
	 * Receita totals come in a DRD and a RONI variant, matching the two paged receita listings
	 * above.
	 */
	TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(RecuperarTodosPO filtro) throws RepositorioException;

	TotalParcialLancamento recuperarTotalParcialReceitaRONI(RecuperarTodosPO filtro) throws RepositorioException;

	/**
	 * Returns a single BigDecimal sum rather than a TotalParcialLancamento, for the same filter
	 * type.
	 */
	BigDecimal calcularTotalReceitasFinanceirasFundoPartidario(RecuperarTodosPO filtro) throws RepositorioException;

	/**
	 * Despesa totals come in three variants (PorDrd, DoacaoTerceiroEstimadasPorDrd,
	 * MovimentacaoRecursosPorDrd), each taking a RecuperarTodosPO filter.
	 */
	TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(RecuperarTodosPO filtro) throws RepositorioException;
	
	TotalParcialLancamento recuperarTotalParcialDespesaDoacaoTerceiroEstimadasPorDrd(RecuperarTodosPO filtro) throws RepositorioException;

	TotalParcialLancamento recuperarTotalParcialDespesaMovimentacaoRecursosPorDrd(RecuperarTodosPO filtro) throws RepositorioException;

	/**
	 * Writes take the whole Receita entity; exclusion also takes the entity, not an id.
	 */
	void inserirReceita(Receita receita) throws RepositorioException;

	void alterarReceita(Receita receita) throws RepositorioException;

	void excluirReceita(Receita receita) throws RepositorioException;

	/**
	 * Despesa lookups and writes mirror the receita ones above, except that recuperarDespesaTodos
	 * takes a long id.
	 */
	Despesa recuperarDespesaPorId(long id) throws RepositorioException;

	List<Despesa> recuperarDespesaTodos(long id) throws RepositorioException;

	List<Despesa> recuperarDespesaTodosPorDRD(RecuperarTodosPO filtro) throws RepositorioException;

	ListaPaginada<Despesa> recuperarDespesasPorDRD(RecuperarTodosPO filtro) throws RepositorioException;

	ListaPaginada<Despesa> recuperarDespesasMovimentacaoRecursosPorDrd(RecuperarTodosPO filtro) throws RepositorioException;

	ListaPaginada<Despesa> recuperarDespesasPorListaDRD(RecuperarTodosPO filtro) throws RepositorioException;

	void inserirDespesa(Despesa despesa) throws RepositorioException;

	void alterarDespesa(Despesa despesa) throws RepositorioException;

	void excluirDespesa(Despesa despesa) throws RepositorioException;

	/**
	 * EspecieRecurso options depend on the DRD passed, while recuperarTipoBens takes no argument.
	 */
	List<EspecieRecurso> recuperarEspecieRecursos(DRD drd) throws RepositorioException;

	List<EspecieRecurso> recuperarEspecieRecursosSemContaBancaria(DRD drd) throws RepositorioException;

	List<TipoBem> recuperarTipoBens() throws RepositorioException;

	/**
	 * Recibo availability is checked separately for Receita and Despesa; RepositorioPessoaRateio
	 * has a third such check for PessoaRateio.
	 */
	boolean isReciboEleitoralDisponivelParaReceita(Receita receita) throws RepositorioException;

	boolean isReciboEleitoralDisponivelParaDespesa(Despesa despesa) throws RepositorioException;

	/**
	 * Balance queries: one is scoped by a Parcelamento, the fundo partidário one by a Despesa,
	 * each next to a long id.
	 */
	BigDecimal calcularSaldoReceitasFinanceiras(long id, Parcelamento parcelamento) throws RepositorioException;

	BigDecimal calcularSaldoReceitasFinanceirasFundoPartidario(long id, Despesa despesa) throws RepositorioException;

	/**
	 * Take a LancamentoPO rather than an id; the PorDRD variant uses the same parameter type.
	 */
	BigDecimal calcularTotalReceitasFinanceiras(LancamentoPO lancamento) throws RepositorioException;

	BigDecimal calcularTotalReceitasFinanceirasPorDRD(LancamentoPO lancamento) throws RepositorioException;

	/**
	 * These calculations take only a long named id, with no name saying which entity it
	 * identifies.
	 */
	BigDecimal calcularSaldoDRD(long id) throws RepositorioException;

	BigDecimal calcularTotalDespesasFinanceiras(long id) throws RepositorioException;

	BigDecimal calcularTotalDevolucaoReceitas(long id) throws RepositorioException;
	
	BigDecimal calcularTotalReceitasFinanceirasEventos(long id) throws RepositorioException;

	BigDecimal calcularSaldoApuracaoFinanceiraAposConciliacaoBancaria(long id) throws RepositorioException;

	BigDecimal calcularValorTotalReceitasDRDBensMateriaisPermanentesImobilizados(long id) throws RepositorioException;

	/**
	 * From here most methods take idPrestacao and return DrdDTO, either as a list or as a single
	 * DrdDTO, such as recuperarReceitaDRDRONI.
	 */
	List<DrdDTO> recuperarReceitasDRDBensMateriaisPermanentesImobilizados(long idPrestacao) throws RepositorioException;

	List<DrdDTO> recuperarReceitasDRD(long idPrestacao) throws RepositorioException;

	List<DrdDTO> recuperarDespesasDRD(long idPrestacao) throws RepositorioException;

	DrdDTO recuperarDespesaDRDDoacaoOutroBensServicos(long idPrestacao) throws RepositorioException;

	List<DrdDTO> recuperarDespesaDRDDoacaoBensPermanantesCandidatoComite(long idPrestacao) throws RepositorioException;

	List<DrdDTO> recuperarReceitaDRDComercializacaoBensRealizacaoEventos(long idPrestacao) throws RepositorioException;

	List<DrdDTO> recuperarReceitasRedimentosAplicacaoFinanceira(long idPrestacao) throws RepositorioException;

	List<DrdDTO> recuperarDespesaDRDComercializacaoAlienacaoBensPermanentes(long idPrestacao) throws RepositorioException;

	DrdDTO recuperarReceitaDRDRONI(long idPrestacao) throws RepositorioException;

	DrdDTO recuperarReceitasBensPermanentesDRD(long idPrestacao) throws RepositorioException;

	DrdDTO recuperarReceitasColetivoDRD(long idPrestacao) throws RepositorioException;

	DrdDTO recuperarReceitasDevolucoesDRD(long idPrestacao) throws RepositorioException;


	/**
	 * RecursoArrecadadoDTO rows, with RONI apart from the general list.
	 */
	List<RecursoArrecadadoDTO> recuperarRecursosArrecadados(long idPrestacao) throws RepositorioException;

	List<RecursoArrecadadoDTO> recuperarRecursosArrecadadosRONI(long idPrestacao) throws RepositorioException;

	List<RecursoArrecadadoDTO> recuperarRecursosEstimados(long idPrestacao) throws RepositorioException;

	/**
	 * DespesaEfetuadaDTO row queries; only recuperarDespesasPagasAposEleicao needs a second
	 * argument, the dataEleicao Date.
	 */
	List<DespesaEfetuadaDTO> recuperarDespesasEfetuadas(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasCombustivelSemanal(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDevolucoes(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasEfetuadasNaoPagas(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasPagasAposEleicao(long idPrestacao, Date dataEleicao) throws RepositorioException;

	List<DoacoesTerceirosDTO> recuperarDespesasDoacaoTerceiros(long idPrestacao) throws RepositorioException;

	/**
	 * Returns ResumoMovimentacao domain objects rather than a DTO.
	 */
	List<ResumoMovimentacao> recuperarResumosMovimentacoes(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasEfetuadasDiversasEspecificar(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasAdvogados(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasContador(long idPrestacao) throws RepositorioException;

	List<DespesaEfetuadaDTO> recuperarDespesasGeradorEnergia(long idPrestacao) throws RepositorioException;

	/**
	 * Paged Despesa listing with its own RecuperarTodosPO filter, next to parameterless
	 * EspecieRecurso lists.
	 */
	ListaPaginada<Despesa> recuperarDespesasPorDRDParaComercializacao(RecuperarTodosPO filtro) throws RepositorioException;

	List<EspecieRecurso> recuperarEspecieRecursosMovimentacaoRecursos() throws RepositorioException;

	List<EspecieRecurso> recuperarEspecieRecursosComercializacao() throws RepositorioException;

	/**
	 * Returns EventoDTO rows.
	 */
	List<EventoDTO> recuperarComercializacoes(long idPrestacao) throws RepositorioException;

	/**
	 * Extrato queries use the recupera prefix and each return ExtratoPrestacaoContaDTO rows for
	 * one idPrestacao.
	 */
	List<ExtratoPrestacaoContaDTO> recuperaReceitasExtrato(long idPrestacao) throws RepositorioException;

	List<ExtratoPrestacaoContaDTO> recuperaDespesasExtrato(long idPrestacao) throws RepositorioException;

	List<ExtratoPrestacaoContaDTO> recuperaDoacoesOutrosBensExtrato(long idPrestacao) throws RepositorioException;

	/**
	 * Deletes keyed by a BemServico rather than by a Receita or Despesa entity.
	 */
	void excluirReceitaPorBemServicoImobilizado(BemServico bemServico) throws RepositorioException;

	void excluirDespesaPorBemServicoImobilizado(BemServico bemServico) throws RepositorioException;

	/**
	 * Total scoped by a Parcelamento.
	 */
	BigDecimal calcularTotalFundoCaixa(Parcelamento parcelamento) throws RepositorioException;

	/**
	 * Despite the recuperar prefix, returns a BigDecimal amount rather than rows.
	 */
	BigDecimal recuperarReceitaDRDPermanentesRONI(long idPrestacao) throws RepositorioException;

	/**
	 * Returns BemServicoDTO rows.
	 */
	List<BemServicoDTO> recuperarBensPermanentesDisponiveis(long idPrestacao) throws RepositorioException;

	List<EspecieRecurso> recuperarEspecieRecursosFinanciamentoColetivo() throws RepositorioException;

	List<EspecieRecurso> recuperarEspecieRecursosFinanciamentoColetivoDoacoes() throws RepositorioException;

	/**
	 * Receitas linked to an Arquivo.
	 */
	List<Receita> recuperarPorArquivo(Arquivo arquivo) throws RepositorioException;
}
