/*
 * Holds a passenger entry for a BemServico, pairing a Pessoa and ticket number with the ids of the
 * delivery and the item it belongs to. Equality and hash follow idPassageiro once it is set and
 * defer to the base class before that, which is what BemServico.addPassageiro relies on to replace
 * an existing entry.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("PMD.LongVariable")
public class Passageiro extends EntidadeConfirmativaBase implements Serializable {

    private static final long serialVersionUID = -4899461865177699100L;

    private Long idPassageiro;

    private Long idEntregaPrestacao;

    private Long idBemServico;

    private Pessoa pessoa;

    private String numeroBilhete;

    public Passageiro(Long idEntregaPrestacao, Long idBemServico, Pessoa pessoa,
            String numeroBilhete) {
        this.idEntregaPrestacao = idEntregaPrestacao;
        this.idBemServico = idBemServico;
        this.pessoa = pessoa;
        this.numeroBilhete = numeroBilhete;
    }

    /**
     * Only the delivery id is taken from the Lancamento; person, ticket and item id stay null
     * until set.
     */
    public Passageiro(Lancamento lancamento) {
        this.idEntregaPrestacao = lancamento.getIdEntregaPrestacao();
    }

    public Passageiro() {
    }

    /**
     * Calls pessoa directly, so pessoa must be set; getNumeroCpfCnpjComMascara returns an empty
     * string instead when it is null, and getNome does the same for the name.
     */
    public String getPessoaNumeroCpfCnpj() {
        return pessoa.getNumeroCpfCnpjComMascara();
    }

    public String getPessoaNome() {
        return pessoa.getNome();
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Long getIdBemServico() {
        return idBemServico;
    }

    public void setIdBemServico(Long idReceita) {
        this.idBemServico = idReceita;
    }

    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    public Long getIdPassageiro() {
        return idPassageiro;
    }

    public void setIdPassageiro(Long idPessoaRateio) {
        this.idPassageiro = idPessoaRateio;
    }

    public String getNome() {
        if (pessoa != null) {
            return pessoa.getNome();
        } else {
            return StringUtils.EMPTY;
        }
    }

    public String getNumeroCpfCnpjComMascara() {
        if (pessoa != null) {
            return pessoa.getNumeroCpfCnpjComMascara();
        } else {
            return StringUtils.EMPTY;
        }
    }

    @Override
    public int hashCode() {
        // Sem identificador, segue o mesmo critério de equals
        if (idPassageiro == null) {
            return super.hashCode();
        }
        final int prime = 31;
        int result = 1;
        // Folds the two 32-bit halves of the id together, the same value Long.hashCode gives, so
        // id 5 yields 31 + 5 = 36.
        result = prime * result + (int) (idPassageiro ^ (idPassageiro >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this.idPassageiro == null) {
            // The base class decides while this object has no id, even when obj has one; with an
            // id, objects match only on an exactly equal class and the same idPassageiro.
            return super.equals(obj);
        }

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Passageiro other = (Passageiro) obj;
        return Objects.equals(this.idPassageiro, other.idPassageiro);
    }

    public String getNumeroBilhete() {
        return numeroBilhete;
    }

    public void setNumeroBilhete(String numeroReciboEleitoral) {
        this.numeroBilhete = numeroReciboEleitoral;
    }

}
