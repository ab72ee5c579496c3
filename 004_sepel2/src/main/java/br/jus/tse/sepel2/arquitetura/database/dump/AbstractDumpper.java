/*
 * Dumps the rows of every table in the list through a pluggable strategy. For each table it runs a
 * SELECT of all columns, asks the subclass for a Writer named after the table, and has the
 * strategy write a header, one record per row and a footer before flushing. The connection,
 * strategy and table list are shared state, set through the constructor or the setters, and all
 * three must be set before dump is called. Subclasses choose where the output goes through
 * openWriter and closeWriter.
 */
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
 * Funcionalidade para realizar dump dos dados dentro do metamodelo de classes sendo carregado.
 */
public abstract class AbstractDumpper {

	private Connection connection;
	private AbstractDumpStrategy strategy;
	private List<TableDefinition> tables;
	
	public AbstractDumpper() {
	}
	
	public AbstractDumpper(Connection connection, AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		this();
		this.connection = connection;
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
	
	public void dump() throws SQLException, IOException {

		for (TableDefinition table : tables) {
			
			// The query runs before the writer is opened, so if openWriter fails the finally block
			// still closes this result set and its statement.
			ResultSet contentRS = doQuery(table);

			Writer writer = null;

			try{
				
				writer = openWriter(table.getName());
				
				strategy.dumpHeader(writer, table, contentRS);
				
				while(contentRS.next()) {
					
					strategy.dumpRecord(writer, table, contentRS);
				}
				
				strategy.dumpFooter(writer, table, contentRS);
				
				writer.flush();
			}
			
			finally{
				
				// The statement is taken before the result set is closed because JDBC makes
				// getStatement throw on a closed ResultSet.
				Statement statement = contentRS.getStatement();
				
				contentRS.close();
				
				if (statement != null) {
					statement.close();
				}
				
				// Receives null when openWriter threw, so closeWriter implementations must accept
				// null.
				closeWriter(writer);
			}
		}
	
	}

	protected ResultSet doQuery(TableDefinition table) throws SQLException {

		String sqlPrefix = "SELECT * FROM ";
		
		StringBuilder sql = new StringBuilder(sqlPrefix);
		
		// A schema is prefixed only when present: schema S and name T give SELECT * FROM S.T,
		// while no schema gives SELECT * FROM T.
		if(table.getSchema() != null) {
			
			sql.append(table.getSchema())
				.append(".");		}
		
		sql.append(table.getName());
		
		PreparedStatement prepareStatement = connection.prepareStatement(sql.toString());
		
		ResultSet contentRS = prepareStatement.executeQuery();
		
		return contentRS;
	}

	protected abstract Writer openWriter(String tableName) throws IOException;

	protected abstract void closeWriter(Writer writer) throws IOException;
	
}
