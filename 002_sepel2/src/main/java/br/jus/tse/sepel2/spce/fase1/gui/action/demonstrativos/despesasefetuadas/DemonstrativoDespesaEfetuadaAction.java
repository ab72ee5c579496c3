/*
 * Builds one of four expense statements for the current prestador, all rendered with the same
 * compiled report, and previews or prints it. The TipoRelatorioEnum given at construction picks
 * which AplicacaoDemonstrativos method produces the DemonstrativoDespesasEfetuadas. It also
 * supplies the report title and the isDiversas and isTotalNaoPago parameters. actionPerformed
 * fills the header parameters and calls calcularDespesasEfetuadas, which stores the demonstrativo
 * in a field. It then reads that field's despesas for the dsDespesa data source. Exceptions are
 * logged and reported to the user in a warning dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Action de geração de despesas efetuadas.
 * O TipoRelatorioEnum informado escolhe entre DESPESAS_EFETUADAS, DESPESAS_DIVERSAS_ESPECIFICAR,
 * DESPESAS_EFETUADAS_NAO_PAGAS e DESPESAS_PAGAS_APOS_ELEICAO.
 * Dependendo do valor escolhido, a AplicacaoDemonstrativos gera o demonstrativo correspondente.
 * 
 */
public class DemonstrativoDespesaEfetuadaAction extends RelatorioBaseActionListener
{

	/**
	 * When true the report is printed directly; otherwise it opens in a preview. Only the
	 * three-argument constructor can set it.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Filled by calcularDespesasEfetuadas and read right after by actionPerformed, so the two must
	 * run in that order.
	 */
	private DemonstrativoDespesasEfetuadas demonstrativoDespesasEfetuadas;
	/**
	 * The one-argument constructor leaves this null, while actionPerformed and the switch
	 * dereference it, so it must be set through one of the other constructors before the action
	 * fires.
	 */
	private TipoRelatorioEnum tipoRelatorio;
	
	public DemonstrativoDespesaEfetuadaAction(Prestador prestador)
	{
		super(prestador);
	}
	
	public DemonstrativoDespesaEfetuadaAction(Prestador prestador, TipoRelatorioEnum tipoRelatorio)
	{
		this(prestador);
		this.tipoRelatorio = tipoRelatorio; 
	}
	
	public DemonstrativoDespesaEfetuadaAction(Prestador prestador, boolean diretoImpressora, TipoRelatorioEnum tipoRelatorio)
	{
		// Chains to the one-argument constructor so the superclass holds the prestador before the
		// other fields are set.
		this(prestador);
		this.diretoImpressora = diretoImpressora;
		this.tipoRelatorio = tipoRelatorio;
	}

	/**
	 * Método responsável por retornar um JRBeanCollectionDataSource com os dados do PrestadorDTO
	 * 
	 * @return
	 * @throws JRException
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException
	{
		// The single prestador is wrapped in a one-element PrestadorDTO list because the header
		// sub-report takes a bean collection.
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();

		listaprest.add(new PrestadorDTO(this.getPrestador()));

		return new JRBeanCollectionDataSource(listaprest);
	}


	/**
	 * Responsável por buscar os dados para gerar o relatorio de Despesas Efetuadas
	 * 
	 * @return
	 * @throws JRException
	 */
	private List<DemonstrativoDespesasEfetuadas> calcularDespesasEfetuadas() throws JRException,
			RepositorioException, ServicoNaoLocalizadoException, Exception
	{
		try
		{
			AplicacaoDemonstrativos aplicacaoDemonstrativos;
			aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
			
			List<DemonstrativoDespesasEfetuadas> lista =  new ArrayList<DemonstrativoDespesasEfetuadas>();
			
			// Each of the four listed types maps to its own service call; for example,
			// DESPESAS_PAGAS_APOS_ELEICAO calls gerarDespesasPagasAposEleicao. Any other value
			// falls to default, which leaves the field with what it held before.
			switch (tipoRelatorio)
			{
			case DESPESAS_EFETUADAS:
				demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.calcularDemonstrativoDespesasEfetuadas(getPrestador());
				break;
			case DESPESAS_DIVERSAS_ESPECIFICAR:
				demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(getPrestador());
				break;
			case DESPESAS_EFETUADAS_NAO_PAGAS:
				demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDespesasEfetuadasNaoPagas(getPrestador());
				break;
			case DESPESAS_PAGAS_APOS_ELEICAO:
				demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDespesasPagasAposEleicao(getPrestador());
				break;
			default:
				break;
			}
			
			// The list always holds exactly one element, the field's current value, whichever
			// branch ran.
			lista.add(demonstrativoDespesasEfetuadas);
			
			return lista;
		}
		catch (ServicoNaoLocalizadoException ex)
		{
			// Only a missing service is caught here: it is logged and null is returned. Other
			// exceptions reach the catch in actionPerformed.
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaEfetuadaAction.class, null, ex);
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The enum's toString supplies both the report title and the dialog text; it is read
		// before the try so the catch can use it.
		String titulo = tipoRelatorio.toString(); 
		
		try
		{
			Prestador prestadorContaAtual = this.getPrestador();
			boolean isCandidato = 
				TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

			Map parametros = new HashMap();

			// These header parameters match the ones sent by the donations action, so the two
			// reports share the same header data.
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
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
			
			// Must precede the dsDespesa line, since it is what assigns
			// demonstrativoDespesasEfetuadas.
			List<DemonstrativoDespesasEfetuadas> recursos = 
				calcularDespesasEfetuadas();

			// Only DESPESAS_DIVERSAS_ESPECIFICAR sets isDiversas to true, and only
			// DESPESAS_EFETUADAS_NAO_PAGAS sets isTotalNaoPago to true. DESPESAS_EFETUADAS and
			// DESPESAS_PAGAS_APOS_ELEICAO send false for both.
			parametros.put("isDiversas", tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR));
			parametros.put("isTotalNaoPago", tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS));
			// The despesas of the same demonstrativo used as the main data source feed the
			// separate dsDespesa parameter.
			parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoDespesasEfetuadas.getDespesas()));
			
			// Both branches pass the same report file, parameters and data source; only preview
			// versus print changes.
			if(!diretoImpressora)
			{
				JasperUtil.preview("impressaoDespesasEfetuadas.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
			}
			else
			{
				JasperUtil.print("impressaoDespesasEfetuadas.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
			}
				
		}
		catch (Exception ex)
		{
			// Failures here show a warning dialog titled Aviso rather than an error dialog, then
			// are logged; nothing is rethrown to the caller.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: "+titulo, "Aviso",
					JOptionPane.WARNING_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaEfetuadaAction.class, null, ex);
		}

	}
}
