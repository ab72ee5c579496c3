/*
 * Election scopes, each carrying a fixed integer code that does not follow declaration order.
 */
package br.jus.tse.sepel2.arquitetura.core.dominio.comum;

public enum EscopoEleicao {
	ORDINARIA(2),
	SUPLEMENTAR(1),
	CONSULTA_POPULAR(3);
	
	private Integer codigo;
	
	EscopoEleicao(Integer codigo) {
		this.codigo = codigo;
	}
	
	public Integer getCodigo() {
		return codigo;
	}
}
