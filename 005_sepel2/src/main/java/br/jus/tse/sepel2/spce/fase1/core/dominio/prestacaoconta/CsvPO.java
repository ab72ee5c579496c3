package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

/**
 * Classe utilizada para facilitar a geração dos arquivos CSVs
 * 
 */
public class CsvPO {

	/**
	 * Nome do arquivo a ser gerado
	 */
	private String nomeArquivo;

	/**
	 * SQL para a consulta a ser convertida para CSV
	 */
	private String sqlConsulta;

	public CsvPO() {
		super();
	}

	/**
	 * Both values are stored as given and never checked here. A null file name or query reaches
	 * exportarCsv in the repository unchanged.
	 */
	public CsvPO(String nomeArquivo, String sqlConsulta) {
		super();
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
