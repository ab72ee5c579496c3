/*
 * Models a legal person identified only by CNPJ, stored after StringUtils.retirarMascaraDeNumero
 * and read back as null when empty. The generic CPF/CNPJ accessors return the CNPJ forms.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Pessoa juridica
 * 
 */
@XmlRootElement
public class PessoaJuridica extends AbstractPessoa {

	private static final long serialVersionUID = -2389394262372540016L;

	/**
	 * ATRIBUTOS
	 */
	private String numeroCnpj;

	public PessoaJuridica() 
	{
		setTipoPessoa(TipoPessoaEnum.JURIDICA);
	}

	/**
	 * @return the numeroCnpj
	 */
	public final String getNumeroCnpj() 
	{
		return StringUtils.isEmpty(numeroCnpj) ? null : numeroCnpj;
	}

	/**
	 * @param numeroCnpj
	 *            the numeroCnpj to set
	 */
	public final void setNumeroCnpj(String numeroCnpj)
	{
		this.numeroCnpj = StringUtils.retirarMascaraDeNumero(numeroCnpj);
	}

	/**
	 * @return the numeroCnpj
	 */
	@Override
	public String getNumeroCpfCnpj()
	{
		// Generic callers receive the CNPJ here, with the same null-for-empty rule as
		// getNumeroCnpj.
		return getNumeroCnpj();
	}

	@Override
	public String getNumeroCpfCnpjComMascara() 
	{
		return getNumeroCnpjComMascara();
	}

	/**
	 * @return the numeroCnpjComMascara
	 */
	public final String getNumeroCnpjComMascara()
	{
		// Formats the raw field, so an empty value is passed to aplicarMascaraCNPJ rather than
		// null.
		return StringUtils.aplicarMascaraCNPJ(numeroCnpj);
	}

}
