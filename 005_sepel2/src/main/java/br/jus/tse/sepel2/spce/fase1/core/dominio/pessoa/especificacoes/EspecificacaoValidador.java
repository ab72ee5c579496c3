package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;

/**
 * O Objetivo dessa classe é realizar em um método generico a validação de Pessoas da Aplicação
 * 
 */

public final class EspecificacaoValidador {

	/**
	 * Construtor para a classe EspecificacaoValidador.
	 */
	private EspecificacaoValidador() {
		super();
	}

	/**
	 * Método estático para validação de pessoa
	 * 
	 * @param <T> tipo genérico a ser validado {Candidato , Diretório Partidário}
	 * @param pessoa objeto a ser validado
	 * @param mensagemComplementar texto a ser adicionado à mensagem de erro
	 * @return ResultadoValidacao resultado da validação
	 */
	public static <T> ResultadoValidacao validar(T pessoa, String mensagemComplementar) {
		// Dispatch is by runtime type. PessoaCandidato is tested first, so that order decides
		// which specification runs for an object that is both types.
		if (pessoa instanceof PessoaCandidato) {
            return PessoaCandidatoEspecificacao.getInstance(mensagemComplementar).validar((PessoaCandidato) pessoa);
        } else if (pessoa instanceof PessoaDiretorioPartidario) {
            return PessoaDiretorioPartidarioEspecificacao.getInstance(mensagemComplementar).validar((PessoaDiretorioPartidario) pessoa);
        } else {
            // A null argument, or any other type, throws instead of returning a result. The
            // message names the class, or "nulo" for null.
            throw new NaoImplementadoException("Método não suporta o tipo: " +  (pessoa != null ? pessoa.getClass().toString() : "nulo"));
        }

    }

}
