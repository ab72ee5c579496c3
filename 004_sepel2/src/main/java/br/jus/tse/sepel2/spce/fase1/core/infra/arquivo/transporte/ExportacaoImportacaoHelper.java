package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedInputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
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
 * Classe que auxilia na criação e importação do arquivo de exportação de entrega
 * de prestação de uma UE (Unidade Eleitoral)
 */
@Service("exportacaoImportacaoHelper")
public class ExportacaoImportacaoHelper extends TransporteEntregaHelper {

	private static final String SQL_VALIDAR_CNPJ_UNICO = "SELECT count(1) result FROM "
		+ "    ADMSPCE14.epc_pessoa p INNER JOIN ADMSPCE14.epc_entrega_prestacao q ON (p.sq_entrega_prestacao=q.sq_entrega_prestacao) WHERE p.st_prestador_conta = 1 AND p.nr_cnpj = ?";
	private static final String SQL_VALIDAR_CHAVE_DIRETORIO = "SELECT count(1) result FROM ADMSPCE14.epc_pessoa p WHERE p.st_prestador_conta = 1 AND p.nr_partido = ? AND p.sg_ue_pessoa = ? AND p.cd_orgao = ?";
	private static final String SQL_VALIDAR_CHAVE_CANDIDATO = "SELECT count(1) result FROM "
		+ "    ADMSPCE14.epc_pessoa p INNER JOIN ADMSPCE14.epc_entrega_prestacao q ON (p.sq_entrega_prestacao=q.sq_entrega_prestacao) WHERE p.st_prestador_conta = 1 AND p.nr_cnpj = ? "
		+ "AND p.st_prestador_conta = 1 AND p.nr_partido = ? AND p.sg_ue_pessoa = ? AND p.cd_cargo = ? AND p.nr_candidato = ?";
	
	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;
	
	private static final int MAXIMO_LINHAS_UNION = 200;
	
	/**
	 * Exporta a entrega de prestação informada em um arquivo zip
	 * com a estrutura de tabelas/colunas mais os dados das linhas.
	 * 
	 * @param caminhoGeracao
	 * @throws RepositorioException 
	 */
	public void exportarEntregaPrestacao(Prestador prestador, File caminhoGeracao, DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas) throws RepositorioException {
		try {
			validarGeracaoEntrega(prestador, caminhoGeracao, TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA);
	        String caminhoDestinoEntrega = ConfiguradorEleicao.getCaminhoDestinoExportacaoEntrega();
			criarArquivoEntrega(servicoEntregaPrestacao, prestador, caminhoGeracao, caminhoDestinoEntrega, null, null, getUrlJDBC(), demonstrativoExtratoPrestacaoContas);
		} catch (RuntimeException | RepositorioException | ServicoNaoLocalizadoException e) {
			throw new Sepel2RuntimeException(
					"Erro ao gerar a exportar prestação!\n\nErro técnico:" + e.getMessage(), e);
		}
	}

	/**
	 * Importa o arquivo informado alimentando as tabelas com os dados das linhas.
	 * @throws InterruptedException 
	 * 
	 */
	public void importarEntregaPrestacao(File file, PessoaDiretorioPartidario diretorioPartidario) throws Sepel2Exception, InterruptedException {
		Connection connection = null;
		try {
		  try {
			// Inicia reabrindo o modelo da BD
			connection = reabrirBancoEmModoExclusivo(getUrlJDBC());
			connection.setAutoCommit(false);
			
			List<TableDefinition> tabelas = recuperarVersaoModeloMetaDados();

			validarChavesExclusivas(file, connection, diretorioPartidario);

			// Varre por tabela criando os registros para recuperar as sequences 
			// gerando o De/Para para a substitução, ao inserir o registro na próxima etapa.
			Map<String, Map<Integer, Integer>> mapaDeChaves = new HashMap<String, Map<Integer, Integer>>();
			importarCriarChaves(file, connection, tabelas, mapaDeChaves);
			
			// Varre por tabela inserindo no base os registros usando a sequence criada anteriormente 
			// para evitar conflito na inserção
			importarInserirTabelas(file, connection, tabelas, mapaDeChaves, diretorioPartidario);
			connection.commit();
			
		  } catch (SQLException | IOException | Sepel2Exception | Sepel2RuntimeException e) {
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e2) {}
			throw new Sepel2Exception(e);
		  }
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				throw new Sepel2Exception(e);
			}
		}
	}

	private void validarChavesExclusivas(File file, Connection connection, PessoaDiretorioPartidario diretorioPartidario) throws IOException,
			SQLException, Sepel2Exception {
		int iCnpj = CamposDaQualificacao.PRESTADOR_CNPJ.ordinal();
		int iTipoEPC = CamposDaQualificacao.PRESTADOR_TIPO_PESSOA.ordinal();
		int iOrgao = CamposDaQualificacao.DIRETORIO_ORGAO_CODIGO.ordinal();
		int iPartido = CamposDaQualificacao.PARTIDO_CODIGO.ordinal();
		int iUE = CamposDaQualificacao.UE_CODIGO.ordinal();
		int iCargo = CamposDaQualificacao.CANDIDATO_CARGO_CODIGO.ordinal();
		int iNumero = CamposDaQualificacao.CANDIDATO_NUMERO.ordinal();

		try (ZipCiphedInputStream zipIn = new ZipCiphedInputStream(new FileInputStream(file), "CHAVE_ARQUIVO_PLACEHOLDER")) {
			//Verifica se existe o CNPJ
			ZipEntry entry = zipIn.skipToEntry("qualificacoes.csv");
			if(entry == null) {
				throw new Sepel2Exception("Arquivo incompleto ou gerado em versão anterior e não suportada!");
			}
			
			List<String> qualificacoes = IOUtils.readLines(zipIn);
			for (String qualificacao : qualificacoes) {
				String[] valores = qualificacao.split("\t");

				PreparedStatement query = connection.prepareStatement(SQL_VALIDAR_CNPJ_UNICO);
				query.setString(1, valores[iCnpj]); // NR_CNPJ
				ResultSet result = query.executeQuery();
				result.next();
				int count = result.getInt("result");
				if (count > 0) {
					throw new Sepel2Exception("Já existe um prestador com este CNPJ.");
				}

				PreparedStatement query1 = validarTipoPretacaoDeContas(connection, iCnpj, iTipoEPC, iOrgao, iPartido, iUE, iCargo, iNumero, valores,diretorioPartidario);
				
				ResultSet result1 = query1.executeQuery();
				result1.next();
				int count1 = result1.getInt("result");
				if (count1 > 0) {
					throw new Sepel2Exception("Já existe uma prestacao de contas com esta chave da justiça eleitoral.");
    			}
			}			
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
		    throw new Sepel2Exception(e);
		}
	}

	private void validarComiteFinanceiroParaDirecaoPartidaria(String[] valores, PessoaDiretorioPartidario diretorioPartidario) throws ObjetoNaoLocalizadoException, Sepel2Exception {
		if(diretorioPartidario == null || !EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(diretorioPartidario)){
			throw new Sepel2Exception("A Direção Partidária deve ser informada para registrar Comitês Financeiros!");
		}
		if(diretorioPartidario.getOrgao() == null ) {
			throw new Sepel2Exception("O tipo da Direção Partidária deve ser informado para registrar Comitês Financeiros!");			
		}
		if(diretorioPartidario.getOrgao().isRegistraComite()) {
			// Valida se com o Comitê Financeiro bate com o tipo de Órgão do Partido
			String codigoComiteFinanceiro = valores[CamposDaQualificacao.DIRETORIO_ORGAO_CODIGO.ordinal()];
			Orgao comiteFinanceiro = ConfiguradorEleicao.getOrgao(codigoComiteFinanceiro);
			if(StringUtils.isNotEmpty(codigoComiteFinanceiro)) {
				List<Orgao> comites = ConfiguradorEleicao.getOrgaos(diretorioPartidario.getOrgao());
				if(comites!=null && !comites.contains(comiteFinanceiro)) {
					throw new Sepel2RuntimeException(comiteFinanceiro.getDescricao() + " não pertence a " + diretorioPartidario.getOrgao().getDescricao() + "!");
				}
			}
			// Valida se com o Comitê Financeiro pertence ao Mesmo Partido
			String numeroPartido = valores[CamposDaQualificacao.PARTIDO_CODIGO.ordinal()];
			if(!numeroPartido.equals(diretorioPartidario.getPartido().getCodigo())) {
				throw new Sepel2Exception(comiteFinanceiro.getDescricao() + " não pertence ao mesmo partido da " + diretorioPartidario.getOrgao().getDescricao() + "!");
			}
		} else {
			throw new Sepel2Exception("A Direção Partidária não pode registrar Comitês Financeiros para esta Eleição Atual!");
		}
	}

	private PreparedStatement validarTipoPretacaoDeContas(Connection connection, int iCnpj, 
			int iTipoEPC, int iOrgao, int iPartido, int iUE, int iCargo, int iNumero, String[] valores, PessoaDiretorioPartidario diretorioPartidario) throws SQLException, Sepel2Exception {
		PreparedStatement query = null;
		//validação da prestação de contas por tipo de entrega de uma eleicao
		switch (valores[iTipoEPC]) {
			case "DIRETORIO_PARTIDARIO":
			case "COMITE_FINANCEIRO":
				query = connection.prepareStatement(SQL_VALIDAR_CHAVE_DIRETORIO);
				query.setString(1, valores[iPartido]); // NR_PARTIDO
				query.setString(2, valores[iUE]); // SG_UE_PESSOA				
				query.setString(3, valores[iOrgao]); // CD_ORGAO
				// Validação extra do Comitê Financeiro quando a Direção Partidária é informada
				if(diretorioPartidario != null && "COMITE_FINANCEIRO".equals(valores[iTipoEPC])){
					validarComiteFinanceiroParaDirecaoPartidaria(valores, diretorioPartidario);
				}
				break;
				
			case "CANDIDATO":
				
				query = connection.prepareStatement(SQL_VALIDAR_CHAVE_CANDIDATO);
				query.setString(1, valores[iCnpj]); // NR_CNPJ
				query.setString(2, valores[iPartido]); // NR_PARTIDO
				query.setString(3, valores[iUE]); // SG_UE_PESSOA				
				query.setString(4, valores[iCargo]); // CD_CARGO
				query.setString(5, valores[iNumero]); // NR_CANDIDATO
				
				break;
			default:
				throw new Sepel2Exception("Tipo de entrega de prestacao de contas inválido.");
		}
		return query;
	}

	/*
	 * Lê do arquivo linha a linha recuperando as novas chaves das sequences do BD
	 * para as tabelas "ADMSPCE14", criando o De/Para para a substitução no mapaDeChaves.
	 * Falhas são registradas no seguimento.
	 */
	protected void importarCriarChaves(File file, Connection connection, List<TableDefinition> tabelas, Map<String, Map<Integer, Integer>> mapaDeChaves) throws Sepel2Exception, IOException {

		// Varre por tabela criando os registros para recuperar as sequences 
		// gerando o De/Para para a substitução, ao inserir o registro na próxima etapa.
		InputStream inputStream = null;
		try {
			iniciarSeguimento("02.01. Criar chaves");
			inputStream = new FileInputStream(file);
			importarCriarChaves(inputStream, connection, tabelas, mapaDeChaves);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | Sepel2Exception | SQLException e) {
			registrarFalhaEmSeguimento("02.01. Criar chaves", e);
		} finally {
			if (inputStream != null)
				inputStream.close();
			finalizarSeguimento("02.01. Criar chaves");
		}
	}
	
	protected void importarCriarChaves(InputStream inputStream, Connection connection, List<TableDefinition> tabelas, Map<String, Map<Integer, Integer>> mapaDeChaves)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException, Sepel2Exception, SQLException {
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		try {
			zipIn = new ZipCiphedInputStream(inputStream, "CHAVE_ARQUIVO_PLACEHOLDER");
			ZipEntry zipEntry;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				String nomeArquivo = zipEntry.getName();
				if (!nomeArquivo.contains("dump.")) {
					continue;
				}
				
				TableDefinition tabela = recuperarTabelaPeloNome(tabelas, nomeArquivo.substring(nomeArquivo.indexOf("dump.")+"dump.".length()));
				List<ColumnDefinition> colunas = tabela.getColumns();
				reader = new BufferedReader(new InputStreamReader(zipIn));
				String linha = null;
				String nomeSequence = "SQ_"+tabela.getName();
				String nomePK = "SQ_"+tabela.getName().replaceAll("EPC_", "");
				
				ColumnDefinition pk = recuperarColuna(colunas, nomePK);
				if (pk == null) { // Não tem coluna com PK nessa tabela
					zipIn.closeEntry();
					continue;
				}
				
				/* 
				 * Criação das novas PKs usando o 
				 * (SELECT FROM DUAL) com o UNION ALL para achar todos os 
				 * IDs de uma tacada no BD.
				 */
				
				StringBuilder sqlPKs = new StringBuilder(18000);
				int row = 0;
				while ((linha = reader.readLine()) != null) {
					
					String[] valores = linha.split(", ");
					String valorPK = recuperarValorColuna(valores, pk);
					
					if (row%MAXIMO_LINHAS_UNION == 0 && row > 0) { // a primeira linha não dispara o envio
						adicionarChaves(connection, sqlPKs.toString(), mapaDeChaves, nomePK);

						sqlPKs = new StringBuilder(18000);

					} else if (row > 0) {
						sqlPKs.append("\nUNION ALL ");
					}
					
					sqlPKs.append("SELECT ").append(Integer.valueOf(valorPK.trim()))
						  .append(" de, NEXTVAL('ADMSPCE14.").append(nomeSequence).append("')")
						  .append(" para FROM DUAL ");
					row++;
				}
				if (row == 0) {
					continue;
				}
				sqlPKs.append("\n\n\n\n");
				zipIn.closeEntry();
				
				adicionarChaves(connection, sqlPKs.toString(), mapaDeChaves, nomePK);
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

	protected void adicionarChaves(Connection connection, String sql, Map<String, Map<Integer, Integer>> mapaDeChaves, String nomePK) throws SQLException {
		Statement selects = connection.createStatement();
		ResultSet resultSet = selects.executeQuery(sql);
		Map<Integer, Integer> dePara = mapaDeChaves.get(nomePK);
		if (dePara == null) {
			dePara = new HashMap<Integer, Integer>();
			mapaDeChaves.put(nomePK, dePara);
		}
		if (null != nomePK) {
			switch (nomePK) {
			case "SQ_PESSOA":
				mapaDeChaves.put("SQ_PESSOA_PRESTADOR", dePara);
				mapaDeChaves.put("SQ_PESSOA_TITULAR", dePara);
				mapaDeChaves.put("SQ_PESSOA_DOADOR", dePara);
				mapaDeChaves.put("SQ_PESSOA_ORIGEM", dePara);
				mapaDeChaves.put("SQ_PESSOA_FAVORECIDO", dePara);
				mapaDeChaves.put("SQ_PESSOA_MEMBRO", dePara);
				mapaDeChaves.put("SQ_PESSOA_DOADOR_ORIGEM", dePara);
				break;
			case "SQ_CONTA_BANCARIA":
				mapaDeChaves.put("SQ_CONTA_BANC_DESTINO", dePara);
				mapaDeChaves.put("SQ_CONTA_BANC_ORIGEM", dePara);
				break;
			case "SQ_ENTREGA_PRESTACAO":
				mapaDeChaves.put("SQ_ENTREGA_PRESTACAO_PARTIDO", dePara);
				break;
			case "SQ_BEM_SERVICO":
				mapaDeChaves.put("SQ_BEM_SERVICO_IMOBILIZADO", dePara);
				break;
			default:
				break;
			}
		}
		while (resultSet.next()) {
			// SELECT N001 de, NEXTVAL('ADMSPCE14.SQ_PESSOA') para FROM DUAL
			dePara.put(resultSet.getInt(1), resultSet.getInt(2));
		}
	}
	
	/*
	 * Lê do arquivo linha a linha fazendo os Insert's em "ADMSPCE14 entidade.tabela.nome" usando 
	 * as chaves geradas pelo BD, conforme o De/Para de substituição do mapaDeChaves.
	 */
	protected void importarInserirTabelas(File file, Connection connection, List<TableDefinition> tabelas
			, Map<String, Map<Integer, Integer>> mapaDeChaves, PessoaDiretorioPartidario diretorioPartidario) throws Sepel2Exception, IOException {
		// Varre por tabela inserindo no base os registros usando a sequence criada anteriormente 
		// para evitar conflito na inserção
		try (InputStream inputStream = new FileInputStream(file)) {
			importarInserirTabelas(inputStream, connection, tabelas, mapaDeChaves, diretorioPartidario);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException | Sepel2Exception | SQLException e) {
			throw new Sepel2Exception(e);
		}
	}
	
	protected void importarInserirTabelas(InputStream inputStream,
			Connection connection, List<TableDefinition> tabelas,
			Map<String, Map<Integer, Integer>> mapaDeChaves, PessoaDiretorioPartidario diretorioPartidario) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IOException,
			Sepel2Exception, SQLException {
		ZipCiphedInputStream zipIn = null;
		BufferedReader reader = null;
		try {
			// Mapa que servirá para associar os tipos de bens imobilizados com as recieitas
			// que atualizara a relação do tabela EPC_BEM_SERVICO
			Map<String,String> receitaBemImobilizado = new HashMap<String, String>();			
			Map<String,String> pessoaPrestador = new HashMap<String, String>();			
			zipIn = new ZipCiphedInputStream(inputStream, "CHAVE_ARQUIVO_PLACEHOLDER");
			ZipEntry zipEntry;
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				String nomeArquivo = zipEntry.getName();
				if (!nomeArquivo.contains("dump.")) {
					continue;
				}
				
				TableDefinition tabela = recuperarTabelaPeloNome(tabelas, nomeArquivo.substring(nomeArquivo.indexOf("dump.")+"dump.".length()));
				List<ColumnDefinition> colunas = tabela.getColumns();
				
				StringBuilder sbInsertsPrefix = new StringBuilder(1024);
				sbInsertsPrefix.append("INSERT INTO ADMSPCE14.")
				.append(tabela.getName())
				.append(" (");
				boolean firstCol = true;
				for (ColumnDefinition columnDefinition : colunas) {
					if (!firstCol) {
						sbInsertsPrefix.append(", ");
					}
					sbInsertsPrefix.append(columnDefinition.getName());
					firstCol = false;
				}
				sbInsertsPrefix.append(") VALUES (");
				String sqlInsertsPrefix = sbInsertsPrefix.toString();
				
				reader = new BufferedReader(new InputStreamReader(zipIn
						, Charset.forName("ISO-8859-1")));
				String linha = null;
				
				StringBuilder sqlInserts = new StringBuilder(50000);
				while ((linha = reader.readLine()) != null) {
					
					String[] valores = linha.split(", ");
					List<Object> parametros = new ArrayList<Object>();
					sqlInserts.append(sqlInsertsPrefix);
					firstCol = true;
					for (ColumnDefinition column : colunas) {
						if (!firstCol) {
							sqlInserts.append(", ");
						}
						sqlInserts.append("?");

						String valor = valores[column.getPosition() - 1];
						
						if (column.getName().startsWith("SQ_")) {
							Map<Integer, Integer> chaves = mapaDeChaves.get(column.getName());
							if (chaves == null || valor.trim().equals("NULL")) {
								parametros.add(valorDoDump(valor));
							} else {
								// Não vem entrega prestacao, vamos usar da importacao
								if (diretorioPartidario != null && "SQ_ENTREGA_PRESTACAO_PARTIDO".equals(column.getName())) {
									parametros.add(diretorioPartidario.getIdEntregaPrestacao());
								} else {
									// Troca a chave de origem pela nova chave gerada
									Integer de = Integer.valueOf(valor);
									Integer para = chaves.get(de); 

									if ("EPC_PESSOA".equals(tabela.getName()) && "SQ_PESSOA_PRESTADOR".equals(column.getName())) {
										// Relção SQ_PESSOA_PRESTADOR está auto referenciada
										// Não podendo fazer o UPDATE da pessoa que ainda não foi inserida
										// Usando um mapeamento para ser atualizado no final do banco
										Map<Integer, Integer> pessoaIds = mapaDeChaves.get("SQ_PESSOA"); 								// DE SQ_PESSOA padrão
										pessoaPrestador.put(pessoaIds.get(Integer.valueOf(valores[0])).toString(), para.toString());	// DE
										parametros.add(null);																		// PARA
									} else if ("EPC_BEM_SERVICO".equals(tabela.getName()) && "SQ_BEM_SERVICO_IMOBILIZADO".equals(column.getName())) {
										// Relção SQ_BEM_SERVICO está auto referenciada
										// Não podendo fazer o UPDATE no bem/serviço que ainda não foi inserido
										// Usando um mapeamento para ser atualizado no final do banco
										Map<Integer, Integer> receitaIds = mapaDeChaves.get("SQ_BEM_SERVICO"); 							// DE SQ_BEM_SERVICO do importado
										receitaBemImobilizado.put(receitaIds.get(Integer.valueOf(valores[0])).toString(), para.toString());	// DE
										parametros.add(null);																			// PARA
									} else {
										parametros.add(para);
									}
								}
							}
						} else {												// dependendo do separador padrão ou configurado
																				// deve tratar string com vírgula "Partido XYZ, Maranhão"
																				// as aspas simples é controlado no enconding
							parametros.add(valorDoDump(valor.replaceAll("·", ","))); 		// substitui o point(segundo separador) por vírgula
						}
						firstCol = false;
					}
					sqlInserts.append(")");
					inserirLinhas(connection, sqlInserts, parametros);
					sqlInserts = new StringBuilder(200);
				}
				zipIn.closeEntry();
			}
			Set<String> pessoaPrestadores = pessoaPrestador.keySet();
			StringBuilder sqlUpdatesPessoa = new StringBuilder(200);
			int row = 0;
			for(String origem : pessoaPrestadores){
				
				String destino = pessoaPrestador.get(origem);
				sqlUpdatesPessoa.append(" UPDATE ADMSPCE14.EPC_PESSOA");
				sqlUpdatesPessoa.append(" SET SQ_PESSOA_PRESTADOR=").append(destino);
				sqlUpdatesPessoa.append(" WHERE SQ_PESSOA=").append(origem);
				sqlUpdatesPessoa.append(";");
				
				if (row%MAXIMO_LINHAS_UNION == 0 && row > 0) {
					connection.createStatement().executeUpdate(sqlUpdatesPessoa.toString());
					sqlUpdatesPessoa = new StringBuilder(200);
				}
				row++;
			}
			if(StringUtils.isNotEmpty(sqlUpdatesPessoa.toString())){
				connection.createStatement().executeUpdate(sqlUpdatesPessoa.toString());
			}
			
			Set<String> receitasImobilizadas = receitaBemImobilizado.keySet();
			StringBuilder sqlUpdatesReceita = new StringBuilder(200);
			row = 0;
			for(String origem : receitasImobilizadas){
				
				String destino = receitaBemImobilizado.get(origem);
				sqlUpdatesReceita.append(" UPDATE ADMSPCE14.EPC_BEM_SERVICO");
				sqlUpdatesReceita.append(" SET SQ_BEM_SERVICO_IMOBILIZADO=").append(destino);
				sqlUpdatesReceita.append(" WHERE SQ_BEM_SERVICO=").append(origem);
				sqlUpdatesReceita.append(";");
				
				if (row%MAXIMO_LINHAS_UNION == 0 && row > 0) {
					connection.createStatement().executeUpdate(sqlUpdatesReceita.toString());
					sqlUpdatesReceita = new StringBuilder(200);
				}
				row++;
			}
			if(StringUtils.isNotEmpty(sqlUpdatesReceita.toString())){
				connection.createStatement().executeUpdate(sqlUpdatesReceita.toString());
			}			

		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
	}

	private void inserirLinhas(Connection connection, StringBuilder sqlInserts, List<Object> parametros) throws SQLException {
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
		if (valor.trim().equals("NULL")) {
			return null;
		}
		if (valor.length() > 1 && valor.startsWith("'") && valor.endsWith("'")) {
			return valor.substring(1, valor.length() - 1).replace("''", "'");
		}
		return "true".equals(valor) || "false".equals(valor) ? Boolean.valueOf(valor) : new BigDecimal(valor.trim());
	}
}
