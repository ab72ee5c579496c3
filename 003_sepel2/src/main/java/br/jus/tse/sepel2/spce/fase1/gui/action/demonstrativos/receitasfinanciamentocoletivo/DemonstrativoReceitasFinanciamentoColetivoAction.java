/*
 * Builds the crowdfunding-revenue statement report for the current prestador and sends it to one
 * output chosen by the TipoImpressao given at construction: direct print, a PDF file registered in
 * a name list, an in-memory PDF byte array, or an on-screen preview. actionPerformed fills the
 * Jasper parameters from the prestador's delivery data. It then calls gerarDemonstrativo, which
 * fetches the statement through the service locator and also stores it in a field, and reads that
 * field's receitas as the "dsReceita" data source. Only the four-argument constructor supplies
 * geradorArquivo and nomesDadosInfo, which the PDF-file mode needs. The byte-array mode leaves its
 * result in a field that is read afterward through getArquivoByteArray.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasfinanciamentocoletivo;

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
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasFinanciamentoColetivo;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

public class DemonstrativoReceitasFinanciamentoColetivoAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

    /**
     * Defaults to PARA_VISUALIZACAO when the one-argument constructor is used; actionPerformed
     * tests it to choose the output branch.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
    /**
     * Set only by the four-argument constructor; the PDF-comprovante branch asserts it is
     * non-null, so that mode needs that constructor.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;
    /**
     * Filled as a side effect of gerarDemonstrativo and read by actionPerformed right after that
     * call.
     */
    private DemonstrativoReceitasFinanciamentoColetivo receitasFinanciamentoColetivo;
    /**
     * Holds the PDF made in stream-comprovante mode; it stays null until actionPerformed runs in
     * that mode.
     */
    private ArquivoByteArray arquivoByteArray;
    /**
     * Receives one file-name entry under "DEMONSTRATIVOS" per run in PDF-comprovante mode; set
     * only by the four-argument constructor.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

    public DemonstrativoReceitasFinanciamentoColetivoAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoReceitasFinanciamentoColetivoAction(Prestador prestador, TipoImpressao tipoImpressao) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
    }

    /**
     * Construtor para impressao em comprovante
     */
    public DemonstrativoReceitasFinanciamentoColetivoAction(Prestador prestador, TipoImpressao tipoImpressao, GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        this(prestador, tipoImpressao);
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
    }

    /**
     * Wraps the single current prestador in a one-element bean list, so the header data source
     * "dsCabecalho" yields exactly one row.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Gera o demonstrativo
     *
     * @throws JRException, RepositorioException, ServicoNaoLocalizadoException
     */
    private List<DemonstrativoReceitasFinanciamentoColetivo> gerarDemonstrativo() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {

        // The service is looked up on every call; if it cannot be found, the error is logged and
        // null is returned instead of thrown, and the field keeps whatever value it had before.
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoReceitasFinanciamentoColetivo> lista = new ArrayList<>();

            // Stored in the field as well as returned in a one-element list, because
            // actionPerformed uses the list as the main data source and the object's receitas for
            // "dsReceita".
            receitasFinanciamentoColetivo = aplicacaoDemonstrativos.gerarDemonstrativoReceitasFinanciamentoColetivo(getPrestador());

            lista.add(receitasFinanciamentoColetivo);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoReceitasFinanciamentoColetivoAction.class, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        String titulo = "Receitas de Financiamento Coletivo de Campanha";
        try {
            Prestador prestadorContaAtual = getPrestador();

            // True only when the tipoPessoa equals CANDIDATO; every other type, null included, is
            // passed to the report as false.
            boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            // The keys put here must match the parameter names declared in the .jasper template; a
            // raw Map is used, so values are not type-checked.
            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            // These lines go through getEntregaPrestacao, so the prestador must already have a
            // delivery with a TipoEntrega set.
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());

            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", ConfiguradorEleicao.getAnoEleicao());
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            // Must run before the next line, since it fills receitasFinanciamentoColetivo, which
            // "dsReceita" reads.
            List<DemonstrativoReceitasFinanciamentoColetivo> receitas = gerarDemonstrativo();
            parametros.put("dsReceita", new JRBeanCollectionDataSource(receitasFinanciamentoColetivo.getReceitas()));

            // The modes are tested in this order and the first true one wins; preview is used when
            // none match.
            if (tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print("impressaoDoacoesFinanciamentoColetivo.jasper", parametros, new JRBeanCollectionDataSource(receitas), titulo);
            } else if (tipoImpressao.isPDFComprovante()) {
                //se for comprovante, gerar arquivo pdf e registrar o nome do arquivo gerado

                Assert.notNull(geradorArquivo);

                // The target file comes from geradorArquivo for this prestador, and JasperUtil.pdf
                // writes the report into it.
                File arquivoDemonstrativo = geradorArquivo.getArquivoDemonstrativoReceitasFinanciamentoColetivo(prestadorContaAtual);
                JasperUtil.pdf("impressaoDoacoesFinanciamentoColetivo.jasper", parametros, new JRBeanCollectionDataSource(receitas), arquivoDemonstrativo);
                // The code holds the real file name. The description is a display name, for
                // example "REL_FCC_" + CNPJ 12345678000199 + "_" + today's date in the DDMMYYYY
                // pattern.
                ComboBean nomeSpcePje = new ComboBean();
                nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
                nomeSpcePje.setDescricao("REL_FCC_" + prestadorContaAtual.getNumeroCnpj() + "_" + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
            } else if (tipoImpressao.isStramComprovante()) {
                // The result is kept for getArquivoByteArray, under a file name made of the enum's
                // prefix plus ".pdf".
                arquivoByteArray = JasperUtil.pdfByteArray("impressaoDoacoesFinanciamentoColetivo.jasper",
                        parametros, new JRBeanCollectionDataSource(receitas), ArquivosComprovantesEnum.DEMONST_RECEITAS_FINANC_COLETIVO.getPrefixo() + ".pdf");
            } else {
                JasperUtil.preview("impressaoDoacoesFinanciamentoColetivo.jasper", parametros, new JRBeanCollectionDataSource(receitas), titulo);
            }
        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // A null parent makes the dialog use the default frame; the error is shown and logged,
            // not rethrown.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoReceitasFinanciamentoColetivoAction.class, null, ex);
        } catch (Exception e2) {
            // Every other exception, including a failed Assert.notNull (an
            // IllegalArgumentException), is rethrown wrapped, so callers see
            // ArquivoComprovanteException.
            throw new ArquivoComprovanteException(e2);
        }

    }

    /**
     * Returns null unless actionPerformed has already run in stream-comprovante mode, so call it
     * only after that.
     */
    public ArquivoByteArray getArquivoByteArray() {
        return arquivoByteArray;
    }
}
