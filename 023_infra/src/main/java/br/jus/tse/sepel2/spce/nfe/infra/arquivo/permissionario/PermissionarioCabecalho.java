package br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoCabecalho;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Date;

/**
 * Classe responsável por representar a classe de cabeçalho do documento de arquivo legado de Permissionário.
 */

public class PermissionarioCabecalho extends LoteDocumentoCabecalho {

	/**
	 * This is the header line of the Permissionário file. The layout in PermissionarioProcessador
	 * names these fields by string, so a rename here must also be made in that string.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;
	private String uf;
	private String numeroCnpj;
	private Date dataProcessamento;
	/**
	 * This is a primitive int, so if it is never set it reads as 0. The same holds for
	 * numeroLoteRemessaCorrecao, which is also optional in the layout.
	 */
	private int numeroNotificacao;
	/**
	 * Despite the name, this holds a Date. The layout reads this six-column field with the
	 * year-month mask [yyyy]MM, and numeroRemessaCorrecao is read the same way.
	 */
	private Date numeroRemessa;
	private int numeroLoteRemessa;
	private Date numeroRemessaCorrecao;
	private int numeroLoteRemessaCorrecao;
	
	public String getNumeroCnpj() {
		// Padding is applied on read, so the stored value keeps whatever width it was given.
		// Callers get it widened to QTD_DIGITOS_CNPJ with '0' on the left.
		return StringUtils.completarAEsquerda(this.numeroCnpj, '0', QTD_DIGITOS_CNPJ);
	}

	public void setNumeroCnpj(String numeroCnpj) {
		this.numeroCnpj = numeroCnpj;
	}

	
	/**
	 * @return the uf
	 */
	public String getUf() {
		return uf;
	}

	/**
	 * @param uf the uf to set
	 */
	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * @return the numeroRemessa
	 */
	public Date getNumeroRemessa() {
		return numeroRemessa;
	}

	/**
	 * @param numeroRemessa the numeroRemessa to set
	 */
	public void setNumeroRemessa(Date numeroRemessa) {
		this.numeroRemessa = numeroRemessa;
	}

	/**
	 * @return the numeroLoteRemessa
	 */
	public int getNumeroLoteRemessa() {
		return numeroLoteRemessa;
	}

	/**
	 * @param numeroLoteRemessa the numeroLoteRemessa to set
	 */
	public void setNumeroLoteRemessa(int numeroLoteRemessa) {
		this.numeroLoteRemessa = numeroLoteRemessa;
	}

	/**
	 * @return the numeroRemessaCorrecao
	 */
	public Date getNumeroRemessaCorrecao() {
		return numeroRemessaCorrecao;
	}

	/**
	 * @param numeroRemessaCorrecao the numeroRemessaCorrecao to set
	 */
	public void setNumeroRemessaCorrecao(Date numeroRemessaCorrecao) {
		this.numeroRemessaCorrecao = numeroRemessaCorrecao;
	}

	/**
	 * @return the numeroLoteRemessaCorrecao
	 */
	public int getNumeroLoteRemessaCorrecao() {
		return numeroLoteRemessaCorrecao;
	}

	/**
	 * @param numeroLoteRemessaCorrecao the numeroLoteRemessaCorrecao to set
	 */
	public void setNumeroLoteRemessaCorrecao(int numeroLoteRemessaCorrecao) {
		this.numeroLoteRemessaCorrecao = numeroLoteRemessaCorrecao;
	}

	/**
	 * @return the dataProcessamento
	 */
	public Date getDataProcessamento() {
		return dataProcessamento;
	}

	/**
	 * @param dataProcessamento the dataProcessamento to set
	 */
	public void setDataProcessamento(Date dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	/**
	 * @return the numeroNotificacao
	 */
	public int getNumeroNotificacao() {
		return numeroNotificacao;
	}

	/**
	 * @param numeroNotificacao the numeroNotificacao to set
	 */
	public void setNumeroNotificacao(int numeroNotificacao) {
		this.numeroNotificacao = numeroNotificacao;
	}
	
}
