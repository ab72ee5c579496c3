/*
 * Keeps a per-machine log of sent files and hands that log to Scp4J. Both methods build the file
 * name from the local host address, so they agree on it, and log must run first to create the
 * file.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MonitoramentoEnvio {

    /**
     * Opens the file in append mode and adds one four-line block per call: time, file name, client
     * address and a separator. An IOException is only logged.
     */
    public static void log(String nomeArquivoEnvio) {
        try {
            InetAddress end = InetAddress.getLocalHost();
            File spceEnvio = new File("./Monitoramento_Envio_Cliente_" + end.getHostAddress() + ".log");

            FileWriter spceEnvioLog = new FileWriter(spceEnvio, true);
            spceEnvioLog.append("Data: " + DateUtils.getDataHoraAtualCompleta() + "\n");
            spceEnvioLog.append("Nome Arquivo: " + nomeArquivoEnvio + "\n");
            spceEnvioLog.append("IP do cliente: " + end.getHostAddress() + "\n");
            spceEnvioLog.append("==================================================================================\n\n");
            spceEnvioLog.close();
        } catch (IOException ex) {
            Logger.getLogger(MonitoramentoEnvio.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Exceptions, including failure to resolve the local host, propagate to the caller.
     */
    public static void enviaLog() throws Exception {
        InetAddress end = InetAddress.getLocalHost();
        Scp4J.send(new String[]{"./Monitoramento_Envio_Cliente_" + end.getHostAddress() + ".log", "usuario@servidor-log.example:/home/usuario/spce_log/Monitoramento_Envio_Cliente_" + end.getHostAddress() + ".log", "<SENHA>"});
    }
}
