/*
 * Turns a Prestador into plain code strings: election code, UE code, cargo/orgao code, CNPJ, type
 * text and party code, plus the candidate number for candidates. A null provider yields an empty
 * DTO. A non-null one must have cargo/orgao, UE, type and party, or a Sepel2RuntimeException is
 * thrown before any field is set. The election code comes from ConfiguradorEleicao, not from the
 * provider.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.io.Serializable;

/**
 * Classe necessária para envio de Prestadores para o SRE.
 * 
 */
public class PrestadorSREDTO implements Serializable 
{

	private static final long serialVersionUID = 7237188261892326393L;

	/**
	 * Atributos
	 */
	// Controle.
	private String cdEle;
	
	// Diretorio/Comite/Candidato
	private String ue;
	private String cnpj;
	private String cdCgOr;
	private String tpPrestador;
	

	// Candidato
	private String nrCand;
	private String nrPart;


	public PrestadorSREDTO()
	{
	}
	
	public PrestadorSREDTO(final Prestador prestador)
	{				
		// Unlike PrestadorDTO, a null provider is accepted and leaves every field null.
		if(prestador != null)
		{
			// All four values are read first and checked in this order, so the first missing one
			// decides the message.
			AbstractCargoOrgao cargoOrgao = prestador.getCargoOrgao();
			TipoPessoaEnum tipoPessoa = prestador.getTipoPessoa();
			Ue uePrestador = prestador.getUe();
			Partido partido = prestador.getPartido();
				
			if(cargoOrgao == null)
			{
				throw new Sepel2RuntimeException("Cargo/Orgao obrigatório para criar o PrestadorSREDTO.");
			}								
			
			if(uePrestador == null)
			{
				throw new Sepel2RuntimeException("Unidade Eleitoral obrigatória para criar o PrestadorSREDTO.");
			}
			
			if(tipoPessoa == null)
			{
				throw new Sepel2RuntimeException("Tipo Pessoa obrigatório para criar o PrestadorSREDTO.");
			}
			
			if(partido == null)
			{
				throw new Sepel2RuntimeException("Partido obrigatório para criar o PrestadorSREDTO.");
			}
			
			// The election code is taken from global configuration, so every DTO built under one
			// configuration gets the same code.
			this.cdEle = Integer.toString(ConfiguradorEleicao.getCodigoEleicao());
			this.ue = uePrestador.getCodigo();
			this.cdCgOr = cargoOrgao.getCodigo();
			// The CNPJ is passed on as returned by getNumeroCnpj, without the masking PrestadorDTO
			// applies.
			this.cnpj = prestador.getNumeroCnpj();
			this.tpPrestador = tipoPessoa.toString();
			this.nrPart = partido.getCodigo();
					
			// nrCand is set only for candidates and stays null for other types.
			if (prestador instanceof PessoaCandidato)
			{
				PessoaCandidato candidato =  (PessoaCandidato) prestador;
				// String concatenation turns the number into text, e.g. 45 becomes "45".
				this.nrCand = candidato.getNumeroCandidato()+"";
			}
		}

	}
	
	public String getCdEle() {
		return cdEle;
	}

	public void setCdEle(String cdEle) {
		this.cdEle = cdEle;
	}

	public String getUe() {
		return ue;
	}

	public void setUe(String ue) {
		this.ue = ue;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCdCgOr() {
		return cdCgOr;
	}

	public void setCdCgOr(String cdCgOr) {
		this.cdCgOr = cdCgOr;
	}

	public String getTpPrestador() {
		return tpPrestador;
	}

	public void setTpPrestador(String tpPrestador) {
		this.tpPrestador = tpPrestador;
	}

	public String getNrCand() {
		return nrCand;
	}

	public void setNrCand(String nrCand) {
		this.nrCand = nrCand;
	}

	public String getNrPart() {
		return nrPart;
	}

	public void setNrPart(String nrPart) {
		this.nrPart = nrPart;
	}

}
