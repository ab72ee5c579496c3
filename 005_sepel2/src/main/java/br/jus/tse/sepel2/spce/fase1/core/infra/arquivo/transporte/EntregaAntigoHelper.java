/*
 * Imports and exports a provider's electoral accounts as H2 database files. For import, it checks
 * and restores a ZIP backup into ./bancodados/importacao, then opens source and destination Spring
 * contexts. It copies one provider, plus the financial committees of a party directorate, step by
 * step through ImportacaoEntregaPrestacaoHelper, and deletes what it inserted if a step fails. For
 * generation or export, it copies the main database into a processing directory and strips every
 * other provider from that copy. It then backs the copy up and packs it with .info files, DRD PDFs
 * and a hash file into nested ZIPs. A static log builder and two instance fields carry state
 * between the public methods and the per-provider step.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils;
import br.jus.tse.sepel2.arquitetura.arquivo.util.ZipUtils;
import br.jus.tse.sepel2.arquitetura.core.infra.servicelocator.ServiceLocator;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoComercializacaoEvento;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoPessoa;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoReceita;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.importacao.ImportacaoEntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ContextoImportacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

import java.io.File;
import java.io.FileFilter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.h2.jdbcx.JdbcConnectionPool;
import org.h2.tools.Backup;
import org.h2.tools.Restore;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("entregaAntigoHelper")
public class EntregaAntigoHelper {

	/**
	 * Prefix of the validation error added for a provider lacking a president;
	 * validarMembroPresidente appends the provider's name to it.
	 */
	private static final String MSG__INFORMACAO_MEMBRO_PRESIDENTE_CADASTRADA = "Não existe informação de membro presidente cadastrada - ";

	/**
	 * Spring configuration patterns for the context that reads the restored import database; only
	 * the datasource pattern differs from arquivosDestino and geracaoOrigem.
	 */
	private static String[] arquivosOrigem = {"classpath*:spring/datasource/importacao/origem/spring-*",
			"classpath*:spring/persistencia/spring-*",
			"classpath*:spring/geral/spring-*" };

	/**
	 * Configuration patterns for the context that writes the imported data into the destination
	 * database.
	 */
	private static String[] arquivosDestino = {"classpath*:spring/datasource/importacao/destino/spring-*",
			"classpath*:spring/persistencia/spring-*",
			"classpath*:spring/geral/spring-*" };

	/**
	 * Configuration patterns for the context used during generation, where providers other than
	 * the current one are deleted.
	 */
	private static String[] geracaoOrigem = {"classpath*:spring/datasource/geracao/origem/spring-*",
			"classpath*:spring/persistencia/spring-*",
			"classpath*:spring/geral/spring-*" };

	/**
	 * Static progress log shared by every instance and call; importarEntregaPrestacao replaces it
	 * with a new builder, and the per-provider import appends to it, so that step needs the
	 * builder created first.
	 */
	private static StringBuilder logProcessamento;

	/**
	 * Performs the per-entity copy steps (qualification, people, members, accounts, receipt
	 * ranges, revenues, expenses, events) that importarEntregaPrestacaoPorPrestador calls in a
	 * fixed order.
	 */
	private ImportacaoEntregaPrestacaoHelper importacaoHelper = new ImportacaoEntregaPrestacaoHelper();
	/**
	 * Last provider created in the destination; set by importarEntregaPrestacaoPorPrestador and
	 * read by the import's catch block to decide what to delete.
	 */
	private Prestador prestadorDestino = null;
	/**
	 * Destination party directorate that imported committees must belong to: either the one passed
	 * by the caller, or the directorate just imported; both paths set it before any committee is
	 * imported.
	 */
	private PessoaDiretorioPartidario pessoaDiretorioPartidarioDestino = null;

	@Autowired
	private DataSource dataSource;

	/**
	 * Accepts files whose name ends in .pdf in any letter case, so both drd.pdf and DRD.PDF are
	 * listed as DRD documents.
	 */
	private static final FileFilter FILE_FILTER_PDF = new FileFilter() {

		public boolean accept(File pathname) {
			// Upper-casing first makes the suffix test case-insensitive.
			return pathname.getName().toUpperCase().endsWith(".PDF");
		}
	};

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;

	public void importarEntregaPrestacao(final File file) throws Sepel2Exception, InterruptedException {
		// A null directorate makes the import look for a party directorate or candidate in the
		// source, instead of a committee.
		importarEntregaPrestacao(file, null);
	}

	public void importarEntregaPrestacao(final File file, PessoaDiretorioPartidario pessoaDiretorioPartidario) throws Sepel2Exception, InterruptedException {

		// Validation also restores the ZIP into ./bancodados/importacao, so the source files exist
		// before the source context opens them.
		importarEntregaPrestacaoValidarArquivo(file);
		// Each import starts a fresh log, which discards the text of any earlier run.
		logProcessamento = new StringBuilder();
		logProcessamento.append("IMPORTAÇÃO iniciada...");

		logProcessamento.append("Fechando o servidor de banco de dados...");
		boolean isComite = false;
		// Clears state left by a previous call, because this bean keeps these fields between calls
		// and the cleanup code relies on them.
		prestadorDestino = null;
		pessoaDiretorioPartidarioDestino = null;
		// Stops the local H2 server before the two separate contexts open their own databases.
		Sepel2H2Server.fecharServidorBancoDados();
		logProcessamento.append("Servidor fechado para iniciar a importação...");
		TransporteEntregaHelper.aguardar();
		ContextoImportacao contextoImportacao = new ContextoImportacao();

		ServiceLocator springContextoOrigem = null;
		ServiceLocator springContextoDestino = null;

		try {
			logProcessamento.append("Abrinco banco de dados a ser importado...");
			// A failure here is wrapped in a Sepel2Exception and ends the import before any data
			// is written.
			springContextoOrigem = ServiceLocatorSingleton.newInstance(arquivosOrigem);
			logProcessamento.append("Banco de dados a ser importado aberto.");
		} catch (Exception e) {
			logProcessamento.append("Erro ao contectar ao banco de dados de origem.");
			logProcessamento.append("IMPORTAÇÃO não iniciada.");
			throw new Sepel2Exception("Erro ao contectar ao banco de dados de origem.", e);
		}

		try {
			logProcessamento.append("Abrinco banco de dados a ser destino...");
			springContextoDestino = ServiceLocatorSingleton.newInstance(arquivosDestino);
			logProcessamento.append("Banco de dados a ser destino aberto.");
		} catch (Exception e) {
			logProcessamento.append("Erro ao contectar ao banco de dados de destino.");
			logProcessamento.append("IMPORTAÇÃO não iniciada.");
			throw new Sepel2Exception("Erro ao contectar ao banco de dados de destino.", e);
		}

		if (springContextoDestino == null || springContextoOrigem == null) {
			return;
		}

		try {

			logProcessamento.append("Iniciando as configurações de destino...");
			// Each service is fetched from the destination context, so calls on it write to the
			// destination database, not the running application's database.
			AplicacaoEntregaPrestacao aplicacaoEntregaPrestacaoDestino = (AplicacaoEntregaPrestacao) springContextoDestino.getServico(AplicacaoEntregaPrestacao.class);
			AplicacaoMembro aplicacaoMembroDestino = (AplicacaoMembro) springContextoDestino.getServico(AplicacaoMembro.class);
			AplicacaoPessoa aplicacaoPessoaDestino = (AplicacaoPessoa) springContextoDestino.getServico(AplicacaoPessoa.class);
			AplicacaoFaixaRecibo aplicacaoFaixaReciboDestino = (AplicacaoFaixaRecibo) springContextoDestino.getServico(AplicacaoFaixaRecibo.class);
			AplicacaoReceita aplicacaoReceitaDestino = (AplicacaoReceita) springContextoDestino.getServico(AplicacaoReceita.class);
			AplicacaoDespesa aplicacaoDespesaDestino = (AplicacaoDespesa) springContextoDestino.getServico(AplicacaoDespesa.class);
			AplicacaoContaBancaria aplicacaoContaBancariaDestino = (AplicacaoContaBancaria) springContextoDestino.getServico(AplicacaoContaBancaria.class);
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEventoDestino = (AplicacaoComercializacaoEvento) springContextoDestino.getServico(AplicacaoComercializacaoEvento.class);

			logProcessamento.append("Iniciando as configurações de origem...");
			// The same services from the source context read the restored import database.
			AplicacaoEntregaPrestacao aplicacaoEntregaPrestacaoOrigem = (AplicacaoEntregaPrestacao) springContextoOrigem.getServico(AplicacaoEntregaPrestacao.class);
			AplicacaoMembro aplicacaoMembroOrigem = (AplicacaoMembro) springContextoOrigem.getServico(AplicacaoMembro.class);
			AplicacaoPessoa aplicacaoPessoaOrigem = (AplicacaoPessoa) springContextoOrigem.getServico(AplicacaoPessoa.class);
			AplicacaoFaixaRecibo aplicacaoFaixaReciboOrigem = (AplicacaoFaixaRecibo) springContextoOrigem.getServico(AplicacaoFaixaRecibo.class);
			AplicacaoReceita aplicacaoReceitaOrigem = (AplicacaoReceita) springContextoOrigem.getServico(AplicacaoReceita.class);
			AplicacaoDespesa aplicacaoDespesaOrigem = (AplicacaoDespesa) springContextoOrigem.getServico(AplicacaoDespesa.class);
			AplicacaoContaBancaria aplicacaoContaBancariaOrigem = (AplicacaoContaBancaria) springContextoOrigem.getServico(AplicacaoContaBancaria.class);
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEventoOrigem = (AplicacaoComercializacaoEvento) springContextoOrigem.getServico(AplicacaoComercializacaoEvento.class);

			List<PessoaComiteFinanceiro> recuperarComites = null;
			List<PessoaDiretorioPartidario> direcoes = null;
			List<PessoaCandidato> candidatos = null;

			Prestador prestadorOrigem = null;

			// With a directorate given, the first committee found in the source is imported and
			// tied to that directorate; isComite later stops the cleanup from deleting this
			// caller-owned directorate.
			if (pessoaDiretorioPartidario != null) {
				isComite = true;
				recuperarComites = aplicacaoEntregaPrestacaoOrigem.recuperarComites(null);
				if (recuperarComites != null && recuperarComites.size() > 0) {
					prestadorOrigem = recuperarComites.get(0);
					pessoaDiretorioPartidarioDestino = pessoaDiretorioPartidario;
				}
			} else {
				// Without a directorate, the first party directorate found is used; if there is
				// none, the first candidate; if there is neither, the import fails with a runtime
				// exception.
				direcoes = aplicacaoEntregaPrestacaoOrigem.recuperarDiretorioPartidarios(null);
				if (direcoes != null && direcoes.size() != 0) {
					prestadorOrigem = direcoes.get(0);
				} else {
					candidatos = aplicacaoEntregaPrestacaoOrigem.recuperarCandidatos(null);
					if (candidatos != null && candidatos.size() > 0) {
						prestadorOrigem = candidatos.get(0);
					} else {
						logProcessamento.append("IMPORTAÇÃO finalizada com erro.");
						throw new Sepel2RuntimeException("Nenhum prestador de contas localizado para importação");
					}
				}
			}

			if (prestadorOrigem != null) {
				try {
					// The returned provider is also stored in the field, so the catch block below
					// can delete it if a later step fails.
					prestadorDestino = importarEntregaPrestacaoPorPrestador(contextoImportacao,
							aplicacaoEntregaPrestacaoDestino,
							aplicacaoMembroDestino,
							aplicacaoPessoaDestino, aplicacaoFaixaReciboDestino,
							aplicacaoReceitaDestino, aplicacaoDespesaDestino,
							aplicacaoContaBancariaDestino,
							aplicacaoComercializacaoEventoDestino,
							aplicacaoEntregaPrestacaoOrigem,
							aplicacaoMembroOrigem,
							aplicacaoPessoaOrigem, aplicacaoFaixaReciboOrigem,
							aplicacaoReceitaOrigem, aplicacaoDespesaOrigem,
							aplicacaoContaBancariaOrigem,
							aplicacaoComercializacaoEventoOrigem,
							prestadorOrigem);

					// A directorate brings its committees along: the new directorate is kept as
					// pessoaDiretorioPartidarioDestino, and each source committee is pointed at it
					// before being imported through the same per-provider method.
					if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestadorOrigem)) {
						PessoaDiretorioPartidario pessoaDiretorioPartidarioOrigem = (PessoaDiretorioPartidario) prestadorOrigem;
						pessoaDiretorioPartidarioDestino = (PessoaDiretorioPartidario) prestadorDestino;
						// Cleared so that, from here on, prestadorDestino refers only to a
						// committee, which the per-provider call sets again for each one.
						prestadorDestino = null;
						List<PessoaComiteFinanceiro> comitesFinanceiros = aplicacaoEntregaPrestacaoOrigem.recuperarComitesFinanceiros(pessoaDiretorioPartidarioOrigem);
						if (comitesFinanceiros != null) {
							for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comitesFinanceiros) {
								logProcessamento.append("Importando comitê financeiro: " + pessoaComiteFinanceiro);
								pessoaComiteFinanceiro.setPessoaDiretorioPartidario(pessoaDiretorioPartidarioDestino);
								importarEntregaPrestacaoPorPrestador(contextoImportacao,
										aplicacaoEntregaPrestacaoDestino,
										aplicacaoMembroDestino,
										aplicacaoPessoaDestino,
										aplicacaoFaixaReciboDestino,
										aplicacaoReceitaDestino,
										aplicacaoDespesaDestino,
										aplicacaoContaBancariaDestino,
										aplicacaoComercializacaoEventoDestino,
										aplicacaoEntregaPrestacaoOrigem,
										aplicacaoMembroOrigem, aplicacaoPessoaOrigem,
										aplicacaoFaixaReciboOrigem,
										aplicacaoReceitaOrigem,
										aplicacaoDespesaOrigem,
										aplicacaoContaBancariaOrigem,
										aplicacaoComercializacaoEventoOrigem,
										pessoaComiteFinanceiro);
							}
						}
					} 
				} catch (Exception e) {
					logProcessamento.append("IMPORTAÇÃO finalizada com erro.");

					// Removes the last provider created in the destination, identified by a
					// non-null id, before rethrowing.
					if (prestadorDestino != null && prestadorDestino.getIdPessoa() != null) {
						logProcessamento.append("Limpando dados importados.");
						aplicacaoEntregaPrestacaoDestino.excluirPrestador(prestadorDestino);
					}
					// Removes an imported directorate as well, but never when isComite is true,
					// because then the directorate came from the caller rather than from this
					// import.
					if (!isComite && pessoaDiretorioPartidarioDestino != null && pessoaDiretorioPartidarioDestino.getIdPessoa() != null) {
						logProcessamento.append("Limpando dados importados.");
						aplicacaoEntregaPrestacaoDestino.excluirPrestador(pessoaDiretorioPartidarioDestino);
					}
					throw e;
				}
			}

		} catch (Exception e) {
			logProcessamento.append("IMPORTAÇÃO finalizada com erro.");
			String mensagemComplementar = "";
			// For runtime exceptions, the detail text comes from a ResultadoValidacao attached as
			// the return object when there is one, else from the exception message.
			if (e instanceof Sepel2RuntimeException) {
				Sepel2RuntimeException se = (Sepel2RuntimeException) e;
				Object objetoRetorno = se.getObjetoRetorno();
				if (objetoRetorno != null && objetoRetorno instanceof ResultadoValidacao) {
					ResultadoValidacao resultadoValidacao = (ResultadoValidacao) objetoRetorno;
					mensagemComplementar = resultadoValidacao.imprimirMensagens();
				} else {
					mensagemComplementar = e.getMessage();
				}
			}
			if (e instanceof Sepel2RuntimeException) {
				mensagemComplementar = e.getMessage();
			}
			// Every failure leaves as a checked Sepel2Exception that carries the detail text and
			// the cause.
			throw new Sepel2Exception("Erro ao importar a entrega prestação: \n\n Detalhe: \n" + mensagemComplementar, e);
		} finally {
			// deleta arquivos
			ZipUtils.deletarArquivosDoDiretorio("./bancodados/importacao");
		}

	}

	/**
	 * Rejects a null or missing file and any name not ending in .zip (case-insensitive). It then
	 * extracts the spce.faseum2012 database from the file into ./bancodados/importacao with H2's
	 * Restore tool and checks that the .h2.db file appeared. Any restore failure is reported as
	 * invalid file data.
	 */
	public void importarEntregaPrestacaoValidarArquivo(File arquivo) throws Sepel2Exception {

		if (arquivo == null || !arquivo.exists()) {
			throw new Sepel2Exception("Arquivo não existe!");
		}

		if (!arquivo.getName().toUpperCase().endsWith(".ZIP")) {
			throw new Sepel2Exception("Tipo arquivo inválido! Informe o arquivo de entrega presatçaõ válido!");
		}

		try {
			Restore.execute(arquivo.getAbsolutePath(), "./bancodados/importacao/", "spce.faseum2012");
			// A ZIP that restores without this file is rejected too, so a non-database archive
			// with a .zip name fails here.
			verificarArquivoObrigatorio("./bancodados/importacao/spce.faseum2012.h2.db");
		} catch (Exception e) {
			throw new Sepel2Exception("Dados do arquivo inválido! Informe o arquivo de entrega presatçaõ válido!", e);
		}
	}

	/**
	 * Copies one provider from the source to the destination in eight ordered steps; every step
	 * receives the same prestadorDestino object, and the object is also kept in the field for
	 * cleanup. For a committee, the destination directorate must be municipal and have the same
	 * party and electoral unit, or a runtime exception is thrown before anything is written.
	 */
	private Prestador importarEntregaPrestacaoPorPrestador(
			ContextoImportacao contextoImportacao,
			AplicacaoEntregaPrestacao aplicacaoEntregaPrestacaoDestino,
			AplicacaoMembro aplicacaoMembroDestino,
			AplicacaoPessoa aplicacaoPessoaDestino,
			AplicacaoFaixaRecibo aplicacaoFaixaReciboDestino,
			AplicacaoReceita aplicacaoReceitaDestino,
			AplicacaoDespesa aplicacaoDespesaDestino,
			AplicacaoContaBancaria aplicacaoContaBancariaDestino,
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEventoDestino,
			AplicacaoEntregaPrestacao aplicacaoEntregaPrestacaoOrigem,
			AplicacaoMembro aplicacaoMembroOrigem,
			AplicacaoPessoa aplicacaoPessoaOrigem,
			AplicacaoFaixaRecibo aplicacaoFaixaReciboOrigem,
			AplicacaoReceita aplicacaoReceitaOrigem,
			AplicacaoDespesa aplicacaoDespesaOrigem,
			AplicacaoContaBancaria aplicacaoContaBancariaOrigem,
			AplicacaoComercializacaoEvento aplicacaoComercializacaoEventoOrigem,
			Prestador prestadorOrigem) throws RepositorioException,
			AplicacaoException {

		// passo 1: Qualificação/Configuração
		logProcessamento.append("Importando a qualificação...");
		// Members are read from the source before the provider copy is made, and are passed to
		// step 3.
		List<Membro> membrosOrigem = aplicacaoMembroOrigem.recuperarTodos(prestadorOrigem);
		// The destination provider starts as a fresh load of the source provider from the source
		// service, then has its id cleared.
		prestadorDestino = aplicacaoEntregaPrestacaoOrigem.recuperarPorId(prestadorOrigem.getIdPessoa());
		prestadorDestino.setIdPessoa(null); // id da origem: só a inclusão no destino dá o id que a limpeza exclui

		if (prestadorDestino instanceof PessoaComiteFinanceiro) {
			// Any scope other than MUNICIPAL rejects the committee; within MUNICIPAL, a party or
			// electoral unit that differs from the directorate's also rejects it.
			switch (pessoaDiretorioPartidarioDestino.getOrgao().getAbrangencia()) {
			case MUNICIPAL:
					if (!prestadorDestino.getPartido().equals(pessoaDiretorioPartidarioDestino.getPartido())) {
						throw new Sepel2RuntimeException("O comitê deve possui o mesmo partido da Direção Municipal!");
					}
					if (!prestadorDestino.getUe().equals(pessoaDiretorioPartidarioDestino.getUe())) {
						throw new Sepel2RuntimeException("O comitê deve possui o mesmo município mesmo da Direção Municipal!");
					}
					((PessoaComiteFinanceiro) prestadorDestino).setPessoaDiretorioPartidario(pessoaDiretorioPartidarioDestino);
				break;
			default:
				throw new Sepel2RuntimeException("Direção Partidária deve ser Municipal!");
			}
		}

		// Qualification is written before any dependent data, and every later step receives the
		// same destination object.
		importacaoHelper.importarQualificacao(contextoImportacao, aplicacaoEntregaPrestacaoDestino, prestadorDestino, prestadorOrigem);
		logProcessamento.append("Qualificação importada.");

		// passo 2: Pessoas
		logProcessamento.append("Importando as pessoas...");
		importacaoHelper.importarPessoas(contextoImportacao, aplicacaoPessoaOrigem, aplicacaoPessoaDestino, prestadorOrigem, prestadorDestino);
		logProcessamento.append("Pessoas importadas.");

		// passo 3: Membros
		logProcessamento.append("Importando membros ouRe administradores financeiros...");
		// Uses the member list captured at the start of this method, not a fresh query.
		importacaoHelper.importarMembros(aplicacaoMembroDestino, aplicacaoPessoaDestino, membrosOrigem, prestadorDestino, contextoImportacao);
		logProcessamento.append("Membros ou administradores financeiros importados.");

		// passo 4: Contas Bancárias
		logProcessamento.append("Importando as contas bancárias e conciliações...");
		importacaoHelper.importarContasBancarias(contextoImportacao, aplicacaoPessoaDestino, aplicacaoContaBancariaDestino, aplicacaoContaBancariaOrigem, prestadorDestino, prestadorOrigem);
		logProcessamento.append("Contas bancárias e conciliações importadas.");

		// passo 5: Faixas de Recibos
		logProcessamento.append("Importando as faixas de recibos...");
		importacaoHelper.importarFaixaRecibos(aplicacaoFaixaReciboDestino, aplicacaoFaixaReciboOrigem, prestadorOrigem, prestadorDestino);
		logProcessamento.append("Faixas de recibos importadas.");

		// passo 6: Receitas
		logProcessamento.append("Importando as receitas...");
		importacaoHelper.importarReceitas(contextoImportacao, aplicacaoReceitaDestino, aplicacaoReceitaOrigem, prestadorOrigem, prestadorDestino, aplicacaoPessoaDestino);
		logProcessamento.append("Receitas importadas.");
		// passo 7: Despesas
		logProcessamento.append("Importando as despesas...");
		importacaoHelper.importarDespesas(contextoImportacao, aplicacaoDespesaDestino, aplicacaoDespesaOrigem, prestadorOrigem, prestadorDestino, aplicacaoPessoaDestino);
		logProcessamento.append("Despesas importadas.");
		// passo 8: Comercializacao / Eventos
		logProcessamento.append("Importando os eventos e comercializações...");
		importacaoHelper.importarComercializacao(contextoImportacao, aplicacaoComercializacaoEventoDestino, aplicacaoComercializacaoEventoOrigem, prestadorDestino, prestadorOrigem);
		logProcessamento.append("Eventos e comercializações importados...");
		// Appended after each provider, so an import with committees logs this line once per
		// provider.
		logProcessamento.append("IMPORTAÇÃO concluída com sucesso.");
		
		return prestadorDestino;
	}
	
	/**
	 * True if any file name contains the name generated for the provider; for example, a generated
	 * name of EPC_X matches a file named EPC_X_drd.pdf.
	 */
	private boolean verificarDRD(File[] drds, Prestador prestador) {
		String nomeArquivo = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestador, null);
		for (File file : drds) {
			if (file.getName().contains(nomeArquivo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Export is a generation of type EXPORTAR_COPIA_SEGURANCA with no DRD directory and an empty
	 * control number, so no suffix is added to the file names.
	 */
	public void exportarEntregaPrestacao(Prestador prestador, File caminhoGeracao) throws RepositorioException {

		gerarEntregaPrestacao(prestador, caminhoGeracao, null, TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA, "");
	}


	/**
	 * Builds the delivery package of a provider. It validates the input, copies the main database,
	 * deletes other providers from the copy and backs it up as a ZIP. It then adds .info files and
	 * DRD PDFs, zips everything, hashes that ZIP and zips it again with the hash. Intermediate
	 * files and the DRD directory's files are deleted on success and on failure, and the H2 server
	 * is closed in every case.
	 */
	public void gerarEntregaPrestacao(Prestador prestador, File caminhoGeracao, File diretorioDRD, TipoGeracaoEnum tipoGeracao, String numeroControle)
			throws RepositorioException {

		// não permite a geração no modo cliente
		if (new H2ServerPropertyReader().isCliente()) {
			// Refused when the H2 property reader reports client mode.
			throw new Sepel2RuntimeException("A geração da prestação de contas não pode ser executada em modo cliente!");
		}

		try {

			// valida antes de iniciar a geração/exportação
			validarGeracaoEntrega(prestador, caminhoGeracao, diretorioDRD, tipoGeracao);
			// The delivery destination is the default; a backup export writes to the export
			// destination instead.
			String caminhoDestinoEntrega = ConfiguradorEleicao.getCaminhoDestinoEntrega();
			if (TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA.equals(tipoGeracao)) {
				caminhoDestinoEntrega = ConfiguradorEleicao.getCaminhoDestinoExportacaoEntrega();
			}

			String nomeArquivoEntregaPrestacao = ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestador, null);

			// The full main database is backed up here first, and that backup is then restored
			// into the processing directory.
			String pathDestinoArquivoBackupEPC = ConfiguradorEleicao.getCaminhoBackup() + "/" + nomeArquivoEntregaPrestacao + ".zip";
			String pathBancoDadosOrigem = ConfiguradorEleicao.getCaminhoOrigemBancoDados();
			String pathBancoDadosDestinoGeracao = ConfiguradorEleicao.getCaminhoDestinoProcessamentoGeracao() + "/";

			// Intermediate files go into a subfolder named after the file, while the final ZIP
			// sits directly in the destination folder, so deleting the subfolder later keeps the
			// final output.
			String pathArquivoDestinoEntrega = caminhoDestinoEntrega + "/" + nomeArquivoEntregaPrestacao + "/" + nomeArquivoEntregaPrestacao + ".zip";
			String pathArquivoDestinoEntregaFinal = caminhoDestinoEntrega + "/" + nomeArquivoEntregaPrestacao + ".zip";
			String pathArquivoDestinoEntregaINFO = caminhoDestinoEntrega + "/" + nomeArquivoEntregaPrestacao + "/" + nomeArquivoEntregaPrestacao + ".info";

			File[] drds = null;
			if (diretorioDRD != null) {
				// listFiles with the filter returns only PDFs; drds stays null when no directory
				// was given.
				drds = diretorioDRD.listFiles(FILE_FILTER_PDF);
			}

			try {
				int totalComites = 0;
				List<PessoaComiteFinanceiro> listaComitesFinanceiros = null;

				boolean isDirecaoPartidaria = EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador);
				boolean isGeracao = TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracao);

				// For delivery to the electoral court, a control number and a DRD for the provider
				// are required, and, for a directorate, a DRD for each of its committees.
				if (isGeracao) {
					if (StringUtils.isEmpty(numeroControle)) {
						throw new Sepel2RuntimeException("O número de controle é obrigatória para a geração da prestação de contas!");
					}
					if (!verificarDRD(drds, prestador)) {
						throw new Sepel2RuntimeException("A DRD é obrigatória para a geração da prestação de contas!");
					}
					// Committees are read through the running application's context, whose
					// database still holds every provider at this point.
					AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
					if (isDirecaoPartidaria) {
						listaComitesFinanceiros = aep.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);
						if (listaComitesFinanceiros != null) {
							totalComites = listaComitesFinanceiros.size();
							for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
								if (!verificarDRD(drds, pessoaComiteFinanceiro)) {
									throw new Sepel2RuntimeException("A DRD do comitê é obrigatória para a geração da prestação de contas!");
								}
							}
						}
					}

				}

				// passo 1: inicia uma instância do banco de dados para
				// exportar/gerar o arquivo da entrega prestação de contas
				prepararBancoDadosParaGeracao(pathDestinoArquivoBackupEPC, pathBancoDadosOrigem, pathBancoDadosDestinoGeracao);

				// passo 2: inicia o servidor do H2 local
				Sepel2H2Server.iniciarServidorBancoDados();
				TransporteEntregaHelper.aguardar();

				// verifica se os arquivo h2 existe
				verificarArquivoObrigatorio(pathBancoDadosDestinoGeracao + "spce.faseum2012.h2.db");

				// exlui os outro prestadores que não seja o prestador corrente
				AplicacaoEntregaPrestacao aep = (AplicacaoEntregaPrestacao) ServiceLocatorSingleton.newInstance(geracaoOrigem).getServico(AplicacaoEntregaPrestacao.class);
				aep.excluirPrestadoresExcetoAtual(prestador);

				// fecha o servidor do H2 local
				Sepel2H2Server.fecharServidorBancoDados();
				TransporteEntregaHelper.aguardar();

				// passo 3: Backup do banco de dados do arquivo do prestador
				String pathArquivoDestinoEntregaH2 = pathArquivoDestinoEntrega.replace("EPC", "H2").replaceFirst("H2", "EPC");
				pathArquivoDestinoEntregaH2 = formatarNomeComNumeroControle(pathArquivoDestinoEntregaH2, numeroControle, ".zip");
				// Backs up the filtered copy to that H2 zip, after which the processing directory
				// is deleted.
				Backup.execute(pathArquivoDestinoEntregaH2, pathBancoDadosDestinoGeracao, "spce.faseum2012", false);
				TransporteEntregaHelper.aguardar();
				ZipUtils.deletarDiretorio(pathBancoDadosDestinoGeracao);

				// passo 4: gerar o arquivo INFO com a qtd de comitês
				List<String> arquivosEntrega = new ArrayList<String>();

				arquivosEntrega.add(pathArquivoDestinoEntregaH2);

				pathArquivoDestinoEntregaINFO = formatarNomeComNumeroControle(pathArquivoDestinoEntregaINFO, numeroControle, ".info");
				// The provider's .info file carries the committee count with index 0; each
				// committee then gets its own .info with indexes 1, 2, and so on, in list order.
				arquivosEntrega.add(EntregaPrestacaoHelper.criarArquivoInfo(prestador, pathArquivoDestinoEntregaINFO, totalComites, 0));

				// totalComites and the committee list are only filled during delivery generation,
				// so export writes a single .info with a count of 0.
				if (isDirecaoPartidaria && listaComitesFinanceiros != null) {
					int indice = 1;
					for (PessoaComiteFinanceiro pessoaComiteFinanceiro : listaComitesFinanceiros) {
						arquivosEntrega.add(EntregaPrestacaoHelper.criarArquivoInfo(pessoaComiteFinanceiro, pathArquivoDestinoEntregaINFO, 0, indice++));
					}
				}

				// passo 5: gerar o arquivo zip dos arquivos da prestação
				if (drds != null) {
					for (File drd : drds) {
						arquivosEntrega.add(drd.getAbsolutePath());
					}
				}

				// The final package holds the H2 zip, the .info files and every PDF found in the
				// DRD directory.
				pathArquivoDestinoEntregaFinal = formatarNomeComNumeroControle(pathArquivoDestinoEntregaFinal, numeroControle, ".zip");
				ZipUtils.zipArquivos(arquivosEntrega, pathArquivoDestinoEntregaFinal, "SPCE 2012 - Arquivo da Entrega Prestação de Conta Eleitoral", true);

				// passo 6: gerar o arquivo HSH
				File hshGerado = gerarArquivoHSH(pathArquivoDestinoEntregaFinal);

				// passo 7: gerar o arquivo zip com o HSH
				List<String> arquivosZipComHSH = new ArrayList<String>();
				arquivosZipComHSH.add(pathArquivoDestinoEntregaFinal);
				arquivosZipComHSH.add(hshGerado.getAbsolutePath());
				// Replaces every EPC in the path; for example, dest/EPC_A_123.zip becomes
				// dest/HSH_A_123.zip.
				String pathArquivoDestinoEntregaFinalHSH = pathArquivoDestinoEntregaFinal.replace("EPC", "HSH");
				ZipUtils.zipArquivos(arquivosZipComHSH, pathArquivoDestinoEntregaFinalHSH, "SPCE 2012 - Arquivo da Entrega Prestação de Conta Eleitoral com HSH", true);

				//copia para o diretório som o numero de controle
				if (caminhoGeracao != null) {
					// The copy for the user gets the same name as the HSH package: control number
					// suffix first, then EPC replaced by HSH.
					String pathname = caminhoGeracao.getAbsolutePath() + "/" + nomeArquivoEntregaPrestacao + ".zip";
					pathname = formatarNomeComNumeroControle(pathname, numeroControle, ".zip");
					pathname = pathname.replace("EPC", "HSH");
					FileUtils.copiarArquivo(new File(pathArquivoDestinoEntregaFinalHSH), new File(pathname));
				}

				// Deletes the intermediate subfolder, the unwrapped final ZIP and the hash file,
				// leaving the HSH package as the output in the destination folder.
				ZipUtils.deletarDiretorio(caminhoDestinoEntrega + "/" + nomeArquivoEntregaPrestacao);
				deletarArquivos(pathArquivoDestinoEntregaFinal, hshGerado);

				// DRD files are cleared from their directory after they have been packed.
				if (diretorioDRD != null) {
					ZipUtils.deletarArquivosDoDiretorio(diretorioDRD.getAbsolutePath());
				}

			} catch (Exception e) {
				// On failure, only the final ZIP and the DRD directory's files are removed before
				// the error is rethrown as a runtime exception.
				deletarArquivos(pathArquivoDestinoEntregaFinal, null);
				try {
					if (diretorioDRD != null) {
						ZipUtils.deletarArquivosDoDiretorio(diretorioDRD.getAbsolutePath());
					}
				} catch (ArquivoException e1) {
					e1.printStackTrace();
				}
				throw new Sepel2RuntimeException("Erro ao gerar a entrega prestação!\n\nErro técnico:" + e.getMessage(), e);
			} finally {
				// Runs on success and failure, so the server started for the generation never
				// stays open.
				Sepel2H2Server.fecharServidorBancoDados();
			}
		} catch (ServicoNaoLocalizadoException e1) {
			// Failure to locate a service during validation is turned into a runtime exception
			// with its own message.
			throw new Sepel2RuntimeException("Erro ao validar a entrega prestação!\n\nErro técnico:" + e1.getMessage(), e1);
		}
	}

	/**
	 * Closes the pooled datasource and the H2 server, backs up the main database to a ZIP and
	 * restores it into the processing directory. The calls run in this order, so the backup is
	 * taken after the pool and server are closed.
	 */
	private void prepararBancoDadosParaGeracao(String pathDestinoArquivoBackupEPC, String pathBancoDadosOrigem, String pathBancoDadosDestinoGeracao)
			throws InterruptedException, SQLException {
		// Only a DBCP BasicDataSource is closed; any other injected datasource is left as it is.
		if (dataSource != null && dataSource instanceof BasicDataSource) {
			((BasicDataSource) dataSource).close();
		}
		Sepel2H2Server.fecharServidorBancoDados();

		// força a fechar o banco de dados principal (mesmo que não esteja
		// aberto) para não conflitar com o operação
		try {
			// Runs only while the H2 server is inactive, and any exception is ignored, so this
			// step never stops the generation.
			if (!Sepel2H2Server.isAtivo()) {
				JdbcConnectionPool cp = JdbcConnectionPool.create("jdbc:h2:./bancodados/spce.faseum2012;FILE_LOCK=FS", "sa", "");
				cp.dispose();
			}
		} catch (Exception e) {
			// não faz nada
		}

		// aguarda modo caso peça para fechar manualmente
		TransporteEntregaHelper.aguardar();

		// aguarda modo caso peça para fechar manualmente
		TransporteEntregaHelper.aguardar();

		// Backup.execute(zip, directory, database name, quiet) writes the database's files from
		// the source directory into the ZIP; Restore then extracts them into the processing
		// directory.
		Backup.execute(pathDestinoArquivoBackupEPC, pathBancoDadosOrigem, "spce.faseum2012", false);

		// aguarda modo caso peça para fechar manualmente
		TransporteEntregaHelper.aguardar();

		Restore.execute(pathDestinoArquivoBackupEPC, pathBancoDadosDestinoGeracao, "spce.faseum2012");
	}

	/**
	 * Formata o nome do arquivo com o número de controle
	 */
	public String formatarNomeComNumeroControle(String nomeArquivo, String numeroControle, String extensao) {
		if (StringUtils.isNotEmpty(numeroControle)) {
			return nomeArquivo.replace(extensao, "_" + numeroControle + extensao);
		}
		return nomeArquivo;
	}

	/**
	 * Collects every problem into one ResultadoValidacao and throws a single runtime exception
	 * carrying that result as its return object, so the caller can print all messages at once.
	 */
	private void validarGeracaoEntrega(Prestador prestador, File caminhoGeracao, File drd, TipoGeracaoEnum tipoGeracao) throws RepositorioException,
			ServicoNaoLocalizadoException {
		// The provider's id is checked first, before any messages are gathered.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		// Every type except backup export needs a DRD directory; a missing value or a path to a
		// regular file is reported.
		if (!TipoGeracaoEnum.EXPORTAR_COPIA_SEGURANCA.equals(tipoGeracao) && (drd == null || drd.isFile())) {
			resultadoValidacao.adicionarMensagemErro("Informe o diretório de geração do relatório da DRD válido!");
		}
		// Only a path that points to a regular file adds these messages.
		if (caminhoGeracao != null && caminhoGeracao.isFile()) {
			resultadoValidacao.adicionarMensagemErro("Informe um diretório válido!");
			resultadoValidacao.adicionarMensagemErro(caminhoGeracao.exists(), "Diretório informado não existe!");
		}
		validarObrigatoriedadeMembros(prestador, tipoGeracao, resultadoValidacao);

		if (!resultadoValidacao.isValido()) {
			Sepel2RuntimeException e = new Sepel2RuntimeException("Erro ao gerar entrega prestação! \n" + resultadoValidacao.toString());
			e.setObjetoRetorno(resultadoValidacao);
			throw e;
		}
	}

	/**
	 * Applies only to delivery to the electoral court: a directorate needs a president, and so
	 * does each of its committees; a committee as provider adds an error; other providers are not
	 * checked here.
	 */
	public void validarObrigatoriedadeMembros(Prestador prestador, TipoGeracaoEnum tipoGeracao, ResultadoValidacao resultadoValidacao)
			throws ServicoNaoLocalizadoException, RepositorioException {
		
		if (EntregaPrestacaoHelper.isPrestadorDirecaoPartidaria(prestador)) {
			if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracao)) {
				validarMembroPresidente(prestador, resultadoValidacao);
				AplicacaoEntregaPrestacao aplicacaoEntregaPrestacao = (AplicacaoEntregaPrestacao)ServiceLocatorSingleton.getInstance().getServico(AplicacaoEntregaPrestacao.class);
				
				try {
					List<PessoaComiteFinanceiro> comites = aplicacaoEntregaPrestacao.recuperarComitesFinanceiros((PessoaDiretorioPartidario) prestador);
					
					if (comites != null) {
						for (PessoaComiteFinanceiro pessoaComiteFinanceiro : comites) {
							validarMembroPresidente(pessoaComiteFinanceiro, resultadoValidacao);
						}
					}
					
				} catch (AplicacaoException e) {
					// A failed committee query stops validation with
					// ImposibilidadeDeConsultaException, instead of adding a message.
					throw new ImposibilidadeDeConsultaException("Não foi possível consultar os comitês financeiros.", e);
				}
			}
		} else if (prestador instanceof PessoaComiteFinanceiro) {
			if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracao)) {
				resultadoValidacao.adicionarMensagemErro("Não é permitido gerar/exportar prestação de Comitê Financeiro!");
			}
		}
	}

	/**
	 * Adds an error naming the provider when it has no members. Otherwise, the flag passed with
	 * the message is true when no member has a function whose code is "0".
	 */
	public void validarMembroPresidente(Prestador prestador, ResultadoValidacao resultadoValidacao) throws ServicoNaoLocalizadoException, RepositorioException {
		AplicacaoMembro aplicacaoMembro = (AplicacaoMembro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
		List<Membro> membros = aplicacaoMembro.recuperarTodos(prestador);
		if (membros == null || membros.size() == 0) {
			resultadoValidacao.adicionarMensagemErro(MSG__INFORMACAO_MEMBRO_PRESIDENTE_CADASTRADA + prestador.getNome());
		} else {
			boolean hasPresidente = false;
			for (Membro membro : membros) {
				// A member with a null function never counts; once a match is found, the flag
				// stays true.
				hasPresidente = hasPresidente || membro.getFuncao() != null && "0".equals(membro.getFuncao().getCodigo());
			}
			resultadoValidacao.adicionarMensagemErro(!hasPresidente, MSG__INFORMACAO_MEMBRO_PRESIDENTE_CADASTRADA + prestador.getNome());
		}
	}

	/**
	 * Throws a checked exception that includes the path when no file exists there; used after each
	 * H2 restore to check the .h2.db file.
	 */
	public void verificarArquivoObrigatorio(String caminhoBancoTroca) throws Sepel2Exception {
		if (!new File(caminhoBancoTroca).exists()) {
			throw new Sepel2Exception("Arquivo [" + caminhoBancoTroca + "] não existe.");
		}
	}

	/**
	 * Deleta o arquivo da entrega e o HSH gerado, caso existam
	 */
	public void deletarArquivos(String pathArquivoDestinoEntregaFinal, File hshGerado) {
		// The hash file is optional, so the error path passes null and only the ZIP is removed.
		deletarArquivoSeExistir(pathArquivoDestinoEntregaFinal);

		if (hshGerado != null && hshGerado.exists()) {
			hshGerado.delete();
		}
	}

	/**
	 * Deletes the file at that path only if it exists; the return value of delete is not checked.
	 */
	public void deletarArquivoSeExistir(String pathDestinoArquivoBackupEPC) {
		File fileBakcup = new File(pathDestinoArquivoBackupEPC);
		if (fileBakcup.exists()) {
			fileBakcup.delete();
		}
	}

	/**
	 * Gera o arquivo HSH do arquivo ZIP informado
	 */
	private File gerarArquivoHSH(String pathArquivoDestinoEntregaFinal) throws Sepel2Exception {
		// Hashes the finished ZIP and returns the hash file, whose absolute path is packed in step
		// 7.
		File fileZip = new File(pathArquivoDestinoEntregaFinal);
		return FileUtils.gerarHash(fileZip, null);
	}

	/**
	 * Returns the static log of the latest import; callers can read it while an import runs or
	 * after it ends.
	 */
	public static StringBuilder getLogProcessamento() {
		return logProcessamento;
	}

	public static void setLogProcessamento(StringBuilder _logProcessamento) {
		logProcessamento = _logProcessamento;
	}

	/**
	 * Runs the control number generation of the domain service inside a transaction.
	 */
	@Transactional
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
	}

}
