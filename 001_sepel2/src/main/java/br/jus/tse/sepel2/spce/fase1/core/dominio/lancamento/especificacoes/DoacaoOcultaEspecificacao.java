/*
 * Validates a DoacaoOculta entry, which is either a Receita or a Parcelamento, and gathers errors
 * and confirmation prompts in the inherited resultadoValidacao. getInstance hands back one shared
 * static instance and overwrites its context fields on each call, so validar works with whatever
 * context the latest getInstance set. For OUTROS_RECURSOS entries that are not estimated, validar
 * checks each PessoaRateio with PessoaRateioEspecificacao. For each person that passes, it goes
 * through tratarDoadorOriginario and tratarDoadorOcultoObrigatorio, then compares the entry value
 * with the apportionment total. When there are no apportionments, it asks for confirmation that
 * the original donor may be left out. Several confirmed prompts switch a Receita's type to RONI.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaFisicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaJuridicaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DoacaoOcultaEspecificacao extends AbstractEspecificacao<DoacaoOculta> {

	/**
	 * Display name that both person specifications receive for the original donor.
	 */
	private static final String NM_DOADOR_ORIGINARIO = "do doador originário";

	private static final long serialVersionUID = -40494145122084318L;

	/**
	 * The single shared instance. It is created on the first getInstance call and reused after
	 * that.
	 */
	private static DoacaoOcultaEspecificacao doacaoOcultaEspecificacao;

	private static final String FONTE_DO_RECURSO = "Fonte do recurso";

	private static final String TIPO_FONTE_ORIGEM = "tipoFonteOrigem";

	/**
	 * Label passed to validarObjetoObrigatorio when the entry itself is checked.
	 */
	private String nomeLancamento;

	/**
	 * Gate for the whole validation. When it is false, validar returns a fresh, empty result.
	 */
	private boolean condicao;

	/** servico que possui acesso ao repositorio de pessoa*/
	private ServicoPessoa servicoPessoa;

	/** Prestador atual*/
	private Prestador prestador;

	//Doador Terceiro
	private Prestador doadorTerceiro;

	/** entidade confirmativa*/
	private EntidadeConfirmativa entidadeConfirmativa;

	/**
	 * Obtem a Instance consultada.
	 * 
	 * @param servicoPessoa - Servico de Pessoa que possui acesso ao repositorio de pessoa
	 * @param nomeLancamento - Nome para exibicao de tela 
	 * @param condicao - Condicao verdadeira ou false
	 * @param prestador - Prestador principal
	 * @param doadorTerceiro - Doador terceiro
	 * @param entidadeConfirmativa - Entidade Confirmativa
	 * 
	 * @return Instance consultada
	 */
	public static DoacaoOcultaEspecificacao getInstance(	final ServicoPessoa servicoPessoa,
															final String nomeLancamento,
															final boolean condicao,									
															final Prestador prestador,
															final Prestador doadorTerceiro, 
															final EntidadeConfirmativa entidadeConfirmativa) {

		// Creation happens only once. Every call then replaces all six context fields, so an
		// earlier caller holding the same reference also sees the new context.
		if (doacaoOcultaEspecificacao == null) {

			doacaoOcultaEspecificacao = new DoacaoOcultaEspecificacao();
		}
		doacaoOcultaEspecificacao.nomeLancamento = nomeLancamento;
		doacaoOcultaEspecificacao.condicao = condicao;
		doacaoOcultaEspecificacao.prestador = prestador;
		doacaoOcultaEspecificacao.doadorTerceiro = doadorTerceiro;
		doacaoOcultaEspecificacao.servicoPessoa = servicoPessoa;
		doacaoOcultaEspecificacao.entidadeConfirmativa = entidadeConfirmativa;

		return doacaoOcultaEspecificacao;
	}
	
	private DoacaoOcultaEspecificacao() { }

	/**
	 * Método helper para validação do lancamento.
	 * 
	 * @param lancamento 
	 * 			-lancamento
	 * @return resultado validacao
	 */
	@Override
	public ResultadoValidacao validar(final DoacaoOculta lancamento) {

		// Replaced on every call so messages from an earlier validation do not carry over.
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		// Nothing else is checked unless condicao is true and the entry passes
		// validarObjetoObrigatorio.
		if (this.condicao && validarObjetoObrigatorio(lancamento, this.nomeLancamento)) {

			final TipoFonteOrigemEnum tipoFonteOrigem = lancamento.getTipoFonteOrigem();

			boolean existeTipoFonte = validarCampoObrigatorio(tipoFonteOrigem, TIPO_FONTE_ORIGEM, FONTE_DO_RECURSO);
			DRD drd = lancamento.getDrd();
			boolean isEstimado = false;
			if (drd != null) {
				// isEstimado becomes true only for a Receita whose DRD is party or
				// other-candidate/committee resources and whose resource detail is
				// DetalheEspecieRecursoEstimado. Such entries skip all original-donor checks
				// below.
				boolean recursoCandidatoPartido = drd.isDRDRecursoPartidoPolitico() || drd.isDRDRecursoOutrosCandidatosComites();
				if (recursoCandidatoPartido) {
					boolean isReceita = lancamento instanceof Receita;
					if (isReceita) {
						isEstimado = ((Receita)lancamento).getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado;
					}
				}
			}
			if (existeTipoFonte) {
				// Comparison is done on the enum constant, so a null source type still compares
				// safely.
				if(TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(tipoFonteOrigem) && !isEstimado){				
					
					if(lancamento.getPessoasRateios() != null && lancamento.getPessoasRateios().size() > 0){
						
						for (final PessoaRateio pessoaRateio : lancamento.getPessoasRateios()) {
	
							// The entry's confirmations are handed to the apportionment person
							// first, so its specification can take them into account.
							pessoaRateio.adicionarTodasConfirmacoes(this.entidadeConfirmativa);
							// A specification is obtained per person, using the current prestador
							// and doadorTerceiro and the apportionment service from servicoPessoa.
							final PessoaRateioEspecificacao especificacao = PessoaRateioEspecificacao.
																getInstance(
																		this.prestador,
																		(PessoaJuridica) this.doadorTerceiro,
																		false, this.servicoPessoa.getServicoPessoaRateio(),
																		null, false);

							ResultadoValidacao resultado = especificacao.validar(pessoaRateio);
	
							// Only a person that passes its own validation goes on to
							// original-donor handling. A failing person's messages are merged into
							// this result.
							if (resultado.isValido()) {
								tratarDoadorOriginario(pessoaRateio.getPessoa(), lancamento, isEstimado);
							} else {
								adicionarResultadoValidacao(resultado);
							}
						}
						
						// The value comes from getValor for a Receita and from
						// getValorParcelamento for a Parcelamento. Any other type leaves it null,
						// and the comparison below is skipped.
						BigDecimal valorLancamento = null;
						boolean isReceita = lancamento instanceof Receita;
						if (isReceita) {
							valorLancamento = ((Receita)lancamento).getValor();
						} else if (lancamento instanceof Parcelamento) {
							valorLancamento = ((Parcelamento)lancamento).getValorParcelamento();
						}
						BigDecimal valorTotalRateio = lancamento.calcularTotalRateio();
						// Rounds half-down to cents: 10.005 becomes 10.00 and 10.0051 becomes
						// 10.01.
						valorTotalRateio = valorTotalRateio.setScale(2, RoundingMode.HALF_DOWN);
						if (valorLancamento != null) {							 
							
							// BigDecimal.compareTo ignores scale and returns -1, 0 or 1. With a
							// value of 150.00 and a total of 120.00, this branch raises a
							// confirmable alert on valorDirerenteOriginario.
							boolean valorMaior = valorLancamento.compareTo(valorTotalRateio) == 1;
							if (valorMaior) {
								boolean confirmado = ((EntidadeConfirmativa) lancamento).isCampoConfirmado("valorDirerenteOriginario");	
								adicionarMensagemCampoConfirmacao("valorDirerenteOriginario", !confirmado, "O valor total doado é MAIOR que o somatório dos doadores originários.");
							} 
							
							String msg = "O valor da doação R$ " + valorLancamento 
													+ " não pode ser MENOR que o somatório dos doadores originários R$ " + valorTotalRateio;
							// With a value of 100.00 and a total of 120.00, this branch adds a
							// field message, but only while valorDirerenteOriginario is still
							// unconfirmed. Equal amounts raise nothing.
							boolean valorMenor = valorLancamento.compareTo(valorTotalRateio) == -1;
							if (valorMenor) {
								boolean confirmado = ((EntidadeConfirmativa) lancamento).isCampoConfirmado("valorDirerenteOriginario");	
								adicionarMensagemCampo(!confirmado, "valorDirerenteOriginario", msg);
							}
						}						
						
					}else{
						// Without apportionments, a Receita becomes RONI once the omission of the
						// original donor is confirmed, and message M56 is shown until then. Other
						// entries get a fixed text under the same key.
						boolean isReceita = lancamento instanceof Receita;
						if (isReceita) {
							boolean confirmado = ((EntidadeConfirmativa) lancamento).isCampoConfirmado("doadorOriginario.naoObrigatorio");
							if (confirmado) {
								((Receita)lancamento).setTipoLancamento(TipoLancamentoEnum.RONI);
							}
							adicionarMensagemCampoConfirmacao("doadorOriginario.naoObrigatorio", !confirmado, 
										MensagemFase1Reader.getString("spce.fase1.uc05.M56"));
						}else{
							boolean confirmado = ((EntidadeConfirmativa) lancamento).isCampoConfirmado("doadorOriginario.naoObrigatorio");
							adicionarMensagemCampoConfirmacao("doadorOriginario.naoObrigatorio", !confirmado, "Dados do Doador originário não informado.");
						}
					}					
				}
			}
		}
		return this.resultadoValidacao;
	}

	/**
	 * Trata o doador originário.
	 * 
	 * @param doadorOriginario Valor do doador originário.
	 * @param lancamento Lançamento de doação oculta.
	 */
	@SuppressWarnings("deprecation")
	private void tratarDoadorOriginario(final Pessoa doadorOriginario, DoacaoOculta lancamento, boolean isEstimado) {

		// A null entry is ignored.
		if (lancamento != null) {
			boolean isReceita = lancamento instanceof Receita;
			// The donor check always runs because it is the left operand. Only when it returns
			// true for a Receita is the donor checked for insertion, and a repository failure is
			// rethrown with its cause.
			if (tratarDoadorOcultoObrigatorio(doadorOriginario, lancamento, isReceita, isEstimado)
					&& isReceita) {
	
				//Verifica se o doador originário precisa ser inserido.
				try {
		
					LancamentoEspecificacaoHelper.verificarNecessidaInserirDoador(this.servicoPessoa,
							(Receita) lancamento, this.prestador, Boolean.TRUE);
				} catch (RepositorioException ex) {
					throw new ImpossibilidadeDeConsultaException("Não foi possível consultar informações sobre o doador originário!", ex);
				}
			}
		}
	}

	/**
	 * Trata o doador originário de um Parcelamento.
	 * 
	 * @param doadorOriginario Valor do doador originário.
	 * @param lancamento Instancia de Parcelamento.
	 */
	private boolean tratarDoadorOcultoParcelamento(Pessoa doadorOriginario,
			DoacaoOculta lancamento) {

		// Requires a donor with a non-empty CPF/CNPJ. Otherwise it returns false and adds no
		// message.
		if (doadorOriginario != null && StringUtils.isNotEmpty(doadorOriginario.getNumeroCpfCnpj())) {
			// Adiciona as confirmações de alerta.
			doadorOriginario.adicionarTodasConfirmacoes((EntidadeConfirmativa) lancamento);
			
			boolean isPessoaFisica = doadorOriginario instanceof PessoaFisica;
			boolean isPessoaJuridica = doadorOriginario instanceof PessoaJuridica;
			boolean isPessoaFisicaOrJuridica = (isPessoaFisica || isPessoaJuridica) && !(doadorOriginario instanceof Prestador);
			if (isPessoaFisicaOrJuridica) {
				try {
					// A repository failure during the lookup is rethrown as
					// ImpossibilidadeDeConsultaException.
					if (doadorOriginario.getIdPessoa() != null) {
						Pessoa recuperarPessoa = servicoPessoa.recuperarPessoa(doadorOriginario.getIdPessoa());
						if (recuperarPessoa != null) {
							isPessoaFisicaOrJuridica = !EntregaPrestacaoHelper.isPrestadorContaAtual(recuperarPessoa);
						}
					}
				} catch (RepositorioException ex) {
					throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o doador originário!");
				}
			}
			Pessoa doador = tratarDoadorFavorecido(lancamento);
			String nomeCampo = "numeroCpfDoadorOriginario";
			String nomeDoadorFavorecido = "favorecido";
			String mensagemCampo = StringUtils.concatenar(
					"O CPF do doador originário não deve ser igual ao CPF/CNPJ do ", nomeDoadorFavorecido, ".");
			// Both person specifications receive an empty RONI message here, so this path never
			// switches the entry to RONI.
			if (isPessoaFisica) {
				String mensagemRONICpf = "";
				final PessoaFisicaEspecificacao especificacao = PessoaFisicaEspecificacao
						.getInstance(	Boolean.TRUE.booleanValue(), "numeroCpfDoadorOriginario",
										NM_DOADOR_ORIGINARIO, mensagemRONICpf);

				adicionarResultadoValidacao(especificacao.validar(doadorOriginario));				
			} else if (isPessoaJuridica) {
				String mensagemRONICnpj = "";
				final PessoaJuridicaEspecificacao especificacao = PessoaJuridicaEspecificacao
						.getInstance(	Boolean.TRUE.booleanValue(), "numeroCnpjDoadorOriginario",
										NM_DOADOR_ORIGINARIO, mensagemRONICnpj);					
				adicionarResultadoValidacao(especificacao.validar(doadorOriginario));
				nomeCampo = "numeroCnpjDoadorOriginario";
				mensagemCampo = StringUtils.concatenar(
						"O CNPJ do doador originário não deve ser igual ao CPF/CNPJ do ", nomeDoadorFavorecido,
						".");
			}

			// The original donor's document is compared with the favorecido's. For a
			// PessoaCandidato it is also compared with getNumeroCpf, so matching either one puts
			// the message on nomeCampo.
			if (doador != null) {
				String numeroCpfCnpj = doadorOriginario.getNumeroCpfCnpj();
				if (StringUtils.isNotEmpty(numeroCpfCnpj) && StringUtils.isNotEmpty(doador.getNumeroCpfCnpj())) {
					if (doador instanceof PessoaCandidato) {
						adicionarMensagemCampo(numeroCpfCnpj.equals(doador.getNumeroCpfCnpj())
								|| numeroCpfCnpj.equals(((PessoaCandidato) doador).getNumeroCpf()), nomeCampo,
								mensagemCampo);
					} else {
						adicionarMensagemCampo(numeroCpfCnpj.equals(doador.getNumeroCpfCnpj()), nomeCampo,
								mensagemCampo);
					}
				}
			}
			// Returns true whenever a document was present, even if messages were added. Validity
			// is carried by the result, not by this boolean.
			return true;
		}
		return false;
	}

	/**
	 * Valida o doador originário informado ou a confirmação de sua ausência.
	 * 
	 * @param doadorOriginario
	 * @param lancamento
	 * @param isReceita
	 * @param isEstimado
	 */
	private boolean tratarDoadorOcultoObrigatorio(Pessoa doadorOriginario,
			DoacaoOculta lancamento, boolean isReceita, boolean isEstimado) {
		
		// Entries that are not a Receita are delegated to the installment rules.
		if (!isReceita) {
			return tratarDoadorOcultoParcelamento(doadorOriginario, lancamento);
		}
		
		// Here a donor counts as informed when its document is non-null, even if it is empty,
		// whereas the installment path requires a non-empty one.
		boolean doadorInformado = (doadorOriginario != null && doadorOriginario.getNumeroCpfCnpj() != null);
		if (doadorInformado) {

			// Adiciona as confirmações de alerta.
			doadorOriginario.adicionarTodasConfirmacoes((EntidadeConfirmativa) lancamento);

			boolean isPessoaFisica = doadorOriginario instanceof PessoaFisica;
			boolean isPessoaJuridica = doadorOriginario instanceof PessoaJuridica;
			boolean isPessoaFisicaOrJuridica = (isPessoaFisica || isPessoaJuridica)	&& !(doadorOriginario instanceof Prestador);
			if (isPessoaFisicaOrJuridica) {
				try {
					if (doadorOriginario.getIdPessoa() != null) {
						Pessoa recuperarPessoa = servicoPessoa.recuperarPessoa(doadorOriginario.getIdPessoa());
						if (recuperarPessoa != null) {
							isPessoaFisicaOrJuridica = !EntregaPrestacaoHelper.isPrestadorContaAtual(recuperarPessoa);
						}
					}	
				} catch (RepositorioException ex) {
					throw new ImpossibilidadeDeConsultaException("Não foi possível consultar o doador originário!");
				}
			}
			
			boolean vaiParaRONI = false;

			Pessoa doador = tratarDoadorFavorecido(lancamento);
			String nomeCampo = "numeroCpfDoadorOriginario";
			String nomeDoadorFavorecido = isReceita ? "doador" : "favorecido";
			String mensagemCampo = StringUtils.concatenar(
					"O CPF do doador originário não deve ser igual ao CPF/CNPJ do ", nomeDoadorFavorecido, ".");

			if (isPessoaFisica) {
				// For a non-estimated Receita, message M27, minus its invalid-CPF sentence, is
				// passed to the specification. If that message is confirmed, vaiParaRONI becomes
				// true.
				String mensagemRONICpf = isReceita && !isEstimado
											? MensagemFase1Reader.getString("spce.fase1.uc05.M27")
													.replace("O número do CPF não é válido. ", "") : "";
				final PessoaFisicaEspecificacao especificacao = PessoaFisicaEspecificacao
						.getInstance(	Boolean.TRUE.booleanValue(), "numeroCpfDoadorOriginario",
										NM_DOADOR_ORIGINARIO, mensagemRONICpf);
				
				adicionarResultadoValidacao(especificacao.validar(doadorOriginario));
				vaiParaRONI = especificacao.isMensagemConfirmada();
			} else if (isPessoaJuridica) {  

				// Same as the CPF case, but with message M28 and the CNPJ field name and wording.
				String mensagemRONICnpj = isReceita && !isEstimado
											? MensagemFase1Reader.getString("spce.fase1.uc05.M28")
													.replace("O número do CNPJ não é válido. ", "") : "";
				final PessoaJuridicaEspecificacao especificacao = PessoaJuridicaEspecificacao
						.getInstance(	Boolean.TRUE.booleanValue(), "numeroCnpjDoadorOriginario",
										NM_DOADOR_ORIGINARIO, mensagemRONICnpj);					
				adicionarResultadoValidacao(especificacao.validar(doadorOriginario));

				vaiParaRONI = especificacao.isMensagemConfirmada();
				
				nomeCampo = "numeroCnpjDoadorOriginario";
				mensagemCampo = StringUtils.concatenar(
						"O CNPJ do doador originário não deve ser igual ao CPF/CNPJ do ", nomeDoadorFavorecido,
						".");
			}
			
			// Same duplicate-document check as in the installment path, with the CPF or CNPJ field
			// name chosen above.
			if (doador != null) {
				
				String numeroCpfCnpj = doadorOriginario.getNumeroCpfCnpj();
				if (StringUtils.isNotEmpty(numeroCpfCnpj) && StringUtils.isNotEmpty(doador.getNumeroCpfCnpj())) {
					if (doador instanceof PessoaCandidato) {
						adicionarMensagemCampo(numeroCpfCnpj.equals(doador.getNumeroCpfCnpj())|| numeroCpfCnpj.equals(((PessoaCandidato) doador).getNumeroCpf()), nomeCampo, mensagemCampo);
					} else {
						adicionarMensagemCampo(numeroCpfCnpj.equals(doador.getNumeroCpfCnpj()), nomeCampo, mensagemCampo);
					}
				}
			}
			// The type becomes RONI only after the CPF/CNPJ specification reports its RONI message
			// as confirmed.
			if (isReceita && !isEstimado && vaiParaRONI) {
				((Receita)lancamento).setTipoLancamento(TipoLancamentoEnum.RONI);
			}

			return true;
						
		} else if (!isEstimado) {
			
			// marcando doador originário
			boolean confirmado = ((EntidadeConfirmativa) lancamento).isCampoConfirmado("doadorOriginario.naoObrigatorio");
			if (confirmado && isReceita) {
				((Receita)lancamento).setTipoLancamento(TipoLancamentoEnum.RONI);
			}
			adicionarMensagemCampoConfirmacao("doadorOriginario.naoObrigatorio", !confirmado,
					MensagemFase1Reader.getString("spce.fase1.uc05.M56"));
			// Returning the confirmation means that tratarDoadorOriginario checks donor insertion
			// only after the omission has been confirmed.
			return confirmado;
		}		
		// An estimated Receita without a donor returns false and adds no message.
		return false;
	}

    /**
     * Retorna o tratamento a ser dado ao favorecido ou do doador a ser exibido na caixa de texto número CPF/CNPJ do(a) doador(a) ou CPF/CNPJ do(a) favorecido(a).
     * @param lancamento lancamento
     * @return doador ou favorecido
     */
	public Pessoa tratarDoadorFavorecido(DoacaoOculta lancamento) {
		
		// For a Receita this is getDoador. For a Parcelamento it is the favorecido of its despesa
		// when that despesa exists. In every other case the result stays null, which skips the
		// duplicate-document check.
		Pessoa doador = null;
		
		if (lancamento instanceof Receita) {
			doador = ((Receita) lancamento).getDoador();
		} else if (lancamento instanceof Parcelamento) {
			if (((Parcelamento) lancamento).getDespesa() != null) {
				doador = ((Parcelamento) lancamento).getDespesa().getFavorecido();
			}
		}
		
		return doador; 
	}
}
