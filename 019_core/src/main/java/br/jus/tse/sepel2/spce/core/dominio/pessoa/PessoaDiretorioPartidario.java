/*
 * Models a party directory as an account provider whose display name follows its Orgao: the
 * constructor sets a placeholder name, and setOrgao replaces it with the orgao's description. The
 * same orgao is returned as the provider's cargo/orgao. The president's CPF and voter-ID numbers
 * pass through StringUtils.retirarMascaraDeNumero when set, and their getters return null instead
 * of an empty value. The conferral text adds party and electoral unit to the inherited text.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;

import javax.xml.bind.annotation.XmlRootElement;

/************************************************************
 * Classe para o Dominio e mapeamento da entidade PessoaDiretorioPartidario.
 * 
 ************************************************************/
@XmlRootElement
public class PessoaDiretorioPartidario extends AbstractPrestador 
{

	private static final long serialVersionUID = -7052989257369946130L;
	
	/**
	 * ATRIBUTOS
	 */
	private Orgao orgao;
	private String numeroCpfPresidente;
	private String numeroTituloEleitorPresidente;
	
	public PessoaDiretorioPartidario() 
	{
		// The type is fixed here; the placeholder name stays until setOrgao receives a non-null
		// orgao.
		setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		setNome("Diretório sem nome");
	}
	
	/**
	 * @return the Orgao
	 */
	public final Orgao getOrgao() 
	{
		return orgao;
	}

	/**
	 * @param orgao
	 *            the orgao to set
	 */
	public final void setOrgao(Orgao orgao) 
	{
		this.orgao = orgao;
		// A null orgao clears the field but keeps whatever name was set before.
		if(this.orgao != null)
		{
			setNome(this.orgao.getDescricao());
		}
	}
	
	@Override
	public AbstractCargoOrgao getCargoOrgao() 
	{
		// The cargo/orgao consumers such as PrestadorSREDTO read is this same orgao field, so its
		// code becomes the provider's cargo/orgao code.
		return orgao;
	}

	@Override
	public String toStringConferirDados() 
	{
		StringBuilder sb = new StringBuilder();
		sb.append(super.toStringConferirDados());

		// Each part is appended only when present; for base text "X" with party P and no UE the
		// result is "X - P".
		if(this.getPartido() != null) 
		{				
			sb.append(" - ").append(this.getPartido());
		}
		
		if(this.getUe() != null)
		{
			sb.append(" - ").append(this.getUe());			
		}
		
		return sb.toString();
	}

	/**
	 * @return the numeroCpfPresidente
	 */
	public final String getNumeroCpfPresidente()
	{
		// Callers get null rather than an empty string, so a null check covers both cases.
		return StringUtils.isEmpty(numeroCpfPresidente) ? null : numeroCpfPresidente;
	}

	/**
	 * @return the numeroTituloEleitorPresidente
	 */
	public final String getNumeroTituloEleitorPresidente()
	{
		return StringUtils.isEmpty(numeroTituloEleitorPresidente) ? null : numeroTituloEleitorPresidente;
	}

	/**
	 * @param numeroCpf the numeroCpfPresidente to set
	 */
	public final void setNumeroCpfPresidente(String numeroCpf) 
	{
		// The stored value is the normalized form from retirarMascaraDeNumero, not the raw input.
		this.numeroCpfPresidente = StringUtils.retirarMascaraDeNumero(numeroCpf);
	}

	/**
	 * @param nrTitEleitor the numeroTituloEleitorPresidente to set
	 */
	public final void setNumeroTituloEleitorPresidente(String nrTitEleitor) 
	{
		this.numeroTituloEleitorPresidente = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
	}		

}
