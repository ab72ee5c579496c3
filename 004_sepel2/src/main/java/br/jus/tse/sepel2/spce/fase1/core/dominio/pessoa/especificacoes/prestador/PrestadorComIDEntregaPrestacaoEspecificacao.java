/*
 * Validates that a provider carries a delivery-submission ID of at least one, and adds errors to a
 * result built fresh on each validar call. getInstance lazily creates one shared instance with no
 * per-call configuration.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

public final class PrestadorComIDEntregaPrestacaoEspecificacao extends AbstractEspecificacao<Prestador> {
	private static final String MS_ID_PRESTACAO = "ID da entrega prestação do Prestador de Conta";
	/**
	 * Lowest accepted ID: an ID of 0 fails and an ID of 1 passes.
	 */
	private static final int ID_MINIMO = 1;

	/**
	 * Shared by all callers; it is created on the first getInstance call.
	 */
	private static PrestadorComIDEntregaPrestacaoEspecificacao prestadorComIDEntregaPrestacaoEspecificacao;
	private static final long serialVersionUID = -40494145122084318L;

	private PrestadorComIDEntregaPrestacaoEspecificacao() {
	}

	/**
	 * 
	 * @return PrestadorComIDEntregaPrestacaoEspecificacao
	 */
	public static PrestadorComIDEntregaPrestacaoEspecificacao getInstance() {
		if (prestadorComIDEntregaPrestacaoEspecificacao == null) {
			prestadorComIDEntregaPrestacaoEspecificacao = new PrestadorComIDEntregaPrestacaoEspecificacao();
		}
		return prestadorComIDEntregaPrestacaoEspecificacao;
	}

	/**
	 * 
	 * @param prestador
	 *            Prestador
	 * @return ResultadoValidacao
	 */
	@Override
	public ResultadoValidacao validar(final Prestador prestador) {
		// Reset per call so earlier messages are not carried into this result.
		resultadoValidacao = new ResultadoValidacaoImpl();

		// Verificando se o prestador é null.
		if (validarObjetoObrigatorio(prestador, "prestador")
				// Verificando se o prestador
				// possui idEntregaPrestacao
				// null.
				&& validarCampoObrigatorio(prestador.getIdEntregaPrestacao(), "idEntregaPrestacao", MS_ID_PRESTACAO)) {

			// Reaching here means the provider and its ID are both non-null, thanks to the
			// short-circuit above. An ID of 0 gives 0 < 1, so the message is recorded.
			adicionarMensagemErro(prestador.getIdEntregaPrestacao().longValue() < ID_MINIMO,
					MS_ID_PRESTACAO + " menor que ZERO");
		}

		return resultadoValidacao;
	}

	/**
	 * 
	 * @return String
	 */
	@Override
	public String getCodigo() {
		return "SPCE.FASE1.RNF.RN02";
	}

	/**
	 * 
	 * @return String
	 */
	@Override
	public String getDescricao() {
		return "Verificar se o prestador de contas está com o ID da Prestação de contas inválido.";
	}
}
