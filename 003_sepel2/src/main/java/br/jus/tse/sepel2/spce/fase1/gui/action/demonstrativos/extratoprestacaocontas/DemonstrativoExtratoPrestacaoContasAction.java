/*
 * Builds and outputs a JasperReports extract for an accounts filing when a Swing action fires,
 * then does the same for each nested extract the filing carries. actionPerformed first fills organ
 * names into the two committee lists, runs gerarRelatorio for the main extract, and then, for
 * every child extract, gives it a copy of the main header before running gerarRelatorio on it.
 * gerarRelatorio looks up party, electoral unit and office or organ, composes the report title and
 * a descriptive HTML text, and fills the parameter map. It then previews, exports to PDF or
 * prints, according to how the instance was built.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.extratoprestacaocontas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoAssinanteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.beanutils.BeanUtils;

public class DemonstrativoExtratoPrestacaoContasAction implements ActionListener {

    /**
     * When true, gerarRelatorio prints directly and ignores tipoImpressao; only the second
     * constructor can set it.
     */
    private boolean diretoImpressora = false;

    private DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas;
    /**
     * Overwritten on each gerarRelatorio call from the current extract's tp, so it reflects the
     * last report generated.
     */
    private boolean isCandidato;

    private TipoImpressao tipoImpressao;

    /**
     * The prefix taken from the control number is this value plus 2 characters, i.e. the first 14
     * characters, and is passed to criarPrestadorPorPrefixoRecibo.
     */
    private static final int QTD_DIGITOS_PREFIXO_NUMERO_CONTROLE = 12;

    /**
     * Resolves the party from the header's nrPar; a missing party surfaces as
     * ObjetoNaoLocalizadoException, which gerarRelatorio's catch-all reports.
     */
    private static Partido recuperarPartido(ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO) throws ObjetoNaoLocalizadoException {
        return ConfiguradorEleicao.getPartido(cabecalhoRelatorioDTO.getNrPar());
    }

    /**
     * Looks up the electoral unit by the header's sgUe through the located AplicacaoDemonstrativos
     * service and turns a null result into a Sepel2RuntimeException naming the code.
     */
    private static Ue recuperarUe(ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO) throws ServicoNaoLocalizadoException {
        final AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
        String codigoUe = cabecalhoRelatorioDTO.getSgUe();
        Ue ue = aplicacaoDemonstrativos.recuperarUE(codigoUe);
        if (ue == null) {
            throw new Sepel2RuntimeException("Unidade eleitoral de código [" + codigoUe + "] inválida!");
        }
        return ue;
    }

    /**
     * Used for preview or PDF output; configureDRDs is run once here on a non-null extract, before
     * any action fires.
     */
    public DemonstrativoExtratoPrestacaoContasAction(final DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas,
                                                     final TipoImpressao tipoImpressao) {
        this.demonstrativoExtratoPrestacaoContas = demonstrativoExtratoPrestacaoContas;
        this.tipoImpressao = tipoImpressao;

        if (this.demonstrativoExtratoPrestacaoContas != null) {
            this.demonstrativoExtratoPrestacaoContas.configureDRDs();
        }
    }

    /**
     * Leaves tipoImpressao null and does not call configureDRDs, so with diretoImpressora false
     * gerarRelatorio builds all parameters but reaches neither the preview nor the PDF branch.
     */
    public DemonstrativoExtratoPrestacaoContasAction(final DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas,
                                                     final boolean diretoImpressora) {
        this.demonstrativoExtratoPrestacaoContas = demonstrativoExtratoPrestacaoContas;
        this.diretoImpressora = diretoImpressora;
    }

    /**
     * Expects a non-null extract: getE is called on it without a check.
     */
    public void actionPerformed(final ActionEvent e) {
        // Replaces each committee entry's name with the organ description found by its code; an
        // unknown code throws Sepel2RuntimeException out of this method before any report is
        // produced.
        if (demonstrativoExtratoPrestacaoContas.getE() != null) {
            for (final ExtratoComiteDTO extratoComiteDTO : demonstrativoExtratoPrestacaoContas.getE()) {
                final Orgao orgao = recuperarOrgao(extratoComiteDTO.getCd());
                extratoComiteDTO.setNm(orgao.getDescricao());
            }
        }

        if (demonstrativoExtratoPrestacaoContas.getP() != null) {
            for (final ExtratoComiteDTO extratoComiteDTO : demonstrativoExtratoPrestacaoContas.getP()) {
                final Orgao orgao = recuperarOrgao(extratoComiteDTO.getCd());
                extratoComiteDTO.setNm(orgao.getDescricao());
            }
        }

        // The main report is generated before the nested extracts so its header is already
        // complete when it is copied below.
        gerarRelatorio(demonstrativoExtratoPrestacaoContas);

        if (demonstrativoExtratoPrestacaoContas.getCf() != null) {
            for (final DemonstrativoExtratoPrestacaoContas extrato : demonstrativoExtratoPrestacaoContas.getCf()) {
                try {

                    // A fresh header per child keeps reports independent: copyProperties fills it
                    // from the main header, so changes gerarRelatorio makes to one child's name do
                    // not reach the main header or other children.
                    final ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO = new ExtratoCabecalhoRelatorioDTO();
                    BeanUtils.copyProperties(cabecalhoRelatorioDTO, demonstrativoExtratoPrestacaoContas.getC());
                    // Runs on the child's old header before it is replaced, so its name update is
                    // discarded, but it still checks the child's office or organ code; a missing
                    // code throws Sepel2RuntimeException, which this catch does not handle, and
                    // the remaining children are skipped.
                    recuperarCargoOrgao(extrato);
                    extrato.setC(cabecalhoRelatorioDTO);
                    this.gerarRelatorio(extrato);
                } catch (final IllegalAccessException | InvocationTargetException ex) {
                    TratarSepel2Exception.mostraMensagemErro("Erro ao copiar os dados do cabeçalho.\nErro técnico:  \n"
                            + ex.getMessage(), null, null);
                    PrestadorSession.getSpceLogger().errorLog(DemonstrativoExtratoPrestacaoContasAction.class, null, ex);
                }
            }
        }
    }

    /**
     * Every exception raised while building or outputting the report is shown to the user and
     * logged in the catch at the end, never rethrown.
     */
    private void gerarRelatorio(final DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContasAtual) {
        try {

            ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO = demonstrativoExtratoPrestacaoContasAtual.getC();
            // An absent header is replaced by an empty one, but getTpEpc is then read without a
            // null check, so a header without tpEpc ends in the catch-all.
            if (cabecalhoRelatorioDTO == null) {
                cabecalhoRelatorioDTO = new ExtratoCabecalhoRelatorioDTO();
            }

            // Title by delivery type: "2" gives the partial extract, "0" the final extract, and
            // any other value, including "1", keeps the financial report title.
            demonstrativoExtratoPrestacaoContasAtual.setNmRel("RELATÓRIO FINANCEIRO");
            if (cabecalhoRelatorioDTO.getTpEpc().equals("2")) {
                demonstrativoExtratoPrestacaoContasAtual.setNmRel("EXTRATO DA PRESTAÇÃO DE CONTAS PARCIAL");
            } else if (cabecalhoRelatorioDTO.getTpEpc().equals("0")) {
                demonstrativoExtratoPrestacaoContasAtual.setNmRel("EXTRATO DA PRESTAÇÃO DE CONTAS FINAL");
            }

            final boolean isMunicipal = false;

            demonstrativoExtratoPrestacaoContasAtual.setNmEle("ELEIÇÕES 2016");

            final List<ExtratoPrestacaoContaDTO> outrosBens = demonstrativoExtratoPrestacaoContasAtual.getO();
            // The first entry of this list supplies descricaoDRD, valorSomaTotal and
            // codigoImprimeExtrato, so an empty or null list is rejected here.
            if ((outrosBens == null) || (outrosBens.isEmpty())) {
                throw new Sepel2RuntimeException("Outros bens do Extrato de Prestação de Contas não foi informado!");
            }

            final String titulo = demonstrativoExtratoPrestacaoContasAtual.getNmRel();

            final Map parametros = new HashMap();
            final String imagem = "/imagens/brasao_brasil_relatorio.png";
            parametros.put("imagem", new ImageIcon(this.getClass().getResource(imagem)).getImage());
            parametros.put("prestacaoContas", true);
            // isFinal also holds for a rectifying filing, e.g. tpEpc "2" with retif "Retificadora"
            // gives true, while tpEpc "2" with any other retif gives false.
            parametros.put("isFinal", (("0".equals(cabecalhoRelatorioDTO.getTpEpc())) || ("Retificadora".equals(cabecalhoRelatorioDTO.getRetif()))));
            parametros.put("isRetificadora", ("Retificadora".equals(cabecalhoRelatorioDTO.getRetif())));
            parametros.put("isControle", (StringUtils.isNotEmpty(cabecalhoRelatorioDTO.getNCtl())));

            parametros.put("hora", cabecalhoRelatorioDTO.getHrEpc());
            parametros.put("data", cabecalhoRelatorioDTO.getDtEpc());
            parametros.put("tipoEntrega", cabecalhoRelatorioDTO.getTpEpc());
            parametros.put("numeroControle", cabecalhoRelatorioDTO.getNCtl());
            parametros.put("nomePrestador", cabecalhoRelatorioDTO.getNmPc());
            parametros.put("cargoOrgao", demonstrativoExtratoPrestacaoContasAtual.getCdCgOr());

            final Partido partido = recuperarPartido(cabecalhoRelatorioDTO);
            parametros.put("siglaPartido", partido.getNumeroSigla());
            final Ue ue = recuperarUe(cabecalhoRelatorioDTO);
            final String sgUe = ue.toString();
            // For a non-candidate this call also writes the organ description into the current
            // header's nmPc, after nomePrestador was already put with the earlier name.
            final AbstractCargoOrgao cargoOrgao = recuperarCargoOrgao(demonstrativoExtratoPrestacaoContasAtual);

            TipoPessoaEnum tpPrestacao = demonstrativoExtratoPrestacaoContasAtual.getTp();
            isCandidato = TipoPessoaEnum.CANDIDATO.equals(tpPrestacao);
            Integer nrCandidato = null;
            // Non-candidates are named by their organ; candidates need a control number of at
            // least 14 characters for the prefix, and the Prestador returned must be a
            // PessoaCandidato for the cast to work.
            if (!isCandidato) {
                cabecalhoRelatorioDTO.setNmPc(cargoOrgao.getDescricao());
            } else {
                Prestador prestador = ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(
                        cabecalhoRelatorioDTO.getNCtl().substring(0, QTD_DIGITOS_PREFIXO_NUMERO_CONTROLE + 2),
                        new RepositorioEleicaoImpl());
                nrCandidato = ((PessoaCandidato) prestador).getNumeroCandidato();
            }

            parametros.put("ue", sgUe);
            parametros.put("codigoMensagem", cabecalhoRelatorioDTO.getCdMsg());

            // Delivery wording: "0" gives "final", "1" gives "relatório financeiro", anything else
            // "parcial"; the official/rectifying suffix is added for every type but "1".
            final String tipoEntrega = "0".equals(cabecalhoRelatorioDTO.getTpEpc()) ? "final"
                    : (("1".equals(cabecalhoRelatorioDTO.getTpEpc())) ? "relatório financeiro" : "parcial");
            final String retificadora = ("Retificadora".equals(cabecalhoRelatorioDTO.getRetif()) ? "retificadora" : "oficial");
            final String tipoEntregaOf = (!"1".equals(cabecalhoRelatorioDTO.getTpEpc()) ? ", tipo " + retificadora : "");
            // Article and bold name for the text: "ao(a) candidato(a)" for candidates, "à" for a
            // party directory, "ao" for other filer types.
            final String ehCandidato = (isCandidato ? "ao(a) candidato(a) <b>" + cabecalhoRelatorioDTO.getNmPc() + "</b>"
                    : (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tpPrestacao) ? "à <b>" + cabecalhoRelatorioDTO.getNmPc() + "</b>"
                    : "ao <b>" + cabecalhoRelatorioDTO.getNmPc() + "</b>"));
            // Candidate details come from the first signer entry in getM, so a candidate extract
            // needs at least one signer with title number and CNPJ.
            final String cnpjTe = (isCandidato ? " Nº " + nrCandidato + ", Titulo Eleitoral nº "
                    + StringUtils.aplicarMascaraTituloEleitoral(demonstrativoExtratoPrestacaoContasAtual.getM().get(0).getTe())
                    + " e CNPJ nº " + StringUtils.aplicarMascaraCNPJ(demonstrativoExtratoPrestacaoContasAtual.getM().get(0).getCnpj()) : "");
            final String concorre = (isCandidato ? "  que concorre ao cargo eletivo de " + cargoOrgao.getDescricao() : "");
            final String unidadeEleitoral = "na Unidade Eleitoral " + ue + ".";

            // Worked example: tpEpc "0", retif "Retificadora", candidate gives "A Justiça
            // Eleitoral recebeu em <date> às <time>h(horário de Brasília) a prestação de contas
            // final, tipo retificadora, número controle <nCtl>, relativo ao(a) candidato(a)
            // <b>name</b> Nº ..."; tpEpc "1" instead yields " o relatório financeiro" with no type
            // suffix.
            String texto = StringUtils.concatenar(new String[]{
                    "A Justiça Eleitoral recebeu em ", cabecalhoRelatorioDTO.getDtEpc(), " às ", cabecalhoRelatorioDTO.getHrEpc(),
                    "h(horário de Brasília)"});
            texto = StringUtils.concatenar(new String[]{texto,
                    ("1".equals(cabecalhoRelatorioDTO.getTpEpc()) ? " o " : " a prestação de contas "),
                    tipoEntrega, tipoEntregaOf, ", número controle ", cabecalhoRelatorioDTO.getNCtl()});
            texto = StringUtils.concatenar(new String[]{texto,
                    ", relativo ", ehCandidato, cnpjTe, concorre, " pelo partido ", "<b>", partido.getSigla(), "</b>",
                    " ", unidadeEleitoral});

            // These flags only test for null, so an empty committee list still sets its section
            // flag to true.
            final boolean imprimeEntregaram = demonstrativoExtratoPrestacaoContasAtual.getE() != null;
            final boolean imprimeNaoEntregaram = demonstrativoExtratoPrestacaoContasAtual.getP() != null;

            parametros.put("titulo", titulo);
            parametros.put("nomeEleicao", demonstrativoExtratoPrestacaoContasAtual.getNmEle());
            parametros.put("nomeRelatorio", demonstrativoExtratoPrestacaoContasAtual.getNmRel());
            parametros.put("texto", "");
            parametros.put("versaoSistema", StringUtils.concatenar(new String[]{"Sistema v.", demonstrativoExtratoPrestacaoContasAtual.getVSis(),
                    " - Rel v.", demonstrativoExtratoPrestacaoContasAtual.getVRel()}));
            parametros.put("isCandidato", isCandidato);
            parametros.put("isEntregaram", imprimeEntregaram);
            parametros.put("isNaoEntregaram", imprimeNaoEntregaram);

            // Each sublist is handed to the report as its own bean data source parameter, while
            // the main data source below holds just the current extract.
            parametros.put("dsEntregaram", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getE()));
            parametros.put("dsNaoEntregaram", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getP()));
            parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getD()));
            parametros.put("dsTotais", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getT()));
            parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getR()));
            parametros.put("dsAssinatura", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getM()));

            parametros.put("descricaoDRD", outrosBens.get(0).getDsc());
            parametros.put("valorSomaTotal", outrosBens.get(0).getVr());
            parametros.put("codigoImprimeExtrato", outrosBens.get(0).getCd());
            // The composed text replaces the empty value put for the same key above, so the report
            // receives the full sentence.
            parametros.put("texto", texto);
            parametros.put("extratoAtual", demonstrativoExtratoPrestacaoContasAtual);

            final List<DemonstrativoExtratoPrestacaoContas> lista = new ArrayList<>();
            lista.add(demonstrativoExtratoPrestacaoContasAtual);

            // Direct printing takes precedence; otherwise the preview or PDF branch is chosen by
            // tipoImpressao, and any other value produces no output.
            if (!this.diretoImpressora) {
                if (TipoImpressao.PARA_VISUALIZACAO.equals(tipoImpressao)) {
                    JasperUtil.preview("impressaoExtratoPrestacao.jasper", parametros, new JRBeanCollectionDataSource(lista), titulo);
                } else if (TipoImpressao.PARA_PDF.equals(tipoImpressao)) {
                    // The PDF name is the control number joined by an underscore to the current
                    // date-time with milliseconds, so repeated exports of the same filing get
                    // distinct names.
                    final String nomePDF = StringUtils.concatenar(new String[]{cabecalhoRelatorioDTO.getNCtl(), "_",
                            DateUtils.getDataHoraSegundoMilisegundosAtual()});
                    JasperUtil.pdf("impressaoExtratoPrestacao.jasper", parametros, new JRBeanCollectionDataSource(lista), titulo, nomePDF + ".pdf");
                }
            } else {
                JasperUtil.print("impressaoExtratoPrestacao.jasper", parametros, new JRBeanCollectionDataSource(lista), titulo);
            }

        } catch (final Exception ex) {
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoExtratoPrestacaoContasAction.class, null, ex);
        }
    }

    /**
     * Candidates resolve the code as an office; other filers resolve it as an organ and also get
     * the organ description written into their header's nmPc when a header exists.
     */
    private AbstractCargoOrgao recuperarCargoOrgao(final DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContasAtual) {
        final String cdCgOr = demonstrativoExtratoPrestacaoContasAtual.getCdCgOr();
        try {
            if (TipoPessoaEnum.CANDIDATO.equals(demonstrativoExtratoPrestacaoContasAtual.getTp())) {
                return ConfiguradorEleicao.getCargo(cdCgOr);
            }

            final Orgao orgao = ConfiguradorEleicao.getOrgao(cdCgOr);
            final ExtratoCabecalhoRelatorioDTO c = demonstrativoExtratoPrestacaoContasAtual.getC();
            if (c != null) {
                c.setNmPc(orgao.getDescricao());
            }

            return orgao;

        } catch (final ObjetoNaoLocalizadoException ex) {
            throw new Sepel2RuntimeException("Não encontrou cargo/órgão para o código [" + cdCgOr + "]");
        }
    }

    /**
     * Shared by both committee-list loops; an unknown code is turned into Sepel2RuntimeException
     * with the same message used for offices and organs.
     */
    private Orgao recuperarOrgao(final String codigo) {
        try {
            return ConfiguradorEleicao.getOrgao(codigo);
        } catch (final ObjetoNaoLocalizadoException ex) {
            throw new Sepel2RuntimeException("Não encontrou cargo/órgão para o código [" + codigo + "]");
        }
    }
}
