/*
 * Produces the carreata result report for the current provider through JasperReports and sends it
 * to one of four outputs chosen by tipoImpressao: the printer, a PDF file, an in-memory PDF byte
 * array, or an on-screen preview. actionPerformed fills a parameter map with header data from the
 * provider and fetches the demonstrative from the AplicacaoDemonstrativos service. It then hands
 * the demonstrative's event list to a single JasperUtil call. The fetched demonstrative is kept in
 * a field that the output branches read after the fetch returns. The byte-array branch stores its
 * result for getArquivoByteArray, so that getter only has a value after actionPerformed has run in
 * that mode.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.resultadocomercializacaocarreata;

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
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoResultadoComercializacaoCarreata;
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

public class DemonstrativoResultadoComercializacaoCarreataAction extends RelatorioBaseActionListener
	implements RelatorioComByteArray {
 
    /**
     * The one-argument constructor keeps this preview default and leaves geradorArquivo and
     * nomesDadosInfo null.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;

    /**
     * Used only by the PDF-comprovante branch, which asserts that it is non-null before asking it
     * for the target file.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;

    /**
     * Written by gerarResultadoComercializacaoCarreata and read by every output branch of
     * actionPerformed to build the report's main data source.
     */
    private DemonstrativoResultadoComercializacaoCarreata demonstrativoResultadoComercializacaoCarreata;

    /**
     * Filled only by the stream branch, so it keeps whatever value it had, initially null, when
     * other modes run.
     */
    private ArquivoByteArray arquivoByteArray;
    
    /**
     * Receives the generated file's name entry in the PDF branch, which calls it without a null
     * check, so it must be supplied when that mode is used.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;
    
    public DemonstrativoResultadoComercializacaoCarreataAction(Prestador prestador) {
        super(prestador);
    }

    public DemonstrativoResultadoComercializacaoCarreataAction(Prestador prestador, TipoImpressao tipoImpressao,
            GerenciadorArquivosComprovantes geradorArquivo, 
            NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        // Chains to the one-argument constructor so the base class receives the provider before
        // the output settings are stored.
        this(prestador);
        this.tipoImpressao = tipoImpressao;
        this.geradorArquivo = geradorArquivo;
        
        this.nomesDadosInfo = nomesDadosInfo;
    }

    /**
     * Wraps the current provider in a single PrestadorDTO, giving the header subreport
     * ("dsCabecalho") a one-row data source.
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
        List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        return new JRBeanCollectionDataSource(listaprest);
    }

    /**
     * Looks up the service, stores the generated demonstrative in the field and returns it as a
     * one-element list. If the service lookup fails, it logs the error and returns null. The later
     * recursos.get(0) then throws, and actionPerformed's generic catch wraps that in
     * ArquivoComprovanteException.
     */
    private List<DemonstrativoResultadoComercializacaoCarreata> gerarResultadoComercializacaoCarreata()
            throws JRException, RepositorioException,
            ServicoNaoLocalizadoException {

        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos =
                    ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoResultadoComercializacaoCarreata> lista =
                    new ArrayList<DemonstrativoResultadoComercializacaoCarreata>();

            // Storing the result in the field matters because the JasperUtil calls read the events
            // from this field rather than from the returned list.
            demonstrativoResultadoComercializacaoCarreata =
                    aplicacaoDemonstrativos.gerarResultadoComercializacaoCarreata(getPrestador());
            lista.add(demonstrativoResultadoComercializacaoCarreata);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoResultadoComercializacaoCarreataAction.class, null, ex);
            return null;
        }
    }

    public void actionPerformed(ActionEvent e) {

        String titulo = "Despesas com Combustível em Carreata";
        try {
            Prestador prestadorContaAtual = getPrestador();

            // Enum equals gives false for any non-candidate type, including a null type.
            boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());

            Map<String, Object> parametros = new HashMap<String, Object>();
            // These four entries require getEntregaPrestacao() and its tipo de entrega to be
            // non-null. Otherwise the runtime exception reaches the generic catch.
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());

            parametros.put("isCandidato", isCandidato);
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());

            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            // Requires a party with a description, which is upper-cased for the header.
            parametros.put("nomePartido", prestadorContaAtual.getPartido().getDescricao().toUpperCase());
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            List<DemonstrativoResultadoComercializacaoCarreata> recursos =
                    gerarResultadoComercializacaoCarreata();

            // This source feeds the "dsEventos" parameter. Each JasperUtil call below builds its
            // own source over the same list, because a JRBeanCollectionDataSource is read through
            // an iterator and is used up once filled.
            parametros.put("dsEventos", new JRBeanCollectionDataSource(recursos.get(0).getEvento()));

            if (tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print("impressaoResultadoComercializacaoBensEventosCarreata.jasper",
                        parametros,
                        new JRBeanCollectionDataSource(demonstrativoResultadoComercializacaoCarreata.getEvento()),
                        titulo);
            } else if (tipoImpressao.isPDFComprovante()) {
                // Spring's Assert throws IllegalArgumentException on null, which the generic catch
                // wraps in ArquivoComprovanteException.
                Assert.notNull(this.geradorArquivo);
                File arquivoDemonstrativo =
                        this.geradorArquivo.getArquivoDemonstrativoResultadoCarreata(prestadorContaAtual);

                JasperUtil.pdf("impressaoResultadoComercializacaoBensEventosCarreata.jasper", parametros,
                        new JRBeanCollectionDataSource(demonstrativoResultadoComercializacaoCarreata.getEvento()),
                        arquivoDemonstrativo);
                
                // Registra o nome do arquivo gerado.
                ComboBean nomeSpcePje = new ComboBean();
                // The code holds the real file name. The description joins the fixed prefix
                // directly to the CNPJ with no separator, then "_" and today's date in the
                // DATA_PADARO_DDMMYYYY pattern. For CNPJ 12345678000199 it starts
                // "REL_RESULTADO_EVENTOS_CARREATA12345678000199_".
                nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
            	nomeSpcePje.setDescricao("REL_RESULTADO_EVENTOS_CARREATA" 
            			+ prestadorContaAtual.getNumeroCnpj()
            			+ "_" + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
            	// The entry is registered under the "DEMONSTRATIVOS" group.
            	this.nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
            } else if (tipoImpressao.isStramComprovante()) {
                 // The PDF is built in memory and named from the enum prefix plus ".pdf". The
                 // result stays available through getArquivoByteArray.
                 arquivoByteArray = JasperUtil.pdfByteArray(
                        "impressaoResultadoComercializacaoBensEventosCarreata.jasper", parametros,
                        new JRBeanCollectionDataSource(demonstrativoResultadoComercializacaoCarreata.getEvento()),
                        ArquivosComprovantesEnum.DEMONST_RESULTADO_CARREATA.getPrefixo() + ".pdf");
            }else {
                // Every tipoImpressao not matched above falls through to the preview window.
                JasperUtil.preview("impressaoResultadoComercializacaoBensEventosCarreata.jasper",
                        parametros,
                        new JRBeanCollectionDataSource(demonstrativoResultadoComercializacaoCarreata.getEvento()),
                        titulo);
            }
        } catch (JRException | RepositorioException
                | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // Report, repository, lookup and file errors only show a dialog and are logged, so the
            // action returns normally.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro",
                    JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoResultadoComercializacaoCarreataAction.class, null, ex);
        } catch (Exception ex) {
            // actionPerformed cannot declare checked exceptions, so any other exception, runtime
            // ones included, leaves as ArquivoComprovanteException.
            throw new ArquivoComprovanteException(ex);
        }
    }

    /**
     * Returns null unless actionPerformed has already run in stream mode.
     */
    public ArquivoByteArray getArquivoByteArray() {
        return arquivoByteArray;
    }

}
