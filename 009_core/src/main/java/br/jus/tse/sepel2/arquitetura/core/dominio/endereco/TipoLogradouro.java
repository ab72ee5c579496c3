package br.jus.tse.sepel2.arquitetura.core.dominio.endereco;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Tipo de logradouro de um endereço (Rua, Avenida, Quadra...), identificado
 * pelo código e apresentado pela descrição.
 */
public class TipoLogradouro extends ComboBean {

    /** Classe Serializável. */
    private static final long serialVersionUID = -3404660707146722043L;

    public TipoLogradouro() {
        super();
    }
}
