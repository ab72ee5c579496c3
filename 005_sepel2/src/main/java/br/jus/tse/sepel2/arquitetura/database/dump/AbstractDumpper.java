package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * @startuml
 * AbstractDumpper *-- AbstractDumpStrategy
 * @enduml
 * @startuml
 * AbstractDumpStrategy <|-- FixedSizeDumpStrategy
 * @enduml
 * @startuml
 * AbstractDumpStrategy <|-- CSVDumpStrategy
 * @enduml
 * @startuml
 * AbstractDumpper <|-- DirectoryDumpper
 * @enduml
 * @startuml
 * AbstractDumpper <|--ZipDumpper
 * @enduml
 */
public abstract class AbstractDumpper {

	private Connection connection;
    private AbstractDumpStrategy strategy;
    private List<TableDefinition> tables;
	
    /**
     * Construtor padrão.
     */
	public AbstractDumpper() {
	
	}
	
	/**
	 * Construtor.
	 * @param conn
	 * @param strategy
	 * @param tables
	 */
	public AbstractDumpper(Connection conn, AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		this();
		this.connection = conn;
		this.strategy = strategy;
		this.tables = tables;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public AbstractDumpStrategy getStrategy() {
		return strategy;
	}

	public void setStrategy(AbstractDumpStrategy strategy) {
		this.strategy = strategy;
	}
	
	public List<TableDefinition> getTables() {
		return tables;
	}

	public void setTables(List<TableDefinition> tables) {
		this.tables = tables;
	}

	/**
	 *Gera o dump de cada objeto na fonte de dados.
	 *@throws SQLException
	 *@throws IOException
	 */
 	public void dump() throws SQLException, IOException {	
		// Each table gets one query and one writer, in list order. The result set, its statement
		// and the writer are released in the finally block even when writing fails.
		for (TableDefinition table : this.tables) {
			ResultSet contentRS = doQuery(table);
            Writer writer = null;    
            try {      
            	writer = openWriter(table.getName());
            	// The order is header, then each row, then footer. Strategies may keep state
            	// between these calls (FixedSizeDumpStrategy counts lines), so each table must run
            	// the full sequence before the next one starts.
            	strategy.dumpHeader(writer, table, contentRS);
            	while (contentRS.next()) {
					strategy.dumpRecord(writer, table, contentRS);
            	}
            	strategy.dumpFooter(writer, table, contentRS);
            	// closeWriter may only end the destination (ZipDumpper closes the zip entry, not
            	// the writer). Without this flush, characters still buffered in the writer would
            	// be lost.
            	writer.flush();
            } finally {
            	// The statement is fetched before the result set is closed, because JDBC may
            	// reject calls on a closed result set. It is closed here because doQuery leaves it
            	// open.
            	Statement statement = contentRS.getStatement();
            	contentRS.close();
            	if (statement != null) {
            		statement.close();
            	}
            	closeWriter(writer);
            }
        }
	}
	
 	/**
 	 * Faz uma consulta SQL da tabela passada como parâmetro.
 	 * @param table
 	 * @return resultset do resultado da consulta sql
 	 * @throws SQLException
 	 */
	protected ResultSet doQuery(TableDefinition table) throws SQLException {
		String sqlPrefix = "SELECT * FROM ";
		StringBuilder sql = new StringBuilder(sqlPrefix);
		// A null schema gives an unqualified name. Schema S and table T give "SELECT * FROM S.T".
		// Names are inserted as they are, without quoting.
		if(table.getSchema() != null){
			sql.append(table.getSchema()).append(".");
		}
		sql.append(table.getName());
		PreparedStatement prepareStatement = connection.prepareStatement(sql.toString());
		ResultSet contentRS = prepareStatement.executeQuery();
		return contentRS;
	}

	/**
	 * Abre um novo fluxo a partir do nome da tabela para inserir o dump no destino.
	 * @param tableName
	 * @return arquivo writer
	 * @throws IOException
	 */
	protected abstract Writer openWriter(String tableName) throws IOException;

	/**
	 * Fecha o fluxo.
	 * @param writer
	 * @throws IOException
	 */
	protected abstract void closeWriter(Writer writer) throws IOException;

}
