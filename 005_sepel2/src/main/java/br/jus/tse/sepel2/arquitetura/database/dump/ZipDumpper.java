/*
 * Writes each table's dump as an entry of a ZipOutputStream, and records every entry it creates.
 * openWriter starts a new entry and closeWriter closes only that entry, so the zip stream stays
 * open for its owner to finish. zipOut must be set before dump runs, because openWriter uses it
 * without a check.
 */
package br.jus.tse.sepel2.arquitetura.database.dump;

import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipDumpper extends AbstractDumpper{

	private	ZipOutputStream zipOut;
	
	private List<ZipEntry> zipEntries = new ArrayList<ZipEntry>(); 
	
	protected String prefix = "";

	public ZipDumpper() {
		super();
	}

	/**
	 * @param conn
	 * @param strategy
	 * @param tables
	 */
	public ZipDumpper(Connection conn,	AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		super(conn, strategy, tables);
	}

	/**
	 * @param zipOut
	 * @param conn
	 * @param strategy
	 * @param tables
	 */
	public ZipDumpper(ZipOutputStream zipOut, Connection conn, AbstractDumpStrategy strategy, List<TableDefinition> tables) {
		super(conn, strategy, tables);
		this.zipOut = zipOut;
	}
	
	public List<ZipEntry> getZipEntries() {
		return zipEntries;
	}




	public ZipOutputStream getZipOut() {
		return zipOut;
	}

	public void setZipOut(ZipOutputStream zipOut) {
		this.zipOut = zipOut;
	}

	@Override
	public void dump() throws SQLException, IOException {
		super.dump();
	}
	/**
	 *Cria um ZipEntry a partir do nome da tabela.
	 */
	@Override
	protected Writer openWriter(String tableName) throws IOException {
		// With the default empty prefix, table CLIENTE gives the entry dump.CLIENTE.
		ZipEntry zipEntry = new ZipEntry(prefix + "dump."+tableName);
		zipOut.putNextEntry(zipEntry);
		zipEntries.add(zipEntry);
		// Characters are encoded as ISO-8859-1. The base dump flushes this writer before
		// closeWriter, and the writer is never closed, because closing it would close zipOut.
		return new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1")); 
	}

	/**
	 * Fecha a entrada atual do arquivo zip.
	 */
	@Override
	protected void closeWriter(Writer writer) throws IOException {
		// This ends the current entry only; the writer passed in is left unclosed.
		zipOut.closeEntry();
	}


}
