/*
 * Builds the report declaring receipt of leftover permanent goods for the current prestador, then
 * shows or prints it. When the action fires, actionPerformed fills a parameter map with delivery
 * data, a one-row header data source and a "deQuem" phrase. It then calls
 * gerarDemonstrativoDeclaracaoSobraBemPermanente, which fetches the demonstrativo from the
 * AplicacaoDemonstrativos service and also stores it in a field that actionPerformed reads right
 * after. The goods list of that demonstrativo feeds both the dsBensPermanentes parameter and the
 * main data source, and the diretoImpressora flag picks JasperUtil.preview or JasperUtil.print.
 * Any exception is logged and reported in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.PrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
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

public class DemonstrativoDeclaracaoSobraBemPermanenteAction extends RelatorioBaseActionListener {

    /**
     * Holds the demonstrativo loaded by the last call to
     * gerarDemonstrativoDeclaracaoSobraBemPermanente, and actionPerformed reads it only after
     * making that call.
     */
    private DemonstrativoDeclaracaoSobraBemPermanente demonstrativoDeclaracaoSobraBemPermanente;
    /**
     * When true the report goes to JasperUtil.print instead of JasperUtil.preview; the
     * one-argument constructor leaves it false.
     */
    private boolean diretoImpressora = false;

    public DemonstrativoDeclaracaoSobraBemPermanenteAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoDeclaracaoSobraBemPermanenteAction(Prestador prestador, boolean diretoImpressora) {
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * Wraps the current prestador in a single PrestadorDTO, so the header gets a one-row data
     * source that is passed as dsCabecalho.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Looks up AplicacaoDemonstrativos through the service locator, keeps its result in the field
     * and returns it as a one-element list; if the service cannot be located it logs the exception
     * and returns null, leaving the field unchanged.
     */
    private List<DemonstrativoDeclaracaoSobraBemPermanente> gerarDemonstrativoDeclaracaoSobraBemPermanente() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoDeclaracaoSobraBemPermanente> lista = new ArrayList<>();
            demonstrativoDeclaracaoSobraBemPermanente = aplicacaoDemonstrativos.gerarDemonstrativoDeclaracaoSobraBemPermanente(getPrestador());
            lista.add(demonstrativoDeclaracaoSobraBemPermanente);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            Logger.getLogger(DemonstrativoDeclaracaoSobraBemPermanenteAction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Declared outside the try so the catch can name the report in the error dialog.
        String titulo = "DECLARAÇÃO DE RECEBIMENTO DE SOBRAS DE BENS E/OU MATERIAIS PERMANENTES";
        try {
            Prestador prestadorContaAtual = getPrestador();
            // This flag is both passed to the report as isCandidato and used to choose which
            // subtype the prestador is cast to below.
            boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            StringBuilder deQuem = new StringBuilder();

            // Raw map whose keys are the parameter names handed to the .jasper report.
            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            // The election year is passed as text, not as an Integer.
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("nomePartido", prestadorContaAtual.getPartido().getDescricao().toUpperCase());

            // A candidate yields, for example, "do(a) candidato(a) N - número 15, concorrente ao
            // cargo de C, do estado " followed by its Ue's getUeSuperior(); any other type must be
            // a PessoaComiteFinanceiro, or the cast throws and the outer catch shows the error
            // dialog.
            if (isCandidato) {
                PessoaCandidato prestadorAtual = (PessoaCandidato) prestadorContaAtual;
                deQuem.append("do(a) candidato(a) ");
                deQuem.append(prestadorContaAtual.getNome());
                deQuem.append(" - número ");
                deQuem.append(prestadorAtual.getNumeroCandidato());
                deQuem.append(", concorrente ao cargo de ");
                deQuem.append(prestadorAtual.getCargo().getDescricao());
                deQuem.append(", do estado ");
                deQuem.append(prestadorAtual.getUe().getUeSuperior());
            } else {
                PessoaComiteFinanceiro prestadorAtual = (PessoaComiteFinanceiro) prestadorContaAtual;
                deQuem.append("do ");
                deQuem.append(prestadorContaAtual.getNome());
                deQuem.append(" - partido ");
                deQuem.append(prestadorContaAtual.getPartido().getSigla());
                deQuem.append(" do estado ");
                deQuem.append(prestadorAtual.getUe().getUeSuperior());
            }
            // The StringBuilder itself, not a String, is what goes into the map.
            parametros.put("deQuem", deQuem);

            // This call also assigns the field read at the next step, so the order matters;
            // recursos.get(0) and that field are the same object.
            List<DemonstrativoDeclaracaoSobraBemPermanente> recursos = gerarDemonstrativoDeclaracaoSobraBemPermanente();
            parametros.put("dsBensPermanentes", new JRBeanCollectionDataSource(recursos.get(0).getSobrasBensPermanentes()));

            // The same goods list feeds both dsBensPermanentes and the main data source, each
            // through its own JRBeanCollectionDataSource.
            List<Lancamento> sobrasBensPermanentes = demonstrativoDeclaracaoSobraBemPermanente.getSobrasBensPermanentes();
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros, new JRBeanCollectionDataSource(sobrasBensPermanentes), titulo);
            } else {
                JasperUtil.print("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros, new JRBeanCollectionDataSource(sobrasBensPermanentes), titulo);
            }
        } catch (Exception ex) {
            // Any failure, whether a lookup, cast or Jasper error, is logged at SEVERE and shown
            // in a modal dialog with no parent component; nothing is rethrown.
            Logger.getLogger(DemonstrativoDeclaracaoSobraBemPermanenteAction.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }
}
