/*
 * Carries the outcome of a data check for one prestação de contas, with three boolean flags and
 * ten RegistroErro lists, one per area: qualificação, contas bancárias, faixas de recibo,
 * receitas, despesas, movimentação, membros, comercialização, rendimentos de aplicação financeira
 * and doações de terceiros. Every list starts empty, so a new instance returns no null list until
 * a setter receives null. Getters return the live list, so adding to it changes this object.
 * Setters replace the reference rather than copy the contents.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;

import java.util.ArrayList;
import java.util.List;

public class ConferirDadosDTO {

	/**
	 * The three flags default to false and are set only through their setters, and nothing in this
	 * class derives them from the lists.
	 */
	private boolean contasBancarias;
	private boolean membros;
	private boolean recibosEleitorais;
	
	/**
	 * Each list is created at construction so that callers can add to it straight away without a
	 * null check.
	 */
	private List<RegistroErro> registroErroQualificacaoList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroContaBancariaList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroFaixaReciboList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroReceitaList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroDespesaList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroMovimentacaoList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroMembroList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroComercializacaoList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroRendimentoAplicacaoFinanceiraList = new ArrayList<RegistroErro>();
	private List<RegistroErro> registroErroDoacoesTerceirosList = new ArrayList<RegistroErro>();

	public boolean isContasBancarias() {
		return contasBancarias;
	}
	
	public void setContasBancarias(boolean contasBancarias) {
		this.contasBancarias = contasBancarias;
	}
	
	public boolean isMembros() {
		return membros;
	}
	
	public void setMembros(boolean membros) {
		this.membros = membros;
	}
	
	public boolean isRecibosEleitorais() {
		return recibosEleitorais;
	}
	
	public void setRecibosEleitorais(boolean recibosEleitorais) {
		this.recibosEleitorais = recibosEleitorais;
	}

	/**
	 * The returned list is the stored one itself, so adding through this getter fills the DTO
	 * directly.
	 */
	public List<RegistroErro> getRegistroErroContaBancariaList() {
		return registroErroContaBancariaList;
	}

	/**
	 * Passing null here makes the matching getter return null, and callers that iterate it must
	 * then check for null.
	 */
	public void setRegistroErroContaBancariaList(List<RegistroErro> registroErroContaBancariaList) {
		this.registroErroContaBancariaList = registroErroContaBancariaList;
	}

	public List<RegistroErro> getRegistroErroReceitaList() {
		return registroErroReceitaList;
	}

	public void setRegistroErroReceitaList(List<RegistroErro> registroErroReceitaList) {
		this.registroErroReceitaList = registroErroReceitaList;
	}

	public List<RegistroErro> getRegistroErroDespesaList() {
		return registroErroDespesaList;
	}

	public void setRegistroErroDespesaList(List<RegistroErro> registroErroDespesaList) {
		this.registroErroDespesaList = registroErroDespesaList;
	}

	public List<RegistroErro> getRegistroErroMembroList() {
		return registroErroMembroList;
	}

	public void setRegistroErroMembroList(List<RegistroErro> registroErroMembroList) {
		this.registroErroMembroList = registroErroMembroList;
	}

	public List<RegistroErro> getRegistroErroComercializacaoList() {
		return registroErroComercializacaoList;
	}

	public void setRegistroErroComercializacaoList(List<RegistroErro> registroErroComercializacaoList) {
		this.registroErroComercializacaoList = registroErroComercializacaoList;
	}

	public List<RegistroErro> getRegistroErroRendimentoAplicacaoFinanceiraList() {
		return registroErroRendimentoAplicacaoFinanceiraList;
	}

	public void setRegistroErroRendimentoAplicacaoFinanceiraList(List<RegistroErro> registroErroRendimentoAplicacaoFinanceiraList) {
		this.registroErroRendimentoAplicacaoFinanceiraList = registroErroRendimentoAplicacaoFinanceiraList;
	}

	public List<RegistroErro> getRegistroErroDoacoesTerceirosList() {
		return registroErroDoacoesTerceirosList;
	}

	public void setRegistroErroDoacoesTerceirosList(List<RegistroErro> registroErroDoacoesTerceirosList) {
		this.registroErroDoacoesTerceirosList = registroErroDoacoesTerceirosList;
	}

	public List<RegistroErro> getRegistroErroFaixaReciboList() {
		return registroErroFaixaReciboList;
	}

	public void setRegistroErroFaixaReciboList(List<RegistroErro> registroErroFaixaReciboList) {
		this.registroErroFaixaReciboList = registroErroFaixaReciboList;
	}

	public List<RegistroErro> getRegistroErroMovimentacaoList() {
		return registroErroMovimentacaoList;
	}

	public void setRegistroErroMovimentacaoList(List<RegistroErro> registroErroMovimentacaoList) {
		this.registroErroMovimentacaoList = registroErroMovimentacaoList;
	}

	/**
	 * The qualificação list follows the same rules as the others: it starts empty, is returned as
	 * the live list, and is replaced whole by its setter.
	 */
	public List<RegistroErro> getRegistroErroQualificacaoList() {
		return registroErroQualificacaoList;
	}

	public void setRegistroErroQualificacaoList(List<RegistroErro> registroErroQualificacaoList) {
		this.registroErroQualificacaoList = registroErroQualificacaoList;
	}
}
