/*
 * Validates a financial-investment yield revenue. It first runs the general entry specification
 * with yield-specific labels. Only if that passes and a DRD is present does it add checks on the
 * DRD type, the resource detail and destination account, the start and end dates, and the amounts.
 * One static instance is shared, and getInstance overwrites its provider and bank-account service
 * on every call, so validar uses the values from the latest getInstance. Results accumulate in the
 * inherited resultadoValidacao, which validar first replaces with the general result.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.DataLimiteEleicaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.comum.especificacoes.ValorLancamentoIgualCPFCNPJEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

public final class RendimentoAplicacaoFinanceiraEspecificacao extends AbstractEspecificacao<Receita> {

	private static final long serialVersionUID = -1827420572568363479L;

	private Prestador prestador;

	private ServicoContaBancaria servicoContaBancaria;

	private static RendimentoAplicacaoFinanceiraEspecificacao rendimentoAplicacaoFinanceiraEspecificacao;

	private RendimentoAplicacaoFinanceiraEspecificacao() {
	}

	public static RendimentoAplicacaoFinanceiraEspecificacao getInstance(Prestador prestador, ServicoContaBancaria servicoContaBancaria) {

		// The instance is created lazily once and then reused; the fields below are reassigned
		// each time, replacing those set by any earlier caller.
		if (rendimentoAplicacaoFinanceiraEspecificacao == null) {
			rendimentoAplicacaoFinanceiraEspecificacao = new RendimentoAplicacaoFinanceiraEspecificacao();
		}

		rendimentoAplicacaoFinanceiraEspecificacao.prestador = prestador;
		rendimentoAplicacaoFinanceiraEspecificacao.servicoContaBancaria = servicoContaBancaria;

		return rendimentoAplicacaoFinanceiraEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		LancamentoValidoEspecificacao lancamentoValidoEspecificacao = LancamentoValidoEspecificacao.getInstance(prestador, "Rendimento de aplicação financeira", "data final", "rendimento",
				servicoContaBancaria);

		this.resultadoValidacao = lancamentoValidoEspecificacao.validar(receita);

		// A null revenue, a null DRD or a failed general validation returns the general result
		// unchanged.
		if (this.resultadoValidacao.isValido() && receita != null && receita.getDrd() != null) {
			if (!receita.getDrd().isDRDRendimentosAplicacaoFinanceira()) {
				adicionarMensagemErro("A DRD deve ser do tipo Rendimento de aplicação financeira!");
			}
			// The date checks run only when the detail and destination account are present, while
			// the amount check below runs regardless.
			if (verificarDetalheEspecieRecurso(receita)) {
				// The description is checked only when the start date passed, so at most one of
				// these two messages is added per call.
				boolean hasCampoObrigatorio = validarCampoObrigatorio(receita.getDataAplicacao(), "dataAplicacao", TipoCampoEnum.DATA, "data inicial")
						&& validarCampoObrigatorio(receita.getDescricao(), "descricao", TipoCampoEnum.STRING, "descrição do tipo de aplicação");

				// With no end date, the limit, account-opening and period checks are all skipped.
				if (hasCampoObrigatorio && receita.getData() != null) {
					// The election date limit applies to the start date, with the flag set when
					// the provider is a party directorate.
					this.resultadoValidacao.adicionarResultadoValidacao(DataLimiteEleicaoEspecificacao.getInstance("dataAplicacao", "data inicial", TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(prestador.getTipoPessoa())).validar(receita.getDataAplicacao()));
					//Verifica se todo o período está dentro do prazo de abertura das contas
					lancamentoValidoEspecificacao.validarDataAberturaContaBancariaPrimeiroSegundoTurno(this.resultadoValidacao, receita, receita.getDataAplicacao(), "dataAplicacao", "data inicial");
					// The end date gets the same account-opening check as the start date, so both
					// ends of the period are covered.
					lancamentoValidoEspecificacao.validarDataAberturaContaBancariaPrimeiroSegundoTurno(this.resultadoValidacao, receita, receita.getData(), "data", "data final");
					validarPeriodo(receita);
				}
			}

			validarValorAplicacao(receita);
		}

		return this.resultadoValidacao;
	}

	/**
	 * Returns true only when the detail exists and a destination account is given. As a side
	 * effect, it copies that account's source type onto the revenue.
	 */
	private boolean verificarDetalheEspecieRecurso(Receita receita) {
		// Valida a existência do Detalhe do tipo de Espécie Recurso
		if (validarObjetoObrigatorio(receita.getDetalheEspecieRecurso(), "Detalhe da espécie do recurso")) {

			ContaBancaria contaBancariaDestino = receita.getContaBancariaDestino();
			boolean contaValida = validarCampoObrigatorio(contaBancariaDestino, "contaBancariaDestino", "conta bancária de destino");
			if (contaValida) {
				receita.setTipoFonteOrigem(contaBancariaDestino.getTipoFonteOrigem());
			}
			return contaValida;

		}

		return Boolean.FALSE;
	}

	/**
	 * If start and end are both day 10, data must be confirmed unless it already is. A start of
	 * day 10 with an end of day 5 is an error. A start before the end adds nothing.
	 */
	private void validarPeriodo(Receita receita) {
		DataPeriodo periodo = new DataPeriodo();
		periodo.setDataInicio(receita.getDataAplicacao());
		periodo.setDataFim(receita.getData());

		String mensagem = "";
		if (periodo.isDataIguais()) {
			// Data inicial igual à data final exige confirmação
			if (!receita.isCampoConfirmado("data")) {
				mensagem = MensagemFase1Reader.getString("spce.fase1.uc07.M10");

				this.resultadoValidacao.adicionarMensagemCampoConfirmacao("data", TipoCampoEnum.DATA, mensagem);
			}
		} else if (periodo.isDataFimMenorQueDataInicio()) {
			// A data final do período não pode ser anterior à data inicial
			mensagem = MensagemFase1Reader.getString("spce.fase1.uc07.M7");
			this.resultadoValidacao.adicionarMensagemCampo("data", TipoCampoEnum.DATA, mensagem);
		}
	}

	/**
	 * The yield is checked only when the applied amount passes, and the comparisons below run only
	 * when both pass.
	 */
	private void validarValorAplicacao(Receita receita) {
		// Valida os valores informados
		if (validarValorMaiorQueZero(receita.getValorAplicado(), "valorAplicado", "Valor aplicação", true) && validarValorMaiorQueZero(receita.getValor(), "valor", "Valor rendimento", true)) {
			// Valida o valor do rendimento com o valor da aplicação
			this.resultadoValidacao.adicionarResultadoValidacao(ValorLancamentoIgualCPFCNPJEspecificacao.getInstance(receita, "valorAplicado").validar(receita.getValor()));

			// True when the applied amount compares below the yield, for example applied 100 and
			// yield 150; that case asks for confirmation of valor rather than rejecting it.
			boolean valorRendimentoMaiorQueValorAplicado = receita.getValorAplicado().compareTo(receita.getValor()) == -1;

			if (valorRendimentoMaiorQueValorAplicado && !receita.isCampoConfirmado("valor")) {
				String mensagem = MensagemFase1Reader.getString("spce.fase1.uc07.M6");
				this.resultadoValidacao.adicionarMensagemCampoConfirmacao("valor", TipoCampoEnum.MOEDA, mensagem);
			}
		}
	}
}
