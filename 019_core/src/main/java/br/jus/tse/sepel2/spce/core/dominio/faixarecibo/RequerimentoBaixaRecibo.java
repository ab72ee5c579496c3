/*
 * Plain data holder for one RequerimentoBaixaRecibo record, keyed by id, linking a provider (by id
 * and CNPJ) to a control number, the baixa file content as text, its date and a protocol. Deletion
 * is recorded by setting dataExclusao, not by removing the object.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import java.util.Date;

public class RequerimentoBaixaRecibo {

	private Long id;

	private Long idPrestador;

	private String cnpjPrestador;
	
	private String numeroControle;

	/**
	 * Kept as a String, so the whole file content travels with the object.
	 */
	private String conteudoArquivoBaixa;

	private Date dataBaixa;

	private String protocolo;

	/**
	 * Null while the record is active; any non-null date marks it as excluded through isExcluido.
	 */
	private Date dataExclusao;

	/**
	 * Derives the excluded state from dataExclusao alone, so setting or clearing that date is the
	 * only way to change it.
	 */
	public boolean isExcluido() {
		return this.dataExclusao != null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPrestador() {
		return idPrestador;
	}

	public void setIdPrestador(Long idPrestador) {
		this.idPrestador = idPrestador;
	}

	public String getCnpjPrestador() {
		return cnpjPrestador;
	}

	public void setCnpjPrestador(String cnpjPrestador) {
		this.cnpjPrestador = cnpjPrestador;
	}

	public String getConteudoArquivoBaixa() {
		return conteudoArquivoBaixa;
	}

	public void setConteudoArquivoBaixa(String conteudoArquivoBaixa) {
		this.conteudoArquivoBaixa = conteudoArquivoBaixa;
	}

	public Date getDataBaixa() {
		return dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public Date getDataExclusao() {
		return dataExclusao;
	}

	public void setDataExclusao(Date dataExclusao) {
		this.dataExclusao = dataExclusao;
	}

	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}
	
}
