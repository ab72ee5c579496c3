package br.jus.tse.sepel2.arquitetura.api.aplicacao;

/**
 * Marca um serviço de domínio: concentra regras de negócio usadas pelos
 * serviços de aplicação; obtido pelo ServiceLocator.
 */
public interface Servico {

}
