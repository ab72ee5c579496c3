/*
 * Holds the money figures of a financial summary as BigDecimal fields with plain getters and
 * setters, plus two derived totals. Stored values come back exactly as set, so a field never set
 * reads as null. getValorTotalOutrasReceitas adds three fields, and getValorTotalReceitas adds
 * seven more fields to that subtotal; both start from BigDecimal.ZERO and wrap each operand in
 * MoedaUtils.ifNullZero before add. Nothing is computed on set, so callers fill the fields and
 * then read the totals.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;

import java.math.BigDecimal;

public class ResumoFinanceiroDTO {

	private BigDecimal valorTotalRecursosProprios;
	private BigDecimal valorTotalRecursosPessoaFisica;
	private BigDecimal valorTotalRecursosPessoaJuridica;
	private BigDecimal valorTotalRecursosCandidadosComites;
	private BigDecimal valorTotalRecursosPartidos;
	private BigDecimal valorTotalDoacoesInternet;
	/**
	 * Stored but left out of both derived totals.
	 */
	private BigDecimal valorTotalFinanciamentoColetivo;
	private BigDecimal valorTotalComercializacaoBensEventos;
	private BigDecimal valorTotalRendimentosAplicacoesFinanceiras;
	private BigDecimal valorTotalRONI;
	/**
	 * Not subtracted in any total here; it is only read back through its getter.
	 */
	private BigDecimal valorTotalDespesas;
	/**
	 * Also exposed through getValorTotalSobrasFinanceiras, which reads this same field.
	 */
	private BigDecimal valorSaldoSobraFinanceiraCampanha;
	private BigDecimal valorSaldoApuracaoFinanceira;
	private BigDecimal valorSaldoFinanceiroAposConciliacaoBancaria;
	private BigDecimal valorTotalReceitasDevolvidas;

	public BigDecimal getValorTotalRecursosProprios() {
		return valorTotalRecursosProprios;
	}

	public void setValorTotalRecursosProprios(BigDecimal valorTotalRecursosProprios) {
		this.valorTotalRecursosProprios = valorTotalRecursosProprios;
	}

	public BigDecimal getValorTotalRecursosPessoaFisica() {
		return valorTotalRecursosPessoaFisica;
	}

	public void setValorTotalRecursosPessoaFisica(BigDecimal valorTotalRecursosPessoaFisica) {
		this.valorTotalRecursosPessoaFisica = valorTotalRecursosPessoaFisica;
	}

	public BigDecimal getValorTotalRecursosPessoaJuridica() {
		return valorTotalRecursosPessoaJuridica;
	}

	public void setValorTotalRecursosPessoaJuridica(BigDecimal valorTotalRecursosPessoaJuridica) {
		this.valorTotalRecursosPessoaJuridica = valorTotalRecursosPessoaJuridica;
	}

	public BigDecimal getValorTotalRecursosCandidadosComites() {
		return valorTotalRecursosCandidadosComites;
	}

	public void setValorTotalRecursosCandidadosComites(BigDecimal valorTotalRecursosCandidadosComites) {
		this.valorTotalRecursosCandidadosComites = valorTotalRecursosCandidadosComites;
	}

	public BigDecimal getValorTotalRecursosPartidos() {
		return valorTotalRecursosPartidos;
	}

	public void setValorTotalRecursosPartidos(BigDecimal valorTotalRecursosPartidos) {
		this.valorTotalRecursosPartidos = valorTotalRecursosPartidos;
	}

	public BigDecimal getValorTotalDoacoesInternet() {
		return valorTotalDoacoesInternet;
	}

	public void setValorTotalDoacoesInternet(BigDecimal valorTotalDoacoesInternet) {
		this.valorTotalDoacoesInternet = valorTotalDoacoesInternet;
	}

	public BigDecimal getValorTotalComercializacaoBensEventos() {
		return valorTotalComercializacaoBensEventos;
	}

	public void setValorTotalComercializacaoBensEventos(BigDecimal valorTotalComercializacaoBensEventos) {
		this.valorTotalComercializacaoBensEventos = valorTotalComercializacaoBensEventos;
	}

	public BigDecimal getValorTotalRendimentosAplicacoesFinanceiras() {
		return valorTotalRendimentosAplicacoesFinanceiras;
	}

	public void setValorTotalRendimentosAplicacoesFinanceiras(BigDecimal valorTotalRendimentosAplicacoesFinanceiras) {
		this.valorTotalRendimentosAplicacoesFinanceiras = valorTotalRendimentosAplicacoesFinanceiras;
	}

	public BigDecimal getValorTotalRONI() {
		return valorTotalRONI;
	}

	public void setValorTotalRONI(BigDecimal valorTotalRONI) {
		this.valorTotalRONI = valorTotalRONI;
	}

	public BigDecimal getValorTotalDespesas() {
		return valorTotalDespesas;
	}

	public void setValorTotalDespesas(BigDecimal valorTotalDespesas) {
		this.valorTotalDespesas = valorTotalDespesas;
	}

	/**
	 * Alias with no setter of its own; it returns whatever setValorSaldoSobraFinanceiraCampanha
	 * stored.
	 */
	public BigDecimal getValorTotalSobrasFinanceiras() {
		return getValorSaldoSobraFinanceiraCampanha();
	}

	public BigDecimal getValorSaldoFinanceiroAposConciliacaoBancaria() {
		return valorSaldoFinanceiroAposConciliacaoBancaria;
	}

	public void setValorSaldoFinanceiroAposConciliacaoBancaria(BigDecimal valorSaldoFinanceiroAposConciliacaoBancaria) {
		this.valorSaldoFinanceiroAposConciliacaoBancaria = valorSaldoFinanceiroAposConciliacaoBancaria;
	}

	public BigDecimal getValorSaldoApuracaoFinanceira() {
		return valorSaldoApuracaoFinanceira;
	}

	/**
	 * The parameter is named valorSaldoDRD, but the value lands in valorSaldoApuracaoFinanceira.
	 */
	public void setValorSaldoApuracaoFinanceira(BigDecimal valorSaldoDRD) {
		this.valorSaldoApuracaoFinanceira = valorSaldoDRD;
	}

	public BigDecimal getValorSaldoSobraFinanceiraCampanha() {
		return valorSaldoSobraFinanceiraCampanha;
	}

	public void setValorSaldoSobraFinanceiraCampanha(BigDecimal valorSaldoSobraFinanceiraCampanha) {
		this.valorSaldoSobraFinanceiraCampanha = valorSaldoSobraFinanceiraCampanha;
	}

	/**
	 * Each term passes through MoedaUtils.ifNullZero because BigDecimal.add throws
	 * NullPointerException on a null argument. Example: 100.00 comercialização, 2.50 rendimentos
	 * and 10.00 RONI give 112.50.
	 */
	public BigDecimal getValorTotalOutrasReceitas() {
		BigDecimal valor = BigDecimal.ZERO;
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalComercializacaoBensEventos));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRendimentosAplicacoesFinanceiras));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRONI));
		return valor;
	}

	/**
	 * Sums the six recursos and doações fields, the devolvidas field and the outras receitas
	 * subtotal; financiamento coletivo and despesas are not added. Example: próprios 1000.00,
	 * pessoa física 500.00, the other five direct fields at 0.00 and outras receitas 112.50 give
	 * 1612.50.
	 */
	public BigDecimal getValorTotalReceitas() {
		BigDecimal valor = BigDecimal.ZERO;
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRecursosProprios));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRecursosPessoaFisica));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRecursosPessoaJuridica));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRecursosCandidadosComites));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalRecursosPartidos));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalDoacoesInternet));
		valor = valor.add(MoedaUtils.ifNullZero(this.valorTotalReceitasDevolvidas));
		// Reuses the subtotal, so a term added to getValorTotalOutrasReceitas also raises this
		// total.
		valor = valor.add(MoedaUtils.ifNullZero(getValorTotalOutrasReceitas()));
		return valor;
	}

	public BigDecimal getValorTotalFinanciamentoColetivo() {
		return valorTotalFinanciamentoColetivo;
	}

	public void setValorTotalFinanciamentoColetivo(BigDecimal valorTotalFinanciamentoColetivo) {
		this.valorTotalFinanciamentoColetivo = valorTotalFinanciamentoColetivo;
	}

	public BigDecimal getValorTotalReceitasDevolvidas() {
		return valorTotalReceitasDevolvidas;
	}

	public void setValorTotalReceitasDevolvidas(BigDecimal valorTotalReceitasDevolvidas) {
		this.valorTotalReceitasDevolvidas = valorTotalReceitasDevolvidas;
	}

}
