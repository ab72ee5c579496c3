package br.jus.tse.sepel2.arquitetura.core.constantes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registro de constantes definidas em tempo de execução (por exemplo, o ano da
 * eleição e a versão esperada do arquivo de entrega), compartilhadas por toda a
 * aplicação.
 */
public final class RegistroConstante {

    private static final Map<String, String> CONSTANTES = new ConcurrentHashMap<String, String>();

    private RegistroConstante() {
        // Classe utilitária
    }

    /**
     * Registra (ou substitui) o valor de uma constante. Valor nulo remove a constante.
     * 
     * @param chave nome da constante
     * @param valor valor da constante
     */
    public static void registrarConstante(final String chave, final String valor) {
        if (chave == null) {
            throw new IllegalArgumentException("A chave da constante é obrigatória!");
        }
        if (valor == null) {
            CONSTANTES.remove(chave);
        } else {
            CONSTANTES.put(chave, valor);
        }
    }

    /**
     * @param chave nome da constante
     * @return valor registrado, ou null se a constante não foi registrada
     */
    public static String recuperarConstante(final String chave) {
        if (chave == null) {
            return null;
        }
        return CONSTANTES.get(chave);
    }
}
