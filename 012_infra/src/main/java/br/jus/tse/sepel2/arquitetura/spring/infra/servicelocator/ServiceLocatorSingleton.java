package br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator;

import br.jus.tse.sepel2.arquitetura.core.infra.servicelocator.ServiceLocator;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * ServiceLocator de forma Singleton. Resolve o problema de ServiceLocator que
 * não é carregado pelo Spring, portanto não tem acesso a ApplicationContext.
 * Quando não for possível utilizar o singleton, utilizar o método
 * ServiceLocatorSpring.getInstance.getServico(ServiceLocator.class). <br>
 * 
 * <br>
 * A utilização é simples : <br>
 * 
 * <code>
 * ServiceLocator s = ServiceLocatorSingleton.getInstance();
 * 
 * ContaBusiness cb = s.getServico(ContaBusiness.class);
 * </code>
 * 
 * 
 * 
 */
public final class ServiceLocatorSingleton {

	/**
	 * Defaults used when null is passed. The classpath*: prefix makes Spring load every matching
	 * file from every classpath root, not just the first one found.
	 */
	private static String[] arquivosDefault = {
			"classpath*:spring/datasource/spring-*",
			"classpath*:spring/persistencia/spring-*",
			"classpath*:spring/geral/spring-*" };

	private static ServiceLocator serviceLocator;

	/** Construtor do service locator */
	private ServiceLocatorSingleton() {
		super();
	}

	/**
	 * Obtem instancia de ServiceLocator a partir de uma chamada WEB.
	 * 
	 * @param applicationContext
	 * @return instancia singleton do service locator
	 */
	public static ServiceLocator getInstanceWeb(
			ApplicationContext applicationContext) {
		// The first caller's context wins. Later calls return the same locator and ignore the
		// context they pass.
		if (serviceLocator == null) {
			serviceLocator = new SpringApplicationContextServiceLocator(
					applicationContext);
		}

		return serviceLocator;
	}

	/**
	 * Obtem uma instancia do singleton, alterando a definicao dos xml's.
	 * 
	 * @param arquivos
	 *            array de arquivos a serem carregados
	 * @return ServiceLocator configurado
	 */
	public static ServiceLocator getInstance(String[] arquivos) {
		String[] arquivoAtual = arquivos;

		// Only null selects the defaults. An empty array is passed to Spring unchanged.
		if (arquivoAtual == null) {
			arquivoAtual = arquivosDefault;
		}

		// The file list matters only on the first call. Once either getInstance method sets the
		// field, the stored locator is returned whatever files are passed.
		if (serviceLocator == null) {
			serviceLocator = new SpringApplicationContextServiceLocator(
					new ClassPathXmlApplicationContext(arquivoAtual));
		}
		return serviceLocator;
	}

	/**
	 * Retorna um ServiceLocator que não é singleton
	 * 
	 * @param arquivos
	 * @return uma instancia do ServiceLocator
	 */
	public static ServiceLocator newInstance(String[] arquivos) {
		String[] arquivoAtual = arquivos;

		if (arquivoAtual == null) {
			arquivoAtual = arquivosDefault;
		}

		// This builds a new context on every call and never stores it in the shared field.
		return new SpringApplicationContextServiceLocator(
				new ClassPathXmlApplicationContext(arquivoAtual));

	}

	/**
	 * Obtem uma instancia do singleton
	 * 
	 * @return ServiceLocator configurado
	 */
	public static ServiceLocator getInstance() {
		return getInstance(null);
	}
}
