/*
 * Builds the report of results from commercializing goods at events for the current Prestador.
 * According to tipoImpressao, it routes the report to a printer, a PDF file registered in
 * nomesDadosInfo, an in-memory PDF, or a preview. actionPerformed first collects header
 * parameters, including the party name in upper case, then calls
 * gerarResultadoComercializacaoBensEventos once. That method fetches the demonstrative from the
 * AplicacaoDemonstrativos service and keeps it in a field, and every output branch reads the event
 * collection from that field. The in-memory branch leaves its result in arquivoByteArray for
 * getArquivoByteArray.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos;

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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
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
 * Botão para impressão dos Demonstrativo de Resultado de Eventos.
 */
public class DemonstrativoResultadoComercializacaoBensEventosAction extends RelatorioBaseActionListener
		implements RelatorioComByteArray {

	/**
	 * Defaults to preview and is changed only by the four-argument constructor. Its flags select
	 * the output branch in actionPerformed.
	 */
	private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

	/**
	 * Supplies the File the PDF branch writes to. It stays null with the one-argument constructor,
	 * and the PDF branch asserts that it is set.
	 */
	private GerenciadorArquivosComprovantes geradorArquivo;

	/**
	 * Filled by gerarResultadoComercializacaoBensEventos. All four output branches read its event
	 * list, so that method must run before the branch is chosen.
	 */
	private DemonstrativoResultadoComercializacaoBensEventos demonstrativoResultadoComercializacaoBensEventos;

	/**
	 * Set only by the isStramComprovante branch; stays null otherwise.
	 */
	private ArquivoByteArray arquivoByteArray;

	/**
	 * Collects a name entry under DEMONSTRATIVOS for each PDF file written.
	 */
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

	/**
	 * Instantiates a new demonstrativo resultado comercializacao bens eventos action.
	 *
	 * @param prestador
	 *            the prestador
	 */
	public DemonstrativoResultadoComercializacaoBensEventosAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Instantiates a new demonstrativo resultado comercializacao bens eventos action.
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
	public DemonstrativoResultadoComercializacaoBensEventosAction(Prestador prestador, TipoImpressao tipoImpressao,
			GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		// Chains to the one-argument constructor so the base class stores the prestador first.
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
		// The header sub-report expects a collection, so the single provider is wrapped in a
		// one-element list.
		List<PrestadorDTO> listaprest = new ArrayList<>();
		listaprest.add(new PrestadorDTO(getPrestador()));

		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Gerar resultado comercializacao bens eventos.
	 *
	 * @return the list
	 * @throws JRException
	 *             the JR exception
	 * @throws RepositorioException
	 *             the repositorio exception
	 * @throws ServicoNaoLocalizadoException
	 *             the servico nao localizado exception
	 */
	private List<DemonstrativoResultadoComercializacaoBensEventos> gerarResultadoComercializacaoBensEventos()
			throws JRException, RepositorioException, ServicoNaoLocalizadoException {
		AplicacaoDemonstrativos aplicacaoDemonstrativos;
		try {
			// The service is located anew on every call.
			aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance()
					.getServico(AplicacaoDemonstrativos.class);
			List<DemonstrativoResultadoComercializacaoBensEventos> lista = new ArrayList<>();
			// Kept in the field as well as returned, because actionPerformed reads the field when
			// it builds each data source.
			this.demonstrativoResultadoComercializacaoBensEventos = aplicacaoDemonstrativos
					.gerarResultadoComercializacaoBensEventos(getPrestador());
			lista.add(this.demonstrativoResultadoComercializacaoBensEventos);
			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger()
					.errorLog(DemonstrativoResultadoComercializacaoBensEventosAction.class, null, ex);
			// A failed lookup is logged and null is returned instead of propagating the exception.
			return null;
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String titulo = "Resultado da Comercialização de Evento";
		try {
			Prestador prestadorContaAtual = getPrestador();
			// Computed once so the same value can be put into the parameter map; it is true only
			// for the CANDIDATO person type.
			boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

			Map<String, Object> parametros = new HashMap<>();

			// Parameter keys must match the names declared in
			// impressaoResultadoComercializacaoBensEventos.jasper, because JasperReports binds
			// them by name.
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato", isCandidato);
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			// The party description is upper-cased before it is passed to the report.
			parametros.put("nomePartido", prestadorContaAtual.getPartido().getDescricao().toUpperCase());
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			List<DemonstrativoResultadoComercializacaoBensEventos> recursos = gerarResultadoComercializacaoBensEventos();
			// dsEventos is built from the first list element's events, the same collection each
			// branch later reads through the field, because both refer to the same demonstrative.
			parametros.put("dsEventos", new JRBeanCollectionDataSource(recursos.get(0).getEvento()));

			// A fresh JRBeanCollectionDataSource is built in each branch, since a data source of
			// this kind is consumed as the report iterates it.
			if (this.tipoImpressao.isDiretoImpressora()) {
				JasperUtil.print("impressaoResultadoComercializacaoBensEventos.jasper", parametros,
						new JRBeanCollectionDataSource(this.demonstrativoResultadoComercializacaoBensEventos.getEvento()),
						titulo);
			} else if (this.tipoImpressao.isPDFComprovante()) {
				// Throws IllegalArgumentException if geradorArquivo is null. That exception falls
				// through to the generic catch and is rethrown as ArquivoComprovanteException.
				Assert.notNull(this.geradorArquivo);

				File arquivoDemonstrativo = this.geradorArquivo
						.getArquivoDemonstrativoResultadoComercializacaoBensEventos(prestadorContaAtual);
				JasperUtil.pdf("impressaoResultadoComercializacaoBensEventos.jasper", parametros,
						new JRBeanCollectionDataSource(this.demonstrativoResultadoComercializacaoBensEventos.getEvento()),
						arquivoDemonstrativo);

				ComboBean nomeSpcePje = new ComboBean();

				// The entry code is the written file's name, and its description follows
				// REL_RESULTADO_EVENTOS_<CNPJ>_<today>, with today formatted by
				// DATA_PADARO_DDMMYYYY.
				nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
				nomeSpcePje.setDescricao("REL_RESULTADO_EVENTOS_" + prestadorContaAtual.getNumeroCnpj() + "_"
						+ DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

				nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);

			} else if (this.tipoImpressao.isStramComprovante()) {
				// Produces the PDF in memory, named with the DEMONST_RESULTADO_BENS_EVENTOS prefix
				// plus ".pdf", and keeps it for getArquivoByteArray.
				this.arquivoByteArray = JasperUtil.pdfByteArray("impressaoResultadoComercializacaoBensEventos.jasper",
						parametros,
						new JRBeanCollectionDataSource(this.demonstrativoResultadoComercializacaoBensEventos.getEvento()),
						ArquivosComprovantesEnum.DEMONST_RESULTADO_BENS_EVENTOS.getPrefixo() + ".pdf");
			} else {
				// Reached for any tipoImpressao that matches none of the earlier checks, including
				// the default.
				JasperUtil.preview("impressaoResultadoComercializacaoBensEventos.jasper", parametros,
						new JRBeanCollectionDataSource(this.demonstrativoResultadoComercializacaoBensEventos.getEvento()),
						titulo);
			}
		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
			// Report, repository, lookup and file errors produce an error dialog and a log entry,
			// and the method then returns normally.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger()
					.errorLog(DemonstrativoResultadoComercializacaoBensEventosAction.class, null, ex);
		} catch (Exception exception) {
			// Everything else, runtime exceptions included, is rethrown wrapped in
			// ArquivoComprovanteException.
			throw new ArquivoComprovanteException(exception);
		}
	}

	@Override
	public ArquivoByteArray getArquivoByteArray() {
		// Null until actionPerformed has run with the isStramComprovante print type.
		return arquivoByteArray;
	}
}
