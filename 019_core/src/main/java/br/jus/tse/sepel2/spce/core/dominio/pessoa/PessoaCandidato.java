package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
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
    private Integer numeroCandidato;
    private String numeroCpf;
    private String numeroTituloEleitor;

    private boolean tratarCpfCnpjComoCpf;

    public PessoaCandidato() {
        // The type is fixed here, so getDescricaoTipoPessoa never falls back to "Sem tipo
        // definido" unless the type is reset to null.
        setTipoPessoa(TipoPessoaEnum.CANDIDATO);
    }

    /**
     * Obtém o valor do atributo {@code cargo} no estado atual.
     * 
     * @return O atributo {@code cargo} no estado atual.
     */
    public final Cargo getCargo() {
        return cargo;
    }

    /**
     * Atribui um valor ao atributo {@code cargo}.
     * 
     * @param cargo
     *            O valor para o atributo {@code cargo}.
     */
    public final void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    /**
     * Obtém o valor do atributo {@code numeroCandidato} no estado atual.
     * 
     * @return O atributo {@code numeroCandidato} no estado atual.
     */
    public final Integer getNumeroCandidato() {
        return numeroCandidato;
    }

    /**
     * Atribui um valor ao atributo {@code numeroCandidato}.
     * 
     * @param numeroCandidato
     *            O valor para o atributo {@code numeroCandidato}.
     */
    public final void setNumeroCandidato(Integer numeroCandidato) {
        this.numeroCandidato = numeroCandidato;
    }

    /**
     * Atribui um valor ao atributo {@code numeroCpf}.
     * 
     * @param numeroCpf
     *            O valor para o atributo {@code numeroCpf}.
     */
    public final void setNumeroCpf(String numeroCpf) {
        // The CPF is stored unmasked. The getter turns an empty value into null, while the masked
        // getter reads the raw field.
        this.numeroCpf = StringUtils.retirarMascaraDeNumero(numeroCpf);
    }

    /**
     * Obtém o valor do atributo {@code numeroCpf} no estado atual.
     * 
     * @return O atributo {@code numeroCpf} no estado atual.
     */
    public final String getNumeroCpf() {
        return StringUtils.isEmpty(numeroCpf) ? null : numeroCpf;
    }

    /**
     * Obtém o valor do atributo {@code numeroTituloEleitor} no estado atual.
     * 
     * @return O atributo {@code numeroTituloEleitor} no estado atual.
     */
    public final String getNumeroTituloEleitor() {
        return StringUtils.isEmpty(numeroTituloEleitor) ? null : numeroTituloEleitor;
    }

    /**
     * Atribui um valor ao atributo {@code numeroTituloEleitor}.
     * 
     * @param nrTitEleitor
     *            O valor para o atributo {@code numeroTituloEleitor}.
     */
    public final void setNumeroTituloEleitor(String nrTitEleitor) {
        // The voter title is likewise stored unmasked and masked again only by
        // getNumeroTituloEleitorComMascara.
        this.numeroTituloEleitor = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
    }

    /**
     * Obtém o valor do atributo {@code numeroCpf} com máscara.
     * 
     * @return O atributo {@code numeroCpf} com máscara.
     */
    public final String getNumeroCpfComMascara() {
        return StringUtils.aplicarMascaraCPF(numeroCpf);
    }

    /**
     * Obtém o valor do atributo {@code numeroTituloEleitor} com máscara.
     * 
     * @return O atributo {@code numeroTituloEleitor} com máscara.
     */
    public final String getNumeroTituloEleitorComMascara() {
        return StringUtils.aplicarMascaraTituloEleitoral(numeroTituloEleitor);
    }

    /**
     * Defaults to false, so getNumeroCpfCnpj returns the CNPJ unless this flag is set to true.
     */
    public boolean isTratarCpfCnpjComoCpf() {
        return tratarCpfCnpjComoCpf;
    }

    public void setTratarCpfCnpjComoCpf(boolean tratarCpfCnpjComoCpf) {
        this.tratarCpfCnpjComoCpf = tratarCpfCnpjComoCpf;
    }

    @Override
    public String toString() {
        // String concatenation turns a missing cargo into the text "null", e.g. "null: Nome".
        return this.getCargo() + ": " + this.getNome();
    }

    @Override
    public String getNumeroCpfCnpj() {
        return ((tratarCpfCnpjComoCpf) ? getNumeroCpf() : getNumeroCnpj());
    }

    @Override
    public String getNumeroCpfCnpjComMascara() {
        return ((tratarCpfCnpjComoCpf) ? getNumeroCpfComMascara() : getNumeroCnpjComMascara());
    }

    @Override
    public AbstractCargoOrgao getCargoOrgao() {
        return this.cargo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toStringConferirDados() {
        // Parts are joined with " - ". The candidate number always appears, as "null" if unset;
        // cargo, partido and ue appear only when present.
        StringBuilder builder = new StringBuilder();

        // The inherited method calls toString(), which resolves to this class's version, so the
        // text starts with "cargo: nome" and the cargo appears again below.
        builder.append(super.toStringConferirDados());
        builder.append(" - ");
        builder.append(this.getNumeroCandidato());

        if (this.getCargo() != null) {
            builder.append(" - ");
            builder.append(this.getCargo());
        }

        if (this.getPartido() != null) {
            builder.append(" - ");
            builder.append(this.getPartido());
        }

        if (this.getUe() != null) {
            builder.append(" - ");
            builder.append(this.getUe());
        }

        return builder.toString();
    }
}
