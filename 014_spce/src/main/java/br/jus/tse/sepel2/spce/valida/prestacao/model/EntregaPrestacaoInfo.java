/*
 * Result of validarEntregaPrestacaoComInfos: one provider Properties set and a list of committee
 * sets. The list is final and getComites returns it directly, so adicionar and callers change the
 * same list.
 */
package br.jus.tse.sepel2.spce.valida.prestacao.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class EntregaPrestacaoInfo {

	private Properties prestador;
	private final List<Properties> comites = new ArrayList<Properties>();

	public List<Properties> getComites() {
		return comites;
	}

	public Properties getPrestador() {
		return prestador;
	}

	public void setPrestador(Properties prestadorInfo) {
		this.prestador = prestadorInfo;
	}

	public void adicionar(Properties properties) {
		this.comites.add(properties);
	}

}
