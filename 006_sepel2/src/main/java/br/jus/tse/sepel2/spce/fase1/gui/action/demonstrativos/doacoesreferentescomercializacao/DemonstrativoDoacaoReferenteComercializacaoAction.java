/*
 * Produces the report describing donations tied to sales or events for one account provider,
 * either as a preview or sent to the printer. actionPerformed collects header parameters about the
 * provider and its delivery, then calls gerarEventos to fetch the statement from the
 * AplicacaoDemonstrativos service. It feeds impressaoDoacoesReferentesComercializacao.jasper a
 * one-element data source with that statement. The statement's event list is also passed as the
 * dsEventos sub-source, read from the field that gerarEventos fills, so that call must come first.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.doacoesreferentescomercializacao;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDoacaoReferenteComercializacao;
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

public class DemonstrativoDoacaoReferenteComercializacaoAction extends RelatorioBaseActionListener {

    /**
     * False unless the two-argument constructor sets it; decides between preview and direct
     * printing.
     */
    private boolean diretoImpressora = false;

    /**
     * Filled by gerarEventos and read right after by actionPerformed; holds the statement of the
     * latest run.
     */
    private DemonstrativoDoacaoReferenteComercializacao demonstrativoDoacaoReferenteComercializacao;

    public DemonstrativoDoacaoReferenteComercializacaoAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoDoacaoReferenteComercializacaoAction(Prestador prestador, boolean diretoImpressora) {
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * Wraps the provider in one PrestadorDTO so the header sub-report gets a one-row data source.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {

        List<PrestadorDTO> listaprest = new ArrayList<>();
        listaprest.add(new PrestadorDTO(getPrestador()));

        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Locates the demonstrativos service, stores the statement it returns in the field, and
     * returns that statement as a single-element list. When the service is not found, the
     * exception is logged and null is returned.
     */
    private List<DemonstrativoDoacaoReferenteComercializacao> gerarEventos() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos.class);
            List<DemonstrativoDoacaoReferenteComercializacao> lista = new ArrayList<>();
            demonstrativoDoacaoReferenteComercializacao = aplicacaoDemonstrativos.gerarDoacaoReferenteComercializacao(getPrestador());
            lista.add(demonstrativoDoacaoReferenteComercializacao);

            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoDoacaoReferenteComercializacaoAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Fixed title, declared before the try so the catch can include it in the error dialog.
        String titulo = "Descrição das doações referentes à Comercialização ou evento";

        try {

            Prestador prestadorContaAtual = getPrestador();

            // Untyped parameter map consumed by the template. It holds control-number data,
            // delivery type and whether it is final, provider type, the vice or substitute flag,
            // the header source, the title and the election year as text.
            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            // Has to run before the next line, which reads the field this call sets.
            List<DemonstrativoDoacaoReferenteComercializacao> recursos = gerarEventos();
            parametros.put("dsEventos", new JRBeanCollectionDataSource(demonstrativoDoacaoReferenteComercializacao.getEventos()));

            // Both branches use the same template, parameters and data; only preview versus print
            // differs.
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoDoacoesReferentesComercializacao.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
            } else {
                JasperUtil.print("impressaoDoacoesReferentesComercializacao.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
            }

        } catch (Exception ex) {
            // Any exception in the steps above is logged and shown as an error dialog naming the
            // report, so exceptions do not propagate out of the listener.
            Logger.getLogger(DemonstrativoDoacaoReferenteComercializacaoAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
        }

    }

}
