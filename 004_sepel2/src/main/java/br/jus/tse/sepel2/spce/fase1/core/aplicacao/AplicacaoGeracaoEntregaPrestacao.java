/*
 * Coordinates how a prestador's accounting-submission files are generated, exported, imported and
 * backed up. Each operation either runs guard checks first or hands off directly to a transport
 * helper. Generation and export first build the statement extract with
 * ServicoDemonstrativos.gerarExtatroPrestacao and pass it to the helper. Control numbers come from
 * ServicoEntregaPrestacao, and batch generation fetches a fresh one for each prestador before that
 * prestador's file is written. Static methods start and stop the embedded H2 server. Only
 * gerarNumeroControlePrestador and limparNumeroControle declare a transaction here.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.TipoGeracaoEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.ExportacaoImportacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.GeracaoExplosaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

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
	 * Static, so it can be called without the Spring bean, for example before the container
	 * exists; it only forwards to Sepel2H2Server.
	 */
	public static void fecharServidorBancoDados() {
		Sepel2H2Server.fecharServidorBancoDados();
	}

	public static void iniciarServidorBancoDados() {
		Sepel2H2Server.iniciarServidorBancoDados();
	}

	/**
	 * Blocks the calling thread inside TransporteEntregaHelper.aguardar and lets an
	 * InterruptedException propagate.
	 */
	public void aguardar() throws InterruptedException {
		TransporteEntregaHelper.aguardar();
	}
	
	public void gerarBackup(File caminhoBackup) throws Sepel2Exception {
		CopiaSegurancaHelper.gerarBackup(caminhoBackup);
	}

	public void restaurarBackup(File caminhoBackup) throws Sepel2Exception, InterruptedException {
		CopiaSegurancaHelper.restaurarBackup(caminhoBackup);
	}

	/**
	 * Passes a null directorate, so only paths containing CAND_ or PART_ pass validation, and
	 * COMI_ files are rejected.
	 */
	public void importarEntregaPrestacao(File file) throws Sepel2Exception, InterruptedException, IOException {
		importarEntregaPrestacao(file, null);
	}

	public void importarEntregaPrestacao(File file, PessoaDiretorioPartidario diretorioPartidario) 
			throws Sepel2Exception, InterruptedException, IOException {
		// The checks run in order and each throws an unchecked Sepel2RuntimeException, so nothing
		// reaches the helper unless all of them pass.
		if (file == null) {
			throw new Sepel2RuntimeException("Arquivo não informado! Selecione um arquivo de prestação de contas válido!");
		}
		if (StringUtils.isEmpty(file.getAbsolutePath())) {
			throw new Sepel2RuntimeException("Nome do arquivo não informado! Selecione um arquivo de prestação de contas válido!");
		}
		// The path is uppercased first, so "x.epc" and "x.EPC" both pass the extension check.
		if (!file.getAbsolutePath().toUpperCase().endsWith(".EPC")) {
			throw new Sepel2RuntimeException("Arquivo inválido! Selecione um arquivo de prestação de contas válido!");
		}
		// A PessoaComiteFinanceiro is refused as the directorate. instanceof is false for null, so
		// a null directorate goes on to the branch below.
		if (diretorioPartidario instanceof PessoaComiteFinanceiro) {
			throw new Sepel2RuntimeException("Direção Partidária [" + diretorioPartidario.toStringConferirDados() + "] inválida!");
		}
		// The prefix checks use contains on the whole absolute path, not only the file name.
		// Example: ".../COMI_5.EPC" needs a directorate, while ".../CAND_5.EPC" passes only when
		// the directorate is null.
		if (diretorioPartidario != null) {
			if (!file.getAbsolutePath().contains("COMI_")) {
				throw new Sepel2RuntimeException("Informe um arquivo válido! O arquivo deve pertencer a um Comitê Financeiro!");
			}
		}
		else {
			if (file.getAbsolutePath().contains("COMI_")) {
				throw new Sepel2RuntimeException("Selecione uma Direção Partidária antes de tentar importar o arquivo de Comitê Financeiro!");
			}
			if (!file.getAbsolutePath().contains("CAND_") && !file.getAbsolutePath().contains("PART_")) {
				throw new Sepel2RuntimeException("Informe um arquivo de prestação de contas gerado ou exportado pelo SPCE-Cadastro, exceto de Comitê Financeiro!");
			}
		}
		exportacaoImportacaoHelper.importarEntregaPrestacao(file, diretorioPartidario);
	}

	/**
	 * Executa o helper exportacaoImportacaoHelper de exportação.
	 * Cria o diretório e salva nele o arquivo do prestador.
	 */
	public void exportarEntregaPrestacao(final Prestador prestador, final File caminhoGeracao) throws RepositorioException, IOException {
		// forceMkdir creates the directory and any missing parents, and throws IOException if it
		// cannot, before any extract is built.
		FileUtils.forceMkdir(caminhoGeracao);
		// exportação
		exportacaoImportacaoHelper.exportarEntregaPrestacao(prestador, caminhoGeracao, servicoDemonstrativos.gerarExtatroPrestacao(prestador));
	}

	/**
	 * Executa o helper geracaoExplosaoHelper de geração.
	 * Salva no caminho passado com o número de controle informado.
	 */
	public void gerarEntregaPrestacao(final Prestador prestador,
								 	  final File caminhoGeracao,
									  final String numeroControle) throws RepositorioException {
		// Unlike export, no directory is created here; the caller's control number is passed
		// through untouched.
		geracaoExplosaoHelper.gerarEntregaPrestacao(prestador, caminhoGeracao, numeroControle,
				servicoDemonstrativos.gerarExtatroPrestacao(prestador));
	}


	/**
	 * Gera a entrega de cada prestador da lista no diretório informado.
	 * Não faz limpeza de número de controle.
	 */
	public void gerarEntregaPrestacaoEmLote(List<Prestador> prestadores, File diretorioGeracao) throws RepositorioException {
		// The directory must already exist; a null or non-directory path fails before any
		// prestador is processed.
		if (!(diretorioGeracao != null && diretorioGeracao.isDirectory())) {
			throw new Sepel2RuntimeException("Informe um diretório válido!");
		}
		// A null list is refused, while an empty list simply generates nothing.
		if (prestadores == null) {
			throw new Sepel2RuntimeException("Informe uma lista de prestadores válida!");
		}
		// The loop stops at the first exception. Files already written for earlier prestadores are
		// not removed by this method, which declares no transaction of its own.
		for (Prestador prestador : prestadores) {
			// Calls the service directly, not this class's @Transactional wrapper, so each
			// prestador gets its own control number from the service.
			String numeroControle = servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
			DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = servicoDemonstrativos.gerarExtatroPrestacao(prestador);
			geracaoExplosaoHelper.gerarEntregaPrestacao(prestador, diretorioGeracao, numeroControle, demonstrativoExtratoPrestacaoContas);
		}
	}

	@Transactional
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
	}

	/**
	 * Declares no transaction; any validation failure surfaces from the service.
	 */
	public void validarGeracaoEntrega(Prestador prestador, TipoGeracaoEnum tipoGeracao) throws RepositorioException {
		servicoEntregaPrestacao.validarGeracaoEntrega(prestador, tipoGeracao);
	}

	@Transactional
	public void limparNumeroControle(Prestador prestador, TipoGeracaoEnum tipoGeracao) throws RepositorioException {
		// Only GERAR_PARA_JUSTICA_ELEITORAL clears the number. Any other value, or null (the
		// constant's equals returns false), is a no-op.
		if (TipoGeracaoEnum.GERAR_PARA_JUSTICA_ELEITORAL.equals(tipoGeracao)) {
			servicoEntregaPrestacao.limparNumeroControle(prestador);
		}
	}

}
