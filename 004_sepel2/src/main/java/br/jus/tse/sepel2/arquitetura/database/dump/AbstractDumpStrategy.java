package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Define métodos abstratos que serão utilizados pelas classes filhas
 * definidoras da forma o dump irá ocorrer.
 * <p>
 * Cada classe filha representará uma maneira diferente de se realizar o dump dos dados 
 * para: um arquivo de script sql,   arquivo csv, xml, json, etc...
 * Essa classe será usada pela classe {@link AbstractDumpper} que realizará 
 * a execução do dos dados dentro do metamodelo de classes sendo carregado.
 */
public abstract class AbstractDumpStrategy {

	protected static final String SQL_NULL_VALUE = "NULL";
	
	/**
	 * Line separator is fixed to CRLF on every platform, so the files come out the same wherever
	 * they are produced.
	 */
	public static final String NEW_LINE = "\r\n";
	
	public static final byte[] NEW_LINE_BYTES = NEW_LINE.getBytes();
	
	public static final char[] NEW_LINE_CHARS = NEW_LINE.toCharArray();

	/**
	 * Called once per table, before any record, with the cursor still before the first row;
	 * advancing it here would make the dumpper skip rows.
	 */
	public abstract void dumpHeader(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException;

	/**
	 * Called once per row, after the dumpper has moved the cursor onto that row.
	 */
	public abstract void dumpRecord(Writer writer, TableDefinition table, ResultSet contentRS)
			throws SQLException, IOException;

	/**
	 * Called after the last row, when the cursor is already past the end.
	 */
	public abstract void dumpFooter(Writer writer,  TableDefinition table, ResultSet contentRS) throws IOException;


}
