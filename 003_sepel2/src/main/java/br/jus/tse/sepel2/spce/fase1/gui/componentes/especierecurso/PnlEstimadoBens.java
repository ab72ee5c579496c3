package br.jus.tse.sepel2.spce.fase1.gui.componentes.especierecurso;

/**
 * Painel de espécie de recurso estimável na alienação de bens: descrição do bem.
 */
public class PnlEstimadoBens extends PnlEspecieRecursoComDescricao {

	private static final long serialVersionUID = 2856830723L;

	public PnlEstimadoBens() {
		super("Dados do Bem Estimável", "Descrição do bem estimável");
	}
}
