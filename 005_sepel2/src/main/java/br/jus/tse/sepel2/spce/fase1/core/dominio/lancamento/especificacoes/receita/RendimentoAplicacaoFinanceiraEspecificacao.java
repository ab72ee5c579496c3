/*
 * Validates a financial-investment yield revenue, where dataAplicacao is the start date and data
 * is the end date of the yield period. One shared instance is handed out by getInstance. Each call
 * overwrites its prestador and bank-account service, so a validation uses whatever the latest call
 * set. validar starts from the general entry result and then, only when the revenue has a DRD,
 * checks the DRD type, required fields, dates, the period and the applied amount. All messages go
 * into the inherited resultadoValidacao.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificação com as regras de validação da receita de rendimento de aplicação financeira.
 * 
 */
public final class RendimentoAplicacaoFinanceiraEspecificacao extends
		AbstractEspecificacao<Receita> {

	private static final long serialVersionUID = -1827420572568363479L;
	/**
	 * This static holder is created lazily on the first getInstance call and reused afterwards.
	 */
	private static RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao;
	private Prestador prestador;
	private ServicoContaBancaria servicoContaBancaria;

	/**
	 * Construtor default, em conformidade com o design pattern Singleton.
	 */
	private RendimentoAplicacaoFinanceiraEspecificacao() {
		super();
	}

	/**
	 * Recupera a instância do objeto.
	 * 
	 * @param prestador de contas.
	 * @param servicoContaBancaria serviço de conta bancária.
	 * @return a instância.
	 */
	public static RendimentoAplicacaoFinanceiraEspecificacao getInstance(
			Prestador prestador,
			ServicoContaBancaria servicoContaBancaria) {

		if (rendimentoAplicacaoFinanceiraEspecificacao == null) {
			rendimentoAplicacaoFinanceiraEspecificacao = new RendimentoAplicacaoFinanceiraEspecificacao();
		}
		rendimentoAplicacaoFinanceiraEspecificacao.prestador = prestador;
		rendimentoAplicacaoFinanceiraEspecificacao.servicoContaBancaria = servicoContaBancaria;
		return rendimentoAplicacaoFinanceiraEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		LancamentoValidoEspecificacao lancamentoValidoEspecificacao = LancamentoValidoEspecificacao
				.getInstance(this.prestador,
						"Rendimento de aplica\u00e7\u00e3o financeira", "data final",
						"rendimento", servicoContaBancaria);

		// The inherited result is replaced by the general entry result, so every later message is
		// added on top of it.
		resultadoValidacao = lancamentoValidoEspecificacao.validar(receita);

		// With a null revenue or no DRD, only the general entry result is returned.
		if (receita != null && receita.getDrd() != null) {

			if (!receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
				adicionarMensagemErro("A DRD deve ser do tipo Rendimento de aplica\u00e7\u00e3o financeira!");
			}

			// The && chain short-circuits. If the destination account is missing, dataAplicacao
			// and descricao are not checked, so at most one missing field is reported per call.
			boolean hasCampoObrigatorio = validarCampoComboBeanObrigatorio(receita
					.getContaBancariaDestino(), "contaBancariaDestino",
					"conta banc\u00e1ria de destino")
					&& validarCampoObrigatorio(receita.getDataAplicacao(),
							"dataAplicacao", TipoCampoEnum.DATA, "data inicial")
					&& validarCampoObrigatorio(receita.getDescricao(),
							"descricao", TipoCampoEnum.STRING,
							"descri\u00e7\u00e3o do tipo de aplica\u00e7\u00e3o");

			// The date checks need the required fields and the end date, which also makes
			// validarPeriodo safe from null dates.
			if (hasCampoObrigatorio && receita.getData() != null) {
				resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao
						.getInstance("dataAplicacao", "data inicial", true)
						.validar(receita.getDataAplicacao()));

				lancamentoValidoEspecificacao
						.validarDataAberturaContaBancariaPrimeiroSegundoTurno(
								resultadoValidacao, receita,
								receita.getDataAplicacao(), "dataAplicacao",
								"data inicial");
				validarPeriodo(receita);
			}

			// The amount check runs even when required fields or dates failed.
			this.validarValorAplicacao(receita);
		}

		return this.resultadoValidacao;
	}

	/**
	 * Faz a validação do período do rendimento de aplicação.
	 * 
	 * @param receita a ser validada.
	 */
	private void validarPeriodo(Receita receita) {
		DataPeriodo periodo = new DataPeriodo();
		periodo.setDataInicio(receita.getDataAplicacao());
		periodo.setDataFim(receita.getData());
		String mensagem = "";

		// Equal start and end dates only ask for confirmation, and not once "data" is confirmed.
		// An end date before the start date is an error (M7): for example, a start on the 10th and
		// an end on the 5th.
		if (periodo.isDataIguais()) {
			if (!receita.isCampoConfirmado("data")) {
				mensagem = MensagemFase1Reader
						.getString("spce.fase1.uc07.M10");
				resultadoValidacao.adicionarMensagemCampoConfirmacao("data",
						TipoCampoEnum.DATA, mensagem);
			}
		} else if (periodo.isDataFimMenorQueDataInicio()) {
			mensagem = MensagemFase1Reader
					.getString("spce.fase1.uc07.M7");
			resultadoValidacao.adicionarMensagemCampo("data",
					TipoCampoEnum.DATA, mensagem);
		}
	}

	/**
	 * Valida o campo de valor aplicado.
	 * 
	 * @param receita a ser validada.
	 */
	private void validarValorAplicacao(Receita receita) {
		// The comparisons below run only when validarValorMaiorQueZero returns true for
		// valorAplicado.
		if (validarValorMaiorQueZero(receita.getValorAplicado(),
				"valorAplicado", "Valor aplica\u00e7\u00e3o", true)) {
			resultadoValidacao
					.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao
							.getInstance(receita, "valorAplicado").validar(
									receita.getValor()));

			// compareTo gives -1 when the applied amount is smaller than the yield. For example,
			// 100 applied and 150 of yield asks the user to confirm "valor" (M6), unless it is
			// already confirmed.
			boolean valorRendimentoMaiorQueValorAplicado = receita
					.getValorAplicado().compareTo(receita.getValor()) == -1;

			if (valorRendimentoMaiorQueValorAplicado
					&& !receita.isCampoConfirmado("valor")) {

				String mensagem = MensagemFase1Reader
						.getString("spce.fase1.uc07.M6");
				resultadoValidacao.adicionarMensagemCampoConfirmacao("valor",
						TipoCampoEnum.MOEDA, mensagem);
			}
		}
	}
}
