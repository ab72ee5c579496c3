package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia.dbutils;

/**
 * Metadado de uma coluna de tabela: nome e nome do tipo no banco de dados.
 */
public class AgileColumn {

	private final String name;

	private final String type;

	/**
	 * @param name nome da coluna
	 * @param type nome do tipo da coluna no banco de dados
	 */
	public AgileColumn(String name, String type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * @return nome da coluna
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return nome do tipo da coluna no banco de dados
	 */
	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		return name + " (" + type + ")";
	}
}
