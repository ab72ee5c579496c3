package br.jus.tse.sepel2.arquitetura.api.dominio;

/**
 * Marca um repositório de entidades do domínio (acesso aos dados persistidos).
 */
public interface Repositorio {

}
