package br.jus.tse.sepel2.spce.fase1.core.infra.bancodados;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguracoesPropertyReader;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Define implementacao de datasource a ser utilizada pela aplicacao
 */
public class BasicDataSourceProxy extends BasicDataSource {

	/** Tipo de conexao servidor TCP */
	private static final String MODO_CONEXAO_SERVIDOR_TCP = "jdbc:h2:tcp://";
	
	/** Tipo de conexao standalone */
	private static final String MODO_CONEXAO_STANDALONE = "jdbc:h2:";
	
	/** Parte final da conexao, utilizada para reconectar e descriptografar o banco */
	private static final String FIM = ";AUTO_RECONNECT=TRUE;CIPHER=AES";
	
	private boolean ativarTrocaUrl;
	
	private String caminhoBancoTroca;
	
	private String urlProxy;

    /**
     * Applies the fixed password at construction, so it is set even when the container never calls
     * setPassword.
     */
    public BasicDataSourceProxy() {
    	setPassword("");
	}


	@Override
	public void setPassword(final String password) {
		// The argument is ignored. The stored password is always this literal, whatever
		// configuration passes in.
		super.setPassword("<DB_PASSWORD> <DB_PASSWORD>");
	}

	@Override
	public void setUsername(final String username) {
		// The argument is ignored. The user is always "sa".
		super.setUsername("sa");
	}

	public synchronized String getUrlProxy() {
		return urlProxy;
	}

	@Override
	public synchronized void setUrl(String url) {
		
		try{
			// Re-applies the fixed credentials each time the URL is rebuilt. The empty arguments
			// are discarded by the overrides above.
			setUsername("");  
			setPassword("");
			
			final ConfiguracoesPropertyReader spceH2ServerReader = ConfiguracoesPropertyReader.getInstance();
			final String numeroPortaServidor = spceH2ServerReader.getPortaServidor();
			final String numeroServidor = spceH2ServerReader.getIpServidor();
			
			StringBuilder urlCompleta = new StringBuilder(url);
	
			// quando a troca de url estiver ativada, usa o caminho de banco informado
			if (ativarTrocaUrl){
			
				urlCompleta = new StringBuilder();
				
				if (Sepel2H2Server.isAtivo()) {
					urlCompleta.append(MODO_CONEXAO_SERVIDOR_TCP);
					urlCompleta.append(numeroServidor);
					urlCompleta.append(":");
					urlCompleta.append(numeroPortaServidor);
					urlCompleta.append("/");
					urlCompleta.append(caminhoBancoTroca);
					
				}else{
					urlCompleta.append(MODO_CONEXAO_STANDALONE);
					urlCompleta.append("/");
					urlCompleta.append(caminhoBancoTroca);
				}
			}else{
				
				// recuperando caminho do banco de dados das configuracoes
				String caminhoBancoDados = spceH2ServerReader.getCaminhoBancoDados();
				
				// caminho sem a base spce.2018 e substituido pelo caminho padrao
				if(!caminhoBancoDados.contains("spce.2018")){
					caminhoBancoDados = "./bancodados/spce.2018";
				}
				
				// quando houver ip de servidor configurado
				if(StringUtils.isNotEmpty(numeroServidor) && url != null){
								
					urlCompleta = new StringBuilder();
					
					// servidor inativo e fora do modo cliente: conexao local
					if(!Sepel2H2Server.isAtivo() && !spceH2ServerReader.isCliente()) {
						urlCompleta.append(MODO_CONEXAO_STANDALONE);
						// No "/" is inserted here, so a relative path stays relative:
						// "jdbc:h2:./bancodados/spce.2018".
						urlCompleta.append(caminhoBancoDados);
						
					}else{
						urlCompleta.append(MODO_CONEXAO_SERVIDOR_TCP);
						urlCompleta.append(numeroServidor);
						urlCompleta.append(":");
						urlCompleta.append(numeroPortaServidor);
						urlCompleta.append("/");
						urlCompleta.append(caminhoBancoDados);
					}
							
				} 
				
			}
			
			// FIM must come last, after the path, so its options are read as connection settings.
			urlProxy = urlCompleta.append(FIM).toString();
		} catch (Exception e) {
			System.out.println("Erro ao carregar as configura\u00e7\u00f5es, usando base de dados local.");
		}			
		
		// Runs even after an exception. In that case the previous urlProxy is reused, which is
		// null on the first call.
		super.setUrl(urlProxy);
	}


	public boolean isAtivarTrocaUrl() {
		return ativarTrocaUrl;
	}


	public void setAtivarTrocaUrl(boolean ativarGeracaoPrestacaoCsonta) {
		this.ativarTrocaUrl = ativarGeracaoPrestacaoCsonta;
	}

	public String getCaminhoBancoTroca() {
		return caminhoBancoTroca;
	}

	public void setCaminhoBancoTroca(String caminhoBancoTroca) {
		this.caminhoBancoTroca = caminhoBancoTroca;
		// Rebuilds the URL at once. The new path is only used if setAtivarTrocaUrl(true) was
		// called first.
		setUrl("");
	}

}
