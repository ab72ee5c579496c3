/*
 * Holds the content of one file: header, trailer and the ordered credits, each carrying its own
 * donors. getCreditos creates the list on first call, so the reader can add credits without a null
 * check.
 */
package br.jus.tse.sepel2.spce.core.infra.arquivo.financiamentocoletivo.model;

import java.util.ArrayList;
import java.util.List;

public class ArquivoDoacao {
	public Cabecalho cabecalho;
	public List<CreditoDoacao> creditos;
	public Rodape rodape;
	
	public Cabecalho getCabecalho() {
		return cabecalho;
	}
	public void setCabecalho(Cabecalho cabecalho) {
		this.cabecalho = cabecalho;
	}
	
	public List<CreditoDoacao> getCreditos() {
		if(creditos==null){
			creditos = new ArrayList<CreditoDoacao>();
		}
		return creditos;
	}
	public void setCreditos(List<CreditoDoacao> creditos) {
		this.creditos = creditos;
	}
	
	public Rodape getRodape() {
		return rodape;
	}
	public void setRodape(Rodape rodape) {
		this.rodape = rodape;
	}
}
