/*
 * Advice that runs before AplicacaoEntregaPrestacao.alterarPrestador and may block the edit of a
 * party directorate that already has finance committees linked to it. For each party-directorate
 * argument that is already stored and current, it loads the stored version and the linked
 * committees, then compares the organ, UE and party. If one of them changed and the argument does
 * not report the "excluirComites" field as confirmed, it throws a Sepel2RuntimeException that
 * carries a ResultadoValidacao asking for that confirmation. The call goes ahead only when nothing
 * changed or the field is confirmed.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class AlterarDirecaoPartidariaComComitesHandler {

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	@Before("execution(* br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao.*(..)) && ( execution(* alterarPrestador(..)) )")
	@Transactional
	public void monitorar(JoinPoint jp) throws Throwable {

		// Ignora as chamadas de inclusão e exclusão de prestador
		if (jp.toShortString().contains("inserirPrestador")) {
			return;
		}

		if (jp.toShortString().contains("excluirPrestador")) {
			return;
		}

		// Arguments are checked one by one, and the first changed, unconfirmed directorate ends
		// the loop by throwing.
		for (Object object : jp.getArgs()) {

			if (!(object instanceof PessoaDiretorioPartidario)) {
				continue;
			}

			if (((Prestador) object).getIdPessoa() == null) {
				continue; // É uma inclusão. Logo, não é necessário considerar
							// essa regra.
			}

			if (!((Prestador) object).isPrestadorContaAtual()) {
				continue;
			}

			PessoaDiretorioPartidario prestador = (PessoaDiretorioPartidario) object;

			// The stored record gives the values as they were before this edit, so they can be
			// compared with the incoming ones.
			Prestador prestadorAnterior = servicoEntregaPrestacao.recuperarPrestadorPorId(prestador.getIdPessoa());
			List<PessoaComiteFinanceiro> comitesFinanceiros = servicoEntregaPrestacao
					.recuperarComitesFinanceiros(prestador);

			boolean mudou = false;

			// The comparison runs only when a stored record exists and at least one committee is
			// linked; otherwise mudou stays false and the change passes unchecked.
			if (prestadorAnterior != null && comitesFinanceiros != null && !comitesFinanceiros.isEmpty()) {

				// Organ, UE and party are compared in that order, each only when both sides are
				// non-null, so clearing a value is not a change. The first difference ends the
				// checks. For example, with the same organ but UE "A" stored and "B" incoming,
				// mudou becomes true and the party is never compared.
				if (prestador.getOrgao() != null && prestadorAnterior.getCargoOrgao() != null) {
					mudou = !prestador.getOrgao().equals(prestadorAnterior.getCargoOrgao());
				}

				if (!mudou && prestador.getUe() != null && prestadorAnterior.getUe() != null) {
					mudou = !prestador.getUe().equals(prestadorAnterior.getUe());
				}

				if (!mudou && prestador.getPartido() != null && prestadorAnterior.getPartido() != null) {
					mudou = !prestador.getPartido().equals(prestadorAnterior.getPartido());
				}
			}

			if (mudou) {
				boolean naoConfirmada = !prestador.isCampoConfirmado("excluirComites");

				if (naoConfirmada) {

					ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
					StringBuilder msg = new StringBuilder();

					msg.append("A mudan" + (char) 231 + (char) 227 + "o da qualifica" + (char) 231 + (char) 227
							+ "o da Dire" + (char) 231 + (char) 227 + "o Partid" + (char) 225 + "ria,\n");
					msg.append("implica na exclus" + (char) 227 + "o de todos os Comit" + (char) 234 + "s Financeiros vinculados.\n");

					resultadoValidacao.adicionarMensagemCampoConfirmacao("excluirComites", naoConfirmada,
							msg.toString());

					// The validation result rides on the exception through setObjetoRetorno, so
					// code that catches it can read the confirmation request for "excluirComites".
					Sepel2RuntimeException sepel2RuntimeException = new Sepel2RuntimeException(msg.toString(), null);
					sepel2RuntimeException.setObjetoRetorno(resultadoValidacao);
					throw sepel2RuntimeException;
				}
			}
		}

	}

}
