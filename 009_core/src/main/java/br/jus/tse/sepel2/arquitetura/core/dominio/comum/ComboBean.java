package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

import java.io.Serializable;

/**
 * Objeto de valor identificado por um código e apresentado por uma descrição
 * (itens de listas e caixas de seleção). Dois objetos da mesma classe são
 * iguais quando têm o mesmo código.
 */
public class ComboBean implements Serializable {

    /** Classe Serializável. */
    private static final long serialVersionUID = -6281604364737337650L;

    private String codigo;

    private String descricao;

    public ComboBean() {
        super();
    }

    /**
     * @param codigo código
     */
    public ComboBean(final String codigo) {
        this.codigo = codigo;
    }

    /**
     * @param codigo código
     * @param descricao descrição
     */
    public ComboBean(final String codigo, final String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /** @return codigo */
    public String getCodigo() {
        return codigo;
    }

    /** @param codigo the codigo to set */
    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    /** @return descricao */
    public String getDescricao() {
        return descricao;
    }

    /** @param descricao the descricao to set */
    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    @Override
    public int hashCode() {
        return 31 + ((codigo == null) ? 0 : codigo.hashCode());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ComboBean outro = (ComboBean) obj;
        if (codigo == null) {
            return outro.codigo == null;
        }
        return codigo.equals(outro.codigo);
    }

    /**
     * A descrição é o texto apresentado nas caixas de seleção.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
