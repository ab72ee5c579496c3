/*
 * Validates a receipt range before it is accepted: required identifiers, then the prefix rules of
 * FaixaReciboPrefixoReciboEspecificacao, and, only when those pass, the period rules of
 * FaixaReciboPeriodoEspecificacao and an overlap query through ServicoFaixaRecibo. Messages from
 * the nested specifications are merged into this instance's result, so callers read a single
 * ResultadoValidacao. getInstance fixes the service at construction and then sets the prestador
 * used by the prefix check.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Especificação de validação de uma Faixa de Recibo: campos obrigatórios,
 * prefixo, período e choque com outras faixas.
 */
public final class FaixaReciboEspecificacao extends AbstractEspecificacao<FaixaRecibo> {

	private static final String PERIODO_INICIO = "periodo.inicio";

	private static final String NOME_FAIXA_RECIBO = "FaixaRecibo";

	private static final long serialVersionUID = 2542313567437924108L;

	private final ServicoFaixaRecibo servicoFaixaRecibo;
	/**
	 * Not final because getInstance assigns it after the private constructor runs; it is handed to
	 * the prefix specification on every validar call.
	 */
	private Prestador prestador;

	/**
	 * Obtém a instância da Classe.
	 * 
	 * @param prestador
	 *            prestador da prestação de contas atual.
	 * @param servicoFaixaRecibo
	 *            serviço de faixas de recibo.
	 * @return instância da especificação.
	 */
	public static FaixaReciboEspecificacao getInstance(Prestador prestador,
			ServicoFaixaRecibo servicoFaixaRecibo) {
		FaixaReciboEspecificacao especificacao = new FaixaReciboEspecificacao(
				servicoFaixaRecibo);
		especificacao.prestador = prestador;
		return especificacao;
	}

	/**
	 * Construtor da classe.
	 */
	private FaixaReciboEspecificacao(ServicoFaixaRecibo servicoFaixaRecibo) {
		super();
		this.servicoFaixaRecibo = servicoFaixaRecibo;
	}

	@Override
	public ResultadoValidacao validar(FaixaRecibo faixaRecibo) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		// A null range yields a result with only the required-object check; every other check is
		// skipped.
		if (validarObjetoObrigatorio(faixaRecibo, NOME_FAIXA_RECIBO)) {

			validarCampoObrigatorio(faixaRecibo.getIdEntregaPrestacao(),
					"idEntregaPrestacao",
					"Identificador da entrega presta\u00e7\u00e3o");
			validarCampoObrigatorio(faixaRecibo.getIdPrestadorContaJE(),
					"idPrestadorContaJE",
					"Identificador do prestador de contas informado na faixa de recibo");

			ResultadoValidacao resultadoPrefixoRecibo = FaixaReciboPrefixoReciboEspecificacao
					.getInstance(prestador, servicoFaixaRecibo).validar(
							faixaRecibo);

			resultadoValidacao
					.adicionarResultadoValidacao(resultadoPrefixoRecibo);
			// Period and overlap checks depend on the prefix result alone; failures of the two
			// required identifiers above do not stop them.
			if (resultadoPrefixoRecibo.isValido()) {

				resultadoValidacao
						.adicionarResultadoValidacao(FaixaReciboPeriodoEspecificacao
								.getInstance().validar(faixaRecibo));

				try {
					// The overlap query runs even when the period result just merged is invalid; a
					// true answer is tied to periodo.inicio with M7.
					adicionarMensagemCampo(
							servicoFaixaRecibo.hasChoqueFaixaRecibo(faixaRecibo),
							PERIODO_INICIO,
							MensagemFase1Reader.getString("spce.fase1.uc14.M7"));
				} catch (RepositorioException e) {
					// The message lower-cases the constant, giving "Não foi possível consultar a
					// faixarecibo.", and keeps the repository exception as the cause.
					throw new ImpossibilidadeDeConsultaException(
							"Não foi possível consultar a "
									+ NOME_FAIXA_RECIBO.toLowerCase() + ".", e);
				}
			}

		}

		return resultadoValidacao;
	}
}
