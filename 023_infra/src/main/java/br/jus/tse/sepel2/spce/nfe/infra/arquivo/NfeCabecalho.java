/*
 * Holds the header record of an NFe batch file: the UF and CNPJ of the sending body, the
 * processing date, a notification number, and the year-month and lot number of the remittance and
 * of an optional correction remittance. The property names are the same as the header field names
 * declared in NfeProcessador, so rename both together.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Date;

public class NfeCabecalho extends LoteDocumentoCabecalho {

	/**
	 * Width a CNPJ is padded to on read, whatever length was stored.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;

	private String uf;
	private String numeroCnpj;
	private Date dataProcessamento;
	private int numeroNotificacao;
	/**
	 * Only a year and month matter here, taken from the six-character AAAAMM header column;
	 * numeroRemessaCorrecao below works the same way.
	 */
	private Date numeroRemessa;
	private int numeroLoteRemessa;
	private Date numeroRemessaCorrecao;
	private int numeroLoteRemessaCorrecao;

	/**
	 * Pads the stored number on the left with '0' up to 14 characters, so a stored "1234" comes
	 * back as "00000000001234".
	 */
	public String getNumeroCnpj() {
		return StringUtils.completarAEsquerda(this.numeroCnpj, '0', QTD_DIGITOS_CNPJ);
	}

	public void setNumeroCnpj(String numeroCnpj) {
		this.numeroCnpj = numeroCnpj;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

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

	public Date getDataProcessamento() {
		return dataProcessamento;
	}

	public void setDataProcessamento(Date dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	public int getNumeroNotificacao() {
		return numeroNotificacao;
	}

	public void setNumeroNotificacao(int numeroNotificacao) {
		this.numeroNotificacao = numeroNotificacao;
	}

}
