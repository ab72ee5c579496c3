/*
 * Stores, checks, deletes and queries despesas (expense entries) of a prestador's accounts, and
 * records a devolução de receita as a despesa linked back to that receita. Each save validates the
 * despesa through specifications, registers or updates the favorecido, writes the despesa row, and
 * then rebuilds its dependent records: bens/serviços, detalhe de tipo de documento, parcelamentos
 * with their source accounts and doadores, pessoas de conselho and rateios. Deletion removes those
 * dependents before the despesa row. Three instance fields record what a call inserted, so that
 * catch blocks can clear ids that the failed attempt assigned in memory.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import br.jus.tse.sepel2.arquitetura.api.infra.ListaPaginada;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.ObjetoObrigatorioEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.ResumoMovimentacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.ModeloDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDocumento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TotalParcialLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCheque;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.dominio.comum.drd.DrdDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.LancamentoPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RecuperarTodosPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioDetalheTipoDocumento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioParcelamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioPessoaConselho;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa.DespesaParcelamentoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa.DespesaValidaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa.ExcluirDespesaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.CancelarDevolucaoReceitaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita.DevolucaoReceitaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJaCadastradaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring creates one bean named servicoDespesa, which is a singleton under default scope. The
 * insert-tracking flags below are instance fields, so each operation resets them at its start
 * rather than relying on values left by an earlier call.
 */
@Service("servicoDespesa")
public final class ServicoDespesa
{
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
    private RepositorioPessoaConselho repositorioPessoaConselho;
    
    @Autowired
    private RepositorioDRD repositorioDRD;

    @Autowired
    private ServicoPessoa servicoPessoa;

    @Autowired
    private ServicoPessoaRateio servicoPessoaRateio;
    
    /**
     * Used to drop evento links when a despesa is altered or deleted. It is also handed to
     * ExcluirDespesaEspecificacao.
     */
    @Autowired
    private RepositorioEvento repositorioEvento;
    
    /**
     * Answers the recibo eleitoral prefix checks directly, while servicoFaixaRecibo below is used
     * only for recuperarUe.
     */
    @Autowired
    private RepositorioFaixaRecibo repositorioFaixaRecibo;
    
    @Autowired
    private ServicoReceita servicoReceita;
    
    @Autowired
    private ServicoFaixaRecibo servicoFaixaRecibo;
    
    @Autowired
    private ServicoRegistroErro servicoRegistroErro;
    
    @Autowired
    private ServicoArquivoComprovante servicoArquivoComprovante;
    
    /**
     * removerItem finds comprovante items through servicoArquivoComprovante and deletes the
     * matching stored file through this manager.
     */
    @Autowired
    private GerenciadorArquivosComprovantes gerenciadorArquivosComprovantes;

	/**
	 * Used only by the list-based recuperarDespesasPorDRD overload to find the despesa DRDs that
	 * apply to a prestador.
	 */
	@Autowired
	private ServicoDRD servicoDRD;
	
    /**
     * Set to true when the current call inserted the favorecido, or a doador originário, as a new
     * pessoa. The rollback handlers read it to decide whether the favorecido's id must be cleared.
     */
    private boolean foiInseridoFavorecido;
    
    /**
     * Set by verificarNecessidadeInserirContaBancariaOrigem when it inserts a new source account.
     * prepararParaInserirParcelamento reads it after each parcelamento insert.
     */
    private boolean foiInseridoContaBancaria;

	// Conta bancária nao utilizada em outros lançamentos (receitas e parcelamentos)
	private ContaBancaria contaBancariaParaExclusao = null;

    /**
     * Lets the repository be replaced without field injection. The setter below does the same for
     * the DRD repository.
     */
    public void setRepositorioLancamento(RepositorioLancamento repositorioLancamento)
    {
        this.repositorioLancamento = repositorioLancamento;
    }

    public void setRepositorioDRD(RepositorioDRD repositorioDRD) {
		this.repositorioDRD = repositorioDRD;
	}
    
    /**
     * Returns the repository's DRD list unchanged. The next three methods pass through the
     * despesa, receita and non-consolidating receita subsets in the same way.
     */
    public List<DRD> recuperarTodasDRD() throws RepositorioException {
    	return repositorioDRD.recuperarTodas();
	}
    
    public List<DRD> recuperarDRDDespesas() throws RepositorioException {
    	return this.repositorioDRD.recuperarDRDDespesas();
	}
    
    public List<DRD> recuperarDRDReceitas() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitas();
	}
    
    public List<DRD> recuperarDRDReceitasNaoConsolidadoras() throws RepositorioException {
		return repositorioDRD.recuperarDRDReceitasNaoConsolidadoras();
	}

    /**
     * Inserts a new despesa. The steps run in this order: register the favorecido, check the
     * prestador, fill ids, validate, write the row, and then write the dependents that need the
     * despesa. On a RuntimeException it clears the ids assigned in memory and rethrows.
     */
    public void inserirDespesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
    	// Reset so that a true value left by an earlier call cannot trigger clearing of the
    	// favorecido id in this call's catch block.
    	foiInseridoFavorecido = FALSE;
    	
    	// Captured once and reused by the later guards and the catch block. The favorecido lookup
    	// further down still dereferences despesa without checking it.
    	final boolean despesaValida = despesa != null;

    	try {
	    	// The specification gets a label chosen by tipo, for example "Movimentação de
	    	// recursos" for DESPESA_MOVIMENTACAO_RECURSO. It also gets this service, so it can
	    	// call back into it.
	    	final DespesaValidaEspecificacao despesaValidaEspecificacao = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
	    	
            // The favorecido is inserted or updated before validation runs, so the specification
            // sees a pessoa that may already carry an id.
            this.verificarSeNecessidaInserirFornecedor(despesa, prestador, despesaValidaEspecificacao);
	    	
	    	// The prestador goes through both the specification and the ErroUtils check for an
	    	// entrega id. Its getIdEntregaPrestacao is read on the next lines.
	    	PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);
	    	ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
	    	
	    	if ( despesaValida ) {
	    	    // Ties the despesa to the prestador's entrega de prestação. Later writes, such as
	    	    // prepararParaInserirPessoaConseolho, and the entrega-scoped queries depend on
	    	    // this.
	    	    despesa.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
            }
            
            //busca a Pessoa pelo CPF/CNPJ para preencher o ID do favorecido
            try {
                // Fills the favorecido id from the pessoa stored under the same CPF/CNPJ. Any
                // exception is swallowed, including one from a missing favorecido or from a lookup
                // that finds nothing, and the id is then left as it was.
                final Pessoa pessoa = servicoPessoa.recuperarPorCnpj(despesa.getFavorecido().getNumeroCpfCnpj(), prestador);
                despesa.getFavorecido().setIdPessoa(pessoa.getIdPessoa());
            } catch (Exception e) {
                System.out.println("Necessidade de buscar");
            }
    	    
    	    // Validation runs only after the favorecido handling and the id lookup, so it checks
    	    // the final state of the despesa. ErroUtils.tratarErro then acts on the outcome before
    	    // the repository insert is reached.
    	    despesaValidaEspecificacao.isValido(despesa);
            ErroUtils.tratarErro(despesaValidaEspecificacao);
            
    	    // Writes the despesa row. Everything after this point uses despesa.getId() or links
    	    // records to the despesa.
    	    this.repositorioLancamento.inserirDespesa(despesa);

			if ( despesaValida ) {
				// Bens/serviços and the detalhe de tipo de documento are written only for a
				// non-null despesa, because both read its collections.
				servicoBemServico.sincronizarBemServicos(despesa.getBemServicos(), despesa, prestador);

    			ServicoLancamentoHelper.prepararParaInserirDetalheTipoDocumento(repositorioDetalheTipoDocumento, despesa.getDetalheTipoDocumento());
            }
            
			// Parcelamentos come first because they may create pessoas and accounts. The
			// pessoa-conselho links and the hidden-donor rateios follow, and the rateios need the
			// parcelamentos just inserted.
			prepararParaInserirParcelamento(despesa, prestador);
			this.prepararParaInserirPessoaConseolho(despesa, prestador);
			verificarNecessidadeInserirDoadoresOcultos(despesa, prestador);
		
		} catch (RuntimeException e) {
            if ( despesaValida ) {
                if(foiInseridoFavorecido && despesa.getFavorecido() != null) {
    				despesa.getFavorecido().setIdPessoa(null);
    			}
                // Passes FALSE here, while alterarDepesa passes TRUE. Both clear ids on the
                // despesa's bens/serviços list.
                servicoBemServico.limparIdsBemServico(despesa.getBemServicos(), FALSE);
            	despesa.setId(null);
            }
		    
			// The original exception is rethrown unchanged, so callers see the real cause after
			// the cleanup.
			throw e;
		}
    }

	/**
	 * Maps the tipo to the name used in validation messages. DESPESA_DOACOES gives "Doação a
	 * Terceiros". Any tipo not listed, such as DESPESA_DEVOLUCAO, falls to the default and gives
	 * "Despesa". A null tipo makes the enum switch throw NullPointerException.
	 */
	private String tratarNomeDespesa(TipoDRDEstimavelEnum tipoEnum) {
		String nome;
		switch (tipoEnum) {
			case DESPESA_DOACOES:
				nome = "Doação a Terceiros";
				break;
			case DESPESA_MOVIMENTACAO_RECURSO:
				nome = "Movimentação de recursos";
				break;
			case DESPESA:
			default:
				nome = "Despesa";
				break;
		}
		return nome;
	}

	/**
	 * Replaces the stored parcelamentos of a despesa with the ones in its current list. It deletes
	 * the old rateios and parcelamentos, then inserts each parcelamento again after preparing its
	 * source account and doadores originários.
	 */
	private void prepararParaInserirParcelamento(final Despesa despesa, final Prestador prestador)
			throws RepositorioException {

		// Both account trackers start clean for this despesa. A scheduled exclusion or an
		// inserted-account flag from a previous despesa is not carried over.
		foiInseridoContaBancaria = FALSE;
		contaBancariaParaExclusao = null;

		if (despesa != null) {
			
			// Rateios of each listed parcelamento are removed while the parcelamentos they belong
			// to still exist. The bulk parcelamento delete follows.
			if(despesa.getParcelamentos() != null && !despesa.getParcelamentos().isEmpty()) {
				for(final Parcelamento p : despesa.getParcelamentos()) {
					servicoPessoaRateio.excluirPorParcelamento(p);
				}
			}
			
			// Removes every stored parcelamento of the despesa, not just the listed ones, so
			// parcelamentos dropped from the list disappear as well.
			repositorioParcelamento.excluirPorDespesa(despesa);

        	if(despesa.getParcelamentos() != null) {
    			for (final Parcelamento parcelamento : despesa.getParcelamentos()) {
    				// Copies the despesa's confirmations onto the parcelamento before the account
    				// and pessoa steps validate it.
    				parcelamento.adicionarTodasConfirmacoes(despesa);
    				
        			// Source accounts and doadores originários are handled only for ordinary
        			// despesas. A MovimentacaoRecurso parcelamento just takes the despesa's date.
        			if ( !(despesa instanceof MovimentacaoRecurso) ) {
        			    this.verificarNecessidadeInserirContaBancariaOrigem(parcelamento, prestador);
						if (parcelamento.getPessoasRateios() != null) {
							for(final PessoaRateio pessoaRateio : parcelamento.getPessoasRateios()) {
                                this.verificarNecessidadeInserirDoadorOriginario(prestador, parcelamento, pessoaRateio.getPessoa());							
                            }
                        }
    				} else {
    					// For a movimentação de recursos the parcelamento date is forced to equal
    					// the despesa date. Whatever date the parcelamento carried is overwritten.
    					parcelamento.setDataParcelamento(despesa.getData());
    				}

					// The parcelamento is written after its source account has been inserted or
					// matched. The unused-account cleanup that follows therefore runs once the new
					// reference is stored.
					repositorioParcelamento.inserir(parcelamento);

					// Exclui conta bancária que não esteja sendo utilizada em receitas
                    LancamentoEspecificacaoHelper.excluirContaBancariaEmDesuso(servicoContaBancaria, contaBancariaParaExclusao);
                    
    				// If this iteration inserted a new source account, its id is cleared on the
    				// in-memory object once the parcelamento row is written. An account matched to
    				// an existing record keeps its id.
    				if (foiInseridoContaBancaria && parcelamento.getContaBancariaOrigem() != null && parcelamento.getContaBancariaOrigem().getIdContaBancaria() != null) {
    					parcelamento.getContaBancariaOrigem().setIdContaBancaria(null);
    				}
    			}
        	}
		}
	}
	
	/**
	 * Applies only to doação-a-terceiros despesas that have at least one parcelamento. The first
	 * parcelamento's tipoFonteOrigem decides for the whole list.
	 */
	private void verificarNecessidadeInserirDoadoresOcultos(Despesa despesa, Prestador prestador) throws RepositorioException {
	    if ( despesa != null ) {
	        final DRD drd = despesa.getDrd();
	        
	        if ( drd != null && drd.isDRDDespesaDoacaoTerceiros() && despesa.getParcelamentos() != null && ! despesa.getParcelamentos().isEmpty() ) {
	            // Only index 0 is inspected. If the first parcelamento is OUTROS_RECURSOS, the
	            // rateios of every parcelamento are synchronized, whatever the later parcelamentos
	            // say.
	            final Parcelamento parcelamento = despesa.getParcelamentos().get(0);
	            
	            if(TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(parcelamento.getTipoFonteOrigem())) {
	                for(final Parcelamento p : despesa.getParcelamentos()) {
	                    servicoPessoaRateio.sincronizarPessoaRateio(p, prestador);
	                }
	            }
	            else {
	                // Otherwise only the first parcelamento's rateios are deleted.
	                // prepararParaInserirParcelamento has already removed the rateios of every
	                // listed parcelamento before this runs.
	                servicoPessoaRateio.excluirPorParcelamento(parcelamento);
	            }
	        }
	    }
	}
	
	/**
	 * Makes sure a doador originário named in a rateio exists as a pessoa. A null doador is
	 * ignored.
	 */
	private void verificarNecessidadeInserirDoadorOriginario(Prestador prestador, 
			Parcelamento parcelamento, Pessoa doadorOriginario) throws RepositorioException {
		
		if( doadorOriginario != null ) {
		    // Adds the document and address field keys to the doador's confirmations before it can
		    // be inserted.
		    doadorOriginario.adicionarConfirmacao("numeroCpf");
		    doadorOriginario.adicionarConfirmacao("numeroCnpj");
			doadorOriginario.adicionarConfirmacao("endereco.cep");
	        doadorOriginario.adicionarConfirmacao("endereco.telefone");
	        doadorOriginario.adicionarConfirmacao("endereco.celular");
	        doadorOriginario.adicionarConfirmacao("endereco.fax");
	        
	        if ( doadorOriginario.getIdPessoa() == null ) {
	            // verificarPessoaJaCadastrada expects a despesa, so a temporary Despesa with the
	            // doador as favorecido is built only to carry it. Nothing else uses it.
	            Despesa newDespesa = new Despesa();
	            newDespesa.setFavorecido(doadorOriginario);

	            if ( ! ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, newDespesa, prestador, doadorOriginario) ) {
	                servicoPessoa.inserirPessoaGeral(doadorOriginario, prestador);
	                // Sets the same flag the favorecido uses. A later rollback therefore clears
	                // the despesa favorecido's id when a doador was the one inserted.
	                foiInseridoFavorecido = TRUE;
	            }
	        }
		}
	}

	/**
	 * Links a parcelamento to a source account that is not ELEITORAL, but only when its espécie de
	 * recurso has code "0". It either reuses a stored matching account, inserts a new NORMAL
	 * account, or updates the account it already references.
	 */
	public void verificarNecessidadeInserirContaBancariaOrigem(final Parcelamento parcelamento,
			final Prestador prestador) throws RepositorioException {

		// The flag describes only this call. prepararParaInserirParcelamento reads it right after
		// the current parcelamento is inserted.
		foiInseridoContaBancaria = FALSE;

		if (parcelamento.getEspecieRecurso() != null && "0".equals(parcelamento.getEspecieRecurso().getCodigo())) {

			ContaBancaria contaBancariaOrigemAtual = parcelamento.getContaBancariaOrigem();

			// A null account or an ELEITORAL account leaves the parcelamento untouched.
			if (contaBancariaOrigemAtual != null
					&& !TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaOrigemAtual.getTipoContaBancaria())) {

				// The entrega id is set before the lookup so that recuperarPorContaBancaria
				// searches within the prestador's entrega.
				contaBancariaOrigemAtual.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

				// Captured before the lookup, so the later branches know whether the parcelamento
				// arrived with an already-stored account.
				final boolean contaAtualNAOPossuiIdentificador = contaBancariaOrigemAtual.getIdContaBancaria() == null;

				ContaBancaria contaBancariaRecuperada = getServicoContaBancaria()
						.recuperarPorContaBancaria(contaBancariaOrigemAtual);

				if (contaBancariaRecuperada != null
						&& !TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaRecuperada.getTipoContaBancaria())) {

					// The stored account takes the agency and account check digits and any missing
					// titulares from the incoming one, and is then saved with alterar.
					sincronizarContaBancariaRecuperadaComAtual(contaBancariaOrigemAtual, contaBancariaRecuperada);

					DetalheEspecieRecursoStrategy detalhe = parcelamento.getDetalheEspecieRecurso();
					// A cheque detail is pointed at the stored account so that it matches the
					// record being altered. Other detail types are left as they are.
					if (detalhe instanceof DetalheEspecieRecursoCheque) {
						((DetalheEspecieRecursoCheque) detalhe).setContaBancariaOrigem(contaBancariaRecuperada);
						parcelamento.setDetalheEspecieRecurso(detalhe);
					}

					// Copies the parcelamento's confirmations and adds three more keys before the
					// stored account is altered.
					contaBancariaRecuperada.adicionarTodasConfirmacoes(parcelamento);
					contaBancariaRecuperada.adicionarConfirmacao("dataAbertura");
					contaBancariaRecuperada.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");
					contaBancariaRecuperada.adicionarConfirmacao("direcao.tipoFonteOrigem");
					getServicoContaBancaria().alterar(contaBancariaRecuperada, null, prestador);

					// Example: the parcelamento referenced account 7, but the lookup matched
					// account 9. Account 7 is then recorded, by id only, in
					// contaBancariaParaExclusao for the unused-account cleanup.
					if (!contaAtualNAOPossuiIdentificador
							&& !contaBancariaOrigemAtual.equals(contaBancariaRecuperada)) {
						contaBancariaParaExclusao = new ContaBancaria();
						contaBancariaParaExclusao.setIdContaBancaria(contaBancariaOrigemAtual.getIdContaBancaria());
					}
				} else if (contaAtualNAOPossuiIdentificador) {
					// No stored match and no id means a new account. It is typed NORMAL, inserted,
					// and flagged so that its in-memory id is cleared afterwards.
					contaBancariaOrigemAtual.setTipoContaBancaria(TipoContaBancariaEnum.NORMAL);
					contaBancariaOrigemAtual.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");
					getServicoContaBancaria().inserir(contaBancariaOrigemAtual, null, prestador);
					foiInseridoContaBancaria = TRUE;
				} else {
					// The account already has an id but no non-eleitoral stored match was found.
					// The parcelamento's own account is updated in place.
					contaBancariaOrigemAtual.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");
					contaBancariaOrigemAtual.adicionarTodasConfirmacoes(parcelamento);
					getServicoContaBancaria().alterar(contaBancariaOrigemAtual, null, prestador);
				}
			}
		}
	}

	/**
	 * Prepares an existing despesa for update. It checks the despesa has an id, links its
	 * bens/serviços back to it, applies the taxa de administração handling, registers the
	 * favorecido and validates.
	 */
	private void prepararParaAlterar(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
		validarDespesaComID(despesa);
		
		if ( despesa.getBemServicos() != null ) {
			// Each bem/serviço is pointed at this despesa before the synchronization that follows
			// the update.
			despesa.getBemServicos().stream().forEach(b -> b.setLancamento(despesa));
		}
	
	    // Runs only for the financiamento coletivo taxa de administração DRD, and before
	    // validation, so the specification sees the adjusted despesa.
	    if ( despesa.getDrd() != null && despesa.getDrd().isDRDDespesaTaxaAdministracaoFinanciamentoColetivo() ) {
	        LancamentoHelper.tratarDespesaTaxaAdministracao(despesa);
	    }
	
	    final DespesaValidaEspecificacao despesaValidaEspecificacao = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
		
		// The favorecido step below resets the flag itself. This reset keeps the state clean if
		// validarDespesaComID or the taxa handling throws first.
		foiInseridoFavorecido = FALSE;
		
        this.verificarSeNecessidaInserirFornecedor(despesa, prestador, despesaValidaEspecificacao);
		
        despesaValidaEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(despesaValidaEspecificacao);
		
		// When the DRD is not bens permanentes and "drdEstimado" is confirmed, the evento
		// reference and its stored evento-despesa links are removed. prepararParaExcluir uses the
		// opposite DRD test.
		if ( !despesa.getDrd().isDRDBensPermanentes() && despesa.isCampoConfirmado("drdEstimado")) {
			despesa.setEvento(null);
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
	}
	
	/**
	 * Validates that the despesa may be deleted, using the evento repository, and then removes its
	 * evento-despesa links.
	 */
	private void prepararParaExcluir(Despesa despesa) throws RepositorioException {
		final ExcluirDespesaEspecificacao excluirDespesaEspecificacao = ExcluirDespesaEspecificacao.getInstance(repositorioEvento);
		
		excluirDespesaEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(excluirDespesaEspecificacao);
		
		// Here the evento links are dropped for a bens-permanentes DRD with "drdEstimado"
		// confirmed. A confirmed "despesaEmEvento" drops them too, so both checks can delete.
		if(despesa.getDrd().isDRDBensPermanentes() && despesa.isCampoConfirmado("drdEstimado")) {
			despesa.setEvento(null);
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
		
		if(despesa.isCampoConfirmado("despesaEmEvento")) {
			repositorioEvento.excluirEventoDespesasPorDespesa(despesa);
		}
	}

	/**
	 * Shared by alteration and conferir. The "Despesa" label names the entry in any error the
	 * specification reports.
	 */
	private void validarDespesaComID(Despesa despesa) {
		final LancamentoComIDEspecificacao lancamentoComIDEspecificacao = LancamentoComIDEspecificacao.getInstance("Despesa");
		
		lancamentoComIDEspecificacao.isValido(despesa);
		ErroUtils.tratarErro(lancamentoComIDEspecificacao);
	}

    /**
     * Updates a despesa and rebuilds its dependents in the same order used for insertion. The
     * detalhe de tipo de documento is deleted before it is written again, because the despesa
     * already has stored rows.
     */
    public void alterarDepesa(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
    	foiInseridoFavorecido = FALSE;
    	
    	try {
        	this.prepararParaAlterar(despesa, prestador, tipo);
            repositorioLancamento.alterarDespesa(despesa);

			// Bens/serviços are synchronized only after the despesa row is updated. A failure
			// before this point leaves them untouched.
			servicoBemServico.sincronizarBemServicos(despesa.getBemServicos(), despesa, prestador);

            // Deleting before inserting keeps only the detalhe currently on the despesa. Omitting
            // the delete would leave the old rows next to the new one.
            repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoDespesa(despesa);
            ServicoLancamentoHelper.prepararParaInserirDetalheTipoDocumento(repositorioDetalheTipoDocumento, despesa.getDetalheTipoDocumento());
            
            this.prepararParaInserirParcelamento(despesa, prestador);
            this.prepararParaInserirPessoaConseolho(despesa, prestador);
            this.verificarNecessidadeInserirDoadoresOcultos(despesa, prestador);
    	} catch (RuntimeException e) {
    		if ( despesa != null ) {
    			if(foiInseridoFavorecido && despesa.getFavorecido() != null) {
    				despesa.getFavorecido().setIdPessoa(null);
    			}
                servicoBemServico.limparIdsBemServico(despesa.getBemServicos(), TRUE);
    		}
    		
    		throw e;
    	}
    }
    
    /**
     * Re-checks a stored despesa with every field and many named rules marked as confirmed.
     * Validation outcomes for the prestador and the despesa are then written to the error
     * registry.
     */
    public void conferir(Despesa despesa, Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException {
        validarDespesaComID(despesa);
        
        // Confirms all fields of the despesa, and of the favorecido under an empty prefix, before
        // the explicit list of rule keys below is added.
        EntregaPrestacaoHelper.confirmarTodosCampos(despesa);
        EntregaPrestacaoHelper.confirmarTodosCamposDePara(despesa.getFavorecido(), despesa, "");
        
        // Each key marks a named check as confirmed for this conferência. "contaBancariaOrigem" is
        // added twice; as a confirmation key the repeat has no further effect.
        despesa.adicionarConfirmacao("parcelamentos");
        despesa.adicionarConfirmacao("dataParcelamento");
	    despesa.adicionarConfirmacao("dataParcelamento1");
	    despesa.adicionarConfirmacao("valorParcelamento");
	    despesa.adicionarConfirmacao("valorParcelamento1");
	    despesa.adicionarConfirmacao("drdBemServico");
	    despesa.adicionarConfirmacao("fundo.caixa.constituido");
        despesa.adicionarConfirmacao("verificarExistenciaContaBancaria");
	    despesa.adicionarConfirmacao("dataPosse");
	    despesa.adicionarConfirmacao("tipoFonteOrigem");
	    despesa.adicionarConfirmacao("contaBancariaOrigem");
	    despesa.adicionarConfirmacao("contaBancariaOrigem.dataAbertura");
	    despesa.adicionarConfirmacao("numeroReciboEleitoral.prefixo");
	    despesa.adicionarConfirmacao("fundoCaixaViceSuplente");
	    despesa.adicionarConfirmacao("saldoFundoCaixa");
	    despesa.adicionarConfirmacao("doacao.pessoaDiretorioPartidario");
	    despesa.adicionarConfirmacao("data.anterior.convencao");
	    despesa.adicionarConfirmacao("despesa.numeroCpf");
        despesa.adicionarConfirmacao("despesa.numeroCnpj");
        despesa.adicionarConfirmacao("valor.maior");
        despesa.adicionarConfirmacao("spce.fase1.uc09.M41");
	    despesa.adicionarConfirmacao("dataLimitePreInstalacao");
	    despesa.adicionarConfirmacao("pagamentoMultaFundoPartidario");
	    despesa.adicionarConfirmacao("contaBancariaOrigem");
	    despesa.adicionarConfirmacao("contaBancariaOrigem.tipoFonteOrigem");
	    despesa.adicionarConfirmacao("quantidadeMenorQueUm");
	    despesa.adicionarConfirmacao("doadorOriginario.naoObrigatorio");
	    despesa.adicionarConfirmacao("especieRecurso");
	    despesa.adicionarConfirmacao("numeroCpfDoadorOriginario");
	    despesa.adicionarConfirmacao("numeroReciboEleitoral.prefixo.diferente");
	    despesa.adicionarConfirmacao("valorDirerenteOriginario");
	    despesa.adicionarConfirmacao("pagamentoMultaFEFC");
	    despesa.adicionarConfirmacao("contaBancariaOrigem.titular");
	    
		// The specification is labelled by tipo, as in insert and alter. The despesa's DRD must be
		// non-null here because the console line below calls toString on it.
		DespesaValidaEspecificacao e1 = DespesaValidaEspecificacao.getInstance(prestador, servicoPessoa, this, tratarNomeDespesa(tipo));
        e1.isValido(despesa);
        System.out.println("Despesa: "+ despesa.getId() + " - " + despesa.getDrd().toString());

        ErroUtils.tratarErro(e1);
        
        PrestadorComIDEntregaPrestacaoEspecificacao e2 = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance();
        
        e2.isValido(prestador);
        ErroUtils.tratarErro(e2);
        
        // Runs last, after the despesa and prestador checks, so the registry entry is written only
        // when neither check stopped the flow.
        this.inserirRegistroErroPorEntidade(despesa, prestador);
    }
    
    /**
     * Chooses the error category from the DRD. Doação a terceiros gives ERRO_DESPESAS_DOACAO,
     * movimentação de recursos gives ERRO_DESPESAS_MOVIMENTACAO, and a null or any other DRD gives
     * ERRO_DESPESAS. A null despesa writes nothing.
     */
    private void inserirRegistroErroPorEntidade(Despesa despesa, Prestador prestador) throws RepositorioException {
		if ( despesa != null ) {
			Erro erro = Erro.ERRO_DESPESAS;
			 
			if ( despesa.getDrd() != null ) {
				if ( despesa.getDrd().isDRDDespesaDoacaoTerceiros() ) {
					erro = Erro.ERRO_DESPESAS_DOACAO;
				} else if ( despesa.getDrd().isDRDMovimentacaoRecursos() ) {
					erro = Erro.ERRO_DESPESAS_MOVIMENTACAO;
				}
			}
			
			servicoRegistroErro.inserirRegistroErroPorEntidade(despesa, prestador, erro);
		}
	}

    /**
     * Returns the partial total for one DRD within the prestador's entrega, choosing among three
     * repository queries by DRD kind.
     */
    public TotalParcialLancamento recuperarTotalParcialDespesaPorDrd(DRD drd, Prestador prestador) throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(drd, "DRD");
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        RecuperarTodosPO po = new RecuperarTodosPO();
        po.setDrd(drd);
        po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

        // Example: a doação-a-terceiros DRD that is not doações financeiras a outros prestadores
        // uses the estimated-donation query. A doação-financeira DRD falls through to the general
        // query.
        if ( drd.isDRDMovimentacaoRecursos() ) {
            return repositorioLancamento.recuperarTotalParcialDespesaMovimentacaoRecursosPorDrd(po);
        } else if ( drd.isDRDDespesaDoacaoTerceiros() && ! drd.isDRDDoacoesFinanceirasOutrosPrestadores() ) {
            return repositorioLancamento.recuperarTotalParcialDespesaDoacaoTerceiroEstimadasPorDrd(po);
        }

        return repositorioLancamento.recuperarTotalParcialDespesaPorDrd(po);
    }

	/**
	 * Deletes a despesa and everything hanging off it. Dependent rows and stored comprovante files
	 * go first, and the despesa row is deleted last. A null despesa does nothing.
	 */
	public void excluirDespesa(Despesa despesa, Prestador prestador) throws RepositorioException {
	    if ( despesa != null ) {
	    	// The "excluirBemServico" confirmation is set before the deletion specification runs.
	    	// The same key is later put on each bem/serviço.
	    	despesa.adicionarConfirmacao("excluirBemServico");
	        this.prepararParaExcluir(despesa);
			// Destination accounts are offered for deletion while the parcelamentos that reference
			// them are still in memory and stored.
			limparContasBancariasNaoUtilizadas(despesa);

	        if(despesa.getParcelamentos() != null && !despesa.getParcelamentos().isEmpty()) {
	        	for(final Parcelamento p : despesa.getParcelamentos()) {
	        		servicoPessoaRateio.excluirPorParcelamento(p);
	        	}
	        }
	
	        // Rateios were removed in the loop above, before their parcelamentos are deleted here.
	        repositorioParcelamento.excluirPorDespesa(despesa);
            
            final List<BemServico> bemServicos = despesa.getBemServicos();
            
            if ( bemServicos != null ) {
            	for( BemServico bemServico :bemServicos){
            		// Each bem/serviço is marked for deletion and linked to the despesa, so
            		// excluirBemServicos knows which lançamento it belongs to.
            		bemServico.adicionarConfirmacao("excluirBemServico");
					bemServico.setLancamento(despesa);
                }                
            }
            
            servicoBemServico.excluirBemServicos(bemServicos, prestador);
            
            repositorioDetalheTipoDocumento.excluirDetalheTipoDocumentoDespesa(despesa);
            
			// Comprovante files are removed for all three categories, because one despesa id may
			// have items under despesas, despesas de terceiro or devolução de receitas.
			removerItem(prestador, despesa, ArquivosComprovantesEnum.DESPESAS);
			removerItem(prestador, despesa, ArquivosComprovantesEnum.DESPESAS_TERCEIRO);
			removerItem(prestador, despesa, ArquivosComprovantesEnum.DEVOLUCAO_RECEITAS);

            repositorioPessoaConselho.excluirPorDespesa(despesa);
	        
	        // The despesa row goes last, after parcelamentos, bens/serviços, detalhes,
	        // comprovantes and pessoas de conselho referencing it are gone.
	        repositorioLancamento.excluirDespesa(despesa);
	    }
	}
    
	/**
	 * Looks up the comprovante item of this category for the despesa id. If the item has an id,
	 * its stored file is removed.
	 */
	private void removerItem(final Prestador prestador, final Despesa despesa, final ArquivosComprovantesEnum tipo)
			throws RepositorioException {

		final ItemArquivoComprovante item = servicoArquivoComprovante
				.recuperarItemPorPrestacaoTipoEIdentificador(prestador, tipo, despesa.getId());

		if (item != null && item.getIdItem() != null) {
			gerenciadorArquivosComprovantes.removerArquivoNoDiretorio(item, prestador);
			// Calls itself again, so removal repeats for as long as the lookup still returns an
			// item with an id for this category and despesa.
			removerItem(prestador, despesa, tipo);
		}
	}

	/**
	 * Offers each parcelamento's destination account to tentarExcluirContaBancaria. A null
	 * parcelamento or a missing destination passes null.
	 */
	private void limparContasBancariasNaoUtilizadas(Despesa despesa) {
		if (despesa.getParcelamentos() != null) {
			for (Parcelamento parcelamento : despesa.getParcelamentos()) {

				ContaBancaria contaBancariaDestino = null;
				if ( parcelamento != null && parcelamento.getContaBancariaDestino() != null ) {
					contaBancariaDestino = parcelamento.getContaBancariaDestino();
				}

				ServicoLancamentoHelper.tentarExcluirContaBancaria(getServicoContaBancaria(), contaBancariaDestino, null);
			}
		}
	}

	/**
	 * Registers the favorecido when the specification says the despesa has one. A new pessoa is
	 * inserted unless already registered, and an existing one is updated or, when it matches the
	 * prestador, replaced by the prestador's stored pessoa.
	 */
	private void verificarSeNecessidaInserirFornecedor(Despesa despesa, Prestador prestador, 
	        DespesaValidaEspecificacao despesaValidaEspecificacao) throws RepositorioException {
	    
		foiInseridoFavorecido = FALSE;
		
		// hasFavorecido is asked before the favorecido null check. Both must pass, so a despesa
		// type without a favorecido skips this step.
		boolean condicao = despesa != null && despesaValidaEspecificacao.hasFavorecido( despesa ) && despesa.getFavorecido() != null;
		if ( condicao ) {
			Pessoa favorecido = despesa.getFavorecido();
			if ( favorecido != null ) {
				favorecido.adicionarConfirmacao("numeroCpf");
			    favorecido.adicionarConfirmacao("numeroCnpj");
			    favorecido.adicionarConfirmacao("numeroCnpjCandidato");
				favorecido.adicionarConfirmacao("endereco.cep");
                favorecido.adicionarConfirmacao("endereco.telefone");
                favorecido.adicionarConfirmacao("endereco.celular");
                favorecido.adicionarConfirmacao("endereco.fax");
                favorecido.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");

				// The despesa takes over every confirmation just placed on the favorecido, so
				// validating the despesa also treats those fields as confirmed.
				despesa.adicionarTodasConfirmacoes(favorecido);
				
                // A favorecido without an id is inserted only when verificarPessoaJaCadastrada
                // reports no existing record. The flag then records that this call created it.
                if ( favorecido.getIdPessoa() == null ) {
                    if ( ! ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, despesa, prestador, favorecido) ) {
                        servicoPessoa.inserirPessoaGeral(favorecido, prestador);
					    foiInseridoFavorecido = TRUE;
                    }
                } else {
					// A pessoa física with an id is always updated.
					if(favorecido instanceof PessoaFisica) {
						servicoPessoa.alterarPessoaGeral(favorecido, prestador);
					} else if(!(favorecido instanceof Prestador)) {
						// For other non-Prestador pessoas, the specification gathers the stored
						// pessoas matching the favorecido. They are then compared with the
						// prestador.
						final PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = 
								PessoaJaCadastradaEspecificacao.getInstance(servicoPessoa, prestador, FALSE);
						pessoaJaCadastradaEspecificacao.isValido(favorecido);
						
						boolean isPrestadorConta = FALSE;
						
						for(Pessoa pessoaRecuperada : pessoaJaCadastradaEspecificacao.getPessoas()) {
							// If the prestador is among the matches, the despesa's favorecido
							// becomes that stored pessoa. The original tipoPessoa is kept on the
							// despesa, and no update is written.
							if(prestador.equals(pessoaRecuperada)) {
								despesa.setTipoPessoaFavorecido(favorecido.getTipoPessoa());
								despesa.setFavorecido(pessoaRecuperada);
								isPrestadorConta = TRUE;
								break;
							}
						}
						
						// The favorecido is not the prestador, so its data is saved over the
						// stored pessoa.
						if(!isPrestadorConta) {
							servicoPessoa.alterarPessoaGeral(favorecido, prestador);
						}
					}
                }
			}
		}
	}
	
	/**
	 * For advocacy or accounting service despesas paid to a pessoa jurídica, makes sure each
	 * listed pessoa de conselho exists. Missing ones are inserted and existing ones updated,
	 * except the prestador itself.
	 */
	private void verificarSeNecessidaInserirPessoaConselho(final Despesa despesa, final Prestador prestador) 
			throws RepositorioException {
		
		boolean condicao = despesa != null && despesa.getDrd() != null && despesa.getFavorecido() != null;
		
		// Only DRDs for serviços advocatícios or serviços contábeis need conselho members. Any
		// other DRD skips the step.
		boolean isDRDConselho = condicao && (despesa.getDrd().isDRDDespesaServicosAdvocaticios() ||
				despesa.getDrd().isDRDDespesaServicosContabeis());
		
		if(condicao && isDRDConselho) {
			Pessoa favorecido = despesa.getFavorecido();
			
			// The list is iterated without a null check. The only caller,
			// prepararParaInserirPessoaConseolho, invokes this method only when
			// getPessoasConselho() is non-null.
			if(favorecido != null && favorecido instanceof PessoaJuridica) {
				final List<PessoaConselho> pessoasConselho = despesa.getPessoasConselho();
				
				for(PessoaConselho pessoaConselho : pessoasConselho) {
					try {
						pessoaConselho.adicionarConfirmacao("numeroCpf");
						pessoaConselho.adicionarConfirmacao("numeroCnpj");
						pessoaConselho.adicionarConfirmacao("numeroCnpjCandidato");
						pessoaConselho.adicionarConfirmacao("endereco.cep");
						pessoaConselho.adicionarConfirmacao("endereco.telefone");
						pessoaConselho.adicionarConfirmacao("endereco.celular");
						pessoaConselho.adicionarConfirmacao("endereco.fax");
						pessoaConselho.adicionarConfirmacao("contaBancaria.titular.cargoOrgao");
		
						despesa.adicionarTodasConfirmacoes(pessoaConselho);
		
						// Without an id, the member is inserted unless an existing registration is
						// found. Unlike the favorecido, no rollback flag is set.
						if (pessoaConselho.getIdPessoa() == null) {
							if (!ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, despesa, prestador, pessoaConselho)) {
								servicoPessoa.inserirPessoaGeral(pessoaConselho, prestador);
							}
						} else if (!(pessoaConselho instanceof Prestador)) {
							// An id that matches no stored pessoa is handled like a new member: it
							// is inserted unless already registered.
							final Pessoa pessoaRecuperada = servicoPessoa.recuperarPessoa(pessoaConselho.getIdPessoa());
	
							if (pessoaRecuperada == null) {
								if (!ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, despesa, prestador, pessoaConselho)) {
									servicoPessoa.inserirPessoaGeral(pessoaConselho, prestador);
								}
							} else {
								final PessoaJaCadastradaEspecificacao pessoaJaCadastradaEspecificacao = PessoaJaCadastradaEspecificacao
										.getInstance(servicoPessoa, prestador, FALSE);
		
								pessoaJaCadastradaEspecificacao.isValido(pessoaConselho);
		
								boolean isPrestadorConta = FALSE;
		
								for (Pessoa pessoaEspecificacao : pessoaJaCadastradaEspecificacao.getPessoas()) {
									// If the prestador is among the matching pessoas, the member
									// is not updated. Otherwise its data is saved.
									if (prestador.equals(pessoaEspecificacao)) {
										isPrestadorConta = TRUE;
										break;
									}
								}
		
								if (!isPrestadorConta) {
									servicoPessoa.alterarPessoaGeral(pessoaConselho, prestador);
								}
							}
						}
					} catch (RepositorioException e) {
						// Clears the member id so that a failed insert does not leave a
						// half-assigned id. The exception is then wrapped and rethrown, keeping
						// the original as the cause.
						pessoaConselho.setIdPessoa(null);
						throw new RepositorioException(e.getMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * Totals receitas financeiras for the prestador's entrega and the parcelamento's
	 * tipoFonteOrigem. The parcelamento and its despesa must be present, although only the
	 * parcelamento's source type reaches the query.
	 */
	public BigDecimal calcularTotalReceitasFinanceiras(Parcelamento parcelamento, 
			Prestador prestador) throws RepositorioException {
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Pagamento/transferência para validar o saldo das Receitas Financeiras");
		ErroUtils.verificarObjetoObrigatorio(parcelamento.getDespesa(), "A despesa do Pagamento/transferência para validar o saldo das Receitas Financeiras");
		
		// longValue() unboxes the entrega id. The check on the first line of the method ensures
		// the prestador has one before this point.
		final LancamentoPO po = new LancamentoPO(prestador.getIdEntregaPrestacao().longValue(), parcelamento.getTipoFonteOrigem());
		
		return repositorioLancamento.calcularTotalReceitasFinanceiras(po);
	}
	
	
	/**
	 * Totals the fundo de caixa for a parcelamento after checking the prestador has an entrega id
	 * and the parcelamento is present.
	 */
	public BigDecimal calcularTotalFundoCaixa(Parcelamento parcelamento, 
			Prestador prestador) throws RepositorioException {
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Pagamento/transferência para validar o saldo do Fundo de Caixa");
		
		return repositorioLancamento.calcularTotalFundoCaixa(parcelamento);
	}
	
	/**
	 * Saldo of fundo partidário receitas financeiras for the entrega, computed by the repository
	 * for the given despesa. The two hasSaldo methods build on it.
	 */
	public BigDecimal calcularSaldoReceitasFinanceirasFundoPartidario(final Despesa despesa, 
			final Prestador prestador) throws RepositorioException {
		
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesas do Pagamento/transferência para validar o saldo das Receitas Financeiras");
		
		return repositorioLancamento.calcularSaldoReceitasFinanceirasFundoPartidario(prestador.getIdEntregaPrestacao(), despesa);
	}
	
	/**
	 * Reports whether the saldo covers this parcelamento after the amounts already assigned. A
	 * null or non-positive saldo gives false without checking the parcelamento value.
	 */
	public boolean hasSaldoReceitasFinanceirasFundoPartidario(Parcelamento parcelamento, 
			BigDecimal valorTotalParcelamentos, 
			Prestador prestador) throws RepositorioException {
		
		final BigDecimal saldo = calcularSaldoReceitasFinanceirasFundoPartidario(parcelamento.getDespesa(), prestador);
		
		if(saldo != null && saldo.compareTo(BigDecimal.ZERO) > 0) {
			ErroUtils.verificarObjetoObrigatorio(parcelamento.getValorParcelamento(), "Valor do(a) pagamento/transferência para validar o saldo das Receitas Financeiras de Fundo Partidário");
			
			// A null running total counts as zero, so the first parcelamento is compared with the
			// whole saldo.
			final BigDecimal saldoDesconto = valorTotalParcelamentos == null ? BigDecimal.ZERO : valorTotalParcelamentos;
			
			// Example: saldo 1000, total 300, parcelamento 700 gives 700 compared to 700, which is
			// 0 and counts as enough. A parcelamento of 701 gives -1, so false.
			return saldo.subtract(saldoDesconto).compareTo(parcelamento.getValorParcelamento()) > -1;
		}
		
		return Boolean.FALSE;
	}
	
	/**
	 * Despesa-level variant: a positive saldo must be at least the despesa value. For example,
	 * saldo 500 with value 500 is true, and with value 501 it is false.
	 */
	public boolean hasSaldoReceitasFinanceirasFundoPartidario(Despesa despesa, Prestador prestador) throws RepositorioException {
		final BigDecimal saldo = calcularSaldoReceitasFinanceirasFundoPartidario(despesa, prestador);
		
		if(saldo != null && saldo.compareTo(BigDecimal.ZERO) > 0) {
			ErroUtils.verificarObjetoObrigatorio(despesa.getValor(), "Valor do lançamento para validar o saldo das Receitas Financeiras de Fundo Partidário");
			
			return saldo.compareTo(despesa.getValor()) > -1;
		}
		
		return Boolean.FALSE;
	}

    public Despesa recuperarDespesaPorId(long id) throws RepositorioException {
        return repositorioLancamento.recuperarDespesaPorId(id);
    }

    /**
     * Returns the repository's tipo documento list. For a DRD that is not RPA, the entry equal to
     * TipoDocumento("6") is removed. A null DRD keeps the full list.
     */
    public List<TipoDocumento> recuperarTipoDocumentos(DRD drd) throws RepositorioException {
		List<TipoDocumento> tipoDocumentos = repositorioDetalheTipoDocumento.recuperarTipoDocumentos();
		if (drd != null && !drd.isTipoDocumentoRPA()) {
			// List.remove matches by equals, so this removes the first element equal to a
			// TipoDocumento built from code "6", if one is present.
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
     * Pages the despesas of one DRD within the prestador's entrega. A movimentação-de-recursos DRD
     * uses its own query.
     */
    public ListaPaginada<Despesa> recuperarDespesasPorDRD(DRD drd, Prestador prestador, RecuperarTodosPO po) throws RepositorioException {

    	ObjetoObrigatorioEspecificacao.getInstance("DRD").isValido(drd);
    	PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);
    	
		// A missing paging object becomes page 1. The DRD and entrega id are always set on the po,
		// overwriting any values the caller put there.
		if(po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}
		
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());

		if(po.getDrd() != null && po.getDrd().isDRDMovimentacaoRecursos()) {
			return repositorioLancamento.recuperarDespesasMovimentacaoRecursosPorDrd(po);
		}

		final ListaPaginada<Despesa> listaPaginada = repositorioLancamento.recuperarDespesasPorDRD(po);
		
        return listaPaginada;
    }
    
    /**
     * Pages despesas across every DRD that servicoDRD lists as DESPESA for this prestador,
     * filtering by their codes rather than by one DRD.
     */
    public ListaPaginada<Despesa> recuperarDespesasPorDRD(Prestador prestador, RecuperarTodosPO po) throws RepositorioException {

    	final List<DRD> drds = servicoDRD.recuperarDRDDespesas(TipoDRDEstimavelEnum.DESPESA, prestador);
    	final List<String> drdCodigos = recuperarDRDCodigos(drds);
    	
		if(po == null) {
			po = new RecuperarTodosPO();
			po.setPaginaAtual(1);
		}
		
		po.setDrdIds(drdCodigos);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
		final ListaPaginada<Despesa> listaPaginada = repositorioLancamento.recuperarDespesasPorListaDRD(po);
		
        return listaPaginada;
    }

	/**
	 * Collects the DRD codes in list order. An empty DRD list gives an empty code list.
	 */
	private List<String> recuperarDRDCodigos(final List<DRD> drds) {
		final List<String> codigos = new ArrayList<>();
		
		for(DRD drd : drds) {
			codigos.add(drd.getCodigo());
		}
		
		return codigos;
	}

    /**
     * Loads the DRD's despesas and wraps each in a MovimentacaoRecurso. A null result from the
     * repository gives an empty list.
     */
    public List<MovimentacaoRecurso> recuperarMovimentacaoRecursoTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
        final List<Despesa> lista = this.recuperarDespesaTodosPorDRD(drd, prestador);
        final List<MovimentacaoRecurso> listaMovimentacao = new ArrayList<>();
        
        if(lista != null) {
            for( final Despesa despesa : lista) {
            	MovimentacaoRecurso movimentacaoRecurso;
            	
            	movimentacaoRecurso = new MovimentacaoRecurso(despesa);

            	final List<Parcelamento> parcelamentos = movimentacaoRecurso.getParcelamentos();

            	if(parcelamentos != null && !parcelamentos.isEmpty()) {
            		// The wrapper's first parcelamento takes the id of the source despesa's first
            		// parcelamento, so it refers to the stored row.
            		parcelamentos.get(0).setIdParcelamento(despesa.getParcelamentos().get(0).getIdParcelamento());
            	}

                listaMovimentacao.add(movimentacaoRecurso);
            }
        }
        return listaMovimentacao;
    }
    
    /**
     * Unpaged query of all despesas of one DRD for the prestador's entrega.
     */
    public List<Despesa> recuperarDespesaTodosPorDRD(DRD drd, Prestador prestador) throws RepositorioException {
    	
    	ObjetoObrigatorioEspecificacao.getInstance("DRD").isValido(drd);
    	PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().isValido(prestador);
    	
		final RecuperarTodosPO po = new RecuperarTodosPO();
		
		po.setDrd(drd);
		po.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
		
        return repositorioLancamento.recuperarDespesaTodosPorDRD(po);
    }
    
	/**
	 * The three recibo checks require a despesa. This one asks the repository whether the recibo
	 * number is free for it.
	 */
	public boolean isReciboEleitoralDisponivel(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioLancamento.isReciboEleitoralDisponivelParaDespesa(despesa);
	}
	
	public boolean isReciboEleitoralDaEntregaPrestacao(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		// True when the entrega has a faixa de recibo containing the despesa's recibo number. The
		// next method checks only the prefix.
		return repositorioFaixaRecibo.hasFaixaReciboComPrefixo(despesa.getNumeroReciboEleitoral(), despesa.getIdEntregaPrestacao());
	}
	
	public boolean isPrefixoReciboEleitoralDaEntregaPrestacao(Despesa despesa) throws RepositorioException {
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para verificar o número recibo eleitoral");
		return repositorioFaixaRecibo.hasPrefixo(despesa.getNumeroReciboEleitoral(), despesa.getIdEntregaPrestacao());
	}

	public List<BemServico> recuperarBensPermanentesDisponiveis(Prestador prestador, BemServico bemServicoEdicao) 
			throws RepositorioException {
		return servicoBemServico.recuperarBemServicoPermanentesDisponiveis(prestador, bemServicoEdicao);
	}
	
	public List<BemServico> recuperarBemServicoOutrosBens(Prestador prestador, BemServico bemServicoEdicao) 
			throws RepositorioException {
		return servicoBemServico.recuperarBemServicoOutrosBens(prestador, bemServicoEdicao);
	}

	/**
	 * Validates one parcelamento against a reduced copy of its despesa. The copy has no
	 * confirmations, except those not already present on the parcelamento, and its parcelamento
	 * list is handed back to the original.
	 */
	public void validarParcelamento(final Prestador prestador, final Parcelamento parcelamento, final Despesa despesa, 
			 final boolean validarValorParcelamento) throws RepositorioException {
		
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Prestador");
		ErroUtils.verificarObjetoObrigatorio(parcelamento, "Pagamento/transferência");
		ErroUtils.verificarObjetoObrigatorio(despesa, "Despesa para validar o pagamento/transferência");
		ErroUtils.verificarObjetoObrigatorio(despesa.getDrd(), "DRD da despesa para validar o(a) pagamento/transferência");
		ErroUtils.verificarObjetoObrigatorio(despesa.getData(), "Para validar o pagamento/transferência a data da despesa/doação");
		
		// The despesa value is required except for doações financeiras a outros prestadores.
		if(!despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores()) {
			ErroUtils.verificarObjetoObrigatorio(despesa.getValor(), "Para validar o pagamento/transferência o valor da despesa/doação");
		}
		
		// The copy carries only id, DRD, date, value, favorecido and parcelamentos. The
		// specification therefore sees none of the original's other state.
		Despesa novaDespesa = new Despesa();
		
		novaDespesa.setId(despesa.getId());
		novaDespesa.setDrd(despesa.getDrd());
		novaDespesa.setData(despesa.getData());
		novaDespesa.setValor(despesa.getValor());
		novaDespesa.setFavorecido(despesa.getFavorecido());
		novaDespesa.setParcelamentos(despesa.getParcelamentos());
		// Confirmations start empty so that the original despesa's confirmations do not switch off
		// parcelamento checks.
		novaDespesa.getConfirmacoes().clear();
		
		// The parcelamento is pointed at the copy, and it stays attached to the copy after the
		// method returns.
		parcelamento.setDespesa(novaDespesa);
		
		final DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao = 
				DespesaParcelamentoEspecificacao.getInstance(prestador, novaDespesa, this, validarValorParcelamento);
		
		despesaParcelamentoEspecificacao.validar(parcelamento);
		
		// Any confirmation key also present on the parcelamento is removed from the copy.
		if(parcelamento.getConfirmacoes() != null) {
			for(String nomeCampo : parcelamento.getConfirmacoes().keySet()) {
				novaDespesa.removerConfirmacao(nomeCampo);
			}
		}
		
		// The original takes the copy's parcelamento list before the error handling runs, so the
		// list is written back even when validation reports errors.
		despesa.setParcelamentos(novaDespesa.getParcelamentos());
		
		novaDespesa = null;
	
		ErroUtils.tratarErro(despesaParcelamentoEspecificacao);
	}
	
	public boolean hasContaBancariaEleitoral(final Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.hasContaBancariaEleitoral(prestador);
	}
	
	public ContaBancaria hasContaBancariaEleitoralRetornarPrimeira(final Prestador prestador) throws RepositorioException {
		return servicoContaBancaria.hasContaBancariaEleitoralRetornarPrimeira(prestador);
	}
	
	public boolean isAberturaContaBancariaObrigatoria(final Prestador prestador) throws RepositorioException {
		return FALSE;
	}

    public ListaPaginada<Despesa> recuperarDespesasPorDRDParaComercializacao(RecuperarTodosPO po) throws RepositorioException {
        return repositorioLancamento.recuperarDespesasPorDRDParaComercializacao(po);
    }
    
    public Ue recuperarUe(Ue ue){
        return servicoFaixaRecibo.recuperarUe(ue);
    }

    public List<ResumoMovimentacao> recuperarResumosMovimentacoes(Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return repositorioLancamento.recuperarResumosMovimentacoes(prestador.getIdEntregaPrestacao());
    }

	/**
	 * The class reaches the account service through this getter in several places, and this
	 * service is passed to specification factories.
	 */
	public ServicoContaBancaria getServicoContaBancaria() {
		return servicoContaBancaria;
	}

	public ServicoReceita getServicoReceita() {
		return servicoReceita;
	}

	/**
	 * Copies the incoming account's agency and account check digits onto the stored one, and adds
	 * incoming titulares it does not already list.
	 */
	private void sincronizarContaBancariaRecuperadaComAtual(
			ContaBancaria contaBancariaOrigemAtual, ContaBancaria contaBancariaRecuperada) {
		
		contaBancariaRecuperada.setNumeroAgenciaDV(contaBancariaOrigemAtual.getNumeroAgenciaDV());
		contaBancariaRecuperada.setNumeroContaDV(contaBancariaOrigemAtual.getNumeroContaDV());
		
		if(contaBancariaOrigemAtual.getTitulares() != null) {
			for(Pessoa titular : contaBancariaOrigemAtual.getTitulares()) {
				// contains uses equals, so a titular equal to an existing one is not added twice.
				// A null titular list on the stored account receives none.
				if(contaBancariaRecuperada.getTitulares() != null 
						&& !contaBancariaRecuperada.getTitulares().contains(titular)) {
					
					contaBancariaRecuperada.addTitular(titular);
				}
			}
		}
	}

	public ServicoBemServico getServicoBemServico() {
		return servicoBemServico;
	}

	/**
	 * Finds other parcelamentos in the entrega that use the same cheque number on the same source
	 * account. A null parcelamento, or an account without an id, gives an empty list.
	 */
	public List<Parcelamento> recuperarParcelamentoComChequeIguais(final Parcelamento parcelamento, 
			final Prestador prestador) throws RepositorioException {
		
		final List<Parcelamento> parcelamentos = new ArrayList<>();

		if ( parcelamento == null ) {
			return parcelamentos;
		}

		final ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();

		if(contaBancariaOrigem != null && contaBancariaOrigem.getIdContaBancaria() != null) {

			Long idParcelamento = parcelamento.getIdParcelamento();

			if ( idParcelamento == null ) {
				// An unsaved parcelamento has no id, so 0L is passed instead and the query always
				// gets a non-null id.
				idParcelamento = 0L;
			}

			return repositorioParcelamento.recuperarParcelamentoComChequeIguais(parcelamento.getNumeroDocumento(), 
					contaBancariaOrigem.getIdContaBancaria(), idParcelamento, prestador.getIdEntregaPrestacao());
		}
		
		return parcelamentos;
	}

	/**
	 * Records a devolução: the receita is validated against the despesa, the despesa is inserted
	 * as DESPESA_DEVOLUCAO, and the receita is then linked to the new despesa id and saved.
	 */
	public void devolverReceita(final Receita receita, final Despesa despesa, final Prestador prestador) throws RepositorioException {
		try {
			if ( receita != null ) {
				// Confirmations are added before verificarDevolucao, which also rejects a null
				// receita.
				confirmarReceitaDevolvida(receita, despesa);
			}

			verificarDevolucao(receita, despesa, prestador, FALSE);

			// inserirDespesa resets foiInseridoFavorecido and may set it. The catch block below
			// reads the value it leaves.
			inserirDespesa(despesa, prestador, TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO);

			// The new despesa id exists only after the insert, so the link to the receita must
			// follow it.
			receita.setIdDespesaDevolucao(despesa.getId());
			servicoReceita.alterarReceita(receita, prestador);
		} catch (RuntimeException e) {
			// Repeats the cleanup that inserirDespesa does. This also covers a failure in
			// alterarReceita after the despesa was inserted, when the despesa still holds its new
			// id.
			if ( despesa != null ) {
				if(foiInseridoFavorecido && despesa.getFavorecido() != null) {
					despesa.getFavorecido().setIdPessoa(null);
				}
				servicoBemServico.limparIdsBemServico(despesa.getBemServicos(), FALSE);
				despesa.setId(null);
			}

			throw e;
		}
	}

	/**
	 * Marks recibo, value, date and CNPJ/CPF rule keys as confirmed on the receita, then copies
	 * every confirmation of the despesa onto it.
	 */
	private void confirmarReceitaDevolvida(final Receita receita, final Despesa despesa)  {
		receita.adicionarConfirmacao("numeroReciboEleitoral");
		receita.adicionarConfirmacao("valorDoacaoFinanceira");
		receita.adicionarConfirmacao("data");
		receita.adicionarConfirmacao("numeroCNPJ");
		receita.adicionarConfirmacao("numeroCnpjViceSuplente");
		receita.adicionarConfirmacao("numeroCpf.roni");
		receita.adicionarTodasConfirmacoes(despesa);
	}

	/**
	 * All three objects must be present. The receita's dataDevolucao is set to the despesa date
	 * before validation, so the specification checks the date the devolução will have.
	 */
	private void verificarDevolucao(Receita receita, Despesa despesa,
									final Prestador prestador, boolean isAlterar) {
		ErroUtils.verificarObjetoObrigatorio(receita, "receita");
		ErroUtils.verificarObjetoObrigatorio(despesa, "despesa");
		ErroUtils.verificarObjetoObrigatorio(prestador, "presador de contas");

		receita.setDataDevolucao(despesa.getData());

		DevolucaoReceitaEspecificacao especificacao = DevolucaoReceitaEspecificacao.getInstance(despesa, isAlterar);
		especificacao.isValido(receita);
		ErroUtils.tratarErro(especificacao);
	}

	/**
	 * Updates an existing devolução. The despesa is altered first, then the receita is relinked
	 * and saved. No catch block restores state here.
	 */
	public void alterarDevolucaoReceita(Receita receita, Despesa despesa,
									   final Prestador prestador) throws RepositorioException {
		verificarDevolucao(receita, despesa, prestador, TRUE);
		alterarDepesa(despesa, prestador, TipoDRDEstimavelEnum.DESPESA_DEVOLUCAO);

		receita.setIdDespesaDevolucao(despesa.getId());
		receita.setDataDevolucao(despesa.getData());
		confirmarReceitaDevolvida(receita, despesa);
		receita.adicionarTodasConfirmacoes(despesa);

		servicoReceita.alterarReceita(receita, prestador);
	}

	/**
	 * Undoes a devolução. The receita is unlinked and saved, and the devolução despesa is then
	 * deleted and returned. If a runtime error occurs, the receita's link and date go back to the
	 * saved values.
	 */
	public Despesa cancelarDevolucao(Receita receita, Prestador prestador) throws RepositorioException {
		Long idDespesaDevolucao =  null;
		Date dataDevolucao =  null;

		try {
			CancelarDevolucaoReceitaEspecificacao especificacao = CancelarDevolucaoReceitaEspecificacao.getInstance();
			especificacao.isValido(receita);
			ErroUtils.tratarErro(especificacao);

			// The despesa is loaded by the receita's stored id, after the cancellation
			// specification has checked the receita.
			Despesa despesa = recuperarDespesaPorId(receita.getIdDespesaDevolucao());

			//manter dados caso ocorra algum erro no metodo
			idDespesaDevolucao = despesa.getId();
			dataDevolucao = receita.getDataDevolucao();

			receita.setDataDevolucao(despesa.getData());			//salvado a data da despesa para remover a confirmação
			receita.adicionarConfirmacao("numeroReciboEleitoral");
			receita.adicionarConfirmacao("valorDoacaoFinanceira");
			receita.adicionarConfirmacao("data");				//adicionado a confirmação da data da despesa

			receita.setIdDespesaDevolucao(null);
			receita.setDataDevolucao(null);						//habilitando para remover a despesa

			servicoReceita.alterarReceita(receita, prestador);	//desvinculando a receita da despesa
			excluirDespesa(despesa, prestador);					//excluir despesa

			return despesa;										//retornar despesa excluida
		} catch (RuntimeException e) {
			receita.setIdDespesaDevolucao(idDespesaDevolucao);	//atribuindo conforme antes de ocorrer o exception
			receita.setDataDevolucao(dataDevolucao);
			throw e;
		}
	}

	/**
	 * Returns the entrega's total of receita devoluções, or zero when the repository finds no
	 * data.
	 */
	public BigDecimal calcularValorTotalDevolucoes(Prestador prestador) throws RepositorioException {
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		
		DrdDTO dtoDRD = repositorioLancamento.recuperarReceitasDevolucoesDRD(prestador.getIdEntregaPrestacao());
		
		if (dtoDRD == null) {
			return BigDecimal.ZERO;
		}
		
		return dtoDRD.getValorTotal();
	}
	
	/**
	 * Replaces the despesa's pessoa-de-conselho links. The stored links are deleted, any needed
	 * pessoas are registered, and one link per listed member is inserted.
	 */
	private void prepararParaInserirPessoaConseolho(
			final Despesa despesa, final Prestador prestador) throws RepositorioException {

		if ( despesa != null ) {
			// The delete runs even when the list is null, so clearing the list removes every
			// stored link.
			repositorioPessoaConselho.excluirPorDespesa(despesa);

			if(despesa.getPessoasConselho() != null) {
				// Members must exist as pessoas before their links are written, so registration
				// runs before the insert loop.
				verificarSeNecessidaInserirPessoaConselho(despesa, prestador);

				for (final PessoaConselho pessoaConselho : despesa.getPessoasConselho()) {
					pessoaConselho.adicionarTodasConfirmacoes(despesa);
					// Uses despesa.getId(), so both callers run this only after the despesa itself
					// has been inserted or altered.
					pessoaConselho.setIdDespesa(despesa.getId());
					repositorioPessoaConselho.inserir(pessoaConselho);
				}
			}
		}
	}

}
