/*
 * Builds the bank reconciliation report for the current provider and, depending on the print mode,
 * sends it to the printer, saves it as a PDF file and registers that file's name, keeps it in
 * memory as a PDF byte array, or shows a preview. actionPerformed fills a parameter map with
 * header data and asks the demonstrative service for the reconciliation. When one comes back, it
 * adds the DRD balance and the accumulated balance, then hands everything to JasperUtil with the
 * same template in every mode. The reconciliation is also kept in a field, and its nested list
 * feeds the detail data source. getArquivoByteArray has a value only after actionPerformed has run
 * in the stream mode.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.RelatorioComByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

/**
 * Action que gera o Relatório de DemonstrativoConciliacaoBancaria.
 */
public class DemonstrativoConciliacaoBancariaAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

    /**
     * Defaults to preview, and only the four-argument constructor changes it.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
    /**
     * Supplies the target file for the PDF mode, and is asserted non-null only in that branch.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;

    /**
     * Set as a side effect of gerarConciliacaoBancarias, then read by actionPerformed to build the
     * dsConciliacao detail source.
     */
    private DemonstrativoConciliacaoBancaria conciliacaoBancaria;
    /**
     * Holds the PDF bytes made in the stream mode and stays null in every other mode.
     */
    private ArquivoByteArray arquivoByteArray;
    /**
     * In the PDF mode it receives the saved file's name entry under the DEMONSTRATIVOS group.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

    /**
     * Leaves the print mode at preview and the file helpers null, so actionPerformed takes the
     * preview branch.
     */
    public DemonstrativoConciliacaoBancariaAction(Prestador prestador) {
        super(prestador);
    }

    /**
     * Used for receipt output, where the print mode picks the branch in actionPerformed and the
     * generator and name holder serve the PDF mode.
     */
    public DemonstrativoConciliacaoBancariaAction(Prestador prestador, TipoImpressao tipoImpressao, GerenciadorArquivosComprovantes geradorArquivo,
            NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
    }

    /**
     * Wraps the provider in a one-element list, so the header subreport gets exactly one row.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Returns a one-element list holding the service's reconciliation and stores the same object
     * in the conciliacaoBancaria field. If the service cannot be located, the error is logged and
     * null is returned, and the caller then keeps the zero balances.
     */
    private List<DemonstrativoConciliacaoBancaria> gerarConciliacaoBancarias() throws JRException, RepositorioException, ServicoNaoLocalizadoException,
            Exception {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoConciliacaoBancaria> lista = new ArrayList<DemonstrativoConciliacaoBancaria>();
            conciliacaoBancaria = aplicacaoDemonstrativos.gerarDemonstrativoConciliacaoBancaria(getPrestador());
            lista.add(conciliacaoBancaria);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoConciliacaoBancariaAction.class, null, ex);
            return null;
        }

    }

    /**
     * Looks up the bank account service and asks it for the current provider's DRD balance for the
     * running system version.
     */
    private BigDecimal calculaSaldoDRD() throws ServicoNaoLocalizadoException, RepositorioException {
        AplicacaoContaBancaria aplicacaoContaBancaria = ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class);
        return aplicacaoContaBancaria.calcularSaldoDRD(getPrestador(), PrestadorSession.VERSAO_SISTEMA_SPCE);
    }

    /**
     * Chama a geracao do relatorio através do JasperUtil {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        try {

            Prestador prestadorContaAtual = getPrestador();
            Map parametros = new HashMap();
            String titulo = "Conciliação Bancária";
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
            // Zero defaults, so the template gets both balances even without a reconciliation.
            // saldoDRD starts as an Integer and becomes the service's BigDecimal only when a
            // reconciliation exists.
            parametros.put("saldoApuradoAcumulado", BigDecimal.ZERO);
            parametros.put("saldoDRD", 0);

            List<DemonstrativoConciliacaoBancaria> conciliacao = gerarConciliacaoBancarias();

            // The DRD balance is filled only for a non-empty list, and the accumulated balance
            // also needs a non-null first element.
            if (conciliacao != null && conciliacao.size() > 0) {
                parametros.put("saldoDRD", calculaSaldoDRD());
                DemonstrativoConciliacaoBancaria demonstrativoConciliacaoBancaria = conciliacao.get(0);
                if (demonstrativoConciliacaoBancaria != null) {
                    parametros.put("saldoApuradoAcumulado", demonstrativoConciliacaoBancaria.getSaldoApuradoAcumulado());
                }
            }

            // Detail rows come from the list inside the stored reconciliation, while the main data
            // source is the one-element list.
            parametros.put("dsConciliacao", new JRBeanCollectionDataSource(conciliacaoBancaria.getConciliacaoBancarias()));

            // Exactly one output branch runs, with preview as the fallback when no printer or
            // receipt flag is set.
            if (tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print("impressaoConciliacaoBancaria.jasper", parametros, new JRBeanCollectionDataSource(conciliacao), titulo);
            } else if (tipoImpressao.isPDFComprovante()) {

                // Salva o PDF
                Assert.notNull(geradorArquivo);

                // The generator chooses the file, and the template is written straight into it.
                File arquivoDemonstrativo = geradorArquivo.getArquivoDemonstrativoConciliacaoBancaria(prestadorContaAtual);
                JasperUtil.pdf("impressaoConciliacaoBancaria.jasper", parametros, new JRBeanCollectionDataSource(conciliacao), arquivoDemonstrativo);

                // The entry pairs the real file name, as code, with a label built as
                // REL_CONCILIACAO_, the CNPJ, an underscore and today's date in the day-month-year
                // pattern.
                ComboBean nomeSpcePje = new ComboBean();
                nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
                nomeSpcePje
                        .setDescricao("REL_CONCILIACAO_" + prestadorContaAtual.getNumeroCnpj() + "_" + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);

            } else if (tipoImpressao.isStramComprovante()) {
                // Keeps the PDF in memory under the enum prefix plus ".pdf", for callers to fetch
                // through getArquivoByteArray.
                arquivoByteArray = JasperUtil.pdfByteArray("impressaoConciliacaoBancaria.jasper", parametros, new JRBeanCollectionDataSource(conciliacao),
                        ArquivosComprovantesEnum.DEMONST_CONCILIACAO_BANCARIA.getPrefixo() + ".pdf");

            } else {
                JasperUtil.preview("impressaoConciliacaoBancaria.jasper", parametros, new JRBeanCollectionDataSource(conciliacao), titulo);
            }

        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // Report, repository, service-lookup and missing-file errors are shown in a dialog and
            // logged, and the action then returns normally.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + "Conciliação Bancária", "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoConciliacaoBancariaAction.class, null, ex);
        } catch (Exception e2) {
            // Any other exception is rethrown wrapped, so callers that build receipt files see the
            // failure.
            throw new ArquivoComprovanteException(e2);

        }

    }

    /**
     * Null unless actionPerformed has already run in the stream mode.
     */
    @Override
    public ArquivoByteArray getArquivoByteArray() {

        return arquivoByteArray;
    }
}
