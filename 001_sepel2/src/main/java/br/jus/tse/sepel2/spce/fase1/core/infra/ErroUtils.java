package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.dominio.especificacao.Especificacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.MensagemValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.CampoObrigatorioEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.ObjetoObrigatorioEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;

import java.security.InvalidParameterException;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * Classe utilitária para validações de erros.
 ***/

public final class ErroUtils {

	private ErroUtils() {
		super();
	}

	/**
	 * Lança {@link InvalidParameterException} se a {@link Especificacao} for nula
	 * e a exceção de validação se ela for <strong>inválida</strong>.
	 * 
	 * @param especificacao
	 *            a {@link Especificacao}.
	 */
	public static void tratarErro(final Especificacao<?> especificacao) {
		// A null specification raises InvalidParameterException, not Sepel2RuntimeException.
		if (especificacao == null) {
			throw new InvalidParameterException("Especificacao é obrigatória!");
		}
		
		final ResultadoValidacao resultadoValidacao = especificacao.getResultadoValidacao();
		// Callers in this class run isValido first, so the result reflects the object just
		// checked.
		tratarErro(resultadoValidacao);
	}

	/**
	 * Lança a exceção se o {@link ResultadoValidacao} for <strong>inválido</strong>.
	 * 
	 * @param resultadoValidacao
	 *            o {@link ResultadoValidacao}.
	 */
	public static void tratarErro(final ResultadoValidacao resultadoValidacao) {
		if (resultadoValidacao == null) {
			throw new InvalidParameterException("O ResultadoValidacao  é obrigatória!");
		}
		
		// A newline follows every message, so ["A","B"] gives "A\nB\n". A null list gives an empty
		// message. The whole result travels with the exception through setObjetoRetorno.
		if (!resultadoValidacao.isValido()) {
			final StringBuilder mensagens = new StringBuilder();
			
			final List<MensagemValidacao> mensagensResultado = resultadoValidacao.getMensagens();
			if (mensagensResultado != null) {
				mensagensResultado.stream().map((mensagem) -> {
					mensagens.append(mensagem.getMensagem());
					return mensagem;
				}).forEachOrdered((_item) -> {
					mensagens.append('\n');
				});
			}
			final Sepel2RuntimeException sepel2RuntimeException = new Sepel2RuntimeException(mensagens.toString());
			sepel2RuntimeException.setObjetoRetorno(resultadoValidacao);
			throw sepel2RuntimeException;
		}
	}

	/**
	 * Verifica a existência da {@link EntregaPrestacao}.
	 * 
	 * @param prestador
	 *            o {@link Prestador}
	 */
	public static void verificarPrestadorComIDEntregaPrestacao(final Prestador prestador) {
		final PrestadorComIDEntregaPrestacaoEspecificacao prestadorComIDEntregaPrestacaoEspecificacao = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance();
		prestadorComIDEntregaPrestacaoEspecificacao.isValido(prestador);
		tratarErro(prestadorComIDEntregaPrestacaoEspecificacao);
	}

	/**
	 * Verifica a existência da {@link Pessoa}.
	 * 
	 * @param pessoa
	 *            a {@link Pessoa}
	 */
	public static void verificarPessoaObrigatorio(final Pessoa pessoa) {
		verificarObjetoObrigatorio(pessoa, "Pessoa");
	}

	/**
	 * Verifica a existência do {@link Object}.
	 * 
	 * @param object
	 *            o {@link Object}
	 * @param nome
	 *            o {@link String}
	 */
	public static void verificarObjetoObrigatorio(final Object object, final String nome) {
		final ObjetoObrigatorioEspecificacao objetoObrigatorioEspecificacao = ObjetoObrigatorioEspecificacao.getInstance(nome);
		objetoObrigatorioEspecificacao.isValido(object);

		tratarErro(objetoObrigatorioEspecificacao);
	}

	public static void verificarCampoObrigatorio(final Object object, 
			final String nomeCampo, final String nomeUsuario) {
		
		final CampoObrigatorioEspecificacao campoObrigatorioEspecificacao = CampoObrigatorioEspecificacao.getInstance(nomeCampo, nomeUsuario);
		final ResultadoValidacao resultado =  campoObrigatorioEspecificacao.validar(object);
		// A List that passes the base check still fails when it is empty.
		if (resultado.isValido() && object instanceof List) {
			resultado.adicionarMensagemErro(((List<?>) object).isEmpty(), "O campo " + nomeUsuario + " é obrigatório!");
		}
		
		tratarErro(resultado);
	}
	
	/**
	 * Verifica a existência da {@link EntregaPrestacao}.
	 * 
	 * @param entregaPrestacao
	 *            a {@link EntregaPrestacao}
	 */
	public static void verificarEntregaPrestacaoObrigatorio(final EntregaPrestacao entregaPrestacao) {
		verificarObjetoObrigatorio(entregaPrestacao, "EntregaPrestacao");
	}
	
	/**
	 * Converte a exceção em {@link Sepel2RuntimeException}, usando a mensagem
	 * de pessoa ou conta bancária com lançamentos em caso de violação de integridade.
	 * 
	 * @param valor
	 *            o Valor
	 * @param e
	 *            o {@link Exception}
	 */
	public static void tratarPessoaComLancamentos(final Object valor, final Exception e) {
		// The pessoa message is the default, and a ContaBancaria swaps in the account message.
		String mensagemErroUsuario = MensagemFase1Reader.getString("spce.fase1.pessoa.M1");
		if (valor instanceof ContaBancaria) {
			mensagemErroUsuario = MensagemFase1Reader.getString("spce.fase1.uc03.M6");
		}
		
		// Only an integrity violation gets the user message. Any other exception is wrapped
		// unchanged. This method always throws.
		if (e instanceof DataIntegrityViolationException) {
			throw new Sepel2RuntimeException(mensagemErroUsuario, e);
		}

		throw new Sepel2RuntimeException(e);
	}
	

	
}
