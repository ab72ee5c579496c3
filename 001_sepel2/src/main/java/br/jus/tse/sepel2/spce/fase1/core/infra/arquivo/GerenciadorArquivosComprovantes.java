package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.ServicoArquivoComprovante;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.CaminhoDiretorioInstalacaoException;

import com.codeborne.pdftest.PDF;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Gerenciar os arquivos de comprovantes.
 */
@Service("gerenciadorArquivosComprovantes")
public class GerenciadorArquivosComprovantes {

	/**
	 * Mensagem padrão para arquivo inválido
	 */
	public static final String MSG_ARQUVIVO_INVALIDO_EXTENSAO = "Arquivo inválido. Somente é aceito arquivos PDF.";

	@Autowired
	private AplicacaoArquivosComprovantes aplicacaoArquivosComprovantes;

	@Autowired
	private ServicoArquivoComprovante servicoArquivoComprovante;

	/**
	 * Skips anything whose name contains ARQUIVOS_DESCARTADOS, so files already moved there by
	 * descartarArquivo are not validated or imported again.
	 */
	final FileFilter fileFilter = new FileFilter() {
		@Override
		public boolean accept(final File pathname) {
			return !pathname.getName().contains("ARQUIVOS_DESCARTADOS");
		}
	};

	/**
	 * Seta o diretório raiz do arquivo zip.
	 * 
	 * @param diretorioRaizZip
	 *            diretório do arquivo zip.
	 */
	public void setDiretorioRaizZip(final String diretorioRaizZip) {
		// This changes the zip root on the shared service instance, so it affects every later
		// caller.
		this.servicoArquivoComprovante.setDiretorioRaizZip(diretorioRaizZip);
	}

	/**
	 * Verifica se tamanho do arquivo é válido.
	 * 
	 * @param arquivo
	 *            PDF
	 * @param tipo
	 *            do arquivo.
	 * @param prestador
	 *            instância do prestador.
	 * @return Retorno da validação
	 */
	public RetornoValidacaoArquivo isTamanhoArquivoValido(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador) {
		// A missing file is reported before measuring, because FileUtils.sizeOf rejects a path
		// that does not exist.
		if ((arquivo != null) && !arquivo.exists()) {
			return new RetornoValidacaoArquivo(false, "Arquivo inválido. Arquivo não localizado!");
		}
		final long tamanho = FileUtils.sizeOf(arquivo);
		// The default is 10 MB. Bank statements get 70 MB when a type is given, or, during a
		// directory scan (type null), only when the file name is already registered as an item of
		// this delivery. An unregistered statement found on disk keeps 10 MB.
		Integer limite = 10;
		// With no type, a bank statement is recognised only by its absolute path containing the
		// EXTRATOS_BANCARIOS directory name.
		if (((tipo != null) && tipo.isExtratoBancario())
				|| ((tipo == null) && arquivo.getAbsolutePath().contains(
						ArquivosComprovantesEnum.EXTRATOS_BANCARIOS.getNomeDiretorio()))) {
			// This branch dereferences the prestador, so it must not be null when checking a bank
			// statement.
			final List<ItemArquivoComprovante> itens = this.servicoArquivoComprovante
					.retornarItemPorPrestacaoENomeArquivo(prestador.getEntregaPrestacao(), arquivo.getName());
			if (!itens.isEmpty() || (tipo != null)) {
				limite = 70;
			} else {
				limite = 10;
			}
		}
		boolean valido;
		// limite em MB
		valido = tamanho <= (1024 * 1024) * limite;
		// The message always carries the limit, even when the file is valid; callers read it only
		// after isNaoValido.
		return new RetornoValidacaoArquivo(valido,
				"Arquivo inválido. Os arquivos anexados devem ter, no máximo, " + limite + " MB cada.");
	}

	/**
	 * Verifica se a extensão do arquivo é válido.
	 * 
	 * @param arquivo
	 *            PDF
	 * @return Retorno da validação
	 */
	public RetornoValidacaoArquivo isExtensaoArquivoValido(final File arquivo) {
		// The extension check ignores case. A matching name is then parsed as a PDF, so a renamed
		// non-PDF is still rejected.
		boolean valido = arquivo.getName().toLowerCase().endsWith(".pdf");
		if (valido) {
			try {
				new PDF(arquivo);
			} catch (final IllegalArgumentException | IOException e) {
				valido = false;
			}
		}
		return new RetornoValidacaoArquivo(valido, "Arquivo inválido. Somente é aceito arquivos PDF.");
	}

	/**
	 * Verifica se a funcionalidade de anexar comprovantes está habilitada.
	 * 
	 * @param prestador
	 *            instância do prestador.
	 * @param config
	 *            configurações de ambiente.
	 * 
	 * @return Retorno da validação
	 */
	public RetornoValidacaoArquivo isHabilitarFuncionalidadeComprovantes(final Prestador prestador,
			final ConfiguracoesPropertyReader config) {
		// Valid only when this machine is not configured as a client. The message explains the
		// client case separately from the feature simply being off.
		return new RetornoValidacaoArquivo(config.isNaoCliente(),
				config.isCliente() ? "A anexação de documentos e a geração de arquivo só pode ser realizada pelo computador configurado como servidor."
						: "Funcionalidade não habilitada.");
	}

	/**
	 * Cria a estrutura de diretórios para um prestador de contas.
	 * 
	 * @param candidato
	 *            o candidato cuja estrutura será criada.
	 */
	public void criarEstruturaPorPrestador(final PessoaCandidato candidato) {
		this.servicoArquivoComprovante.criarEstrutura(candidato);
	}

	/**
	 * Cria a estrutura de diretórios para um prestador de contas.
	 * 
	 * @param diretorioPartidario
	 *            o diretório partidário cuja estrutura será criada.
	 */
	public void criarEstruturaPorPrestador(final PessoaDiretorioPartidario diretorioPartidario) {
		this.servicoArquivoComprovante.criarEstrutura(diretorioPartidario);
	}

	/**
	 * Adiciona o arquivo no diretório sem gerar hash.
	 * 
	 * @param arquivo
	 *            a ser adicionado.
	 * @param tipo
	 *            de arquivo.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public void adicionarArquivoSomenteNoDiretorioSemGerarHash(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador) throws RepositorioException {
		// Unlike the adicionarArquivoNoDiretorio overloads, no log entry is inserted here. The
		// delivery id is the link identifier.
		this.servicoArquivoComprovante.adicionarArquivo(arquivo, tipo, prestador, prestador.getIdEntregaPrestacao());
	}

	/**
	 * Adiciona o arquivo no diretório.
	 * 
	 * @param arquivo
	 *            a ser adicionado.
	 * @param tipo
	 *            de arquivo.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @return o path do arquivo recém criado.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public String adicionarArquivoNoDiretorio(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador) throws RepositorioException {
		// The file is copied before logging, so a failed copy leaves no log entry. The log records
		// the original name together with the destination file.
		final File arquivoDestino = this.servicoArquivoComprovante.adicionarArquivo(arquivo, tipo, prestador,
				prestador.getIdEntregaPrestacao());
		this.aplicacaoArquivosComprovantes.inserirLogArquivo(tipo, arquivo.getName(), arquivoDestino, prestador);
		return arquivoDestino.getAbsolutePath();
	}

	/**
	 * Adiciona o arquivo no diretório.
	 * 
	 * @param arquivo
	 *            a ser adicionado.
	 * @param tipo
	 *            de arquivo.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @param conta
	 *            bancária do arquivo anexado
	 * @return o path do arquivo recém criado.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public String adicionarArquivoNoDiretorio(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador, final ContaBancaria conta) throws RepositorioException {
		// The bank account id is the link identifier, so the stored file is tied to that account.
		final File arquivoDestino = this.servicoArquivoComprovante.adicionarArquivo(arquivo, tipo, prestador,
				conta.getIdContaBancaria());
		this.aplicacaoArquivosComprovantes.inserirLogArquivo(tipo, arquivo.getName(), arquivoDestino, prestador, conta);
		return arquivoDestino.getAbsolutePath();
	}

	/**
	 * Adiciona o arquivo no diretório.
	 * 
	 * @param arquivo
	 *            a ser adicionado.
	 * @param tipo
	 *            de arquivo.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @param despesa
	 *            vinculada ao arquivo anexado
	 * @return o path do arquivo recém criado.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public String adicionarArquivoNoDiretorio(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador, final Despesa despesa) throws RepositorioException {
		// The expense id is the link identifier.
		final File arquivoDestino = this.servicoArquivoComprovante.adicionarArquivo(arquivo, tipo, prestador,
				despesa.getId());
		this.aplicacaoArquivosComprovantes.inserirLogArquivo(tipo, arquivo.getName(), arquivoDestino, prestador,
				despesa);
		return arquivoDestino.getAbsolutePath();
	}

	/**
	 * Adiciona o arquivo no diretório.
	 * 
	 * @param arquivo
	 *            a ser adicionado.
	 * @param tipo
	 *            de arquivo.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @param receita
	 *            vinculada ao arquivo anexado
	 * @return o path do arquivo recém criado.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public String adicionarArquivoNoDiretorio(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador, final Receita receita) throws RepositorioException {
		// The revenue id is the link identifier.
		final File arquivoDestino = this.servicoArquivoComprovante.adicionarArquivo(arquivo, tipo, prestador,
				receita.getId());
		this.aplicacaoArquivosComprovantes.inserirLogArquivo(tipo, arquivo.getName(), arquivoDestino, prestador,
				receita);
		return arquivoDestino.getAbsolutePath();
	}

	/**
	 * Adiciona o arquivo no diretório.
	 * 
	 * @param arquivo
	 *            a ser adicionado.
	 * @param tipo
	 *            de arquivo.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @param membro
	 *            membro vinculado ao arquivo anexado
	 * @return o path do arquivo recém criado.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public String adicionarArquivoNoDiretorio(final File arquivo, final ArquivosComprovantesEnum tipo,
			final Prestador prestador, final Membro membro) throws RepositorioException {
		// The member id is the link identifier.
		final File arquivoDestino = this.servicoArquivoComprovante.adicionarArquivo(arquivo, tipo, prestador,
				membro.getIdMembro());
		this.aplicacaoArquivosComprovantes.inserirLogArquivo(tipo, arquivo.getName(), arquivoDestino, prestador,
				membro);
		return arquivoDestino.getAbsolutePath();
	}

	/**
	 * Verifica se o arquivo já existe.
	 * 
	 * @param tipo
	 *            do arquivo.
	 * @param prestador
	 *            instância do prestador.
	 * @param identificadorDado
	 *            Identificador do item vinculado
	 * @return Retorna se arquivo existe
	 */
	public RetornoArquivoExiste arquivoJaExiste(final ArquivosComprovantesEnum tipo, final Prestador prestador,
			final Long identificadorDado) {
		// Returns null when no item is registered for this delivery, type and identifier.
		// Otherwise existe reflects the disk, so an item can be registered while its file is
		// missing.
		final ItemArquivoComprovante item = this.aplicacaoArquivosComprovantes
				.recuperarItemPorPrestacaoTipoEIdentificador(prestador, tipo, identificadorDado);
		RetornoArquivoExiste retorno = null;
		if (item != null) {
			final File arquivoNoDiretorio = new File(this.servicoArquivoComprovante.gerarPathArquivo(item, prestador));
			retorno = new RetornoArquivoExiste(arquivoNoDiretorio.exists(), item, arquivoNoDiretorio.getAbsolutePath());
		}
		return retorno;
	}

	/**
	 * Recupera o arquivo demonstrativo.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return Arquivo demonstrativo
	 */
	public File getArquivoDemonstrativoQualificacao(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_QUALIFICACAO);
	}

	/**
	 * Recupera o arquivo de demonstrativo de recibo.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @param origem origem do recibo
	 * @return Arquivo demonstrativo de recibo.
	 */
	public File getArquivoDemonstrativoRecibo(final Prestador prestador, final ReciboOrigemEnum origem) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RECIBO);
	}

	/**
	 * Recupera o arquivo de demonstrativo de recursos arrecadados.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return Arquivo demonstrativo recursos arrecadados.
	 */
	public File getArquivoDemonstrativoRecursosArrecadados(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RECURSOS_ARRECADADOS);
	}

	/**
	 * Recupera o arquivo demonstrativo RONI.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return Arquivo demonstrativo
	 */
	public File getArquivoDemonstrativoRONI(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador, ArquivosComprovantesEnum.DEMONST_RONI);
	}

	/**
	 * Recupera o arquivo demonstrativo de recursos estimados.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return Arquivo demonstrativo
	 */
	public File getArquivoDemonstrativoRecursosEstimados(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RECURSOS_ESTIMADOS);
	}

	/**
	 * Recupera o arquivo demonstrativo de despesas com doações a terceiros.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return Arquivo demonstrativo
	 */
	public File getArquivoDemonstrativoDespesaDoacoesTerceiros(final Prestador prestador) {

		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_DESPESA_DOACOES_TERCEIROS);
	}

	/**
	 * Recupera o arquivo demonstrativo de receitas de financiamento coletivo.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return os dados do pdf a ser gerado
	 */
	public File getArquivoDemonstrativoReceitasFinanciamentoColetivo(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RECEITAS_FINANC_COLETIVO);
	}

	/**
	 * Recupera o arquivo demonstrativo de receita despesa.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return os dados do pdf a ser gerado
	 */
	public File getArquivoDemonstrativoReceitaDespesa(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RECEITA_DESPESA);
	}

	/**
	 * Recupera o arquivo do extrato de prestação.
	 * 
	 * @param numeroControle
	 *            número de controle da prestação de contas.
	 * @return arquivo PDF.
	 */
	public File getArquivoExtratoPrestacao(final String numeroControle) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(numeroControle,
				ArquivosComprovantesEnum.EXTRATO_PRESTACAO);
	}

	/**
	 * Retorna se existe o extrato da prestação.
	 * 
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @return true caso exista o extrato da prestação.
	 */
	public boolean existeExtratoPrestacao(final Prestador prestador) {
		return this.servicoArquivoComprovante.existeExtratoPrestacao(prestador);
	}

	/**
	 * Recupera o arquivo demonstrativo de acordo com o tipo informado.
	 * 
	 * @param prestador
	 *            instância do prestador.
	 * @param tipoRelatorio
	 *            Tipo de relatório.
	 * @return Arquivo PDF
	 */
	public File getArquivoDemonstrativosDespesasPorTipo(final Prestador prestador, final String tipoRelatorio) {
		// The name is built as DEMONST_ plus the report type and must match a constant exactly,
		// including case; otherwise valueOf throws IllegalArgumentException.
		final ArquivosComprovantesEnum tipoArquivo = ArquivosComprovantesEnum
				.valueOf("DEMONST_" + tipoRelatorio);
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador, tipoArquivo);
	}

	/**
	 * Recupera o arquivo demonstrativo de doações referentes a comercialização.
	 * 
	 * @param prestador
	 *            instância do prestador.
	 * @return Arquivo demonstrativo de doações referentes a comercialização.
	 */
	public File getArquivoDemonstrativoDoacoesReferentesComercializacao(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_DOACOES_COMERCIALIZACAO);
	}

	/**
	 * Recupera o arquivo demonstrativo de conciliação bancária.
	 * 
	 * @param prestador
	 *            instância do prestador.
	 * @return arquivo demonstrativo de conciliação bancária.
	 */
	public File getArquivoDemonstrativoConciliacaoBancaria(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_CONCILIACAO_BANCARIA);
	}

	/**
	 * Recupera o arquivo demonstrativo de declaração de sobras de bens permanentes.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return Arquivo demonstrativo
	 */
	public File getArquivoDemonstrativoDeclaracaoSobrasBensPermanentes(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_SOBRAS_BENS);
	}

	/**
	 * Recupera o arquivo demonstrativo de resultado da comercialização de bens e eventos.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return os dados do pdf a ser gerado
	 */
	public File getArquivoDemonstrativoResultadoComercializacaoBensEventos(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RESULTADO_BENS_EVENTOS);
	}

	/**
	 * Recupera o arquivo demonstrativo de resultado carreata.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return os dados do pdf a ser gerado
	 */
	public File getArquivoDemonstrativoResultadoCarreata(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_RESULTADO_CARREATA);
	}

	/**
	 * Recupera o arquivo demonstrativo de fundo de caixa.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return os dados do pdf a ser gerado
	 */
	public File getArquivoDemonstrativoFundoCaixa(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_FUNDO_CAIXA);
	}

	/**
	 * Recupera o arquivo demonstrativo de transferência entre contas.
	 * 
	 * @param prestador
	 *            Instância do prestador.
	 * @return os dados do pdf a ser gerado
	 */
	public File getArquivoDemonstrativoTransferenciaContas(final Prestador prestador) {
		return this.servicoArquivoComprovante.getArquivoDemonstrativo(prestador,
				ArquivosComprovantesEnum.DEMONST_TRANSFERENCIA_CONTAS);
	}

	/**
	 * Remove o item informado e, se for o caso, o seu arquivo.
	 * 
	 * @param idItem
	 *            Identificador do item
	 * @param prestador
	 *            instância do prestador.
	 * @return resultado da remoção, ou <code>null</code> se o identificador não for informado.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public Boolean remover(final String idItem, final Prestador prestador) throws RepositorioException {
		// A null or empty id yields null rather than false. A non-numeric id makes parseLong throw
		// NumberFormatException.
		if ((idItem != null) && (idItem.length() > 0)) {
			final ItemArquivoComprovante item = this.aplicacaoArquivosComprovantes
					.recupararItemPorId(Long.parseLong(idItem));
			return this.removerArquivoNoDiretorio(item, prestador);

		}
		return null;
	}

	/**
	 * Remove o arquivo do diretório.
	 * 
	 * @param item
	 *            cujo arquivo será removido.
	 * @param prestador
	 *            a que pertence o arquivo.
	 * @return flag informando se o arquivo foi removido com sucesso ou não.
	 * @throws RepositorioException
	 *             de repositório.
	 */
	public boolean removerArquivoNoDiretorio(final ItemArquivoComprovante item, final Prestador prestador)
			throws RepositorioException {
		if (item != null) {
			// The record is removed first, and the physical file only when the application layer
			// says it should go.
			final boolean arquivoExcluido = this.aplicacaoArquivosComprovantes
					.excluirItemRetornandoSeDeveExcluirArquivo(item);
			if (arquivoExcluido) {
				this.servicoArquivoComprovante.removerArquivoNoDiretorio(item, prestador);
			}
			// True means the item existed and its record was handled, not that a file was removed
			// from disk.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Retorna o diretório raiz dos arquivos por prestador.
	 * 
	 * @param prestador
	 *            de contas.
	 * @return o diretório raiz.
	 */
	public File retornarDiretorioRaizPorPrestador(final Prestador prestador) {
		// The root comes from the service's per-prestador path and may not exist yet.
		return new File(this.servicoArquivoComprovante.getDiretorioArquivos(prestador));
	}

	/**
	 * Valida os arquivos no diretório, descartando os que forem inválidos.
	 * 
	 * @param prestador
	 *            de contas.
	 * @return informações sobre a validação realizada.
	 */
	public List<String> validarArquivos(final Prestador prestador) {

		final File diretorioRaiz = this.retornarDiretorioRaizPorPrestador(prestador);
		final List<String> msgInfo = new ArrayList<>();

		for (final File subdiretoriosOuArquivoNaRaiz : diretorioRaiz.listFiles(this.fileFilter)) {
			// Valida arquivo.
			final File[] subDirs = subdiretoriosOuArquivoNaRaiz.listFiles();

			// Demonstrative directories are emptied, not validated, since their contents are
			// regenerated. The directory itself is kept, and an I/O failure is recorded as a
			// message instead of aborting the scan.
			if (subdiretoriosOuArquivoNaRaiz.getName().contains("DEMONSTRATIVOS")) {
				try {
					FileUtils.cleanDirectory(subdiretoriosOuArquivoNaRaiz.getAbsoluteFile());
				} catch (final IOException ex) {
					msgInfo.add(ex.getMessage());
				}
			} else if (subDirs != null) {
				// Only one level is inspected. A nested directory does not end in .PDF, so it is
				// moved to the discarded area as a whole.
				for (final File arquivo : subDirs) {
					// Upper-casing the path lets .pdf, .Pdf and .PDF all reach the full
					// validation.
					if (arquivo.getAbsolutePath().toUpperCase().endsWith(".PDF")) {
						final String msgErroValidacao = this.validarArquivo(arquivo, prestador);
						if (msgErroValidacao != null) {
							this.descartarArquivo(msgInfo, msgErroValidacao, diretorioRaiz, arquivo);
						}
					} else {
						// Non-PDF names are discarded without reading their content.
						this.descartarArquivo(msgInfo, MSG_ARQUVIVO_INVALIDO_EXTENSAO, diretorioRaiz, arquivo);
					}
				}
			} else if (!subdiretoriosOuArquivoNaRaiz.isDirectory()) {
				// Loose files in the root get the same size and PDF checks as files in
				// subdirectories.
				final String msgErroValidacao = this.validarArquivo(subdiretoriosOuArquivoNaRaiz, prestador);
				if (msgErroValidacao != null) {
					this.descartarArquivo(msgInfo, msgErroValidacao, diretorioRaiz, subdiretoriosOuArquivoNaRaiz);
				}
			}
		}
		return msgInfo;
	}

	/**
	 * Descarta o arquivo.
	 * 
	 * @param msg
	 *            a mensagem
	 * @param motivoDescarte
	 *            motivo do descarte do arquivo.
	 * @param diretorioRaiz
	 *            diretório base do prestador de contas.
	 * @param arquivoDescartar
	 *            identifica o arquivo a ser descartado.
	 */
	private void descartarArquivo(final List<String> msg, final String motivoDescarte, final File diretorioRaiz,
			final File arquivoDescartar) {
		try {

			// The canonical name is split so the timestamp can be prefixed. For example, nota.pdf
			// discarded at a given second becomes <timestamp>_nota.pdf, keeping repeated discards
			// of the same name apart.
			final String nomeArquivo = FilenameUtils.getBaseName(arquivoDescartar.getCanonicalFile().getName());
			final String extensaoArquivo = FilenameUtils.getExtension(arquivoDescartar.getCanonicalFile().getName());
			// The result of renameTo is not checked, so the message below is added whether or not
			// the move succeeded.
			arquivoDescartar
					.renameTo(new File(diretorioRaiz.getAbsolutePath() + File.separator + "ARQUIVOS_DESCARTADOS"
							+ File.separator,
							DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_HORA_PADRAO_DDMMYYYYHHMMSSS)
									+ "_" + nomeArquivo + "." + extensaoArquivo));
		} catch (final IOException ex) {
			msg.add(ex.getMessage());
		}
		// File is immutable, so this still reports the original location, not the discarded one.
		msg.add("-> " + arquivoDescartar.getAbsoluteFile() + "( " + motivoDescarte + " )");
	}

	/**
	 * Valida o arquivo em questão.
	 * 
	 * @param arquivo
	 *            a ser validado.
	 * @param prestador
	 *            de contas.
	 * @return mensagem de erro de validação, caso aplicável. Caso contrário, o valor retornado será <code>null</code>.
	 */
	private String validarArquivo(final File arquivo, final Prestador prestador) {
		// Size is checked before content so that oversized files are not parsed. A null type makes
		// bank-statement detection depend on the path, and only the first failing message is
		// returned.
		final RetornoValidacaoArquivo validacaoTamanho = this.isTamanhoArquivoValido(arquivo, null, prestador);
		if (validacaoTamanho.isNaoValido()) {
			return validacaoTamanho.getMensagem();
		}
		final RetornoValidacaoArquivo validacaoExtensao = this.isExtensaoArquivoValido(arquivo);
		if (validacaoExtensao.isNaoValido()) {
			return validacaoExtensao.getMensagem();
		}
		return null;
	}

	/**
	 * Remove o diretório raiz do prestador informado.
	 * 
	 * @param prestador
	 *            cujo diretório será removido.
	 */
	public void deletarDiretorioRaiz(final Prestador prestador) {
		this.servicoArquivoComprovante.deletarDiretorioRaiz(prestador);
	}

	/**
	 * Retornar os itens sigilosos por prestação.
	 * 
	 * @param prestador
	 *            prestação de contas.
	 * @return lista de itens sigilosos.
	 */
	public List<ItemArquivoComprovante> retornarSigilosoPorPrestacao(final Prestador prestador) {
		return this.servicoArquivoComprovante.retornarSigilosoPorPrestacao(prestador);
	}

	/**
	 * Retornar os itens avulsos(não vinculados a um evento) por prestação.
	 * 
	 * @param prestador
	 *            prestação de contas.
	 * @return lista de itens avulsos.
	 */
	public List<ItemArquivoComprovante> retornarAvulsosPorPrestacao(final Prestador prestador) {
		return this.servicoArquivoComprovante.retornarAvulsosPorPrestacao(prestador);
	}

	/**
	 * Retornar o item sigiloso do arquivo por prestação.
	 * 
	 * @param arquivo
	 *            arquivo a ser inserido que compõem o grupo sigiloso
	 * @param prestador
	 *            prestação de contas.
	 * @return item sigiloso correspondente ao arquivo
	 */
	public ItemArquivoComprovante retornarSigilosoPorPrestacao(final File arquivo, final Prestador prestador) {
		return this.servicoArquivoComprovante.retornarSigilosoPorPrestacao(arquivo, prestador);
	}

	/**
	 * Retornar o item avulso(não vinculado a um evento) do arquivo por prestação.
	 * 
	 * @param arquivo
	 *            arquivo a ser inserido que é avulso
	 * @param prestador
	 *            prestação de contas.
	 * @return item avulso correspondente ao arquivo
	 */
	public ItemArquivoComprovante retornarAvulsoPorPrestacao(final File arquivo, final Prestador prestador) {
		return this.servicoArquivoComprovante.retornarAvulsoPorPrestacao(arquivo, prestador);
	}

	/**
	 * Gera o path do arquivo a partir do item.
	 * 
	 * @param item
	 *            a partir do qual o path será gerado.
	 * @param prestador
	 *            de contas.
	 * @return path do item.
	 */
	public String gerarPathArquivo(final ItemArquivoComprovante item, final Prestador prestador) {
		return this.servicoArquivoComprovante.gerarPathArquivo(item, prestador);
	}

	/**
	 * Limpa o diretório do prestador informado.
	 * 
	 * @param prestador
	 *            a que pertence o diretório.
	 * @param tipoArquivo
	 *            tipo de arquivo cujo diretório será limpo.
	 * @throws RepositorioException
	 *             de repositório
	 */
	public void limparDiretorio(final Prestador prestador, final ArquivosComprovantesEnum tipoArquivo)
			throws RepositorioException {
		this.servicoArquivoComprovante.limparDiretorio(prestador, tipoArquivo);
	}

	/**
	 * Retorna a raiz dos diretórios.
	 * 
	 * @return retorna o diretorio raiz
	 */
	public String getRaizDiretorios() {
		return this.servicoArquivoComprovante.getRaizDiretorios();
	}

	/**
	 * Zipa os dados do prestador.
	 * 
	 * @param prestador
	 *            a que pertencem os dados.
	 * @param nomesDadosInfo
	 *            objeto contendo os nomes dos arquivos.
	 * @return arquivo com as informações dos documentos zipadas.
	 */
	public String zipar(final Prestador prestador, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		return this.servicoArquivoComprovante.zipar(prestador, nomesDadosInfo);
	}

	/**
	 * Importa arquivos avulsos externos.
	 * 
	 * @param prestador
	 *            a que os arquivos pertencem.
	 */
	public void importarAvulsosExternos(final Prestador prestador) {
		try {
			final File diretorioRaiz = new File(this.servicoArquivoComprovante.getDiretorioArquivos(prestador));

			// AVULSOS_OUTROS is skipped because it is the import target. The delivery extract and
			// bank reconciliation directories are skipped as well, and names are matched with
			// contains, not equality.
			for (final File subdiretoriosOuArquivoNaRaiz : diretorioRaiz.listFiles(this.fileFilter)) {
				if (!subdiretoriosOuArquivoNaRaiz.getName()
						.contains(ArquivosComprovantesEnum.AVULSOS_OUTROS.getNomeDiretorio())
						&& !subdiretoriosOuArquivoNaRaiz.getName()
								.contains(ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getNomeDiretorio())
						&& !subdiretoriosOuArquivoNaRaiz.getName().contains(
								ArquivosComprovantesEnum.DEMONST_CONCILIACAO_BANCARIA.getNomeDiretorio())) {
					// Only direct children of each subdirectory are imported; a loose file in the
					// root is imported itself.
					final File[] subDirs = subdiretoriosOuArquivoNaRaiz.listFiles();

					if (subDirs != null) {
						for (final File arquivo : subDirs) {
							this.servicoArquivoComprovante.importarArquivoAvulso(arquivo, prestador,
									ArquivosComprovantesEnum.AVULSOS_OUTROS);
						}
					} else {
						this.servicoArquivoComprovante.importarArquivoAvulso(subdiretoriosOuArquivoNaRaiz, prestador,
								ArquivosComprovantesEnum.AVULSOS_OUTROS);
					}
				}
			}
		} catch (final CaminhoDiretorioInstalacaoException e) {
			// Rethrown unchanged so callers can tell an installation-path problem apart from other
			// failures. This catch must stay ahead of the generic one, or it would be wrapped.
			throw e;
		} catch (final Exception e) {
			// Any other failure, including checked ones, is wrapped so the method declares no
			// checked exception.
			throw new ArquivoComprovanteException(e);
		}

	}

	/**
	 * Retorno da verificação de validação.
	 */
	public static class RetornoValidacaoArquivo {
		private boolean valido;

		private String mensagem;

		/**
		 * Construtor.
		 * 
		 * @param valido
		 *            Se o arquivo foi considerado valido.
		 * @param mensagem
		 *            Quando não for valido traz a mensagem do problema.
		 */
		public RetornoValidacaoArquivo(final boolean valido, final String mensagem) {
			super();
			this.valido = valido;
			this.mensagem = mensagem;
		}

		/**
		 * Se o arquivo foi considerado não valido.
		 * 
		 * @return Se o arquivo foi considerado não valido.
		 */
		public boolean isNaoValido() {
			return !this.isValido();
		}

		/**
		 * Se o arquivo foi considerado valido.
		 * 
		 * @return Se o arquivo foi considerado valido.
		 */
		public boolean isValido() {
			return this.valido;
		}

		/**
		 * @return Quando não for valido traz a mensagem do problema.
		 */
		public String getMensagem() {
			return this.mensagem;
		}

	}

	/**
	 * Retorno da verificação se um arquivo já existe.
	 */
	public static class RetornoArquivoExiste {

		/**
		 * With the no-argument constructor, existe stays false and item stays null, so the getters
		 * return null or empty names.
		 */
		private boolean existe = false;

		private ItemArquivoComprovante item;
		
		private String pathArquivo; 

		/**
		 * Construtor.
		 */
		public RetornoArquivoExiste() {
			super();
		}

		/**
		 * Construtor.
		 * 
		 * @param existe
		 *            Se o arquivo já existe
		 * @param item
		 *            a que pertence o arquivo.
		 * @param pathArquivo path do arquivo.
		 */
		public RetornoArquivoExiste(final boolean existe, final ItemArquivoComprovante item, String pathArquivo) {
			super();
			this.existe = existe;
			this.item = item;
			this.pathArquivo = pathArquivo;
		}		

		/**
		 * @return path do arquivo
		 */
		public String getPathArquivo() {
			return this.pathArquivo;
		}			

		/**
		 * @return Se o arquivo já existe.
		 */
		public boolean isExiste() {
			return this.existe;
		}

		/**
		 * @return Retorna o identificador do item para ser substituido.
		 */
		public Long getIdItem() {
			// Null when there is no item, so callers must not unbox this without checking.
			return this.item != null ? this.item.getIdItem() : null;
		}

		/**
		 * @return o nome novo para substituir o antigo.
		 */
		public String getNomeNovo() {
			// The name stored on the item, or an empty string when there is no item.
			return this.item != null ? this.item.getNomeArquivo() : "";
		}

		/**
		 * @return o nome original a ser substituido.
		 */
		public String getNomeOriginal() {
			// The original name kept on the item's file record, or an empty string when there is
			// no item.
			return this.item != null ? this.item.getArquivo().getNomeOriginal() : "";
		}

	}

}
