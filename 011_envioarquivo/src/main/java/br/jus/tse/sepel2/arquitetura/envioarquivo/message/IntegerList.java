package br.jus.tse.sepel2.arquitetura.envioarquivo.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lista de inteiros que trafega como valor de um parâmetro de {@link Message},
 * escrita como os números separados por vírgula (ex.: <code>0,3,7</code>).
 */
public class IntegerList {

	private static final String SEPARADOR = ",";

	private final List<Integer> inteiros;

	public IntegerList(List<Integer> inteiros) {
		this.inteiros = new ArrayList<Integer>(inteiros);
	}

	/**
	 * Lê a lista a partir do texto da mensagem.
	 * 
	 * @param texto números separados por vírgula
	 * @return lista
	 */
	public static IntegerList fromString(String texto) {
		List<Integer> inteiros = new ArrayList<Integer>();
		for (String numero : texto.split(SEPARADOR)) {
			if (numero.trim().length() > 0) {
				inteiros.add(Integer.valueOf(numero.trim()));
			}
		}
		return new IntegerList(inteiros);
	}

	/**
	 * @return os inteiros, na ordem da lista.
	 */
	public List<Integer> asList() {
		return Collections.unmodifiableList(inteiros);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Integer inteiro : inteiros) {
			if (sb.length() > 0) {
				sb.append(SEPARADOR);
			}
			sb.append(inteiro);
		}
		return sb.toString();
	}
}
