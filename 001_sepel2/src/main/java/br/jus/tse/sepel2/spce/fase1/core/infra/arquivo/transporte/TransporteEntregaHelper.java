/*
 * Builds the encrypted delivery file (.EPC) for an accounts filing and runs the checks that come
 * before it. criarArquivoEntrega opens its own JDBC connection and writes, in this order, an
 * environment entry, a filer-details entry, the statement JSON, the table dumps and a CRC list
 * into a ZipCiphedOutputStream. It then validates the finished file and copies it to the
 * generation folder. The static validarXxx methods check inputs ahead of that step. The
 * iniciar/finalizar/registrarFalhaEmSeguimento methods keep a static text log and per-step
 * elapsed-time totals that are shared by every instance.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.infra.Assertion;
import br.jus.tse.sepel2.arquitetura.database.dump.CSVDumpStrategy;
import br.jus.tse.sepel2.arquitetura.database.metamodel.ColumnDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.Loader;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TablesDefinitionsSerializer;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.cipher.ZipCiphedOutputStream;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes.CaminhoGeracaoArquivoEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes.GerarEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.BasicDataSourceProxy;
import br.jus.tse.sepel2.spce.valida.prestacao.ValidadorFactory;
import br.jus.tse.sepel2.spce.valida.prestacao.model.ValidadorArquivoPrestacao;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020.ConfigEleicao2020;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.crypto.NoSuchPaddingException;
import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class TransporteEntregaHelper {
	/**
	 * Size of the byte buffer that adicionarDRDs reuses for every read while copying file contents
	 * into the zip.
	 */
	private static final int TAMANHO_DO_BUFFER = 1024;

	/**
	 * Message prefix kept for callers. The code here never reads it.
	 */
	public static final String MSG_INFORMACAO_MEMBRO_PRESIDENTE_CADASTRADA = "N\u00e3o h\u00e1 a informa\u00e7\u00e3o do representante na presta\u00e7\u00e3o de contas - ";
	public static final String MSG_INFORMACAO_MEMBRO_ADVOGADO_CADASTRADA = "N\u00e3o h\u00e1 a informa\u00e7\u00e3o do advogado na presta\u00e7\u00e3o de contas - ";
	
	/**
	 * Step labels used as keys by iniciarSeguimento and finalizarSeguimento. The same text is both
	 * the log label and the timing-map key, so a start and an end only pair up when the exact same
	 * string is passed to both.
	 */
	protected static final String SEGUIMENTO_AMBIENTE_PREPARANDO = "01. Preparando ambiente";
	protected static final String SEGUIMENTO_AMBIENTE_VALIDACAOO_DOS_PARAMENTROS = "01.01. Valida\u00e7\u00e3o dos paramentros";
	protected static final String SEGUIMENTO_AMBIENTE_REABRIR_BANCO_DESTINO = "01.03. Reabrir banco destino";
	protected static final String SEGUIMENTO_AMBIENTE_RECUPERAR_INFORMACOES_DO_METADADO = "01.04. Recuperar informações do metadado";
	protected static final String SEGUIMENTO_AMBIENTE_VALIDAR_CHAVE_ELEITORAL = "01.05. Validar chave da justiça eleitoral";

	protected static final String SEGUIMENTO_IMPORTACAO = "00. IMPORTA\u00c7\u00c3O";
	
	protected static final String SEGUIMENTO_IMPORTAR_TABELAS = "02. Importar tabelas";
	protected static final String SEGUIMENTO_IMPORTAR_CRIAR_CHAVES = "02.01. Criar chaves";
	protected static final String SEGUIMENTO_IMPORTAR_INSERIR_TABELAS = "02.02. inserir tabelas";

	/**
	 * Shared processing log. It is static, so every instance and every run appends to the same
	 * buffer until setLogProcessamento replaces it.
	 */
	private static StringBuilder logProcessamento = new StringBuilder();
	/**
	 * Pattern used for each timestamp on a log line: date, then time with milliseconds.
	 */
	private static final SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/**
	 * Accumulated elapsed milliseconds per step label. Because it is never cleared, a step timed
	 * twice adds both durations.
	 */
	private static final Map<String, Long> totaisDosSeguimentos = new HashMap<>();
	/**
	 * Start time of the latest iniciarSeguimento call for each label.
	 * finalizarContagemTempoProcessamento reads it.
	 */
	private static final Map<String, Date> ultimoRegistroDosSeguimentos = new HashMap<>();
	
	/**
	 * Both are static and shared. configEleicao supplies the zip entry names and the encryption
	 * key property. validador checks the finished file and the required CRCs.
	 */
	protected static ConfigEleicao2020 configEleicao = new ConfigEleicao2020();
	protected static ValidadorArquivoPrestacao validador = ValidadorFactory.create(2020);
	
	/**
	 * Column order of the single line that escreverInfos writes. The 14 constants match its 14
	 * tab-separated values one for one.
	 */
	public enum CamposDoInfo {
		VERSAO_SISTEMA, 
		ANO_ELEICAO, 
		PROCESSADORES_DISPONIVEIS, 
		MEMORIA_LIVRE, 
		MEMORIA_MAXIMO, 
		MAXIMO_TOTAL, 
		SISTEMA_OPERACIONAL_NOME, 
		SISTEMA_OPERACIONAL_VERSAO, 
		SISTEMA_OPERACIONAL_ARQUITETURA, 
		USUARIO_NOME, 
		JVM_NOME, 
		JVM_VERSAO, 
		COMPUTADOR_NOME, 
		COMPUTADOR_DOMINIO 
	}

	/**
	 * Tables exported by exportarVersaoModelo, in this order. The serialized model keeps the
	 * order, and that model is the one loaded into tabelas and handed to EntregaDumpper. Every
	 * name must exist in the database metamodel, or the export stops with a Sepel2Exception.
	 */
	private final String[] nomeDasTabelasEntregaveisNaOrdemDeLeituras = {
		"ATIVACAO_RECIBO", // Ambiente
		
		"EPC_ENTREGA_PRESTACAO", "EPC_PESSOA", "EPC_ENDERECO", // Responsáveis
		"EPC_ADM_FIN_MEMBRO", // Presidente, Advogado, Responsável
		"EPC_ADM_FIN_MEMBRO_PARTE", // Membros
		"EPC_CONTA_BANCARIA", "EPC_PESSOA_CONTA_BANCARIA", // Contas bancárias
		"EPC_CONCILIACAO_BANCARIA", // Conciliações
		"EPC_DEBITO_CREDITO", // Transferências
		
		"EPC_FAIXA_RECIBO", // Recibos
		
		"EPC_EVENTO", // Eventos
		"EPC_DESPESA",  "EPC_ARQUIVO", // Despesas
		"EPC_RECEITA", // Receitas
		"EPC_DETALHE_TIPO_DOCUMENTO", // Detalhamento de recibos eleitorais
		"EPC_DESPESA_PES_CONSELHO", // Honorário advocatício
		"EPC_PARCELAMENTO", // Parcelamentos
		"EPC_PESSOA_RATEIO", // Rateios
		"EPC_BEM_SERVICO", // Bens e Serviços
		"EPC_EVENTO_DESPESA", // Eventos despesas
		"EPC_TRECHO", // Trechos
		"EPC_PASSAGEIRO",  // Passageiros
		
		"EPC_ARQUIVO_COMPROVANTE", "EPC_ITEM_ARQ_COMPROVANTE" // Extratos bancários
	};

	/**
	 * Milliseconds that aguardar sleeps.
	 */
	public static final int TEMPO_SLEEP = 3000;

	/**
	 * Extension appended to the generated delivery file name.
	 */
	public static final String EXTENSAO_ZIP = ".EPC";

	/**
	 * Table definitions loaded from the bundled model.ser when the class initializes.
	 * adicionarTabelas passes them to every dump.
	 */
	protected static List<TableDefinition> tabelas = null;

	/**
	 * Injected data source. Only forcarFechamentoBancoDados uses it, and it does nothing while the
	 * field is null.
	 */
	@Autowired
	private DataSource dataSource;

	static {
		// Runs once at class load. If the resource cannot be deserialized, the RuntimeException
		// thrown here makes class initialization fail, so the class cannot be used at all.
		tabelas = recuperarVersaoModeloMetaDados();
	}
	
	/**
	 * Property names for the fields of a filer-details line. The constants follow the order in
	 * which escreverQualicacao writes its columns. That method also writes one final field, the
	 * election code, which has no constant here.
	 */
	public enum CamposDaQualificacao {
		PRESTADOR_TIPO_PESSOA("spce.prestador.tipo"),
		PRESTADOR_NOME("spce.prestador.nome"),
		PRESTADOR_CNPJ("spce.prestador.cnpj"),
		PARTIDO_CODIGO("spce.prestador.partido.codigo"),
		PARTIDO_NOME("spce.prestador.partido.descricao"), 
		UE_CODIGO("spce.prestador.ue.codigo"),
		UE_SUPERIOR_CODIGO("spce.prestador.ueSuperior"),
		UE_NOME("spce.prestador.ue.descricao"),
		CANDIDATO_NUMERO("spce.candidato.numero"),
		CANDIDATO_CPF("spce.candidato.cpf"),
		CANDIDATO_CARGO_CODIGO("spce.candidato.cargo.codigo"),
		CANDIDATO_CARGO_NOME("spce.candidato.cargo.descricao"),
		CANDIDATO_TITULO("spce.candidato.tituloEleitoral"),
		DIRETORIO_ORGAO_CODIGO("spce.direcao.orgao.codigo"),
		DIRETORIO_ORGAO_NOME("spce.direcao.orgao.descricao"),
		DIRETORIO_COMITE_TOTAL("spce.direcao.totalComites"),
		EPC_TIPO_CODIGO("spce.prestacao.tipoEntrega"),
		EPC_NUMERO_CONTROLE("spce.prestacao.numeroControle"),
		EPC_RETICADORA("spce.prestacao.retificadora"),
		EPC_CONCORRE_SEGUNDO_TURNO("spce.prestacao.concorreSegundoTurno"),
		EPC_COMPLEMENTAR("spce.prestacao.complementar"),
		EPC_ELEICAO_COMPLEMENTAR("spce.prestacao.eleicaoSuplementar"),
		;
		
		private final String nomePropriedade;
		
		private CamposDaQualificacao(String nomePropriedade) {
			this.nomePropriedade = nomePropriedade;
		}
		
		public String getNomePropriedade() {
			return nomePropriedade;
		}
		
	}

	/**
	 * Writes to caminhoDestinoEntrega first, then validates, then copies to caminhoGeracao, so a
	 * file that fails validation never reaches the generation folder. Entry order inside the zip
	 * is infos, filer details, statement, tables, then CRCs. The CRC list must come last because
	 * it enumerates every entry collected in arquivos.
	 */
	protected void criarArquivoEntrega(ServicoEntregaPrestacao servicoEntregaPrestacao, Prestador prestador, File caminhoGeracao, String caminhoDestinoEntrega, String numeroControle, File[] drds, String jdbc_url, DemonstrativoExtratoPrestacaoContas demonstrativoReceitasDespesas) {
		try {
			Connection connection = reabrirBancoEmModoExclusivo(jdbc_url);
			if (ConfiguradorEleicao.GERAR_MODEL_SER) {
				// Only when the configuration flag is set: regenerates ./model.ser from the live
				// database. The static tabelas already loaded in memory stay as they are.
				exportarVersaoModelo(connection);			
			}
			
			String tipoEntrega = gerarSiglaTipoEntrega(prestador);
			// Builds the suffix for the file name. For example, control number "123" with a final,
			// non-amending delivery gives "123_PFO". An empty control number gives just "PFO".
			String numeroControleComTipoEntrega = StringUtils.isNotEmpty(numeroControle) ? numeroControle + "_" : "";
			numeroControleComTipoEntrega += tipoEntrega;

			FileUtils.forceMkdir(new File(caminhoDestinoEntrega));			
			String nomeArquivoEntregaIntermediario = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestador, numeroControleComTipoEntrega, new RepositorioEleicaoImpl())+ EXTENSAO_ZIP;						
			String nomeArquivoEntregaPadrao = caminhoDestinoEntrega + "/"+nomeArquivoEntregaIntermediario;			
			String nomeArquivoEntregaFinal = caminhoGeracao.getAbsolutePath() + "/"+nomeArquivoEntregaIntermediario;			
			File arquivoEntrega = new File(nomeArquivoEntregaPadrao);

			OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(arquivoEntrega));
			
			// The encryption key for the zip comes from the configuration property. A missing
			// property would fail here at toString.
			String chaveSeguranca = configEleicao.getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA").toString();
			try (
				ZipCiphedOutputStream zipOut = new ZipCiphedOutputStream(outputStream, chaveSeguranca);
			) {
				List<ZipEntry> arquivos = new ArrayList<>();
				
				escreverInfos(zipOut, arquivos);
				escreverQualicacoes(zipOut, prestador, arquivos);
				escreverExtrato(zipOut, arquivos, demonstrativoReceitasDespesas);

				escreverArquivoEntrega(zipOut, servicoEntregaPrestacao, prestador, connection, outputStream, "", arquivos);
				
				// Called after all other entries have been written and closed, so every name
				// collected in arquivos gets a line in the CRC entry.
				adicionarCRCs(zipOut, arquivos);
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException ex) {
				// Key and cipher setup errors are only logged here. Execution then continues to
				// validation with whatever the output file holds.
				Logger.getLogger(TransporteEntregaHelper.class.getName()).log(Level.SEVERE, null, ex);
			}

			if (!arquivoEntrega.exists()) {
				FileUtils.forceMkdir(arquivoEntrega);
			}
			
			validador.validarEntregaPrestacao(arquivoEntrega);

			br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils.copiarArquivo(arquivoEntrega, new File(nomeArquivoEntregaFinal));
			
		} catch (Sepel2Exception | IOException | ClassNotFoundException | SQLException e) {
			// When the message shows the database is locked by another process, the technical text
			// is replaced by steps the user can take. Every other message is passed through
			// unchanged inside the runtime exception.
			String mensagem = e.getMessage();
			if (StringUtils.isNotEmpty(mensagem) && mensagem.contains("Database may be already in use")) {
				mensagem= "\n O banco de dados está sendo utilizado por outro"
							+ " processo.\n\n"
							+ "Souluções:\n\t"
							+ " 1. Feche e reabra o SPCE-Cadastro.\n\t"
							+ " 2. Se o erro persistir, reinicie o seu computador e tente novamente."; 
			}
			throw new Sepel2RuntimeException("Erro ao gerar a entrega prestação!\n\nErro técnico:" + mensagem, e);
		}
		
	}

	/**
	 * Two-letter code for the delivery type, followed by "R" for an amending delivery or "O"
	 * otherwise. For example, SEGUNDA_PARCIAL and amending gives "PPR". A null filer or a filer
	 * with no delivery gives "".
	 */
	public static String gerarSiglaTipoEntrega(Prestador prestador) {
		String tipoEntrega = "";
		if (prestador != null && prestador.getEntregaPrestacao() != null) {
			switch (prestador.getEntregaPrestacao().getTipoEntrega()) {
			case FINAL:
				tipoEntrega += "PF";
				break;
			case PRIMEIRA_PARCIAL:
				tipoEntrega += "RF";
				break;
			case SEGUNDA_PARCIAL:
				tipoEntrega += "PP";
				break;
			case REGULARIZACAO_OMISSAO:
				tipoEntrega += "RO";
				break;
			case NENHUMA:
				tipoEntrega += "NE";
				break;
			}
			tipoEntrega += prestador.getEntregaPrestacao().isRetificadora() ? "R" : "O";
		}
		return tipoEntrega;
	}

	/**
	 * Dumps the filer's tables under prefix. For a party directorate, it then recurses once per
	 * financial committee. Each committee gets its own directory entry, named from its file name
	 * plus "/" with "Ú" replaced by "U", and its tables go under that prefix. Directory entries
	 * are not added to arquivos, so they do not appear in the CRC list. Any person type other than
	 * the three listed raises a Sepel2Exception.
	 */
	private void escreverArquivoEntrega(ZipCiphedOutputStream zipOut, ServicoEntregaPrestacao servicoEntregaPrestacao, Prestador prestador, Connection connection, OutputStream outputStream, String prefix, List<ZipEntry> arquivos) throws IOException, SQLException, ClassNotFoundException, Sepel2Exception {
		adicionarTabelas(prefix, prestador, zipOut, connection, arquivos);

		switch (prestador.getTipoPessoa()) {
		case CANDIDATO: {
			break;
		}
		case COMITE_FINANCEIRO:
			break;
		case DIRETORIO_PARTIDARIO: {
			// Quem é do tipo DD, vai ter de listar todos os arquivos dos CFs.
			List<PessoaComiteFinanceiro> comites = servicoEntregaPrestacao.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);
			for (PessoaComiteFinanceiro comite : comites) {
				String nomeDiretorio = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(comite, null, new RepositorioEleicaoImpl()) + "/";
				nomeDiretorio = nomeDiretorio.replaceAll("Ú", "U");
				zipOut.putNextEntry(new ZipEntry(nomeDiretorio));
				escreverArquivoEntrega(zipOut, servicoEntregaPrestacao, comite, connection, outputStream, nomeDiretorio, arquivos);
			}
			break;
		}
		default:
			throw new Sepel2Exception("Tipo de pessoa '" + prestador.getTipoPessoa() + "' desconhecida");
		}
	}

	/**
	 * Opens a plain DriverManager connection to the given URL, using the password from
	 * BasicDataSourceProxy. The caller owns the connection.
	 */
	protected Connection reabrirBancoEmModoExclusivo(String jdbc_url) throws SQLException {
		Connection connection;
		connection = DriverManager.getConnection(jdbc_url, "sa", new BasicDataSourceProxy().getPassword());
		return connection;
	}

	/**
	 * Reads the table definitions bundled in the classpath resource /model.ser. I/O or
	 * class-resolution errors are rethrown unchecked.
	 */
	protected static List<TableDefinition> recuperarVersaoModeloMetaDados() {
		InputStream in = TablesDefinitionsSerializer.class.getResourceAsStream("/model.ser");

		try {
			return TablesDefinitionsSerializer.deserialize(in);
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Loads the live schema through the connection metadata. It picks the tables named in
	 * nomeDasTabelasEntregaveisNaOrdemDeLeituras, in that order, and serializes them to model.ser
	 * in the working directory.
	 */
	protected List<TableDefinition> exportarVersaoModelo(Connection connection) throws SQLException, IOException, Sepel2Exception {
		Loader loader = new Loader(connection.getMetaData());
		loader.loadMetamodel();

		List<TableDefinition> tabelasCarregadas = loader.getTables();
		List<TableDefinition> tabelasExportaveis = new ArrayList<>();
		for (String nomeTabela : nomeDasTabelasEntregaveisNaOrdemDeLeituras) {
			TableDefinition tabela = recuperarTabelaPeloNome(tabelasCarregadas, nomeTabela);
			tabelasExportaveis.add(tabela);
		}

		TablesDefinitionsSerializer.serialize("./model.ser", tabelasExportaveis);

		return tabelasExportaveis;
	}

	/**
	 * Copies each given file into its own zip entry, named after the file, and records the entry
	 * in arquivos. The finally block flushes and closes each entry even if reading fails, so the
	 * stream is ready for the next entry.
	 */
	protected void adicionarDRDs(ZipCiphedOutputStream zipOut, File[] drds, List<ZipEntry> arquivos) throws IOException {
		byte[] buffer = new byte[TAMANHO_DO_BUFFER];

		for (File drd : drds) {
			ZipEntry zipEntry = new ZipEntry(drd.getName());
			arquivos.add(zipEntry);
			zipOut.putNextEntry(zipEntry);
			try {
				try (
					FileInputStream in = new FileInputStream(drd);
				) {
					int len;
					while ((len = in.read(buffer)) > 0) {
						zipOut.write(buffer, 0, len);
					}

				}
			} finally {
				zipOut.flush();
				zipOut.closeEntry();
			}
		}

	}

	/**
	 * EntregaDumpper writes the tables as CSV under prefix, using the static tabelas. Its entries
	 * are appended to arquivos so they get CRC lines.
	 */
	protected void adicionarTabelas(String prefix, Prestador prestador, ZipCiphedOutputStream zipOut, Connection connection, List<ZipEntry> arquivos) throws SQLException, ClassNotFoundException, IOException, Sepel2Exception {
		EntregaDumpper entregaDumpper = new EntregaDumpper(prefix, prestador, zipOut, connection, new CSVDumpStrategy(), tabelas);
		entregaDumpper.dump();
		arquivos.addAll(entregaDumpper.getZipEntries());
	}
	
	/**
	 * Writes one "name TAB crc CRLF" line per entry in ISO-8859-1. For example, an entry "A.csv"
	 * with CRC 305419896 becomes "A.csv\t305419896\r\n". Each CRC is passed to the validator along
	 * with the configured activation-receipt file name as it is written. The writer is flushed but
	 * not closed, because closing it would close zipOut.
	 */
	protected void adicionarCRCs(ZipCiphedOutputStream zipOut, List<ZipEntry> arquivos) throws IOException, Sepel2Exception {
		
		//Monta o arquivo CRC's
		ZipEntry entry = new ZipEntry(configEleicao.getProperty("ARQUIVO_CRCS").toString());
		zipOut.putNextEntry(entry);
		OutputStreamWriter writer = new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1"));
		for (ZipEntry zipEntry : arquivos) {
			writer.write(zipEntry.getName());
			writer.write('\t');
			writer.write(String.valueOf(zipEntry.getCrc()));		
			
			validador.validarCrcObrigatorios(zipEntry.getCrc(), zipEntry.getName(),
					configEleicao.getProperty("ARQUIVO_ATIVACAO_RECIBO").toString());
			
			writer.write("\r\n");
			writer.flush();
		}
		zipOut.flush();
		zipOut.closeEntry();
	}

	/**
	 * Takes a connection from the injected data source and executes the SHUTDOWN IMMEDIATELY
	 * statement on it. SQL errors are rethrown unchecked.
	 */
	public void forcarFechamentoBancoDados() {
		try {
			if (dataSource != null) {
				Connection connection = dataSource.getConnection();

				CallableStatement cs = connection.prepareCall("SHUTDOWN IMMEDIATELY");

				cs.execute();
			}
		} catch (SQLException e) {
			throw new Sepel2RuntimeException(e);
		}
	}
	
	/**
	 * Name matching ignores case, and the first match wins. A Sepel2Exception reports the missing
	 * table name.
	 */
	protected TableDefinition recuperarTabelaPeloNome(List<TableDefinition> tabelas, String nomeTabela) throws Sepel2Exception {
		for (TableDefinition tableDefinition : tabelas) {
			if (tableDefinition.getName().equalsIgnoreCase(nomeTabela)) {
				return tableDefinition;
			}
		}
		throw new Sepel2Exception("Conteúdo do arquivo inválido. Tabela não existe no meta modelo: "+nomeTabela);
	}
	
	/**
	 * Starts the timer for the label and appends an "[INICIANDO ]" line with the start timestamp.
	 */
	protected void iniciarSeguimento(String value) {
		Date agora = iniciarContagemTempoProcessamento(value);
		
		logProcessamento
				.append("[INICIANDO ] ")
				.append(formatDateTime.format(agora))
				.append(" ")
				.append(value)
				.append("\n")
				;
	}

	private Date iniciarContagemTempoProcessamento(String key) {
		Date agora = new Date();
		ultimoRegistroDosSeguimentos.put(key, agora);
		return agora;
	}

	/**
	 * Must follow iniciarSeguimento with the same label. Otherwise
	 * finalizarContagemTempoProcessamento finds no start time and fails on the null Date.
	 */
	protected void finalizarSeguimento(String value) {
		Date agora = finalizarContagemTempoProcessamento(value);
		String dataFormatada = formatDateTime.format(agora);
		
		logProcessamento.append("[FINALIZADO] ")
				.append(dataFormatada)
				.append(" ")
				.append(value)
				.append("\n");
	}

	private Date finalizarContagemTempoProcessamento(String key) {
		Date agora = new Date();
		Date antes = ultimoRegistroDosSeguimentos.get(key);
		
		Long acumulado = totaisDosSeguimentos.get(key);

		// Elapsed time is added to any earlier total. For example, a first run of 1500 ms stores
		// 1500, and a second run of 500 ms makes it 2000.
		long decorrido = (agora.getTime() - antes.getTime());
		acumulado = acumulado == null ? decorrido : acumulado + decorrido;
		totaisDosSeguimentos.put(key, acumulado);
		return agora;
	}
	
	/**
	 * Failure overloads. These three default the message to "FALHA: <label>\nCausa: <exception
	 * message>", or default silent to false, and all delegate to the four-argument form.
	 */
	protected void registrarFalhaEmSeguimento(String value, Exception e) throws Sepel2Exception {
		registrarFalhaEmSeguimento(value, "FALHA: "+value+"\nCausa: " + e.getMessage(), e, false);
	}
	
	protected void registrarFalhaEmSeguimento(String value, Exception e, boolean silent) throws Sepel2Exception {
		registrarFalhaEmSeguimento(value, "FALHA: "+value+"\nCausa: " + e.getMessage(), e, silent);
	}
	
	protected void registrarFalhaEmSeguimento(String value, String msg, Exception e) throws Sepel2Exception {
		registrarFalhaEmSeguimento(value, msg, e, false);
	}
	
	/**
	 * Always appends a "[FALHA     ]" log line. When silent is false, it then throws a
	 * Sepel2Exception that wraps e. When silent is true, it only logs.
	 */
	protected void registrarFalhaEmSeguimento(String value, String msg, Exception e, boolean silent) throws Sepel2Exception {
		Date agora = new Date();
		
		logProcessamento.append("[FALHA     ] ")
				.append(formatDateTime.format(agora))
				.append(" ")
				.append(value)
				.append("\n");
		
		if (!silent) {
			throw new Sepel2Exception(msg, e);
		}
	}
	

	/**
	 * True when any file name contains the delivery file name generated for the filer, which is
	 * built without a control number. A null array gives false.
	 */
	public static boolean verificarDRD(File[] drds, Prestador prestador) {
		String nomeArquivo = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestador, null, new RepositorioEleicaoImpl());
		
		if(drds != null) {
			for (File file : drds) {
				if(file.getName().contains(nomeArquivo)){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Passes Assertion the case where no matching DRD file is found, together with the message
	 * saying the DRD is required.
	 */
	public static void validarDRD(File[] drds, Prestador prestador) {
		Assertion.assertion(!verificarDRD(drds, prestador), "A DRD é obrigatória para a geração da prestação de contas!");
	}

	public static StringBuilder getLogProcessamento() {
		return logProcessamento;
	}

	public static void setLogProcessamento(StringBuilder logProcessamento) {
		TransporteEntregaHelper.logProcessamento = logProcessamento;
	}
	
	/**
	 * Combines the filer checks for the generation type with the destination-path checks into one
	 * ResultadoValidacao. It then hands that result to ErroUtils.tratarErro.
	 */
	public static void validarGeracaoEntrega(Prestador prestador, File caminhoGeracao, TipoGeracaoEnum tipoGeracao) throws RepositorioException, ServicoNaoLocalizadoException {
		// Valida dados do Prestador
		ResultadoValidacao validacao = new GerarEntregaPrestacaoEspecificacao(tipoGeracao).validar(prestador);

		// Valida caminho destino
		validacao.adicionarResultadoValidacao(new CaminhoGeracaoArquivoEntregaPrestacaoEspecificacao().validar(caminhoGeracao));
		
		// Verifica se houve algum erro de validação
		ErroUtils.tratarErro(validacao);
	}
	
	// A regra de validar os comitês só deve ser implementada para os diretórios
	public static List<PessoaComiteFinanceiro> validarComitesFinanceiros(boolean isDirecaoPartidaria, String numeroControle, File[] drds, Prestador prestador) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
		// Returns null for anything that is not a directorate. For a directorate, it returns the
		// committee list from the application service, after checking, per committee, whether a
		// matching DRD file is present among drds.
		AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
		List<PessoaComiteFinanceiro> listaComitesFinanceiros;
		
		if (isDirecaoPartidaria) {
			listaComitesFinanceiros = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);
			if (listaComitesFinanceiros != null) {				
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
					Assertion.assertion(
						!verificarDRD(drds, pessoaComiteFinanceiro), "A DRD do comitê é obrigatória para a geração da prestação de contas!");
				}							
			}
			return listaComitesFinanceiros;
		}
		
		return null;
	}
	
	/**
	 * Each Assertion call receives the condition its message describes: the argument is empty, the
	 * stored control number is empty, or the two numbers differ. The equality check only runs when
	 * the filer has a delivery.
	 */
	public static void validarNumeroControle(Prestador prestador, String numeroControle) {
		Assertion.assertion(StringUtils.isEmpty(numeroControle), "O número de controle é obrigatória para a geração da prestação de contas!");
		
		if (prestador != null && prestador.getEntregaPrestacao() != null) {
			Assertion
			.assertion(StringUtils.isEmpty(prestador.getEntregaPrestacao().getNumeroControle()), 
							"Não foi possível localizar o número de controle na Prestação Contas. "
							+ "Houve algum problema na geração do arquivo!\n"
							+ " Favor, tente gerar a Prestação de Contas novamete.");
			
			Assertion
			.assertion(!numeroControle.equals(
					prestador.getEntregaPrestacao().getNumeroControle()),
					"O número de controle informado difere do presente na Entrega Prestação!");
		}
	}
	
	/**
	 * Assertion receives a null directory first, then a path that is not a directory, each with
	 * its own message.
	 */
	public static void validarDiretorioDRD(File diretorioDRD) {
		Assertion.assertion(diretorioDRD == null, "Informe o diretório de geração do relatório da DRD!");

		Assertion.assertion(!diretorioDRD.isDirectory(), "Informe o diretório de geração do relatório da DRD válido!");
	}
	
	public static void aguardar() throws InterruptedException {
		Thread.sleep(TEMPO_SLEEP);
	}

	/**
	 * Writes the filer-details entry. A directorate gets one line for itself and one per
	 * committee, and every line carries the committee count. instanceof excludes committee
	 * instances from that branch. If the committee list is null, the entry is left empty. Every
	 * other filer gets a single line with a count of 0. The entry is closed in finally even when
	 * writing fails.
	 */
	private static void escreverQualicacoes(final ZipCiphedOutputStream zipOut, final Prestador prestador, List<ZipEntry> arquivos) throws IOException, RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
		ZipEntry zipEntry = new ZipEntry(configEleicao.getProperty("ARQUIVO_QUALIFICACOES").toString());

		arquivos.add(zipEntry);
		zipOut.putNextEntry(zipEntry);
		
		try {
			boolean isDirecaoPartidaria = prestador instanceof PessoaDiretorioPartidario && !(prestador instanceof PessoaComiteFinanceiro);

			AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
			if (isDirecaoPartidaria) {
				List<PessoaComiteFinanceiro> listaComitesFinanceiros = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);
				if (listaComitesFinanceiros != null) {
					int totalComites = listaComitesFinanceiros.size();
					
					escreverQualicacao(zipOut, prestador, totalComites);
					
					for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
						escreverQualicacao(zipOut, pessoaComiteFinanceiro, totalComites);
					}
				}
				
			} else {
				escreverQualicacao(zipOut, prestador, 0);
			}

		} finally {
			zipOut.closeEntry();
		}
	}
	

	/**
	 * Writes one tab-separated line in ISO-8859-1. The first 8 fields are common. Next come 8
	 * slots: candidate data plus 3 blanks, or 5 blanks plus body code, body name and committee
	 * total, so columns line up across filer types. A filer that is neither type writes no slots.
	 * The delivery fields and the election code end the line. The writer is only flushed, so the
	 * shared zip stream stays open.
	 */
	private static void escreverQualicacao(OutputStream out, Prestador prestador, int totalComites) throws IOException {
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(out, Charset.forName("ISO-8859-1"));
		PrintWriter writer = new PrintWriter(outputStreamWriter);
		
		writer.append(prestador.getTipoPessoa().toString()).append("\t");
		writer.append(prestador.getNome()).append("\t");
		writer.append(StringUtils.nvl(prestador.getNumeroCnpj(), " ")).append("\t");
		writer.append(prestador.getPartido().getCodigo()).append("\t");
		writer.append(prestador.getPartido().getDescricao()).append("\t");
		writer.append(prestador.getUe().getCodigo()).append("\t");
		// A missing parent unit is written as the literal text "null", not as a blank.
		if (prestador.getUe().getUeSuperior() == null) {
			writer.append("null").append("\t");
		} else {
			writer.append(prestador.getUe().getUeSuperior().toString()).append("\t");
		}
		writer.append(prestador.getUe().getDescricao()).append("\t");
		
		
		if (prestador instanceof PessoaCandidato) {
			PessoaCandidato pessoaCandidato = (PessoaCandidato) prestador;
			
			writer.append(String.valueOf(pessoaCandidato.getNumeroCandidato())).append("\t");
			writer.append(pessoaCandidato.getNumeroCpf()).append("\t");
			writer.append(pessoaCandidato.getCargo().getCodigo()).append("\t");
			writer.append(pessoaCandidato.getCargo().getDescricao()).append("\t");
			writer.append(pessoaCandidato.getNumeroTituloEleitor()).append("\t");
			
			writer.append(" \t \t \t");
			
		} else if (prestador instanceof PessoaDiretorioPartidario) {
			PessoaDiretorioPartidario pessoaDiretorioPartidario = (PessoaDiretorioPartidario) prestador;
			
			writer.append(" \t \t \t \t \t");
			
			writer.append(pessoaDiretorioPartidario.getOrgao().getCodigo()).append("\t");
			writer.append(pessoaDiretorioPartidario.getOrgao().getDescricao()).append("\t");
			
			// Only a directorate that passes this check gets the committee count. Other filers of
			// this type get a blank in that column.
			if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
				writer.append(String.valueOf(totalComites)).append("\t");				
			}else{
				writer.append(" \t");
			}
		}
		
		writer.append(String.valueOf(prestador.getEntregaPrestacao().getTipoEntrega().getCodigo())).append("\t");
		writer.append(StringUtils.nvl(prestador.getEntregaPrestacao().getNumeroControle(), " ")).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isRetificadora())).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isConcorreSegundoTurno())).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isComplementar())).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isEleicaoSuplementar())).append("\t");
		writer.println(prestador.getEntregaPrestacao().getCodigoEleicao());
		
		writer.flush();
	}
	
	/**
	 * Writes one environment line whose order follows CamposDoInfo. Missing properties become a
	 * single space through nvl. The two environment variables at the end are not wrapped, so when
	 * one is unset the text "null" is written in its place.
	 */
	private static void escreverInfos(ZipCiphedOutputStream zipOut, List<ZipEntry> arquivos) throws IOException {
		ZipEntry zipEntry = new ZipEntry(configEleicao.getProperty("ARQUIVO_INFOS").toString());

		arquivos.add(zipEntry);
		zipOut.putNextEntry(zipEntry);
		
		try {

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1"));
			PrintWriter writer = new PrintWriter(outputStreamWriter);

			Runtime runtime = Runtime.getRuntime();
			writer.append(StringUtils.nvl(VersaoSistemaReader.getVersaoSistema(), " ")).append('\t');
			writer.append(StringUtils.nvl(String.valueOf(ConfiguradorEleicao.getAnoEleicao()), " ")).append('\t');
			writer.append(StringUtils.nvl(String.valueOf(runtime.availableProcessors()), " ")).append('\t');
			writer.append(StringUtils.nvl(String.valueOf(runtime.freeMemory()), " ")).append('\t');
			writer.append(StringUtils.nvl(String.valueOf(runtime.maxMemory()), " ")).append('\t');
			writer.append(StringUtils.nvl(String.valueOf(runtime.totalMemory()), " ")).append('\t');
			writer.append(StringUtils.nvl(System.getProperty("os.name"), " ")).append('\t');
			writer.append(StringUtils.nvl(System.getProperty("os.version"), " ")).append('\t');
			writer.append(StringUtils.nvl(System.getProperty("os.arch"), " ")).append('\t');
			writer.append(StringUtils.nvl(System.getProperty("user.name"), " ")).append('\t');
			writer.append(StringUtils.nvl(System.getProperty("java.vm.name"), " ")).append('\t');
			writer.append(StringUtils.nvl(System.getProperty("java.vm.version"), " ")).append('\t');
			writer.append(System.getenv("COMPUTERNAME")).append('\t');
			writer.println(System.getenv("USERDNSDOMAIN"));
			writer.flush();

		} finally {
			zipOut.closeEntry();
		}
	}

	/**
	 * Assertion receives the null-statement case, then the statement's JSON is written as the
	 * entry body. The writer is flushed but not closed, and the entry is closed in finally.
	 */
	private static void escreverExtrato(ZipCiphedOutputStream zipOut, List<ZipEntry> arquivos, DemonstrativoExtratoPrestacaoContas demonstrativoReceitasDespesas) throws IOException {
		Assertion.assertion(demonstrativoReceitasDespesas == null, "Extrato de Prestação de Contas é obrigatorio!");
		
		ZipEntry zipEntry = new ZipEntry(configEleicao.getProperty("ARQUIVO_EXTRATO").toString());

		arquivos.add(zipEntry);
		zipOut.putNextEntry(zipEntry);
		
		try {

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1"));
			PrintWriter writer = new PrintWriter(outputStreamWriter);
			writer.append(demonstrativoReceitasDespesas.toJSON());
			writer.flush();

		} finally {
			zipOut.closeEntry();
		}
	}
	
	/**
	 * Matching ignores case. The method returns null when the loop finds no match.
	 */
	protected ColumnDefinition recuperarColuna(List<ColumnDefinition> columns, String nome) {
		for (ColumnDefinition column : columns) {
			if (nome.equalsIgnoreCase(column.getName()) || "SQ_ITEM_ARQ_COMPROVANTE".equalsIgnoreCase(nome)) {
				return column;
			}
		}
		return null;
	}
	
	protected String recuperarValorColuna(String[] colunas, ColumnDefinition column){
		return recuperarValorColuna(colunas, column.getPosition());
	}
	
	/**
	 * Positions are 1-based, so position 3 reads colunas[2]. A position of 0, or one past the
	 * array length, throws ArrayIndexOutOfBoundsException.
	 */
	protected String recuperarValorColuna(String[] colunas, int posicao) {
		return colunas[posicao - 1];
	}
	
	/**
	 * Builds a new BasicDataSourceProxy, sets its URL property, then returns what its getUrlProxy
	 * reports.
	 */
	protected String getUrlJDBC() {
		BasicDataSourceProxy dataSourceProxy = new BasicDataSourceProxy();
		dataSourceProxy.setUrl("");
		return dataSourceProxy.getUrlProxy();
	}
	
}
