/*
 * Assembles the encrypted submission archive for an accounts filing and offers the static checks
 * that run before it is built. criarArquivoEntrega opens a JDBC connection and writes the entries
 * in.fos, qualificacoes.csv and extrato_epc.rec. It then dumps the delivery tables as CSV through
 * EntregaDumpper, with one folder per financial committee when the filer is a party directorate,
 * and ends with cr.cs, which lists the name and CRC of each recorded entry. Every writer appends
 * its ZipEntry to one shared list so the CRC index can be built last. Static state shared by all
 * instances holds the table metamodel read from /model.ser, the processing log, and the
 * per-segment elapsed times kept by iniciarSeguimento, finalizarSeguimento and
 * registrarFalhaEmSeguimento.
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
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes.CaminhoGeracaoArquivoEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.especificacoes.GerarEntregaPrestacaoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.BasicDataSourceProxy;
import br.jus.tse.sepel2.spce.fase1.utils.EntregaPrestacaoAtualHelper;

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

/**
 * Abstract base: the protected helpers for segments, table and column lookup and connection
 * reopening are called from subclasses, while the validations are static and usable without an
 * instance.
 */
public abstract class TransporteEntregaHelper {

	/**
	 * Chunk size used by adicionarDRDs when copying each DRD file into the archive.
	 */
	private final static int TAMANHO_DO_BUFFER = 1024; // 1KB

	public static final String MSG_INFORMACAO_MEMBRO_PRESIDENTE_CADASTRADA = "Não há a informação do representante na prestação de contas - ";
	public static final String MSG_INFORMACAO_MEMBRO_ADVOGADO_CADASTRADA = "Não há a informação do advogado na prestação de contas - ";

	/**
	 * Segment labels serve both as text in logProcessamento and as keys in the timing maps, so a
	 * start and its finish must pass the identical string.
	 */
	protected static final String SEGUIMENTO_AMBIENTE_PREPARANDO = "01. Preparando ambiente";
	protected static final String SEGUIMENTO_AMBIENTE_VALIDACAOO_DOS_PARAMENTROS = "01.01. Validação dos paramentros";
	protected static final String SEGUIMENTO_AMBIENTE_REABRIR_BANCO_DESTINO = "01.03. Reabrir banco destino";
	protected static final String SEGUIMENTO_AMBIENTE_RECUPERAR_INFORMACOES_DO_METADADO = "01.04. Recuperar informações do metadado";
	protected static final String SEGUIMENTO_AMBIENTE_VALIDAR_CHAVE_ELEITORAL = "01.05. Validar chave da justiça eleitoral";

	protected static final String SEGUIMENTO_IMPORTACAO = "00. IMPORTAÇÃO";
	protected static final String SEGUIMENTO_IMPORTAR_TABELAS = "02. Importar tabelas";
	protected static final String SEGUIMENTO_IMPORTAR_CRIAR_CHAVES = "02.01. Criar chaves";
	protected static final String SEGUIMENTO_IMPORTAR_INSERIR_TABELAS = "02.02. inserir tabelas";

	/**
	 * Log do processamento.
	 */
	private static StringBuilder logProcessamento = new StringBuilder();

	/**
	 * Timestamp pattern with millisecond precision, used for every log line written by the segment
	 * methods.
	 */
	private static final SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Accumulated milliseconds per segment label across repeated runs; static, so it is shared by
	 * all instances and is not reset anywhere here.
	 */
	private static final Map<String, Long> totaisDosSeguimentos = new HashMap<>();
	/**
	 * Start time of the open run of each segment; a later iniciarSeguimento with the same label
	 * overwrites it.
	 */
	private static final Map<String, Date> ultimoRegistroDosSeguimentos = new HashMap<>();

	/**
	 * Column order of the single tab-separated line in in.fos, matching escreverInfos field by
	 * field; MAXIMO_TOTAL corresponds to the value from Runtime.totalMemory.
	 */
	public static enum CamposDoInfo {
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
		COMPUTADOR_DOMINIO,
	}

	/**
	 * Nomes das tabelas entregáveis, na ordem de leitura.
	 */
	private final String[] nomeDasTabelasEntregaveisNaOrdemDeLeituras = new String[]{
		"EPC_ENTREGA_PRESTACAO",
		"EPC_PESSOA",
		"EPC_ENDERECO",
		"EPC_ADM_FIN_MEMBRO",
		"EPC_CONTA_BANCARIA",
		"EPC_PESSOA_CONTA_BANCARIA",
		"EPC_CONCILIACAO_BANCARIA",
		"EPC_DEBITO_CREDITO",
		"EPC_FAIXA_RECIBO",
		"EPC_EVENTO",
		"EPC_RECEITA",
		"EPC_DESPESA",
		"EPC_DETALHE_TIPO_DOCUMENTO",
		"EPC_BEM_SERVICO",
		"EPC_PARCELAMENTO",
		"EPC_EVENTO_DESPESA"
	};

	/**
	 * Pause length for aguardar, in milliseconds.
	 */
	public static final int TEMPO_SLEEP = 3000; // 3 SEGUNDOS
	/**
	 * Extension appended to the generated base name of the archive in criarArquivoEntrega.
	 */
	public static final String EXTENSAO_ZIP = ".EPC";
	public static final String EXTENSAO_INFO = ".info";
	/**
	 * Table metamodel handed to EntregaDumpper; it is filled once by the static initializer and is
	 * not replaced by exportarVersaoModelo.
	 */
	protected static List<TableDefinition> tabelas = null;

	static {
		// Runs at class load; an IOException or ClassNotFoundException during deserialization
		// becomes a RuntimeException, which the JVM reports as ExceptionInInitializerError,
		// leaving the class unusable.
		tabelas = recuperarVersaoModeloMetaDados();
	}

	/**
	 * Column order of each qualificacoes.csv line, matching escreverQualicacao, with a property
	 * key attached to each constant. The written line has one more trailing column, the election
	 * code, which has no constant here.
	 */
	public static enum CamposDaQualificacao {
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
		EPC_ELEICAO_COMPLEMENTAR("spce.prestacao.eleicaoSuplementar");

		private final String nomePropriedade;

		private CamposDaQualificacao(String nomePropriedade) {
			this.nomePropriedade = nomePropriedade;
		}

		public String getNomePropriedade() {
			return nomePropriedade;
		}

	}

	/**
	 * Read only by forcarFechamentoBancoDados, which does nothing when this was not injected.
	 */
	@Autowired
	private DataSource dataSource;

	/**
	 * Criar o arquivo de entrega da Prestação de Contas.
	 *
	 * @param servicoEntregaPrestacao
	 * @param prestador
	 * @param caminhoGeracao
	 * @param caminhoDestinoEntrega
	 * @param numeroControle
	 * @param drds
	 * @param jdbc_url
	 * @param demonstrativoExtratoPrestacaoContas
	 */
	protected void criarArquivoEntrega(ServicoEntregaPrestacao servicoEntregaPrestacao, Prestador prestador,
			File caminhoGeracao, String caminhoDestinoEntrega, String numeroControle, File[] drds, String jdbc_url,
			DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas) {

		// Any Sepel2Exception, IO, class-loading or SQL failure anywhere in the sequence is
		// rethrown unchecked, with the technical message appended to the user text.
		try {
			Connection connection = reabrirBancoEmModoExclusivo(jdbc_url);

			// When GERAR_MODEL_SER is set, the live schema is also written to ./model.ser; the
			// archive itself still uses the metamodel loaded at class initialization.
			if (ConfiguradorEleicao.GERAR_MODEL_SER) {
				exportarVersaoModelo(connection);
			}

			FileUtils.forceMkdir(new File(caminhoDestinoEntrega));
			// The same base name is used at both locations: a generated name N yields
			// caminhoDestinoEntrega/N.EPC, written first, and later a copy at
			// caminhoGeracao/N.EPC.
			String nomeArquivoEntregaIntermediario = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestador, numeroControle, new RepositorioEleicaoImpl()) + EXTENSAO_ZIP;
			String nomeArquivoEntregaPadrao = caminhoDestinoEntrega + "/" + nomeArquivoEntregaIntermediario;
			String nomeArquivoEntregaFinal = caminhoGeracao.getAbsolutePath() + "/" + nomeArquivoEntregaIntermediario;
			File arquivoEntrega = new File(nomeArquivoEntregaPadrao);
			OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(arquivoEntrega));
			// Closing the zip stream at the end of this block finishes the archive before it is
			// copied below.
			try (ZipCiphedOutputStream zipOut = new ZipCiphedOutputStream(outputStream, "CHAVE_CIFRA_PLACEHOLDER")) {
				List<ZipEntry> arquivos = new ArrayList<>();

				// Order matters because each writer adds its entry to arquivos. adicionarCRCs must
				// run last, since it reads the CRC each entry carries after being written and
				// closed.
				escreverInfos(zipOut, arquivos);
				escreverQualicacoes(zipOut, prestador, arquivos);
				escreverExtrato(zipOut, arquivos, demonstrativoExtratoPrestacaoContas);
				escreverArquivoEntrega(zipOut, servicoEntregaPrestacao, prestador, connection, outputStream, "", arquivos);
				adicionarCRCs(zipOut, arquivos);
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException ex) {
				Logger.getLogger(TransporteEntregaHelper.class.getName()).log(Level.SEVERE, null, ex);
			}

			if (!arquivoEntrega.exists()) {
				FileUtils.forceMkdir(arquivoEntrega);
			}

			// Copies the archive written in the delivery directory to the generation directory
			// under the same name.
			br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils.copiarArquivo(arquivoEntrega, new File(nomeArquivoEntregaFinal));
		} catch (Sepel2Exception | IOException | ClassNotFoundException | SQLException e) {
			throw new Sepel2RuntimeException("Erro ao gerar a entrega prestação!\n\n"
					+ "Erro técnico:" + e.getMessage(), e);
		}
	}

	/**
	 * @param zipOut
	 * @param servicoEntregaPrestacao
	 * @param prestador
	 * @param connection
	 * @param outputStream
	 * @throws IOException
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws Sepel2Exception
	 */
	private void escreverArquivoEntrega(ZipCiphedOutputStream zipOut, ServicoEntregaPrestacao servicoEntregaPrestacao,
			Prestador prestador, Connection connection, OutputStream outputStream, String prefix, List<ZipEntry> arquivos)
					throws IOException, SQLException, ClassNotFoundException, Sepel2Exception {
		// The filer's own tables are written first, under prefix, which is empty at the top level
		// and is the committee folder name in recursive calls.
		adicionarTabelas(prefix, prestador, zipOut, connection, arquivos);

		// Only a party directorate recurses. Candidates and committees stop after their own
		// tables, and any other type aborts with Sepel2Exception.
		switch (prestador.getTipoPessoa()) {
			case DIRETORIO_PARTIDARIO:
				List<PessoaComiteFinanceiro> comites = servicoEntregaPrestacao.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);

				// Cada comitê é gravado num diretório próprio dentro do zip
				for (PessoaComiteFinanceiro comite : comites) {
					// The folder name is the committee's generated file name with a null control
					// number plus a trailing slash. The folder entry is not added to arquivos, so
					// cr.cs does not list it.
					String nomeDiretorio = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(comite, null, new RepositorioEleicaoImpl()) + "/";

					nomeDiretorio = nomeDiretorio.replaceAll("Ú", "U");
					zipOut.putNextEntry(new ZipEntry(nomeDiretorio));

					// Recursive call with the folder as prefix, so the committee's CSV entries
					// land inside that folder.
					escreverArquivoEntrega(zipOut, servicoEntregaPrestacao, comite, connection, outputStream, nomeDiretorio, arquivos);
				}
				break;
			case CANDIDATO:
			case COMITE_FINANCEIRO:
				break;
			default:
				throw new Sepel2Exception("Tipo de pessoa '" + prestador.getTipoPessoa() + "' desconhecida");
		}
	}

	/**
	 * Opens a fresh DriverManager connection as user sa, with the password taken from
	 * BasicDataSourceProxy; the caller owns the returned connection.
	 */
	protected Connection reabrirBancoEmModoExclusivo(String jdbc_url) throws SQLException {
		Connection connection = DriverManager.getConnection(jdbc_url, "sa", new BasicDataSourceProxy().getPassword());
		return connection;
	}

	protected static List<TableDefinition> recuperarVersaoModeloMetaDados() {
		// The serialized metamodel is read from the classpath root.
		InputStream in = TablesDefinitionsSerializer.class.getResourceAsStream("/model.ser");
		try {
			return TablesDefinitionsSerializer.deserialize(in);
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Exporta o modelo de tabelas do banco para arquivo de controle.
	 *
	 * @param connection
	 * @return
	 * @throws SQLException
	 * @throws IOException
	 * @throws Sepel2Exception
	 */
	protected List<TableDefinition> exportarVersaoModelo(Connection connection) throws SQLException, IOException, Sepel2Exception {
		// Loads the complete live schema from the connection's metadata; only the delivery tables
		// are kept below, in the order of nomeDasTabelasEntregaveisNaOrdemDeLeituras.
		Loader loader = new Loader(connection.getMetaData());
		loader.loadMetamodel();
		List<TableDefinition> tabelasCarregadas = loader.getTables();

		List<TableDefinition> tabelasExportaveis = new ArrayList<>();
		for (String nomeTabela : nomeDasTabelasEntregaveisNaOrdemDeLeituras) {
			// Throws Sepel2Exception as soon as a listed table is absent from the live schema, so
			// nothing is serialized in that case.
			TableDefinition tabela = recuperarTabelaPeloNome(tabelasCarregadas, nomeTabela);
			tabelasExportaveis.add(tabela);
		}
		// Written relative to the process working directory, not to the classpath location that
		// recuperarVersaoModeloMetaDados reads.
		TablesDefinitionsSerializer.serialize("./model.ser", tabelasExportaveis);
		return tabelasExportaveis;
	}

	/**
	 * Compactar e adicionar os arquivos dados ao arquivo de saída.
	 *
	 * @param zipOut
	 * @param drds
	 * @throws IOException
	 */
	protected void adicionarDRDs(ZipCiphedOutputStream zipOut, File[] drds, List<ZipEntry> arquivos) throws IOException {
		// One buffer is reused for all files.
		byte[] buffer = new byte[TAMANHO_DO_BUFFER];

		for (File drd : drds) {
			// The entry name is the bare file name, so DRDs with equal names from different
			// folders produce entries with equal names.
			ZipEntry zipEntry = new ZipEntry(drd.getName());
			// Added to the list before writing, so adicionarCRCs later lists this entry with its
			// CRC.
			arquivos.add(zipEntry);

			zipOut.putNextEntry(zipEntry);

			try (FileInputStream in = new FileInputStream(drd)) {
				int len;
				// read returns -1 at end of file, which ends the loop; each chunk of up to 1024
				// bytes is copied as it was read.
				while ((len = in.read(buffer)) > 0) {
					zipOut.write(buffer, 0, len);
				}
			} finally {
				// The entry is flushed and closed even when reading fails, before the exception
				// propagates.
				zipOut.flush();
				zipOut.closeEntry();
			}
		}
	}

	/**
	 * Adicionar todas as tabelas do banco exportadas para CSV. Esse método escreve as entradas do zip ciphed stream.
	 *
	 * @param prefix
	 * @param prestador
	 * @param zipOut
	 * @param connection
	 * @param arquivos
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws IOException
	 * @throws Sepel2Exception
	 */
	protected void adicionarTabelas(String prefix, Prestador prestador, ZipCiphedOutputStream zipOut,
			Connection connection, List<ZipEntry> arquivos) throws SQLException, ClassNotFoundException, IOException, Sepel2Exception {

		// EntregaDumpper writes the row data using the shared static metamodel and CSV format;
		// prefix and prestador are passed on to it.
		EntregaDumpper entregaDumpper = new EntregaDumpper(prefix, prestador, zipOut, connection, new CSVDumpStrategy(), tabelas);
		entregaDumpper.dump();

		// Entries created by the dumper join the shared list, so their CRCs go into cr.cs.
		arquivos.addAll(entregaDumpper.getZipEntries());
	}

	/**
	 * Escreve o nome e o CRC de cada entrada informada no arquivo "cr.cs".
	 *
	 * @param zipOut
	 * @param arquivos
	 * @throws IOException
	 * @throws Sepel2Exception
	 */
	protected void adicionarCRCs(ZipCiphedOutputStream zipOut, List<ZipEntry> arquivos) throws IOException, Sepel2Exception {
		// cr.cs is not in arquivos, so the index never lists its own CRC.
		ZipEntry entry = new ZipEntry("cr.cs");
		zipOut.putNextEntry(entry);
		// The writer is flushed but never closed, because closing an OutputStreamWriter would also
		// close zipOut.
		OutputStreamWriter writer = new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1"));
		for (ZipEntry zipEntry : arquivos) {
			writer.write(zipEntry.getName());
			writer.write('\t');
			// An entry named in.fos with CRC 305419896 gives the line in.fos, a tab, 305419896,
			// then CRLF. ZipEntry.getCrc returns -1 when no CRC has been set.
			writer.write(String.valueOf(zipEntry.getCrc()));

			// Each CRC is checked after its name and value have gone to the writer and before the
			// line ends; what counts as valid is decided in EntregaPrestacaoAtualHelper.
			EntregaPrestacaoAtualHelper.validarCrcObrigatorios(zipEntry.getCrc(), zipEntry.getName());

			writer.write("\r\n");
			// Flushing after every line pushes the buffered characters into the zip entry before
			// closeEntry.
			writer.flush();
		}
		zipOut.flush();
		zipOut.closeEntry();
	}

	/**
	 * Sends SHUTDOWN IMMEDIATELY through a connection taken from the injected DataSource; SQL
	 * failures become Sepel2RuntimeException.
	 */
	public void forcarFechamentoBancoDados() {
		try {
			if (dataSource != null) {
				Connection connection = dataSource.getConnection();
				connection.prepareCall("SHUTDOWN IMMEDIATELY").execute();
			}
		} catch (SQLException e) {
			throw new Sepel2RuntimeException(e);
		}
	}

	/**
	 * Recupera uma tabela do metamodel baseado no nome.
	 *
	 * @param tabelas
	 * @param nomeTabela
	 * @return
	 * @throws Sepel2Exception
	 */
	protected TableDefinition recuperarTabelaPeloNome(List<TableDefinition> tabelas, String nomeTabela) throws Sepel2Exception {
		// Linear, case-insensitive match on the table name; the first match wins.
		for (TableDefinition tableDefinition : tabelas) {
			if (tableDefinition.getName().equalsIgnoreCase(nomeTabela)) {
				return tableDefinition;
			}
		}
		// A missing table is a hard error because the export needs every listed delivery table.
		throw new Sepel2Exception("Conteúdo do arquivo inválido. Tabela não existe no meta modelo: " + nomeTabela);
	}

	/**
	 * iniciar o seguimento pelo valor passado.
	 *
	 * @param value
	 */
	protected void iniciarSeguimento(final String value) {
		// Records the start time under the label before logging, so a later finalizarSeguimento
		// can measure from it.
		Date agora = iniciarContagemTempoProcessamento(value);
		logProcessamento.append("[INICIANDO ] ").append(formatDateTime.format(agora)).append(" ").append(value).append("\n");
	}

	/**
	 * Iniciar a contagem do seguimento.
	 *
	 * @param key
	 * @return
	 */
	private Date iniciarContagemTempoProcessamento(final String key) {
		Date agora = new Date();
		ultimoRegistroDosSeguimentos.put(key, agora);
		return agora;
	}

	protected void finalizarSeguimento(final String value) {
		Date agora = finalizarContagemTempoProcessamento(value);
		String dataFormatada = formatDateTime.format(agora);
		logProcessamento.append("[FINALIZADO] ").append(dataFormatada).append(" ").append(value).append("\n");
	}

	private Date finalizarContagemTempoProcessamento(final String key) {
		// Precondition: iniciarSeguimento must have run with the same key; otherwise antes is null
		// and getTime throws NullPointerException.
		Date agora = new Date();
		Date antes = ultimoRegistroDosSeguimentos.get(key);
		Long acumulado = totaisDosSeguimentos.get(key);
		long decorrido = agora.getTime() - antes.getTime();
		// Times add up across runs of the same label: a first run of 1500 ms stores 1500, and a
		// second run of 500 ms raises it to 2000.
		acumulado = acumulado == null ? decorrido : acumulado + decorrido;
		totaisDosSeguimentos.put(key, acumulado);
		return agora;
	}

	/**
	 * Registrar a falha de um seguimento lançando uma exceção e liberando para os próximos seguimentos.
	 *
	 * @param value
	 * @param e
	 * @throws br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception
	 */
	protected void registrarFalhaEmSeguimento(final String value, final Exception e) throws Sepel2Exception {
		// The default message puts the label and the cause's message on separate lines.
		registrarFalhaEmSeguimento(value, "FALHA: " + value + "\nCausa: " + e.getMessage(), e, false);
	}

	/**
	 * Registrar a falha de um seguimento lançando uma exceção e liberando para os próximos seguimentos.
	 *
	 * @param value
	 * @param e
	 * @param silent
	 * @throws br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception
	 */
	protected void registrarFalhaEmSeguimento(final String value, final Exception e, boolean silent) throws Sepel2Exception {
		registrarFalhaEmSeguimento(value, "FALHA: " + value + "\nCausa: " + e.getMessage(), e, silent);
	}

	/**
	 * Registrar a falha de um seguimento lançando uma exceção e liberando para os próximos seguimentos.
	 *
	 * @param value
	 * @param msg
	 * @param e
	 * @throws br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception
	 */
	protected void registrarFalhaEmSeguimento(final String value, final String msg, final Exception e) throws Sepel2Exception {
		registrarFalhaEmSeguimento(value, msg, e, false);
	}

	/**
	 * Registrar a falha de um seguimento lançando uma exceção e liberando para os próximos seguimentos.
	 *
	 * @param value
	 * @param msg
	 * @param e
	 * @param silent
	 * @throws br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception
	 */
	protected void registrarFalhaEmSeguimento(final String value, final String msg, final Exception e, boolean silent) throws Sepel2Exception {
		// A failure only logs; it neither ends the segment's timing nor changes the totals.
		Date agora = new Date();
		logProcessamento.append("[FALHA     ] ").append(formatDateTime.format(agora)).append(" ").append(value).append("\n");
		// With silent set, the failure is logged and the caller keeps going; otherwise
		// Sepel2Exception carries msg and the original cause.
		if (!silent) {
			throw new Sepel2Exception(msg, e);
		}
	}

	/**
	 * @param drds
	 * @param prestador
	 * @return
	 */
	public static boolean verificarDRD(File[] drds, Prestador prestador) {
		// The expected name is generated from the filer with a null control number. A DRD file
		// matches when its name contains that text anywhere, so extra text before or after it is
		// accepted.
		String nomeArquivo = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestador, null, new RepositorioEleicaoImpl());
		// A null array means no DRD was given, so the result is false.
		if (drds != null) {
			for (File file : drds) {
				if (file.getName().contains(nomeArquivo)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * @param drds
	 * @param prestador
	 */
	public static void validarDRD(File[] drds, Prestador prestador) {
		// The condition passed is the negation of verificarDRD, so it holds when no file matches;
		// the message states that the DRD is mandatory.
		Assertion.assertion(!verificarDRD(drds, prestador), "A DRD é obrigatória para a geração da prestação de contas!");
	}

	/**
	 * @return the logProcessamento
	 */
	public static StringBuilder getLogProcessamento() {
		return logProcessamento;
	}

	/**
	 * @param aLogProcessamento the logProcessamento to set
	 */
	public static void setLogProcessamento(StringBuilder aLogProcessamento) {
		// Replacing the builder lets a caller start a fresh log; all instances write to whichever
		// builder is set here.
		logProcessamento = aLogProcessamento;
	}

	/**
	 * Validar as informações para geração da entrega da prestação de contas.
	 *
	 * @param prestador
	 * @param caminhoGeracao
	 * @param tipoGeracao
	 * @throws RepositorioException
	 * @throws ServicoNaoLocalizadoException
	 */
	public static void validarGeracaoEntrega(final Prestador prestador, final File caminhoGeracao, TipoGeracaoEnum tipoGeracao) throws
			RepositorioException, ServicoNaoLocalizadoException {
		// Both specification results are merged and then handed to ErroUtils.tratarErro in a
		// single call, so filer and path results are handled together.
		ResultadoValidacao validacao = new GerarEntregaPrestacaoEspecificacao(tipoGeracao).validar(prestador);

		validacao.adicionarResultadoValidacao(new CaminhoGeracaoArquivoEntregaPrestacaoEspecificacao().validar(caminhoGeracao));
		ErroUtils.tratarErro(validacao);
	}

	public static List<PessoaComiteFinanceiro> validarComitesFinanceiros(final boolean isDirecaoPartidaria, final String numeroControle, final File[] drds, final Prestador prestador) throws ServicoNaoLocalizadoException, RepositorioException, AplicacaoException {
		// The application service is looked up through the service locator on each call.
		AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);

		// Filers that are not a directorate get null back, not an empty list.
		if (isDirecaoPartidaria) {
			List<PessoaComiteFinanceiro> listaComitesFinanceiros = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);

			if (listaComitesFinanceiros != null) {
				for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
					// Every committee needs its own DRD, matched by name as in verificarDRD; a
					// null committee list skips the check and is returned as null.
					Assertion.assertion(!verificarDRD(drds, pessoaComiteFinanceiro), "A DRD do comitê é obrigatória para a geração da prestação de contas!");
				}
			}

			return listaComitesFinanceiros;
		}

		return null;
	}

	/**
	 * Validar o número de controle informado e o da entrega da prestação.
	 *
	 * @param prestador
	 * @param numeroControle
	 */
	public static void validarNumeroControle(final Prestador prestador, final String numeroControle) {
		// An empty control number is checked first, before the filer is looked at.
		Assertion.assertion(StringUtils.isEmpty(numeroControle), "O número de controle é obrigatória para a geração da prestação de contas!");

		if (prestador != null) {
			// When the filer has an EntregaPrestacao, its control number must be non-empty and
			// equal to the given one under case-sensitive equals; a null filer or a missing
			// delivery skips these checks.
			if (prestador.getEntregaPrestacao() != null) {
				Assertion.assertion(StringUtils.isEmpty(prestador.getEntregaPrestacao().getNumeroControle()),
						"O número de controle na Entrega Prestação é obrigatória para a geração da prestação de contas!");

				Assertion.assertion(!numeroControle.equals(prestador.getEntregaPrestacao().getNumeroControle()), "O número de controle informado difere do presente na Entrega Prestação!");
			}
		}
	}

	/**
	 * @param diretorioDRD
	 */
	public static void validarDiretorioDRD(final File diretorioDRD) {
		// null is checked first; after that the path must be an existing directory.
		Assertion.assertion(diretorioDRD == null, "Informe o diretório de geração do relatório da DRD!");
		Assertion.assertion(!diretorioDRD.isDirectory(), "Informe o diretório de geração do relatório da DRD válido!");
	}

	public static void aguardar() throws InterruptedException {
		// Blocks the current thread for three seconds; an interrupt surfaces as
		// InterruptedException to the caller.
		Thread.sleep(TEMPO_SLEEP);
	}

	/**
	 * Método responsável pela geração do arquivo de qualificação
	 *
	 * @param zipOut
	 * @param prestador
	 * @param arquivos
	 * @throws IOException
	 * @throws RepositorioException
	 * @throws AplicacaoException
	 * @throws br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException
	 */
	private static void escreverQualicacoes(final ZipCiphedOutputStream zipOut, final Prestador prestador,
			final List<ZipEntry> arquivos) throws IOException, RepositorioException, AplicacaoException, ServicoNaoLocalizadoException {
		ZipEntry zipEntry = new ZipEntry("qualificacoes.csv");
		arquivos.add(zipEntry);

		zipOut.putNextEntry(zipEntry);

		try {
			// A party directorate here is a PessoaDiretorioPartidario that is not a
			// PessoaComiteFinanceiro; only such filers get committee lines.
			boolean isDirecaoPartidaria = prestador instanceof PessoaDiretorioPartidario && !(prestador instanceof PessoaComiteFinanceiro);
			AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);

			if (isDirecaoPartidaria) {
				// With 3 committees the entry gets 4 lines: the directorate first, then each
				// committee, all carrying totalComites 3. A null list leaves the entry empty.
				List<PessoaComiteFinanceiro> listaComitesFinanceiros = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);

				if (listaComitesFinanceiros != null) {
					int totalComites = listaComitesFinanceiros.size();

					escreverQualicacao(zipOut, prestador, totalComites);

					for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
						escreverQualicacao(zipOut, pessoaComiteFinanceiro, totalComites);
					}
				}
			} else {
				// Any other filer writes a single line with a committee count of 0.
				escreverQualicacao(zipOut, prestador, 0);
			}
		} finally {
			// Closed in finally, so the entry is finished even if writing a line fails.
			zipOut.closeEntry();
		}
	}

	/**
	 * Escreve uma linha de qualificação do prestador, com campos separados por tabulação.
	 *
	 * @param out
	 * @param prestador
	 * @param totalComites
	 * @throws IOException
	 */
	private static void escreverQualicacao(final OutputStream out, final Prestador prestador, final int totalComites) throws IOException {
		// New writers wrap the same stream for each line; they are flushed at the end and not
		// closed, so zipOut stays open.
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(out, Charset.forName("ISO-8859-1"));
		PrintWriter writer = new PrintWriter(outputStreamWriter);

		writer.append(prestador.getTipoPessoa().toString()).append("\t");
		writer.append(prestador.getNome()).append("\t");
		// A missing CNPJ becomes a single space through the nvl fallback, keeping the column count
		// unchanged.
		writer.append(StringUtils.nvl(prestador.getNumeroCnpj(), " ")).append("\t");
		writer.append(prestador.getPartido().getCodigo()).append("\t");
		writer.append(prestador.getPartido().getDescricao()).append("\t");
		writer.append(prestador.getUe().getCodigo()).append("\t");

		// A missing superior UE is written as the text null, not as a blank.
		if (prestador.getUe().getUeSuperior() == null) {
			writer.append("null").append("\t");
		} else {
			writer.append(prestador.getUe().getUeSuperior().toString()).append("\t");
		}

		writer.append(prestador.getUe().getDescricao()).append("\t");

		// Each branch fills the same eight columns. A candidate writes five candidate fields and
		// then three blanks for organ code, organ name and committee total, while a directorate
		// writes five blanks first and then its organ fields.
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
			// The committee total appears only when EntregaPrestacaoHelper reports a party
			// directorate; otherwise that column is blank.
			if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
				writer.append(String.valueOf(totalComites)).append("\t");
			} else {
				writer.append(" \t");
			}
		}

		writer.append(String.valueOf(prestador.getEntregaPrestacao().getTipoEntrega().getCodigo())).append("\t");
		writer.append(StringUtils.nvl(prestador.getEntregaPrestacao().getNumeroControle(), " ")).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isRetificadora())).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isConcorreSegundoTurno())).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isComplementar())).append("\t");
		writer.append(String.valueOf(prestador.getEntregaPrestacao().isEleicaoSuplementar())).append("\t");
		// The election code is the final column and ends the line through println, which uses the
		// platform line separator.
		writer.println(prestador.getEntregaPrestacao().getCodigoEleicao());
		writer.flush();
	}

	/**
	 * Escreve as informações do sistema e do ambiente no arquivo "in.fos".
	 *
	 * @param zipOut
	 * @param arquivos
	 * @throws IOException
	 */
	private static void escreverInfos(final ZipCiphedOutputStream zipOut, final List<ZipEntry> arquivos) throws IOException {
		ZipEntry zipEntry = new ZipEntry("in.fos");
		arquivos.add(zipEntry);

		zipOut.putNextEntry(zipEntry);

		try {
			// Text is encoded as ISO-8859-1; the writer is flushed, not closed, so zipOut stays
			// usable for the next entry.
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1"));
			PrintWriter writer = new PrintWriter(outputStreamWriter);

			Runtime runtime = Runtime.getRuntime();

			// One tab-separated line in CamposDoInfo order; the Runtime memory figures are in
			// bytes.
			writer.append(StringUtils.nvl(ConfiguradorEleicao.getVersaoSistema(), " ")).append('\t');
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
			// These two environment values have no nvl fallback, so when a variable is unset,
			// append and println write the text null.
			writer.append(System.getenv("COMPUTERNAME")).append('\t');
			writer.println(System.getenv("USERDNSDOMAIN"));

			writer.flush();
		} finally {
			zipOut.closeEntry();
		}
	}

	private static void escreverExtrato(final ZipCiphedOutputStream zipOut, final List<ZipEntry> arquivos,
			final DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas) throws IOException {
		// Checked before the entry is opened, so a missing extract leaves no extrato_epc.rec entry
		// in the archive.
		Assertion.assertion(demonstrativoExtratoPrestacaoContas == null, "Extrato de Prestação de Contas é obrigatorio!");

		ZipEntry zipEntry = new ZipEntry("extrato_epc.rec");
		arquivos.add(zipEntry);

		zipOut.putNextEntry(zipEntry);

		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(zipOut, Charset.forName("ISO-8859-1"));
			PrintWriter writer = new PrintWriter(outputStreamWriter);
			// The extract is stored as the JSON text returned by toJSON, with no line terminator
			// added.
			writer.append(demonstrativoExtratoPrestacaoContas.toJSON());
			writer.flush();
		} finally {
			zipOut.closeEntry();
		}
	}

	/**
	 * Case-insensitive lookup that returns null when no column matches, which callers must handle.
	 */
	protected ColumnDefinition recuperarColuna(List<ColumnDefinition> columns, String nome) {
		for (ColumnDefinition column : columns) {
			if (nome.equalsIgnoreCase(column.getName())) {
				return column;
			}
		}
		return null;
	}

	protected String recuperarValorColuna(String[] colunas, ColumnDefinition column) {
		return recuperarValorColuna(colunas, column.getPosition());
	}

	protected String recuperarValorColuna(String[] colunas, int posicao) {
		// Positions are 1-based: position 1 reads colunas[0], and 0 or any value past the array
		// length throws ArrayIndexOutOfBoundsException.
		return colunas[posicao - 1];
	}

	protected String getUrlJDBC() {
		// A new proxy is created on every call, and its URL is set before getUrlProxy builds the
		// returned value.
		BasicDataSourceProxy dataSourceProxy = new BasicDataSourceProxy();
		dataSourceProxy.setUrl("");
		return dataSourceProxy.getUrlProxy();
	}

}
