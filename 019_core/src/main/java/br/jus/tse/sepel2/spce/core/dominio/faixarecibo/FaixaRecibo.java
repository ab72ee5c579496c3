/*
 * Represents a range of receipt numbers made of a text prefix and a numeric start and end held in
 * a LongPeriodo. Accessors turn the bounds into zero-padded suffixes and join them to the prefix
 * to build the first and last full numbers, which toString, the masked getters and the status text
 * are built on. The string setters create the period on demand before writing a bound, so they
 * work after either constructor.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.core.infra.LongPeriodo;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

public class FaixaRecibo extends EntidadeConfirmativaBase {

	private static final long serialVersionUID = 1646449803302708711L;
	
	public static final int TAMANHO_SUFIXO = 6;
	
	public static final int TAMANHO_PREFIXO_2014 = 14;
	
	private LongPeriodo periodo;
	private String numeroPrefixo;
	private Long idFaixaRecibo;
	private Long idEntregaPrestacao;
	private Long idPrestadorContaJE;
	private Boolean ativo;

	/**
	 * The no-argument constructor starts with an empty period so that setInicio and setFim have an
	 * object to write into.
	 */
	public FaixaRecibo() {
		criarPeriodo();
	}

	public FaixaRecibo(Long inicio, Long fim) {
		this.periodo = new LongPeriodo(inicio, fim);
	}

	/**
	 * @return the idFaixaRecibo
	 */
	public Long getIdFaixaRecibo() {
		return idFaixaRecibo;
	}

	/**
	 * @param idFaixaRecibo
	 *            the idFaixaRecibo to set
	 */
	public void setIdFaixaRecibo(Long idFaixaRecibo) {
		this.idFaixaRecibo = idFaixaRecibo;
	}

	public void setPeriodo(LongPeriodo periodo) {
		this.periodo = periodo;
	}

	public LongPeriodo getPeriodo() {
		return this.periodo;
	}

	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	public Long getIdEntregaPrestacao() {
		return this.idEntregaPrestacao;
	}

	/**
	 * @return the numeroPrefixo
	 */
	public String getNumeroPrefixo() {
		return numeroPrefixo;
	}

	/**
	 * @param numeroPrefixo
	 *            the numeroPrefixo to set
	 */
	public void setNumeroPrefixo(String numeroPrefixo) {
		this.numeroPrefixo = numeroPrefixo;
	}

	/**
	 * @return the ativo
	 */
	public Boolean isAtivo() {
		return ativo;
	}

	/**
	 * @param ativo
	 *            the ativo to set
	 */
	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public String getInicio() {
		// With no period the suffix is "0", which padding turns into "000000"; a start of 42 gives
		// "000042".
		String inicio = (this.periodo == null) ? "0" : (this.periodo.getInicio() + "");
		return StringUtils.completarAEsquerda(inicio, '0', TAMANHO_SUFIXO);
	}

	public String getFim() {
		String fim = (this.periodo == null) ? "0" : (this.periodo.getFim() + "");
		return StringUtils.completarAEsquerda(fim, '0', TAMANHO_SUFIXO);
	}

	@Deprecated
	public String getInicioComPrefixo() {
		// A prefix of exactly TAMANHO_PREFIXO_2014 characters selects the longer mask; any other
		// prefix, including a null or empty one, gets the shorter one.
		if (StringUtils.isNotEmpty(getNumeroPrefixo()) && 
				getNumeroPrefixo().length() == TAMANHO_PREFIXO_2014) {
			return StringUtils.aplicarMascara(getPrimeiroNumero(), "A####.##.#####.AA.######");
		}
		return StringUtils.aplicarMascara(getPrimeiroNumero(), "A####.#####.AA.######");
	}

	@Deprecated
	public String getFimComPrefixo() {
		if (StringUtils.isNotEmpty(getNumeroPrefixo()) && 
				getNumeroPrefixo().length() == TAMANHO_PREFIXO_2014) {
			return StringUtils.aplicarMascara(getUltimoNumero(), "A####.##.#####.AA.######");
		}
		return StringUtils.aplicarMascara(getUltimoNumero(), "A####.#####.AA.######");
	}

	public String getPrimeiroNumero() {
		return getNumeroPrefixo() + StringUtils.completarAEsquerda(getInicio(), '0', TAMANHO_SUFIXO);
	}

	public String getUltimoNumero() {
		return getNumeroPrefixo() + StringUtils.completarAEsquerda(getFim(), '0', TAMANHO_SUFIXO);
	}

	@Deprecated
	public String getPrefixoMascarado() {
		if (StringUtils.isNotEmpty(getNumeroPrefixo()) && 
				getNumeroPrefixo().length() == TAMANHO_PREFIXO_2014) {
			return StringUtils.aplicarMascara(getNumeroPrefixo(), "A####.##.#####.AA.######").trim();
		}
		return StringUtils.aplicarMascara(getNumeroPrefixo(), "A####.#####.AA.######").trim();
	}

	public String getSituacao() {
		// Only Boolean.TRUE counts as active; false and null both report "Bloqueado".
		return Boolean.TRUE.equals(ativo) ? "Ativo" : "Bloqueado";
	}

	public void setInicio(String string) {
		// An existing period is kept and only its start is replaced. An empty string leaves the
		// bound unchanged, and non-numeric text makes the Long constructor throw
		// NumberFormatException.
		criarPeriodo();
		if (StringUtils.isNotEmpty(string)) {
			this.periodo.setInicio(new Long(string));
		}
	}

	private void criarPeriodo() {
		// Creates a period only when none exists, so bounds already set are never discarded.
		if (this.periodo == null) {
			this.periodo = new LongPeriodo();
		}
	}

	public void setFim(String string) {
		criarPeriodo();
		if (StringUtils.isNotEmpty(string)) {
			this.periodo.setFim(new Long(string));
		}
	}

	@Override
	public String toString() {
		// A range whose first and last numbers match prints as one number; otherwise the form is
		// "first a last".
		if (getPrimeiroNumero() != null && getPrimeiroNumero().equals(getUltimoNumero())) {
			return getPrimeiroNumero();
		} else {
			return getPrimeiroNumero() + " a " + getUltimoNumero();
		}
	}



	public Long getIdPrestadorContaJE() {
		return idPrestadorContaJE;
	}



	public void setIdPrestadorContaJE(Long idPrestadorContaJE) {
		this.idPrestadorContaJE = idPrestadorContaJE;
	}

}
