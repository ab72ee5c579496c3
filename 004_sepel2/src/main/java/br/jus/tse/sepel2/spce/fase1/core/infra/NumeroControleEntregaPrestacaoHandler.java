/*
 * Runs before any inserir, alterar, excluir, desalienar or desassociar method in the fase1
 * application package. It clears the control number tied to each argument that is a
 * current-accounting Prestador, using ServicoEntregaPrestacao. Calls to inserirPrestador and
 * excluirPrestador are left alone. For a comite financeiro, its own entrega number is cleared in
 * memory and the service call goes to its diretorio partidario instead.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Aspect
@Component("numeroControleEntregaPrestacaoHandler")
public class NumeroControleEntregaPrestacaoHandler {
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	@Before("execution(* br.jus.tse.sepel2.spce.fase1.core.aplicacao.*.*(..)) && ( "
			+ "execution(* inserir*(..)) || " + "execution(* alterar*(..)) || " + "execution(* excluir*(..)) || "
			+ "execution(* desalienar*(..)) || " + "execution(* desassociar*(..))" + ")")
	@Transactional
	public void limparNumeroControle(final JoinPoint jp) throws Throwable {
		// Prestadores que nao compoem o processo de prestacao de contas atual nao
		// devem ser desassociados de
		// um numero de controle.
		if (jp.toShortString().contains("inserirPrestador")) {
			return;
		}

		// toShortString includes the method name, so this substring test also skips any other name
		// that contains these words.
		if (jp.toShortString().contains("excluirPrestador")) {
			return;
		}

		for (Object object : jp.getArgs()) {

			// Arguments of other types, and Prestadores whose isPrestadorContaAtual is false, are
			// ignored. When there are several Prestador arguments, each one is handled.
			if ((object instanceof Prestador) && ((Prestador) object).isPrestadorContaAtual()) {

				Prestador prestador = (Prestador) object;

				if (prestador instanceof PessoaComiteFinanceiro) {
					// Only the in-memory entrega changes here; the comite itself is never passed
					// to the service.
					if (prestador.getEntregaPrestacao() != null) {
						((Prestador) prestador).getEntregaPrestacao().setNumeroControle(null);
					}

					// Limpa numero de controle do diretorio partidario do comite
					PessoaDiretorioPartidario diretorioPartidario = ((PessoaComiteFinanceiro) prestador)
							.getPessoaDiretorioPartidario();

					if (diretorioPartidario != null) {
						servicoEntregaPrestacao.limparNumeroControle(diretorioPartidario);
					}
				} else {
					servicoEntregaPrestacao.limparNumeroControle(prestador);
				}
			}

		}
	}
}
