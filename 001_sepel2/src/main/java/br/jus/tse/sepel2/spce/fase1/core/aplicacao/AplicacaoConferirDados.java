/*
 * A Spring service bean that forwards a data-check request for a provider, together with a
 * notification object, to ServicoConferirDados. It returns that service's ConferirDadosDTO
 * unchanged. The transaction opened here covers all the work the service does.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ServicoConferirDados;
import br.jus.tse.sepel2.spce.fase1.core.infra.Notificacao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoConferirDados")
public class AplicacaoConferirDados implements Aplicacao {

	@Autowired
	private ServicoConferirDados servicoConferirDados;

	/**
	 * Metodo que efetua a conferência dos dados
	 * 
	 * @param prestador
	 * @param notificacao
	 * @return dados conferidos
	 * @throws RepositorioException
	 * @throws ServicoNaoLocalizadoException
	 */
	@Transactional
	public ConferirDadosDTO recuperarConferirDados(Prestador prestador, Notificacao notificacao)
			throws RepositorioException, ServicoNaoLocalizadoException {

		// Any RepositorioException or ServicoNaoLocalizadoException thrown by the service passes
		// straight to the caller.
		return servicoConferirDados.conferir(prestador, notificacao);
	}

}
