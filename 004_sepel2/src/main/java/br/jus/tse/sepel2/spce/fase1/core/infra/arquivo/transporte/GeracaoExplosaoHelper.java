/*
 * Turns a service provider's accounts into a delivery file and loads exported data into the TMP_
 * tables of the ADMSPCE14 schema, either from an encrypted zip of "dump." text entries or by
 * copying every table from an H2 connection into Oracle. Both loaders first run the session and
 * context statements through executeProcedure and then build one parameterized INSERT per row,
 * returning the number of rows they handled. When the OS name is exactly "Windows 7",
 * openSqlOutput, outputSql and closeSqlOutput share the printStream field to write each statement
 * to ./sql.sql, and saveOutput copies the incoming stream to ./output.epc. realizarCarregar then
 * runs the load procedure for a given sequence number.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinitionType;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * Classe helper responsável por conter métodos de acesso ao banco de dados.
 * 
 * 
 */
@Service("geracaoExplosaoHelper")
public class GeracaoExplosaoHelper extends TransporteEntregaHelper {

	/**
	 * Charset used to decode the dump lines; each byte maps to one character.
	 */
	private static final String CHAR_SET = "ISO-8859-1";
	/**
	 * Marker that selects zip entries to import; the text after it in the entry name is the table
	 * name.
	 */
	private static final String TEXTO_ARQUIVO_DUMP = "dump.";
	private static final int TAMANHO_BUFFER = 1024;
	/**
	 * The first placeholder takes the sequence number bound in realizarCarregar; the second
	 * argument is passed as SQL null.
	 */
	private static final String CALL_ADMSPCE14_PR_EPC_CARREGAR_PRESTADOR_NULL = "call admspce14.pr_epc_carregar_prestador(?,null)";
	private static final String CALL_ADMCANDIDATO_PC_CONTEXTO_PR_SET_ELEICAO_2012_1_A_0_T = "CALL ADMSPCE14.pc_contexto.pr_set_eleicao (-1)";
	private static final String ALTER_SESSION_SET_NLS_DATE_FORMAT_YYYY_MM_DD = "ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY/MM/DD'";
	// Grava os comandos SQL e o arquivo recebido em disco apenas em estações "Windows 7"
	private static final boolean OUTPUT_SQL_STATEMENT = System.getProperty(
			"os.name").equals("Windows 7");

	/**
	 * Filtro para seleção de arquivos com a extensão PDF.
	 */
	protected static final FileFilter FILE_FILTER_PDF = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			return pathname.getName().toUpperCase().endsWith(".PDF");
		}
	};

	/**
	 * Set by openSqlOutput and used until closeSqlOutput; a single field shared by both loaders,
	 * so only one load at a time writes to it.
	 */
	private PrintStream printStream;
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	/**
	 * Valida e gera o arquivo de entrega da prestação de contas.
	 * 
	 * @param prestador
	 * @param caminhoGeracao
	 * @param numeroControle
	 * @param demonstrativoExtratoPrestacaoContas
	 * @throws RepositorioException
	 */
	public void gerarEntregaPrestacao(Prestador prestador, File caminhoGeracao,
			String numeroControle,
			DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas)
			throws RepositorioException {
		// Passed on as null; criarArquivoEntrega receives no PDF list from this method.
		File[] drds = null;
		try {
			// Executa validações
			validarGeracaoEntrega(prestador, caminhoGeracao,
					TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL);
			// Any failure in these validations or in the file creation below is wrapped in a
			// Sepel2RuntimeException with the technical message appended.
			validarNumeroControle(prestador, numeroControle);
			// Executa regras de negócio para gerar o arquivo de prestação de
			// contas
			final String caminhoDestinoEntrega = ConfiguradorEleicao
					.getCaminhoDestinoEntrega();
			final String urlJDBC = getUrlJDBC();
			System.out.println("url: " + urlJDBC);
			criarArquivoEntrega(servicoEntregaPrestacao, prestador,
					caminhoGeracao, caminhoDestinoEntrega, numeroControle, drds,
					urlJDBC, demonstrativoExtratoPrestacaoContas);
		} catch (Exception e) {
			throw new Sepel2RuntimeException(
					"Erro ao validar a entrega prestação!\n\nErro técnico: "
							+ e.getMessage(), e);
		}
	}

	/**
	 * Lê os arquivos de dump do zip cifrado e insere cada linha nas tabelas temporárias.
	 * 
	 * @param inputStream
	 * @param connection
	 * @return quantidade de registros inseridos
	 * @throws SQLException
	 */
	public long inserirTabelasTemporariasAtual(InputStream inputStream, Connection connection)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IOException, Sepel2Exception, SQLException {
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;

		// The SQL log is opened before the try, so if opening it fails, no statement has run yet.
		openSqlOutput();
		saveOutput(inputStream);
		try {
			// Sets the session date format to 'YYYY/MM/DD' before any insert, so date text in the
			// dump is read in that format.
			executeProcedure(connection,
					ALTER_SESSION_SET_NLS_DATE_FORMAT_YYYY_MM_DD);
			executeProcedure(connection,
					CALL_ADMCANDIDATO_PC_CONTEXTO_PR_SET_ELEICAO_2012_1_A_0_T);

			zipIn = new ZipCiphedInputStream(inputStream,
					"SENHA_CIFRA_PLACEHOLDER");

			long qtdInserts = 0;
			ZipEntry zipEntry;
			// Entries are processed in zip order; rows from one entry all go to the table named by
			// that entry.
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				final String nomeArquivo = zipEntry.getName();
				if (!nomeArquivo.contains(TEXTO_ARQUIVO_DUMP))
					continue;

				// Example: an entry named "x/dump.TABELA" gives "TABELA", the text after the first
				// "dump.", which is then looked up in the inherited tabelas list.
				final TableDefinition tabela = recuperarTabelaPeloNome(
						tabelas,
						nomeArquivo.substring(nomeArquivo
								.indexOf(TEXTO_ARQUIVO_DUMP)
								+ TEXTO_ARQUIVO_DUMP.length()));
				final List<ColumnDefinition> columns = tabela.getColumns();
				String insertHeaderStatement = createInsertHeaderStatement(
						tabela, columns);
				// Reads the current entry's bytes straight from zipIn, so the reader must be used
				// up before closeEntry moves to the next entry.
				reader = new BufferedReader(new InputStreamReader(zipIn,
						Charset.forName(CHAR_SET)));
				String linha = null;
				while ((linha = reader.readLine()) != null) {
					// Fields are split on comma followed by space, so "1, abc, 2" gives three
					// values; a comma without a following space stays inside a value.
					final String[] valores = linha.split(", ");
					StringBuilder sbSqlInserts = new StringBuilder(
							insertHeaderStatement);
					// The number of placeholders follows the line, not the column list; three
					// values give "VALUES (?, ?, ?)" after the header built from the table's
					// columns.
					sbSqlInserts.append(" VALUES (")
							.append(StringUtils.repeat("?", ", ", valores.length)).append(")");
					outputSql(sbSqlInserts.toString() + " -- " + linha);
					final PreparedStatement inserts = connection.prepareStatement(sbSqlInserts.toString());
					try {
						for (int i = 0; i < valores.length; i++) {
							// Each dump field is turned into a JDBC value by
							// ExportacaoImportacaoHelper; a null result is bound as SQL NULL.
							final Object valor = ExportacaoImportacaoHelper.valorDoDump(valores[i]);
							if (valor == null) {
								inserts.setNull(i + 1, Types.NULL);
							} else {
								inserts.setObject(i + 1, valor);
							}
						}
						qtdInserts++;
						inserts.executeUpdate();
					} finally {
						// A new statement is prepared and closed for each line, because the
						// placeholder count can vary from one line to the next.
						inserts.close();
					}
				}
				zipIn.closeEntry();
			}
			return qtdInserts;
		} finally {
			if (zipIn != null)
				zipIn.close();
			if (reader != null)
				reader.close();
			closeSqlOutput();
		}
	}

	/**
	 * @param tabela
	 * @param columns
	 * @return cabeçalho do comando INSERT para a tabela temporária
	 */
	private String createInsertHeaderStatement(TableDefinition tabela,
			List<ColumnDefinition> columns) {
		// Example: table T with columns A and B gives "INSERT INTO ADMSPCE14.TMP_T (A, B) ", with
		// the trailing space ready for the VALUES clause.
		StringBuilder sbInsertsPrefix = new StringBuilder(TAMANHO_BUFFER);
		sbInsertsPrefix.append("INSERT INTO ADMSPCE14.TMP_")
				.append(tabela.getName()).append(" (");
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
	 * Método responsável por inserir dados do banco do candidato para as tabelas temporárias
	 * 
	 * @param epcInputStream
	 * @param oracle
	 * @param h2
	 * @return quantidade de registros inseridos
	 * @throws SQLException
	 * @throws IOException 
	 */
	public long inserirTabelasTemporariasAntigo(InputStream epcInputStream,
			Connection oracle, Connection h2) throws SQLException, IOException {
		openSqlOutput();
		saveOutput(epcInputStream);
		try {
			// Only the context procedure runs here; unlike the zip loader, the session date format
			// is not changed.
			executeProcedure(oracle,
					CALL_ADMCANDIDATO_PC_CONTEXTO_PR_SET_ELEICAO_2012_1_A_0_T);
			long qtdInserts = 0;
			// Every table in the inherited tabelas list is copied in turn, with its own SELECT on
			// H2 and INSERT on Oracle built from the same column order.
			for (TableDefinition tabela : tabelas) {
				final StringBuilder selectH2 = new StringBuilder(TAMANHO_BUFFER);
				final StringBuilder insertOracle = new StringBuilder(TAMANHO_BUFFER);
				final StringBuilder valuesOracle = new StringBuilder(TAMANHO_BUFFER);
				final List<ColumnDefinition> colunas = tabela.getColumns();
				selectH2.append("SELECT ");
				insertOracle.append("INSERT INTO ").append(tabela.getSchema()).append(".TMP_")
						.append(tabela.getName()).append(" (");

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
				// The SELECT reads schema.name on H2, while the INSERT writes schema.TMP_name on
				// Oracle.
				selectH2.append(" FROM ").append(tabela.getSchema()).append('.')
						.append(tabela.getName());
				insertOracle.append(") ");
				insertOracle.append("VALUES (").append(valuesOracle).append(")");

				final PreparedStatement select = h2.prepareStatement(selectH2.toString());
				ResultSet origem = null;
				try {
					origem = select.executeQuery();

					// One prepared INSERT is reused for all rows of the table, so each column's
					// parameter is set again on every row.
					final PreparedStatement insert = oracle.prepareStatement(insertOracle.toString());
					try {
						while (origem.next()) {
							StringBuilder insertToOutput = new StringBuilder(insertOracle).append(" -- ");
							for (ColumnDefinition coluna : colunas) {
								final ColumnDefinitionType type = coluna
										.getJdbcType();
								// The same position indexes both the SELECT result and the INSERT
								// parameter, so this works only when positions match the column
								// list order starting at 1.
								final int columnIndex = coluna
										.getPosition();
								// The value is read as a string first for the log line; wasNull
								// below then reports whether this read was NULL.
								insertToOutput.append(origem.getString(columnIndex)).append(", ");
								if (origem.wasNull()) {
									insert.setNull(columnIndex, Types.NULL);
									continue;
								}
								switch (type) {
								case BIT:
								case BOOLEAN:
									insert.setBoolean(columnIndex,
											origem.getBoolean(columnIndex));
									break;
								case TINYINT:
								case SMALLINT:
								case INTEGER:
								case BIGINT:
									insert.setLong(columnIndex,
											origem.getLong(columnIndex));
									break;
								case FLOAT:
								case REAL:
								case DOUBLE:
								case NUMERIC:
								case DECIMAL:
									// For CD_ELEICAO the value from H2 is ignored and the
									// configured election code is written instead.
									if (coluna.getName().equals("CD_ELEICAO")) {
										insert.setFloat(columnIndex,
												ConfiguradorEleicao.getCodigoEleicao());
									} else {
										insert.setBigDecimal(columnIndex,
												origem.getBigDecimal(columnIndex));
									}
									break;
								case CHAR:
								case VARCHAR:
								case LONGVARCHAR:
								case NCHAR:
								case NVARCHAR:
								case LONGNVARCHAR:
									insert.setString(columnIndex,
											origem.getString(columnIndex));
									break;
								case DATE:
									insert.setDate(columnIndex,
											origem.getDate(columnIndex));
									break;
								case TIME:
									insert.setTime(columnIndex,
											origem.getTime(columnIndex));
									break;
								case TIMESTAMP:
									insert.setTimestamp(columnIndex,
											origem.getTimestamp(columnIndex));
									break;
								case NULL:
									insert.setNull(columnIndex, Types.NULL);
									break;
								// Any other column type stops the whole load with an SQLException.
								default:
									throw new SQLException(
											"Tipo não suportado para o formato CSV");
								}
							}
							outputSql(insertToOutput.toString());
							insert.executeUpdate();
							qtdInserts++;
						}
					} finally {
						insert.close();
					}
				} finally {
					if (origem != null)
						origem.close();
					select.close();
				}
			}
			return qtdInserts;
		} finally {
			closeSqlOutput();
		}
	}

	/**
	 * @param epcInputStream
	 * @throws IOException
	 */
	private void saveOutput(InputStream epcInputStream) throws IOException {
		// The copy consumes the stream, and reset rewinds it so the loader can read the data again
		// from the start; this relies on the stream supporting mark and reset.
		if (OUTPUT_SQL_STATEMENT) {
			FileUtils.copyInputStreamToFile(epcInputStream, new File("./output.epc"));
			epcInputStream.reset();
		}
	}

	/**
	 * @param connection
	 * @param sqEPC
	 * @throws SQLException
	 */
	public void realizarCarregar(Connection connection, long sqEPC)
			throws SQLException {
		final CallableStatement procedure = connection
				.prepareCall(CALL_ADMSPCE14_PR_EPC_CARREGAR_PRESTADOR_NULL);
		try {
			// Binds the sequence number to the only placeholder of the load procedure call.
			procedure.setLong(1, sqEPC);
			procedure.execute();
		} finally {
			procedure.close();
		}
	}

	/**
	 * @throws FileNotFoundException
	 */
	private void openSqlOutput() throws FileNotFoundException {
		// Each call creates ./sql.sql again, replacing the log of the previous load.
		if (OUTPUT_SQL_STATEMENT) {
			printStream = new PrintStream(new File("./sql.sql"));
		}
	}

	/**
	 * @param toOutput
	 */
	private void outputSql(String toOutput) {
		// Each logged statement ends with ";", so the file can be run as a script.
		if (OUTPUT_SQL_STATEMENT && printStream != null) {
			printStream.println(toOutput + ";");
		}
	}

	private void closeSqlOutput() {
		if (OUTPUT_SQL_STATEMENT && printStream != null) {
			printStream.flush();
			printStream.close();
		}
	}

	private void executeProcedure(Connection oracle, final String sqlStatement) throws SQLException {
		// The statement text is logged before it runs, so a failing statement still shows up in
		// the SQL log.
		final Statement procedure = oracle.createStatement();
		outputSql(sqlStatement);
		try {
			procedure.execute(sqlStatement);
		} finally {
			procedure.close();
		}
	}
}
