/*
 * Holds one installment tied to an expense: date, document number, amount, resource species,
 * origin bank, branch and account, and a source type description, each behind a plain accessor.
 * Two getters turn the amount into display text through MoedaUtils.converterMoedaBR. One of them
 * replaces a null amount with an empty string; the other passes the amount on unchecked. toString
 * builds a one-line label from the date formatted by DateUtils.formatarDataBr, the amount text and
 * the species description, separated by " - ". The class is final, so these accessors cannot be
 * overridden.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Objeto de apoio para armazenar um parcelamento associado a uma despesa
 *
 */
public final class ParcelamentoDTO {
    
    private String sqParcelamento;
    
    private Date dataParcelamento;
    
    private String numeroDocumento;
    
    private BigDecimal valorParcelamento;
    
    private String descricaoEspecieRecurso;
    
    private String codigoBancoOrigem;
    
    private String numeroAgenciaOrigem;
    
    private String numeroContaBancariaOrigem;
    
    private String tipoFonteOrigemDescricao;
    
    public String getSqParcelamento() {
        return sqParcelamento;
    }
    
    public void setSqParcelamento(String sqParcelamento) {
        this.sqParcelamento = sqParcelamento;
    }
    
    /**
     * Returns the stored Date reference itself, so changes made through it alter this installment.
     */
    public Date getDataParcelamento() {
        return dataParcelamento;
    }
    
    public void setDataParcelamento(Date dataParcelamento) {
        this.dataParcelamento = dataParcelamento;
    }
    
    public BigDecimal getValorParcelamento() {
        return valorParcelamento;
    }
    
    /**
     * Retorna o valor formatado, ou vazio quando não informado.
     * 
     * @return um String representando o valor no formato brasileiro
     */
    public String getValorParcelamentoDescricao() {
        // toString calls this getter, so an unset amount leaves an empty slot between the two
        // separators.
        return valorParcelamento == null ? "" : MoedaUtils.converterMoedaBR(valorParcelamento);
    }
    
    /**
     * Retorna o valor formatado.
     * 
     * @return um String representando o valor no formato brasileiro
     */
    public String getValorParcelamentoFormatado() {
        // Unlike getValorParcelamentoDescricao, this hands a null amount straight to
        // MoedaUtils.converterMoedaBR. Callers that want empty text for a missing amount should
        // use the other getter.
        return MoedaUtils.converterMoedaBR(valorParcelamento);
    }
    
    public void setValorParcelamento(BigDecimal valorParcelamento) {
        this.valorParcelamento = valorParcelamento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public String getDescricaoEspecieRecurso() {
        return descricaoEspecieRecurso;
    }

    public void setDescricaoEspecieRecurso(String descricaoEspecieRecurso) {
        this.descricaoEspecieRecurso = descricaoEspecieRecurso;
    }

    public String getCodigoBancoOrigem() {
        return codigoBancoOrigem;
    }

    public void setCodigoBancoOrigem(String codigoBancoOrigem) {
        this.codigoBancoOrigem = codigoBancoOrigem;
    }

    public String getNumeroAgenciaOrigem() {
        return numeroAgenciaOrigem;
    }

    public void setNumeroAgenciaOrigem(String numeroAgenciaOrigem) {
        this.numeroAgenciaOrigem = numeroAgenciaOrigem;
    }

    public String getNumeroContaBancariaOrigem() {
        return numeroContaBancariaOrigem;
    }

    public void setNumeroContaBancariaOrigem(String numeroContaBancariaOrigem) {
        this.numeroContaBancariaOrigem = numeroContaBancariaOrigem;
    }

    public String getTipoFonteOrigemDescricao() {
        return tipoFonteOrigemDescricao;
    }

    public void setTipoFonteOrigemDescricao(String tipoFonteOrigemDescricao) {
        this.tipoFonteOrigemDescricao = tipoFonteOrigemDescricao;
    }

    @Override
    public String toString() {
        // Java string concatenation turns a null species description into the text "null", whereas
        // a null amount appears as empty text.
        return DateUtils.formatarDataBr(dataParcelamento) +
                " - " + getValorParcelamentoDescricao() +
                " - " + getDescricaoEspecieRecurso();
    }
    
}
