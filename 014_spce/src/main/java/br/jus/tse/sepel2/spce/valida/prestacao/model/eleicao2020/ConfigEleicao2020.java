package br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020;

import br.jus.tse.sepel2.spce.valida.prestacao.model.ConfiguracaoEleicao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2018.ConfigEleicao2018;

/**
 * {@link ConfiguracaoEleicao} das chaves de criptografia e dos nomes de arquivos
 * da <strong>entrega</strong> de prestação de contas das eleições 2020 e 2022.
 * <p>
 * As chaves de criptografia, os nomes de arquivos e as chaves das informações da
 * prestação ({@link #prop} e {@link #CHAVES}) são os mesmos da eleição 2018, de
 * onde são herdados, de modo que um arquivo gerado com esta configuração também
 * seja aberto pelo validador de 2018.
 * </p>
 * @see {@link ConfiguracaoEleicao}
 */
public class ConfigEleicao2020 extends ConfigEleicao2018 {
}
