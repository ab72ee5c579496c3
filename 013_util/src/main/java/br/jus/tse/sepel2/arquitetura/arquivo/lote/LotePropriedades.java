package br.jus.tse.sepel2.arquitetura.arquivo.lote;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acesso às propriedades (JavaBeans) dos objetos das linhas de lote, com cache dos descritores por classe.
 */
final class LotePropriedades {

	private static final Map<Class<?>, Map<String, PropertyDescriptor>> DESCRITORES = new ConcurrentHashMap<Class<?>, Map<String, PropertyDescriptor>>();

	private LotePropriedades() {
		// Classe utilitária
	}

	/**
	 * @param classe classe do objeto da linha
	 * @param nome nome da propriedade
	 * @return o descritor da propriedade, ou nulo quando a classe não a tiver
	 */
	static PropertyDescriptor getDescritor(final Class<?> classe, final String nome) {
		Map<String, PropertyDescriptor> descritores = DESCRITORES.get(classe);
		if (descritores == null) {
			descritores = new HashMap<String, PropertyDescriptor>();
			try {
				for (final PropertyDescriptor descritor : Introspector.getBeanInfo(classe).getPropertyDescriptors()) {
					descritores.put(descritor.getName(), descritor);
				}
			} catch (IntrospectionException e) {
				throw new IllegalArgumentException("Não foi possível ler as propriedades da classe " + classe.getName() + ".", e);
			}
			DESCRITORES.put(classe, descritores);
		}
		return nome == null ? null : descritores.get(nome);
	}
}
