package br.jus.tse.sepel2.arquitetura.core.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.TipoLogradouro;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;

import java.util.List;

/**
 * Serviço de aplicação que fornece as listas do painel de endereço: UFs,
 * municípios de uma UF e tipos de logradouro.
 */
public interface AplicacaoEndereco extends Aplicacao {

    /**
     * @return Unidades Federativas
     */
    List<Ue> recuperarUFs();

    /**
     * @param ueSuperior UF
     * @return municípios da UF
     */
    List<Ue> recuperarMunicipios(Ue ueSuperior);

    /**
     * @return tipos de logradouro
     */
    List<TipoLogradouro> recuperarTiposLogradouros();
}
