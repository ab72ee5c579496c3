/*
 * Builds the bank reconciliation report for one account holder and either previews or prints it
 * through JasperUtil. actionPerformed fills a parameter map with header data about the holder and
 * its delivery. It then calls gerarConciliacaoBancarias, which fetches the reconciliation from
 * AplicacaoDemonstrativos and also stores it in a field, and reads that field for the detail data
 * source. The DRD balance comes from AplicacaoContaBancaria. Every exception is caught in
 * actionPerformed, logged and reported in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class DemonstrativoConciliacaoBancariaAction extends RelatorioBaseActionListener {

    /**
     * False by default, so the one-argument constructor leads to a preview; true sends the report
     * straight to the printer.
     */
    private boolean diretoImpressora = false;
    /**
     * Set as a side effect of gerarConciliacaoBancarias and read in actionPerformed, so that
     * method must run before the field is used.
     */
    private DemonstrativoConciliacaoBancaria conciliacaoBancaria;

    public DemonstrativoConciliacaoBancariaAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoConciliacaoBancariaAction(Prestador prestador, boolean diretoImpressora) {
        this(prestador);

        this.diretoImpressora = diretoImpressora;
    }

    /**
     * Wraps the holder in a single PrestadorDTO so the header data source passed as dsCabecalho
     * holds exactly one row.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(this.getPrestador()));

        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Returns a one-element list with the generated reconciliation, or null after logging when the
     * service lookup fails.
     */
    private List<DemonstrativoConciliacaoBancaria> gerarConciliacaoBancarias() throws JRException, RepositorioException,
                                                                                      ServicoNaoLocalizadoException, Exception {

        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos =
                                                              (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance()
                                                                                                               .getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoConciliacaoBancaria> lista = new ArrayList<DemonstrativoConciliacaoBancaria>();
            this.conciliacaoBancaria = aplicacaoDemonstrativos.gerarDemonstrativoConciliacaoBancaria(this.getPrestador());

            lista.add(conciliacaoBancaria);

            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoConciliacaoBancariaAction.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Asks the bank account service for this holder's DRD balance; lookup and repository
     * exceptions propagate to actionPerformed.
     */
    private BigDecimal calculaSaldoDRD() throws ServicoNaoLocalizadoException, RepositorioException {

        AplicacaoContaBancaria aplicacaoContaBancaria =
                                                        (AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance()
                                                                                                        .getServico(AplicacaoContaBancaria.class);

        return aplicacaoContaBancaria.calcularSaldoDRD(this.getPrestador());
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            Prestador prestadorContaAtual = this.getPrestador();
            // Candidate status is passed to the report as a flag, derived from the holder's person
            // type.
            boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());
            Map parametros = new HashMap();
            String titulo = "Conciliação Bancária";

            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());

            // These read the holder's delivery record; if getEntregaPrestacao returns null, the
            // resulting exception lands in the catch below.
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
            parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));

            List<DemonstrativoConciliacaoBancaria> conciliacao = this.gerarConciliacaoBancarias();

            // With at least one entry, the DRD balance is computed by the service; otherwise the
            // parameter is set to 0.
            if (conciliacao.size() > 0 && conciliacao != null) {
                parametros.put("saldoDRD", this.calculaSaldoDRD());
            } else {
                parametros.put("saldoDRD", 0);
            }

            // Reads the field filled by gerarConciliacaoBancarias above, so this line must stay
            // after that call.
            parametros.put("dsConciliacao",
                           new JRBeanCollectionDataSource(this.conciliacaoBancaria.getConciliacaoBancarias()));
            // The accumulated balance is taken from the first and only element of the list.
            parametros.put("saldoApuradoAcumulado", conciliacao.get(0).getSaldoApuradoAcumulado());

            // Both paths use the same compiled template, with the reconciliation list as the main
            // data source.
            if (diretoImpressora == false) {
                JasperUtil.preview("impressaoConciliacaoBancaria.jasper", parametros,
                                   (new JRBeanCollectionDataSource(conciliacao)), titulo);
            } else {
                JasperUtil.print("impressaoConciliacaoBancaria.jasper", parametros,
                                 (new JRBeanCollectionDataSource(conciliacao)), titulo);
            }

        } catch (Exception ex) {
            // Catching every exception keeps failures from reaching the caller, so a batch run
            // such as ImprimirTodosDemonstrativosAction goes on once the modal error dialog is
            // closed.
            Logger.getLogger(DemonstrativoConciliacaoBancariaAction.class.getName()).log(Level.SEVERE, null, ex);

            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: Conciliação Bancária", "Erro",
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

}
