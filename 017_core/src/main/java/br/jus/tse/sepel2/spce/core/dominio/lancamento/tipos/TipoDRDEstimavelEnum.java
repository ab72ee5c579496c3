package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

/**
 * Only DESPESA_DEVOLUCAO and DESPESA_DOACOES have predicates below. The remaining constants have
 * none here.
 */
public enum TipoDRDEstimavelEnum {

	/**
	 * Todas as despesas
	 */
	DESPESA,
	
	/**
	 * DRD para recursos estimáveis em dinheiro.
	 */
	DESPESA_ESTIMA,
	
	DESPESA_DOACOES,

	DESPESA_EVENTO,

	DESPESA_MOVIMENTACAO_RECURSO,
	
	DESPESA_DEVOLUCAO,
	
	/**
	 * DRD para recursos estimáveis em dinheiro.
	 */
	RECEITA_ESTIMA;
	
	public boolean isDespesaDevolucao() {
		return this.equals(DESPESA_DEVOLUCAO);
	}
	
	public boolean isDespesaTerceiros() {
		return this.equals(DESPESA_DOACOES);
	}

}
