package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.MapperObjectPropertyInvalidoException;
import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.database.EnumPropertyReader;
import br.jus.tse.sepel2.spce.core.infra.lang.FormatoDeDataInvalidoException;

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

/**
 * Classe para realizar a leitura do arquivo de configuração relativa a eleição.
 */
public final class ConfiguradorEleicaoReader {
    /**
     * Base name of the properties bundle read through ResourceBundle.
     */
    private static final String BUNDLE_NAME = "configuradorEleicao"; //$NON-NLS-1$
    
    /**
     * Loaded once when the class is initialised, so a missing bundle makes the class unusable
     * rather than failing per call.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    
    /**
     * One shared formatter; criarDataPeriodo reassigns its pattern on every call before parsing.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat();
    
    /**
    * @param key da chave
    * @return string para a chave
    */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in '!' instead of an exception, e.g. "x" gives
            // "!x!"; parsing such a value later fails.
            return '!' + key + '!';
        }
    }
    
    /**
     * @param key identificador da configuração a ser capturada do arquivo.
     * @return DataPeriodo
     */
    public static DataPeriodo criarDataPeriodo(String key) {
        // Both dates of the period use the single pattern stored under "data.simples.formato".
        SIMPLE_DATE_FORMAT.applyPattern(ConfiguradorEleicaoReader.getString("data.simples.formato"));
        
        try {
            // Reads key + ".inicio" and key + ".fim", e.g. key "eleicao" reads "eleicao.inicio"
            // and "eleicao.fim"; a bad or missing value surfaces as
            // FormatoDeDataInvalidoException.
            Date dataInicio = SIMPLE_DATE_FORMAT.parse(ConfiguradorEleicaoReader.getString(key + ".inicio"));
            Date dataFim = SIMPLE_DATE_FORMAT.parse(ConfiguradorEleicaoReader.getString(key + ".fim"));
            return new DataPeriodo(dataInicio, dataFim);
        } catch (ParseException e) {
            throw new FormatoDeDataInvalidoException("Erro ao instanciar as datas.", e);
        }
    }
    
    /**
     * Cria uma lista de objetos, passando a classe de referência e os campos. 
     *
     * @param <T> tipo dos objetos a serem criados
     * @param classe dos objetos; seu nome é a chave da configuração no arquivo.
     * @param nomeCampos vetor de strings para indicar os campos da classe.
     *
     * @return uma lista de objetos genérica
     */
    public static <T> List<T> criarObjetos(Class<T> classe, String[] nomeCampos) {
        // The value under the class's full name holds records separated by ';' and fields by ',';
        // "a,b;c,d" builds two objects, the i-th field going to nomeCampos[i].
        String comboBeans = ConfiguradorEleicaoReader.getString(classe.getName());
        String[] comboBeansArray = comboBeans.split(";");
        List<T> lista = new ArrayList<T>();
        try {
            for (String objeto : comboBeansArray) {
                // The class needs an accessible no-argument constructor; otherwise the failure is
                // wrapped in MapperObjectPropertyInvalidoException.
                T object = classe.newInstance();
                String[] campos = objeto.split(",");
                int i = 0;
                for (String valor : campos) {
                    // A record may hold fewer values than nomeCampos, leaving the rest at their
                    // defaults, but never more.
                    Class<?> propertyType = PropertyUtils.getPropertyType(object, nomeCampos[i]);
                    if(propertyType.isEnum()){
                        // Enum fields hold mapped codes in the file, turned into constant names
                        // through the inverted map; an unknown code sets the property to null.
                        String nomeEnum = EnumPropertyReader.getEnumMapInvertido(propertyType).get(valor);
                        Enum<?> enumValor = nomeEnum == null ? null : Enum.valueOf((Class) propertyType, nomeEnum);
                        BeanUtils.setProperty(object, nomeCampos[i], enumValor);
                    } else {
                        BeanUtils.setProperty(object, nomeCampos[i], valor);                                                
                    }
                    i++;
                }
                lista.add(object);
            }
        } catch (InstantiationException e) {
            //Neste caso não há situação a ser executada
            throw new MapperObjectPropertyInvalidoException("Erro ao executar o construtor padrao.", e);
        } catch (IllegalAccessException e) {
            throw new MapperObjectPropertyInvalidoException(e);
        } catch (InvocationTargetException e) {
            throw new MapperObjectPropertyInvalidoException("Propriedade não encontrada.", e);
        } catch (NoSuchMethodException e) {
            throw new MapperObjectPropertyInvalidoException("Método não encontrado.", e);
        }
        return lista;
    }

     /**
    * Construtor privado para não permitir instanciação;
    */
    private ConfiguradorEleicaoReader() {
        //Construtor PRIVADO!
    }
}
