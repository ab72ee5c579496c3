/*
 * Models a natural person identified by CPF and voter-ID number. Both are normalized with
 * StringUtils.retirarMascaraDeNumero on set and read back as null when empty. The generic CPF/CNPJ
 * accessors delegate to the CPF ones, so code handling any person type gets the CPF here.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PessoaFisica extends AbstractPessoa 
{

	private static final long serialVersionUID = 1349720271975830920L;
	
	/**
	 * ATRIBUTOS
	 */
	private String numeroCpf;
	private String numeroTituloEleitor;
	
	public PessoaFisica() 
	{
		setTipoPessoa(TipoPessoaEnum.FISICA);
	}
	
	/**
	 * @return the numeroCpf
	 */
	public final String getNumeroCpf() 
	{
		return StringUtils.isEmpty(numeroCpf) ? null : numeroCpf;
	}
	
	/**
	 * @param numeroCpf the numeroCpf to set
	 */
	public final void setNumeroCpf(String numeroCpf) 
	{
		this.numeroCpf = StringUtils.retirarMascaraDeNumero(numeroCpf);
	}

	/**
	 * @return the numeroCpf
	 */
	@Override
	public final String getNumeroCpfCnpj() 
	{
		// Through this override a caller asking for CPF or CNPJ gets the CPF, with the same
		// null-for-empty rule.
		return getNumeroCpf();
	}

	@Override
	public String getNumeroCpfCnpjComMascara() 
	{
		return getNumeroCpfComMascara();
	}

	/**
	 * @return the numeroTituloEleitor
	 */
	public final String getNumeroTituloEleitor()
	{
		return StringUtils.isEmpty(numeroTituloEleitor) ? null : numeroTituloEleitor;
	}

	/**
	 * @param nrTitEleitor the numeroTituloEleitor to set
	 */
	public final void setNumeroTituloEleitor(String nrTitEleitor) 
	{
		this.numeroTituloEleitor = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
	}

	/**
	 * @return  the numeroCpf com mascara
	 */
	public final String getNumeroCpfComMascara()
	{
		// The mask is applied to the raw field, not to getNumeroCpf, so an empty field reaches
		// aplicarMascaraCPF as empty rather than as null.
		return StringUtils.aplicarMascaraCPF(numeroCpf);
	}

	/**
	 * @return  the numeroTituloEleitor com mascara
	 */
	public final String getNumeroTituloEleitorComMascara()
	{
		// As with the CPF, the raw field is formatted, bypassing the null-for-empty getter.
		return StringUtils.aplicarMascaraTituloEleitoral(numeroTituloEleitor);
	}

}
