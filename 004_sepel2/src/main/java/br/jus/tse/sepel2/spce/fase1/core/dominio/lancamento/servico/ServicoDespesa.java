/*
 * Records, changes, checks and deletes expense entries (Despesa) for a Prestador's entrega
 * prestação, and answers the balance and listing queries the expense screens need. Inserting and
 * altering follow the same chain: register or update the favorecido, validate with
 * DespesaValidaEspecificacao, write the despesa row, then rebuild its bens/serviços, document
 * detail and parcelamentos, resolving each parcelamento's origin bank account and originating
 * donor. Three instance fields carry state between the private steps of one call, recording which
 * Pessoa or ContaBancaria the call inserted so the catch blocks can clear generated ids. The
 * public methods that write these fields are synchronized on the shared service instance. Most
 * queries first require a prestador with an idEntregaPrestacao and then delegate to a repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.ObjetoObrigatorioEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDetalheTipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioParcelamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa.DespesaParcelamentoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa.DespesaValidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa.ExcluirDespesaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoDespesa")
public final class ServicoDespesa {

	@Autowired
	private ServicoBemServico servicoBemServico;

	@Autowired
	private ServicoContaBancaria servicoContaBancaria;

	@Autowired
	private RepositorioLancamento repositorioLancamento;

	@Autowired
	private RepositorioDetalheTipoDocumento repositorioDetalheTipoDocumento;

	@Autowired
	private RepositorioParcelamento repositorioParcelamento;

	@Autowired
	private RepositorioDRD repositorioDRD;

	@Autowired
	private ServicoPessoa servicoPessoa;

	@Autowired
	private RepositorioEvento repositorioEvento;

	@Autowired
	private RepositorioFaixaRecibo repositorioFaixaRecibo;

	@Autowired
	private ServicoReceita servicoReceita;

	@Autowired
	private ServicoFaixaRecibo servicoFaixaRecibo;

	@Autowired
	private ServicoRegistroErro servicoRegistroErro;

	/**
	 * Set to TRUE only when this call inserted a new Pessoa, as favorecido or as a parcelamento's
	 * doador originário. The catch blocks of inserirDespesa and alterarDepesa read it to reset the
	 * favorecido's idPessoa. It is reset to FALSE at the start of each favorecido check.
	 */
	private Boolean foiInseridoFavorecido;

	/**
	 * TRUE only when verificarNecessidadeInserirContaBancariaOrigem inserted the parcelamento's
	 * origin account in the current pass. That method resets it on entry, so it describes only the
	 * most recent parcelamento.
	 */
	private Boolean foiInseridoContaBancaria;

	/**
	 * Holds only the id of an origin account that the caller sent but that was replaced by a
	 * matching stored account. It is handed to excluirContaBancariaEmDesuso after each
	 * parcelamento insert and reset to null at the start of prepararParaInserirParcelamento.
	 */
	private ContaBancaria contaBancariaParaExclusao = null;

	/**
	 * Setters let the repositories be replaced outside Spring field injection.
	 */
	public void setRepositorioLancamento(RepositorioLancamento repositorioLancamento) {
		this.repositorioLancamento = repositorioLancamento;
	}

	public void setRepositorioDRD(RepositorioDRD repositorioDRD) {
		this.repositorioDRD = repositorioDRD;
	}

	/**
	 * The DRD lookups pass straight through to RepositorioDRD with no checks of their own.
	 */
	public List<DRD> recuperarTodasDRD() throws RepositorioException {
		return repositorioDRD.recuperarTodas();
	}

	public List<DRD> recuperarDRDDespesas() throws RepositorioException {
		return repositorioDRD.recuperarDRDDespesas();
	}

	public List<DRD> recuperarDRDReceitas() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitas();
	}

	public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitasNaoConsolidadoras();
	}

	/**
	 * Runs validation before any write. A RuntimeException at any step undoes the ids this call
	 * put on the caller's objects: the favorecido's id if this call inserted it, the BemServico
	 * ids, and the despesa's own id. The same objects can then be submitted again as new. The
	 * exception is then rethrown, and only RuntimeException is caught here.
	 */
	public synchronized void inserirDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		foiInseridoFavorecido = Boolean.FALSE;
		try {
			// The label from tratarNomeDespesa is given to the specification with the prestador,
			// the person service and this service.
			DespesaValidaEspecificacao despesaValidaEspecificacao = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
			// The favorecido is registered or updated before validation, so the specification sees
			// it with its id.
			verificarSeNecessidaInserirFornecedor(despesa, prestador, despesaValidaEspecificacao);
			PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);
			ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
			// The prestação id is copied onto the despesa before validation and insert, so both
			// see the despesa tied to this prestação.
			despesa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			despesaValidaEspecificacao.isValido(despesa);
			// tratarErro receives the specification after isValido and before the first repository
			// write.
			ErroUtils.tratarErro(despesaValidaEspecificacao);
			// The despesa row is written before its dependents. The catch block resets the id this
			// insert assigns.
			repositorioLancamento.inserirDespesa(despesa);
			servicoBemServico.sincronizarBemServicos(despesa.getBemServicos(), despesa, prestador);
			ServicoLancamentoHelper.prepararParaInserirDetalheTipoDocumento(repositorioDetalheTipoDocumento, despesa.getDetalheTipoDocumento());
			prepararParaInserirParcelamento(despesa, prestador);
		} catch (RuntimeException e) {
			if (despesa != null) {
				if (foiInseridoFavorecido && despesa.getFavorecido() != null) {
					despesa.getFavorecido().setIdPessoa(null);
				}
				servicoBemServico.limparIdsBemServico(despesa.getBemServicos(), false);
				despesa.setId(null);
			}
			throw e;
		}
	}

	/**
	 * Maps the enum to the label given to the specification. DESPESA_DOACOES gives "Doação a
	 * Terceiros", DESPESA_MOVIMENTACAO_RECURSO gives "Movimentação de recursos", and every other
	 * constant gives "Despesa". A null tipo makes the switch throw NullPointerException.
	 */
	private String tratarNomeDespesa(TipoDRDEstimavelEnum tipo) {
		switch (tipo) {
			case DESPESA_DOACOES:
				return "Doação a Terceiros";
			case DESPESA_MOVIMENTACAO_RECURSO:
				return "Movimentação de recursos";
			default:
				return "Despesa";
		}
	}

	/**
	 * Replaces the stored parcelamentos with the despesa's current list. All rows for the despesa
	 * are deleted first, then each list entry is inserted, so a null or empty list leaves the
	 * despesa with none. Before each insert the despesa's confirmations are copied onto the
	 * parcelamento, and its origin account and doador originário are resolved to persisted
	 * records.
	 */
	private void prepararParaInserirParcelamento(Despesa despesa, Prestador prestador) throws RepositorioException {
		foiInseridoContaBancaria = Boolean.FALSE;
		contaBancariaParaExclusao = null;
		if (despesa != null) {
			repositorioParcelamento.excluirPorDespesa(despesa);
			if (despesa.getParcelamentos() != null) {
				for (Parcelamento parcelamento : despesa.getParcelamentos()) {
					parcelamento.adicionarTodasConfirmacoes(despesa);
					// MovimentacaoRecurso parcelamentos skip the account and donor resolution and
					// are inserted as they are.
					if (!(despesa instanceof MovimentacaoRecurso)) {
						verificarNecessidadeInserirContaBancariaOrigem(parcelamento, prestador);
						verificarNecessidadeInserirDoadorOriginario(prestador, parcelamento);
					}
					repositorioParcelamento.inserir(parcelamento);
					// Runs after the insert, so the parcelamento row no longer points at the
					// replaced account when that account is offered for deletion.
					LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria, contaBancariaParaExclusao);
					// When this pass inserted the origin account, its id is set back to null on
					// the in-memory object once the parcelamento row is written.
					if (foiInseridoContaBancaria && parcelamento.getContaBancariaOrigem() != null
							&& parcelamento.getContaBancariaOrigem().getIdContaBancaria() != null) {
						parcelamento.getContaBancariaOrigem().setIdContaBancaria(null);
					}
				}
			}
		}
	}

	/**
	 * Marks the donor's document, CEP and phone fields as confirmed. A donor that has no id is
	 * looked up through the same helper used for favorecidos. Because that helper takes a Despesa,
	 * the donor is wrapped as the favorecido of a throwaway Despesa. Only when no match is found
	 * is the donor inserted and foiInseridoFavorecido set.
	 */
	private void verificarNecessidadeInserirDoadorOriginario(Prestador prestador, Parcelamento parcelamento) throws RepositorioException {
		Pessoa doadorOriginario = parcelamento.getDoadorOriginario();
		if (doadorOriginario != null) {
			doadorOriginario.adicionarConfirmacao("numeroCpf");
			doadorOriginario.adicionarConfirmacao("numeroCnpj");
			doadorOriginario.adicionarConfirmacao("endereco.cep");
			doadorOriginario.adicionarConfirmacao("endereco.telefone");
			doadorOriginario.adicionarConfirmacao("endereco.celular");
			doadorOriginario.adicionarConfirmacao("endereco.fax");
			if (doadorOriginario.getIdPessoa() == null) {
				Despesa newDespesa = new Despesa();
				newDespesa.setFavorecido(doadorOriginario);
				if (!ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, newDespesa, prestador, true)) {
					servicoPessoa.inserirPessoaGeral(doadorOriginario, prestador);
					parcelamento.setDoadorOriginario(doadorOriginario);
					foiInseridoFavorecido = Boolean.TRUE;
				}
			}
		}
	}

	/**
	 * Acts only when the parcelamento's espécie de recurso code is the string "0" and an origin
	 * account is present. If an account with the same data exists, it takes the DV digits and
	 * extra titulares from the submitted one, becomes the cheque detail's account when the detail
	 * is a cheque, and is updated. If no match exists, a submitted account without an id is
	 * inserted as NORMAL and the insert flag is set. A submitted account with an id is updated in
	 * place.
	 */
	public synchronized void verificarNecessidadeInserirContaBancariaOrigem(Parcelamento parcelamento, Prestador prestador)
			throws RepositorioException {
		foiInseridoContaBancaria = Boolean.FALSE;
		if (parcelamento.getEspecieRecurso() != null && "0".equals(parcelamento.getEspecieRecurso().getCodigo())) {
			ContaBancaria contaBancariaOrigemAtual = parcelamento.getContaBancariaOrigem();
			if (contaBancariaOrigemAtual != null) {
				// The account is scoped to the prestador's prestação before the lookup and any
				// insert or update.
				contaBancariaOrigemAtual.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
				// Captured before any service call, so the branches below test whether the caller
				// sent an id, not any id the calls might assign.
				boolean contaAtualNAOPossuiIdentificador = contaBancariaOrigemAtual.getIdContaBancaria() == null;
				ContaBancaria contaBancariaRecuperada = this.getServicoContaBancaria().recuperarPorContaBancaria(contaBancariaOrigemAtual);
				if (contaBancariaRecuperada != null) {
					sincronizarContaBancariaRecuperadaComAtual(contaBancariaOrigemAtual, contaBancariaRecuperada);
					DetalheEspecieRecursoStrategy detalhe = parcelamento.getDetalheEspecieRecurso();
					if (detalhe instanceof DetalheEspecieRecursoCheque) {
						((DetalheEspecieRecursoCheque) detalhe).setContaBancariaOrigem(contaBancariaRecuperada);
						parcelamento.setDetalheEspecieRecurso(detalhe);
					}
					contaBancariaRecuperada.adicionarTodasConfirmacoes(parcelamento);
					this.getServicoContaBancaria().alterar(contaBancariaRecuperada,
							null, prestador);
					// Example: the caller sent account id 10 and the lookup returned a stored
					// account that equals reports as different. A bare ContaBancaria with id 10 is
					// then scheduled for deletion. If the caller sent no id, nothing is scheduled.
					if (!contaAtualNAOPossuiIdentificador
							&& !contaBancariaOrigemAtual.equals(contaBancariaRecuperada)) {
						contaBancariaParaExclusao = new ContaBancaria();
						contaBancariaParaExclusao.setIdContaBancaria(contaBancariaOrigemAtual
								.getIdContaBancaria());
					}
				} else {
					if (contaAtualNAOPossuiIdentificador) {
						contaBancariaOrigemAtual.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
						this.getServicoContaBancaria().inserir(contaBancariaOrigemAtual,
								null, prestador);
						foiInseridoContaBancaria = Boolean.TRUE;
					} else {
						contaBancariaOrigemAtual.adicionarTodasConfirmacoes(parcelamento);
						this.getServicoContaBancaria().alterar(contaBancariaOrigemAtual,
								null, prestador);
					}
				}
			}
		}
	}

	/**
	 * Requires an id, then handles the favorecido and validates exactly as insert does. When the
	 * DRD is not bens permanentes and "drdEstimado" is confirmed, the despesa is detached from its
	 * evento and its event-expense links are deleted before the update.
	 */
	private void prepararParaAlterar(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		validarDespesaComID(despesa);
		DespesaValidaEspecificacao despesaValidaEspecificacao = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
		foiInseridoFavorecido = Boolean.FALSE;
		verificarSeNecessidaInserirFornecedor(despesa, prestador, despesaValidaEspecificacao);
		despesaValidaEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(despesaValidaEspecificacao);
		if (!despesa.getDrd().isDRDBensPermanentes() && despesa.isCampoConfirmado("drdEstimado")) {
			despesa.setEvento(null);
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
	}

	/**
	 * Deletion is checked by ExcluirDespesaEspecificacao, which is built with the event
	 * repository, and tratarErro runs before anything is removed. The event links are deleted when
	 * the DRD is bens permanentes with "drdEstimado" confirmed, and again when "despesaEmEvento"
	 * is confirmed. If both hold, the delete call runs twice.
	 */
	private void prepararParaExcluir(Despesa despesa) throws RepositorioException {
		ExcluirDespesaEspecificacao excluirDespesaEspecificacao = ExcluirDespesaEspecificacao.getInstance(repositorioEvento);
		excluirDespesaEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(excluirDespesaEspecificacao);
		if (despesa.getDrd().isDRDBensPermanentes() && despesa.isCampoConfirmado("drdEstimado")) {
			despesa.setEvento(null);
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
		if (despesa.isCampoConfirmado("despesaEmEvento")) {
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
	}

	/**
	 * The error label "Despesa" is fixed here, whatever the expense type.
	 */
	private void validarDespesaComID(Despesa despesa) {
		LancamentoComIDEspecificacao lancamentoComIDEspecificacao = LancamentoComIDEspecificacao.getInstance("Despesa");
		lancamentoComIDEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(lancamentoComIDEspecificacao);
	}

	/**
	 * Works like inserirDespesa, except that the existing document detail is deleted before it is
	 * re-inserted. On failure the despesa keeps its id, because it existed before the call. The
	 * favorecido id and the BemServico ids are still reset, with true passed to
	 * limparIdsBemServico where insert passes false.
	 */
	public synchronized void alterarDepesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		foiInseridoFavorecido = Boolean.FALSE;
		try {
			prepararParaAlterar(despesa, prestador, tipo);
			repositorioLancamento.alterarDespesa(despesa);
			servicoBemServico.sincronizarBemServicos(despesa.getBemServicos(), despesa, prestador);
			repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoDespesa(despesa);
			ServicoLancamentoHelper.prepararParaInserirDetalheTipoDocumento(repositorioDetalheTipoDocumento, despesa.getDetalheTipoDocumento());
			prepararParaInserirParcelamento(despesa, prestador);
		} catch (RuntimeException e) {
			if (despesa != null) {
				if (foiInseridoFavorecido && despesa.getFavorecido() != null) {
					despesa.getFavorecido().setIdPessoa(null);
				}
				servicoBemServico.limparIdsBemServico(despesa.getBemServicos(), true);
			}
			throw e;
		}
	}

	/**
	 * Marks every field confirmed, including the favorecido's fields and a fixed list of extra
	 * names, then runs the despesa and prestador specifications. Unlike insert and alter, no
	 * tratarErro follows. The method ends by storing a registro de erro for the despesa under the
	 * Erro chosen from its DRD.
	 */
	public void conferir(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		validarDespesaComID(despesa);
		EntregaPrestacaoHelper.confirmarTodosCampos(despesa);
		EntregaPrestacaoHelper.confirmarTodosCamposDePara(despesa.getFavorecido(), despesa, "");
		despesa.adicionarConfirmacao("parcelamentos");
		despesa.adicionarConfirmacao("dataParcelamento");
		despesa.adicionarConfirmacao("dataParcelamento1");
		despesa.adicionarConfirmacao("valorParcelamento");
		despesa.adicionarConfirmacao("dataPosse");
		despesa.adicionarConfirmacao("tipoFonteOrigem");
		despesa.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
		despesa.adicionarConfirmacao("numeroReciboEleitoral.prefixo");
		despesa.adicionarConfirmacao("fundoCaixaViceSuplente");
		despesa.adicionarConfirmacao("saldoFundoCaixa");
		despesa.adicionarConfirmacao("doacao.pessoaDiretorioPartidario");
		despesa.adicionarConfirmacao("data.anterior.convencao");

		DespesaValidaEspecificacao e1 = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
		e1.isValido(despesa);
		PrestadorComIDEntregaPrestacaoEspecificacao e2 = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance();
		e2.isValido(prestador);

		inserirRegistroErroPorEntidade(despesa, prestador);
	}

	/**
	 * ERRO_DESPESAS is the default. A doação-a-terceiros DRD gives ERRO_DESPESAS_DOACAO, and
	 * otherwise a movimentação DRD gives ERRO_DESPESAS_MOVIMENTACAO. The doação test comes first,
	 * so it wins if both hold. A null despesa records nothing, and a null DRD keeps the default.
	 */
	private void inserirRegistroErroPorEntidade(Despesa despesa, Prestador prestador) throws RepositorioException {
		if (despesa != null) {
			Erro erro = Erro.ERRO_DESPESAS;
			if (despesa.getDrd() != null) {
				if (despesa.getDrd().isDRDDespesaDoacaoTerceiros()) {
					erro = Erro.ERRO_DESPESAS_DOACAO;
				} else if (despesa.getDrd().isDRDMovimentacaoRecursos()) {
					erro = Erro.ERRO_DESPESAS_MOVIMENTACAO;
				}
			}
			servicoRegistroErro.inserirRegistroErroPorEntidade(despesa, prestador, erro);
		}
	}

	/**
	 * Picks the total query by DRD, in order. Movimentação de recursos uses its own query. A
	 * doação-a-terceiros DRD uses the estimated-donation query unless it is also doações
	 * financeiras a outros prestadores. Such a DRD falls through to the general query, like every
	 * other DRD.
	 */
	public TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		RecuperarTodosPO po = new RecuperarTodosPO();
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		if (drd.isDRDMovimentacaoRecursos()) {
			return repositorioLancamento.recuperarTotalParcialDespesaMovimentacaoRecursosPorDrd(po);
		}

		if (drd.isDRDDespesaDoacaoTerceiros() && !drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
			return repositorioLancamento.recuperarTotalParcialDespesaDoacaoTerceiroEstimadasPorDrd(po);
		}

		return repositorioLancamento.recuperarTotalParcialDespesaPorDrd(po);
	}

	/**
	 * Removes the despesa's dependents before the despesa row itself. After prepararParaExcluir
	 * runs its checks and removes the event links, the order is: destination accounts,
	 * parcelamentos, bens/serviços, document detail, and finally the expense. A null despesa is
	 * ignored. Each BemServico is marked "excluirBemServico" and pointed back at the despesa
	 * before it is handed to the bem/serviço service.
	 */
	public void excluirDespesa(Despesa despesa, Prestador prestador) throws RepositorioException {
		if (despesa != null) {
			despesa.adicionarConfirmacao("excluirBemServico");
			prepararParaExcluir(despesa);
			limparContasBancariasNaoUtilizadas(despesa);
			repositorioParcelamento.excluirPorDespesa(despesa);
			List<BemServico> bemServicos = despesa.getBemServicos();
			if (bemServicos != null) {
				for (BemServico bemServico : bemServicos) {
					bemServico.adicionarConfirmacao("excluirBemServico");
					bemServico.setLancamento(despesa);
				}
			}
			servicoBemServico.excluirBemServicos(bemServicos, prestador);
			repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoDespesa(despesa);
			repositorioLancamento.excluirDespesa(despesa);
		}
	}

	/**
	 * For each parcelamento, only the destination account is passed to tentarExcluirContaBancaria.
	 * A null parcelamento or a missing destination passes null. This runs while the parcelamento
	 * rows still exist, because excluirDespesa deletes them afterwards.
	 */
	private void limparContasBancariasNaoUtilizadas(Despesa despesa) {
		if (despesa.getParcelamentos() != null) {
			for (Parcelamento parcelamento : despesa.getParcelamentos()) {
				ContaBancaria contaBancariaDestino = null;
				ContaBancaria contaBancariaOrigem = null;
				if (parcelamento != null) {
					if (parcelamento.getContaBancariaDestino() != null) {
						contaBancariaDestino = parcelamento.getContaBancariaDestino();
					}
					if (parcelamento.getContaBancariaOrigem() != null) {
						contaBancariaOrigem = parcelamento.getContaBancariaOrigem();
					}
				}
				ServicoLancamentoHelper.tentarExcluirContaBancaria(getServicoContaBancaria(), contaBancariaDestino, null);
			}
		}
	}

	/**
	 * Acts only when the specification reports that the despesa has a favorecido and the
	 * favorecido is non-null. The favorecido's document, CEP and phone fields are marked confirmed
	 * and its confirmations are copied onto the despesa. A favorecido without an id is inserted
	 * unless the helper finds it already registered. A favorecido with an id that is not a
	 * Prestador is updated, unless one of the people matching it equals the prestador.
	 */
	private void verificarSeNecessidaInserirFornecedor(Despesa despesa, Prestador prestador, DespesaValidaEspecificacao despesaValidaEspecificacao)
			throws RepositorioException {
		foiInseridoFavorecido = Boolean.FALSE;
		boolean condicao = despesa != null && despesaValidaEspecificacao.hasFavorecido(despesa) && despesa.getFavorecido() != null;
		if (condicao) {
			Pessoa favorecido = despesa.getFavorecido();
			if (favorecido != null) {
				favorecido.adicionarConfirmacao("numeroCpf");
				favorecido.adicionarConfirmacao("numeroCnpj");
				favorecido.adicionarConfirmacao("numeroCnpjCandidato");
				favorecido.adicionarConfirmacao("endereco.cep");
				favorecido.adicionarConfirmacao("endereco.telefone");
				favorecido.adicionarConfirmacao("endereco.celular");
				favorecido.adicionarConfirmacao("endereco.fax");
				despesa.adicionarTodasConfirmacoes(favorecido);
				if (favorecido.getIdPessoa() == null) {
					if (!ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, despesa, prestador, false)) {
						servicoPessoa.inserirPessoaGeral(favorecido, prestador);
						foiInseridoFavorecido = Boolean.TRUE;
					}
				} else {
					if (!(favorecido instanceof Prestador)) {
						PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(servicoPessoa, prestador);
						pessoaJaCadastradaEspecificacao.isValido(favorecido);
						boolean isPrestadorConta = false;
						for (Pessoa pessoaRecuperada : pessoaJaCadastradaEspecificacao.getPessoas()) {
							if (prestador.equals(pessoaRecuperada)) {
								// The favorecido becomes the recovered record, but the despesa
								// keeps the person type the caller submitted. That recovered
								// person is the prestador, so no update is made to it.
								despesa.setTipoPessoaFavorecido(favorecido.getTipoPessoa());
								despesa.setFavorecido(pessoaRecuperada);
								isPrestadorConta = true;
								break;
							}
						}
						if (!isPrestadorConta) {
							servicoPessoa.alterarPessoaGeral(favorecido, prestador);
						}
					}
				}
			}
		}
	}

	/**
	 * Only the prestação id and the parcelamento's tipoFonteOrigem reach the repository. The
	 * despesa is required to be present but is not used in the query.
	 */
	public BigDecimal calcularTotalReceitasFinanceiras(Parcelamento parcelamento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Pagamento/transferência para validar o saldo das Receitas Financeiras");
		ErroUtils.verificarObjetoObrigatorio(parcelamento.getDespesa(),
				"A despesa do Pagamento/transferência para validar o saldo das Receitas Financeiras");
		LancamentoPO po = new LancamentoPO(prestador.getIdEntregaPrestacao().longValue(), parcelamento.getTipoFonteOrigem());
		return repositorioLancamento.calcularTotalReceitasFinanceiras(po);
	}

	/**
	 * The whole parcelamento is passed to the repository, which derives the fund balance from it.
	 */
	public BigDecimal calcularTotalFundoCaixa(Parcelamento parcelamento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Pagamento/transferência para validar o saldo do Fundo de Caixa");
		return repositorioLancamento.calcularTotalFundoCaixa(parcelamento);
	}

	/**
	 * The saldo is computed per prestação for the given despesa, so callers must supply a
	 * prestador whose idEntregaPrestacao is set.
	 */
	public BigDecimal calcularSaldoReceitasFinanceirasFundoPartidario(Despesa despesa, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesas do Pagamento/transferência para validar o saldo das Receitas Financeiras");
		return repositorioLancamento.calcularSaldoReceitasFinanceirasFundoPartidario(prestador.getIdEntregaPrestacao(), despesa);
	}

	/**
	 * True when the saldo is positive and, after deducting what is already committed, still covers
	 * this parcelamento. Example: saldo 1000, committed 300 and parcela 700 gives 700 against 700,
	 * so true; a parcela of 701 gives false. A null committed total counts as zero. A null or
	 * non-positive saldo returns false without checking the parcela value.
	 */
	public boolean hasSaldoReceitasFinanceirasFundoPartidario(Parcelamento parcelamento, BigDecimal valorTotalParcelamentos, Prestador prestador) throws RepositorioException {
		BigDecimal saldo = calcularSaldoReceitasFinanceirasFundoPartidario(parcelamento.getDespesa(), prestador);
		if (saldo != null && saldo.compareTo(BigDecimal.ZERO) > 0) {
			ErroUtils.verificarObjetoObrigatorio(parcelamento.getValorParcelamento(),
					"Valor do(a) pagamento/transferência para validar o saldo das Receitas Financeiras de Fundo Partidário");
			BigDecimal saldoDesconto = valorTotalParcelamentos == null ? BigDecimal.ZERO : valorTotalParcelamentos;
			return saldo.subtract(saldoDesconto).compareTo(parcelamento.getValorParcelamento()) > -1;
		}
		return Boolean.FALSE;
	}

	/**
	 * Same rule, but the whole despesa value is checked with no deduction. Example: saldo 500 and
	 * valor 500 gives true, and valor 500.01 gives false.
	 */
	public boolean hasSaldoReceitasFinanceirasFundoPartidario(Despesa despesa, Prestador prestador) throws RepositorioException {
		BigDecimal saldo = calcularSaldoReceitasFinanceirasFundoPartidario(despesa, prestador);
		if (saldo != null && saldo.compareTo(BigDecimal.ZERO) > 0) {
			ErroUtils.verificarObjetoObrigatorio(despesa.getValor(),
					"Valor do lançamento para validar o saldo das Receitas Financeiras de Fundo Partidário");
			return saldo.compareTo(despesa.getValor()) > -1;
		}
		return Boolean.FALSE;
	}

	public Despesa recuperarDespesaPorId(long id) throws RepositorioException {
		return repositorioLancamento.recuperarDespesaPorId(id);
	}

	/**
	 * When the DRD is not RPA, the entry equal to a TipoDocumento built with code "6" is removed,
	 * using List.remove and equals. A null DRD keeps the full list.
	 */
	public List<TipoDocumento> recuperarTipoDocumentos(DRD drd) throws RepositorioException {
		List<TipoDocumento> tipoDocumentos = repositorioDetalheTipoDocumento.recuperarTipoDocumentos();
		if (drd != null && !drd.isTipoDocumentoRPA()) {
			TipoDocumento tipoDocumento = new TipoDocumento("6");
			tipoDocumentos.remove(tipoDocumento);
		}
		return tipoDocumentos;
	}

	public List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException {
		return repositorioDetalheTipoDocumento.recuperarModeloDocumentos();
	}

	public List<TipoBem> recuperarTipoBens() throws RepositorioException {
		return repositorioLancamento.recuperarTipoBens();
	}

	public List<Despesa> recuperarDespesaTodos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioLancamento.recuperarDespesaTodos(prestador.getIdEntregaPrestacao());
	}

	/**
	 * A null po becomes a new one on page 1. A caller's po is modified in place to carry the DRD
	 * and prestação id. A movimentação DRD uses its own paginated query.
	 */
	public ListaPaginada<Despesa> recuperarDespesasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) throws RepositorioException {
		ObjetoObrigatorioEspecificacao.getInstance("DRD").isValido(drd);
		PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);
		if (po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		if (po.getDrd() != null && po.getDrd().isDRDMovimentacaoRecursos()) {
			return repositorioLancamento.recuperarDespesasMovimentacaoRecursosPorDrd(po);
		}
		return repositorioLancamento.recuperarDespesasPorDRD(po);
	}

	/**
	 * Each Despesa is wrapped through the MovimentacaoRecurso constructor. A null result from the
	 * query gives an empty list.
	 */
	public List<MovimentacaoRecurso> recuperarMovimentacaoRecursoTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
		List<Despesa> lista = recuperarDespesaTodosPorDRD(drd, prestador);
		List<MovimentacaoRecurso> listaMovimentacao = new ArrayList<>();
		if (lista != null) {
			for (Despesa despesa : lista) {
				listaMovimentacao.add(new MovimentacaoRecurso(despesa));
			}
		}
		return listaMovimentacao;
	}

	/**
	 * Unpaginated form of the DRD query, with the same DRD and prestador checks.
	 */
	public List<Despesa> recuperarDespesaTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
		ObjetoObrigatorioEspecificacao.getInstance("DRD").isValido(drd);
		PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);

		RecuperarTodosPO po = new RecuperarTodosPO();
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return repositorioLancamento.recuperarDespesaTodosPorDRD(po);
	}

	public boolean isReciboEleitoralDisponivel(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioLancamento.isReciboEleitoralDisponivelParaDespesa(despesa);
	}

	/**
	 * Checks for a receipt range that has the recibo's prefix and belongs to the despesa's own
	 * prestação id, not a prestador argument.
	 */
	public boolean isReciboEleitoralDaEntregaPrestacao(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioFaixaRecibo.hasFaixaReciboComPrefixo(despesa.getNumeroReciboEleitoral(), despesa.getIdEntregaPrestacao());
	}

	/**
	 * Checks only that the prefix belongs to the despesa's prestação.
	 */
	public boolean isPrefixoReciboEleitoralDaEntregaPrestacao(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioFaixaRecibo.hasPrefixo(despesa.getNumeroReciboEleitoral(), despesa.getIdEntregaPrestacao());
	}

	public List<BemServico> recuperarBensPermanentesDisponiveis(Prestador prestador, BemServico bemServico) throws RepositorioException {
		return this.servicoBemServico.recuperarBemServicoPermanentesDisponiveis(prestador, bemServico);
	}

	public List<BemServico> recuperarBemServicoOutrosBens(Prestador prestador, BemServico bemServico) throws RepositorioException {
		return this.servicoBemServico.recuperarBemServicoOutrosBens(prestador, bemServico);
	}

	/**
	 * Only the id of the given BemServico is used. The result is freshly loaded by the bem/serviço
	 * service.
	 */
	public BemServico recuperarBemServico(BemServico bemServico) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(bemServico, "Bem ou serviço");
		return this.servicoBemServico.recuperarPorId(bemServico.getIdBemServico());
	}

	/**
	 * Validates one parcelamento against a reduced copy of the despesa holding only its id, DRD,
	 * date, value, favorecido and parcelamentos, with no confirmations. The specification
	 * therefore sees none of the despesa's confirmed fields. The value is required unless the DRD
	 * is doações financeiras a outros prestadores.
	 */
	public void validarParcelamento(Prestador prestador, Parcelamento parcelamento, Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Prestador");
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Pagamento/transferência");
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para validar o pagamento/transferência");
		ErroUtils.verificarObjetoObrigatorio(despesa.getDrd(), "DRD da despesa para validar o(a) pagamento/transferência");
		ErroUtils.verificarObjetoObrigatorio(despesa.getData(), "Para validar o pagamento/transferência a data da despesa/doação");
		if (!despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores()) {
			ErroUtils.verificarObjetoObrigatorio(despesa.getValor(), "Para validar o pagamento/transferência o valor da despesa/doação");
		}

		Despesa novaDespesa = new Despesa();
		novaDespesa.setId(despesa.getId());
		novaDespesa.setDrd(despesa.getDrd());
		novaDespesa.setData(despesa.getData());
		novaDespesa.setValor(despesa.getValor());
		novaDespesa.setFavorecido(despesa.getFavorecido());
		novaDespesa.setParcelamentos(despesa.getParcelamentos());
		novaDespesa.getConfirmacoes().clear();
		// The parcelamento keeps this copy as its despesa after the method returns, even when
		// tratarErro throws.
		parcelamento.setDespesa(novaDespesa);

		DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao = DespesaParcelamentoEspecificacao.getInstance(prestador, this);
		despesaParcelamentoEspecificacao.validar(parcelamento);

		// Field names confirmed on the parcelamento are removed from the copy's confirmations.
		if (parcelamento.getConfirmacoes() != null) {
			for (String nomeCampo : parcelamento.getConfirmacoes().keySet()) {
				novaDespesa.removerConfirmacao(nomeCampo);
			}
		}

		despesa.setParcelamentos(novaDespesa.getParcelamentos());
		// Clears only the local variable; the parcelamento still references the copy.
		novaDespesa = null;
		// Runs last, after the parcelamentos list has been written back to the caller's despesa.
		ErroUtils.tratarErro(despesaParcelamentoEspecificacao);
	}

	public boolean hasContaBancariaEleitoral(Prestador prestador) throws RepositorioException {
		return this.servicoContaBancaria.hasContaBancariaEleitoral(prestador);
	}

	public ContaBancaria hasContaBancariaEleitoralRetornarPrimeira(Prestador prestador) throws RepositorioException {
		return this.servicoContaBancaria.hasContaBancariaEleitoralRetornarPrimeira(prestador);
	}

	/**
	 * True only when the prestador has an eleitoral account and its UE has more than twenty
	 * thousand inhabitants. Both the prestador and its UE must be present.
	 */
	public boolean isAberturaContaBancariaObrigatoria(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador");
		Ue ue = prestador.getUe();
		ErroUtils.verificarObjetoObrigatorio(ue, "UF/Município do prestador");
		return this.servicoContaBancaria.hasContaBancariaEleitoral(prestador) && ue.isMaiorQueVinteMilHabitantes();
	}

	/**
	 * The po is passed as given, with no DRD or prestador filled in.
	 */
	public ListaPaginada<Despesa> recuperarDespesasPorDRDParaComercializacao(RecuperarTodosPO po) throws RepositorioException {
		return repositorioLancamento.recuperarDespesasPorDRDParaComercializacao(po);
	}

	public Ue recuperarUe(Ue ue) {
		return servicoFaixaRecibo.recuperarUe(ue);
	}

	/**
	 * The summaries are fetched by prestação id once the prestador check passes.
	 */
	public List<ResumoMovimentacao> recuperarResumosMovimentacoes(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioLancamento.recuperarResumosMovimentacoes(prestador.getIdEntregaPrestacao());
	}

	/**
	 * Calls inside this class reach the account service through this getter.
	 */
	public ServicoContaBancaria getServicoContaBancaria() {
		return this.servicoContaBancaria;
	}

	public ServicoReceita getServicoReceita() {
		return servicoReceita;
	}

	/**
	 * Only the agency and account DV digits are overwritten on the stored account. Titulares are
	 * appended when absent by equals. If the stored account's titular list is null, none are
	 * added.
	 */
	private void sincronizarContaBancariaRecuperadaComAtual(ContaBancaria contaBancariaOrigemAtual, ContaBancaria contaBancariaRecuperada) {
		contaBancariaRecuperada.setNumeroAgenciaDV(contaBancariaOrigemAtual.getNumeroAgenciaDV());
		contaBancariaRecuperada.setNumeroContaDV(contaBancariaOrigemAtual.getNumeroContaDV());
		if (contaBancariaOrigemAtual.getTitulares() != null) {
			for (Pessoa titular : contaBancariaOrigemAtual.getTitulares()) {
				if (contaBancariaRecuperada.getTitulares() != null && !contaBancariaRecuperada.getTitulares().contains(titular)) {
					contaBancariaRecuperada.addTitular(titular);
				}
			}
		}
	}

	public ServicoBemServico getServicoBemServico() {
		return servicoBemServico;
	}
}
