package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;

/**
 * Classe responsavel por montar o arquivo de log que será utilizado no monitoramento do envio dos relatórios
 *
 */
public class MonitoramentoEnvio {
    
  /**
   * Método responsável por registrar no arquivo de log a data e horário da realização do envio
   * 
   */  
  public  static void log(String nomeArquivoEnvio){
    
    // An UnknownHostException from getLocalHost is an IOException, so it is logged here too and
    // never reaches the caller.
    try {
      File spceEnvio;
      InetAddress end = InetAddress.getLocalHost();
      // There is one log file per local IP address, in the working directory. The name must match
      // the one used by enviaLog.
      spceEnvio = new File("./Monitoramento_Envio_Cliente_" + end.getHostAddress()+".log");

      // true opens the file in append mode, so each upload adds a block and earlier entries are
      // kept.
      FileWriter spceEnvioLog = new FileWriter(spceEnvio,true);
      spceEnvioLog.append("Data: " + DateUtils.getDataHoraAtualCompleta() + "\n");
      spceEnvioLog.append("Nome Arquivo: " + nomeArquivoEnvio + "\n");
      spceEnvioLog.append("IP do cliente: "+end.getHostAddress() + "\n");
      spceEnvioLog.append("==================================================================================\n\n"); 
      spceEnvioLog.close();
    } catch (IOException ex) {
      PrestadorSession.getSpceLogger().errorLog(MonitoramentoEnvio.class,null,ex);
    } 
  }
  
  /**
   * Método responsável por enviar o arquivo de log para o servidor spce
   * 
   */  
  public static void enviaLog() throws Exception{
    InetAddress end = InetAddress.getLocalHost();
    Scp4J.send(new String[]{"./Monitoramento_Envio_Cliente_" + end.getHostAddress()+".log","usuario@203.0.113.10:/home/usuario/spce_log/Monitoramento_Envio_Cliente_"+ end.getHostAddress()+".log","SENHA_PLACEHOLDER"});
  }

}
