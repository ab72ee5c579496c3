package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Demonstrativo dos recursos arrecadados (também usado para os Recursos de Origem Não Identificada - RONI).
 */
public class DemonstrativoRecursosArrecadados {

	private Prestador prestador;
	private List<RecursoArrecadadoDTO> receitas;

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	public List<RecursoArrecadadoDTO> getReceitas() {
		return receitas;
	}

	public void setReceitas(List<RecursoArrecadadoDTO> receitas) {
		this.receitas = receitas;
	}

}
