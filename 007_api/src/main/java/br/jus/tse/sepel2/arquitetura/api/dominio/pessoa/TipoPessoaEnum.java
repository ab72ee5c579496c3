/*
 * Person types, each with a two-letter code and a display description. Static helpers return a new
 * list of descriptions on each call, either for all five types or for one of two fixed groups.
 */
package br.jus.tse.sepel2.arquitetura.api.dominio.pessoa;

import java.util.ArrayList;
import java.util.List;

public enum TipoPessoaEnum {

    FISICA("PF", "Pessoa Física"),
    JURIDICA("PJ", "Pessoa Jurídica"),
    CANDIDATO("CA", "Candidato(a)"),
    COMITE_FINANCEIRO("CF", "Comitê Financeiro"), 
    DIRETORIO_PARTIDARIO("DP", "Direção Partidária");

    private final String codigo;
    private final String descricao;

    private TipoPessoaEnum(String codigo, String nome) {
        this.codigo = codigo;
        descricao = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public static List<String> getDescricoes() {
        List<String> descricoes = new ArrayList<>();
        for (TipoPessoaEnum tipoPessoaEnum : values()) {
            descricoes.add(tipoPessoaEnum.getDescricao());
        }
        return descricoes;
    }
    
    /**
     * Names its three constants directly instead of filtering values(), so a constant added to the
     * enum joins neither group until it is listed here.
     */
    public static List<String> getDescricoesApenasPrestadores() {
        List<String> descricoes = new ArrayList<>();        
        descricoes.add(CANDIDATO.getDescricao());   
        descricoes.add(COMITE_FINANCEIRO.getDescricao());   
        descricoes.add(DIRETORIO_PARTIDARIO.getDescricao());        
        return descricoes;
    }
    
    /**
     * Complements the previous group: FISICA and JURIDICA, in that order.
     */
    public static List<String> getDescricoesNaoPrestadores() {
        List<String> descricoes = new ArrayList<>();
        descricoes.add(FISICA.getDescricao());
        descricoes.add(JURIDICA.getDescricao());
        return descricoes;
    }
}
