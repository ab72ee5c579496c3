package br.jus.tse.sepel2.spce.fase1.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

/**
 * Metodos para auxiliar o teste de Enum.
 */
public class EnumTester {

	private EnumTester() {
	}


	/**
	 * Descobre quais sao os valores do Enum.
	 */
	private static Object[] getEnumValores(Class<?> enumClass) throws
			NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		
		Method method = enumClass.getMethod("values");
		// values() is static, so the receiver passed to invoke is ignored.
		return (Object[]) method.invoke(enumClass);
	}

	/**
	 * Executa Enum.valueOf para todas as constantes encontradas.
	 */
	public static void testarTipoEnum(Class<?> classe) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {			
		// Null and non-enum classes are rejected before any reflection.
		if (classe == null || !classe.isEnum())
			throw new InvalidParameterException("Informe uma classe de Enum válida!");
		Object[] valores = getEnumValores(classe);
		if (valores != null)
			for (Object o : valores)
				Enum.valueOf(((Enum) o).getDeclaringClass(), ((Enum) o).name());
	}
}
