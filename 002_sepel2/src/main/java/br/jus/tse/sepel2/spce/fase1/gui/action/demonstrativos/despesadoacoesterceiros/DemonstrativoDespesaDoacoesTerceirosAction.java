/*
 * Builds the report of donations made to candidates, finance committees and parties for the
 * current prestador, then previews it or sends it straight to the printer. When the action fires,
 * actionPerformed fills a parameter map with header data from the prestador and its entrega. It
 * then asks the AplicacaoDemonstrativos service, found through the service locator, for the
 * DemonstrativoDespesaDoacaoTerceiro and hands parameters and data to JasperUtil with the compiled
 * report. The demonstrativo is also kept in a field, so its despesas list can be passed as a
 * second data source after gerarDoacoesTerceiros returns. Any exception on this path is logged and
 * shown to the user in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesadoacoesterceiros;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Action para impressão do demontrativo de Despesa-Doações Efetuadas à Candidatos Comitês Partidos
 * 
 */
public class DemonstrativoDespesaDoacoesTerceirosAction extends
		RelatorioBaseActionListener
{

	/**
	 * When true the report goes to JasperUtil.print, otherwise to JasperUtil.preview; it stays
	 * false when the one-argument constructor is used.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Set as a side effect of gerarDoacoesTerceiros and read afterwards by actionPerformed for the
	 * dsDespesa parameter, so that call must come first.
	 */
	private DemonstrativoDespesaDoacaoTerceiro despesaDoacaoTerceiro;
	
	public DemonstrativoDespesaDoacoesTerceirosAction(Prestador prestador)
	{
		super(prestador);
	}
	
	public DemonstrativoDespesaDoacoesTerceirosAction(Prestador prestador, boolean diretoImpressora)
	{
		// Chains to the one-argument constructor so the prestador is handed to the superclass
		// before the print flag is set.
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Método responsável por retornar um JRBeanCollectionDataSource com os dados do PrestadorDTO
	 * 
	 * @return
	 * @throws JRException
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException
	{
		// The header sub-report takes a bean collection, so the single prestador is wrapped as a
		// one-element list of PrestadorDTO.
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();

		listaprest.add(new PrestadorDTO(this.getPrestador()));

		return new JRBeanCollectionDataSource(listaprest);
	}


	/**
	 * Responsável por buscar os dados para gerar o relatorio de Doações Efetuadas a Candidatos/Comitês/Partidos
	 * 
	 * @return
	 * @throws JRException
	 * @throws ServicoNaoLocalizadoException
	 */
	private List<DemonstrativoDespesaDoacaoTerceiro> gerarDoacoesTerceiros() throws JRException,
			RepositorioException, ServicoNaoLocalizadoException, Exception
	{
		try
		{
			AplicacaoDemonstrativos aplicacaoDemonstrativos;
			// The service is looked up through the locator on every call instead of being kept in
			// a field.
			aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
			
			List<DemonstrativoDespesaDoacaoTerceiro> lista =  new ArrayList<DemonstrativoDespesaDoacaoTerceiro>();
			despesaDoacaoTerceiro = aplicacaoDemonstrativos.gerarDemonstrativoDespesasDoacaoTerceiros(this.getPrestador());
			// The main data source of the report is this one-element list holding the
			// demonstrativo.
			lista.add(despesaDoacaoTerceiro);
			return lista;
		}
		catch (ServicoNaoLocalizadoException ex)
		{
			// A missing service is only logged here and null is returned instead of rethrowing;
			// other exceptions propagate to actionPerformed.
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaDoacoesTerceirosAction.class, null, ex);
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Declared outside the try so the error dialog in the catch can name the report.
		String titulo = "Doações Efetuadas a Candidatos/Comitês Financeiros/Partidos"; 
		
		try
		{
			Prestador prestadorContaAtual = this.getPrestador();
			boolean isCandidato = 
				TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

			Map parametros = new HashMap();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			// getEntregaPrestacao and its getTipoEntrega must be non-null here, otherwise the
			// NullPointerException ends in the catch below.
			parametros.put("numeroControle", prestadorContaAtual
					.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual
					.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual
					.getEntregaPrestacao().isFinal());

			parametros.put("isCandidato", isCandidato);
			parametros.put("dsCabecalho",
					getCandidatoOuComiteCollectionDataSource());

			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer
					.toString(ConfiguradorEleicao.getAnoEleicao()));
			
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
			
			// Must run before the dsDespesa line, because it sets the despesaDoacaoTerceiro field
			// that line reads.
			List<DemonstrativoDespesaDoacaoTerceiro> despesas = 
				gerarDoacoesTerceiros();

			parametros.put("dsDespesa", new JRBeanCollectionDataSource(despesaDoacaoTerceiro.getDespesas()));
			
			// The same file name, parameters and data source are used in both branches; only the
			// output target differs.
			if(!diretoImpressora)
			{
				JasperUtil.preview(
						"impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper",
						parametros, new JRBeanCollectionDataSource(despesas), titulo);
			}
			else
			{
				JasperUtil.print(
						"impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper",
						parametros, new JRBeanCollectionDataSource(despesas), titulo);
			}
			
		}
		catch (Exception ex)
		{
			// Any failure while building parameters, fetching data or filling the report ends
			// here. The user sees an error dialog with the title, the exception is logged, and
			// nothing is rethrown.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: "+titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaDoacoesTerceirosAction.class, null, ex);
		}

	}
}
