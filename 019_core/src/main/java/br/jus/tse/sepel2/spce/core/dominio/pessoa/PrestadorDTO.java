/*
 * Builds a flat, display-ready snapshot of a Prestador. The constructor rejects a missing provider
 * or delivery, and in complete mode also a missing address. It then copies the formatted address
 * and delivery, and for candidates the number, cargo and masked CPF and voter ID. For every
 * provider it copies the UE description, party number-sigla, name, type text and masked CNPJ.
 * Equality compares CNPJ, address and delivery; hashCode uses only CNPJ, so equal objects always
 * hash alike.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.DemonstrativoHelper;
import br.jus.tse.sepel2.spce.core.dominio.membro.MembroDTO;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

public class PrestadorDTO extends MembroDTO 
{

	/**
	 * Multiplier for the hashCode accumulation.
	 */
	private static final int NUMERO_PRIMO = 31;

	private static final long serialVersionUID = 7237188261892326393L;

	/**
	 * Atributos
	 */
	// Controle.
	private String siglaUF;

	// Diretorio/Comite/Candidato
	private String unidadeEleitoral;
	private String numeroSiglaPartido;
	private String nomePrestador;
	private String tipoPrestador;
	private EntregaPrestacao entregaPrestacao;
	
	// Candidato
	private String cargoCandidato;
	private String numeroCandidato;

	public PrestadorDTO()
	{
		super();
	}
	
	/**
	 * Delegates in complete mode, so an address is required.
	 */
	public PrestadorDTO(final Prestador prestador)
	{
		this(prestador, true);
	}
	
	public PrestadorDTO(final Prestador prestador, boolean completo)
	{

		// All validation happens before any field is assigned, so a failure leaves no half-filled
		// DTO in use.
		if(prestador == null)
		{
			throw new Sepel2RuntimeException("O prestador é obrigatório para a geração do prestador DTO.");
		}
		
		if(prestador.getEntregaPrestacao() == null)
		{
			throw new Sepel2RuntimeException("A entrega prestação do prestador é obrigatório para a geração do prestador DTO.");
		}
		
		// In reduced mode the address and entregaPrestacao stay null even though the delivery was
		// checked, which also affects equals.
		if(completo)
		{
			if(prestador.getEndereco() == null)
			{
				throw new Sepel2RuntimeException("O endereço do prestador é obrigatório para a geração do prestador DTO.");
			}
						
			// The DTO keeps whatever the helper returns for the prestador's address.
			this.setEndereco(DemonstrativoHelper.copiarEnderecoAplicarFormatacao(prestador.getEndereco()));
			this.entregaPrestacao = prestador.getEntregaPrestacao();			
		}
				
		if (prestador instanceof PessoaCandidato)
		{
			PessoaCandidato candidato =  (PessoaCandidato) prestador;
			// The candidate number becomes text, e.g. 45 becomes "45".
			this.numeroCandidato = Integer.toString(candidato.getNumeroCandidato());
			// A candidate without a cargo gets a null cargo description instead of an exception.
			this.cargoCandidato = candidato.getCargo() != null ? candidato.getCargo().getDescricao() : null;		
			// CPF and voter ID are filled only for candidates; other provider types leave them as
			// the superclass holds them.
			this.setNumeroCPF(StringUtils.aplicarMascaraCPF(candidato.getNumeroCpf()));
			this.setNumeroTituloEleitor(StringUtils.aplicarMascaraTituloEleitoral(candidato.getNumeroTituloEleitor()));
		}
				
		if (prestador.getUe() != null)
		{
			// getDescricaoParaCargo is used only when a UE exists, otherwise the field stays null.
			this.unidadeEleitoral = prestador.getUe().getDescricaoParaCargo();
		}
		
		this.numeroSiglaPartido = (prestador.getPartido() != null)? prestador.getPartido().getNumeroSigla():null;
		this.nomePrestador = prestador.getNome();
		this.tipoPrestador = prestador.getTipoPessoa().toString();

		// The CNPJ is masked for every provider type, candidates included.
		this.setNumeroCNPJ(StringUtils.aplicarMascaraCNPJ(prestador.getNumeroCnpj()));
	}
	
	/**
	 * @return EntregaPrestacao
	 */
	public EntregaPrestacao getEntregaPrestacao()
	{
		return entregaPrestacao;
	}

	/**
	 * @param entregaPrestacao
	 */
	public void setEntregaPrestacao(EntregaPrestacao entregaPrestacao)
	{
		this.entregaPrestacao = entregaPrestacao;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = NUMERO_PRIMO;
		int result = 1;
		// Only the CNPJ feeds the hash; with a null CNPJ the result is 31 * 1 + 0 = 31.
		result = prime * result + ((this.getNumeroCNPJ() == null) ? 0 : this.getNumeroCNPJ().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		// Exact class match, so an instance of a subclass never equals a plain PrestadorDTO.
		if (this.getClass() != obj.getClass())
		{
			return false;
		}

		final PrestadorDTO other = (PrestadorDTO) obj;

		// Passes when both references are the same or both null, and otherwise requires String
		// equality.
		if ((this.getNumeroCNPJ() != other.getNumeroCNPJ())
			&& ((this.getNumeroCNPJ() == null) || !this.getNumeroCNPJ().equals(other.getNumeroCNPJ())))
		{
			return false;
		}

		if ((this.getEndereco() != other.getEndereco())
			&& ((this.getEndereco() == null) || !this.getEndereco().equals(other.getEndereco())))
		{
			return false;
		}

		// entregaPrestacao takes part in equality, so complete and reduced DTOs of one provider
		// differ.
		if ((this.entregaPrestacao != other.entregaPrestacao)
			&& ((this.entregaPrestacao == null) || !this.entregaPrestacao.equals(other.entregaPrestacao)))
		{
			return false;
		}

		return true;
	}

	/**
	 * @return the cargoCandidato
	 */
	public String getCargoCandidato()
	{
		return cargoCandidato;
	}

	/**
	 * @param cargoCandidato
	 *            the cargoCandidato to set
	 */
	public void setCargoCandidato(final String cargoCandidato)
	{
		this.cargoCandidato = cargoCandidato;
	}

	/**
	 * @return the unidadeEleitoral
	 */
	public String getUnidadeEleitoral()
	{
		return unidadeEleitoral;
	}

	/**
	 * @param unidadeEleitoral
	 *            the unidadeEleitoral to set
	 */
	public void setUnidadeEleitoral(final String unidadeEleitoral)
	{
		this.unidadeEleitoral = unidadeEleitoral;
	}

	/**
	 * @return the nomePrestador
	 */
	public String getNomePrestador()
	{
		return nomePrestador;
	}

	/**
	 * @param nomePrestador
	 *            the nomePrestador to set
	 */
	public void setNomePrestador(final String nomePrestador)
	{
		this.nomePrestador = nomePrestador;
	}

	
	/**
	 * @return the numeroCandidato
	 */
	public String getNumeroCandidato()
	{
		return numeroCandidato;
	}

	/**
	 * @param numeroCandidato
	 *            the numeroCandidato to set
	 */
	public void setNumeroCandidato(final String numeroCandidato)
	{
		this.numeroCandidato = numeroCandidato;
	}

	/**
	 * @return the numeroSiglaPartido
	 */
	public String getNumeroSiglaPartido()
	{
		return numeroSiglaPartido;
	}

	/**
	 * @param numeroSiglaPartido
	 *            the numeroSiglaPartido to set
	 */
	public void setNumeroSiglaPartido(final String numeroSiglaPartido)
	{
		this.numeroSiglaPartido = numeroSiglaPartido;
	}

	/**
	 * @return the tipoPrestador
	 */
	public String getTipoPrestador()
	{
		return tipoPrestador;
	}

	/**
	 * @param tipoPrestador
	 *            the tipoPrestador to set
	 */
	public void setTipoPrestador(final String tipoPrestador)
	{
		this.tipoPrestador = tipoPrestador;
	}

	/**
	 * @return the siglaUF
	 */
	public String getSiglaUF()
	{
		// siglaUF is never filled by the constructors; only this setter pair gives it a value.
		return siglaUF;
	}

	/**
	 * @param siglaUF the siglaUF to set
	 */
	public void setSiglaUF(String siglaUF)
	{
		this.siglaUF = siglaUF;
	}
}
