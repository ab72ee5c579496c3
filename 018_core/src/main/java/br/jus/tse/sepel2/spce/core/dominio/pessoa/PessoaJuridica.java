/*
 * Legal entity with a CNPJ, and type fixed to JURIDICA. The CNPJ is stored through
 * retirarMascaraDeNumero and read back as null when empty. getNumeroCpfCnpj returns the CNPJ, and
 * the masked getter formats the raw field.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PessoaJuridica extends AbstractPessoa {

    private static final long serialVersionUID = -2389394262372540016L;

    private String numeroCnpj;

    public PessoaJuridica() {
        super();
        this.setTipoPessoa(TipoPessoaEnum.JURIDICA);
    }

    public final String getNumeroCnpj() {
        return StringUtils.isEmpty(this.numeroCnpj) ? null : this.numeroCnpj;
    }

    public final void setNumeroCnpj(String numeroCnpj) {
        this.numeroCnpj = StringUtils.retirarMascaraDeNumero(numeroCnpj);
    }

    @Override
    public final String getNumeroCpfCnpj() {
        // Returns the unmasked CNPJ, or null when it is empty.
        return getNumeroCnpj();
    }

    public final String getNumeroCnpjComMascara() {
        return StringUtils.aplicarMascaraCNPJ(this.numeroCnpj);
    }


}
