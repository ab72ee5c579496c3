/*
 * Sends a provider to the specification for its runtime type, checked in the order candidate,
 * finance committee, party directory, and returns that specification's result. An object matching
 * more than one type goes to the first match. Any other type, null included, raises
 * NaoImplementadoException naming the class or "nulo".
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;

public final class PrestadorEspecificacaoValidador {

	private PrestadorEspecificacaoValidador() {

	}

	public static <T> ResultadoValidacao validar(final T t, final String mensagemComplementar,
			final boolean permitirMensagemConfirmativa) {
		// Validação para PrestadorCandidato.
		if (t instanceof PessoaCandidato) {
			// The label complement and the confirmation-message flag reach only the candidate
			// specification in full.
			return PessoaCandidatoEspecificacao
					.getInstance(mensagemComplementar, permitirMensagemConfirmativa)
					.validar((PessoaCandidato) t);

			// Validação para PrestadorComitêFinanceiro.
		} else if (t instanceof PessoaComiteFinanceiro) {
			// The committee specification receives neither the label complement nor the flag.
			return PessoaComiteFinanceiroEspecificacao.getInstance()
					.validar((PessoaComiteFinanceiro) t);

			// Validação para PrestadorDiretórioPartidário.
		} else if (t instanceof PessoaDiretorioPartidario) {
			// The directory specification receives the label complement but not the flag.
			return PessoaDiretorioPartidarioEspecificacao.getInstance(mensagemComplementar)
					.validar((PessoaDiretorioPartidario) t);
		} else {
			throw new NaoImplementadoException(
					"Método não suporta o tipo: " + ((t != null) ? t.getClass().toString() : "nulo"));
		}
	}
}
