/*
 * Catalogue entry for an error kind: a ComboBean whose code comes from the constructor argument,
 * plus a free grupo text, with predefined instances for fixed codes.
 */
package br.jus.tse.sepel2.spce.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public class Erro extends ComboBean {

    private static final long serialVersionUID = 3445772856416734050L;

    /**
     * Each constant is one shared mutable object, so calling setGrupo or an inherited setter on it
     * changes it for every user.
     */
    public static final Erro ERRO_QUALIFICACAO = new Erro("101");

    public static final Erro ERRO_MEMBROS = new Erro("102");

    public static final Erro ERRO_CONTAS_BANCARIAS = new Erro("103");

    public static final Erro ERRO_IMPRESSAO_RECIBO = new Erro("201");

    public static final Erro ERRO_DOACOES = new Erro("301");

    public static final Erro ERRO_COMERCIALIZACAO = new Erro("302");

    public static final Erro ERRO_RENDIMENTO_APLICACAO = new Erro("303");

    public static final Erro ERRO_DESPESAS = new Erro("401");

    public static final Erro ERRO_DESPESAS_DOACAO = new Erro("402");

    public static final Erro ERRO_DESPESAS_MOVIMENTACAO = new Erro("403");

    private String grupo;

    /**
     * Leaves the code unset; it must be filled through the inherited setters.
     */
    public Erro() {

    }

    public Erro(String codigo) {
        this.setCodigo(codigo);
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

}
