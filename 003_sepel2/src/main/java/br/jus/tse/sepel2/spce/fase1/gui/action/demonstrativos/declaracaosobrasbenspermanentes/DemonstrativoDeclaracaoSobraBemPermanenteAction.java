/*
 * Builds the report of leftover movable and immovable assets for the current account-rendering
 * party and sends it to one of four outputs chosen by the TipoImpressao given at construction.
 * actionPerformed fills a parameter map with header data and a caption describing the party. It
 * then calls gerarDemonstrativoDeclaracaoSobraBemPermanente, which fetches the statement from the
 * AplicacaoDemonstrativos service and also stores it in a field that actionPerformed reads right
 * afterwards. The statement's list of leftover assets feeds both the main data source and the
 * "dsBensPermanentes" parameter of the same compiled Jasper template. Only the byte-array mode
 * fills the field returned by getArquivoByteArray.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.BemServicoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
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

/**
 * Works as a Swing action listener. The Prestador handed to the constructor goes to the base
 * class, and every method here reads it back through getPrestador.
 */
public class DemonstrativoDeclaracaoSobraBemPermanenteAction extends RelatorioBaseActionListener implements RelatorioComByteArray {
    
    /**
     * Set as a side effect of gerarDemonstrativoDeclaracaoSobraBemPermanente. actionPerformed
     * reads the asset list from here, so that call must have run first.
     */
    private DemonstrativoDeclaracaoSobraBemPermanente demonstrativoDeclaracaoSobraBemPermanente;
    /**
     * Defaults to on-screen preview, which the single-argument constructor leaves in place.
     */
    private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
    /**
     * Null unless the four-argument constructor is used. Only the PDF-file mode needs it, and that
     * mode checks it with Assert.notNull.
     */
    private GerenciadorArquivosComprovantes geradorArquivo;
    /**
     * Assigned only in the byte-array mode of actionPerformed. Otherwise it stays null or keeps
     * the value from an earlier byte-array run.
     */
    private ArquivoByteArray arquivoByteArray;
    /**
     * Receives the name pair of the PDF written in the PDF-file mode. Like geradorArquivo, only
     * the four-argument constructor sets it.
     */
    private NomeArquivoComprovantesDadosInfo nomesDadosInfo;
    
    /**
     * Construtor padrão
     * @param prestador {@link Prestador}
     */
    public DemonstrativoDeclaracaoSobraBemPermanenteAction(Prestador prestador) {
        super(prestador);
    }
    
    /**
     * Delegates to the one-argument constructor first, so the Prestador is registered before the
     * output mode and file helpers replace their defaults.
     */
    public DemonstrativoDeclaracaoSobraBemPermanenteAction(Prestador prestador, TipoImpressao tipoImpressao, 
            final GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
        this(prestador);
        this.tipoImpressao = tipoImpressao;
        this.geradorArquivo = geradorArquivo;
        this.nomesDadosInfo = nomesDadosInfo;
    }
    
    /**
     * Método que fornece uma JRBeanCollectionDataSource o candidato/comitê
     * 
     * @return {@link JRBeanCollectionDataSource}
     * @throws JRException
     */
    private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource()
            throws JRException {
        // Wraps the single party in a one-element list of PrestadorDTO so the template's header
        // subreport can iterate it as a bean collection.
        final List<PrestadorDTO> listaprest = new ArrayList<PrestadorDTO>();
        listaprest.add(new PrestadorDTO(getPrestador()));
        final JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaprest);
        return ds;
    }
    
    /**
     * Obtains AplicacaoDemonstrativos from the service locator and asks it for the statement of
     * the current party. The statement is returned as a one-element list and also stored in the
     * field. If the service cannot be located, the error is logged and null is returned instead of
     * a list.
     */
    private List<DemonstrativoDeclaracaoSobraBemPermanente> gerarDemonstrativoDeclaracaoSobraBemPermanente() throws JRException, RepositorioException, ServicoNaoLocalizadoException
    {
        try {
            final AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance()   
            .getServico(AplicacaoDemonstrativos.class);
            List<DemonstrativoDeclaracaoSobraBemPermanente> lista = new ArrayList<DemonstrativoDeclaracaoSobraBemPermanente>();
            demonstrativoDeclaracaoSobraBemPermanente = aplicacaoDemonstrativos.gerarDemonstrativoDeclaracaoSobraBemPermanente(getPrestador());
            lista.add(demonstrativoDeclaracaoSobraBemPermanente);
            return lista;
        } catch (ServicoNaoLocalizadoException ex) {
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDeclaracaoSobraBemPermanenteAction.class, null, ex);
            return null;
        }
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Used as the template's "titulo" parameter, as the last argument of print and preview,
        // and in the error dialog text.
        final String titulo = "Demonstrativo de Sobras de Bens Móveis e Imóveis";
        try {
            final Prestador prestadorContaAtual = getPrestador();
            final boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());
            StringBuilder deQuem = new StringBuilder();
            Map parametros = new HashMap();
            // Header flags and delivery data come straight from the party and its
            // EntregaPrestacao. The election year is converted to a String before being handed to
            // the template.
            parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
            parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
            parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
            parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
            parametros.put("isCandidato", isCandidato);
            // Header subreport data source holding only the current party.
            parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
            parametros.put("titulo", titulo);
            parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
            parametros.put("nomePartido", prestadorContaAtual.getPartido().getDescricao().toUpperCase());
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
            
            // The "deQuem" caption is assembled according to party type. A candidate gets name,
            // candidate number, office and electoral unit.
            if (isCandidato) {
                final PessoaCandidato prestadorAtual = (PessoaCandidato) prestadorContaAtual;
                deQuem.append("do(a) candidato(a) ");
                deQuem.append(prestadorContaAtual.getNome());
                deQuem.append(" - número ");
                deQuem.append(prestadorAtual.getNumeroCandidato());
                deQuem.append(", concorrente ao cargo de ");
                deQuem.append(prestadorAtual.getCargo().getDescricao());
                deQuem.append(", da unidade eleitoral ");
                deQuem.append(prestadorAtual.getUe().toString());
            } else {
                // A financial committee and every other non-candidate type share the same layout
                // of name, party acronym and electoral unit. They differ only in the leading
                // article, "do" or "da".
                if (prestadorContaAtual.getTipoPessoa().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
                    final PessoaComiteFinanceiro prestadorAtual = (PessoaComiteFinanceiro) prestadorContaAtual;
                    deQuem.append("do ");
                    deQuem.append(prestadorContaAtual.getNome());
                    deQuem.append(" - partido ");
                    deQuem.append(prestadorContaAtual.getPartido().getSigla());
                    deQuem.append(" da unidade eleitoral ");
                    deQuem.append(prestadorAtual.getUe().toString());
                } else {
                    // Any type that is neither a candidate nor a financial committee is cast to
                    // PessoaDiretorioPartidario.
                    final PessoaDiretorioPartidario prestadorAtual = (PessoaDiretorioPartidario) prestadorContaAtual;
                    deQuem.append("da ");
                    deQuem.append(prestadorContaAtual.getNome());
                    deQuem.append(" - partido ");
                    deQuem.append(prestadorContaAtual.getPartido().getSigla());
                    deQuem.append(" da unidade eleitoral ");
                    deQuem.append(prestadorAtual.getUe().toString());
                }
            }
            // The StringBuilder itself, not a String, is stored under "deQuem".
            parametros.put("deQuem", deQuem);      
            
            // Must run before the field is read two steps below, since this call is what fills
            // demonstrativoDeclaracaoSobraBemPermanente.
            final List<DemonstrativoDeclaracaoSobraBemPermanente> recursos = gerarDemonstrativoDeclaracaoSobraBemPermanente();
            
            // Detail subreport source, built from the first and only element of the returned list.
            parametros.put("dsBensPermanentes", new JRBeanCollectionDataSource(recursos.get(0).getSobrasBensPermanentes()));

            // Same object as recursos.get(0), read through the field. Its asset list becomes the
            // main data source in every output mode, and each mode wraps it in a new
            // JRBeanCollectionDataSource.
            final List<BemServicoDTO> sobrasBensPermanentes = demonstrativoDeclaracaoSobraBemPermanente.getSobrasBensPermanentes();
            // Output dispatch: direct printing, a PDF file registered as a proof, PDF bytes kept
            // in memory, or, for any other mode, an on-screen preview.
            if (tipoImpressao.isDiretoImpressora()) {
                JasperUtil.print("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros,
                        new JRBeanCollectionDataSource(sobrasBensPermanentes), titulo);
            } else if(tipoImpressao.isPDFComprovante()) {
                // Throws IllegalArgumentException when the instance was built without a file
                // manager. That exception is not one of the listed checked types, so it ends up
                // wrapped in ArquivoComprovanteException.
                Assert.notNull(geradorArquivo);
                final File arquivoDemonstrativo = geradorArquivo.getArquivoDemonstrativoDeclaracaoSobrasBensPermanentes(prestadorContaAtual);
                
                JasperUtil.pdf("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros, new JRBeanCollectionDataSource(sobrasBensPermanentes), 
                        arquivoDemonstrativo);
                final ComboBean nomeSpcePje = new ComboBean();
                nomeSpcePje.setCodigo(arquivoDemonstrativo.getName());
                // The code is the real file name and the description follows
                // REL_SOBRABENS_<CNPJ>_<today in DATA_PADARO_DDMMYYYY>, so the registry pairs the
                // written file with that label.
                nomeSpcePje.setDescricao("REL_SOBRABENS_"+prestadorContaAtual.getNumeroCnpj()+"_"+DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
                // Registered under the "DEMONSTRATIVOS" group. nomesDadosInfo must be non-null in
                // this mode.
                nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
            } else if(tipoImpressao.isStramComprovante()) {
                // The in-memory PDF is named from the DEMONST_SOBRAS_BENS prefix plus ".pdf" and
                // kept for getArquivoByteArray.
                arquivoByteArray = JasperUtil.pdfByteArray("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros, new JRBeanCollectionDataSource(sobrasBensPermanentes), ArquivosComprovantesEnum.DEMONST_SOBRAS_BENS.getPrefixo()+".pdf");
            } else {
                JasperUtil.preview("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros,
                        new JRBeanCollectionDataSource(sobrasBensPermanentes), titulo);
            }
                
        } catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
            // Report, repository and lookup failures, as well as a missing output file, produce an
            // error dialog and a log entry. The action then ends without rethrowing.
            JOptionPane.showMessageDialog(null,
                    "Erro ao gerar relatório: " + titulo, "Erro",
                    JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoDeclaracaoSobraBemPermanenteAction.class, null, ex);
        } catch (Exception e2) {
        	// Any other exception, runtime ones included, is rethrown wrapped in
        	// ArquivoComprovanteException, so the caller sees a failure instead of a dialog.
        	throw new ArquivoComprovanteException(e2);
		}

    }

	/**
	 * Part of RelatorioComByteArray. Returns the PDF from the last byte-array run, or null if
	 * there has been none.
	 */
	public ArquivoByteArray getArquivoByteArray() {
		return arquivoByteArray;
	}

}
