/*
 * Runs two MyBatis type handlers against an in-memory H2 table. Each test writes either through
 * the handler's setParameter or as raw codes through inserir, then reads the rows back both as
 * plain strings and through getResult.
 */
package br.jus.tse.sepel2.spce.arquitetura.core.infra.database.tipos.mybatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.EscopoEleicao;
import br.jus.tse.sepel2.spce.core.infra.mybatis.EscopoEleicaoTypeHandler;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Os tipos do MyBatis gravam e leem os códigos das colunas: lógico como 'S'/'N' e Enum pelo código de
 * enum.properties.
 */
public class Sepel2TypeHandlerTest {

	private Connection conexao;

	/**
	 * An H2 in-memory database lives only while a connection to it is open. Closing it in fechar
	 * drops the table, so the next test's CREATE TABLE does not collide.
	 */
	@Before
	public void criarTabela() throws Exception {
		conexao = DriverManager.getConnection("jdbc:h2:mem:tipos_mybatis_teste", "sa", "");
		try (Statement comando = conexao.createStatement()) {
			comando.execute("CREATE TABLE PESSOA (ID INT, ST_ATIVO CHAR(1), CD_ESCOPO CHAR(1))");
		}
	}

	@After
	public void fechar() throws Exception {
		conexao.close();
	}

	/**
	 * Stores the codes as given, with no handler involved, to see how getResult reads values it
	 * did not write itself.
	 */
	private void inserir(int id, String ativo, String escopo) throws Exception {
		try (PreparedStatement ps = conexao.prepareStatement("INSERT INTO PESSOA VALUES (?, ?, ?)")) {
			ps.setInt(1, id);
			ps.setString(2, ativo);
			ps.setString(3, escopo);
			ps.executeUpdate();
		}
	}

	/**
	 * Returns the result set already moved onto the row with that id. With no such row, next()
	 * returns false and the later reads fail.
	 */
	private ResultSet ler(int id) throws Exception {
		ResultSet rs = conexao.createStatement().executeQuery("SELECT * FROM PESSOA WHERE ID = " + id);
		rs.next();
		return rs;
	}

	@Test
	public void logicoGravadoComoSOuN() throws Exception {
		Sepel2BooleanSNTypeHandler tipo = new Sepel2BooleanSNTypeHandler();
		try (PreparedStatement ps = conexao.prepareStatement("INSERT INTO PESSOA (ID, ST_ATIVO) VALUES (?, ?)")) {
			ps.setInt(1, 1);
			// The jdbcType argument is null, and the same statement is reused with new values for
			// the second row.
			tipo.setParameter(ps, 2, Boolean.TRUE, null);
			ps.executeUpdate();
			ps.setInt(1, 2);
			tipo.setParameter(ps, 2, Boolean.FALSE, null);
			ps.executeUpdate();
		}
		ResultSet verdadeiro = ler(1);
		assertEquals("S", verdadeiro.getString("ST_ATIVO"));
		assertEquals(Boolean.TRUE, tipo.getResult(verdadeiro, "ST_ATIVO"));
		ResultSet falso = ler(2);
		assertEquals("N", falso.getString("ST_ATIVO"));
		assertEquals(Boolean.FALSE, tipo.getResult(falso, "ST_ATIVO"));
	}

	@Test
	public void enumGravadoPeloCodigoDoEnumProperties() throws Exception {
		EscopoEleicaoTypeHandler tipo = new EscopoEleicaoTypeHandler();
		try (PreparedStatement ps = conexao.prepareStatement("INSERT INTO PESSOA (ID, CD_ESCOPO) VALUES (?, ?)")) {
			ps.setInt(1, 1);
			tipo.setParameter(ps, 2, EscopoEleicao.ORDINARIA, null);
			ps.executeUpdate();
		}
		inserir(2, null, "1");
		inserir(3, null, "X");
		assertEquals("2", ler(1).getString("CD_ESCOPO"));
		assertEquals(EscopoEleicao.ORDINARIA, tipo.getResult(ler(1), "CD_ESCOPO"));
		assertEquals(EscopoEleicao.SUPLEMENTAR, tipo.getResult(ler(2), "CD_ESCOPO"));
		// X matches no constant, so it reads back as null instead of raising an error.
		assertNull(tipo.getResult(ler(3), "CD_ESCOPO"));
	}
}
