/*
 * Base for person entities. It holds id, name, type, UE, address and situation, and answers the
 * confirmation methods of the Pessoa contract by delegating to its own EntidadeConfirmativaBase
 * instance. Equality and hashing rest on idPessoa only: two persons match only when both have the
 * same id and the same concrete class. The CPF/CNPJ getters of the interface are left to
 * subclasses.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

import java.util.Map;

/**
 * Classe abstrata que implementa os métodos da interface {@code Pessoa}
 */
@SuppressWarnings("javadoc")
public abstract class AbstractPessoa implements Pessoa {

    /**
     * Multiplicador usado no cálculo do hashCode.
     */
    private static final int VALOR_HASH_MULTIPLICADOR = 71;

    /**
     * Valor inicial usado no cálculo do hashCode.
     */
    private static final int VALOR_HASH_INICIAL = 7;

    private static final long serialVersionUID = -4841110000831490075L;

    private Long idPessoa;
    private Long idEntregaPrestacao;
    private String nome;
    private TipoPessoaEnum tipoPessoa;
    private Ue ue;
    /**
     * Each instance creates its own confirmation holder when it is built, so the delegating
     * methods below never meet a null holder; no method here replaces it.
     */
    private EntidadeConfirmativaBase entidadeConfirmativaBase = new EntidadeConfirmativaBase();
    private Endereco endereco;

    private SituacaoPessoaEnum situacao;
    

    @Override
    public SituacaoPessoaEnum getSituacao() {
        return situacao;
    }

    @Override
    public void setSituacao(SituacaoPessoaEnum situacao) {
        this.situacao = situacao;
    }

    @Override
    public final void setIdPessoa(Long idPessoa) {
        this.idPessoa = idPessoa;
    }

    @Override
    public final void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public final Long getIdPessoa() {
        return idPessoa;
    }

    @Override
    public final String getNome() {
        return nome;
    }

    @Override
    public final void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    @Override
    public final Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    /**
     * Obtém o valor do atributo {@code tipoPessoa}.
     * 
     * @return O atributo {@code tipoPessoa}.
     */
    @Override
    public final TipoPessoaEnum getTipoPessoa() {
        return tipoPessoa;
    }

    /**
     * Atribui um valor ao atributo {@code tipoPessoa}.
     * 
     * @param tipoPessoa
     *            O valor para o atributo {@code tipoPessoa}.
     */
    public final void setTipoPessoa(TipoPessoaEnum tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    @Override
    public String toString() {
        // A null or empty name yields "Sem nome". toStringConferirDados returns this same text
        // unless a subclass overrides it.
        return StringUtils.isEmpty(nome) ? "Sem nome" : nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // A person without an id is equal only to itself, so two unsaved persons with identical
        // fields never match. They all share the hash 71 * 7 + 0 = 497.
        if (getIdPessoa() == null) {
            return false;
        }
        // The exact runtime class is compared rather than instanceof, so objects of two different
        // concrete subclasses are never equal even when they carry the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Pessoa other = (Pessoa) obj;
        // Only this object's id is known to be non-null here. If the other id is null, Long.equals
        // returns false and the method falls through to false.
        if (this.getIdPessoa().equals(other.getIdPessoa())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = VALOR_HASH_INICIAL;

        // Only idPessoa feeds the hash, matching equals. For example, id 5 gives 71 * 7 + 5 = 502,
        // and a null id gives 497.
        hash = VALOR_HASH_MULTIPLICADOR * hash + (this.idPessoa != null ? this.idPessoa.hashCode() : 0);

        return hash;
    }

    @Override
    public final Ue getUe() {
        return ue;
    }

    @Override
    public final void setUe(Ue ue) {
        this.ue = ue;
    }

    /**
     * The confirmation map and the add, check and remove operations below all act on the single
     * holder created at construction.
     */
    @Override
    public Map<String, Boolean> getConfirmacoes() {
        return entidadeConfirmativaBase.getConfirmacoes();
    }

    public void adicionarConfirmacao(String nomeCampo) {
        entidadeConfirmativaBase.adicionarConfirmacao(nomeCampo);
    }

    public boolean isCampoConfirmado(String nomeCampo) {
        return entidadeConfirmativaBase.isCampoConfirmado(nomeCampo);
    }

    public void removerConfirmacao(String nomeCampo) {
        entidadeConfirmativaBase.removerConfirmacao(nomeCampo);
    }

    public void adicionarTodasConfirmacoes(EntidadeConfirmativa entidadeConfirmativa) {
        entidadeConfirmativaBase.adicionarTodasConfirmacoes(entidadeConfirmativa);
    }

    public String toStringConferirDados() {
        return this.toString();
    }

    /**
     * Obtém o valor do atributo {@code endereco} no estado atual.
     *
     * @return O atributo {@code endereco} no estado atual.
     */
    @Override
    public Endereco getEndereco() {
    
        return endereco;
    }
    

    /**
     * Atribui um valor ao atributo {@code endereco}.
     *
     * @param endereco O valor para o atributo {@code endereco}.
     */
    @Override
    public void setEndereco(Endereco endereco) {
    
        this.endereco = endereco;
    }

    @Override
    public String getDescricaoTipoPessoa() {
        // A null type gives the fixed text "Sem tipo definido" instead of throwing.
        return tipoPessoa == null ? "Sem tipo definido" : tipoPessoa.getDescricao();
    }

}
