/*
 * Checks by reflection that each constant of an enum type can be fetched back by its own name.
 * Null or non-enum classes are rejected up front, and any reflection or lookup error goes to the
 * caller.
 */
package br.jus.tse.sepel2.spce.fase1.utils.eleicao2016;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

public class EnumTester {

    private EnumTester() {
    }

    private static Object[] getEnumValores(Class<?> enumClass)
            throws NoSuchMethodException,
            IllegalAccessException,
            java.lang.reflect.InvocationTargetException
    {
        Method method = enumClass.getMethod("values");
        // values() is static, so the receiver passed to invoke is ignored; the result holds the
        // constants in declaration order.
        return (Object[])method.invoke(enumClass);
    }

    public static void testarTipoEnum(Class<?> classe)
            throws NoSuchMethodException,
            IllegalAccessException,
            java.lang.reflect.InvocationTargetException
    {
        if(classe == null || !classe.isEnum())
        {
            throw new InvalidParameterException("Informe uma classe de Enum válida!");
        }

        Object[] valores = getEnumValores(classe);
        if(valores != null)
        {
            for (Object valor : valores) {
                // getDeclaringClass names the enum type itself, even for a constant that has its
                // own class body.
                Enum.valueOf(((Enum) valor).getDeclaringClass(), ((Enum) valor).name());
            }
        }
    }
}
