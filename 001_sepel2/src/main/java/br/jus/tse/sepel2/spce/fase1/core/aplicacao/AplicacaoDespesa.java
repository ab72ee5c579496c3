package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Aeroporto;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoAeroporto;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoFavorito;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Classe responsável por delegar para o Serviço os métodos relacionados com
 * Despesas
 * 
 */
@Service(value = "aplicacaoDespesa")
public class AplicacaoDespesa implements Aplicacao {

	/**
	 * All collaborators are field-injected by Spring, and only servicoDespesa can be replaced
	 * after construction, through its setter.
	 */
	@Autowired
	private ServicoDRD servicoDRD;

	@Autowired
	private ServicoDespesa servicoDespesa;

	@Autowired
	private ServicoReceita servicoReceita;

	@Autowired
	private ServicoLancamentoFavorito servicoLancamentoFavorito;

	@Autowired
	private ServicoAeroporto servicoAeroporto;

	@Autowired
	private ServicoBemServico servicoBemServico;

	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	@Autowired
	private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;

	/**
	 * Recupera todas as forma de pagamento por DRD e valor
	 * 
	 * @param drd
	 *            DRD
	 * @param prestador
	 *            {@link Prestador}
	 * @param valor
	 *            valor
	 * @return lista de formas de pagamentos
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public List<EspecieRecurso> recuperarFormaPagamento(DRD drd,
			Prestador prestador, BigDecimal valor) throws RepositorioException {
		return this.servicoDRD.recuperarEspecieRecursos(drd, prestador, valor);
	}
	/**
	 * Recupera todas as forma de pagamento por DRD e tipo de fonte de origem
	 * 
	 * @param drd
	 *            DRD
	 * @param tipoFonteOrigemEnum
	 *            {@link TipoFonteOrigemEnum}
	 * @param prestador
	 *            {@link Prestador}
	 * @param valor
	 *            valor (não utilizado na consulta)
	 * @return lista de formas de pagamentos
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public List<EspecieRecurso> recuperarFormaPagamento(DRD drd,
			TipoFonteOrigemEnum tipoFonteOrigemEnum, Prestador prestador, BigDecimal valor) throws RepositorioException {
		// The value argument is not passed on: the service gets the source type and a null third
		// argument, so the amount never changes the result, unlike the three-argument overload.
		return this.servicoDRD.recuperarEspecieRecursos(drd, tipoFonteOrigemEnum, null,prestador);
	}

	/**
	 * Recupera uma despesa por ID
	 * 
	 * @param id
	 *            ID da despesa
	 * @return {@link Despesa}
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public Despesa recuperarPorId(long id) throws RepositorioException {
	    // The air-ticket data is loaded inside this same read-only transaction, so it is filled in
	    // before the despesa leaves the method.
	    Despesa despesa = servicoDespesa.recuperarDespesaPorId(id);
		carregarDadosPassagemAerea(despesa);
		
		return despesa;
	}

	private void carregarDadosPassagemAerea(AbstractLancamento lancamento) {
		servicoBemServico.carregarDadosPassagemAerea(lancamento);
	}

	/**
	 * Recupera todos o tipos de documentos por DRD
	 * 
	 * @param drd
	 *            drd
	 * @return lista de {@link TipoDocumento}
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public List<TipoDocumento> recuperarTipoDocumentos(DRD drd)
			throws RepositorioException {
		return this.servicoDespesa.recuperarTipoDocumentos(drd);
	}

	/**
	 * Recupera todos os modelos de documentos
	 * 
	 * @return lista de {@link ModeloDocumento}
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public List<ModeloDocumento> recuperarModeloDocumentos()
			throws RepositorioException {
		return this.servicoDespesa.recuperarModeloDocumentos();
	}

	/**
	 * Inserir despesa
	 * 
	 * @param despesa
	 * @param prestador
	 * @param tipo
	 * @throws RepositorioException
	 */
	@Transactional
	public void inserirDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo)
			throws RepositorioException {
		this.servicoDespesa.inserirDespesa(despesa, prestador, tipo);
	}

	/**
	 * Alterar despesa
	 * 
	 * @param despesa
	 * @param prestador
	 * @param tipoDRDEstimavelEnum
	 * @throws RepositorioException
	 */
	@Transactional
	public void alterarDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipoDRDEstimavelEnum)
			throws RepositorioException {
		this.servicoDespesa.alterarDepesa(despesa, prestador, tipoDRDEstimavelEnum);
	}

	/**
	 * Lists the DRDs open to despesas for this prestador, filtered by the estimable type given.
	 */
	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDDespesas(TipoDRDEstimavelEnum tipoDRDEstimavelEnum, Prestador prestador)
			throws RepositorioException {
		return this.servicoDRD.recuperarDRDDespesas(tipoDRDEstimavelEnum, prestador);
	}

	@Transactional(readOnly = true)
	public List<Aeroporto> recuperarAeroportos() throws RepositorioException {
		return servicoAeroporto.recuperarAeroportos();
	}

	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDBemServico(Prestador prestador)
			throws RepositorioException {
		return servicoDRD.recuperarDRDBemServico(prestador);
	}

	@Transactional(readOnly = true)
	public List<DRD> recuperarDRDMovimentacaoRecursos(Prestador prestador)
			throws RepositorioException {
		// The same lookup as recuperarDRDDespesas, with the type fixed to
		// DESPESA_MOVIMENTACAO_RECURSO.
		return servicoDRD.recuperarDRDDespesas(
				TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO, prestador);
	}

	/**
	 * Exclui a despesa do prestador
	 * 
	 * @param despesa
	 *            {@link Despesa}
	 * @param prestador
	 *            {@link Prestador}
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional
	public void excluir(Despesa despesa, Prestador prestador, ArquivosComprovantesEnum tipoComprovante) throws RepositorioException {
		this.servicoDespesa.excluirDespesa(despesa, prestador);

	}

	/**
	 * Seta o valor do servicoDespesa.
	 * 
	 * @param servicoDespesa
	 *            the servicoDespesa to set
	 */
	public void setServicoDespesa(ServicoDespesa servicoDespesa) {
		// Replaces the injected service; every later despesa call in this class goes to the
		// instance set here.
		this.servicoDespesa = servicoDespesa;
	}

	/**
	 * Despite its name, this returns every despesa of the prestador through the despesa service.
	 */
	@Transactional(readOnly = true)
	public List<Despesa> recuperarReceitaTodas(Prestador prestador)
			throws RepositorioException {
		return servicoDespesa.recuperarDespesaTodos(prestador);
	}

	/**
	 * Lista de bens permanentes disponíveis
	 * 
	 * @param prestador
	 *            {@link Prestador}
	 * @param corrente
	 *            {@link BemServico}
	 * @return {@link List} of {@link BemServico}
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public List<BemServico> recuperarBemServicoPermanentesDisponiveis(
			Prestador prestador, BemServico corrente)
			throws RepositorioException {
		return servicoDespesa.recuperarBensPermanentesDisponiveis(prestador,
				corrente);
	}

	@Transactional(readOnly = true)
	public List<BemServico> recuperarBemServicoOutrosBens(Prestador prestador,
			BemServico corrente) throws RepositorioException {
		return servicoDespesa.recuperarBemServicoOutrosBens(prestador, corrente);
	}

	/**
	 * Método para recuperar despesas por DRD ligadas a um prestador
	 * 
	 * @param drd
	 *            o drd para buscar
	 * @param prestador
	 *            prestador
	 * @param po
	 *            o po deve trazer, no mínimo me primeiro registro e o size
	 *            máximo da tela
	 * @return lista de despesas
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public ListaPaginada<Despesa> recuperarDespesasPorDRD(DRD drd,
			Prestador prestador, RecuperarTodosPO po)
			throws RepositorioException {

		return servicoDespesa.recuperarDespesasPorDRD(drd, prestador, po);
	}

	/**
	 * Método para recuperar despesas ligadas a um prestador
	 * 
	 * @param prestador
	 *            prestador
	 * @param po
	 *            o po deve trazer, no mínimo me primeiro registro e o size
	 *            máximo da tela
	 * @return lista de despesas
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public ListaPaginada<Despesa> recuperarDespesasPorDRD(Prestador prestador,
			RecuperarTodosPO po) throws RepositorioException {

		return servicoDespesa.recuperarDespesasPorDRD(prestador, po);
	}

	/**
	 * Recupera todas as despesas do prestador através do DRD
	 * 
	 * @param drd
	 *            {@link DRD}
	 * @param prestador
	 *            {@link Prestador}
	 * @return {@link List} of {@link Despesa}
	 * @throws RepositorioException
	 *             erro
	 */
	@Transactional(readOnly = true)
	public List<Despesa> recuperarDespesasTodosPorDRD(DRD drd,
			Prestador prestador) throws RepositorioException {
		return servicoDespesa.recuperarDespesaTodosPorDRD(drd, prestador);
	}

	@Transactional(readOnly = true)
	public List<MovimentacaoRecurso> recuperarMovimentacaoRecursoTodosPorDRD(
			DRD drd, Prestador prestador) throws RepositorioException {
		return servicoDespesa.recuperarMovimentacaoRecursoTodosPorDRD(drd,
				prestador);
	}

	@Transactional(readOnly = true)
	public TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(DRD drd,
			Prestador prestador) throws RepositorioException {
		return servicoDespesa.recuperarTotalParcialDespesaPorDrd(drd, prestador);
	}

	@Transactional(readOnly = true)
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(
			Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarCandidatoViceSuplentes(prestador);
	}

	@Transactional(readOnly = true)
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(
			Prestador prestador) throws RepositorioException {
		return servicoReceita.recuperarPartidosCandidatoViceSuplentes(prestador);
	}

	/**
	 * Runs in a read-only transaction; the flag decides whether the service also checks the
	 * installment value.
	 */
	@Transactional(readOnly = true)
	public void validarParcelamento(Prestador prestador,
			Parcelamento parcelamento, Despesa despesa,
			boolean validarValorParcelamento) throws RepositorioException {
		servicoDespesa.validarParcelamento(prestador, parcelamento, despesa,
				validarValorParcelamento);
	}

	/**
	 * Valida o parcelamento da despesa, inclusive o valor do parcelamento.
	 */
	public void validarParcelamento(Prestador prestador,
			Parcelamento parcelamento, Despesa despesa) throws RepositorioException {
		// The four-argument overload is called on this instance, not through the Spring proxy, so
		// its read-only transaction annotation is not applied on this path. The call runs in the
		// caller's transaction, if there is one.
		validarParcelamento(prestador, parcelamento, despesa, true);
	}

	/**
	 * Recupera as despesas pelos parâmetros informados para o processo de
	 * Comercialização do Evento.
	 * 
	 * @param evento
	 *            Evento da despesa.
	 * @param drd
	 *            DRD da despesa.
	 * @param prestador
	 *            Prestador do serviço.
	 * @param po
	 *            Empacotador de dados para paginação.
	 * @return Lista paginada de despesas.
	 * @throws RepositorioException
	 */
	@Transactional(readOnly = true)
	public ListaPaginada<Despesa> recuperarDespesasPorDRD(Evento evento,
			DRD drd, Prestador prestador, RecuperarTodosPO po)
			throws RepositorioException {
		// The required-argument checks run before the page object is touched, so a missing evento,
		// DRD or delivery id fails without changing the caller's object.
		ErroUtils.verificarObjetoObrigatorio(evento, "Evento");
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		// With no page object, a new one starting at page 1 is built; when one is given, it is
		// used as is, including its page and size.
		if (po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}
		// These setters overwrite the caller's page object, so any DRD, event or delivery id it
		// already held is replaced by the arguments here.
		po.setDrd(drd);
		po.setEvento(evento);
		// The delivery id comes from the prestador checked above, not from any value the caller
		// put in the page object.
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		// Chama o método no Serviço
		return servicoDespesa.recuperarDespesasPorDRDParaComercializacao(po);
	}

	@Transactional(readOnly = true)
	public boolean isAberturaContaBancariaObrigatoria(Prestador prestador)
			throws RepositorioException {

		return servicoDespesa.isAberturaContaBancariaObrigatoria(prestador);
	}

	/**
	 * The DRD is looked up by its code string, which serves as its id.
	 */
	@Transactional(readOnly = true)
	public DRD recuperarDrd(String codigo) throws RepositorioException {

		return servicoDRD.recuperarPorId(codigo);
	}

	@Transactional(readOnly = true)
	public List<ResumoMovimentacao> recuperarResumosMovimentacoes(
			Prestador prestador) throws RepositorioException {
		return servicoDespesa.recuperarResumosMovimentacoes(prestador);
	}

	
	/**
	 * Stores the despesa as a favorite under the given name, in a writable transaction.
	 */
	@Transactional
	public void inserirLancamentoFavorito(Despesa despesa, Prestador prestador,
			String nome) throws RepositorioException {
		servicoLancamentoFavorito.inserir(despesa, prestador, nome);
	}

	@Transactional
	public void excluirLancamentoFavorito(LancamentoFavorito favorito)
			throws RepositorioException {
		servicoLancamentoFavorito.excluir(favorito);
	}

	/**
	 * Validation runs in a read-only transaction, so it is meant only to check, not to persist
	 * changes.
	 */
	@Transactional(readOnly = true)
	public void validarBemServico(BemServico bemServico, Prestador prestador) throws RepositorioException {
		servicoReceita.validarBemServico(bemServico, prestador);
	}

	/**
	 * No transaction is declared here; the check runs in whatever transaction the caller holds.
	 */
	public void validarExcluirBemServico(BemServico bemServico) throws RepositorioException {
		servicoReceita.validarExcluirBemServico(bemServico);
	}

	/**
	 * The receita and the refund despesa are handled in one transaction, so both changes are
	 * committed or undone together.
	 */
	@Transactional
	public void devolverReceita(Receita receita, Despesa despesaDevolucao, Prestador prestador) throws RepositorioException {
		servicoDespesa.devolverReceita(receita, despesaDevolucao,prestador);
	}

	/**
	 * Same single-transaction rule as devolverReceita, applied when an existing refund is changed.
	 */
	@Transactional
	public void alterarDevolucaoReceita(Receita receita, Despesa despesaDevolucao, Prestador prestador) throws RepositorioException {
		servicoDespesa.alterarDevolucaoReceita(receita, despesaDevolucao,prestador);
	}

	/**
	 * Retorna o servicoDespesa.
	 *
	 * @return the servicoDespesa
	 */
	public ServicoDespesa getServicoDespesa() {
		return servicoDespesa;
	}

	/**
	 * No transaction is declared here; the total comes straight from the despesa service.
	 */
	public BigDecimal calcularValorTotalDevolucoes(Prestador prestador) throws RepositorioException {
		return servicoDespesa.calcularValorTotalDevolucoes(prestador);
	}
}
