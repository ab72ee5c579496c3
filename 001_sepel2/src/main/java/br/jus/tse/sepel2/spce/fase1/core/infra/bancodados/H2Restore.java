package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.h2.tools.Restore;

/**
 * Restaura um banco de dados H2 a partir de uma cópia de segurança (arquivo zip gerado pelo {@link H2Backup}).
 * O banco de dados precisa estar fechado (servidor H2 parado) durante a restauração.
 */
public final class H2Restore {

	private static final String[] SUFIXOS_ARQUIVO_DADOS = { ".mv.db", ".h2.db" };

	private H2Restore() {
	}

	/**
	 * Substitui os arquivos do banco <code>db</code> em <code>directory</code> pelos da cópia
	 * <code>zipFileName</code>.
	 * 
	 * @param zipFileName arquivo zip da cópia de segurança
	 * @param directory diretório do banco de dados
	 * @param db nome do banco de dados
	 * @param quiet se <code>true</code>, não imprime mensagens
	 * @return a quantidade de arquivos do banco encontrados na cópia; 0 quando a cópia não contém
	 *         o banco (nada é restaurado)
	 * @throws SQLException se o arquivo não puder ser lido ou a restauração falhar
	 */
	public static int execute(String zipFileName, String directory, String db, boolean quiet) throws SQLException {
		int quantidade = contarArquivosBancoDados(zipFileName, db);
		if (quantidade == 0) {
			if (!quiet) {
				System.out.println("Banco de dados '" + db + "' não encontrado em " + zipFileName);
			}
			return 0;
		}
		try {
			Restore.execute(zipFileName, directory, db);
		} catch (RuntimeException e) {
			throw new SQLException("Erro ao restaurar a cópia de segurança " + zipFileName, e);
		}
		return quantidade;
	}

	private static int contarArquivosBancoDados(String zipFileName, String db) throws SQLException {
		int quantidade = 0;
		try (InputStream in = new FileInputStream(zipFileName); ZipInputStream zip = new ZipInputStream(in)) {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				String nome = entry.getName().replace('\\', '/');
				nome = nome.substring(nome.lastIndexOf('/') + 1);
				if (isArquivoDados(nome, db)) {
					quantidade++;
				}
			}
		} catch (IOException e) {
			throw new SQLException("Arquivo de cópia de segurança inválido: " + zipFileName, e);
		}
		return quantidade;
	}

	/**
	 * @return se o nome é de um arquivo de dados do banco <code>db</code>
	 */
	static boolean isArquivoDados(String nomeArquivo, String db) {
		for (String sufixo : SUFIXOS_ARQUIVO_DADOS) {
			if (nomeArquivo.equals(db + sufixo)) {
				return true;
			}
		}
		return false;
	}
}
