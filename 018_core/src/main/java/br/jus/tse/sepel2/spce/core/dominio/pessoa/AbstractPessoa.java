/*
 * Base for every person type. It stores the id, the delivery id, the name, the type and the Ue.
 * Equality and hashing rest only on idPessoa. Confirmation calls are forwarded to a private
 * EntidadeConfirmativaBase that each instance owns, since the class implements Pessoa rather than
 * extending that base. Subclasses set tipoPessoa in their constructors; the class itself never
 * assigns it.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

import java.util.Map;

/**
 * 
 * Classe base para Pessoas.
 * 
 */
public abstract class AbstractPessoa implements Pessoa {

    /**
     * With these constants, hashCode yields 71 * 7 + id.hashCode(), which is 497 + id.hashCode().
     * A null id yields 497.
     */
    private static final int VALOR_HASH_MULTIPLICADOR = 71;
    private static final int VALOR_HASH_INICIAL = 7;

    private static final long serialVersionUID = -4841110000831490075L;

    private Long idPessoa;
    private Long idEntregaPrestacao;
    private String nome;
    private TipoPessoaEnum tipoPessoa;
    private Ue ue;
    
    /**
     * Holds this person's confirmation map. Each of the five methods below forwards to it.
     */
    private EntidadeConfirmativaBase entidadeConfirmativaBase = new EntidadeConfirmativaBase();

    public AbstractPessoa() {
    	//Construtor default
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
	return this.idPessoa;
    }

    @Override
    public final String getNome() {
	return this.nome;
    }

    @Override
    public final void setIdEntregaPrestacao(Long idEntregaPrestacao) {
	this.idEntregaPrestacao = idEntregaPrestacao;
    }

    @Override
    public final Long getIdEntregaPrestacao() {
	return idEntregaPrestacao;
    }

    @Override
    public final TipoPessoaEnum getTipoPessoa() {
	return tipoPessoa;
    }

    public final void setTipoPessoa(TipoPessoaEnum tipoPessoa) {
	this.tipoPessoa = tipoPessoa;
    }
    
    @Override
    public String toString() {
		// A null or empty name prints as "Sem nome".
		return StringUtils.isEmpty(nome) ? "Sem nome" : nome;
	}
    
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null) {
			return false;
		}
		
		// A person with no id is equal only to itself, through the identity check above.
		if (this.getIdPessoa() == null) {
			return false;
		}

		// Requires the exact same runtime class. A PessoaFisica and a PessoaJuridica with the same
		// id are not equal, and neither are a committee and a directory.
		if (getClass() != obj.getClass()) {
			return false;
		}

		final Pessoa other = (Pessoa) obj;

		// Uses Long.equals, so two separate Long objects holding 5 compare equal.
		if (this.getIdPessoa().equals(other.getIdPessoa())) {
			return true;
		}

		return false;
	}

    @Override
    public int hashCode() {
	int hash = VALOR_HASH_INICIAL;
	// For id 10, the hash is 497 + 10 = 507. Equal objects share an id and therefore share a hash.
	// Objects without an id all hash to 497 but are not equal, which the hashCode contract allows.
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

    @Override
    public Map<String, Boolean> getConfirmacoes() {
        return this.entidadeConfirmativaBase.getConfirmacoes();
    }

    public void adicionarConfirmacao(String nomeCampo) {
        this.entidadeConfirmativaBase.adicionarConfirmacao(nomeCampo);
    }

    public boolean isCampoConfirmado(String nomeCampo) {
       return this.entidadeConfirmativaBase.isCampoConfirmado(nomeCampo);
    }

    public void removerConfirmacao(String nomeCampo) {
       this.entidadeConfirmativaBase.removerConfirmacao(nomeCampo);
    }

    public void adicionarTodasConfirmacoes(EntidadeConfirmativa entidadeConfirmativa) {
       this.entidadeConfirmativaBase.adicionarTodasConfirmacoes(entidadeConfirmativa);
    }

    /**
     * Calls toString, so a subclass override such as the candidate's applies here too.
     */
    public String toStringConferirDados() {		
		return toString();
	}

}
