/*
 * Writes each result-set row as one line of comma-separated values, walking the column list of the
 * TableDefinition. The header and footer write nothing, so the output holds only record lines. For
 * each column, binary, LOB, structured and similar JDBC types abort the record with an
 * SQLException. SQL nulls become NULL, numbers are written bare, and text, dates and times are
 * written as single-quoted literals. The three date formatters are static, so every instance
 * shares them.
 */
package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

/**
 *Estratégia de dump para CSV.
 */
public class CSVDumpStrategy extends AbstractDumpStrategy {
	
    /**
     * The patterns give a four-digit year and two-digit month and day for DATE, and millisecond
     * precision for TIME and TIMESTAMP.
     */
    public static SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss.SSS");
    public static SimpleDateFormat formatTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
    /*
     * (non-Javadoc)
     * 
     * @see
     * br.jus.tse.sepel2.arquitetura.database.dump.AbstractDumpStrategy#dumpHeader
     * (java.io.Writer, br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition,
     * java.sql.ResultSet)
     */
    @Override
    public void dumpHeader(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * br.jus.tse.sepel2.arquitetura.database.dump.AbstractDumpStrategy#dumpRecord
     * (java.io.Writer, br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition,
     * java.sql.ResultSet)
     */
    @Override
    public void dumpRecord(Writer writer, TableDefinition table, ResultSet contentRS) throws SQLException, IOException {
        // This is cleared only after a value is written, so ", " goes before every column except
        // the first.
        boolean first = true;
        for (ColumnDefinition column : table.getColumns()) {
            if (!first){
                writer.write(", ");
            }
            // Values are read by the column's stored position rather than by name, so the position
            // must match the column's JDBC index in the SELECT * result that AbstractDumpper
            // builds.
            Integer columnIndex = column.getPosition();
            switch (column.getJdbcType()) {
            // These types have no text form in this format; the exception leaves the record half
            // written and propagates out of AbstractDumpper.dump.
            case ROWID:
            case BINARY:
            case VARBINARY:
            case LONGVARBINARY:
            case ARRAY:
            case BLOB:
            case CLOB:
            case REF:
            case DATALINK:
            case OTHER:
            case STRUCT:
            case DISTINCT:
            case JAVA_OBJECT:
            case NCLOB:
            case SQLXML:
                throw new SQLException("Tipo não suportado para o formato CSV");

            default:
                // The value is read as a string first so that wasNull applies to this column; the
                // string is reused for the text types, and the other types are read again with a
                // typed getter.
                String valorString = contentRS.getString(columnIndex);
                if (contentRS.wasNull()) {
                    writer.write(SQL_NULL_VALUE);
                } else {
                    switch (column.getJdbcType()) {
                    // BIT goes through getInt, so it is written as a number rather than as true or
                    // false.
                    case BIT:
                        writer.write(String.valueOf(contentRS.getInt(columnIndex)));
                        break;

                    case BOOLEAN:
                        writer.write(String.valueOf(contentRS.getBoolean(columnIndex)));
                        break;

                    case TINYINT:
                    case SMALLINT:
                    case INTEGER:
                    case BIGINT:
                        // Every integer width is read as a long, so BIGINT values fit without
                        // loss.
                        writer.write(String.valueOf(contentRS.getLong(columnIndex)));
                        break;

                    case FLOAT:
                    case REAL:
                    case DOUBLE:
                    case NUMERIC:
                    case DECIMAL:
                        // Floating and decimal values go through BigDecimal, and toPlainString
                        // avoids exponent notation, so 1E+3 is written as 1000.
                        writer.write(contentRS.getBigDecimal(columnIndex).toPlainString());
                        break;

                    case CHAR:
                    case VARCHAR:
                    case LONGVARCHAR:
                    case NCHAR:
                    case NVARCHAR:
                    case LONGNVARCHAR:
                        writer.write('\'');
                        // Quotes are doubled, CR and LF become a backslash followed by r or n, and
                        // commas become a middle dot so they cannot split fields. For example,
                        // it's a,b becomes 'it''s a·b'.
                        writer.write(valorString.replaceAll("'", "''").replaceAll("\n", "\\\\n").replaceAll("\r", "\\\\r").replaceAll(",", "·"));   
                        writer.write('\'');
                        break;

                    case DATE:
                        writer.write('\'');
                        writer.write(formatDate.format(contentRS.getDate(columnIndex)));
                        writer.write('\'');
                        break;

                    case TIME:
                        writer.write('\'');
                        writer.write(formatTime.format(contentRS.getTime(columnIndex)));
                        writer.write('\'');
                        break;

                    case TIMESTAMP:
                        writer.write('\'');
                        writer.write(formatTimestamp.format(contentRS.getTimestamp(columnIndex)));
                        writer.write('\'');
                        break;
                    // A column declared with the NULL type is written as NULL even when the driver
                    // returned a value.
                    case NULL:
                        writer.write(SQL_NULL_VALUE);
                        break;

                    default:
                        // Types listed in neither switch end up here.
                        throw new SQLException("Tipo desconhecido  para o formato CSV");
                    }
                }
                first = false;
            }
        }
        // Every record ends with the CR LF from the base class, even when the table has no
        // columns.
        writer.write(NEW_LINE_CHARS);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * br.jus.tse.sepel2.arquitetura.database.dump.AbstractDumpStrategy#dumpFooter
     * (java.io.Writer, br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition,
     * java.sql.ResultSet)
     */
    @Override
    public void dumpFooter(Writer writer, TableDefinition table, ResultSet contentRS) throws IOException {
        
    }
    
}
