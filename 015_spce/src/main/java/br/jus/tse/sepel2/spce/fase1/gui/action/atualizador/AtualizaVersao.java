/*
 * Checks whether a newer program version exists. It first applies the proxy settings from the GUI
 * configuration, then opens the properties file named by ConfigPropertyReader and passes it to
 * AtualizadorUtils, along with the current version string. A non-modal dialog fills both callback
 * roles.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.atualizador;

import br.jus.tse.sepel2.arquitetura.core.net.ProxyConfigurador;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.atualizador.DialogoAtualizacao;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;
import br.jus.tse.sepel2.spce.fase1.gui.util.ConfigPropertyReader;
import br.jus.tse.sepel2.spce.fase1.utils.eleicao2016.AtualizadorUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AtualizaVersao {

    public static void executar() {

        ConfigPropertyReader propertiesGui = new ConfigPropertyReader();

        // Proxy settings are applied first, so they are already in place when the update check
        // below runs. The third argument is the list of hosts that bypass the proxy.
        ProxyConfigurador.configurar(propertiesGui.getProxyHost(), propertiesGui.getProxyPorta(),
                "localhost, 10.30.38.38",
                propertiesGui.getProxyUser(),
                propertiesGui.getProxyPass());

        DialogoAtualizacao telaAtualizacao = new DialogoAtualizacao(NFESession.getTelaPrincipal(), false);
        try {
            FileInputStream fin = new FileInputStream(ConfigPropertyReader.gerarNomeProperties());
            if (fin != null) {
                AtualizadorUtils.verificarAtualizacoes("5.0.0", fin,telaAtualizacao,telaAtualizacao);
            }
            
        } catch (FileNotFoundException ex) {
            // If the properties file cannot be opened, the check is skipped and only a SEVERE log
            // entry is written; the user is not told.
            Logger.getLogger(AtualizaVersao.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
