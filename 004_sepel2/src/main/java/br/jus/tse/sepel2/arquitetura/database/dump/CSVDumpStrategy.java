/*
 * Writes each row of a table as one comma-separated text line, with no header and no footer.
 * Fields are joined by ", ". SQL nulls become NULL, and character and date/time values are wrapped
 * in single quotes. Binary, LOB, structured and other non-textual column types are rejected with
 * SQLException. Each record ends with CRLF.
 */
package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinitionType;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.EnumSet;

/**
 * Define a forma como o dump irá ocorrer. 
 * Cada classe filha representará uma maneira diferente de se realizar o dump dos dados para: 
 * um arquivo de script sql, arquivo csv, xml, json, etc...
 * Essa classe será usada pela classe {@link AbstractDumpper} que realizará 
 * a execução do dos dados dentro do metamodelo de classes sendo carregado.
 */
public class CSVDumpStrategy extends AbstractDumpStrategy {
	
	/**
	 * The patterns are static and shared by every instance, and they give zero-padded fields, with
	 * milliseconds for time and timestamp.
	 */
	private static SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss.SSS");
	private static SimpleDateFormat formatTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Empty, so no line of column names is written.
	 */
	@Override
	public void dumpHeader(Writer writer,  TableDefinition table, ResultSet contentRS) throws IOException {
	}

	/**
	 * Called for each column of each row before its value is read. A blocked type fails on the
	 * first row, and any fields of that row already written remain in the writer.
	 */
	private void validateTypeNotSupported(ColumnDefinitionType jdbcType) throws SQLException {
		EnumSet<ColumnDefinitionType> bloequados =  EnumSet.of(ColumnDefinitionType.ROWID, 
				ColumnDefinitionType.BINARY, ColumnDefinitionType.VARBINARY, ColumnDefinitionType.LONGVARBINARY,
				ColumnDefinitionType.ARRAY, ColumnDefinitionType.BLOB, ColumnDefinitionType.CLOB, 
				ColumnDefinitionType.REF, ColumnDefinitionType.DATALINK, ColumnDefinitionType.OTHER, 
				ColumnDefinitionType.STRUCT, ColumnDefinitionType.DISTINCT, ColumnDefinitionType.JAVA_OBJECT, 
				ColumnDefinitionType.NCLOB, ColumnDefinitionType.SQLXML);
		
		if(bloequados.contains(jdbcType)) {
			//bytes, arrays, LOBs, estrutura especial, etc
			throw new SQLException("Tipo não suportado para o formato CSV");
		}
	}
	
	@Override
	public void dumpRecord(Writer writer, TableDefinition table, ResultSet contentRS) throws SQLException, IOException {

		boolean first=true;
		
		for (ColumnDefinition column : table.getColumns()) {
			
			if(!first){
				writer.write(", ");;
			}
			
			// Used as the 1-based JDBC column index, so the positions must match the column order
			// returned by SELECT *.
			Integer columnIndex = column.getPosition();
			
			ColumnDefinitionType jdbcType = column.getJdbcType();
			
			validateTypeNotSupported(jdbcType);
			
			// Reading as a string first lets wasNull detect SQL NULL for every type; the string
			// itself is reused only for character columns.
			String valorString = contentRS.getString(columnIndex);
			
			if(contentRS.wasNull()) {
			
				writer.write(SQL_NULL_VALUE);
			
				first=false;
			
				continue;
			}

			switch(jdbcType) {
			
				//numerico
				case BIT:
					// BIT is written as its getInt value rather than as true or false.
					Integer valor = contentRS.getInt(columnIndex);
					writer.write(String.valueOf(valor));
				break;
				
				case BOOLEAN:
					Boolean valorBoolean =  contentRS.getBoolean(columnIndex);
					writer.write(String.valueOf(valorBoolean));
				break;
				
				case TINYINT:
				case SMALLINT:
				case INTEGER:	
				case BIGINT:
					Long valorLong =  contentRS.getLong( columnIndex);
					writer.write(String.valueOf(valorLong));
				break;
	
				case FLOAT:
				case REAL:
				case DOUBLE:
				case NUMERIC:
				case DECIMAL:
					// toPlainString avoids exponent notation, e.g. a value of 1E+3 is written as
					// 1000. FLOAT, REAL and DOUBLE also pass through BigDecimal.
					BigDecimal valorBigDecimal = contentRS.getBigDecimal(columnIndex);
					writer.write(valorBigDecimal.toPlainString());
				break;
			
				//String
				case CHAR:
				case VARCHAR:
				case LONGVARCHAR:
				case NCHAR:
				case NVARCHAR:
				case LONGNVARCHAR:
					writer.write("'");
					// Quotes are doubled, line breaks become the literal text \n and \r so the
					// record stays on one line, and commas become a middle dot so they cannot be
					// read as separators. For example, O'Brien, Jr is written as 'O''Brien· Jr'.
					writer.write(valorString.replaceAll("'", "''").replace("\n", "\\n").replace("\r", "\\r").replaceAll(",", "·"));
					writer.write("'");
				break;
			
		
				case DATE:
					writer.write("'");	
					writer.write(formatDate.format(contentRS.getDate(columnIndex)));
					writer.write("'");
				break;
		
				case TIME:
					writer.write("'");	
					writer.write(formatTime.format(contentRS.getTime(columnIndex)));
					writer.write("'");
				break;
		
				case TIMESTAMP:
					writer.write("'");	
					writer.write(formatTimestamp.format(contentRS.getTimestamp(columnIndex)));
					writer.write("'");
				break;
			
				// Writes the NULL marker whatever the value is.
				case NULL:
					writer.write(SQL_NULL_VALUE);
				break;
				
				// Any type that is neither blocked nor listed above stops the dump with
				// SQLException.
				default:
					throw new SQLException("Tipo desconhecido  para o formato CSV");
			}
			
			first=false;
			
		}
		
		// CRLF ends every record, including the last one.
		writer.write(NEW_LINE_CHARS);
		
	}
	
	/**
	 * Empty, so nothing follows the last record.
	 */
	@Override
	public void dumpFooter(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {
	}

}
