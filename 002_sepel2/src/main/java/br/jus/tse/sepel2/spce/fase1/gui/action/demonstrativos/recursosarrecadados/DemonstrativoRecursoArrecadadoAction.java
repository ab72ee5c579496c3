/*
 * Builds the collected-resources report for the current account holder, then previews or prints
 * it. When isRONI is set it builds the variant for resources of unidentified origin instead.
 * actionPerformed fills header parameters, then calls calcularRecursosArrecadados, which looks up
 * AplicacaoDemonstrativos, picks the generating method by isRONI, stores the result in a field and
 * returns it as a one-element list. The field's receipts then become the dsReceita parameter, so
 * that call must come before the read. Errors, including a missing service, are shown in a dialog
 * and logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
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

public class DemonstrativoRecursoArrecadadoAction extends RelatorioBaseActionListener {

	private boolean diretoImpressora = false;
	/**
	 * Holds the last computed demonstrative; it is null until calcularRecursosArrecadados sets it,
	 * and actionPerformed reads it right after that call.
	 */
	private DemonstrativoRecursosArrecadados demonstrativoRecursosArrecadados;
	/*
	 * Quando true, gera o demonstrativo de recursos de origem não identificada
	 */
	private boolean isRONI;

	public DemonstrativoRecursoArrecadadoAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Both flags are fixed here; the one-argument constructor leaves both false, which gives the
	 * standard report in a preview.
	 */
	public DemonstrativoRecursoArrecadadoAction(Prestador prestador, boolean diretoImpressora, boolean isRONI) {
		this(prestador);
		this.isRONI = isRONI;
		this.diretoImpressora = diretoImpressora;
	}

	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	/**
	 * Unlike the receipts action, a missing service is logged here and then rethrown, so
	 * actionPerformed's catch shows the error dialog.
	 */
	private List<DemonstrativoRecursosArrecadados> calcularRecursosArrecadados() throws JRException,
			RepositorioException, ServicoNaoLocalizadoException {
		try {
			AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
					.getInstance().getServico(AplicacaoDemonstrativos.class);

			List<DemonstrativoRecursosArrecadados> lista = new ArrayList<DemonstrativoRecursosArrecadados>();

			// isRONI picks the generating service method; both results go to the same field and
			// list.
			if (isRONI) {
				demonstrativoRecursosArrecadados = aplicacaoDemonstrativos
						.gerarDemonstrativoRecursosArrecadadosRONI(getPrestador());
			} else {
				demonstrativoRecursosArrecadados = aplicacaoDemonstrativos
						.calcularDemonstrativoRecursosArrecadados(getPrestador());
			}
			// The report's main data source needs a collection, so the single demonstrative is
			// wrapped in a one-element list while also staying in the field.
			lista.add(demonstrativoRecursosArrecadados);
			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoArrecadadoAction.class, null, ex);
			throw ex;
		}

	}

	public void actionPerformed(ActionEvent e) {

		// The title follows isRONI and is declared outside the try so the error dialog can use it.
		String titulo = isRONI ? "Demonstrativo de Recursos de Origem Não Identificada"
				: "Demonstrativo de Receitas Financeiras";
		try {

			Prestador prestadorContaAtual = getPrestador();
			Map parametros = new HashMap();

			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			// Here the election year goes in as the int itself, not as text as in the receipts
			// report.
			parametros.put("anoEleicao", ConfiguradorEleicao.getAnoEleicao());

			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

			// Must run before the next line, which reads the field this call sets.
			List<DemonstrativoRecursosArrecadados> recursos = calcularRecursosArrecadados();

			// The receipts of the computed demonstrative feed a separate data source under
			// dsReceita, alongside the main one-row data source built from the list.
			parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoRecursosArrecadados.getReceitas()));

			if (!diretoImpressora) {

				JasperUtil.preview("impressaoRecursosArrecadados.jasper", parametros, new JRBeanCollectionDataSource(
						recursos), titulo);
			} else {
				JasperUtil.print("impressaoRecursosArrecadados.jasper", parametros, new JRBeanCollectionDataSource(
						recursos), titulo);
			}
		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException ex) {
			// Shows the dialog before logging, the reverse order of the receipts action.
			JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoArrecadadoAction.class, null, ex);
		}
	}

}
