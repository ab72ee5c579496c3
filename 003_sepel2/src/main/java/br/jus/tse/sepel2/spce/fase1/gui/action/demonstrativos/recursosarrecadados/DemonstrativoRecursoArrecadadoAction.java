/*
 * Builds either the financial receipts report or, when isRONI is set, the RONI report for the
 * current provider, from a single demonstrative computed by the AplicacaoDemonstrativos service.
 * actionPerformed fills the header parameters, then calls calcularRecursosArrecadados, which both
 * returns the demonstrative in a one-element list and stores it in a field whose receipts feed the
 * dsReceita parameter. That call must therefore happen before the field is read. Output then
 * branches on tipoImpressao across printer, PDF file, byte array and preview, and isRONI picks the
 * title, file and names.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados;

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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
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
 * Classe responsável para executar ações relacionadas a impressao do demonstrativo de recursos arrecadados.
 *
 */
public class DemonstrativoRecursoArrecadadoAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

	/**
	 * Suffix appended to enum prefixes to name the byte-array PDF.
	 */
	private static final String PDF = ".pdf";
	/**
	 * Defaults to preview; only the constructors taking a TipoImpressao change it.
	 */
	private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

	/**
	 * Set only by calcularRecursosArrecadados and read immediately afterwards in actionPerformed
	 * for the receipts data source.
	 */
	private DemonstrativoRecursosArrecadados demonstrativoRecursosArrecadados;
	/**
	 * Defaults to false; it selects the service method, title, output file, description prefix and
	 * byte-array name.
	 */
	private boolean isRONI;
	/**
	 * Set only by the five-argument constructor, and required in PDF-file mode.
	 */
	private GerenciadorArquivosComprovantes geradorArquivo;
	/**
	 * Filled only by the stream branch, and null before it runs.
	 */
	private ArquivoByteArray arquivoByteArray;
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

	public DemonstrativoRecursoArrecadadoAction(final Prestador prestador) {
		super(prestador);
	}

	public DemonstrativoRecursoArrecadadoAction(final Prestador prestador, final TipoImpressao tipoImpressao) {
		this(prestador);
		this.tipoImpressao = tipoImpressao;
	}

	/**
	 * Only the RONI flag is set here, so printing stays in preview mode.
	 */
	public DemonstrativoRecursoArrecadadoAction(final Prestador prestador, final boolean isRONI) {
		this(prestador);
		this.isRONI = isRONI;
	}

	public DemonstrativoRecursoArrecadadoAction(final Prestador prestador, final TipoImpressao tipoImpressao,
			final boolean isRONI, final GerenciadorArquivosComprovantes geradorArquivo,
			final NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		// Chains through the TipoImpressao constructor, then adds RONI and the file collaborators.
		this(prestador, tipoImpressao);
		this.isRONI = isRONI;
		this.geradorArquivo = geradorArquivo;
		this.nomesDadosInfo = nomesDadosInfo;
	}

	/**
	 * Método utilizado para carregar o cabeçalho do relatório, com os dados do candidato ou comitê.
	 *
	 * @return a fonte de dados do cabeçalho
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * The demonstrative is wrapped in a one-element list because JRBeanCollectionDataSource needs
	 * a collection; its side effect on the field is what actionPerformed relies on.
	 */
	private List<DemonstrativoRecursosArrecadados> calcularRecursosArrecadados() throws JRException,
	RepositorioException, ServicoNaoLocalizadoException {
		try {
			final AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoDemonstrativos.class);
			final List<DemonstrativoRecursosArrecadados> lista = new ArrayList<DemonstrativoRecursosArrecadados>();
			// The RONI flag chooses between generating the RONI demonstrative and calculating the
			// regular one.
			if (this.isRONI) {
				this.demonstrativoRecursosArrecadados = aplicacaoDemonstrativos
						.gerarDemonstrativoRecursosArrecadadosRONI(getPrestador());
			} else {
				this.demonstrativoRecursosArrecadados = aplicacaoDemonstrativos
						.calcularDemonstrativoRecursosArrecadados(getPrestador());
			}
			lista.add(this.demonstrativoRecursosArrecadados);
			return lista;
		} catch (final ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoArrecadadoAction.class, null, ex);
			// Rethrown after logging so actionPerformed's multi-catch shows the error dialog.
			throw ex;
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final String titulo;
		// The title is fixed once from isRONI and reused in the error message.
		if (this.isRONI) {
			titulo = "Demonstrativo de Recursos de Origem Não Identificada";
		} else {
			titulo = "Demonstrativo de Receitas Financeiras";
		}
		try {
			final Prestador prestadorContaAtual = getPrestador();
			final Map<String, Object> parametros = new HashMap<String, Object>();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega()
					.getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato",
					TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", String.valueOf(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
			// Must run before the dsReceita line, because it assigns the field read there.
			final List<DemonstrativoRecursosArrecadados> recursos = calcularRecursosArrecadados();
			// calcularRecursosArrecadados always returns a list holding one element, so this
			// evaluates to true whenever that call returns.
			parametros.put("isPossuiReceita", recursos != null && !recursos.isEmpty());
			// The receipts list of the stored demonstrative becomes the data source for the
			// receipts subreport.
			parametros.put("dsReceita",
					new JRBeanCollectionDataSource(this.demonstrativoRecursosArrecadados.getReceitas()));

			// All four branches use the same template and a fresh data source over the one-element
			// list.
			if (this.tipoImpressao.isDiretoImpressora()) {
				JasperUtil.print("impressaoRecursosArrecadados.jasper", parametros,
						new JRBeanCollectionDataSource(recursos), titulo);
			} else if (this.tipoImpressao.isPDFComprovante()) {
				// A null geradorArquivo throws IllegalArgumentException, which the last catch
				// wraps in ArquivoComprovanteException.
				Assert.notNull(this.geradorArquivo);
				// The RONI flag picks which file the manager supplies for this provider.
				final File arquivoDemonstrativo = this.isRONI ? this.geradorArquivo
						.getArquivoDemonstrativoRONI(prestadorContaAtual) : this.geradorArquivo
								.getArquivoDemonstrativoRecursosArrecadados(prestadorContaAtual);

								JasperUtil.pdf("impressaoRecursosArrecadados.jasper", parametros,
										new JRBeanCollectionDataSource(recursos), arquivoDemonstrativo);

								final ComboBean nomeSpcePje = new ComboBean();

								nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());

								// The description is "REL_RONI_" or "REL_RECURSOS_ARRECADADOS_"
								// plus the CNPJ, "_" and today's date, filed under
								// "DEMONSTRATIVOS".
								if (this.isRONI) {
									nomeSpcePje.setDescricao("REL_RONI_"
											+ prestadorContaAtual.getNumeroCnpj()
											+ "_"
											+ DateUtils.formatarData(new Date(),
													DataPadraoEnum.DATA_PADARO_DDMMYYYY));
									this.nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
								} else {
									nomeSpcePje
									.setDescricao("REL_RECURSOS_ARRECADADOS_"
											+ prestadorContaAtual.getNumeroCnpj()
											+ "_"
											+ DateUtils.formatarData(new Date(),
													DataPadraoEnum.DATA_PADARO_DDMMYYYY));
									this.nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
								}

			} else if (this.tipoImpressao.isStramComprovante()) {
				// The name is the DEMONST_RONI or DEMONST_RECURSOS_ARRECADADOS prefix plus ".pdf";
				// the result is kept for getArquivoByteArray.
				this.arquivoByteArray = JasperUtil
						.pdfByteArray(
								"impressaoRecursosArrecadados.jasper",
								parametros,
								new JRBeanCollectionDataSource(recursos),
								this.isRONI ? ArquivosComprovantesEnum.DEMONST_RONI.getPrefixo()
										+ PDF : ArquivosComprovantesEnum.DEMONST_RECURSOS_ARRECADADOS
										.getPrefixo() + PDF);
			} else {
				JasperUtil.preview("impressaoRecursosArrecadados.jasper", parametros,
						new JRBeanCollectionDataSource(recursos), titulo);
			}
		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException| FileNotFoundException ex) {
			// Shows the dialog first, then logs; the method returns normally.
			JOptionPane.showMessageDialog(null,
					"Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoArrecadadoAction.class, null, ex);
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
