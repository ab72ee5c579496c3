package br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Classe ServiceLocator implementada com Spring Injections.
 * 
 */
public final class ServiceLocatorSpring implements BeanFactoryAware {

	/**
	 * Implementacao do Service locator pelo BeanFactory.
	 */
	private BeanFactory beanFactory;

	/**
	 * Created lazily by getInstance. Its beanFactory stays null until setBeanFactory is called on
	 * this same object.
	 */
	private static ServiceLocatorSpring serviceLocatorSpring;

	private ServiceLocatorSpring() {
		super();
	}

	/**
	 * Seta o beanFactory de acordo com a implementacao do Spring
	 * BeanFactoryAware.
	 * 
	 * @param beanFactory
	 */
	public void setBeanFactory(final BeanFactory beanFactory)
			throws BeansException {
		this.beanFactory = beanFactory;
	}

	/**
	 * Retorna o servico conforme classe especificada.
	 * 
	 * @param <T>
	 * @param classe
	 * @return servico conforme a classe
	 */
	public <T> T getServico(final Class<T> classe) {
		// Throws NullPointerException if setBeanFactory was never called on this instance.
		return (T) beanFactory.getBean(classe);
	}

	/**
	 * Retorna a versão singleton do service locator
	 * 
	 * @return ServiceLocatorSpring
	 * 
	 */
	public static ServiceLocatorSpring getInstance() {
		if (serviceLocatorSpring == null) {
			serviceLocatorSpring = new ServiceLocatorSpring();
		}
		return serviceLocatorSpring;
	}

}
