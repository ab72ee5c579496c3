/*
 * Builds the data-check report, which lists the registered errors of each section for the current
 * provider, and either previews it or sends it straight to the printer. actionPerformed fills the
 * same header parameters as the other demonstratives and turns each error list of the
 * ConferirDadosDTO into its own subreport data source. A one-element list holding the DTO itself
 * is the main data source. Every failure is shown in a dialog and logged rather than thrown.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conferirdados;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosDTO;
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
 * Action que gera o Relatório de Conferir Dados.
 */
public class DemonstrativoConferirDadosAction extends RelatorioBaseActionListener {

    /**
     * False means preview, and only the boolean constructor can set it.
     */
    private boolean diretoImpressora = false;
    /**
     * Set only by the DTO constructor, and actionPerformed reads it for every error subreport.
     */
    private ConferirDadosDTO conferirDados;

    public DemonstrativoConferirDadosAction(Prestador prestador) {
        super(prestador);
    }

    /**
     * Takes the error set to report, and the output stays in preview.
     */
    public DemonstrativoConferirDadosAction(Prestador prestador, ConferirDadosDTO conferirDados) {
        this(prestador);
        this.conferirDados = conferirDados;
    }

    /**
     * When true, actionPerformed prints directly instead of opening the preview.
     */
    public DemonstrativoConferirDadosAction(Prestador prestador, boolean diretoImpressora) {
        this(prestador);
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * One-element provider list, so the header subreport gets exactly one row.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));

        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Chama a geracao do relatorio através do JasperUtil {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Declared before the try, so the error dialog can name the report.
        String titulo = "Conferir Dados";
        try {
            Prestador prestadorContaAtual = getPrestador();
            Map parametros = new HashMap();
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
            // Each error list of the DTO gets its own data source under a fixed parameter name,
            // one per section of the report.
            parametros.put("dsQualificacao", new JRBeanCollectionDataSource(conferirDados.getRegistroErroQualificacaoList()));
            parametros.put("dsRepresentante", new JRBeanCollectionDataSource(conferirDados.getRegistroErroMembroList()));
            parametros.put("dsFaixaRecibo", new JRBeanCollectionDataSource(conferirDados.getRegistroErroFaixaReciboList()));
            parametros.put("dsDoacaoRecebida", new JRBeanCollectionDataSource(conferirDados.getRegistroErroReceitaList()));
            parametros.put("dsComercializacao", new JRBeanCollectionDataSource(conferirDados.getRegistroErroComercializacaoList()));
            parametros.put("dsRendimentoAplicacao",
                    new JRBeanCollectionDataSource(conferirDados.getRegistroErroRendimentoAplicacaoFinanceiraList()));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(conferirDados.getRegistroErroDespesaList()));
            parametros.put("dsDoacaoTerceiros", new JRBeanCollectionDataSource(conferirDados.getRegistroErroDoacoesTerceirosList()));
            parametros.put("dsContaBancaria", new JRBeanCollectionDataSource(conferirDados.getRegistroErroContaBancariaList()));
            parametros.put("dsFundoCaixaTransferencia", new JRBeanCollectionDataSource(conferirDados.getRegistroErroMovimentacaoList()));
            // The DTO itself is the single row of the main data source.
            ArrayList<ConferirDadosDTO> arrayList = new ArrayList<ConferirDadosDTO>();
            arrayList.add(conferirDados);

            // Both branches use the same template and data, and differ only in the output target.
            if (!diretoImpressora) {
                JasperUtil.preview("impressaoConferirDados.jasper", parametros, new JRBeanCollectionDataSource(arrayList), titulo);
            } else {
                JasperUtil.print("impressaoConferirDados.jasper", parametros, new JRBeanCollectionDataSource(arrayList), titulo);
            }

        } catch (Exception ex) {
            // All exceptions end here: the user sees a dialog naming the report, the error is
            // logged, and nothing reaches the caller.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoConferirDadosAction.class, null, ex);
        }

    }
}
