/*
 * Writes each table row as one line of values separated by a comma and a space, converting every
 * column by its JDBC type. Numbers are written bare, text, dates and times go inside single
 * quotes, and SQL nulls become the word NULL. Header and footer write nothing, so the output holds
 * only rows. Before a row is written, two named tables are checked for required key columns, and a
 * column of a blocked or unknown type fails the row with an SQLException.
 */
package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinitionType;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.EnumSet;

/**
 * Exportação de dados em formato CSV (Controlado por Vírgulas) (.CSV)
 */
public class CSVDumpStrategy extends AbstractDumpStrategy {
	
	/**
	 * Static pattern formats shared by every instance and call; all three pad each field with
	 * zeros to a fixed width.
	 */
	private static SimpleDateFormat formatDate =  new SimpleDateFormat("yyyy-MM-dd");
	
	private static SimpleDateFormat formatTime =  new SimpleDateFormat("HH:mm:ss.SSS");
	
	private static SimpleDateFormat formatTimestamp =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	@Override
	public void dumpHeader(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {	
	}
	
	/**
	 * Rejects binary, LOB, structured and other special types with an SQLException. The set is
	 * rebuilt on each call.
	 */
	private void validateTypeNotSupported(ColumnDefinitionType jdbcType) throws SQLException{
		EnumSet<ColumnDefinitionType> bloequados = EnumSet.of(
				// Tipos binários e estruturados: não suportados em CSV
				ColumnDefinitionType.ROWID, ColumnDefinitionType.BINARY, ColumnDefinitionType.VARBINARY,
				ColumnDefinitionType.LONGVARBINARY, ColumnDefinitionType.ARRAY, ColumnDefinitionType.BLOB,
				// Tipos de documentos grandes e demais tipos especiais: não suportados em CSV
				ColumnDefinitionType.CLOB, ColumnDefinitionType.REF, ColumnDefinitionType.DATALINK,
				ColumnDefinitionType.OTHER, ColumnDefinitionType.STRUCT, ColumnDefinitionType.DISTINCT,
				ColumnDefinitionType.JAVA_OBJECT, ColumnDefinitionType.NCLOB, ColumnDefinitionType.SQLXML
		);
		if(bloequados.contains(jdbcType)){
			throw new SQLException("Tipo não suportado para o formato CSV");		
		}	
	}

	@Override
	public void dumpRecord(Writer writer, TableDefinition table, ResultSet contentRS) throws SQLException, IOException {
		// Tells whether a separator is needed before the next value. Every path that writes a
		// value, including the null shortcut, must clear it.
		boolean first = true;
		
		// The check runs before any column is written, so a rejected row leaves no partial output.
		verificarIntegridadeDados(table, contentRS);
				
		for(ColumnDefinition column : table.getColumns()){				
			if(!first){
				writer.write(", ");
			}				
			// The column position is used directly as the 1-based ResultSet index.
			Integer  columnIndex = column.getPosition();
			ColumnDefinitionType jdbcType = column.getJdbcType();

			//Não suportados
			validateTypeNotSupported(jdbcType);							
			
			// The column is read as a string first so that wasNull() reflects this column. The
			// string itself is used only by the text branch.
			String valorString = contentRS.getString(columnIndex);
			
			//Aqui para não perde a informação do nulo do valor original
			if(contentRS.wasNull()){
				writer.write("NULL");
				first = false;
				continue;
			}
			
			switch(jdbcType){
				case BIT : {
					// BIT is written as a number, so true becomes 1.
					writer.write(String.valueOf(contentRS.getInt(columnIndex)));
					break;
				}
				case BOOLEAN : {
					writer.write(String.valueOf(contentRS.getBoolean(columnIndex)));
					break;
				}
				case TINYINT : 
				case SMALLINT : 
				case INTEGER : 
				case BIGINT : {
					// Every integer width is read as long so large BIGINT values keep their full
					// range.
					writer.write(String.valueOf(contentRS.getLong(columnIndex)));
					break;
				}
				case FLOAT : 
				case REAL : 
				case DOUBLE : 
				case NUMERIC : 
				case DECIMAL : {
					// toPlainString avoids exponent notation, so 1E+3 is written as 1000.
					writer.write(contentRS.getBigDecimal(columnIndex).toPlainString());
					break;
				}
				case CHAR : 
				case VARCHAR : 
				case LONGVARCHAR : 
				case NCHAR : 
				case NVARCHAR : 
				case LONGNVARCHAR : {
					writer.write("'");
					// Single quotes are doubled, CR and LF become a literal backslash followed by
					// r or n, and commas become a middle dot so the ", " separator cannot occur
					// inside a value. For example, it's,ok is written as 'it''s·ok'.
					writer.write(valorString.replaceAll("'", "''").replaceAll("\n", "\\\\n").
							replaceAll("\r", "\\\\r").replaceAll(",", "·"));						
					writer.write("'");
					break;
				}
				case DATE : {
					writer.write("'");
					writer.write(formatDate.format(contentRS.getDate(columnIndex)));
					writer.write("'");						
					break;
				}
				case TIME : {
					writer.write("'");
					writer.write(formatTime.format(contentRS.getTime(columnIndex)));
					writer.write("'");						
					break;
				}
				case TIMESTAMP : {
					writer.write("'");
					writer.write(formatTimestamp.format(contentRS.getTimestamp(columnIndex)));
					writer.write("'");						
					break;
				}
				case NULL : {
					writer.write("NULL");
					break;
				}
				// Any type that is neither blocked nor listed above ends up here.
				default:
					throw new SQLException("Tipo desconhecido  para o formato CSV");							
			}					
			first = false;
		}
		// The line ending inherited from the parent class closes the row.
		writer.write(NEW_LINE_CHARS);
	}
	
	/**
	 * Rows of EPC_PESSOA_RATEIO are checked by column name. EPC_PESSOA_CONTA_BANCARIA rows are
	 * checked by positions 1 to 3, so those positions must hold the account, person and delivery
	 * keys.
	 */
	private void verificarIntegridadeDados(TableDefinition table, ResultSet contentRS) throws SQLException {
		//Rateio deve possuir a pessoa e a pessoa do rateio preenchidas
		if(table.getName().equals("EPC_PESSOA_RATEIO")){			
			String sqPessoa = contentRS.getString("SQ_PESSOA");
			String sqPessoaRateio = contentRS.getString("SQ_PESSOA_RATEIO");
			if(sqPessoa==null||sqPessoaRateio==null){
				throw new SQLException(" Alguma Doação a Terceiros preenchido incorretamente. Verifique a opção de Detalhes de cada Doação se está preenchido corretamente!"
						);
				
			}						
		}
		//Vínculo de conta bancária deve possuir conta, pessoa e entrega da prestação preenchidas
		if(table.getName().equals("EPC_PESSOA_CONTA_BANCARIA")){
			String sqContaBancaria = contentRS.getString(1);
			String sqPessoa = contentRS.getString(2);
			String sqEntregaPrestacao = contentRS.getString(3);
			if(sqContaBancaria==null||sqPessoa==null||sqEntregaPrestacao==null){
				throw new SQLException("Algum Vinculo de Conta Bancária preenchido de forma incorreta");					
			}
			
		}
		
	}

	@Override
	public void dumpFooter(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {	
	}
}
