package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.envioarquivo.servidor.ServidorRecepcaoArquivo;
import br.jus.tse.sepel2.arquitetura.envioarquivo.util.PropriedadesConfiguraveis;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.ContextoAplicacaoTeste;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.converter.ConversorDemonstrativoReceitasToDemonstrativoExtrato;
import br.jus.tse.sepel2.spce.fase1.core.infra.VersaoSistemaReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.extratoprestacaocontas.DemonstrativoExtratoPrestacaoContasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.RelatoriosJasperTest;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.codeborne.pdftest.PDF;

/**
 * Enviar Prestação de Contas: o arquivo gerado por Gerar Prestação de Contas, de um candidato com uma receita e uma
 * despesa, é enviado pelo que o botão Enviar da tela executa ({@link EnviarPrestacaoConta}, ou só
 * {@link Entregador#execute(File, boolean)}, sem as partes de tela) ao servidor de recepção substituto, em 127.0.0.1 na
 * porta das configurações da eleição (jet.host/jet.port), com o tipo de arquivo jet.file.
 */
public class EnviarPrestacaoContasTest extends ContextoAplicacaoTeste {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private static File arquivoEntrega;

	private ServidorRecepcaoArquivo servidor;

	/** Gera uma vez a prestação de contas de um candidato próprio desta classe, como EntregaPrestacaoTest. */
	@BeforeClass
	public static void gerarPrestacao() throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		AplicacaoGeracaoEntregaPrestacao geracao = aplicacao(AplicacaoGeracaoEntregaPrestacao.class);
		PessoaCandidato candidato = novoCandidato("MARIA ENVIO", "73641509270", "63527418000171", "123456782097", "7",
				13555, endereco());
		aplicacao.inserirPrestador(candidato, null);
		ContaBancaria conta = abrirContaCampanha(candidato, "237", 1357L, "1", 24680L, "2", "16/08/2022");
		AplicacaoReceita receitas = aplicacao(AplicacaoReceita.class);
		receitas.inserirReceita(doacao(receitas.recuperarDrdPorId(DRD.RECURSOS_PESSOA_FISICA), "98765432100",
				"CARLA DOADORA", "250.00", conta), candidato);
		AplicacaoDespesa despesas = aplicacao(AplicacaoDespesa.class);
		despesas.inserirDespesa(despesa(despesas.recuperarDrd(DRD.DESPESA_PUBLICIDADE_MATERIAIS_IMPRESSOS),
				"55667788000186", "GRAFICA BOA IMPRESSAO LTDA", "80.00", conta), candidato, TipoDRDEstimavelEnum.DESPESA);

		String numeroControle = geracao.gerarNumeroControlePrestador(candidato);
		File destino = new File(pastaBanco(), "envio");
		assertTrue(destino.mkdir());
		File pastaTrabalho = pastaCriada(ConfiguradorEleicao.getCaminhoDestinoEntrega());
		try {
			geracao.gerarEntregaPrestacao(candidato, destino, numeroControle, VersaoSistemaReader.getVersaoSistema());
		} finally {
			FileUtils.deleteQuietly(pastaTrabalho);
		}
		assertEquals(1, destino.listFiles().length);
		arquivoEntrega = destino.listFiles()[0];
	}

	/** A porta é a das configurações da eleição (não há outra forma de apontar o envio); ocupada, o teste não roda. */
	@Before
	public void portaDasConfiguracoesLivre() {
		int porta = Integer.parseInt(ConfiguradorEleicao.getJetPort());
		try (ServerSocket teste = new ServerSocket(porta, 1, InetAddress.getLoopbackAddress())) {
			teste.getLocalPort();
		} catch (IOException e) {
			Assume.assumeNoException("porta " + porta + " (jet.port) ocupada por outro processo", e);
		}
	}

	@After
	public void pararServidor() {
		if (servidor != null) {
			servidor.parar();
		}
		PropriedadesConfiguraveis.setPropertiesAlternativas(new Properties());
	}

	/**
	 * O envio pela tela: o arquivo chega íntegro, a única mensagem é a de sucesso e o extrato do recibo é gravado em
	 * bancodados/enviados (de onde Relatórios &gt; Extrato da Prestação de Contas o abre) com o prestador e os totais.
	 */
	@Test
	public void prestacaoGeradaChegaIntegraEOExtratoDoReciboEGravado() throws Exception {
		Assume.assumeFalse("sem tela gr\u00e1fica", GraphicsEnvironment.isHeadless());
		File recebidos = iniciarServidor(ConfiguradorEleicao.getJetFile());
		byte[] conteudo = Files.readAllBytes(arquivoEntrega.toPath());
		File enviados = new File(ConfiguradorEleicao.getCaminhoDestinoComprovante());
		File pastaCriada = pastaCriada(enviados.getPath());
		enviados.mkdirs();
		File extrato = new File(enviados, arquivoEntrega.getName() + ".EXTRATO");
		File log = new File("Monitoramento_Envio_Cliente_" + InetAddress.getLocalHost().getHostAddress() + ".log");
		boolean apagarLog = !log.exists();
		try {
			assertEquals(Collections.singletonList("Arquivo recepcionado com sucesso."), enviarPelaTela());

			File[] sessoes = recebidos.listFiles();
			assertEquals(1, sessoes.length);
			assertArrayEquals(conteudo, Files.readAllBytes(new File(sessoes[0], arquivoEntrega.getName()).toPath()));
			DemonstrativoExtratoPrestacaoContas lido = DemonstrativoExtratoPrestacaoContas
					.parseZip(new String(Files.readAllBytes(extrato.toPath()), "UTF-8"), "UTF-8");
			assertEquals("MARIA ENVIO", lido.getPrestador().getNomePrestador());
			assertEquals(0, new BigDecimal("250.00").compareTo(lido.getValorTotalReceitasC()));
			assertEquals(0, new BigDecimal("80.00").compareTo(lido.getValorSaldoDespesasEfetivamentePagas()));
			// Relatórios > Extrato da Prestação de Contas: o DRD do extrato lido mostra o CNPJ do prestador
			DemonstrativoReceitaDespesaAction relatorio = new DemonstrativoReceitaDespesaAction(null,
					ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertFrom(lido), TipoImpressao.PARA_STREAM_COMPROVANTE, null);
			relatorio.actionPerformed(null);
			String texto = new PDF(relatorio.getArquivoByteArray().getConteudo()).text;
			assertTrue(texto, texto.contains("63.527.418/0001-71"));
		} finally {
			FileUtils.deleteQuietly(pastaCriada != null ? pastaCriada : extrato);
			if (apagarLog) {
				log.delete();
			}
		}
	}

	/**
	 * Extrato da prestação de contas de uma direção estadual cuja lista dos que entregaram traz só o código do
	 * diretório municipal (DemonstrativoExtratoPrestacaoContasAction, direto para a impressora substituta): o nome do
	 * órgão, buscado pelo código, sai no extrato impresso.
	 */
	@Test
	public void extratoDaDirecaoImprimeONomeDoOrgaoQueEntregou() throws Exception {
		ExtratoCabecalhoRelatorioDTO cabecalho = new ExtratoCabecalhoRelatorioDTO();
		cabecalho.setTpEpc("0");
		cabecalho.setNrPar("13");
		cabecalho.setSgUe("RJ");
		cabecalho.setNCtl("123450000000RJ000001");
		cabecalho.setDtEpc("01/11/2022");
		cabecalho.setHrEpc("10:00");
		ExtratoPrestacaoContaDTO outrosBens = new ExtratoPrestacaoContaDTO();
		outrosBens.setCd("1");
		outrosBens.setDsc("Outros bens");
		outrosBens.setVr(BigDecimal.ZERO);
		DemonstrativoExtratoPrestacaoContas extrato = new DemonstrativoExtratoPrestacaoContas();
		extrato.setC(cabecalho);
		extrato.setTp(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
		extrato.setCdCgOr("3");
		extrato.setO(Collections.singletonList(outrosBens));
		extrato.setE(Collections.singletonList(new ExtratoComiteDTO("4", null, "11222333000181")));

		String postscript = RelatoriosJasperTest.trabalhoImpresso(() -> {
			new DemonstrativoExtratoPrestacaoContasAction(extrato, true).actionPerformed(null);
			return null;
		});
		// o PostScript do JDK escreve o texto em hexadecimal (<4469...> S), às vezes um caractere por vez
		StringBuilder texto = new StringBuilder();
		Matcher hexadecimal = Pattern.compile("<([0-9a-f]+)>").matcher(postscript);
		while (hexadecimal.find()) {
			for (int i = 0; i + 1 < hexadecimal.group(1).length(); i += 2) {
				texto.append((char) Integer.parseInt(hexadecimal.group(1).substring(i, i + 2), 16)); // ISO-8859-1
			}
		}
		assertTrue(texto.toString(), texto.toString().contains("4Diret\u00f3rio Municipal"));
	}

	@Test
	public void tipoDeArquivoRecusadoPeloServidorEErroNegocial() throws Exception {
		File recebidos = iniciarServidor("1");

		ReciboEntregaPrestacaoDTO recibo = Entregador.execute(arquivoEntrega, false);

		assertTrue(recibo.getMensagem(), recibo.getMensagem().startsWith("Houve um erro negocial."));
		assertTrue(recibo.getMensagem(), recibo.getMensagem().contains("TIPO_ARQUIVO_NAO_ACEITO"));
		assertFalse(recibo.isBaixado());
		assertEquals(0, recebidos.list().length);
	}

	@Test
	public void semServidorNaPortaInformaProblemaDeConexao() throws Exception {
		ReciboEntregaPrestacaoDTO recibo = Entregador.execute(arquivoEntrega, false);

		assertTrue(recibo.getMensagem(), recibo.getMensagem().startsWith("Problema ao tentar conectar ao servidor."));
		assertTrue(recibo.getMensagem(), recibo.getMensagem().contains("Porta: " + ConfiguradorEleicao.getJetPort()));
		assertFalse(recibo.isBaixado());
	}

	/** O servidor substituto na porta das configurações (jet.port), aceitando só o tipo informado. */
	private File iniciarServidor(String tipoAceito) throws Exception {
		File recebidos = pasta.newFolder("recebidos");
		servidor = new ServidorRecepcaoArquivo(Integer.parseInt(ConfiguradorEleicao.getJetPort()), recebidos,
				Collections.singleton(tipoAceito));
		servidor.iniciar();
		return recebidos;
	}

	/**
	 * Envia o arquivo gerado como o botão Enviar da tela o faz (a thread {@link EnviarPrestacaoConta}), fechando as
	 * mensagens que aparecem e, ao fim, as janelas abertas (a tela e a visualização do extrato).
	 *
	 * @return as mensagens mostradas, na ordem
	 */
	private static List<Object> enviarPelaTela() throws Exception {
		TelaEnvioPrestacaoConta tela = new TelaEnvioPrestacaoConta(null, false, false);
		tela.getTxtLocal().setText(arquivoEntrega.getAbsolutePath());
		EnviarPrestacaoConta envio = new EnviarPrestacaoConta(tela);
		envio.start();
		List<Object> mensagens = new ArrayList<Object>();
		while (envio.isAlive()) {
			envio.join(200);
			for (Window janela : Window.getWindows()) {
				if (janela instanceof JDialog && janela.isShowing()) {
					Component conteudo = ((JDialog) janela).getContentPane().getComponent(0);
					mensagens.add(conteudo instanceof JOptionPane ? ((JOptionPane) conteudo).getMessage()
							: janela.getClass().getSimpleName());
					EventQueue.invokeAndWait(janela::dispose);
				}
			}
		}
		for (Window janela : Window.getWindows()) {
			EventQueue.invokeAndWait(janela::dispose);
		}
		return mensagens;
	}

	/** @return a primeira pasta do caminho que ainda não existe (a que será criada nele), ou null */
	private static File pastaCriada(String caminho) {
		File pasta = new File(caminho).getAbsoluteFile();
		if (pasta.exists()) {
			return null;
		}
		while (!pasta.getParentFile().exists()) {
			pasta = pasta.getParentFile();
		}
		return pasta;
	}
}
