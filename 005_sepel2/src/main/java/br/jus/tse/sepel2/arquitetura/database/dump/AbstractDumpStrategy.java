package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Estratégia de geração do dump dos dados.
 */
public abstract class AbstractDumpStrategy {

	/**
	 * The byte and char forms are computed once from NEW_LINE when the class loads. Assigning
	 * NEW_LINE later does not change them, so every line ends in CR LF unless all three are
	 * reassigned.
	 */
	public static String NEW_LINE = "\r\n";
	public static byte[] NEW_LINE_BYTES = NEW_LINE.getBytes();
	public static char[] NEW_LINE_CHARS = NEW_LINE.toCharArray();
		
	/**
	 * Literal written by subclasses in place of a SQL NULL value.
	 */
	protected static final String SQL_NULL_VALUE = "NULL";
	
	public AbstractDumpStrategy() {
		super();
	}

	/**
	 * Gera o cabeçalho.
	 * @param contentRS 
	 * @param table 
	 * @param writer 
	 * @throws IOException 
	 *
	 */
	public abstract void dumpHeader(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException;

	/**
	 * Gera os dados.
	 * @param contentRS 
	 * @param table 
	 * @param writer 
	 * @throws SQLException 
	 * @throws IOException 
	 *
	 */
	public abstract void dumpRecord(Writer writer, TableDefinition table, ResultSet contentRS) throws SQLException, IOException;

	/**
	 * Gera o rodapé.
	 * @param contentRS 
	 * @param table 
	 * @param writer 
	 * @throws IOException 
	 *
	 */
	public abstract void dumpFooter(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException;

}
