package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import java.io.File;
import java.sql.SQLException;

import org.h2.tools.Backup;

/**
 * Gera a cópia de segurança (arquivo zip) dos arquivos de um banco de dados H2.
 * O banco de dados precisa estar fechado (servidor H2 parado) durante a cópia.
 */
public final class H2Backup {

	private H2Backup() {
	}

	/**
	 * Compacta em <code>zipFileName</code> os arquivos do banco <code>db</code> que estão em <code>directory</code>.
	 * 
	 * @param zipFileName caminho do arquivo zip a gerar
	 * @param directory diretório onde estão os arquivos do banco de dados
	 * @param db nome do banco de dados
	 * @param quiet se <code>true</code>, não imprime mensagens
	 * @throws SQLException se o banco não for encontrado no diretório ou a cópia falhar
	 */
	public static void execute(String zipFileName, String directory, String db, boolean quiet) throws SQLException {
		if (contarArquivosBancoDados(directory, db) == 0) {
			throw new SQLException("Nenhum arquivo do banco de dados '" + db + "' encontrado em " + directory);
		}
		File zip = new File(zipFileName);
		if (zip.getAbsoluteFile().getParentFile() != null) {
			zip.getAbsoluteFile().getParentFile().mkdirs();
		}
		Backup.execute(zipFileName, directory, db, quiet);
		if (!zip.exists()) {
			throw new SQLException("A cópia de segurança não foi gerada: " + zipFileName);
		}
	}

	/**
	 * @return quantidade de arquivos de dados (.mv.db ou .h2.db) do banco no diretório
	 */
	static int contarArquivosBancoDados(String directory, String db) {
		File[] arquivos = new File(directory).listFiles();
		int quantidade = 0;
		if (arquivos != null) {
			for (File arquivo : arquivos) {
				if (H2Restore.isArquivoDados(arquivo.getName(), db)) {
					quantidade++;
				}
			}
		}
		return quantidade;
	}
}
