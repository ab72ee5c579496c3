package br.jus.tse.sepel2.arquitetura.core.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Configura o proxy HTTP/HTTPS usado pelas conexões da aplicação (propriedades
 * de sistema do Java) e, quando há usuário, a autenticação no proxy.
 */
public final class ProxyConfigurador {

    private ProxyConfigurador() {
        // Classe utilitária
    }

    /**
     * Configura o proxy. Sem host, remove a configuração de proxy.
     * 
     * @param host servidor proxy
     * @param porta porta do proxy
     * @param servidoresNaoProxados servidores acessados sem proxy, separados por vírgula
     * @param usuario usuário do proxy (opcional)
     * @param senha senha do proxy (opcional)
     */
    public static void configurar(final String host, final String porta, final String servidoresNaoProxados, final String usuario,
            final String senha) {
        if (isVazio(host)) {
            limpar("http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts");
            Authenticator.setDefault(null);
            return;
        }
        System.setProperty("http.proxyHost", host.trim());
        System.setProperty("https.proxyHost", host.trim());
        if (!isVazio(porta)) {
            System.setProperty("http.proxyPort", porta.trim());
            System.setProperty("https.proxyPort", porta.trim());
        }
        if (!isVazio(servidoresNaoProxados)) {
            // o Java separa os servidores por '|'
            System.setProperty("http.nonProxyHosts", servidoresNaoProxados.replaceAll("\\s*,\\s*", "|").trim());
        }
        if (!isVazio(usuario)) {
            final String senhaProxy = senha == null ? "" : senha;
            Authenticator.setDefault(new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    if (getRequestorType() == RequestorType.PROXY) {
                        return new PasswordAuthentication(usuario, senhaProxy.toCharArray());
                    }
                    return null;
                }
            });
        } else {
            Authenticator.setDefault(null);
        }
    }

    private static boolean isVazio(final String valor) {
        return valor == null || valor.trim().length() == 0;
    }

    private static void limpar(final String... propriedades) {
        for (String propriedade : propriedades) {
            System.clearProperty(propriedade);
        }
    }
}
