/*
 * Tests H2Backup and H2Restore on a file H2 database created in a JUnit temporary folder. Each SQL
 * step opens and closes its own connection, so every backup or restore runs while no connection is
 * held. The cases are: restoring a backup undoes a later update, a backup is not restored under
 * another database name, and backing up a database that does not exist throws SQLException.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cópia de segurança e restauração de um banco H2 em arquivo.
 */
public class H2BackupRestoreTest {

	/**
	 * This base name is used for the database file path and is passed to backup and restore, which
	 * must agree on it.
	 */
	private static final String BANCO = "spceteste";

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Try-with-resources closes the connection after each statement, so nothing stays open into a
	 * backup or restore.
	 */
	private void executar(File diretorio, String sql) throws SQLException {
		try (Connection c = abrir(diretorio); Statement st = c.createStatement()) {
			st.execute(sql);
		}
	}

	private Connection abrir(File diretorio) throws SQLException {
		// The file: prefix stores the database on disk under the given folder, so its data
		// outlives each connection.
		return DriverManager.getConnection("jdbc:h2:file:" + new File(diretorio, BANCO).getAbsolutePath(), "sa", "");
	}

	private String lerNome(File diretorio) throws SQLException {
		try (Connection c = abrir(diretorio); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT NOME FROM PESSOA WHERE ID = 1")) {
			// The row is assumed to exist; the tests always insert ID 1 before reading it.
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	public void restauraOsDadosDaCopiaDeSeguranca() throws Exception {
		File diretorio = pasta.newFolder("bancodados");
		// H2 runs both statements, separated by a semicolon, in one execute call.
		executar(diretorio, "CREATE TABLE PESSOA(ID INT PRIMARY KEY, NOME VARCHAR(50)); INSERT INTO PESSOA VALUES(1, 'ORIGINAL')");
		// The backup subfolder does not exist yet, so the nonzero length asserted below also
		// requires H2Backup to create it.
		String zip = new File(pasta.getRoot(), "backup/SPCE_BACKUP.zip").getAbsolutePath();

		H2Backup.execute(zip, diretorio.getAbsolutePath(), BANCO, true);
		assertTrue(new File(zip).length() > 0);

		executar(diretorio, "UPDATE PESSOA SET NOME = 'ALTERADO' WHERE ID = 1");
		assertEquals("ALTERADO", lerNome(diretorio));

		// Restore returns a count that must be positive, and the name read afterwards must be
		// ORIGINAL again, which undoes the update.
		int restaurados = H2Restore.execute(zip, diretorio.getAbsolutePath(), BANCO, true);

		assertTrue(restaurados > 0);
		assertEquals("ORIGINAL", lerNome(diretorio));
	}

	@Test
	public void naoRestauraCopiaDeOutroBanco() throws Exception {
		File diretorio = pasta.newFolder("bancodados");
		executar(diretorio, "CREATE TABLE PESSOA(ID INT PRIMARY KEY, NOME VARCHAR(50)); INSERT INTO PESSOA VALUES(1, 'ORIGINAL')");
		String zip = new File(pasta.getRoot(), "copia.zip").getAbsolutePath();
		H2Backup.execute(zip, diretorio.getAbsolutePath(), BANCO, true);

		// Restoring under a different database name must report 0 and leave the current data
		// untouched.
		assertEquals(0, H2Restore.execute(zip, diretorio.getAbsolutePath(), "outrobanco", true));
		assertEquals("ORIGINAL", lerNome(diretorio));
	}

	@Test(expected = SQLException.class)
	public void recusaCopiaDeBancoInexistente() throws Exception {
		File diretorio = pasta.newFolder("vazio");
		// The vazio folder holds no database named BANCO, so the backup must throw SQLException.
		H2Backup.execute(new File(pasta.getRoot(), "nada.zip").getAbsolutePath(), diretorio.getAbsolutePath(), BANCO, true);
	}
}
