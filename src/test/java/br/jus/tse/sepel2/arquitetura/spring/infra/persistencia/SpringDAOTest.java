/*
 * Checks, against an in-memory H2 database, that SpringDAO's update calls write to the row whose
 * text primary key matches the entity. The test creates and fills table UF over plain JDBC. It
 * then builds the DAO with fixed table and key names, updates one row with alterar and another
 * with alterarTodos, and reads each row back through nome.
 */
package br.jus.tse.sepel2.arquitetura.spring.infra.persistencia;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

/**
 * A alteração do SpringDAO grava na linha da chave da entidade, também quando a chave é um texto.
 */
public class SpringDAOTest {

	/** Entidade da tabela UF, de chave sigla. */
	public static class Uf {
		private String sigla;
		private String nome;

		public Uf(String sigla, String nome) {
			this.sigla = sigla;
			this.nome = nome;
		}

		public String getSigla() {
			return sigla;
		}

		public void setSigla(String sigla) {
			this.sigla = sigla;
		}

		public String getNome() {
			return nome;
		}

		public void setNome(String nome) {
			this.nome = nome;
		}
	}

	@Test
	public void alterarGravaNaLinhaDaChaveDeTexto() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the setup connection
		// closes; without it H2 drops the database, and the DAO would open an empty one.
		dataSource.setURL("jdbc:h2:mem:springdao;DB_CLOSE_DELAY=-1");
		try (Connection c = dataSource.getConnection()) {
			c.createStatement().execute("CREATE TABLE UF (SIGLA VARCHAR(2) PRIMARY KEY, NOME VARCHAR(50))");
			c.createStatement().execute("INSERT INTO UF VALUES ('SP', 'SAO PAULO'), ('RJ', 'RIO DE JANEIRO')");
		}
		SpringDAO dao = new SpringDAO(dataSource);
		// Both generators ignore the entity and always answer "UF" and "sigla", so every update
		// targets table UF keyed by the sigla property.
		dao.setAgileGeradorNomeTabela(entidade -> "UF");
		dao.setAgileGeradorNomeChavePrimaria(entidade -> "sigla");

		dao.alterar(new Uf("SP", "ESTADO DE SAO PAULO"));
		assertEquals("ESTADO DE SAO PAULO", nome(dataSource, "SP"));

		dao.alterarTodos(Collections.singletonList(new Uf("RJ", "ESTADO DO RIO")));
		assertEquals("ESTADO DO RIO", nome(dataSource, "RJ"));
		// SP is checked again after the RJ update: alterarTodos must change only the RJ row and
		// leave SP with its earlier value.
		assertEquals("ESTADO DE SAO PAULO", nome(dataSource, "SP"));
	}

	private static String nome(JdbcDataSource dataSource, String sigla) throws Exception {
		try (Connection c = dataSource.getConnection();
				ResultSet rs = c.createStatement().executeQuery("SELECT NOME FROM UF WHERE SIGLA = '" + sigla + "'")) {
			// The result of next() is not checked; for a sigla with no row, getString fails with
			// an SQLException instead of returning null.
			rs.next();
			return rs.getString(1);
		}
	}
}
