package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import static org.junit.Assert.assertNotNull;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.core.infra.servicelocator.ServiceLocator;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.Banco;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.TipoContaBancariaEnum;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Parcelamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoNotaFiscal;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.math.BigDecimal;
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
 * <p>
 * Também reúne o preparo comum aos testes, feito como as telas o fazem: o endereço e a entrega da qualificação,
 * o candidato e a direção partidária qualificados e a conta bancária de campanha. Os dados próprios (nome, CPF,
 * CNPJ, título, número, conta) ficam em cada classe de teste: o banco é um só na execução.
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

	/** O endereço preenchido na tela de qualificação: Av. Paulista, 1000, em São Paulo. */
	protected static Endereco endereco() {
		return endereco("PAULISTA", "1000", "BELA VISTA", "01310100", "71072", "1133334444", "11999998888",
				"contato@exemplo.com.br");
	}

	/**
	 * O endereço da direção partidária no Rio de Janeiro: o de {@link #endereco()} com CEP, município e telefones
	 * do RJ.
	 */
	protected static Endereco enderecoRio() {
		return endereco("PAULISTA", "1000", "BELA VISTA", "20040020", "60011", "2133334444", "21999998888",
				"contato@exemplo.com.br");
	}

	/**
	 * O endereço preenchido na tela de qualificação, com o primeiro tipo de logradouro da lista.
	 *
	 * @param ue código da UE do município
	 */
	protected static Endereco endereco(String logradouro, String numero, String bairro, String cep, String ue,
			String telefone, String celular, String email) {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		Endereco endereco = new Endereco();
		endereco.setTipoLogradouro(aplicacao.recuperarTiposLogradouros().get(0));
		endereco.setLogradouro(logradouro);
		endereco.setNumero(numero);
		endereco.setBairro(bairro);
		endereco.setCep(cep);
		endereco.setUe(aplicacao.recuperarUE(ue));
		endereco.setTelefone(telefone);
		endereco.setCelular(celular);
		endereco.setEmail(email);
		return endereco;
	}

	/** A entrega escolhida na tela de qualificação (tipo de entrega marcado). */
	protected static EntregaPrestacao entregaParcial() {
		EntregaPrestacao entrega = new EntregaPrestacao();
		entrega.setTipoEntrega(TipoEntregaEnum.PRIMEIRA_PARCIAL);
		return entrega;
	}

	/**
	 * Candidato do partido 13 em SP preenchido como a tela de qualificação o preenche (primeira parcial, FAX em
	 * branco confirmado), ainda não gravado.
	 *
	 * @param cargo código do cargo (3 governador, 6 deputado federal, 7 deputado estadual...)
	 */
	protected static PessoaCandidato novoCandidato(String nome, String cpf, String cnpj, String titulo, String cargo,
			int numero, Endereco endereco) throws Exception {
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setNome(nome);
		candidato.setNumeroCpf(cpf);
		candidato.setNumeroCnpj(cnpj);
		candidato.setNumeroTituloEleitor(titulo);
		candidato.setPartido(ConfiguradorEleicao.getPartido("13"));
		candidato.setCargo(ConfiguradorEleicao.getCargo(cargo));
		candidato.setNumeroCandidato(numero);
		candidato.setUe(aplicacao(AplicacaoEntregaPrestacao.class).recuperarUE("SP"));
		candidato.setEndereco(endereco);
		candidato.setEntregaPrestacao(entregaParcial());
		// campos opcionais do endereço confirmados em branco, como a tela faz após a pergunta
		candidato.adicionarConfirmacao("endereco.fax");
		return candidato;
	}

	/**
	 * Qualifica um candidato a deputado federal em SP (AplicacaoEntregaPrestacao.inserirPrestador) e o devolve
	 * como a sessão o guarda (recuperado do banco).
	 */
	protected static Prestador qualificarCandidato(String nome, String cpf, String cnpj, String titulo, int numero,
			Endereco endereco) throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaCandidato candidato = novoCandidato(nome, cpf, cnpj, titulo, "6", numero, endereco);
		aplicacao.inserirPrestador(candidato, null);
		return aplicacao.recuperarPrestadorPorId(candidato.getIdPessoa());
	}

	/** A direção estadual do partido 13 no RJ, como a tela de qualificação a preenche, ainda não gravada. */
	protected static PessoaDiretorioPartidario novaDirecao(String cnpj) throws Exception {
		AplicacaoEntregaPrestacao aplicacao = aplicacao(AplicacaoEntregaPrestacao.class);
		PessoaDiretorioPartidario direcao = new PessoaDiretorioPartidario();
		direcao.setNome("DIRETORIO ESTADUAL");
		direcao.setNumeroCnpj(cnpj);
		direcao.setPartido(ConfiguradorEleicao.getPartido("13"));
		for (Orgao orgao : aplicacao.recuperarTiposDirecoesPartidarias()) {
			if (AbrangenciaCargoOrgao.ESTADUAL.equals(orgao.getAbrangencia())) {
				direcao.setOrgao(orgao);
			}
		}
		direcao.setUe(aplicacao.recuperarUE("RJ"));
		direcao.setEndereco(enderecoRio());
		direcao.setEntregaPrestacao(entregaParcial());
		direcao.adicionarConfirmacao("endereco.fax");
		return direcao;
	}

	/** Qualifica a direção estadual do partido 13 no RJ (AplicacaoEntregaPrestacao.inserirPrestador). */
	protected static PessoaDiretorioPartidario qualificarDirecao(String cnpj) throws Exception {
		PessoaDiretorioPartidario direcao = novaDirecao(cnpj);
		aplicacao(AplicacaoEntregaPrestacao.class).inserirPrestador(direcao, null);
		return direcao;
	}

	/** O banco escolhido na caixa de seleção da tela. */
	protected static Banco banco(String codigo) throws Exception {
		for (Banco banco : aplicacao(AplicacaoContaBancaria.class).recuperarBancos()) {
			if (codigo.equals(banco.getCodigo())) {
				return banco;
			}
		}
		throw new AssertionError("banco " + codigo + " fora da lista");
	}

	/**
	 * Conta bancária de campanha (eleitoral) como a tela de contas bancárias a preenche, sem titular e ainda não
	 * gravada.
	 *
	 * @param digitoAgencia DV da agência, ou null se não informado
	 * @param digitoConta DV da conta, ou null se não informado
	 * @param abertura data de abertura (dd/MM/yyyy)
	 */
	protected static ContaBancaria contaCampanha(String banco, long agencia, String digitoAgencia, long numero,
			String digitoConta, String abertura, TipoFonteOrigemEnum fonte) throws Exception {
		ContaBancaria conta = new ContaBancaria();
		conta.setBanco(banco(banco));
		conta.setNumeroAgencia(agencia);
		conta.setNumeroAgenciaDV(digitoAgencia);
		conta.setNumeroConta(numero);
		conta.setNumeroContaDV(digitoConta);
		conta.setDataAbertura(DateUtils.converterDataBr(abertura));
		conta.setTipoContaBancaria(TipoContaBancariaEnum.ELEITORAL);
		conta.setTipoFonteOrigem(fonte);
		return conta;
	}

	/**
	 * Abre (AplicacaoContaBancaria.inserir) uma conta de campanha de outros recursos tendo o prestador como titular.
	 *
	 * @see #contaCampanha(String, long, String, long, String, String, TipoFonteOrigemEnum)
	 */
	protected static ContaBancaria abrirContaCampanha(Prestador prestador, String banco, long agencia,
			String digitoAgencia, long numero, String digitoConta, String abertura) throws Exception {
		ContaBancaria conta = contaCampanha(banco, agencia, digitoAgencia, numero, digitoConta, abertura,
				TipoFonteOrigemEnum.OUTROS_RECURSOS);
		conta.addTitular(prestador);
		aplicacao(AplicacaoContaBancaria.class).inserir(conta, null, prestador);
		return conta;
	}

	/** Despesa com nota fiscal, paga de uma vez por transferência da conta de campanha informada. */
	protected static Despesa despesa(DRD drd, String cnpj, String nome, String valor, ContaBancaria conta) {
		Despesa despesa = despesa(drd, cnpj, nome, valor);
		BemServico item = new BemServico();
		item.setDrdBemServico(drd);
		item.setDescricao("SANTINHOS");
		item.setQuantidade(new BigDecimal("1000"));
		item.setValorUnitario(new BigDecimal(valor).movePointLeft(3));
		despesa.adicionarBemServico(item);
		Parcelamento pagamento = new Parcelamento(
				DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA),
				DateUtils.converterDataBr("06/09/2022"), new BigDecimal(valor));
		pagamento.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		pagamento.setContaBancariaOrigem(conta);
		pagamento.setNumeroDocumento("TED-9");
		despesa.adicionarParcelamento(pagamento);
		return despesa;
	}

	/** Despesa com nota fiscal de um fornecedor pessoa jurídica, em uma parcela, sem itens nem pagamento. */
	protected static Despesa despesa(DRD drd, String cnpj, String nome, String valor) {
		Despesa despesa = new Despesa();
		despesa.setDrd(drd);
		despesa.setData(DateUtils.converterDataBr("05/09/2022"));
		despesa.setValor(new BigDecimal(valor));
		PessoaJuridica fornecedor = new PessoaJuridica();
		fornecedor.setNumeroCnpj(cnpj);
		fornecedor.setNome(nome);
		fornecedor.setTipoPessoa(TipoPessoaEnum.JURIDICA);
		despesa.setFavorecido(fornecedor);
		despesa.setTipoPessoaFavorecido(TipoPessoaEnum.JURIDICA);
		DetalheTipoDocumentoNotaFiscal notaFiscal = new DetalheTipoDocumentoNotaFiscal();
		notaFiscal.setNumeroDocumento("4567");
		despesa.setDetalheTipoDocumento(notaFiscal);
		despesa.setQuantidadeParcela(1);
		return despesa;
	}

	/** A faixa como a tela a monta: prefixo do prestador, início e fim digitados, recibos eleitorais. */
	protected static FaixaRecibo faixa(Prestador prestador, String prefixo, String inicio, String fim) {
		FaixaRecibo faixa = new FaixaRecibo();
		faixa.setAtivo(true);
		faixa.setNumeroPrefixo(prefixo);
		faixa.setInicio(inicio);
		faixa.setFim(fim);
		faixa.setIdPrestadorContaJE(prestador.getIdPrestadorContaJE());
		faixa.setOrigem(ReciboOrigemEnum.SPCE);
		return faixa;
	}

	/** Doação recebida de pessoa física por transferência eletrônica para a conta de campanha informada. */
	protected static Receita doacao(DRD drd, String cpf, String nome, String valor, ContaBancaria conta) {
		Receita receita = new Receita();
		receita.setTipoLancamento(TipoLancamentoEnum.RECEITA);
		receita.setDrd(drd);
		receita.setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(EspecieRecurso.TRANSFERENCIA));
		receita.setTipoFonteOrigem(TipoFonteOrigemEnum.OUTROS_RECURSOS);
		receita.setContaBancariaDestino(conta);
		receita.setNumeroDocumento("TED-1");
		receita.setData(DateUtils.converterDataBr("01/09/2022"));
		receita.setValor(new BigDecimal(valor));
		receita.setDoador(pessoaFisica(nome, cpf));
		return receita;
	}

	protected static PessoaFisica pessoaFisica(String nome, String cpf) {
		PessoaFisica pessoa = new PessoaFisica();
		pessoa.setNome(nome);
		pessoa.setNumeroCpf(cpf);
		return pessoa;
	}

	/** Vice ativo do titular, no cargo de vice-governador (número 13), com o partido e a UE do titular. */
	protected static ViceSuplente vice(PessoaCandidato titular, String nome, String cpf, String cnpj, String titulo,
			Endereco endereco) throws Exception {
		ViceSuplente vice = new ViceSuplente();
		vice.setNome(nome);
		vice.setNumeroCpf(cpf);
		vice.setNumeroCnpj(cnpj);
		vice.setSituacao(SituacaoPessoaEnum.ATIVO);
		vice.setNumeroTituloEleitor(titulo);
		vice.setPartido(titular.getPartido());
		vice.setCargo(ConfiguradorEleicao.getCargo("4"));
		vice.setNumeroCandidato(13);
		vice.setUe(titular.getUe());
		vice.setEndereco(endereco);
		return vice;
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

	/** @return o valor do campo da tela (ou outro objeto) pelo nome, que não pode ser nulo */
	protected static Object campo(Class<?> classe, Object objeto, String nome) throws Exception {
		Field field = classe.getDeclaredField(nome);
		field.setAccessible(true);
		Object valor = field.get(objeto);
		assertNotNull(nome, valor);
		return valor;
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
