/*
 * Builds the expense report for one account provider in one of four variants chosen by a
 * TipoRelatorioEnum, then shows it as a preview or sends it to the printer. When the action fires,
 * actionPerformed fills a parameter map with header facts about the provider. It asks the
 * AplicacaoDemonstrativos service, found through ServiceLocatorSingleton, for the matching
 * statement. It hands the Jasper template impressaoDespesasEfetuadas.jasper a one-element data
 * source holding that statement. The statement is also kept in a field so its expense list can be
 * passed separately as the dsDespesa sub-source.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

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

public class DemonstrativoDespesaEfetuadaAction extends RelatorioBaseActionListener {

    /**
     * False by default, so the two shorter constructors open a preview; true sends the report
     * straight to the printer instead.
     */
    private boolean diretoImpressora = false;
    /**
     * Set by calcularDespesasEfetuadas and read afterwards by actionPerformed for the dsDespesa
     * parameter, so it holds the statement of the most recent run.
     */
    private DemonstrativoDespesasEfetuadas demonstrativoDespesasEfetuadas;
    /**
     * Chooses both the service call and the report title, so it must be set before actionPerformed
     * runs; only the two wider constructors set it.
     */
    private TipoRelatorioEnum tipoRelatorio;

    public DemonstrativoDespesaEfetuadaAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoDespesaEfetuadaAction(Prestador prestador, TipoRelatorioEnum tipoRelatorio) {
        this(prestador);
        this.tipoRelatorio = tipoRelatorio;
    }

    public DemonstrativoDespesaEfetuadaAction(Prestador prestador, boolean diretoImpressora, TipoRelatorioEnum tipoRelatorio) {
        this(prestador);
        this.diretoImpressora = diretoImpressora;
        this.tipoRelatorio = tipoRelatorio;
    }

    /**
     * Wraps the provider in a single PrestadorDTO so the report header can iterate it as a one-row
     * data source.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {

        List<PrestadorDTO> listaprest = new ArrayList<>();
            listaprest.add(new PrestadorDTO(this.getPrestador()));

        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Looks up the demonstrativos service and asks it for the statement matching tipoRelatorio. It
     * stores that statement in the field and returns it as the only element of a new list. If the
     * service cannot be located, the exception is logged and null is returned instead of a list.
     */
    private List<DemonstrativoDespesasEfetuadas> calcularDespesasEfetuadas() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos.class);
            List<DemonstrativoDespesasEfetuadas> lista = new ArrayList<>();

            // Each of the four cases maps one report type to its own service method on the same
            // provider.
            switch (this.tipoRelatorio) {
                case DESPESAS_EFETUADAS:
                    demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.calcularDemonstrativoDespesasEfetuadas(getPrestador());
                    break;
                case DESPESAS_DIVERSAS_ESPECIFICAR:
                    demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(getPrestador());
                    break;
                case DESPESAS_EFETUADAS_NAO_PAGAS:
                    demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDespesasEfetuadasNaoPagas(getPrestador());
                    break;
                case DESPESAS_PAGAS_APOS_ELEICAO:
                    demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDespesasPagasAposEleicao(getPrestador());
                    break;
            }

            lista.add(demonstrativoDespesasEfetuadas);

            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoReceitaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
        // Taken from the enum before the try, so the error dialog in the catch can still name the
        // report.
        String titulo = this.tipoRelatorio.toString();
        
        try {
            Prestador prestadorContaAtual = getPrestador();
            boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            // Raw map of named parameters read by the Jasper template. Most describe the delivery
            // (control number, delivery type, final or not) and the provider type for the header.
            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato",isCandidato);
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao",  Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            // Must run before the dsDespesa line, because it sets the field whose expense list
            // that line reads.
            List<DemonstrativoDespesasEfetuadas> recursos = calcularDespesasEfetuadas();
            // These two flags let the single shared template adapt its layout to the
            // diverse-expenses and unpaid-expenses variants.
            parametros.put("isDiversas", this.tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR));
            parametros.put("isTotalNaoPago", this.tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(this.demonstrativoDespesasEfetuadas.getDespesas()));

            // Same template, parameters and main data source either way; only the output path
            // differs.
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoDespesasEfetuadas.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
            } else {
                JasperUtil.print("impressaoDespesasEfetuadas.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
            }

        } catch (Exception ex) {
            // Any exception from building parameters, calling the service or filling the report is
            // logged and shown as a warning dialog that names the report.
            Logger.getLogger(DemonstrativoReceitaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Aviso",
                    JOptionPane.WARNING_MESSAGE);
        }
    }


}
