/*
 * Groups a prestador's weekly fuel summaries, and the week list starts empty so entries can be
 * added through getListaSemanas(). Each week also holds its own prestador, and nothing here keeps
 * the two in step.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.ArrayList;
import java.util.List;

public class DemosntrativoDespesasCombustivelSemanal {

	private Prestador prestador;
	private List<CombustivelSemanalDTO> listaSemanas;
	
	
	public DemosntrativoDespesasCombustivelSemanal() {
		this.listaSemanas = new ArrayList<CombustivelSemanalDTO>();
	}
	
	public List<CombustivelSemanalDTO> getListaSemanas() {
		return listaSemanas;
	}
	public void setListaSemanas(List<CombustivelSemanalDTO> listaSemanas) {
		this.listaSemanas = listaSemanas;
	}
	public Prestador getPrestador() {
		return prestador;
	}
	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}
	
	
}
