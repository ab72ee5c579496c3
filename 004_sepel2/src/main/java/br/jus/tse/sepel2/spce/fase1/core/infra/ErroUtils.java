/*
 * Turns validation outcomes into Sepel2RuntimeException. Each verificar method builds a
 * specification and calls isValido, ignoring its return value and relying on its effect on the
 * specification's ResultadoValidacao. It then passes the specification to tratarErro, which reads
 * that result and throws when it is invalid. tratarPessoaComLancamentos instead rethrows a caught
 * exception, using a message from MensagemFase1Reader.
 */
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

public final class ErroUtils {

	
	private ErroUtils(){}
	
	/**
	 * A null specification is reported as InvalidParameterException rather than as a validation
	 * failure.
	 */
	public static void tratarErro (final Especificacao<?> especificacao){
		if (especificacao == null){
			throw new InvalidParameterException("Especificacao é obrigatória!");
		}
		
		ResultadoValidacao resultadoValidacao = especificacao.getResultadoValidacao();
		tratarErro(resultadoValidacao);
	}
	
	public static void tratarErro (final ResultadoValidacao resultadoValidacao){
		if (resultadoValidacao == null){
			throw new InvalidParameterException("O " + ResultadoValidacao.class.getSimpleName() + "  é obrigatória!");
		}
		
		// A valid result returns with nothing else done. An invalid one joins every message, each
		// followed by a newline, so messages "A" and "B" give "A\nB\n". The whole result is
		// attached to the exception so the caller can read the messages one by one.
		if (!resultadoValidacao.isValido()){
			
			//Mensagens de erro obrigatórias
			StringBuilder mensagens = new StringBuilder();
			
			//Percorrer as mensagens de validação de erro
			final List<MensagemValidacao> mensagensResultado = resultadoValidacao.getMensagens(); 
			for (final MensagemValidacao mensagemValidacao : mensagensResultado){
				mensagens.append(mensagemValidacao.getMensagem());
				mensagens.append('\n');
			}
			
			final Sepel2RuntimeException sepel2RuntimeException = new Sepel2RuntimeException(mensagens.toString());
			sepel2RuntimeException.setObjetoRetorno(resultadoValidacao);
			throw sepel2RuntimeException;
			
		}
	}
	
	public static void verificarPrestadorComIDEntregaPrestacao (final Prestador prestador){
		final PrestadorComIDEntregaPrestacaoEspecificacao prestadorComIDEntregaPrestacaoEspecificacao = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance();
		prestadorComIDEntregaPrestacaoEspecificacao.isValido(prestador);
		tratarErro(prestadorComIDEntregaPrestacaoEspecificacao);
	}
	
	public static void verificarPessoaObrigatorio(Pessoa pessoa) {
		verificarObjetoObrigatorio(pessoa, "Pessoa");
	}
	
	/**
	 * The given name is handed to the specification, and the check then follows the same
	 * isValido-then-tratarErro order as the other verificar methods.
	 */
	public static void verificarObjetoObrigatorio (final Object object, final String nome){
		ObjetoObrigatorioEspecificacao objetoObrigatorioEspecificacao = ObjetoObrigatorioEspecificacao.getInstance(nome);
		objetoObrigatorioEspecificacao.isValido(object);
		tratarErro(objetoObrigatorioEspecificacao);
	}

	public static void verificarCampoObrigatorio(final Object object, final String nomeCampo, final String nomeUsuario) {
		CampoObrigatorioEspecificacao campoObrigatorioEspecificacao = CampoObrigatorioEspecificacao.getInstance(nomeCampo, nomeUsuario);
		campoObrigatorioEspecificacao.isValido(object);
		tratarErro(campoObrigatorioEspecificacao);
	}
	
	public static void verificarEntregaPrestacaoObrigatorio(EntregaPrestacao entregaPrestacao){
		verificarObjetoObrigatorio(entregaPrestacao, "EntregaPrestacao");
	}

	/**
	 * Always throws. A DataIntegrityViolationException gets the message chosen here, M6 for a
	 * ContaBancaria and M1 otherwise; any other exception is wrapped without that message.
	 */
	public static void tratarPessoaComLancamentos(Object object, Exception e) {
		String mensagem = MensagemFase1Reader.getString("spce.fase1.pessoa.M1");
		
		if (object instanceof ContaBancaria) {
			mensagem = MensagemFase1Reader.getString("spce.fase1.uc03.M6");
		}
		
		if (e instanceof DataIntegrityViolationException) {
			throw new Sepel2RuntimeException(mensagem, e);
		}
		
		throw new Sepel2RuntimeException(e);
		
	}
	
}
