/*
 * Builds the transfers-between-accounts report for the current Prestador with JasperReports, then
 * either previews it or prints it. When the action fires, actionPerformed fills a parameter map
 * with header data taken from the Prestador and its delivery record, plus a one-row header data
 * source, the election year and the system version. It then asks the AplicacaoDemonstrativos
 * service for a DemonstrativoMovimentacaoRecurso. The generator keeps that result in a field and
 * also returns it inside a one-element list. actionPerformed reads the field to build two
 * sub-report sources, so the generator must run before those reads. Any exception ends in an error
 * dialog and a log entry.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class DemonstrativoTransferenciaEntreContaAction extends RelatorioBaseActionListener {

    /**
     * Only the two-argument constructor sets this flag. False opens the report in preview; true
     * sends it straight to the printer.
     */
    private boolean diretoImpressora = false;
    /**
     * Written by gerarDemonstrativoTransferenciaEntreContas and read afterwards in
     * actionPerformed, so it holds the result of the latest generation.
     */
    private DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso;

    public DemonstrativoTransferenciaEntreContaAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoTransferenciaEntreContaAction(Prestador prestador, boolean diretoImpressora) {
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * Wraps the current Prestador in one PrestadorDTO so the report header can iterate a bean data
     * source that has exactly one row.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Looks up AplicacaoDemonstrativos through the service locator and generates the statement for
     * the current Prestador. It stores the statement in the field and returns it as a one-element
     * list, which becomes the main report data source. If the service cannot be located, the
     * exception is logged and null is returned instead of a list.
     */
    private List<DemonstrativoMovimentacaoRecurso> gerarDemonstrativoTransferenciaEntreContas() 
            throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            final List<DemonstrativoMovimentacaoRecurso> lista = new ArrayList<DemonstrativoMovimentacaoRecurso>();
            demonstrativoMovimentacaoRecurso = aplicacaoDemonstrativos.gerarDemonstrativoTransferenciaEntreContas(getPrestador());
            lista.add(demonstrativoMovimentacaoRecurso);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoTransferenciaEntreContaAction.class, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final String titulo = "Transferência Entre Contas";
        try {
            final Prestador prestadorContaAtual = getPrestador();
            // Calling equals on the enum constant means a null person type yields false rather
            // than throwing.
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());
            // The keys must match the parameter names declared in the compiled template. The
            // values are header flags and texts taken from the Prestador's delivery record.
            final Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            // Must run before the next line, because it fills demonstrativoMovimentacaoRecurso,
            // which the following reads depend on.
            List<DemonstrativoMovimentacaoRecurso> movimentacaoEntreContas = this.gerarDemonstrativoTransferenciaEntreContas();
            Collection<MovimentacaoRecurso> dsMovimentacao = demonstrativoMovimentacaoRecurso.getTransferenciasTotalizadas();

            // Both sub-report sources come from the same statement: its resource movements feed
            // dsFundoCaixa and its totalized transfers feed dsMovimentacao.
            parametros.put("dsFundoCaixa", new JRBeanCollectionDataSource(demonstrativoMovimentacaoRecurso.getMovimentacaoRecursos()));
            parametros.put("dsMovimentacao", new JRBeanCollectionDataSource(dsMovimentacao));

            // Both branches use the same template, parameters and main data source; only the
            // output target differs.
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoTransferenciaContas.jasper", parametros, new JRBeanCollectionDataSource(movimentacaoEntreContas), titulo);
            } else {
                JasperUtil.print("impressaoTransferenciaContas.jasper", parametros, new JRBeanCollectionDataSource(movimentacaoEntreContas), titulo);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoTransferenciaEntreContaAction.class, null, ex);
        }
    }
}
