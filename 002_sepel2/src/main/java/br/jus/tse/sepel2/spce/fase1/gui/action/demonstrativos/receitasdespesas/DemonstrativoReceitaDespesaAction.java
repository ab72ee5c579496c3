/*
 * Builds the receipts and expenses statement report for the current Prestador with JasperReports,
 * either on a user action or into a given file. Both actionPerformed and gerarDRD fill a similar
 * parameter map: header flags from the provider's delivery record, a one-row header data source,
 * and receipt and expense sub-data-sources read from a statement that AplicacaoDemonstrativos
 * calculates. That statement is kept in the shared field demonstrativoReceitasDespesas, so it must
 * be calculated before the sub-data-sources are built. The tipoImpressao field picks printing, PDF
 * export or on-screen preview.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class DemonstrativoReceitaDespesaAction extends RelatorioBaseActionListener {

    /**
     * Starts as preview and is changed only by the two-argument constructor.
     */
    TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
    /**
     * Set by calcularDRD and by gerarDRD, and read right afterwards for dsReceita and dsDespesa.
     */
    private DemonstrativoReceitasDespesas demonstrativoReceitasDespesas;

    /**
     * Delegates to the one-argument constructor first so the base class gets the provider, then
     * replaces the default output mode.
     */
    public DemonstrativoReceitaDespesaAction(Prestador prestador, TipoImpressao tipoImpressao) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
    }

    public DemonstrativoReceitaDespesaAction(Prestador prestador) {
        super(prestador);
    }

    /**
     * Wraps the current provider in a single PrestadorDTO, so the header subreport (dsCabecalho)
     * gets a bean collection with exactly one row.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Looks up AplicacaoDemonstrativos through the service locator and calculates the statement
     * for the current provider. As a side effect it stores the statement in the field, and it
     * returns a one-element list that becomes the main report data source. When the service is not
     * found, the exception is logged and null is returned instead of being thrown.
     */
    private List<DemonstrativoReceitasDespesas> calcularDRD() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);

            List<DemonstrativoReceitasDespesas> lista = new ArrayList<DemonstrativoReceitasDespesas>();
            demonstrativoReceitasDespesas = aplicacaoDemonstrativos.calcularDemonstrativoReceitasDespesas(getPrestador());
            lista.add(demonstrativoReceitasDespesas);

            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoReceitaDespesaAction.class, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        String titulo = "Demonstrativo de Receitas/Despesas";
        try {

            Prestador prestadorContaAtual = getPrestador();

            Map<Object, Object> parametros = new HashMap();

            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            // Summaries are shown when printing or previewing and hidden only for PDF export.
            parametros.put("mostraResumos", !tipoImpressao.equals(TipoImpressao.PARA_PDF));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            // Must run before the next two lines, because they read the field this call sets
            // rather than the returned list.
            List<DemonstrativoReceitasDespesas> drd = this.calcularDRD();
            parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getReceitas()));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getDespesas()));

            // PARA_IMPRESSORA prints and PARA_PDF writes a file named by
            // gerarNomeArquivoEntregaPrestacao plus ".pdf". Any other value, including the default
            // PARA_VISUALIZACAO, opens a preview.
            switch (tipoImpressao) {
                case PARA_IMPRESSORA:
                    JasperUtil.print("impressaoDRD.jasper", parametros, new JRBeanCollectionDataSource(drd), titulo);
                    break;
                case PARA_PDF:
                    JasperUtil.pdf("impressaoDRD.jasper", parametros, new JRBeanCollectionDataSource(drd), titulo, ConfiguradorEleicao.gerarNomeArquivoEntregaPrestacao(prestadorContaAtual, null, new RepositorioEleicaoImpl()) + ".pdf");
                    break;
                default:
                    JasperUtil.preview("impressaoDRD.jasper", parametros, new JRBeanCollectionDataSource(drd), titulo);
                    break;
            }

        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // Checked failures are logged and then rethrown as an unchecked Sepel2RuntimeException
            // whose message includes the report title.
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoReceitaDespesaAction.class, null, ex);
            throw new Sepel2RuntimeException("Erro ao gerar relatório: " + titulo, ex);

        }

    }

    /**
     * Writes the PDF directly to arquivoDRD using the service passed in rather than the service
     * locator. Compared with actionPerformed, it adds dataEfetivaEntrega, always hides the
     * summaries and does not set versaoSistema. Failures are wrapped without being logged.
     */
    public void gerarDRD(AplicacaoDemonstrativos aplicacaoDemonstrativos, File arquivoDRD, Date dataEfetivaEntrega) {

        String titulo = "Demonstrativo de Receitas/Despesas";

        try {

            Map<Object, Object> parametros = new HashMap();

            Prestador prestadorContaAtual = getPrestador();

            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("dataEfetivaEntrega", dataEfetivaEntrega);
            parametros.put("dsCabecalho", this.getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("mostraResumos", false);

            List<DemonstrativoReceitasDespesas> lista = new ArrayList<DemonstrativoReceitasDespesas>();
            // Same calculation as calcularDRD, and it also overwrites the shared field, which the
            // two sub-data-sources below read.
            demonstrativoReceitasDespesas = aplicacaoDemonstrativos.calcularDemonstrativoReceitasDespesas(getPrestador());
            lista.add(demonstrativoReceitasDespesas);

            parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getReceitas()));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getDespesas()));

            JasperUtil.pdf("impressaoDRD.jasper", parametros, new JRBeanCollectionDataSource(lista), arquivoDRD);

        } catch (JRException | RepositorioException | FileNotFoundException ex) {
            throw new Sepel2RuntimeException("Erro ao gerar relatório: " + titulo, ex);
        }
    }
}
