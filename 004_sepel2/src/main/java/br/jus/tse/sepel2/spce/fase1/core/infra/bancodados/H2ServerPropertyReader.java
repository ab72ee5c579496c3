/*
 * Reads and writes the H2 database server and HTTP proxy settings kept in servidor_spce.properties
 * in the working directory. All state is static. The constructor loads the file into the shared
 * Properties only while none exists yet; if reading fails, it calls configurarServidor to write a
 * file of local defaults. The IP, port, path and proxy getters compute their value once, cache it
 * in a static field, and fall back to a default when the value is missing or starts with "!".
 * isServidor, isCliente and isLocal derive the mode from the server, client and IP keys, and
 * configurarServidor validates new values and rewrites the whole file.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorIP;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class H2ServerPropertyReader {

    private static final String LOCAL_CONFIGURACOES_ATUALIZADOR = "/spce/fase1/cadastro/2014/versoes.properties";
    private static final String PROPERTY_SPCE_SERVIDOR_IP = "h2database.server.ip";
    private static final String PROPERTY_SPCE_SERVIDOR_PORTA = "h2database.server.port";
    private static final String PROPERTY_SPCE_LOCALHOST_PORTA = "h2database.localhost.port";
    private static final String PROPERTY_SPCE_SERVIDOR_CLIENTE = "h2database.server.modo.cliente";
    private static final String PROPERTY_SPCE_SERVIDOR_SERVER = "h2database.server.modo.server";
    private static final String PROPERTY_SPCE_SERVIDOR_BANCODADOS_NOME = "h2database.server.database.name";

    public static final String SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO = "./bancodados/" + ConfiguradorEleicao.getNomeBancoDados();
    public static final String SPCE_SERVIDOR_IPS_LOCAIS = "localhost|127.0.0.1";
    public static final String SPCE_PROVEDOR_ATUALIZADOR = "atualizador.url";
    public static final String SPCE_SERVIDOR_IP_PADRAO = "localhost";
    /**
     * Non-final default port: the constructor may replace it with h2database.localhost.port, and
     * it is then used by getPortaServidor and by configurarServidor whenever no port is given.
     */
    private static String spceServidorPortaPadrao = "9092";
    public static final String SPCE_SERVIDOR_CLIENTE_PADRAO = "false";

    private static final String PROXYHOST = "PROXYHOST";
    private static final String PROXYPORT = "PROXYPORT";
    private static final String PROXYUSER = "PROXYUSER";
    private static final String PROXYPASS = "PROXYPASS";
    private static final String PROXYTYPE = "PROXYTYPE";
    private static final String PROXYNOPROXYHOSTS = "PROXYNOPROXYHOSTS";


    private static final String PROPERTY_SPCE_SERVIDOR = "servidor_spce";
    /**
     * Per-instance flag, true once the shared Properties was loaded or already existed; while it
     * is false, the IP, port, path and mode methods return defaults without reading properties.
     */
    private boolean isFileCarregado = false;

    /**
     * Shared by all instances and replaced wholesale by each configurarServidor call.
     */
    private static Properties properties;
    /**
     * Getter caches: once non-empty, a value is reused by every instance and is not cleared when
     * configurarServidor rewrites the file.
     */
    private static String ip = null;
    private static String porta = null;
    private static String caminhoBancoDados = null;

    /**
     * Proxy and updater caches, filled lazily by their getters, with "" as the fallback.
     */
    private static String proxyPorta = null;
    private static String proxyHost = null;
    private static String proxyUser = null;
    private static String proxyPass = null;
    private static String provedorAtualizador = null;
    private static String proxyType = null;
    private static String proxyNoProxyHosts = null;

    public H2ServerPropertyReader() {

        FileInputStream fileInputStream = null;

        try {
            // Only the first successful construction reads the file; later instances reuse the
            // static Properties and just mark themselves loaded.
            if (properties == null) {
                properties = new Properties();

                fileInputStream = new FileInputStream(gerarNomeProperties());

                properties.load(fileInputStream);
                // configurarServidor does not write the localhost port, so keep the current default when absent
                spceServidorPortaPadrao = properties.getProperty(PROPERTY_SPCE_LOCALHOST_PORTA, spceServidorPortaPadrao);
            }
            isFileCarregado = true;
        } catch (IOException e) {
            try {
                // Replaces a missing or unreadable file with one holding localhost, the default
                // port, neither client nor server, empty proxy values and the default updater URL.
                // This instance stays unloaded and uses defaults, while configurarServidor
                // installs fresh Properties, so the next instance skips loading and counts as
                // loaded.
                configurarServidor(SPCE_SERVIDOR_IP_PADRAO, spceServidorPortaPadrao, false, false, "", "", "", "", "", "", "");
                if (fileInputStream != null) {
                      fileInputStream.close();
                }
            } catch (IOException e1) {
                isFileCarregado = false;
            }
        }
    }

    /**
     * Resolves to ./servidor_spce.properties relative to the JVM's working directory, so the file
     * used depends on where the program was started.
     */
    private static String gerarNomeProperties() {
        return StringUtils.concatenar(new String[]{"./", PROPERTY_SPCE_SERVIDOR, ".properties"});
    }

    public String getIpAtual() {
        try {
             // This machine's address, which isCliente compares against the configured server IP.
             return Inet4Address.getLocalHost().getHostAddress();
        }catch (UnknownHostException e) {
             return SPCE_SERVIDOR_IP_PADRAO;
        }
    }

    public String getModoAtual() {
        // Local takes precedence and holds exactly when neither the server nor the client check
        // passes.
        if (isLocal()) {
             return "Modo LOCAL";
        } else if (isServidor()) {
             return "Modo SERVIDOR";
        } else if (isCliente()) {
             return "Modo CLIENTE";
        }
        
        return "Modo LOCAL";
    }

    public boolean isLocal() {
        // Local is the absence of both other modes, so a missing or unreadable file yields local
        // mode.
        return !isCliente() && !isServidor();
    }

    public String getIpServidor() {

        // The empty check makes every later call, from any instance, return the cached value.
        if (StringUtils.isEmpty(ip)) {
            try {

                if (!isFileCarregado) {
                     ip = SPCE_SERVIDOR_IP_PADRAO;
                } else {

                     ip = properties.getProperty(PROPERTY_SPCE_SERVIDOR_IP);
                     ip = StringUtils.isEmpty(ip) ? SPCE_SERVIDOR_IP_PADRAO : ip;

                     // A leading "!" marks the value as disabled, and the default is used instead;
                     // the other getters apply the same rule.
                     if (ip.startsWith("!")) {
                          ip = SPCE_SERVIDOR_IP_PADRAO;
                     }
                     if (!isServidor()) {
                         if ("false".equalsIgnoreCase(properties.getProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE))) {
                              ip = SPCE_SERVIDOR_IP_PADRAO;
                         }
                     } else if ("true".equalsIgnoreCase(properties.getProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE))) {
                              ip = SPCE_SERVIDOR_IP_PADRAO;
                     }

                }
            } catch (Exception e) {
                ip = SPCE_SERVIDOR_IP_PADRAO;
            }
        }
        return ip;
    }

    public String getCaminhoBancoDados() {

        if (StringUtils.isEmpty(caminhoBancoDados)) {
            try {

                if (!isFileCarregado) {
                     caminhoBancoDados = SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO;
                } else {

                     caminhoBancoDados = properties.getProperty(PROPERTY_SPCE_SERVIDOR_BANCODADOS_NOME);
                     // A missing, empty or "!"-prefixed value falls back to ./bancodados/ followed
                     // by the election's database name.
                     caminhoBancoDados = StringUtils.isEmpty(caminhoBancoDados) ? SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO : caminhoBancoDados;

                    if (caminhoBancoDados.startsWith("!")) {
                        caminhoBancoDados = SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO;
                    }
                }
            } catch (Exception e) {
                caminhoBancoDados = SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO;
            }
        }
        return caminhoBancoDados;
    }

    public String getPortaServidor() {

        if (StringUtils.isEmpty(porta)) {
            try {

                if (!isFileCarregado) {
                    porta = spceServidorPortaPadrao;
                } else {

                    porta = properties.getProperty(PROPERTY_SPCE_SERVIDOR_PORTA);
                    // Example: with no h2database.server.port key and no h2database.localhost.port
                    // override, the result is 9092.
                    porta = StringUtils.isEmpty(porta) ? spceServidorPortaPadrao : porta;

                    if (porta.startsWith("!")) {
                        porta = spceServidorPortaPadrao;
                    }
                }
            } catch (Exception e) {
                porta = spceServidorPortaPadrao;
            }
        }
        return porta;
    }

    public boolean isServidor() {

        try {

            String server = "false";

            if (!isFileCarregado) {
                return false;
            } else {
                server = properties.getProperty(PROPERTY_SPCE_SERVIDOR_SERVER);

                String ipServidor = properties.getProperty(PROPERTY_SPCE_SERVIDOR_IP);
                return "true".equalsIgnoreCase(server) && !SPCE_SERVIDOR_IPS_LOCAIS.contains(ipServidor);
            }

        } catch (Exception e) {
            return false;
        }
    }

    public boolean isCliente() {

        try {

            String cliente = "false";
            String server = "false";

            if (!isFileCarregado) {
                return false;
            } else {
                cliente = properties.getProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE);
                server = properties.getProperty(PROPERTY_SPCE_SERVIDOR_SERVER);
                String ipServidor = properties.getProperty(PROPERTY_SPCE_SERVIDOR_IP);
                return "true".equalsIgnoreCase(cliente) && "false".equalsIgnoreCase(server) && 
                       !getIpAtual().equals(ipServidor) && !SPCE_SERVIDOR_IPS_LOCAIS.contains(ipServidor);
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Static and independent of any instance. It reloads the existing file first, so keys it does
     * not set, such as h2database.localhost.port, survive the rewrite. Every string argument
     * reaches Properties.setProperty, which rejects null values, so unused values must be passed
     * as "".
     */
    public static void configurarServidor(String ip, String porta, boolean isCliente, boolean isServer, String proxyHost, String proxyPort, String proxyUser, String proxyPass, String proxyType, String proxyNoProxyHosts, String provedorAtualizador) {

         properties = new Properties();
         FileInputStream fileInputStream = null;

        try {

             fileInputStream = new FileInputStream(gerarNomeProperties());
             properties.load(fileInputStream);

        } catch (IOException e) {
             if (fileInputStream != null) {
                 try {
                     fileInputStream.close();
                 } catch (IOException e1) {}
             }
        }

        // An empty port becomes the default; a non-numeric port aborts before anything is set or
        // written.
        String portaAtual = porta;

        if (StringUtils.isEmpty(porta)) {

            portaAtual = spceServidorPortaPadrao;

        } else if (!StringUtils.isNumerico(porta)) {
            throw new Sepel2RuntimeException("A porta deve ser numérica!");
        }
        
        // Empty values and "localhost" skip validation; any other value is checked by ValidadorIP,
        // and the result is handed to ErroUtils.tratarErro.
        if (StringUtils.isNotEmpty(ip) && !ip.equals("localhost")) {
            ErroUtils.tratarErro(new ValidadorIP().validar(ip));            
        }

         properties.setProperty(PROPERTY_SPCE_SERVIDOR_IP, ip); 

         properties.setProperty(PROPERTY_SPCE_SERVIDOR_CLIENTE, isCliente + "");
         properties.setProperty(PROPERTY_SPCE_SERVIDOR_SERVER, isServer + "");
         properties.setProperty(PROPERTY_SPCE_SERVIDOR_PORTA, portaAtual);
         // The database path is always reset to the default here, so a custom
         // h2database.server.database.name does not survive a call.
         properties.setProperty(PROPERTY_SPCE_SERVIDOR_BANCODADOS_NOME, SPCE_SERVIDOR_BANCODADOS_NOME_PADRAO);

         properties.setProperty(PROXYHOST, proxyHost);
         properties.setProperty(PROXYPORT, proxyPort);
         properties.setProperty(PROXYNOPROXYHOSTS, proxyNoProxyHosts);
         properties.setProperty(PROXYUSER, proxyUser);
         properties.setProperty(PROXYPASS, proxyPass);
         properties.setProperty(PROXYTYPE, proxyType);

         if (StringUtils.isEmpty(provedorAtualizador)) {
              properties.setProperty(SPCE_PROVEDOR_ATUALIZADOR, ConfiguradorEleicao.getProvedorAtualizadorPadrao() + LOCAL_CONFIGURACOES_ATUALIZADOR);
         } else if (isURLValida(provedorAtualizador)) {
              String provedorAtualizadorComBarra = provedorAtualizador;
              if (!provedorAtualizadorComBarra.endsWith("/")) {
                   provedorAtualizadorComBarra += "/";
              }
              properties.setProperty(SPCE_PROVEDOR_ATUALIZADOR, provedorAtualizadorComBarra + LOCAL_CONFIGURACOES_ATUALIZADOR);
          } else {
              throw new Sepel2RuntimeException("Provedor de atuialização ".concat("[").concat(provedorAtualizador).concat("]").concat(" é inválido!"));
          }

        try {

             // Writing happens only after the port and updater checks, so a rejected port or
             // provider leaves the file as it was.
             properties.store(new FileOutputStream(gerarNomeProperties()), null);

        } catch (IOException ioe) {
             // do nothing !
        }
    }

    private static boolean isURLValida(String value) {

        if (value == null) {
             return false;
        } else {
            // Every group of the pattern is optional, so matches() accepts a wide range of text;
            // null is the one input rejected without matching.
            final String URL_REGEX = "^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?";
            final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

            Matcher urlMatcher = URL_PATTERN.matcher(value);

            if (!urlMatcher.matches()) {
                 return false;
            }
        }
        return true;
    }

    public String getProxyHost() {

        if (StringUtils.isEmpty(proxyHost)) {
            try {

                 proxyHost = properties.getProperty(PROXYHOST);
                // If the key is absent, getProperty returns null and startsWith throws
                // NullPointerException, which the catch turns into "". The proxy getters below
                // follow the same rule and, unlike the server getters, do not consult
                // isFileCarregado.
                if (proxyHost.startsWith("!")) {
                     proxyHost = "";
                }
            } catch (Exception e) {
                 proxyHost = "";
            }
        }
        return proxyHost;
    }

    public String getProxyPorta() {

        if (StringUtils.isEmpty(proxyPorta)) {
            try {

                 proxyPorta = properties.getProperty(PROXYPORT);
                if (proxyPorta.startsWith("!")) {
                     proxyPorta = "";
                }
            } catch (Exception e) {
                 proxyPorta = "";
            }
        }
        return proxyPorta;
    }

    public String getProxyUser() {

        if (StringUtils.isEmpty(proxyUser)) {
            try {
                 proxyUser = properties.getProperty(PROXYUSER);
                if (proxyUser.startsWith("!")) {
                     proxyUser = "";
                }
            } catch (Exception e) {
                 proxyUser = "";
            }
        }
        return proxyUser;
    }

    public String getProxyPass() {

        if (StringUtils.isEmpty(proxyPass)) {
            try {
                 proxyPass = properties.getProperty(PROXYPASS);
                if (proxyPass.startsWith("!")) {
                     proxyPass = "";
                }
            } catch (Exception e) {
                 proxyPass = "";
            }
        }
        return proxyPass;
    }

    public String getProvedorAtualizador() {

        if (StringUtils.isEmpty(provedorAtualizador)) {
            try {
                 provedorAtualizador = properties.getProperty(SPCE_PROVEDOR_ATUALIZADOR);
                if (provedorAtualizador.startsWith("!")) {
                     provedorAtualizador = "";
                }
            } catch (Exception e) {
                 provedorAtualizador = "";
            }
        }
        return provedorAtualizador.replace(LOCAL_CONFIGURACOES_ATUALIZADOR, "");
    }

    public String getProxyType() {

        if (StringUtils.isEmpty(proxyType)) {
            try {
                 proxyType = properties.getProperty(PROXYTYPE);
                if (proxyType.startsWith("!")) {
                     proxyType = "";
                }
            } catch (Exception e) {
                 proxyType = "";
            }
        }
        return proxyType;
    }

    public String getProxyNoProxyHosts() {

        if (StringUtils.isEmpty(proxyNoProxyHosts)) {
            try {
                 proxyNoProxyHosts = properties.getProperty(PROXYNOPROXYHOSTS);
                if (proxyNoProxyHosts.startsWith("!")) {
                     proxyNoProxyHosts = "";
                }
            } catch (Exception e) {
                 proxyNoProxyHosts = "";
            }
        }
        return proxyNoProxyHosts;
    }
}
