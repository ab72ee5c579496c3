/*
 * Builds the estimated-resources demonstrative report for the current Prestador and sends it to
 * the output chosen by tipoImpressao: a printer, a PDF file registered in nomesDadosInfo, an
 * in-memory PDF, or an on-screen preview. actionPerformed fills a parameter map with header data
 * (control number, delivery type, election year, candidate flag and a one-row header data source).
 * It then asks the AplicacaoDemonstrativos service, located through ServiceLocatorSingleton, for
 * the demonstrative. The in-memory branch stores its result in arquivoByteArray, so
 * getArquivoByteArray returns it only after actionPerformed has run in that mode.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.RelatorioComByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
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
 * Classe que imprime ou gera PDF do relatório Representa um listener para um
 * Botão para impressão dos Demonstrativo E Recursos Estimados.
 */
public class DemonstrativoRecursoEstimadoAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

	/**
	 * Holds the last demonstrative returned by gerarRecursosEstimados; each call to that method
	 * replaces it.
	 */
	private DemonstrativoRecursosEstimados demonstrativoRecursosEstimados;

	/**
	 * Defaults to preview. Only the four-argument constructor changes it, and it decides which
	 * branch of actionPerformed runs.
	 */
	private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

	/**
	 * Supplies the target File for the PDF branch. It is null when the object is built with the
	 * one-argument constructor, and the PDF branch asserts that it is set.
	 */
	private GerenciadorArquivosComprovantes geradorArquivo;

	/**
	 * Set only by the isStramComprovante branch of actionPerformed and read back through
	 * getArquivoByteArray.
	 */
	private ArquivoByteArray arquivoByteArray;

	/**
	 * Receives a name entry under the DEMONSTRATIVOS key after each PDF file is written.
	 */
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

	/**
	 * Instantiates a new demonstrativo recurso estimado action.
	 *
	 * @param prestador
	 *            the prestador
	 */
	public DemonstrativoRecursoEstimadoAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Instantiates a new demonstrativo recurso estimado action.
	 *
	 * @param prestador
	 *            the prestador
	 * @param tipoImpressao
	 *            the tipo impressao
	 * @param geradorArquivo
	 *            the gerador arquivo
	 * @param nomesDadosInfo
	 *            the nomes dados info
	 */
	public DemonstrativoRecursoEstimadoAction(Prestador prestador, TipoImpressao tipoImpressao,
			GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		// Delegates to the one-argument constructor so the base class receives the prestador
		// before the output settings are stored.
		this(prestador);
		this.tipoImpressao = tipoImpressao;
		this.geradorArquivo = geradorArquivo;
		this.nomesDadosInfo = nomesDadosInfo;
	}

	/**
	 * Gets the candidato ou comite collection data source.
	 *
	 * @return the candidato ou comite collection data source
	 * @throws JRException
	 *             the JR exception
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		// Wraps the single provider in a one-element list, because the header sub-report reads a
		// bean collection data source.
		List<PrestadorDTO> listaprest = new ArrayList<>();
		listaprest.add(new PrestadorDTO(getPrestador()));

		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Gerar recursos estimados.
	 *
	 * @return the list
	 * @throws JRException
	 *             the JR exception
	 * @throws RepositorioException
	 *             the repositorio exception
	 * @throws ServicoNaoLocalizadoException
	 *             the servico nao localizado exception
	 */
	private List<DemonstrativoRecursosEstimados> gerarRecursosEstimados()
			throws JRException, RepositorioException, ServicoNaoLocalizadoException {
		AplicacaoDemonstrativos aplicacaoDemonstrativos;
		try {
			// Looks up the application service on every call instead of keeping it in a field.
			aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance()
					.getServico(AplicacaoDemonstrativos.class);
			List<DemonstrativoRecursosEstimados> lista = new ArrayList<>();
			// Stores the result in the field as well as in the returned one-element list.
			demonstrativoRecursosEstimados = aplicacaoDemonstrativos.gerarDemonstrativoRecursosEstimados(getPrestador());
			lista.add(demonstrativoRecursosEstimados);
			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoEstimadoAction.class, null, ex);
			// On a failed service lookup the error is logged and null is returned instead of an
			// exception being thrown, so the caller receives no list.
			return null;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String titulo = "Receitas Estimáveis em Dinheiro";
		try {
			Prestador prestadorContaAtual = getPrestador();

			Map<String, Object> parametros = new HashMap<>();

			// The keys must match the parameter names declared in
			// impressaoRecursosEstimados.jasper, because JasperReports binds parameters by name.
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			// True only when the provider's person type equals CANDIDATO; any other type gives
			// false.
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			List<DemonstrativoRecursosEstimados> recursos = gerarRecursosEstimados();
			// Only the first demonstrative in the list is used. Its recursosEstimados collection
			// becomes the detail data source passed as dsReceita.
			parametros.put("dsReceita", new JRBeanCollectionDataSource(recursos.get(0).getRecursosEstimados()));

			// The printer, PDF-file and preview branches use this data source, which comes from a
			// second call to gerarRecursosEstimados; that call also replaces the field. The
			// in-memory branch builds its own data source from the first list.
			JRBeanCollectionDataSource recursosEstimados = new JRBeanCollectionDataSource(gerarRecursosEstimados());

			if (this.tipoImpressao.isDiretoImpressora()) {
				JasperUtil.print("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, titulo);
			} else if (this.tipoImpressao.isPDFComprovante()) {
				// Throws IllegalArgumentException when geradorArquivo is null. That type is not
				// among the checked types caught below, so it reaches the generic catch and is
				// rethrown wrapped.
				Assert.notNull(this.geradorArquivo);
				File arquivoDemonstrativo = this.geradorArquivo
						.getArquivoDemonstrativoRecursosEstimados(prestadorContaAtual);
				JasperUtil.pdf("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, arquivoDemonstrativo);

				ComboBean nomeSpcePje = new ComboBean();

				// The entry's code is the real file name. Its description has the form
				// REL_RECURSOS_ESTIMADOS_<CNPJ>_<today>, with today formatted by
				// DATA_PADARO_DDMMYYYY.
				nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
				nomeSpcePje.setDescricao("REL_RECURSOS_ESTIMADOS_" + prestadorContaAtual.getNumeroCnpj() + "_"
						+ DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

				nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
			} else if (this.tipoImpressao.isStramComprovante()) {
				// Renders to memory instead of disk; the output name is the
				// DEMONST_RECURSOS_ESTIMADOS prefix plus ".pdf".
				this.arquivoByteArray = JasperUtil.pdfByteArray("impressaoRecursosEstimados.jasper", parametros,
						new JRBeanCollectionDataSource(recursos),
						ArquivosComprovantesEnum.DEMONST_RECURSOS_ESTIMADOS.getPrefixo() + ".pdf");
			} else {
				// Any tipoImpressao that matches none of the three checks, including the default,
				// ends in a preview.
				JasperUtil.preview("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, titulo);
			}
		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
			// Report, repository and lookup errors are shown to the user and logged, and the
			// action then returns without output.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoEstimadoAction.class, null, ex);
		} catch (Exception exception) {
			// Any other exception, including runtime ones, is rethrown wrapped in
			// ArquivoComprovanteException, so the caller sees it instead of a dialog.
			throw new ArquivoComprovanteException(exception);
		}
	}

	@Override
	public ArquivoByteArray getArquivoByteArray() {
		// Returns null until actionPerformed has run with the isStramComprovante print type.
		return arquivoByteArray;
	}
}
