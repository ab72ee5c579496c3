package br.jus.tse.sepel2.spce.core.dominio.comum.repository;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;

import java.util.List;

/**
 * Lookups of Ue entries and street types (TipoLogradouro). Which Ue counts as the capital, or as
 * superior, is decided by the implementation rather than by these signatures.
 */
public interface RepositorioUe extends Repositorio {

    /**
     * Procura uma Ue pelo seu ID.
     * @param codigo ID da Ue
     * @return a Ue
     */
    public Ue recuperarPorId(String codigo);

    /**
     * Procura lista de Ues a partir de uma lista de IDs.
     * @param codigos lista de IDs
     * @return lista de Ues
     */
    public List<Ue> recuperarListaPorIds(List<String> codigos);

    /**
     * Procura a Ue capital.
     * @param codigoMunicipio código a ser procurado
     * @return a Ue capital
     */
    public Ue recuperarUeCapital(String codigoMunicipio);

    /**
     * Procura a lista de Ues Superiores.
     * @return lista Ues
     */
    public List<Ue> recuperarUeSuperiores();

    /**
     * Procura lista de UFs Superiores.
     * @return lista Ues
     */
    public List<Ue> recuperarUfSuperiores();

    /**
     * Procura lista de UFs Superiores, com BR.
     * @return lista Ues
     */
    public List<Ue> recuperarUfSuperioresComBR();

    /**
     * @param ueRaiz ueRaiz
     * @return List de Ues
     */
    public List<Ue> recuperarUes(final Ue ueRaiz);

    /**
     * Recupera a lista de tipos de logradouro.
     * @return a lista de tipos de logradouro
     */
    public List<TipoLogradouro> recuperarTiposLogradouros();

}
