package br.jus.tse.sepel2.arquitetura.core.infra.database;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utilitário para leitura de descrições a partir dos Enums. Este utilitário
 * possui uma implementação que valida a classe passada por parâmetro para
 * verificar se é um Enum ou não.
 */
public final class EnumPropertyReader {
    /**
     * The bundle is loaded once, for the default locale, when the class initializes. If it is
     * missing, class initialization fails and every later use of the class fails too.
     */
    private static final String BUNDLE_NAME = "enum";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    /**
     * Construtor
     */
    private EnumPropertyReader() {
        // Clase utilitária
    }
    
    /**
     * Obtem o valor de uma chave para determinado valor de enum
     * 
     * @param enumClass
     * @param enumName
     * @return
     */
    public static String getValor(Class<?> enumClass, String enumName) {
        // The key is the binary class name plus the constant name, e.g.
        // "br.jus.tse.sepel2.arquitetura.core.dominio.usuario.PerfilUsuario.OPERADOR". Nested
        // enums use "$" in the class part.
        String valor = getString(criarChave(enumClass.getName(), enumName));
        
        // getString marks a missing key by wrapping it in "!". A configured value that itself
        // starts and ends with "!" is rejected the same way.
        boolean valorNaoEncontrado = valor != null && valor.startsWith("!") && valor.endsWith("!");
        
        if (valorNaoEncontrado) {
            throw new InvalidParameterException("Nenhum valor localizado para a chave: " + valor);
        }

        return valor;
    }
    
    /**
     * Obtem o valor de uma chave
     * 
     * @param key
     * @return
     */
    public static String getString(String key) {
        try {
            // A missing key does not throw here. The caller gets "!key!" instead, so the map
            // builders show the absent key as the description.
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
    
    /**
     * Gera as linhas de configuração (chave=) referentes ao Enum passado por parâmetro
     * 
     * @param enumClass
     * @return
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static StringBuilder gerarConfiguracao(Class<?> enumClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        StringBuilder stringBuilder = new StringBuilder();
        
        // A null or non-enum class yields an empty builder, unlike the map methods, which throw.
        if (enumClass != null && enumClass.isEnum()) {
            String nameClass = enumClass.getName();
            
            for (Object valorEnum : getEnumValores(enumClass)) {
                // Each line has an empty value, e.g. "pkg.Enum.VALOR=", ready to be filled in the
                // properties file.
                stringBuilder.append(criarChave(nameClass, valorEnum) + "=\n");
            }
        }
       
        return stringBuilder;
    }
    
    /**
     * Cria a chave: {nomeClasse}.{valor enum}
     * 
     * @param nameClass
     * @param valorEnum
     * @return
     */
    private static String criarChave(String nameClass, Object valorEnum) {
        // Throws ClassCastException when the value is not an Enum.
        return nameClass + "." + ((Enum) valorEnum).name();
    }
    
    private static String criarChave(String nameClass, String nome) {
        return nameClass + "." + nome;
    }
    
    /**
     * Obtem um Map para o Enum onde a chave é o valor do enum e o valor é a
     * descrição configurada em FULL_PACKAGE_NAME.NOME_VALOR_ENUM
     * 
     * @param enumClass
     * @return
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static Map<String, String> getEnumMap(Class<?> enumClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        validarEnum(enumClass);
        
        Map<String, String> map = new HashMap<String, String>();
        String nameClass = enumClass.getName();
        
        for (Object valorEnum : getEnumValores(enumClass)) {
            // The map key is toString(), which can differ from name() when the enum overrides it.
            map.put(valorEnum.toString(), getString(criarChave(nameClass, valorEnum)));
        }
        
        return map;
    }
    
    /**
     * Obtem um Map para o Enum onde a chave é a descrição e o valor é o nome
     * do valor do enum
     * 
     * @param enumClass
     * @return
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static Map<String, String> getEnumMapInvertido(Class<?> enumClass) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        validarEnum(enumClass);
        
        Map<String, String> map = new HashMap<String, String>();
        String nameClass = enumClass.getName();
        
        for (Object valorEnum : getEnumValores(enumClass)) {
            // Descriptions that repeat collide: the constant later in values() order replaces the
            // earlier one. Constants without a description keep distinct "!key!" entries.
            map.put(getString(criarChave(nameClass, valorEnum)), ((Enum) valorEnum).name());
        }
        
        return map;
    }
    
    /**
     * Valida a classe Enum passada por parâmetro
     * @param enumClass
     */
    private static void validarEnum(Class<?> enumClass) {
        if (enumClass == null || !enumClass.isEnum()) {
            throw new IllegalArgumentException("Classe não é um Enum!");
        }
    }
    
    /**
     * Obtem os valores dos enums
     * 
     * @param enumClass
     * @return
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static Object[] getEnumValores(Class<?> enumClass)
            throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        // values() is static, so the receiver passed to invoke is ignored. A class without a
        // public static values() throws NoSuchMethodException.
        Method method = enumClass.getMethod("values");
        return (Object[]) (Object[]) method.invoke(enumClass);
    }
   
}
