/*
 * Builds a map from a list of beans, keyed by a property read through a getter found by
 * reflection, and checks lists for null or emptiness. converterListToMap gets the getter name from
 * converterCampoParaAcessor, looks it up on each element's runtime class and stores the element
 * under the value it returns.
 */
package br.jus.tse.sepel2.arquitetura.util.collections;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListUtils<V> {

	/**
	 * Trims the field name and uppercases its first letter, so " nome " gives "getNome".
	 */
	private static String converterCampoParaAcessor(String nomeCampo) {
		String campo = nomeCampo;
		if (campo != null && (campo = campo.trim()).length() > 0) {
			campo = campo.substring(0, 1).toUpperCase() + campo.substring(1);
		}
		return "get" + campo;
	}

	/**
	 * A later element with an equal key replaces the earlier one; any failure, such as a missing
	 * getter or a null element, is rethrown as Sepel2RuntimeException.
	 */
	public <K> Map<K, V> converterListToMap(List<V> list, String nomeCampo) {
		Map<K, V> map = new HashMap<K, V>();
		@SuppressWarnings("rawtypes")
		Method method;
		try {
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = null;
			for (V bean : list) {
				method = bean.getClass().getMethod(converterCampoParaAcessor(nomeCampo), paramTypes);
				@SuppressWarnings("unchecked")
				K key = (K) method.invoke(bean);
				map.put(key, bean);
			}

		} catch (Exception e) {
			throw new Sepel2RuntimeException("Erro ao recuperar o valor da chave!", e);
		}
		return map;
	}

    /**
     * Checks if the specified {@code pList} is null or empty.
     */
    public static boolean isEmpty(final List<?> pList) {
        if (pList == null) {
            return Boolean.TRUE;
        }
        return pList.isEmpty();
    }

    /**
     * Checks if not {@link #isEmpty(List)}.
     */
    public static boolean isNotEmpty(final List<?> pList) {
        return !isEmpty(pList);
    }
}
