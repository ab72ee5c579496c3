/*
 * Replaces the session's candidate with the object the service returns for the same id. With no
 * candidate in the session it does nothing, and repository or application errors are only logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public class RollBackQualificacaoCandidatoAction {

	public static void execute() {
		try {
			PessoaCandidato candidato = PrestadorSession.getCandidato();
			if (candidato != null) {

				// The cast assumes recuperarPorId returns a PessoaCandidato for a candidate's id.
				PessoaCandidato candidatoAnterior = (PessoaCandidato) PrestadorSession.getAplicacaoEntregaPrestacao().recuperarPorId(
						candidato.getIdPessoa());
				PrestadorSession.setCandidato(candidatoAnterior);

			}
		} catch (final RepositorioException | AplicacaoException e) {
			PrestadorSession.getSpceLogger().errorLog(RollBackQualificacaoCandidatoAction.class, null, e);
		}

	}
}
