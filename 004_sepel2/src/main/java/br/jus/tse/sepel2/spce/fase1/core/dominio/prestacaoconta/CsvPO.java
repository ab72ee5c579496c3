/*
 * Pairs a file name with SQL query text as a mutable holder. The fields stay null under the
 * no-argument constructor, and the public marker constant is not used anywhere in this class.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

/**
 * POJO que encapsula os dados da exportação CSV
 * 
 */
public class CsvPO {

	private String nomeArquivo;

	/**
	 * The query is kept as a plain string, with no checks or escaping here.
	 */
	private String sqlConsulta;

	// Marcador do número da entrega
	public static final String SEQUENCIAL_ENTREGA = "#NUMEROENTREGA#";

	public CsvPO() {

	}

	public CsvPO(String nomeArquivo, String sqlConsulta) {

		this.nomeArquivo = nomeArquivo;
		this.sqlConsulta = sqlConsulta;

	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public String getSqlConsulta() {
		return sqlConsulta;
	}

	public void setSqlConsulta(String sqlConsulta) {
		this.sqlConsulta = sqlConsulta;
	}

}
