/*
 * Holds a receipts-and-expenses statement: receita and despesa lines keyed by codigoDRD, plus
 * subtotals labelled A to G and other totals that are set from outside through setters. The
 * getValorSaldo*, RONI and fund getters compute their results on every call from whatever those
 * fields and lines hold at that moment, so the order of setting does not matter. Lookups by code
 * go through getReceitasMap, which rebuilds its index from the receitas list on each call. Null
 * subtotals and absent codes are skipped rather than causing a failure, and every computed
 * BigDecimal getter returns a non-null value.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.collections.ListUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class DemonstrativoReceitasDespesas {
		
	/**
	 * Receita lines, created lazily by adicionarReceitaDRD; stays null until the first add or
	 * setReceitas, which the map and RONI lookups tolerate.
	 */
	private List<DrdDTO> receitas;
	/**
	 * Despesa lines, with the same lazy creation as receitas; getDespesas may return null when
	 * nothing was added.
	 */
	private List<DrdDTO> despesas;
	
	/**
	 * The letters A to G at the end of these subtotal names are the labels the balance formulas
	 * below refer to, e.g. F + G and E - (F + G).
	 */
	private BigDecimal valorSubTotalReceitasEstimadoA;
	private BigDecimal valorSubTotalReceitasFinanceiroB;
	private BigDecimal valorTotalReceitasC;
	private BigDecimal valorSubTotalDespesasContratadaE;
	private BigDecimal valorSubTotalDespesasEstimadoD;
	private BigDecimal valorSubTotalDespesasFinanceiroF;
	private BigDecimal valorSubTotalDespesasFinanceiroOutrosG;
	
	/**
	 * Among the computed balances, only getValorSaldoLiquido reads this total.
	 */
	private BigDecimal valorTotalDespesas;
	
	private BigDecimal valorTotalDoacoesOutrosBensServicos;
	/**
	 * These three permanent-asset totals feed getValorSaldoSobraNAOFinanceiraCampanha: the first
	 * is added and the other two are subtracted.
	 */
	private BigDecimal valorTotalImobilizadoBensMateriaisPermanentes;
	private BigDecimal valorTotalImobilizadoDoacoesBensPermanantes;
	private BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes;
	
	private BigDecimal valorReceitaDRDPermanentesRONI;
	private BigDecimal valorTotalRONINAOFinanceiro;

	public BigDecimal getValorSubTotalDespesasEstimadoD() {
		return valorSubTotalDespesasEstimadoD;
	}

	public void setValorSubTotalDespesasEstimadoD(
			BigDecimal valorSubTotalDespesasEstimado) {
		this.valorSubTotalDespesasEstimadoD = valorSubTotalDespesasEstimado;
	}

	public BigDecimal getValorSubTotalDespesasFinanceiroF() {
		return valorSubTotalDespesasFinanceiroF;
	}

	public void setValorSubTotalDespesasFinanceiroF(BigDecimal valorSubTotalDespesasFinanceiro) {
		this.valorSubTotalDespesasFinanceiroF = valorSubTotalDespesasFinanceiro;
	}

	public BigDecimal getValorSubTotalDespesasFinanceiroOutrosG() {
		return valorSubTotalDespesasFinanceiroOutrosG;
	}

	public void setValorSubTotalDespesasFinanceiroOutrosG(BigDecimal valorSubTotalDespesasFinanceiroOutros) {
		this.valorSubTotalDespesasFinanceiroOutrosG = valorSubTotalDespesasFinanceiroOutros;
	}

	public BigDecimal getValorTotalDespesas() {
		return valorTotalDespesas;
	}

	public void setValorTotalDespesas(BigDecimal valorTotalDespeas) {
		this.valorTotalDespesas = valorTotalDespeas;
	}

	public List<DrdDTO> getReceitas() {
		return receitas;
	}

	public void adicionarReceitaDRD(DrdDTO dto) {
		// Creating the list on first use lets a holder built without setReceitas still collect
		// lines; lines are appended without checking for an existing codigoDRD.
		if (this.receitas == null) {
			this.receitas = new ArrayList<DrdDTO>();
		}
		this.receitas.add(dto);
	}
	
	/**
	 * 	Retorna as receitas DRD indexadas pelo codigoDRD.
	 */
	public Map<String, DrdDTO> getReceitasMap() {
		// Starts as an empty map, so lookups on a statement with no receitas return null for each
		// code instead of failing on a null list.
		Map<String, DrdDTO> map = new HashMap<String, DrdDTO>();
		if (this.receitas != null) {
			// A fresh map is built from each line's codigoDRD property on every call, so a method
			// that looks up several codes rebuilds it each time, and later changes to the list
			// show up on the next call.
			map = new ListUtils().converterListToMap(this.receitas, "codigoDRD");
		}
		return map;
	}

	public void setReceitas(List<DrdDTO> receitas) {
		this.receitas = receitas;
	}

	public void adicionarDespesaDRD(DrdDTO dto) {
		// Same lazy creation as adicionarReceitaDRD, for the despesa list.
		if (this.despesas == null) {
			this.despesas = new ArrayList<DrdDTO>();
		}
		this.despesas.add(dto);
	}
	
	public List<DrdDTO> getDespesas() {
		return despesas;
	}
	
	public Map<String, DrdDTO> getDespesasMap() {
		// Despesa counterpart of getReceitasMap; it is empty when no despesas were added.
		Map<String, DrdDTO> map = new HashMap<String, DrdDTO>();
		if (this.despesas != null) {
			map = new ListUtils().converterListToMap(this.despesas, "codigoDRD");
		}
		return map;
	}

	public void setDespesas(List<DrdDTO> despesas) {
		this.despesas = despesas;
	}
	
	/**
	 * B - (F + G), without the RONI deduction that getValorSaldoSobraFinanceiraCampanha applies;
	 * e.g. B 1000, F 500 and G 200 give 300. A null B is skipped, so the result can be negative.
	 */
	public BigDecimal getValorSaldoApuracaoFinanceira() {
		BigDecimal saldo = BigDecimal.ZERO;
		
		if (this.valorSubTotalReceitasFinanceiroB != null) {
			saldo = saldo.add(this.valorSubTotalReceitasFinanceiroB);
		}
		
		BigDecimal valorFmaisG = getValorSaldoDespesasEfetivamentePagas();
		if (valorFmaisG != null) {
			saldo = saldo.subtract(valorFmaisG);
		}
		
		return saldo;
	}
	
	/**
	 * Imobilizado bens materiais minus doações de bens permanentes minus
	 * comercialização/alienação, with each null term skipped; e.g. 5000 - 1000 - 500 = 3500.
	 */
	public BigDecimal getValorSaldoSobraNAOFinanceiraCampanha() {
		BigDecimal saldo = BigDecimal.ZERO;
		
		if (this.valorTotalImobilizadoBensMateriaisPermanentes != null) {
			saldo = saldo.add(this.valorTotalImobilizadoBensMateriaisPermanentes);
		}
		
		if (this.valorTotalImobilizadoDoacoesBensPermanantes != null) {
			saldo = saldo.subtract(this.valorTotalImobilizadoDoacoesBensPermanantes);
		}
		
		if (this.valorTotalComercializacaoAlienacaoBensPermanentes != null) {
			saldo = saldo.subtract(this.valorTotalComercializacaoAlienacaoBensPermanentes);
		}
		
		return saldo;
	}
	
	/* (G + F) */
	public BigDecimal getValorSaldoDespesasEfetivamentePagas() {
		// Starting from zero means a null F or G is simply left out; e.g. F 500 and G null give
		// 500.
		BigDecimal saldo = BigDecimal.ZERO; // F + G
		
		if (this.valorSubTotalDespesasFinanceiroF != null) {
			saldo = saldo.add(this.valorSubTotalDespesasFinanceiroF);
		}
		
		if (this.valorSubTotalDespesasFinanceiroOutrosG != null) {
			saldo = saldo.add(this.valorSubTotalDespesasFinanceiroOutrosG);
		}
		
		return saldo;
	}

	/**
	 * Reads the receita keyed 10030300 and returns its valorTotal, or zero when that line or its
	 * total is absent.
	 */
	public BigDecimal getValorTotalRONI() {
		BigDecimal valor = BigDecimal.ZERO;
		
		DrdDTO roni = this.getReceitasMap().get("10030300");
		
		if (roni != null && roni.getValorTotal() != null) {
			valor = valor.add(roni.getValorTotal());
		}
		
		return valor;
	}
	
	/**
	 * Same lookup as getValorTotalRONI, but this method returns the line's valorFinanceiro part.
	 */
	public BigDecimal getValorRONIFinanceiro() {
		BigDecimal valor = BigDecimal.ZERO;
		
		DrdDTO roni = this.getReceitasMap().get("10030300");
		
		if (roni != null && roni.getValorFinanceiro() != null) {
			valor = valor.add(roni.getValorFinanceiro());
		}
		
		return valor;
	}
	
	
	/**
	 * The order of steps is B, then the RONI financeiro deduction, then F + G; e.g. B 1000, RONI
	 * financeiro 100, F 500 and G 200 give 1000 - 100 - 700 = 200.
	 */
	public BigDecimal getValorSaldoSobraFinanceiraCampanha() {
		BigDecimal saldo = BigDecimal.ZERO; // B - RONI financeiro - (F + G)
		
		if (this.valorSubTotalReceitasFinanceiroB != null) {
			saldo = saldo.add(this.valorSubTotalReceitasFinanceiroB);
		}
		
		saldo = this.subtrairValorRONIFinanceiro(saldo);
		
		BigDecimal valorFmaisG = getValorSaldoDespesasEfetivamentePagas();
		if (valorFmaisG != null) {
			saldo = saldo.subtract(valorFmaisG);
		}
		
		return saldo;
	}

	/**
	 * Returns saldo minus the valorTotal of receita 10030300, or saldo unchanged when that line or
	 * its value is missing; unlike the financeiro variant below, this method is protected.
	 */
	protected BigDecimal subtrairValorTotalRONI(BigDecimal saldo) {
		DrdDTO roni = this.getReceitasMap().get("10030300");
		
		if (roni != null && roni.getValorTotal() != null) {
			saldo = saldo.subtract(roni.getValorTotal());
		}
		
		return saldo;
	}
	
	/**
	 * Shared by the two sobra balances that deduct RONI; the caller's saldo comes back unchanged
	 * when code 10030300 or its valorFinanceiro is absent.
	 */
	private BigDecimal subtrairValorRONIFinanceiro(BigDecimal saldo) {
		DrdDTO roni = this.getReceitasMap().get("10030300");
		
		if (roni != null && roni.getValorFinanceiro() != null) {
			saldo = saldo.subtract(roni.getValorFinanceiro());
		}
		
		return saldo;
	}
	
	/* (CÓDIGOS: 10040001 + 10020001) - F */
	public BigDecimal getValorSaldoSobraFinanceiraFundoPartidario() {
		// Sums the valorFinanceiro of codes 10040001 and 10020001, skipping absent lines, then
		// subtracts F; e.g. 300 + 200 - 450 = 50.
		BigDecimal valor = BigDecimal.ZERO;
		
		DrdDTO fundoPartidario = this.getReceitasMap().get("10040001");
		
		if (fundoPartidario != null && fundoPartidario.getValorFinanceiro() != null) {
			valor = valor.add(fundoPartidario.getValorFinanceiro());
		}
		
		DrdDTO fundoPartidarioDP = this.getReceitasMap().get("10020001");
		
		if (fundoPartidarioDP != null && fundoPartidarioDP.getValorFinanceiro() != null) {
			valor = valor.add(fundoPartidarioDP.getValorFinanceiro());
		}
		
		if (this.valorSubTotalDespesasFinanceiroF != null) {
			valor = valor.subtract(valorSubTotalDespesasFinanceiroF);
		}
		
		return valor;
	}
	
	/* B ‐ (CÓDIGOS: 10040001 Fundo Partidário + 10020001 Fundo Partidário Diretório Partidário) - G - RONI financeiro */
	public BigDecimal getValorSaldoSobraFinanceiraOutroRecurso() {
		// The fund codes are summed first, and the complete sum is then taken from B; e.g. B 1000,
		// funds 500, G 200 and RONI financeiro 100 give 1000 - 500 - 200 - 100 = 200.
		BigDecimal saldoSobraFinanceiraOutroRecurso = BigDecimal.ZERO;
		
		DrdDTO fundoPartidario = this.getReceitasMap().get("10040001");
		
		if(fundoPartidario != null && fundoPartidario.getValorFinanceiro() != null) {
			saldoSobraFinanceiraOutroRecurso = saldoSobraFinanceiraOutroRecurso.add(fundoPartidario.getValorFinanceiro());
		}
		
		DrdDTO fundoPartidarioDP = this.getReceitasMap().get("10020001");
		
		if(fundoPartidarioDP != null && fundoPartidarioDP.getValorFinanceiro() != null) {
			saldoSobraFinanceiraOutroRecurso = saldoSobraFinanceiraOutroRecurso.add(fundoPartidarioDP.getValorFinanceiro());
		}
		
		if (this.valorSubTotalReceitasFinanceiroB != null) {
			// Replaces the running fund sum with B minus that sum.
			saldoSobraFinanceiraOutroRecurso = this.valorSubTotalReceitasFinanceiroB.subtract(saldoSobraFinanceiraOutroRecurso);
		}
		
		if(valorSubTotalDespesasFinanceiroOutrosG != null) {
			saldoSobraFinanceiraOutroRecurso = saldoSobraFinanceiraOutroRecurso.subtract(valorSubTotalDespesasFinanceiroOutrosG);
		}
		
		// RONI financeiro is deducted last, after G.
		saldoSobraFinanceiraOutroRecurso = this.subtrairValorRONIFinanceiro(saldoSobraFinanceiraOutroRecurso);
		
		return saldoSobraFinanceiraOutroRecurso;
    }
	
	public BigDecimal getValorSaldoDividaCampanha() {
		// E minus the paid total F + G; e.g. E 2000, F 500 and G 300 give 1200.
		BigDecimal saldo = BigDecimal.ZERO;
		
		if (this.valorSubTotalDespesasContratadaE != null) {
			saldo = saldo.add(this.valorSubTotalDespesasContratadaE);
		}
		// E - (F + G)
		
		BigDecimal valorFmaisG = getValorSaldoDespesasEfetivamentePagas();
		if (valorFmaisG != null) {
			saldo = saldo.subtract(valorFmaisG);
		}
		
		return saldo;
	}

	public BigDecimal getValorTotalDoacoesOutrosBensServicos() {
		return valorTotalDoacoesOutrosBensServicos;
	}

	public void setValorTotalDoacoesOutrosBensServicos(
			BigDecimal valorTotalDoacoesOutrosBensServicos) {
		this.valorTotalDoacoesOutrosBensServicos = valorTotalDoacoesOutrosBensServicos;
	}

	public BigDecimal getValorTotalImobilizadoBensMateriaisPermanentes() {
		return valorTotalImobilizadoBensMateriaisPermanentes;
	}

	public void setValorTotalImobilizadoBensMateriaisPermanentes(
			BigDecimal valorTotalImobilizadoBensMateriaisPermanentes) {
		this.valorTotalImobilizadoBensMateriaisPermanentes = valorTotalImobilizadoBensMateriaisPermanentes;
	}

	public BigDecimal getValorTotalImobilizadoDoacoesBensPermanantes() {
		return valorTotalImobilizadoDoacoesBensPermanantes;
	}

	public void setValorTotalImobilizadoDoacoesBensPermanantes(
			BigDecimal valorTotalImobilizadoDoacoesBensPermanantes) {
		this.valorTotalImobilizadoDoacoesBensPermanantes = valorTotalImobilizadoDoacoesBensPermanantes;
	}
	
	private DrdDTO getDRDReceita(String codigoDRD){
		// Looks up one receita line by code and returns null when the code is absent; the two
		// getters below use it for fixed codes.
		Map<String, DrdDTO> receitasMap = getReceitasMap();
		if(receitasMap != null){
			return receitasMap.get(codigoDRD);
		}
		return null;
	}
	
	public DrdDTO getDrdRecursosPessoasFisicas(){
		return getDRDReceita("10010200");
	}
	
	public DrdDTO getDrdRecursosPessoasJuridicas(){
		return getDRDReceita("10010300");
	}

	public BigDecimal getValorSubTotalReceitasEstimadoA() {
		return valorSubTotalReceitasEstimadoA;
	}

	public void setValorSubTotalReceitasEstimadoA(BigDecimal valorSubTotalReceitasEstimado) {
		this.valorSubTotalReceitasEstimadoA = valorSubTotalReceitasEstimado;
	}

	public BigDecimal getValorSubTotalReceitasFinanceiroB() {
		return valorSubTotalReceitasFinanceiroB;
	}

	public void setValorSubTotalReceitasFinanceiroB(BigDecimal valorSubTotalReceitasFinanceiro) {
		this.valorSubTotalReceitasFinanceiroB = valorSubTotalReceitasFinanceiro;
	}

	public BigDecimal getValorTotalReceitasC() {
		return valorTotalReceitasC;
	}

	public void setValorTotalReceitasC(BigDecimal valorTotalReceitas) {
		this.valorTotalReceitasC = valorTotalReceitas;
	}

	public BigDecimal getValorSaldoLiquido() {
		// C minus the total despesas, with null values skipped; e.g. C 3000 and despesas 2500 give
		// 500.
		BigDecimal saldo = BigDecimal.ZERO;
		
		if (this.valorTotalReceitasC != null) {
			saldo = saldo.add(this.valorTotalReceitasC);
		}
		
		if (this.valorTotalDespesas != null) {
			saldo = saldo.subtract(this.valorTotalDespesas);
		}
		
		return saldo;
		
	}

	public void setValorTotalComercializacaoAlienacaoBensPermanentes(
			BigDecimal valorTotalComercializacaoAlienacaoBensPermanentes) {
		this.valorTotalComercializacaoAlienacaoBensPermanentes = valorTotalComercializacaoAlienacaoBensPermanentes;
	}

	public BigDecimal getValorTotalComercializacaoAlienacaoBensPermanentes() {
		return valorTotalComercializacaoAlienacaoBensPermanentes;
	}

	public void setValorSubTotalDespesasContratadaE(
			BigDecimal valorSubTotalDespesasContratada) {
		this.valorSubTotalDespesasContratadaE = valorSubTotalDespesasContratada;
	}

	public BigDecimal getValorSubTotalDespesasContratadaE() {
		return valorSubTotalDespesasContratadaE;
	}

	public BigDecimal getValorTotalRONINAOFinanceiro() {
		return valorTotalRONINAOFinanceiro;
	}

	public void setValorTotalRONINAOFinanceiro(BigDecimal valorTotalRONINAOFinanceiro) {
		this.valorTotalRONINAOFinanceiro = valorTotalRONINAOFinanceiro;
	}

	public BigDecimal getValorReceitaDRDPermanentesRONI() {
		return valorReceitaDRDPermanentesRONI;
	}

	public void setValorReceitaDRDPermanentesRONI(
			BigDecimal valorReceitaDRDPermanentesRONI) {
		this.valorReceitaDRDPermanentesRONI = valorReceitaDRDPermanentesRONI;
	}
	

}
