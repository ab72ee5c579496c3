package br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * Signer data for the extrato, filled from either a Membro or a Prestador. Fields that a source
 * does not provide stay null.
 */
public final class ExtratoAssinanteDTO {

	private String nm;
	private String nmFun;
	private String cpf;
	private String cnpj;
	private String te;
	private String oab;

	public ExtratoAssinanteDTO() {
		
	}
	
	/**
	 * Rejects a null member, or one without a physical person, because cpf and te are read from
	 * that person.
	 */
	public ExtratoAssinanteDTO(Membro membro)  {
		if(membro == null){
			throw new Sepel2RuntimeException("O membro é obrigatório para a geração do membro DTO.");
		}
		if(membro.getPessoaFisica() == null) {
			throw new Sepel2RuntimeException("A pessoa fisica é obrigatória para a geração do membro DTO.");
		}
		this.nm = membro.getNome();
		this.cpf = membro.getPessoaFisica().getNumeroCpf();
		this.cnpj = membro.getNumeroCnpj();
		this.oab = membro.getNumeroRegistroConselho();
		this.te = membro.getPessoaFisica().getNumeroTituloEleitor();
		this.nmFun = membro.getDescricaoFuncao(); 
	}
	
	public ExtratoAssinanteDTO(Prestador prestador)  {
		if (prestador == null){
			throw new Sepel2RuntimeException("O prestador é obrigatório para a geração do AssinanteDTO.");
		}
		
		this.nm = prestador.getNome();
		this.nmFun = prestador.getCargoOrgao().toString();
    	
    	// Only candidates get cpf and te. For them nmFun is replaced with the "Candidato(a) a "
    	// form, overwriting the value set just above. oab is never set by this constructor.
    	if (prestador instanceof PessoaCandidato){
    		this.cpf = ((PessoaCandidato)prestador).getNumeroCpf();
    		this.te = ((PessoaCandidato)prestador).getNumeroTituloEleitor(); 
    		this.nmFun = "Candidato(a) a "+prestador.getCargoOrgao().toString();
    	}
    	// cnpj is taken for every prestador, candidates included.
    	this.cnpj = prestador.getNumeroCpfCnpj();
	}
	
	/**
	 * @return the oab
	 */
	public String getOab() {
		return oab;
	}

	/**
	 * @param oab the oab to set
	 */
	public void setOab(String oab) {
		this.oab = oab;
	}

	/**
	 * @return the nmFun
	 */
	public String getNmFun() {
		return nmFun;
	}

	/**
	 * @param nmFun the nmFun to set
	 */
	public void setNmFun(String nmFun) {
		this.nmFun = nmFun;
	}

	/**
	 * @return the nm
	 */
	public String getNm() {
		return nm;
	}
	/**
	 * @param nm the nm to set
	 */
	public void setNm(String nm) {
		this.nm = nm;
	}
	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}
	/**
	 * @param cnpj the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}
	/**
	 * @param cpf the cpf to set
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	/**
	 * @return the te
	 */
	public String getTe() {
		return te;
	}
	/**
	 * @param te the te to set
	 */
	public void setTe(String te) {
		this.te = te;
	}
}
