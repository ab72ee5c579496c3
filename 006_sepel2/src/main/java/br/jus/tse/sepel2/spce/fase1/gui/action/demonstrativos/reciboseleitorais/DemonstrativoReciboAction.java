/*
 * Builds the electoral receipts report for the provider (prestador) given at construction, and
 * either previews or prints it. actionPerformed fills a parameter map with delivery and header
 * data read from the provider. It then calls private helpers that each look up
 * AplicacaoFaixaRecibo through ServiceLocatorSingleton and fetch, for that provider, the receipt
 * ranges, the used receipts, the receipts from the not-used call and the receipts used via
 * internet. SplitFaixaReciboUtil turns the last three lists into strings. Any exception while
 * building or running the report is logged and shown to the user as an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboseleitorais;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.SplitFaixaReciboUtil;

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

/**
 * Action responsável pela geração do 'Demonstrativo de Recibos Eleitorais Recebidos'.
 * Deve receber o prestador-contaatual que deve ser gerado o demonstrativo.
 */
public class DemonstrativoReciboAction extends RelatorioBaseActionListener {
    
    /**
     * True sends the report straight to the printer and false opens a preview. Only the
     * two-argument constructor can set it, so the one-argument form always previews.
     */
    private boolean diretoImpressora = false;


    /**
     * Construtor com parâmetro.
     */
    public DemonstrativoReciboAction(Prestador prestador) {
        super(prestador);
    }

    /**
     * Construtor com parâmetro.
     */
    public DemonstrativoReciboAction(Prestador prestador, boolean diretoImpressora) {        
        // Delegates to the one-argument constructor so the provider is set first, then replaces
        // the default preview mode.
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }
        
    /** Prepara os dados da lista de recibos eleitorais recebidos */
    private List<FaixaRecibo> getReciboEleitRecebidoCollectionDataSource() throws JRException, RepositorioException {
        // A failed service lookup is logged and turned into a null result instead of an exception,
        // while RepositorioException from the service call still propagates to the caller.
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);

            // Returns the list the service gives for the current provider without changing it.
            List<FaixaRecibo> lista = aplicacaoFaixaRecibo.recuperarTodos(getPrestador());            
                        
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoReciboAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } 
    }

    /** Prepara os dados para preencher os recibos utilizados */
    private String getRecibosEleitoraisUtilizados() throws JRException, RepositorioException {
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);

            List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarRecibosUtilizados(getPrestador());
            // A null list from the service passes through as null and skips the split.
            if (lista == null) return null;
            // SplitFaixaReciboUtil turns the DTO list into one text value, which becomes a report
            // parameter.
            return SplitFaixaReciboUtil.split(lista);                    
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoReciboAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /** Prepara os dados para preencher os recibos não utilizados */
    private String getRecibosEleitoraisNaoUtilizados() throws JRException, RepositorioException {
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);

            List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarTodosRecibosExcetoUtilziados(getPrestador());
            // Handles a null result and converts the list to text the same way as the
            // used-receipts helper, here for the list recuperarTodosRecibosExcetoUtilziados
            // returns.
            if (lista == null) return null;
            return SplitFaixaReciboUtil.split(lista);                    
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoReciboAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    /** Prepara os dados para preencher os recibos utilizados via internet */
    private String getRecibosEleitoraisUtilizadosInternet() throws JRException, RepositorioException {
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);

            List<ReciboDTO> lista = aplicacaoFaixaRecibo.recuperarRecibosUtilizadosInternet(getPrestador());
            // Handles a null result and converts the list to text the same way, here for the
            // internet-used list.
            if (lista == null) return null;
            return SplitFaixaReciboUtil.split(lista);                    
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoReciboAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /** 
     * Prepara os dados para preencher o campo repeat 'Candidato ou Comitê' no 'jasper' 
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        // The provider is wrapped in a one-element list because the header sub-report reads a bean
        // collection, so the header always has exactly one row.
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Executa a visualização ou a impressão deste relatório.
     */
    public void actionPerformed(ActionEvent e) {        
        String titulo = "Demonstrativo dos Recibos Eleitorais";
        try {
            Prestador prestadorContaAtual = getPrestador();
        
            Map<String, Object> parametros = new HashMap<String, Object>();
            
            // These values come from the provider's delivery record. If getEntregaPrestacao or
            // getTipoEntrega returns null, the NullPointerException falls to the catch below and
            // the user sees only the error dialog.
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("isFinal",prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            // This is true only when the person type equals CANDIDATO. Any other type, including
            // null, gives false.
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());        
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());        
            parametros.put("titulo", titulo);
            // Here the election year is passed as a String.
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            
            /*DataSource para exibir a lista de recibos*/
            JRBeanCollectionDataSource recibos = new JRBeanCollectionDataSource(getReciboEleitRecebidoCollectionDataSource());  
            // dsRecibo gets its own data source from a second call to the ranges helper. The data
            // source built on the line above is the one passed later as the report's main data
            // source.
            parametros.put("dsRecibo", new JRBeanCollectionDataSource(getReciboEleitRecebidoCollectionDataSource()));
                        
            /*Calculando recibos utilizados, não utilizados e utilizados via internet*/
            parametros.put("recibosUtilizados",getRecibosEleitoraisUtilizados());
            // Each of these strings is null when the service lookup failed or the service returned
            // null, and the report then gets a null parameter.
            parametros.put("recibosNaoutilizados",getRecibosEleitoraisNaoUtilizados());
            parametros.put("recibosInternet",getRecibosEleitoraisUtilizadosInternet());
    
            /*Executar relatório*/            
            if(!diretoImpressora){             
                // Both branches use the same template, parameters and main data source. Only the
                // output differs.
                JasperUtil.preview("demonstrativoRecibosEleitRecebidos.jasper", parametros, recibos, titulo);                    
            }
            else{             
                JasperUtil.print("demonstrativoRecibosEleitRecebidos.jasper", parametros, recibos, titulo);
            }                
        } catch (Exception ex) {
            Logger.getLogger(DemonstrativoReciboAction.class.getName()).log(Level.SEVERE, null, ex);
            // The dialog has no parent component and names only the report title, while the
            // exception details go to the log.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: "+titulo, "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }
        
}
