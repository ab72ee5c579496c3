/*
 * Spring service that runs the data check for a prestador and returns its result as a
 * ConferirDadosDTO, delegating all the work to ServicoConferirDados.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoConferirDados;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementa a aplicação da conferência de condições para entrega de contas.
 */
@Service("aplicacaoConferirDados")
public class AplicacaoConferirDados implements Aplicacao {

	@Autowired
	private ServicoConferirDados servicoConferirDados;

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoConferirDados
	 */
	@Transactional
	public ConferirDadosDTO recuperarConferirDados(Prestador prestador) throws RepositorioException {
		// Runs in a read-write transaction, not a read-only one, so anything conferir writes is
		// committed with it.
		return servicoConferirDados.conferir(prestador);
	}

}
