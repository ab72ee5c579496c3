/*
 * Turns validation results into exceptions. Each verificar method gets a specification instance
 * and runs isValido on the argument, then passes the specification to tratarErro, ignoring
 * isValido's return value. tratarErro relies instead on the specification's ResultadoValidacao. An
 * invalid result throws Sepel2RuntimeException, whose message joins every validation message and
 * which carries the result as objetoRetorno. tratarPessoaComLancamentos turns a data integrity
 * violation into a type-specific user message.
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
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador.PrestadorComIDEntregaPrestacaoEspecificacao;

import java.security.InvalidParameterException;

import org.springframework.dao.DataIntegrityViolationException;

public final class ErroUtils {

    private ErroUtils() {
    }

    public static void tratarErro(Especificacao<?> especificacao) {
        if (especificacao == null) {
            // A null specification is treated as a caller error and never as a valid result.
            throw new InvalidParameterException("Especificacao é obrigatória!");
        }
        ResultadoValidacao resultadoValidacao = especificacao.getResultadoValidacao();
        tratarErro(resultadoValidacao);
    }

    public static void tratarErro(ResultadoValidacao resultadoValidacao) {
        if (resultadoValidacao == null) {
            // A missing result throws InvalidParameterException instead of passing silently.
            throw new InvalidParameterException("O ResultadoValidacao  é obrigatória!");
        }
        if (!resultadoValidacao.isValido()) {
            // Each message is followed by a newline, so messages "A" and "B" give "A\nB\n",
            // trailing newline included.
            StringBuilder mensagens = new StringBuilder();
            for (MensagemValidacao mensagemValidacao : resultadoValidacao.getMensagens()) {
                mensagens.append(mensagemValidacao.getMensagem());
                mensagens.append('\n');
            }
            Sepel2RuntimeException sepel2RuntimeException = new Sepel2RuntimeException(mensagens.toString());
            // The full result is attached to the exception so that callers can read the individual
            // messages, not only the joined text.
            sepel2RuntimeException.setObjetoRetorno(resultadoValidacao);
            throw sepel2RuntimeException;
        }
    }

    public static void verificarPrestadorComIDEntregaPrestacao(Prestador prestador) {
        PrestadorComIDEntregaPrestacaoEspecificacao prestadorComIDEntregaPrestacaoEspecificacao = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance();
        prestadorComIDEntregaPrestacaoEspecificacao.isValido(prestador);
        tratarErro(prestadorComIDEntregaPrestacaoEspecificacao);
    }

    public static void verificarPessoaObrigatorio(Pessoa pessoa) {
        verificarObjetoObrigatorio(pessoa, "Pessoa");
    }

    public static void verificarObjetoObrigatorio(Object object, String nome) {
        ObjetoObrigatorioEspecificacao objetoObrigatorioEspecificacao = ObjetoObrigatorioEspecificacao.getInstance(nome);
        objetoObrigatorioEspecificacao.isValido(object);
        tratarErro(objetoObrigatorioEspecificacao);
    }

    public static void verificarCampoObrigatorio(Object object, String nomeCampo, String nomeUsuario) {
        CampoObrigatorioEspecificacao campoObrigatorioEspecificacao = CampoObrigatorioEspecificacao.getInstance(nomeCampo, nomeUsuario);
        campoObrigatorioEspecificacao.isValido(object);
        tratarErro(campoObrigatorioEspecificacao);
    }

    public static void verificarEntregaPrestacaoObrigatorio(EntregaPrestacao entregaPrestacao) {
        verificarObjetoObrigatorio(entregaPrestacao, "EntregaPrestacao");
    }
    
    public static void tratarPessoaComLancamentos(Object object, RuntimeException e) {
        // The message defaults to the generic person message, with other keys for ContaBancaria
        // and ViceSuplente. Only a DataIntegrityViolationException is wrapped with that message;
        // any other exception is rethrown unchanged.
        String mensagem = MensagemFase1Reader.getString("spce.fase1.pessoa.M1");
        
        if (object instanceof ContaBancaria) {
            mensagem = MensagemFase1Reader.getString("spce.fase1.uc03.M6");
        } else if (object instanceof ViceSuplente) {
            mensagem = MensagemFase1Reader.getString("spce.fase1.pessoa.M2");
        }
        
        if (e instanceof DataIntegrityViolationException) {
            throw new Sepel2RuntimeException(mensagem, e);
        } 
        throw e;
    }
}
