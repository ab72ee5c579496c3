/*
 * BeanIO layout of a donor line starting with "3", at order 2 after its credit; its fields end at
 * 375 (182+193). The amount stays as text and becomes BigDecimal through the converter on each
 * getValorDoacao call.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model;

import br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.util.StringToBigDecimalConverter;

import java.math.BigDecimal;
import java.util.Date;

import org.beanio.annotation.Field;
import org.beanio.annotation.Fields;
import org.beanio.annotation.Record;
import org.beanio.builder.Align;

@Record(minOccurs=1, maxLength=376, order=2)
@Fields({ 
    @Field(at = 0, name = "registro", rid = true, literal = "3")
    })
public class Doador {
	
	@Field(at=1, length=11, required=true)
	private String cpf;
	
	@Field(at=12, length=150, required=true)
	private String nome;
	
	// A date that fails ddMMyyyy is reported by the reader as the fixed Data da Doação message.
	@Field(at=162, length=8, required=true, format="ddMMyyyy")
	private Date dataDoacao;
	
	@Field(at=170, length=10, required=true, padding=48, align=Align.RIGHT)
	private String valorDoacaoStr;
	
	// Must be one of 00, 01, 04, 06, 07, 08 or 19, which the reader checks.
	@Field(at=180, length=2, required=true)
	private String meioPagamento;
	
	// lenientPadding lets this trailing space filler be shorter than 193 characters when read.
	@Field(at=182, length=193, padding=32, lenientPadding=true)
	private String filler;
	
	public String getCpf() {
		return cpf;
	}
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	
	public Date getDataDoacao() {
		return dataDoacao;
	}
	public void setDataDoacao(Date dataDoacao) {
		this.dataDoacao = dataDoacao;
	}

	public BigDecimal getValorDoacao() {
		return new StringToBigDecimalConverter().convert(valorDoacaoStr);
	}
	
	public String getValorDoacaoStr() {
		return valorDoacaoStr;
	}
	public void setValorDoacaoStr(String valorDoacao) {
		this.valorDoacaoStr = valorDoacao;
	}

	public String getMeioPagamento() {
		return meioPagamento;
	}
	public void setMeioPagamento(String meioPagamento) {
		this.meioPagamento = meioPagamento;
	}
	
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
}
