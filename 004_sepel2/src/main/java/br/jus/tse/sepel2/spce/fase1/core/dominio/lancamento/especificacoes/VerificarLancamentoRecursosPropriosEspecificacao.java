/*
 * Decides whether a revenue or expense entry (Receita or Despesa) has the accounts provider itself
 * as its counterpart, meaning the funds are the provider's own resources, and records validation
 * messages in the inherited resultadoValidacao. A single shared instance is handed out by
 * getInstance, which rebinds the current provider on every call, so getInstance must run before
 * validar. validar resets the result and the encontrouPorCpfCnpj flag, reads the donor or payee,
 * and either matches it directly against the provider or looks it up by CPF/CNPJ through
 * ServicoPessoa. When the user has already confirmed the relevant field, a Receita is rewritten as
 * own resources, and a Despesa gets an error record through ConferirDadosHandler. Otherwise a
 * message is added for the user to see or confirm.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorJaCadastradoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.util.List;

import org.apache.log4j.Logger;

public final class VerificarLancamentoRecursosPropriosEspecificacao extends
		AbstractEspecificacao<AbstractLancamento> {
	
	/**
	 * Field names passed to isCampoConfirmado and to the result's messages; the favorecido,
	 * fornecedor and despesa names are also used as search words when message text is rewritten.
	 */
	private static final String NOME_CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String NOME_CAMPO_NUMERO_CNPJ = "numeroCnpj";	
	private static final String NOME_CAMPO_DESPESA = "despesa";
	private static final String NOME_CAMPO_FORNECEDOR = "fornecedor";
	private static final String NOME_BENEFICIARIO = "beneficiário";	
	private static final String NOME_CAMPO_DOADOR = "doador";
	private static final String NOME_CAMPO_FAVORECIDO = "favorecido";
	
	private static final Logger logger = Logger.getLogger(VerificarLancamentoRecursosPropriosEspecificacao.class);
	
    private static final String MSG_IMPOSIBILIDADE = "Não foi possível consultar a pessoa por CPF/CNPJ.";
    
    private static final String MSG_CNPJ_QUALIFICACAO = "Este CNPJ é o mesmo informado na Qualificação. ";
    
    /**
     * These texts are read once, when the class is initialised, so a later change to the message
     * source does not reach them.
     */
    private static final String MSG_DOADOR_QUALIFICACAO = MensagemFase1Reader
            .getString("spce.fase1.uc05.M13");
    
    private static final String MSG_DOADOR_COMITE = MensagemFase1Reader
            .getString("spce.fase1.uc05.M33");
    
    private static final String MSG_DOADOR_PARTIDO = MensagemFase1Reader
            .getString("spce.fase1.uc05.M34");
    
    private static final String MSG_CPF_QUALIFICACAO = "Este CPF é o mesmo informado na Qualificação. ";
    
    private static final long serialVersionUID = -6200936895109884940L;

    /**
     * Shared instance; its prestador and doadorOriginario fields are overwritten by each
     * getInstance call.
     */
    private static VerificarLancamentoRecursosPropriosEspecificacao verificarReceitaRecursosPropriosEspecificacao;

    /**
     * Builds the instance on the first call only, so the servicoPessoa given on later calls is
     * ignored, while prestador and doadorOriginario are replaced on every call.
     */
    public static VerificarLancamentoRecursosPropriosEspecificacao getInstance(
            ServicoPessoa servicoPessoa, Prestador prestador, boolean doadorOriginario)
    {
        if (verificarReceitaRecursosPropriosEspecificacao == null)
        {
            verificarReceitaRecursosPropriosEspecificacao = new VerificarLancamentoRecursosPropriosEspecificacao(
                    servicoPessoa, doadorOriginario);
        }

        verificarReceitaRecursosPropriosEspecificacao.prestador = prestador;
        verificarReceitaRecursosPropriosEspecificacao.doadorOriginario = doadorOriginario;

        return verificarReceitaRecursosPropriosEspecificacao;
    }

    private Prestador prestador;

    private final ServicoPessoa servicoPessoa;
    
    /** Indica que encontrou o doador original pelo CPF/CNPJ informado */
    private boolean encontrouPorCpfCnpj = Boolean.TRUE;
    
    private boolean doadorOriginario;

    private VerificarLancamentoRecursosPropriosEspecificacao(
            ServicoPessoa servicoPessoa, boolean doadorOriginario)
    {
        this.servicoPessoa = servicoPessoa;
        this.doadorOriginario = doadorOriginario;
    }

    /**
     * Returns a new revenue DRD carrying a fixed code; validarRecursosProprios skips an entry once
     * its DRD reports isDRDRecursoProprios.
     */
    private DRD criarDRDRecursoProprios()
    {
        DRD drd = new DRD();
        drd.setTipo(TipoDRDEnum.RECEITA);
        drd.setCodigo("10010100");

        return drd;
    }

    /**
     * Only a Receita is changed; a Despesa passes through untouched. A found PessoaFisica (for
     * example a committee member returned by the CNPJ lookup) is replaced by the provider itself
     * as donor, while any other type becomes the donor directly.
     */
    private void configurarReceitaRecursoProprio(Lancamento lancamento,
            Pessoa novoDoador, Prestador prestador)
    {
        if (lancamento instanceof Receita)
        {
            logger.debug("Doação alterada para RECURSOS PROPRIOS");
            
            Receita receita = (Receita)lancamento;
            if (novoDoador instanceof PessoaFisica)
            {
                receita.setDoador(prestador);
            }
            else
            {
                receita.setDoador(novoDoador);
            }

            // The DRD is always replaced, so the entry's former revenue type is lost.
            receita.setDrd(criarDRDRecursoProprios());
        }
    }

    /**
     * Returns an empty result when the entry, its DRD, its counterpart or the counterpart's id is
     * null; counterparts are read only from Receita (doador) and Despesa (favorecido).
     */
    @Override
    public ResultadoValidacao validar(AbstractLancamento lancamento)
    {
        // Both are reset on each call because the instance, and therefore this state, is reused
        // across entries.
        resultadoValidacao = new ResultadoValidacaoImpl();
        encontrouPorCpfCnpj = Boolean.TRUE;

        // Se lançamento ou DRD forem null, não tem como consultar.
        boolean existeDadosParaConsulta = (lancamento != null)
                && (lancamento.getDrd() != null);
        
        Pessoa contraparte = null;
        
        if (existeDadosParaConsulta) {
            
            if (lancamento instanceof Receita) {
                contraparte = ((Receita)lancamento).getDoador();
            }
            else if (lancamento instanceof Despesa) {
                contraparte = ((Despesa)lancamento).getFavorecido();
            }
            
            // A counterpart without an id cannot be compared with the provider's id in
            // validarRecursosProprios.
            existeDadosParaConsulta = contraparte!=null && contraparte.getIdPessoa() != null;
        }

        if (existeDadosParaConsulta) {
            
            logger.debug("Verificando se receita é recursos proprios...");
            
            boolean isRecursoProprio = false;
            
            logger.debug("Doador: "+contraparte);
            
            // Conferindo se a receita é recurso proprios ou não
            validarRecursosProprios(lancamento, contraparte, isRecursoProprio);
        }
		return resultadoValidacao;
    }

    /**
     * Picks one of two paths: a direct match with the provider, judged by type or id, or a lookup
     * by CPF/CNPJ.
     */
    private void validarRecursosProprios(AbstractLancamento lancamento,
    		Pessoa contraparte,
			boolean isRecursoProprio) {
		// Lançamento já marcado como recurso próprio não é verificado novamente
		if (!lancamento.getDrd().isDRDRecursoProprios()) {

		    logger.debug("DRD: " + lancamento.getDrd());
		    
		    // Decides in criarPessoaPO whether both CPF and CNPJ are read from the counterpart.
		    boolean isCandidato = contraparte instanceof PessoaCandidato;
		    
		    // Doador é o prestador atual ou vice/suplente?
		    boolean isDoadorPrestadorEntrega = contraparte instanceof Prestador &&
		    		(((Prestador) contraparte).isPrestadorContaAtual() || contraparte instanceof ViceSuplente);
		    
		    logger.debug("Doador: É o prestador da entrega: "+isDoadorPrestadorEntrega);
		    
		    // Requires prestador and its id to be non-null; getInstance must have been given a
		    // provider with an id.
		    boolean isIDDoadorIgualIdPrestador = contraparte.getIdPessoa().longValue()
		    		== prestador.getIdPessoa().longValue();
		    
		    logger.debug("Doador: ID doador = ID Prestador : "+contraparte.getIdPessoa().longValue() +" == "+prestador.getIdPessoa().longValue());
		    
		    // A match on either test skips the CPF/CNPJ lookup entirely.
		    if (isDoadorPrestadorEntrega || isIDDoadorIgualIdPrestador) {
		    	
		        logger.debug("Doador: É o prestador atual da entrega prestacao.");
		        
				// Verificar se o CNPJ da qualificação é o mesmo do informado na Receita
				if (contraparte instanceof PessoaJuridica) {
				    String numeroCnpj = ((PessoaJuridica) contraparte).getNumeroCnpj();
				    // For a legal person, the flag stays true only when the entry's CNPJ equals
				    // the provider's CNPJ, e.g. entry and provider both holding the same number
				    // give true; an empty or different CNPJ gives false, which sends
				    // tratarMensagemComitePartidoQualificacao to the donation text.
				    if (StringUtils.isNotEmpty(numeroCnpj)) {
				        encontrouPorCpfCnpj = numeroCnpj.equals(prestador.getNumeroCnpj());
				    }
				    else {
				        encontrouPorCpfCnpj = Boolean.FALSE;
				    }
				}

				// The counterpart itself is passed, so a confirmed Receita keeps it as donor
				// unless it is a PessoaFisica.
				tratarMensagemPrestadorSemCpfCnpj(lancamento, contraparte);
		    }
		    else {
		    	validarCpfCnpjRecursosProprios(lancamento, contraparte, isRecursoProprio,
						isCandidato);
		    }
		}
	}

	/**
	 * The CPF and the CNPJ checks run one after the other, and each acts only when its own number
	 * is non-empty and a person was found, so a candidate with both numbers can trigger both.
	 */
	private void validarCpfCnpjRecursosProprios(AbstractLancamento lancamento,
			Pessoa contraparte, boolean isRecursoProprio, boolean isCandidato) {
		PessoaPO po = criarPessoaPO(contraparte, isCandidato);
		
		Pessoa novoDoador = verificarDoadorRecursoProprio(po, contraparte);
		
		verificarCpfRecursosProprios(novoDoador, lancamento, po);
		verificarCnpjRecursosProprios(novoDoador, lancamento, po);
	    
	    // Se for recursos proprios e não contiver cpf/cnpj, o sistema
	    // mostra a mensagem conforme o prestador
		boolean isSemCpfCnpj = StringUtils.isEmpty(po.getNumeroCpf()) &&
			   StringUtils.isEmpty(po.getNumeroCnpj());
		
		if (isRecursoProprio && isSemCpfCnpj)
		{
			logger.debug("Doador: Sem cpf e cnpj.");
		    tratarMensagemPrestadorSemCpfCnpj(lancamento, prestador);
		}
	}

	/**
	 * Builds the message for a counterpart that matches the provider, branching first on whether
	 * the provider is a candidate.
	 */
	private void tratarMensagemPrestadorSemCpfCnpj(AbstractLancamento lancamento,
			Pessoa novoDoador) {
		boolean isReceita = lancamento instanceof Receita;
		// Receita messages are attached to the donor field and Despesa messages to the payee
		// field, and confirmation is read from that same field.
		String nomeCampo = isReceita ? NOME_CAMPO_DOADOR : NOME_CAMPO_FAVORECIDO;
		
		boolean isAplicacaoFundoPartidarioPeloPartido = isAplicacaoFundoPartidarioPeloPartido(lancamento);
		
		DRD drd = lancamento.getDrd(); 
		// Prestador é Candidato
		if (prestador instanceof PessoaCandidato) {
			
			// Once the user has confirmed the field, the entry is converted instead of raising a
			// message again.
			if (lancamento.isCampoConfirmado(nomeCampo)) {
				logger.debug("Doador/Favorecido: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento);
			}
			else {
			    
				// Comercialização de bens ou realização de eventos tem mensagem própria
				if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
					// Sale of goods or events uses a plain field message, not one the user can
					// confirm.
					resultadoValidacao.adicionarMensagemCampo(nomeCampo,
					        TipoCampoEnum.OCULTO, 
					        MensagemFase1Reader.getString("spce.fase1.uc10.M20"));	
				}
				else {
					// Retorna a mensagem das qualificações
					String mensagem = tratarMensagemDoacao(lancamento);
					
					// Para a despesa quando o favorecido é uma pessoa física
					if (lancamento instanceof Despesa) {
					    Despesa despesa = ((Despesa)lancamento);
					    // A payee typed as a natural person replaces the qualification text with
					    // its own message.
					    if (TipoPessoaEnum.FISICA.equals(despesa.getTipoPessoaFavorecido())) {
					        mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M18");
					    }
					}
					
					// Revenue messages are always of the confirmable kind; expense messages are
					// suppressed for the party fund application case.
					if (isReceita) {
						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo,
					            TipoCampoEnum.OCULTO, mensagem);
					}
					else {
						if (!isAplicacaoFundoPartidarioPeloPartido) {
							
							// Caso a Despesa seja uma Doação à Terceiros altera os destaques
					        if (lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
					        	// Rewrites the expense wording into donation wording, e.g.
					        	// "fornecedor" becomes "beneficiário".
					        	mensagem = mensagem.replace(NOME_CAMPO_DESPESA, "doação");
					        	mensagem = mensagem.replace(NOME_CAMPO_FAVORECIDO, NOME_BENEFICIARIO);
					        	mensagem = mensagem.replace(NOME_CAMPO_FORNECEDOR, NOME_BENEFICIARIO);	
							}
							
							resultadoValidacao.adicionarMensagemCampoConfirmacao(
									nomeCampo, TipoCampoEnum.OCULTO, mensagem);
						}
					}
				}
			}
		}
		else {   // Prestador é vice-candidato/diretório partidário/ etc...
			
			// For a non-candidate provider no confirmation path exists here; only a plain message
			// is added, and none at all for the party fund application case.
			if (!isAplicacaoFundoPartidarioPeloPartido) {
				if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
					resultadoValidacao.adicionarMensagemCampo(nomeCampo,
					        TipoCampoEnum.OCULTO, 
					        MensagemFase1Reader.getString("spce.fase1.uc10.M20"));	
				}
				else {
					String mensagem = "";
					
					resultadoValidacao.adicionarMensagemCampo(
					        nomeCampo, 
					        tratarMensagemComitePartidoQualificacao(lancamento) + mensagem);
				}
			}
		}
	}

	/**
	 * True only for a party directorate provider recording a Receita whose DRD is party political
	 * funds; such entries get no message in several branches.
	 */
	public boolean isAplicacaoFundoPartidarioPeloPartido(AbstractLancamento lancamento) {
		return prestador instanceof PessoaDiretorioPartidario &&
				lancamento instanceof Receita &&
				lancamento.getDrd() != null &&
				lancamento.getDrd().isDRDRecursoPartidoPolitico();
	}
	
	/**
	 * Starts from the qualification message with "doador" swapped for the entry's field name, so
	 * for a Despesa the text says "favorecido".
	 */
	private String tratarMensagemDoacao(Lancamento lancamento) {
        boolean isReceita = lancamento instanceof Receita;
        String nomeCampo = isReceita ? NOME_CAMPO_DOADOR : NOME_CAMPO_FAVORECIDO;
		String mensagem = MSG_DOADOR_QUALIFICACAO.replace(NOME_CAMPO_DOADOR, nomeCampo);
		
		// Se o prestador é candidato e o lançamento é receita, complementa a mensagem
		if (prestador instanceof PessoaCandidato) {
		    // Candidate providers get an extra sentence appended on revenues only.
		    mensagem += isReceita ? MensagemFase1Reader.getString("spce.fase1.uc05.M48") : "";
		}
		
		// Expenses that are not donations to third parties use expense wording ("despesa",
		// "fornecedor"); every other entry, revenues included, is turned into donation wording
		// with "beneficiário".
		if (!isReceita && (lancamento.getDrd()==null ||
				!lancamento.getDrd().isDRDDespesaDoacaoTerceiros())) {
			mensagem = mensagem.replace("doação", "despesa");
			mensagem = mensagem.replace(NOME_BENEFICIARIO, NOME_CAMPO_FORNECEDOR);
		}
		else {
        	mensagem = mensagem.replace(NOME_CAMPO_DESPESA, "doação");
			mensagem = mensagem.replace(NOME_CAMPO_FORNECEDOR, NOME_BENEFICIARIO);				
			mensagem = mensagem.replace(NOME_CAMPO_FAVORECIDO, NOME_BENEFICIARIO);
		}
		
		return mensagem;
	}

	/**
	 * Uses the party or committee text only while the CPF/CNPJ match stands and the user has not
	 * confirmed the "naoLocalizouPorCnpj" field; otherwise it falls back to tratarMensagemDoacao.
	 */
	private String tratarMensagemComitePartidoQualificacao(Lancamento lancamento) {
		
		if (encontrouPorCpfCnpj && 
				!lancamento.isCampoConfirmado("naoLocalizouPorCnpj")) {
			
		    String mensagem = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador) ? 
		    		MSG_DOADOR_PARTIDO : MSG_DOADOR_COMITE;
		    
		    if (lancamento instanceof Despesa)
		    {
		        // Removes the literal blocking sentence from the text for expenses.
		        mensagem = mensagem.replace("Não é possível prosseguir!", "");
		    }

			return mensagem;
		}
		else {
			return tratarMensagemDoacao(lancamento);
		}
	}	

	/**
	 * Looks up the person behind the entry's CPF/CNPJ in a fixed order: provider, vice or
	 * substitute by number; then the provider by electoral key when the donor is a Prestador; then
	 * a committee member by CNPJ. Returns null when nothing matches.
	 */
	private Pessoa verificarDoadorRecursoProprio(PessoaPO po, Pessoa doador) {
		try
		{
			// Only the first result is used when several people share the number.
			List<Pessoa> lista = servicoPessoa.recuperarPrestadorViceSuplentePorCpfCnpj(po.getNumeroCpf(), po.getNumeroCnpj(), prestador);
			// a. Procurar se o CNPJ/CPF encontrado é de prestador, vice ou suplente
			if (lista != null && !lista.isEmpty())
			{
				logger.debug("Encontrou prestador, vice ou suplente por Cpf/Cnpj: SIM");
				
				encontrouPorCpfCnpj = Boolean.TRUE;
				
				return lista.get(0);
			}
			else 
			{
				logger.debug("Encontrou prestador, vice ou suplente por Cpf/Cnpj: NAO");
				
				// b. Procura o prestador por chave da Justiça Eleitoral
				if (doador instanceof Prestador) 
				{
					// -- Doador é prestador.

					PrestadorJaCadastradoEspecificacao especificacao = PrestadorJaCadastradoEspecificacao
							.getInstance(servicoPessoa.getRepositorioPessoa());
					// The result is treated as not valid when a matching provider already exists;
					// the recovered provider is then compared by id.
					ResultadoValidacao resultado = especificacao.validar((Prestador)doador);
					
					if (!resultado.isValido()) {
						boolean isPrestadorAtual = Boolean.FALSE;
						if (especificacao.getPrestadorRecuperado() != null){
							
							long idPrestador = prestador.getIdPessoa();
							// Ids are unboxed here, so a null id on either provider would throw.
							long idPrestadorRecuperado = especificacao.getPrestadorRecuperado().getIdPessoa();
							
							isPrestadorAtual = idPrestador == idPrestadorRecuperado;
							
							// The flag becomes false when the match came through the electoral key
							// rather than through the number.
							encontrouPorCpfCnpj = !especificacao.isLocalizadoChaveJustica();
						}
						logger.debug("Encontrou prestador por chave da justica eleitoral: "+isPrestadorAtual);
						
						// A provider found by key but different from the current one counts as not
						// found.
						return isPrestadorAtual ? especificacao.getPrestadorRecuperado() : null;
					}
					logger.debug("Encontrou prestador por chave da Justiça Eleitoral: NAO");
					return null;
				}
				else if (prestador instanceof PessoaComiteFinanceiro) 
				{
					// Applies only when the donor is not a Prestador and the current provider is a
					// financial committee; the member's natural person is returned, which
					// configurarReceitaRecursoProprio turns back into the provider.
					List<Membro> listaMembro = servicoPessoa.recuperarMembroPorCnpj(po.getNumeroCnpj(), prestador);
				
					if (listaMembro != null && !listaMembro.isEmpty()) {
						logger.debug("Encontrou membro presidente por Cnpj: SIM");
						
						encontrouPorCpfCnpj = Boolean.TRUE;
						
						return listaMembro.get(0).getPessoaFisica();
					}
					else {
						logger.debug("Encontrou membro presidente por Cnpj: NAO");
					}
				}
				logger.debug("Não é prestador para localizar por chave da Justiça Eleitoral: NAO");
				return null;
			}
			
		}
		catch (RepositorioException e)
		{
			// Repository failures are wrapped so the caller receives
			// ImpossibilidadeDeConsultaException.
			throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE, e);
		}
	}

	/**
	 * Runs only when a person was found and the CNPJ is filled in; a confirmed CNPJ converts the
	 * entry, otherwise the message depends on the provider type.
	 */
	private void verificarCnpjRecursosProprios(Pessoa novoDoador,
			AbstractLancamento lancamento,
			PessoaPO po) {
		// SE encontrou CPF/CNPJ
		if (novoDoador != null && StringUtils.isNotEmpty(po.getNumeroCnpj()))
		{
			if (lancamento.isCampoConfirmado(NOME_CAMPO_NUMERO_CNPJ))
			{
				logger.debug("Doador/Fornecedor.numeroCnpj: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				// Verificar se o prestador é o próprio contratante e criar um registro de erro, caso seja despesa
				registrarErroPrestadorEhProprioContratante(lancamento);
			}
			else {
				 logger.debug("Doador/Fornecedor.numeroCnpj: não confirmado");
				// Candidate providers get the fixed CNPJ text plus the extra sentence, as a
				// confirmation.
				if (prestador instanceof PessoaCandidato) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CNPJ, 
							TipoCampoEnum.CNPJ, 
							MSG_CNPJ_QUALIFICACAO+MensagemFase1Reader.getString("spce.fase1.uc05.M48"));
				}
				
				else if (prestador instanceof PessoaDiretorioPartidario) {
					
					// Aplicação de fundo partidário pelo partido não apresenta mensagem
					if (!isAplicacaoFundoPartidarioPeloPartido(lancamento)) {
						// Party directorates are skipped for their own fund applications; every
						// other non-candidate provider gets the committee or party text.
						verificarCnpjRecursosPropriosTratarMensagem(lancamento);
					}
				}
				else {
					verificarCnpjRecursosPropriosTratarMensagem(lancamento);
				}
			} 
		}
	}
	
	public void verificarCnpjRecursosPropriosTratarMensagem(
			AbstractLancamento lancamento) {
		
		// Expenses get a confirmable message on the CNPJ field, while revenues get a plain one.
		if (lancamento instanceof Despesa) {
			resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CNPJ,
			        TipoCampoEnum.CNPJ, tratarMensagemComitePartidoQualificacao(lancamento));
		} else {
			resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_NUMERO_CNPJ,
			        TipoCampoEnum.CNPJ, tratarMensagemComitePartidoQualificacao(lancamento));
		}
	}

	/**
	 * Same flow as the CNPJ check, but a provider that is neither a candidate nor a party
	 * directorate gets no CPF message.
	 */
	private void verificarCpfRecursosProprios(Pessoa novoDoador,
			AbstractLancamento lancamento,
			PessoaPO po) {
		// SE encontrou CPF/CNPJ
		if (novoDoador != null && StringUtils.isNotEmpty(po.getNumeroCpf()))
		{
			if (lancamento.isCampoConfirmado(NOME_CAMPO_NUMERO_CPF))
			{
				logger.debug("Doador/Fornecedor.numeroCpf: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				// Verificar se o prestador é o próprio contratante e criar um registro de erro, caso seja despesa
				registrarErroPrestadorEhProprioContratante(lancamento);
			} 
			else {
				logger.debug("Doador/Fornecedor.numeroCpf: não confirmado");
				if (prestador instanceof PessoaCandidato) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CPF, 
							TipoCampoEnum.CPF, 
							MSG_CPF_QUALIFICACAO+MensagemFase1Reader.getString("spce.fase1.uc05.M48"));
				} else if (prestador instanceof PessoaDiretorioPartidario) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CPF, 
								TipoCampoEnum.CPF, tratarMensagemComitePartidoQualificacao(lancamento));
				}
			} 
		}
	}
		
	/**
	 * Records an error only for a Despesa, since configurarReceitaRecursoProprio leaves expenses
	 * unchanged.
	 */
	private void registrarErroPrestadorEhProprioContratante(
			AbstractLancamento lancamento) {
		if (lancamento instanceof Despesa) {
		
			Erro erro = Erro.ERRO_DESPESAS;
			
			// A donation to third parties selects the donation error type instead of the general
			// expenses one.
			if (lancamento.getDrd() != null &&
					lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
				erro = Erro.ERRO_DESPESAS_DOACAO;
			}
			
			ConferirDadosHandler.registar(
					lancamento, 
					MensagemFase1Reader.getString("spce.fase1.uc12.M19"), 
					prestador,
					erro);
		}
	}

	/**
	 * Copies the counterpart's document numbers into a query object. A party directorate is tested
	 * before the candidate case, and types not listed leave both numbers null for the lookups.
	 */
	private PessoaPO criarPessoaPO(Pessoa doador, boolean isCandidato)
	{
		PessoaPO po = new PessoaPO();
		if (doador instanceof PessoaDiretorioPartidario) {
			po.setNumeroCnpj(((PessoaDiretorioPartidario) doador).getNumeroCnpj());
		} 
		else if (isCandidato) {
			// A candidate may carry both a CPF and a CNPJ, so both are copied.
			po.setNumeroCpf(((PessoaCandidato) doador).getNumeroCpf());
			po.setNumeroCnpj(((PessoaCandidato) doador).getNumeroCnpj());
		} 
		else if (doador instanceof PessoaJuridica) {
			po.setNumeroCnpj(((PessoaJuridica) doador).getNumeroCnpj());
		} else if (doador instanceof PessoaFisica) {
			po.setNumeroCpf(((PessoaFisica) doador).getNumeroCpf());
		}
		
	    logger.debug("Doador/Fornecedor.numeroCpf: "+po.getNumeroCpf());
	    logger.debug("Doador/Fornecedor.numeroCnpj: "+po.getNumeroCnpj());
		
		return po;
	}
}
