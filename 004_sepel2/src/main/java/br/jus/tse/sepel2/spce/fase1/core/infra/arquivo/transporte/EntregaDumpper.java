/*
 * Extends ZipDumpper so that only the rows tied to one filer's delivery are exported. It overrides
 * the per-table query, filtering every table by that filer's delivery id. The prestador must be
 * set before a dump, through the six-argument constructor or setPrestador, because the query binds
 * its id.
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
 * Esta classe é responsável por efetuar o dump, ou extração, de todas as informações 
 * do banco de dados para as entidades que estão relacionadas a um determinado prestador.
 * 
 */
public class EntregaDumpper extends ZipDumpper{
	

	private static final int TAMANHO_DO_BUFFER = 1024;
	private static final String WHERE_PADRAO = " WHERE sq_entrega_prestacao = ?";
	private Prestador prestador;
	
	public EntregaDumpper() {
	}
	
	public EntregaDumpper(Connection connection, AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		super(connection, strategy,tables);
	}

	public EntregaDumpper(String prefix, Prestador prestador, ZipCiphedOutputStream zipOut,Connection connection, AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		super(zipOut,connection, strategy,tables);
		this.prestador = prestador;
		// prefix is inherited from ZipDumpper and set after the super call.
		this.prefix = prefix;
	}
	
	public Prestador getPrestador() {
		return prestador;
	}
	
	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}
	
	@Override
	protected ResultSet doQuery(TableDefinition table) throws SQLException {
		StringBuilder sql = new StringBuilder(TAMANHO_DO_BUFFER);
		sql.append("SELECT ");
		boolean first = true;
		for (ColumnDefinition column : table.getColumns()) {
			if (!first) {
				sql.append(", ");
			}
			sql.append("t.").append(column.getName());
			first = false;
		}
		sql.append(" FROM ");
		if (table.getSchema() != null) {
			sql.append(table.getSchema()).append(".");
		}
		sql.append(table.getName()).append(" t");		
		sql.append(WHERE_PADRAO);
		
		
		PreparedStatement prepareStatement = this.getConnection().prepareStatement(sql.toString());		
		// The single placeholder is bound to the filer's getIdEntregaPrestacao.
		prepareStatement.setLong(1,prestador.getIdEntregaPrestacao());

		return prepareStatement.executeQuery();
	}
	
}
