/*
 * Builds the receipts and expenses statement report, or in extract mode the accountability
 * extract, with JasperReports and sends it to the output chosen by TipoImpressao. actionPerformed
 * first obtains the statement through calcularDRD and stores it in a shared field. That statement
 * is either the one passed to an extract constructor or one freshly calculated by the
 * AplicacaoDemonstrativos service. The method then fills a parameter map from it and dispatches on
 * the output type. In comprovante mode it also registers file names and leftover-funds entries in
 * a NomeArquivoComprovantesDadosInfo, and in stream mode it keeps the generated bytes for
 * getArquivoByteArray. gerarDRD is a separate path that recalculates the statement with a
 * caller-supplied service and writes a PDF to a given file.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;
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

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

/**
 * Implements RelatorioComByteArray through getArquivoByteArray, whose value is only filled by
 * actionPerformed in PARA_STREAM_COMPROVANTE mode.
 */
public class DemonstrativoReceitaDespesaAction extends RelatorioBaseActionListener implements RelatorioComByteArray {

    private static final String PDF = ".pdf";

    /**
     * Passed to the report as SUBREPORT_DIR without a leading slash, while the main report path
     * below prefixes it with one.
     */
    private static final String IMPRESSAO_DRD_JASPER_DIR = "relatorios/2022/";

    private static final String IMPRESSAO_DRD_JASPER = "/" + IMPRESSAO_DRD_JASPER_DIR + "impressaoDRD.jasper";

    /**
     * Defaults to on-screen preview, and constructors that take a TipoImpressao overwrite it. The
     * switch in actionPerformed sends any value other than the four listed cases to
     * JasperUtil.preview.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
    
    /**
     * Only needed for PARA_PDF_COMPROVANTE, where it is asserted non-null; the two-argument
     * extract constructor leaves it null.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;

    /**
     * Set or validated by calcularDRD and read by everything after it in actionPerformed, and also
     * set by gerarDRD; it must be filled before those reads.
     */
    private DemonstrativoReceitasDespesas demonstrativoReceitasDespesas;

    /**
     * Stays null until actionPerformed runs in PARA_STREAM_COMPROVANTE mode.
     */
    private ArquivoByteArray arquivoByteArray;
   
    /**
     * Only set by the four-argument constructor and used only in the non-extract comprovante path,
     * so instances built by the other constructors cannot serve that path.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;

    /**
     * True only for the constructors that receive an already-calculated statement. It selects the
     * supplied statement over recalculation, the extract title, the isTurno parameter and the
     * extract file name.
     */
    private boolean extrato;
    
    /**
     * Construtor
     *
     * @param prestador - O prestador
     * @param tipoImpressao - Tipo o tipo de impressao
     * @param geradorArquivo - O gerador dos nomes dos arquivos
     * @param nomesDadosInfo - O parametro que sera usado para indicar o nome do arquivo no XML
     */
    public DemonstrativoReceitaDespesaAction(Prestador prestador, TipoImpressao tipoImpressao,
            GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo){
        // Chains through the two-argument and then the one-argument constructor, so extrato ends
        // false and the statement is recalculated on each action.
        this(prestador, tipoImpressao);
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
    }
    
    /**
     * Construtor
     *
     * @param prestador - O prestador
     */
    public DemonstrativoReceitaDespesaAction(Prestador prestador) {
        super(prestador);
        this.extrato = false;
    }

    /**
     * Construtor
     *
     * @param prestador - O prestador
     * @param tipoImpressao - Tipo da impressao
     */
    public DemonstrativoReceitaDespesaAction(Prestador prestador, TipoImpressao tipoImpressao) {
        this(prestador);
        this.extrato = false;
        this.tipoImpressao = tipoImpressao;
    }

    /**
     * Construtor para o extrato da prestacao de contas
     *
     * @param prestador - O prestador
     * @param drd - O demonstrativo ja calculado
     * @param tipoImpressao - Tipo da impressao
     * @param geradorArquivo - O gerador dos nomes dos arquivos
     */
    public DemonstrativoReceitaDespesaAction(Prestador prestador, DemonstrativoReceitasDespesas drd, TipoImpressao tipoImpressao,
            GerenciadorArquivosComprovantes geradorArquivo) {
        super(prestador);
        this.extrato = true;
        this.tipoImpressao = tipoImpressao;
        // In this mode calcularDRD reuses this statement instead of calling the service, and
        // throws if it is null.
        this.demonstrativoReceitasDespesas = drd;
        this.geradorArquivo = geradorArquivo;
    }

    /**
     * Construtor para o extrato da prestacao de contas, para visualizacao
     *
     * @param prestador - O prestador
     * @param drd - O demonstrativo ja calculado
     */
    public DemonstrativoReceitaDespesaAction(Prestador prestador, DemonstrativoReceitasDespesas drd) {
        // Output defaults to preview and geradorArquivo is null, so this instance cannot take the
        // PARA_PDF_COMPROVANTE path.
        this(prestador, drd, TipoImpressao.PARA_VISUALIZACAO, null);
    }

    /**
     * Wraps the single prestador in a one-element list so the report header can consume it as a
     * bean collection data source.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource(PrestadorDTO prestador)
            throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(prestador);
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Returns a list that always holds exactly one statement, the same object left in
     * demonstrativoReceitasDespesas.
     */
    private List<DemonstrativoReceitasDespesas> calcularDRD() throws JRException, RepositorioException,
            ServicoNaoLocalizadoException {
        List<DemonstrativoReceitasDespesas> lista = new ArrayList<DemonstrativoReceitasDespesas>();

        if (extrato) {
            if (demonstrativoReceitasDespesas == null) {
                throw new Sepel2RuntimeException("O arquivo do Extrato da Prestação de Contas é obrigatório.");
            }

            // Resumos are shown for every output type except PARA_PDF; for example,
            // PARA_PDF_COMPROVANTE still shows them.
            demonstrativoReceitasDespesas.setMostraResumos(!tipoImpressao.equals(TipoImpressao.PARA_PDF));
        } else {
            try {
                // The service is looked up on each call. A lookup failure is logged here and
                // rethrown to actionPerformed, which logs it again and wraps it.
                AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
                        .getInstance().getServico(AplicacaoDemonstrativos.class);

                demonstrativoReceitasDespesas = aplicacaoDemonstrativos.calcularDemonstrativoReceitasDespesas(
                        this.getPrestador(), PrestadorSession.VERSAO_SISTEMA_SPCE);

                demonstrativoReceitasDespesas.setMostraResumos(!tipoImpressao.equals(TipoImpressao.PARA_PDF));
            } catch (ServicoNaoLocalizadoException ex) {
                PrestadorSession.getSpceLogger().errorLog(DemonstrativoReceitaDespesaAction.class, null, ex);
                throw ex;
            }
        }

        lista.add(demonstrativoReceitasDespesas);

        return lista;
    }

    private boolean isTurno() {
        // Compares as strings because tpEpc is held as text, so the numeric code of FINAL is
        // converted with Integer.toString before equals.
        return Integer.toString(TipoEntregaEnum.FINAL.getCodigo()).equals(demonstrativoReceitasDespesas.getC().getTpEpc());
    }

    private String getDescricaoTurno() {
        try {
            // Reads the prestador held in the session, not the one given to this action, so the
            // turn label follows the session.
            Prestador prestador = PrestadorSession.getPrestadorContaAtual();
            boolean stConcorreSegundoTurno = prestador.getEntregaPrestacao().isConcorreSegundoTurno();
        
            if(!stConcorreSegundoTurno){
                return "1º Turno";
            }
            else{
                return "2º Turno";
            }

        }catch (Exception ex) {
            return "";
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            Prestador prestadorContaAtual = this.getPrestador();
            Map<String, Object> parametros = new HashMap<String, Object>();
            
            // Must run first, since every later read of demonstrativoReceitasDespesas depends on
            // the field set or validated here.
            List<DemonstrativoReceitasDespesas> drd = this.calcularDRD();
            parametros.put("isExtrato", extrato);
            parametros.put("imagem", new ImageIcon(this.getClass().getResource("/imagens/brasao_brasil_relatorio.png")).getImage());
            parametros.put("isControle", demonstrativoReceitasDespesas.isControle());

            String numeroControle = demonstrativoReceitasDespesas.getNumeroControle();
            parametros.put("numeroControle", numeroControle);
            parametros.put("tipoEntrega", demonstrativoReceitasDespesas.getTipoEntrega());
            
            // The delivery details and isRetificadora are only added when getC() is present;
            // otherwise those keys are absent from the map.
            if(demonstrativoReceitasDespesas.getC() != null){
                parametros.put("cdTipoEntrega", demonstrativoReceitasDespesas.getC().getTpEpc());
                parametros.put("dataEntrega", demonstrativoReceitasDespesas.getC().getDtEpc());
                parametros.put("horaEntrega", demonstrativoReceitasDespesas.getC().getHrEpc());
                
                // isRetificadora is true only when retif equals the exact text Retificadora, case
                // sensitive.
                parametros.put("isRetificadora", "Retificadora".equals(demonstrativoReceitasDespesas.getC().getRetif()));
            }
            
            parametros.put("isCandidato", demonstrativoReceitasDespesas.isCandidato());
            parametros.put("hasViceSuplente", demonstrativoReceitasDespesas.isHasViceSuplente());
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource(demonstrativoReceitasDespesas.getPrestador()));

            if (extrato) {
                parametros.put("titulo", "EXTRATO DA PRESTAÇÃO DE CONTAS - "
                        + demonstrativoReceitasDespesas.getTipoEntrega().toUpperCase());
            } else {
                parametros.put("titulo", demonstrativoReceitasDespesas.getTitulo());
            }

            parametros.put("anoEleicao", demonstrativoReceitasDespesas.getAnoEleicao());
            // Boolean.TRUE.equals also covers the absent key. With getC() null, get returns null,
            // so isFinal falls back to the statement's own isFinal().
            parametros.put("isFinal",
                    demonstrativoReceitasDespesas.isFinal() || Boolean.TRUE.equals(parametros.get("isRetificadora")));

            parametros.put("mostraResumos", demonstrativoReceitasDespesas.isMostraResumos());
            
            parametros.put("versaoSistema", demonstrativoReceitasDespesas.getVersaoSistema());

            parametros.put("turno", getDescricaoTurno());
            // isTurno is only added in extract mode, and it reads getC() directly.
            if(extrato){
                parametros.put("isTurno", isTurno());                
            }
            parametros.put("listaMembros", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getM()));
            parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getReceitas()));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getDespesas()));

            parametros.put("SUBREPORT_DIR", IMPRESSAO_DRD_JASPER_DIR);

            // Each branch hands the same parameters and a one-element data source built from drd
            // to a different JasperUtil method.
            switch (this.tipoImpressao) {
            case PARA_IMPRESSORA:
                JasperUtil.print(IMPRESSAO_DRD_JASPER, parametros, new JRBeanCollectionDataSource(drd),
                        demonstrativoReceitasDespesas.getTitulo());
                break;
            case PARA_PDF:
                // The output name comes from ConfiguradorEleicao for the current prestador, with
                // .pdf appended.
                JasperUtil.pdfDiretorioComprovante(IMPRESSAO_DRD_JASPER, parametros, new JRBeanCollectionDataSource(drd),
                        demonstrativoReceitasDespesas.getTitulo(), ConfiguradorEleicao
                                .gerarNomeArquivoEntregaPrestacao(prestadorContaAtual, null, new RepositorioEleicaoImpl())
                                + PDF);
                break;
            case PARA_PDF_COMPROVANTE:
                // Assert.notNull throws IllegalArgumentException when the generator is missing,
                // which reaches the generic catch and is wrapped in ArquivoComprovanteException.
                Assert.notNull(this.geradorArquivo);
                
                // Extract files are named from the control number, statement files from the
                // prestador.
                File nome = this.extrato
                        ? geradorArquivo.getArquivoExtratoPrestacao(numeroControle)
                        : geradorArquivo.getArquivoDemonstrativoReceitaDespesa(prestadorContaAtual);

                // When the target directory does not exist no PDF is written, yet the name
                // registrations below still run.
                if (nome.getParentFile().exists()) {
                    JasperUtil.pdf(IMPRESSAO_DRD_JASPER, parametros, new JRBeanCollectionDataSource(drd), nome);
                }
                
                if(!this.extrato){
                    ComboBean nomeSpcePje = new ComboBean();
                    nomeSpcePje.setCodigo(nome.getName());
                    // The description joins the fixed prefix, the prestador CNPJ and today's date
                    // formatted with DATA_PADARO_DDMMYYYY, separated by underscores.
                    nomeSpcePje.setDescricao("REL_RECEITA_DESPESA_" + prestadorContaAtual.getNumeroCnpj() + "_"
                            + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                    nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
                    
                    // calcularDRD always returns one element, so these four SOBRAS_CAMPANHA
                    // entries are added on every non-extract comprovante run.
                    if(drd.size() == 1) {
                        DemonstrativoReceitasDespesas demonstrativo = drd.get(0);
                        ComboBean nomeSpcePjeSobraFEFC = new ComboBean();
                        nomeSpcePjeSobraFEFC.setCodigo("GUIA_FEFC");
                        nomeSpcePjeSobraFEFC.setDescricao("SOBRA_FEFC");
                        nomesDadosInfo.adicionarArquivo("SOBRAS_CAMPANHA", nomeSpcePjeSobraFEFC);
                        
                        ComboBean nomeSpcePjeSobraFP = new ComboBean();
                        nomeSpcePjeSobraFP.setCodigo("SOBRAS_CAMPANHA_DECLARACAO");
                        nomeSpcePjeSobraFP.setDescricao("SOBRA_ESTTIMADO");
                        nomesDadosInfo.adicionarArquivo("SOBRAS_CAMPANHA", nomeSpcePjeSobraFP);
                        
                        ComboBean nomeSpcePjeSobraOR = new ComboBean();
                        nomeSpcePjeSobraOR.setCodigo("OUTROS_RECURSOS");
                        // The amount is appended to R$ with no space, in whatever string form the
                        // getter's value has.
                        nomeSpcePjeSobraOR.setDescricao("R$" + demonstrativo.getValorSaldoSobraFinanceiraOutroRecurso());
                        nomesDadosInfo.adicionarArquivo("SOBRAS_CAMPANHA", nomeSpcePjeSobraOR);
                        
                        ComboBean nomeSpcePjeSobraFundo = new ComboBean();
                        nomeSpcePjeSobraFundo.setCodigo("FUNDO_PARTIDARIO");
                        nomeSpcePjeSobraFundo.setDescricao("R$" + demonstrativo.getValorSaldoSobraFinanceiraFundoPartidario());
                        nomesDadosInfo.adicionarArquivo("SOBRAS_CAMPANHA", nomeSpcePjeSobraFundo);
                    }
                }
                
                break;
            case PARA_STREAM_COMPROVANTE:
                // The result is kept in arquivoByteArray for a later getArquivoByteArray call. The
                // name is the comprovante prefix for the extract or the statement, plus .pdf.
                arquivoByteArray = JasperUtil.pdfByteArray(IMPRESSAO_DRD_JASPER, parametros, new JRBeanCollectionDataSource(drd),
                        this.extrato ? ArquivosComprovantesEnum.EXTRATO_PRESTACAO.getPrefixo() + PDF
                                : ArquivosComprovantesEnum.DEMONST_RECEITA_DESPESA.getPrefixo() + PDF);
                break;

            default:
                JasperUtil.preview(IMPRESSAO_DRD_JASPER, parametros, new JRBeanCollectionDataSource(drd),
                        demonstrativoReceitasDespesas.getTitulo());
                break;
            }

        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // The listed exceptions are logged and rewrapped with the statement title; anything
            // else goes to the next catch without logging.
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoReceitaDespesaAction.class, null, ex);
            throw new Sepel2RuntimeException("Erro ao gerar relatório: "
                    + demonstrativoReceitasDespesas.getTitulo(), ex);
        } catch (Exception e2) {
            // Wraps every other exception, including the IllegalArgumentException from the Assert,
            // in ArquivoComprovanteException.
            throw new ArquivoComprovanteException(e2);
        }
    }

    /**
     * Writes the statement PDF straight to arquivoDRD, ignoring tipoImpressao and extrato. Header
     * values come from the prestador's EntregaPrestacao rather than the statement, and resumos are
     * always hidden.
     */
    public void gerarDRD(AplicacaoDemonstrativos aplicacaoDemonstrativos, File arquivoDRD, Date dataEfetivaEntrega) {
        String titulo = "Demonstrativo de Receitas/Despesas";

        try {
            Map<String, Object> parametros = new HashMap<String, Object>();
            Prestador prestadorContaAtual = this.getPrestador();

            // These keys read the prestador's EntregaPrestacao, so the prestador must have one.
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("dataEfetivaEntrega", dataEfetivaEntrega);

            parametros.put("titulo", titulo);

            // The year comes from ConfiguradorEleicao as text, not from the statement as in
            // actionPerformed.
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());

            parametros.put("mostraResumos", false);
            List<DemonstrativoReceitasDespesas> lista = new ArrayList<>();
            // Overwrites the shared field, so a later actionPerformed in extract mode would use
            // this statement instead of the one given to the constructor.
            demonstrativoReceitasDespesas = aplicacaoDemonstrativos.calcularDemonstrativoReceitasDespesas(
                    this.getPrestador(), PrestadorSession.VERSAO_SISTEMA_SPCE);
            lista.add(demonstrativoReceitasDespesas);            
            // o cabecalho vem do demonstrativo recem-calculado
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource(demonstrativoReceitasDespesas.getPrestador()));
            parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getReceitas()));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoReceitasDespesas.getDespesas()));
            parametros.put("SUBREPORT_DIR", IMPRESSAO_DRD_JASPER_DIR);

            // Unlike the comprovante branch, the parent directory is not checked before writing.
            JasperUtil.pdf(IMPRESSAO_DRD_JASPER, parametros, new JRBeanCollectionDataSource(lista), arquivoDRD);
            
        } catch (JRException | RepositorioException | FileNotFoundException ex) {
            // Only these three exception types are wrapped; others propagate to the caller
            // unchanged.
            throw new Sepel2RuntimeException("Erro ao gerar relatório: " + titulo, ex);

        }
    }
    
    /**
     * @return Retorna o arquivoByteArray.
     */
    public ArquivoByteArray getArquivoByteArray() {
        // Null unless actionPerformed has completed in PARA_STREAM_COMPROVANTE mode.
        return arquivoByteArray;
    }

}
