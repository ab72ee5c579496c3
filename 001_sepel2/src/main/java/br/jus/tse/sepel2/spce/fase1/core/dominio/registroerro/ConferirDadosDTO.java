/*
 * Carries the error records found while checking a rendering of accounts, kept in ten separate
 * lists by area (qualification, bank accounts, receipt ranges, revenue, expenses, movements,
 * members, sales, financial-investment income and third-party donations). It also holds three
 * independent boolean flags. Each list starts as an empty ArrayList, so the getters return a
 * usable list until a setter replaces it. calcularTotalErros sums the sizes of all ten lists and
 * ignores the flags.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;

import java.util.ArrayList;
import java.util.List;

public class ConferirDadosDTO {

	/**
	 * Initialized at declaration, so a freshly built DTO reports zero errors and callers can add
	 * records through the getters without calling a setter first.
	 */
	private List<RegistroErro> registroErroQualificacaoList = new ArrayList<>();
	
	private List<RegistroErro> registroErroContaBancariaList = new ArrayList<>();

	private List<RegistroErro> registroErroFaixaReciboList = new ArrayList<>();

	private List<RegistroErro> registroErroReceitaList = new ArrayList<>();

	private List<RegistroErro> registroErroDespesaList = new ArrayList<>();
	
	private List<RegistroErro> registroErroMovimentacaoList = new ArrayList<>();

	private List<RegistroErro> registroErroMembroList = new ArrayList<>();

	private List<RegistroErro> registroErroComercializacaoList = new ArrayList<>();

	private List<RegistroErro> registroErroRendimentoAplicacaoFinanceiraList = new ArrayList<>();

	private List<RegistroErro> registroErroDoacoesTerceirosList = new ArrayList<>();

	/**
	 * These flags are kept apart from the lists; nothing in this class reads them, so they never
	 * change calcularTotalErros.
	 */
	private boolean contasBancarias;

	private boolean membros;

	private boolean recibosEleitorais;

	public boolean isContasBancarias() {
		return this.contasBancarias;
	}

	public void setContasBancarias(boolean contasBancarias) {
		this.contasBancarias = contasBancarias;
	}

	public boolean isMembros() {
		return this.membros;
	}

	public void setMembros(boolean membros) {
		this.membros = membros;
	}

	public boolean isRecibosEleitorais() {
		return this.recibosEleitorais;
	}

	public void setRecibosEleitorais(boolean recibosEleitorais) {
		this.recibosEleitorais = recibosEleitorais;
	}

	/**
	 * Returns the stored list itself, not a copy, so records added through it change this DTO's
	 * total.
	 */
	public List<RegistroErro> getRegistroErroContaBancariaList() {
		return this.registroErroContaBancariaList;
	}

	/**
	 * Stores the given reference without copying, so the caller and this DTO share one list.
	 * Passing null makes the matching getter return null and calcularTotalErros throw
	 * NullPointerException.
	 */
	public void setRegistroErroContaBancariaList(List<RegistroErro> registroErroContaBancariaList) {
		this.registroErroContaBancariaList = registroErroContaBancariaList;
	}

	public List<RegistroErro> getRegistroErroReceitaList() {
		return this.registroErroReceitaList;
	}

	public void setRegistroErroReceitaList(List<RegistroErro> registroErroReceitaList) {
		this.registroErroReceitaList = registroErroReceitaList;
	}

	public List<RegistroErro> getRegistroErroDespesaList() {
		return this.registroErroDespesaList;
	}

	public void setRegistroErroDespesaList(List<RegistroErro> registroErroDespesaList) {
		this.registroErroDespesaList = registroErroDespesaList;
	}

	public List<RegistroErro> getRegistroErroMembroList() {
		return this.registroErroMembroList;
	}

	public void setRegistroErroMembroList(List<RegistroErro> registroErroMembroList) {
		this.registroErroMembroList = registroErroMembroList;
	}

	public List<RegistroErro> getRegistroErroComercializacaoList() {
		return this.registroErroComercializacaoList;
	}

	public void setRegistroErroComercializacaoList(List<RegistroErro> registroErroComercializacaoList) {
		this.registroErroComercializacaoList = registroErroComercializacaoList;
	}

	public List<RegistroErro> getRegistroErroRendimentoAplicacaoFinanceiraList() {
		return this.registroErroRendimentoAplicacaoFinanceiraList;
	}

	public void setRegistroErroRendimentoAplicacaoFinanceiraList(
			List<RegistroErro> registroErroRendimentoAplicacaoFinanceiraList) {
		this.registroErroRendimentoAplicacaoFinanceiraList = registroErroRendimentoAplicacaoFinanceiraList;
	}

	public List<RegistroErro> getRegistroErroDoacoesTerceirosList() {
		return this.registroErroDoacoesTerceirosList;
	}

	public void setRegistroErroDoacoesTerceirosList(List<RegistroErro> registroErroDoacoesTerceirosList) {
		this.registroErroDoacoesTerceirosList = registroErroDoacoesTerceirosList;
	}

	public List<RegistroErro> getRegistroErroFaixaReciboList() {
		return this.registroErroFaixaReciboList;
	}

	public void setRegistroErroFaixaReciboList(List<RegistroErro> registroErroFaixaReciboList) {
		this.registroErroFaixaReciboList = registroErroFaixaReciboList;
	}

	public List<RegistroErro> getRegistroErroMovimentacaoList() {
		return this.registroErroMovimentacaoList;
	}

	public void setRegistroErroMovimentacaoList(List<RegistroErro> registroErroMovimentacaoList) {
		this.registroErroMovimentacaoList = registroErroMovimentacaoList;
	}

	public List<RegistroErro> getRegistroErroQualificacaoList() {
		return this.registroErroQualificacaoList;
	}

	public void setRegistroErroQualificacaoList(List<RegistroErro> registroErroQualificacaoList) {
		this.registroErroQualificacaoList = registroErroQualificacaoList;
	}

	/**
	 * Adds the ten list sizes in one expression. For example, 2 qualification errors, 3 expense
	 * errors and 1 bank-account error, with all other lists empty, give 6. Every list must be
	 * non-null for the sum to succeed.
	 */
	public int calcularTotalErros() {
		return this.getRegistroErroQualificacaoList().size() + 
				this.getRegistroErroComercializacaoList().size() + 
				this.getRegistroErroContaBancariaList().size() +
				this.getRegistroErroDespesaList().size() + 
				this.getRegistroErroDoacoesTerceirosList().size() + 
				this.getRegistroErroMembroList().size() + 
				this.getRegistroErroFaixaReciboList().size() + 
				this.getRegistroErroReceitaList().size() + 
				this.getRegistroErroRendimentoAplicacaoFinanceiraList().size() + 
				this.getRegistroErroMovimentacaoList().size();
	}

}
