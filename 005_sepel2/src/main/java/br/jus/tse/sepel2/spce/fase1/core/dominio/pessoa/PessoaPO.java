/*
 * Holds the search criteria for person lookups: name, CPF, CNPJ, voter title and the id of the
 * EntregaPrestacao that scopes the search. ServicoPessoa builds one per query from its arguments
 * and the prestador's delivery id, then passes it to a repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * PO Utilitário para Pessoa
 * 
 */
public class PessoaPO {

    private String nome;

    private String numeroCpf;

    private String numeroCnpj;

    private String numeroTituloEleitor;

    private Long idEntregaPrestacao;

    public final String getNumeroCpf() {
        return numeroCpf;
    }

    public final void setNumeroCpf(String numeroCpf) {
        // Values that StringUtils.isEmpty reports as empty are stored as null, so an empty
        // argument and a missing one give the same criterion. The CNPJ setter below follows the
        // same rule.
        this.numeroCpf = StringUtils.isEmpty(numeroCpf) ? null : numeroCpf;
    }

    public final String getNumeroCnpj() {
        return numeroCnpj;
    }

    public final void setNumeroCnpj(String numeroCnpj) {
        this.numeroCnpj = StringUtils.isEmpty(numeroCnpj) ? null : numeroCnpj;
    }

    public final Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public final void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    public void setNumeroTituloEleitor(String numeroTituloEleitor) {
        // Unlike CPF and CNPJ, the voter title is stored exactly as given.
        this.numeroTituloEleitor = numeroTituloEleitor;
    }

    public String getNumeroTituloEleitor() {
        return numeroTituloEleitor;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
