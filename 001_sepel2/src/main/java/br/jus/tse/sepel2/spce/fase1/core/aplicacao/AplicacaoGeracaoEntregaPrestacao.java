/*
 * Application-layer Spring service that generates, exports and imports account-rendering delivery
 * files, and backs up and restores the database, mostly by delegating to transport helpers. The
 * generation and export paths first compute the prestador's receipts-and-expenses statement
 * through ServicoDemonstrativos. They then convert it to the extract form and pass it, with the
 * prestador, to the helper that writes the output. Import checks the file path against whether a
 * party directorate was supplied before delegating. configurarContexto points the shared data
 * source proxy at a database inside a chosen directory, and the static methods start and stop the
 * database server.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.converter.ConversorDemonstrativoReceitasToDemonstrativoExtrato;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.ExportacaoImportacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.GeracaoExplosaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.BasicDataSourceProxy;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * Classe de aplicação de Geração de Entrega de Prestação de Contas.
 * 
 */
@Service("aplicacaoGeracaoEntregaPrestacao")
public class AplicacaoGeracaoEntregaPrestacao {

	@Autowired
	private ServicoDemonstrativos servicoDemonstrativos;

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	@Autowired
	private ExportacaoImportacaoHelper exportacaoImportacaoHelper;

	@Autowired
	private GeracaoExplosaoHelper geracaoExplosaoHelper;

	/**
	 * Shared by two paths: import takes a connection from it when media generation is requested,
	 * and configurarContexto switches its database URL.
	 */
	@Autowired
	private BasicDataSourceProxy basicDataSourceProxy;

	/**
	 * Fecha o servidor de banco de dados.
	 */
	public static void fecharServidorBancoDados() {
		Sepel2H2Server.fecharServidorBancoDados();
	}

	/**
	 * Inicia o servidor de banco de dados.
	 */
	public static void iniciarServidorBancoDados() {
		Sepel2H2Server.iniciarServidorBancoDados();
	}

	/**
	 * Aguarda que a função de geração de entrega, de todas as instâncias, acabe
	 * de executar.
	 * 
	 * @throws InterruptedException
	 */
	public void aguardar() throws InterruptedException {
		TransporteEntregaHelper.aguardar();
	}

	/**
	 * Gera a cópia de segurança da base de dados no diretório informado.
	 */
	public void gerarBackup(File caminhoBackup) throws Sepel2Exception {
		CopiaSegurancaHelper.gerarBackup(caminhoBackup);
	}

	/**
	 * Restaura a base de dados a partir da cópia de segurança informada.
	 */
	public void restaurarBackup(File caminhoBackup) throws Sepel2Exception, InterruptedException {
		CopiaSegurancaHelper.restaurarBackup(caminhoBackup);
	}

	/**
	 * The convenience overloads below fill in the missing arguments, defaulting the directorate to
	 * null and isGerarMidia to false.
	 */
	public void importarEntregaPrestacao(File arquivo, boolean isGerarMidia) throws Sepel2Exception, InterruptedException, IOException, SQLException {
		importarEntregaPrestacao(arquivo, null, isGerarMidia);
	}

	public void importarEntregaPrestacao(File arquivo) throws Sepel2Exception, InterruptedException, IOException, SQLException {
		importarEntregaPrestacao(arquivo, null, false);
	}

	public void importarEntregaPrestacao(File arquivo, PessoaDiretorioPartidario pessoaDiretorioPartidario) throws Sepel2Exception, InterruptedException, IOException, SQLException {
		importarEntregaPrestacao(arquivo, pessoaDiretorioPartidario, false);
	}
	
	/**
	 * Checks run in a fixed order: null file, empty path, extension, then prefix rules, so the
	 * first failing rule gives the message. The extension test upper-cases the path, so "x.epc"
	 * passes. The prefix tests search the whole absolute path, not only the file name.
	 */
	public void importarEntregaPrestacao(File arquivo, PessoaDiretorioPartidario pessoaDiretorioPartidario, boolean isGerarMidia) throws Sepel2Exception, InterruptedException, IOException, SQLException {
		if (arquivo == null) {
			throw new Sepel2RuntimeException("Arquivo não informado! Selecione um arquivo de prestação de contas válido!");
		}
		if (StringUtils.isEmpty(arquivo.getAbsolutePath())) {
			throw new Sepel2RuntimeException("Nome do arquivo não informado! Selecione um arquivo de prestação de contas válido!");
		}
		if (!arquivo.getAbsolutePath().toUpperCase().endsWith(".EPC")) {
			throw new Sepel2RuntimeException("Arquivo inválido! Selecione um arquivo de prestação de contas válido!");
		}
		// A PessoaComiteFinanceiro is rejected here before any path prefix is examined. A
		// directorate is accepted only with a "COMI_" path. With no directorate, "COMI_" is
		// refused and the path must contain "CAND_" or "PART_". For example, ".../COMI_1.EPC"
		// without a directorate fails at the first inner check.
		if (pessoaDiretorioPartidario instanceof PessoaComiteFinanceiro) {
			throw new Sepel2RuntimeException("Direção Partidária [" + pessoaDiretorioPartidario.toStringConferirDados() + "] inválida!");
		} else if (pessoaDiretorioPartidario != null) {
			if (!arquivo.getAbsolutePath().contains("COMI_")) {
				throw new Sepel2RuntimeException("Informe um arquivo válido! O arquivo deve pertencer a um Comitê Financeiro!");
			}
			
		} else {
			if (arquivo.getAbsolutePath().contains("COMI_")) {
				throw new Sepel2RuntimeException("Selecione uma Direção Partidária antes de tentar importar o arquivo de Comitê Financeiro!");
			} else if( !(arquivo.getAbsolutePath().contains("CAND_") || arquivo.getAbsolutePath().contains("PART_"))){
				throw new Sepel2RuntimeException("Informe um arquivo de prestação de contas gerado ou exportado pelo SPCE-Cadastro. Verifique se:\n" +
						        "\n\t 1. O arquivo é de uma prestação de contas.\n\t 2. O arquivo é uma Cópia de Segurança: \n\t "+
						        "    Use a funcionalidade \"Restaurar Cópia de Segurança\"");
			}
		}

		// The election check comes after the file-name checks, so a badly named file is reported
		// even when no election exists.
		servicoEntregaPrestacao.verificarEleicaoExiste();
		// When isGerarMidia is false the helper receives a null connection instead of one from the
		// proxy.
		exportacaoImportacaoHelper.importarEntregaPrestacao(arquivo, pessoaDiretorioPartidario, isGerarMidia ? basicDataSourceProxy.getConnection() : null);
	}

	public void exportarEntregaPrestacao(Prestador prestador, File caminhoExportar, String nomeVersaoSistema) throws IOException, Sepel2Exception {

		// Creates the target directory and any parents, throwing IOException if it cannot. Export
		// relies on this, whereas single generation does not create caminhoGeracao.
		FileUtils.forceMkdir(caminhoExportar);

		DemonstrativoExtratoPrestacaoContas demExtrato = ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertTo(servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema));

		exportacaoImportacaoHelper.exportarEntregaPrestacao(prestador, caminhoExportar, demExtrato);
	}

	public void gerarEntregaPrestacao(Prestador prestador, File caminhoGeracao, String numeroControleAnterior, String nomeVersaoSistema) throws Sepel2Exception {

		// The same statement-then-convert sequence as export, but the previous control number
		// comes from the caller.
		DemonstrativoExtratoPrestacaoContas demExtrato = ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertTo(servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema));

		geracaoExplosaoHelper.gerarEntregaPrestacao(prestador, caminhoGeracao, numeroControleAnterior, demExtrato);
	}

	public void gerarEntregaPrestacaoEmLote(List<Prestador> listaPrestadores, File diretorioGeracao, String nomeVersaoSistema) throws Sepel2Exception {

		// The directory must already exist, because this method does not create it. An empty list
		// passes validation and generates nothing.
		if (diretorioGeracao == null || !diretorioGeracao.isDirectory()) {
			throw new Sepel2RuntimeException("Informe um diretório válido!");
		}
		if (listaPrestadores == null) {
			throw new Sepel2RuntimeException("Informe uma lista de prestadores válida!");
		}

		for (Prestador prestador : listaPrestadores) {

			// Each prestador gets a newly generated control number from the service directly, not
			// through the @Transactional wrapper on this class. An exception on one prestador ends
			// the loop, and this code does not remove files already written for earlier ones.
			String numeroControleAnterior = servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);

			DemonstrativoReceitasDespesas demonstrativoExtratoPrestacaoContas = servicoDemonstrativos.calcularDemonstrativoReceitasDespesas(prestador, nomeVersaoSistema);
			DemonstrativoExtratoPrestacaoContas demExtrato = ConversorDemonstrativoReceitasToDemonstrativoExtrato.convertTo(demonstrativoExtratoPrestacaoContas);

			geracaoExplosaoHelper.gerarEntregaPrestacao(prestador, diretorioGeracao, numeroControleAnterior, demExtrato);
		}
	}

	/**
	 * Gives the control-number generation its own transaction boundary when it is called from
	 * outside this bean.
	 */
	@Transactional
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
	}

	public void validarGeracaoEntrega(Prestador prestador, TipoGeracaoEnum tipoGeracaoEnum) throws RepositorioException {
		servicoEntregaPrestacao.validarGeracaoEntrega(prestador, tipoGeracaoEnum);
	}

	@Transactional
	public void limparNumeroControle(Prestador prestador, TipoGeracaoEnum tipoGeracaoEnum) throws RepositorioException {
		// Only the GERAR_PARA_JUSTICA_ELEITORAL type clears the number. Any other type, or null,
		// leaves it untouched because equals is called on the constant.
		if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracaoEnum)) {
			servicoEntregaPrestacao.limparNumeroControle(prestador);
		}
	}

	public void configurarContexto(File caminhoContexto) throws IOException {

		if (caminhoContexto == null) {
			throw new Sepel2RuntimeException("Informe o diretório para o contexto!");			
		}
		
		// The directory is created before URL switching is enabled, so the new database path has
		// an existing parent.
		FileUtils.forceMkdir(caminhoContexto);

		basicDataSourceProxy.setAtivarTrocaUrl(true);
		// The path is the absolute directory plus "/" plus the configured database name; for
		// "/tmp/ctx" it becomes "/tmp/ctx/" followed by that name.
		basicDataSourceProxy.setCaminhoBancoTroca(caminhoContexto.getAbsolutePath() + "/" + ConfiguradorEleicao.getNomeBancoDados());
	}
}
