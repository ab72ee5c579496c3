/*
 * Runs the delivery use cases end to end against the test database, using the application classes
 * from ContextoAplicacaoTeste, and checks results through that API and with raw COUNT queries over
 * the ADMSPCE16 tables. Most tests first qualify a candidate with inserirPrestador. They then
 * generate, export or import a delivery file in a fresh folder under pastaBanco(). Every
 * generation runs inside semSobrasNaPastaDeTrabalho, which removes any working folder the
 * generator creates relative to the working directory. The candidate from candidato() is created
 * once per run and reused, so the tests that use it share writes to its delivery record, such as
 * the control number.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.valida.prestacao.model.eleicao2020.ConfigEleicao2020;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * A entrega da prestação de contas: a eleição registrada na base ao iniciar, a entrega do prestador qualificado,
 * Conferir Dados, Gerar Prestação de Contas (e fechar a tela sem gerar), Exportar e Importar Prestação de Contas.
 */
public class EntregaPrestacaoTest extends ContextoAplicacaoTeste {

	@Test
	public void iniciarRegistraEleicaoAtualUmaVezComVersaoDoSistema() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		// The code is read from configuration and used both as the argument to hasCdEleicao and
		// inside the raw count query.
		int eleicao = ConfiguradorEleicao.getCodigoEleicao();

		// The count below must be exactly one row for this code, so a second registration of the
		// same election would fail the test.
		aplicacao.inicializarBaseDados();

		assertTrue(aplicacao.hasCdEleicao(eleicao));
		assertEquals(VersaoSistemaReader.getVersaoSistema(), versaoBanco());
		assertEquals(1, contar("SELECT COUNT(*) FROM ADMSPCE16.EPC_CONFIG_ELEICAO WHERE CD_ELEICAO = " + eleicao));
	}

	@Test
	public void entregaSemTipoNaoEInserida() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		long antes = aplicacao.contarEntregasPrestacoesBaseDados();

		// The candidate has a delivery record, but its type is NENHUMA, which the insert must
		// reject with the mandatory-type message.
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setEntregaPrestacao(new EntregaPrestacao());
		candidato.getEntregaPrestacao().setTipoEntrega(TipoEntregaEnum.NENHUMA);
		try {
			// The second argument is the vice/suplente; null means the candidate is inserted
			// without one.
			aplicacao.inserirPrestador(candidato, null);
			fail("entrega sem tipo aceita");
		} catch (Sepel2RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("O tipo de entrega \u00e9 obrigat\u00f3rio"));
		}
		// An unchanged count shows the rejection happens before any row is written.
		assertEquals(antes, aplicacao.contarEntregasPrestacoesBaseDados());
	}

	@Test
	public void gerarPrestacaoProduzArquivoDeEntregaComNumeroDeControle() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		AplicacaoGeracaoEntregaPrestacao geracao = aplicacao(AplicacaoGeracaoEntregaPrestacao.class);
		PessoaCandidato candidato = candidato();

		// The number is generated and stored first, because the file name, the ATIVACAO_RECIBO row
		// and the stored delivery are all checked against it below.
		String numeroControle = geracao.gerarNumeroControlePrestador(candidato);
		File destino = new File(pastaBanco(), "entrega");
		// mkdir returns false for an existing folder, so each test must use a folder name no other
		// test uses in the same run.
		assertTrue(destino.mkdir());
		semSobrasNaPastaDeTrabalho(ConfiguradorEleicao.getCaminhoDestinoEntrega(), () ->
				geracao.gerarEntregaPrestacao(candidato, destino, numeroControle, VersaoSistemaReader.getVersaoSistema()));

		// Exactly one file is expected, so the generator must leave only the final delivery file
		// in the destination; intermediate files go to the working folder that is cleaned up
		// afterwards.
		File[] arquivos = destino.listFiles();
		assertEquals(1, arquivos.length);
		assertTrue(arquivos[0].getName(), arquivos[0].getName().endsWith(numeroControle + "_RFO.EPC"));
		assertEquals(1, contar("SELECT COUNT(*) FROM ADMSPCE16.ATIVACAO_RECIBO WHERE NR_CONTROLE = '" + numeroControle
				+ "' AND SQ_ENTREGA_PRESTACAO = " + candidato.getIdEntregaPrestacao()));
		assertEquals(numeroControle, aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa()).getEntregaPrestacao()
				.getNumeroControle());
	}

	@Test
	public void despesaPagaNaoDeixaDividaEOExtratoDaEntregaFinalTrazTotalETipo() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		AplicacaoGeracaoEntregaPrestacao geracao = aplicacao(AplicacaoGeracaoEntregaPrestacao.class);
		// A separate candidate keeps the FINAL type and these entries away from the shared
		// candidate() used by other tests.
		PessoaCandidato candidato = novoCandidato("RUI FINAL", "36914725837", "77889966000156", "123456782097", "7",
				13555, endereco());
		candidato.getEntregaPrestacao().setTipoEntrega(TipoEntregaEnum.FINAL);
		aplicacao.inserirPrestador(candidato, null);
		ContaBancaria conta = abrirContaCampanha(candidato, "001", 4321L, "1", 12121L, "2", "16/08/2022");
		AplicacaoReceita receitas = aplicacao(AplicacaoReceita.class);
		DRD pessoaFisica = receitas.recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA);
		// The two donations add up to 5000.00 + 1000.00 = 6000.00, which matches the 6000.00
		// expense below, so the demonstrativo must show 6000.00 in expenses and a campaign debt
		// balance of zero.
		receitas.inserirReceita(doacao(pessoaFisica, "98765432100", "CARLA DOADORA", "5000.00", conta), candidato);
		receitas.inserirReceita(doacao(pessoaFisica, "24681357928", "JOSE DOADOR", "1000.00", conta), candidato);
		AplicacaoDespesa despesas = aplicacao(AplicacaoDespesa.class);
		despesas.inserirDespesa(despesa(despesas.recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS),
				"55667788000186", "GRAFICA BOA IMPRESSAO LTDA", "6000.00", conta), candidato, TipoDRDEstimavelEnum.DESPESA);

		DemonstrativoReceitasDespesas demonstrativo = aplicacao(AplicacaoDemonstrativos.class)
				.calcularDemonstrativoReceitasDespesas(candidato, VersaoSistemaReader.getVersaoSistema());
		// compareTo is used because BigDecimal.equals also compares scale, so 6000.00 and 6000.0
		// would not be equal under equals.
		assertEquals(0, new BigDecimal("6000.00").compareTo(demonstrativo.getValorTotalDespesas()));
		assertEquals(0, BigDecimal.ZERO.compareTo(demonstrativo.getValorSaldoDividaCampanha()));

		String numeroControle = geracao.gerarNumeroControlePrestador(candidato);
		File destino = new File(pastaBanco(), "entregaFinal");
		assertTrue(destino.mkdir());
		semSobrasNaPastaDeTrabalho(ConfiguradorEleicao.getCaminhoDestinoEntrega(), () ->
				geracao.gerarEntregaPrestacao(candidato, destino, numeroControle, VersaoSistemaReader.getVersaoSistema()));
		// The extract is read back from the single generated file, using the key property from
		// ConfigEleicao2020 and the entry name extrato_epc.rec, and is checked against the FINAL
		// type set before the insert.
		DemonstrativoExtratoPrestacaoContas extrato = DemonstrativoExtratoPrestacaoContas.parse(EntregaPrestacaoHelper
				.retornaExtrato(destino.listFiles()[0], new ConfigEleicao2020().getProperty("CHAVE_ARQUIVO_CRIPTOGRAFIA_ENTREGA")
						.toString(), "extrato_epc.rec"));
		assertEquals(0, new BigDecimal("6000.00").compareTo(extrato.getValorTotalDespesas()));
		assertEquals(TipoEntregaEnum.FINAL.getDescricao(), extrato.getTipoEntrega());
	}

	@Test
	public void fecharGerarPrestacaoSemGerarLimpaNumeroDeControle() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaCandidato candidato = candidato();
		// Generating a control number stores it on the shared candidate's delivery;
		// limparNumeroControle is the call made when the screen closes without generating.
		aplicacao(AplicacaoGeracaoEntregaPrestacao.class).gerarNumeroControlePrestador(candidato);

		aplicacao.limparNumeroControle(candidato);

		EntregaPrestacao entrega = aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa()).getEntregaPrestacao();
		assertNull(entrega.getNumeroControle());
		// Clearing the number must leave the delivery tied to the current election.
		assertEquals(ConfiguradorEleicao.getCodigoEleicao(), entrega.getCodigoEleicao());
	}

	@Test
	public void exportarExcluirEImportarDevolveOPrestador() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		AplicacaoGeracaoEntregaPrestacao geracao = aplicacao(AplicacaoGeracaoEntregaPrestacao.class);
		// Each exported candidate gets its own CNPJ, because candidatosComCnpj lookups below count
		// on that CNPJ belonging to one prestador in the run.
		PessoaCandidato exportado = qualificar("ANA PEREIRA", "58120394704", "22333444000181", 13888);
		File destino = new File(pastaBanco(), "exportacao");
		assertTrue(destino.mkdir());
		semSobrasNaPastaDeTrabalho(ConfiguradorEleicao.getCaminhoDestinoExportacaoEntrega(), () ->
				geracao.exportarEntregaPrestacao(exportado, destino, VersaoSistemaReader.getVersaoSistema()));
		// The fresh folder holds only the exported file, so index 0 is that file.
		File arquivo = destino.listFiles()[0];

		aplicacao.excluirPrestador(exportado);
		// Both checks are needed: this one looks for persons by the old delivery id, and the next
		// one searches candidates by CNPJ.
		assertEquals(0, contar("SELECT COUNT(*) FROM ADMSPCE16.EPC_PESSOA WHERE SQ_ENTREGA_PRESTACAO = "
				+ exportado.getIdEntregaPrestacao()));
		assertEquals(0, candidatosComCnpj("22333444000181").size());

		geracao.importarEntregaPrestacao(arquivo);
		List<PessoaCandidato> importados = candidatosComCnpj("22333444000181");
		assertEquals(1, importados.size());
		assertEquals("ANA PEREIRA", importados.get(0).getNome());
		assertEquals(TipoEntregaEnum.PRIMEIRA_PARCIAL, importados.get(0).getEntregaPrestacao().getTipoEntrega());

		// A second import of the same file must fail with the checked Sepel2Exception, because the
		// first import already restored a prestador with this CNPJ.
		try {
			geracao.importarEntregaPrestacao(arquivo);
			fail("a mesma prestação foi importada duas vezes");
		} catch (Sepel2Exception e) {
			assertEquals("J\u00e1 existe um prestador com este CNPJ.", e.getMessage());
		}
	}

	@Test
	public void textoComApostrofoEVirgulaVoltaIgualNaImportacao() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		// The street line has apostrophes and a comma, which matter in SQL string literals and in
		// comma-separated text, and it must come back unchanged after export and import.
		PessoaCandidato exportado = novoCandidato("JOANA SILVA", "41357924640", "33444555000181", "123456782097", "7",
				13999, endereco("CAFE D'OURO, D'AVILA", "10", "BELA VISTA", "01310100", "71072", "1133334444", "11999998888",
						"contato@exemplo.com.br"));
		aplicacao.inserirPrestador(exportado, null);

		exportarExcluirEImportar(exportado, "exportacaoApostrofo");

		List<PessoaCandidato> importados = candidatosComCnpj("33444555000181");
		assertEquals(1, importados.size());
		// The candidate is read again by id to get its stored address for the comparison.
		assertEquals("CAFE D'OURO, D'AVILA", aplicacao.recuperarPrestadorPorId(importados.get(0).getIdPessoa()).getEndereco()
				.getLogradouro());
	}

	@Test
	public void contaDeTerceiroComDoisTitularesVoltaComOsDoisNaImportacao() throws Exception {
		PessoaCandidato exportado = qualificar("PAULO TITULAR", "73591482609", "55661234000171", 13666);
		// A third-party account is given a second holder, so two person-account links must come
		// back after the round trip.
		ContaBancaria conta = ContasBancariasTest.contaTerceiro("ANA DOADORA", "62481357973", 777L, 123456L, "7");
		conta.getTitulares().add(pessoaFisica("BETO DOADOR", "91537246828"));
		aplicacao(AplicacaoContaBancaria.class).inserir(conta, null, exportado);

		exportarExcluirEImportar(exportado, "exportacaoTitulares");

		// The delivery id is taken from the imported candidate, because the count must look at the
		// rows the import wrote.
		long entrega = candidatosComCnpj("55661234000171").get(0).getIdEntregaPrestacao();
		assertEquals(2, contar("SELECT COUNT(*) FROM ADMSPCE16.EPC_PESSOA_CONTA_BANCARIA WHERE SQ_ENTREGA_PRESTACAO = "
				+ entrega));
	}

	/** Exportar Prestação de Contas numa pasta nova, excluir o candidato e Importar o arquivo exportado. */
	private static void exportarExcluirEImportar(PessoaCandidato exportado, String pasta) throws Exception {
		AplicacaoGeracaoEntregaPrestacao geracao = aplicacao(AplicacaoGeracaoEntregaPrestacao.class);
		File destino = new File(pastaBanco(), pasta);
		// mkdir fails if the folder already exists, so callers must pass a folder name that is
		// unique in the run.
		assertTrue(destino.mkdir());
		semSobrasNaPastaDeTrabalho(ConfiguradorEleicao.getCaminhoDestinoExportacaoEntrega(), () ->
				geracao.exportarEntregaPrestacao(exportado, destino, VersaoSistemaReader.getVersaoSistema()));
		aplicacao(AplicacaoEntregaPrestacao.class).excluirPrestador(exportado);

		// The folder was empty before the export, so its only file is the exported one.
		geracao.importarEntregaPrestacao(destino.listFiles()[0]);
	}

	@Test
	public void conferirDadosApontaPendenciasDoCandidatoSemRepresentantesNemContas() throws Exception {
		PessoaCandidato candidato = candidato();

		// A null second argument passes nothing beyond the candidate; the shared candidate has no
		// representatives and no bank accounts.
		ConferirDadosDTO dto = aplicacao(AplicacaoConferirDados.class).recuperarConferirDados(candidato, null);

		assertFalse(dto.isContasBancarias());
		assertTrue(descricoes(dto.getRegistroErroMembroList()).contains("N\u00e3o h\u00e1 informa\u00e7\u00f5es de representante Advogado!"));
		assertTrue(descricoes(dto.getRegistroErroContaBancariaList())
				.contains(MensagemFase1Reader.getString("spce.fase1.uc12.M7")));
		// The test only requires a lower bound of four pending items, so new checks that add more
		// errors do not break it.
		assertTrue(dto.calcularTotalErros() >= 4);
	}

	private static List<String> descricoes(List<RegistroErro> registros) {
		List<String> descricoes = new ArrayList<>();
		for (RegistroErro registro : registros) {
			descricoes.add(registro.getDescricao());
		}
		return descricoes;
	}

	/**
	 * This is the lazily created candidate shared by several tests; it stays null until the first
	 * call to candidato().
	 */
	private static PessoaCandidato candidato;

	/** Candidato a deputado estadual em SP qualificado pela tela de qualificação (um por execução). */
	private static synchronized PessoaCandidato candidato() throws Exception {
		// Later calls return the cached candidate, so it is inserted only once per JVM.
		if (candidato != null) {
			return candidato;
		}
		candidato = qualificar("JOSE DE SOUZA", "27481036535", "11444777000161", 13777);
		return candidato;
	}

	private static PessoaCandidato qualificar(String nome, String cpf, String cnpj, int numero) throws Exception {
		// Every qualified candidate gets the same title and cargo code and differs only by name,
		// CPF, CNPJ and number.
		PessoaCandidato candidato = novoCandidato(nome, cpf, cnpj, "123456782097", "7", numero, endereco());
		aplicacao(AplicacaoEntregaPrestacao.class).inserirPrestador(candidato, null);
		return candidato;
	}

	private static List<PessoaCandidato> candidatosComCnpj(String cnpj) throws Exception {
		PrestadorPO po = new PrestadorPO();
		po.setNumeroCnpj(cnpj);
		// The PrestadorPO filter is set with only a CNPJ, so the result is every candidate stored
		// with that CNPJ; callers expect zero or one.
		return aplicacao(AplicacaoEntregaPrestacao.class).recuperarCandidatos(po);
	}

	/**
	 * Runnable cannot throw checked exceptions, so this interface lets the generation lambdas
	 * throw them.
	 */
	private interface Geracao {
		void executar() throws Exception;
	}

	/**
	 * Executa a geração, que grava antes numa pasta relativa à pasta de trabalho (configuradorEleicao.properties),
	 * e apaga a seguir o que ela criou ali.
	 */
	private static void semSobrasNaPastaDeTrabalho(String caminho, Geracao geracao) throws Exception {
		// The loop climbs to the topmost part of the path that does not exist yet. For example,
		// with a/b/c where only the working directory exists, it stops at a. If the parent of c
		// exists, it stays at c.
		File pasta = new File(caminho).getAbsoluteFile();
		while (!pasta.getParentFile().exists()) {
			pasta = pasta.getParentFile();
		}
		// Deletion happens only when that folder was missing before the generation, so a folder
		// that already existed is never removed.
		boolean apagar = !pasta.exists();
		try {
			geracao.executar();
		} finally {
			if (apagar) {
				FileUtils.deleteDirectory(pasta);
			}
		}
	}

	/**
	 * The query must return at least one row; only the first column of the first row is read, as a
	 * long.
	 */
	private static long contar(String sql) throws Exception {
		try (java.sql.Connection c = dataSource().getConnection();
				java.sql.ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getLong(1);
		}
	}
}
