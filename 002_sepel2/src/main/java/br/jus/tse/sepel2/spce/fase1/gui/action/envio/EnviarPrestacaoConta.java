/*
 * Runs the upload of a saved accounts file on its own thread, driven by the send screen it was
 * given. It reads the chosen path from the screen, locks the send and select buttons, shows the
 * progress panel and hands the file to Entregador, whose returned text decides the outcome. Text
 * carrying the success code is cut down to the statement content, which is rendered to PDF and
 * also written to a .EXTRATO file; any other text is shown as an error message. Once the path
 * check passes, the screen is always put back to its idle state and the path is cleared.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.extratoprestacaocontas.DemonstrativoExtratoPrestacaoContasAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MonitoramentoEnvio;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

/**
 * Subclass of Thread so the blocking upload can run apart from the caller; start() must be called
 * for run() to execute on a separate thread.
 */
class EnviarPrestacaoConta extends Thread {

    private final TelaEnvioPrestacaoConta telaEnvioPrestacaoConta;

    public EnviarPrestacaoConta(TelaEnvioPrestacaoConta telaGerarPrestacaoConta) {
        this.telaEnvioPrestacaoConta = telaGerarPrestacaoConta;
    }

    public void run() {

        String nomeArquivo = telaEnvioPrestacaoConta.getTxtLocal().getText();
        MonitoramentoEnvio.log(nomeArquivo);

        // The check happens before the try block, so an empty path returns without touching the
        // buttons, the progress panel or the path field.
        if (StringUtils.isEmpty(nomeArquivo)) {
            JOptionPane.showMessageDialog(null, "É obrigatório selecionar o arquivo para envio.");
            return;
        }

        try {

            telaEnvioPrestacaoConta.getBtnEnviar().setEnabled(false);
            telaEnvioPrestacaoConta.getBtnSelecionar().setEnabled(false);

            telaEnvioPrestacaoConta.getPnlProgressBar().setVisible(true);

            File prestacaoConta = new File(telaEnvioPrestacaoConta.getTxtLocal().getText());

            // The returned header text is the only signal of the outcome; it is searched for the
            // success code below.
            String cabecalho = Entregador.execute(prestacaoConta);

            telaEnvioPrestacaoConta.getProgressBar().setValue(100);
            telaEnvioPrestacaoConta.getLblProgressBar().setText("Arquivo enviado com sucesso.");

            if (cabecalho.contains("COD_SUCESSO_SPCE_CADASTRO")) {
                String msg = "Em se tratando de prestação de contas final oficial, o extrato da prestação de\n"
                        + "contas, bem como os documentos citados no art. 40, II, da Resolução TSE nº\n"
                        + "23.406/2014, devem ser entregue em conjunto à Justiça Eleitoral. Em se tratando\n"
                        + "de prestação de contas retificadora, parcial ou final, os documentos que devem\n"
                        + "ser entregues à Justiça Eleitoral juntamente com o extrato da prestação de\n"
                        + "contas, são os citados no art. 50, § 1º, da mesma Resolução.";
                JOptionPane.showMessageDialog(null, msg);

                // conteúdo do extrato: entre o código de sucesso e o separador "|"
                cabecalho = cabecalho.substring(cabecalho.indexOf("COD_SUCESSO_SPCE_CADASTRO - ") + "COD_SUCESSO_SPCE_CADASTRO - ".length(), cabecalho.indexOf("|") - 1);
                // Works on the text cut out above, which ends one character before the first "|";
                // the same text is later written unchanged to the .EXTRATO file.
                DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas = DemonstrativoExtratoPrestacaoContas.parseZip(cabecalho, "UTF-8");

                new DemonstrativoExtratoPrestacaoContasAction(demonstrativoExtratoPrestacaoContas, TipoImpressao.PARA_PDF).actionPerformed(null);

                // Resolved against the working directory; mkdir creates only the final directory
                // level.
                File dirDestinoRecibo = new File("./" + ConfiguradorEleicao.getCaminhoDestinoComprovante());
                if (!dirDestinoRecibo.exists()) {
                    dirDestinoRecibo.mkdir();
                }

                File arquivoPC = new File(nomeArquivo);
                // The name is the chosen file name plus .EXTRATO, e.g. C:/pc/conta.zip gives
                // <destination>/conta.zip.EXTRATO; try-with-resources closes the writer even if
                // the write fails.
                try (FileWriter fwExtrato = new FileWriter(dirDestinoRecibo.getAbsolutePath() + "/" + arquivoPC.getName() + ".EXTRATO")) {
                    fwExtrato.write(cabecalho);
                }
            } else {

                // Re-decodes the header's bytes, taken in the platform default charset, as UTF-8
                // before the error text is searched and shown.
                String cabecalhoUTF_8 = new String(cabecalho.getBytes(), "UTF-8");

                if (cabecalhoUTF_8.contains("|")) {
                    // Keeps the text before the first "|" minus one more character, e.g. "Erro X
                    // |detalhe" has "|" at index 7 and becomes "Erro X".
                    cabecalho = cabecalhoUTF_8.substring(0, cabecalhoUTF_8.indexOf("|") - 1);
                    // Message text containing ":nul" is replaced with a fixed hint that the file
                    // may come from an earlier release.
                    if (cabecalho.contains(":nul")) {
                        TratarSepel2Exception.mostraMensagemErro("Erro ao enviar o arquivo, talvez o arquivo tenha sido gerado em uma versão anterior.", null, null);
                    } else {
                        TratarSepel2Exception.mostraMensagemErro(cabecalho, null, null);
                    }
                } else {
                    TratarSepel2Exception.mostraMensagemErro(cabecalhoUTF_8, null, null);
                }
            }
        } catch (Exception e) {

            TratarSepel2Exception.mostraMensagemErro(e.getMessage(), null, null);
            // Logs under TelaEnvioPrestacaoConta.class rather than this class.
            PrestadorSession.getSpceLogger().errorLog(TelaEnvioPrestacaoConta.class, null, e);
        } finally {
            telaEnvioPrestacaoConta.getPnlProgressBar().setVisible(false);
            telaEnvioPrestacaoConta.getProgressBar().setValue(0);
            telaEnvioPrestacaoConta.getPnlProgressBar().updateUI();
            telaEnvioPrestacaoConta.getBtnEnviar().setEnabled(true);
            telaEnvioPrestacaoConta.getBtnSelecionar().setEnabled(true);
            telaEnvioPrestacaoConta.getTxtLocal().setText("");
        }
    }
}
