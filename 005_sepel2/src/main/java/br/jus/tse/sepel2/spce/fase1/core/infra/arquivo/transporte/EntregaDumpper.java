/*
 * Writes one accounts delivery (entrega de prestação de contas) into a zip dump by changing only
 * how each table is queried, while the inherited ZipDumpper handles the rest. doQuery builds a
 * SELECT of every column the TableDefinition lists and adds a WHERE clause that keeps only the
 * rows of the delivery whose id comes from the prestador field. Tables without the delivery column
 * reach it through EXISTS subqueries on their parent tables. The prestador must be set, through
 * the on-the-fly constructor or setPrestador, before the dump queries any table.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.database.dump.AbstractDumpStrategy;
import br.jus.tse.sepel2.arquitetura.database.dump.ZipDumpper;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedOutputStream;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Dumpper específico para a Entrega de Prestação de Contas.
 */
public class EntregaDumpper extends ZipDumpper {

	/**
	 * Used for tables that carry sq_entrega_prestacao themselves; every WHERE constant has exactly
	 * one placeholder, which is why doQuery binds only parameter 1.
	 */
	private static final String WHERE_PADRAO = " WHERE sq_entrega_prestacao = ?";
	private static final String WHERE_EPC_EVENTO_DESPESA = " WHERE EXISTS (SELECT NULL FROM ADMSPCE12.EPC_EVENTO E WHERE T.SQ_EVENTO = E.SQ_EVENTO AND SQ_ENTREGA_PRESTACAO = ?)";
	private static final String WHERE_EPC_CONCILIACAO_BANCARIA = " WHERE EXISTS (SELECT NULL FROM ADMSPCE12.EPC_CONTA_BANCARIA C WHERE T.SQ_CONTA_BANCARIA=C.SQ_CONTA_BANCARIA AND SQ_ENTREGA_PRESTACAO = ?)";
	private static final String WHERE_EPC_PARCELAMENTO = " WHERE EXISTS (SELECT NULL FROM ADMSPCE12.EPC_DESPESA D WHERE T.SQ_DESPESA=D.SQ_DESPESA AND SQ_ENTREGA_PRESTACAO = ?)";
	/**
	 * Two levels deep: a debit/credit row is kept when its bank reconciliation belongs to a bank
	 * account of the delivery.
	 */
	private static final String WHERE_EPC_DEBITO_CREDITO = " WHERE  EXISTS ( SELECT NULL FROM   ADMSPCE12.EPC_CONCILIACAO_BANCARIA CC WHERE  EXISTS (SELECT NULL FROM ADMSPCE12.EPC_CONTA_BANCARIA C WHERE CC.SQ_CONTA_BANCARIA=C.SQ_CONTA_BANCARIA AND SQ_ENTREGA_PRESTACAO = ?) AND    T.SQ_CONCILIACAO_BANCARIA = CC.SQ_CONCILIACAO_BANCARIA )";

	/**
	 * Source of the delivery id bound into every query; the first two constructors leave it null.
	 */
	private Prestador prestador;

	public EntregaDumpper() {
		super();
	}

	public EntregaDumpper(Connection connection, AbstractDumpStrategy abstractDumpStrategy, List<TableDefinition> tables) {
		super(connection, abstractDumpStrategy, tables);
	}
	
	/**
	 * Construtor on-the-fly.
	 * 
	 * @param prefix prefixo usado no dump.
	 * @param prestador chave de seleção da entrega.
	 * @param zipOutputStream OutputStream no qual será inserido o dump.
	 * @param connection conexão JDBC com o banco de dados.
	 * @param abstractDumpStrategy estratégia
	 * @param tables tabelas consideradas no dump.
	 */
	public EntregaDumpper(String prefix, Prestador prestador, ZipCiphedOutputStream zipOutputStream, Connection connection, AbstractDumpStrategy abstractDumpStrategy, List<TableDefinition> tables) {
		super(zipOutputStream, connection, abstractDumpStrategy, tables);
		this.prestador = prestador;
		// The prefix is stored in the inherited field that the dump uses for its entries.
		this.prefix = prefix;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ResultSet doQuery(TableDefinition table) throws SQLException {
		StringBuilder sql = new StringBuilder(1024);
		sql.append("SELECT ");
		
		boolean first = true;
		// Columns are qualified with the alias t so the EXISTS subqueries can refer to the outer
		// row; for EPC_RECEITA with columns A and B this gives "SELECT t.A, t.B FROM
		// ADMSPCE12.EPC_RECEITA t WHERE sq_entrega_prestacao = ? ORDER BY
		// SQ_RECEITA_BEM_IMOBILIZADO ASC".
		for (ColumnDefinition column : table.getColumns()) {
			if (first == false)
				sql.append(", ");
			sql.append("t").append(".").append(column.getName());
			first = false;
		}
		sql.append(" FROM ");
		if (table.getSchema() != null) {
			sql.append(table.getSchema()).append(".");
		}
		sql.append(table.getName()).append(" t");

		// Table names are matched without regard to case; any table not listed here falls to the
		// default filter on its own delivery column.
		if ("EPC_PARCELAMENTO".equalsIgnoreCase(table.getName())) {
			sql.append(WHERE_EPC_PARCELAMENTO);
		} else if ("EPC_CONCILIACAO_BANCARIA".equalsIgnoreCase(table.getName())) {
			sql.append(WHERE_EPC_CONCILIACAO_BANCARIA);
		} else if ("EPC_DEBITO_CREDITO".equalsIgnoreCase(table.getName())) {
			sql.append(WHERE_EPC_DEBITO_CREDITO);
		} else if ("EPC_EVENTO_DESPESA".equalsIgnoreCase(table.getName())) {
			sql.append(WHERE_EPC_EVENTO_DESPESA);
		} else if ("EPC_PESSOA".equalsIgnoreCase(table.getName())) {
			// These three tables also get a fixed order, so their rows are written in a stable
			// sequence.
			sql.append(WHERE_PADRAO).append(" ORDER BY SQ_PESSOA_PRESTADOR ASC, SQ_PESSOA ASC");
		} else if ("EPC_RECEITA".equalsIgnoreCase(table.getName())) {
			sql.append(WHERE_PADRAO).append(" ORDER BY SQ_RECEITA_BEM_IMOBILIZADO ASC");
		} else if ("EPC_DESPESA".equalsIgnoreCase(table.getName())) {
			sql.append(WHERE_PADRAO).append(" ORDER BY SQ_DESPESA_BEM_IMOBILIZADO ASC ");
		} else {
			sql.append(WHERE_PADRAO);
		}
		
		PreparedStatement prepareStatement = getConnection().prepareStatement(sql.toString());
		// The id is read at query time, so changing the prestador between tables changes which
		// delivery the following tables select.
		prepareStatement.setLong(1, prestador.getIdEntregaPrestacao());
		ResultSet contentRS = prepareStatement.executeQuery();
		return contentRS;
	}

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}
	
}
