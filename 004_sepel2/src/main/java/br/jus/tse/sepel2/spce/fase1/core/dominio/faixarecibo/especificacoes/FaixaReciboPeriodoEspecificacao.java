/*
 * Checks the period of a receipt range: both ends must be present and at least 1, and the start
 * must not exceed the end. validar fetches the M3 message once and delegates to validarPeriodo,
 * whose checks stop at the first failing end. getInstance creates one instance lazily and returns
 * it to every caller.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificação de validação do período contido no objeto FaixaRecibo.
 */
public final class FaixaReciboPeriodoEspecificacao extends
		AbstractEspecificacao<FaixaRecibo> {

	private static final String PERIODO_FIM = "periodo.fim";

	private static final String PERIODO_INICIO = "periodo.inicio";

	private static final long serialVersionUID = 2542313577437924108L;

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static FaixaReciboPeriodoEspecificacao faixaReciboPeriodoEspecificacao;

	/**
	 * Construtor padrão da classe.
	 */
	private FaixaReciboPeriodoEspecificacao() {
		super();
	}

	/**
	 * Obtém a instância da Classe.
	 * 
	 * @return instância da especificação.
	 */
	public static FaixaReciboPeriodoEspecificacao getInstance() {
		if (faixaReciboPeriodoEspecificacao == null) {
			faixaReciboPeriodoEspecificacao = new FaixaReciboPeriodoEspecificacao();
		}
		return faixaReciboPeriodoEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(FaixaRecibo faixaRecibo) {
		// A null range returns an empty result; FaixaReciboEspecificacao only calls this after its
		// own null check.
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (faixaRecibo != null) {

			String mensagemM3 = MensagemFase1Reader.getString("spce.fase1.uc14.M3");

			validarPeriodo(faixaRecibo, mensagemM3);
		}

		return resultadoValidacao;
	}

	private void validarPeriodo(FaixaRecibo faixaRecibo, String mensagemM3) {
		if (validarCampoObrigatorio(faixaRecibo.getPeriodo(), "periodo",
				"Período")) {
			Long periodoInicio = faixaRecibo.getPeriodo().getInicio();
			Long periodoFim = faixaRecibo.getPeriodo().getFim();
			boolean faixaPreenchida;

			// faixaPreenchida ends true only when both ends are non-null, so the unboxing in the
			// comparisons below never meets null; a missing start is reported without looking at
			// the end.
			faixaPreenchida = periodoInicio != null;
			if (!faixaPreenchida) {
				adicionarMensagemCampo(PERIODO_INICIO, TipoCampoEnum.NUMERICO,
						mensagemM3);
			} else {
				faixaPreenchida = periodoFim != null;
				if (!faixaPreenchida) {
					adicionarMensagemCampo(PERIODO_FIM, TipoCampoEnum.NUMERICO,
							mensagemM3);
				}
			}

			if (faixaPreenchida) {
				// Bounds stop at the first failure: start 0 with end 10 flags only periodo.inicio.
				if (periodoInicio < 1) {
					adicionarMensagemCampo(PERIODO_INICIO,
							TipoCampoEnum.NUMERICO, mensagemM3);
				} else if (periodoFim < 1) {
					adicionarMensagemCampo(PERIODO_FIM, TipoCampoEnum.NUMERICO,
							mensagemM3);
				} else {

					// The order is compared only when both ends are valid: start 5 with end 3
					// flags periodo.fim with M16, while equal ends pass.
					adicionarMensagemCampo(periodoInicio > periodoFim,
							PERIODO_FIM,
							MensagemFase1Reader.getString("spce.fase1.uc14.M16"));
				}
			}
		}
	}

}
