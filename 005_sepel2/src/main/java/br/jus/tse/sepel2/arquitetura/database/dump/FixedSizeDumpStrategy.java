/*
 * Writes a fixed-width layout: a header line of type '1', one line of type '2' per row with each
 * column padded to its declared size, and a trailer of type '9' with a line count. defaultLineSize
 * and currentLine are instance state set by dumpHeader and read by the other two methods, so
 * dumpHeader must run first for each table.
 */
package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;

/**
 * Estratégia de dump para tamanho fixo.
 */
public class FixedSizeDumpStrategy extends AbstractDumpStrategy {
	
	/**
	 * This is the sum of the column sizes. Header and footer are padded to this plus one, for the
	 * type character.
	 */
	private int defaultLineSize = 0;
	
	private int currentLine = 0;
	
	/**
	 * @param writer
	 * @param table
	 */
	@Override
	public void dumpHeader(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {
		defaultLineSize = 0;
		for (ColumnDefinition column : table.getColumns()) {
			defaultLineSize+= column.getSize();
		}
		// For table ABC with column sizes 3 and 5, this gives 1DUMPABC8, padded to 9 characters.
		String header = "1DUMP" + table.getName() + defaultLineSize;
		writer.write(StringUtils.rightPad(header, defaultLineSize+1));
		writer.write(NEW_LINE_CHARS);
		currentLine= 1;
	}

	/**
	 * @param writer
	 * @param table
	 * @param contentRS 
	 * @throws SQLException 
	 * 
	 */
	@Override
	public void dumpRecord(Writer writer, TableDefinition table, ResultSet contentRS) throws SQLException, IOException {
		// tipo de registro de dados: caractere '2'
		writer.write(50);
		for (ColumnDefinition column : table.getColumns()) {
			// A null becomes an empty padded field. rightPad never truncates, so a longer value
			// widens the line.
			writer.write(StringUtils.rightPad(StringUtils.defaultString(contentRS.getString(column.getName())), column.getSize() , ' '));
		}
		writer.write(NEW_LINE_CHARS);
		currentLine++;
	}
	
	/**
	 * @param writer
	 * @param table 
	 * @param contentRS 
	 *
	 */
	@Override
	public void dumpFooter(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {
		// The count includes the header, so three rows give 94; no newline follows the footer.
		String footer = "9" + currentLine;
		writer.write(StringUtils.rightPad(footer, defaultLineSize + 1));
	}

}
