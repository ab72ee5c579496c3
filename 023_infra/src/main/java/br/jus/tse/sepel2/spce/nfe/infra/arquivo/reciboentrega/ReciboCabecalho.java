/*
 * Holds the header values of a receipt and extends LoteDocumentoCabecalho. Two constructors copy
 * the same eight values (CNPJ, UF, notification number, the two remessa dates, the two lot numbers
 * and the processing date) from either an NfeCabecalho or a PermissionarioCabecalho, so a receipt
 * is built the same way from either source. tipoSefaz, the three name fields and dataRecebimento
 * are never filled by a constructor. They stay null until a caller sets them.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.NfeCabecalho;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario.PermissionarioCabecalho;

import java.util.Date;

public class ReciboCabecalho extends LoteDocumentoCabecalho {
	
	/**
	 * Set only through setters; no constructor fills this field, nomeUf, nomeSefaz, nomeMunicipio
	 * or dataRecebimento.
	 */
	private String tipoSefaz;
	private String uf;
	private String numeroCnpj;
	private String nomeUf;
	private String nomeSefaz;
	private String nomeMunicipio;
	private Date dataRecebimento;
	private int numeroNotificacao;
	/**
	 * Holds a Date, as numeroRemessaCorrecao does, while the lot numbers beside them are ints.
	 */
	private Date numeroRemessa;
	private int numeroLoteRemessa;
	private Date numeroRemessaCorrecao;
	private int numeroLoteRemessaCorrecao;
	private Date dataProcessamento;
	

	/**
	 * Copies the same eight fields as the PermissionarioCabecalho constructor, so a change to one
	 * should be mirrored in the other to keep receipts from both sources alike.
	 */
	public ReciboCabecalho(NfeCabecalho cab){
		this.numeroCnpj = cab.getNumeroCnpj();
		this.numeroLoteRemessa = cab.getNumeroLoteRemessa();
		this.numeroLoteRemessaCorrecao = cab.getNumeroLoteRemessaCorrecao();
		this.numeroRemessa = cab.getNumeroRemessa();
		this.numeroRemessaCorrecao = cab.getNumeroRemessaCorrecao();
		this.numeroNotificacao = cab.getNumeroNotificacao();
		this.uf = cab.getUf();
		this.dataProcessamento = cab.getDataProcessamento();
	}
	
	public ReciboCabecalho(PermissionarioCabecalho cab){
		this.numeroCnpj = cab.getNumeroCnpj();
		this.numeroLoteRemessa = cab.getNumeroLoteRemessa();
		this.numeroLoteRemessaCorrecao = cab.getNumeroLoteRemessaCorrecao();
		this.numeroRemessa = cab.getNumeroRemessa();
		this.numeroRemessaCorrecao = cab.getNumeroRemessaCorrecao();
		this.numeroNotificacao = cab.getNumeroNotificacao();
		this.uf = cab.getUf();		
		this.dataProcessamento = cab.getDataProcessamento();
	}
	
	/**
	 * Leaves every field at its default (null for Strings and Dates, 0 for the int counters), so
	 * callers must fill them through the setters.
	 */
	public ReciboCabecalho(){
		
	}
	
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public Date getDataProcessamento() {
		return dataProcessamento;
	}
	
	public void setDataProcessamento(Date dataProcessamento) {
		this.dataProcessamento = dataProcessamento;

	}
	public Date getDataRecebimento() {
		return dataRecebimento;
	}
	public void setDataRecebimento(Date dataMovimentacao) {
		this.dataRecebimento = dataMovimentacao;
	}
	public String getNumeroCnpj() {
		return numeroCnpj;
	}
	public void setNumeroCnpj(String numeroCnpj) {
		this.numeroCnpj = numeroCnpj;
	}
	public int getNumeroNotificacao() {
		return numeroNotificacao;
	}
	public void setNumeroNotificacao(int numeroNotificacao) {
		this.numeroNotificacao = numeroNotificacao;
	}
	/**
	 * Returns a Date, not a number, matching the field type.
	 */
	public Date getNumeroRemessa() {
		return numeroRemessa;
	}
	public void setNumeroRemessa(Date numeroRemessa) {
		this.numeroRemessa = numeroRemessa;
	}
	public int getNumeroLoteRemessa() {
		return numeroLoteRemessa;
	}
	public void setNumeroLoteRemessa(int numeroLoteRemessa) {
		this.numeroLoteRemessa = numeroLoteRemessa;
	}
	public Date getNumeroRemessaCorrecao() {
		return numeroRemessaCorrecao;
	}
	public void setNumeroRemessaCorrecao(Date numeroRemessaCorrecao) {
		this.numeroRemessaCorrecao = numeroRemessaCorrecao;
	}
	public int getNumeroLoteRemessaCorrecao() {
		return numeroLoteRemessaCorrecao;
	}
	public void setNumeroLoteRemessaCorrecao(int numeroLoteRemessaCorrecao) {
		this.numeroLoteRemessaCorrecao = numeroLoteRemessaCorrecao;
	}

	public String getNomeSefaz() {
		return nomeSefaz;
	}

	public void setNomeSefaz(String nomeSefaz) {
		this.nomeSefaz = nomeSefaz;
	}

	public String getNomeMunicipio() {
		return nomeMunicipio;
	}

	public void setNomeMunicipio(String nomeMunicipio) {
		this.nomeMunicipio = nomeMunicipio;
	}

	public String getNomeUf() {
		return nomeUf;
	}

	public void setNomeUf(String nomeUf) {
		this.nomeUf = nomeUf;
	}

	/**
	 * Stored as given. No validation happens here, so null or empty strings pass through
	 * unchanged.
	 */
	public String getTipoSefaz() {
		return tipoSefaz;
	}

	public void setTipoSefaz(String tipoSefaz) {
		this.tipoSefaz = tipoSefaz;
	}
	
}
