/*
 * Prints a tab-separated listing of the metamodel to the given stream. It writes a heading line,
 * then one line per table, each followed by indented lines for its columns. Each column line shows
 * the position, name, DBMS type, JDBC type with size, decimals and radix, the default value and
 * the comment.
 */
package br.jus.tse.sepel2.arquitetura.database.metamodel;

import java.io.PrintStream;
import java.util.List;

/**
 * Imprime todos os objetos definidos dentro do metamodelo carregado do banco de dados.
 */
public final class TablesDefinitionsPrinter {
	
	private TablesDefinitionsPrinter() {
	}
	
	public static void printMetaModel(List<TableDefinition> tables, PrintStream out) {
		
		out.printf("%s\t%s\t%s\t%s\t%s\n", 
				"CATALOG", "SCHEMA", "TYPE", "NAME", "COMMENT");
		for (TableDefinition table : tables) {
			
			out.printf("%s\t%s\t%s\t%s\t%s\n", 
					table.getCatalog(), table.getSchema(), table.getType(), table.getName(), table.getComment());
			
			for (ColumnDefinition column : table.getColumns()) {
				
				// Line breaks in comments are replaced by spaces so each column stays on one line;
				// printf prints a null comment as "null".
				out.printf("\t%s\t%s\t%s|%s(%s,%s,%s) DEFAULT %s\tCOMMENT %s\n", 
						column.getPosition(), column.getName(), column.getSgbdType(), column.getJdbcType(), column.getSize(), 
						column.getDecimals(), column.getRadix(), column.getDefaultValue(), 
						column.getComment() == null ? null : column.getComment().replace('\n', ' ').replace('\r', ' '));
			}
		}
	}

}
