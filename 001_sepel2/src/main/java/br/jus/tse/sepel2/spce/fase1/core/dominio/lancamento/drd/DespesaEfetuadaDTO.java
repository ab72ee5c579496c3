/*
 * Carries one expense entry for the demonstratives: codes, document data, payee, amounts, dates,
 * instalments and goods or services. Most members are plain storage, but a few getters derive what
 * they return. The payee name gains an OAB or CRC suffix for two specific codes, the CPF/CNPJ is
 * masked by length, the unpaid amount is valor minus valorPago, and the instalment total has a
 * text form. A caller reading through these getters sees the formatted values, not the stored
 * ones.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * DTO com as informacoes necessarias para geracao de despesa efetuada nos Demonstrativos dos Relatorios de Doacao.
 *
 */
public class DespesaEfetuadaDTO {

	/**
	 * Length threshold for getNumeroCpfCnpj: strings longer than 11 characters get the CNPJ mask
	 * and the rest get the CPF mask.
	 */
	private static final int QTD_DIGITOS_CPF = 11;

	/**
	 * This is a plain int, so it is 0 until set, and the same holds for quantidadceParcelas.
	 */
	private int numeroSemana;
	private String codigoDRD;
	private String descricao;
	private String codigoImpressao;
	private String tipoDocumentoDescricao;
	private String tipoDocumentoDescricaoOutro;
	private String tipoDocumentoNumero;
	private String numeroCpfCnpj;
	private String nomeFavorecido;
	private String descricaoLancamento;
	private int quantidadceParcelas;
	private BigDecimal valorTotalParcelamento;
	private Date data;
	private Date dataReceitaDevolvida;
	private BigDecimal valor;
	private BigDecimal valorPago;
	/**
	 * parcelamentos and bemServicos start null, since no constructor creates them.
	 */
	private List<ParcelamentoDTO> parcelamentos;
	private List<BemServico> bemServicos;
	private String descricaoReceitaDevolvida;
	/**
	 * oab and crc are read only by getNomeFavorecido, each for its own DRD code.
	 */
	private String oab;
	private String crc;
	
	
	public Date getDataReceitaDevolvida() {
		return dataReceitaDevolvida;
	}

	/**
	 * The returned-revenue date and description are stored apart from data and descricao and do
	 * not affect any other getter.
	 */
	public void setDataReceitaDevolvida(Date dataReceitaDevolvida) {
		this.dataReceitaDevolvida = dataReceitaDevolvida;
	}

	/**
	 * @return the codigoDRD
	 */
	public String getCodigoDRD() {
		return codigoDRD;
	}

	/**
	 * @param codigoDRD the codigoDRD to set
	 */
	public void setCodigoDRD(String codigoDRD) {
		this.codigoDRD = codigoDRD;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the codigoImpressao
	 */
	public String getCodigoImpressao() {
		return codigoImpressao;
	}

	/**
	 * @param codigoImpressao the codigoImpressao to set
	 */
	public void setCodigoImpressao(String codigoImpressao) {
		this.codigoImpressao = codigoImpressao;
	}

	/**
	 * @return the tipoDocumentoDescricao
	 */
	public String getTipoDocumentoDescricao() {
		return tipoDocumentoDescricao;
	}

	/**
	 * @param descricaoEspecieRecurso the tipoDocumentoDescricao to set
	 */
	public void setTipoDocumentoDescricao(String descricaoEspecieRecurso) {
		this.tipoDocumentoDescricao = descricaoEspecieRecurso;
	}

	/**
	 * @return the nomeFavorecido, com a OAB ou o CRC quando houver
	 */
	public String getNomeFavorecido() {
		// The OAB suffix is tried first and needs code "20360001", while the CRC suffix needs
		// "20360002". With name "N", oab "123" and code "20360001" the result is "N - OAB: 123";
		// with any other code the stored name comes back unchanged. codigoDRD is read only when
		// oab or crc is non-empty.
		String nome = nomeFavorecido;
		if (this.oab != null && ! this.oab.isEmpty() && codigoDRD.equalsIgnoreCase("20360001")) {
			nome += " - OAB: " + this.oab;
		} else if (this.crc != null && ! this.crc.isEmpty() && codigoDRD.equalsIgnoreCase("20360002")) {
			nome += " - CRC: " + this.crc;
		}
		return nome;
	}

	/**
	 * @param nomeDoador the nomeFavorecido to set
	 */
	public void setNomeFavorecido(String nomeDoador) {
		this.nomeFavorecido = nomeDoador;
	}

	/**
	 * @return the tipoDocumentoNumero
	 */
	public String getTipoDocumentoNumero() {
		return tipoDocumentoNumero;
	}

	/**
	 * @param numeroDocumento the tipoDocumentoNumero to set
	 */
	public void setTipoDocumentoNumero(String numeroDocumento) {
		this.tipoDocumentoNumero = numeroDocumento;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param dataDoacao the data to set
	 */
	public void setData(Date dataDoacao) {
		this.data = dataDoacao;
	}

	/**
	 * @return the valor
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * @param valor the valor to set
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * @return the valorPago
	 */
	public BigDecimal getValorPago() {
		return valorPago;
	}
	
	/**
	 * @return the valorNaoPago
	 */
	public BigDecimal getValorNaoPago() {
		// Returns zero when either amount is null, otherwise valor minus valorPago. For example,
		// 100.00 and 30.00 give 70.00, and a valorPago larger than valor gives a negative result.
		BigDecimal valorNaoPago = BigDecimal.ZERO;
		
		if(valorPago!=null && valor!=null){
			valorNaoPago = valorNaoPago.add(valor);
			valorNaoPago = valorNaoPago.subtract(valorPago);
		}

		return valorNaoPago;
	}

	/**
	 * @param valorPago the valorPago to set
	 */
	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public String getNumeroCpfCnpj() {
		// Null and empty values are returned as stored. The length check counts every character of
		// the stored string, so 14 digits get the CNPJ mask and 11 digits get the CPF mask.
		if (StringUtils.isNotEmpty(this.numeroCpfCnpj)) {
			if (this.numeroCpfCnpj.length() > QTD_DIGITOS_CPF) {
				return StringUtils.aplicarMascaraCNPJ(this.numeroCpfCnpj);

			} else {
				return StringUtils.aplicarMascaraCPF(this.numeroCpfCnpj);
			}
		}
		return this.numeroCpfCnpj;
	}

	public void setNumeroCpfCnpj(String numeroCpfCnpj) {
		this.numeroCpfCnpj = numeroCpfCnpj;
	}

	public int getQuantidadceParcelas() {
		return quantidadceParcelas;
	}

	public void setQuantidadceParcelas(int totalParcelas) {
		this.quantidadceParcelas = totalParcelas;
	}

	public BigDecimal getValorTotalParcelamento() {
		return valorTotalParcelamento;
	}
	
	public String getValorTotalParcelamentoDescricao() {
		// Returns an empty string when no total is set, otherwise the value formatted by
		// MoedaUtils.converterMoedaBR.
		return valorTotalParcelamento == null ? "" : MoedaUtils.converterMoedaBR(valorTotalParcelamento);
	}

	public void setValorTotalParcelamento(BigDecimal valorTotalParcelamento) {
		this.valorTotalParcelamento = valorTotalParcelamento;
	}

	public List<ParcelamentoDTO> getParcelamentos() {
		return parcelamentos;
	}

	public void setParcelamentos(List<ParcelamentoDTO> parcelamentos) {
		this.parcelamentos = parcelamentos;
	}
	
	public String getDescricaoLancamento() {
		return descricaoLancamento;
	}

	public void setDescricaoLancamento(String descricaoLancamento) {
		this.descricaoLancamento = descricaoLancamento;
	}

	public List<BemServico> getBemServicos() {
		return bemServicos;
	}

	public void setBemServicos(List<BemServico> bemServicos) {
		this.bemServicos = bemServicos;
	}

	/**
	 * @return the tipoDocumentoDescricaoOutro
	 */
	public String getTipoDocumentoDescricaoOutro() {
		return tipoDocumentoDescricaoOutro;
	}

	/**
	 * @param tipoDocumentoDescricaoOutro the tipoDocumentoDescricaoOutro to set
	 */
	public void setTipoDocumentoDescricaoOutro(String tipoDocumentoDescricaoOutro) {
		this.tipoDocumentoDescricaoOutro = tipoDocumentoDescricaoOutro;
	}

	public String getDescricaoReceitaDevolvida() {
		return descricaoReceitaDevolvida;
	}

	public void setDescricaoReceitaDevolvida(String descricaoReceitaDevolvida) {
		this.descricaoReceitaDevolvida = descricaoReceitaDevolvida;
	}

	public String getOab() {
		return oab;
	}

	public void setOab(String oab) {
		this.oab = oab;
	}

	public String getCrc() {
		return crc;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

	public int getNumeroSemana() {
		return numeroSemana;
	}

	public void setNumeroSemana(int numeroSemana) {
		this.numeroSemana = numeroSemana;
	}
}
