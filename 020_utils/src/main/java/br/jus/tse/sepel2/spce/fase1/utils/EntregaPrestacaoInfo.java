package br.jus.tse.sepel2.spce.fase1.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Dados do prestador e dos comitês lidos do arquivo de entrega.
 *
 * {@code not thread-safe}
 */
public class EntregaPrestacaoInfo {

	/**
	 * This stays null until setPrestador is called.
	 */
	private Properties prestador;
	private final List<Properties> comites = new ArrayList<>();

	public EntregaPrestacaoInfo() {
		super();
	}

	public List<Properties> getComites() {
		// This returns the live list, so changes made through it affect this object.
		return comites;
	}

	public Properties getPrestador() {
		return prestador;
	}

	public void setPrestador(Properties prestadorInfo) {
		this.prestador = prestadorInfo;
	}

	public void adicionar(Properties properties) {
		comites.add(properties);
	}
}
