/*
 * Holds a council member's data as flat fields. These are the member's CPF, name, voter title and
 * council registration number, and an address split into type, number, street, complement,
 * district and CEP. They also include phone, mobile, fax and email, plus the filer's UF, electoral
 * unit, type, CNPJ, name, office, candidate and party numbers, rectifying status and last delivery
 * date. Every accessor is a plain get/set pair that stores or returns the field as given, with no
 * validation or formatting.
 */
package br.jus.tse.sepel2.spce.core.dominio.membroConselho;

import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

import java.util.Date;

/**
 * Classe de Domínio que representa um membro de conselho
 */
public class MembroConselho extends EntidadeConfirmativaBase {

	/**
	 * Fixed serialization identifier; changing it makes instances serialized with the current
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -3408812810689624347L;
	/**
	 * Numero do CPF
	 */
	private String nrCpf;
	/**
	 * Nome do membro
	 */
	private String nmMembro;
	/**
	 * Numero do Titulo de eleitor
	 */
	private String nrTituloEleitor;
	/**
	 * Numero do registro no conselho
	 */
	private String nrRegistroConselho;
	/**
	 * UF
	 */
	private String sgUf;
	/**
	 * Tipo do Logradouro
	 */
	private String tpLogradouro;
	/**
	 * Numero do Logradouro 
	 */
	private String nrLogradouro;
	/**
	 * Nome do Logradouro 
	 */
	private String dsLogradouro;
	/**
	 * Complemento do endereco
	 */
	private String dsComplemento;
	/**
	 * Nome do Bairro do endereço
	 */
	private String nmBairro;
	/**
	 * Numero do CEP
	 */
	private String nrCep;
	/**
	 * Numero do telefone
	 */
	private String nrTelefone;
	/**
	 * Numero do celular
	 */
	private String nrCelular;
	/**
	 * Numero do Fax
	 */
	private String nrFax;
	/**
	 * Email
	 */
	private String nmEmail;
	/**
	 * UF do prestador
	 */
	private String sgUfPrestador;
	/**
	 * Unidade Eleitoral
	 */
	private String nmUe;
	/**
	 * Descrição do tipo de prestador
	 */
	private String dsTipoPrestador;
	/**
	 * CNPJ
	 */
	private String nrCnpj;
	/**
	 * Nome do Prestador
	 */
	private String nmPrestador;
	/**
	 * Descrição do cargo ou orgao
	 */
	private String dsCargoOrgao;
	/**
	 * Numero do candidato
	 */
	private Integer nrCandidato;
	/**
	 * Numero do partido
	 */
	private Integer	nrPartido;
	/**
	 * Sigla do partido
	 */
	private String sgPartido;
	/**
	 * Status retificadora
	 */
	private String stRetificadora;
	/**
	 * Data última entrega
	 */
	private Date dtUltimaEntrega;
	
	/**
	 * Reads the nrCpf field, which setNrCpfAadvogado writes; no accessor is named after the field
	 * itself.
	 */
	public String getNrCpfAadvogado() {
		return nrCpf;
	}
	public void setNrCpfAadvogado(String nrCpfAadvogado) {
		this.nrCpf = nrCpfAadvogado;
	}
	/**
	 * Backed by nmMembro; getNmAdvogado and setNmAdvogado are the only accessors of the member's
	 * name.
	 */
	public String getNmAdvogado() {
		return nmMembro;
	}
	public void setNmAdvogado(String nmAdvogado) {
		this.nmMembro = nmAdvogado;
	}
	public String getNrTituloEleitor() {
		return nrTituloEleitor;
	}
	public void setNrTituloEleitor(String nrTituloEleitor) {
		this.nrTituloEleitor = nrTituloEleitor;
	}
	/**
	 * Backed by nrRegistroConselho, the council registration number, which this pair reads and
	 * writes under the name NrRegConselhoAdvogado.
	 */
	public String getNrRegConselhoAdvogado() {
		return nrRegistroConselho;
	}
	public void setNrRegConselhoAdvogado(String nrRegConselhoAdvogado) {
		this.nrRegistroConselho = nrRegConselhoAdvogado;
	}
	/**
	 * Backed by sgUf, the member's UF, which is distinct from sgUfPrestador; that field has its
	 * own pair below.
	 */
	public String getSgUF() {
		return sgUf;
	}
	public void setSgUF(String sgUF) {
		this.sgUf = sgUF;
	}
	public String getTpLogradouro() {
		return tpLogradouro;
	}
	public void setTpLogradouro(String tpLogradouro) {
		this.tpLogradouro = tpLogradouro;
	}
	public String getNrLogradouro() {
		return nrLogradouro;
	}
	public void setNrLogradouro(String nrLogradouro) {
		this.nrLogradouro = nrLogradouro;
	}
	public String getDsLogradouro() {
		return dsLogradouro;
	}
	public void setDsLogradouro(String dsLogradouro) {
		this.dsLogradouro = dsLogradouro;
	}
	public String getDsComplemento() {
		return dsComplemento;
	}
	public void setDsComplemento(String dsComplemento) {
		this.dsComplemento = dsComplemento;
	}
	public String getNmBairro() {
		return nmBairro;
	}
	public void setNmBairro(String nmBairro) {
		this.nmBairro = nmBairro;
	}
	/**
	 * The CEP is kept as a plain string with no mask or length check, so whatever the caller
	 * passes is returned unchanged.
	 */
	public String getNrCep() {
		return nrCep;
	}
	public void setNrCep(String nrCep) {
		this.nrCep = nrCep;
	}
	public String getNrTelefone() {
		return nrTelefone;
	}
	public void setNrTelefone(String nrTelefone) {
		this.nrTelefone = nrTelefone;
	}
	public String getNrCelular() {
		return nrCelular;
	}
	public void setNrCelular(String nrCelular) {
		this.nrCelular = nrCelular;
	}
	public String getNrFax() {
		return nrFax;
	}
	public void setNrFax(String nrFax) {
		this.nrFax = nrFax;
	}
	/**
	 * Backed by nmEmail; this pair is the only way to read or write the member's email.
	 */
	public String getNmEmailAdvogado() {
		return nmEmail;
	}
	public void setNmEmailAdvogado(String nmEmailAdvogado) {
		this.nmEmail = nmEmailAdvogado;
	}
	/**
	 * UF of the filer, kept apart from the member's own sgUf.
	 */
	public String getSgUfPrestador() {
		return sgUfPrestador;
	}
	public void setSgUfPrestador(String sgUfPrestador) {
		this.sgUfPrestador = sgUfPrestador;
	}
	public String getNmUe() {
		return nmUe;
	}
	public void setNmUe(String nmUe) {
		this.nmUe = nmUe;
	}
	public String getDsTipoPrestador() {
		return dsTipoPrestador;
	}
	public void setDsTipoPrestador(String dsTipoPrestador) {
		this.dsTipoPrestador = dsTipoPrestador;
	}
	public String getNrCnpj() {
		return nrCnpj;
	}
	public void setNrCnpj(String nrCnpj) {
		this.nrCnpj = nrCnpj;
	}
	public String getNmPrestador() {
		return nmPrestador;
	}
	public void setNmPrestador(String nmPrestador) {
		this.nmPrestador = nmPrestador;
	}
	public String getDsCargoOrgao() {
		return dsCargoOrgao;
	}
	public void setDsCargoOrgao(String dsCargoOrgao) {
		this.dsCargoOrgao = dsCargoOrgao;
	}
	/**
	 * An Integer that stays null until set; unboxing a null value into an int throws
	 * NullPointerException.
	 */
	public Integer getNrCandidato() {
		return nrCandidato;
	}
	public void setNrCandidato(Integer nrCandidato) {
		this.nrCandidato = nrCandidato;
	}
	/**
	 * Same as nrCandidato: null unless set.
	 */
	public Integer getNrPartido() {
		return nrPartido;
	}
	public void setNrPartido(Integer nrPartido) {
		this.nrPartido = nrPartido;
	}
	public String getSgPartido() {
		return sgPartido;
	}
	public void setSgPartido(String sgPartido) {
		this.sgPartido = sgPartido;
	}
	/**
	 * Kept as a free string; no allowed values are checked here.
	 */
	public String getStRetificadora() {
		return stRetificadora;
	}
	public void setStRetificadora(String stRetificadora) {
		this.stRetificadora = stRetificadora;
	}
	/**
	 * Returns the stored Date reference itself, and the setter keeps the caller's reference, so
	 * changing that Date object afterwards also changes this entity's value.
	 */
	public Date getDtUltimaEntrega() {
		return dtUltimaEntrega;
	}
	public void setDtUltimaEntrega(Date dtUltimaEntrega) {
		this.dtUltimaEntrega = dtUltimaEntrega;
	}
}
