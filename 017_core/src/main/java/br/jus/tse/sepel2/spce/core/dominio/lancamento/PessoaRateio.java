/*
 * Holds one person's share in a split: the Pessoa, date, amount, electoral receipt number and
 * resource kind, plus the ids of the receita, parcelamento and delivery it belongs to.
 * DoacaoOculta implementations collect these through adicionarPessoaRateio and getPessoasRateios.
 * Display getters return an empty string for a missing person or receipt number instead of
 * failing, and a candidate's document is masked as a CPF. Equality and hash use idPessoaRateio
 * once assigned and defer to the base class before that.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Doadores associados a uma Receita.
 */
@SuppressWarnings("PMD.LongVariable")
public class PessoaRateio extends EntidadeConfirmativaBase implements Serializable {

    private static final long serialVersionUID = -4899461865177699100L;

    private Long idPessoaRateio;

    private Long idParcelamento;

    private Long idReceita;

    private Long idEntregaPrestacao;

    private Pessoa pessoa;

    private Date data;

    private BigDecimal valor;

    private String numeroReciboEleitoral;

    private EspecieRecurso especieRecurso;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public Long getIdParcelamento() {
        return idParcelamento;
    }

    public void setIdParcelamento(Long idParcelamento) {
        this.idParcelamento = idParcelamento;
    }

    public Long getIdReceita() {
        return idReceita;
    }

    public void setIdReceita(Long idReceita) {
        this.idReceita = idReceita;
    }

    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    public Long getIdPessoaRateio() {
        return idPessoaRateio;
    }

    public void setIdPessoaRateio(Long idPessoaRateio) {
        this.idPessoaRateio = idPessoaRateio;
    }

    /**
     * Retorna o nome da pessoa.
     * @return String
     */
    public String getNome() {
        if (pessoa != null) {
            return pessoa.getNome();
        } else {
            return StringUtils.EMPTY;
        }
    }

    /**
     * Getter: numeroCpfCnpjComMascara
     * @return {@link String}
     */
    public String getNumeroCpfCnpjComMascara() {
        // A null pessoa yields an empty string; otherwise a PessoaCandidato is checked first and
        // its getNumeroCpf is masked, and any other Pessoa supplies its own masked number.
        if (pessoa != null) {
            if (pessoa instanceof PessoaCandidato) {

                // Candidato: aplica a máscara de CPF
                return StringUtils.aplicarMascaraCPF(((PessoaCandidato) pessoa).getNumeroCpf());

            } else {
                return pessoa.getNumeroCpfCnpjComMascara();
            }
        } else {
            return StringUtils.EMPTY;
        }
    }

    public String getNumeroReciboEleitoralComMascara() {
        // When StringUtils.isEmpty reports the receipt number empty, the empty string is returned
        // and no mask is applied; otherwise the stored number goes with the fixed mask pattern to
        // aplicarMascara.
        if (StringUtils.isEmpty(numeroReciboEleitoral)) {
            return StringUtils.EMPTY;
        } else {
            return StringUtils.aplicarMascara(numeroReciboEleitoral, "A####.##.#####.AA.######.A");
        }
    }

    @Override
    public int hashCode() {
        // Sem identificador, segue o mesmo critério de equals
        if (idPessoaRateio == null) {
            return super.hashCode();
        }
        final int prime = 31;
        int result = 1;
        // Same folding as Long.hashCode, so id 7 gives 31 + 7 = 38; saved entries with the same id
        // hash alike whatever their person or amount.
        result = prime * result + (int) (idPessoaRateio ^ (idPessoaRateio >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this.idPessoaRateio == null) {
            // With no id the base class decides; once the id exists, only class and idPessoaRateio
            // are compared, so valor, data and pessoa play no part.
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

        PessoaRateio other = (PessoaRateio) obj;
        // If the other entry's id is null this check fails, because Long.equals returns false for
        // null.
        if (!idPessoaRateio.equals(other.idPessoaRateio)) {
            return false;
        }

        return true;
    }

    /**
     * Getter: numeroReciboEleitoral
     * @return {@link String}
     */
    public String getNumeroReciboEleitoral() {
        return numeroReciboEleitoral;
    }

    /**
     * Setter: numeroReciboEleitoral
     * @param numeroReciboEleitoral
     *        valor a ser assumido por {@link PessoaRateio#numeroReciboEleitoral}
     */
    public void setNumeroReciboEleitoral(String numeroReciboEleitoral) {
        this.numeroReciboEleitoral = numeroReciboEleitoral;
    }

    /**
     * Getter: especieRecurso
     * @return {@link EspecieRecurso}
     */
    public EspecieRecurso getEspecieRecurso() {
        return especieRecurso;
    }

    /**
     * Setter: especieRecurso
     * @param especieRecurso
     *        valor a ser assumido por {@link PessoaRateio#especieRecurso}
     */
    public void setEspecieRecurso(EspecieRecurso especieRecurso) {
        this.especieRecurso = especieRecurso;
    }

}
