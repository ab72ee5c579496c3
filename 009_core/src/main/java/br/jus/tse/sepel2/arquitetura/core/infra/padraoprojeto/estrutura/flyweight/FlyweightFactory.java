package br.jus.tse.sepel2.arquitetura.core.infra.padraoprojeto.estrutura.flyweight;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Fábrica de objetos compartilhados (padrão Flyweight): para cada classe e
 * chave devolve sempre a mesma instância, criada na primeira solicitação.
 */
public final class FlyweightFactory {

    private static final Map<Class<?>, Map<String, Object>> FLYWEIGHTS = new HashMap<Class<?>, Map<String, Object>>();

    private FlyweightFactory() {
        // Classe utilitária
    }

    /**
     * Recupera (ou cria) a instância compartilhada da classe para a chave. A
     * instância é criada pelo construtor que recebe a chave (String); na falta
     * dele, pelo construtor padrão, recebendo a chave como código quando for um
     * {@link ComboBean}.
     * 
     * @param <T> tipo do objeto
     * @param classe classe do objeto
     * @param chave chave (código) do objeto
     * @return instância compartilhada
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T criarFlyweight(final Class<T> classe, final String chave) {
        if (classe == null) {
            throw new IllegalArgumentException("A classe do flyweight é obrigatória!");
        }
        Map<String, Object> instancias = FLYWEIGHTS.get(classe);
        if (instancias == null) {
            instancias = new HashMap<String, Object>();
            FLYWEIGHTS.put(classe, instancias);
        }
        Object instancia = instancias.get(chave);
        if (instancia == null) {
            instancia = criarInstancia(classe, chave);
            instancias.put(chave, instancia);
        }
        return (T) instancia;
    }

    private static <T> T criarInstancia(final Class<T> classe, final String chave) {
        try {
            try {
                Constructor<T> construtor = classe.getConstructor(String.class);
                return construtor.newInstance(chave);
            } catch (NoSuchMethodException e) {
                T instancia = classe.newInstance();
                if (instancia instanceof ComboBean) {
                    ((ComboBean) instancia).setCodigo(chave);
                }
                return instancia;
            }
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Erro ao criar o flyweight de " + classe.getName() + " para a chave " + chave, e);
        }
    }
}
