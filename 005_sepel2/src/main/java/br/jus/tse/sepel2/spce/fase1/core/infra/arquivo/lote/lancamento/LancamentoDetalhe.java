package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.lancamento;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One donation line of the file. The detail field names in LancamentoProcessador's layout match
 * these properties.
 */
public class LancamentoDetalhe extends LoteDocumentoDetalhe {

	private String numeroRecido;
	
	private String numeroDocumento;

	private String numeroAutorizacao;

	/**
	 * Read from a two-position integer field, so values stay within 0 to 99 and fit in a byte. If
	 * never set, it stays 0.
	 */
	private byte tipoDoacao;

	/**
	 * Same two-position range as tipoDoacao.
	 */
	private byte codigoEspecieRecurso;

	private byte quantidadeParcelas;

	/**
	 * Read from a 14-position integer field but kept as a String. Unlike the header CNPJ, the
	 * getter adds no zero padding.
	 */
	private String numeroCpfCnpjDoador;

	private char tipoPessoa;

	private String nomeDoador;

	/**
	 * Date only, unlike the header's dataMovimentacao, which also carries the time.
	 */
	private Date dataDoacao;

	/**
	 * Up to 18 positions in the file; BigDecimal keeps the amount exact.
	 */
	private BigDecimal valorDoacao;

	/**
	 * Busca o <code>numeroRecido</code>.
	 * 
	 * @return <code>String</code>
	 */
	public String getNumeroRecido() {
		return numeroRecido;
	}

	/**
	 * Define o <code>numeroRecido</code>.
	 * 
	 * @param numeroRecido
	 */
	public void setNumeroRecido(String numeroRecido) {
		this.numeroRecido = numeroRecido;
	}

	/**
	 * Busca o <code>numeroDocumento</code>.
	 * 
	 * @return <code>String</code>
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	/**
	 * Define o <code>numeroDocumento</code>.
	 * 
	 * @param numeroDocumento
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * Busca o <code>numeroAutorizacao</code>.
	 * 
	 * @return <code>String</code>
	 */
	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}

	/**
	 * Define o <code>numeroAutorizacao</code>.
	 * 
	 * @param numeroAutorizacao
	 */
	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

	/**
	 * Busca o <code>tipoDoacao</code>.
	 * 
	 * @return <code>byte</code>
	 */
	public byte getTipoDoacao() {
		return tipoDoacao;
	}

	/**
	 * Define o <code>tipoDoacao</code>.
	 * 
	 * @param tipoDoacao
	 */
	public void setTipoDoacao(byte tipoDoacao) {
		this.tipoDoacao = tipoDoacao;
	}

	/**
	 * Busca o <code>codigoEspecieRecurso</code>.
	 * 
	 * @return <code>byte</code>
	 */
	public byte getCodigoEspecieRecurso() {
		return codigoEspecieRecurso;
	}

	/**
	 * Define o <code>codigoEspecieRecurso</code>.
	 * 
	 * @param codigoEspecieRecurso
	 */
	public void setCodigoEspecieRecurso(byte codigoEspecieRecurso) {
		this.codigoEspecieRecurso = codigoEspecieRecurso;
	}

	/**
	 * Busca o <code>quantidadeParcelas</code>.
	 * 
	 * @return <code>byte</code>
	 */
	public byte getQuantidadeParcelas() {
		return quantidadeParcelas;
	}

	/**
	 * Define o <code>quantidadeParcelas</code>.
	 * 
	 * @param quantidadeParcelas
	 */
	public void setQuantidadeParcelas(byte quantidadeParcelas) {
		this.quantidadeParcelas = quantidadeParcelas;
	}

	/**
	 * Busca o <code>numeroCpfCnpjDoador</code>.
	 * 
	 * @return <code>String</code>
	 */
	public String getNumeroCpfCnpjDoador() {
		return numeroCpfCnpjDoador;
	}

	/**
	 * Define o <code>numeroCpfCnpjDoador</code>.
	 * 
	 * @param numeroCpfCnpjDoador
	 */
	public void setNumeroCpfCnpjDoador(String numeroCpfCnpjDoador) {
		this.numeroCpfCnpjDoador = numeroCpfCnpjDoador;
	}

	/**
	 * Busca o <code>tipoPessoa</code>.
	 * 
	 * @return <code>char</code>
	 */
	public char getTipoPessoa() {
		return tipoPessoa;
	}

	/**
	 * Define o <code>tipoPessoa</code>.
	 * 
	 * @param tipoPessoa
	 */
	public void setTipoPessoa(char tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	/**
	 * Busca o <code>nomeDoador</code>.
	 * 
	 * @return <code>String</code>
	 */
	public String getNomeDoador() {
		return nomeDoador;
	}

	/**
	 * Define o <code>nomeDoador</code>.
	 * 
	 * @param nomeDoador
	 */
	public void setNomeDoador(String nomeDoador) {
		this.nomeDoador = nomeDoador;
	}

	/**
	 * Busca o <code>dataDoacao</code>.
	 * 
	 * @return <code>Date</code>
	 */
	public Date getDataDoacao() {
		return dataDoacao;
	}

	/**
	 * Define o <code>dataDoacao</code>.
	 * 
	 * @param dataDoacao
	 */
	public void setDataDoacao(Date dataDoacao) {
		this.dataDoacao = dataDoacao;
	}

	/**
	 * Busca o <code>valorDoacao</code>.
	 * 
	 * @return <code>BigDecimal</code>
	 */
	public BigDecimal getValorDoacao() {
		return valorDoacao;
	}

	/**
	 * Define o <code>valorDoacao</code>.
	 * 
	 * @param valorDoacao
	 */
	public void setValorDoacao(BigDecimal valorDoacao) {
		this.valorDoacao = valorDoacao;
	}

}
