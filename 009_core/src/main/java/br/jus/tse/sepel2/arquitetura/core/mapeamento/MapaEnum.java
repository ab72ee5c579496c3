/*
 * Hash map with a reverse lookup that scans the entries for the key mapped to a given value,
 * returning null when none matches.
 */
package br.jus.tse.sepel2.arquitetura.core.mapeamento;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class MapaEnum<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 7698347111531631943L;

    public K getCodigo(V enumeracao) {

        Set<Map.Entry<K, V>> entradas = this.entrySet();

        for (Map.Entry<K, V> entrada : entradas) {
            // If several keys share the value, the key returned depends on HashMap's unspecified
            // iteration order.
            if (entrada.getValue().equals(enumeracao)) {
                return entrada.getKey();
            }
        }

        return null;
    }

}
