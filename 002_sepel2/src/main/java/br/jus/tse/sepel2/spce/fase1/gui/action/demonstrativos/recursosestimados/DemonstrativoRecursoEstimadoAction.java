/*
 * Builds the estimated-resources report for the current provider and either previews it or prints
 * it when the action fires. actionPerformed fills a parameter map from the provider's delivery
 * data, the election year and a one-row header data source. It then asks the
 * AplicacaoDemonstrativos service, found through the service locator, for the demonstrative, and
 * hands its item list and the demonstrative itself to JasperUtil. The diretoImpressora flag, fixed
 * at construction, chooses preview or printing. Report and service errors are logged and shown to
 * the user in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosestimados;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosEstimados;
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

public class DemonstrativoRecursoEstimadoAction extends RelatorioBaseActionListener {

    /**
     * False by default, so the one-argument constructor gives a preview; true sends the report
     * straight to the printer.
     */
    private boolean diretoImpressora = false;
    /**
     * Holds the demonstrative from the latest call to gerarRecursosEstimados and is replaced on
     * every call.
     */
    private DemonstrativoRecursosEstimados demonstrativoRecursosEstimados;

    public DemonstrativoRecursoEstimadoAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoRecursoEstimadoAction(Prestador prestador,
            boolean diretoImpressora) {
        // Chains to the other constructor so the superclass stores the provider before the flag is
        // set.
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * Wraps the single provider in a one-element list, so the report header can read it as a bean
     * data source under the dsCabecalho parameter.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));

        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Looks up the service on every call, asks it for the current provider's demonstrative and
     * returns it as a one-element list, also keeping it in the field. If the service lookup fails,
     * the error is logged here and the method returns null instead of throwing.
     */
    private List<DemonstrativoRecursosEstimados> gerarRecursosEstimados()
            throws JRException, RepositorioException, ServicoNaoLocalizadoException {
        try {
            //Utilización del ServiceLocator para obtener el servicio AplicacaoDemonstrativos y poder generar los recursos estimados
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            //Lista con el drd
            List<DemonstrativoRecursosEstimados> lista = new ArrayList<DemonstrativoRecursosEstimados>();
            demonstrativoRecursosEstimados = aplicacaoDemonstrativos.gerarDemonstrativoRecursosEstimados(getPrestador());
            lista.add(demonstrativoRecursosEstimados);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoEstimadoAction.class, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String titulo = "Receitas Estimáveis em Dinheiro";
        try {
            //Obtención de la información del prestador actualmente logueado
            Prestador prestadorContaAtual = getPrestador();
            //Estructura para pasar los parámetros al reporte
            Map<String, Object> parametros = new HashMap<String, Object>();
            // Keys must match the parameter names declared in impressaoRecursosEstimados.jasper;
            // values are boxed booleans, strings and a nested data source.
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            // The year goes to the report as text, so the int is converted to its decimal string.
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            List<DemonstrativoRecursosEstimados> recursos = gerarRecursosEstimados();

            // The receipts subreport reads the item list of the first and only demonstrative in
            // the returned list.
            parametros.put("dsReceita", new JRBeanCollectionDataSource(recursos.get(0).getRecursosEstimados()));
            // The main data source comes from a second call to gerarRecursosEstimados, so the
            // service is queried again and the field ends up holding this newer result.
            JRBeanCollectionDataSource recursosEstimados = new JRBeanCollectionDataSource(gerarRecursosEstimados());
            // Both branches use the same template, parameters and data source; only the output
            // target differs.
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, titulo);
            } else {
                JasperUtil.print("impressaoRecursosEstimados.jasper", parametros, recursosEstimados, titulo);
            }
        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException ex) {
            // Only the three checked exceptions are caught; the user sees a generic message naming
            // the report title, while the details go to the session logger.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoRecursoEstimadoAction.class, null, ex);
        }
    }

}
