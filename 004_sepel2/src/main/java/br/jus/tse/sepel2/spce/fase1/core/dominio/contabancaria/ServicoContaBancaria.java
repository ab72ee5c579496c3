package br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.ServicoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes.ConciliacaoBancariaParaParcialEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes.ContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.especificacoes.ContaBancariaTitularComReceitasDespesasEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioLancamento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoLancamentoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoRegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaNaoPossuiTitularException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ContaBancariaJaCadastradaParaDirecaoPartidariaException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Representa o ServicoContaBancaria do modelo de domínio
 *   
 */
@Service("servicoContaBancaria")
public final class ServicoContaBancaria implements Servico {
    
    /** campo banco.*/
    private static final String CAMPO_BANCO = "banco";
    /** mensagem banco informado inválido.*/
    private static final String MSG_BANCO_INFORMADO_INVALIDO = "Código do banco informado é inválido!";
    /** mensagem conta já cadastrada.*/
    private static final String MSG_CONTA_JA_CADASTRADA = "Conta bancária já cadastrada!";
        
    /** constante para FK_CONTA_BANCARIA_BANCO.*/
    private static final String FK_CONTA_BANCARIA_BANCO = "FK_CONTA_BANCARIA_BANCO";
    /** constante para FK_RECEITA_CONTA.*/
    private static final String FK_CONTA_RECEITA = "FK_RECEITA_CONTA";
    /** constante para FK_DESPESA_CONTA.*/
    private static final String FK_CONTA_DESPESA = "FK_DESPESA_CONTA";
    /** constante para MSG_CONTA_RECEITA.*/
    private static final String MSG_CONTA_RECEITA = "Conta bancária está associada à receita.";
    /** constante para MSG_CONTA_DESPESA.*/
    private static final String MSG_CONTA_DESPESA = "Conta bancária está associada à despesa.";
    /** UK_CONTA_BANCARIA. */
    private static final String UK_CONTA_BANCARIA = "UK_CONTA_BANCARIA";
    /** MSG_DESCONHECIDO. */
    private static final String MSG_DESCONHECIDO = "Erro de banco desconhecido!";
    
    /** {@link ServicoPessoa}. */
    @Autowired
    private ServicoPessoa servicoPessoa;
    
    /** {@link ServicoBemServico}. */
    @Autowired
    private ServicoBemServico servicoBemServico;
    
    /** {@link ServicoConciliacaoBancaria}. */
    @Autowired
    private ServicoConciliacaoBancaria servicoConciliacaoBancaria;
    
    /** {@link RepositorioContaBancaria}. */
    @Autowired
    private RepositorioContaBancaria repositorioContaBancaria;
    
    /** {@link RepositorioLancamento}. */
    @Autowired
    private RepositorioLancamento repositorioLancamento;  
    
    /** {@link ServicoRegistroErro}. */
    @Autowired
    private ServicoRegistroErro servicoRegistroErro;
    
    /**
     * Set by verificarNecessidaInserirDoador when it inserts a new person, and read by
     * limparIdTitularConta. inserir and alterar reset it to false first, so it reflects only the
     * current call. Each holder resolution also resets it, so after a loop over several holders it
     * tells only whether the last one was inserted.
     */
    private boolean foiInseridoTitular;
    
    /**
     * Replaces the autowired repository, so the service can be wired with a different
     * RepositorioContaBancaria instance.
     */
    public void setRepositorioContaBancaria(final RepositorioContaBancaria repositorioContaBancaria) {
        this.repositorioContaBancaria = repositorioContaBancaria;
    }

    /**
     * Access point for the account repository, used by every method here that reaches it except
     * hasContaBancariaEleitoralRetornarPrimeira, which reads the field directly.
     */
    private RepositorioContaBancaria getRepositorioContaBancaria() {
        return repositorioContaBancaria;
    }

    /**
     * Verificar necessida inserir doador.
     * 
     * @param pessoa pessoa
     * @param prestador prestador
     * @return pessoa
     */
    private Pessoa verificarNecessidaInserirDoador(final Pessoa pessoa, final Prestador prestador) {
    	// Reset on every call, including the early return below, so a previous holder's insert
    	// never leaves the flag set.
    	this.foiInseridoTitular = Boolean.FALSE;
        try {
            // A null person, or one that already has an id, needs no lookup and is handed back
            // unchanged.
            if (pessoa == null || pessoa.getIdPessoa() != null) {
                return pessoa;
            }
            // A transient Receita with the person as doador is built only to reuse the duplicate
            // check in ServicoLancamentoHelper, which works on a lancamento. All confirmations are
            // added so the person's fields count as confirmed for that check. The Receita itself
            // is never saved here.
            Receita lancamento = new Receita();
            lancamento.setDoador(pessoa);
            lancamento.adicionarTodasConfirmacoes(pessoa);
            if (!ServicoLancamentoHelper.verificarPessoaJaCadastrada(servicoPessoa, lancamento, prestador, false)) {
            	this.foiInseridoTitular = Boolean.TRUE;
                // A new person is inserted only when the lookup finds no stored one. The flag
                // records this so that a failed insert of the account can clear the id again.
                servicoPessoa.inserirPessoaGeral(pessoa, prestador);                                        
            }
            // The doador is read back from the Receita rather than returning the argument, so the
            // caller gets whatever person the lookup or insert left on it.
            return lancamento.getDoador();
        } catch (RepositorioException e) {
            // Repository failures become Sepel2RuntimeException, which inserir and alterar rethrow
            // as is instead of translating them into a field message.
            throw new Sepel2RuntimeException("Não foi possível inserir o titular da conta bancária.", e);
        }
    }

    /**
     * Inserir titulares.
     * 
     * @param contaBancaria contaBancaria
     * @param prestador prestador 
     * @throws RepositorioException repositorioException
     */
    private void inserirTitulares(final ContaBancaria contaBancaria, final Prestador prestador)
            throws RepositorioException {
        // A null account is ignored entirely: no holder link is deleted or written.
        if (contaBancaria != null) {
            // Only an account that already has an id has a stored version whose holders can be
            // compared with the submitted ones.
            if (contaBancaria.getIdContaBancaria() != null) {

                ContaBancaria contaBancariaAnterior =
                        getRepositorioContaBancaria().recuperarPorContaBancaria(contaBancaria);

                if (contaBancariaAnterior.getTitulares() != null) {
                	
                    if (contaBancaria.getTitulares() != null) {
                        
                        // Each stored holder missing from the submitted list (by List.contains,
                        // that is Pessoa.equals) is about to lose its link, so it is validated
                        // first. For example, stored holders A and B against submitted A checks
                        // only B.
                        for (Pessoa titularAnterior : contaBancariaAnterior.getTitulares()) {
                            if (!contaBancaria.getTitulares().contains(titularAnterior)) {
                                verificarAntesExcluirTitular(titularAnterior, contaBancaria, prestador);
                            }
                        }
                        
                    } else {
                    	
                        // A null submitted list means every stored holder is being removed, so
                        // each one is validated.
                        for (Pessoa titularAnterior : contaBancariaAnterior.getTitulares()) {
                        	
                            verificarAntesExcluirTitular(titularAnterior, contaBancaria, prestador);
                        }   
                    }
                }
            }

            // Links are rewritten wholesale: all existing holder links are deleted and the current
            // list is inserted again. The validation above must therefore run first, so that a
            // removal the specification rejects stops here.
            getRepositorioContaBancaria().excluirTitulares(contaBancaria);

            if (contaBancaria.getTitulares() != null) {
                for (Pessoa titular : contaBancaria.getTitulares()) {
                    // Each holder is stamped with the submission id before its link is stored.
                    // This dereferences prestador, so a non-null account requires a non-null
                    // prestador.
                    titular.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
                    getRepositorioContaBancaria().inserirTitular(contaBancaria, titular);
                }
            }
        }
    }

	/**
	 * Must run before the account is written, because it fills in idPessoa on each holder by
	 * resolving or creating the person through verificarNecessidaInserirDoador. A null holder list
	 * is skipped.
	 */
	public void verificarNecessidadeDeInserirTitulares(final ContaBancaria contaBancaria,
			final Prestador prestador) {
		List<Pessoa> titulares = contaBancaria.getTitulares(); 
		if(titulares != null){
			for(Pessoa titular : titulares){
				Pessoa titularEncontrado = this.verificarNecessidaInserirDoador(titular, prestador);
				// The id found or generated is copied onto the holder object in the list, so later
				// steps store links to the persisted person.
				titular.setIdPessoa(titularEncontrado.getIdPessoa());
			}
		}
	}
    
    /**
     * Inserir conta bancária.
     * 
     * @param contaBancaria contaBancaria
     * @param conciliacaoBancaria conciliacaoBancaria
     * @param prestador prestador
     * @throws RepositorioException repositorioException
     */
    public void inserir(final ContaBancaria contaBancaria, final ConciliacaoBancaria conciliacaoBancaria, final Prestador prestador) 
            throws RepositorioException {
    	
    	// Clears leftover state from an earlier call before any holder is resolved.
    	this.foiInseridoTitular = Boolean.FALSE;
    	ContaBancariaEspecificacao contaBancariaEspecificacao = 
    			ContaBancariaEspecificacao.getInstance(this, prestador);
        ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
        
        // Tracks whether any exception occurred, so that finally knows to clear the ids assigned
        // during this attempt.
        boolean erro = Boolean.FALSE;
        
        try {
        	// When the specification rejects the account, nothing is persisted; its failures are
        	// reported by the tratarErro call after this block.
        	if(contaBancariaEspecificacao.isValido(contaBancaria)){
        		
        		this.verificarNecessidadeDeInserirTitulares(contaBancaria, prestador);
        		
                // The account is tied to the prestador's submission before the insert. Holder
                // links are written only after the account row exists.
                contaBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
                this.getRepositorioContaBancaria().inserir(contaBancaria);
                this.inserirTitulares(contaBancaria, prestador);
                
                //***CONCILIAÇÃO BANCÁRIA***
                if (conciliacaoBancaria != null) {
                	// The reconciliation receives the account's confirmations before validation,
                	// so the partial specification sees those fields as confirmed. A failed
                	// validation stops here, before anything is saved for it.
                	conciliacaoBancaria.adicionarTodasConfirmacoes(contaBancaria);                	
                	ErroUtils.tratarErro(
                        ConciliacaoBancariaParaParcialEspecificacao.getInstance(prestador)
                        	.validar(conciliacaoBancaria));
                    conciliacaoBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
                    // Links the reconciliation to the just-saved account and copies its
                    // confirmation keys before ServicoConciliacaoBancaria.inserir is called.
                    this.copiarConfirmacoesDaContaBancaria(contaBancaria, conciliacaoBancaria);                    
                    this.servicoConciliacaoBancaria.inserir(conciliacaoBancaria, prestador);
                }
        	}
        	
            // Runs for both outcomes of isValido, passing the specification, with whatever
            // failures it collected, to ErroUtils.tratarErro.
            ErroUtils.tratarErro(contaBancariaEspecificacao);
        	
        } catch (Sepel2RuntimeException | ContaBancariaJaCadastradaNaoPossuiTitularException e) {
        	// Runtime errors from this service, including those wrapped by
        	// verificarNecessidaInserirDoador, leave unchanged. The flag still makes finally clear
        	// the ids.
        	erro = Boolean.TRUE;
            throw e;
        } catch (Exception e) {
        	erro = Boolean.TRUE;
        	// Any other exception is offered to the two duplicate-account handlers in turn. When
        	// one of them updates the stored account, no message is added, but erro stays true and
        	// the ids are still cleared.
        	boolean tratou = this.tratarContaBancariaJaCadastradaNaoPossuiTitular(contaBancaria, e);
        	if(!tratou) {
                tratou = this.tratarContaBancariaJaCadastradaParaDirecaoPartidaria(contaBancaria, e);	
        	}
            if(!tratou) {
                // Unhandled exceptions become validation messages instead of propagating; they
                // reach the caller through tratarErro in finally.
                tratarExcecao(resultadoValidacao, e);
            }
        } finally {
        	// Cleanup runs before the collected messages are raised, so the caller's object has
        	// its ids cleared even when tratarErro throws.
        	this.limparIDs(contaBancaria,erro);
            ErroUtils.tratarErro(resultadoValidacao);
        }
    }

	/**
	 * After a failed attempt, the submitted account loses its id, and the holder loses its id if
	 * this call inserted that person, so retrying the same object goes through insertion again.
	 * Nothing changes on success or for a null account.
	 */
	private void limparIDs(final ContaBancaria contaBancaria, final boolean erro) {
		
		if(erro && contaBancaria != null) {		
			this.limparIdTitularConta(contaBancaria);		
			contaBancaria.setIdContaBancaria(null);
		}
	}

	private void limparIdTitularConta(final ContaBancaria contaBancaria) {
		
		// Clears the id only when this call inserted a new person, so an existing person's id is
		// never removed. It acts on getTitular(), not on the whole holder list.
		if(this.foiInseridoTitular) {
			if(contaBancaria != null && contaBancaria.getTitular() != null) {
				contaBancaria.getTitular().setIdPessoa(null);
			}
		}
	}

	/**
	 * Tratar conta bancária já cadastrada Para direção partidária.
	 * 
	 * @param contaBancaria {@link ContaBancaria}
	 * @param e {@link Exception}
	 * @return foi tratado
	 * @throws RepositorioException repositorioException
	 */
	private boolean tratarContaBancariaJaCadastradaParaDirecaoPartidaria(
			final ContaBancaria contaBancaria, final Exception e) throws RepositorioException {
		
        // The exception carries the account already stored. That account takes the submitted
        // account's type, keeps its own fonte de origem unless it is null, and is saved through
        // alterarContaSobra. Returning true tells inserir that no validation message is needed.
        if(e instanceof ContaBancariaJaCadastradaParaDirecaoPartidariaException) {
        	ContaBancariaJaCadastradaParaDirecaoPartidariaException eb = (ContaBancariaJaCadastradaParaDirecaoPartidariaException) e;
        	eb.getContaBancaria().setTipoContaBancaria(contaBancaria.getTipoContaBancaria());
        	if(eb.getContaBancaria().getTipoFonteOrigem() == null) {
        		eb.getContaBancaria().setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
        	}
        	getRepositorioContaBancaria().alterarContaSobra(eb.getContaBancaria());
        	return true;
        }
		
        return false;
	}

	/**
	 * Tratar conta bancária normal já cadastrada que não possui titular.
	 * 
	 * @param contaBancaria {@link ContaBancaria}
	 * @param e {@link Exception}
	 * @return foi tratado
	 * @throws RepositorioException repositorioException
	 */
	private boolean tratarContaBancariaJaCadastradaNaoPossuiTitular(
			final ContaBancaria contaBancaria, final Exception e) 
					throws RepositorioException {
    			
        // Applies only to ContaBancariaJaCadastradaNaoPossuiTitularException when the submitted
        // account is of type NORMAL. Otherwise it returns false, so inserir tries the next handler
        // or message translation.
        if(e instanceof ContaBancariaJaCadastradaNaoPossuiTitularException 
        	&& TipoContaBancariaEnum.NORMAL.equals(contaBancaria.getTipoContaBancaria())) {
        	ContaBancariaJaCadastradaNaoPossuiTitularException eb = (ContaBancariaJaCadastradaNaoPossuiTitularException) e;
        	// The stored account carried by the exception takes the submitted type, fonte de
        	// origem, holder and opening date, and is then saved with a plain alterar.
        	eb.getContaBancaria().setTipoContaBancaria(contaBancaria.getTipoContaBancaria());
        	eb.getContaBancaria().setTipoFonteOrigem(contaBancaria.getTipoFonteOrigem());
        	eb.getContaBancaria().addTitular(contaBancaria.getTitular());
        	eb.getContaBancaria().setDataAbertura(contaBancaria.getDataAbertura());
        	getRepositorioContaBancaria().alterar(eb.getContaBancaria());
        	return true;
        }
        
        return false;
	}

	/**
     * Altera conta bancária.
     * 
     * @param contaBancaria contaBancaria
     * @param conciliacaoBancaria conciliacaoBancaria
     * @param prestador prestador
     * @throws RepositorioException repositorioException
     */
    public void alterar(final ContaBancaria contaBancaria, final ConciliacaoBancaria conciliacaoBancaria, final Prestador prestador) 
            throws RepositorioException {
    	
    	// Follows the same path as inserir, with three differences: the account is updated, the
    	// reconciliation may be inserted or updated, and only Sepel2RuntimeException is rethrown.
    	this.foiInseridoTitular = Boolean.FALSE;
    	ContaBancariaEspecificacao contaBancariaEspecificacao = 
    			ContaBancariaEspecificacao.getInstance(this, prestador);
        ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();

        try {
        	if(contaBancariaEspecificacao.isValido(contaBancaria)){
        		// Holders are resolved before the update, so every holder link written by
        		// inserirTitulares points at a stored person.
        		this.verificarNecessidadeDeInserirTitulares(contaBancaria, prestador);
                this.getRepositorioContaBancaria().alterar(contaBancaria);
                this.inserirTitulares(contaBancaria, prestador);
                
                //***CONCILIAÇÃO BANCÁRIA***
                if (conciliacaoBancaria != null) {
                	conciliacaoBancaria.adicionarTodasConfirmacoes(contaBancaria);
                	ErroUtils.tratarErro(
                        ConciliacaoBancariaParaParcialEspecificacao.getInstance(prestador)
                        	.validar(conciliacaoBancaria));
                    conciliacaoBancaria.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());                    
                    this.copiarConfirmacoesDaContaBancaria(contaBancaria, conciliacaoBancaria);
                    
                    // A reconciliation without an id has not been stored yet and is inserted; one
                    // with an id is updated.
                    if(conciliacaoBancaria != null 
                        && conciliacaoBancaria.getIdConciliacaoBancaria() == null) {
                        this.servicoConciliacaoBancaria.inserir(conciliacaoBancaria, prestador);
                    } else {
                        this.servicoConciliacaoBancaria.alterar(conciliacaoBancaria, prestador);
                    }
                }
        	}
        	
            ErroUtils.tratarErro(contaBancariaEspecificacao);
        	
        } catch (Sepel2RuntimeException e) {
            throw e;
        } catch (Exception e) {		
        	// No duplicate-account handling happens here; every other exception is turned into a
        	// validation message.
        	tratarExcecao(resultadoValidacao, e);
		} finally {
			// Only the holder id of a person inserted in this call is cleared. Unlike inserir, the
			// account keeps its id, and this also runs after success.
			this.limparIdTitularConta(contaBancaria);
            ErroUtils.tratarErro(resultadoValidacao);
        }
    }

    /**
     * Copiar confirmações de conciliação Bancária de Conta Bancária.
     * 
     * @param contaBancaria {@link ContaBancaria}
     * @param conciliacaoBancaria {@link ConciliacaoBancaria}
     */
    private void copiarConfirmacoesDaContaBancaria(final ContaBancaria contaBancaria,
			final ConciliacaoBancaria conciliacaoBancaria) {
    	
		// Each confirmation key of the account is added to the reconciliation; only the field
		// names are carried over, not values.
		conciliacaoBancaria.setContaBancaria(contaBancaria);
        for (final String nomeCampo : contaBancaria.getConfirmacoes().keySet()) {
            conciliacaoBancaria.adicionarConfirmacao(nomeCampo);
        }
    }    
    
    /**
     * Excluir conta bancária.
     * @param contaBancaria contaBancaria
     * @throws RepositorioException repositorioException
     */
    public void excluir(final ContaBancaria contaBancaria) throws RepositorioException {
        // Both the account and its id are required before anything is deleted.
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");
        ErroUtils.verificarObjetoObrigatorio(contaBancaria.getIdContaBancaria(), "Identificador da conta bancária");
        try {
            // Holder links are removed before the account row itself.
            getRepositorioContaBancaria().excluirTitulares(contaBancaria);
            getRepositorioContaBancaria().excluir(contaBancaria);
        } catch (RuntimeException e) {
            // Runtime failures from the repository are passed, together with the account, to
            // ErroUtils.tratarPessoaComLancamentos rather than propagated directly.
            ErroUtils.tratarPessoaComLancamentos(contaBancaria,e);
        }
    }
     
    /**
     * Excluir conta bancária por titular
     * 
     * @param titular titular
     * @throws RepositorioException repositorioException
     */
    public void excluirPorPessoa(final Pessoa titular) throws RepositorioException {
    	ErroUtils.verificarObjetoObrigatorio(titular, "Titular da conta bancária");
        // Every account linked to the person is deleted one by one through excluir, each with its
        // own id check and failure handling. A null list deletes nothing.
        List<ContaBancaria> contas = this.getRepositorioContaBancaria().recuperarPorPessoa(titular);
        if(contas != null) {
        	for(ContaBancaria contaBancariaExcluir : contas) {
        		this.excluir(contaBancariaExcluir);
        	}
        }
    }
    
    /**
     * Traduz a exceção de banco em mensagem de validação.
     * 
     * @param resultadoValidacao resultadoValidacao
     * @param e exception
     */
    private void tratarExcecao(final ResultadoValidacao resultadoValidacao, final Exception e) {
    	
        // Maps a database error to a message by searching its text for constraint names. The first
        // match wins, in the order bank FK, unique key, despesa FK, receita FK. For example, a
        // message containing UK_CONTA_BANCARIA yields "Conta bancária já cadastrada!" on field
        // banco.
        String message = e.getMessage();
        
        if(StringUtils.isNotEmpty(message)) {
        	
	        if (message.contains(FK_CONTA_BANCARIA_BANCO)) {
	            resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO,
	                                                      TipoCampoEnum.COMBO_BOX,
	                                                      MSG_BANCO_INFORMADO_INVALIDO);
			} else if (message.contains(UK_CONTA_BANCARIA )) {
			    resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO,
			                                              TipoCampoEnum.COMBO_BOX,
			                                              MSG_CONTA_JA_CADASTRADA);
			} else if (message.contains(FK_CONTA_DESPESA)) {
			    resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO,
			                                              TipoCampoEnum.COMBO_BOX,
			                                              MSG_CONTA_DESPESA);
			} else if (message.contains(FK_CONTA_RECEITA)) {
			    resultadoValidacao.adicionarMensagemCampo(CAMPO_BANCO,
			                                              TipoCampoEnum.COMBO_BOX,
			                                              MSG_CONTA_RECEITA);
			} else {
			    // A non-empty message without a known constraint name is appended to the generic
			    // message.
			    resultadoValidacao.adicionarMensagemErro(MSG_DESCONHECIDO + "\n " + message);
			}
			return;
        }
        
        // An empty or null message also gets the generic message; with null, string concatenation
        // appends the text "null".
        resultadoValidacao.adicionarMensagemErro(MSG_DESCONHECIDO + "\n " + message);
    }
    
    /**
     * Confeir dados de Conta Bancaria, com lista erros.
     * @param contaBancaria conta bancária
     * @param prestador prestador
     * @throws RepositorioException repositorioException
     */
    public void confeir(final ContaBancaria contaBancaria, final Prestador prestador) throws RepositorioException {
    	
        // Only the account is required; the prestador is passed on without a check here.
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária para o conferir dados");
        
    	ContaBancariaEspecificacao contaBancariaEspecificacao = ContaBancariaEspecificacao.getInstance(this, prestador);
        
		// Every field is marked confirmed, plus numeroCnpj explicitly, so the specification checks
		// the whole account as if the user had confirmed it.
		EntregaPrestacaoHelper.confirmarTodosCampos(contaBancaria);
		contaBancaria.adicionarConfirmacao("numeroCnpj");

		// The boolean result is ignored; the specification is run for the failures it records,
		// which the error registry then stores.
		contaBancariaEspecificacao.isValido(contaBancaria);
		
		// Registers the account's errors for the prestador under ERRO_CONTAS_BANCARIAS; nothing is
		// persisted for the account itself.
		this.servicoRegistroErro.inserirRegistroErroPorEntidade(contaBancaria, 
				prestador, Erro.ERRO_CONTAS_BANCARIAS);
    }
    
    /**
     * Recupera todas as contas bancária (eleitorais e não eleitorais)
     * 
     * @param prestador {@link Prestador}
     * @return lista contaBancaria
     * @throws RepositorioException repositorioException
     * @see ErroUtils#verificarPrestadorComIDEntregaPrestacao(Prestador)
     */
    public List<ContaBancaria> recuperarTodos(final Prestador prestador) throws RepositorioException {
        // The prestador must carry an idEntregaPrestacao, from which an EntregaPrestacao is built
        // for the query.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);       
        return getRepositorioContaBancaria().recuperarTodos(EntregaPrestacaoHelper.criarEntregaPrestacao(prestador));
    } 
    
    /**
     * Verifica se existe conta bancária Eleitoral no banco por {@link EntregaPrestacao}.
     * 
     * @param prestador prestador
     * @param tipoFonteOrigemEnum o tipo de conta eleitoral.
     * @return <code>true</code> caso a conta eleitoral com a Entrega existir, <code>false</code> caso contrário. 
     * @throws RepositorioException repositorioException
     * @see #recuperarContasEleitorais(Prestador, TipoFonteOrigemEnum)
     */
	public boolean hasContaBancariaEleitoral(final Prestador prestador, final TipoFonteOrigemEnum tipoFonteOrigemEnum)
			throws RepositorioException {
		
		// A null list and an empty list both mean there is no account.
		List<ContaBancaria> lista = this.recuperarContasEleitorais(prestador, tipoFonteOrigemEnum);
	    if (lista == null) {
	        return false;
	    }
	    return !lista.isEmpty();
	}   
	
    /**
     * Recupera contas bancárias eleitorais do banco por {@link Prestador}.
     * 
     * @param prestador prestador
     * @param tipoFonteOrigemEnum o tipo de conta eleitoral.
     * @return lista de contas eleitorais da entrega
     * @throws RepositorioException repositorioException
     * @see ErroUtils#verificarPrestadorComIDEntregaPrestacao(Prestador)
     */
    public List<ContaBancaria> recuperarContasEleitorais(final Prestador prestador, final TipoFonteOrigemEnum tipoFonteOrigemEnum) 
    		throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        
        // Unfiltered list straight from the repository. With a null filter it is returned as is,
        // so it may be null.
        List<ContaBancaria> contasEleitorais = getRepositorioContaBancaria().recuperarContasEleitorais(prestador.getIdEntregaPrestacao());
        
        if(tipoFonteOrigemEnum == null) {
        	return contasEleitorais;
        }
        
        // With a filter, a new list is built and returned, empty rather than null when the
        // repository returns null. Accounts with a null fonte de origem never match; for example,
        // accounts of types X, null and X filtered by X give a list with the first and third.
        List<ContaBancaria> contasEleitoraisPorTipoFonte = new ArrayList<>();
        if(contasEleitorais != null) {
        	for(ContaBancaria contaBancaria : contasEleitorais) {
        		TipoFonteOrigemEnum tipo = contaBancaria.getTipoFonteOrigem();
        		if(tipo != null && 
        				tipo.equals(tipoFonteOrigemEnum)) {
        			contasEleitoraisPorTipoFonte.add(contaBancaria);
        		}
        	}
        }
        
        return contasEleitoraisPorTipoFonte;
    }    
    
    /**
     * Recupera contas bancárias não eleitorais do banco por {@link Prestador}.
     * 
     * @param prestador prestador
     * @return lista de contas não eleitorais na entrega
     * @throws RepositorioException repositorioException
     * @see ErroUtils#verificarPrestadorComIDEntregaPrestacao(Prestador)
     */
    public List<ContaBancaria> recuperarContasNaoEleitorais(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return getRepositorioContaBancaria().recuperarContasNaoEleitorais(prestador.getIdEntregaPrestacao());
    }

    /**
     * Recupera contas bancárias sobras de campanha do banco por {@link Prestador}.
     * 
     * @param prestador prestador
     * @return lista de contas bancárias sobras de campanha na entrega
     * @throws RepositorioException repositorioException
     * @see ErroUtils#verificarPrestadorComIDEntregaPrestacao(Prestador)
     */
    public List<ContaBancaria> recuperarContasSobraCampanha(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        return getRepositorioContaBancaria().recuperarContasSobraCampanha(prestador.getIdEntregaPrestacao());
    }
    
    
    /**
     * Recuperar contas eleitorais de fundo em caixa.
     * 
     * @param prestador prestador
     * @return lista de contas eleitorais..
     * @throws RepositorioException repositorioException
     */
    public List<ContaBancaria> recuperarContasEleitoraisFundoCaixa(final Prestador prestador) throws RepositorioException {
        // Passing null skips the fonte de origem filter, so this returns the same as the
        // unfiltered query for the submission.
        return recuperarContasEleitorais(prestador, null);
    }    

    /**
     * Verificar pessoa.
     * 
     * @param pessoa pessoa
     */
    private void verificarPessoa(final Pessoa pessoa) {
        // The person must be present and already stored (non-null idPessoa) before it can be used
        // as a query key.
        ErroUtils.verificarPessoaObrigatorio(pessoa);
        ErroUtils.verificarObjetoObrigatorio(pessoa.getIdPessoa(), "O identificador da pessoa");
    }
    
    /** Recupera as contas bancárias do banco por pessoa.
     * 
     * @param pessoa {@link Pessoa}
     * @return {@link List} contaBancaria
     * @throws RepositorioException repositorioException
     * @see ServicoContaBancaria#verificarPessoa(Pessoa)
     */
    public List<ContaBancaria> recuperarPorPessoa(final Pessoa pessoa) throws RepositorioException {
        this.verificarPessoa(pessoa);
        return this.getRepositorioContaBancaria().recuperarPorPessoa(pessoa);
    }
    
    /** Recupera as contas bancaria por id da conta bancária.
     * 
     * @param contaBancaria {@link ContaBancaria}
     * @return {@link ContaBancaria}
     * @throws RepositorioException repositorioException
     */
    public ContaBancaria recuperarPorContaBancaria(final ContaBancaria contaBancaria) throws RepositorioException {
        // Only the account object is required; the check does not look at its id.
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");
              
        return getRepositorioContaBancaria().recuperarPorContaBancaria(contaBancaria);
    }  
    
    /**
     * Recuperar detentores
     * 
     * @param entregaPrestacao entregaPrestacao
     * @return lista pessoaCandidato
     * @throws RepositorioException repositorioException
     */
    public List<PessoaCandidato> recuperarDetentores(final EntregaPrestacao entregaPrestacao)
            throws RepositorioException {
        return getRepositorioContaBancaria().recuperarDetentores(entregaPrestacao);   
    }

    /**
     * Recuperar contas eleitorais
     * 
     * @param idEntregaPrestacao idEntregaPrestacao
     * @return lista contaBancaria
     */
    public List<ContaBancaria> recuperarContasEleitorais(final Long idEntregaPrestacao) {
        return getRepositorioContaBancaria().recuperarContasEleitorais(idEntregaPrestacao);
    }
    
    /**
     * Recuperar todos os bancos.
     * 
     * @return lista de bancos.
     * @throws RepositorioException repositorioException
     */
    public List<Banco> recuperarBancos() throws RepositorioException {
        return getRepositorioContaBancaria().recuperarBancos();
    }

    /**
     * @return the servicoPessoa
     */
    public ServicoPessoa getServicoPessoa() {
        return servicoPessoa;
    }

    /**
     * True when the repository returns at least one electoral account for the submission, whatever
     * its fonte de origem.
     */
    public boolean hasContaBancariaEleitoral(Prestador prestador) {
        return hasContaBancariaEleitoralRetornarPrimeira(prestador) != null;
    }

    public ContaBancaria hasContaBancariaEleitoralRetornarPrimeira(Prestador prestador) {
        // Returns the first account in repository order, or null when the list is null or empty.
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        List<ContaBancaria> contasEleitorais = repositorioContaBancaria.recuperarContasEleitorais(prestador.getIdEntregaPrestacao());
        if (contasEleitorais == null || contasEleitorais.isEmpty()) {
            return null;
        }
        return contasEleitorais.get(0);
    }
    
    /**
     * Recuperar as receitas de uma pessoa por uma conta bancaria.
     * 
     * @param pessoa pessoa
     * @param contaBancaria contaBancaria
     * @return lista de receitas.
     * @throws RepositorioException RepositorioException 
     */
    public List<Receita> recuperarReceitasPorPessoaContaBancaria(final Pessoa pessoa, final ContaBancaria contaBancaria)
            throws RepositorioException {
        // Both person and account are required; the query is delegated to the lancamento
        // repository, not the account repository.
        ErroUtils.verificarObjetoObrigatorio(pessoa, "Titular");
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");
        
        return repositorioLancamento.recuperarReceitasPorPessoaContaBancaria(pessoa, contaBancaria);
    }
    
    /**
     * Recuperar as despesas de uma pessoa por uma conta bancaria.
     * 
     * @param pessoa pessoa
     * @param contaBancaria contaBancaria
     * @return lista de despesas.
     * @throws RepositorioException RepositorioException 
     */
    public List<Despesa> recuperarDespesasPorPessoaContaBancaria(final Pessoa pessoa, final ContaBancaria contaBancaria) 
            throws RepositorioException {
        ErroUtils.verificarObjetoObrigatorio(pessoa, "Titular");
        ErroUtils.verificarObjetoObrigatorio(contaBancaria, "Conta bancária");
        
        return repositorioLancamento.recuperarDespesasPorPessoaContaBancaria(pessoa, contaBancaria);
    }
    
    /**
     * Verificar antes excluir um titular
     * 
     * @param titular titular
     * @param contaBancaria contaBancaria
     * @param prestador prestador
     * @throws RepositorioException RepositorioException
     */
    public void verificarAntesExcluirTitular(final Pessoa titular, final ContaBancaria contaBancaria, final Prestador prestador)
            throws RepositorioException {
    	
        // Validates the holder about to be removed against
        // ContaBancariaTitularComReceitasDespesasEspecificacao, built for this service and
        // account; the prestador argument is not used. ErroUtils.tratarErro receives the result,
        // and inserirTitulares relies on this before deleting links.
        ErroUtils.tratarErro(
        	ContaBancariaTitularComReceitasDespesasEspecificacao.getInstance(this, contaBancaria)
        		.validar(titular));
    }
	
    /**
     * @return the servicoBemServico
     */
    public ServicoBemServico getServicoBemServico() {
        return this.servicoBemServico;
    }
    
	
}
