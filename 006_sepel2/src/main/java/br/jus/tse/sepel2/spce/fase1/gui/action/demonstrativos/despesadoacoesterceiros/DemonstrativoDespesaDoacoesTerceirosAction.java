/*
 * Builds the report of donations made to candidates, committees and parties for the current
 * prestador, then shows or prints it. actionPerformed fills a parameter map with delivery data,
 * flags and a one-row header data source. It then calls gerarDoacoesTerceiros, which loads the
 * demonstrativo from the AplicacaoDemonstrativos service, stores it in a field and also returns it
 * in a one-element list. The field's expense list goes in as dsDespesa while the one-element list
 * is the main data source, and diretoImpressora chooses preview or print.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesadoacoesterceiros;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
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

public class DemonstrativoDespesaDoacoesTerceirosAction extends RelatorioBaseActionListener {

    /**
     * Chooses JasperUtil.print over JasperUtil.preview; it stays false unless the two-argument
     * constructor sets it.
     */
    private boolean diretoImpressora = false;
    /**
     * Assigned by gerarDoacoesTerceiros and read by actionPerformed right after that call.
     */
    private DemonstrativoDespesaDoacaoTerceiro despesaDoacaoTerceiro;

    public DemonstrativoDespesaDoacoesTerceirosAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoDespesaDoacoesTerceirosAction(Prestador prestador, boolean diretoImpressora) {
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * One PrestadorDTO for the current prestador, giving the report header a one-row data source.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Returns a one-element list holding the service's result and keeps that result in the field;
     * a missing service is logged and yields null, with the field left as it was.
     */
    private List<DemonstrativoDespesaDoacaoTerceiro> gerarDoacoesTerceiros() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoDespesaDoacaoTerceiro> lista = new ArrayList<>();
            despesaDoacaoTerceiro = aplicacaoDemonstrativos.gerarDemonstrativoDespesasDoacaoTerceiros(getPrestador());
            lista.add(despesaDoacaoTerceiro);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoDespesaDoacoesTerceirosAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Kept outside the try so the catch can put it in the error message.
        String titulo = "Demonstrativo de Doações Efetuadas a Candidatos/Comitês Financeiros/Partidos";
        try {
            Prestador prestadorContaAtual = getPrestador();
            boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            // Unlike the sobras report, this one passes hasViceSuplente and sends neither a party
            // name nor a deQuem text.
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            // The year is passed as a String.
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));

            // Must run before the next line, which reads the field this call assigns; despesas and
            // the field hold the same demonstrativo.
            List<DemonstrativoDespesaDoacaoTerceiro> despesas = gerarDoacoesTerceiros();
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(despesaDoacaoTerceiro.getDespesas()));

            if (!diretoImpressora) {
                // The main data source iterates the single demonstrativo bean, while its expenses
                // reach the report through dsDespesa.
                JasperUtil.preview("impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper", parametros, new JRBeanCollectionDataSource(despesas), titulo);
            } else {
                JasperUtil.print("impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper", parametros, new JRBeanCollectionDataSource(despesas), titulo);
            }
        } catch (Exception ex) {
            // Any exception is logged at SEVERE and the user sees an error dialog naming the
            // report; nothing is rethrown.
            Logger.getLogger(DemonstrativoDespesaDoacoesTerceirosAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }
}
