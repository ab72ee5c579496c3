/*
 * Sends the accounts file named in the sending screen on a background thread, then shows its
 * delivery receipt. run reads the path, logs it, and stops with a warning if it is empty.
 * Otherwise it disables the send button, shows the progress panel, loads the session EDI
 * properties and calls Executa.enviaArquivo, whose listener copies progress counters into static
 * fields of TelaEnvioPrestacaoConta. On success it fills the bar, announces it and opens the
 * receipt report; on any Exception it closes the screen, shows the error and returns to module
 * selection. Once the try is entered, the finally block restores the progress widgets and button
 * and clears the path.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.envio;

import br.com.esales.enviolite.PropertyLoader;
import br.com.esales.enviolite.exec.Executa;
import br.com.esales.enviolite.exec.ExecutaListener;
import br.com.esales.enviolite.exec.TSEException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.reciboentrega.DemonstrativoReciboEntregaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.gerarprestacaoconta.TelaGerarPrestacaoConta;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MonitoramentoEnvio;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoRelatorioEnum;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

class EnviarPrestacaoConta extends Thread {
    private static final String PRESTAÇÃO_DE_CONTAS_ENVIADA_COM_SUCESSO = "Prestação de contas enviada com sucesso.";
    private TelaEnvioPrestacaoConta telaEnvioPrestacaoConta;

    public EnviarPrestacaoConta(TelaEnvioPrestacaoConta telaGerarPrestacaoConta) {
        this.telaEnvioPrestacaoConta = telaGerarPrestacaoConta;
    }

    @Override
    public void run() {

        String nomeArquivo = telaEnvioPrestacaoConta.getTxtLocal().getText();
        
        MonitoramentoEnvio.log(nomeArquivo);
        
        // This check sits before the try, so the early return skips the finally block; the button
        // is not yet disabled, so nothing needs restoring.
        if (StringUtils.isEmpty(nomeArquivo)) {
            JOptionPane.showMessageDialog(null, "É obrigatório selecionar o arquivo para envio!");
            return;
        }

        try {

            telaEnvioPrestacaoConta.getBtnEnviar().setEnabled(false);
            telaEnvioPrestacaoConta.getPnlProgressBar().setVisible(true);

            // Inicia o envio
            PropertyLoader.load(PrestadorSession.getEdiProperties());

            // Recibo recebido no mesmo diretorio de origem do arquivo de prestacao
            String dirDestinoRecibo = new File(telaEnvioPrestacaoConta.getTxtLocal().getText()).getParent();

            // The code after this call treats its return as a completed send. The arguments after
            // the receipt directory are the system version number and a fixed "C".
            Executa.enviaArquivo(telaEnvioPrestacaoConta.getTxtLocal().getText(), new ExecutaListener() {

                // Called by the sender with progress counters; it only stores them in static
                // fields, so any screen instance reading them sees the latest send.
                public void listen(File file, int bytesSend, long bytesTotal, long bytesSum) throws Exception {
                    TelaEnvioPrestacaoConta.bytesTotal = bytesTotal;
                    TelaEnvioPrestacaoConta.bytesSend = bytesSend;
                    TelaEnvioPrestacaoConta.bytesSum = bytesSum;
                }
            }, dirDestinoRecibo, PrestadorSession.VERSAO_SISTEMA_SPCE_NUMERO, "C");

            telaEnvioPrestacaoConta.getProgressBar().setValue(100);
            telaEnvioPrestacaoConta.getLblProgressBar().setText(PRESTAÇÃO_DE_CONTAS_ENVIADA_COM_SUCESSO);
            JOptionPane.showMessageDialog(null, PRESTAÇÃO_DE_CONTAS_ENVIADA_COM_SUCESSO);

            File prestacaoConta = new File(telaEnvioPrestacaoConta.getTxtLocal().getText());
            // The receipt path comes from the PROTOCOLODIR property plus the sent file's name, so
            // sending contas.zip reads PROTOCOLODIR/contas.zip.RECIBO.
            File recibo = new File(PrestadorSession.getEdiProperties().getProperty("PROTOCOLODIR") + "/" + prestacaoConta.getName() + ".RECIBO");
            new DemonstrativoReciboEntregaAction(false, recibo, TipoRelatorioEnum.RECIBO_ENTREGA).actionPerformed(null);

        } catch (TSEException ex) {
            telaEnvioPrestacaoConta.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
            Logger.getLogger(TelaGerarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            new TelaSelecionarModulo().setVisible(true);
        } catch (Exception ex) {
            telaEnvioPrestacaoConta.dispose();
            TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
            Logger.getLogger(TelaGerarPrestacaoConta.class.getName()).log(Level.SEVERE, null, ex);
            new TelaSelecionarModulo().setVisible(true);
        } finally {
            // Runs even after dispose in the catch blocks; clearing the path forces a fresh file
            // choice before the next send.
            telaEnvioPrestacaoConta.getPnlProgressBar().setVisible(false);
            telaEnvioPrestacaoConta.getProgressBar().setValue(0);
            telaEnvioPrestacaoConta.getPnlProgressBar().updateUI();
            telaEnvioPrestacaoConta.getBtnEnviar().setEnabled(true);
            telaEnvioPrestacaoConta.getTxtLocal().setText("");
        }
    }
}
