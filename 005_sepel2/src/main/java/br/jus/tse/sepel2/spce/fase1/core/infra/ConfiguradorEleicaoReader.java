/*
 * Reads entries from the "configuradorEleicao" resource bundle and turns them into typed values.
 * getString is the one lookup that the other two methods use. criarDataPeriodo parses a start and
 * end date with a pattern kept in the same bundle. criarObjetos builds a list of beans from one
 * entry keyed by the class name, with fields separated by commas and objects by semicolons. The
 * date formatter is a single static instance, and its pattern is reapplied on every
 * criarDataPeriodo call.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.MapperObjectPropertyInvalidoException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.database.EnumPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.FormatoDeDataInvalidoException;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public final class ConfiguradorEleicaoReader {
    private static final String                BUNDLE_NAME     = "configuradorEleicao"; //$NON-NLS-1$
    private static final ResourceBundle        RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    private static final SimpleDateFormat      SIMPLE_DATE_FORMAT = new SimpleDateFormat();

    private ConfiguradorEleicaoReader() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key does not throw; it yields a marker such as "!x.inicio!" for key
            // "x.inicio". Callers that parse the result then fail in their own way, for example
            // criarDataPeriodo raises FormatoDeDataInvalidoException.
            return '!' + key + '!';
        }
    }

    public static DataPeriodo criarDataPeriodo(String key) {
        // The pattern is read from the key "data.simples.formato" before each parse, so both dates
        // of a period share one format.
        SIMPLE_DATE_FORMAT.applyPattern(getString("data.simples.formato"));
        try {
            // For key "eleicao" the bundle must hold "eleicao.inicio" and "eleicao.fim".
            Date dataInicio = SIMPLE_DATE_FORMAT.parse(getString(key + ".inicio"));
            Date dataFim = SIMPLE_DATE_FORMAT.parse(getString(key + ".fim"));
            return new DataPeriodo(dataInicio, dataFim);
        } catch (ParseException e) {
            throw new FormatoDeDataInvalidoException("Erro ao instanciar as datas.", e);
        }
    }

    public static <T> List<T> criarObjetos(Class<T> classe, String[] nomeCampos) {
        String comboBeans = getString(classe.getName());
        // Each semicolon chunk becomes one new object. The comma values inside it are matched by
        // position to nomeCampos, so "a,1;b,2" with fields {"nome","codigo"} gives two beans.
        String[] comboBeansArray = comboBeans.split(";");

        @SuppressWarnings("unchecked")
        List<T> lista = new ArrayList<T>();
        try {
            for (String objeto : comboBeansArray) {
                @SuppressWarnings("unchecked")
                T object = (T) classe.newInstance();

                String[] campos = objeto.split(",");
                int i = 0;
                for (String valor : campos) {
                    Class<?> propertyType = PropertyUtils.getPropertyType(object, nomeCampos[i]);
                    // Enum properties go through EnumPropertyReader's inverted map, from stored
                    // value to constant name, and a value with no entry sets the property to null.
                    // Other types are left to BeanUtils to convert from the string.
                    if (propertyType.isEnum()) {
                        String nomeEnum = (String) EnumPropertyReader.getEnumMapInvertido(propertyType).get(valor);
                        Enum<?> enumValor = (nomeEnum == null) ? null : Enum.valueOf(propertyType.asSubclass(Enum.class), nomeEnum);

                        BeanUtils.setProperty(object, nomeCampos[i], enumValor);
                    } else {
                        BeanUtils.setProperty(object, nomeCampos[i], valor);
                    }
                    i++;
                }
                lista.add(object);
            }
        } catch (InstantiationException e) {
            throw new MapperObjectPropertyInvalidoException("Erro ao executar o construtor padrao.", e);
        } catch (IllegalAccessException e) {
            throw new MapperObjectPropertyInvalidoException(e);
        } catch (InvocationTargetException e) {
            throw new MapperObjectPropertyInvalidoException("Propriedade n\u00c6o encontrada.", e);
        } catch (NoSuchMethodException e) {
            throw new MapperObjectPropertyInvalidoException("M\u0082todo n\u00c6o encontrado.", e);
        }

        return lista;
    }

}
