/*
 * Validates one payment (parcelamento) of an expense, collecting every message in the inherited
 * resultadoValidacao. getInstance hands out one shared instance and overwrites its prestador and
 * servicoDespesa on each call, so validar uses whatever the latest call set. validar checks the
 * required objects, merges the fundo partidário fine specification, and runs the other rules only
 * if the resource-kind detail validates. Several rules first ask the user to confirm a field; once
 * that field is confirmed on the payment or its despesa, the same finding is instead registered as
 * a despesa error through ConferirDadosHandler.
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
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Especificação para validar um PagamentoTransferencia de Despesa.
 */
public final class DespesaParcelamentoEspecificacao extends AbstractEspecificacao<Parcelamento> {

	/**
	 * Field keys used both to attach messages and to look up confirmations with isCampoConfirmado
	 * on the payment and its despesa.
	 */
	private static final String VALOR_PARCELAMENTO = "valorParcelamento";
	private static final String DATA_PARCELAMENTO = "dataParcelamento";
	private static final String NUMERO_DOCUMENTO = "numeroDocumento";

	private static final long serialVersionUID = 6569425080122043475L;

	/**
	 * Instância única da classe.
	 */
	private static DespesaParcelamentoEspecificacao despesaParcelamentoEspecificacao;

	/**
	 * Replaced on every getInstance call; used for error registration, account lookup and the
	 * saldo query.
	 */
	private Prestador prestador;

	private ServicoDespesa servicoDespesa;

	/**
	 * Construtor
	 */
	private DespesaParcelamentoEspecificacao() {
	}

	/**
	 * @param prestador Prestador
	 * @param servicoDespesa ServicoDespesa
	 * @return DespesaParcelamentoEspecificacao
	 */
	public static DespesaParcelamentoEspecificacao getInstance(final Prestador prestador,
	        final ServicoDespesa servicoDespesa) {

		// The instance is created only on the first call and then reused by every caller.
		if (despesaParcelamentoEspecificacao == null) {
			despesaParcelamentoEspecificacao = new DespesaParcelamentoEspecificacao();
		}

		// Assigned even when the instance already exists, so an earlier caller's prestador and
		// service are replaced by this call's.
		despesaParcelamentoEspecificacao.prestador = prestador;
		despesaParcelamentoEspecificacao.servicoDespesa = servicoDespesa;

		return despesaParcelamentoEspecificacao;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacao validar(final Parcelamento parcelamento) {
		// A new result for each call keeps messages from an earlier validation on the shared
		// instance out of this one.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// The checks short-circuit, so getDespesa is called only after the payment is known to be
		// non-null, and the expense date is required before any rule that compares dates.
		if (validarObjetoObrigatorio(parcelamento, "Pagamento/transferência")
		        && validarObjetoObrigatorio(parcelamento.getDespesa(), "Despesa do pagamento/transferência")
		        && validarObjetoObrigatorio(parcelamento.getDespesa().getData(),
		                "A data da despesa do(a) pagamento/transferência")) {

			Despesa despesa = parcelamento.getDespesa();
			DRD drd = despesa.getDrd();

			// This merge runs whether or not the resource-kind check below passes.
			resultadoValidacao.adicionarResultadoValidacao(
			        DespesaMultaEleitoralFundoPartidarioEspecificacao.getInstance().validar(parcelamento));

			// The remaining rules read the account and document data, so they run only when the
			// resource-kind detail validated.
			if (tratarEspecieRecurso(parcelamento)) {
				tratarDoacaoOculta(parcelamento, drd);
				tratarValorIgualAZero(parcelamento);
				tratarNumeroDocumentoDuplicado(parcelamento);
				tratarDataPagamento(parcelamento, despesa);
				verificarRegraDependentesTipoFonteOrigem(parcelamento, despesa);
			}
		}

		return resultadoValidacao;
	}

	/**
	 * Regra da Doação Oculta.
	 * 
	 * @param parcelamento Parcelamento
	 * @param drd DRD
	 */
	private void tratarDoacaoOculta(final Parcelamento parcelamento, final DRD drd) {
		// The third-party donation flag is false when the despesa has no DRD.
		resultadoValidacao.adicionarResultadoValidacao(DoacaoOcultaEspecificacao.getInstance(
		        servicoDespesa.getServicoReceita().getServicoPessoa(), "parcelamento",
		        drd != null && drd.isDRDDespesaDoacaoTerceiros(), prestador).validar(parcelamento));
	}

	/**
	 * Regra que não permite lançar dois parcelamentos com as mesmas informações da
	 * conta bancária de origem e número do documento
	 * 
	 * @param parcelamento Parcelamento
	 */
	private void tratarNumeroDocumentoDuplicado(final Parcelamento parcelamento) {
		// Builds the keys of the despesa's other payments whose resource code is "7", "13" or "0";
		// equals excludes the payment being validated, so re-validating a stored payment does not
		// match itself.
		List<String> listaValidacao = new ArrayList<>();
		if (parcelamento.getDespesa().getParcelamentos() != null) {
			for (Parcelamento parcelamentoAnterior : parcelamento.getDespesa().getParcelamentos()) {
				if (exigirNumeroDocumento(parcelamentoAnterior) && !parcelamentoAnterior.equals(parcelamento)) {
					listaValidacao.add(criarNumeroDocumento(parcelamentoAnterior));
				}
			}
		}

		// Falls back to a generic label for the message when the payment has no resource kind.
		String nomeEspecieRecurso = parcelamento.getEspecieRecurso() == null ? "espécie recurso"
		        : parcelamento.getEspecieRecurso().getDescricao();

		// Flags the document number when this payment's key matches a key from the list. Example:
		// agency "12", account "345", document "9", authorization "A" with code "7" gives
		// "123459A" on both sides, a duplicate; with code "0" the key is "123459".
		adicionarMensagemCampo(listaValidacao.contains(criarNumeroDocumento(parcelamento)), NUMERO_DOCUMENTO,
		        TipoCampoEnum.OCULTO,
		        StringUtils.concatenar("Um pagamento de ", nomeEspecieRecurso, " identificado pelo número [",
		                parcelamento.getNumeroDocumento(), "] já foi informado!"));
	}

	/**
	 * @param parcelamentoAnterior Parcelamento anterior
	 * @return Identificador do documento (agência, conta, número do documento e,
	 *         exceto para cheque, número de autorização)
	 */
	private String criarNumeroDocumento(final Parcelamento parcelamentoAnterior) {
		String codigoBanco = criarCodigoBanco(parcelamentoAnterior);
		String numeroDocumento = codigoBanco + parcelamentoAnterior.getNumeroDocumento();

		// Only code "0" leaves the authorization number out of the key, so those payments match on
		// account and document number alone.
		if (!"0".equals(parcelamentoAnterior.getEspecieRecurso().getCodigo())) {
			numeroDocumento = codigoBanco + parcelamentoAnterior.getNumeroDocumento()
			        + parcelamentoAnterior.getNumeroAutorizacao();
		}
		return numeroDocumento;
	}

	/**
	 * Retorna true se a espécie recurso exige o número do documento
	 * 
	 * @param parcelamento Parcelamento
	 * @return boolean
	 */
	private boolean exigirNumeroDocumento(final Parcelamento parcelamento) {
		String codigoEspecieRecurso = parcelamento.getEspecieRecurso().getCodigo();
		boolean especieRecursoCartaoCredito = "7".equals(codigoEspecieRecurso);
		boolean especieRecursoCartaoDebito = "13".equals(codigoEspecieRecurso);
		boolean especieRecursoCheque = "0".equals(codigoEspecieRecurso);
		return especieRecursoCartaoCredito || especieRecursoCartaoDebito || especieRecursoCheque;
	}

	/**
	 * Constrói uma String com o Nº da Agência + Nº da Conta concatenados.
	 * 
	 * @return String.
	 */
	private String criarCodigoBanco(final Parcelamento parcelamento) {
		// Without an origin account this returns an empty prefix, and the key is just the document
		// number, plus the authorization number where it is appended.
		if (parcelamento != null && parcelamento.getContaBancariaOrigem() != null) {
			StringBuilder builder = new StringBuilder();

			if (parcelamento.getContaBancariaOrigem().getNumeroAgencia() != null) {
				builder.append(parcelamento.getContaBancariaOrigem().getNumeroAgencia());
			}

			if (parcelamento.getContaBancariaOrigem().getNumeroConta() != null) {
				builder.append(parcelamento.getContaBancariaOrigem().getNumeroConta());
			}

			return builder.toString();
		}

		return "";
	}

	/**
	 * Regra que valida se o valor não é igual a zero.
	 * 
	 * @param parcelamento Parcelamento
	 */
	private void tratarValorIgualAZero(final Parcelamento parcelamento) {
		// A missing value is recorded by validarCampoObrigatorio; compareTo is used because it
		// treats 0.00 as zero, which BigDecimal.equals would not.
		boolean existeValor = validarCampoObrigatorio(parcelamento.getValorParcelamento(), VALOR_PARCELAMENTO, "Valor");

		if (existeValor && BigDecimal.ZERO.compareTo(parcelamento.getValorParcelamento()) == 0) {
			adicionarMensagemCampo(VALOR_PARCELAMENTO, "Valor deve ser diferente de zero!");
		}
	}

	/**
	 * Aplica as regras dependentes do tipo de fonte de origem do parcelamento.
	 * 
	 * @param parcelamento Parcelamento
	 * @param despesa Despesa
	 */
	private void verificarRegraDependentesTipoFonteOrigem(final Parcelamento parcelamento,
	        final Despesa despesa) {
		// The value, CPF/CNPJ and saldo rules below apply only to payments from the fundo
		// partidário.
		if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {

			BigDecimal valorParcelamento = parcelamento.getValorParcelamento();

			// The per-CPF/CNPJ and saldo checks run only when the value passes the
			// greater-than-zero check.
			if (validarValorMaiorQueZero(valorParcelamento, VALOR_PARCELAMENTO, "Valor pagamento/transferência",
			        Boolean.TRUE)) {

				resultadoValidacao.adicionarResultadoValidacao(
				        ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(despesa, "valorParcelamentoCPFCNPJ")
				                .validar(despesa.getValor()));

				// The saldo check is skipped for a DRD of financial donations to other
				// prestadores.
				if (despesa.getDrd() == null || !despesa.getDrd().isDRDDoacoesFinanceirasOutrosPrestadores()) {

					try {
						BigDecimal valorTotalParcelamento = despesa.calcularValorTotalParcelamentoFundoPartidario();

						// If this payment is already in the despesa's list, its value is taken off
						// the total, e.g. a total of 1000 containing this 300 passes 700, so the
						// saldo check gets the sum of the other payments.
						if (despesa.getParcelamentos().contains(parcelamento)) {
							valorTotalParcelamento = valorTotalParcelamento
							        .subtract(parcelamento.getValorParcelamento());
						}

						verificarExisteSaldoFundoPartidario(parcelamento, valorTotalParcelamento, despesa);
					} catch (RepositorioException e) {
						// A repository failure ends validation with
						// ImpossibilidadeDeConsultaException instead of a validation message.
						throw new ImpossibilidadeDeConsultaException(
						        "Não foi possível recuperar o saldo de fundo partidário.", e);
					}
				}
			}
		}
	}

	/**
	 * Método para válidar as espécies de recurso dos parcelamentos
	 * 
	 * @param parcelamento Parcelamento
	 * @return boolean
	 */
	private boolean tratarEspecieRecurso(final Parcelamento parcelamento) {
		// Confirmations are copied into the detail first so that the factory's validation can
		// honor fields the user already confirmed.
		if (parcelamento.getDetalheEspecieRecurso() != null) {
			parcelamento.getDetalheEspecieRecurso().adicionarTodasConfirmacoes(parcelamento);
		}

		ResultadoValidacao resultado = DetalheEspecieRecursoEspecificacaoFactory
		        .validar(parcelamento.getDetalheEspecieRecurso(), servicoDespesa.getServicoContaBancaria(), prestador);

		// Messages from the factory are merged even when the result is invalid.
		adicionarResultadoValidacao(resultado);

		if (resultado.isValido()) {
			validarDataAberturaContaBancariaPrimeiroSegundoTurno(parcelamento);
		}

		// Returns the factory result so that validar can skip the remaining rules for an invalid
		// detail.
		return resultado.isValido();
	}

	/**
	 * Valida a data do pagamento em relação à data de abertura da conta bancária
	 * eleitoral e ao limite de primeiro/segundo turno.
	 * 
	 * @param parcelamento Parcelamento
	 */
	private void validarDataAberturaContaBancariaPrimeiroSegundoTurno(final Parcelamento parcelamento) {
		String nomeCampoUsuarioConta = "conta bancária de origem";
		String nomeCampo = "contaBancariaOrigem.dataAbertura";

		ContaBancaria contaBancaria = parcelamento.getContaBancariaOrigem();
		Date dataParcelamento = parcelamento.getDataParcelamento();
		Despesa despesa = parcelamento.getDespesa();
		// Without an origin account on the payment, the prestador's first electoral account is
		// used, which may also be null.
		contaBancaria = recuperarPrimeiraContaBancariaSeContaNula(contaBancaria, despesa);

		if (contaBancaria != null) {
			DRD drd = despesa.getDrd();

			// A missing DRD adds a message and skips the opening-date rule.
			boolean drdValida = validarObjetoObrigatorio(drd, " DRD, para validar o(a) pagamento/transferência,");

			// Only accounts of type ELEITORAL are checked against their opening date.
			if (drdValida && TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria())) {
				Date dataAbertura = contaBancaria.getDataAbertura();
				boolean isExisteDataAbertura = validarCampoObrigatorio(dataAbertura, nomeCampo, TipoCampoEnum.OCULTO,
				        "A data de abertura da " + nomeCampoUsuarioConta);

				// Fires when a dated payment precedes the account's opening date, except for a DRD
				// of financial donations to other prestadores.
				if (isExisteDataAbertura && !drd.isDRDDoacoesFinanceirasOutrosPrestadores()
				        && dataParcelamento != null && dataParcelamento.before(dataAbertura)) {
					// A confirmed field turns the finding into a registered despesa error;
					// otherwise the user gets a confirmation request on the hidden field.
					if (parcelamento.isCampoConfirmado(nomeCampo)
					        || parcelamento.getDespesa().isCampoConfirmado(nomeCampo)) {

						String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M14");

						if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
							mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M28");
						}

						ConferirDadosHandler.registar(despesa, mensagem, prestador, Erro.ERRO_DESPESAS);
					} else {

						String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M7");

						resultadoValidacao.adicionarMensagemCampoConfirmacao(nomeCampo, TipoCampoEnum.OCULTO,
						        mensagem);
					}
				}
			}
		}

		// Runs regardless of the account outcome above, for any DRD other than third-party
		// donation, and passes the payment date even when it is null.
		if (parcelamento.getDespesa() != null && parcelamento.getDespesa().getDrd() != null
		        && !parcelamento.getDespesa().getDrd().isDRDDespesaDoacaoTerceiros()) {

			resultadoValidacao.adicionarResultadoValidacao(DataLimitePrimeiroSegundoTurnoEspecificacao
			        .getInstance(parcelamento, prestador, "dataParcelamento1", "Data do pagamento", true)
			        .validar(dataParcelamento));
		}
	}

	/**
	 * Regra para tratar a data de pagamento
	 * 
	 * @param parcelamento Parcelamento
	 * @param despesa Despesa
	 */
	private void tratarDataPagamento(final Parcelamento parcelamento, final Despesa despesa) {
		// A missing payment date is registered directly as a despesa error, with no confirmation
		// step.
		if (parcelamento.getDataParcelamento() == null) {
			ConferirDadosHandler.registar(parcelamento.getDespesa(),
			        MensagemFase1Reader.getString("spce.fase1.uc12.M23"), prestador, Erro.ERRO_DESPESAS);
		} else if (!parcelamento.isCampoConfirmado(DATA_PARCELAMENTO)
		        && !parcelamento.getDespesa().isCampoConfirmado(DATA_PARCELAMENTO)) {

			// The period runs from the expense date to the payment date, so a payment dated before
			// its expense triggers the confirmation request.
			DataPeriodo dataPeriodo = new DataPeriodo();
			dataPeriodo.setDataInicio(despesa.getData());
			dataPeriodo.setDataFim(parcelamento.getDataParcelamento());

			// The message argument is the generic "despesa" unless a DRD exists to build a
			// specific expense name.
			String nomes[] = { "despesa" };

			if (despesa.getDrd() != null) {
				nomes = new String[] { EntregaPrestacaoHelper.gerarNomeDespesa(despesa, false) };
			}

			resultadoValidacao.adicionarMensagemCampoConfirmacao(DATA_PARCELAMENTO, TipoCampoEnum.DATA,
			        dataPeriodo.isDataFimMenorQueDataInicio(),
			        MensagemFase1Reader.getString("spce.fase1.uc09.M2", nomes));
		}
	}

	/**
	 * Regra de Validação de Existência de Saldo de Fundo Partidário
	 * 
	 * @param parcelamento Parcelamento
	 * @param valorTotalParcelamento BigDecimal
	 * @param despesa Despesa
	 * @throws RepositorioException
	 */
	private void verificarExisteSaldoFundoPartidario(final Parcelamento parcelamento,
	        final BigDecimal valorTotalParcelamento, final Despesa despesa) throws RepositorioException {
		// The service decides the saldo using the total of the other fundo partidário payments
		// passed in.
		boolean naoTemSaldoFundoPartidario = !servicoDespesa.hasSaldoReceitasFinanceirasFundoPartidario(parcelamento,
		        valorTotalParcelamento, prestador);

		if (naoTemSaldoFundoPartidario) {

			if (parcelamento.isCampoConfirmado(VALOR_PARCELAMENTO)
			        || parcelamento.getDespesa().isCampoConfirmado(VALOR_PARCELAMENTO)) {

				DRD drd = despesa.getDrd();

				// The message defaults to M24, becomes M32 for a third-party donation DRD and M33
				// when that DRD is also financial donations to other prestadores.
				String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M24");

				if (drd != null && drd.isDRDDespesaDoacaoTerceiros()) {

					mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M32");

					if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
						mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M33");
					}
				}

				ConferirDadosHandler.registar(despesa, mensagem, prestador, Erro.ERRO_DESPESAS);
			} else {
				// Until the value is confirmed, the shortage is raised as a confirmation request
				// on the currency field.
				resultadoValidacao.adicionarMensagemCampoConfirmacao(VALOR_PARCELAMENTO, TipoCampoEnum.MOEDA,
				        naoTemSaldoFundoPartidario, MensagemFase1Reader.getString("spce.fase1.uc09.M14"));

			}
		}
	}

	/**
	 * Método que tenta recuperar a primeira conta bancária eleitoral do prestador
	 * caso a conta já não tenha sido informada.
	 * 
	 * @param contaBancaria ContaBancaria
	 * @param despesa Despesa
	 * @return ContaBancaria
	 * @throws ImpossibilidadeDeConsultaException
	 */
	private ContaBancaria recuperarPrimeiraContaBancariaSeContaNula(ContaBancaria contaBancaria, Despesa despesa)
	        throws ImpossibilidadeDeConsultaException {

		// The repository is queried only when no account was given and the despesa has a DRD; a
		// lookup failure becomes ImpossibilidadeDeConsultaException.
		if (contaBancaria == null && despesa != null && despesa.getDrd() != null) {
			try {
				contaBancaria = servicoDespesa.hasContaBancariaEleitoralRetornarPrimeira(prestador);
			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar as contas bancárias eleitorais.",
				        e);
			}
		}

		return contaBancaria;
	}
}
