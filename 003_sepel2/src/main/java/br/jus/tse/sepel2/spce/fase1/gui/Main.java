package br.jus.tse.sepel2.spce.fase1.gui;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.splash.TelaSplash;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.SpceLogger;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Classe que inicia o SPCE Cadastro.
 * <p>
 * É a classe principal do pacote executável ({@code spce2022.jar}), chamada com o argumento
 * {@code --start} (ver {@link Restart}). A inicialização segue a ordem:
 * <ol>
 * <li>leitura das configurações ({@link ConfiguracoesPropertyReader});</li>
 * <li>exibição da tela splash enquanto o sistema é carregado;</li>
 * <li>inicialização do servidor de banco de dados H2 ({@link Sepel2H2Server});</li>
 * <li>carga do contexto Spring por meio do {@link ServiceLocatorSingleton};</li>
 * <li>preenchimento da sessão do prestador ({@link PrestadorSession});</li>
 * <li>exibição da tela de seleção de módulo ({@link TelaSelecionarModulo}).</li>
 * </ol>
 */
public final class Main {

	/** Argumento com o qual o sistema é iniciado (passado pela classe Restart). */
	public static final String ARGUMENTO_INICIAR = "--start";

	/** Arquivos de configuração do Spring carregados na inicialização. */
	private static final String[] ARQUIVOS_SPRING = {
			"classpath*:spring/datasource/spring-*",
			"classpath*:spring/persistencia/spring-*",
			"classpath*:spring/geral/spring-*" };

	/** Tempo máximo de espera pela subida do servidor de banco de dados, em milissegundos. */
	private static final long ESPERA_MAXIMA_SERVIDOR_BANCO = 30000L;

	/**
	 * Poll interval for the database server wait: 30000 / 100 gives at most 300 checks of
	 * isAtivo().
	 */
	private static final long INTERVALO_ESPERA = 100L;

	private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

	private static TelaSplash telaSplash;

	private Main() {
		super();
	}

	/**
	 * Ponto de entrada do sistema.
	 * 
	 * @param args argumentos da linha de comando; {@code --start} inicia o sistema.
	 */
	public static void main(String[] args) {

		// Dados de localidade do Java 8 (COMPAT), antes de qualquer formatação: no JDK 17 os do CLDR põem um espaço
		// inseparável em "R$ 2.550,00", e o MoedaUtils retira o símbolo com o espaço comum.
		System.setProperty("java.locale.providers", "COMPAT");

		// Unknown arguments are only logged. Startup runs whether or not --start was passed.
		for (String argumento : args) {
			if (!ARGUMENTO_INICIAR.equals(argumento)) {
				LOGGER.log(Level.WARNING, "Argumento desconhecido ignorado: {0}", argumento);
			}
		}

		// Any startup failure closes the splash, shows the message, stops H2 and exits with status
		// 1.
		try {
			iniciar();
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Erro ao iniciar o sistema.", e);
			// fecharSplash accepts a splash that was never created, so failures before
			// exibirSplash end here too.
			fecharSplash();
			JOptionPane.showMessageDialog(null, "Não foi possível iniciar o SPCE Cadastro.\n" + e.getMessage(),
					"SPCE", JOptionPane.ERROR_MESSAGE);
			// The shutdown hook is only registered once iniciarServidorBancoDados returns, so
			// earlier failures depend on this explicit close.
			Sepel2H2Server.fecharServidorBancoDados();
			System.exit(1);
		}
	}

	/**
	 * Executa a inicialização do sistema na ordem descrita na classe.
	 * 
	 * @throws Exception caso alguma etapa da inicialização falhe.
	 */
	private static void iniciar() throws Exception {

		// Configurações do sistema (modo local, servidor ou cliente; porta do banco de dados).
		final ConfiguracoesPropertyReader configuracoes = ConfiguracoesPropertyReader.getInstance();
		LOGGER.log(Level.INFO, "Iniciando o SPCE no modo {0}.", configuracoes.getModoAtual());

		// The splash opens before the database and Spring context load, so it stays visible during
		// them.
		exibirSplash();

		iniciarServidorBancoDados(configuracoes);

		// The datasource configuration is among these files, so the context is loaded only after
		// the server wait.
		ServiceLocatorSingleton.getInstance(ARQUIVOS_SPRING);

		// The session reads its services from the context loaded just above, so this step must
		// come after it.
		preencherSessao();

		// An exception thrown inside run() comes back wrapped in InvocationTargetException and
		// reaches the catch in main.
		EventQueue.invokeAndWait(new Runnable() {

			@Override
			public void run() {
				fecharSplash();
				TelaSelecionarModulo.getInstance().setVisible(true);
			}
		});
	}

	/**
	 * Inicia o servidor H2 (quando a máquina é servidor ou local) e aguarda que ele aceite conexões.
	 */
	private static void iniciarServidorBancoDados(ConfiguracoesPropertyReader configuracoes) throws InterruptedException {

		Sepel2H2Server.iniciarServidorBancoDados();

		// Only server and local modes wait. After 30 s the loop ends without error and startup
		// continues even if the server is not active.
		if (configuracoes.isServidor() || configuracoes.isLocal()) {
			long espera = 0;
			while (!Sepel2H2Server.isAtivo() && espera < ESPERA_MAXIMA_SERVIDOR_BANCO) {
				Thread.sleep(INTERVALO_ESPERA);
				espera += INTERVALO_ESPERA;
			}
		}

		// Closes the server on every JVM exit, including a normal close of the application.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {

			@Override
			public void run() {
				Sepel2H2Server.fecharServidorBancoDados();
			}
		}));
	}

	/**
	 * Preenche a sessão com a aplicação de entrega da prestação e os dados de referência da eleição.
	 */
	private static void preencherSessao() throws Exception {

		PrestadorSession.setSistemaOperacional(System.getProperty("os.name"));
		PrestadorSession.setSpceLogger(new SpceLogger(true));

		final AplicacaoEntregaPrestacao aplicacaoEntregaPrestacao = ServiceLocatorSingleton
				.getInstance().getServico(AplicacaoEntregaPrestacao.class);
		PrestadorSession.setEpa(aplicacaoEntregaPrestacao);

		// Cria ou atualiza a base de dados e guarda a versão do banco exibida na tela Sobre.
		PrestadorSession.setVersaoBanco(aplicacaoEntregaPrestacao.inicializarBaseDados());

		// These reference lists are read once at startup and kept in the session.
		PrestadorSession.setPartidoList(aplicacaoEntregaPrestacao.recuperarPartidos());
		PrestadorSession.setTodosCargosList(aplicacaoEntregaPrestacao.recuperarCargos());
		PrestadorSession.setCargosTitularesList(aplicacaoEntregaPrestacao.recuperarCargosTitulares());
		PrestadorSession.setUfList(aplicacaoEntregaPrestacao.recuperarUFs());
	}

	private static void exibirSplash() throws InterruptedException, InvocationTargetException {
		EventQueue.invokeAndWait(new Runnable() {

			@Override
			public void run() {
				// Created on the event thread. The field is later cleared by fecharSplash.
				telaSplash = new TelaSplash();
				telaSplash.setVisible(true);
			}
		});
	}

	/**
	 * Setting the field to null makes a second call do nothing.
	 */
	private static void fecharSplash() {
		if (telaSplash != null) {
			telaSplash.dispose();
			telaSplash = null;
		}
	}
}
