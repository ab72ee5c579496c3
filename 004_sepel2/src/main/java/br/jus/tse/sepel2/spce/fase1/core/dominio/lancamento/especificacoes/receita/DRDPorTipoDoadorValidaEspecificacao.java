package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * <code>DRDPorTipoDoadorValidaEspecificacao</code> é a especificação responsável
 * por validar a classificação da DRD de acordo com o doador informado.
 */
public final class DRDPorTipoDoadorValidaEspecificacao extends
		AbstractEspecificacao<Receita> {

	/**
	 * <code>MSG_DOADOR_PF</code> é o atributo que representa a MSG
	 * -DOADOR_PESSOA_FISICA
	 **/
	private static final String MSG_DOADOR_PF = "O doador deve ser uma Pessoa Física.";
	/**
	 * <code>MSG_DOADOR_PJ</code> é o atributo que representa a MSG
	 * -DOADOR_PESSOA_JURIDICA
	 **/
	private static final String MSG_DOADOR_PJ = "O doador deve ser uma Pessoa Júridica.";
	/**
	 * <code>MSG_DOADOR_DIRECAO_PARTIDARIA</code> é o atributo que representa a
	 * MSG -DOADOR_DIRECAO_PARTIDARIA
	 **/
	private static final String MSG_DOADOR_DIRECAO_PARTIDARIA = "O doador deve ser uma Direção Partidária.";
	/** <code>CAMPO_DOADOR</code> é o atributo que representa a <code>String</code> CAMPO_DOADOR **/
	private static final String CAMPO_DOADOR = "doador";
	/** <code>MSG_PRESTADOR</code> é o atributo que representa a <code>String</code> MSG_PRESTADOR **/
	private static final String MSG_PRESTADOR = "O doador deve ser um Candidato, Comitê Financeiro ou uma Direção Partidária";
	/** <code>CAMPO_NUMERO_CPF</code> é o atributo que representa a <code>String</code> CAMPO_NUMERO_CPF **/
	private static final String CAMPO_NUMERO_CPF = "numeroCpf.roni";
	/** <code>MSG_CPF_INVALIDO</code> é o atributo que representa a <code>String</code> MSG_CPF_INVALIDO **/
	private static final String MSG_CPF_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc05.M27");
	/** <code>CAMPO_NUMERO_CNPJ</code> é o atributo que representa a <code>String</code> CAMPO_NUMERO_CNPJ **/
	private static final String CAMPO_NUMERO_CNPJ = "numeroCnpj.roni";
	/** <code>MSG_CNPJ_INVALIDO</code> é o atributo que representa a <code>String</code> MSG_CNPJ_INVALIDO **/
	private static final String MSG_CNPJ_INVALIDO = MensagemFase1Reader.getString("spce.fase1.uc05.M28");
	/** <code>MSG_DOADOR_CAND_COMI</code> é o atributo que representa a <code>String</code> MSG_DOADOR_CAND_COMI **/
	private static final String MSG_DOADOR_CAND_COMI = "O doador deve ser um Candidato ou um Comitê Financeiro.";

	/** <code>serialVersionUID</code> é o atributo que representa a <code>long</code> serialVersionUID **/
	private static final long serialVersionUID = -40494145122084318L;

	/** <code>drdPorTipoDoadorValidaEspecificacao</code> é o atributo que representa a <code>DRDPorTipoDoadorValidaEspecificacao</code> drdPorTipoDoadorValidaEspecificacao **/
	private static DRDPorTipoDoadorValidaEspecificacao drdPorTipoDoadorValidaEspecificacao;

	/**
	 * <code>prestador</code> é o atributo que representa a <code>Prestador</code> prestador
	 **/
	private Prestador prestador;

	/** Creates a new instance of DRDPorTipoDoadorValidaEspecificacao */
	private DRDPorTipoDoadorValidaEspecificacao() {
		//private constructor
	}

	/**
	 * Cria uma instância de <code>DRDPorTipoDoadorValidaEspecificacao</code>.
	 * 
	 * @param prestador
	 *            representa o <code>Prestador</code>
	 * @return representa o <code>DRDPorTipoDoadorValidaEspecificacao</code>
	 */
	public static DRDPorTipoDoadorValidaEspecificacao getInstance(
			Prestador prestador) {
		// There is one shared instance, created lazily. Every call replaces its prestador, so
		// validar always uses the prestador from the most recent getInstance call.
		if (drdPorTipoDoadorValidaEspecificacao == null) {
			drdPorTipoDoadorValidaEspecificacao = new DRDPorTipoDoadorValidaEspecificacao();
		}
		drdPorTipoDoadorValidaEspecificacao.prestador = prestador;

		return drdPorTipoDoadorValidaEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		// The instance is shared, so each call starts a fresh result. Messages from an earlier
		// receita are never carried over.
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (receita != null) {
			Pessoa doador = receita.getDoador();
			// Without a doador or a DRD, none of the checks run. The result comes back with no
			// messages from this class.
			if (doador != null && receita.getDrd() != null) {
				DRD drd = receita.getDrd();

				// Order matters. Several of these checks call setTipoLancamento on receita, and
				// the last one to run decides between RECEITA and RONI. For example, a CPF check
				// under pessoa física and another under doações pela internet each set it.
				verificarRecursoProprios(receita, doador);
				verificarRecursoPessoaFisica(doador, drd, receita);
				verificarRecursoPessoaJuridica(doador, drd, receita);
				varificarCandidatoComiteDirecaoPartidaria(receita, doador, drd);
				verificarDoacoesPelaInternet(doador, drd, receita);
				verificarComercializacaoBensRealizacaoEventos(doador, drd,
						receita);

			}
		}
		return resultadoValidacao;
	}

	/**
	 * Verificar recurso proprios.
	 * 
	 * @param receita
	 *            representa o <code>Receita</code>
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 */
	private void verificarRecursoProprios(Receita receita, Pessoa doador) {
		/*
		 * quando a DRD for RECURSO PRÓPRIOS, o doador deve obrigatoriamente ser
		 * um VICE/SUPLENTE ou PRESTADOR
		 */
		if (receita.getDrd().isDRDRecursoProprios()) {
			// A vice/suplente always passes. Any other doador must be a Prestador and must be the
			// prestador of the current account.
			boolean naoEhViceSuplente = !(doador instanceof ViceSuplente);
			if (!(doador instanceof Prestador) && naoEhViceSuplente) {
				adicionarMensagemCampo(
						CAMPO_DOADOR,
						"O doador deve ser o prestador da entrega prestação atual ou vice/suplente!");
				/*
				 * Quando o doador for prestador, deve ser o prestador da
				 * conta atual.
				 */
			} else if (!((Prestador) doador).isPrestadorContaAtual()
					&& naoEhViceSuplente) {
				// Reached for a Prestador that is not the prestador of the current account and is
				// not a vice/suplente.
				adicionarMensagemCampo(
						CAMPO_DOADOR,
						"O doador deve ser o prestador da entrega prestação atual ou vice/suplente!");
			}
		}
	}

	/**
	 * Verifica{@link DRD } de acordo com seus tipos
	 * 
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param drd
	 *            representa o <code>DRD</code>
	 * @param receita
	 *            representa o <code>Receita</code>
	 */
	private void verificarDoacoesPelaInternet(Pessoa doador, DRD drd,
			Receita receita) {
		/*
		 * Se as doações pela internet estiver marcada, verificar se o doador
		 * possui CPF ou CNPJ válido. Caso não válido converter em RONI.
		 */
		if (drd.isDRDDoacoesPelaInternet()) {
			// A Prestador that is a PessoaJuridica is excluded here. A doador that is neither kind
			// gets no message from this check.
			boolean isPessoaJuridica = (doador instanceof PessoaJuridica
					&& !(doador instanceof Prestador));
			boolean isPessoaFisica = doador instanceof PessoaFisica;
			if (isPessoaJuridica) {
				validarCnpjPessoaJuridica(doador, receita);
			} else if (isPessoaFisica) {
				validarCpfPessoaFisica(doador, receita);
			}
		}
	}

	/**
	 * Verificar comercializacao bens realizacao eventos.
	 * 
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param drd
	 *            representa o <code>DRD</code>
	 * @param receita
	 *            representa o <code>Receita</code>
	 */
	private void verificarComercializacaoBensRealizacaoEventos(Pessoa doador,
			DRD drd, Receita receita) {
		if (drd.isDRDComercializacaoBensRealizacaoEventos()) {
			// This uses the same rule as doações pela internet. Under this DRD, an invalid
			// unconfirmed document becomes a plain field error rather than a confirmation request.
			boolean isPessoaJuridica = (doador instanceof PessoaJuridica
					&& !(doador instanceof Prestador));
			boolean isPessoaFisica = doador instanceof PessoaFisica;
			if (isPessoaJuridica) {
				validarCnpjPessoaJuridica(doador, receita);
			} else if (isPessoaFisica) {
				validarCpfPessoaFisica(doador, receita);
			}
		}
	}

	/**
	 * Verificar recurso pessoa juridica.
	 * 
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param drd
	 *            representa o <code>DRD</code>
	 * @param receita
	 *            representa o <code>Receita</code>
	 */
	private void verificarRecursoPessoaJuridica(Pessoa doador, DRD drd,
			Receita receita) {
		/*
		 * Se for classificada como RECURSO DE PESSOA JURÍDICA e possuir o
		 * campo numeroCnpj preenchido com um número inválido ou com nenhum valor,
		 * deve ser classificada como RONI - RECURSO DE ORIGEM NÃO IDENTIFICADA.
		 */
		if (drd.isDRDRecursoPessoaJuridica()) {
			// A doador that is not a PessoaJuridica, or that is a Prestador, gets the "must be
			// Pessoa Jurídica" message from the method below.
			validarCnpjPessoaJuridica(doador, receita);
		}
	}

	/**
	 * Método que verifica o CNPJ da Pessoa Juridica.
	 * 
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param receita
	 *            representa o <code>Receita</code>
	 */
	private void validarCnpjPessoaJuridica(Pessoa doador, Receita receita) {
		// A valid CNPJ sets RECEITA. An invalid or empty CNPJ that the user already confirmed sets
		// RONI. Otherwise a message is added and tipoLancamento is left unchanged.
		if (doador instanceof PessoaJuridica
				&& !(doador instanceof Prestador)) {
			String numeroCnpj = ((PessoaJuridica) doador).getNumeroCnpj();
			if (ValidadorUtils.isCNPJValido(numeroCnpj)) {
				receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
			} else if (receita.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {
				receita.setTipoLancamento(TipoLancamentoEnum.RONI);
			} else {
				// Under comercialização de bens/eventos, an invalid CNPJ cannot be confirmed, so
				// it is reported as an error. For other DRDs, the user is asked to confirm, which
				// leads to RONI on the next submission.
				if (receita.getDrd().isDRDComercializacaoBensRealizacaoEventos()) {
					resultadoValidacao.adicionarMensagemCampo(
							CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
							"O número do CNPJ não é válido.");
				} else {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(
							CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
							MSG_CNPJ_INVALIDO);
				}
			}
		} else {
			adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_PJ);
		}
	}

	/**
	 * Verificar recurso pessoa fisica.
	 * 
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param drd
	 *            representa o <code>DRD</code>
	 * @param receita
	 *            representa o <code>Receita</code>
	 */
	private void verificarRecursoPessoaFisica(Pessoa doador, DRD drd,
			Receita receita) {
		/*
		 * Se for classificada como RECURSO DE PESSOA FÍSICA e o doador possuir
		 * o doador possuir o campo numeroCpf preenchido com um número inválido
		 * ou com nenhum valor, deve ser classificada como RONI - RECURSO DE
		 * ORIGEM NÃO IDENTIFICADA.
		 */
		if (drd.isDRDRecursoPessoaFisica()) {
			// A doador that is not a PessoaFisica, or that is a Prestador, gets the "must be
			// Pessoa Física" message from the method below.
			validarCpfPessoaFisica(doador, receita);
		}

	}

	/**
	 * Validar cpf pessoa fisica.
	 * 
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param receita
	 *            representa o <code>Receita</code>
	 */
	private void validarCpfPessoaFisica(Pessoa doador, Receita receita) {
		// Same three outcomes as the CNPJ rule, read against the numeroCpf confirmation key.
		if (doador instanceof PessoaFisica
				&& !(doador instanceof Prestador)) {
			String numeroCpf = ((PessoaFisica) doador).getNumeroCpf();
			if (ValidadorUtils.isCPFValido(numeroCpf)) {
				receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
			} else if (receita.isCampoConfirmado(CAMPO_NUMERO_CPF)) {
				receita.setTipoLancamento(TipoLancamentoEnum.RONI);
			} else {
				// Under comercialização de bens/eventos, an invalid CPF is a hard field error.
				// Elsewhere it is a confirmation request.
				if (receita.getDrd().isDRDComercializacaoBensRealizacaoEventos()) {
					resultadoValidacao.adicionarMensagemCampo(CAMPO_NUMERO_CPF,
							TipoCampoEnum.CPF, "O número do CPF não é válido.");
				} else {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(
							CAMPO_NUMERO_CPF, TipoCampoEnum.CPF,
							MSG_CPF_INVALIDO);
				}
			}
		} else {
			adicionarMensagemCampo(CAMPO_DOADOR, MSG_DOADOR_PF);
		}

	}

	/**
	 * Varificar candidato comite direcao partidaria.
	 * 
	 * @param receita
	 *            representa o <code>Receita</code>
	 * @param doador
	 *            representa o <code>Pessoa</code>
	 * @param drd
	 *            representa o <code>DRD</code>
	 */
	private void varificarCandidatoComiteDirecaoPartidaria(Receita receita,
			Pessoa doador, DRD drd) {
		// se a DRD for recurso de partidos políticos, de outros candidatos/comitês
		// ou de comercialização de bens/realização de eventos
		if (drd.isDRDRecursoPartidoPolitico()
				|| drd.isDRDRecursoOutrosCandidatosComites()
				|| drd.isDRDComercializacaoBensRealizacaoEventos()) {
			// Only a Prestador doador has its own CNPJ checked here. An empty CNPJ is skipped, and
			// only a non-empty invalid one leads to RONI or a confirmation request.
			if (doador instanceof Prestador) {

				// The confirmation is read from receita but removed from doador. The removal
				// happens whether or not the CNPJ was checked.
				String numeroCnpj = ((Prestador) doador).getNumeroCnpj();
				if (StringUtils.isNotEmpty(numeroCnpj)
						&& !ValidadorUtils.isCNPJValido(numeroCnpj)) {
					if (receita.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {
						receita.setTipoLancamento(TipoLancamentoEnum.RONI);
					} else {
						resultadoValidacao.adicionarMensagemCampoConfirmacao(
								CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
								MSG_CNPJ_INVALIDO);
					}
				}
				// Remove a confirmação do CNPJ registrada no doador.
				doador.removerConfirmacao(CAMPO_NUMERO_CNPJ);

				Prestador doadorPrestador = (Prestador) doador;
				boolean isDirecaoPartidaria = EntregaPrestacaoHelper
						.isPrestadorDirecaoPartidaria(doadorPrestador);

				if (drd.isDRDRecursoPartidoPolitico()) {
					if (isDirecaoPartidaria) {
						// The cast is only reached when isDirecaoPartidaria is true.
						AbrangenciaCargoOrgao abrangencia = ((PessoaDiretorioPartidario) doadorPrestador)
								.getOrgao().getAbrangencia();

						// A municipal direção partidária without a CNPJ is not rejected. It is
						// recorded through ConferirDadosHandler against the current prestador and
						// adds nothing to resultadoValidacao.
						if (AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia)
								&& StringUtils.isEmpty(doadorPrestador
										.getNumeroCnpj())) {
							ConferirDadosHandler
									.registar(
											receita,
											MensagemFase1Reader
													.getString("spce.fase1.uc12.M8"),
											prestador, Erro.ERRO_DOACOES);
						}
					} else {
						adicionarMensagemCampo(CAMPO_DOADOR,
								MSG_DOADOR_DIRECAO_PARTIDARIA);
					}
				} else if (drd.isDRDRecursoOutrosCandidatosComites()) {
					// The message is tied to isDirecaoPartidaria. For outros candidatos/comitês, a
					// direção partidária doador is the case that gets rejected.
					adicionarMensagemCampo(isDirecaoPartidaria,
							CAMPO_DOADOR,
							MSG_DOADOR_CAND_COMI);
				}
			} else {
				// EXCETO quando o campo da DRD for Comercialização de bens ou
				// Realização de Eventos
				if (!drd.isDRDComercializacaoBensRealizacaoEventos()) {
					adicionarMensagemCampo(CAMPO_DOADOR,
							MSG_PRESTADOR);
				}
			}
		}
	}

	public String getCodigo() {
		return "spce.fase.uc05";
	}

}
