/*
 * Stops an excluir call in the fase1 application package before it runs when its first argument is
 * a Pessoa, Lancamento, ContaBancaria, Membro or Evento whose id is still null, and throws
 * Sepel2RuntimeException instead. Calls with no arguments, or with any other type as the first
 * argument, go through.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Component;

/**
 * Classe responsável por interceptar chamadas de exclusão de dados e validar se
 * os objetos trafegados já foram persistidos.
 *
 */
@Aspect
@Component("verificarObjetoComIDAntesExclusaoHandler")
public class VerificarObjetoComIDAntesExclusaoHandler {

	@Before("execution(* br.jus.tse.sepel2.spce.fase1.core.aplicacao.*.*(..)) && ( "
			+ "execution(* excluir*(..)) )")
	public void validar(final JoinPoint jp) throws Throwable {
		boolean erro = false;

		Object[] args = jp.getArgs();

		// Somente o primeiro argumento e verificado
		if (args.length > 0) {
			Object object = args[0];

			// The first matching type in this chain decides, so an object of two listed types is
			// checked only against the earlier one.
			if (object instanceof Pessoa) {
				erro = ((Pessoa) object).getIdPessoa() == null;
			}

			else if (object instanceof Lancamento) {
				erro = ((Lancamento) object).getId() == null;
			}

			else if (object instanceof ContaBancaria) {
				erro = ((ContaBancaria) object).getIdContaBancaria() == null;
			} else if (object instanceof Membro) {
				erro = ((Membro) object).getIdMembro() == null;
			} else if (object instanceof Evento) {
				erro = ((Evento) object).getIdEvento() == null;
			}
		}

		// Because this is before-advice, throwing here means the excluir method body never
		// executes.
		if (erro) {
			throw new Sepel2RuntimeException("Você deve salvar antes de excluir!");
		}
	}
}
