/*
 * Validates one expense (Despesa) in several steps, adding messages, confirmation prompts and
 * ConferirDadosHandler records as it goes. validar first runs the generic
 * LancamentoValidoEspecificacao and continues only if that result is valid. It then takes one of
 * two routes. For resource-movement DRDs it checks only the first installment's accounts and the
 * fund rules. For other DRDs it checks the receipt number, builds or checks the goods/services
 * list, then the favoured party, the document type and the installments. Every step writes into
 * the inherited resultadoValidacao, so later steps see what earlier steps added.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.VerificarLancamentoRecursosPropriosEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento.DetalheTipoDocumentoEspecificacaoFactory;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.ServicoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.PessoaComIDEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance, configured through getInstance; the private constructor stops callers from
 * creating others.
 */
public final class DespesaValidaEspecificacao extends AbstractEspecificacao<Despesa> {

	private static final String NOME_CAMPO_VALOR = "valor";

	private static final String NOME_CAMPO_VALOR_MAIOR = "valor.maior";

	private static final String NOME_CAMPO_CONTA_BANCARIA_ORIGEM = "contaBancariaOrigem";

	private static final String NOME_CAMPO_PARCELAMENTOS = "parcelamentos";

	private static final String CAMPO_NUMERO_CNPJ = "despesa.numeroCnpj";

	private static final String CAMPO_NUMERO_CPF = "despesa.numeroCpf";

	private static final String TIPO_DOCUMENTO = "tipoDocumento";

	/**
	 * Length a receipt number must have: 14 prefix characters plus a 6-character numeric suffix.
	 */
	private static final int TAMANHO_TOTAL_RECIBO = 20;

	private static final int TAMANHO_PREFIXO = 14;

	private static final String NUMERO_RECIBO_ELEITORAL = "numeroReciboEleitoral";

	/**
	 * Field key for the "same prefix as the current provider" confirmation, built as
	 * "numeroReciboEleitoral.prefixo".
	 */
	private static final String NUMERO_RECIBO_ELEITORAL_PREFIXO = NUMERO_RECIBO_ELEITORAL + ".prefixo";

	private static final long serialVersionUID = -8089626103988169742L;

	/**
	 * Single shared instance. Each getInstance call overwrites its four context fields, so
	 * getInstance must be called just before validar with the context wanted.
	 */
	private static DespesaValidaEspecificacao despesaValidaEspecificacao;

	private Prestador prestador;

	private ServicoPessoa servicoPessoa;

	private ServicoDespesa servicoDespesa;

	private String nomeLancamento;

	/**
	 * Creates the instance on first use and rebinds the provider, services and entry name on every
	 * call. Values from an earlier caller are replaced, not merged.
	 */
	public static DespesaValidaEspecificacao getInstance(Prestador prestador, ServicoPessoa servicoPessoa, ServicoDespesa servicoDespesa,
			String nomeLancamento) {

		if (despesaValidaEspecificacao == null) {
			despesaValidaEspecificacao = new DespesaValidaEspecificacao();
		}

		despesaValidaEspecificacao.nomeLancamento = nomeLancamento;
		despesaValidaEspecificacao.prestador = prestador;
		despesaValidaEspecificacao.servicoPessoa = servicoPessoa;
		despesaValidaEspecificacao.servicoDespesa = servicoDespesa;

		return despesaValidaEspecificacao;
	}

	private DespesaValidaEspecificacao() {
	}

	/**
	 * Replaces resultadoValidacao with the base entry result, so messages from an earlier validar
	 * call on this shared instance do not carry over. Expense-specific checks run only when that
	 * base result is valid.
	 */
	@Override
	public ResultadoValidacao validar(Despesa despesa) {

		LancamentoValidoEspecificacao especificacao = LancamentoValidoEspecificacao.getInstance(prestador, nomeLancamento, servicoDespesa
				.getServicoContaBancaria());

		resultadoValidacao = especificacao.validar(despesa);

		if (resultadoValidacao.isValido()) {

			DRD drd = despesa.getDrd();

			// Resource-movement DRDs skip the receipt, goods/services, favoured-party and document
			// checks and only validate the first installment.
			if (drd.isDRDMovimentacaoRecursos()) {

				verificarParcelamentoMovimentacaoRecursos(despesa);

			} else if (verificarReciboEleitoral(despesa)) {

				// Financial donations to other providers fall into neither goods/services branch
				// below, so their list is left as it is.
				boolean naoEhDoacaoTerceirosFinanceira = !drd.isDRDDoacoesFinanceirasOutrosPrestadores();

				// The value entered by the user is overwritten by the sum of the items. For
				// example, items of 2 x 10 and 1 x 5 make the expense value 25 whatever was typed.
				if (drd.habilitaBensServico() || (drd.isDRDDespesaDoacaoTerceiros() && naoEhDoacaoTerceirosFinanceira)) {

					// Items are primed with the expense's confirmations before validation, so
					// confirmed fields are not prompted again.
					if (despesa.getBemServicos() != null) {
						for (BemServico bemServico : despesa.getBemServicos()) {
							bemServico.adicionarTodasConfirmacoes(despesa);
						}
					}

					BemServicoEspecificacao.verificarBemServico(resultadoValidacao, despesa.getBemServicos(), prestador, servicoDespesa
							.getServicoBemServico());
					despesa.setValor(despesa.calcularValorTotalBemServico());

				} else if (naoEhDoacaoTerceirosFinanceira) {

					List<BemServico> bemServicos = new ArrayList<BemServico>();

					BemServico bemServico = null;

					// Reuses the first existing item so its identity is kept; any further items
					// are dropped when the list is replaced below.
					if (despesa.getBemServicos() != null && !despesa.getBemServicos().isEmpty()) {
						bemServico = despesa.getBemServicos().get(0);
					}

					if (bemServico == null) {
						bemServico = new BemServico(despesa);
					}

					bemServico.setDrdBemServico(drd);
					bemServico.setDescricao(despesa.getDescricao());
					// The expense is mirrored as one item of quantity 1 whose unit value is the
					// expense value, so the item total equals the expense value.
					bemServico.setQuantidade(BigDecimal.ONE);
					bemServico.setValorUnitario(despesa.getValor());

					bemServicos.add(bemServico);

					despesa.setBemServicos(bemServicos);

					// The description is required here because it becomes the description of the
					// generated item.
					validarCampoObrigatorio(despesa.getDescricao(), "descricao", "Descrição");
				}

				// These sub-results are merged instead of replacing resultadoValidacao, so earlier
				// messages are kept.
				resultadoValidacao.adicionarResultadoValidacao(DespesaDataLimitePreInstalacaoComiteCampanhaEspecificacao
						.getInstance(prestador).validar(despesa));

				resultadoValidacao.adicionarResultadoValidacao(DespesaDoacaoTerceiroDirecaoMunicipalEspecificacao.getInstance().validar(despesa));

				// Runs even when the goods/services or description checks added messages; only the
				// receipt check gates this block.
				verificarFavorecido(despesa);
				verificarTipoDocumento(despesa);
				verificarParcelamentos(despesa);
			}
		}

		return resultadoValidacao;
	}

	/**
	 * Only third-party-donation DRDs are checked. For other DRDs this returns the current
	 * validity, which is true here because validar only gets this far when the base result was
	 * valid.
	 */
	private boolean verificarReciboEleitoral(Despesa despesa) {

		if (despesa.getDrd().isDRDDespesaDoacaoTerceiros()) {

			// A typed number is checked for length and format. An empty, confirmed number goes to
			// the confirmation path. An empty, unconfirmed number adds a confirmation prompt,
			// which may make the result invalid and stop validar's later checks.
			if (StringUtils.isNotEmpty(despesa.getNumeroReciboEleitoral())) {
				verificarReciboEleitoralChecarTamanho(despesa);
			} else if (despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL)) {
				verificarReciboEleitoralTratarConfirmacao(despesa);
			} else {
				adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc11.M5"));
			}
		}

		return resultadoValidacao.isValido();
	}

	/**
	 * Records a ConferirDadosHandler entry instead of a message when the user confirmed an empty
	 * receipt number and the helper check on the favoured party passes.
	 */
	private void verificarReciboEleitoralTratarConfirmacao(Despesa despesa) {

		if (EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(despesa.getFavorecido())) {

			DRD drd = despesa.getDrd();
			if (drd != null && drd.isDRDDespesaDoacaoTerceiros()) {
				ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M35"), prestador, Erro.ERRO_DESPESAS_DOACAO);
			}
		}
	}

	/**
	 * Splits a 20-character number into prefix and suffix. For example, "12345678901234000042"
	 * gives prefix "12345678901234" and suffix "000042", which parses to 42 and goes on to the
	 * format check.
	 */
	private void verificarReciboEleitoralChecarTamanho(Despesa despesa) {

		String numeroReciboEleitoral = despesa.getNumeroReciboEleitoral();

		// A 19-character input fails here and the message reports "possui 19 caracteres, deveria
		// possuir 20".
		boolean hasTamanhoMinio = numeroReciboEleitoral.length() == TAMANHO_TOTAL_RECIBO;

		if (hasTamanhoMinio) {

			String prefixo = numeroReciboEleitoral.substring(0, TAMANHO_PREFIXO);

			// Takes everything after the 14-character prefix, so the suffix is always 6 characters
			// at this point.
			String sufixo = numeroReciboEleitoral.substring(prefixo.length());

			boolean sufixoZero;
			try {
				// A suffix of "000000" parses to 0 and is rejected. A non-numeric suffix such as
				// "00012A" throws, gets its own message and stops the checks.
				sufixoZero = StringUtils.isNotEmpty(sufixo) && (Integer.parseInt(sufixo) == 0);
			} catch (NumberFormatException e) {
				adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Sufixo do número do recibo eleitoral inválido!");
				return;
			}

			if (sufixoZero) {

				adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Número do recibo eleitoral deve ser maior que zero!");

			} else {
				verificarReciboEleitoralChecarFormato(despesa, prefixo);
			}

		} else {

			adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "O tamanho do número do recibo eleitoral inválido! \nO número informado \""
					+ numeroReciboEleitoral + "\" possui " + numeroReciboEleitoral.length() + " caracteres, deveria possuir "
					+ TAMANHO_TOTAL_RECIBO + ".");
		}
	}

	/**
	 * Checks that the prefix resolves to a known provider and that the receipt is available, then
	 * checks how it relates to the current provider and to the favoured party.
	 */
	private void verificarReciboEleitoralChecarFormato(Despesa despesa, String prefixo) {

		try {

			// Any exception in this outer block, including one from parsing the prefix or from the
			// Prestador cast further down, becomes an "invalid prefix" field message with the
			// exception text.
			Prestador prestadorRecibo = ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(prefixo, new RepositorioEleicaoImpl());

			try {

				// A RepositorioException from the lookups in this block is rethrown as
				// ImpossibilidadeDeConsultaException.
				Ue uePrestadorRecibo = servicoDespesa.recuperarUe(prestadorRecibo.getUe());

				// A prefix whose Ue cannot be found stops the remaining receipt checks.
				if (uePrestadorRecibo == null) {
					adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Prefixo do número do recibo eleitoral do donatário inválido!");
				} else {

					// The availability check is passed to the helper as its condition together
					// with the message for an unavailable receipt.
					adicionarMensagemCampo(!servicoDespesa.isReciboEleitoralDisponivel(despesa), NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader
							.getString("spce.fase1.uc11.M7"));

					boolean prefixoReciboEleitoralDaEntregaPrestacao = servicoDespesa.isPrefixoReciboEleitoralDaEntregaPrestacao(despesa);
					boolean reciboEleitoralDaEntregaPrestacao = servicoDespesa.isReciboEleitoralDaEntregaPrestacao(despesa);

					adicionarMensagemCampo(reciboEleitoralDaEntregaPrestacao, NUMERO_RECIBO_ELEITORAL,
							"O recibo eleitoral pertence a uma faixa do prestador de contas atual.");

					// The prefix prompt is raised only while that key has not yet been confirmed
					// on the expense.
					adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL_PREFIXO, prefixoReciboEleitoralDaEntregaPrestacao
							&& !despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO),
							"O beneficiário da doação possui o mesmo prefixo de recibo eleitoral do prestador de contas atual.");

					// The "igual" and "diferente" prefix comparisons run only when neither the
					// receipt nor its prefix belongs to the current provider's delivery.
					boolean isReciboEntrega = reciboEleitoralDaEntregaPrestacao || prefixoReciboEleitoralDaEntregaPrestacao;

					if (!isReciboEntrega) {

						// Each comparison is skipped once its key is confirmed, so the prefix
						// generation for it does not run again.
						if (!despesa.isCampoConfirmado("numeroReciboEleitoral.prefixo.igual")) {

							String prefixoPrestador = ConfiguradorEleicao.gerarPrefixoRecibo(prestador, new RepositorioEleicaoImpl());

							adicionarMensagemCampoConfirmacao("numeroReciboEleitoral.prefixo.igual", prefixoPrestador.equals(prefixo),
									"O prefixo do recibo eleitoral informado é igual ao prefixo do próprio prestador de contas.");

						}

						if (!despesa.isCampoConfirmado("numeroReciboEleitoral.prefixo.diferente")) {

							// The favoured party is cast to Prestador to generate its prefix. If
							// it is not one, the cast exception is caught by the outer handler.
							String prefixoFavorecido = ConfiguradorEleicao.gerarPrefixoRecibo((Prestador) despesa.getFavorecido(),
									new RepositorioEleicaoImpl());

							boolean prefixoNaoPertenceFavorecido = !prefixo.equals(prefixoFavorecido);

							adicionarMensagemCampoConfirmacao("numeroReciboEleitoral.prefixo.diferente", prefixoNaoPertenceFavorecido,
									"O prefixo do recibo eleitoral informado não corresponde a identificação do donatário.");
						}
					}
				}

			} catch (RepositorioException e) {
				throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a disponibilidade do recibo eleitoral.", e);
			}

		} catch (Exception e) {
			adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Prefixo do número do recibo eleitoral do donatário inválido! \n - "
					+ e.getMessage());
		}
	}

	/**
	 * Only runs when a value is present. A null value skips both the CPF/CNPJ value rule and the
	 * comparison with the installments.
	 */
	private void verificarValorDespesaParcelamento(Despesa despesa, DRD drd) {

		if (despesa.getValor() != null) {

			resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(despesa, NOME_CAMPO_VALOR)
					.validar(despesa.getValor()));

			// BigDecimal.compareTo ignores scale and returns -1, 0 or 1. For example, 100.00
			// against installments totalling 100 gives 0 and no message.
			int compareTo = despesa.getValor().compareTo(despesa.calcularValorTotalParcelamento());

			// Once "valor.maior" is confirmed, a mismatch is recorded through ConferirDadosHandler
			// instead of prompting again.
			if (despesa.isCampoConfirmado(NOME_CAMPO_VALOR_MAIOR)) {

				verificarValorDespesaParcelamentoConferirDados(despesa, drd, compareTo);

			} else {

				boolean isDoacaoTerceiros = drd.isDRDDespesaDoacaoTerceiros();

				// The expense name fills the placeholder of the generic messages; the
				// third-party-donation messages below take no argument.
				String[] nomes = new String[] { EntregaPrestacaoHelper.gerarNomeDespesa(despesa, false) };

				String mensagemVrDespesaMenor = MensagemFase1Reader.getString("spce.fase1.uc09.M19", nomes);
				String mensagemVrDespesaMaior = MensagemFase1Reader.getString("spce.fase1.uc09.M20", nomes);

				if (isDoacaoTerceiros) {
					mensagemVrDespesaMenor = MensagemFase1Reader.getString("spce.fase1.uc11.M33");
					mensagemVrDespesaMaior = MensagemFase1Reader.getString("spce.fase1.uc11.M34");
				}

				// Value 100 with installments of 120 gives -1, a plain hidden-field message. Value
				// 100 with installments of 80 gives 1, a confirmation prompt only.
				switch (compareTo) {
				case -1:
					resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_VALOR_MAIOR, TipoCampoEnum.OCULTO, mensagemVrDespesaMaior);
					break;
				case 1:
					resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_VALOR_MAIOR, TipoCampoEnum.OCULTO, mensagemVrDespesaMenor);
					break;
				default:
					break;
				}
			}
		}

	}

	/**
	 * Index 0 is used when the value exceeds the installments (compareTo 1) and index 1 when it is
	 * below them (-1).
	 */
	private void verificarValorDespesaParcelamentoConferirDados(Despesa despesa, DRD drd, int compareTo) {

		String[] mensagens = tratarMensagemValorDespesaParcelamentoConferirDados(drd);

		switch (compareTo) {
		case -1:
			ConferirDadosHandler.registar(despesa, mensagens[1], prestador, Erro.ERRO_DESPESAS);
			break;
		case 1:
			ConferirDadosHandler.registar(despesa, mensagens[0], prestador, Erro.ERRO_DESPESAS);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns a two-element array whose order must match the indices used by
	 * verificarValorDespesaParcelamentoConferirDados.
	 */
	private String[] tratarMensagemValorDespesaParcelamentoConferirDados(DRD drd) {

		String[] mensagens = new String[2];

		mensagens[0] = MensagemFase1Reader.getString("spce.fase1.uc12.M20");
		mensagens[1] = MensagemFase1Reader.getString("spce.fase1.uc12.M21");

		if (drd.isDRDDespesaDoacaoTerceiros()) {
			mensagens[0] = MensagemFase1Reader.getString("spce.fase1.uc12.M30");
			mensagens[1] = MensagemFase1Reader.getString("spce.fase1.uc12.M31");
		}

		return mensagens;
	}

	/**
	 * Installments are validated for every DRD except the two donation-of-goods kinds, which have
	 * any installments removed.
	 */
	private void verificarParcelamentos(Despesa despesa) {

		DRD drd = despesa.getDrd();

		if (!drd.isDRDDoacoesBensPermanentesOutrosPrestadores() && !drd.isDRDDoacoesOutrosBensServicos()) {

			if (despesa.hasParcelamento()) {

				// Each installment gets the expense's confirmations and a back-reference before it
				// is validated, because DespesaParcelamentoEspecificacao receives only the
				// installment.
				for (Parcelamento parcelamento : despesa.getParcelamentos()) {
					parcelamento.adicionarTodasConfirmacoes(despesa);
					parcelamento.setDespesa(despesa);
					resultadoValidacao.adicionarResultadoValidacao(DespesaParcelamentoEspecificacao.getInstance(prestador,
							servicoDespesa).validar(parcelamento));
				}

				// The value comparison runs after all installments have been validated
				// individually.
				verificarValorDespesaParcelamento(despesa, drd);

			} else if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
				// Financial donations to other providers get a plain message with no confirmation
				// route.
				resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_PARCELAMENTOS, TipoCampoEnum.OCULTO, MensagemFase1Reader
						.getString("spce.fase1.uc11.M42"));

			} else if (despesa.isCampoConfirmado(NOME_CAMPO_PARCELAMENTOS)) {
				ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M23"), prestador, Erro.ERRO_DESPESAS);
			} else {
				String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M37");
				resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_PARCELAMENTOS, TipoCampoEnum.OCULTO, mensagem);
			}

		} else if (despesa.getParcelamentos() != null) {
			// Clears the existing list in place instead of replacing it, so other holders of the
			// same list also see it empty.
			despesa.getParcelamentos().clear();
		}
	}

	/**
	 * Uses only the first installment and sets its value to the expense value. Any further
	 * installments are neither validated nor changed.
	 */
	private void verificarParcelamentoMovimentacaoRecursos(Despesa despesa) {

		if (despesa.hasParcelamento()) {

			Parcelamento parcelamento = despesa.getParcelamentos().get(0);
			parcelamento.setValorParcelamento(despesa.getValor());

			// The origin-versus-destination check runs only when an origin account is present.
			if (verificarParcelamentoContaBancariaOrigemObrigatorio(parcelamento)) {
				verificarParcelamentoContaOrigemIgualContaDestino(despesa, parcelamento);
			}

			// Runs whether or not the account checks passed.
			verificarParcelamentoSaqueCompensacaoFundoCaixa(despesa);

		} else {
			resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_PARCELAMENTOS, TipoCampoEnum.OCULTO, "Pelo menos uma parcela de pagamento é obrigatória!");
		}
	}

	private void verificarParcelamentoSaqueCompensacaoFundoCaixa(Despesa despesa) {

		resultadoValidacao.adicionarResultadoValidacao(DespesaFundoCaixaEspecificacao.getInstance(prestador, servicoDespesa)
				.validar(despesa));
	}

	/**
	 * Only transfer-between-accounts DRDs need a destination. Its messages are attached to the
	 * origin-account field name.
	 */
	private void verificarParcelamentoContaOrigemIgualContaDestino(Despesa despesa, Parcelamento parcelamento) {

		ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();

		if (despesa.getDrd().isDRDTransferenciaEntreContas()) {

			ContaBancaria contaBancariaDestino = parcelamento.getContaBancariaDestino();

			if (validarCampoComboBeanObrigatorio(contaBancariaDestino, "contaBancariaDestino", "Conta bancária de destino")) {

				adicionarMensagemCampo(!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaDestino.getTipoContaBancaria()),
						NOME_CAMPO_CONTA_BANCARIA_ORIGEM, "Conta bancária de destino deve ser uma conta bancária eleitoral!");

				// A null origin never counts as equal to the destination.
				boolean isContaIguais = contaBancariaOrigem != null && contaBancariaOrigem.equals(contaBancariaDestino);

				adicionarMensagemCampo(isContaIguais, NOME_CAMPO_CONTA_BANCARIA_ORIGEM, "A conta bancária de origem não pode ser igual a de destino!");

				// A null destination source type is reported as a mismatch.
				boolean condicao = contaBancariaDestino.getTipoFonteOrigem() != null
						&& contaBancariaDestino.getTipoFonteOrigem().equals(contaBancariaOrigem.getTipoFonteOrigem());
				adicionarMensagemCampo(!condicao, NOME_CAMPO_CONTA_BANCARIA_ORIGEM, "Não é permitido transferência de recursos de fontes diferentes.");
			}
		}
	}

	/**
	 * Returns whether an origin account is present. The electoral-type check is applied only then,
	 * so a null account is never dereferenced.
	 */
	private boolean verificarParcelamentoContaBancariaOrigemObrigatorio(Parcelamento parcelamento) {

		ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();

		boolean contaValida = validarCampoComboBeanObrigatorio(contaBancariaOrigem, NOME_CAMPO_CONTA_BANCARIA_ORIGEM, "Conta bancária de origem");

		boolean contaNaoEleitoral = contaValida && !TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaOrigem.getTipoContaBancaria());

		adicionarMensagemCampo(contaNaoEleitoral, NOME_CAMPO_CONTA_BANCARIA_ORIGEM, "Conta bancária de origem deve ser uma conta bancária eleitoral!");

		return contaValida;
	}

	/**
	 * Boolean.FALSE is passed as the third argument to
	 * VerificarLancamentoRecursosPropriosEspecificacao.
	 */
	private void verificarFavorecidoEhPrestadorDaEntregaPrestacao(Despesa despesa) {

		resultadoValidacao.adicionarResultadoValidacao(VerificarLancamentoRecursosPropriosEspecificacao.getInstance(servicoPessoa, prestador,
				Boolean.FALSE).validar(despesa));
	}

	/**
	 * Only DRDs that have a supplier are checked. The label used in messages is "Favorecido" for
	 * third-party donations and "Fornecedor" otherwise.
	 */
	private void verificarFavorecido(Despesa despesa) {

		if (hasFavorecido(despesa)) {

			Pessoa favorecido = despesa.getFavorecido();

			boolean isDrdDespesaDoacaoTerceiros = despesa.getDrd().isDRDDespesaDoacaoTerceiros();
			String nomeFavorecido = isDrdDespesaDoacaoTerceiros ? "Favorecido" : "Fornecedor";

			ResultadoValidacao resultadoValidacaoFavorecido = PessoaComIDEspecificacao.getInstance(nomeFavorecido).validar(favorecido);
			resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoFavorecido);

			// CPF/CNPJ checks run only when the person check adds nothing invalid.
			if (resultadoValidacaoFavorecido.isValido()) {

				// validarFavorecidoPessoaFisica returns whether the party is a PessoaFisica, not
				// whether the CPF is valid, so the CNPJ checks run only for non-individuals.
				if (!validarFavorecidoPessoaFisica(despesa, favorecido)) {
					validarFavorecidoPessoaJuridica(despesa, favorecido, isDrdDespesaDoacaoTerceiros);
				}

				// Runs after both document checks, whatever messages they added.
				verificarFavorecidoEhPrestadorDaEntregaPrestacao(despesa);
			}
		}
	}

	private void validarFavorecidoPessoaJuridica(Despesa despesa, Pessoa favorecido, boolean isDrdDespesaDoacaoTerceiros) {

		if (favorecido instanceof PessoaJuridica) {

			String numeroCnpj = ((PessoaJuridica) favorecido).getNumeroCnpj();

			boolean isFavorecidoPrestador = (favorecido instanceof Prestador);

			// A legal entity that is not a Prestador gets this CNPJ message under the
			// voter-expense reimbursement DRD.
			if (!isFavorecidoPrestador && despesa.getDrd().isDRDReembolsoGastosEleitor()) {
				adicionarMensagemCampo(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, MensagemFase1Reader.getString("spce.fase1.uc09.M38"));
			}

			tratarCNPJInvalido(despesa, favorecido, numeroCnpj, isFavorecidoPrestador);

			// For a Prestador outside third-party donations whose recorded person type is not
			// FISICA, a confirmation is asked until the CNPJ key is confirmed.
			if (isFavorecidoPrestador && !isDrdDespesaDoacaoTerceiros && !TipoPessoaEnum.FISICA.equals(despesa.getTipoPessoaFavorecido())
					&& !despesa.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {

				resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
						MensagemFase1Reader.getString("spce.fase1.uc09.M40"));
			}
		}
	}

	private void tratarCNPJInvalido(Despesa despesa, Pessoa favorecido, String numeroCnpj, final boolean isFavorecidoPrestador) {

		// An empty CNPJ is invalid without calling the validator.
		boolean cnpjInvalido = StringUtils.isEmpty(numeroCnpj) || !ValidadorUtils.isCNPJValido(numeroCnpj);

		if (cnpjInvalido) {

			// Confirmation only suppresses the prompt for a non-empty CNPJ. An empty CNPJ always
			// goes on to the municipal check and prompt.
			if (despesa.isCampoConfirmado(CAMPO_NUMERO_CNPJ) && StringUtils.isNotEmpty(numeroCnpj)) {

				ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M12"), prestador, Erro.ERRO_DESPESAS);

			} else {

				boolean isDirecaoPartidariaMunicipal = false;

				if (isFavorecidoPrestador) {
					isDirecaoPartidariaMunicipal = validarFavorecidoDirecaoPartidariaMunicipal(despesa, favorecido, numeroCnpj);
				}

				String mensagem = isFavorecidoPrestador ? MensagemFase1Reader.getString("spce.fase1.uc11.M2") : MensagemFase1Reader
						.getString("spce.fase1.uc09.M5");

				// cnpjInvalido is always true in this branch, so the prompt depends only on the
				// municipal-direction result. For example, a municipal party direction with an
				// empty CNPJ is recorded in ConferirDadosHandler and gets no prompt.
				resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ, !isDirecaoPartidariaMunicipal
						&& cnpjInvalido, mensagem);
			}
		}
	}

	/**
	 * True only for a party-direction favoured party whose body has municipal scope and whose CNPJ
	 * is empty. It registers a ConferirDadosHandler entry in that case.
	 */
	public boolean validarFavorecidoDirecaoPartidariaMunicipal(Despesa despesa, Pessoa favorecido, String numeroCnpj) {
		boolean isDirecaoPartidariaMunicipal = Boolean.FALSE;

		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(favorecido)) {

			AbrangenciaCargoOrgao abrangencia = ((PessoaDiretorioPartidario) favorecido).getOrgao().getAbrangencia();

			// The cast above relies on isPrestadorDirecaoPartidaria having accepted the party.
			isDirecaoPartidariaMunicipal = AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia) && StringUtils.isEmpty(numeroCnpj);

			if (isDirecaoPartidariaMunicipal) {
				ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M29"), prestador, Erro.ERRO_DESPESAS_DOACAO);
			}
		}

		return isDirecaoPartidariaMunicipal;
	}

	/**
	 * An invalid CPF is recorded in ConferirDadosHandler once the CPF key is confirmed and
	 * prompted for confirmation until then.
	 */
	public boolean validarFavorecidoPessoaFisica(Despesa despesa, Pessoa favorecido) {
		final boolean isPessoaFisical = favorecido instanceof PessoaFisica;
		if (isPessoaFisical) {
			final String numeroCpf = ((PessoaFisica) favorecido).getNumeroCpf();
			final boolean cpfInvalido = !ValidadorUtils.isCPFValido(numeroCpf);

			if (cpfInvalido) {
				if (despesa.isCampoConfirmado(CAMPO_NUMERO_CPF)) {
					ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M12"), prestador, Erro.ERRO_DESPESAS);
				} else {
					resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF, MensagemFase1Reader
							.getString("spce.fase1.uc09.M4"));
				}
			}
		}
		// The return value tells the caller whether the PessoaJuridica path must be skipped.
		return isPessoaFisical;
	}

	/**
	 * Returns false when the DRD is null and otherwise whether the DRD has a supplier.
	 */
	public boolean hasFavorecido(Despesa despesa) {
		DRD drd = despesa.getDrd();

		if (drd == null) {
			return Boolean.FALSE;
		}

		return !drd.isDRDDespesaSemFornecedor();
	}

	/**
	 * validarCampoObrigatorio is reached only when the document type is required; its result gates
	 * the detail validation.
	 */
	private void verificarTipoDocumento(Despesa despesa) {

		if (verificaObrigatoriedadeTipoDocumento(despesa)
				&& validarCampoObrigatorio(despesa.getDetalheTipoDocumento(), TIPO_DOCUMENTO, "Espécie de documento")) {
			// Sets the back-reference when it is missing, because the factory validates the detail
			// on its own.
			if (despesa.getDetalheTipoDocumento().getLancamento() == null) {
				despesa.getDetalheTipoDocumento().setLancamento(despesa);
			}
			resultadoValidacao.adicionarResultadoValidacao(DetalheTipoDocumentoEspecificacaoFactory.validar(despesa.getDetalheTipoDocumento()));
		}

	}

	/**
	 * The document type is required unless the DRD is a third-party donation or a DRD without a
	 * document type.
	 */
	private boolean verificaObrigatoriedadeTipoDocumento(Despesa despesa) {
		return !despesa.getDrd().isDRDDespesaDoacaoTerceiros() && !despesa.getDrd().isDRDDespesaSemTipoDocumento();
	}
}
