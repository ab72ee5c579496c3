/*
 * Drives the application's main Swing window through its menus, its module selector and several
 * bank-account and expense screens, all against one candidate created and placed in the session
 * before any test runs. Tests share static state: the candidate, the current main window (replaced
 * when it is reopened) and the SEVERE records caught by a handler on the root logger.
 * Name-ascending order matters, because later tests depend on earlier ones. t2 saves the bank
 * account that t2b reads, t2d adds a second one, t3 replaces the main window and t4 disposes it.
 * Most checks go through acionar, which runs an action on the event thread, closes any window it
 * opens and returns a failure text or null. anotar and verificar collect those texts so one run
 * reports every failing item together.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.ContextoAplicacaoTeste;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.ValidarPassagemAereaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.candidato.TelaListaCandidato;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaPesquisaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.despesas.TelaDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.bind.contasbancarias.TelaContasBancariasSobrasBind;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MensagensUtil;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.SpceLogger;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * As telas principais do programa: um candidato qualificado é escolhido como o programa o faz
 * (SelecionarModuloCandidatoAction e SelecionarCandidatoAction), a TelaPrincipal é aberta e cada item dos seus
 * menus é acionado; confere-se que a tela (painel no contêiner da TelaPrincipal ou janela/diálogo) esperada abriu
 * sem exceção nem erro registrado no log (as janelas novas são fechadas em seguida). Depois: Fechar volta à lista
 * de candidatos, onde o candidato escolhido reabre a TelaPrincipal; Trocar Módulo abre a TelaSelecionarModulo, cujos
 * botões e opções (Candidato, Direção Partidária, Ajuda, Enviar, Configurações, Importar, Gerar e Restaurar Cópia de
 * Segurança, Atualizar via arquivo) também são acionados.
 * <p>
 * Fora do teste: Sair (System.exit), os dois Layouts (Desktop.open de um PDF: só se confere que o PDF existe) e
 * Verificar Atualizações (lê ./configuracoes.properties, que não está no repositório).
 * Precisa de tela gráfica (xvfb-run -a); sem ela a classe é ignorada.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TelasPrincipaisTest extends ContextoAplicacaoTeste {

	/**
	 * Upper bound in milliseconds for acionar's polling loop; with its 300 ms sleep that is at
	 * most about 66 rounds before giving up on an action.
	 */
	private static final long ESPERA_MAXIMA = 20000L;

	private static PessoaCandidato candidato;

	/**
	 * Reassigned in t3 to the reopened window, so painelAtual, acionar and later tests always work
	 * on the current main window.
	 */
	private static TelaPrincipal telaPrincipal;

	/**
	 * Synchronized because the handler may publish from the event thread or any other thread while
	 * the test thread clears and reads the list.
	 */
	private static final List<LogRecord> ERROS_LOG = Collections.synchronizedList(new ArrayList<LogRecord>());

	/**
	 * Keeps only records at SEVERE or above: a WARNING (900) is ignored, SEVERE (1000) is kept.
	 * Attached to the root logger, so it sees records from any logger that propagates to it.
	 */
	private static final Handler CAPTURA_LOG = new Handler() {
		@Override
		public void publish(LogRecord registro) {
			if (registro.getLevel().intValue() >= Level.SEVERE.intValue()) {
				ERROS_LOG.add(registro);
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeClass
	public static void abrirTelaPrincipal() throws Exception {
		// In a headless JVM this makes JUnit skip the whole class instead of failing on the first
		// window.
		Assume.assumeFalse("sem tela gráfica", GraphicsEnvironment.isHeadless());
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);

		// Main.preencherSessao
		PrestadorSession.setSistemaOperacional(System.getProperty("os.name"));
		PrestadorSession.setSpceLogger(new SpceLogger(true));
		PrestadorSession.setEpa(aplicacao);
		PrestadorSession.setVersaoBanco(versaoBanco());
		PrestadorSession.setPartidoList(aplicacao.recuperarPartidos());
		PrestadorSession.setTodosCargosList(aplicacao.recuperarCargos());
		PrestadorSession.setCargosTitularesList(aplicacao.recuperarCargosTitulares());
		PrestadorSession.setUfList(aplicacao.recuperarUFs());

		candidato = qualificarCandidato(aplicacao);
		// Attached only after the test data exists; acionar also clears the list before each
		// action, so only records logged while an action runs become failures.
		Logger.getLogger("").addHandler(CAPTURA_LOG);

		// SelecionarModuloCandidatoAction e SelecionarCandidatoAction
		PrestadorSession.setTipoPrestador(TipoPessoaEnum.CANDIDATO);
		aplicacao(GerenciadorArquivosComprovantes.class).criarEstruturaPorPrestador(candidato);
		PrestadorSession.setCandidato(candidato);
		// Swing components are built and shown on the event thread; invokeAndWait ensures
		// telaPrincipal is assigned before the first test reads it.
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				telaPrincipal = new TelaPrincipal();
				telaPrincipal.configuraTituloCandidato();
				telaPrincipal.setVisible(true);
			}
		});
	}

	@AfterClass
	public static void fecharTelas() throws Exception {
		// Detached first so records logged while windows are disposed are not collected, and the
		// handler does not stay on the JVM-wide root logger for later test classes.
		Logger.getLogger("").removeHandler(CAPTURA_LOG);
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Disposes every window in the JVM, including the module selector from t4 and
				// anything a failed check left open.
				for (Window janela : Window.getWindows()) {
					janela.dispose();
				}
			}
		});
		PrestadorSession.limpaPrestadorContaAtual();
	}

	@Test
	public void t1_telaPrincipalAbreComAQualificacaoDoCandidato() throws Exception {
		assertTrue(telaPrincipal.isShowing());
		// The first component of the window's container is the panel on screen; the main window
		// opens on the candidate's qualification.
		assertEquals("TelaQualificacaoCandidato", painelAtual().getClass().getSimpleName());
		assertTrue(telaPrincipal.getTitle().startsWith(PrestadorSession.NOME_SISTEMA_SPCE));
	}

	@Test
	public void t2_menusDaTelaPrincipalAbremAsTelas() throws Exception {
		List<String> falhas = new ArrayList<String>();
		// Names without the "JOptionPane:" prefix must match a panel or window class exactly;
		// those with it need only match the start of the dialog's message. menuItemRendAppFinanc
		// is listed here for the case with no bank account; its case with an account comes after
		// the loop.
		String[][] itens = {
				// item do menu, tela esperada (painel no contêiner, janela, ou diálogo JOptionPane com o início da mensagem)
				{ "menuItemQualificacao", "TelaQualificacaoCandidato" },
				{ "menuItemAdmFinanceiro", "TelaRepresentantes" },
				{ "menuItemVincularAdvPartes", "TelaVinculacaoAdvogados" },
				{ "menuItemContasBancarias", "TelaContasBancarias" },
				{ "menuItemImpressaoRecibos", "TelaRecibosEleitorais" },
				{ "menuItemDoacoes", "TelaDoacoes" },
				{ "menuItemComercBensRealEven", "TelaComercializacaoEvento" },
				{ "menuItemRendAppFinanc", "JOptionPane: N\u00e3o h\u00e1 contas banc\u00e1rias cadastradas." },
				{ "menuItemDespesas", "TelaDespesas" },
				{ "menuItemDespesasDoacoes", "TelaDespesas" },
				{ "menuItemFundoCaixa", "TelaMovimentacaoRecurso" },
				{ "menuItemTransferenciaContas", "TelaMovimentacaoRecurso" },
				{ "menuItemConferirDados", "TelaConferirDados" },
				{ "menuItemGerarPrestacaoContas", "JOptionPane: Para gerar a entrega" },
				{ "menuItemEnviarPrestacaoContas", "TelaEnvioPrestacaoConta" },
				{ "menuItemDemonstrativos", "TelaDemonstrativos" },
				{ "menuManutencaoCadastroPessoa", "TelaPessoaGeral" },
				{ "menuItemContaBancariaTerceiro", "TelaContasBancarias" },
				{ "menuItemImportarDoacoesInternet", "JFileChooser" },
				{ "menuItemImportarRecursosFCC", "TelaImportacaoFCC" },
				{ "menuItemExportarPrestacaoConta", "JOptionPane: Para exportar a presta\u00e7\u00e3o de contas" },
				{ "menuItemManual", "DialogoManualSistema" },
				{ "menuItemSobre", "TelaSobreSistema" },
				{ "menuItemMarcos", "TelaMarcosSistema" },
				{ "menuItemAtualizarDeArquivo", "JFileChooser" },
		};
		for (String[] item : itens) {
			// With painelDaTelaPrincipal true, either a new panel in the main window or a new
			// window counts. Failures are collected rather than thrown, so one run names every
			// misbehaving item.
			anotar(falhas, acionar(item[0], clicar((AbstractButton) campo(TelaPrincipal.class, telaPrincipal, item[0])),
					item[1], true));
		}

		// Rendimentos de Aplicações Financeiras com uma conta bancária de campanha cadastrada
		cadastrarContaBancaria();
		// The same item, now that cadastrarContaBancaria has saved an account, opens a panel
		// instead of the warning dialog.
		anotar(falhas, acionar("menuItemRendAppFinanc (com conta)",
				clicar((AbstractButton) campo(TelaPrincipal.class, telaPrincipal, "menuItemRendAppFinanc")),
				"TelaAplicacaoFinanceira", true));
		// Checked before the PDF assertions, so menu failures are reported even if a file is
		// absent.
		verificar(falhas);

		// Os dois Layouts abrem estes PDFs no visualizador do sistema (Desktop.open): confere-se só que existem.
		assertTrue(new File("docs/LeiauteDOCINT_v3.0.0.pdf").isFile());
		assertTrue(new File("docs/Layout-Financiamento-Coletivo.pdf").isFile());
	}

	/**
	 * Contas Bancárias > Pesquisar > a linha da conta (cadastrada em t2) > Selecionar: a ação recarrega a tabela
	 * (gettblContasBancarias) antes de ler a linha selecionada, que deve continuar selecionada.
	 */
	@Test
	public void t2b_contaEscolhidaNaPesquisaVaiParaATelaDeContasBancarias() throws Exception {
		// Called directly with invokeAndWait rather than through acionar: the screen opens as a
		// panel without a modal dialog, so the click returns and the panel is in place when the
		// call ends.
		EventQueue.invokeAndWait(clicar((AbstractButton) campo(TelaPrincipal.class, telaPrincipal, "menuItemContasBancarias")));
		final TelaContasBancarias tela = (TelaContasBancarias) painelAtual();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The search screen is built but never shown; doClick still fires its listeners on
				// an invisible button.
				TelaPesquisaContasBancarias pesquisa = new TelaPesquisaContasBancarias(tela, telaPrincipal, false);
				// Row 0 is the account saved in t2, the only one at this point; t2d, which adds a
				// second, runs after this test.
				pesquisa.gettblContasBancarias().getJTable().setRowSelectionInterval(0, 0);
				try {
					((AbstractButton) campo(TelaPesquisaContasBancarias.class, pesquisa, "btnSelecionar")).doClick(0);
				} catch (Exception e) {
					// Runnable.run cannot throw the checked reflection exception, so it is
					// wrapped; invokeAndWait then surfaces it and the test fails.
					throw new IllegalStateException(e);
				}
			}
		});
		// 2468 is the agency number given to the account in cadastrarContaBancaria.
		assertEquals("2468", tela.getTxtNumeroAgencia().getText());
	}

	/**
	 * Contas Bancárias: o duplo clique na tabela de titulares da própria tela (sem TelaListaPessoaGeral) só habilita
	 * Remover Titular, sem NullPointerException.
	 */
	@Test
	public void t2c_duploCliqueNosTitularesDaContaHabilitaRemover() throws Exception {
		EventQueue.invokeAndWait(clicar((AbstractButton) campo(TelaPrincipal.class, telaPrincipal, "menuItemContasBancarias")));
		final TelaContasBancarias tela = (TelaContasBancarias) painelAtual();
		final AtomicReference<Throwable> erro = new AtomicReference<Throwable>();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JTable titulares = tela.getTblPessoa().getJTable();
				try {
					// A synthetic MOUSE_CLICKED with click count 2 at (1,1), delivered
					// synchronously to the table's listeners by dispatchEvent.
					titulares.dispatchEvent(new MouseEvent(titulares, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
							0, 1, 1, 2, false, MouseEvent.BUTTON1));
				} catch (Throwable e) {
					// Caught inside the event-thread task so the assertion below reports the
					// throwable itself on the test thread.
					erro.set(e);
				}
			}
		});
		assertEquals(null, erro.get());
		assertTrue(tela.getBtnRemoverTitular().isEnabled());
	}

	/**
	 * Contas Bancárias > Pesquisar com duas contas, a tabela ordenada pelo clique no título "Agência", a primeira
	 * linha > Selecionar: a ação recarrega a tabela na ordem do banco, e a conta aberta é a da linha escolhida.
	 */
	@Test
	public void t2d_contaEscolhidaNaPesquisaOrdenadaEhADaLinha() throws Exception {
		AplicacaoContaBancaria contas = aplicacao(AplicacaoContaBancaria.class);
		ContaBancaria conta = contaCampanha("104", 1357L, "0", 24680L, "3", "20/08/2022", TipoFonteOrigemEnum.FUNDO_ESPECIAL);
		// The account gets the candidate's first detentor as holder, as cadastrarContaBancaria
		// does, before it is inserted.
		conta.addTitular(contas.recuperarDetentores(candidato).get(0));
		contas.inserir(conta, null, candidato);
		EventQueue.invokeAndWait(clicar((AbstractButton) campo(TelaPrincipal.class, telaPrincipal, "menuItemContasBancarias")));
		final TelaContasBancarias tela = (TelaContasBancarias) painelAtual();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				TelaPesquisaContasBancarias pesquisa = new TelaPesquisaContasBancarias(tela, telaPrincipal, false);
				JTable tabela = pesquisa.gettblContasBancarias().getJTable();
				// Header rectangle of column 1, the column whose value is checked below; clicking
				// at x+1, y+1 lands inside that header cell.
				Rectangle titulo = tabela.getTableHeader().getHeaderRect(1);
				tabela.getTableHeader().dispatchEvent(new MouseEvent(tabela.getTableHeader(), MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, titulo.x + 1, titulo.y + 1, 1, false, MouseEvent.BUTTON1));
				// With agencies 2468 (t2) and 1357, the sorted view puts 1357 first. An
				// AssertionError here leaves invokeAndWait wrapped and still fails the test.
				assertEquals(1357L, tabela.getValueAt(0, 1));
				tabela.setRowSelectionInterval(0, 0);
				try {
					((AbstractButton) campo(TelaPesquisaContasBancarias.class, pesquisa, "btnSelecionar")).doClick(0);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// Row 0 of the sorted view is agency 1357, so seeing 1357 shows the opened account follows
		// the view row and not the model row.
		assertEquals("1357", tela.getTxtNumeroAgencia().getText());
	}

	/**
	 * Sobra de Campanha: contas de Fundo Partidário e de Outros Recursos salvas pela tela; a de Outros Recursos,
	 * escolhida na pesquisa (TelaContasBancariasSobrasBind), salva com outra agência, e depois é recusada com a
	 * fonte Fundo Partidário, que já tem conta.
	 */
	@Test
	public void t2e_contaDeSobraAlteradaParaFonteJaRegistradaEhRecusada() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The action is invoked directly with a null event on the event thread, so the
				// screen's panel is in place when invokeAndWait returns.
				new AbrirTelaContasBancariasSobrasAction(telaPrincipal).actionPerformed(null);
			}
		});
		final TelaContasBancariasSobras tela = (TelaContasBancariasSobras) painelAtual();
		AbstractButton salvar = tela.getPnlBotoesSalvarFechar().getBtnSalvar();
		String gravado = "JOptionPane: Dados gravados com sucesso.";
		preencherSobra(tela, "1111", "Fundo Partid\u00e1rio");
		// acionar is used here to press Salvar and dispose the confirmation dialog; what was
		// really saved is checked against the database at the end.
		acionar("Salvar (Fundo Partid\u00e1rio)", clicar(salvar), gravado, false);
		preencherSobra(tela, "3333", "Outros Recursos");
		acionar("Salvar (Outros Recursos)", clicar(salvar), gravado, false);

		// Loads the Outros Recursos account into the screen and changes only its agency, from 3333
		// to 3334.
		selecionarSobra(tela, "3334", null);
		acionar("Salvar (outra ag\u00eancia)", clicar(salvar), gravado, false);
		selecionarSobra(tela, null, "Fundo Partid\u00e1rio");
		// Fundo Partidário already has the 1111 account, so this save must open the error dialog
		// and leave the stored account unchanged.
		acionar("Salvar (Fundo Partid\u00e1rio de novo)", clicar(salvar), "DialogoMensagemErro", false);

		List<String> gravadas = new ArrayList<String>();
		for (ContaBancaria conta : aplicacao(AplicacaoContaBancaria.class).recuperarContasSobraCampanha(candidato)) {
			gravadas.add(conta.getNumeroAgencia() + " " + conta.getTipoFonteOrigem());
		}
		// Sorted so the assertion does not depend on the order in which the accounts are returned.
		Collections.sort(gravadas);
		// The rejected save left the Outros Recursos account as it was saved with 3334.
		assertEquals(Arrays.asList("1111 FUNDO_PARTIDARIO", "3334 OUTROS_RECURSOS"), gravadas);
	}

	@Test
	public void t3_fecharVoltaAListaEOCandidatoEscolhidoReabreATelaPrincipal() throws Exception {
		// The menu item is a private field reached by reflection through campo.
		final JMenuItem fechar = (JMenuItem) campo(TelaPrincipal.class, telaPrincipal, "menuItemFechar");
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				fechar.doClick(0);
			}
		});
		// Fechar disposes the main window, so it is no longer displayable.
		assertTrue(!telaPrincipal.isDisplayable());
		final TelaListaCandidato lista = janela(TelaListaCandidato.class);
		assertNotNull("TelaListaCandidato n\u00e3o abriu", lista);

		// SelecionarCandidatoAction: a linha do candidato e o botão Selecionar
		final AtomicBoolean achou = new AtomicBoolean();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JTable tabela = lista.getTblCandidatos().getJTable();
				// The loop stops as soon as the candidate is found, so that row is still selected
				// when Selecionar is clicked.
				for (int linha = 0; linha < tabela.getRowCount() && !achou.get(); linha++) {
					tabela.setRowSelectionInterval(linha, linha);
					PessoaCandidato escolhido = lista.getTblCandidatos().getLinhaSelecionada();
					// Compared by id, because the row object need not be the same instance as the
					// one created in setup.
					achou.set(escolhido != null && candidato.getIdPessoa().equals(escolhido.getIdPessoa()));
				}
				if (achou.get()) {
					try {
						((AbstractButton) campo(TelaListaCandidato.class, lista, "btnSelecionar")).doClick(0);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			}
		});
		assertTrue("candidato fora da lista", achou.get());
		assertTrue(!lista.isDisplayable());
		// The new main window is read from the session, where the selection action left it.
		TelaPrincipal nova = PrestadorSession.getTelaPrincipal();
		assertTrue(nova != telaPrincipal);
		assertTrue(nova.isShowing());
		assertEquals(candidato.getIdPessoa(), PrestadorSession.getCandidato().getIdPessoa());
		// Replaced so painelAtual and the later tests use the reopened window.
		telaPrincipal = nova;
		assertEquals("TelaQualificacaoCandidato", painelAtual().getClass().getSimpleName());
	}

	@Test
	public void t4_trocarModuloAbreATelaSelecionarModuloESeusBotoes() throws Exception {
		final JMenuItem trocar = (JMenuItem) campo(TelaPrincipal.class, telaPrincipal, "menuItemTrocarModulo");
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				trocar.doClick(0);
			}
		});
		assertTrue(!telaPrincipal.isDisplayable());
		// The module selector is obtained through its static getInstance and must already be on
		// screen after Trocar Módulo.
		final TelaSelecionarModulo modulo = TelaSelecionarModulo.getInstance();
		assertTrue(modulo.isShowing());

		List<String> falhas = new ArrayList<String>();
		String[][] botoes = {
				{ "btnCandidato", "TelaListaCandidato" },
				{ "btnPartido", "TelaListaDirecaoPartidaria" },
				{ "btnAjuda", "DialogoManualSistema" },
				{ "btnEnviarPrestacaoConta", "TelaEnvioPrestacaoConta" },
		};
		for (String[] botao : botoes) {
			// Shown again before each button in case the previous action hid the selector;
			// otherwise the next button would act from a hidden window.
			reexibir(modulo);
			// false because the main window is disposed here, so only new windows can match.
			anotar(falhas, acionar(botao[0], clicar((AbstractButton) campo(TelaSelecionarModulo.class, modulo, botao[0])),
					botao[1], false));
		}
		String[][] rotulos = {
				{ "lblConfigurarServidor", "DialogoConfiguracao" },
				{ "lblImportar", "JOptionPane: Ao realizar este procedimento" },
				{ "lblGerar", "JOptionPane: Ao realizar este procedimento" },
				{ "lblRestaurar", "JOptionPane: Ao restaurar uma c\u00f3pia de seguran\u00e7a" },
				{ "lblAtualizadorViaArquivo", "JFileChooser" },
		};
		for (String[] rotulo : rotulos) {
			reexibir(modulo);
			// These are labels that react to mouse clicks, not buttons, so a MOUSE_CLICKED event
			// is dispatched instead of doClick.
			anotar(falhas, acionar(rotulo[0], clicarMouse((Component) campo(TelaSelecionarModulo.class, modulo, rotulo[0])),
					rotulo[1], false));
		}
		verificar(falhas);
	}

	/**
	 * Cada validação das passagens aéreas (SalvarDespesaAction) confere o painel e as abas da tela de
	 * despesas que salva, não os da primeira tela que a ValidarPassagemAereaAction recebeu na sessão.
	 */
	@Test
	public void t5_validacaoDasPassagensConfereOPainelEAsAbasDaTelaQueSalva() throws Exception {
		PrestadorSession.setCandidato(candidato); // a TelaSelecionarModulo (t4) o tira da sessão
		// Filled on the event thread and read only after invokeAndWait returns, which orders the
		// writes before the read.
		final List<Object> resultados = new ArrayList<Object>();
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				TelaDespesas passagens = new TelaDespesas(telaPrincipal, TipoDRDEstimavelEnum.DESPESA);
				JComboBox tipos = passagens.getCbxTipoDespesa();
				for (int i = 0; i < tipos.getItemCount(); i++) {
					// No break, so if several types are air-ticket DRDs, the last one stays
					// selected.
					if (tipos.getItemAt(i) instanceof DRD && ((DRD) tipos.getItemAt(i)).isDRDPassagensAereas()) {
						tipos.setSelectedIndex(i);
					}
				}
				// Tab 0 is selected first so the result shows whether validation moves this screen
				// to tab 1.
				passagens.getConteinerAbas().setSelectedIndex(0);
				// The second screen keeps its default type and has no tickets to validate.
				TelaDespesas outra = new TelaDespesas(telaPrincipal, TipoDRDEstimavelEnum.DESPESA);
				for (TelaDespesas tela : new TelaDespesas[] { passagens, outra }) {
					try {
						// getInstance receives each screen's own panel and tabs in turn; the test
						// checks that each call validates the screen passed to it.
						ValidarPassagemAereaAction.getInstance(tela.getPnlDetalhamentoPassagens(), tela.getConteinerAbas())
								.validaPassagens();
						resultados.add("ok");
					} catch (Exception e) {
						// Recording the message instead of failing keeps both outcomes in the list
						// for one comparison.
						resultados.add(e.getMessage());
					}
				}
				// The selected tab of the first screen after both validations; the expected value
				// is 1.
				resultados.add(passagens.getConteinerAbas().getSelectedIndex());
			}
		});
		// as passagens sem descrição voltam à aba 1 da sua tela; a outra tela, sem passagens, valida
		assertEquals(Arrays.<Object>asList(MensagensUtil.campoObrigatorio("Descri\u00e7\u00e3o"), "ok", 1), resultados);
	}

	/**
	 * Wrapped as a Runnable so acionar can run it later on the event thread; doClick(0) fires
	 * without the pressed-state delay.
	 */
	private static Runnable clicar(final AbstractButton botao) {
		return new Runnable() {
			@Override
			public void run() {
				botao.doClick(0);
			}
		};
	}

	/**
	 * Click count 1 at (1,1) inside the component; dispatchEvent delivers it synchronously to the
	 * component's mouse listeners.
	 */
	private static Runnable clicarMouse(final Component componente) {
		return new Runnable() {
			@Override
			public void run() {
				componente.dispatchEvent(new MouseEvent(componente, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
						0, 1, 1, 1, false, MouseEvent.BUTTON1));
			}
		};
	}

	/**
	 * setVisible runs on the event thread; invokeAndWait returns only after the window is shown
	 * again.
	 */
	private static void reexibir(final Window janela) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				janela.setVisible(true);
			}
		});
	}

	/**
	 * A null text means the action passed and is not recorded.
	 */
	private static void anotar(List<String> falhas, String falha) {
		if (falha != null) {
			falhas.add(falha);
		}
	}

	/**
	 * Fails once with all texts joined, one per line, so a single failure does not hide the
	 * others.
	 */
	private static void verificar(List<String> falhas) {
		if (!falhas.isEmpty()) {
			StringBuilder texto = new StringBuilder();
			for (String falha : falhas) {
				texto.append('\n').append(falha);
			}
			fail(texto.toString());
		}
	}

	/**
	 * Returns the first showing window of the type in Window.getWindows order, or null if none is
	 * showing.
	 */
	private static <T extends Window> T janela(Class<T> tipo) {
		for (Window janela : Window.getWindows()) {
			if (tipo.isInstance(janela) && janela.isShowing()) {
				return tipo.cast(janela);
			}
		}
		return null;
	}

	/**
	 * Aciona o botão ou item no EDT (invokeLater: um diálogo modal prende o doClick) e espera a tela esperada: um
	 * novo painel no contêiner da TelaPrincipal ou uma nova janela. As janelas novas são fechadas.
	 *
	 * @return a descrição da falha, ou null
	 */
	private String acionar(String nome, final Runnable acao, String esperada, boolean painelDaTelaPrincipal)
			throws Exception {
		// Snapshot of visible windows; an IdentityHashMap compares windows by reference and is
		// used only as a set.
		final Map<Window, Boolean> antes = janelasVisiveis();
		final Component painelAntes = painelDaTelaPrincipal ? painelAtual() : null;
		final AtomicBoolean terminou = new AtomicBoolean();
		final AtomicReference<Throwable> erro = new AtomicReference<Throwable>();
		// Cleared so only records logged during this action count against it.
		ERROS_LOG.clear();
		// invokeLater, not invokeAndWait: a modal dialog opened by the action blocks doClick until
		// it closes, and the test thread must stay free to find and close it.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					acao.run();
				} catch (Throwable e) {
					erro.set(e);
				} finally {
					terminou.set(true);
				}
			}
		});
		List<String> abertas = new ArrayList<String>();
		long inicio = System.currentTimeMillis();
		// Each round sleeps 300 ms, records and disposes newly visible windows, and stops once the
		// action has finished and a round closed nothing. For a modal dialog: round one closes it
		// and doClick returns; round two closes nothing and ends the loop.
		while (System.currentTimeMillis() - inicio < ESPERA_MAXIMA) {
			Thread.sleep(300);
			boolean fechouAlguma = false;
			for (Window janela : janelasVisiveis().keySet()) {
				// The main window never counts as an opened window, even when it is not in the
				// snapshot.
				if (!antes.containsKey(janela) && janela != telaPrincipal) {
					abertas.add(descrever(janela));
					fecharNoEdt(janela);
					fechouAlguma = true;
				}
			}
			if (terminou.get() && !fechouAlguma) {
				break;
			}
		}
		// An empty task waited for on the event thread lets queued disposals and panel swaps
		// finish before the panel is read.
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
		Component painel = painelDaTelaPrincipal ? painelAtual() : null;
		// Counts as new only when the reference changed, so a fresh instance of the panel already
		// on screen still matches.
		String painelNovo = painel != painelAntes && painel != null ? painel.getClass().getSimpleName() : null;
		String visto = nome + ": painel=" + painelNovo + " janelas=" + abertas;
		System.out.println("[TelasPrincipaisTest] " + visto);
		// The checks run in order: unfinished, exception, logged error, then expected screen. An
		// action that opened the right screen still fails if it logged a SEVERE record.
		if (!terminou.get()) {
			return visto + " (a a\u00e7\u00e3o n\u00e3o terminou)";
		}
		if (erro.get() != null) {
			return visto + " exce\u00e7\u00e3o: " + erro.get();
		}
		synchronized (ERROS_LOG) {
			if (!ERROS_LOG.isEmpty()) {
				// Only the first collected record is reported.
				LogRecord registro = ERROS_LOG.get(0);
				return visto + " erro no log: " + registro.getMessage() + " " + registro.getThrown();
			}
		}
		if (esperada.equals(painelNovo)) {
			return null;
		}
		for (String aberta : abertas) {
			// && binds tighter than ||, so a prefix match is accepted only when the expected value
			// begins with "JOptionPane:". For example, "JOptionPane: Para gerar a entrega" matches
			// a dialog whose message starts that way.
			if (aberta.equals(esperada) || aberta.startsWith(esperada) && esperada.startsWith("JOptionPane:")) {
				return null;
			}
		}
		return visto + " esperada: " + esperada;
	}

	private static String descrever(Window janela) {
		if (janela instanceof JDialog) {
			// A message dialog is named by its message, so expected values can test its start.
			JOptionPane opcao = procurar(((JDialog) janela).getContentPane(), JOptionPane.class);
			if (opcao != null) {
				return "JOptionPane: " + opcao.getMessage();
			}
			// File dialogs are named "JFileChooser" whatever class actually holds the chooser.
			if (procurar(((JDialog) janela).getContentPane(), JFileChooser.class) != null) {
				return "JFileChooser";
			}
		}
		return janela.getClass().getSimpleName();
	}

	/**
	 * Depth-first in component order; returns the first match, or null when the tree has none.
	 */
	private static <T> T procurar(Container conteiner, Class<T> tipo) {
		for (Component componente : conteiner.getComponents()) {
			if (tipo.isInstance(componente)) {
				return tipo.cast(componente);
			}
			if (componente instanceof Container) {
				T achado = procurar((Container) componente, tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/**
	 * Asynchronous so the polling thread is never blocked behind a modal loop on the event thread.
	 */
	private static void fecharNoEdt(final Window janela) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				janela.dispose();
			}
		});
	}

	/**
	 * Uses isVisible, so a window counts as soon as it is made visible, even before it is on
	 * screen.
	 */
	private static Map<Window, Boolean> janelasVisiveis() {
		Map<Window, Boolean> janelas = new IdentityHashMap<Window, Boolean>();
		for (Window janela : Window.getWindows()) {
			if (janela.isVisible()) {
				janelas.put(janela, Boolean.TRUE);
			}
		}
		return janelas;
	}

	private static Component painelAtual() {
		Container conteiner = telaPrincipal.getConteinerTela();
		// null when the container is empty, which acionar treats as no new panel.
		return conteiner.getComponentCount() > 0 ? conteiner.getComponent(0) : null;
	}

	/** Preenche a tela de sobra de campanha: banco, agência, conta, fonte e a direção estadual do partido em SP. */
	private static void preencherSobra(final TelaContasBancariasSobras tela, final String agencia, final String fonte)
			throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				tela.getCbxBanco().setSelectedIndex(1);
				tela.getTxtNumeroAgencia().setText(agencia);
				tela.getTxtNumeroAgenciaDV().setText("1");
				tela.getTxtNumeroConta().setText("2222");
				tela.getTxtNumeroContaDV().setText("2");
				// Selecting a String works only if the combo holds String items equal to it.
				tela.getCbxFonteRecurso().setSelectedItem(fonte);
				// The party-direction container's first child is expected to be a PnlOrgao; any
				// other class makes the cast fail on the event thread.
				PnlOrgao orgao = (PnlOrgao) tela.getPnlDirecaoPartidaria().getConteinerDoador().getComponent(0);
				escolher(orgao.getCbxOrgao(), "Estadual");
				escolher(orgao.getCbxUf(), "S\u00e3o Paulo");
				orgao.getTxtNumeroCnpj().setText("11222333000181");
			}
		});
	}

	/**
	 * Pesquisar > a conta de Outros Recursos > Selecionar (TelaContasBancariasSobrasBind), e a nova agência ou a nova
	 * fonte (null: a da conta).
	 */
	private static void selecionarSobra(final TelaContasBancariasSobras tela, final String agencia, final String fonte)
			throws Exception {
		// Read from the database on the test thread; each Outros Recursos account is bound on the
		// event thread, so with several, the last bound stays on screen.
		for (final ContaBancaria conta : aplicacao(AplicacaoContaBancaria.class).recuperarContasSobraCampanha(candidato)) {
			if (TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(conta.getTipoFonteOrigem())) {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						TelaContasBancariasSobrasBind.bind(tela, conta);
						if (agencia != null) {
							tela.getTxtNumeroAgencia().setText(agencia);
						}
						if (fonte != null) {
							tela.getCbxFonteRecurso().setSelectedItem(fonte);
						}
					}
				});
			}
		}
	}

	private static void escolher(JComboBox<?> caixa, String texto) {
		for (int i = 0; i < caixa.getItemCount(); i++) {
			// The first item whose text contains the string wins; for example, "São Paulo" matches
			// any item whose label includes it.
			if (String.valueOf(caixa.getItemAt(i)).contains(texto)) {
				caixa.setSelectedIndex(i);
				return;
			}
		}
		// Runs on the event thread, so the AssertionError leaves invokeAndWait wrapped and fails
		// the caller.
		fail(texto + " fora da lista");
	}

	/** Conta bancária de campanha do candidato (AplicacaoContaBancaria.inserir, como a tela de contas bancárias). */
	private static void cadastrarContaBancaria() throws Exception {
		AplicacaoContaBancaria contas = aplicacao(AplicacaoContaBancaria.class);
		ContaBancaria conta = contaCampanha("001", 2468L, "1", 135790L, "2", "20/08/2022",
				TipoFonteOrigemEnum.OUTROS_RECURSOS);
		// Fails early if bank code 001 was not found when the account was built.
		assertNotNull("banco 001", conta.getBanco());
		List<PessoaCandidato> detentores = contas.recuperarDetentores(candidato);
		// Exactly one detentor is expected, the candidate, who is then made the account holder.
		assertEquals(1, detentores.size());
		conta.addTitular(detentores.get(0)); // o titular escolhido na tela
		contas.inserir(conta, null, candidato);
	}

	/** Qualificação de um candidato (AplicacaoEntregaPrestacao.inserirPrestador), com dados só desta classe. */
	private static PessoaCandidato qualificarCandidato(AplicacaoEntregaPrestacao aplicacao) throws Exception {
		Endereco endereco = endereco("PAULISTA", "2000", "BELA VISTA", "01310100", "71072", "1133334444", "11999998888",
				"telas@exemplo.com.br");
		PessoaCandidato novo = novoCandidato("JOANA DAS TELAS", "71460238508", "73918462000166", "445566772097", "6",
				1377, endereco);
		// Inserted and then read back by CNPJ, so the returned candidate is the stored one rather
		// than the in-memory object.
		aplicacao.inserirPrestador(novo, null);

		PrestadorPO po = new PrestadorPO();
		po.setNumeroCnpj("73918462000166");
		List<PessoaCandidato> candidatos = aplicacao.recuperarCandidatos(po);
		// Exactly one match shows the CNPJ is unique among the candidates in the test data.
		assertEquals(1, candidatos.size());
		return candidatos.get(0);
	}
}
