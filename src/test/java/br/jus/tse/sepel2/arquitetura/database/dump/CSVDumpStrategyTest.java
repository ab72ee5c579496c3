/*
 * Creates a table in an in-memory H2 database, loads its metamodel through Loader from the
 * connection's metadata, and checks how CSVDumpStrategy.dumpRecord writes one row. Each test uses
 * its own database name, so their tables never meet. dumpRecord takes a ResultSet already moved to
 * its row with next(), together with the TableDefinition of the same table.
 */
package br.jus.tse.sepel2.arquitetura.database.dump;

import static org.junit.Assert.assertEquals;

import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinitionType;
import br.jus.tse.sepel2.arquitetura.database.metamodel.Loader;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

/**
 * Metamodelo carregado do banco e linha exportada em CSV (arquivo de entrega).
 */
public class CSVDumpStrategyTest {

	@Test
	public void exportaLinhaConformeTiposDoMetamodelo() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:dumpteste", "sa", "");
				Statement st = c.createStatement()) {
			st.execute("CREATE TABLE EPC_TESTE(SQ_TESTE INT, NM_TESTE VARCHAR(30), VR_TESTE DECIMAL(10,2), DT_TESTE DATE, DS_OBS VARCHAR(10))");
			// The name holds both a quote and a comma, DS_OBS is NULL, and the value has two
			// decimals, so one row covers each escape case.
			st.execute("INSERT INTO EPC_TESTE VALUES(7, 'D''AVILA, JOAO', 10.50, DATE '2022-10-02', NULL)");

			Loader loader = new Loader(c.getMetaData());
			loader.loadMetamodel(null, null, "EPC_TESTE", "TABLE");
			TableDefinition tabela = loader.getTables().get(0);
			assertEquals(ColumnDefinitionType.INTEGER, tabela.getColumns().get(0).getJdbcType());
			assertEquals(ColumnDefinitionType.DECIMAL, tabela.getColumns().get(2).getJdbcType());
			assertEquals(ColumnDefinitionType.DATE, tabela.getColumns().get(3).getJdbcType());

			StringWriter saida = new StringWriter();
			try (ResultSet rs = st.executeQuery("SELECT * FROM EPC_TESTE")) {
				rs.next();
				new CSVDumpStrategy().dumpRecord(saida, tabela, rs);
			}
			// Values are separated by a comma and a space, and text and dates are in single
			// quotes. The embedded quote is doubled, and the comma inside the text becomes a
			// middle dot, so it cannot read as a separator. The decimal keeps its scale, NULL is
			// written bare and the record ends in CRLF.
			assertEquals("7, 'D''AVILA· JOAO', 10.50, '2022-10-02', NULL\r\n", saida.toString());
		}
	}

	@Test
	public void quebraDeLinhaDoTextoSaiComoEscape() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:dumpquebra", "sa", "");
				Statement st = c.createStatement()) {
			st.execute("CREATE TABLE EPC_OBS(DS_OBS VARCHAR(30))");
			st.execute("INSERT INTO EPC_OBS VALUES('PRIMEIRA' || CHAR(13) || CHAR(10) || 'SEGUNDA')");
			Loader loader = new Loader(c.getMetaData());
			loader.loadMetamodel(null, null, "EPC_OBS", "TABLE");
			StringWriter saida = new StringWriter();
			try (ResultSet rs = st.executeQuery("SELECT * FROM EPC_OBS")) {
				rs.next();
				new CSVDumpStrategy().dumpRecord(saida, loader.getTables().get(0), rs);
			}
			// The CR and LF inside the text are written as the two-character escapes \r and \n, so
			// each record stays on one line.
			assertEquals("'PRIMEIRA\\r\\nSEGUNDA'\r\n", saida.toString());
		}
	}

	@Test(expected = SQLException.class)
	public void recusaColunaBinaria() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:dumpbinario", "sa", "");
				Statement st = c.createStatement()) {
			st.execute("CREATE TABLE EPC_BIN(CONTEUDO BLOB)");
			st.execute("INSERT INTO EPC_BIN VALUES(X'01')");
			Loader loader = new Loader(c.getMetaData());
			loader.loadMetamodel(null, null, "EPC_BIN", "TABLE");
			try (ResultSet rs = st.executeQuery("SELECT * FROM EPC_BIN")) {
				rs.next();
				// A BLOB column has no CSV form here, so dumpRecord must throw SQLException.
				new CSVDumpStrategy().dumpRecord(new StringWriter(), loader.getTables().get(0), rs);
			}
		}
	}
}
