/*
 * Builds the estimated-resources report for the Prestador passed at construction and shows it in a
 * preview or sends it to the printer when the Swing action fires. actionPerformed fills a
 * parameter map from the Prestador and its EntregaPrestacao and adds a one-row header data source.
 * It then fetches the demonstrativo from the AplicacaoDemonstrativos service and passes both to
 * JasperUtil. Any failure is logged and shown in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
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

public class DemonstrativoRecursoEstimadoAction extends RelatorioBaseActionListener {
	
	/**
	 * Set once at construction: false opens a preview, true prints directly.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Overwritten by each call to gerarRecursosEstimados.
	 */
	private DemonstrativoRecursosEstimados demonstrativoRecursosEstimados;

	public DemonstrativoRecursoEstimadoAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Chains to the one-argument constructor so the base class receives the Prestador before the
	 * flag is set.
	 */
	public DemonstrativoRecursoEstimadoAction(Prestador prestador, boolean diretoImpressora) {
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Wraps the current Prestador in a single PrestadorDTO, giving the header sub-report a one-row
	 * bean collection.
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Returns a one-element list because JRBeanCollectionDataSource needs a collection. If the
	 * service cannot be located, the exception is logged and null is returned instead.
	 */
	private List<DemonstrativoRecursosEstimados> gerarRecursosEstimados() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
		try {
			AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
			List<DemonstrativoRecursosEstimados> lista = new ArrayList<DemonstrativoRecursosEstimados>();
			demonstrativoRecursosEstimados = aplicacaoDemonstrativos.gerarDemonstrativoRecursosEstimados(getPrestador());
			lista.add(demonstrativoRecursosEstimados);

			return lista;

		} catch (ServicoNaoLocalizadoException ex) {
			Logger.getLogger(DemonstrativoRecursoEstimadoAction.class.getName()).log(Level.SEVERE, null, ex);
		}

		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String titulo = "Descrição das Receitas Estimadas";
		try {
			Prestador prestadorContaAtual = getPrestador();

			Map<String, Object> parametros = new HashMap<String, Object>();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			// getEntregaPrestacao() and getTipoEntrega() are dereferenced here, so a null on
			// either lands in the catch below.
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());

			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());

			// get(0) takes the single demonstrativo; a null list from a missing service throws
			// here and ends in the error dialog.
			List<DemonstrativoRecursosEstimados> recursos = gerarRecursosEstimados();
			parametros.put("dsReceita", new JRBeanCollectionDataSource(recursos.get(0).getRecursosEstimados()));

			// Calls the service a second time, so the main rows and dsReceita come from separate
			// fetches.
			JRBeanCollectionDataSource recursosEstimados = new JRBeanCollectionDataSource(gerarRecursosEstimados());

			if (!diretoImpressora)
				JasperUtil.preview("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, titulo);
			else
				JasperUtil.print("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, titulo);

		} catch (Exception ex) {
			// Every Exception, checked or runtime, is logged at SEVERE and shown in a modal dialog
			// with no parent window.
			Logger.getLogger(DemonstrativoRecursoEstimadoAction.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

}
