/*
 * Represents a range of electoral receipt numbers for one prestação delivery, held as a
 * LongPeriodo with a start and an end plus a text prefix, and formats the range for display.
 * getInicio and getFim pad each bound to six digits, getPrimeiroNumero and getUltimoNumero put the
 * prefix in front, and the ComPrefixo getters apply MASCARA_RECIBO to that result. The string
 * setters for the bounds create the period when it is missing, so a range can be filled one field
 * at a time after either constructor.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.core.infra.LongPeriodo;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

/**
 * Faixa de números de recibo eleitoral de uma entrega de prestação de contas.
 * 
 */
public final class FaixaRecibo extends EntidadeConfirmativaBase {
    /** 1) Serial Version */
    private static final long serialVersionUID = 1646449803302708711L;
    /** 2) constantes */
    private static final int TAMANHO_NUMERO = 6;
    /** 3) variaveis publicas */
    public static final String MASCARA_RECIBO = "A####.#####.AA.######";
    
    /** 4) Variaveis */
    private LongPeriodo periodo;
    private String numeroPrefixo;
    private Long idFaixaRecibo;
    private Long idEntregaPrestacao;
    private Boolean ativo;

    /**
     * Construtor
     */
    public FaixaRecibo() {
    	criarPeriodo();
    }

    /**
     * Construtor
     */
    public FaixaRecibo(Long inicio, Long fim) {
    	periodo = new LongPeriodo(inicio, fim);
    }

	public Long getIdFaixaRecibo() {
    	return idFaixaRecibo;
    }

	public void setIdFaixaRecibo(Long idFaixaRecibo) {
    	this.idFaixaRecibo = idFaixaRecibo;
    }

	public void setPeriodo(LongPeriodo periodo) {
    	this.periodo = periodo;
    }

	public LongPeriodo getPeriodo() {
    	return periodo;
    }

	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
    	this.idEntregaPrestacao = idEntregaPrestacao;
    }

	public Long getIdEntregaPrestacao() {
    	return idEntregaPrestacao;
    }

	public String getNumeroPrefixo() {
		return numeroPrefixo;
	}

	public void setNumeroPrefixo(String numeroPrefixo) {
		this.numeroPrefixo = numeroPrefixo;
	}

    public Boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(Boolean ativo) {
        this.ativo = ativo;
    }

	public String getInicio() {
		// A null period yields "0", which pads to "000000"; a start of 42 becomes "000042".
		String inicio = periodo == null ? "0" : periodo.getInicio() + ""; 
		return StringUtils.completarAEsquerda(inicio, '0', TAMANHO_NUMERO);
	}

    public String getFim() {
    	String fim = periodo == null ? "0" : periodo.getFim() + "";
    	return StringUtils.completarAEsquerda(fim, '0', TAMANHO_NUMERO);
    }
    
    public String getInicioComPrefixo() {
    	return StringUtils.aplicarMascara(getPrimeiroNumero(), MASCARA_RECIBO);
    }

    public String getFimComPrefixo() {
    	return StringUtils.aplicarMascara(getUltimoNumero(), MASCARA_RECIBO);
    }

    public String getPrimeiroNumero() {
    	// getInicio is already six digits long, so this second padding changes nothing; with
    	// prefix P and start 42 the result is P000042.
    	return getNumeroPrefixo() + StringUtils.completarAEsquerda(getInicio(), '0', TAMANHO_NUMERO);
    }

    public String getUltimoNumero() {
    	return getNumeroPrefixo() + StringUtils.completarAEsquerda(getFim(), '0', TAMANHO_NUMERO);
    }

	public String getPrefixoMascarado(){
		// Only the prefix goes through the mask here, and the masked text is trimmed of
		// surrounding whitespace.
		return StringUtils.aplicarMascara(getNumeroPrefixo(), MASCARA_RECIBO).trim();
	}

    public String getSituacao() {
        // Only Boolean.TRUE counts as active; a false flag and a null flag both report Bloqueado.
        return Boolean.TRUE.equals(ativo) ? "Ativo" : "Bloqueado";
    }

    public void setInicio(String inicio) {
    	// The period is created first because setPeriodo may have left it null; an empty string
    	// leaves the current bound as it was, and a non-numeric string makes new Long throw
    	// NumberFormatException.
    	criarPeriodo();
        if(StringUtils.isNotEmpty(inicio)) {
            periodo.setInicio(new Long(inicio));
        }
    }

    private void criarPeriodo() {
        if(periodo == null) periodo = new LongPeriodo();
    }

    public void setFim(String fim) {
    	criarPeriodo();
        if(StringUtils.isNotEmpty(fim)) {
            periodo.setFim(new Long(fim));
        }
    }

    @Override
    public String toString() {
        // A range whose first and last formatted numbers are equal, such as a single receipt,
        // prints as that one number instead of "X a X".
        if(getPrimeiroNumero() != null && getPrimeiroNumero().equals(getUltimoNumero())) return getPrimeiroNumero(); 
    	return getPrimeiroNumero() + " a " + getUltimoNumero();
    }

}
