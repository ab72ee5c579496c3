/*
 * Carries one despesa line: DRD code and descriptions, document type and number, the favored
 * party's name and CPF/CNPJ, date, amounts, installments and related BemServico items. Most
 * members store and return values as set. The few getters that compute derive their results at
 * read time (the unpaid remainder, a masked CPF or CNPJ, and the currency text of the installment
 * total) without changing the stored fields.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class DespesaEfetuadaDTO {

	/**
	 * Length threshold: a CPF/CNPJ string longer than this gets the CNPJ mask, otherwise the CPF
	 * mask.
	 */
	private static final int QTD_DIGITOS_CPF = 11;
	
	private String codigoDRD;
	private String descricao;
	private String codigoImpressao;
	private String tipoDocumentoDescricao;
	private String tipoDocumentoDescricaoOutro;
	private String tipoDocumentoNumero;
	private String numeroCpfCnpj;
	private String nomeFavorecido;
	private String descricaoLancamento;
	/**
	 * Defaults to 0 when never set, because it is a primitive int.
	 */
	private int quantidadceParcelas;
	private BigDecimal valorTotalParcelamento;
	private Date data;
	private BigDecimal valor;
	private BigDecimal valorPago;
	private List<ParcelamentoDTO> parcelamentos;
	private List<BemServico> bemServicos;

	public String getCodigoDRD() {
		return codigoDRD;
	}

	public void setCodigoDRD(String codigoDRD) {
		this.codigoDRD = codigoDRD;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getCodigoImpressao() {
		return codigoImpressao;
	}

	public void setCodigoImpressao(String codigoImpressao) {
		this.codigoImpressao = codigoImpressao;
	}

	public String getTipoDocumentoDescricao() {
		return tipoDocumentoDescricao;
	}

	public void setTipoDocumentoDescricao(String descricaoEspecieRecurso) {
		this.tipoDocumentoDescricao = descricaoEspecieRecurso;
	}
	
	public String getNomeFavorecido() {
		return nomeFavorecido;
	}

	public void setNomeFavorecido(String nomeDoador) {
		this.nomeFavorecido = nomeDoador;
	}

	public String getTipoDocumentoNumero() {
		return tipoDocumentoNumero;
	}

	public void setTipoDocumentoNumero(String numeroDocumento) {
		this.tipoDocumentoNumero = numeroDocumento;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date dataDoacao) {
		this.data = dataDoacao;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}
	
	public BigDecimal getValorNaoPago(){
		// valor minus valorPago, but zero unless both are set; e.g. valor 1000 and valorPago 400
		// give 600, and a valorPago above valor gives a negative result.
		BigDecimal valorNaoPago = BigDecimal.ZERO;
		
		if(this.valorPago != null && valor != null){
			valorNaoPago = valorNaoPago.add(this.valor);
			valorNaoPago = valorNaoPago.subtract(this.valorPago);
		}
		return valorNaoPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public String getNumeroCpfCnpj() {
		// Masks on every read and keeps the stored string as set; values that isNotEmpty rejects
		// are returned unmasked. E.g. a 14-character value gets the CNPJ mask and an 11-character
		// one gets the CPF mask.
		if(StringUtils.isNotEmpty(this.numeroCpfCnpj)){
			if (numeroCpfCnpj.length() > QTD_DIGITOS_CPF) {		
				return StringUtils.aplicarMascaraCNPJ(numeroCpfCnpj);
			} else {
				return StringUtils.aplicarMascaraCPF(numeroCpfCnpj);
			}
		}
		return numeroCpfCnpj;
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
    
    public String getValorTotalParcelamentoDescricao(){
    	// Returns an empty string rather than null when no total is set; otherwise returns the
    	// text from MoedaUtils.converterMoedaBR.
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

	public String getTipoDocumentoDescricaoOutro() {
		return tipoDocumentoDescricaoOutro;
	}

	public void setTipoDocumentoDescricaoOutro(String tipoDocumentoDescricaoOutro) {
		this.tipoDocumentoDescricaoOutro = tipoDocumentoDescricaoOutro;
	}
	
}
