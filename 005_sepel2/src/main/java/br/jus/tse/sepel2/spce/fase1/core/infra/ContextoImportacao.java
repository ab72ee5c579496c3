/*
 * Records, per entity class, the id each imported record had before and the id it received, plus
 * the new ids already written back into objects. registrarId fills the mapping. configurarId later
 * replaces an object's id property with the mapped new id and marks that id, which jaRegistrado
 * then reports. Lookups use the object's exact runtime class, so entries registered for a parent
 * class are not seen by a subclass.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class ContextoImportacao {
    
    private Map<Class<?>,Map<Long, Long>> registroDeId = new HashMap<Class<?>, Map<Long,Long>>();
    private Map<Class<?>, Map<Long, Boolean>> jaRegistrodos = new HashMap<Class<?>, Map<Long,Boolean>>();
    
    public void registrarId(Class<?> klass, Long idOld , Long idNew) {
        Map<Long, Long> map = registroDeId.get(klass);
        if (map == null) {
            map = new HashMap<Long, Long>();
            registroDeId.put(klass, map);
        }
        map.put(idOld, idNew);
        
    }
    
    public void marcarJaRegistrados(Class<?> klass, Long id) {
        Map<Long, Boolean> map = jaRegistrodos.get(klass);
        if (map == null) {
            map = new HashMap<Long, Boolean>();
            jaRegistrodos.put(klass, map);
        }
        map.put(id, Boolean.TRUE);
    }
    
    public boolean jaRegistrado(Object objeto, Long id) {
        if ((objeto != null) && (id != null)) {
            Map<Long, Boolean> map = jaRegistrodos.get(objeto.getClass());
            if (map != null) {
                return map.get(id) != null;
            }
        }
        return false;
    }
    
    /**
     * Returns false and changes nothing when the object is null, its class has no mapping, the id
     * property is null, or the old id is unmapped. A reflection or parse failure becomes
     * Sepel2RuntimeException. Example: after registrarId(C, 5L, 12L), a C object with id "5" gets
     * id 12, and 12 is marked.
     */
    public boolean configurarId(Object objeto, String nomeId) {
        if (objeto != null) {
            Map<Long, Long> map = registroDeId.get(objeto.getClass());
            if (map != null) {
                Long idOld = null;
                try {
                    String value = BeanUtils.getProperty(objeto, nomeId);
                    if (value == null) {
                        return false;
                    }
                    idOld = Long.parseLong(value);
                    Long idNew = map.get(idOld);
                    if (idNew == null) {
                        return false;
                    }
                    BeanUtils.setProperty(objeto, nomeId, idNew);
                    marcarJaRegistrados(objeto.getClass(), idNew);
                    return true;
                } catch (Exception e) {
                    throw new Sepel2RuntimeException("Erro ao configurar o ID \"" + idOld + " \" do objeto da classe " + objeto.getClass(), e);
                }
            }
        }
        return false;
    }

}
