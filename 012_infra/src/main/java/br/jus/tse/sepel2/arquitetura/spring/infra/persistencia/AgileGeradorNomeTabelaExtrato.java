package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import br.jus.tse.sepel2.arquitetura.api.infra.persistencia.AgileGeradorNomeTabelaStrategy;
import br.jus.tse.sepel2.arquitetura.api.lang.PersistenciaException;

import java.util.HashMap;
import java.util.Map;

/**
 * Extrai o nome da tabela de um mapa. Esta extração é realizada através do
 * preenchimento atual do Map, onde 'keys' correspondem ao nome da classe e
 * os valores indicam o nome das tabelas. Suas propriedades
 * importantes são:
 * 
 * <ul>
 * <li><b>Spring:</b> Único parâmetro 'mapTabela'. Map correspondente a
 * Tabelas.</li>
 * <li><b>Uso: nomeTabela = AgileGeradorNomeTabelaExtrato.criarNomeTabela
 * (entity)</b></li>
 * </ul>
 */
public class AgileGeradorNomeTabelaExtrato implements AgileGeradorNomeTabelaStrategy {

    private static final long serialVersionUID = 1575551310758499482L;

    /**
     * Mapa com o nome das tabelas de uma entidade.
     */
    private Map<String, String> mapTabela = new HashMap<String, String>();

    /**
     * Looks up mapTabela by fully qualified class name. A null entity and a null or empty value
     * both throw, because there is no flag here to return an empty name.
     */
    public String criarNomeTabela(Object entity) throws PersistenciaException {

        if (entity != null) {

            String nameClasse = entity.getClass().getName();

            String nomeTabela = getMapTabela().get(nameClasse);

            if (nomeTabela == null || nomeTabela.equals("")) { //$NON-NLS-1$

                throw new PersistenciaException(
                        "AgileGeradorNomeTabelaExtrato: Nome da tabela não localizada para [" + nameClasse + "]"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            }
            return nomeTabela;
        } else {

            throw new PersistenciaException(
                    "AgileGeradorNomeTabelaExtrato: Parâmetro entity é obrigatório!"); //$NON-NLS-1$
        }
    }

    /**
     * Injeta o mapa com o nome das tabelas.
     * 
     * @param mapTabela tabelas
     */
    public void setMapTabela(Map<String, String> mapTabela) {

        // Replaces the default empty map. The map is kept by reference, so later changes to it are
        // seen by criarNomeTabela.
        this.mapTabela = mapTabela;
    }

    /**
     * @return mapa com o nome das tabelas
     */
    public Map<String, String> getMapTabela() {

        return mapTabela;
    }

}
