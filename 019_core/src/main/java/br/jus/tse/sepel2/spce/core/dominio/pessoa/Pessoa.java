package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;

/**
 * Interface que representa uma entidade de Pessoa.
 * 
 */
public interface Pessoa extends EntidadeConfirmativa {

    /**
     * @return O identificador da pessoa.
     */
    Long getIdPessoa();

    /**
     * Implementations use this id alone for equals and hashCode.
     */
    void setIdPessoa(Long pId);

    /**
     * @return O identificador da entrega da prestação à qual a pessoa pertence.
     */
    Long getIdEntregaPrestacao();

    void setIdEntregaPrestacao(Long id);

    /**
     * Obtém o valor do atributo {@code tipoPessoa}.
     * 
     * @return O atributo {@code tipoPessoa}.
     */
    TipoPessoaEnum getTipoPessoa();

    void setSituacao(SituacaoPessoaEnum situacao);

    SituacaoPessoaEnum getSituacao();

    String getNome();

    void setNome(String nome);

    /**
     * Each implementation decides whether this is a CPF or a CNPJ. PessoaCandidato decides by
     * tratarCpfCnpjComoCpf.
     */
    String getNumeroCpfCnpj();

    String getNumeroCpfCnpjComMascara();

    // --------------------------------------------------------------
    // --Relacionamentos

    Ue getUe();

    void setUe(Ue ue);

    /**
     * Implementations may keep the address elsewhere, as Membro keeps it on its pessoa.
     */
    Endereco getEndereco();

    void setEndereco(Endereco pEndereco);

    // --------------------------------------------------------------
    // --Outros
    String getDescricaoTipoPessoa();

}
