/*
 * Renders a delivery or cancellation receipt from an encoded protocol file. The constructor
 * decodes the file's text with Codificador and writes it to a temporary ".decode" file.
 * actionPerformed passes that file to AplicacaoDemonstrativos, which turns it into a
 * DemonstrativoReciboEntrega, and then copies the header, the first detail line and the prestador
 * data into Jasper parameters. diretoImpressora selects print or preview, tipoRelatorio selects
 * the cancellation template and the default title, and the message code selects a standard receipt
 * or a comunicado. Report and lookup failures, and every runtime error, are shown in a dialog and
 * logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboentrega;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReciboEntrega;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaCabecalho;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDetalhe;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.lote.reciboentrega.ReciboEntregaDocumento;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.Codificador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;

@Deprecated
public class DemonstrativoReciboEntregaAction implements ActionListener {

    /**
     * False selects preview and true selects direct printing, with the same template and
     * parameters either way.
     */
    private boolean diretoImpressora = false;
    /**
     * Points to the decoded temporary copy, not to the file passed to the constructor.
     */
    private File arquivo;
    /**
     * Its toString gives the default title, which is also used in the error dialog.
     */
    private TipoRelatorioEnum tipoRelatorio;

    // Construtor privado para evitar criacao de instancias
    private DemonstrativoReciboEntregaAction() {
    }

    // Decodifica o arquivo de protocolo em um arquivo temporario
    public DemonstrativoReciboEntregaAction(boolean diretoImpressora, File arquivo, TipoRelatorioEnum tipoRelatorio) throws Sepel2Exception {
        this.diretoImpressora = diretoImpressora;
        // The whole file is read as a string, decoded and written to a temp file named after the
        // original plus ".decode"; failures here leave the constructor and are not handled by
        // actionPerformed.
        this.arquivo = FileUtils.criarArquivoTemporario(arquivo.getName() + ".decode", Codificador.decodeProtocolo(FileUtils.lerArquivoParaString(arquivo)));
        this.tipoRelatorio = tipoRelatorio;
    }

    /**
     * Gera o recibo de entrega
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Set before the try block so the error dialog can name the report even when a failure
        // happens early.
        String titulo = tipoRelatorio.toString();
        try {
            AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
            DemonstrativoReciboEntrega demonstrativoReciboEntrega = aplicacaoDemonstrativos.gerarDemonstrativoReciboEntrega(arquivo);

            Map parametros = new HashMap();
            String eleicao = "ELEIÇÕES 2012";
            parametros.put("eleicao", eleicao);
            parametros.put("imagem", new ImageIcon(this.getClass().getResource("/imagens/brasao_brasil_relatorio.png")).getImage());
            parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);

            ReciboEntregaDocumento reciboEntrega = demonstrativoReciboEntrega.getReciboEntregaDocumento();
            Prestador prestador = demonstrativoReciboEntrega.getPrestador();

            // Only the first detail line is used; an empty list throws IndexOutOfBoundsException,
            // which is a RuntimeException and ends in the error dialog.
            ReciboEntregaDetalhe linhaReciboEntrega = (ReciboEntregaDetalhe) reciboEntrega.getDetalhes().get(0);

            String nomeComposto = "";
            // Hour and date both come from the header's dataTransmissao, formatted in the default
            // locale's time and date styles.
            String hora = DateFormat.getTimeInstance().format(((ReciboEntregaCabecalho) reciboEntrega.getCabecalho()).getDataTransmissao());
            String nomeMunicipio = prestador.getUe().getDescricao();
            String data = DateFormat.getDateInstance().format(((ReciboEntregaCabecalho) reciboEntrega.getCabecalho()).getDataTransmissao());
            boolean ehretificadora = linhaReciboEntrega.isRetificadora();
            int tipoEntrega = linhaReciboEntrega.getTipoEntrega();
            String nrControle = linhaReciboEntrega.getNumeroControle();
            String nomePrestador = linhaReciboEntrega.getNomePrestador();
            String cargoOrgao = linhaReciboEntrega.getCargoOrgao().toString();
            String siglaPartido = prestador.getPartido().getSigla();
            boolean ehCandidato = TipoPessoaEnum.CANDIDATO.equals(prestador.getTipoPessoa());
            String codigoMensagem = linhaReciboEntrega.getCodigoMensagem();

            // Stays empty when the Ue has no superior; otherwise it holds the superior Ue's code.
            String uf = "";
            Ue ueSuperior = prestador.getUe().getUeSuperior();
            if (ueSuperior != null) {
                uf = ueSuperior.getCodigo();
            }

            // For cargo/órgão code "4", unless nomePrestador is the literal text "null", the
            // "|"-separated names are appended. For example, cargo "C" with nomePrestador "A|B"
            // gives "C contemplando o A,B,", and the substring then drops the trailing comma.
            if (linhaReciboEntrega.getCargoOrgao().getCodigo().equals("4") && !nomePrestador.trim().equals("null")) {
                String[] lista = nomePrestador.split("\\|");
                StringBuilder sb = new StringBuilder(cargoOrgao);
                sb.append(" contemplando o ");
                for (String lista1 : lista) {
                    sb.append(lista1).append(",");
                }
                nomeComposto = sb.toString();
                nomeComposto = nomeComposto.substring(0, nomeComposto.length() - 1);
            }

            parametros.put("isCandidato", ehCandidato);
            parametros.put("hora", hora);
            parametros.put("data", data);
            parametros.put("prestacaoContas", ehretificadora);
            parametros.put("tipoEntrega", tipoEntrega);
            parametros.put("numeroControle", nrControle);
            parametros.put("nomePrestador", nomePrestador);
            // The composed text replaces the plain cargo only when it is non-empty, which happens
            // only in the code "4" case.
            parametros.put("cargoOrgao", StringUtils.isNotEmpty(nomeComposto) ? nomeComposto : cargoOrgao);
            parametros.put("siglaPartido", siglaPartido);
            parametros.put("municipio", nomeMunicipio);
            parametros.put("uf", uf);
            parametros.put("codigoMensagem", codigoMensagem);
            // Only message codes "11" to "14" are accepted. Any other code throws a
            // RuntimeException that is caught below, so no report is produced. This check also
            // makes sure Integer.parseInt gets a number and that one switch case always matches.
            List<String> lista = new ArrayList<String>();
            lista.add("11");
            lista.add("12");
            lista.add("13");
            lista.add("14");

            if (!lista.contains(codigoMensagem)) {
                throw new RuntimeException("Tipo de Recibo inválido!");
            }
            if (!diretoImpressora) {
                // Cancellation receipts ignore the message code beyond the check above and use
                // their own template.
                if (tipoRelatorio.equals(TipoRelatorioEnum.RECIBO_CANCELAMENTO)) {
                    titulo = tipoRelatorio.toString();
                    parametros.put("titulo", titulo);
                    // The template gets null as its data source, so all values reach it through
                    // parametros.
                    JasperUtil.preview("impressaoReciboCancelamento.jasper", parametros, null, titulo);
                } else {
                    // Codes 11 and 12 give the standard receipt titled by tipoRelatorio; codes 13
                    // and 14 give the comunicado template with a fixed spaced-out title.
                    switch (Integer.parseInt(codigoMensagem)) {
                        case 11:
                        case 12:
                            titulo = tipoRelatorio.toString();
                            parametros.put("titulo", titulo);
                            JasperUtil.preview("impressaoReciboEntrega.jasper", parametros, null, titulo);
                            break;
                        case 13:
                        case 14:
                            titulo = "C O M U N I C A D O";
                            parametros.put("titulo", titulo);
                            JasperUtil.preview("impressaoReciboEntregaComunicado.jasper", parametros, null, titulo);
                            break;
                    }
                }
            } else {
                // Mirrors the preview branch above, with each JasperUtil.preview call replaced by
                // JasperUtil.print.
                if (tipoRelatorio.equals(TipoRelatorioEnum.RECIBO_CANCELAMENTO)) {
                    titulo = tipoRelatorio.toString();
                    parametros.put("titulo", titulo);
                    JasperUtil.print("impressaoReciboCancelamento.jasper", parametros, null, titulo);
                } else {
                    switch (Integer.parseInt(codigoMensagem)) {
                        case 11:
                        case 12:
                            titulo = tipoRelatorio.toString();
                            parametros.put("titulo", titulo);
                            JasperUtil.print("impressaoReciboEntrega.jasper", parametros, null, titulo);
                            break;
                        case 13:
                        case 14:
                            titulo = "C O M U N I C A D O";
                            parametros.put("titulo", titulo);
                            JasperUtil.print("impressaoReciboEntregaComunicado.jasper", parametros, null, titulo);
                            break;
                    }
                }
            }
        } catch (ServicoNaoLocalizadoException | RepositorioException | ArquivoLoteException | RuntimeException | JRException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + titulo, "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(DemonstrativoReciboEntregaAction.class, null, ex);
        }
    }

}
