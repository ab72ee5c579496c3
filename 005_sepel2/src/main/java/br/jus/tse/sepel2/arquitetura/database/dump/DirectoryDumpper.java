package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.util.List;

/**
 * Gera o dump em diretório.
 */
public class DirectoryDumpper extends AbstractDumpper {

	/**
	 * Must be set before dump, because openWriter dereferences it.
	 */
	private	File diretory;

	public DirectoryDumpper() {
		super();
	}

	
	/**
	 * @param conn
	 * @param strategy
	 * @param tables
	 */
	public DirectoryDumpper(Connection conn,	AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		super(conn, strategy, tables);
	}

	/**
	 * @param diretory
	 * @param conn
	 * @param strategy
	 * @param tables
	 */
	public DirectoryDumpper(File diretory, Connection conn,	AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		super(conn, strategy, tables);
		this.diretory = diretory;
	}

	public File getDiretory() {
		return diretory;
	}

	public void setDiretory(File diretory) {
		this.diretory = diretory;
	}
	
	/**
	 * Cria um arquivo a partir do nome da tabela que irá receber a saida do dump em um objeto Writer.
	 */
	@Override
	protected Writer openWriter(String tableName) throws IOException {
		// The file is named exactly after the table, with no extension. An existing file with that
		// name is overwritten.
		String destinName = diretory.getAbsolutePath()  +	'/' + tableName ;
		File file = new File(destinName);
		FileOutputStream out = new FileOutputStream(file);
		// Without an explicit charset, the writer uses the platform default encoding, unlike
		// ZipDumpper.
		return new OutputStreamWriter(out);
	}


	/**
	 * Fecha o fluxo de saida que manipula o arquivo.
	 */
	@Override
	protected void closeWriter(Writer writer) throws IOException {
		// Closing the writer also closes the underlying file stream.
		writer.close();
	}


}
