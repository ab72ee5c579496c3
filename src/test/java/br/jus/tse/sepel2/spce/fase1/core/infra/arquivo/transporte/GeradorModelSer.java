package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.database.metamodel.Loader;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TableDefinition;
import br.jus.tse.sepel2.arquitetura.database.metamodel.TablesDefinitionsSerializer;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import com.googlecode.flyway.core.Flyway;

/**
 * Gera o model.ser (metamodelo das tabelas do arquivo de entrega, lido por TransporteEntregaHelper em
 * /model.ser) a partir do esquema final: cria um banco H2 novo, aplica as migrações de
 * classpath:db/migration como o sistema (Flyway, ISO-8859-1), carrega o metamodelo com o Loader do projeto
 * e grava, com TablesDefinitionsSerializer, as tabelas na ordem de leitura de TransporteEntregaHelper
 * (a mesma de TransporteEntregaHelper.exportarVersaoModelo).
 * <p>
 * Não é teste: roda pela linha de comando, com as classes e recursos compilados no classpath:
 * {@code java -cp <classes>:<testes>:<bibliotecas> ...GeradorModelSer [arquivo de saída] [--parcial]}.
 * Sem --parcial, falta de uma tabela é erro; com --parcial, as ausentes são apenas listadas.
 */
public final class GeradorModelSer {

	/** Cópia da lista TransporteEntregaHelper.nomeDasTabelasEntregaveisNaOrdemDeLeituras (mesma ordem). */
	static final String[] TABELAS_NA_ORDEM_DE_LEITURA = {
		"ATIVACAO_RECIBO",
		"EPC_ENTREGA_PRESTACAO", "EPC_PESSOA", "EPC_ENDERECO",
		"EPC_ADM_FIN_MEMBRO",
		"EPC_ADM_FIN_MEMBRO_PARTE",
		"EPC_CONTA_BANCARIA", "EPC_PESSOA_CONTA_BANCARIA",
		"EPC_CONCILIACAO_BANCARIA",
		"EPC_DEBITO_CREDITO",
		"EPC_FAIXA_RECIBO",
		"EPC_EVENTO",
		"EPC_DESPESA", "EPC_ARQUIVO",
		"EPC_RECEITA",
		"EPC_DETALHE_TIPO_DOCUMENTO",
		"EPC_DESPESA_PES_CONSELHO",
		"EPC_PARCELAMENTO",
		"EPC_PESSOA_RATEIO",
		"EPC_BEM_SERVICO",
		"EPC_EVENTO_DESPESA",
		"EPC_TRECHO",
		"EPC_PASSAGEIRO",
		"EPC_ARQUIVO_COMPROVANTE", "EPC_ITEM_ARQ_COMPROVANTE"
	};

	private GeradorModelSer() {
	}

	public static void main(String[] args) throws Exception {
		// This path is relative to the working directory, so it reaches the resources folder only
		// when run from the folder that holds 001_sepel2.
		String saida = "001_sepel2/src/main/resources/model.ser";
		boolean parcial = false;
		// Any argument other than --parcial is taken as the output path. With several such
		// arguments, the last one wins.
		for (String arg : args) {
			if ("--parcial".equals(arg)) {
				parcial = true;
			} else {
				saida = arg;
			}
		}

		// Every run gets a new temporary folder, so the migrations always start from an empty
		// database.
		File pasta = Files.createTempDirectory("spce-model-").toFile();
		String url = "jdbc:h2:" + new File(pasta, "spce.2018").getAbsolutePath();
		try {
			Flyway flyway = new Flyway();
			flyway.setEncoding("ISO-8859-1");
			flyway.setDataSource(url, "sa", "");
			flyway.migrate();

			List<TableDefinition> tabelas;
			try (Connection connection = DriverManager.getConnection(url, "sa", "")) {
				Loader loader = new Loader(connection.getMetaData());
				loader.loadMetamodel();
				tabelas = selecionarNaOrdem(loader.getTables(), parcial);
			}
			TablesDefinitionsSerializer.serialize(saida, tabelas);
			System.out.println("model.ser gravado em " + saida + " com " + tabelas.size() + " tabelas.");
		} finally {
			// Inside finally, so the temporary database is also removed when a migration or the
			// serialization fails.
			for (File arquivo : pasta.listFiles()) {
				arquivo.delete();
			}
			pasta.delete();
		}
	}

	/**
	 * Picks the loaded tables in TABELAS_NA_ORDEM_DE_LEITURA order, matching names
	 * case-insensitively. Loaded tables missing from that list are dropped. A listed table that
	 * was not loaded throws unless parcial is set. In that case it is only printed and skipped, so
	 * the result can be shorter than the list.
	 */
	private static List<TableDefinition> selecionarNaOrdem(List<TableDefinition> carregadas, boolean parcial) {
		List<TableDefinition> selecionadas = new ArrayList<>();
		List<String> ausentes = new ArrayList<>();
		for (String nome : TABELAS_NA_ORDEM_DE_LEITURA) {
			TableDefinition encontrada = null;
			// There is no break, so if two loaded tables match the same name, the last one is
			// kept.
			for (TableDefinition tabela : carregadas) {
				if (tabela.getName().equalsIgnoreCase(nome)) {
					encontrada = tabela;
				}
			}
			if (encontrada == null) {
				ausentes.add(nome);
			} else {
				selecionadas.add(encontrada);
			}
		}
		if (!ausentes.isEmpty()) {
			if (!parcial) {
				throw new IllegalStateException("Tabelas ausentes no esquema: " + ausentes);
			}
			System.out.println("Tabelas ausentes (model.ser parcial): " + ausentes);
		}
		return selecionadas;
	}
}
