/*
 * Builds the financial-summary report for the Prestador passed at construction, then previews or
 * prints it. actionPerformed collects header parameters from the Prestador and its
 * EntregaPrestacao and adds a one-row header data source. It asks the AplicacaoResumoFinanceiro
 * service for the summary, which becomes the report's single main row. The diretoImpressora flag
 * picks preview or print, and any failure ends in a logged error and a dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resumofinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoResumoFinanceiro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.ResumoFinanceiroDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class DemonstrativoResumoFinanceiroAction extends RelatorioBaseActionListener {

	/**
	 * Set once at construction: false opens a preview, true prints directly.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Overwritten by each call to calcularResumoFinanceiro and not read elsewhere in this class.
	 */
	private ResumoFinanceiroDTO resumoFinanceiro;

	public DemonstrativoResumoFinanceiroAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Chains to the one-argument constructor so the base class receives the Prestador before the
	 * flag is set.
	 */
	public DemonstrativoResumoFinanceiroAction(Prestador prestador, boolean diretoImpressora) {
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * One PrestadorDTO built from the current Prestador gives the header sub-report exactly one
	 * row.
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Wraps the single ResumoFinanceiroDTO in a list for JRBeanCollectionDataSource. If the
	 * service cannot be located, the exception is logged and null is returned.
	 */
	private List<ResumoFinanceiroDTO> calcularResumoFinanceiro() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
		try {
			AplicacaoResumoFinanceiro aplicacaoResumoFinanceiro = (AplicacaoResumoFinanceiro) ServiceLocatorSingleton.getInstance().getServico(AplicacaoResumoFinanceiro.class);
			List<ResumoFinanceiroDTO> lista = new ArrayList<ResumoFinanceiroDTO>();

			resumoFinanceiro = aplicacaoResumoFinanceiro.calcularResumoFinanceiro(getPrestador());
			lista.add(resumoFinanceiro);

			return lista;

		} catch (ServicoNaoLocalizadoException ex) {
			Logger.getLogger(DemonstrativoReceitaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
		}

		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String titulo = "Resumo Financeiro";

		try {
			Prestador prestadorContaAtual = getPrestador();

			// Untyped map; the values mix Boolean, String and a data source, read by the report by
			// name.
			Map parametros = new HashMap();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			// getEntregaPrestacao() and getTipoEntrega() are dereferenced, so a null on either
			// drops into the catch below.
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());

			// The result list, or null when the service was missing, is passed straight to the
			// data source without checking.
			List<ResumoFinanceiroDTO> resumo = calcularResumoFinanceiro();

			if (!diretoImpressora) {
				JasperUtil.preview("impressaoResumoFinanceiro.jasper", parametros, new JRBeanCollectionDataSource(resumo), titulo);
			} else {
				JasperUtil.print("impressaoResumoFinanceiro.jasper", parametros, new JRBeanCollectionDataSource(resumo), titulo);
			}

		} catch (Exception ex) {
			// Any Exception is logged at SEVERE and shown in a modal error dialog with no parent
			// window.
			Logger.getLogger(DemonstrativoReceitaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
		}

	}

}
