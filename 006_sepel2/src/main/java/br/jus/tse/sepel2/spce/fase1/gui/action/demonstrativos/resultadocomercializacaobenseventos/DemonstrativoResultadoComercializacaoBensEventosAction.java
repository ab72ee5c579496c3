/*
 * Builds the report on the sale of goods or services and the holding of events for the Prestador
 * passed at construction, then previews or prints it. actionPerformed fills header parameters from
 * the Prestador and adds a one-row header source. It calls
 * gerarResultadoComercializacaoBensEventos, which stores the service result in a field. Both the
 * dsEventos parameter and the main data source are built from that result's getEvento()
 * collection. Any failure is logged and reported in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaobenseventos;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoBensEventos;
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

public class DemonstrativoResultadoComercializacaoBensEventosAction extends RelatorioBaseActionListener {

	/**
	 * Set once at construction: false opens a preview, true sends the report to the printer.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Written by gerarResultadoComercializacaoBensEventos and read afterwards in actionPerformed,
	 * so the fetch must run before the report call.
	 */
	private DemonstrativoResultadoComercializacaoBensEventos demonstrativoResultadoComercializacaoBensEventos;

	public DemonstrativoResultadoComercializacaoBensEventosAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Chains to the one-argument constructor so the Prestador reaches the base class before the
	 * flag is set.
	 */
	public DemonstrativoResultadoComercializacaoBensEventosAction(Prestador prestador, boolean diretoImpressora) {
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Wraps the current Prestador in a single PrestadorDTO so the header sub-report iterates
	 * exactly one row.
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Looks up AplicacaoDemonstrativos on every call. If the service cannot be found, the error is
	 * logged and null is returned, not thrown.
	 */
	private List<DemonstrativoResultadoComercializacaoBensEventos> gerarResultadoComercializacaoBensEventos() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
		try {
			AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
			List<DemonstrativoResultadoComercializacaoBensEventos> lista = new ArrayList<DemonstrativoResultadoComercializacaoBensEventos>();

			demonstrativoResultadoComercializacaoBensEventos = aplicacaoDemonstrativos.gerarResultadoComercializacaoBensEventos(getPrestador());
			lista.add(demonstrativoResultadoComercializacaoBensEventos);

			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			Logger.getLogger(DemonstrativoResultadoComercializacaoBensEventosAction.class.getName()).log(Level.SEVERE, null, ex);
		}

		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String titulo = "Demonstrativo da comercialização de bens e/ou serviços e/ou da promoção de eventos";

		try {

			Prestador prestadorContaAtual = getPrestador();

			// Computed once and passed to the report as isCandidato.
			boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

			Map<String, Object> parametros = new HashMap<String, Object>();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato", isCandidato);
			parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			// getPartido() and getDescricao() are dereferenced and upper-cased; a null on either
			// throws into the catch below, so no report is produced.
			parametros.put("nomePartido", prestadorContaAtual.getPartido().getDescricao().toUpperCase());

			// A null list from a missing service makes get(0) throw, which ends in the error
			// dialog.
			List<DemonstrativoResultadoComercializacaoBensEventos> recursos = gerarResultadoComercializacaoBensEventos();
			parametros.put("dsEventos", new JRBeanCollectionDataSource(recursos.get(0).getEvento()));

			if (!diretoImpressora) {
				// Uses the field set by the fetch above, so the main rows are the same evento
				// collection as dsEventos, wrapped in a separate data source.
				JasperUtil.preview("impressaoResultadoComercializacaoBensEventos.jasper", parametros, new JRBeanCollectionDataSource(demonstrativoResultadoComercializacaoBensEventos.getEvento()), titulo);
			} else {
				JasperUtil.print("impressaoResultadoComercializacaoBensEventos.jasper", parametros, new JRBeanCollectionDataSource(demonstrativoResultadoComercializacaoBensEventos.getEvento()), titulo);
			}

		} catch (Exception ex) {
			// Any Exception is logged at SEVERE and shown to the user in a modal dialog with no
			// parent window.
			Logger.getLogger(DemonstrativoResultadoComercializacaoBensEventosAction.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
		}

	}

}
