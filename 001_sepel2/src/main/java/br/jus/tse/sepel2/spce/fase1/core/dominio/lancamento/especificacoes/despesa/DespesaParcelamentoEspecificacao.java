/*
 * Validates one payment or transfer installment (Parcelamento) of an expense and gathers every
 * finding in the inherited resultadoValidacao. getInstance fills one shared static instance with
 * the filer, the expense and the expense service, and validar then reads those fields, so each
 * validar call works against the values from the latest getInstance call. validar first checks
 * that the installment, its expense and that expense's date are present. It then runs the two
 * election-fine checks and the kind-of-resource check. Only when the kind-of-resource check passes
 * do the date, amount, document-number, fund and cash-fund rules run. Repository failures during
 * lookups are rethrown as ImpossibilidadeDeConsultaException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEmEspecie;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimitePrimeiroSegundoTurnoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.DoacaoOcultaEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso.DetalheEspecieRecursoEspecificacaoFactory;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DespesaParcelamentoEspecificacao
		extends
		AbstractEspecificacao<Parcelamento> {

	private static final String VALOR_PARCELAMENTO = "valorParcelamento";

	private static final String DATA_PARCELAMENTO = "dataParcelamento";
	
	private static final String NUMERO_DOCUMENTO = "numeroDocumento";

	private static final long serialVersionUID = 6569425080122043475L;

	/**
	 * Single instance shared by all callers; getInstance creates it once and then overwrites its
	 * state on every call.
	 */
	private static DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao;

	private Prestador prestador;

	private Despesa despesa;

	private ServicoDespesa servicoDespesa;

	private boolean validarValorParcelamento;

	private DespesaParcelamentoEspecificacao() {
	}

	/**
	 * Rejects a null filer or expense with InvalidParameterException before touching the shared
	 * instance, so a rejected call leaves the previous state in place. servicoDespesa is not
	 * checked, but most rules below call it.
	 */
	public static DespesaParcelamentoEspecificacao getInstance(
			final Prestador prestador,
			final Despesa despesa,
			final ServicoDespesa servicoDespesa,
			final boolean validarValorParcelamento) {

		if (prestador == null) {
			throw new InvalidParameterException(
					"O parâmetro Prestador é obrigatório!");
		}
		if (despesa == null) {
			throw new InvalidParameterException(
					"O parâmetro Despesa é obrigatório!");
		}

		if (despesaParcelamentoEspecificacao == null) {
			despesaParcelamentoEspecificacao = new DespesaParcelamentoEspecificacao();
		}

		// These assignments replace whatever an earlier caller stored, so a getInstance call must
		// come right before the matching validar call.
		despesaParcelamentoEspecificacao.validarValorParcelamento = validarValorParcelamento;

		despesaParcelamentoEspecificacao.prestador = prestador;
		despesaParcelamentoEspecificacao.despesa = despesa;
		despesaParcelamentoEspecificacao.servicoDespesa = servicoDespesa;

		return despesaParcelamentoEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(final Parcelamento parcelamento) {

		// A new result per call keeps messages from an earlier validation out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();
		
		boolean parcelamentoValido = validarObjetoObrigatorio(
				parcelamento,
				"Pagamento/transferência");

		// The && chain stops at the first failed check, so getDespesa() and getData() are reached
		// only after the earlier checks passed.
		parcelamentoValido = parcelamentoValido
					&&
					validarObjetoObrigatorio(
							parcelamento.getDespesa(),
							"Despesa do pagamento/transferência") && validarObjetoObrigatorio(parcelamento.getDespesa().getData(),
									"A data da despesa do(a) pagamento/transferência");

		if (parcelamentoValido) {

			final Despesa despesa = parcelamento.getDespesa();
			final DRD drd = despesa.getDrd();
			// Both election-fine checks run before the kind-of-resource check and are added
			// whether or not it later passes.
			final ResultadoValidacao resultadoValidacaoFundoPartidario = 
					DespesaMultaEleitoralFundoPartidarioEspecificacao.getInstance().validar(parcelamento);
			
			resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoFundoPartidario);
			
			final ResultadoValidacao resultadoValidacaoFEFC = 
			DespesaMultaEleitoralFEFCEspecificacao.getInstance().validar(parcelamento);
			
			resultadoValidacao.adicionarResultadoValidacao(
					resultadoValidacaoFEFC);

			// tratarEspecieRecurso returns false when the resource detail is invalid, and then
			// every later rule is skipped, since they read fields of that detail.
			if (tratarEspecieRecurso(parcelamento)) {

				// These helpers run in sequence and each adds to the same result. None of them
				// stops the ones after it.
				tratarDoacaoOculta(parcelamento, drd);
				tratarValorIgualAZero(parcelamento);
			
				tratarNumeroDocumentoDuplicado(parcelamento);

				tratarDataPagamento(parcelamento, despesa);

				tratarDataPagamentoDevolucao(parcelamento, despesa);

				verificarRegraDependentesTipoFonteOrigem(parcelamento, despesa);

				// The cash-fund check applies only to cash payments on an expense whose DRD is not
				// a refund.
				if (!drd.isDRDDevolucao()
						&&
						parcelamento.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEmEspecie) {
					verificarFundoDeCaixa(parcelamento);
				}
			}

		}

		return resultadoValidacao;
	}

	/**
	 * Uses the expense held in the field from getInstance, not parcelamento.getDespesa(). The
	 * hidden-donation rule runs only when the payee is itself a filer, who is then treated as the
	 * third-party donor.
	 */
	private void tratarDoacaoOculta(final Parcelamento parcelamento, final DRD drd) {

		Prestador doadorTerceiro = null;
		if (despesa.getFavorecido() instanceof Prestador) {
			doadorTerceiro = (Prestador) despesa.getFavorecido();

			resultadoValidacao.adicionarResultadoValidacao(
					DoacaoOcultaEspecificacao.getInstance(
							servicoDespesa.getServicoReceita()
									.getServicoPessoa(), "parcelamento",
							drd != null
									&&
									drd.isDRDDespesaDoacaoTerceiros(),
							prestador, doadorTerceiro, despesa).validar(
							parcelamento));
		}
	}

	/**
	 * Flags the installment when another installment of the same expense has the same key built by
	 * criarNumeroDocumento.
	 */
	private void tratarNumeroDocumentoDuplicado(Parcelamento parcelamento ) {
		final List<String> listaValidacao = new ArrayList<String>();
		if (parcelamento.getDespesa().getParcelamentos() != null) {
			for (Parcelamento parcelamentoAnterior : parcelamento.getDespesa()
					.getParcelamentos()) {
				// Only installments with resource code "7", "13" or "0" take part. The equals test
				// leaves out the installment under validation, so one that is already stored does
				// not collide with itself.
				if (exigirNumeroDocumento(parcelamentoAnterior)
						&&
						!parcelamentoAnterior.equals(parcelamento)) {
					listaValidacao.add(criarNumeroDocumento(parcelamentoAnterior));
				}
			}
		}
	
		// Falls back to a generic label in the message when the installment has no kind of
		// resource.
		final String nomeEspecieRecurso = (parcelamento.getEspecieRecurso()==null)?"espécie recurso":parcelamento.getEspecieRecurso().getDescricao();
		
		adicionarMensagemCampo(
				listaValidacao.contains(criarNumeroDocumento(parcelamento)),
				NUMERO_DOCUMENTO,
				TipoCampoEnum.OCULTO,
				StringUtils.concatenar("Um pagamento de ",nomeEspecieRecurso, " identificado pelo número [",parcelamento.getNumeroDocumento(),"] já foi informado!"));
	
		
	}
	
	/**
	 * Builds the comparison key as agency plus account plus document number. For codes other than
	 * "0" the authorization number is appended. Example: agency "12", account "34", document "99"
	 * gives "123499" for code "0", and "123499A1" for code "7" with authorization "A1".
	 */
	private String criarNumeroDocumento(Parcelamento parcelamentoAnterior){
		String codigoBanco=criarCodigoBanco(parcelamentoAnterior);
		String numeroDocumento = codigoBanco+parcelamentoAnterior.getNumeroDocumento();
		if (!"0".equals(parcelamentoAnterior.getEspecieRecurso().getCodigo())) {
			numeroDocumento = codigoBanco+parcelamentoAnterior.getNumeroDocumento()+
					parcelamentoAnterior.getNumeroAutorizacao();
		}
		return numeroDocumento;
	}
	
	/**
	 * Returns true only for resource codes "7", "13" and "0". It returns false when no kind of
	 * resource is set.
	 */
	private boolean exigirNumeroDocumento(final Parcelamento parcelamento){
		if(parcelamento.getEspecieRecurso() != null) {
			String codigoEspecieRecurso = parcelamento.getEspecieRecurso().getCodigo();
					
			boolean especieRecursoCartaoCredito = "7".equals(codigoEspecieRecurso);
			boolean especieRecursoCartaoDebito = "13".equals(codigoEspecieRecurso);
			boolean especieRecursoCheque= "0".equals(codigoEspecieRecurso);		
			return especieRecursoCartaoCredito || especieRecursoCartaoDebito || especieRecursoCheque;
		}
		
		return false;
		
	}
	
	/**
	 * Joins the agency and account numbers of the origin account, skipping whichever is null. It
	 * returns an empty string when there is no origin account, so the key then starts with the
	 * document number.
	 */
	private String criarCodigoBanco(final Parcelamento parcelamento) {

		if (parcelamento != null
				&&
				parcelamento.getContaBancariaOrigem() != null) {
			final StringBuilder builder = new StringBuilder();
			if (parcelamento.getContaBancariaOrigem().getNumeroAgencia() != null) {
				builder.append(parcelamento.getContaBancariaOrigem()
						.getNumeroAgencia());
			}
			if (parcelamento.getContaBancariaOrigem().getNumeroConta() != null) {
				builder.append(parcelamento.getContaBancariaOrigem()
						.getNumeroConta());
			}
			return builder.toString();

		}

		return "";
	}
	
	/**
	 * The zero test runs only when the required-field check succeeded, so a missing value yields
	 * only the required-field message. compareTo is used so that 0.00 also counts as zero.
	 */
	private void tratarValorIgualAZero(final Parcelamento parcelamento) {

		final boolean existeValor = validarCampoObrigatorio(
				parcelamento.getValorParcelamento(),
				VALOR_PARCELAMENTO,
				"Valor");
		if (existeValor
				&&
				BigDecimal.ZERO.compareTo(parcelamento.getValorParcelamento()) == 0) {
			adicionarMensagemCampo(
					VALOR_PARCELAMENTO,
					"Valor deve ser diferente de zero!");
		}

	}

	/**
	 * Applies only to installments funded by the party fund. The value must be greater than zero
	 * before the CPF/CNPJ and balance checks run.
	 */
	private void verificarRegraDependentesTipoFonteOrigem(
			final Parcelamento parcelamento,
			final Despesa despesa) {

		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {

			final BigDecimal valorParcelamento = parcelamento.getValorParcelamento();

			if (validarValorMaiorQueZero(
					valorParcelamento,
					VALOR_PARCELAMENTO,
					"Valor pagamento/transferência",
					Boolean.TRUE)) {

				resultadoValidacao.adicionarResultadoValidacao(
						ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(
								despesa, "valorParcelamentoCPFCNPJ").validar(
								despesa.getValor()));

				// The balance check is skipped for DRDs of financial donations to other filers.
				if (!despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores()){
					try {
						BigDecimal valorTotalParcelamento = despesa
								.calcularValorTotalParcelamentoFundoPartidario();

						// When the installment is already in the expense's list, its value is
						// taken off the fund total. Example: a stored total of 500 that includes
						// this 200 passes 300, and this installment is passed separately as
						// parcelamento.
						if (despesa.getParcelamentos().contains(parcelamento)) {
							valorTotalParcelamento = valorTotalParcelamento
									.subtract(parcelamento.getValorParcelamento());
						}

						verificarExisteSaldoFundoPartidario(
								parcelamento,
								valorTotalParcelamento,
								despesa);
					} catch (final RepositorioException e) {
						throw new ImpossibilidadeDeConsultaException(
								"Não foi possível recuperar o saldo de fundo partidário.",
								e);
					}
				}
			}
		}
	}

	/**
	 * Before validation, the detail records every confirmation held by the installment, so fields
	 * the user already confirmed are taken into account.
	 */
	private boolean tratarEspecieRecurso(final Parcelamento parcelamento) {

		if (parcelamento.getDetalheEspecieRecurso() != null) {
			parcelamento.getDetalheEspecieRecurso()
					.adicionarTodasConfirmacoes(
							parcelamento);
		}

		final ResultadoValidacao resultado =
				DetalheEspecieRecursoEspecificacaoFactory.validar(
						parcelamento.getDetalheEspecieRecurso(),
						servicoDespesa.getServicoContaBancaria(),
						prestador,
						false);

		adicionarResultadoValidacao(resultado);

		// The bank-account opening-date rules need a valid resource detail, so they run only on
		// success.
		if (resultado.isValido()) {
			validarDataAberturaContaBancariaPrimeiroSegundoTurno(parcelamento);
		}

		return resultado.isValido();
	}

	/**
	 * Checks that the payment date is set. For an electoral account whose DRD is present, it then
	 * checks the payment date against the account opening date, and for DRDs other than
	 * third-party donations it applies the first/second round date limit.
	 */
	private void validarDataAberturaContaBancariaPrimeiroSegundoTurno(
			final Parcelamento parcelamento) {

		final String nomeCampoUsuarioConta = "conta bancária de origem";

		final String nomeCampo = "contaBancariaOrigem.dataAbertura";
		ContaBancaria contaBancaria = parcelamento.getContaBancariaOrigem();

		final Date dataParcelamento = parcelamento.getDataParcelamento();

		if (validarCampoObrigatorio(
				dataParcelamento,
				DATA_PARCELAMENTO,
				"data do pagamento/transferência")) {

			final Despesa despesa = parcelamento.getDespesa();

			// When no origin account was given, the filer's first electoral account is used
			// instead, if one exists.
			contaBancaria = recuperarPrimeiraContaBancariaSeContaNula(contaBancaria, despesa);

			if (contaBancaria != null) {

				final DRD drd = despesa.getDrd();

				final boolean drdValida =
						validarObjetoObrigatorio(
								drd,
								" DRD, para validar o(a) pagamento/transferência,");

				if (drdValida &&
						TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
					final Date dataAbertura = contaBancaria.getDataAbertura();
					final boolean isExisteDataAbertura = validarCampoObrigatorio(
							dataAbertura,
							nomeCampo,
							TipoCampoEnum.OCULTO,
							"A data de abertura da " + nomeCampoUsuarioConta);

					// dataParcelamento is known to be non-null here because the required-field
					// check above passed.
					if (isExisteDataAbertura &&
							!drd.isDRDDoacoesFinanceirasOutrosPrestadores() &&
							dataParcelamento.before(dataAbertura)) {

						// Raises a confirmation request when neither the installment nor its
						// expense has confirmed the field. Once either has confirmed it, the case
						// is instead recorded as an expense error through ConferirDadosHandler.
						if (!parcelamento.isCampoConfirmado(nomeCampo) &&
								!parcelamento.getDespesa().isCampoConfirmado(nomeCampo)) {

							final String mensagem = MensagemFase1Reader
									.getString("spce.fase1.uc09.M7");

							resultadoValidacao.adicionarMensagemCampoConfirmacao(
									nomeCampo,
									TipoCampoEnum.OCULTO,
									mensagem);

						} else {

							String mensagem = MensagemFase1Reader
									.getString("spce.fase1.uc12.M14");
							// Chooses the message for financial donations to other filers. Note
							// the enclosing condition already requires the DRD not to be of that
							// kind.
							if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
								mensagem = MensagemFase1Reader
										.getString("spce.fase1.uc12.M28");
							}
							ConferirDadosHandler.registar(
									despesa,
									mensagem,
									prestador,
									Erro.ERRO_DESPESAS);

						}

					}
				}
			}

			// Runs whenever the payment date exists, even when no bank account was found or the
			// account is not electoral.
			if (parcelamento.getDespesa() != null &&
					parcelamento.getDespesa().getDrd() != null &&
					!parcelamento.getDespesa().getDrd()
							.isDRDDespesaDoacaoTerceiros()) {

				resultadoValidacao.adicionarResultadoValidacao(
						DataLimitePrimeiroSegundoTurnoEspecificacao.getInstance(
								parcelamento,
								prestador,
								"dataParcelamento1",
								"Data do pagamento",
								true).validar(
								dataParcelamento));

			}

		}
	}

	private void tratarDataPagamento(
			final Parcelamento parcelamento,
			final Despesa despesa) {

		// A missing payment date is recorded as an expense error for later review rather than
		// added as a field message.
		if (parcelamento.getDataParcelamento() == null) {
			ConferirDadosHandler.registar(
					parcelamento.getDespesa(),
					MensagemFase1Reader
							.getString("spce.fase1.uc12.M23"),
					prestador,
					Erro.ERRO_DESPESAS);
		} else {
			// Once the date has been confirmed on the installment or its expense, the
			// election-period check is skipped.
			if (!parcelamento.isCampoConfirmado(DATA_PARCELAMENTO)
					&&
					!parcelamento.getDespesa().isCampoConfirmado(DATA_PARCELAMENTO)) {
				final DataPeriodo periodo = ConfiguradorEleicao.getPeriodoEleicao();

				// Example: with an election period starting on the 16th, a payment dated the 10th
				// gives true and adds the message that includes the period text.
				final boolean dataAnteriorEleicao = parcelamento
						.getDataParcelamento()
						.before(periodo.getDataInicio());

				String[] nomes = {
						"despesa"
				};
				if (despesa.getDrd() != null) {
					nomes = new String[] {
							EntregaPrestacaoHelper.gerarNomeDespesa(despesa,
									false)
					};
				}

				adicionarMensagemCampo(
						dataAnteriorEleicao,
						DATA_PARCELAMENTO,
						TipoCampoEnum.DATA,
						"Data do pagamento não pode ser anterior a data de inicio da eleição!\n"
								+ "  Período da Eleição: " + periodo.toString());

			}
		}
	}

	private void tratarDataPagamentoDevolucao(
			final Parcelamento parcelamento,
			final Despesa despesa) {

		// Applies only to refund DRDs, and every value compared must be present. Otherwise no
		// message is added.
		final boolean existeDadosMinimoParaComparacao =
				despesa != null &&
						despesa.getDrd() != null &&
						despesa.getDrd().isDRDDevolucao() &&
						parcelamento != null &&
						despesa.getData() != null &&
						parcelamento.getDataParcelamento() != null;

		if (existeDadosMinimoParaComparacao) {
			// Compares the expense (refund) date with the payment date. Example: refund on the
			// 10th and payment on the 5th gives compareTo > 0, which adds the message.
			adicionarMensagemCampo(
					despesa.getData().compareTo(parcelamento.getDataParcelamento()) > 0,
					"dataParcelamentoMenorDataDevolucao",
					"Data do pagamento não pode ser anterior a data da devolução!");
		}

	}

	/**
	 * Applies only when the filer has an electoral bank account and the cash-fund field has not
	 * been confirmed on the installment or its expense.
	 */
	private void verificarFundoDeCaixa(final Parcelamento parcelamento) {
		try {
			if (servicoDespesa.hasContaBancariaEleitoral(prestador) &&
					!parcelamento.isCampoConfirmado("fundo.caixa.constituido") &&
					!parcelamento.getDespesa().isCampoConfirmado("fundo.caixa.constituido")) {

				// Looks up all cash-fund withdrawal movements of the filer, using the DRD from
				// DRDFactory.criarDRDSaqueCompensacaoFundoCaixa.
				final DRD drd = DRDFactory.criarDRDSaqueCompensacaoFundoCaixa();

				final List<MovimentacaoRecurso> lista = servicoDespesa
						.recuperarMovimentacaoRecursoTodosPorDRD(
								drd,
								prestador);

				// True when no such movement exists, either because the list is null or because it
				// is empty. The condition is passed along with the confirmation message.
				final boolean condicao = lista == null || lista.isEmpty();

				resultadoValidacao
						.adicionarMensagemCampoConfirmacao(
								"fundo.caixa.constituido",
								TipoCampoEnum.OCULTO,
								condicao,
								"Pagamento em espécie sem fundo de caixa constituído.");
			}
		} catch (final RepositorioException e) {
			throw new ImpossibilidadeDeConsultaException(
					"Não foi possível consultar o fundo de caixa.",
					e);
		}

	}

	/**
	 * Asks the expense service whether the party-fund income still covers this installment plus
	 * the total of the other installments.
	 */
	private void verificarExisteSaldoFundoPartidario(
			final Parcelamento parcelamento,
			final BigDecimal valorTotalParcelamento,
			final Despesa despesa) throws RepositorioException {

		final boolean naoTemSaldoFundoPartidario = !servicoDespesa
				.hasSaldoReceitasFinanceirasFundoPartidario(
						parcelamento,
						valorTotalParcelamento,
						prestador);
		
		if (naoTemSaldoFundoPartidario) {

			// With no confirmation, the user is asked to confirm the amount. After confirmation,
			// the shortfall is recorded as an expense error. The condition passed here is always
			// true inside this branch.
			if (!parcelamento.isCampoConfirmado(VALOR_PARCELAMENTO) &&
					!parcelamento.getDespesa().isCampoConfirmado(VALOR_PARCELAMENTO)) {

				resultadoValidacao.adicionarMensagemCampoConfirmacao(
						VALOR_PARCELAMENTO,
						TipoCampoEnum.MOEDA,
						naoTemSaldoFundoPartidario,
						MensagemFase1Reader
								.getString("spce.fase1.uc09.M14"));

			} else {

				final DRD drd = despesa.getDrd();

				// Picks the error message by DRD: the default for ordinary expenses, another for
				// third-party donations, and a third when the DRD is also a financial donation to
				// other filers.
				String mensagem = MensagemFase1Reader
						.getString("spce.fase1.uc12.M24");
				if (drd != null &&
						drd.isDRDDespesaDoacaoTerceiros()) {
					mensagem = MensagemFase1Reader
							.getString("spce.fase1.uc12.M32");

					if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
						mensagem = MensagemFase1Reader
								.getString("spce.fase1.uc12.M33");
					}
				}

				ConferirDadosHandler.registar(despesa, mensagem,
						prestador, Erro.ERRO_DESPESAS);

			}

		}
	}

	/**
	 * Returns the given account unchanged unless it is null and the expense has a DRD. Only then
	 * does it look up the filer's first electoral account, which may itself be null.
	 */
	private ContaBancaria recuperarPrimeiraContaBancariaSeContaNula(ContaBancaria contaBancaria, final Despesa despesa)
			throws ImpossibilidadeDeConsultaException {
		if (contaBancaria == null && despesa != null && despesa.getDrd() != null) {
			try {
				contaBancaria = servicoDespesa.hasContaBancariaEleitoralRetornarPrimeira(prestador);
			} catch (final RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar as contas bancárias eleitorais.", e);
			}
		}
		return contaBancaria;
	}
}
