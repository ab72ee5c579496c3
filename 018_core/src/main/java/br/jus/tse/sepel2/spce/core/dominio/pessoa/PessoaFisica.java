/*
 * Natural person with a CPF and a voter title number, and type fixed to FISICA. Both values are
 * stored through retirarMascaraDeNumero, and the getters report empty values as null. The masked
 * getters format the raw fields. getNumeroCpfCnpj returns the CPF, which is how this class
 * satisfies that part of Pessoa.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * Classe PessoaFisica.
 * 
 */
@XmlRootElement
public class PessoaFisica extends AbstractPessoa {

    private static final long serialVersionUID = 1349720271975830920L;

    private String numeroCpf;
    private String numeroTituloEleitor;

    public PessoaFisica() {
        super();
        this.setTipoPessoa(TipoPessoaEnum.FISICA);
    }

    public final String getNumeroCpf() {
        return StringUtils.isEmpty(this.numeroCpf) ? null : this.numeroCpf;
    }

    public final void setNumeroCpf(String numeroCpf) {
        this.numeroCpf = StringUtils.retirarMascaraDeNumero(numeroCpf);
    }

    @Override
    public final String getNumeroCpfCnpj() {
        // Returns the unmasked CPF, or null when it is empty.
        return getNumeroCpf();
    }

    public final String getNumeroTituloEleitor() {
        return StringUtils.isEmpty(this.numeroTituloEleitor) ? null : this.numeroTituloEleitor;
    }

    public final void setNumeroTituloEleitor(String nrTitEleitor) {
        this.numeroTituloEleitor = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
    }

    public final String getNumeroCpfComMascara() {
        return StringUtils.aplicarMascaraCPF(this.numeroCpf);
    }

    public final String getNumeroTituloEleitorComMascara() {
        return StringUtils.aplicarMascaraTituloEleitoral(this.numeroTituloEleitor);
    }
}
