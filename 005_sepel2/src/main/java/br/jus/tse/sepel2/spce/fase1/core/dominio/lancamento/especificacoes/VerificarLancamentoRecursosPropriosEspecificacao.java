/*
 * Checks whether a receita's doador or a despesa's favorecido is in fact the prestador of the
 * accounts, and records alerts, confirmation requests or conversions in the validation result.
 * validar filters out entries without a DRD or an identified counterpart, then
 * validarRecursosProprios either treats a counterpart already known to be the prestador or looks
 * it up by CPF/CNPJ through ServicoPessoa. Once the user has confirmed the flagged field, a
 * receita is rewritten as an own-resources receita and a despesa gets an error registered. One
 * static instance is shared: getInstance sets the prestador that every later step compares
 * against, and encontrouPorCpfCnpj carries state from the lookup to the message builders within
 * one validar call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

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
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorJaCadastradoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.util.List;

import org.apache.log4j.Logger;

public final class VerificarLancamentoRecursosPropriosEspecificacao extends
																	AbstractEspecificacao<AbstractLancamento> {
	
	private static Logger logger = Logger.getLogger(VerificarLancamentoRecursosPropriosEspecificacao.class);	
	

	/**
	 * Message of the ImposibilidadeDeConsultaException thrown when the repository lookup by
	 * CPF/CNPJ fails.
	 */
	private static final String MSG_IMPOSIBILIDADE = "Não foi possível consultar a pessoa por CPF/CNPJ.";

	/**
	 * Prefix for the candidate's CNPJ confirmation; the trailing space separates it from the
	 * appended uc05.M48 text.
	 */
	private static final String MSG_CNPJ_QUALIFICACAO = "Este CNPJ é o mesmo informado na Qualificação. ";
	
	/** Mensagem de alerta */
	private static final String MSG_DOADOR_QUALIFICACAO = MensagemFase1Reader
			.getString("spce.fase1.uc05.M13");
	
	/** Mensagem de alerta */
	private static final String MSG_DOADOR_COMITE = MensagemFase1Reader
			.getString("spce.fase1.uc05.M33");
	
	/** Mensagem de alerta */
	private static final String MSG_DOADOR_PARTIDO = MensagemFase1Reader
			.getString("spce.fase1.uc05.M34");
	
	
	/**
	 * Prefix for the candidate's CPF confirmation, joined to uc05.M48 the same way as the CNPJ
	 * prefix.
	 */
	private static final String MSG_CPF_QUALIFICACAO = "Este CPF é o mesmo informado na Qualificação. ";

	/**
	 * Serial
	 */
	private static final long serialVersionUID = -6200936895109884940L;

	/**
	 * Single shared instance built on the first getInstance call and reused afterwards.
	 */
	private static VerificarLancamentoRecursosPropriosEspecificacao verificarReceitaRecursosPropriosEspecificacao;

	/**
	 * Fixed by the first getInstance call; the servicoPessoa passed on later calls is ignored.
	 */
	private ServicoPessoa servicoPessoa;

	/**
	 * Replaced on every getInstance call; all comparisons and messages use it, and its id must be
	 * non-null because validarRecursosProprios unboxes it.
	 */
	private Prestador prestador;
	
	/**
	 * Whether the counterpart was matched by CPF/CNPJ rather than by the electoral-justice key;
	 * reset to true by validar and read by tratarMensagemComitePartidoQualificacao to pick the
	 * comite/partido message over the generic one.
	 */
	private boolean encontrouPorCpfCnpj = Boolean.TRUE;

	/**
	 * Construtor privado da classe {@link VerificarLancamentoRecursosPropriosEspecificacao}.
	 * 
	 * @param servicoPessoa
	 *            {@link ServicoPessoa}.
	 */
	private VerificarLancamentoRecursosPropriosEspecificacao(ServicoPessoa servicoPessoa) {
		super();
		this.servicoPessoa = servicoPessoa;
	}

	/**
	 * Método criar DRD recursos próprios.
	 * 
	 * @return {@link DRD}.
	 */
	private DRD criarDRDRecursoProprios() {
		// Builds a new receita DRD carrying the fixed own-resources code, used to replace the DRD
		// of a confirmed receita.
		DRD drd = new DRD();
		drd.setTipo(TipoDRDEnum.RECEITA);
		drd.setCodigo("10010100");
		return drd;
	}

	/**
	 * Configurar valores do lançamento para recursos proprios.
	 * 
	 * @param lancamento
	 *            {@link AbstractLancamento}.
	 * @param novoDoador
	 *            {@link Pessoa}.
	 * @param prestador
	 *            {@link Prestador}.
	 */
	private void configurarReceitaRecursoProprio(Lancamento lancamento, Pessoa novoDoador, Prestador prestador) {
		// Only a Receita is rewritten; a Despesa passes through unchanged and is handled by
		// registrarErroPrestadorEhProprioContratante instead.
		if (lancamento instanceof Receita) {
			logger.debug("Doação alterada para RECURSOS PROPRIOS");
			Receita receita = (Receita) lancamento;

			// A natural-person match is replaced by the prestador itself; any other matched
			// person, such as a company found by CNPJ, becomes the doador as found.
			if (novoDoador instanceof PessoaFisica) {
				receita.setDoador(prestador);
			} else {
				receita.setDoador(novoDoador);
			}
			receita.setDrd(criarDRDRecursoProprios());
		}
	}

	/**
	 * Método instância da classe {@link VerificarLancamentoRecursosPropriosEspecificacao}.
	 * 
	 * @param servicoPessoa
	 *            {@link ServicoPessoa}.
	 * @param prestador
	 *            {@link Prestador}.
	 * @return {@link VerificarLancamentoRecursosPropriosEspecificacao}.
	 */
	public static VerificarLancamentoRecursosPropriosEspecificacao getInstance(
			ServicoPessoa servicoPessoa, Prestador prestador) {
		// Lazily created; servicoPessoa takes effect only here, so it must be given on the first
		// call.
		if (verificarReceitaRecursosPropriosEspecificacao == null) {
			verificarReceitaRecursosPropriosEspecificacao = new VerificarLancamentoRecursosPropriosEspecificacao(
					servicoPessoa);
		}
		// Set on every call, so callers must obtain the instance with the current prestador before
		// calling validar.
		verificarReceitaRecursosPropriosEspecificacao.prestador = prestador;

		return verificarReceitaRecursosPropriosEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(AbstractLancamento lancamento) {
		// A fresh result and a reset flag on each call keep messages and lookup state from an
		// earlier lancamento off the shared instance.
		resultadoValidacao = new ResultadoValidacaoImpl();
		encontrouPorCpfCnpj = Boolean.TRUE;

		AbstractLancamento lancamentoPrestacao = lancamento;
		// A null lancamento or one without a DRD returns an empty result with no checks.
		boolean existeDadosParaConsulta = lancamentoPrestacao != null && lancamentoPrestacao.getDrd() != null;

		Pessoa contraparte = null;
		if (existeDadosParaConsulta) {
			if (lancamentoPrestacao instanceof Receita) {
				contraparte = ((Receita) lancamentoPrestacao).getDoador();
			}
			else if (lancamentoPrestacao instanceof Despesa) {
				contraparte = ((Despesa) lancamentoPrestacao).getFavorecido();
			}
			
			// Any other lancamento type leaves contraparte null, and a counterpart without an id
			// is never looked up; both cases yield an empty result.
			existeDadosParaConsulta = contraparte != null && contraparte.getIdPessoa() != null;
		}

		if (existeDadosParaConsulta) {
			logger.debug("Verificando se receita é recursos proprios...");
			boolean isRecursoProprio = Boolean.FALSE;
			logger.debug("Doador: " + contraparte);
			validarRecursosProprios(lancamentoPrestacao, contraparte, isRecursoProprio);
		}
		return resultadoValidacao;
	}

	/**
	 * Método validar recursos proprios.
	 * 
	 * @param lancamento
	 *            {@link AbstractLancamento}.
	 * @param contraparte
	 *            {@link Pessoa}.
	 * @param isRecursoProprio
	 *            {@link boolean}.
	 */
	private void validarRecursosProprios(AbstractLancamento lancamento, Pessoa contraparte,
			boolean isRecursoProprio) {
		// A DRD already marked as own resources needs no check, so nothing is added.
		if (!lancamento.getDrd().isDRDRecursoProprios()) {
			logger.debug("DRD: " + lancamento.getDrd());
			boolean isCandidato = contraparte instanceof PessoaCandidato;
			// The ViceSuplente test only counts when the counterpart is also a Prestador, because
			// the && binds the whole parenthesised disjunction.
			boolean isDoadorPrestadorEntrega = contraparte instanceof Prestador
					&& (((Prestador) contraparte).isPrestadorContaAtual() || (contraparte instanceof ViceSuplente));
			
			logger.debug("Doador: É o prestador da entrega: " + isDoadorPrestadorEntrega);

			// Both ids are unboxed, so either being null throws a NullPointerException.
			boolean isIDDoadorIgualIdPrestador = contraparte.getIdPessoa()
					.longValue() == prestador.getIdPessoa().longValue();
			
			logger.debug("Doador: ID doador = ID Prestador : " +  contraparte.getIdPessoa().longValue() + " == " +  prestador.getIdPessoa().longValue());
			
			// se a contraparte e o prestador da entrega, nao faz validacao do cpf / cnpj
			if (isDoadorPrestadorEntrega || isIDDoadorIgualIdPrestador) {	
				
				logger.debug("Doador: É o prestador atual da entrega prestacao.");
				// pode ser o proprio candidato (CPF+CNPJ), prestador pessoa fisica (CPF) ou juridica (CNPJ)
				
				if (contraparte instanceof PessoaJuridica){
					String numeroCnpj = ((PessoaJuridica) contraparte).getNumeroCnpj();
					if (StringUtils.isNotEmpty(numeroCnpj)){
						encontrouPorCpfCnpj = numeroCnpj.equals(prestador.getNumeroCnpj());
					} else {
						encontrouPorCpfCnpj = Boolean.FALSE;
					}
				}
				
				tratarMensagemPrestadorSemCpfCnpj(lancamento, contraparte);
				
			} else {
				validarCpfCnpjRecursosProprios(lancamento, contraparte, isRecursoProprio, isCandidato);
			}
		}
	}
	
	/**
	 * Lookup must run before the CPF and CNPJ checks, because it returns the matched person they
	 * need and sets encontrouPorCpfCnpj, which their messages read.
	 */
	private void validarCpfCnpjRecursosProprios(AbstractLancamento lancamento, Pessoa contraparte,
			boolean isRecursoProprio, boolean isCandidato) {
		PessoaPO po = criarPessoaPO(contraparte, isCandidato);
		/* Verifica se o doador está cadastrado. */
		Pessoa novoDoador = verificarDoadorRecursoProprio(po, contraparte);

		verificarCpfRecursosProprios(novoDoador, lancamento, po);

		verificarCnpjRecursosProprios(novoDoador, lancamento, po);

		// True only when the counterpart type gave neither number, for example a person of none of
		// the types handled by criarPessoaPO.
		boolean isSemCpfCnpj = StringUtils.isEmpty(po.getNumeroCpf()) && StringUtils.isEmpty(po.getNumeroCnpj());

		if (isRecursoProprio && isSemCpfCnpj) {
			logger.debug("Doador: Sem cpf e cnpj.");
			tratarMensagemPrestadorSemCpfCnpj(lancamento, prestador);
		}
	}

	/**
	 * Field name is "doador" for a receita and "favorecido" for a despesa, so messages and
	 * confirmations attach to the right form field.
	 */
	private void tratarMensagemPrestadorSemCpfCnpj(AbstractLancamento lancamento, Pessoa novoDoador) {
		boolean isReceita = lancamento instanceof Receita;
		String nomeCampo =  isReceita ? "doador" : "favorecido";
		
		EspecieRecurso especieRecurso = lancamento.getEspecieRecurso();
		
		boolean isAplicacaoFundoPartidarioPeloPartido = isAplicacaoFundoPartidarioPeloPartido(especieRecurso);

		DRD drd = lancamento.getDrd();
		
		// For a candidate prestador a confirmed field converts the entry; otherwise an alert is
		// raised, as a confirmation request except for commercialisation of goods or events.
		if (prestador instanceof PessoaCandidato) {
			if (lancamento.isCampoConfirmado(nomeCampo)) {
				logger.debug("Doador/Favorecido: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento);
			} else { // aviso somente se for comercializacao de bens e eventos (ou doacao - para o candidato )
				if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
					resultadoValidacao.adicionarMensagemCampo(nomeCampo,
							TipoCampoEnum.OCULTO,	MensagemFase1Reader.getString("spce.fase1.uc10.M20"));
				} else { 
					String mensagem = tratarMensagemDoacao(lancamento);
					
					// A despesa paid to a natural person gets the uc09.M18 text instead of the
					// built doação message.
					if (lancamento instanceof Despesa	&& TipoPessoaEnum.FISICA.equals(((Despesa) lancamento).getTipoPessoaFavorecido())) {
						mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M18");
					}
					if (isReceita) {
						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo,
								TipoCampoEnum.OCULTO, mensagem);
					} else if (!isAplicacaoFundoPartidarioPeloPartido) {
						// Doação a terceiros despesas reuse despesa wording, so the nouns are
						// swapped for donation terms.
						if (lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
							mensagem = mensagem.replace("despesa", "doação");
							mensagem = mensagem.replace("favorecido", "beneficiário");
							mensagem = mensagem.replace("fornecedor", "beneficiário");
						}
						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo,
								TipoCampoEnum.OCULTO, mensagem);
					} 
				}
			}
		} else if (!isAplicacaoFundoPartidarioPeloPartido) {
			if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
				resultadoValidacao.adicionarMensagemCampo(nomeCampo,
						TipoCampoEnum.OCULTO,	MensagemFase1Reader.getString("spce.fase1.uc10.M20"));
			} else {
				// Empty suffix, so only the comite/partido or doação text is added.
				String mensagem = "";
				
				resultadoValidacao.adicionarMensagemCampo(nomeCampo,
						tratarMensagemComitePartidoQualificacao(lancamento) + mensagem);
			}
		}
	}

	/**
	 * True only for a diretório partidário prestador with a non-null espécie de recurso; every
	 * other prestador yields false.
	 */
	public boolean isAplicacaoFundoPartidarioPeloPartido(EspecieRecurso especieRecurso) {
		boolean isAplicacaoFundoPartidarioPeloPartido =  (prestador instanceof PessoaDiretorioPartidario) 
				&& especieRecurso != null;
		return isAplicacaoFundoPartidarioPeloPartido;
	}

	private String tratarMensagemDoacao(Lancamento lancamento) {
		/* Monta o alerta sinalizando que doador é prestador da entrega */

		boolean isReceita = lancamento instanceof Receita;
		String nomeCampo =  isReceita ? "doador" : "favorecido";
		// Each occurrence of "doador" in the base alert becomes the field name; for example a
		// doação a terceiros despesa turns "doador" into "favorecido" here and into "beneficiário"
		// in the replacements below.
		String mensagem = MSG_DOADOR_QUALIFICACAO.replace("doador", nomeCampo);
		if (prestador instanceof PessoaCandidato) {
			mensagem += isReceita ? MensagemFase1Reader.getString("spce.fase1.uc05.M48") : "";
		}
		
		// Receitas and doação a terceiros despesas use donation wording; other despesas get the
		// reverse swap back to despesa and fornecedor.
		if (isReceita || (lancamento.getDrd() != null && lancamento.getDrd().isDRDDespesaDoacaoTerceiros())){
			mensagem = mensagem.replace("despesa", "doação");
			mensagem = mensagem.replace("fornecedor", "beneficiário");
			mensagem = mensagem.replace("favorecido", "beneficiário");
		} else {
			mensagem = mensagem.replace("doação", "despesa");
			mensagem = mensagem.replace("beneficiário", "fornecedor");
		}
		return mensagem;
	}

	private String tratarMensagemComitePartidoQualificacao(Lancamento lancamento) {
		// The comite or partido alert is used only while the CPF/CNPJ match stands and
		// "naoLocalizouPorCnpj" has not been confirmed; otherwise the generic doação alert is
		// built.
		if (encontrouPorCpfCnpj && !lancamento.isCampoConfirmado("naoLocalizouPorCnpj")) {
			String mensagem = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)? 
				MSG_DOADOR_PARTIDO : MSG_DOADOR_COMITE;
			// em despesas, o trecho que impede prosseguir e retirado da mensagem
			if (lancamento instanceof Despesa) {
				// Despesas drop the sentence that blocks continuing, so the same text becomes a
				// non-blocking alert.
				return mensagem.replace("Não é possível prosseguir!", "");
			}
			return mensagem;
		} else {
			return tratarMensagemDoacao(lancamento);
		}
	}

	private Pessoa verificarDoadorRecursoProprio(PessoaPO po, Pessoa doador) {
		try {
			List<Pessoa> lista = servicoPessoa.recuperarPrestadorViceSuplentePorCpfCnpj(
					po.getNumeroCpf(), po.getNumeroCnpj(), prestador);
			// The first person returned is taken as the match when the service finds several.
			if (lista != null && !lista.isEmpty()) {
				logger.debug("Encontrou prestador, vice ou suplente por Cpf/Cnpj: SIM");
				encontrouPorCpfCnpj = Boolean.TRUE;
				return lista.get(0);
			} else { // consulta a chave da justica eleitoral quando o doador for
						// um prestador

				logger.debug("Encontrou prestador, vice ou suplente por Cpf/Cnpj: NAO");

				// With no direct match, a Prestador counterpart is searched again through
				// PrestadorJaCadastradoEspecificacao.
				if (doador instanceof Prestador) {


					PrestadorJaCadastradoEspecificacao especificacao = PrestadorJaCadastradoEspecificacao
							.getInstance(servicoPessoa.getRepositorioPessoa());
					ResultadoValidacao resultado = especificacao
							.validar((Prestador) doador);

					// An invalid result here means an already registered prestador was recovered,
					// so its id is compared with the current one.
					if (!resultado.isValido()) { // PrestadorJaCadastradoEspecificacao retorna FALSO

						long idPrestador = prestador.getIdPessoa();
						long idPrestadorRecuperado = especificacao
								.getPrestadorRecuperado().getIdPessoa();

						// A recovered prestador other than the current one yields null, so no
						// CPF/CNPJ message follows.
						boolean isPrestadorAtual = idPrestador == idPrestadorRecuperado;

						// so considera encontrado por cpf/cnpj se nao foi localizado por chave da justica eleitoral
						encontrouPorCpfCnpj = !especificacao
								.isLocalizadoChaveJustica();
						
						
						logger.debug("Encontrou prestador por chave da justica eleitoral: " + isPrestadorAtual);
						// verifica se prestador recuperado eh o prestador atual
						return isPrestadorAtual ? especificacao
								.getPrestadorRecuperado() : null;
					} else {
						logger.debug("Encontrou prestador por chave da Justiça Eleitoral: NAO");						
					}
				} else if (prestador instanceof PessoaComiteFinanceiro) {
					// A comite financeiro prestador is matched through its members by CNPJ, and
					// the first member's natural person is returned.
					List<Membro> listaMembro = servicoPessoa.recuperarMembroPorCnpj(
							po.getNumeroCnpj(), prestador);
					if (listaMembro != null && !listaMembro.isEmpty()) {
						logger.debug("Encontrou membro presidente por Cnpj: SIM");
						encontrouPorCpfCnpj = Boolean.TRUE;
						return listaMembro.get(0).getPessoaFisica();
					} else {
						logger.debug("Encontrou membro presidente por Cnpj: NAO");
						logger.debug("Não é prestador para localizar por chave da Justiça Eleitoral: NAO");
					}
				} else {
					logger.debug("Não é prestador para localizar por chave da Justiça Eleitoral: NAO");
				}
				// No match returns null, which makes verificarCpfRecursosProprios and
				// verificarCnpjRecursosProprios add nothing.
				return null;
			}
		} catch (RepositorioException e) {
			// Repository failures surface as ImposibilidadeDeConsultaException, ending the
			// validation without a result.
			throw new ImposibilidadeDeConsultaException(MSG_IMPOSIBILIDADE, e);
		}
	}

	private void verificarCnpjRecursosProprios(Pessoa novoDoador, AbstractLancamento lancamento,
			PessoaPO po) {
		// Runs only with a match and a CNPJ; a candidate counterpart with both numbers goes
		// through this check and the CPF check, each on its own field.
		if (novoDoador != null && StringUtils.isNotEmpty(po.getNumeroCnpj())) {
			if (lancamento.isCampoConfirmado("numeroCnpj")) {
				logger.debug("Doador/Fornecedor.numeroCnpj: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento);
			} else {
				logger.debug("Doador/Fornecedor.numeroCnpj: não confirmado");
				// Candidates get the qualification CNPJ confirmation; diretório partidário
				// prestadores are skipped under a party-fund application, and all others get the
				// comite/partido alert.
				if (prestador instanceof PessoaCandidato) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao("numeroCnpj",
							TipoCampoEnum.CNPJ, MSG_CNPJ_QUALIFICACAO
									+ MensagemFase1Reader.getString("spce.fase1.uc05.M48"));
				} else{
					if (prestador instanceof PessoaDiretorioPartidario) {
						if (!isAplicacaoFundoPartidarioPeloPartido(lancamento.getEspecieRecurso())) {
							verificarCnpjRecursosPropriosTratarMensagem(lancamento);
						}
					} else {
						verificarCnpjRecursosPropriosTratarMensagem(lancamento);
					}
				}
			}
		}
	}

	/**
	 * A despesa gets a confirmation request on "numeroCnpj", while a receita gets a plain field
	 * message with the same text.
	 */
	public void verificarCnpjRecursosPropriosTratarMensagem(AbstractLancamento lancamento) {
		// despesa recebe mensagem de confirmação
		if (lancamento instanceof Despesa) {
			resultadoValidacao.adicionarMensagemCampoConfirmacao("numeroCnpj",
					TipoCampoEnum.CNPJ, tratarMensagemComitePartidoQualificacao(lancamento));
		} else {
			resultadoValidacao.adicionarMensagemCampo("numeroCnpj", TipoCampoEnum.CNPJ,
					tratarMensagemComitePartidoQualificacao(lancamento));
		}
	}

	private void verificarCpfRecursosProprios(Pessoa novoDoador, AbstractLancamento lancamento,
			PessoaPO po) {
		// A match with a non-empty CPF is required; confirmation converts the entry, otherwise
		// only candidate and diretório partidário prestadores get a message.
		if (novoDoador != null && StringUtils.isNotEmpty(po.getNumeroCpf())) {
			if (lancamento.isCampoConfirmado("numeroCpf")) {
				logger.debug("Doador/Fornecedor.numeroCpf: confirmado");
				configurarReceitaRecursoProprio(lancamento, novoDoador, prestador);
				registrarErroPrestadorEhProprioContratante(lancamento);
			} else {
				logger.debug("Doador/Fornecedor.numeroCpf: não confirmado");
				if (prestador instanceof PessoaCandidato) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao("numeroCpf",
							TipoCampoEnum.CPF, MSG_CPF_QUALIFICACAO
									+ MensagemFase1Reader.getString("spce.fase1.uc05.M48"));
				} else if (prestador instanceof PessoaDiretorioPartidario) {
					resultadoValidacao.adicionarMensagemCampoConfirmacao("numeroCpf",
							TipoCampoEnum.CPF, tratarMensagemComitePartidoQualificacao(lancamento));
				}
			}
		}
	}

	/**
	 * Only despesas are registered; the error kind depends on whether the DRD is a doação a
	 * terceiros.
	 */
	private void registrarErroPrestadorEhProprioContratante(AbstractLancamento lancamento) {
		if (lancamento instanceof Despesa) {
			Erro erro = Erro.ERRO_DESPESAS;
			if (lancamento.getDrd() != null && lancamento.getDrd().isDRDDespesaDoacaoTerceiros()) {
				erro = Erro.ERRO_DESPESAS_DOACAO;
			} 
			
			ConferirDadosHandler.registar(lancamento, MensagemFase1Reader.getString("spce.fase1.uc12.M19"), prestador, erro);
		}
	}

	/**
	 * The first matching type sets the numbers; a candidate fills both CPF and CNPJ, and a
	 * counterpart of none of these types gives a PessoaPO with neither.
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
