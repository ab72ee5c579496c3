package br.jus.tse.sepel2.arquitetura.api.aplicacao;

/**
 * Marca um serviço da camada de aplicação: ponto de entrada chamado pela
 * apresentação, obtido pelo ServiceLocator e sujeito ao controle transacional.
 */
public interface Aplicacao {

}
