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
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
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

/**
 * Verifica se o doador/favorecido do lançamento é o próprio prestador da conta (recursos próprios).
 */
public final class VerificarLancamentoRecursosPropriosEspecificacao extends AbstractEspecificacao<AbstractLancamento> {
	
	private final static String NOME_CAMPO_NUMERO_CPF = "numeroCpf";
	private final static String NOME_CAMPO_NUMERO_CNPJ = "numeroCnpj";
	private final static String NOME_CAMPO_DESPESA = "despesa";
	private final static String NOME_CAMPO_FORNECEDOR = "fornecedor";
	private final static String NOME_BENEFICIARIO = "beneficiário";
	private final static String NOME_CAMPO_DOADOR = "doador";
	private final static String NOME_CAMPO_FAVORECIDO = "favorecido";
	
	/**
	 * Log
	 */
	private static final Logger logger = Logger.getLogger(VerificarLancamentoRecursosPropriosEspecificacao.class);
	
	/**
	 * Impossibilidade De Consulta
	 */
	private final static String MSG_IMPOSIBILIDADE = "Não foi possível consultar a pessoa por CPF/CNPJ.";
	
	/**
	 * Receita - Cnpj Doador Igual A Qualificacao
	 */
	private final static String MSG_CNPJ_QUALIFICACAO = "Este CNPJ é o mesmo informado na Qualificação. ";
	
	/**
	 * Receita - Doador Igual A Qualificacao
	 */
	private final static String MSG_DOADOR_QUALIFICACAO = MensagemFase1Reader.getString("spce.fase1.uc05.M13");
	
	/**
	 * Receita - Doador Igual A Comite
	 */
	private final static String MSG_DOADOR_COMITE = MensagemFase1Reader.getString("spce.fase1.uc05.M33");
	
	/**
	 * Receita - Doador Igual A Partido
	 */
	private final static String MSG_DOADOR_PARTIDO = MensagemFase1Reader.getString("spce.fase1.uc05.M34");
	
	/**
	 * Receita - Cpf Doador Igual A Qualificacao
	 */
	private final static String MSG_CPF_QUALIFICACAO = "Este CPF é o mesmo informado na Qualificação. ";
	
	/**
	 * Serial it
	 */
	private static final long serialVersionUID = -6200936895109884940L;

	/**
	 * Singleton
	 */
	private static VerificarLancamentoRecursosPropriosEspecificacao verificarReceitaRecursosPropriosEspecificacao;
	
	/**
	 * Serviço para as operações relacionadas à pessoa.
	 */
	private final ServicoPessoa servicoPessoa;

	/**
	 * Prestador
	 */
	private Prestador prestador;
	
	/**
	 * Encontrou Por CPF/CNPJ . Todo CPF/CNPJ pessoa na justica eleitoral, exceto comitê financeiro está ligado ao prestador da conta (atual) ou um CPF/CNPJ de um vice/suplente de candidato. 
	 * Aqui controla tal situação para verificar quais mensagens utilizar. 
	 */
	private boolean encontrouPorCpfCnpj = Boolean.TRUE;

	/**
	 * Construtor
	 * @param servicoPessoa Serviço para as operações relacionadas à pessoa.
	 * @param doadorOriginario doadorOriginario
	 */
	private VerificarLancamentoRecursosPropriosEspecificacao(ServicoPessoa servicoPessoa, boolean doadorOriginario) {
		this.servicoPessoa = servicoPessoa;
	}
	
	/**
	 * Cria e inclui DRD na receita que será movida para recursos proprios
	 */
	private DRD criarDRDRecursoProprios() {
		DRD drd = new DRD();
		drd.setTipo(TipoDRDEnum.RECEITA);
		drd.setCodigo("10010100");
		
		return drd;
	}
	
	/**
	 * Muda a Receita para Recurso Proprio
	 * @param lancamento A receita
	 * @param novoDoador novo doador
	 * @param prestador prestador
	 */
	private void configurarReceitaRecursoProprio(Lancamento lancamento, Pessoa novoDoador, Prestador prestador){
		if(lancamento instanceof Receita) {
			logger.debug("Doação alterada para RECURSOS PROPRIOS");
			Receita receita = (Receita) lancamento;
			if (novoDoador instanceof PessoaFisica) {
				receita.setDoador(prestador);
			} else {
				receita.setDoador(novoDoador);
			}
			receita.setDrd(criarDRDRecursoProprios());
		}
	}
	
	/**
	 * Singleton
	 * @param servicoPessoa Serviço para as operações relacionadas à pessoa.
	 * @param prestador prestador
	 * @param doadorOriginario doadorOriginario
	 * @return instancia
	 */
	public static VerificarLancamentoRecursosPropriosEspecificacao getInstance(
			ServicoPessoa servicoPessoa, Prestador prestador, boolean doadorOriginario) {
		if (verificarReceitaRecursosPropriosEspecificacao == null) {
			verificarReceitaRecursosPropriosEspecificacao = new VerificarLancamentoRecursosPropriosEspecificacao(
					servicoPessoa, doadorOriginario);
		}
		verificarReceitaRecursosPropriosEspecificacao.prestador = prestador;
		return verificarReceitaRecursosPropriosEspecificacao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(AbstractLancamento lancamento) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		encontrouPorCpfCnpj = Boolean.TRUE;
		
		boolean existeDadosParaConsulta = lancamento != null && lancamento.getDrd() != null;

		Pessoa contraparte = null;
		if(existeDadosParaConsulta) {
			if(lancamento instanceof Receita) {
				contraparte = ((Receita)lancamento).getDoador();
			} else if(lancamento instanceof Despesa) { 
				contraparte = ((Despesa)lancamento).getFavorecido();
			}

			existeDadosParaConsulta = contraparte != null && contraparte.getIdPessoa() != null;
		}		

		if(existeDadosParaConsulta) {			
			logger.debug("Verificando se receita é recursos proprios...");
			boolean isRecursoProprio = Boolean.FALSE;
			logger.debug("Doador: " + contraparte);

			validarRecursosProprios(lancamento, contraparte, isRecursoProprio);
		}
		return resultadoValidacao;
	}

	/**
	 * Verificar se é prestador ou candidato. Em caso de candidato, verifica todos os casos em que é possivel: partido, comite financeiros.
	 * @param lancamento lacamento
	 * @param contraparte Pessoa doador/fornecedor
	 * @param isRecursoProprio se Recurso Proprio
	 */
	private void validarRecursosProprios(AbstractLancamento lancamento, Pessoa contraparte, boolean isRecursoProprio) {
		// Verifica que não é recursos próprios, de comercialização ou de financiamento coletivo.
		if(!lancamento.getDrd().isDRDRecursoProprios()
				&& !lancamento.getDrd().isDRDComercializacaoBensRealizacaoEventos()
				&& !lancamento.getDrd().isDRDRecursosFinanciamentoColetivo()){
			logger.debug("DRD: " + lancamento.getDrd());

			boolean isCandidato = contraparte instanceof PessoaCandidato;
			boolean isDoadorPrestadorEntrega = contraparte instanceof Prestador 
					&& (((Prestador)contraparte).isPrestadorContaAtual() || isViceSuplenteAtivo(contraparte));
			
			logger.debug("Doador: É o prestador da entrega: " + isDoadorPrestadorEntrega);
			boolean isIDDoadorIgualIdPrestador = contraparte.getIdPessoa().longValue() == prestador.getIdPessoa().longValue();
			logger.debug("Doador: ID doador = ID Prestador : " + contraparte.getIdPessoa() + " == " + prestador.getIdPessoa());
			if( isDoadorPrestadorEntrega || isIDDoadorIgualIdPrestador  ){
				logger.debug("Doador: É o prestador atual da entrega prestacao.");
				if(contraparte instanceof PessoaJuridica){
					String numeroCnpj = ((PessoaJuridica) contraparte).getNumeroCnpj();
					if(StringUtils.isNotEmpty(numeroCnpj)){
						encontrouPorCpfCnpj = numeroCnpj.equals(prestador.getNumeroCnpj());
					} else {
						encontrouPorCpfCnpj = Boolean.FALSE;
					}
				}
				// se for prestador ou presitador de conta atual da entrega pretacao
				tratarMensagemPrestadorSemCpfCnpj(lancamento, contraparte);
			} else { //se não for o doador, busca os dados remotamente para verificar se ele existe. 
				validarCpfCnpjRecursosProprios(lancamento, contraparte, isRecursoProprio, isCandidato);
			}
		}//caso for comercialização ou recursos financiamento coletivo, não verifica se é ou não se Recurso Próprio
	}

	/**
	 * Se found é vice suplente ativo
	 * @param contraparte contraparte
	 * @return vice ou suplente, não nulo e ativo
	 */
	private boolean isViceSuplenteAtivo(Pessoa contraparte) {
		return contraparte instanceof ViceSuplente 
				&& SituacaoPessoaEnum.ATIVO.equals(contraparte.getSituacao());
	}

	/**
	 * Valida CPF e CNPJ do doador/favorecido nos casos em esse não é o prestador da conta. <p>
	 * Procura se o doador é um vice, suplente de candidato, comite financeiros utilizando o CPF ou o CNPJ do doador.<p>
	 * Caso encontre: 
	 *  <ul>
	 *   <li>Se prestado de contas for candidato, altera o prestador (doador) para recursos proprios.</li>
	 *  </ul>
	 * Caso contrário, adiciona mensagens de acordo com tipo lançamento : despesa ou receita.
	 * @param lancamento lancamento
	 * @param contraparte Pessoa doador/fornecedor
	 * @param isRecursoProprio se recurso proprio
	 * @param isCandidato se prestador é candidato
	 */
	private void validarCpfCnpjRecursosProprios(AbstractLancamento lancamento, Pessoa contraparte,
			boolean isRecursoProprio, boolean isCandidato) {
		PessoaPO po = criarPessoaPO(contraparte, isCandidato);
		
		Pessoa novoDoador = verificarDoadorRecursoProprio(po, contraparte);
		
		verificarCpfRecursosProprios(novoDoador, lancamento, po);
		verificarCnpjRecursosProprios(novoDoador, lancamento, po);
		
		boolean isSemCpfCnpj = StringUtils.isEmpty(po.getNumeroCpf()) && StringUtils.isEmpty(po.getNumeroCnpj());

		if (isRecursoProprio && isSemCpfCnpj) {
			logger.debug("Doador: Sem cpf e cnpj.");
			tratarMensagemPrestadorSemCpfCnpj(lancamento, prestador);
		}
	}

	/**
	 * Se não encontrou CPF e CNPJ, trata a mensagem do erro de acordo com o tipo de prestador: Candidato ou Partido. 
	 * @param lancamento lanc
	 * @param novoDoador novo doador
	 */
	private void tratarMensagemPrestadorSemCpfCnpj(AbstractLancamento lancamento, Pessoa novoDoador) {
		String nomeCampo; 
		
		boolean isReceita = lancamento instanceof Receita;
		
		if(isReceita)
			nomeCampo = NOME_CAMPO_DOADOR;
		else
			nomeCampo = NOME_CAMPO_FAVORECIDO; 

		boolean isAplicacaoFundoPartidarioPeloPartido = isAplicacaoFundoPartidarioPeloPartido(prestador, lancamento);
		
		DRD drd = lancamento.getDrd(); 
		if(prestador instanceof PessoaCandidato){
			if(lancamento.isCampoConfirmado(nomeCampo)){
				logger.debug("Doador/Favorecido: confirmado"); 
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento); // se não localizou os dados do doador, trata a possibilidade dele ser o prestador.
			}else if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
				resultadoValidacao.adicionarMensagemCampo(nomeCampo, TipoCampoEnum.OCULTO, MensagemFase1Reader.getString("spce.fase1.uc10.M20"));
			} else {
				String mensagem = tratarMensagemDoacao(lancamento);
				
				if(lancamento instanceof Despesa){
					if(TipoPessoaEnum.FISICA.equals(((Despesa) lancamento).getTipoPessoaFavorecido())){
						mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M18");
					}
				}
				if( isReceita ){
					resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.OCULTO, mensagem);
				}else if( ! isAplicacaoFundoPartidarioPeloPartido ){
					if(lancamento.getDrd().isDRDDespesaDoacaoTerceiros()){
						mensagem = mensagem.replace(NOME_CAMPO_DESPESA, "doação");
						mensagem = mensagem.replace(NOME_CAMPO_FAVORECIDO, NOME_BENEFICIARIO);
						mensagem = mensagem.replace(NOME_CAMPO_FORNECEDOR, NOME_BENEFICIARIO);
						resultadoValidacao.adicionarMensagemCampo(nomeCampo, TipoCampoEnum.OCULTO, mensagem);
					}else{
						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.OCULTO, mensagem);
					}
				}
			}
			
		} else if( ! isAplicacaoFundoPartidarioPeloPartido ) {
			if(drd.isDRDComercializacaoBensRealizacaoEventos()) {
				resultadoValidacao.adicionarMensagemCampo(nomeCampo, TipoCampoEnum.OCULTO, MensagemFase1Reader.getString("spce.fase1.uc10.M20"));
			} else {
				String mensagem = "";
				resultadoValidacao.adicionarMensagemCampo(nomeCampo, tratarMensagemComitePartidoQualificacao(lancamento) + mensagem);
			}
		}
	}

	/**
	 * Recursos do Partido (receita) para o proprio Partido (despesa)
	 * @param prestador prestador
	 * @param lancamento lancamento
	 * @return Partido funde o fundo partidario para ele mesmo. 
	 */
	public static boolean isAplicacaoFundoPartidarioPeloPartido(Prestador prestador, AbstractLancamento lancamento) {
		return prestador instanceof PessoaDiretorioPartidario 
				&& lancamento instanceof Receita 
				&& lancamento.getDrd() != null
				&& lancamento.getDrd().isDRDRecursoPartidoPolitico();//RECURSOS_PARTIDO_POLITICO
	}

	/**
	 * Constrói e trata a mensagem correta de acordo com o lançamento (receita ou despesa)
	 * @param lancamento lancamento
	 * @return mensagem tratada
	 */
	private String tratarMensagemDoacao(Lancamento lancamento) {
		boolean isReceita = lancamento instanceof Receita;
		String nomeCampo = NOME_CAMPO_FAVORECIDO;
		if(isReceita)
			nomeCampo = NOME_CAMPO_DOADOR;
		
		String mensagem = MSG_DOADOR_QUALIFICACAO;
		
		mensagem = mensagem.replace("doador", nomeCampo);
		
		if(prestador instanceof PessoaCandidato ){
			mensagem+=isReceita ? MensagemFase1Reader.getString("spce.fase1.uc05.M48"):""; // Sugere recurso próprio para receita 
		}
		
		if(!isReceita && (lancamento.getDrd() == null || !lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) ){ // QUANDO É UMA DESPESA, A MENSAGEM DEVE SER SOBRE DESPESAS. DE OUTRO MODO, DEVE SER SOBRE DOAÇÕES E BENEFICIÁRIO
			mensagem = mensagem.replace("doação", "despesa");
			mensagem = mensagem.replace(NOME_BENEFICIARIO, NOME_CAMPO_FORNECEDOR);
		}else{
			mensagem = mensagem.replace(NOME_CAMPO_DESPESA, "doação");
			mensagem = mensagem.replace(NOME_CAMPO_FORNECEDOR, NOME_BENEFICIARIO);
			mensagem = mensagem.replace(NOME_CAMPO_FAVORECIDO, NOME_BENEFICIARIO);
		}
		return mensagem;
	}
	
	/**
	 * Qualifica o CPF/CNPJ do doador/fornecedor como um uma pessoa do comite ou partido.
	 * @param lancamento lancamento
	 * @return mensagem à ser exibida para o usuário
	 */
	private String tratarMensagemComitePartidoQualificacao(Lancamento lancamento){
		if( encontrouPorCpfCnpj
				&& ! lancamento.isCampoConfirmado("naoLocalizouPorCnpj")){
			// Verifica se o lancamento é feito diretamente por Comite Financeiro ou Diretorio Partidario.
			String mensagem = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador) ? MSG_DOADOR_PARTIDO : MSG_DOADOR_COMITE;
			if(lancamento instanceof Despesa){
				//msg exclusiva de despesas
				return mensagem.replace("Não é possível prosseguir!", "");
			}
			return mensagem;
		}
		
		return tratarMensagemDoacao(lancamento);
	}

	/**
	 * Verifica se o doador/fornecedor é um candidato, vice, suplente (por CPF ou CNPJ) ou presidente do comite (por CNPJ)
	 * @param po CPF/CNPJ do doador/fornecedor
	 * @param doador doador/fornecedor
	 * @return pessoa recuperada do banco de dados
	 */
	private Pessoa verificarDoadorRecursoProprio(PessoaPO po, Pessoa doador) {
		try {
			//verificar se existe candidato, vice ou suplente usando CPF ou CNPJ.
			List<Pessoa> lista = servicoPessoa.recuperarPrestadorViceSuplentePorCpfCnpj(po.getNumeroCpf(), po.getNumeroCnpj(), prestador);
			
			// verifica se encontrou prestador, vice ou suplente. Não acha membro do comite financeiro que é pessoa física
			if(lista!= null && !lista.isEmpty()){
				logger.debug("Encontrou prestador, vice ou suplente por Cpf/Cnpj: SIM");
				encontrouPorCpfCnpj = Boolean.TRUE;
				return lista.get(0);
			}else{
				logger.debug("Encontrou prestador, vice ou suplente por Cpf/Cnpj: NAO");
				
				if(doador instanceof Prestador){
					// Se é prestador, verifica se existe o mesmo utilizando a chave da justiça eleitoral
					PrestadorJaCadastradoEspecificacao especificacao = PrestadorJaCadastradoEspecificacao.getInstance(servicoPessoa.getRepositorioPessoa());
					ResultadoValidacao resultado = especificacao.validar((Prestador) doador);
					
					if(! resultado.isValido()){
						
						boolean isPrestadorAtual = Boolean.FALSE;
						
						if( especificacao.getPrestadorRecuperado() != null ){
							long idPrestador = prestador.getIdPessoa();
							long idPrestadorRecuperado = especificacao.getPrestadorRecuperado().getIdPessoa();
							isPrestadorAtual = idPrestador == idPrestadorRecuperado;
							encontrouPorCpfCnpj = ! especificacao.isLocalizadoChaveJustica(); // se encontrou por CPF/CNPJ retorna acerto em "Doador/Favorecido.naoLocalizouPorCnpj"
						}
						
						logger.debug("Encontrou prestador por chave da justica eleitoral: " + isPrestadorAtual);
						return isPrestadorAtual ? especificacao.getPrestadorRecuperado() : null;
					}
					logger.debug("Encontrou prestador por chave da Justiça Eleitoral: NAO");
					return null;
				}else if(prestador instanceof PessoaComiteFinanceiro){
					// Se utilizou o CNPJ do prestador, então será possível recuperar os dados do presidente do partido
					List<Membro> listaMembro = servicoPessoa.recuperarMembroPorCnpj(po.getNumeroCnpj(), prestador);
					if(listaMembro != null && !listaMembro.isEmpty()){
						logger.debug("Encontrou membro presidente por Cnpj: SIM");
						encontrouPorCpfCnpj = Boolean.TRUE;
						return listaMembro.get(0).getPessoaFisica();
					}
					logger.debug("Encontrou membro presidente por Cnpj: NAO");
				}
				// outros tipos não precisam localizar por chave da justiça eleitoral
				logger.debug("Não é prestador para localizar por chave da Justiça Eleitoral: NAO");
				return null;
			}
		} catch (RepositorioException e) {
			throw new ImpossibilidadeDeConsultaException(MSG_IMPOSIBILIDADE, e);
		}
	}
	
	/**
	 * Inclui a mensagem para o CNPJ do doador/fornecedor de acordo com o seu tipo de prestador: candidato ou Comite/Partido
	 * @param novoDoador pessoa recuperada pelo CPF/CNPJ
	 * @param lancamento lancamento
	 * @param po CPF/CNPJ do doador/fornecedor
	 */
	private void verificarCnpjRecursosProprios(Pessoa novoDoador, AbstractLancamento lancamento, PessoaPO po) {
		if (novoDoador != null && StringUtils.isNotEmpty(po.getNumeroCnpj())) {
			if(lancamento.isCampoConfirmado(NOME_CAMPO_NUMERO_CNPJ)){
				logger.debug("Doador/Fornecedor.numeroCnpj: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento); // se não localizou os dados do doador, trata a possibilidade dele ser o prestador.
			}else{
				logger.debug("Doador/Fornecedor.numeroCnpj: não confirmado");
				
				if (prestador instanceof PessoaCandidato) {
					if( isViceSuplenteAtivo(novoDoador) ){
						resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, MSG_CNPJ_QUALIFICACAO + MensagemFase1Reader.getString("spce.fase1.uc05.M48")); // Sugere Recursos Próprios
					}else{
						resultadoValidacao.adicionarMensagemErro(MSG_CNPJ_QUALIFICACAO + " \n" + "O recurso deve ser classificado como Recursos de pessoas físicas.");
					}
				} else if(prestador instanceof PessoaDiretorioPartidario ){
					if( ! isAplicacaoFundoPartidarioPeloPartido(prestador, lancamento) ){
						verificarCnpjRecursosPropriosTratarMensagem(lancamento);
					}
				} else{	
					verificarCnpjRecursosPropriosTratarMensagem(lancamento);
				}
			}
		}
	}

	/**
	 * TRATA MENSAGEM CNPJ
	 * @param lancamento lancamento
	 */
	public void verificarCnpjRecursosPropriosTratarMensagem(AbstractLancamento lancamento) {
		if(lancamento instanceof Despesa){
			resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, tratarMensagemComitePartidoQualificacao(lancamento));
		}else{
			resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, tratarMensagemComitePartidoQualificacao(lancamento));
		}
	}

	/**
	 * Verifica de acordo com o tipo da conta se preciso registrar erro. 
	 * @param novoDoador pessoa recuperada pelo CPF/CNPJ
	 * @param lancamento lancamento
	 * @param po CPF/CNPJ do doador/fornecedor
	 */
	private void verificarCpfRecursosProprios(Pessoa novoDoador, AbstractLancamento lancamento, PessoaPO po) {
		if(novoDoador != null && StringUtils.isNotEmpty(po.getNumeroCpf())){
			if(lancamento.isCampoConfirmado(NOME_CAMPO_NUMERO_CPF)){
				logger.debug("Doador/Fornecedor.numeroCpf: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento); // se não localizou os dados do doador, trata a possibilidade dele ser o prestador.
			} else {
				logger.debug("Doador/Fornecedor.numeroCpf: não confirmado");
				if(prestador instanceof PessoaCandidato 
						&& ( ((Prestador)novoDoador).isPrestadorContaAtual() || isViceSuplenteAtivo(novoDoador) )){
					resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, MSG_CPF_QUALIFICACAO + MensagemFase1Reader.getString("spce.fase1.uc05.M48"));
				} else if(prestador instanceof PessoaDiretorioPartidario ){
					resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, tratarMensagemComitePartidoQualificacao(lancamento));
				}
			}
		}
	}

	/**
	 * Se doador ou fornecedor tem CPF e CNPJ informado, por essa razão encontrou os dados do mesmo, registra essa possibilidade. <br>
	 * Permite seguir adiante se for uma doação de terceiros.
	 * @param lancamento lacamento
	 */
	private void registrarErroPrestadorEhProprioContratante(AbstractLancamento lancamento) {
		if(lancamento instanceof Despesa){
			Erro erro = Erro.ERRO_DESPESAS; 
			if(lancamento.getDrd() != null && lancamento.getDrd().isDRDDespesaDoacaoTerceiros()){
				erro = Erro.ERRO_DESPESAS_DOACAO;
			}
			ConferirDadosHandler.registar(lancamento, MensagemFase1Reader.getString("spce.fase1.uc12.M19"), prestador, erro);
		}
		
	}

	/**
	 * PessoaPO
	 * @param doador doador
	 * @param isCandidato se é ou não candidato
	 * @return PessoaPO com o CPF/CNPJ do doador
	 */
	private PessoaPO criarPessoaPO(Pessoa doador, boolean isCandidato) {
		PessoaPO po = new PessoaPO();
		if (doador instanceof PessoaDiretorioPartidario) {
			po.setNumeroCnpj(((PessoaDiretorioPartidario) doador).getNumeroCnpj());
		} else if (isCandidato) {
			po.setNumeroCpf(((PessoaCandidato) doador).getNumeroCpf());
			po.setNumeroCnpj(((PessoaCandidato) doador).getNumeroCnpj());
		} else if (doador instanceof PessoaJuridica) {
			po.setNumeroCnpj(((PessoaJuridica) doador).getNumeroCnpj());
		} else if (doador instanceof PessoaFisica) {
			po.setNumeroCpf(((PessoaFisica) doador).getNumeroCpf());
		}
		logger.debug("Doador/Fornecedor.numeroCpf: " + po.getNumeroCpf());
		logger.debug("Doador/Fornecedor.numeroCnpj: " + po.getNumeroCnpj());
		return po;

	}

}
