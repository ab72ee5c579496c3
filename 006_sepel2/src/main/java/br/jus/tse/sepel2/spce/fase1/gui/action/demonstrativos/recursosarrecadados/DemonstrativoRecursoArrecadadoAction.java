/*
 * Builds the raised-funds report for one provider, or, when isRONI is set, the report on resources
 * of unidentified origin, and either previews or prints it. actionPerformed fills header and
 * delivery parameters from the provider. It then calls calcularRecursosArrecadados, which asks
 * AplicacaoDemonstrativos for a single demonstrativo, stores it in a field and returns it in a
 * one-element list. The income sub-report reads that field, so the calculation must run before the
 * dsReceita parameter is built. Failures are logged and reported to the user in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.recursosarrecadados;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoRecursosArrecadados;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.receitasdespesas.DemonstrativoReceitaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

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
 * Action responsável pela geração do 'Demonstrativo de Recursos Arrecadados'.
 * Deve receber o prestador-contaatual que deve ser gerado o demonstrativo.
 */
public class DemonstrativoRecursoArrecadadoAction extends RelatorioBaseActionListener {
    
    /**
     * True prints directly and false opens a preview. It is set only by the three-argument
     * constructor.
     */
    private boolean diretoImpressora = false;    
    /**
     * calcularRecursosArrecadados sets this on each run and actionPerformed reads it afterwards.
     * It stays null until the first calculation.
     */
    private DemonstrativoRecursosArrecadados demonstrativoRecursosArrecadados;
    /**
     * Selects both the service method and the report title. It defaults to false, so the
     * one-argument constructor gives the plain raised-funds report.
     */
    private boolean isRONI;

    /**
     * Construtor com parâmetro.
     */
    public DemonstrativoRecursoArrecadadoAction(Prestador prestador) {
        super(prestador);
    }

    /**
     * Construtor com parâmetro.
     */
    public DemonstrativoRecursoArrecadadoAction(Prestador prestador, boolean diretoImpressora, boolean isRONI) {        
        // The provider is set through the other constructor before the two flags are stored.
        this(prestador);
        this.isRONI = isRONI;
        this.diretoImpressora = diretoImpressora;
    }

    /** 
     * Prepara os dados para preencher o campo repeat 'Candidato ou Comitê' no 'jasper' 
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        // A one-element list, so the header sub-report always has a single row for the provider.
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();        
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * A failed service lookup is logged and rethrown rather than turned into null, so
     * actionPerformed ends in its error dialog instead of running without data.
     */
    private List<DemonstrativoRecursosArrecadados> calcularRecursosArrecadados() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);

            List<DemonstrativoRecursosArrecadados> lista = new ArrayList<DemonstrativoRecursosArrecadados>();
            
            // RONI mode calls gerarDemonstrativoRecursosArrecadadosRONI and otherwise
            // calcularDemonstrativoRecursosArrecadados. Both results go to the same field and into
            // the same list.
            if (isRONI) {
                demonstrativoRecursosArrecadados = aplicacaoDemonstrativos.gerarDemonstrativoRecursosArrecadadosRONI(getPrestador());
            } else {
                demonstrativoRecursosArrecadados = aplicacaoDemonstrativos.calcularDemonstrativoRecursosArrecadados(getPrestador());
            }

            // The list always holds exactly one element, even when the service returns null.
            lista.add(demonstrativoRecursosArrecadados);
            
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            // The entry is logged under the DemonstrativoReceitaDespesaAction logger name, so
            // failures of this report appear there.
            Logger.getLogger(DemonstrativoReceitaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } 
    }

    /**
     * Executa a visualização ou a impressão deste relatório.
     */
    public void actionPerformed(ActionEvent e) {        
        // The title is computed before the try block so the catch block can put it in the error
        // message.
        String titulo = isRONI ? "Demonstrativo de Recursos de Origem Não Identificada" : "Demonstrativo dos Recursos Arrecadados";
        try {
            Prestador prestadorContaAtual = getPrestador();
        
            // A raw Map, so values of any type go in without generic type checks.
            Map parametros = new HashMap();
            
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("hasViceSuplente", prestadorContaAtual.hasViceSuplente());        
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());        
            parametros.put("titulo", titulo);
            // Passed as the value getAnoEleicao returns, not converted to a String.
            parametros.put("anoEleicao", ConfiguradorEleicao.getAnoEleicao());
            
            /*Calcular Fonte de Recursos*/
            List<DemonstrativoRecursosArrecadados> recursos = calcularRecursosArrecadados();
            
            /*Adicionado DataSource para sub-Report de Recursos Arrecadados*/
            parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoRecursosArrecadados.getReceitas()));
                        
            /*Executar relatório*/            
            if(!diretoImpressora){
                // The main data source wraps the one-element list from the calculation. Both
                // branches use the same template and parameters.
                JasperUtil.preview("impressaoRecursosArrecadados.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
            }
            else{
                JasperUtil.print("impressaoRecursosArrecadados.jasper", parametros, new JRBeanCollectionDataSource(recursos), titulo);
            }                
        } catch (Exception ex) {
            Logger.getLogger(DemonstrativoReceitaDespesaAction.class.getName()).log(Level.SEVERE, null, ex);
            // The user sees only the report title, while the exception details go to the log.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: "+titulo, "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }
}
