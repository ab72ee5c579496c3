/*
 * Builds the Fundo de Caixa report for the current provider and either previews it or sends it
 * straight to the printer when the action fires. actionPerformed fills a parameter map with header
 * values taken from the provider and its delivery record. It then fetches the statement through
 * gerarFundoCaixa and hands the map, plus a one-item bean data source, to JasperUtil with
 * impressaoFundoCaixa.jasper. gerarFundoCaixa stores the statement in a field that actionPerformed
 * reads right afterwards, so it must be called before the dsFundoCaixa data source is built.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.fundocaixa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoMovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * <b>Arquivo:</b> Carrega os dados do demonstrativo do Fundo de Caixa para
 * exibição ou impressão do relatório
 *
 */
public class DemonstrativoFundoCaixaAction extends
        RelatorioBaseActionListener {
    
    /**
     * Define se o demonstrativo será impresso automaticamente (true) ou
     * exibido a ficha para conferência (false)
     */
    private boolean diretoImpressora = false;
    
    /**
     * Demonstrativo de Fundo de Caixa
     */
    private DemonstrativoMovimentacaoRecurso demonstrativoMovimentacaoRecurso;

    /**
     * Construtor
     * 
     * @param prestador
     */
    public DemonstrativoFundoCaixaAction(final Prestador prestador) {
        super(prestador);
    }

    /**
     * Construtor
     * 
     * @param prestador
     * @param diretoImpressora
     */
    public DemonstrativoFundoCaixaAction(final Prestador prestador,
            final boolean diretoImpressora) {
        this(prestador);
        // Assigned after delegating so it overrides the false default; the one-argument
        // constructor leaves it false, which means preview.
        this.diretoImpressora = diretoImpressora;
    }
    
    /**
     * Monta o data source com os dados do prestador para o cabeçalho
     * 
     * @return Um data source para lidar com os dados da pessoa
     * @throws JRException
     *             Erro na execução do jasper
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {
        // The header sub-report takes a collection, so the single provider is wrapped as a
        // one-element list of PrestadorDTO beans.
        final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }    
    
    /**
     * Método que gera um demonstrativo de Fundo de Caixa
     *
     * @return Demonstrativo de Fundo de Caixa (List)
     * @throws JRException
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     */
    private List<DemonstrativoMovimentacaoRecurso> gerarFundoCaixa() throws JRException,
            RepositorioException, ServicoNaoLocalizadoException, Exception {

        try {
            // The service is looked up on every call, not kept in a field.
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
                    .getInstance().getServico(AplicacaoDemonstrativos.class);

            final List<DemonstrativoMovimentacaoRecurso> lista = new ArrayList<DemonstrativoMovimentacaoRecurso>();
            // The result is also kept in demonstrativoMovimentacaoRecurso, which actionPerformed
            // reads to build the movement sub-report.
            demonstrativoMovimentacaoRecurso = aplicacaoDemonstrativos.gerarFundoCaixa(getPrestador());
            lista.add(demonstrativoMovimentacaoRecurso);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            // Only a failed service lookup is handled here: it is logged and the method falls
            // through to return null, while repository and other exceptions reach the caller.
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoFundoCaixaAction.class, null, ex);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

        // Prepara os parâmetros para o relatório
        final String titulo ="Fundo de Caixa" ;
        try {
            final Prestador prestadorContaAtual = getPrestador();
            // Calling equals on the enum constant means a null person type gives false instead of
            // throwing.
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO
                    .equals(prestadorContaAtual.getTipoPessoa());

            // Jasper matches these entries by key to the report's parameters.
            final Map parametros = new HashMap();

            // Dados principais
            parametros.put("isControle",
                    prestadorContaAtual.hasNumeroControle());
            // The control number, delivery type description and final flag all come from the
            // provider's delivery record.
            parametros.put("numeroControle", prestadorContaAtual
                    .getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual
                    .getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual
                    .getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            // The election year is passed as a String, not as a number.
            parametros.put("anoEleicao",Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            //Fundo de Caixa
            final List<DemonstrativoMovimentacaoRecurso> fundocaixa = gerarFundoCaixa();
            // Reads the field set inside gerarFundoCaixa rather than the returned list; both hold
            // the same statement, and its movement list becomes the dsFundoCaixa source.
            parametros.put("dsFundoCaixa", new JRBeanCollectionDataSource(demonstrativoMovimentacaoRecurso.getMovimentacaoRecursos()));

            // Exibe o relatório
            if (!diretoImpressora) {
                // The main data source holds one statement, so the template's detail is filled
                // once.
                JasperUtil.preview("impressaoFundoCaixa.jasper", parametros,
                        new JRBeanCollectionDataSource(fundocaixa), titulo);
            } else {
                // The same template and data go to the printer instead of the preview window.
                JasperUtil.print("impressaoFundoCaixa.jasper", parametros,
                        new JRBeanCollectionDataSource(fundocaixa), titulo);
            }
        } catch (final Exception ex) {
            // Any exception raised while building the parameters, fetching the statement or
            // running Jasper ends here. The user sees a dialog naming the report title, and the
            // exception is logged.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: "
                    + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoFundoCaixaAction.class, null, ex);
        }

    }
}
