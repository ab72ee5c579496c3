/*
 * Two person states, each holding a display description, with a helper that lists every
 * description.
 */
package br.jus.tse.sepel2.arquitetura.api.dominio.pessoa;

import java.util.ArrayList;
import java.util.List;

public enum SituacaoPessoaEnum {
    
    ATIVO("Ativo"), INATIVO("INATIVO");
    
    private String descricao;

    private SituacaoPessoaEnum(String nome) {
        descricao = nome;
    }

    public String getDescricao() {
        return descricao;
    }
    
    /**
     * Builds a new list on each call in declaration order, giving ["Ativo", "INATIVO"].
     */
    public static List<String> getDescricoes() {
        List<String> descricoes = new ArrayList<>();
        for (SituacaoPessoaEnum tipoPessoaEnum : values()) {
            descricoes.add(tipoPessoaEnum.getDescricao());
        }
        return descricoes;
    }

}
