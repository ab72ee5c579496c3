/*
 * Holds one installment of an expense: its date, value, document and authorization numbers,
 * funding source, resource species, and origin and destination bank accounts. It also keeps a
 * back-reference to the owning Despesa, which Despesa.adicionarParcelamento sets. It extends a
 * confirmation base whose confirmation keys Despesa copies up when the installment is added. Apart
 * from the constructor defaults, the formatted value and the source description, each member just
 * stores or returns a field.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Dados referentes ao parcelamento da despesa
 * 
 */
public final class Parcelamento extends EntidadeConfirmativaBase {
    private static final long serialVersionUID = 5874712907805015588L;
    private Long idParcelamento;
    /**
     * Back-reference filled by Despesa.adicionarParcelamento; setting it here does not add this
     * installment to that expense's list.
     */
    private Despesa despesa;
    private Date dataParcelamento;
    private String numeroDocumento;
    private String numeroAutorizacao;
	/**
	 * May be null; both totals in Despesa count a null value as zero.
	 */
	private BigDecimal valorParcelamento;
    /**
     * Boolean wrapper: both constructors start it as FALSE, but the setter accepts null.
     */
    private Boolean isPagaDepoisEleicao;
    /**
     * Read by Despesa.calcularValorTotalParcelamentoFundoPartidario to select the party-fund
     * installments.
     */
    private TipoFonteOrigemEnum tipoFonteOrigem;
    private EspecieRecurso especieRecurso;
    private ContaBancaria contaBancariaOrigem;
    private ContaBancaria contaBancariaDestino;
    
    /**
     * @see #Parcelamento(EspecieRecurso especieRecurso, 
     * Date dataParcelamento, BigDecimal valorParcelamento)
     */
    public Parcelamento() {
    	// Unlike the three-argument constructor, this one leaves tipoFonteOrigem and
    	// especieRecurso null, so the installment stays out of the party-fund total until a source
    	// is set.
    	this.isPagaDepoisEleicao = Boolean.FALSE;
    }

    /**
     * Construtor
     * @param especieRecurso
     * @param dataParcelamento
     * @param valorParcelamento
     */
    public Parcelamento(EspecieRecurso especieRecurso, Date dataParcelamento, BigDecimal valorParcelamento) {
    	this.especieRecurso = especieRecurso;
        this.isPagaDepoisEleicao = Boolean.FALSE;
        this.dataParcelamento = dataParcelamento;
        this.valorParcelamento = valorParcelamento;
        // Installments built this way default to OUTROS_RECURSOS, so they are left out of the
        // party-fund total unless the source is changed.
        this.tipoFonteOrigem = TipoFonteOrigemEnum.OUTROS_RECURSOS;
    }

    /**
     *
     * @return Long
     */
    public Long getIdParcelamento() {
        return idParcelamento;
    }

    /**
     *
     * @param idParcelamento
     */
    public void setIdParcelamento(Long idParcelamento) {
        this.idParcelamento = idParcelamento;
    }

    /**
     *
     * @return Despesa
     */
    public Despesa getDespesa() {
        return despesa;
    }

    /**
     *
     * @param despesa
     */
    public void setDespesa(Despesa despesa) {
        this.despesa = despesa;
    }

    /**
     *
     * @return Date
     */
    public Date getDataParcelamento() {
        return dataParcelamento;
    }

    /**
     *
     * @param dataParcelamento
     */
    public void setDataParcelamento(Date dataParcelamento) {
        this.dataParcelamento = dataParcelamento;
    }

    /**
     *
     * @return BigDecimal
     */
    public BigDecimal getValorParcelamento() {
        return valorParcelamento;
    }

    /**
     * 
     * @return String
     */
    public String getValorParcelamentoFormatado() {
        // Formatting is delegated to MoedaUtils.converterMoedaBR; how a null value is rendered is
        // decided there.
        return MoedaUtils.converterMoedaBR(valorParcelamento);
    }

    /**
     *
     * @param valorParcelamento
     */
    public void setValorParcelamento(BigDecimal valorParcelamento) {
        this.valorParcelamento = valorParcelamento;
    }

    /**
     *
     * @return Boolean
     */
    public Boolean getIsPagaDepoisEleicao() {
        return isPagaDepoisEleicao;
    }

    /**
     *
     * @param isPagaDepoisEleicao
     */
    public void setIsPagaDepoisEleicao(Boolean isPagaDepoisEleicao) {
        this.isPagaDepoisEleicao = isPagaDepoisEleicao;
    }

    /**
     *
     * @param numeroAutorizacao
     */
    public void setNumeroAutorizacao(String numeroAutorizacao) {
        this.numeroAutorizacao = numeroAutorizacao;
    }

    /**
     *
     * @return String
     */
    public String getNumeroAutorizacao() {
        return numeroAutorizacao;
    }

    /**
     *
     * @param numeroDocumento
     */
    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     *
     * @return String
     */
    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    /**
     * 
     * @return EspecieRecurso
     */
	public EspecieRecurso getEspecieRecurso() {
		return especieRecurso;
	}

	/**
	 * 
	 * @param especieRecurso
	 */
	public void setEspecieRecurso(EspecieRecurso especieRecurso) {
		this.especieRecurso = especieRecurso;
	}

	/**
     * @param tipoFonteOrigem the tipoFonteOrigem to set
     */
    public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
        this.tipoFonteOrigem = tipoFonteOrigem;
    }

    /**
     * @return tipoFonteOrigem
     */
    public TipoFonteOrigemEnum getTipoFonteOrigem() {
        return tipoFonteOrigem;
    }
    
    /**
     * @return the contaBancariaOrigem
     */
    public ContaBancaria getContaBancariaOrigem() {
		return contaBancariaOrigem;
	}

	/**
	 * @param contaBancariaOrigem the contaBancariaOrigem to set
	 */
	public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
		this.contaBancariaOrigem = contaBancariaOrigem;
	}

	/**
     * @return descrição do tipoFonteOrigem
     */
    public String getTipoFonteOrigemDescricao() {
    	
    	// A null source yields an empty string. It is checked before the switch because switching
    	// on a null enum throws NullPointerException.
    	if(tipoFonteOrigem != null) {

	    	switch (tipoFonteOrigem) {
			case FUNDO_PARTIDARIO:
				return "Fundo partidário";
				
			case OUTROS_RECURSOS:
				return "Outros recursos";
				
			case NAO_INFORMADO:
				return "Não informado";

			// Any constant other than the three listed also yields an empty string.
			default:
				return "";
			}
	    	    	
    	}
    	
        return "";
    }
    
    /**
	 * @return the contaBancariaDestino
	 */
	public ContaBancaria getContaBancariaDestino() {
		return contaBancariaDestino;
	}

	/**
	 * @param contaBancariaDestino the contaBancariaDestino to set
	 */
	public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
		this.contaBancariaDestino = contaBancariaDestino;
	}    
}
