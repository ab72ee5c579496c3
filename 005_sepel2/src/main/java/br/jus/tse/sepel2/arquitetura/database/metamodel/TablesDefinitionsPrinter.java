/*
 * Dumps a list of table definitions to standard output as tab-separated text: one header row, then
 * one row per table followed by an indented row per column, with the type shown as
 * sgbdType|jdbcType(size,decimals,radix).
 */
package br.jus.tse.sepel2.arquitetura.database.metamodel;

import java.util.List;

public class TablesDefinitionsPrinter {
	public static void printMetaModel(List<TableDefinition> tables) {
		System.out.printf("CATALOG\t" +
				"SCHEMA\t" +
				"TYPE\t" +
				"NAME\t"+
				"COMMENT\n");
		for (TableDefinition table : tables) {

			System.out.printf("%s\t" +
					"%s\t" +
					"%s\t" +
					"%s\t" +
					"%s\n",
					table.getCatalog(),
					table.getSchema(),
					table.getType(),
					table.getName(),
					table.getComment()
			);

			for (ColumnDefinition column : table.getColumns()) {
				// Null values print as the text "null" through %s; line breaks in a column comment
				// become spaces so each column stays on one output line.
				System.out.printf("\t%s\t" +
						"%s\t" +
						"%s|%s(%s,%s,%s) DEFAULT %s\t" +
						"COMMENT %s\n",
						column.getPosition(),
						column.getName(),
						column.getSgbdType(),
						column.getJdbcType(),
						column.getSize(),
						column.getDecimals(),
						column.getRadix(),
						column.getDefaultValue(),
						column.getComment() == null ? null
								: column.getComment().replace('\n', ' ').replace('\r', ' ')// substituir quebras de linha
				);
			}
		}
	}
}
