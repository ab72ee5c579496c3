/*
 * Coordinates the file side of a prestação de contas delivery: backup and restore, import, export,
 * generating delivery files and issuing control numbers. The static methods start and stop the
 * embedded H2 database server, and the other methods hand the work to file-transport helpers that
 * are either static or injected. For imports, the archive's detected format decides which helper
 * reads it. Only gerarNumeroControlePrestador runs inside a Spring transaction, so the helpers
 * manage their own database access.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.CopiaSegurancaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.EntregaAntigoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.ExportacaoImportacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.GeracaoExplosaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.transporte.TransporteEntregaHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.Sepel2H2Server;
import br.jus.tse.sepel2.spce.fase1.utils.TipoArquivoEntrega;
import br.jus.tse.sepel2.spce.fase1.utils.ZipEntregaPrestacaoUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoGeracaoEntregaPrestacao")
public class AplicacaoGeracaoEntregaPrestacao {

	@Autowired
	private ServicoEntregaPrestacao servicoEntregaPrestacao;
	
	@Autowired
	private EntregaAntigoHelper entregaAntigoHelper;
	
	@Autowired
	private ExportacaoImportacaoHelper exportacaoImportacaoHelper;
	
	@Autowired
	private GeracaoExplosaoHelper geracaoExplosaoHelper;

	/**
	 * Static, so it can be called without the Spring context, which is useful while the database
	 * is down.
	 */
	public static void fecharServidorBancoDados() {
		Sepel2H2Server.fecharServidorBancoDados();
	}
	
	public static void iniciarServidorBancoDados() {
		Sepel2H2Server.iniciarServidorBancoDados();
	}
	
	/**
	 * Blocks until TransporteEntregaHelper.aguardar returns, and may throw InterruptedException.
	 */
	public void aguardar() throws InterruptedException {
		TransporteEntregaHelper.aguardar();
	}
	
	public void gerarBackup(File caminhoBackup) throws Sepel2Exception {
		CopiaSegurancaHelper.gerarBackup(caminhoBackup);
	}

	public void restaurarBackup(File caminhoBackup) throws Sepel2Exception,
			InterruptedException {
		CopiaSegurancaHelper.restaurarBackup(caminhoBackup);
	}

	public void importarEntregaPrestacao(File file) throws Sepel2Exception,
			InterruptedException, IOException {
		// Passing null as the directory sends the import to the helpers without a diretório
		// partidário.
		importarEntregaPrestacao(file, null);
	}

	public void importarEntregaPrestacao(File file,
			PessoaDiretorioPartidario diretorioPartidario)
			throws Sepel2Exception, InterruptedException, IOException {
		// The archive version decides the reader: ANTIGA files go to EntregaAntigoHelper, and
		// every other detected type goes to ExportacaoImportacaoHelper.
		TipoArquivoEntrega versaoArquivo = ZipEntregaPrestacaoUtils
				.verificarVersaoArquivo(file);
		if (versaoArquivo == TipoArquivoEntrega.ANTIGA) {
			entregaAntigoHelper.importarEntregaPrestacao(file,
					diretorioPartidario);
		} else {
			exportacaoImportacaoHelper.importarEntregaPrestacao(file,
					diretorioPartidario);
		}
	}
	
	public void exportarEntregaPrestacao(Prestador prestador, File caminhoGeracao) throws RepositorioException, IOException {
		// Creates the target directory and any missing parents before the export, and throws
		// IOException if it cannot.
		FileUtils.forceMkdir(caminhoGeracao);
		exportacaoImportacaoHelper.exportarEntregaPrestacao(prestador, caminhoGeracao);
	}
	
	public void gerarEntregaPrestacao(Prestador prestador, File caminhoGeracao, File diretorioDRD, String numeroControle) throws RepositorioException {
		// The DRD directory and numeroControle are passed unchanged to the helper that builds the
		// delivery.
		geracaoExplosaoHelper.gerarEntregaPrestacao(prestador, caminhoGeracao, diretorioDRD, numeroControle);
	}

	/**
	 * Wraps control-number generation in a transaction, matching the method of the same name in
	 * AplicacaoEntregaPrestacao.
	 */
	@Transactional
	public String gerarNumeroControlePrestador(Prestador prestador) throws RepositorioException, AplicacaoException {
		return servicoEntregaPrestacao.gerarNumeroControlePrestador(prestador);
	}
}
