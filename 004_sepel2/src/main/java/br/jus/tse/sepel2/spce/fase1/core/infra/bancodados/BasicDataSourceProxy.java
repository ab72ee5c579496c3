/*
 * Builds the H2 JDBC URL for a DBCP pool from a server property reader, and forces fixed
 * credentials whatever is configured. setUrl chooses between a swap database path, a TCP server
 * URL and a standalone file URL. It then appends reconnect and cipher options and stores the
 * result in urlProxy before passing it to the superclass. setCaminhoBancoTroca calls setUrl at
 * once, so ativarTrocaUrl must already be set for the swap path to be used.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import org.apache.commons.dbcp.BasicDataSource;

public class BasicDataSourceProxy extends BasicDataSource {

    private static final String MODO_CONEXAO_SERVIDOR_TCP = "jdbc:h2:tcp://";
    private static final String MODO_CONEXAO_STANDALONE = "jdbc:h2:";

    private static final String FIM = ";AUTO_RECONNECT=TRUE;CIPHER=AES";

    private boolean ativarTrocaUrl;
    private String caminhoBancoTroca;

    private String urlProxy;

    public BasicDataSourceProxy() {
        this.setPassword("");
    }

    @Override
    public void setPassword(String password) {
        // The argument is ignored; every call, including the constructor's, installs the same
        // fixed value.
        super.setPassword("<DB_PASSWORD>");
    }

    @Override
    public void setUsername(String username) {
        super.setUsername("sa");
    }

    public synchronized String getUrlProxy() {
        return urlProxy;
    }

    @Override
    public synchronized void setUrl(String url) {
        try {
            // These calls only reset the credentials to the forced values, since both setters
            // ignore their arguments.
            setUsername("");
            setPassword("");
            H2ServerPropertyReader spceH2ServerReader = new H2ServerPropertyReader();
            String numeroPortaServidor = spceH2ServerReader.getPortaServidor();
            String numeroServidor = spceH2ServerReader.getIpServidor();

            StringBuilder urlCompleta = new StringBuilder(url);

            // verificar se a URL esta sendo utilizada para a troca ou não.
            if (ativarTrocaUrl) {

                // Swap mode discards the given url entirely; with the server inactive and
                // caminhoBancoTroca "dados/db", the result becomes "jdbc:h2:/dados/db" followed by
                // FIM.
                urlCompleta = new StringBuilder();
                if (Sepel2H2Server.isAtivo()) {
                    urlCompleta.append(MODO_CONEXAO_SERVIDOR_TCP);
                    urlCompleta.append(numeroServidor);
                    urlCompleta.append(":");
                    urlCompleta.append(numeroPortaServidor);
                    urlCompleta.append("/");
                    urlCompleta.append(caminhoBancoTroca);
                } else {
                    urlCompleta.append(MODO_CONEXAO_STANDALONE);
                    urlCompleta.append("/");
                    urlCompleta.append(caminhoBancoTroca);
                }

            } else {
                String caminhoBancoDados = spceH2ServerReader.getCaminhoBancoDados();

                // usa o caminho padrão quando o configurado não aponta para a base esperada
                if (!caminhoBancoDados.contains("db.spce.faseum.2014")) {
                    caminhoBancoDados = "./bancodados/db.spce.faseum.2014";
                }

                // With no server address configured, the given url is kept as is and only FIM is
                // appended.
                if (StringUtils.isNotEmpty(numeroServidor) && url != null) {

                    urlCompleta = new StringBuilder();
                    // Standalone file access is used only when the embedded server is off and this
                    // process is not a client; otherwise the TCP form host:port/path is built.
                    if (!Sepel2H2Server.isAtivo() && !spceH2ServerReader.isCliente()) {
                        urlCompleta.append(MODO_CONEXAO_STANDALONE);
                        urlCompleta.append(caminhoBancoDados);
                    } else {
                        urlCompleta.append(MODO_CONEXAO_SERVIDOR_TCP);
                        urlCompleta.append(numeroServidor);
                        urlCompleta.append(":");
                        urlCompleta.append(numeroPortaServidor);
                        urlCompleta.append("/");
                        urlCompleta.append(caminhoBancoDados);
                    }
                }
            }

            this.urlProxy = urlCompleta.append(FIM).toString();
        } catch (Exception e) {
            // On any failure urlProxy keeps its previous value, which may be null, and that value
            // is what reaches the superclass.
            System.out.println("Erro ao carregar as configurações, usando base de dados local.");
        }

        super.setUrl(this.urlProxy);
    }

    public boolean isAtivarTrocaUrl() {
        return ativarTrocaUrl;
    }

    public void setAtivarTrocaUrl(boolean ativarTrocaUrl) {
        this.ativarTrocaUrl = ativarTrocaUrl;
    }

    public String getCaminhoBancoTroca() {
        return caminhoBancoTroca;
    }

    public void setCaminhoBancoTroca(String caminhoBancoTroca) {
        this.caminhoBancoTroca = caminhoBancoTroca;
        this.setUrl("");
    }
}
