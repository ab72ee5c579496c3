/*
 * Imports and exports a party or candidate's accounts delivery. Export checks the request and
 * writes a delivery file to the configured export folder. Import reads an encrypted ZIP three
 * times, all on one connection with auto-commit turned off. The first pass checks the
 * qualification lines against people already stored. The second gives each dumped primary key a
 * new sequence value and records the pair in a shared old-to-new map. The third inserts every
 * dumped row using those maps, then runs the updates that were deferred. The map must be complete
 * before the third pass begins, because every key column is translated through it.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean that reuses the delivery-file helpers it inherits and adds the import logic.
 */
@Service("exportacaoImportacaoHelper")
public class ExportacaoImportacaoHelper extends TransporteEntregaHelper {

	/* 
	 * SELECT Query para validar CNPJ único do prestador.
	 */
	private static final String SQL_VALIDAR_CNPJ_UNICO = 
		"SELECT count(1) result " +
		"FROM " +
		"    admspce12.epc_pessoa p " +
		"INNER JOIN admspce12.epc_qualificacao q ON (p.sq_entrega_prestacao=q.sq_entrega_prestacao)" +
		" WHERE p.st_prestador_conta = 1 AND p.nr_cnpj = ?";
	
	/* 
	 * SELECT Query para validar chave única do diretório prestador.
	 * A chave é o número do partido + a UE + o código do órgão.
	 */
	private static final String SQL_VALIDAR_CHAVE_DIRETORIO = 
		"SELECT count(1) result " +
		"FROM " +
		"admspce12.epc_pessoa p " +
		"WHERE p.st_prestador_conta = 1 AND p.nr_partido = ? AND p.sg_ue_pessoa = ? AND p.cd_orgao = ?";

	/* 
	 * SELECT Query para validar chave única do candidato prestador.
	 * A chave é o CNPJ + o número do partido + a UE + o cargo + o número do candidato.
	 */
	private static final String SQL_VALIDAR_CHAVE_CANDIDATO = 
		"SELECT count(1) result " +
		"FROM " +
		"    admspce12.epc_pessoa p " +
		"INNER JOIN admspce12.epc_qualificacao q ON (p.sq_entrega_prestacao=q.sq_entrega_prestacao)" +
		" WHERE p.st_prestador_conta = 1 AND p.nr_cnpj = ? AND p.st_prestador_conta = 1 AND p.nr_partido = ? AND p.sg_ue_pessoa = ? AND p.cd_cargo = ? AND p.nr_candidato = ?";
	
	/**
	 * Used only by export, which passes it on to criarArquivoEntrega.
	 */
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	public void exportarEntregaPrestacao(Prestador prestador, File caminhoGeracao) throws RepositorioException {
		try {
			// Checks the prestador and the target path for the backup-export generation type
			// before any file is written.
			validarGeracaoEntrega(prestador, caminhoGeracao, TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA);
			
			//Gera o arquivo de entrega no destino de exportação.
			String caminhoDestinoEntrega = ConfiguradorEleicao.getCaminhoDestinoExportacaoEntrega();
			criarArquivoEntrega(servicoEntregaPrestacao, prestador, caminhoGeracao, caminhoDestinoEntrega, null, null, "jdbc:h2:./bancodados/spce.faseum2012;FILE_LOCK=FS");
		} catch (Exception e) {
			// Every failure, checked or not, is rethrown unchecked, with the technical message
			// added to the user-facing text.
			throw new Sepel2RuntimeException("Erro ao gerar a exportar prestação!" + "\n\n" + "Erro técnico:" + e.getMessage(), e);
		}
	}
	
	public void importarEntregaPrestacao(File file, PessoaDiretorioPartidario diretorioPartidario) throws Sepel2Exception, InterruptedException {
		Connection connection = null;
		List<TableDefinition> tabelas = null;
		try {
			//Prepara a conexão
			validarNomeArquivoDeEntrega(file);
			// The database is reopened in exclusive mode and auto-commit is turned off, so all
			// inserts and updates of one import commit together or not at all.
			connection = reabrirBancoEmModoExclusivo("jdbc:h2:./bancodados/spce.faseum2012;FILE_LOCK=FS");
			connection.setAutoCommit(false);
			
			// The table metadata read here drives both later passes: each dump entry's name is
			// resolved against this list.
			tabelas = recuperarVersaoModeloMetaDados();
			
			//Processo de importação: validação das chaves --> criação das chaves (de e para) --> inserção dos registros --> atualização das referências adiadas
			
			//Antes de começar a importar é necessário garantir que não haja CNPJ ou chave igual
			validarChavesExclusivas(file, connection);
			
			// Maps a key column name to a map from the id in the file to the newly assigned id. It
			// is filled by importarCriarChaves and read by importarInserirTabelas.
			Map<String, Map<Integer, Integer>> chaves = new HashMap<String, Map<Integer, Integer>>();
			importarCriarChaves(file, connection, tabelas, chaves);
			importarInserirTabelas(file, connection, tabelas, chaves, diretorioPartidario);
			
			// This commit is the only point where imported data becomes permanent.
			connection.commit();
		} catch (Exception e) {
			try {
				if (null != connection) {
					// Any failure in validation, key creation or insertion undoes every statement
					// run so far before the error is rethrown as a Sepel2Exception.
					connection.rollback();
				}
			} catch (SQLException e1) {
			}
			throw new Sepel2Exception(e.getMessage(), e);
		} finally {
			try {
				if (null != connection) {
					// The rollback also runs after a successful commit, when no uncommitted change
					// is left for it to undo.
					connection.rollback();
				}
			} catch (SQLException e) {
				throw new Sepel2Exception(e);
			}
		}
	}
	
	private void validarChavesExclusivas(File file, Connection connection) throws IOException, SQLException, Sepel2Exception {
			// The enum ordinals serve as column positions in each tab-separated line of
			// qualificacoes.csv.
			int iCnpj = CamposDaQualificacao.PRESTADOR_CNPJ.ordinal();
			int iTipoEPC = CamposDaQualificacao.PRESTADOR_TIPO_PESSOA.ordinal();
			
			int iOrgao = CamposDaQualificacao.DIRETORIO_ORGAO_CODIGO.ordinal();
			int iPartido = CamposDaQualificacao.PARTIDO_CODIGO.ordinal();
			int iUE = CamposDaQualificacao.UE_CODIGO.ordinal();

			int iCargo = CamposDaQualificacao.CANDIDATO_CARGO_CODIGO.ordinal();
			int iNumero = CamposDaQualificacao.CANDIDATO_NUMERO.ordinal();
			
			ZipCiphedInputStream zipIn = null;
			try {
				zipIn = new ZipCiphedInputStream(new FileInputStream(file), "r7uZfyDwwzECNpVA");
				
				//Salta até o arquivo das qualificações
				ZipEntry entry = zipIn.skipToEntry("qualificacoes.csv");
				if (entry == null) {
					throw new Sepel2Exception("Arquivo incompleto.");
				}
				
				//Lê todas as linhas de qualificação
				List<String> qualificacoes = IOUtils.readLines(zipIn);
				PreparedStatement query = null;
				for (String qualificacao: qualificacoes) {
					String[] valores = qualificacao.split("\t");
					query = connection.prepareStatement(SQL_VALIDAR_CNPJ_UNICO);
					query.setString(1, valores[iCnpj]);
					ResultSet result = query.executeQuery();
					result.next();
					int count = result.getInt("result");
					// Any conflict aborts the import before any row has been inserted.
					if (count > 0) {
						throw new Sepel2Exception("Já existe um prestador com este CNPJ.");
					}
					
					PreparedStatement query1 = null;
					// Directory and finance-committee deliveries are keyed by party, UE and organ
					// code. Candidate deliveries are keyed by CNPJ, party, UE, office and number.
					// Any other type value stops the import.
					if ("DIRETORIO_PARTIDARIO".equals(valores[iTipoEPC]) || "COMITE_FINANCEIRO".equals(valores[iTipoEPC])) {
						query1 = connection.prepareStatement(SQL_VALIDAR_CHAVE_DIRETORIO);
						query1.setString(1, valores[iPartido]);
						query1.setString(2, valores[iUE]);
						query1.setString(3, valores[iOrgao]);
					} else if ("CANDIDATO".equals(valores[iTipoEPC])) {
						query1 = connection.prepareStatement(SQL_VALIDAR_CHAVE_CANDIDATO);
						query1.setString(1, valores[iCnpj]);
						query1.setString(2, valores[iPartido]);
						query1.setString(3, valores[iUE]);
						query1.setString(4, valores[iCargo]);
						query1.setString(5, valores[iNumero]);
					} else {
						throw new Sepel2Exception("Tipo de entrega de prestacao de contas inválido.");
					}
					
					ResultSet result1 = query1.executeQuery();
					result1.next();
					int count1 = result1.getInt("result");
					if (count1 > 0) {
						throw new Sepel2Exception("Já existe uma prestacao de contas com esta chave da justiça eleitoral.");
					}
				}
				
			} catch (InvalidKeyException e) {
				throw new Sepel2Exception(e);
			} catch (NoSuchAlgorithmException e) {
				throw new Sepel2Exception(e);
			} catch (NoSuchPaddingException e) {
				throw new Sepel2Exception(e);
			} finally {
				if (zipIn != null) {
					zipIn.close();
				}
			}
	}
	
	/**
	 * First pass over the file. It runs as the progress stage "02.01. Criar chaves"; an exception
	 * is passed to registrarFalhaEmSeguimento with that stage name, and the stage is closed in
	 * finally either way.
	 */
	protected void importarCriarChaves(File file, Connection connection, List<TableDefinition> tabelas, Map<String, Map<Integer, Integer>> chaves) throws Sepel2Exception, IOException {
		InputStream inputStream = null;
		try {
			iniciarSeguimento("02.01. Criar chaves");
			inputStream = new FileInputStream(file);
			importarCriarChaves(inputStream, connection, tabelas, chaves);
		} catch (Exception e) {
			registrarFalhaEmSeguimento("02.01. Criar chaves", e);
		} finally {
			inputStream.close(); // Fecho o fluxo do ZIP em importarCriarChaves()
			finalizarSeguimento("02.01. Criar chaves");
		}
	}
	
	/**
	 * For each dump entry whose table has a key column named "SQ_" plus the table name without
	 * "EPC_", every id in the file gets a fresh value from that table's sequence. For EPC_RECEITA,
	 * the key is SQ_RECEITA and the sequence is SQ_EPC_RECEITA.
	 */
	protected void importarCriarChaves(InputStream inputStream, Connection connection, List<TableDefinition> tabelas, Map<String, Map<Integer, Integer>> chaves) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException, Sepel2Exception, SQLException {

		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		try {
			zipIn = new ZipCiphedInputStream(inputStream, "r7uZfyDwwzECNpVA");
			
			ZipEntry zipEntry = null;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				String nomeArquivo = zipEntry.getName();
				// Entries without "dump." in their name are skipped; the text after "dump." is the
				// table name looked up in the metadata.
				if (nomeArquivo.indexOf("dump.") == -1) {
					continue;
				}
				
				TableDefinition tabela = recuperarTabelaPeloNome(tabelas, nomeArquivo.substring(nomeArquivo.indexOf("dump.") + "dump.".length()));
				List<ColumnDefinition> columns = tabela.getColumns();
				
				reader = new BufferedReader(new InputStreamReader(zipIn));
				String linha = null;
				String nomeSequence = "SQ_" + tabela.getName();
				String nomePK = "SQ_" + tabela.getName().replaceAll("EPC_", "");
				ColumnDefinition pk = recuperarColuna(columns, nomePK);
				
				// Tables without such a key column get no map, so their key values are later
				// inserted unchanged.
				if (pk == null) {
					zipIn.closeEntry();
					continue;
				}
				
				StringBuilder sqlPKs = new StringBuilder(90000);
				int row = 0;
				while ((linha = reader.readLine()) != null) {
					String[] valores = linha.split(", ");
					String valorPK = recuperarValorColuna(valores, pk);
					
					// A batch is flushed before row 1000, row 2000 and so on, and the current row
					// then starts a new batch without a leading UNION ALL. With 2500 rows, the
					// queries cover rows 0–999, 1000–1999 and finally 2000–2499.
					if (row % 1000 == 0 && row > 0) {
						adicionarChaves(connection, sqlPKs.toString(), chaves, nomePK);
						sqlPKs = new StringBuilder(90000);
					} else {
						if (row > 0) {
							sqlPKs.append("\nUNION ALL ");
						}
					}
					
					// Each row becomes "SELECT old de, NEXTVAL(sequence) para FROM DUAL". Parsing
					// the value as an Integer means a non-numeric key fails here before any SQL is
					// run.
					sqlPKs
						.append("SELECT ").append(Integer.valueOf(valorPK.trim()))
						.append(" de, NEXTVAL('ADMSPCE12.").append(nomeSequence)
						.append("') para FROM DUAL ");
					row++;
				}
				
				// An entry with no lines sends no query and creates no map.
				if (row == 0) {
					continue;
				}
				sqlPKs.append("\n\n\n\n");
				zipIn.closeEntry();
				adicionarChaves(connection, sqlPKs.toString(), chaves, nomePK);
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
			if (zipIn != null) {
				zipIn.close();
			}
		}
	}

	/**
	 * Runs one UNION ALL query whose rows pair an old id (column 1) with a new id (column 2), and
	 * stores each pair under nomePK. For example, if row 7 in the file gets sequence value 1534,
	 * then 7→1534 is stored. A repeated old id keeps the last value.
	 */
	protected void adicionarChaves(Connection connection, String sql, Map<String, Map<Integer, Integer>> chaves, String nomePK) throws SQLException {
		System.out.println(sql);
		Statement selects = connection.createStatement();
		
		ResultSet resultSet = selects.executeQuery(sql);
		
		//Recuperar o mapa desta PK/Tabela
		Map<Integer, Integer> dePara = chaves.get(nomePK);
		if (dePara == null) {
			dePara = new HashMap<Integer, Integer>();
			chaves.put(nomePK, dePara);
		}
		
		//Avisar ao mapa que esta e uma SQ_PESSOA para redirecionar ao mesmo mapa de SQ_PESSOA as outras chaves que usam este mesmo valor
		if ("SQ_PESSOA".equals(nomePK)) {
			chaves.put("SQ_PESSOA_PRESTADOR", dePara);
			chaves.put("SQ_PESSOA_TITULAR", dePara);
			chaves.put("SQ_PESSOA_DOADOR", dePara);
			chaves.put("SQ_PESSOA_FAVORECIDO", dePara);
			chaves.put("SQ_PESSOA_MEMBRO", dePara);
		} else if ("SQ_CONTA_BANCARIA".equals(nomePK)) {
			chaves.put("SQ_CONTA_BANC_DESTINO", dePara);
			chaves.put("SQ_CONTA_BANC_ORIGEM", dePara);
		} else if ("SQ_ENTREGA_PRESTACAO".equals(nomePK)) {
			chaves.put("SQ_ENTREGA_PRESTACAO_PARTIDO", dePara);
		} else if ("SQ_RECEITA".equals(nomePK)) {
			chaves.put("SQ_RECEITA_BEM_IMOBILIZADO", dePara);
		} else if ("SQ_DESPESA".equals(nomePK)) {
			chaves.put("SQ_DESPESA_BEM_IMOBILIZADO", dePara);
		}

		while (resultSet.next()) {
			dePara.put(resultSet.getInt(1), resultSet.getInt(2));
		}

	}

	protected void importarInserirTabelas(File file, Connection connection, List<TableDefinition> tabelas, Map<String, Map<Integer, Integer>> mapaDeChaves, PessoaDiretorioPartidario diretorioPartidario) throws Sepel2Exception, IOException {
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			importarInserirTabelas(inputStream, connection, tabelas, mapaDeChaves, diretorioPartidario);
		} catch (Exception e) {
			throw new Sepel2Exception(e);
		} finally {
			inputStream.close();
		}
	}
	
	/**
	 * Third pass. It builds one INSERT per dump line, binding each column value in order. Key
	 * columns that have a map are translated to their new ids; all other values are parsed by
	 * valorDoDump.
	 */
	protected void importarInserirTabelas(InputStream inputStream, Connection connection, List<TableDefinition> tabelas, Map<String, Map<Integer, Integer>> mapaDeChaves, PessoaDiretorioPartidario diretorioPartidario) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException, Sepel2Exception, SQLException {

		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		try {
			// These maps are keyed by a row's new id and hold the new id of the row it refers to.
			// They are filled during the inserts and applied afterwards as UPDATEs.
			Map<String, String> receitaBemImobilizado = new HashMap<String, String>();
			Map<String, String> pessoaPrestador = new HashMap<String, String>();
			
			zipIn = new ZipCiphedInputStream(inputStream, "r7uZfyDwwzECNpVA");
			ZipEntry zipEntry = null;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				String nomeArquivo = zipEntry.getName();
				if (nomeArquivo.indexOf("dump.") == -1) {
					continue;
				}
				
				TableDefinition tabela = recuperarTabelaPeloNome(tabelas, nomeArquivo.substring(nomeArquivo.indexOf("dump.") + "dump.".length()));
				List<ColumnDefinition> columns = tabela.getColumns();
				
				StringBuilder sbInsertsPrefix = new StringBuilder(1024);
				sbInsertsPrefix
					.append("INSERT INTO ADMSPCE12.")
					.append(tabela.getName())
					.append(" (");
				boolean firstCol = true;
				for (ColumnDefinition columnDefinition: columns) {
					if (! firstCol) {
						sbInsertsPrefix.append(", ");
					}
					sbInsertsPrefix.append(columnDefinition.getName());
					firstCol = false;
				}
				sbInsertsPrefix.append(") VALUES (");
				String sqlInsertsPrefix = sbInsertsPrefix.toString();

				// The dump lines are decoded as ISO-8859-1 and split into fields on ", ".
				reader = new BufferedReader(new InputStreamReader(zipIn, Charset.forName("ISO-8859-1")));
				String linha = null;

				StringBuilder sqlInserts = new StringBuilder(50000);
				while ((linha = reader.readLine()) != null) {
					String[] valores = linha.split(", ");
					List<Object> parametros = new ArrayList<Object>();
					sqlInserts.append(sqlInsertsPrefix);
					firstCol = true;
					for (ColumnDefinition column: columns) {
						if (! firstCol) {
							sqlInserts.append(", ");
						}
						sqlInserts.append("?");
						
						// Column positions in the metadata start at 1, while the split array
						// starts at 0.
						String valor = valores[column.getPosition() - 1];
						
						if (column.getName().startsWith("SQ_")) {
							Map<Integer, Integer> chaves = mapaDeChaves.get(column.getName());
							// Key columns without a map, and the literal NULL, skip translation
							// and go through valorDoDump.
							if (chaves != null && (! valor.trim().equals("NULL"))) {
								
								// When importing for a party directory, the party-delivery
								// reference is set to that directory's delivery id instead of the
								// id found in the file.
								if (diretorioPartidario != null && "SQ_ENTREGA_PRESTACAO_PARTIDO".equals(column.getName())) {
									parametros.add(diretorioPartidario.getIdEntregaPrestacao());
								} else {
									Integer de = Integer.valueOf(valor);
									Integer para = chaves.get(de);
									
									if ("EPC_PESSOA".equals(tabela.getName()) && "SQ_PESSOA_PRESTADOR".equals(column.getName())) {
										//Em uma primeira inserida na tabela PESSOA esta coluna precisa ficar NULL.
										//Como o SQ_PESSOA_PRESTADOR tem uma referencia a ele mesmo, esta linha precisa desta estrategia.
										Map<Integer, Integer> pessoaIds = mapaDeChaves.get("SQ_PESSOA");
										// A person refers to its prestador, which may be itself or
										// a row inserted later, so the column is inserted as null.
										// The pair (new id of this person, taken from the first
										// field of the line, and new prestador id) is kept for an
										// update once all rows exist.
										pessoaPrestador.put(pessoaIds.get(Integer.valueOf(valores[0])).toString(), para.toString());
										parametros.add(null); 
									} else if ("EPC_RECEITA".equals(tabela.getName()) && "SQ_DESPESA_BEM_IMOBILIZADO".equals(column.getName())) {
										//Em uma primeira inserida na tabela RECEITA esta coluna precisa ficar NULL.
										//O SQ_DESPESA_BEM_IMOBILIZADO é preenchido por UPDATE depois de todas as inserções.
										
										Map<Integer, Integer> receitaIds = mapaDeChaves.get("SQ_RECEITA");
										// This works the same way as the person case: the new
										// receita id is paired with the translated despesa id, and
										// the column is filled after all inserts.
										receitaBemImobilizado.put(receitaIds.get(Integer.valueOf(valores[0])).toString(), para.toString());
										parametros.add(null); 
									} else  {
										parametros.add(para); 
									}
								
								}
								
							} else {
								parametros.add(valorDoDump(valor));
							}
						} else {
							// Every middle dot in a non-key value becomes a comma before parsing,
							// because the comma followed by a space is reserved as the field
							// separator.
							parametros.add(valorDoDump(valor.replaceAll("·", ",")));
						}
						firstCol = false;
					}

					sqlInserts.append(")");
					inserirLinhas(connection, sqlInserts, parametros);
					// Each line is inserted immediately, and the builder starts fresh so the next
					// line's INSERT does not inherit this one's text.
					sqlInserts = new StringBuilder(1000);
				}
				zipIn.closeEntry();
			}
			
			// Once every row exists, the deferred self-references of EPC_PESSOA are set in a
			// single script of semicolon-separated UPDATEs built from the new ids.
			Set<String> pessoaPrestadores = pessoaPrestador.keySet();
			StringBuilder sqlUpdatesPessoa = new StringBuilder(5000);
			for (String origem : pessoaPrestadores) {  
				String destino = pessoaPrestador.get(origem);
				sqlUpdatesPessoa.append(" UPDATE ADMSPCE12.EPC_PESSOA");
				sqlUpdatesPessoa.append(" SET SQ_PESSOA_PRESTADOR=").append(destino);
				sqlUpdatesPessoa.append(" WHERE SQ_PESSOA=").append(origem);
				sqlUpdatesPessoa.append(";");
			}
			System.out.println(sqlUpdatesPessoa);
			connection.createStatement().executeUpdate(sqlUpdatesPessoa.toString());
			
			// EPC_RECEITA's deferred SQ_DESPESA_BEM_IMOBILIZADO values are applied the same way,
			// after the despesa rows have been inserted.
			Set<String> receitasImobilizadas = receitaBemImobilizado.keySet();
			StringBuilder sqlUpdatesReceita = new StringBuilder(5000);
			for (String origem : receitasImobilizadas) {  
				String destino = receitaBemImobilizado.get(origem);
				sqlUpdatesReceita.append(" UPDATE ADMSPCE12.EPC_RECEITA");
				sqlUpdatesReceita.append(" SET SQ_DESPESA_BEM_IMOBILIZADO=").append(destino);
				sqlUpdatesReceita.append(" WHERE SQ_RECEITA=").append(origem);
				sqlUpdatesReceita.append(";");
			}
			System.out.println(sqlUpdatesReceita);
			connection.createStatement().executeUpdate(sqlUpdatesReceita.toString());
		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Binds the values in list order to placeholders 1..n, matching the column order of the
	 * INSERT. A null value is passed as SQL NULL.
	 */
	private void inserirLinhas(Connection connection, StringBuilder sqlInserts, List<Object> parametros) throws SQLException {
		System.out.println(sqlInserts + " " + parametros);
		PreparedStatement inserts = connection.prepareStatement(sqlInserts.toString());
		for (int i = 0; i < parametros.size(); i++) {
			inserts.setObject(i + 1, parametros.get(i));
		}
		inserts.executeUpdate();
	}

	/*
	 * Valor de uma coluna do dump (CSVDumpStrategy): NULL, número, true/false ou texto entre
	 * aspas simples, com a aspa do texto dobrada.
	 */
	static Object valorDoDump(String valor) {
		// For example, "'D''Avila'" gives D'Avila, "true" gives Boolean.TRUE, and "12.50" gives
		// BigDecimal 12.50. Any other unquoted text must be numeric, or BigDecimal throws
		// NumberFormatException.
		if (valor.trim().equals("NULL")) {
			return null;
		}
		if (valor.length() > 1 && valor.startsWith("'") && valor.endsWith("'")) {
			return valor.substring(1, valor.length() - 1).replace("''", "'");
		}
		return "true".equals(valor) || "false".equals(valor) ? Boolean.valueOf(valor) : new BigDecimal(valor.trim());
	}

}
