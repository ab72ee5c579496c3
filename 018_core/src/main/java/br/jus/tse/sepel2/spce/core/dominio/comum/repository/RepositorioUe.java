package br.jus.tse.sepel2.spce.core.dominio.comum.repository;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;

import java.util.List;

/**
 * Repositório de acesso a objetos do tipo Ue.
 * 
 */
public interface RepositorioUe extends Repositorio {
    
    /**
     * Recupera um objeto da classe Ue a partir do seu ID.
     */
    Ue recuperarPorId(String id);
    
    /**
     * Recupera uma Ue através da UF.
     * 
     * @param sgUF Sigla da UF.
     * @return Uma Ue (Unidade eleitoral).
     */
    Ue recuperarUeCapital(String sgUF);
    
    /**
     * Recupera todas as UE Superiores.
     * 
     * @return Uma lista de Ues.
     */
    List<Ue> recuperarUeSuperiores();
    
    /**
     * Recupera todos os no raiz (UF).
     * 
     * @return Uma lista de Ues.
     */
    List<Ue> recuperarUfSuperiores();
    
    
    /**
     * Retorna a lista de Ues relacionadas a ue passada como parâmetro
     * 
     * @param uePai Ue pai
     * @return Uma lista de Ues.
     */
    List<Ue> recuperarUes(Ue uePai);

    /**
     * This takes no argument, so the list does not depend on any Ue. It is the only lookup in this
     * interface that returns TipoLogradouro rather than Ue.
     */
    List<TipoLogradouro>	recuperarTiposLogradouros();
    
}
