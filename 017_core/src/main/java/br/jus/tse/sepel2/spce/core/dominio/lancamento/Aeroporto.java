package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;

/**
 * Classe que representa um Aeroporto, origem ou destino de um trecho de
 * passagem aérea.
 */
public final class Aeroporto extends ComboBean {

	private static final long serialVersionUID = 6407725096813366207L;

	/**
	 * Unidade eleitoral (município) onde fica o aeroporto.
	 */
	private Ue ue;

	public Aeroporto() {
	}

	public Ue getUe() {
		return ue;
	}

	public void setUe(Ue ue) {
		this.ue = ue;
	}

}
