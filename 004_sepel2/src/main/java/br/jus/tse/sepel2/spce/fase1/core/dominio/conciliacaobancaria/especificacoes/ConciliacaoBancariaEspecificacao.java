/*
 * Validates a bank reconciliation in stages: the account first, then its delivery id and opening
 * date. Only when all of these are present are the account type, conciliation date, final balance
 * and accumulated balance checked. The final balance is also passed to
 * ValorLancamentoIgualCPFCNPJEspecificacao, with the reconciliation as the confirming entity, and
 * that result is merged into this one. Messages are added to the inherited resultadoValidacao,
 * which is recreated on each validar call. The check that at least one debit or credit entry
 * exists runs whenever the reconciliation itself is present.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.conciliacaobancaria.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria.ConciliacaoBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.math.BigDecimal;

/**
 * Classe da especificação de ConciliaçãoBancaria
 * 
 *
 */
public final class ConciliacaoBancariaEspecificacao extends AbstractEspecificacao<ConciliacaoBancaria> {

	/**
	 * Field key that tags account related messages, including the missing id and missing delivery
	 * id cases.
	 */
	private static final String CAMPO_CONTA_BANCARIA = "contaBancaria";

	/**
	 * Field key for the final balance, also passed as the confirmation key to the amount
	 * validator.
	 */
	private static final String CAMPO_VALOR = "valor";

	private static final long serialVersionUID = 5293898091638089026L;

	/**
	 * Lazily created shared instance that getInstance returns.
	 */
	private static ConciliacaoBancariaEspecificacao conciliacaoBancariaEspecificacao;

	/**
	 * Construtor privado para evitar que outras classes criem instâncias.
	 */
	private ConciliacaoBancariaEspecificacao() {
	}

	/**
	 * @return instância única da especificação
	 */
	public static ConciliacaoBancariaEspecificacao getInstance() {
		if (conciliacaoBancariaEspecificacao == null) {
			conciliacaoBancariaEspecificacao = new ConciliacaoBancariaEspecificacao();
		}
		return conciliacaoBancariaEspecificacao;
	}

	/**
	 * Indica se o titular da conta é o prestador de contas atual.
	 */
	public static boolean hasPrestadorConta(ContaBancaria contaBancaria) {
		// A null titular or a titular that is not a Prestador gives false without throwing.
		return contaBancaria.getTitular() instanceof Prestador && ((Prestador) contaBancaria.getTitular()).isPrestadorContaAtual();
	}

	@Override
	public ResultadoValidacao validar(ConciliacaoBancaria conciliacaoBancaria) {
		resultadoValidacao = new ResultadoValidacaoImpl();
		// A missing reconciliation records the required object message and skips every other
		// check.
		if (validarObjetoObrigatorio(conciliacaoBancaria, "Conciliacão Bancária")) {
			ContaBancaria contaBancaria = conciliacaoBancaria.getContaBancaria();
			// The two checks are chained so that verificarDataAbertura reads the account only
			// after it is known to be non-null.
			boolean isContaValida = verificarContaBancaria(contaBancaria);
			boolean isVerificarDataAbertura = verificarDataAbertura(isContaValida, contaBancaria);

			if (isVerificarDataAbertura) {
				// When the account is not of the ELEITORAL type, a confirmation message is
				// recorded against the account field.
				boolean isContaEleitoral = TipoContaBancariaEnum.ELEITORAL.equals(contaBancaria.getTipoContaBancaria());
				adicionarMensagemCampoConfirmacao(CAMPO_CONTA_BANCARIA, !isContaEleitoral, "Conta bancária deve ser to tipo eleitoral.");

				// Comparing dates needs both of them, so the opening date comparison runs only
				// when the conciliation date is present.
				if (validarCampoObrigatorio(conciliacaoBancaria.getData(), "data", TipoCampoEnum.DATA, "Data da conciliação bancária")) {
					validarDataConciliacaoMenorContaBancaria(conciliacaoBancaria, contaBancaria);
				}

				if (validarCampoObrigatorio(conciliacaoBancaria.getValor(), CAMPO_VALOR, "Saldo Final")) {
					// The reconciliation serves as the confirming entity, so a confirmation
					// already recorded for "valor" suppresses the CPF/CNPJ check.
					resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(conciliacaoBancaria,
							CAMPO_VALOR).validar(conciliacaoBancaria.getValor()));

					// The compareTo result of -1 means the accumulated balance is below zero; zero
					// itself is accepted.
					BigDecimal saldoApurado = conciliacaoBancaria.calcularSaldoApuradoAcumulado();
					adicionarMensagemErro(saldoApurado.compareTo(BigDecimal.ZERO) == -1, "O saldo bancário apurado não pode ser negativo.");
				}
			}

			// A null list and an empty list both produce this error.
			adicionarMensagemErro(conciliacaoBancaria.getDebitoCreditos() == null || conciliacaoBancaria.getDebitoCreditos().isEmpty(),
					"Informe pelo menos um lançamento a débito e/ou a crédito ou desmarque a opção \"Conciliar conta bancária.\"");
		}

		return resultadoValidacao;
	}

	/**
	 * Valida que a data da conciliação não é anterior à data de abertura da conta.
	 */
	private void validarDataConciliacaoMenorContaBancaria(ConciliacaoBancaria conciliacaoBancaria, ContaBancaria contaBancaria) {
		// The opening date is the period start and the conciliation date is the end. For example,
		// with an opening date on the 10th and a conciliation on the 5th, the end falls before the
		// start and the message is added.
		DataPeriodo dataPeriodo = new DataPeriodo();
		dataPeriodo.setDataInicio(contaBancaria.getDataAbertura());
		dataPeriodo.setDataFim(conciliacaoBancaria.getData());
		if (dataPeriodo.isDataFimMenorQueDataInicio()) {
			// The message goes to a hidden field key because it concerns two fields at once.
			resultadoValidacao.adicionarMensagemCampo("dataAberturaDataConciliacao", TipoCampoEnum.OCULTO, MensagemFase1Reader
					.getString("spce.fase1.uc04.M4"));
		}
	}

	private boolean verificarContaBancaria(ContaBancaria contaBancaria) {
		// Short-circuit order matters here: the id and type are read only after the account is
		// known to be non-null, and validation stops at the first failing field.
		boolean isContaValida = validarCampoObrigatorio(contaBancaria, CAMPO_CONTA_BANCARIA, "Conta bancária")
				&& validarCampoObrigatorio(contaBancaria.getIdContaBancaria(), CAMPO_CONTA_BANCARIA, "Conta bancária")
				&& validarCampoObrigatorio(contaBancaria.getTipoContaBancaria(), "contaBancaria.tipoContaBancaria", "Tipo da conta bancária");
		return isContaValida;
	}

	private boolean verificarDataAbertura(boolean isContaValida, ContaBancaria contaBancaria) {
		// When isContaValida is false, no getter is called on the account and no further messages
		// are added.
		boolean isVerificarDataAbertura = isContaValida
				&& validarCampoObrigatorio(contaBancaria.getIdEntregaPrestacao(), CAMPO_CONTA_BANCARIA,
						"ID Entrega prestação na Conta bancária")
				&& validarCampoObrigatorio(contaBancaria.getDataAbertura(), "dataAbertura", "Data de abertura da conta bancária");
		return isVerificarDataAbertura;
	}
}
