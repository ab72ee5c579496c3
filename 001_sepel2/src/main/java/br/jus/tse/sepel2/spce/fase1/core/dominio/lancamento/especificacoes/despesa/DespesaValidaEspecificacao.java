/*
 * Validates an expense (Despesa) after the general entry rules pass, choosing which checks run
 * from its DRD. It covers the electoral receipt number, the goods and services items, the payee
 * (favorecido) and its CPF or CNPJ, the document type and the payment installments. Most checks
 * add messages to the inherited resultadoValidacao. Some checks instead ask the user to confirm a
 * field, and once that field is confirmed they record the issue through
 * ConferirDadosHandler.registar. A single shared instance is reconfigured by getInstance before
 * each use.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.despesa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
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
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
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
 * Reused through one static instance, so the collaborators used by validar are whichever the last
 * getInstance call supplied.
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
	 * A receipt number must have exactly this many characters; the first TAMANHO_PREFIXO of them
	 * form the prefix that identifies the receiving prestador.
	 */
	private static final int TAMANHO_TOTAL_RECIBO = 21;
	private static final int TAMANHO_PREFIXO = 14;
	private static final String NUMERO_RECIBO_ELEITORAL = "numeroReciboEleitoral";
	/**
	 * Base confirmation key for prefix questions; the ".igual" and ".diferente" suffixes make two
	 * more keys, each confirmed independently.
	 */
	private static final String NUMERO_RECIBO_ELEITORAL_PREFIXO = "numeroReciboEleitoral.prefixo";

	private static final long serialVersionUID = -8089626103988169742L;

	/**
	 * Lazily created on the first getInstance call and never replaced afterwards.
	 */
	private static DespesaValidaEspecificacao despesaValidaEspecificacao;

	private Prestador prestador;
	private ServicoPessoa servicoPessoa;
	private ServicoDespesa servicoDespesa;
	private String nomeLancamento;

	/**
	 * Always returns the same object, overwriting its four fields on every call, so getInstance
	 * has to be called with the current prestador and services right before validar.
	 */
	public static DespesaValidaEspecificacao getInstance(Prestador prestador, ServicoPessoa servicoPessoa,
			ServicoDespesa servicoDespesa, String nomeLancamento) {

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
		super();
		// não fará nada!
	}

	/**
	 * Entry point. The rest of this class builds on the result of LancamentoValidoEspecificacao,
	 * and none of the DRD-specific checks run unless that result is valid.
	 */
	@Override
	public ResultadoValidacao validar(Despesa despesa) {

		LancamentoValidoEspecificacao especificacao = LancamentoValidoEspecificacao.getInstance(prestador,
				nomeLancamento, servicoDespesa.getServicoContaBancaria());

		// Replaces the inherited result, so messages from an earlier validar call on this shared
		// instance do not carry over.
		resultadoValidacao = especificacao.validar(despesa);
		if (resultadoValidacao.isValido()) {

			DRD drd = despesa.getDrd();
			// Resource movements only check the single installment, its accounts and the cash-fund
			// rules; they skip the payee and document checks.
			if (drd.isDRDMovimentacaoRecursos()) {
				verificarParcelamentoMovimentacaoRecursos(despesa);
			} else if (drd.isDRDDevolucao() || drd.isDRDDespesaTaxaAdministracaoFinanciamentoColetivo()) {
				verificarFavorecido(despesa);
				verificarParcelamentos(despesa);
			} else {

				// Reached for every other DRD; only non third-party donations and receipts that
				// left the result valid go on to the remaining checks.
				if (this.verificarReciboEleitoral(despesa)) {

					// True for everything except financial donations to other prestadores, which
					// get neither itemised goods nor the single synthetic item below.
					boolean namEhDoacaoTerceirosFinanceira = !drd.isDRDDoacoesFinanceirasOutrosPrestadores();

					// Itemised case: each item takes the expense's confirmations before
					// validation, and the expense value is then overwritten with the items' total.
					if (drd.habilitaBensServico()
							|| (drd.isDRDDespesaDoacaoTerceiros() && namEhDoacaoTerceirosFinanceira)) {
						if (despesa.getBemServicos() != null) {
							for (BemServico bemServico : despesa.getBemServicos()) {
								bemServico.adicionarTodasConfirmacoes(despesa);
							}
						}
						BemServicoEspecificacao.verificarBemServico(resultadoValidacao, despesa.getBemServicos(),
								prestador, servicoDespesa.getServicoBemServico());
						despesa.setValor(despesa.calcularValorTotalBemServico());
					} else if (namEhDoacaoTerceirosFinanceira) {

						// Despesa sem bens e serviços: cria um único item com a descrição e o valor da despesa
						List<BemServico> bemServicos = new ArrayList<BemServico>();
						// Reuses the first existing item, if any, so its identity is kept. Any
						// further items are dropped because the list is rebuilt with just this
						// one; for example, an expense of value 250 ends up with one item of
						// quantity 1 and unit value 250.
						BemServico bemServico = null;
						if (despesa.getBemServicos() != null && !despesa.getBemServicos().isEmpty()) {
							bemServico = despesa.getBemServicos().get(0);
						}
						if (bemServico == null) {
							bemServico = new BemServico(despesa);
						}
						bemServico.setDrdBemServico(drd);
						bemServico.setDescricao(despesa.getDescricao());
						bemServico.setQuantidade(BigDecimal.ONE);
						bemServico.setValorUnitario(despesa.getValor());
						bemServicos.add(bemServico);
						despesa.setBemServicos(bemServicos);

						validarCampoObrigatorio(despesa.getDescricao(), "descricao", "Descrição");
					}

					// Período da convenção partidária
					resultadoValidacao.adicionarResultadoValidacao(PeriodoConvencaoPartidariaEspecificacao
							.getInstance(this.prestador).validar(despesa));

					// Payee, document type and installments run in this order after the
					// convention-period check, all adding to the same result.
					verificarFavorecido(despesa);

					verificarTipoDocumento(despesa);

					verificarParcelamentos(despesa);
				}
			}
		}
		return resultadoValidacao;
	}

	/*
	 * Verifica o recibo eleitoral das despesas de doação de terceiros
	 */
	private boolean verificarReciboEleitoral(Despesa despesa) {

		// Only third-party donation expenses have a receipt number to check; for every other DRD
		// this method just reports the current validity.
		if (despesa.getDrd().isDRDDespesaDoacaoTerceiros()) {

			if (StringUtils.isNotEmpty(despesa.getNumeroReciboEleitoral())) {

				this.verificarReciboEleitoralChecarTamanho(despesa);
			} else {
				// Ausência de recibo eleitoral de doação terceiros
				if (!verificarPublicidadeMaterialImpresso(despesa)) {

					if (despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL)) {

						this.verificarReciboEleitoralTratarConfirmacao(despesa);
					} else {
						this.adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL,
								MensagemFase1Reader.getString("spce.fase1.uc11.M5"));
					}
				}
			}
		}
		// Returns the accumulated validity, which decides whether validar continues with the item,
		// payee and installment checks.
		return this.resultadoValidacao.isValido();
	}

	/**
	 * Looks only at the first item's DRD; a null expense, a null or empty list, a null first item
	 * or a null item DRD all give false.
	 */
	private static boolean verificarPublicidadeMaterialImpresso(Despesa despesa) {

		if (despesa == null) {
			return false;
		}

		List<BemServico> bensServicos = despesa.getBemServicos();

		if (bensServicos == null) {
			return false;
		}

		if (bensServicos.isEmpty()) {
			return false;
		}

		BemServico bemServico = bensServicos.get(0);

		if (bemServico == null) {
			return false;
		}

		if (bemServico.getDrdBemServico() == null) {
			return false;
		}

		return bemServico.getDrdBemServico().isDRDDespesaPublicidadeMateriaisImpressos();
	}

	/*
	 * Ausência de recibo eleitoral confirmada: registra na conferência de dados
	 */
	private void verificarReciboEleitoralTratarConfirmacao(Despesa despesa) {

		// The missing-receipt confirmation is recorded only when the helper says the payee's
		// receipt number must be checked.
		if (EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(despesa.getFavorecido())) {

			DRD drd = despesa.getDrd();

			if (drd != null) {

				if (drd.isDRDDespesaDoacaoTerceiros()) {

					ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M35"),
							this.prestador, Erro.ERRO_DESPESAS_DOACAO);
				}
			}
		}
	}

	/**
	 * Example: a 21-character number is split into characters 0 to 13 as the prefix and 14 to 19
	 * as the sequence, and the last character is not part of either. Any other length produces the
	 * size message, which shows the actual count.
	 */
	private void verificarReciboEleitoralChecarTamanho(Despesa despesa) {
		String numeroReciboEleitoral = despesa.getNumeroReciboEleitoral();

		boolean hasTamanhoMinio = numeroReciboEleitoral.length() == TAMANHO_TOTAL_RECIBO;

		if (hasTamanhoMinio) {

			// pegando prefixo do doador que foi informado para o numero do
			// recibo eleitoral da despesa
			String prefixo = numeroReciboEleitoral.substring(0, TAMANHO_PREFIXO);
			// The end index is one short of the total length, so the final character is excluded;
			// Integer.parseInt throws NumberFormatException when these characters are not digits,
			// and that exception leaves this method.
			String sufixo = numeroReciboEleitoral.substring(prefixo.length(), TAMANHO_TOTAL_RECIBO - 1);

			// Recibo igual a zero
			if (StringUtils.isNotEmpty(sufixo) && Integer.parseInt(sufixo) == 0) {
				this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
						"Número do recibo eleitoral deve ser maior que zero!");
			} else {

				this.verificarReciboEleitoralChecarFormato(despesa, prefixo);
			}
		} else {
			this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
					"O tamanho do número do recibo eleitoral inválido! " + "\nO número informado \""
							+ numeroReciboEleitoral + "\" possui " + numeroReciboEleitoral.length() + " caracteres, "
							+ "deveria possuir " + TAMANHO_TOTAL_RECIBO + ".");
		}
	}

	/**
	 * Resolves the prestador that owns the prefix and runs the availability and ownership checks.
	 * Any Exception raised inside the outer try becomes an invalid-prefix message that carries the
	 * exception's text.
	 */
	private void verificarReciboEleitoralChecarFormato(Despesa despesa, String prefixo) {
		try {
			// prestador identificado pelo prefixo do recibo
			Prestador prestadorRecibo = ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(prefixo,
					new RepositorioEleicaoImpl());

			try {
				// A prefix whose UE cannot be found is treated as not belonging to any prestador.
				Ue uePrestadorRecibo = servicoDespesa.recuperarUe(prestadorRecibo.getUe());

				// prestador inexistente dada uf
				if (uePrestadorRecibo == null) {
					this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
							"Prefixo do número do recibo eleitoral do donatário inválido!");
				} else {

					// Recibo já utilizado ou que não existe
					this.adicionarMensagemCampo(!this.servicoDespesa.isReciboEleitoralDisponivel(despesa),
							NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc11.M7"));

					// Both flags are read before any message is added because they are reused to
					// decide whether the own-prefix and payee-prefix comparisons below are needed.
					boolean prefixoReciboEleitoralDaEntregaPrestacao = this.servicoDespesa
							.isPrefixoReciboEleitoralDaEntregaPrestacao(despesa);

					boolean reciboEleitoralDaEntregaPrestacao = this.servicoDespesa
							.isReciboEleitoralDaEntregaPrestacao(despesa);

					// Número de recibo eleitoral da entrega de prestação de contas
					this.adicionarMensagemCampo(reciboEleitoralDaEntregaPrestacao, NUMERO_RECIBO_ELEITORAL,
							"O recibo eleitoral pertence a uma faixa do prestador de contas atual.");

					// Prefixo do recibo igual ao do prestador de contas atual
					this.adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL_PREFIXO,
							prefixoReciboEleitoralDaEntregaPrestacao
									&& !despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO),
							"O beneficiário da doação possui o mesmo prefixo de recibo eleitoral do prestador de contas atual.");

					// The two prefix comparisons below run only when the receipt is neither from
					// the current prestador's range nor uses its prefix, and each runs only until
					// its own key is confirmed.
					boolean isReciboEntrega = reciboEleitoralDaEntregaPrestacao
							|| prefixoReciboEleitoralDaEntregaPrestacao;

					if (!isReciboEntrega) {

						if (!despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO + ".igual")) {

							String prefixoPrestador = ConfiguradorEleicao.gerarPrefixoRecibo(this.prestador,
									new RepositorioEleicaoImpl());
							this.adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL_PREFIXO + ".igual",
									(prefixoPrestador.equals(prefixo)),
									"O prefixo do recibo eleitoral informado é igual ao prefixo do próprio prestador de contas.");
						}

						if (!despesa.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL_PREFIXO + ".diferente")) {
							// The payee is cast to Prestador; a payee of another type makes the
							// cast fail, and the outer catch reports it as an invalid prefix.
							String prefixoFavorecido = ConfiguradorEleicao
									.gerarPrefixoRecibo((Prestador) despesa.getFavorecido(), new RepositorioEleicaoImpl());
							boolean prefixoNaoPertenceFavorecido = !prefixo.equals(prefixoFavorecido);
							this.adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL_PREFIXO + ".diferente",
									prefixoNaoPertenceFavorecido,
									"O prefixo do recibo eleitoral informado não corresponde a identificação do donatário.");
						}
					}
				}
			} catch (RepositorioException e) {
				// Repository failures during the UE and receipt lookups are wrapped in a
				// consultation exception.
				throw new ImpossibilidadeDeConsultaException(
						"Não foi possível consultar a disponibilidade do recibo eleitoral.", e);
			}

		} catch (Exception e) {
			this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
					"Prefixo do número do recibo eleitoral do donatário inválido! \n" + " - " + e.getMessage());
		}
	}

	/**
	 * Compares the expense value with the installments' total; it runs only when a value is
	 * present, and it also applies the CPF/CNPJ value rule to that value.
	 */
	private void verificarValorDespesaParcelamento(Despesa despesa, DRD drd) {
		if (despesa.getValor() != null) {

			resultadoValidacao.adicionarResultadoValidacao(
					ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(despesa, "valor").validar(despesa.getValor()));

			// valor da despesa não fecha com o pagamento
			int compareTo = despesa.getValor().compareTo(despesa.calcularValorTotalParcelamento());
			// Once "valor.maior" is confirmed, a mismatch is recorded for data review instead of
			// being reported again.
			if (despesa.isCampoConfirmado(NOME_CAMPO_VALOR_MAIOR)) {
				this.verificarValorDespesaParcelamentoConferirDados(despesa, drd, compareTo);
			} else {

				boolean isDoacaoTerceiros = drd.isDRDDespesaDoacaoTerceiros();

				String mensagemVrDespesaMenor;
				String mensagemVrDespesaMaior;

				String[] nomes = { EntregaPrestacaoHelper.gerarNomeDespesa(despesa, false) };

				mensagemVrDespesaMenor = MensagemFase1Reader.getString("spce.fase1.uc09.M19", nomes);
				mensagemVrDespesaMaior = MensagemFase1Reader.getString("spce.fase1.uc09.M20", nomes);

				if (isDoacaoTerceiros) {
					mensagemVrDespesaMenor = MensagemFase1Reader.getString("spce.fase1.uc11.M33");
					mensagemVrDespesaMaior = MensagemFase1Reader.getString("spce.fase1.uc11.M34");
				}
				// Verificação específica para o caso da devolução
				if (drd.isDRDDevolucao()) {
					if (compareTo != 0) {
						// O valor total dos pagamentos deve ser igual ao valor
						// da receita a ser devolvida.
						resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_VALOR_MAIOR, TipoCampoEnum.OCULTO,
								"O valor total dos pagamentos deve ser igual ao valor da receita a ser devolvida.");
					}
				} else {
					// Example: value 100 against installments totalling 120 gives -1, which is an
					// error; value 120 against 100 gives 1, which only asks for confirmation.
					// Third-party donations use their own message texts for both cases.
					switch (compareTo) {
					// se negativo, o valor do parcelamento é maior
					case -1:
						resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_VALOR_MAIOR, TipoCampoEnum.OCULTO,
								mensagemVrDespesaMaior);
						break;
					// se 0, são do mesmo tamanho
					case 0:
						break;
					// se positivo, o valor do parcelamento é menor
					case 1:
						resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_VALOR_MAIOR,
								TipoCampoEnum.OCULTO, mensagemVrDespesaMenor);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Records the confirmed mismatch using the same sign convention as
	 * verificarValorDespesaParcelamento, with equal totals recording nothing.
	 */
	private void verificarValorDespesaParcelamentoConferirDados(Despesa despesa, DRD drd, int compareTo) {
		String[] mensagens = this.tratarMensagemValorDespesaParcelamentoConferirDados(drd);

		switch (compareTo) {
		// se negativo, o valor do parcelamento é maior
		case -1:
			// Modificações no total dos pagamentos da despesa
			ConferirDadosHandler.registar(despesa, mensagens[1], this.prestador, Erro.ERRO_DESPESAS);
			break;
		// se positivo, o valor do parcelamento é menor
		case 1:
			// Modificações no total dos pagamentos da despesa
			ConferirDadosHandler.registar(despesa, mensagens[0], this.prestador, Erro.ERRO_DESPESAS);
			break;
		// se 0, são do mesmo tamanho
		case 0:
		default:
			break;
		}
	}

	/**
	 * Index 0 is the text for installments below the expense value and index 1 for installments
	 * above it; third-party donations replace both.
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
	 * Donations of durable goods from other prestadores and other goods/services donations never
	 * keep installments; their list is emptied rather than reported.
	 */
	private void verificarParcelamentos(Despesa despesa) {
		DRD drd = despesa.getDrd();

		// se for uma despesa com bens duráveis no valor de outros prestadores
		// ou "Doações de Bens e Serviços diversos recebidas"
		// então não tem parcelas de pagamento
		if (drd.isDRDDoacoesBensPermanentesOutrosPrestadores() || drd.isDRDDoacoesOutrosBensServicos()) {
			// verificando se tem parcelas (não deve ter)
			if (despesa.getParcelamentos() != null) {
				despesa.getParcelamentos().clear();
			}
		} else {

			// Each installment is linked back to the expense and given the expense's confirmations
			// before its own specification validates it. The funding-source and total checks run
			// only after all installments are done.
			if (despesa.hasParcelamento()) {
				// validar as parcelas
				for (Parcelamento parcelamento : despesa.getParcelamentos()) {

					// Validar as confirmações (campos conferir dados)
					parcelamento.adicionarTodasConfirmacoes(despesa);
					parcelamento.setDespesa(despesa);

					resultadoValidacao.adicionarResultadoValidacao(
							DespesaParcelamentoEspecificacao.getInstance(this.prestador, despesa, servicoDespesa, true)
									.validar(parcelamento));
				}
				// verificar se houve alguma alteração nos recursos da despesa
				this.validarAlteracaoFonteRecursos(despesa);

				// checar o valor
				this.verificarValorDespesaParcelamento(despesa, drd);

			} else {
				// With no installments, returns and financial donations to other prestadores are
				// errors; any other DRD either records a confirmed absence or asks for
				// confirmation.
				if (drd.isDRDDevolucao()) {
					// Devolução de receitas deve estar sempre
					// preenchido/marcado
					resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_PARCELAMENTOS, TipoCampoEnum.OCULTO,
							"Dados do pagamento da devolução são obrigatórios.");
				}
				// Doação financeira a outros prestadores exige pagamento
				else if (drd.isDRDDoacoesFinanceirasOutrosPrestadores()) {
					resultadoValidacao.adicionarMensagemCampo(NOME_CAMPO_PARCELAMENTOS, TipoCampoEnum.OCULTO,
							MensagemFase1Reader.getString("spce.fase1.uc11.M42"));
				}
				// Ausência de pagamento já confirmada
				else if (despesa.isCampoConfirmado(NOME_CAMPO_PARCELAMENTOS)) {
					ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M23"),
							this.prestador, Erro.ERRO_DESPESAS);
				}
				// Ausência de pagamento a confirmar
				else {

					String mensagem = MensagemFase1Reader.getString("spce.fase1.uc09.M37");
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(NOME_CAMPO_PARCELAMENTOS,
							TipoCampoEnum.OCULTO, mensagem);
				}
			}
		}
	}

	/**
	 * Only the first installment is used; its value is forced to the expense value before the
	 * account checks.
	 */
	private void verificarParcelamentoMovimentacaoRecursos(Despesa despesa) {
		if (despesa.hasParcelamento()) {
			// somente uma parcelamento é possível
			Parcelamento parcelamento = despesa.getParcelamentos().get(0);

			// Atribuir o mesmo valor da despesa na parcela
			parcelamento.setValorParcelamento(despesa.getValor());

			// Verificar conta bancaria
			if (this.verificarParcelamentoContaBancariaOrigemObrigatorio(parcelamento)) {

				// The origin/destination comparison runs only when the origin account passed the
				// required check, which lets it read the origin's funding source.
				this.verificarParcelamentoContaOrigemIgualContaDestino(despesa, parcelamento);
			}

			// The cash-fund rules run whether or not the account checks passed.
			this.verificarParcelamentoSaqueCompensacaoFundoCaixa(despesa);
		} else {
			// Resource movements cannot be saved without at least one installment, and there is no
			// confirmation path for that.
			resultadoValidacao.adicionarMensagemCampo("parcelamentos", TipoCampoEnum.OCULTO,
					"Pelo menos uma parcela de pagamento é obrigatória!");
		}
	}

	/*
	 * Verificar sacar da conta bancária eleitoral para capitalizar o caixa
	 * eleitoral
	 */
	private void verificarParcelamentoSaqueCompensacaoFundoCaixa(Despesa despesa) {
		// Delegates to DespesaFundoCaixaEspecificacao and merges its messages.
		resultadoValidacao.adicionarResultadoValidacao(
				DespesaFundoCaixaEspecificacao.getInstance(this.prestador, this.servicoDespesa).validar(despesa));
	}

	/*
	 * Verificar se conta de origem é igual a conta de destino (transferência
	 * entre contas)
	 */
	private void verificarParcelamentoContaOrigemIgualContaDestino(Despesa despesa, Parcelamento parcelamento) {
		// Applies only to transfers between accounts; other movement DRDs stop after the origin
		// check.
		ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();

		if (despesa.getDrd().isDRDTransferenciaEntreContas()) {

			ContaBancaria contaBancariaDestino = parcelamento.getContaBancariaDestino();

			// The destination messages are attached to the origin field key.
			if (validarCampoComboBeanObrigatorio(contaBancariaDestino, "contaBancariaDestino",
					"Conta bancária de destino")) {

				this.adicionarMensagemCampo(
						!TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaDestino.getTipoContaBancaria()),
						NOME_CAMPO_CONTA_BANCARIA_ORIGEM, "Conta bancária de destino deve ser uma conta bancária eleitoral!");

				// Equality uses ContaBancaria.equals, and the null guard keeps a missing origin
				// from counting as equal.
				boolean isContaIguais = contaBancariaOrigem != null && contaBancariaOrigem.equals(contaBancariaDestino);
				this.adicionarMensagemCampo(isContaIguais, NOME_CAMPO_CONTA_BANCARIA_ORIGEM,
						"A conta bancária de origem não pode ser igual a de destino!");

				if (!despesa.isCampoConfirmado("contaBancariaOrigem.tipoFonteOrigem")) {
					// A destination with no funding source counts as a mismatch, so the user is
					// asked to confirm until the key is confirmed.
					boolean condicao = contaBancariaDestino.getTipoFonteOrigem() != null
							&& contaBancariaDestino.getTipoFonteOrigem().equals(contaBancariaOrigem.getTipoFonteOrigem());

					this.adicionarMensagemCampoConfirmacao("contaBancariaOrigem.tipoFonteOrigem", !condicao,
							"As transferências bancárias devem ser efetuadas entre contas com a mesma fonte de recurso.");
				}
			}
		}
	}

	/*
	 * Verificar conta bancária obrigatória para parcelamentos
	 */
	private boolean verificarParcelamentoContaBancariaOrigemObrigatorio(Parcelamento parcelamento) {
		// Returns whether the origin account passed the required check; the "must be electoral"
		// message is added only for an account that passed it.
		ContaBancaria contaBancariaOrigem = parcelamento.getContaBancariaOrigem();

		boolean contaValida = validarCampoComboBeanObrigatorio(contaBancariaOrigem, "contaBancariaOrigem",
				"Conta bancária de origem");

		boolean contaNaoEleitoral = contaValida
				&& !TipoContaBancariaEnum.ELEITORAL.equals(contaBancariaOrigem.getTipoContaBancaria());
		this.adicionarMensagemCampo(contaNaoEleitoral, NOME_CAMPO_CONTA_BANCARIA_ORIGEM,
				"Conta bancária de origem deve ser uma conta bancária eleitoral!");

		return contaValida;
	}

	/*
	 * Verifica favorecido pertencente à classe Prestador.
	 */
	private void verificarFavorecidoEhPrestadorDaEntregaPrestacao(Despesa despesa) {
		// Verificar se o favorecido é Prestador
		resultadoValidacao.adicionarResultadoValidacao(
				VerificarLancamentoRecursosPropriosEspecificacao.getInstance(servicoPessoa, prestador, Boolean.FALSE)
						.validar(despesa));
	}

	// Verificar favorecido obrigatório e seus dados de pessoa física ou jurídica
	private void verificarFavorecido(Despesa despesa) {
		// DRDs without a supplier, including the fixed code below, skip all payee checks, as does
		// a null payee.
		if (hasFavorecido(despesa)) {
			Pessoa favorecido = despesa.getFavorecido();
			if (favorecido != null) {
				resultadoValidacao.adicionarResultadoValidacao(
						PessoaConselhoEspecificacao.getInstance(prestador, servicoPessoa).validar(despesa));

				// regras específicas para as despesas de doação de terceiros
				boolean isDrdDespesaDoacaoTerceiros = despesa.getDrd().isDRDDespesaDoacaoTerceiros();
				// The label passed to PessoaComIDEspecificacao is "Favorecido" for third-party
				// donations and "Fornecedor" otherwise.
				String nomeFavorecido = isDrdDespesaDoacaoTerceiros ? "Favorecido" : "Fornecedor";

				// Confirmations are copied onto the payee before its validation so already
				// confirmed fields are respected.
				favorecido.adicionarTodasConfirmacoes(despesa);
				ResultadoValidacao resultadoValidacaoFavorecido = PessoaComIDEspecificacao.getInstance(nomeFavorecido)
						.validar(favorecido);

				resultadoValidacao.adicionarResultadoValidacao(resultadoValidacaoFavorecido);

				// CPF/CNPJ and own-resources checks run only when the payee's identification is
				// valid; returns skip the CPF/CNPJ check.
				if (resultadoValidacaoFavorecido.isValido()) {

					// Validação de CPF ou CNPJ do favorecido
					if (!despesa.getDrd().isDRDDevolucao()) {

						// Returns true for a natural person, so the legal-entity check runs only
						// for other payee types.
						if (!validarFavorecidoPessoaFisica(despesa, favorecido)) {

							validarFavorecidoPessoaJuridica(despesa, favorecido, isDrdDespesaDoacaoTerceiros);
						}
					}
					// Runs even when the CPF or CNPJ checks added messages.
					this.verificarFavorecidoEhPrestadorDaEntregaPrestacao(despesa);
				}
			}
		}
	}

	/**
	 * Does nothing for payees that are not PessoaJuridica.
	 */
	private void validarFavorecidoPessoaJuridica(Despesa despesa, Pessoa favorecido,
			boolean isDrdDespesaDoacaoTerceiros) {
		if (favorecido instanceof PessoaJuridica) {
			String numeroCnpj = ((PessoaJuridica) favorecido).getNumeroCnpj();

			// Prestador payees, meaning party directorates or candidates, follow different CNPJ
			// messages and confirmations from ordinary suppliers.
			boolean isFavorecidoPrestador = favorecido instanceof Prestador;

			// Despesa de reembolso de gastos de campanha
			// do eleitor ou apoiadores com CNPJ informado.
			if (!isFavorecidoPrestador && despesa.getDrd().isDRDReembolsoGastosEleitor()) {
				this.adicionarMensagemCampo(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
						MensagemFase1Reader.getString("spce.fase1.uc09.M38"));
			}

			// Verificar obrigatoriedade CNPJ e DRD Doação terceiros
			this.tratarCNPJInvalido(despesa, favorecido, numeroCnpj, isFavorecidoPrestador);

			// A prestador payee on a non-donation expense needs a confirmed CNPJ unless the
			// expense marks its payee as a natural person.
			if (isFavorecidoPrestador && !isDrdDespesaDoacaoTerceiros
					&& !TipoPessoaEnum.FISICA.equals(despesa.getTipoPessoaFavorecido())
					&& !despesa.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {

				this.resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
						MensagemFase1Reader.getString("spce.fase1.uc09.M40"));
			}

			// This ends the whole validation with an exception instead of a message, after the
			// messages above have already been added.
			if (isDrdDespesaDoacaoTerceiros && !isFavorecidoPrestador) {
				throw new Sepel2RuntimeException(
						"O Favorecido " + favorecido.getNome()
						+ " não é uma direção partidária ou candidato. "
						+ "Corrija a despesa do tipo "
						+ despesa.getDrd().getDescricao().toUpperCase()
						+ " de valor " + despesa.getValorFormatado()
						+ " e tente novamente.");
			}
		}
	}

	/**
	 * A CNPJ is invalid when it is empty or fails ValidadorUtils.isCNPJValido.
	 */
	private void tratarCNPJInvalido(Despesa despesa, Pessoa favorecido, String numeroCnpj,
			boolean isFavorecidoPrestador) {
		boolean cnpjInvalido = (StringUtils.isEmpty(numeroCnpj)
				|| !ValidadorUtils.isCNPJValido(numeroCnpj));

		if (cnpjInvalido) {

			// When the user has confirmed the field, only a non-empty invalid CNPJ is recorded; a
			// confirmed empty one is accepted silently.
			if (despesa.isCampoConfirmado(CAMPO_NUMERO_CNPJ)) {

				if (StringUtils.isNotEmpty(numeroCnpj)) {
					ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M12"),
							this.prestador, Erro.ERRO_DESPESAS);
				}
			} else {

				// Only prestador payees can be exempted as municipal directorates, and that check
				// records its own review entry.
				boolean isDirecaoPartidariaMunicipal = false;
				if (isFavorecidoPrestador) {
					isDirecaoPartidariaMunicipal = validarFavorecidoDirecaoPartidariaMunicipal(despesa, favorecido,
							numeroCnpj);
				}

				String mensagem = isFavorecidoPrestador ? MensagemFase1Reader.getString("spce.fase1.uc11.M2")
						: MensagemFase1Reader.getString("spce.fase1.uc09.M5");

				// The boolean argument is the condition for the message: a municipal directorate
				// without a CNPJ gets no confirmation request.
				resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CNPJ, TipoCampoEnum.CNPJ,
						!isDirecaoPartidariaMunicipal && cnpjInvalido,
						mensagem);
			}
		}
	}

	// Direção partidária municipal sem CNPJ informado
	public boolean validarFavorecidoDirecaoPartidariaMunicipal(Despesa despesa, Pessoa favorecido, String numeroCnpj) {
		// Example: a municipal-level party directorate with an empty CNPJ returns true and records
		// M29; the same directorate with any CNPJ text returns false.
		boolean isDirecaoPartidariaMunicipal = Boolean.FALSE;
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(favorecido)) {
			// The cast relies on the helper having identified the payee as a party directorate.
			AbrangenciaCargoOrgao abrangencia = ((PessoaDiretorioPartidario) favorecido).getOrgao().getAbrangencia();
			isDirecaoPartidariaMunicipal = (AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia)
					&& StringUtils.isEmpty(numeroCnpj));
			if (isDirecaoPartidariaMunicipal) {
				ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M29"),
						this.prestador, Erro.ERRO_DESPESAS_DOACAO);
			}
		}
		// Callers use the result to suppress the CNPJ confirmation request.
		return isDirecaoPartidariaMunicipal;
	}

	// Validação de CPF
	public boolean validarFavorecidoPessoaFisica(Despesa despesa, Pessoa favorecido) {
		// Returns whether the payee is a natural person, whether or not its CPF is valid.
		boolean isPessoaFisical = favorecido instanceof PessoaFisica;
		if (isPessoaFisical) {
			String numeroCpf = ((PessoaFisica) favorecido).getNumeroCpf();
			boolean cpfInvalido = !ValidadorUtils.isCPFValido(numeroCpf);

			if (cpfInvalido) {
				if (despesa.isCampoConfirmado(CAMPO_NUMERO_CPF)) {
					// CPF inválido confirmado
					ConferirDadosHandler.registar(despesa, MensagemFase1Reader.getString("spce.fase1.uc12.M12"),
							this.prestador, Erro.ERRO_DESPESAS);
				} else {
					this.resultadoValidacao.adicionarMensagemCampoConfirmacao(CAMPO_NUMERO_CPF, TipoCampoEnum.CPF,
							MensagemFase1Reader.getString("spce.fase1.uc09.M4"));
				}
			}
		}
		// A true result tells verificarFavorecido not to run the legal-entity checks.
		return isPessoaFisical;
	}

	/**
	 * Public so the payee requirement can be checked outside validar; a missing DRD means no
	 * payee.
	 */
	public boolean hasFavorecido(Despesa despesa) {
		DRD drd = despesa.getDrd();

		if (drd == null) {
			return Boolean.FALSE;
		}

		// a DRD de código 20370000 também não possui favorecido
		return !(drd.isDRDDespesaSemFornecedor() || "20370000".equals(drd.getCodigo()));
	}

	/**
	 * Validar Tipo Documento
	 */
	private void verificarTipoDocumento(Despesa despesa) {
		// When the document type is present, it is linked back to this expense if unlinked so the
		// factory-chosen specification can reach the entry.
		if (verificaObrigatoriedadeTipoDocumento(despesa)) {
			if (validarCampoObrigatorio(despesa.getDetalheTipoDocumento(), TIPO_DOCUMENTO,
					"Espécie de documento")) {
				if (despesa.getDetalheTipoDocumento().getLancamento() == null) {
					despesa.getDetalheTipoDocumento().setLancamento(despesa);
				}
				// validar o detalhe de tipo de documento específico
				resultadoValidacao.adicionarResultadoValidacao(DetalheTipoDocumentoEspecificacaoFactory
						.validar(despesa.getDetalheTipoDocumento(), this.prestador));
			}
		}
	}

	/**
	 * Third-party donations and DRDs flagged as having no document type do not require one.
	 */
	private boolean verificaObrigatoriedadeTipoDocumento(Despesa despesa) {
		return !despesa.getDrd().isDRDDespesaDoacaoTerceiros() && !despesa.getDrd().isDRDDespesaSemTipoDocumento();
	}

	/**
	 * Se existir apenas um parcelamento com doadores originários e a fonte de recurso
	 * não for OR, pede confirmação da alteração.
	 */
	private void validarAlteracaoFonteRecursos(Despesa despesa) {

		// Applies only to already saved expenses with exactly one installment that has originating
		// donors.
		String campoConfirmado = "fonteRecursos";

		if (despesa.getId() != null) {

			if (despesa.getParcelamentos() != null && despesa.getParcelamentos().size() == 1) {

				Parcelamento parcelamento = despesa.getParcelamentos().get(0);

				if (!parcelamento.getPessoasRateios().isEmpty()) {

					if (!despesa.isCampoConfirmado(campoConfirmado)) {

						// A null funding source, or one equal to OUTROS_RECURSOS, asks nothing;
						// any other source asks the user to confirm that the originating donors
						// will be removed.
						if (parcelamento.getTipoFonteOrigem() != null
								&& !TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(parcelamento.getTipoFonteOrigem())) {

							this.resultadoValidacao.adicionarMensagemCampoConfirmacao(campoConfirmado,
									"Você está alterando a fonte de recurso de OR para FP ou FEFC. "
											+ "Os doadores originários cadastrados serão excluídos. "
											+ "Confirma?");
						}
					}
				}
			}
		}
	}
}
