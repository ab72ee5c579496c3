/*
 * Holds one candidate's registration data as a mutable bean whose setters store values exactly as
 * given. Most getters return the stored field unchanged, but a few reshape it on every read: the
 * voter-title number goes through a zero-fill helper, the sex code becomes a label, the campaign
 * CNPJ goes through a mask helper, and a coalition of "0" becomes fixed text. The tribunal and the
 * protocol flag have no field of their own and are computed from sgUe and nrProtocolo. Because of
 * this, the stored codes for those reshaped fields cannot be read back through the class.
 */
package br.jus.tse.sepel2.ele2012.prestadorconta.pojo;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.sql.Date;

public class Candidato {
	
	private Integer cdEleicao;
	private Long sqCandidato;
	/**
	 * Read by getTribunal, which needs this to be non-null before it is called.
	 */
	private String sgUe;
	private String nmUe;
	private Integer cdCargo;
	private String dsCargo;
	private Integer cdSituacaoCandidato;
	
	private Long sqDrap;
	private Long sqCandidatoSuperior;
	private Integer nrCandidato;
	private String nmCandidato;
	/**
	 * Stored as given. The getter hands this value and the width 12 to
	 * StringUtils.completarAEsquerdaComZeros instead of returning it directly.
	 */
	private String nrTituloEleitor;	
	private Integer nrPartido;
	private String sgPartido;
	private String nmPartido;
	/**
	 * Raw code as stored. Only the value "2" is treated specially by getCdSexo.
	 */
	private String cdSexo;
	/**
	 * This is java.sql.Date, not java.util.Date, so setters and getters work with the SQL date
	 * type.
	 */
	private Date dtNascimento;
	private String dsEstadoCivil;
	private String dsOcupacao;
	private String dsGrauInstrucao;
	private String dsNacionalidade;
	private String dsTipoJulgamento;
	private String dsSituacaoCandidato;	
	private String dsSituacaoCandidatoTot;
	private String dsSituacaoCandidatoSuperior;
	private String nmUrna;
	private String nmMunicipioNascimento;
	private String sgufNascimento;		
	private String nrProtocolo;
	private String nrProcesso;
	/**
	 * Kept unmasked. Masking is applied again on each call to getCdCnpjCampanha.
	 */
	private String cdCnpjCampanha;
	private Long sqArquivoFoto;
	/**
	 * Kept as given. A stored "0" reads back as "Sem Coligação".
	 */
	private String nmColigacao;
	private String pathURLImagemFotoGerada;
	private String txLegenda;
	private String dsSiteCandidato;
	private String nrCpf;
	private String nrCnpj;
	
	public Integer getCdEleicao() {
		return cdEleicao;
	}
	public void setCdEleicao(Integer cdEleicao) {
		this.cdEleicao = cdEleicao;
	}
	public Long getSqCandidato() {
		return sqCandidato;
	}
	public void setSqCandidato(Long sqCandidato) {
		this.sqCandidato = sqCandidato;
	}
	public String getSgUe() {
		return sgUe;
	}
	public void setSgUe(String sgUe) {
		this.sgUe = sgUe;
	}
	
	public void setNmUe(String nmUe) {
		this.nmUe = nmUe;
	}
	public String getNmUe() {
		return nmUe;
	}
	
	public Integer getCdCargo() {
		return cdCargo;
	}
	public String getDsCargo() {
		return dsCargo;
	}
	
	public void setDsCargo(String dsCargo) {
		this.dsCargo = dsCargo;
	}
	public void setCdCargo(Integer cdCargo){
		this.cdCargo = cdCargo;
	}
	public Integer getCdSituacaoCandidato(){
		return cdSituacaoCandidato;
	}
	
	public void setCdSituacaoCandidato(Integer cdSituacaoCandidato) {
		this.cdSituacaoCandidato = cdSituacaoCandidato;
	}
	public Long getSqDrap() {
		return sqDrap;
	}
	public void setSqDrap(Long sqDrap) {
		this.sqDrap = sqDrap;
	}
	public Long getSqCandidatoSuperior() {
		return sqCandidatoSuperior;
	}
	public void setSqCandidatoSuperior(Long sqCandidatoSuperior) {
		this.sqCandidatoSuperior = sqCandidatoSuperior;
	}
	public Integer getNrCandidato() {
		return nrCandidato;
	}
	public void setNrCandidato(Integer nrCandidato) {
		this.nrCandidato = nrCandidato;
	}
	public String getNmCandidato() {
		return nmCandidato;
	}
	public void setNmCandidato(String nmCandidato) {
		this.nmCandidato = nmCandidato;
	}
	public String getNrTituloEleitor() {
		return StringUtils.completarAEsquerdaComZeros(nrTituloEleitor, 12);
	}
	public void setNrTituloEleitor(String nrTituloEleitor) {
		this.nrTituloEleitor = nrTituloEleitor;
	}
	public Integer getNrPartido() {
		return nrPartido;
	}
	public void setNrPartido(Integer nrPartido) {
		this.nrPartido = nrPartido;
	}
	public String getNmPartido() {
		return nmPartido;
	}
	public void setNmPartido(String nmPartido) {
		this.nmPartido = nmPartido;
	}
	/**
	 * Null yields "", and "2" yields "Masculino". Every other value, including "" or "1", yields
	 * "Feminino"; for example, a stored "4" reads back as "Feminino".
	 */
	public String getCdSexo() {
		return cdSexo == null ? "" : (cdSexo.equals("2") ? "Masculino" : "Feminino");
	}
	public void setCdSexo(String cdSexo) {
		this.cdSexo = cdSexo;
	}
	public Date getDtNascimento() {
		return dtNascimento;
	}
	public void setDtNascimento(Date dtNascimento) {
		this.dtNascimento = dtNascimento;
	}
	public String getDsEstadoCivil() {
		return dsEstadoCivil;
	}
	public void setDsEstadoCivil(String dsEstadoCivil) {
		this.dsEstadoCivil = dsEstadoCivil;
	}
	public String getDsOcupacao() {
		return dsOcupacao;
	}
	public void setDsOcupacao(String dsOcupacao) {
		this.dsOcupacao = dsOcupacao;
	}
	public String getDsGrauInstrucao() {
		return dsGrauInstrucao;
	}
	public void setDsGrauInstrucao(String dsGrauInstrucao) {
		this.dsGrauInstrucao = dsGrauInstrucao;
	}
	public String getDsNacionalidade() {
		return dsNacionalidade;
	}
	public void setDsNacionalidade(String dsNacionalidade) {
		this.dsNacionalidade = dsNacionalidade;
	}
	public String getDsTipoJulgamento() {
		return dsTipoJulgamento;
	}
	public void setDsTipoJulgamento(String dsTipoJulgamento) {
		this.dsTipoJulgamento = dsTipoJulgamento;
	}
	public String getDsSituacaoCandidato() {		
		return dsSituacaoCandidato;
	}
	public void setDsSituacaoCandidato(String dsSituacaoCandidato) {
		this.dsSituacaoCandidato = dsSituacaoCandidato;
	}
	public String getNmUrna() {
		return nmUrna;
	}
	public void setNmUrna(String nmUrna) {
		this.nmUrna = nmUrna;
	}
	public String getNmMunicipioNascimento() {
		return nmMunicipioNascimento;
	}
	public void setNmMunicipioNascimento(String nmMunicipioNascimento) {
		this.nmMunicipioNascimento = nmMunicipioNascimento;
	}
	public String getSgufNascimento() {
		return sgufNascimento;
	}
	public void setSgufNascimento(String sgufNascimento) {
		this.sgufNascimento = sgufNascimento;
	}
	public String getNrProtocolo() {
		return nrProtocolo;
	}
	public void setNrProtocolo(String nrProtocolo) {
		this.nrProtocolo = nrProtocolo;
	}
	public String getNrProcesso() {
		return nrProcesso;
	}
	public void setNrProcesso(String nrProcesso) {
		this.nrProcesso = nrProcesso;
	}
	/**
	 * Null and "" are returned unchanged without calling the mask helper. Any other value is
	 * passed to StringUtils.aplicarMascaraCNPJ. If that call throws, the exception is printed to
	 * standard error and the raw stored value is returned, so callers get masked or unmasked text
	 * but never an exception from here.
	 */
	public String getCdCnpjCampanha() {
		if (cdCnpjCampanha != null && !cdCnpjCampanha.equals("")) {
			try {
				return StringUtils.aplicarMascaraCNPJ(cdCnpjCampanha);
			} catch (Exception e) {
				System.err.println(e);
			}
		}
		return cdCnpjCampanha;
	}
	public void setCdCnpjCampanha(String cdCnpjCampanha) {		
		this.cdCnpjCampanha = cdCnpjCampanha;
	}
	public Long getSqArquivoFoto() {
		return sqArquivoFoto;
	}
	public void setSqArquivoFoto(Long sqArquivoFoto) {
		this.sqArquivoFoto = sqArquivoFoto;
		}
	/**
	 * Only the exact string "0" is replaced. Null and all other values, such as "00" or " 0", come
	 * back unchanged.
	 */
	public String getNmColigacao() {
		if (nmColigacao != null && nmColigacao.equals("0")) {
			return "Sem Coligação";
		}
		return nmColigacao;
	}
	public void setNmColigacao(String nmColigacao) {
		this.nmColigacao = nmColigacao;
	}
	public String getSgPartido() {
		return sgPartido;
	}
	public void setSgPartido(String sgPartido) {
		this.sgPartido = sgPartido;
	}
	public String getPathURLImagemFotoGerada() {
		return pathURLImagemFotoGerada;
	}
	public void setPathURLImagemFotoGerada(String pathURLImagemFotoGerada) {
		this.pathURLImagemFotoGerada = pathURLImagemFotoGerada;
	}
	public String getTxLegenda() {
		return txLegenda;
	}
	public void setTxLegenda(String txLegenda) {
		this.txLegenda = txLegenda;
	}
	
	/**
	 * False when the protocol is null or only whitespace. For example, "  " gives false and " 123
	 * " gives true.
	 */
	public boolean getTemProtocolo() {
		return nrProtocolo == null ? false : nrProtocolo.trim().length() > 0;
	}
	
	/**
	 * Compares sgUe ignoring case, so "BR" or "br" gives "tse", while "SP" gives "sp". A null sgUe
	 * throws NullPointerException, so set it before calling.
	 */
	public String getTribunal() {
		return sgUe.equalsIgnoreCase("BR") ? "tse" : sgUe.toLowerCase();
	}
	
	public String getDsSituacaoCandidatoSuperior() {
		return dsSituacaoCandidatoSuperior;
	}
	public void setDsSituacaoCandidatoSuperior(
			String dsSituacaoCandidatoSuperior) {
		this.dsSituacaoCandidatoSuperior = dsSituacaoCandidatoSuperior;
	}	
	public String getDsSiteCandidato() {
		return dsSiteCandidato;
	}
	public void setDsSiteCandidato(String dsSiteCandidato) {
		this.dsSiteCandidato = dsSiteCandidato;
	}
	public String getDsSituacaoCandidatoTot() {
		return dsSituacaoCandidatoTot;
	}
	public void setDsSituacaoCandidatoTot(String dsSituacaoCandidatoTot) {
		this.dsSituacaoCandidatoTot = dsSituacaoCandidatoTot;
	}
	public String getNrCpf() {
		return nrCpf;
	}
	public void setNrCpf(String nrCpf) {
		this.nrCpf = nrCpf;
	}
	public String getNrCnpj() {
		return nrCnpj;
	}
	public void setNrCnpj(String nrCnpj) {
		this.nrCnpj = nrCnpj;
	}	
}
