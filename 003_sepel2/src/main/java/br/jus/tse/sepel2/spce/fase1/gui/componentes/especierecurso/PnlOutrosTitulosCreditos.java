package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

/**
 * Painel de espécie de recurso em outros títulos de crédito: descrição do título.
 */
public class PnlOutrosTitulosCreditos extends PnlEspecieRecursoComDescricao {

	private static final long serialVersionUID = 1823631402L;

	public PnlOutrosTitulosCreditos() {
		super("Dados do Título de Crédito", "Descrição");
	}
}
