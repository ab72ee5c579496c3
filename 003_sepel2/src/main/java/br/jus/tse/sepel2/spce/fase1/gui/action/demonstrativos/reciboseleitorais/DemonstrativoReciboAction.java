/*
 * Builds a report of a provider's receipt ranges and hands it to JasperReports, drawing all data
 * from the AplicacaoFaixaRecibo service filtered by the origin fixed at construction.
 * actionPerformed collects the header parameters, the full list of ranges and three concatenated
 * strings: used, not used, and used through the internet. It then branches on tipoImpressao to
 * print, write a PDF file and register its name, keep a PDF byte array for getArquivoByteArray, or
 * preview. Service lookup failures and OutOfMemoryError become RepositorioException, which
 * actionPerformed logs and shows in an error dialog; any other exception is wrapped in
 * ArquivoComprovanteException.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.RelatorioComByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.SplitFaixaReciboUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

/**
 * Classe responsavel para executar ações relacionadas a impressao do demonstrativo de Recibos Eleitorais ou Doações.
 * 
 */
public class DemonstrativoReciboAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

	/**
	 * Defaults to preview, and only the five-argument constructor replaces it.
	 */
	private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
	/**
	 * Fixed at construction; it selects which receipts every query returns, and SPCA also switches
	 * the report title.
	 */
	private final ReciboOrigemEnum reciboOrigemEnum;
	/**
	 * Used only in PDF-file mode, where it is asserted non-null; it stays null when the
	 * two-argument constructor is used.
	 */
	private GerenciadorArquivosComprovantes geradorArquivo;
	/**
	 * Written only by the stream branch of actionPerformed, so it stays null until that branch has
	 * run.
	 */
	private ArquivoByteArray arquivoByteArray;
	/**
	 * Receives the generated file's display name in PDF-file mode; it is not asserted, so null
	 * here fails only when that branch reaches it.
	 */
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

	/**
	 * Leaves tipoImpressao at preview and the file collaborators null, so actionPerformed can only
	 * take the preview branch.
	 */
	public DemonstrativoReciboAction(final Prestador prestador, final ReciboOrigemEnum reciboOrigemEnum) {
		super(prestador);
		this.reciboOrigemEnum = reciboOrigemEnum;
	}

	public DemonstrativoReciboAction(final Prestador prestador, final TipoImpressao tipoImpressao,
			final ReciboOrigemEnum reciboOrigemEnum, final GerenciadorArquivosComprovantes geradorArquivo,
			final NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		// Delegating first sets the provider and origin, then the printing mode and file
		// collaborators override the defaults.
		this(prestador, reciboOrigemEnum);
		this.tipoImpressao = tipoImpressao;
		this.geradorArquivo = geradorArquivo;
		this.nomesDadosInfo = nomesDadosInfo;
	}

	/**
	 * Método utilizado para carregar a lista de Recibos Eleitorais da entrega de prestação de contas.
	 * 
	 * @return uma coleção de recibos eleitorais
	 */
	private List<FaixaRecibo> getReciboEleitRecebidoCollectionDataSource() throws JRException,
			RepositorioException {
		try {
			// The service is located again on every call, so each report run queries current data.
			final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoFaixaRecibo.class);
			final List<FaixaRecibo> lista = aplicacaoFaixaRecibo.recuperarTodosPorOrigem(getPrestador(),
					this.reciboOrigemEnum);

			return lista;
		} catch (final ServicoNaoLocalizadoException ex) {
			// Logged here and rethrown as RepositorioException so that actionPerformed reports it
			// in a dialog instead of wrapping it.
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			throw new RepositorioException("Erro ao contectar ao servidor, favor tentar novamente!");
		} catch (final OutOfMemoryError error) {
			// Converting the Error matters: actionPerformed's final catch takes only Exception, so
			// an unconverted OutOfMemoryError would pass through it.
			throw new RepositorioException("Memória insuficiente para gerar os Recibos Eleitorais");
		}
	}

	/**
	 * Método utilizado para carregar a lista de Recibos Eleitorais utilizados.
	 * 
	 * @return uma string concatenada dos recibos
	 */
	private String getRecibosEleitoraisUtilizados(final ReciboOrigemEnum reciboOrigemEnum) throws JRException,
			RepositorioException {
		try {
			final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoFaixaRecibo.class);
			final List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarRecibosUtilizados(getPrestador(),
					reciboOrigemEnum);

			// A null list yields a null report parameter rather than a string.
			if (lista == null) {
				return null;
			}

			// Collapses the receipt DTOs into the single concatenated string the report prints,
			// formatted according to the origin.
			return SplitFaixaReciboUtil.split(lista, reciboOrigemEnum);
		} catch (final ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			throw new RepositorioException("Erro ao contectar ao servidor, favor tentar novamente!");
		}
	}

	/**
	 * Same flow as the used-receipts query, but it asks the service for every receipt of the
	 * origin except the used ones.
	 */
	private String getRecibosEleitoraisNaoUtilizados(final ReciboOrigemEnum reciboOrigemEnum) throws JRException,
			RepositorioException {
		try {
			final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoFaixaRecibo.class);
			final List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarTodosRecibosExcetoUtilziados(
					getPrestador(), reciboOrigemEnum);

			if (lista == null) {
				return null;
			}

			return SplitFaixaReciboUtil.split(lista, reciboOrigemEnum);
		} catch (final ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			throw new RepositorioException("Erro ao contectar ao servidor, favor tentar novamente!");
		}
	}

	/**
	 * Método utilizado para carregar a lista de Recibos Eleitorais utilizados
	 * através da internet.
	 * 
	 * @return uma string concatenada dos recibos
	 */
	private String getRecibosEleitoraisUtilizadosInternet() throws JRException, RepositorioException {

		try {
			final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoFaixaRecibo.class);
			// Uses the origin field directly, since this method takes no origin parameter.
			final List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarRecibosUtilizadosInternet(
					getPrestador(), this.reciboOrigemEnum);

			if (lista == null) {
				return null;
			}
			return SplitFaixaReciboUtil.split(lista, reciboOrigemEnum);

		} catch (final ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			throw new RepositorioException("Erro ao contectar ao servidor, favor tentar novamente!");
		}
	}

	/**
	 * Método utilizado para carregar o cabeçalho do relatório, com os dados do candidato ou comitê.
	 * 
	 * @return a fonte de dados do cabeçalho
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		// Wraps the current provider in a one-element list so the header subreport has exactly one
		// row.
		final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		// The receipt title is the default, and only the SPCA origin replaces it.
		String titulo = "Demonstrativo dos Recibos Eleitorais";

		if (this.reciboOrigemEnum.equals(ReciboOrigemEnum.SPCA)) {
			titulo = "Demonstrativo dos Recibos Doações";
		}

		try {
			final Prestador prestadorContaAtual = getPrestador();
			// Keys must match the parameter names declared in the report template; a misspelled
			// key leaves that parameter unset in the report.
			final Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega()
					.getDescricao());
			parametros.put("isCandidato",
					TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			// Main data source of the report, passed to whichever output branch runs below.
			final JRBeanCollectionDataSource recibos = new JRBeanCollectionDataSource(
					this.getReciboEleitRecebidoCollectionDataSource());

			// dsRecibo gets its own data source from a second service call, separate from the
			// recibos instance used as the main source.
			parametros.put("dsRecibo", new JRBeanCollectionDataSource(
					this.getReciboEleitRecebidoCollectionDataSource()));
			parametros.put("recibosUtilizados", getRecibosEleitoraisUtilizados(this.reciboOrigemEnum));
			parametros.put("recibosNaoutilizados", getRecibosEleitoraisNaoUtilizados(this.reciboOrigemEnum));
			parametros.put("recibosInternet", getRecibosEleitoraisUtilizadosInternet());

			// Printer mode is checked first, then PDF file, then stream; any other mode falls
			// through to preview.
			if (this.tipoImpressao.isDiretoImpressora()) {
				JasperUtil.print("demonstrativoRecibosEleitRecebidos.jasper", parametros, recibos, titulo);
			} else if (this.tipoImpressao.isPDFComprovante()) {

				// A null geradorArquivo makes Assert.notNull throw IllegalArgumentException, which
				// the last catch wraps in ArquivoComprovanteException.
				Assert.notNull(this.geradorArquivo);

				// The target file comes from the file manager for this provider and origin, and
				// JasperUtil.pdf writes into it.
				final File recibo = geradorArquivo.getArquivoDemonstrativoRecibo(prestadorContaAtual,
						this.reciboOrigemEnum);

				JasperUtil.pdf("demonstrativoRecibosEleitRecebidos.jasper", parametros, recibos, recibo);

				final ComboBean nomeSpcePje = new ComboBean();

				nomeSpcePje.setCodigo(recibo.getName());
				// The description joins "REL_RECIBO_", the provider's CNPJ, "_" and today's date
				// formatted with DATA_PADARO_DDMMYYYY.
				nomeSpcePje.setDescricao("REL_RECIBO_" + prestadorContaAtual.getNumeroCnpj()
						+ "_"
						+ DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
				// The code is the real file name and the description is the display name; both are
				// filed under the "DEMONSTRATIVOS" group.
				nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
			} else if (this.tipoImpressao.isStramComprovante()) {
				// The result is kept in the field for getArquivoByteArray, named with the
				// DEMONST_RECIBO prefix plus ".pdf".
				this.arquivoByteArray = JasperUtil.pdfByteArray("demonstrativoRecibosEleitRecebidos.jasper",
						parametros, recibos, ArquivosComprovantesEnum.DEMONST_RECIBO.getPrefixo()
								+ ".pdf");
			} else {
				JasperUtil.preview("demonstrativoRecibosEleitRecebidos.jasper", parametros, recibos, titulo);
			}
		} catch (FileNotFoundException| JRException | RepositorioException ex) {
			// These checked failures are logged and reported to the user only; nothing is
			// rethrown, so the caller sees a normal return.
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			JOptionPane.showMessageDialog(null,
					"Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
		} catch (final Exception e2) {
			// Any other exception, including runtime ones from the assertion or null
			// collaborators, is rethrown unchecked.
			throw new ArquivoComprovanteException(e2);
		}
	}

	@Override
	public ArquivoByteArray getArquivoByteArray() {
		// Returns null unless actionPerformed has already run in stream mode.
		return this.arquivoByteArray;
	}
}
