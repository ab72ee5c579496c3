/*
 * Kinds of person, each with display text. It can return all descriptions, only the provider
 * kinds, or only the non-provider kinds. The two subset lists are written out by hand, so a new
 * constant must be added to one of them by hand as well.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import java.util.ArrayList;
import java.util.List;

public enum TipoPessoaEnum {
    FISICA("Pessoa física"),
    JURIDICA("Pessoa jurídica"),
    CANDIDATO("Candidato(a)"),
    COMITE_FINANCEIRO("Comitê financeiro"),
    DIRETORIO_PARTIDARIO("Direção partidária");
  
    private String descricao;
    
    private TipoPessoaEnum(String descricao) {
        this.descricao = descricao;
    }
    
    public String getDescricao() {
        return descricao;
    }

    /**
     * Follows declaration order, giving the descriptions of FISICA, JURIDICA, CANDIDATO,
     * COMITE_FINANCEIRO and DIRETORIO_PARTIDARIO in that order. A new list is built on each call.
     */
    public static List<String> getDescricoes() {
        List<String> descricoes = new ArrayList<String>();
        for(TipoPessoaEnum tipoPessoaEnum : TipoPessoaEnum.values()) {
            descricoes.add(tipoPessoaEnum.getDescricao());
        }
        return descricoes;
    }

    /**
     * Lists the three provider kinds in the order candidate, committee, directory.
     */
    public static List<String> getDescricoesApenasPrestadores() {
        List<String> descricoes = new ArrayList<String>();
        descricoes.add(CANDIDATO.getDescricao());
        descricoes.add(COMITE_FINANCEIRO.getDescricao());
        descricoes.add(DIRETORIO_PARTIDARIO.getDescricao());
        return descricoes;
    }
    
    /**
     * Lists the two plain person kinds, physical before legal.
     */
    public static List<String> getDescricoesNaoPrestadores() {
        List<String> descricoes = new ArrayList<String>();
        descricoes.add(FISICA.getDescricao());
        descricoes.add(JURIDICA.getDescricao());
        return descricoes;
    }
}
