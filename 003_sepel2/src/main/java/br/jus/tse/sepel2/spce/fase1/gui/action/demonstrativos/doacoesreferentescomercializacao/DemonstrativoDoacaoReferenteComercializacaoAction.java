/*
 * Builds and outputs the "Receitas com Comercialização ou Evento" Jasper report for the current
 * Prestador when its Swing action fires. actionPerformed fills a parameter map with header and
 * delivery data, then calls gerarEventos, which fetches the demonstrativo through the service
 * locator and keeps it in a field. The events data source and totalizarReceitas both read that
 * field, so they must run after gerarEventos. The TipoImpressao chosen at construction then picks
 * printing, a PDF file registered in NomeArquivoComprovantesDadosInfo, an in-memory PDF exposed by
 * getArquivoByteArray, or a preview.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao;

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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.EventoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.RecursoArrecadadoDTO;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

public class DemonstrativoDoacaoReferenteComercializacaoAction extends RelatorioBaseActionListener implements
		RelatorioComByteArray {

	/**
	 * Print mode checked at the end of actionPerformed; it stays PARA_VISUALIZACAO when the
	 * one-argument constructor is used.
	 */
	private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

	/** Objeto responsável pela leitura e escrita de arquivos relacionanos ao candidato/comitê. */
	private GerenciadorArquivosComprovantes geradorArquivo;

	/**
	 * Last demonstrativo fetched by gerarEventos; actionPerformed reads its events and
	 * totalizarReceitas sums them, so both depend on gerarEventos having run first in the same
	 * call.
	 */
	private DemonstrativoDoacaoReferenteComercializacao demonstrativoDoacaoReferenteComercializacao;

	/**
	 * Set only in the stream branch of actionPerformed, so getArquivoByteArray returns null until
	 * a run in that mode completes.
	 */
	private ArquivoByteArray arquivoByteArray;

	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

	public DemonstrativoDoacaoReferenteComercializacaoAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Only this constructor sets geradorArquivo and nomesDadosInfo, which the PDF branch of
	 * actionPerformed needs.
	 */
	public DemonstrativoDoacaoReferenteComercializacaoAction(Prestador prestador, TipoImpressao tipoImpressao,
			GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		this(prestador);
		this.tipoImpressao = tipoImpressao;
		this.geradorArquivo = geradorArquivo;
		this.nomesDadosInfo = nomesDadosInfo;
	}

	/**
	 * Wraps the current Prestador in a one-row data source, passed to the report as the
	 * dsCabecalho parameter for the header.
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Asks AplicacaoDemonstrativos for the demonstrativo, stores it in the field and returns it as
	 * a one-element list that becomes the report's main data source. On
	 * ServicoNaoLocalizadoException the error is logged and null is returned instead of the list.
	 */
	private List<DemonstrativoDoacaoReferenteComercializacao> gerarEventos() throws JRException,
			RepositorioException, ServicoNaoLocalizadoException, Exception {
		try {
			AplicacaoDemonstrativos aplicacaoDemonstrativos = ServiceLocatorSingleton.getInstance().getServico(
					AplicacaoDemonstrativos.class);
			List<DemonstrativoDoacaoReferenteComercializacao> lista = new ArrayList<DemonstrativoDoacaoReferenteComercializacao>();
			demonstrativoDoacaoReferenteComercializacao = aplicacaoDemonstrativos
					.gerarDoacaoReferenteComercializacao(this.getPrestador());
			lista.add(demonstrativoDoacaoReferenteComercializacao);
			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDoacaoReferenteComercializacaoAction.class, null,
					ex);
			return null;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String titulo = "Receitas com Comercialização ou Evento";
		try {
			Prestador prestadorContaAtual = getPrestador();

			// Named report parameters; the keys are matched by name against the parameters
			// declared in the .jasper template.
			Map parametros = new HashMap();
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			// This call must come before the two statements after it, which read the demonstrativo
			// field it fills.
			List<DemonstrativoDoacaoReferenteComercializacao> recursos = gerarEventos();
			parametros.put("dsEventos", new JRBeanCollectionDataSource(demonstrativoDoacaoReferenteComercializacao
					.getEventos()));
			parametros.put("totalReceitas", totalizarReceitas());

			// Exactly one output branch runs per call; anything that is not printer, PDF file or
			// stream mode is previewed on screen.
			if (this.tipoImpressao.isDiretoImpressora()) {
				JasperUtil.print("impressaoDoacoesReferentesComercializacao.jasper", parametros,
						new JRBeanCollectionDataSource(recursos), titulo);
			} else if (this.tipoImpressao.isPDFComprovante()) {
				// A null geradorArquivo makes Assert.notNull throw IllegalArgumentException, which
				// the final catch wraps in ArquivoComprovanteException instead of showing the
				// error dialog.
				Assert.notNull(this.geradorArquivo);
				File arquivoDemonstrativo = this.geradorArquivo
						.getArquivoDemonstrativoDoacoesReferentesComercializacao(prestadorContaAtual);

				JasperUtil.pdf("impressaoDoacoesReferentesComercializacao.jasper", parametros,
						new JRBeanCollectionDataSource(recursos), arquivoDemonstrativo);
				// Registers the written file under the DEMONSTRATIVOS group: the code is the file
				// name and the description is REL_DOACOESCOM_<CNPJ>_<today formatted with
				// DATA_PADARO_DDMMYYYY>.
				ComboBean nomeSpcePje = new ComboBean();
				nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
				nomeSpcePje.setDescricao("REL_DOACOESCOM" + "_" + prestadorContaAtual.getNumeroCnpj() + "_"
						+ DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
				this.nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
			} else if (this.tipoImpressao.isStramComprovante()) {
				// Keeps the PDF in memory under the DEMONST_DOACOES_COMERCIALIZACAO prefix plus
				// ".pdf", for a later getArquivoByteArray call.
				this.arquivoByteArray = JasperUtil.pdfByteArray("impressaoDoacoesReferentesComercializacao.jasper",
						parametros, new JRBeanCollectionDataSource(recursos),
						ArquivosComprovantesEnum.DEMONST_DOACOES_COMERCIALIZACAO.getPrefixo() + ".pdf");
			} else {
				JasperUtil.preview("impressaoDoacoesReferentesComercializacao.jasper", parametros,
						new JRBeanCollectionDataSource(recursos), titulo);
			}
		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
			// Report, lookup and file errors are shown to the user and logged; any other
			// exception, runtime ones included, escapes wrapped in ArquivoComprovanteException.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDoacaoReferenteComercializacaoAction.class, null,
					ex);
		} catch (Exception e2) {
			throw new ArquivoComprovanteException(e2);
		}
	}

	/**
	 * Adds up the valor of every receipt in every event of the stored demonstrativo, skipping
	 * events whose receipt list is null. It returns zero when there is no demonstrativo or no
	 * event list. For example, one event with receipts 100.00 and 50.50 and another with 25.00
	 * give 175.50.
	 */
	private BigDecimal totalizarReceitas() {
		BigDecimal total = BigDecimal.ZERO;
		if (demonstrativoDoacaoReferenteComercializacao != null
				&& demonstrativoDoacaoReferenteComercializacao.getEventos() != null) {
			for (EventoDTO evento : demonstrativoDoacaoReferenteComercializacao.getEventos()) {
				if (evento.getReceitas() != null) {
					for (RecursoArrecadadoDTO receita : evento.getReceitas()) {
						total = total.add(receita.getValor());
					}
				}
			}
		}
		return total;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ArquivoByteArray getArquivoByteArray() {
		// Returns the PDF bytes from the most recent stream-mode run, or null if none has happened
		// on this instance.
		return this.arquivoByteArray;
	}

}
