package br.jus.tse.sepel2.spce.core.dominio.contabancaria;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

/**
 * Classe que representa um Banco. O código é o código de compensação do banco.
 */
public final class Banco extends ComboBean {

	private static final long serialVersionUID = -1584530027310948813L;

	public Banco() {
	}

}
