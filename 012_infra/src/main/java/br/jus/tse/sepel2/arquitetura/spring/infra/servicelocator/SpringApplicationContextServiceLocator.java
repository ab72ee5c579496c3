/*
 * Adapts a Spring ApplicationContext to the ServiceLocator contract and registers each new
 * instance through the inherited registrarInstancia. Type lookups ask the context for matching
 * bean names and fail with ServicoNaoLocalizadoException when none exist. Name lookups fetch the
 * bean by name and cast it unchecked to the requested type.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator;

import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.servicelocator.ServiceLocator;

import java.lang.reflect.Proxy;

import org.springframework.context.ApplicationContext;

/**
 * Implementação do ServiceLocator que utiliza um ApplicationContext do spring.
 * 
 */
public final class SpringApplicationContextServiceLocator extends
		ServiceLocator {
	private final ApplicationContext applicationContext;

	private static final long serialVersionUID = 8107500724894402122L;

	/**
	 * Construtor do ServiceLocator
	 * 
	 * @param applicationContext
	 */
	public SpringApplicationContextServiceLocator(
			ApplicationContext applicationContext) {
		if (applicationContext == null) {
			throw new IllegalArgumentException(
					"ApplicationContext não pode ser nulo.");
		}

		this.applicationContext = applicationContext;
		// Runs only after the null check and field assignment, so the registered instance already
		// holds a usable context.
		registrarInstancia(this);
	}

	@Override
	public <T> T getServico(final Class<T> tipo)
			throws ServicoNaoLocalizadoException {
		String[] nomesBeans = applicationContext.getBeanNamesForType(tipo);
		// When several beans match, the first name returned wins, so names {"a", "b"} yield bean
		// "a".
		if (nomesBeans.length == 0) {
			throw new ServicoNaoLocalizadoException(
					"ServiceLocator: Serviço do tipo '" + tipo.getCanonicalName()
							+ "' não encontrado.");
		}
		return applicationContext.getBean(nomesBeans[0], tipo);
	}

	@Override
	public <T> T getServico(final Class<T> tipo, String nomeServico)
			throws ServicoNaoLocalizadoException {
		// An unknown name raises Spring's own exception from getBean, not
		// ServicoNaoLocalizadoException.
		Object servico = applicationContext.getBean(nomeServico);
		if (servico == null) {
			throw new ServicoNaoLocalizadoException(
					"ServiceLocator: Serviço do tipo '" + tipo.getCanonicalName()
							+ "' com o nome '" + nomeServico
							+ "' não encontrado.");
		}
		if (Proxy.class.isInstance(servico)) {
			System.out.println("Is a proxy");
		}

		// The cast is unchecked, so a bean of another type fails only where the caller uses the
		// result.
		return (T)servico;
	}

	/**
	 * Obtem o contexto do spring
	 * 
	 * @return contexto do spring
	 */
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

}
