/*
 * Validates the payment or resource-type detail attached to a revenue (Receita) or an instalment
 * payment (Parcelamento), collecting messages into the inherited resultadoValidacao. validar
 * resets the result, checks the prestador and the detail, then tratarAplicavelEspecieRecurso
 * records drd and whether the entry is a receita; only after that does it call the subclass
 * doValidacao. Subclasses reuse verificarTipo and the origin and destination bank-account checks,
 * which depend on those recorded fields. Repository failures during account lookups surface as
 * ImpossibilidadeDeConsultaException. The optional check for missing electoral accounts runs last,
 * controlled by a flag that defaults to true.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.AbstratDetalheEspecieRecursoComContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoCartaoCredito;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoNulo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoEspecificacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract de verificações que podem ser reutilizadas
 * em diversas espécies de recursos
 *
 */
abstract class AbstractDetalheEspecieRecursoEspecificacao extends
		AbstractEspecificacao<DetalheEspecieRecursoStrategy> {

	private static final long serialVersionUID = -7550327099731780653L;
	private final Prestador prestador;
	private final ServicoContaBancaria servicoContaBancaria;

	/**
	 * Set by tratarAplicavelEspecieRecurso from the receita, or from the parcelamento's despesa;
	 * subclasses read it through getDrd during doValidacao.
	 */
	private DRD drd = null;
	/**
	 * True when the validated entry is a Receita; it selects the receita branch of the origin
	 * account check and is the only case where the destination account is checked.
	 */
	private boolean tipoLancamentoReceita;
	private boolean validarExistenciaContaBancaria;
	/**
	 * Chooses the field label in messages: true (the default) gives "Espécie do recurso", false
	 * gives "Forma de Pagamento".
	 */
	private boolean receita;
	
	public DRD getDrd() {
		return drd;
	}

	public AbstractDetalheEspecieRecursoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
		this.servicoContaBancaria = servicoContaBancaria;
		this.prestador = prestador;
		this.validarExistenciaContaBancaria = Boolean.TRUE;
		this.receita = true;
	}

	@Override
	public ResultadoValidacao validar(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		// A fresh result on each call, so messages from an earlier validation never carry over.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The checks short-circuit, so when the prestador is missing the detail is not checked at
		// all.
		if (validarObjetoObrigatorio(getPrestador(), "Prestador de conta atual") &&
				validarObjetoObrigatorio(detalheEspecieRecurso, "detalheEspecieRecurso", "Detalhamento da Espécie do recurso")) {
			// The null-object detail counts as a missing resource type, so it gets the same
			// "obrigatório" message as an empty combo.
			if (detalheEspecieRecurso instanceof DetalheEspecieRecursoNulo) {
				adicionarMensagemCampo("especieRecurso",
					"O campo " + tratarNomeEspecieRecurso() + " é obrigatório");
			} else {
				validarCampoComboBeanObrigatorio(detalheEspecieRecurso.getEspecieRecurso(), "especieRecurso", tratarNomeEspecieRecurso());
			}
		}

		// The shared fields must be set before doValidacao, because subclass checks read drd and
		// tipoLancamentoReceita.
		if (resultadoValidacao.isValido()) {
			tratarAplicavelEspecieRecurso(detalheEspecieRecurso);
			doValidacao(detalheEspecieRecurso);
		}

		// This runs even when the earlier checks failed.
		if (validarExistenciaContaBancaria) {
			verificarExistenciaContaBancaria(detalheEspecieRecurso);
		}
		return resultadoValidacao;
	}

	private String tratarNomeEspecieRecurso() {
		if (this.receita) {
			return "Espécie do recurso";
		}
		return "Forma de Pagamento";
	}
	
	abstract void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso);

	public Prestador getPrestador() {
		return prestador;
	}

	/**
	 * Verifica se o detalhe eh do tipo esperado, registrando erro caso nao seja.
	 * @param detalheEspecieRecurso
	 * @param classe
	 */
	protected <T extends DetalheEspecieRecursoStrategy> boolean verificarTipo(DetalheEspecieRecursoStrategy detalheEspecieRecurso, Class<T> classe) {
		// Type check using Class.isInstance: a null detail fails it, and so does a detail of
		// another strategy class, which adds "<label> inválida!".
		boolean especieCorreta = classe.isInstance(detalheEspecieRecurso);
		adicionarMensagemErro(!especieCorreta, tratarNomeEspecieRecurso() + " inválida!");
		return especieCorreta;
	}

	protected ContaBancaria verificarContaBancariaOrigem(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		ContaBancaria contaBancariaOrigem = null;
		boolean hasContaEleitoral = Boolean.FALSE;
		
		// Details without bank data skip the check and return null.
		if (detalheEspecieRecurso instanceof AbstratDetalheEspecieRecursoComContaBancaria) {
			try {
				// Looks up whether the prestador has an electoral account for the detail's fonte
				// before the origin account is inspected, because the despesa rule below needs the
				// answer.
				hasContaEleitoral = servicoContaBancaria.hasContaBancariaEleitoral(this.prestador, detalheEspecieRecurso.getTipoFonteOrigem());
			} catch (RepositorioException ex) {
				throw new ImpossibilidadeDeConsultaException("Erro ao consultar se existe conta bancária.", ex);
			}
			contaBancariaOrigem = (((AbstratDetalheEspecieRecursoComContaBancaria) detalheEspecieRecurso).getContaBancariaOrigem());
			if (contaBancariaOrigem == null) {
				// A missing origin account is an error only when this specification is the cheque
				// one; for other types it is accepted.
				if (this instanceof DetalheEspecieRecursoChequeEspecificacao) {
					adicionarMensagemCampo("contaBancariaOrigem", "As informações dos dados bancários de origem são obrigatórias!");
				}
			} else {
				if (TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaOrigem.getTipoContaBancaria())) {
					// In effect a receita may never come from an electoral account, and a despesa
					// may only when the prestador holds an electoral account for that fonte.
					if (tipoLancamentoReceita  || (!tipoLancamentoReceita && !hasContaEleitoral)) {
						adicionarMensagemCampo("contaBancariaOrigem", MensagemFase1Reader.getString("spce.fase1.uc05.M54"));
					}
				} else {
					if (detalheEspecieRecurso instanceof DetalheEspecieRecursoChequeEspecificacao && !TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(detalheEspecieRecurso.getTipoFonteOrigem())) {
						adicionarMensagemCampo("contaBancariaOrigem", "A conta bancária de origem da doação não deve ser de Outros Recursos!");
					}
	
					AplicavelEspecieRecurso aplicavelEspecieRecurso = detalheEspecieRecurso.getAplicavelEspecieRecurso();
					if (aplicavelEspecieRecurso != null) {
						// For a non-electoral origin, the donor or supplier is required only when
						// the helper says so; when it is present, the helper may replace the
						// origin account, and the result is written back into the detail.
						Pessoa doador = EntregaPrestacaoHelper.tratarDoadorFornecedor(aplicavelEspecieRecurso);
						boolean validarCampo = EntregaPrestacaoHelper.validarDoadorFornecedor(aplicavelEspecieRecurso);
						boolean campoValidado = true;
						if (validarCampo) {
							campoValidado = validarCampoObrigatorio(doador, "fornecedor", "Fornecedor");
						}
						if (campoValidado) {
							try {
								contaBancariaOrigem = LancamentoEspecificacaoHelper.verificarNecessidadeInserirContaBancariaOrigem(resultadoValidacao, servicoContaBancaria,
									aplicavelEspecieRecurso, this.prestador);
							} catch (RepositorioException ex) {
								throw new ImpossibilidadeDeConsultaException("Erro ao consultar necessidade de inserir conta bancária.", ex);
							}
						}
						((AbstratDetalheEspecieRecursoComContaBancaria) detalheEspecieRecurso).setContaBancariaOrigem(contaBancariaOrigem);
					}
				}
				// Despesa entries also get the fonte comparison; that method casts the applicable
				// entry to Parcelamento.
				if (!tipoLancamentoReceita) {
					verificarParcelamentoTipoFonteOrigemContaBancaria((AbstratDetalheEspecieRecursoComContaBancaria) detalheEspecieRecurso);
				}
			}
		}
		return contaBancariaOrigem;
	}

	/**
	 * Applies only to a prestador that is a direção partidária and only when both fontes are set.
	 * If they differ and the user already confirmed "tipoFonteOrigem", the mismatch is registered
	 * as a despesa error through ConferirDadosHandler. Otherwise a hidden confirmation is
	 * requested, so the user sees it first and the error is recorded on the next pass.
	 */
	private void verificarParcelamentoTipoFonteOrigemContaBancaria(AbstratDetalheEspecieRecursoComContaBancaria detalheEspecieRecurso) {
		Parcelamento parcelamento = (Parcelamento) detalheEspecieRecurso.getAplicavelEspecieRecurso();
		ContaBancaria contaBancaria = detalheEspecieRecurso.getContaBancariaOrigem();
		if (contaBancaria != null) {
			final boolean contaBancariaDP = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(this.prestador);
			if (contaBancariaDP && parcelamento.getTipoFonteOrigem() != null &&
					contaBancaria.getTipoFonteOrigem() != null) {
				final boolean diferentes = !parcelamento.getTipoFonteOrigem().equals(contaBancaria.getTipoFonteOrigem());
				if (diferentes) {
					if (parcelamento.isCampoConfirmado("tipoFonteOrigem")) {
						ConferirDadosHandler.registar(parcelamento.getDespesa(),
								"A fonte do recurso da conta bancária de origem difere da fonte de recurso do pagamento.",
								this.prestador, Erro.ERRO_DESPESAS);
					} else {
						resultadoValidacao.adicionarMensagemCampoConfirmacao("tipoFonteOrigem", TipoCampoEnum.OCULTO,
								diferentes, "A fonte do recurso da conta bancária de origem difere da fonte de recurso do pagamento.");
					}
				}
			}
		}
	}

	protected ContaBancaria verificarContaBancariaDestino(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		ContaBancaria contaBancariaDestino = null;
		// Only receitas carry a destination account; for other entries this returns null with no
		// messages.
		if (tipoLancamentoReceita && detalheEspecieRecurso instanceof AbstratDetalheEspecieRecursoComContaBancaria) {

			contaBancariaDestino = ((AbstratDetalheEspecieRecursoComContaBancaria) detalheEspecieRecurso).getContaBancariaDestino();
			if (contaBancariaDestino == null) {
				if (validarObjetoObrigatorio(servicoContaBancaria, "ServicoContaBancaria")) {
					List<ContaBancaria> bancariasContaBancarias = servicoContaBancaria
							.recuperarContasEleitorais(getPrestador().getIdEntregaPrestacao());
	
					// If the prestador already has electoral accounts, a destination is mandatory;
					// with none, only a confirmation (rule RN36) is asked, and it is skipped once
					// the user has confirmed it.
					if (bancariasContaBancarias != null && !bancariasContaBancarias.isEmpty()) {
						adicionarMensagemCampo("contaBancariaDestino", "Conta bancária de destino é obrigatória");
					} else {
						if (!detalheEspecieRecurso.getAplicavelEspecieRecurso().isCampoConfirmado("contaBancariaDestino.RN36")) {
							resultadoValidacao.adicionarMensagemCampoConfirmacao("contaBancariaDestino.RN36", MensagemFase1Reader.getString("spce.fase1.uc05.M50"));
						}
					}
				}
	
			} else {
				
				// With a destination present, fonte compatibility is checked by a separate
				// specification and its messages are merged into this result.
				if (detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Receita) {
					adicionarResultadoValidacao(LancamentoValidarTipoFonteOrigemComContaBancariaEspecificacao.getInstance(contaBancariaDestino, 
																														  getPrestador())
																											  .validar(detalheEspecieRecurso.getAplicavelEspecieRecurso()));				
				}
				
			}
		}
		return contaBancariaDestino;
	}

	public ServicoContaBancaria getServicoContaBancaria() {
		return servicoContaBancaria;
	}

	private void tratarAplicavelEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		AplicavelEspecieRecurso aplicavelEspecieRecurso = detalheEspecieRecurso.getAplicavelEspecieRecurso();
		// Nothing else here runs without a receita or parcelamento, so drd stays unchanged.
		if (validarCampoObrigatorio(aplicavelEspecieRecurso, "aplicavelEspecieRecurso", "A receita ou parcelamento para o detalhe da espécie do recurso")) {
			tipoLancamentoReceita = (aplicavelEspecieRecurso instanceof Receita);
			if (tipoLancamentoReceita) {
				Receita receita = (Receita) aplicavelEspecieRecurso;
				drd = receita.getDrd();
				
				// This must follow the assignment of drd above, because the limit check reads it.
				if (verificarLimiteDoacaoFinanceira(receita)) {
					
					BigDecimal valorDoacaoFinanceira = ConfiguradorEleicao.getValorDoacaoFinanceiraLimite();
					// The comparison is inclusive: a value exactly equal to the configured limit
					// counts as reaching it. The outcome is passed as the condition of the hidden
					// confirmation.
					boolean isMaiorQueLimiteGastos = receita.getValor().compareTo(valorDoacaoFinanceira) >= 0;
					resultadoValidacao.adicionarMensagemCampoConfirmacao("valorDoacaoFinanceira", TipoCampoEnum.OCULTO,
								isMaiorQueLimiteGastos, "Art. 21. As doações de pessoas físicas e de recursos próprios somente poderão ser realizadas, inclusive pela Internet, por meio de:\n"
								+ "§ 1º As doações financeiras de valor igual ou superior a R$ 1.064,10 (mil e sessenta e quatro reais e dez centavos) só poderão ser realizadas mediante transferência eletrônica entre as contas bancárias do doador e do beneficiário da doação ou cheque cruzado e nominal.");
				}
			} else {
				if (detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Parcelamento) {
					Parcelamento parcelamento = (Parcelamento) detalheEspecieRecurso.getAplicavelEspecieRecurso();
					Despesa despesa = parcelamento.getDespesa();
					if (validarCampoObrigatorio(despesa, "despesa", "Despesa do parcelamento")) {
						drd = despesa.getDrd();
					}
				}
			}
			validarCampoComboBeanObrigatorio(drd, "drd", "Tipo do lancamento");
		}
	}
	
	/**
	 * Returns false, so no warning is given, when the user already confirmed the warning, when drd
	 * is a resource from other candidates or committees or from a party, or when the detail is
	 * estimated or credit card. Otherwise a resource code outside the incluso list returns true at
	 * once: for example "5" returns true, while "1" goes on to the final expression.
	 */
	private boolean verificarLimiteDoacaoFinanceira(Receita receita) {
		if (receita.isCampoConfirmado("valorDoacaoFinanceira")) {
			return false;
		}
		if (drd != null) {
			if(drd.isDRDRecursoOutrosCandidatosComites() || drd.isDRDRecursoPartidoPolitico()) {
				return false;
			}
		}
		
		List<String> incluso = new ArrayList<>();
		incluso.add("1");
		incluso.add("0");
		incluso.add("19");
		
		if ( (! (receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado)) 
				&& (!(receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoCartaoCredito))) {
			List<ContaBancaria> bancariasContaBancarias = servicoContaBancaria
					.recuperarContasEleitorais(getPrestador().getIdEntregaPrestacao());
			
			EspecieRecurso especieRecurso = receita.getEspecieRecurso();
			if (especieRecurso != null && !incluso.contains(especieRecurso.getCodigo())) {
				return true;
			}
			
			List<String> exceto = new ArrayList<>();
			exceto.add("2");
			exceto.add("1");
			exceto.add("0");
			exceto.add("19");

			return (especieRecurso != null && !exceto.contains(receita.getEspecieRecurso().getCodigo())) 
					&& (bancariasContaBancarias == null || bancariasContaBancarias.isEmpty()) 
					&& !drd.isDRDRendimentosAplicacaoFinanceira()
					&& !drd.isDRDRoni()
					&& !TipoLancamentoEnum.RONI.equals(receita.getTipoLancamento());
		}
		
		return false;	
		
	}

	/**
	 * The number is first required. If it is numeric and equal to zero it is rejected, and it must
	 * not exceed the given length. For example, with tamanhoMaximo 6, "1234567" (7 characters)
	 * gets "<prefixo> deve possuir até 6 caracteres".
	 */
	protected void validarNumeroDocumentoComTamanhoMaximo(String numeroDocumento, String nomeCampo, int tamanhoMaximo, String prefixoMensagem) {
		if (validarCampoObrigatorio(numeroDocumento, nomeCampo, prefixoMensagem)) {
			validarSomenteZero(numeroDocumento, nomeCampo, prefixoMensagem);
			adicionarMensagemCampo(numeroDocumento.length() > tamanhoMaximo, nomeCampo, prefixoMensagem + " deve possuir até " + Integer.toString(tamanhoMaximo) + " caracteres");
		}
	}
	
	public void setValidarExistenciaContaBancaria(boolean validarExistenciaContaBancaria) {
		this.validarExistenciaContaBancaria = validarExistenciaContaBancaria;
	}

	public boolean isValidarExistenciaContaBancaria() {
		return validarExistenciaContaBancaria;
	}

	/**
	 * The confirmation is considered only when the prestador has no electoral accounts and the
	 * user has not yet confirmed it. Its condition is true for resource codes other than "2" and
	 * "3": for example, code "3" passes false, while "4" passes true.
	 */
	private void verificarExistenciaContaBancaria(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
		if (detalheEspecieRecurso != null && detalheEspecieRecurso.getEspecieRecurso() != null) {
			List<String> exceto = new ArrayList<>();
			exceto.add("2");
			exceto.add("3");
			if (servicoContaBancaria != null && getPrestador() != null) {
				List<ContaBancaria> bancariasContaBancarias = servicoContaBancaria
						.recuperarContasEleitorais(getPrestador().getIdEntregaPrestacao());
				if ((bancariasContaBancarias == null || bancariasContaBancarias.isEmpty()) 
						&& detalheEspecieRecurso.getAplicavelEspecieRecurso() != null
						&& detalheEspecieRecurso.getEspecieRecurso() != null
						&& !detalheEspecieRecurso.getAplicavelEspecieRecurso().isCampoConfirmado("verificarExistenciaContaBancaria")) {
					adicionarMensagemCampoConfirmacao("verificarExistenciaContaBancaria", (!exceto.contains(detalheEspecieRecurso.getEspecieRecurso().getCodigo())), MensagemFase1Reader.getString("spce.fase1.uc05.M51"));
				}
			}
		}

	}

	protected boolean validarSomenteZero(String valor, String nomeCampo, String prefixoMensagem) throws NumberFormatException {
		boolean retorno = StringUtils.isNumerico(valor);
		if (retorno) {
			// compareTo is used instead of equals because BigDecimal.equals also compares scale. A
			// numeric "000" or "0.00" therefore equals zero here and triggers the "apenas ZEROS"
			// message.
			if ((new BigDecimal(valor)).compareTo(BigDecimal.ZERO) == 0) {
				adicionarMensagemCampo(nomeCampo, TipoCampoEnum.STRING, prefixoMensagem + " possui apenas ZEROS!");
			}
		}
		return retorno;
	}

	public void setReceita(boolean receita) {
		this.receita = receita;
	}
}
