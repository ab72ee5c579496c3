/*
 * Builds the weekly fuel expense statement for the current party and outputs it in the mode chosen
 * at construction. The title comes from the TipoRelatorioEnum, and one compiled template serves
 * every report type. calcularDespesasEfetuadas fetches the expenses from the
 * AplicacaoDemonstrativos service and keeps the raw result in a field. It groups the expenses into
 * one CombustivelSemanalDTO per week number, each labelled with the Sunday-to-Saturday range
 * around its first expense. actionPerformed fills the header parameters, calls that method and
 * copies the service result's party onto the statement. It then prints, writes a PDF file,
 * produces PDF bytes for getArquivoByteArray, or previews.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.despesacombustivelsemanal;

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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.CombustivelSemanalDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemosntrativoDespesasCombustivelSemanal;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DespesaEfetuadaDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.ResultadoDespesasCombustivelSemanal;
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
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

/**
 * Classe responsável por impressão de relatórios
 * relacionados a Demonstrativo de Despesas de Combustível Semanal.
 */
public class DemonstrativoDespesaCombustivelSemanalAction extends
        RelatorioBaseActionListener implements RelatorioComByteArray {

    /**
     * Defaults to on-screen preview for the constructors that do not take a TipoImpressao.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
    
    /**
     * Only the five-argument constructor sets it. The PDF-file mode requires it and checks it with
     * Assert.notNull.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;
    
    /**
     * Written by calcularDespesasEfetuadas and read afterwards by actionPerformed to copy the
     * party onto the statement, so that call has to come first.
     */
    private ResultadoDespesasCombustivelSemanal resultadoDespesasCombustivelSemanal;
    
    /**
     * Must be supplied through a constructor that takes it. actionPerformed calls toString on it
     * for the title and also uses its name in file names and flags.
     */
    private TipoRelatorioEnum tipoRelatorio;
	
	/**
	 * Assigned only in the byte-array mode. Otherwise it stays null or keeps the value from an
	 * earlier byte-array run.
	 */
	private ArquivoByteArray arquivoByteArray;
	
	/**
	 * Receives the name pair of the written PDF in the PDF-file mode. Only the five-argument
	 * constructor sets it.
	 */
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;
    
    /**
     * Formats the week boundary dates as day/month/year for the week label.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Construtor padrão
     * @param prestador {@link Prestador}
     */
    public DemonstrativoDespesaCombustivelSemanalAction(final Prestador prestador) {
        super(prestador);
    }
    
    /**
     * Fixes the report type while keeping preview mode.
     */
    public DemonstrativoDespesaCombustivelSemanalAction(final Prestador prestador, final TipoRelatorioEnum tipoRelatorio) {
        this(prestador);
        this.tipoRelatorio = tipoRelatorio;
    }
    
    public DemonstrativoDespesaCombustivelSemanalAction(final Prestador prestador, final TipoImpressao tipoImpressao,  final TipoRelatorioEnum tipoRelatorio) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
        this.tipoRelatorio = tipoRelatorio;
    }
    
    /**
     * Chains to the three-argument constructor, then adds the file manager and file-name registry
     * needed by the PDF-file mode.
     */
    public DemonstrativoDespesaCombustivelSemanalAction(final Prestador prestador, final TipoImpressao tipoImpressao,
    		final TipoRelatorioEnum tipoRelatorio, final GerenciadorArquivosComprovantes geradorArquivo, final NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
    	this(prestador, tipoImpressao, tipoRelatorio);
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
        this.tipoRelatorio = tipoRelatorio;
    }
    
    /**
     * Método que fornece uma JRBeanCollectionDataSource o candidato/comitê
     * 
     * @return {@link JRBeanCollectionDataSource}
     * @throws JRException
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {
        // Wraps the single party in a one-element PrestadorDTO list for the header subreport.
        final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        final JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaprest);
        return ds;
    }
    
    /**
     * Chama o serviço para calcular o demonstrativo.
     * @return
     * @throws JRException
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private List<DemosntrativoDespesasCombustivelSemanal> calcularDespesasEfetuadas() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception
    {
        // If the service locator cannot find AplicacaoDemonstrativos, the error is logged and null
        // is returned instead of a list.
        try {
            final AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance()   
            .getServico(AplicacaoDemonstrativos.class);
            
            final List<DemosntrativoDespesasCombustivelSemanal> lista = new ArrayList<DemosntrativoDespesasCombustivelSemanal>();

            resultadoDespesasCombustivelSemanal = aplicacaoDemonstrativos.calcularDemonstrativoDespesasCombustivelSemanal(getPrestador());
            
            // The party as returned by the service, attached to every week that has expenses.
            Prestador prestador = resultadoDespesasCombustivelSemanal.getPrestador();
            
            // A single statement collects all non-empty weeks, so the returned list holds only
            // this one element.
            DemosntrativoDespesasCombustivelSemanal demonstrativoDespesasCombustivelSemanal = new DemosntrativoDespesasCombustivelSemanal();
            
            CombustivelSemanalDTO combustivelSemanalDTO;
            
            Date primeiroDiaSemana;
            
            Date ultimoDiaSemana;
            
            BigDecimal soma;
            //Para cada uma das semanas do ano
            for(int semanaAno = 1 ; semanaAno <= 53 ; semanaAno++)
            {
            	combustivelSemanalDTO= new CombustivelSemanalDTO();
            	// Running total reset for each week.
            	soma = new BigDecimal(BigInteger.ZERO);
            	
            	for(DespesaEfetuadaDTO despesa : resultadoDespesasCombustivelSemanal.getDespesas())
            	{
	            	if(despesa.getNumeroSemana() == semanaAno)
	            	{
	            		combustivelSemanalDTO.getDespesas().add(despesa);
	            		soma = soma.add(despesa.getValorPago());
	            		// Updating the total after every addition leaves the final sum. For
	            		// example, two week-5 expenses paying 10.00 and 15.50 give 25.50; a week
	            		// with no expenses never has its total set.
	            		combustivelSemanalDTO.setTotalPago(soma);
	            	}
            	
            	}
            	
            	// Weeks without expenses are left out, so an empty week list means the party had
            	// no fuel expenses in any week.
            	if(!combustivelSemanalDTO.getDespesas().isEmpty())
            	{
            		combustivelSemanalDTO.setPrestador(prestador);
            		// The range comes from the date of the week's first expense alone; the dates
            		// of its other expenses are not consulted.
            		primeiroDiaSemana = resolvePrimeiroUltimo(((DespesaEfetuadaDTO) combustivelSemanalDTO.getDespesas().get(0)).getData(), true);
            		ultimoDiaSemana = resolvePrimeiroUltimo(((DespesaEfetuadaDTO) combustivelSemanalDTO.getDespesas().get(0)).getData(), false);
            		// The label reads "<Sunday> a <Saturday>", both dates formatted as dd/MM/yyyy.
            		combustivelSemanalDTO.setSemana(format.format(primeiroDiaSemana)+" a "+format.format(ultimoDiaSemana));
            		demonstrativoDespesasCombustivelSemanal.getListaSemanas().add(combustivelSemanalDTO);
            	}
            	
            }
            lista.add(demonstrativoDespesasCombustivelSemanal);
            
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaCombustivelSemanalAction.class, null, ex);
            return null;
        }
    }

    
    @Override
    public void actionPerformed(final ActionEvent e) {
     
        // Computed before the try block so the error dialog below can include it.
        final String titulo = tipoRelatorio.toString();
        
        try {
            final Prestador prestadorContaAtual = getPrestador();
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);      
            
            // Must come before the next line, which reads resultadoDespesasCombustivelSemanal,
            // since this call assigns it.
            final List<DemosntrativoDespesasCombustivelSemanal> recursos = calcularDespesasEfetuadas();
            recursos.get(0).setPrestador(resultadoDespesasCombustivelSemanal.getPrestador());
            
            // True when no week had any expense.
            parametros.put("isSemMovimentacao", recursos.get(0).getListaSemanas().isEmpty());
            // These two flags tell the shared template which report variant it is rendering.
            parametros.put("isDiversas", tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_DIVERSAS_ESPECIFICAR));
            parametros.put("isTotalNaoPago", tipoRelatorio.equals(TipoRelatorioEnum.DESPESAS_EFETUADAS_NAO_PAGAS));
            // The weekly groups feed the "dsDespesa" subreport. The main data source in every mode
            // is the one-element statement list itself.
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(recursos.get(0).getListaSemanas()));
            
            //é sempre o mesmo jasper, qualquer que seja o tipo de relatório
            String nomeRelatorio = "impressaoDespesasEfetuadasCombustivel.jasper";
            // Output dispatch: direct printing, a PDF file registered as a proof, PDF bytes kept
            // in memory, or, for any other mode, an on-screen preview.
            if (tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), titulo);
                
            } else if(tipoImpressao.isPDFComprovante()) {
                Assert.notNull(geradorArquivo);
                // The output file is requested with the report type's enum name.
                final File nomeArquivo = geradorArquivo.getArquivoDemonstrativosDespesasPorTipo(prestadorContaAtual, tipoRelatorio.name());
                JasperUtil.pdf(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), nomeArquivo);
                final ComboBean nomeSpcePje = new ComboBean();
                nomeSpcePje.setCodigo(nomeArquivo.getName());
                // The code is the real file name, and the description follows REL_<type
                // name>_<CNPJ>_<today in DATA_PADARO_DDMMYYYY>.
                nomeSpcePje.setDescricao("REL_"+tipoRelatorio.name()+"_"+prestadorContaAtual.getNumeroCnpj()+"_"+DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
            } else if(tipoImpressao.isStramComprovante()) {
            	// The in-memory PDF is named DEMONST_<type name>.pdf and kept for
            	// getArquivoByteArray.
            	arquivoByteArray = JasperUtil.pdfByteArray(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), "DEMONST_"+tipoRelatorio.name()+".pdf");
            } else {
                JasperUtil.preview(nomeRelatorio, parametros, new JRBeanCollectionDataSource(recursos), titulo);
            }
            
        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // Listed checked failures produce a warning dialog titled "Aviso" and a log entry,
            // without rethrowing.
            JOptionPane.showMessageDialog(null,
                    "Erro ao gerar relatório: " + titulo, "Aviso",
                    JOptionPane.WARNING_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDespesaCombustivelSemanalAction.class, null, ex);
        } catch (Exception e2) {
        	// Any other exception, runtime ones included, is rethrown wrapped in
        	// ArquivoComprovanteException.
        	throw new ArquivoComprovanteException(e2);
		}
    }
    
    /**
     * Traz primeiro ou último dia da semana
     * @param data
     * @param isPrimeiro
     * @return
     */
    private static Date resolvePrimeiroUltimo(Date data, boolean isPrimeiro) {
	    // Weeks start on Sunday, and setting DAY_OF_WEEK moves the date within its own week. For
	    // an expense on a Wednesday, true gives the Sunday three days earlier and false the
	    // Saturday three days later. The time of day from the input is kept.
	    GregorianCalendar calendar = new GregorianCalendar();
	    calendar.setFirstDayOfWeek(GregorianCalendar.SUNDAY);
	    calendar.setTime(data);

	    if (isPrimeiro) {
	        calendar.set(GregorianCalendar.DAY_OF_WEEK, GregorianCalendar.SUNDAY);
	    } else {
	        calendar.set(GregorianCalendar.DAY_OF_WEEK, GregorianCalendar.SATURDAY);
	    }
	    return calendar.getTime();
	}

	/**
	 * Part of RelatorioComByteArray. Returns the PDF from the last byte-array run, or null if
	 * there has been none.
	 */
	public ArquivoByteArray getArquivoByteArray() {
		return arquivoByteArray;
	}
}
