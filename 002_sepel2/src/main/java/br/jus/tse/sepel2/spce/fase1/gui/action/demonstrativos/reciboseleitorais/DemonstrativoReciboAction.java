/*
 * Builds the receipts report for the current account holder (Prestador), then either previews or
 * prints it. actionPerformed fills a parameter map with header flags, a one-row header data source
 * and three text summaries of receipts. Each summary comes from a private helper that looks up
 * AplicacaoFaixaRecibo through ServiceLocatorSingleton and passes the returned ReciboDTO list to
 * SplitFaixaReciboUtil.split. The FaixaRecibo list from recuperarTodos is the report's main data
 * and also fills dsRecibo. The diretoImpressora flag, fixed at construction, chooses between
 * JasperUtil.preview and JasperUtil.print.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.SplitFaixaReciboUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class DemonstrativoReciboAction extends RelatorioBaseActionListener {

	/**
	 * When true, actionPerformed sends the report straight to JasperUtil.print instead of opening
	 * a preview; the one-argument constructor leaves it false.
	 */
	private boolean diretoImpressora = false;

	public DemonstrativoReciboAction(Prestador prestador) {
		super(prestador);
	}

	public DemonstrativoReciboAction(Prestador prestador, boolean diretoImpressora) {
		// Delegates first so the base class stores the account holder before the print flag is
		// set.
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Fetches every FaixaRecibo of the current account holder; if the service cannot be located
	 * the error is logged and null is returned instead of throwing. actionPerformed calls it twice
	 * per report, so the service is queried twice.
	 */
	private List<FaixaRecibo> getReciboEleitRecebidoCollectionDataSource() throws JRException, RepositorioException {
		try {
			AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().
			getServico(AplicacaoFaixaRecibo.class);
			List<FaixaRecibo> lista = aplicacaoFaixaRecibo.recuperarTodos(getPrestador());

			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			return null;
		}

	}
	
	/**
	 * Returns the used receipts as the string SplitFaixaReciboUtil.split builds from the ReciboDTO
	 * list. It returns null when the service gives null or cannot be located, and that null goes
	 * into the report parameter as is.
	 */
	private String getRecibosEleitoraisUtilizados() throws JRException, RepositorioException {
		try {
			AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().
			getServico(AplicacaoFaixaRecibo.class);
			List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarRecibosUtilizados(getPrestador());
			if(lista == null){
				return null;
			}
			
			return SplitFaixaReciboUtil.split(lista); 
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			return null;
		}

	}
	
	private String getRecibosEleitoraisNaoUtilizados() throws JRException, RepositorioException {
		try {
			AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().
			getServico(AplicacaoFaixaRecibo.class);
			// Same pattern as the used-receipts helper, but over every receipt except the used
			// ones.
			List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarTodosRecibosExcetoUtilziados(getPrestador());
			if(lista == null){
				return null;
			}
			
			return SplitFaixaReciboUtil.split(lista);
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			return null;
		}

	}
	
	
	/**
	 * Same pattern again, restricted to the receipts the service reports as used over the
	 * internet.
	 */
	private String getRecibosEleitoraisUtilizadosInternet() throws JRException, RepositorioException {
		try {
			AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().
			getServico(AplicacaoFaixaRecibo.class);
			List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarRecibosUtilizadosInternet(getPrestador());
			
			if(lista == null){
				return null;
			}
			
			return SplitFaixaReciboUtil.split(lista);
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			return null;
		}

	}

	/**
	 * Wraps the account holder in a single-element list so the report header can read it as a
	 * one-row bean data source.
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	public void actionPerformed(ActionEvent e) {
		// Declared outside the try so the error dialog can name the report.
		String titulo = "Demonstrativo dos Recibos Eleitorais";

		try {
			Prestador prestadorContaAtual = getPrestador();
			Map<String, Object> parametros = new HashMap<String, Object>();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			// These header values come from the account holder's delivery (getEntregaPrestacao),
			// and the calls assume both it and its delivery type are set.
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			// True only when the person type equals CANDIDATO; any other type, including null,
			// gives false.
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			// The election year is passed as its decimal text, not as a number.
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			// This data source is handed to the report as its main data; dsRecibo on the next line
			// gets a separate data source built from a second query rather than sharing this one.
			JRBeanCollectionDataSource recibos = new JRBeanCollectionDataSource(getReciboEleitRecebidoCollectionDataSource());
			
			parametros.put("dsRecibo", new JRBeanCollectionDataSource(getReciboEleitRecebidoCollectionDataSource()));
			parametros.put("recibosUtilizados", getRecibosEleitoraisUtilizados());
			parametros.put("recibosNaoutilizados", getRecibosEleitoraisNaoUtilizados());
			parametros.put("recibosInternet", getRecibosEleitoraisUtilizadosInternet());
			// Default path: with diretoImpressora false the report opens in a preview.
			if (!diretoImpressora) {

				JasperUtil.preview("demonstrativoRecibosEleitRecebidos.jasper", parametros,
								recibos,
						titulo);
			} else {
				JasperUtil.print("demonstrativoRecibosEleitRecebidos.jasper", parametros, 
						recibos, 
            titulo);
			}
		} catch (JRException | RepositorioException ex) {
			// Only report-engine and repository errors arrive here; a missing service never does,
			// because each helper catches it and returns null.
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboAction.class, null, ex);
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

}
