/*
 * Validates and builds a filer's delivery file, and loads delivered data into TMP_ tables in one
 * of two ways. The first reads an encrypted zip of dump entries and inserts one row per text line.
 * The second copies every table listed in the inherited tabelas from the h2 connection to the
 * oracle connection, column by column. realizarCarregar then runs the stored load procedure for
 * one sequence number. When OUTPUT_SQL_STATEMENT is true, each load copies its input to
 * ./output.epc and echoes every statement to ./sql.sql through printStream, which is opened at the
 * start of the load and closed in its finally block.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinitionType;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("geracaoExplosaoHelper")
public class GeracaoExplosaoHelper extends TransporteEntregaHelper {
	static Logger logger = Logger.getLogger(GeracaoExplosaoHelper.class);

	private static final String CHAR_SET = "ISO-8859-1";
	/**
	 * Only zip entries whose name contains this marker are loaded, and the text after it names the
	 * table, e.g. "x/dump.DESPESA" gives "DESPESA".
	 */
	private static final String TEXTO_ARQUIVO_DUMP = "dump.";
	private static final int TAMANHO_BUFFER = 1024;
	private static final String CALL_ADMSPCE16_PR_EPC_CARREGAR_PRESTADOR_NULL = "call ADMSPCE16.pr_epc_carregar_prestador(?,null)";
	private static final String ALTER_SESSION_SET_NLS_DATE_FORMAT_YYYY_MM_DD = "ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY/MM/DD'";
	/**
	 * Read once when the class loads and true only when os.name equals exactly "Windows 7"; it
	 * gates every write to ./output.epc and ./sql.sql.
	 */
	private static final boolean OUTPUT_SQL_STATEMENT = System.getProperty("os.name").equals("Windows 7");

	/**
	 * The extension check ignores case, so both "a.pdf" and "B.PDF" are accepted.
	 */
	protected static final FileFilter FILE_FILTER_PDF = new FileFilter() {
		public boolean accept(final File pathname) {
			return pathname.getName().toUpperCase().endsWith(".PDF");
		}
	};

	/**
	 * Holds the ./sql.sql writer between openSqlOutput and closeSqlOutput; it stays null while
	 * output is off.
	 */
	private PrintStream printStream;

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	/**
	 * Every exception from validation or file creation, checked or not, is rethrown as
	 * Sepel2RuntimeException with its message appended to the text.
	 */
	public void gerarEntregaPrestacao(Prestador prestador, File caminhoGeracao, String numeroControle, DemonstrativoExtratoPrestacaoContas demonstrativoReceitasDespesas) throws RepositorioException {

		File[] drds = null;
		try {
			this.validarGeracaoEntrega(prestador, caminhoGeracao, TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);
			
			this.validarNumeroControle(prestador, numeroControle);
			
			String caminhoDestinoEntrega = ConfiguradorEleicao.getCaminhoDestinoEntrega();
			String urlJDBC = this.getUrlJDBC();
			
			this.criarArquivoEntrega(servicoEntregaPrestacao, prestador, caminhoGeracao, caminhoDestinoEntrega, numeroControle, drds, urlJDBC, demonstrativoReceitasDespesas);
		} catch (Exception e) {
			throw new Sepel2RuntimeException("Erro ao validar a entrega prestação!\n\nErro técnico: " + e.getMessage(), e);
		}

	}

	/**
	 * Returns the number of rows inserted across all dump entries. When output is on, inputStream
	 * must support reset back to its start.
	 */
	public long inserirTabelasTemporariasAtual(InputStream inputStream, Connection connection) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IOException, Sepel2Exception, SQLException {
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;

		this.openSqlOutput();
		// saveOutput reads the whole stream and resets it, so it must run before decryption starts
		// reading.
		this.saveOutput(inputStream);

		try {

			// Runs before any insert, so the session's date format applies to every row loaded
			// below.
			this.executeProcedure(connection, ALTER_SESSION_SET_NLS_DATE_FORMAT_YYYY_MM_DD);

			String chaveCriptografia = configEleicao.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString();
			zipIn = new ZipCiphedInputStream(inputStream, chaveCriptografia);

			long qtdInserts = 0;
			for (ZipEntry zipEntry = null; ((zipEntry = zipIn.getNextEntry()) != null);) {
				String nomeArquivo = zipEntry.getName();
				if (!nomeArquivo.contains(TEXTO_ARQUIVO_DUMP)) {
					continue;
				}

				logger.debug("Processando arquivo de dump: " + nomeArquivo);

				// The table name is everything after the first "dump." in the entry name, looked
				// up among the inherited tabelas.
				TableDefinition tabela = this.recuperarTabelaPeloNome(tabelas, nomeArquivo.substring(nomeArquivo.indexOf(TEXTO_ARQUIVO_DUMP) + TEXTO_ARQUIVO_DUMP.length()));
				List<ColumnDefinition> columns = tabela.getColumns();

				String insertHeaderStatement = createInsertHeaderStatement(tabela, columns);

				// readLine returns null at the end of the current entry, which ends this table and
				// moves on to the next entry.
				reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName(CHAR_SET)));
				String linha = null;
				while ((linha = reader.readLine()) != null) {
					// Values are separated by comma and space, and String.split drops trailing
					// empty strings, so "10, X, " yields two values.
					String[] valores = linha.split(", ");
					StringBuilder sbSqlInserts = new StringBuilder(insertHeaderStatement);
					// The placeholder count follows the number of values on the line, not the
					// column list; e.g. 3 values give "VALUES (?, ?, ?)".
					sbSqlInserts.append(" VALUES (").append(StringUtils.repeat("?", ", ", valores.length)).append(")");
					this.outputSql(sbSqlInserts.toString() + " -- " + linha);
					PreparedStatement inserts = connection.prepareStatement(sbSqlInserts.toString());
					try {
						for (int i = 0; i < valores.length; i++) {
							Object valor = ExportacaoImportacaoHelper.valorDoDump(valores[i]);
							// A value that valorDoDump turns into null is bound as SQL NULL.
							if (valor == null) {
								inserts.setNull(i + 1, Types.NULL);
							} else {
								inserts.setObject(i + 1, valor);
							}
						}
						qtdInserts++;
						inserts.executeUpdate();
					} finally {
						// Each line is prepared, executed and closed as its own statement.
						inserts.close();
					}
				}

				zipIn.closeEntry();
			}

			return qtdInserts;

		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
			if (reader != null) {
				reader.close();
			}
			this.closeSqlOutput();
		}
	}

	/**
	 * With table DESPESA and columns A and B this returns "INSERT INTO ADMSPCE16.TMP_DESPESA (A,
	 * B) ". The schema is fixed here, unlike the copy path, which uses tabela.getSchema().
	 */
	private String createInsertHeaderStatement(TableDefinition tabela, List<ColumnDefinition> columns) {
		StringBuilder sbInsertsPrefix = new StringBuilder(TAMANHO_BUFFER);
		sbInsertsPrefix.append("INSERT INTO ADMSPCE16.").append("TMP_").append(tabela.getName()).append(" (");
		boolean first = true;
		for (ColumnDefinition columnDefinition : columns) {
			if (!first) {
				sbInsertsPrefix.append(", ");
			}
			sbInsertsPrefix.append(columnDefinition.getName());
			first = false;
		}
		sbInsertsPrefix.append(") ");
		return sbInsertsPrefix.toString();
	}

	/**
	 * Returns the total number of rows copied across all tables. Tables are processed one after
	 * another, and each is read fully and inserted row by row.
	 */
	public long inserirTabelasTemporariasAntigo(InputStream epcInputStream, Connection oracle, Connection h2) throws SQLException, IOException {

		this.openSqlOutput();
		this.saveOutput(epcInputStream);

		try {

			long qtdInserts = 0;
			for (TableDefinition tabela : tabelas) {
				logger.debug("Processando tabela: " + tabela.getName());

				StringBuilder selectH2 = new StringBuilder(TAMANHO_BUFFER);
				StringBuilder insertOracle = new StringBuilder(TAMANHO_BUFFER);
				StringBuilder valuesOracle = new StringBuilder(TAMANHO_BUFFER);

				List<ColumnDefinition> colunas = tabela.getColumns();

				selectH2.append("SELECT ");
				insertOracle.append("INSERT INTO ").append(tabela.getSchema()).append(".TMP_").append(tabela.getName()).append(" (");

				// A single pass fills all three builders, so the SELECT columns, INSERT columns
				// and placeholders stay in the same order.
				boolean first = true;
				for (ColumnDefinition coluna : colunas) {
					if (!first) {
						selectH2.append(',');
						insertOracle.append(',');
						valuesOracle.append(',');
					}
					selectH2.append(coluna.getName());
					insertOracle.append(coluna.getName());
					valuesOracle.append('?');
					first = false;
				}
				// With schema S, table T and columns A and B this yields "SELECT A,B FROM S.T" and
				// "INSERT INTO S.TMP_T (A,B) VALUES (?,?)".
				selectH2.append(" FROM ").append(tabela.getSchema()).append('.').append(tabela.getName());
				insertOracle.append(") ");
				insertOracle.append("VALUES (").append(valuesOracle).append(")");

				PreparedStatement select = h2.prepareStatement(selectH2.toString());
				ResultSet origem = null;
				try {
					origem = select.executeQuery();
					PreparedStatement insert = oracle.prepareStatement(insertOracle.toString());
					try {
						while (origem.next()) {
							StringBuilder insertToOutput = new StringBuilder(insertOracle).append(" -- ");

							for (ColumnDefinition coluna : colunas) {
							    
		                        ColumnDefinitionType type = coluna.getJdbcType();
		                        // The same index addresses both the SELECT result and the INSERT
		                        // parameter. This is correct only when each column's position
		                        // equals its 1-based place in the column list.
		                        int columnIndex = coluna.getPosition();
		                        // wasNull reports on the last value read, so this getString must
		                        // come before the check.
		                        insertToOutput.append(origem.getString(columnIndex)).append(", ");

							    if (origem.wasNull()) {
							        // The sqlType 0 here equals Types.NULL.
							        insert.setNull(columnIndex, 0);
							    } else {
							        switch (type) {
							        case BIT:
		                            case BOOLEAN:
		                                insert.setBoolean(columnIndex, origem.getBoolean(columnIndex));
		                                break;
		                            case TINYINT:
		                            case SMALLINT:
		                            case INTEGER:
		                            case BIGINT:
		                                insert.setLong(columnIndex, origem.getLong(columnIndex));
		                                break;
		                            case FLOAT:
		                            case REAL:
		                            case DOUBLE:
		                            case NUMERIC:
		                            case DECIMAL:
		                                // CD_ELEICAO is replaced by the configured election code
		                                // whatever the source row holds.
		                                if (coluna.getName().equals("CD_ELEICAO")) {
		                                    insert.setFloat(columnIndex, ConfiguradorEleicao.getCodigoEleicao());
		                                } else {
		                                    insert.setBigDecimal(columnIndex, origem.getBigDecimal(columnIndex));
		                                }
		                                break;
		                            case CHAR:
		                            case VARCHAR:
		                            case LONGVARCHAR:
		                            case NCHAR:
		                            case NVARCHAR:
		                            case LONGNVARCHAR:
		                                insert.setString(columnIndex, origem.getString(columnIndex));
		                                break;
		                            case DATE:
		                                insert.setDate(columnIndex, origem.getDate(columnIndex));
		                                break;
		                            case TIME:
		                                insert.setTime(columnIndex, origem.getTime(columnIndex));
		                                break;
		                            case TIMESTAMP:
		                                insert.setTimestamp(columnIndex, origem.getTimestamp(columnIndex));
		                                break;
		                            case NULL:
		                                insert.setNull(columnIndex, 0);
		                                break;
		                            // Any other type stops the copy with an SQLException. Rows
		                            // inserted before it are left to the connection's transaction
		                            // handling.
		                            default:
		                                throw new SQLException("Tipo não suportado para o formato CSV");
		                            }
							    }
							}

							this.outputSql(insertToOutput.toString());
							insert.executeUpdate();
							// Counted only after executeUpdate succeeds.
							qtdInserts++;
						}
					} finally {
						insert.close();
					}
				} finally {
					if (origem != null) {
						origem.close();
					}
					select.close();
				}
			}

			return qtdInserts;

		} finally {
			this.closeSqlOutput();
		}
	}

	/**
	 * Copies the whole stream to ./output.epc and then calls reset. The stream must be marked at
	 * its start and support reset, or reset throws IOException.
	 */
	private void saveOutput(InputStream epcInputStream) throws IOException {
		if (OUTPUT_SQL_STATEMENT) {
			FileUtils.copyInputStreamToFile(epcInputStream, new File("./output.epc"));
			epcInputStream.reset();
		}
	}

	/**
	 * Passes sqEPC as the procedure's first argument, with null fixed as the second.
	 */
	public void realizarCarregar(Connection connection, long sqEPC) throws SQLException {
		CallableStatement procedure = connection.prepareCall(CALL_ADMSPCE16_PR_EPC_CARREGAR_PRESTADOR_NULL);
		try {
			procedure.setLong(1, sqEPC);
			procedure.execute();
		} finally {
			procedure.close();
		}
	}

	private void openSqlOutput() throws FileNotFoundException {
		if (OUTPUT_SQL_STATEMENT) {
			// Each open overwrites any earlier ./sql.sql.
			this.printStream = new PrintStream(new File("./sql.sql"));
		}
	}

	private void outputSql(final String toOutput) {
		if (OUTPUT_SQL_STATEMENT && this.printStream != null) {
			// A semicolon is appended so the file can be run as a script.
			this.printStream.println(toOutput + ";");
		}
	}

	private void closeSqlOutput() {
		if (OUTPUT_SQL_STATEMENT && this.printStream != null) {
			this.printStream.flush();
			this.printStream.close();
		}
	}

	/**
	 * The statement is echoed before it runs, so a failing statement still appears in ./sql.sql.
	 */
	private void executeProcedure(Connection oracle, String sqlStatement) throws SQLException {
		Statement procedure = oracle.createStatement();
		this.outputSql(sqlStatement);
		try {
			procedure.execute(sqlStatement);
		} finally {
			procedure.close();
		}
	}

}
