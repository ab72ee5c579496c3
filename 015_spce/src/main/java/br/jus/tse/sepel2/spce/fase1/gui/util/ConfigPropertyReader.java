/*
 * Keeps the application's settings in one properties file in the working directory, held in a
 * static Properties object that every instance and static method shares. The constructor loads the
 * file only when nothing is loaded yet. configurar and salvarAutenticacao reload the file from
 * disk, overwrite their keys and store the whole set back. The proxy, updater and directory
 * getters read their values lazily into static fields. configurar resets those fields to null, so
 * the next getter call rereads the new value. Authentication fields are written Base64-encoded,
 * and getUnidadeArrecadadora decodes them back into a UnidadeArrecadadora.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigPropertyReader {

    /**
     * Suffix appended to the updater URL in configurar and stripped again in
     * getProvedorAtualizador; both places spell the text out literally instead of using this
     * constant, so the three must stay identical.
     */
    public static final String LOCAL_CONFIGURACOES_ATUALIZADOR_SUFIXO = "/nfe/2016/versoes.properties";
    /**
     * Key under which configurar stores the updater URL, including the suffix above.
     */
    public static final String SPCE_PROVEDOR_ATUALIZADOR_URL = "atualizador.url";

    /**
     * Proxy keys; configurar writes them exactly as given, and the getters read them back.
     */
    private static final String PROXYHOST = "PROXYHOST";
    private static final String PROXYPORT = "PROXYPORT";
    private static final String PROXYUSER = "PROXYUSER";
    private static final String PROXYPASS = "PROXYPASS";

    private static final String PROXYTYPE = "PROXYTYPE";
    private static final String PROXYNOPROXYHOSTS = "PROXYNOPROXYHOSTS";

    /**
     * Base name of the settings file; gerarNomeProperties turns it into a relative path.
     */
    private static final String PROPERTY_SPCE_SERVIDOR = "config_nfe";

    /**
     * Keys for the three default directories; configurar always writes all three, either as a
     * chosen existing path or as a default under ./arquivos.
     */
    private static final String ARQUIVO_VALICACAO = "diretorio.padrao.validacao";

    private static final String ARQUIVO_GERADOS = "diretorio.padrao.gerados";

    private static final String ARQUIVO_RECIBOS = "diretorio.padrao.recibos";
    
	private static final String UNIDADE_ARRECADADORA_URL = "unidade.arrecadadora.url";

    /**
     * Authentication keys; every value under them is stored as Base64 text and decoded on read.
     */
    private static final String AUTENTICACAO_UNID_ARRECADADORA_TIPO = "autenticacao.unidade.arrecadadora.tipo";
    private static final String AUTENTICACAO_CNPJ = "autenticacao.cnpj";
    private static final String AUTENTICACAO_UNID_ARRECADADORA = "autenticacao.unidade.arrecadadora";
    private static final String AUTENTICACAO_SG_UE = "autenticacao.sg.ue";
    private static final String AUTENTICACAO_NM_UE = "autenticacao.nm.ue";
    private static final String AUTENTICACAO_ABRANGENCIA = "autenticacao.abrangencia";
    private static final String AUTENTICACAO_RESPONSAVEL = "autenticacao.responsavel";
    private static final String AUTENTICACAO_DDD = "autenticacao.ddd";
    private static final String AUTENTICACAO_TELEFONE = "autenticacao.telefone";
    private static final String AUTENTICACAO_EMAIL = "autenticacao.email";
    private static final String AUTENTICACAO_CHAVE_ATIVACAO = "autenticacao.chave.ativacao";

    /**
     * Keys that are only read here, by getJetHost and getJetPort, and never written.
     */
    private static final String JET_HOST = "jet.host";
    private static final String JET_PORT = "jet.port";

    /**
     * Shared settings. Instance getters run after the constructor, so this is loaded by then, but
     * any static reload replaces the object with a fresh one.
     */
    private static Properties properties;
    /**
     * Getter caches. Null or empty means the next getter call reads the key again; configurar sets
     * all of them to null after it changes the file.
     */
    private static String proxyPorta = null;
    private static String proxyHost = null;
    private static String proxyUser = null;
    private static String proxyPass = null;
    private static String provedorAtualizador = null;
    
    private static String proxyType = null;
    private static String proxyNoProxyHosts = null;
    
    /**
     * Directory caches, same scheme, but their fallback is "." instead of "".
     */
    private static String diretorioPadraoValidacao = null;
    private static String diretorioPadraoGerados = null;
    private static String diretorioPadraoRecibos = null;
    
    

    /**
     * Reads the settings file once per JVM; later instances reuse the shared set. A missing file
     * raises a Sepel2RuntimeException with a reinstall hint, and any other read error raises one
     * with a different message.
     */
    public ConfigPropertyReader() {
        FileInputStream fileInputStream = null;
        String nomeArquivo = gerarNomeProperties();

        try {
            // The field is assigned before loading, so a failed load leaves an empty set behind
            // and later constructors do not try again.
            if (properties == null) {
                properties = new Properties();
                fileInputStream = new FileInputStream(nomeArquivo);
                properties.load(fileInputStream);
            }
        } catch (FileNotFoundException fnf) {
            throw new Sepel2RuntimeException("Arquivo de configuração [" + nomeArquivo + "] não encontrado.\n" + "\n" + "Solução:\n" + " - Tente instalar o sistema novamento.");
        } catch (IOException e) {
            throw new Sepel2RuntimeException("Erro desconhecido ao ler o arquivo de configuração [" + nomeArquivo + "] não encontrado." + "\n" + "Solução:\n" + " - Tente instalar o sistema novamento.");
        }
    }

    /**
     * Método responsável pela geração do nome do arquivo de properties dos servidores.
     */
    public static String gerarNomeProperties() {
        // Yields "./config_nfe.properties", resolved against the process working directory; the
        // same path is used for reading and writing.
        return StringUtils.concatenar(new String[] { "./", PROPERTY_SPCE_SERVIDOR, ".properties" });
    }

    /**
     * Reloads the file first, so keys not set here keep their values from disk. Each field is then
     * stored as Base64 of its bytes in the platform charset. A null field throws
     * NullPointerException before the file is written.
     */
    public static void salvarAutenticacao(UnidadeArrecadadora usuarioNFE) throws FileNotFoundException, IOException {
        carregaArquivoProperties();
        // Example: a CNPJ of "123" is stored as "MTIz", which getAutenticacaoCnpj decodes back to
        // "123".
        properties.setProperty(AUTENTICACAO_CNPJ, Base64.getEncoder().encodeToString(usuarioNFE.getNrCnpj().getBytes()));
        properties.setProperty(AUTENTICACAO_UNID_ARRECADADORA_TIPO, Base64.getEncoder().encodeToString(usuarioNFE.getTpUnidadeArrecadadora().getBytes()));
        properties.setProperty(AUTENTICACAO_UNID_ARRECADADORA, Base64.getEncoder().encodeToString(usuarioNFE.getNmUnidadeArrecadadora().getBytes()));
        properties.setProperty(AUTENTICACAO_SG_UE, Base64.getEncoder().encodeToString(usuarioNFE.getSgUe().getBytes()));
        properties.setProperty(AUTENTICACAO_NM_UE, Base64.getEncoder().encodeToString(usuarioNFE.getNmUe().getBytes()));
        properties.setProperty(AUTENTICACAO_ABRANGENCIA, Base64.getEncoder().encodeToString(usuarioNFE.getTpAbrangencia().getBytes()));
        properties.setProperty(AUTENTICACAO_RESPONSAVEL, Base64.getEncoder().encodeToString(usuarioNFE.getNmResponsavel().getBytes()));
        properties.setProperty(AUTENTICACAO_DDD, Base64.getEncoder().encodeToString(usuarioNFE.getNrDddTelefone().getBytes()));
        properties.setProperty(AUTENTICACAO_TELEFONE, Base64.getEncoder().encodeToString(usuarioNFE.getNrTelefone().getBytes()));
        properties.setProperty(AUTENTICACAO_EMAIL, Base64.getEncoder().encodeToString(usuarioNFE.getNmEmail().getBytes()));
        properties.setProperty(AUTENTICACAO_CHAVE_ATIVACAO, Base64.getEncoder().encodeToString(usuarioNFE.getNrChaveAtivacao().getBytes()));

        // Overwrites the whole file with every key in the set, not only the authentication keys.
        properties.store(new FileOutputStream(gerarNomeProperties()), null);
    }

    /**
     * Always replaces the shared set with a new one, discarding what the constructor loaded. An
     * IOException is swallowed, so an unreadable file leaves an empty or partly filled set, and
     * the caller's later store writes only what it holds.
     */
    private static void carregaArquivoProperties() throws RuntimeException {
        properties = new Properties();
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(gerarNomeProperties());
            properties.load(fileInputStream);
        } catch (IOException e) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ex) {
                    throw new RuntimeException("Erro inesperado.", ex);
                }
            }
        }
    }

    /**
     * Saves proxy, directory and updater settings. Each directory is checked and the updater URL
     * validated before anything is written, so a Sepel2RuntimeException from those checks leaves
     * the file on disk unchanged. The in-memory set, however, already holds the keys set before
     * the failure.
     */
    public static void configurar(String proxyHost, String proxyPort, String proxyUser, String proxyPass, String proxyType, String proxyNoProxyHosts, String provedorAtualizador,
            String diretorioPadraoValidacao, String diretorioPadraoGerados, String diretorioPadraoRecibos) {
        carregaArquivoProperties();
        // Chained assignment clears every cache so the getters reread the values written below.
        ConfigPropertyReader.proxyHost = ConfigPropertyReader.proxyPorta = ConfigPropertyReader.proxyUser = ConfigPropertyReader.proxyPass = null;
        ConfigPropertyReader.proxyType = ConfigPropertyReader.proxyNoProxyHosts = ConfigPropertyReader.provedorAtualizador = null;
        ConfigPropertyReader.diretorioPadraoValidacao = ConfigPropertyReader.diretorioPadraoGerados = ConfigPropertyReader.diretorioPadraoRecibos = null;

        // Properties rejects null values with NullPointerException, so callers must pass the proxy
        // arguments as strings, with "" for an unused field.
        properties.setProperty(PROXYHOST, proxyHost);
        properties.setProperty(PROXYPORT, proxyPort);
        properties.setProperty(PROXYNOPROXYHOSTS, proxyNoProxyHosts);
        properties.setProperty(PROXYUSER, proxyUser);
        properties.setProperty(PROXYPASS, proxyPass);
        
        properties.setProperty(PROXYTYPE, proxyType);
        
        // With no directory given, creates ./arquivos/validacao and stores that relative path; the
        // result of mkdirs is not checked. A given path must already exist, and exists() also
        // accepts a plain file.
        if (StringUtils.isEmpty(diretorioPadraoValidacao)) {
        	String arquivosvalidacao = "./arquivos/validacao";
			new File(arquivosvalidacao).mkdirs();
            properties.setProperty(ARQUIVO_VALICACAO, "./arquivos/validacao");
        } else {
        	File diretorioValidacao = new File(diretorioPadraoValidacao);
        	if (diretorioValidacao.exists()) {
        		properties.setProperty(ARQUIVO_VALICACAO, diretorioPadraoValidacao);
        	} else {
            	throw new Sepel2RuntimeException("Diretório padrão dos arquivos de validação inválido! \n ".concat(diretorioValidacao.getAbsolutePath()));
        	}
        }
        
        // Same rule for generated files, defaulting to ./arquivos/gerados.
        if (StringUtils.isEmpty(diretorioPadraoGerados)) {
        	String arquivosgerados = "./arquivos/gerados";
			new File(arquivosgerados).mkdirs();
            properties.setProperty(ARQUIVO_GERADOS, "./arquivos/gerados");
        } else {
        	File diretorioGerados = new File(diretorioPadraoGerados);
            if (diretorioGerados.exists()) {
            	properties.setProperty(ARQUIVO_GERADOS, diretorioPadraoGerados);
            } else {
            	throw new Sepel2RuntimeException("Diretório padrão dos arquivos gerados inválido! \n ".concat(diretorioGerados.getAbsolutePath()));
            }
        }
        
        // Same rule for receipts, defaulting to ./arquivos/recibos.
        if (StringUtils.isEmpty(diretorioPadraoRecibos)) {
        	String arquivosRecibos = "./arquivos/recibos";
        	new File(arquivosRecibos).mkdirs();
            properties.setProperty(ARQUIVO_RECIBOS, "./arquivos/recibos");
        } else {
        	File diretorioRecibos = new File(diretorioPadraoRecibos);
            if (diretorioRecibos.exists()) {
            	properties.setProperty(ARQUIVO_RECIBOS, diretorioPadraoRecibos);
            } else {
            	throw new Sepel2RuntimeException("Diretório padrão dos arquivos de recibo inválido! \n ".concat(diretorioRecibos.getAbsolutePath()));
            }
        }

        // An empty updater argument leaves whatever URL the file already had.
        if (StringUtils.isNotEmpty(provedorAtualizador)) {
            if (isURLValida(provedorAtualizador)) {
            	String provedorAtualizadorComBarra = provedorAtualizador;

            	if (!provedorAtualizadorComBarra.endsWith("/")) {
            		provedorAtualizadorComBarra = provedorAtualizadorComBarra + "/";
            	}
            	
                properties.setProperty(SPCE_PROVEDOR_ATUALIZADOR_URL, provedorAtualizadorComBarra + "/nfe/2016/versoes.properties");
            } else {
                throw new Sepel2RuntimeException("Provedor de atualizações ".concat("[").concat(provedorAtualizador).concat("]").concat(" é inválido!"));
            }
        }

        // Any write failure is wrapped in a RuntimeException.
        try {
            properties.store(new FileOutputStream(gerarNomeProperties()), null);
        } catch (IOException e) {
            throw new RuntimeException("Erro inesperado.", e);
        }
    }

    /**
     * Returns false only for null. Every group of the pattern is optional, so for example "abc"
     * matches as a bare path. The pattern is compiled on each call.
     */
    private static boolean isURLValida(String value) {
        if (value == null) {
            return false;
        }

        String URL_REGEX = "^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?";
        Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

        Matcher urlMatcher = URL_PATTERN.matcher(value);
        return urlMatcher.matches();
    }

    public String getProxyHost() {
        // An empty cache counts as unset, so a missing key or a "!" value, which both become "",
        // is looked up again on every call.
        if (StringUtils.isEmpty(proxyHost)) {
            try {
                proxyHost = properties.getProperty(PROXYHOST);
                // A value starting with "!" is treated as not set. A missing key gives null, and
                // the resulting NullPointerException lands in the catch below.
                if (proxyHost.startsWith("!")) {
                    proxyHost = "";
                }
            } catch (Exception e) {
                proxyHost = "";
            }
        }
        return proxyHost;
    }

    /**
     * Same lazy read as getProxyHost, for the port, kept as text.
     */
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

    /**
     * Same lazy read as getProxyHost, for the proxy user.
     */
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

    /**
     * Same lazy read as getProxyHost, for the proxy password.
     */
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

    /**
     * Caches the stored value with its suffix and strips it on every return.
     */
    public String getProvedorAtualizador() {
        if (StringUtils.isEmpty(provedorAtualizador)) {
            try {
                provedorAtualizador = properties.getProperty(SPCE_PROVEDOR_ATUALIZADOR_URL);

                if (provedorAtualizador.startsWith("!")) {
                    provedorAtualizador = "";
                }
            } catch (Exception e) {
            	provedorAtualizador = "";
            }
        }
        return provedorAtualizador.replace("/nfe/2016/versoes.properties", "");
    }

    /**
     * Same lazy read as getProxyHost, for the proxy type.
     */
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

    /**
     * Same lazy read as getProxyHost, for the hosts that bypass the proxy.
     */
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

    /**
     * Pega o nome do diretório padrão dos arquivos de validação.
     */
    public String getDiretorioPadraoValidacao() {
        // Unlike the proxy getters, the fallback "." is non-empty, so it stays cached until
        // configurar resets the field.
        if (StringUtils.isEmpty(diretorioPadraoValidacao)) {
            try {
            	diretorioPadraoValidacao = properties.getProperty(ARQUIVO_VALICACAO);

                if (diretorioPadraoValidacao.startsWith("!")) {
                	diretorioPadraoValidacao = ".";
                }
            } catch (Exception e) {
            	diretorioPadraoValidacao = ".";
            }
        }
        return diretorioPadraoValidacao;
    }
    
    /**
     * Pega o nome do diretório padrão dos arquivos gerados.
     */
    public String getDiretorioPadraoGerados() {
        if (StringUtils.isEmpty(diretorioPadraoGerados)) {
            try {
            	diretorioPadraoGerados = properties.getProperty(ARQUIVO_GERADOS);

                if (diretorioPadraoGerados.startsWith("!")) {
                	diretorioPadraoGerados = ".";
                }
            } catch (Exception e) {
            	diretorioPadraoGerados = ".";
            }
        }
        return diretorioPadraoGerados;
    }
    
    /**
     * Pega o nome do diretório padrão dos arquivos de recibos.
     */
    public String getDiretorioPadraoRecibos() {
        if (StringUtils.isEmpty(diretorioPadraoRecibos)) {
            try {
            	diretorioPadraoRecibos = properties.getProperty(ARQUIVO_RECIBOS);

                if (diretorioPadraoRecibos.startsWith("!")) {
                	diretorioPadraoRecibos = ".";
                }
            } catch (Exception e) {
            	diretorioPadraoRecibos = ".";
            }
        }
        return diretorioPadraoRecibos;
    }
    
    /**
     * Each field missing from the file or not valid Base64 is left null on the returned object.
     */
    public UnidadeArrecadadora getUnidadeArrecadadora() {
        UnidadeArrecadadora usuarioNFE = new UnidadeArrecadadora();
        usuarioNFE.setNmEmail(getAutenticacaoEmail());
        usuarioNFE.setNmResponsavel(getAutenticacaoResponsavel());
        usuarioNFE.setNmUe(getAutenticacaoNmUe());
        usuarioNFE.setNmUnidadeArrecadadora(getAutenticacaoUnidArrecadadora());
        usuarioNFE.setTpUnidadeArrecadadora(getAutenticacaoUnidArrecadadoraTipo());
        usuarioNFE.setNrCnpj(getAutenticacaoCnpj());
        usuarioNFE.setNrDddTelefone(getAutenticacaoDdd());
        usuarioNFE.setNrTelefone(getAutenticacaoTelefone());
        usuarioNFE.setSgUe(getAutenticacaoSgUe());
        usuarioNFE.setTpAbrangencia(getAutenticacaoAbrangencia());
        usuarioNFE.setNrChaveAtivacao(getChaveAtivacao());

        return usuarioNFE;
    }
    
	/**
	 * A missing key returns null; no default is supplied.
	 */
	public String getUnidadeArrecadadoraURL() {
		try {
			return properties.getProperty(UNIDADE_ARRECADADORA_URL);
		} catch (Exception e) {
			throw new Sepel2RuntimeException("Configuração da URL de verificação dos convênios não encontrada!");
		}
	}

    /**
     * A missing key returns null, as getProperty does not throw for absent keys.
     */
    public String getJetHost() {
        try {
            return properties.getProperty(JET_HOST);
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Configuração do HOST do servidor de envio!");
        }
    }

    /**
     * Returns the port as stored text, or null when absent.
     */
    public String getJetPort() {
        try {
            return properties.getProperty(JET_PORT);
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Configuração da PORTA do servidor de envio!");
        }
    }

    /**
     * A missing key causes a NullPointerException and bad Base64 an IllegalArgumentException; both
     * are caught and give null. Decoding uses the platform charset, matching the getBytes in
     * salvarAutenticacao.
     */
    private String getAutenticacaoCnpj() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_CNPJ).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same decoding and null fallback as getAutenticacaoCnpj.
     */
    private String getAutenticacaoAbrangencia() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_ABRANGENCIA).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoDdd() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_DDD).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoEmail() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_EMAIL).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoNmUe() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_NM_UE).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoResponsavel() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_RESPONSAVEL).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoSgUe() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_SG_UE).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoTelefone() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_TELEFONE).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoUnidArrecadadora() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_UNID_ARRECADADORA).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getAutenticacaoUnidArrecadadoraTipo() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_UNID_ARRECADADORA_TIPO).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same decoding and null fallback as getAutenticacaoCnpj, for the activation key.
     */
    private String getChaveAtivacao() {
        try {
            return new String(Base64.getDecoder().decode(properties.getProperty(AUTENTICACAO_CHAVE_ATIVACAO).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }
}
