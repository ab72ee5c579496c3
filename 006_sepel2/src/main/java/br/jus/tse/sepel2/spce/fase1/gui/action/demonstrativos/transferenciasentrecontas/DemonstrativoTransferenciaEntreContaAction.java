/*
 * Builds the report of transfers between accounts for the current prestador and either previews it
 * or sends it to the printer. actionPerformed fills a parameter map from the prestador's delivery
 * data and the election year. It then fetches the demonstrativo through the
 * AplicacaoDemonstrativos service. The helper both returns the demonstrativo in a one-element list
 * and stores it in a field. actionPerformed reads that field right after the call, so the call
 * must come first. The list feeds the main report, and the field's two collections feed sub-report
 * sources. Any exception is logged and shown in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.transferenciasentrecontas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Gera o relatório de demonstrativo de movimentação de recurso.
 */
public class DemonstrativoTransferenciaEntreContaAction extends RelatorioBaseActionListener {

    /**
     * Construtor.
     */
    public DemonstrativoTransferenciaEntreContaAction(Prestador prestador) {
        // Sets only the prestador through the base class, so the report opens in preview because
        // diretoImpressora keeps its initial false.
        super(prestador);
    }

    /**
     * When true, actionPerformed calls JasperUtil.print instead of JasperUtil.preview.
     */
    private boolean diretoImpressora = false;

    /**
     * Construtor.
     */
    public DemonstrativoTransferenciaEntreContaAction(Prestador prestador, boolean direcionarImpressora) {
        this(prestador);
        // This must follow this(...), because the field initialiser runs inside the chained
        // constructor and sets the flag to false first.
        this.diretoImpressora = direcionarImpressora;
    }
    /**
     * Set by gerarDemonstrativoTransferenciaEntreContas and read by actionPerformed for the
     * sub-report collections; it holds the last demonstrativo this instance generated.
     */
    private DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso;

    /**
     * Monta o cabeçalho do candidato ou comitê.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {
        // The header sub-report source holds exactly one PrestadorDTO, built from the current
        // prestador.
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(this.getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Recupera o demonstrativo de movimentação de recurso.
     */
    private List<DemonstrativoMovimentacaoRecurso> gerarDemonstrativoTransferenciaEntreContas()
            throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
        try {
            // If the locator throws ServicoNaoLocalizadoException, the catch below handles it.
            AplicacaoDemonstrativos aplicacaoDemonstrativos = ((AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class));

            List<DemonstrativoMovimentacaoRecurso> lista = new ArrayList<DemonstrativoMovimentacaoRecurso>();
            // The result is kept in the field as well as in the list, because actionPerformed
            // needs its inner collections separately.
            demonstrativoMovimentacaoRecurso = aplicacaoDemonstrativos.gerarDemonstrativoTransferenciaEntreContas(this.getPrestador());

            // A one-element list makes the single demonstrativo the only row of the main data
            // source.
            lista.add(demonstrativoMovimentacaoRecurso);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoTransferenciaEntreContaAction.class.getName()).log(Level.SEVERE, null, ex);
            // A failed service lookup is only logged, and the caller receives null instead of an
            // exception.
            return null;
        }


    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String titulo = "Transferência Entre Contas";
        try {
            // Obtem o prestador atual.
            Prestador prestadorContaAtual = this.getPrestador();
            // Only a tipoPessoa equal to CANDIDATO gives true; any other value, null included,
            // gives false.
            boolean isCandidato = (TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            
            // Parâmetros
            Map parametros = new HashMap();
            // The compiled report looks these keys up by name, so renaming one changes what the
            // template receives.
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
            parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            // The year is passed as a String, for example 2014 becomes "2014".
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));

            // Listar registro 
            List<DemonstrativoMovimentacaoRecurso> movimentacaoEntreContas = this.gerarDemonstrativoTransferenciaEntreContas();
            // This reads the field set by the call above, so that call must stay before this line.
            Collection<MovimentacaoRecurso> dsMovimentacao = this.demonstrativoMovimentacaoRecurso.getTransferenciasTotalizadas();

            // Both sub-report sources come from the same demonstrativo: one from its movimentações
            // and one from its totalised transfers.
            parametros.put("dsFundoCaixa", new JRBeanCollectionDataSource(this.demonstrativoMovimentacaoRecurso.getMovimentacaoRecursos()));
            parametros.put("dsMovimentacao", new JRBeanCollectionDataSource(dsMovimentacao));
            // The same template, parameters and main source are used in both branches; only the
            // output target differs.
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoTransferenciaContas.jasper", parametros, new JRBeanCollectionDataSource(movimentacaoEntreContas), titulo);
            } else {
                JasperUtil.print("impressaoTransferenciaContas.jasper", parametros, new JRBeanCollectionDataSource(movimentacaoEntreContas), titulo);
            }
        } catch (Exception ex) {
            // Every failure, including lookup, report or printing errors, ends here and shows one
            // generic dialog with no parent window.
            Logger.getLogger(DemonstrativoTransferenciaEntreContaAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
        }

    }
}
