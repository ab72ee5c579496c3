package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.core.infra.servicelocator.ServiceLocator;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.BeforeClass;

/**
 * Base dos testes que passam pelos serviços de aplicação (Aplicacao*) do contexto Spring, como as
 * telas os chamam.
 * <p>
 * Na primeira vez em que é usada na execução dos testes: aponta as configurações
 * ({@link ConfiguracoesPropertyReader}) para um banco H2 novo numa pasta temporária (modo local), carrega o
 * contexto Spring pelo {@link ServiceLocatorSingleton} com os mesmos arquivos que o programa carrega e executa
 * {@link AplicacaoEntregaPrestacao#inicializarBaseDados()} (migrações Flyway). As classes de teste seguintes
 * reusam o mesmo contexto e o mesmo banco; a pasta é apagada ao fim da execução.
 * <p>
 * A pasta do banco pode ser escolhida pela propriedade de sistema {@value #PROPRIEDADE_PASTA_BANCO}.
 */
public abstract class ContextoAplicacaoTeste {

	/** Propriedade de sistema com a pasta onde o banco de teste é criado (padrão: pasta temporária nova). */
	public static final String PROPRIEDADE_PASTA_BANCO = "spce.teste.pastaBanco";

	/** Arquivos do Spring carregados pelo programa (ver Main). */
	private static final String[] ARQUIVOS_SPRING = {
			"classpath*:spring/datasource/spring-*",
			"classpath*:spring/persistencia/spring-*",
			"classpath*:spring/geral/spring-*" };

	private static ServiceLocator serviceLocator;

	private static File pastaBanco;

	private static String versaoBanco;

	/**
	 * Inicia o contexto e o banco uma única vez por execução.
	 */
	@BeforeClass
	public static synchronized void iniciarContexto() throws Exception {
		if (serviceLocator != null) {
			return;
		}
		abrirJavaLangParaProxies();
		pastaBanco = criarPastaBanco();
		configurarBancoTeste(new File(pastaBanco, "spce.2018").getAbsolutePath());

		serviceLocator = ServiceLocatorSingleton.getInstance(ARQUIVOS_SPRING);
		versaoBanco = aplicacao(AplicacaoEntregaPrestacao.class).inicializarBaseDados();
	}

	/**
	 * @param tipo classe do serviço (Aplicacao*, Servico*...)
	 * @return o bean do contexto Spring com esse tipo
	 */
	public static <T> T aplicacao(Class<T> tipo) {
		try {
			return serviceLocator.getServico(tipo);
		} catch (Exception e) {
			throw new IllegalStateException("Servi\u00e7o n\u00e3o localizado no contexto: " + tipo.getName(), e);
		}
	}

	/**
	 * @return a fonte de dados do contexto (para conferir no banco o que um serviço gravou)
	 */
	public static DataSource dataSource() {
		return aplicacao(DataSource.class);
	}

	/**
	 * @return a versão do banco devolvida por inicializarBaseDados
	 */
	public static String versaoBanco() {
		return versaoBanco;
	}

	/**
	 * @return a pasta do banco de teste
	 */
	public static File pastaBanco() {
		return pastaBanco;
	}

	/**
	 * Os proxies por subclasse (CGLIB) do Spring 4.3 definem classes por ClassLoader.defineClass, que a partir
	 * do Java 9 exige java.lang aberto ao código da aplicação. O programa recebe isso na linha de comando ou
	 * no manifesto (--add-opens java.base/java.lang=ALL-UNNAMED); aqui o teste abre o pacote por conta
	 * própria, para rodar sob qualquer executor de testes. No Java 8 não há módulos e nada é feito.
	 */
	private static void abrirJavaLangParaProxies() throws Exception {
		Class<?> classeModule;
		try {
			classeModule = Class.forName("java.lang.Module");
		} catch (ClassNotFoundException e) {
			return;
		}
		Class<?> classeUnsafe = Class.forName("sun.misc.Unsafe");
		Field campoUnsafe = classeUnsafe.getDeclaredField("theUnsafe");
		campoUnsafe.setAccessible(true);
		Object unsafe = campoUnsafe.get(null);
		Field campoLookup = MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP");
		Object base = classeUnsafe.getMethod("staticFieldBase", Field.class).invoke(unsafe, campoLookup);
		long deslocamento = (Long) classeUnsafe.getMethod("staticFieldOffset", Field.class).invoke(unsafe, campoLookup);
		MethodHandles.Lookup lookup = (MethodHandles.Lookup) classeUnsafe.getMethod("getObject", Object.class, long.class)
				.invoke(unsafe, base, deslocamento);
		Object moduloBase = Class.class.getMethod("getModule").invoke(Object.class);
		MethodHandle abrir = lookup.findVirtual(classeModule, "implAddOpensToAllUnnamed",
				MethodType.methodType(void.class, String.class));
		try {
			abrir.invoke(moduloBase, "java.lang");
		} catch (Throwable e) {
			throw new IllegalStateException(e);
		}
	}

	private static File criarPastaBanco() throws IOException {
		String pasta = System.getProperty(PROPRIEDADE_PASTA_BANCO);
		final Path caminho = pasta != null ? Files.createDirectories(new File(pasta).toPath())
				: Files.createTempDirectory("spce-teste-");
		if (pasta == null) {
			Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
				@Override
				public void run() {
					apagar(caminho);
				}
			}));
		}
		return caminho.toFile();
	}

	/**
	 * Substitui as configurações que ConfiguracoesPropertyReader leria de ./configuracoes.properties: modo
	 * local, sem gravar nem ler arquivo na pasta de trabalho.
	 */
	private static void configurarBancoTeste(String caminhoBanco) throws Exception {
		Properties configuracoes = new Properties();
		configuracoes.setProperty("h2database.server.ip", ConfiguracoesPropertyReader.SPCE_SERVIDOR_IP_PADRAO);
		configuracoes.setProperty("h2database.server.modo.cliente", "false");
		configuracoes.setProperty("h2database.server.modo.server", "false");
		configuracoes.setProperty("h2database.server.database.name", caminhoBanco);
		configuracoes.setProperty("comprovantes.diretorios", pastaBanco.getAbsolutePath() + File.separator);
		configuracoes.setProperty("copia_seguranca.diretorio_backup", pastaBanco.getAbsolutePath() + File.separator);

		atribuir("properties", configuracoes);
		for (String campo : new String[] { "configuracoesPropertyReader", "ip", "porta", "caminhoBancoDados",
				"diretorioComprovantes", "diretorioBackup" }) {
			atribuir(campo, null);
		}
	}

	private static void atribuir(String campo, Object valor) throws Exception {
		Field field = ConfiguracoesPropertyReader.class.getDeclaredField(campo);
		field.setAccessible(true);
		field.set(null, valor);
	}

	private static void apagar(Path caminho) {
		try {
			Files.walkFileTree(caminho, new SimpleFileVisitor<Path>() {
				@Override
				public FileVisitResult visitFile(Path arquivo, BasicFileAttributes atributos) throws IOException {
					Files.delete(arquivo);
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(Path pasta, IOException e) throws IOException {
					Files.delete(pasta);
					return FileVisitResult.CONTINUE;
				}
			});
		} catch (IOException e) {
			// pasta temporária: o que não puder ser apagado fica para o sistema
		}
	}
}
