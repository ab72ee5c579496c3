/*
 * Builds and shows, or prints, the Jasper report of values from the sale of goods or services for
 * one provider. actionPerformed first fills the header parameters from the provider's delivery
 * data and a one-row header data source. It then calls gerarEventos, which fetches the
 * demonstrative through the located AplicacaoDemonstrativos service and keeps it in a field. The
 * events of that demonstrative feed the dsEventos subreport, while the demonstrative itself is the
 * main data source. Any failure is shown in an error dialog and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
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
 * Ação para geração do relatório de eventos com resultados decorrentes da comercialização de produtos ou da realização de serviços.
 */
public class DemonstrativoDoacaoReferenteComercializacaoAction extends RelatorioBaseActionListener {

	/**
	 * When true, actionPerformed sends the report to the printer through JasperUtil.print instead
	 * of opening a preview. Only the two-argument constructor changes it from false.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Set as a side effect of gerarEventos and read by actionPerformed right after that call, to
	 * get the event list for the dsEventos parameter.
	 */
	private DemonstrativoDoacaoReferenteComercializacao demonstrativoDoacaoReferenteComercializacao;

	/**
	 * Construtor.
	 * @param prestador
	 */
	public DemonstrativoDoacaoReferenteComercializacaoAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Construtor.
	 * @param prestador
	 * @param diretoImpressora
	 */
	public DemonstrativoDoacaoReferenteComercializacaoAction(Prestador prestador, boolean diretoImpressora) {
		// Runs the one-argument constructor first so the superclass receives the provider, then
		// replaces the default print flag.
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Gera o DataSource do Cabeçalho.
	 * @return JRBeanCollectionDataSource
	 * @throws JRException
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		// Wraps the single provider in a one-element list, so the header subreport (dsCabecalho)
		// always gets exactly one row.
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Gera a lista de eventos.
	 * @return List<DemonstrativoDoacaoReferenteComercializacao>
	 * @throws JRException
	 * @throws RepositorioException
	 * @throws ServicoNaoLocalizadoException
	 * @throws Exception
	 */
	private List<DemonstrativoDoacaoReferenteComercializacao> gerarEventos() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
		try {
			// The service is looked up again on every report. If it cannot be found, the catch
			// below logs the error and the method returns null.
			AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(
					AplicacaoDemonstrativos.class);
			List<DemonstrativoDoacaoReferenteComercializacao> lista = new ArrayList<DemonstrativoDoacaoReferenteComercializacao>();
			// Storing the result in the field is what lets actionPerformed reach its events after
			// this method returns.
			this.demonstrativoDoacaoReferenteComercializacao = aplicacaoDemonstrativos.gerarDoacaoReferenteComercializacao(getPrestador());
			lista.add(this.demonstrativoDoacaoReferenteComercializacao);
			return lista;
		}
		catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDoacaoReferenteComercializacaoAction.class, null, ex);
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		final String titulo = "Valores Resultantes da Comercialização ou Evento";
		try {
			Prestador prestadorContaAtual = getPrestador();

			Map parametros = new HashMap();

			// Deve aparecer a palavra controle ao lado de numero
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			// True only for the CANDIDATO person type. Every other provider type yields false.
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			// Must run before the next line, because it sets the field that the dsEventos data
			// source reads.
			List<DemonstrativoDoacaoReferenteComercializacao> recursos = this.gerarEventos();

			// The events go to the report as a subreport parameter. The main data source built
			// from recursos holds the single demonstrative object.
			parametros.put("dsEventos", new JRBeanCollectionDataSource(this.demonstrativoDoacaoReferenteComercializacao.getEventos()));
			if (!this.diretoImpressora) {
				JasperUtil.preview("impressaoDoacoesReferentesComercializacao.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
			}
			else {
				JasperUtil.print("impressaoDoacoesReferentesComercializacao.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
			}
		}
		catch (Exception ex) {
			// Every exception, including one from the report engine, ends here. The user sees the
			// report title in the message and the error is logged; nothing is rethrown.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDoacaoReferenteComercializacaoAction.class, null, ex);
		}
	}

}
