/*
 * BeanIO layout of a credit line starting with "2", needed at least once. It shares order 2 with
 * Doador so donor lines can follow each credit, and its fields end at 375 (366+9). Money values
 * stay as raw text and become BigDecimal through a new StringToBigDecimalConverter on each getter
 * call. The donor list is not mapped: the reader fills it and the writer reads it.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model;

import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.util.StringToBigDecimalConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.beanio.annotation.Field;
import org.beanio.annotation.Fields;
import org.beanio.annotation.Record;
import org.beanio.builder.Align;

@Record(minOccurs = 1, maxOccurs = -1, maxLength = 375, order = 2)
@Fields({ 
    @Field(at = 0, name = "registro", rid = true, literal = "2")})
public class CreditoDoacao {
	
	@Field(at=1, minLength=14, maxLength=14, length=14, required=true)
	private String cnpj;
	
	@Field(at=15, length=255, required=true, padding=32, lenientPadding=true)
	private String paginaWeb;
	
	// Parsed with the pattern ddMMyyyy; text that does not fit the pattern becomes a field error.
	@Field(at=270, length=8, required=true, format="ddMMyyyy")
	private Date dataCredito;
	
	// The reader accepts only 01 or 19 here.
	@Field(at=278, length=2, required=true, defaultValue="01")
	private String especieRecurso;
	
	@Field(at=280, length=23, required=true, padding=32)
	private String numeroDocumento;
	
	@Field(at=303, length=3, required=true, align=Align.RIGHT)
	private String banco;
	
	@Field(at=306, length=8, required=true)
	private String agencia;
	
	@Field(at=314, length=2, required=false)
	private String dvAgencia;
	
	// Stored as a Long, which holds 18 digits because 999999999999999999 is below Long.MAX_VALUE.
	// Non-numeric text produces the field error that the reader reports as the Conta Bancária
	// message.
	@Field(at=316, length=18, required=true)
	private Long contaBancaria;
	
	@Field(at=334, length=2, required=false)
	private String dvContaBancaria;
	
	// Right-aligned and padded with '0' (48), so "1234" fills the 10 characters as "0000001234".
	@Field(at=336, length=10, required=true, padding=48, align=Align.RIGHT)
	private String valorTotalArrecadadoStr;
	
	@Field(at=346, length=10, required=true, padding=48, align=Align.RIGHT)
	private String valorTaxaAdministracaoStr;
	
	@Field(at=356, length=10, required=true, padding=48, align=Align.RIGHT)
	private String valorCreditoStr;
	
	// The declared donor count, checked after reading against the donor lines attached to this
	// credit.
	@Field(at=366, length=9, required=true, padding=48, align=Align.RIGHT)
	private BigInteger totalDoadores;
	
	// Not annotated, so it is not part of the line.
	private List<Doador> doadores;
	
	public String getCnpj() {
		return cnpj;
	}
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	
	public String getPaginaWeb() {
		return paginaWeb;
	}
	public void setPaginaWeb(String paginaWeb) {
		this.paginaWeb = paginaWeb;
	}
	
	public Date getDataCredito() {
		return dataCredito;
	}
	public void setDataCredito(Date dataCredito) {
		this.dataCredito = dataCredito;
	}
	
	public String getEspecieRecurso() {
		return especieRecurso;
	}
	public void setEspecieRecurso(String especieRecurso) {
		this.especieRecurso = especieRecurso;
	}
	
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	
	public String getBanco() {
		return banco;
	}
	public void setBanco(String banco) {
		this.banco = banco;
	}
	
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	
	// Returns the check digit upper-cased and trimmed, so " x" becomes "X". Null stays null, and
	// the setter keeps the raw value.
	public String getDvAgencia() {
		return dvAgencia != null ? dvAgencia.toUpperCase().trim() : dvAgencia;
	}
	public void setDvAgencia(String dvAgencia) {
		this.dvAgencia = dvAgencia;
	}
	
	public Long getContaBancaria() {
		return contaBancaria;
	}
	public void setContaBancaria(Long contaBancaria) {
		this.contaBancaria = contaBancaria;
	}
	
	public String getDvContaBancaria() {
		return dvContaBancaria != null ? dvContaBancaria.toUpperCase().trim() : dvContaBancaria;
	}
	public void setDvContaBancaria(String dvContaBancaria) {
		this.dvContaBancaria = dvContaBancaria;
	}

	// Converts on every call, so the result follows the current text field.
	public BigDecimal getValorTotalArrecadado() {
		return new StringToBigDecimalConverter().convert(valorTotalArrecadadoStr);
	}
	
	public String getValorTotalArrecadadoStr() {
		return valorTotalArrecadadoStr;
	}
	public void setValorTotalArrecadadoStr(String valorTotalArrecadado) {
		this.valorTotalArrecadadoStr = valorTotalArrecadado;
	}
	
	public BigDecimal getValorTaxaAdministracao() {
		return new StringToBigDecimalConverter().convert(valorTaxaAdministracaoStr);
	}
	
	public String getValorTaxaAdministracaoStr() {
		return valorTaxaAdministracaoStr;
	}
	public void setValorTaxaAdministracaoStr(String valorTaxaAdministracao) {
		this.valorTaxaAdministracaoStr = valorTaxaAdministracao;
	}
	
	public BigDecimal getValorCredito() {
		return new StringToBigDecimalConverter().convert(valorCreditoStr);
	}
	
	public String getValorCreditoStr() {
		return valorCreditoStr;
	}
	public void setValorCredito(String valorCreditoStr) {
		this.valorCreditoStr = valorCreditoStr;
	}
	
	public BigInteger getTotalDoadores() {
		return totalDoadores;
	}
	public void setTotalDoadores(BigInteger totalDoadores) {
		this.totalDoadores = totalDoadores;
	}
	
	// Created on first call, so callers can add donors directly.
	public List<Doador> getDoadores() {
		if(doadores == null){
			doadores = new ArrayList<Doador>();
		}
		return doadores;
	}
	public void setDoadores(List<Doador> doadores) {
		this.doadores = doadores;
	}
}
