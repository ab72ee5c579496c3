package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.ObjetoObrigatorioEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioParcelamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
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

/**
 * Serviço utilizado para a manipulação da entidade Despesa
 *
 */
@Service("servicoDespesa")
public final class ServicoDespesa {

	@Autowired
	private ServicoContaBancaria servicoContaBancaria;
	
	@Autowired
	private RepositorioLancamento repositorioLancamento;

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
	private ServicoDRD servicoDRD;

	@Autowired
	private ServicoFaixaRecibo servicoFaixaRecibo;

	@Autowired
	private ServicoRegistroErro servicoRegistroErro;

	private Boolean foiInseridoFavorecido;

	private Boolean foiInseridoContaBancaria;

	private ContaBancaria contaBancariaParaExclusao = null;

	/**
	 * @param repositorioLancamento<br>
	 *            the repositorioLancamento to set
	 */
	public void setRepositorioLancamento(
			final RepositorioLancamento repositorioLancamento) {
		this.repositorioLancamento = repositorioLancamento;
	}

	/**
	 * @param repositorioDRD<br>
	 *            the repositorioDRD to set
	 */
	public void setRepositorioDRD(final RepositorioDRD repositorioDRD) {
		this.repositorioDRD = repositorioDRD;
	}

	/**
	 * Recuperar todos os DRDs.
	 *
	 * @return {@code List<DRD>}
	 *
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarTodasDRD() throws RepositorioException {
		return repositorioDRD.recuperarTodas();
	}

	/**
	 * Recuperar todos os DRDs que são de Despesa.
	 *
	 * @return {@code List<DRD>}
	 *
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDDespesas() throws RepositorioException {
		return repositorioDRD.recuperarDRDDespesas();
	}

	/**
	 * Recuperar todos os DRDs que são de Receita.
	 *
	 * @return {@code List<DRD>}
	 *
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDReceitas() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitas();
	}
	
	/**
	 * Recuperar todos os DRDs que são de Receita não consolidadoras.
	 *
	 * @return {@code List<DRD>}
	 *
	 * @throws RepositorioException
	 */
	public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitasNaoConsolidadoras();
	}

	/**
	 * Inserir uma nova Despesa e o seu respectivo Parcelamento.
	 * 
	 * Caso erro seja gerado durante a inserção zera o id da despesa.
	 *
	 * @param despesa
	 * @param prestador
	 * @param tipo
	 * @throws RepositorioException
	 */
	public synchronized void inserirDespesa(final Despesa despesa, final Prestador prestador, final TipoDRDEstimavelEnum tipo) throws RepositorioException {

		foiInseridoFavorecido = Boolean.FALSE;
		try {
			DespesaValidaEspecificacao despesaValidaEspecificacao = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
			
			// verificar se fornecedor ja esta cadastrado, caso contrario, inseri
			verificarSeNecessidaInserirFornecedor(despesa,
					prestador, despesaValidaEspecificacao);

			PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);
			
			ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
			despesa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
			despesaValidaEspecificacao.isValido(despesa);
			ErroUtils.tratarErro(despesaValidaEspecificacao);

			repositorioLancamento.inserirDespesa(despesa);

			prepararParaInserirParcelamento(despesa, prestador);

		} catch (final RuntimeException e) {
			if (despesa != null) {
				if (foiInseridoFavorecido && despesa.getFavorecido() != null) {
					despesa.getFavorecido().setIdPessoa(null);
				}
				despesa.setId(null);
			}
			throw e;
		}
	}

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
	 * Preparar para inserir ou alterar um parcelamento.
	 * @param despesa
	 * @param prestador
	 * @throws RepositorioException 
	 */
	private void prepararParaInserirParcelamento(final Despesa despesa, Prestador prestador) throws RepositorioException {
		contaBancariaParaExclusao = null;
		if (despesa != null) {
			//Exclui todos os parcelamentos da despesa
			repositorioParcelamento.excluirPorDespesa(despesa);
			if (despesa.getParcelamentos()!= null) {
				//Insere todos os parcelamentos da despesa
				for (Parcelamento parcelamento : despesa.getParcelamentos()) {
					parcelamento.adicionarTodasConfirmacoes(despesa);
					
					//Insere conta bancária origem para o parcelamento
					verificarNecessidadeInserirContaBancariaOrigem(parcelamento, prestador);					
					repositorioParcelamento.inserir(parcelamento);
					
					//Após inserir o parcelamento na base de dados, verifica se é necessário excluir alguma conta bancária
					excluirContaBancariaEmDesuso();
					
					if (foiInseridoContaBancaria && parcelamento.getContaBancariaOrigem() != null &&
							parcelamento.getContaBancariaOrigem().getIdContaBancaria() != null) {
						parcelamento.getContaBancariaOrigem().setIdContaBancaria(null);
					}
				}
			}
		}
	}

	/**
	 * Verifica se é necessário inserir, alterar ou excluir uma conta bancária origem.
	 * 
	 * Necessário inserir a conta-bancária origem caso ela não exista no banco de dados.
	 * Necessário alterar a conta-bancária origem, seu agencia e conta DV são os dados alteráveis.
	 * 
	 * No caso em que a conta-bancária existe no banco de dados e foi alterada o agência e conta-DV é necessário manter a conta-bancária anterior até a despesa ser realmente salva no banco de dados.
	 * 
	 * @param parcelamento
	 * @param prestador
	 * @throws RepositorioException
	 */
	public synchronized void verificarNecessidadeInserirContaBancariaOrigem(final Parcelamento parcelamento, Prestador prestador) throws RepositorioException {
		foiInseridoContaBancaria = Boolean.FALSE;
		if (parcelamento.getEspecieRecurso() != null && "0".equals(parcelamento.getEspecieRecurso().getCodigo())) {
			ContaBancaria contaBancariaOrigemAtual = parcelamento.getContaBancariaOrigem();
			if (contaBancariaOrigemAtual != null) {
				contaBancariaOrigemAtual.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
				ContaBancaria contaBancariaRecuperada = this.getServicoContaBancaria().recuperarPorContaBancaria(contaBancariaOrigemAtual);
				if (contaBancariaRecuperada != null) {
					if (!contaBancariaOrigemAtual.equals(contaBancariaRecuperada)) {
						contaBancariaParaExclusao = new ContaBancaria();
						contaBancariaParaExclusao.setIdContaBancaria(contaBancariaOrigemAtual.getIdContaBancaria());
					}
					contaBancariaRecuperada.setNumeroAgenciaDV(contaBancariaOrigemAtual.getNumeroAgenciaDV());
					contaBancariaRecuperada.setNumeroContaDV(contaBancariaOrigemAtual.getNumeroContaDV());
					parcelamento.setContaBancariaOrigem(contaBancariaRecuperada);
					contaBancariaOrigemAtual = contaBancariaRecuperada;
				} else {
					contaBancariaOrigemAtual.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);	
				}
				if (contaBancariaOrigemAtual.getIdContaBancaria() == null) {
					this.getServicoContaBancaria().inserir(contaBancariaOrigemAtual, prestador);
					foiInseridoContaBancaria = Boolean.TRUE;
				} else {
					if (contaBancariaRecuperada == null) {
						contaBancariaParaExclusao = new ContaBancaria();
						contaBancariaParaExclusao.setIdContaBancaria(parcelamento.getContaBancariaOrigem().getIdContaBancaria());
						parcelamento.getContaBancariaOrigem().adicionarTodasConfirmacoes(parcelamento);
						this.getServicoContaBancaria().inserir(parcelamento.getContaBancariaOrigem(), prestador);
					} else {
						contaBancariaOrigemAtual.adicionarTodasConfirmacoes(parcelamento);
						this.getServicoContaBancaria().alterar(contaBancariaOrigemAtual, prestador);
					}					
				}
			}
		}
	}

	/**
	 * Caso seja necessário excluir uma conta bancária, será contemplado nesse método.
	 */
	private void excluirContaBancariaEmDesuso() {
		if (contaBancariaParaExclusao != null) {
			try {
				this.getServicoContaBancaria().excluir(contaBancariaParaExclusao);
			} catch (Exception e) {
				;
			}
		}
	}
	
	/**
	 * Preparar para alterar uma Despesa.
	 * 
	 * @param despesa
	 * @param prestador
	 * @param tipo 
	 * @throws RepositorioException
	 */
	private void prepararParaAlterar(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		validarDespesaComID(despesa);
		
		DespesaValidaEspecificacao despesaValidaEspecificacao = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
		this.foiInseridoFavorecido = Boolean.FALSE;
		verificarSeNecessidaInserirFornecedor(despesa, prestador, despesaValidaEspecificacao);

		despesaValidaEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(despesaValidaEspecificacao);
		
		// DRD que não é de bens permanentes com o DRD estimado confirmado: remove o evento da despesa
		if (!despesa.getDrd().isDRDBensPermanentes() && despesa.isCampoConfirmado("drdEstimado")) {
			despesa.setEvento(null);
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
	}

	/**
	 * Preparar para excluir uma despesa.
	 * 
	 * @param despesa
	 * @throws RepositorioException
	 */
	private void prepararParaExcluir(Despesa despesa) throws RepositorioException {
		validarDespesaComID(despesa);
		ExcluirDespesaEspecificacao excluirDespesaEspecificacao = ExcluirDespesaEspecificacao.getInstance(repositorioEvento);
		excluirDespesaEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(excluirDespesaEspecificacao);

		if (despesa.getDrd().isDRDBensPermanentes() && despesa.isCampoConfirmado("drdEstimado")) {
			despesa.setEvento(null);
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
			repositorioLancamento.excluirDespesaBemImobilizadoPorDespesa(despesa);
			repositorioLancamento.excluirReceitaBemImobilizadoPorDespesa(despesa);
		}

		if (despesa.isCampoConfirmado("despesaEmEvento")) {
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
	}

	/**
	 * Validar uma Despesa com ID.
	 * 
	 * @param despesa
	 */
	private void validarDespesaComID(Despesa despesa) {
		LancamentoComIDEspecificacao lancamentoComIDEspecificacao = LancamentoComIDEspecificacao.getInstance("Despesa");
		lancamentoComIDEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(lancamentoComIDEspecificacao);
	}

	/**
	 * Alterar uma Despesa e o seu respectivo Parcelamento.
	 *
	 * @param despesa
	 * @param prestador
	 * @param tipo
	 * @throws RepositorioException
	 */
	public synchronized void alterarDepesa(final Despesa despesa, final Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {

		this.foiInseridoFavorecido = Boolean.FALSE;
		try {
			prepararParaAlterar(despesa, prestador, tipo);
			
			repositorioLancamento.alterarDespesa(despesa);

			prepararParaInserirParcelamento(despesa, prestador);
		} catch (final RuntimeException e) {
			if (this.foiInseridoFavorecido && despesa != null && despesa.getFavorecido() != null) {
	            despesa.getFavorecido().setIdPessoa(null);
	        }
			throw e;
		}
	}

	/**
	 * Conferir uma Despesa.
	 *
	 * @param despesa
	 * @param prestador
	 * @param tipo
	 * @throws RepositorioException
	 */
	public void conferir(final Despesa despesa, final Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		// Deve possuir id
		validarDespesaComID(despesa);

		// Confirmar tudo automaticamente
		EntregaPrestacaoHelper.confirmarTodosCampos(despesa);
		EntregaPrestacaoHelper.confirmarTodosCamposDePara(despesa.getFavorecido(), despesa, "");
		despesa.adicionarConfirmacao("parcelamentos");
		despesa.adicionarConfirmacao("dataParcelamento");
		despesa.adicionarConfirmacao("dataParcelamento1");
		despesa.adicionarConfirmacao("valorParcelamento");
		despesa.adicionarConfirmacao("dataPosse");
		despesa.adicionarConfirmacao("tipoFonteOrigem");
		despesa.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");

		DespesaValidaEspecificacao e1 = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
		e1.isValido(despesa);

		PrestadorComIDEntregaPrestacaoEspecificacao e2 = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance();
		e2.isValido(prestador);

		inserirRegistroErroPorEntidade(despesa, prestador);
	}

	/**
	 * Inserir um registro de erro por entidade.
	 * 
	 * @param despesa
	 * @param prestador
	 * @throws RepositorioException
	 */
	private void inserirRegistroErroPorEntidade(Despesa despesa, Prestador prestador) throws RepositorioException {
		if (despesa != null) {
			Erro erro = Erro.ERRO_DESPESAS;
			if (despesa.getDrd() != null && despesa.getDrd().isDRDDespesaDoacaoTerceiros()) {
				erro = Erro.ERRO_DESPESAS_DOACAO;
			}
			servicoRegistroErro.inserirRegistroErroPorEntidade(despesa, prestador, erro);
		}
	}

	public TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		RecuperarTodosPO po = new RecuperarTodosPO();
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		if (drd.isDRDMovimentacaoRecursos()) {
			return repositorioLancamento.recuperarTotalParcialDespesaMovimentacaoRecursosPorDrd(po);	
		} else {
			return repositorioLancamento.recuperarTotalParcialDespesaPorDrd(po);
		}
	}

	/**
	 * Excluir uma despesa
	 * 
	 * @param despesa
	 * @param prestador
	 * @throws RepositorioException
	 */
	public void excluirDespesa(final Despesa despesa, final Prestador prestador) throws RepositorioException {
		prepararParaExcluir(despesa);

		// Exclui os parcelamentos e tenta excluir as contas bancárias normais associadas a eles
		repositorioParcelamento.excluirPorDespesa(despesa);
		if (despesa != null && despesa.getParcelamentos() != null) {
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
				try {
					if (contaBancariaDestino != null && TipoContaBancariaEnum.NORMAL.equals(contaBancariaDestino.getTipoContaBancaria())) {
						this.getServicoContaBancaria().excluir(contaBancariaDestino);
					}
				} catch (Exception e) {
					;
				}
				try {
					if (contaBancariaOrigem != null && TipoContaBancariaEnum.NORMAL.equals(contaBancariaOrigem.getTipoContaBancaria())) {
						this.getServicoContaBancaria().excluir(contaBancariaOrigem);
					}
				} catch (Exception e) {
					;
				}
			}
		}

		repositorioLancamento.excluirDespesaBemImobilizadoPorDespesa(despesa);
		repositorioLancamento.excluirDespesa(despesa);
	}


	/**
	 * Verificar se há necessidade de inserir o fornecedor.
	 *
	 * @param despesa
	 * @param prestador
	 * @param despesaValidaEspecificacao
	 * @throws RepositorioException
	 */
	private void verificarSeNecessidaInserirFornecedor(Despesa despesa,
			Prestador prestador,
			DespesaValidaEspecificacao despesaValidaEspecificacao) throws RepositorioException {
		foiInseridoFavorecido = Boolean.FALSE;
		if (despesa != null && despesaValidaEspecificacao.hasFavorecido(despesa) && despesa.getFavorecido() != null) {
			Pessoa favorecido = despesa.getFavorecido();
			favorecido.adicionarConfirmacao("numeroCpf");
			favorecido.adicionarConfirmacao("numeroCnpj");

			if (favorecido.getIdPessoa() == null) {
				//Ainda não está cadastrado
				if (!servicoReceita.verificarPessoaJaCadastrada(despesa, prestador)) {
					//Inserir se não existir na lista de pessoas do PrestadorConta
					servicoPessoa.inserirPessoaGeral(favorecido, prestador);
					this.foiInseridoFavorecido = Boolean.TRUE;
				}
			} else {
				//Já está cadastrado. Deve atualizar o id para repositório
				if (!(favorecido instanceof Prestador)) {
					PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao.getInstance(servicoPessoa, prestador);
					pessoaJaCadastradaEspecificacao.isValido(favorecido);

					boolean isPrestadorConta = false;
					for (Pessoa pessoaRecuperada : pessoaJaCadastradaEspecificacao.getPessoas()) {
						if (prestador.equals(pessoaRecuperada) || pessoaRecuperada.equals(prestador.getQualificacao().getVice()) ) {
							despesa.setTipoPessoaFavorecido(favorecido.getTipoPessoa());
							despesa.setFavorecido(pessoaRecuperada);
							isPrestadorConta = true;
							break;
						}
					}
					if (!isPrestadorConta) {
						//Atualiza os dados
						servicoPessoa.alterarPessoaGeral(favorecido, prestador);
					}//Else return sem alterar nada
				}
			}
		}
	}

	/**
	 * Calcula o valor total de receitas financeiras da entrega de prestação de contas.
	 *
	 * @param parcelamento - Parcelamento
	 * @param prestador - Prestador
	 * @return BigDecimal - total de receitas financeiras
	 * @throws RepositorioException
	 */
	public BigDecimal calcularTotalReceitasFinanceiras(Parcelamento parcelamento, Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Parcelamento para validar o saldo das Receitas Financeiras");

		LancamentoPO po = new LancamentoPO(prestador.getIdEntregaPrestacao(),
				parcelamento.getTipoFonteOrigem());

		return repositorioLancamento.calcularTotalReceitasFinanceiras(po);
	}

	/**
	 * Calcula o saldo de receitas financeiras para a entrega de prestação de contas,
	 * descontando os gastos de uma conta específica.
	 *
	 * @param parcelamento
	 * @param prestador
	 * @return BigDecimal - total de receitas financeiras com fundo partidário.
	 * @throws RepositorioException
	 */
	public BigDecimal calcularSaldoReceitasFinanceirasFundoPartidario(
			Parcelamento parcelamento, Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Parcelamento para validar o saldo das Receitas Financeiras");

		return repositorioLancamento.calcularSaldoReceitasFinanceirasFundoPartidario(prestador.getIdEntregaPrestacao(),
				parcelamento);
	}

	/**
	 * Verifica se o Parcelamento possui saldo de receitas financeiras
	 * com Fundo partidário para descontar do seu valor.
	 * Utilizado no parcelamento da Despesa.
	 *
	 * @param parcelamento
	 * @param valorTotalParcelamentos
	 * @param prestador
	 * @return {@code boolean} se possui saldo.
	 * @throws RepositorioException
	 */
	public boolean hasSaldoReceitasFinanceirasFundoPartidario(
			Parcelamento parcelamento, BigDecimal valorTotalParcelamentos, Prestador prestador)
			throws RepositorioException {
		BigDecimal saldo = calcularSaldoReceitasFinanceirasFundoPartidario(parcelamento, prestador);

		if (saldo != null && saldo.compareTo(BigDecimal.ZERO) > 0) {
			ErroUtils.verificarObjetoObrigatorio(parcelamento.getValorParcelamento(), "Valor do parcelamento para validar o saldo das Receitas Financeiras");

			BigDecimal saldoDesconto = valorTotalParcelamentos == null ? BigDecimal.ZERO : valorTotalParcelamentos;
			// saldo - desconto >= valor do parcelamento
			return saldo.subtract(saldoDesconto).compareTo(parcelamento.getValorParcelamento()) > -1;
		}
		return Boolean.FALSE;
	}

	/**
	 * Recuperar domínio Despesa pelo ID.
	 * 
	 * @param id
	 * @return {@code Despesa}
	 * @throws RepositorioException
	 */
	public Despesa recuperarDespesaPorId(long id) throws RepositorioException {
		return repositorioLancamento.recuperarDespesaPorId(id);
	}
	
	/**
	 * Recuperar tipos de documentos.
	 * 
	 * @return {@code List<TipoDocumento>}
	 * @throws RepositorioException
	 */
	public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
		return repositorioLancamento.recuperarTipoDocumentos();
	}
	
	/**
	 * Recuperar lista domínios de despesa da EP.
	 * 
	 * @param prestador
	 * @return {@code List<Despesa>}
	 * @throws RepositorioException
	 */
	public List<Despesa> recuperarDespesaTodos(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		return repositorioLancamento.recuperarDespesaTodos(prestador.getIdEntregaPrestacao());
	}

	/**
	 * Recuperar despesas da DRD paginado.
	 * 
	 * @param drd
	 * @param prestador
	 * @param po
	 * @return {@code List<Despesa>} paginado
	 * @throws RepositorioException
	 */
	public ListaPaginada<Despesa> recuperarDespesasPorDRD(final DRD drd, final Prestador prestador, RecuperarTodosPO po) throws RepositorioException {
		ObjetoObrigatorioEspecificacao.getInstance("DRD").isValido(drd);
		PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);

		if (po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		if (po != null && po.getDrd() != null && po.getDrd().isDRDMovimentacaoRecursos()) {
			return repositorioLancamento.recuperarDespesasMovimentacaoRecursosPorDrd(po);
		} else {
			return repositorioLancamento.recuperarDespesasPorDRD(po);
		}
	}
	
	/**
	 * Recuperar todas as movimentações de recursos pela DRD.
	 * 
	 * @param drd
	 * @param prestador
	 * @return {@code List<MovimentacaoRecurso>}
	 * @throws RepositorioException
	 */
	public List<MovimentacaoRecurso> recuperarMovimentacaoRecursoTodosPorDRD(final DRD drd, 
			final Prestador prestador) throws RepositorioException {
		
		List<Despesa> lista = this.recuperarDespesaTodosPorDRD(drd, prestador);
		
		List<MovimentacaoRecurso> listaMovimentacao = new ArrayList<MovimentacaoRecurso>();
		
		if (lista != null) {
			for (Despesa despesa : lista) {
				listaMovimentacao.add(new MovimentacaoRecurso(despesa));
			}
		}
		
		return listaMovimentacao;
		
	}

	/**
	 * Recuperar todas as despesas pela DRD.
	 * 
	 * @param drd
	 * @param prestador
	 * @return {@code List<Despesa>}
	 * @throws RepositorioException
	 */
	public List<Despesa> recuperarDespesaTodosPorDRD(final DRD drd, final Prestador prestador) throws RepositorioException {
		ObjetoObrigatorioEspecificacao.getInstance("DRD").isValido(drd);
		PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);

		RecuperarTodosPO po = new RecuperarTodosPO();
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return repositorioLancamento.recuperarDespesaTodosPorDRD(po);
	}

	/**
	 * Verifica se o número do recibo eleitoral está disponível para a despesa
	 * na mesma entrega de prestação de contas.
	 * (idEntregaPrestacao).
	 * 
	 * @param despesa
	 * @return {@code boolean}
	 * @throws RepositorioException
	 */
	public boolean isReciboEleitoralDisponivel(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioLancamento.isReciboEleitoralDisponivelParaDespesa(despesa);
	}

	/**
	 * Verifica se o número do recibo eleitoral pertence à faixa de recibos autorizados para a EP.
	 *
	 * @param despesa
	 * @return {@code boolean}
	 * @throws RepositorioException
	 */
	public boolean isReciboEleitoralDaEntregaPrestacao(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioFaixaRecibo.hasFaixaReciboComPrefixo(despesa.getNumeroReciboEleitoral(), despesa.getIdEntregaPrestacao());
	}

	/**
	 * Verifica se o prefixo do número do recibo eleitoral pertence à faixa de recibos autorizados para a EP.
	 *
	 * @param despesa
	 * @return {@code boolean}
	 * @throws RepositorioException
	 */
	public boolean isPrefixoReciboEleitoralDaEntregaPrestacao(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioFaixaRecibo.hasPrefixo(despesa.getNumeroReciboEleitoral(), despesa.getIdEntregaPrestacao());
	}

	/**
	 * Recuperar bens permanentes disponíveis na EP, incluindo o bem imobilizado da despesa informada.
	 * 
	 * @param prestador
	 * @param despesa
	 * @return {@code List<Lancamento>}
	 * @throws RepositorioException
	 */
	public List<Lancamento> recuperarBensPermanentesDisponiveis(Prestador prestador, Despesa despesa) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		List<Lancamento> bensPermanentesDisponiveis = repositorioLancamento.recuperarBensPermanentesDisponiveis(prestador.getIdEntregaPrestacao());
		if (bensPermanentesDisponiveis == null) {
			bensPermanentesDisponiveis = new ArrayList<>();
		}
		if (despesa != null && despesa.getLancamentoBemImobilizado() != null) {
			bensPermanentesDisponiveis.add(despesa.getLancamentoBemImobilizado());
		}
		return bensPermanentesDisponiveis;
	}

	/**
	 * Validar o parcelamento sem salvar ou conferir a despesa.
	 * 
	 * @param prestador
	 * @param parcelamento
	 * @param despesa
	 */
	public void validarParcelamento(Prestador prestador, Parcelamento parcelamento, Despesa despesa) {
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Prestador");
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Parcelamento");
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para validar o parcelamento");
		ErroUtils.verificarObjetoObrigatorio(despesa.getDrd(), "DRD da despesa para validar o parcelamento");
		ErroUtils.verificarObjetoObrigatorio(despesa.getData(), "Para validar o parcelamento a data da despesa/doação");
		ErroUtils.verificarObjetoObrigatorio(despesa.getValor(), "Para validar o parcelamento o valor da despesa/doação");

		//Limpando os dados: não devemos confiar somente que o parcelamento preencha o campo "Despesa".
		Despesa novaDespesa = new Despesa();
		novaDespesa.setId(despesa.getId());
		novaDespesa.setDrd(despesa.getDrd());
		novaDespesa.setData(despesa.getData());
		novaDespesa.setValor(despesa.getValor());
		novaDespesa.setParcelamentos(despesa.getParcelamentos());

		novaDespesa.getConfirmacoes().clear();
		parcelamento.setDespesa(novaDespesa);

		DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao = DespesaParcelamentoEspecificacao.getInstance(prestador, this);
		despesaParcelamentoEspecificacao.validar(parcelamento);

		if (parcelamento.getConfirmacoes() != null) {
			for (String nomeCampo : parcelamento.getConfirmacoes().keySet()) {
				novaDespesa.removerConfirmacao(nomeCampo);
			}
		}
		despesa.setParcelamentos(novaDespesa.getParcelamentos());
		novaDespesa = null;

		ErroUtils.tratarErro(despesaParcelamentoEspecificacao);
	}

	/**
	 * Verifica se o prestador possui a conta bancária eleitoral.
	 * @param prestador
	 * @return true - caso exista. Caso contrário, false.
	 * 
	 */
	public boolean hasContaBancariaEleitoral(Prestador prestador) throws RepositorioException {
		return servicoDRD.hasContaBancariaEleitoral(prestador);
	}
	
	/**
	 * Verifica se o prestador possui a conta bancária eleitoral. Nesse caso,
	 * caso possua, retornará a primeira recuperada.
	 * 
	 * @param prestador
	 * @return null - caso não exista. Caso contrário, conta bancária.
	 */
	public ContaBancaria hasContaBancariaEleitoralRetornarPrimeira(Prestador prestador) throws RepositorioException {
		return servicoDRD.hasContaBancariaEleitoralRetornarPrimeira(prestador);
	}

	/**
	 * Verifica se é obrigatório a abertura da conta bancária.
	 * Essa obrigatoriedade depende da conta bancária eleitoral e da Ue do PrestadorConta.
	 * 
	 * @param prestador
	 * @return true se é obrigatório. Caso contrário, false.
	 * @throws RepositorioException
	 */
	public boolean isAberturaContaBancariaObrigatoria(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(prestador, "Prestador");
		Ue ue = prestador.getUe();
		ErroUtils.verificarObjetoObrigatorio(ue, "UF/Município do prestador");
		return servicoDRD.hasContaBancariaEleitoral(prestador) && ue.isMaiorQueVinteMilHabitantes();
	}

	/**
	 * Recuperar Despesas por DRD sem os parcelamentos.
	 * 
	 * Usado pelo método que realiza a comercialização
	 * 
	 * @param po
	 * @return {@code List<Despesa>}
	 * @throws RepositorioException
	 */
	public ListaPaginada<Despesa> recuperarDespesasPorDRDParaComercializacao(RecuperarTodosPO po) throws RepositorioException {
		return repositorioLancamento.recuperarDespesasPorDRDParaComercializacao(po);
	}
	
	/**
	 * Recupera os dados da Ue.
	 * 
	 * @param ue
	 * @return {@code Ue}
	 */
	public Ue recuperarUe(Ue ue) {
		return servicoFaixaRecibo.recuperarUe(ue);
	}
	
	/**
	 * Recuperar resumos do resumo de movimentação das contas bancárias.
	 * 
	 * @param prestador
	 * @return {@code List<ResumoMovimentacao>}
	 * @throws RepositorioException
	 */
	public List<ResumoMovimentacao> recuperarResumosMovimentacoes(final Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		return repositorioLancamento.recuperarResumosMovimentacoes(prestador.getIdEntregaPrestacao());
	}

	public ServicoContaBancaria getServicoContaBancaria() {
		return servicoContaBancaria;
	}

}
