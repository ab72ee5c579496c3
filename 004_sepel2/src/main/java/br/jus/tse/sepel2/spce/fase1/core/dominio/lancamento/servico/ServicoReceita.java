/*
 * Spring service that inserts, updates, deletes, checks and queries revenue entries (Receita) for
 * a provider's accountability delivery. Inserts and updates are routed by the revenue's DRD into
 * three flows: RONI, financial-investment yields, and the default donation flow. Each flow stamps
 * the provider's delivery id on the revenue, runs a specification object, lets
 * ErroUtils.tratarErro raise what it found, then persists through repositorioLancamento. The
 * donation flow also keeps the revenue's goods and services and its document detail in step
 * through servicoBemServico and repositorioDetalheTipoDocumento, and on a runtime failure resets
 * ids assigned during the attempt before rethrowing. Deletion and conferir finish by writing an
 * error-registry entry through servicoRegistroErro.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNaoInformado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDetalheTipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioFonteAvaliacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.ExcluirReceitaDoacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.RONIEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.ReceitaDoacaoValidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.RendimentoAplicacaoFinanceiraEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "servicoReceita". The dependencies below are field-injected, and
 * setters exist for three of them.
 */
@Service("servicoReceita")
public final class ServicoReceita {

	/**
	 * Handles the goods and services lines (BemServico) of a revenue: syncing, deleting,
	 * validating and clearing their ids after a failure.
	 */
	@Autowired
	private ServicoBemServico servicoBemServico;
	@Autowired
	private RepositorioLancamento repositorioLancamento;
	@Autowired
	private RepositorioFonteAvaliacao repositorioFonteAvaliacao;
	@Autowired
	private RepositorioDetalheTipoDocumento repositorioDetalheTipoDocumento;
	@Autowired
	private ServicoPessoa servicoPessoa;
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;
	@Autowired
	private RepositorioFaixaRecibo repositorioFaixaRecibo;
	/**
	 * Writes the error-registry entry recorded at the end of excluirReceita and conferir.
	 */
	@Autowired
	private ServicoRegistroErro servicoRegistroErro;
	
	public ServicoPessoa getServicoPessoa() {
		return servicoPessoa;
	}

	public void setServicoPessoa(ServicoPessoa servicoPessoa) {
		this.servicoPessoa = servicoPessoa;
	}

	public void setRepositorioLancamento(
			final RepositorioLancamento repositorioLancamento) {
		this.repositorioLancamento = repositorioLancamento;
	}

	/**
	 * Runs the "Doação" id specification and lets ErroUtils.tratarErro raise its findings; it is a
	 * precondition for the donation update and for every deletion.
	 */
	private void validarReceitaComID(final Receita receita) {
		LancamentoComIDEspecificacao lancamentoComIDEspecificacao = LancamentoComIDEspecificacao.getInstance("Doação");
		lancamentoComIDEspecificacao.isValido(receita);
		ErroUtils.tratarErro(lancamentoComIDEspecificacao);
	}

	/**
	 * Donation insert. Validation and the delivery id come first, then the insert, then the goods
	 * sync, which needs the persisted revenue. Any RuntimeException goes to
	 * limparIdsDoadorEDoadorOriginario with false, which resets ids set during this attempt and
	 * rethrows the same exception, so the caller still sees the failure.
	 */
	private void inserirDoacao(Receita receita, Prestador prestador)
			throws RepositorioException {
		try {
			prepararAntesInserirAlterar(prestador, receita);
			repositorioLancamento.inserirReceita(receita);
			verificarNecessidadeInserirBemServicos(receita, prestador);
		} catch (RuntimeException e) {
			limparIdsDoadorEDoadorOriginario(receita, e, false);
		}
	}

	/**
	 * Donation update; unlike the insert it first requires the id specification, and it passes
	 * true to the cleanup so goods ids are reset in update mode.
	 */
	private void alterarDoacao(Receita receita, Prestador prestador)
			throws RepositorioException {
		try {
			prepararParaAlterar(receita, prestador);
			repositorioLancamento.alterarReceita(receita);
			verificarNecessidadeInserirBemServicos(receita, prestador);
		} catch (RuntimeException e) {
			limparIdsDoadorEDoadorOriginario(receita, e, true);
		}
	}
	
	private void prepararParaAlterar(Receita receita, Prestador prestador) 
			throws RepositorioException {
		
		validarReceitaComID(receita);
		prepararAntesInserirAlterar(prestador, receita);
	}
	
	/**
	 * For estimated-species revenues, every good first receives the revenue's confirmations, then
	 * the goods and the document detail are deleted. For alienation revenues the alienation link
	 * is removed too. Both branches run when an alienation revenue is also estimated.
	 */
	private void verificarNecessidadeExcluirBemImobilizado(Receita receita, Prestador prestador)
			throws RepositorioException {
		DetalheEspecieRecursoStrategy detalheEspecieRecurso = receita.getDetalheEspecieRecurso();
		if (detalheEspecieRecurso instanceof DetalheEspecieRecursoEstimado) {
			if (receita.getBemServicos()!=null) {
				for (BemServico bem : receita.getBemServicos()) {
					// Each good takes over all confirmations of the revenue, including
					// "excluirBemServico" added by excluirReceita just before this call.
					bem.adicionarTodasConfirmacoes(receita);
				}
			}
			servicoBemServico.excluirBemServicos(receita.getBemServicos(), prestador);
			repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoReceita(receita);
		}
		
		if (receita instanceof ReceitaAlienacaoBemPermanente) {
			servicoBemServico.excluirReceitaAlienacao(receita);
		}
	}
	
	/**
	 * Deletion check. RONI and yield revenues only need the id specification; every other DRD must
	 * also pass ExcluirReceitaDoacaoEspecificacao, whose findings are raised by tratarErro.
	 */
	private void prepararParaExcluir(Receita receita) 
			throws RepositorioException {
		
		validarReceitaComID(receita);
		
		// RONI (10030300) e rendimentos de aplicação financeira (10030200) não passam pela validação de doação
		if (!"10030300".equals(receita.getDrd().getCodigo()) && !"10030200".equals(receita.getDrd().getCodigo())) {
			ExcluirReceitaDoacaoEspecificacao excluirReceitaDoacaoEspecificacao = ExcluirReceitaDoacaoEspecificacao.getInstance();
			excluirReceitaDoacaoEspecificacao.isValido(receita);
			ErroUtils.tratarErro(excluirReceitaDoacaoEspecificacao);
		}
	}

	/**
	 * Order matters here. Validation runs first. The "excluirBemServico" confirmation is added
	 * before the goods are handled, so the estimated branch copies it onto each good. The revenue
	 * row is deleted next. After that comes the bank-account helper, and the error-registry entry
	 * is written last.
	 */
	public void excluirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		prepararParaExcluir(receita);
		if (receita != null) {
			ContaBancaria contaBancariaDestino = null;
			ContaBancaria contaBancariaOrigem = null;
			if (receita.getContaBancariaDestino() != null) {
				contaBancariaDestino = receita.getContaBancariaDestino();
			}
			if (receita.getContaBancariaOrigem() != null) {
				contaBancariaOrigem = receita.getContaBancariaOrigem();
			}
			receita.adicionarConfirmacao("excluirBemServico");
			verificarNecessidadeExcluirBemImobilizado(receita, prestador);
			repositorioLancamento.excluirReceita(receita);
			// Only the origin account is passed to the helper, with null in the position before
			// it.
			ServicoLancamentoHelper.tentarExcluirContaBancaria(getServicoContaBancaria(), null,
					contaBancariaOrigem);
			// The registry category defaults to donations and becomes the yield category when the
			// DRD reports financial-investment yields.
			Erro erro = Erro.ERRO_DOACOES;
			if (receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
				erro = Erro.ERRO_RENDIMENTO_APLICACAO;
			}
			servicoRegistroErro.inserirRegistroErroPorEntidade(receita, prestador, erro);	
		}
	}

	/**
	 * RONI insert. The species is forced to "not informed" before validation, so the specification
	 * never sees a user-chosen species. The RONI entry type is set only after validation passes,
	 * just before the insert.
	 */
	private void inserirRoni(Receita receita, Prestador prestador)
			throws RepositorioException {
		RONIEspecificacao roniEspecificacao =
				RONIEspecificacao.getInstance(prestador, this);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		receita.setDetalheEspecieRecurso(new DetalheEspecieRecursoNaoInformado());
		roniEspecificacao.isValido(receita);
		ErroUtils.tratarErro(roniEspecificacao);
		receita.setTipoLancamento(TipoLancamentoEnum.RONI);
		repositorioLancamento.inserirReceita(receita);
	}
	
	/**
	 * RONI update. The donor is cleared and the entry type forced to RONI before validation, so a
	 * revenue changed into RONI drops any donor it carried.
	 */
	private void alterarRoni(Receita receita, Prestador prestador) throws RepositorioException {
	    RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
	    if (receita != null) {
	        receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
	        receita.setTipoLancamento(TipoLancamentoEnum.RONI);
	        receita.setDoador(null);
	        roniEspecificacao.isValido(receita);
	        ErroUtils.tratarErro(roniEspecificacao);
	        repositorioLancamento.alterarReceita(receita);
	    }
	}

	/**
	 * Yield insert. The specification receives the bank-account service together with the
	 * provider, and the delivery id is set before validation so the check can see it.
	 */
	private void inserirRendimentosAplicacaoFinanceira(Receita receita, Prestador prestador)
			throws RepositorioException {
		RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = 
				RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, servicoContaBancaria);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
		ErroUtils.tratarErro(rendimentoAplicacaoFinanceiraEspecificacao);
		repositorioLancamento.inserirReceita(receita);
	}
	
	/**
	 * Yield update, following the same steps as the insert but ending in alterarReceita.
	 */
	private void alterarRendimentosAplicacaoFinanceira(Receita receita, Prestador prestador)
			throws RepositorioException {
		RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = 
				RendimentoAplicacaoFinanceiraEspecificacao.getInstance(prestador, servicoContaBancaria);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
		ErroUtils.tratarErro(rendimentoAplicacaoFinanceiraEspecificacao);
		repositorioLancamento.alterarReceita(receita);
	}

	
	/**
	 * Requires a DRD and a provider that carries a delivery id. A RONI DRD uses the dedicated RONI
	 * total query; any other DRD uses the per-DRD total.
	 */
	public TotalParcialLancamento recuperarTotalParcialReceitaPorDrd(DRD drd, Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

		RecuperarTodosPO po = new RecuperarTodosPO(prestador.getIdEntregaPrestacao(), drd);
		
		if (drd.isDRDRoni()) {
			return repositorioLancamento.recuperarTotalParcialReceitaRONI(po);
		}

		return repositorioLancamento.recuperarTotalParcialReceitaPorDrd(po);
	}


	/**
	 * Accepts only a PessoaCandidato. Other providers get IllegalAccessError, an Error rather than
	 * an Exception, so catch (Exception) blocks do not stop it.
	 */
	public List<PessoaCandidato> recuperarCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		if (!(prestador instanceof PessoaCandidato)) {
			throw new IllegalAccessError("Tipo de prestador inválido! Informe uma PessoaCandidato.");
		}
		// The holders are read through the bank-account service from a delivery built from the
		// provider.
		return servicoContaBancaria.recuperarDetentores(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
	}


	/**
	 * Maps each returned candidate to its party, in order. Duplicate parties are kept, and a null
	 * or empty candidate list gives an empty list.
	 */
	public List<Partido> recuperarPartidosCandidatoViceSuplentes(Prestador prestador) throws RepositorioException {
		final List<Partido> lista = new ArrayList<Partido>();
		
		final List<PessoaCandidato> canditatos = this.recuperarCandidatoViceSuplentes(prestador);
		
		if (canditatos != null && !canditatos.isEmpty()) {
			for (PessoaCandidato pessoaCandidato : canditatos) {
				lista.add(pessoaCandidato.getPartido());
			}
		}
		
		return lista;
	}
	
	public RepositorioFaixaRecibo getRepositorioFaixaRecibo() {
		return repositorioFaixaRecibo;
	}

	public void setRepositorioFaixaRecibo(
			RepositorioFaixaRecibo repositorioFaixaRecibo) {
		this.repositorioFaixaRecibo = repositorioFaixaRecibo;
	}


	/**
	 * Receipt-range prefixes for the provider's delivery; the provider must carry a delivery id.
	 */
	public List<String> recuperarPrefixosRecibos(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		return repositorioFaixaRecibo.recuperarPrefixos(prestador.getIdEntregaPrestacao());
	}

	/**
	 * The revenue must be non-null; the availability check itself is left to the repository.
	 */
	public boolean isReciboEleitoralDisponivel(Receita receita) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita para verificar o número recibo eleitoral");
		return repositorioLancamento.isReciboEleitoralDisponivelParaReceita(receita);
	}

	/**
	 * Update requires a valid DRD code and an id. It switches on the literal code: "10030300" goes
	 * to RONI, "10030200" to yields, and any other code to donation. The insert path routes by the
	 * DRD's predicate methods instead.
	 */
	public void alterarReceita(Receita receita, Prestador prestador)
			throws RepositorioException {
		validarParametros(receita);
		ErroUtils.verificarObjetoObrigatorio(receita.getId(), "Identificador da receita");
		if (null != receita.getDrd().getCodigo()) {
    		switch (receita.getDrd().getCodigo()) {
    		case "10030300":
    			this.alterarRoni(receita, prestador);
    			break;
    		case "10030200":
    			this.alterarRendimentosAplicacaoFinanceira(receita, prestador);
    			break;
    		default:
    			this.alterarDoacao(receita, prestador);
    			break;
    		}
		}
	}


	/**
	 * Confirms every field and then a fixed set of extra keys. Next it runs the specification that
	 * matches the DRD code. Here isValido is called but the specification is never handed to
	 * ErroUtils.tratarErro, unlike the insert and update paths. Last it records an error-registry
	 * entry.
	 */
	public void conferir(Receita receita, Prestador prestador) throws RepositorioException {
		validarParametros(receita);
		ErroUtils.verificarObjetoObrigatorio(receita.getId(), "Identificador da receita");
		// Category for the final registry entry: donations by default, commercialization for code
		// "10030100", and yields for code "10030200".
		Erro erro = Erro.ERRO_DOACOES;
		EntregaPrestacaoHelper.confirmarTodosCampos(receita);
		receita.adicionarConfirmacao("tipoFonteOrigem");
		receita.adicionarConfirmacao("numeroCpf.roni");
		receita.adicionarConfirmacao("numeroCnpj.roni");
		receita.adicionarConfirmacao("contaBancariaDestino.RN36");
		receita.adicionarConfirmacao("contaBancariaDestino.RN37");
		boolean isReceitaComercializacao = false;
		if (null != receita.getDrd().getCodigo()) {
    		switch (receita.getDrd().getCodigo()) {
    		case "10030300":
    			RONIEspecificacao roniEspecificacao = RONIEspecificacao.getInstance(prestador, this);
    			roniEspecificacao.isValido(receita);
    			break;
    		case "10030100":
    			isReceitaComercializacao = true;
    			erro = Erro.ERRO_COMERCIALIZACAO;
    			ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao.getInstance(prestador,
    			 		this);
    			receitaDoacaoValidaEspecificacao.isValido(receita);
    		    break;
    		case "10030200":
    			erro = Erro.ERRO_RENDIMENTO_APLICACAO;
    			RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao = RendimentoAplicacaoFinanceiraEspecificacao
    					.getInstance(prestador, servicoContaBancaria);
    			rendimentoAplicacaoFinanceiraEspecificacao.isValido(receita);
    			break;
    		default:
    			ReceitaDoacaoValidaEspecificacao roniEspecificacao2 = ReceitaDoacaoValidaEspecificacao.getInstance(prestador,
    					this);
    			roniEspecificacao2.isValido(receita);
    			break;
    		}	
		}
		// Checked on the entry type, not the DRD code. A RONI entry with an event is registered
		// against the event under commercialization; without an event it is registered against the
		// revenue under donations. An event also flags the revenue as commercialization.
		if (TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento()) ) {
			if (receita.getEvento() != null) {
				isReceitaComercializacao = true;
				ConferirDadosHandler.registar(receita.getEvento(), "Recurso de Origem Não Identificada.",
						prestador, Erro.ERRO_COMERCIALIZACAO);	
			} else {
				ConferirDadosHandler.registar(receita, "Recurso de Origem Não Identificada.", prestador,
						Erro.ERRO_DOACOES);
			}
		}
		// The revenue-level entry with the chosen category is written only when the revenue is not
		// flagged and has no event; otherwise the event's id is required and the entry goes on the
		// event. Example: DRD "10030100" with an event sets the flag, so the event branch is
		// taken.
		if (!isReceitaComercializacao && receita.getEvento() == null) {
			servicoRegistroErro.inserirRegistroErroPorEntidade(receita,
					prestador, erro);	
		} else {
			ErroUtils.verificarObjetoObrigatorio(receita.getEvento().getIdEvento(), "Identificador da receita");
			servicoRegistroErro.inserirRegistroErroPorEntidade(receita.getEvento(), prestador, Erro.ERRO_COMERCIALIZACAO);
		}
	}


	/**
	 * Checks the revenue, its DRD and the DRD code in that order, so later
	 * receita.getDrd().getCodigo() calls can dereference both.
	 */
	private void validarParametros(Receita receita) {
		ErroUtils.verificarObjetoObrigatorio(receita, "Receita");
		ErroUtils.verificarCampoObrigatorio(receita.getDrd(), "drd", "Tipo de doação");
		ErroUtils.verificarCampoObrigatorio(receita.getDrd().getCodigo(), "drd", "Tipo de doação com código");
	}


	/**
	 * Routes to RONI when the DRD reports RONI, to yields when it reports financial-investment
	 * yields, and to the donation flow otherwise.
	 */
	public void inserirReceita(Receita receita, Prestador prestador) throws RepositorioException {
		validarParametros(receita);
		if (receita.getDrd().isDRDRoni()) {
			this.inserirRoni(receita, prestador);
		} else if (receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
			this.inserirRendimentosAplicacaoFinanceira(receita, prestador);
		} else {
			this.inserirDoacao(receita, prestador);
		}
	}


	public List<Receita> recuperarReceitasPorPessoa(Pessoa pessoa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(pessoa, "Doador");
		return repositorioLancamento.recuperarReceitasPorPessoa(pessoa);
	}

	/**
	 * Unpaginated list of the delivery's revenues for one DRD.
	 */
	public List<Receita> recuperarReceitaTodasPorDRD(DRD drd, Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(drd, "Tipo de doação");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		

		RecuperarTodosPO po = new RecuperarTodosPO();
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return repositorioLancamento.recuperarReceitaTodosPorDRD(po);
	}


	/**
	 * Paged query. A null po becomes a new object on page 1. The caller's po is changed in place:
	 * its DRD and delivery id are overwritten. A RONI DRD uses the dedicated RONI listing.
	 */
	public ListaPaginada<Receita> recuperarReceitasPorDRD(DRD drd,
			Prestador prestador, RecuperarTodosPO po) throws RepositorioException {

		ErroUtils.verificarObjetoObrigatorio(drd, "Tipo de doação");
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		if (po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}

		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		if (drd.isDRDRoni()) {
			return repositorioLancamento.recuperarReceitasRONI(po);
		}
		return repositorioLancamento.recuperarReceitasPorDRD(po);
	}
	
	public ServicoContaBancaria getServicoContaBancaria() {
		return servicoContaBancaria;
	}


	public List<FonteAvaliacao> recuperarFonteAvaliacoes() throws RepositorioException {
		return repositorioFonteAvaliacao.recuperarTodos();
	}

	public List<TipoBem> recuperarTipoBens() throws RepositorioException {
		return repositorioLancamento.recuperarTipoBens();
	}

	/**
	 * Looks up by id with no argument checks.
	 */
	public Receita recuperarReceitaPorId(long id) throws RepositorioException {
		return repositorioLancamento.recuperarReceitaPorId(id);
	}

	public List<TipoDocumento> recuperarTipoDocumentos() throws RepositorioException {
		return repositorioDetalheTipoDocumento.recuperarTipoDocumentos();
	}

	/**
	 * All revenues of the provider's delivery, queried through a fresh EntregaPrestacao that
	 * carries only the delivery id.
	 */
	public List<Receita> recuperarReceitaTodos(Prestador prestador)
			throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		EntregaPrestacao entregaPrestacao = new EntregaPrestacao();
		entregaPrestacao.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		return repositorioLancamento.recuperarReceitaTodos(entregaPrestacao);
	}

	/**
	 * The donor's id is reset only when the "foiInseridoDoador" confirmation marks it, and that
	 * flag is removed. The originating donor follows the same rule with its own flag. Goods ids
	 * are cleared according to the mode flag. The exception is always rethrown, even when the
	 * revenue is null.
	 */
	private void limparIdsDoadorEDoadorOriginario(Receita receita, 
			RuntimeException e, boolean seNaoExistirBemServico) 
					throws RuntimeException, RepositorioException {
		if (receita != null) {
			if (receita.getDoador() != null && receita.isCampoConfirmado("foiInseridoDoador")) {
				receita.removerConfirmacao("foiInseridoDoador");
				receita.getDoador().setIdPessoa(null);
			}
			
			servicoBemServico.limparIdsBemServico(receita.getBemServicos(), seNaoExistirBemServico);
			
			if (receita.getDoadorOriginario() != null && receita.isCampoConfirmado("foiInseridoDoadorOriginario")) {
				receita.removerConfirmacao("foiInseridoDoadorOriginario");
				receita.getDoadorOriginario().setIdPessoa(null);
			}
		}
		
		throw e;
	}



	/**
	 * The delivery id is set before the donation specification runs, so validation sees it;
	 * tratarErro raises any findings and stops the insert or update.
	 */
	private void prepararAntesInserirAlterar(Prestador prestador, 
			Receita receita) throws RepositorioException {
		ReceitaDoacaoValidaEspecificacao receitaDoacaoValidaEspecificacao = ReceitaDoacaoValidaEspecificacao.getInstance(prestador, this);
		receita.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		receitaDoacaoValidaEspecificacao.isValido(receita);
		ErroUtils.tratarErro(receitaDoacaoValidaEspecificacao);
	}

	/**
	 * Three cases. An estimated species prepares its document detail, syncs the listed goods and
	 * recomputes the value. An alienation syncs the single permanent good. Any other revenue
	 * deletes the goods the repository still holds for this entry, and also its document detail.
	 */
	private void verificarNecessidadeInserirBemServicos(Receita receita,  Prestador prestador) 
			throws RepositorioException {
		
		if (receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado) {
			DetalheEspecieRecursoEstimado detalheEspecieRecursoEstimado = (DetalheEspecieRecursoEstimado) receita.getDetalheEspecieRecurso();
			detalheEspecieRecursoEstimado.setAplicavelEspecieRecurso(receita);
			DetalheTipoDocumentoStrategy detalheTipoDocumento = detalheEspecieRecursoEstimado.getDetalheTipoDocumento();
			
			ServicoLancamentoHelper.prepararParaInserirDetalheTipoDocumento(repositorioDetalheTipoDocumento, detalheTipoDocumento);
			
			servicoBemServico.sincronizarBemServicos(receita.getBemServicos(), receita, prestador);
			// The stored value is overwritten by the total of the goods, so it must run after the
			// sync; for example, goods of 100 and 50 give a value of 150.
			receita.setValor(receita.calcularValorTotalBemServico());
		} else if( receita instanceof ReceitaAlienacaoBemPermanente){
			ReceitaAlienacaoBemPermanente alienacaoBemPermanente = (ReceitaAlienacaoBemPermanente) receita;
			List<BemServico> bens = new ArrayList<BemServico>();
			BemServico bemPermanente = alienacaoBemPermanente.getBemPermanente();
			bens.add(bemPermanente);
			bemPermanente.adicionarConfirmacao("excluirBemServico");
			bemPermanente.removerConfirmacao("excluirBemServico");
			servicoBemServico.sincronizarBemServicos(bens,receita,prestador);
		}
		else {
			// The goods are read from the repository, not from the revenue object, so stored goods
			// are removed even if the revenue no longer lists them.
			servicoBemServico.excluirBemServicos(servicoBemServico.recuperarTodosPorLancamento(receita), 
					prestador);
			repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoReceita(receita);
		}
	}
	
	public List<ModeloDocumento> recuperarModeloDocumentos() throws RepositorioException {
		return repositorioDetalheTipoDocumento.recuperarModeloDocumentos();
	}

	/**
	 * Validation of a single good is passed straight to servicoBemServico with the provider.
	 */
	public void validarBemServico(
			BemServico bemServico, Prestador prestador) throws RepositorioException {
		servicoBemServico.validarBemServico(bemServico, prestador);
	}
	
	/**
	 * Deletes one good through servicoBemServico; no revenue-level checks run here.
	 */
	public void excluirBemServico(
			BemServico bemServico, Prestador prestador) throws RepositorioException {
		servicoBemServico.excluir(bemServico, prestador);
	}
	
	/**
	 * Only checks whether the good may be deleted; nothing is removed.
	 */
	public void validarExcluirBemServico(
			BemServico bemServico) throws RepositorioException {
		servicoBemServico.validarExcluir(bemServico);
	}

	public ServicoBemServico getServicoBemServico() {
		return servicoBemServico;
	}
	
}
