package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeChavePrimariaStrategy;
import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;

import java.util.HashMap;
import java.util.Map;

/**
 * Extrai o nome de uma chave primária de um mapa.
 */
public class AgileGeradorNomeChavePrimariaExtrato implements
        AgileGeradorNomeChavePrimariaStrategy {

    /**
     * Mapa com a chave primária por entidade.
     */
    private Map<String, String> mapChaveTabela = new HashMap<String, String>();

    private static final long serialVersionUID = -7251073586261369989L;

    /**
     * Se retorna vazio quando não encontrar o valor (não lançar exceção).
     */
    private boolean retornarVazioSeNaoEncontrado;

    /**
     * The lookup key is the fully qualified class name, and a null or empty value counts as not
     * found. With retornarVazioSeNaoEncontrado set, "" is returned instead of an exception. A null
     * entity always throws, whatever the flag.
     */
    public String criarNomeChavePrimaria(Object entity) throws PersistenciaException {

        if (entity != null) {

            String classeEntidadeName = entity.getClass().getName();

            String chave = getMapChaveTabela().get(classeEntidadeName);

            if (chave == null || chave.equals("")) {

                if (retornarVazioSeNaoEncontrado) {

                    return "";
                }

                throw new PersistenciaException(
                        "AgileGeradorNomeTabelaExtrato: Chave primária não localizada para " + //$NON-NLS-1$
                                classeEntidadeName);
            }

            return chave;

        } else {

            throw new PersistenciaException(
                    "AgileGeradorNomeTabelaExtrato: Parâmetro entity é obrigatório!"); //$NON-NLS-1$
        }
    }

    /**
     * Injeta o mapa responsável pelas chaves primárias.
     * 
     * @param mapChaveTabela
     *            Mapa correspondente (Entidades x chaves primárias).
     */
    public void setMapChaveTabela(Map<String, String> mapChaveTabela) {

        // Replaces the default empty map. The given map is kept by reference, so later changes to
        // it affect lookups.
        this.mapChaveTabela = mapChaveTabela;
    }

    /**
     * @return Mapa de chaves primárias.
     */
    public Map<String, String> getMapChaveTabela() {

        return mapChaveTabela;
    }

    /**
     * @param retornarVazioSeNaoEncontrado
     *            Define se um valor vazio deve ser colocado se um valor não for
     *            encontrado ou lançar uma exceção.
     */
    public void setRetornarVazioSeNaoEncontrado(
            boolean retornarVazioSeNaoEncontrado) {

        this.retornarVazioSeNaoEncontrado = retornarVazioSeNaoEncontrado;
    }

    /**
     * @return O valor que define se um valor vazio deve ser colocado se um
     *         valor não for encontrado ou lançar uma exceção.
     */
    public boolean isRetornarVazioSeNaoEncontrado() {

        return retornarVazioSeNaoEncontrado;
    }
}
