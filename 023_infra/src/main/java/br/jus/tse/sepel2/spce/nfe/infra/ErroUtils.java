package br.jus.tse.sepel2.spce.nfe.infra;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.CampoObrigatorioEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.ObjetoObrigatorioEspecificacao;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Static helpers that throw when a check fails instead of returning a flag, so callers can chain
 * checks without testing a result.
 */
public final class ErroUtils {

	/**
	 * Construtor padrão.
	 */
	private ErroUtils() {
	}

	/**
	 * Verificar o resultado da especificação e dispara erro se houver.
	 * 
	 * @param especificacao
	 *            Especificação.
	 * 
	 * @exception Sepel2RuntimeException
	 *                Caso a especificação tenha erro.
	 */
	public static void tratarErro(Especificacao<?> especificacao) {
		// A missing argument raises InvalidParameterException, not Sepel2RuntimeException, so
		// callers catching only the latter will not see it.
		if (especificacao == null) {
			throw new InvalidParameterException("Especificacao é obrigatória!");
		}
		ResultadoValidacao resultadoValidacao = especificacao
				.getResultadoValidacao();
		tratarErro(resultadoValidacao);
	}

	/**
	 * Verificar o resultado da validação e dispara erro se houver.
	 * 
	 * @param resultadoValidacao
	 *            ResultadoValidacao.
	 * 
	 * @exception Sepel2RuntimeException
	 *                Caso o resultado da validação tenha erro.
	 */
	public static void tratarErro(ResultadoValidacao resultadoValidacao) {
		if (resultadoValidacao == null) {
			throw new InvalidParameterException(
					"O ResultadoValidacao  é obrigatória!");
		}
		// Each message is followed by a newline, so the text ends with one. For messages "A" and
		// "B" it is "A\nB\n".
		if (!resultadoValidacao.isValido()) {
			StringBuilder mensagens = new StringBuilder();
			List<br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao> mensagensResultado = resultadoValidacao
					.getMensagens();
			for (br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao mensagemValidacao : mensagensResultado) {
				mensagens.append(mensagemValidacao.getMensagem());
				mensagens.append('\n');

			}
			Sepel2RuntimeException sepel2RuntimeException = new Sepel2RuntimeException(
					mensagens.toString());
			// The full result is attached to the exception so callers can read the individual
			// messages, not just the joined text.
			sepel2RuntimeException.setObjetoRetorno(resultadoValidacao);
			throw sepel2RuntimeException;
		}

	}

	/**
	 * Verifica se o objeto informado não é nulo.
	 * 
	 * @param obj
	 *            Objeto.
	 * @param nomeDoObjeto
	 *            Nome do objeto.
	 */
	public static void verificarObjetoObrigatorio(Object obj,
			String nomeDoObjeto) {
		ObjetoObrigatorioEspecificacao objetoObrigatorioEspecificacao = ObjetoObrigatorioEspecificacao
				.getInstance(nomeDoObjeto);
		// The returned boolean is ignored. The outcome is read back through tratarErro, so this
		// call must stay before it.
		objetoObrigatorioEspecificacao.isValido(obj);
		ErroUtils.tratarErro(objetoObrigatorioEspecificacao);
	}

	/**
	 * Verifica se o campo obrigatório informado está preenchido.
	 * 
	 * @param campo
	 *            Campo.
	 * @param nomeCampo
	 *            Nome do campo.
	 * @param nomeEntidade
	 *            Nome da entidade.
	 */
	public static void verificarCampoObrigatorio(Object campo,
			String nomeCampo, String nomeEntidade) {
		CampoObrigatorioEspecificacao campoObrigatorioEspecificacao = CampoObrigatorioEspecificacao
				.getInstance(nomeCampo, nomeEntidade);
		campoObrigatorioEspecificacao.isValido(campo);
		ErroUtils.tratarErro(campoObrigatorioEspecificacao);
	}

}
