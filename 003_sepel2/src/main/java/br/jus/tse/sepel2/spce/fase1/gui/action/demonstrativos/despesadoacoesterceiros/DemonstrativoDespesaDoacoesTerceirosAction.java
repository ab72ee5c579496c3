/*
 * Builds and outputs the report of donations made to candidates and parties for the current
 * provider, as a Swing action. On each action event, `actionPerformed` fills the shared report
 * parameters and asks the demonstrativos service for the data through `gerarDoacoesTerceiros`,
 * which stores the result in a field. It then sends the same Jasper template to a printer, to a
 * PDF file, to an in-memory PDF or to a preview, depending on the print mode given at
 * construction. The in-memory PDF is kept for a later `getArquivoByteArray` call.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesadoacoesterceiros;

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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesaDoacaoTerceiro;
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

public class DemonstrativoDespesaDoacoesTerceirosAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

    /**
     * Print mode used unless the two- or four-argument constructor sets another one.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

    /**
     * Only the four-argument constructor sets this. The PDF-file branch of `actionPerformed`
     * requires it and asserts it is not null.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;

    /**
     * Set by `gerarDoacoesTerceiros` and read right after by `actionPerformed` to build the
     * `dsDespesa` detail rows. It holds the last generated demonstrativo.
     */
    private DemonstrativoDespesaDoacaoTerceiro despesaDoacaoTerceiro;

    /**
     * Written only in the stream branch. `getArquivoByteArray` therefore returns null until an
     * action in that mode has completed.
     */
    private ArquivoByteArray arquivoByteArray;
    /**
     * Gets one entry each time the PDF-file branch writes a file. Like the file manager, only the
     * four-argument constructor sets it.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

    public DemonstrativoDespesaDoacoesTerceirosAction(final Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoDespesaDoacoesTerceirosAction(final Prestador prestador, final TipoImpressao tipoImpressao) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
    }

    /**
     * The only constructor that supplies both collaborators the PDF-file mode needs.
     */
    public DemonstrativoDespesaDoacoesTerceirosAction(final Prestador prestador,
            final TipoImpressao tipoImpressao, final GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        this(prestador, tipoImpressao);
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
    }

    /**
     * Header data source with exactly one row, the current provider wrapped in a `PrestadorDTO`,
     * passed to the template as `dsCabecalho`.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Fetches the demonstrativo from the located service and wraps it in a one-element list that
     * becomes the report's main data source. If the service cannot be located, it logs and returns
     * null without updating the field.
     */
    private List<DemonstrativoDespesaDoacaoTerceiro> gerarDoacoesTerceiros() throws JRException, RepositorioException, ServicoNaoLocalizadoException,
                    Exception {
        try {
            final AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
                            .getInstance().getServico(AplicacaoDemonstrativos.class);
            final List<DemonstrativoDespesaDoacaoTerceiro> lista = new ArrayList<DemonstrativoDespesaDoacaoTerceiro>();
            // Storing the result in the field, not only in the list, is what lets
            // `actionPerformed` reach its expense rows for `dsDespesa`.
            this.despesaDoacaoTerceiro = aplicacaoDemonstrativos.gerarDemonstrativoDespesasDoacaoTerceiros(getPrestador());
            lista.add(this.despesaDoacaoTerceiro);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaDoacoesTerceirosAction.class, null, ex);
            return null;
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void actionPerformed(final java.awt.event.ActionEvent e) {
        final String titulo = "Doações Efetuadas a Candidatos/Partidos";
        try {
            final Prestador prestadorContaAtual = getPrestador();
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            // Parameters shared by all four output modes. The delivery lookups below need
            // `getEntregaPrestacao()` and its delivery type to be non-null.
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
            // Must run before `dsDespesa` is built on the next line, because that line reads the
            // field this call fills.
            final List<DemonstrativoDespesaDoacaoTerceiro> despesas = gerarDoacoesTerceiros();

            parametros.put("dsDespesa", new JRBeanCollectionDataSource(this.despesaDoacaoTerceiro.getDespesas()));
            // The modes are checked in this order, and the first true check decides the output. If
            // none is true, the report falls back to preview.
            if (this.tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print("impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper", parametros, new JRBeanCollectionDataSource(despesas), titulo);
            } else if (this.tipoImpressao.isPDFComprovante()) {
                // Spring's `Assert.notNull` throws `IllegalArgumentException` here. That is not in
                // the first catch list, so it ends up wrapped by the general catch below.
                Assert.notNull(this.geradorArquivo);
                final File arquivoDemonstrativo = this.geradorArquivo
                                .getArquivoDemonstrativoDespesaDoacoesTerceiros(prestadorContaAtual);
                JasperUtil.pdf("impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper", parametros, new JRBeanCollectionDataSource(despesas),
                                arquivoDemonstrativo);

                // Registers the written file under the `DEMONSTRATIVOS` group. The code is the
                // real file name, and the description is built from the CNPJ and today's date. For
                // CNPJ 123 it becomes `REL_DOACOES_TERCEIROS_123_` followed by the date in the
                // `DDMMYYYY` pattern.
                ComboBean nomeSpcePje = new ComboBean();
                nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
                nomeSpcePje.setDescricao("REL_DOACOES_TERCEIROS_" + prestadorContaAtual.getNumeroCnpj() + "_"
                        + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                this.nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
            } else if (this.tipoImpressao.isStramComprovante()) {
                // The PDF stays in memory in `arquivoByteArray`, named by the enum prefix plus
                // `.pdf`, for callers that then read it through `getArquivoByteArray`.
                this.arquivoByteArray = JasperUtil.pdfByteArray("impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper", parametros,
                                new JRBeanCollectionDataSource(despesas),
                                ArquivosComprovantesEnum.DEMONST_DESPESA_DOACOES_TERCEIROS.getPrefixo() + ".pdf");

            } else {
                JasperUtil.preview("impressaoDoacoesEfetuadasCandidatosComitesPartidos.jasper", parametros, new JRBeanCollectionDataSource(despesas),
                                titulo);
            }
        } catch (final JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaDoacoesTerceirosAction.class, null, ex);
        } catch (Exception e2) {
            throw new ArquivoComprovanteException(e2);
        }
    }

    /**
     * Returns the PDF from the last stream-mode action, or null if none has run in that mode.
     */
    @Override
    public ArquivoByteArray getArquivoByteArray() {
        return arquivoByteArray;
    }
}
