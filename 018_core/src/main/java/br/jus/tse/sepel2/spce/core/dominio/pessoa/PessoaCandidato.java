/*
 * Candidate provider that carries a cargo, a candidate number, a CPF and a voter title number, and
 * fixes its type to CANDIDATO. The CPF and title are stored through retirarMascaraDeNumero, and
 * empty values read back as null. The masked getters format the raw fields. getCargoOrgao exposes
 * the cargo, and toString combines the cargo with the name.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlRootElement
public class PessoaCandidato extends AbstractPrestador {

    private static final long serialVersionUID = -1650705658851139548L;

    private Cargo cargo;
    /**
     * Being an int, it reads 0 until it is set.
     */
    private int numeroCandidato;
    private String numeroCpf;
    private String numeroTituloEleitor;

    public PessoaCandidato() {
        super();
        // Runs after the PessoaJuridica constructor, so it replaces the JURIDICA type set there.
        this.setTipoPessoa(TipoPessoaEnum.CANDIDATO);
    }

    public final Cargo getCargo() {
        return cargo;
    }

    public final void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public final int getNumeroCandidato() {
        return numeroCandidato;
    }

    public final void setNumeroCandidato(int numeroCandidato) {
        this.numeroCandidato = numeroCandidato;
    }

    public final void setNumeroCpf(String numeroCpf) {
        this.numeroCpf = StringUtils.retirarMascaraDeNumero(numeroCpf);
    }

    public final String getNumeroCpf() {
        return StringUtils.isEmpty(this.numeroCpf) ? null : this.numeroCpf;
    }

    public final String getNumeroTituloEleitor() {
        return StringUtils.isEmpty(this.numeroTituloEleitor) ? null : this.numeroTituloEleitor;
    }

    public final void setNumeroTituloEleitor(String nrTitEleitor) {
        this.numeroTituloEleitor = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
    }

    public final String getNumeroCpfComMascara() {
        // Masks the raw field, so an empty CPF is not converted to null first.
        return StringUtils.aplicarMascaraCPF(this.numeroCpf);
    }
    
    public final String getNumeroTituloEleitorComMascara() {
        return StringUtils.aplicarMascaraTituloEleitoral(this.numeroTituloEleitor);
    }

    @Override
    public String toString() {
        // Gives, for example, "<cargo>: <name>". A null cargo prints as "null: <name>".
        return getCargo() + ": " + getNome();
    }

    @Override
    public AbstractCargoOrgao getCargoOrgao() {
        return this.cargo;
    }

}
