/*
 * Sends a zipped accounting file selected on the send screen and shows the result, running off the
 * caller's thread. run reads the path from the screen and unzips the file into an ISO-8859-1
 * string. It then checks that string with the session's Validador and, if it passes, sends the
 * original file through Entregador. When the reply starts with CODIGO_COMANDO, its second
 * colon-separated piece goes to emitirRelatorio, which parses the receipt, can save it under
 * CAMINHO_RECIBOS, and opens the demonstrative. The screen's widgets are shared state: run
 * disables the buttons and shows progress, and its finally block always puts them back.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteDocumento;
import br.jus.tse.sepel2.arquitetura.api.infra.arquivo.lote.ILoteDocumentoCabecalho;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.api.lang.ArquivoLoteException;
import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteProcessador;
import br.jus.tse.sepel2.arquitetura.arquivo.util.FileUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.action.DemonstrativoReciboNadaConstaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.envio.Entregador;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;
import br.jus.tse.sepel2.spce.fase1.gui.session.TipoArquivoSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.ReciboPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoArquivoEnum;
import br.jus.tse.sepel2.spce.nfe.infra.MensagemValidacao;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.ReciboCabecalho;
import br.jus.tse.sepel2.spce.nfe.infra.arquivo.reciboentrega.ReciboDetalhe;
import br.jus.tse.sepel2.spce.valida.prestacao.utils.ZipEntregaPrestacaoUtils;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the screen whose widgets it drives and the session that supplies the validator and file
 * type. Each run performs one send attempt.
 */
class EnviarArquivo extends Thread {

    private final TelaEnvioNFE telaEnvioNFE;
    /**
     * Read once, when the class loads, from ConfigPropertyReader. It is the directory where
     * emitirRelatorio writes .REC receipt files.
     */
    private final static String CAMINHO_RECIBOS = new ConfigPropertyReader().getDiretorioPadraoRecibos();
    private final TipoArquivoSession tipoArquivoSession;
    /**
     * One charset used throughout: for unzipping, for the bytes handed to the validator, for
     * parsing the server reply and for reading the receipt.
     */
    private final static String CHARSET = "ISO-8859-1";
    /**
     * Prefix checked against Entregador's reply to choose the success branch that shows the
     * report.
     */
    private final static String CODIGO_COMANDO = "2016";

    public EnviarArquivo(TelaEnvioNFE telaEnvioNFE, TipoArquivoSession tipoArquivoSession) {
        this.telaEnvioNFE = telaEnvioNFE;
        this.tipoArquivoSession = tipoArquivoSession;
    }

    @Override
    public void run() {
        String nomeArquivo = telaEnvioNFE.getTxtLocal().getText();
        // An empty path only shows a dialog. The try and its finally are never reached, so the
        // widgets stay as they were.
        if (StringUtils.isEmpty(nomeArquivo)) {
            javax.swing.JOptionPane.showMessageDialog(
                    telaEnvioNFE,
                    "É obrigatório selecionar o arquivo para envio.");
        } else {
            try {
                // Disabling both buttons stops a second send or a new file choice while this one
                // runs. The finally block enables them again.
                telaEnvioNFE.getBtnEnviar().setEnabled(false);
                telaEnvioNFE.getBtnSelecionar().setEnabled(false);
                telaEnvioNFE.getPnlProgressBar().setVisible(true);
                telaEnvioNFE.getLblProgressBar().setVisible(true);
                File arquivoNFE = new File(telaEnvioNFE.getTxtLocal().getText());
                String stringConvertida = "";
                // Unzip failures are caught here and shown in their own dialog rather than by the
                // outer catch.
                try {
                    // Descompacta arquivo
                    telaEnvioNFE.getLblProgressBar().setText("Preparando arquivo para envio...");
                    // On the full success path the progress steps add up to 100: 10 here, then 20,
                    // 40 and 30.
                    telaEnvioNFE.getProgressBar().setValue(telaEnvioNFE.getProgressBar().getValue() + 10);
                    stringConvertida = ZipEntregaPrestacaoUtils.converterInputStreamZipToString(new java.io.InputStreamReader(new java.io.FileInputStream(arquivoNFE)), CHARSET);
                } catch (Exception ex) {
                    javax.swing.JOptionPane.showMessageDialog(telaEnvioNFE, "Arquivo " + tipoArquivoSession.getTipoArquivoEnum() + " inválido. Erro ao descompactar.");
                }
                // Valida o arquivo de acordo com o layout
                telaEnvioNFE.getLblProgressBar().setText("Validando arquivo localmente...");
                telaEnvioNFE.getProgressBar().setValue(telaEnvioNFE.getProgressBar().getValue() + 20);
                Validador validador = tipoArquivoSession.getValidador();
                // The validator reads the unzipped text re-encoded in CHARSET, not the zip bytes
                // on disk.
                ResultadoValidacao resultado = validador.validar(new ByteArrayInputStream(stringConvertida.getBytes(CHARSET)));
                // Se a validação passou
                if (resultado.isValido()) {
                    // Envia o arquivo e obtém a resposta
                    telaEnvioNFE.getLblProgressBar().setText("Enviando arquivo...");
                    telaEnvioNFE.getProgressBar().setValue(telaEnvioNFE.getProgressBar().getValue() + 40);
                    // The original zipped file is what gets sent. The returned string decides the
                    // next step, either a report or an error dialog.
                    String cabecalho = Entregador.execute(arquivoNFE, tipoArquivoSession.getTipoArquivoEnum());
                    telaEnvioNFE.getLblProgressBar().setText("Arquivo enviado.");
                    telaEnvioNFE.getProgressBar().setValue(telaEnvioNFE.getProgressBar().getValue() + 30);
                    // Se o código de retorno for de arquivo enviado com sucesso
                    if (cabecalho.startsWith(CODIGO_COMANDO)) {
                        // For a reply such as "X:Y:Z", partes[1] is "Y". That piece is passed as
                        // the zipped content and the whole reply as the header.
                        // gravarReciboOriginal is true, so the receipt is saved, and the screen
                        // serves as both the Window and the dialog parent.
                        String[] partes = cabecalho.split(":");
                        // Mostra o relatório
                        telaEnvioNFE.getLblProgressBar().setText("Visualizando relatório.");
                        EnviarArquivo.emitirRelatorio(telaEnvioNFE, partes[1], cabecalho, true, telaEnvioNFE, tipoArquivoSession.getTipoArquivoEnum());
                        // The screen closes only after emitirRelatorio returns without throwing.
                        telaEnvioNFE.dispose();
                    } else {
                        telaEnvioNFE.getLblProgressBar().setText("Erro ao enviar arquivo.");
                        telaEnvioNFE.getProgressBar().setValue(telaEnvioNFE.getProgressBar().getValue() + 30);
                        // Any other reply is shown to the user exactly as it was received.
                        javax.swing.JOptionPane.showMessageDialog(
                                telaEnvioNFE,
                                cabecalho);
                    }
                } else {
                    telaEnvioNFE.getLblProgressBar().setText("Erro ao enviar arquivo.");
                    telaEnvioNFE.getProgressBar().setValue(telaEnvioNFE.getProgressBar().getValue() + 30);
                    javax.swing.JOptionPane.showMessageDialog(
                            telaEnvioNFE,
                            "O arquivo não é válido! \n" + resultado.imprimirMensagens());
                }
            } catch (Exception ex) {
                javax.swing.JOptionPane.showMessageDialog(
                        telaEnvioNFE,
                        ex.getMessage());
            } finally {
                // Runs on every outcome inside the try. It resets the progress and re-enables the
                // buttons, and it clears the path so the user must select the file again.
                telaEnvioNFE.getPnlProgressBar().setVisible(false);
                telaEnvioNFE.getProgressBar().setValue(0);
                telaEnvioNFE.getPnlProgressBar().updateUI();
                telaEnvioNFE.getBtnEnviar().setEnabled(true);
                telaEnvioNFE.getBtnSelecionar().setEnabled(true);
                telaEnvioNFE.getTxtLocal().setText("");
            }
        }
    }

    /**
     * Static so it can be called without starting a thread. tipoArquivoEnum is required.
     * conteudoArquivo holds the zipped receipt text, and cabecalho is shown instead when that
     * content is null or empty.
     */
    public static void emitirRelatorio(Window jDialog, String conteudoArquivo, String cabecalho,
            boolean gravarReciboOriginal, Component telaEnvioPrestacaoConta, TipoArquivoEnum tipoArquivoEnum) throws ArquivoLoteException {

        if (tipoArquivoEnum == null) {
            throw new InvalidParameterException("Tipo do arquivo obrigatório!");
        }

        // The session looked up by file type supplies the receipt processor and the type used in
        // the saved file name.
        TipoArquivoSession arquivoSession = TipoArquivoSession.getInstance(tipoArquivoEnum);

        MensagemValidacao mensagemValidacaoNFE = null;
        // Obtem o conteúdo do arquivo ou os erros
        if (conteudoArquivo != null && !conteudoArquivo.isEmpty()) {
            try {
                mensagemValidacaoNFE = MensagemValidacao.parseZip(conteudoArquivo, CHARSET);
            } catch (IOException ex) {
                Logger.getLogger(TelaEnvioNFE.class.getName()).log(Level.SEVERE, null, ex);
                throw new ArquivoLoteException("Erro ao descompactar o conteúdo do arquivo.", ex);
            }
        }
        // Verifica o cabecalho recebido
        if (mensagemValidacaoNFE == null) {
            String cabecalhoUTF_8;
            try {
                // Re-decodes the header's default-charset bytes as ISO-8859-1 before showing it.
                cabecalhoUTF_8 = new String(cabecalho.getBytes(), CHARSET);
            } catch (UnsupportedEncodingException ex) {
                Logger.getLogger(TelaEnvioNFE.class.getName()).log(Level.SEVERE, null, ex);
                throw new ArquivoLoteException("Charset inválido para o conteúdo do arquivo.", ex);
            }
            if (cabecalhoUTF_8.contains("|")) {
                // Shows the text before the first pipe, minus one more character. For example,
                // "Falha |x" has its pipe at 6, so substring(0, 5) gives "Falha".
                String cabecalhoFiltrado = cabecalhoUTF_8.substring(0, cabecalhoUTF_8.indexOf("|") - 1);
                javax.swing.JOptionPane.showMessageDialog(telaEnvioPrestacaoConta,
                        cabecalhoFiltrado);
            } else {
                javax.swing.JOptionPane.showMessageDialog(telaEnvioPrestacaoConta,
                        cabecalhoUTF_8);
            }
            // In the header-only branch, no receipt is read or saved and no report opens.
            return;
        }
        // Se o código for de arquivo válido
        if ("1".equals(mensagemValidacaoNFE.getCodigo())) {
            String msg = "Aruivo enviado com sucesso.";
            // On success the description carries the receipt text that the session's
            // LoteProcessador parses.
            String cabecalhoFiltrado = mensagemValidacaoNFE.getDescricao();
            // Le o recibo de aceitação
            LoteProcessador processador = arquivoSession.getReciboProcessador();
            ILoteDocumento documento;
            try {
                documento = processador.ler(new ByteArrayInputStream(cabecalhoFiltrado.getBytes(CHARSET)), CHARSET);
            } catch (UnsupportedEncodingException ex) {
                Logger.getLogger(TelaEnvioNFE.class.getName()).log(Level.SEVERE, null, ex);
                throw new ArquivoLoteException("Charset inválido para o conteúdo do arquivo.", ex);
            }
            // Only the first detail is used, and it must be a ReciboDetalhe or an
            // ArquivoLoteException is thrown.
            Object detalheDocumento = documento.getDetalhes().get(0);
            if (!(detalheDocumento instanceof ReciboDetalhe)) {
                throw new ArquivoLoteException("Detalhe do recibo inválido!");
            }
            ReciboDetalhe detalhe = (ReciboDetalhe) documento.getDetalhes().get(0);
            // Obtém o cabeçalho para montar o nome da Sefaz
            ILoteDocumentoCabecalho loteDocumentoCabecalho = documento.getCabecalho();
            // The header must be a ReciboCabecalho. It supplies the name, type, UF and receipt
            // date used below.
            if (!((Object) loteDocumentoCabecalho instanceof ReciboCabecalho)) {
                throw new ArquivoLoteException("Cabeçalho do recibo inválido!");
            }
            ReciboCabecalho cabecalhoRecibo = (ReciboCabecalho) (Object) loteDocumentoCabecalho;
            String nomeSefaz = cabecalhoRecibo.getNomeSefaz().trim();
            // For type "M" with name N and UF name U, this gives "N do  estado de  U", or "N do
            // U" when the UF is DF. The double spaces come from the separate concats. Other types
            // keep only the trimmed name.
            if ("M".equalsIgnoreCase(cabecalhoRecibo.getTipoSefaz())) {
                nomeSefaz = nomeSefaz.concat(" do ");
                if (!"DF".equalsIgnoreCase(cabecalhoRecibo.getUf())) {
                    nomeSefaz = nomeSefaz.concat(" estado de ");
                }
                nomeSefaz = nomeSefaz.concat(" ");
                nomeSefaz = nomeSefaz.concat(cabecalhoRecibo.getNomeUf().trim());
            }
            // Salva o recibo
            if (gravarReciboOriginal) {
                // The file is named "<type>_<protocol>.REC" and holds conteudoArquivo, which is
                // still the zipped content, not the parsed receipt.
                FileUtils.criarArquivoNoDiretorio(arquivoSession.getTipoArquivoEnum() + "_" + detalhe.getNumeroProtocolo() + ".REC", conteudoArquivo, new File(CAMINHO_RECIBOS));
            }
            // Realiza o formatacao do hora
            String hora = br.jus.tse.sepel2.arquitetura.util.data.DateUtils.formatarData(cabecalhoRecibo.getDataRecebimento(), br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum.HORA_MINUTO);
            // Time and date are both formatted from the same receipt date, in the hour-minute and
            // Brazilian date patterns.
            String data = br.jus.tse.sepel2.arquitetura.util.data.DateUtils.formatarData(cabecalhoRecibo.getDataRecebimento(), br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum.DATA_PADRAO_BR);
            // Chama o demonstrativo com o recibo
            new DemonstrativoReciboNFEAction(jDialog,
                    detalhe.getNumeroProtocolo(),
                    nomeSefaz,
                    hora,
                    data,
                    arquivoSession.getTipoArquivoEnum().toString()).actionPerformed(null);
        } else {
            javax.swing.JOptionPane.showMessageDialog(telaEnvioPrestacaoConta,
                    mensagemValidacaoNFE.getCodigo() + " - " + mensagemValidacaoNFE.getDescricao());

        }
    }

    /**
     * Shows the receipt stored in an existing nada consta file. A null file throws
     * InvalidParameterException, and the RuntimeExceptions caught below become an error dialog
     * instead of propagating.
     */
    public static void emitirRelatorioNadaConsta(File file, Component telaEnvioPrestacaoConta, TipoArquivoEnum tipoArquivoEnum) throws ArquivoLoteException {
        if (file == null) {
            throw new InvalidParameterException("O arquivo é obrigatório!");
        }
        try {
            ReciboPropertyReader reciboPropertyReader = new ReciboPropertyReader();
            // Must run before getUnidadeArrecadadora so the receipt fields are loaded from the
            // file.
            reciboPropertyReader.carregaReciboNadaConsta(file);
            UnidadeArrecadadora unidadeArrecadadoraRecibo = reciboPropertyReader.getUnidadeArrecadadora();
            // Se o número do recibo foi carregado
            if (unidadeArrecadadoraRecibo.getNrRecibo() != null && !unidadeArrecadadoraRecibo.getNrRecibo().isEmpty()) {
                // Chama o demonstrativo com o recibo
                new DemonstrativoReciboNadaConstaAction(unidadeArrecadadoraRecibo.getNrRecibo(),
                        unidadeArrecadadoraRecibo.getNmUnidadeArrecadadora(),
                        unidadeArrecadadoraRecibo.getHrNadaConsta(),
                        unidadeArrecadadoraRecibo.getDtNadaConsta(),
                        tipoArquivoEnum.toString(),
                        unidadeArrecadadoraRecibo.getSgUe()).
                        actionPerformed(null);
            } else {
                // An empty or missing receipt number counts as a failed emission, so no
                // demonstrative opens.
                javax.swing.JOptionPane.showMessageDialog(telaEnvioPrestacaoConta,
                        "Erro na emissão do nada consta.",
                        "Erro",
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        } catch (RuntimeException ex) {
            javax.swing.JOptionPane.showMessageDialog(telaEnvioPrestacaoConta,
                    ex.getMessage(),
                    "Erro",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }
}
