/*
 * Builds the Ficha de Qualificação for the current provider and either previews it or prints it
 * directly when the action fires. actionPerformed fills a parameter map with header data, a masked
 * CNPJ, delivery flags and, for candidates only, a masked CPF and voter title number. It then
 * fetches the qualification statement through getQualificacao. The statement's bank accounts,
 * members and ViceSuplente entries each become a sub-report data source. getQualificacao returns a
 * one-element list and also stores the statement in a field. The diretoImpressora flag, fixed at
 * construction, picks JasperUtil.preview or JasperUtil.print on impressaoQualificacao.jasper.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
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
 * <b>Arquivo:</b> Action para carregamento do Demonstrativo de Qualificação.
 *
 */
public class DemonstrativoQualificacaoAction extends
        RelatorioBaseActionListener {

    /**
     * Define se o demonstrativo será impresso automaticamente (true) ou
     * exibido a ficha para conferência (false)
     */
    private boolean diretoImpressora = false;

    /**
     * Demonstrativo de Qualificação
     */
    private DemonstrativoQualificacao demonstrativoQualificacao;
    
    /**
     * Construtor
     * 
     * @param prestador
     * @param diretoImpressora
     */
    public DemonstrativoQualificacaoAction(final Prestador prestador,
            final boolean diretoImpressora) {
        this(prestador);
        // The flag defaults to false, and only this constructor sets it, so passing true sends the
        // sheet straight to the printer.
        this.diretoImpressora = diretoImpressora;
    }
    
    /**
     * Construtor
     * 
     * @param prestador
     */
    public DemonstrativoQualificacaoAction(final Prestador prestador) {
        // Builds an instance that previews the sheet, because diretoImpressora keeps its false
        // default.
        super(prestador);
    }
    

    /**
     * Método auxiliar que monta o data source com os dados do prestador
     * 
     * @return Um data source para lidar com os dados da pessoa
     * @throws JRException
     *             Erro na execução do jasper
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {
        // A new instance is built on each call, because a bean data source is read through once.
        // This lets the header and the address sub-reports each get their own source.
        final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Método que gerencia a geração do demonstrativo
     * 
     * @return <code>List<DemonstrativoQualificacao></code>
     * @throws JRException
     * @throws RepositorioException
     * @throws ServicoNaoLocalizadoException
     * 
     */
    private List<DemonstrativoQualificacao> getQualificacao()
            throws JRException, RepositorioException,
            ServicoNaoLocalizadoException {

        try {
            // The service is resolved on every call rather than cached.
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton
                    .getInstance().getServico(AplicacaoDemonstrativos.class);

            final List<DemonstrativoQualificacao> lista = new ArrayList<DemonstrativoQualificacao>();
            // The statement is also kept in the demonstrativoQualificacao field besides being
            // returned in the list.
            demonstrativoQualificacao = aplicacaoDemonstrativos
                    .gerarDemonstrativoQualificacao(getPrestador());
            lista.add(demonstrativoQualificacao);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            // Only a failed service lookup is caught: it is logged and null is returned below,
            // while repository and Jasper exceptions go to the caller.
            PrestadorSession.getSpceLogger().errorLog(
                    DemonstrativoQualificacaoAction.class, null, ex);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

        // Prepara os parâmetros para o relatório
        final String titulo = "Ficha de Qualificação";
        try {
            final Prestador prestadorContaAtual = getPrestador();
            // Comparing from the enum constant gives false for a null person type instead of
            // throwing.
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO
                    .equals(prestadorContaAtual.getTipoPessoa());

            // Jasper binds these entries by key to the parameters of the report.
            final Map<String, Object> parametros = new HashMap<String, Object>();
            // The default question is phrased in the plural; it is replaced by the singular form
            // below when the provider is a candidate.
            String tituloConcorreSegundoTurno = "Tem candidatos(s) que concorre(m) 2º turno?";

            // Dados principais
            parametros.put("isControle",
                    prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual
                    .getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual
                    .getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());            
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            // The CNPJ is masked for every provider, whether candidate or not.
            parametros.put("numeroCNPJ", StringUtils.aplicarMascaraCNPJ(prestadorContaAtual.getNumeroCnpj()));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
            
            // CPF and voter title number are added only for candidates, so the template receives
            // no value for these keys otherwise.
            if (isCandidato) {
                // The cast relies on a provider typed CANDIDATO being a PessoaCandidato instance.
                final PessoaCandidato candidato = (PessoaCandidato) prestadorContaAtual;
                parametros.put("numeroCPF", StringUtils.aplicarMascaraCPF(candidato.getNumeroCpf()));
                parametros.put("numeroTituloEleitor",
                        StringUtils.aplicarMascaraTituloEleitoral(candidato.getNumeroTituloEleitor()));
                tituloConcorreSegundoTurno = "Concorre ao 2º turno?";
            }

            // These flags come straight from the delivery record and let the template switch parts
            // of the sheet on or off.
            parametros.put("isComplementar", prestadorContaAtual
                    .getEntregaPrestacao().isComplementar());
            parametros.put("isConcorreSegundoTurno", prestadorContaAtual
                    .getEntregaPrestacao().isConcorreSegundoTurno());
            parametros.put("isEleicaoSuplementar", prestadorContaAtual
                    .getEntregaPrestacao().isEleicaoSuplementar());
            parametros.put("isEntregaConjunto", prestadorContaAtual
                    .getEntregaPrestacao().isEntregaConjunto());
            parametros.put("isRetificadora", prestadorContaAtual
                    .getEntregaPrestacao().isRetificadora());
            parametros.put("isFinal", prestadorContaAtual
                    .getEntregaPrestacao().isFinal());
            parametros.put("tituloConcorreSegundoTurno",
                    tituloConcorreSegundoTurno);

            // Only the first element is read below; when the lookup succeeds, getQualificacao puts
            // exactly one statement in the list.
            final List<DemonstrativoQualificacao> qualificacao = getQualificacao();

            // Bank accounts and members of that single statement become the sources of their own
            // sub-reports.
            final JRBeanCollectionDataSource contasBancarias = new JRBeanCollectionDataSource(
                    qualificacao.get(0).getContasBancarias());
            final JRBeanCollectionDataSource membros = new JRBeanCollectionDataSource(
                    qualificacao.get(0).getMembros());

            // Kept in a local so that hasViceSuplente and dsViceSuplentes use the same list;
            // hasViceSuplente is false when the list is null or empty.
            final List<ViceSuplente> viceSuplentes = qualificacao.get(0)
                    .getViceSuplentes();

            final JRBeanCollectionDataSource viceSuplentesDS = new JRBeanCollectionDataSource(
                    viceSuplentes);

            // Subrelatórios
            parametros.put("hasViceSuplente",
                    viceSuplentes != null && !viceSuplentes.isEmpty());
            parametros.put("dsContas", contasBancarias);
            parametros.put("dsMembros", membros);
            // A second call builds a separate data source from the same provider for the address
            // sub-report.
            parametros.put("dsEndereco", getCandidatoOuComiteCollectionDataSource());
            parametros.put("dsViceSuplentes", viceSuplentesDS);

            // Exibe o relatório
            if (!diretoImpressora) {
                // The main data source is the one-element list, so the sheet's detail is filled
                // once.
                JasperUtil.preview("impressaoQualificacao.jasper", parametros,
                        new JRBeanCollectionDataSource(qualificacao), titulo);
            } else {
                // Same template and data, sent to the printer instead of the preview window.
                JasperUtil.print("impressaoQualificacao.jasper", parametros,
                        new JRBeanCollectionDataSource(qualificacao), titulo);
            }
        } catch (JRException | RepositorioException
                | ServicoNaoLocalizadoException ex) {
            // Only the three listed checked exceptions reach this handler: the user sees a dialog
            // with the report title and the exception is logged, while runtime exceptions are not
            // caught here.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: "
                    + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(
                    DemonstrativoQualificacaoAction.class, null, ex);
        }
    }
}
