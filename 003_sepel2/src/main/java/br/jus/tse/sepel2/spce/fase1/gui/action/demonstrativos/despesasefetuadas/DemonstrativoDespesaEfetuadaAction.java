/*
 * Builds and outputs one of several expense reports for the current provider as a Swing action,
 * with the report chosen by a report-type enum. `calcularDespesasEfetuadas` picks the matching
 * service call by type and stores the result in a field. `actionPerformed` then reads that field's
 * expense list into report flags and detail rows, and picks the returns template or the general
 * expenses template. It sends the result to a printer, a PDF file, an in-memory PDF or a preview,
 * depending on the print mode. An in-memory PDF stays available through `getArquivoByteArray`.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesasefetuadas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDespesasEfetuadas;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DespesaEfetuadaDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.RelatorioComByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;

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

public class DemonstrativoDespesaEfetuadaAction extends RelatorioBaseActionListener implements RelatorioComByteArray {
    /**
     * Print mode used unless a three- or five-argument constructor sets another one.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

    /**
     * Set only by the five-argument constructor and required, through an assertion, by the
     * PDF-file branch.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;

    /**
     * Filled by `calcularDespesasEfetuadas` and then read by `actionPerformed` for the expense
     * list. The two calls must run in that order.
     */
    private DemonstrativoDespesasEfetuadas demonstrativoDespesasEfetuadas;
    /**
     * Selects the service call, the title, the template, the flags and the output names. The
     * one-argument constructor leaves it null, and `actionPerformed` reads it before its try
     * block, so the null case ends in a `NullPointerException`.
     */
    private TipoRelatorioEnum tipoRelatorio;
    /**
     * Written only in the stream branch, so it stays null until an action in that mode completes.
     */
    private ArquivoByteArray arquivoByteArray;

    /**
     * Receives a file entry for every PDF written in the PDF-file branch. Only the five-argument
     * constructor sets it.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

    public DemonstrativoDespesaEfetuadaAction(final Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoDespesaEfetuadaAction(final Prestador prestador, final TipoRelatorioEnum tipoRelatorio) {
        this(prestador);
        this.tipoRelatorio = tipoRelatorio;
    }

    public DemonstrativoDespesaEfetuadaAction(final Prestador prestador, final TipoImpressao tipoImpressao,
                    final TipoRelatorioEnum tipoRelatorio) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
        this.tipoRelatorio = tipoRelatorio;
    }

    /**
     * The only constructor that supplies the file manager and the name registry that the PDF-file
     * mode needs.
     */
    public DemonstrativoDespesaEfetuadaAction(final Prestador prestador, final TipoImpressao tipoImpressao,
            final TipoRelatorioEnum tipoRelatorio, final GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        this(prestador, tipoImpressao, tipoRelatorio);
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
    }

    /**
     * Header data source holding exactly one `PrestadorDTO` for the current provider.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Returns a one-element list used as the main data source, and also stores its element in the
     * field. If the service is not found, it logs and returns null without touching the field.
     */
    private List<DemonstrativoDespesasEfetuadas> calcularDespesasEfetuadas() throws JRException, RepositorioException, ServicoNaoLocalizadoException,
                    Exception {
        try {
            final AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
                            .getInstance().getServico(AplicacaoDemonstrativos.class);
            final List<DemonstrativoDespesasEfetuadas> lista = new ArrayList<DemonstrativoDespesasEfetuadas>();
            // Each listed type maps to one service method. A type not listed leaves the field
            // holding whatever the previous call stored.
            switch (this.tipoRelatorio) {
                case DESPESAS_EFETUADAS:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.calcularDemonstrativoDespesasEfetuadas(getPrestador());
                    break;
                case DESPESAS_DIVERSAS_ESPECIFICAR:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos
                                    .gerarDemonstrativoDespesasEfetuadasDiversasEspecificar(getPrestador());
                    break;
                case DESPESAS_ADVOGADOS:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDemonstrativoDespesasAdvogados(getPrestador());
                    break;
                case DESPESAS_CONTADOR:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDemonstrativoDespesasContador(getPrestador());
                    break;
                case DESPESAS_GERADOR_ENERGIA:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDemonstrativoDespesasGeradorEnergia(getPrestador());
                    break;
                case DESPESAS_EFETUADAS_NAO_PAGAS:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDespesasEfetuadasNaoPagas(getPrestador());
                    break;
                case DESPESAS_PAGAS_APOS_ELEICAO:
                    this.demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.gerarDespesasPagasAposEleicao(getPrestador());
                    break;
                case DEVOLUCOES:
                    demonstrativoDespesasEfetuadas = aplicacaoDemonstrativos.calcularDemonstrativoDevolucoes(getPrestador());
                    break;
            }
            // The list holds the same object the field points to, so the main data source and
            // `dsDespesa` describe one demonstrativo.
            lista.add(this.demonstrativoDespesasEfetuadas);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaEfetuadaAction.class, null, ex);
            return null;
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void actionPerformed(final java.awt.event.ActionEvent e) {
        // The title comes from the enum's `toString`, so the window, the print job and the error
        // dialog show that text.
        final String titulo = this.tipoRelatorio.toString();
        try {
            final Prestador prestadorContaAtual = getPrestador();
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            // Parameters shared by every output mode. The delivery lookups need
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
            final List<DemonstrativoDespesasEfetuadas> recursos = calcularDespesasEfetuadas();

            // Must follow the call above, which is the only code here that refreshes this field.
            List<DespesaEfetuadaDTO> despesas = this.demonstrativoDespesasEfetuadas.getDespesas();

            // False when the list is null or empty, so the template can handle a report with no
            // rows. The two flags after it switch template parts for the diverse-expenses and
            // unpaid-total types only.
            parametros.put("isPossuiDespesa", despesas != null && !despesas.isEmpty());
            parametros.put("isDiversas", this.tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR));
            parametros.put("isTotalNaoPago", this.tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS));

            parametros.put("dsDespesa", new JRBeanCollectionDataSource(despesas));

            // Only the returns type (`isDevolucoes`) uses the returns template. Every other type
            // shares the general expenses template.
            String nomeRelatorio = "impressaoDespesasEfetuadas.jasper";
            if (this.tipoRelatorio.isDevolucoes()) {
                nomeRelatorio = "impressaoDespesasDevolucoes.jasper";
            }

            // The checks run in this order, and the first true check wins. If none is true, the
            // report falls back to preview.
            if (this.tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), titulo);
            } else if (this.tipoImpressao.isPDFComprovante()) {
                Assert.notNull(this.geradorArquivo);
                // The file is resolved by the enum constant's name. For `DESPESAS_CONTADOR`, the
                // registered description below becomes `REL_DESPESAS_CONTADOR_` plus the CNPJ, an
                // underscore and today's date in the `DDMMYYYY` pattern.
                final File nomeArquivo = this.geradorArquivo.getArquivoDemonstrativosDespesasPorTipo(prestadorContaAtual, this.tipoRelatorio.name());
                JasperUtil.pdf(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), nomeArquivo);

                ComboBean nomeSpcePje = new ComboBean();
                nomeSpcePje.setCodigo(nomeArquivo.getName());
                nomeSpcePje.setDescricao("REL_" + this.tipoRelatorio.name() + "_"
                        + prestadorContaAtual.getNumeroCnpj() + "_" + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                this.nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
            } else if (this.tipoImpressao.isStramComprovante()) {
                // The in-memory PDF is named from the constant. For example, `DESPESAS_ADVOGADOS`
                // gives `DEMONST_DESPESAS_ADVOGADOS.pdf`.
                this.arquivoByteArray = JasperUtil.pdfByteArray(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos),
                                "DEMONST_" + this.tipoRelatorio.name() + ".pdf");

            } else {
                JasperUtil.preview(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), titulo);
            }
        } catch (final JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Aviso", JOptionPane.WARNING_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaEfetuadaAction.class, null, ex);
        } catch (Exception e2) {
            throw new ArquivoComprovanteException(e2);
        }
    }

    /**
     * Gives the PDF from the last stream-mode action, or null if none has run in that mode.
     */
    @Override
    public ArquivoByteArray getArquivoByteArray() {
        return arquivoByteArray;
    }
}
