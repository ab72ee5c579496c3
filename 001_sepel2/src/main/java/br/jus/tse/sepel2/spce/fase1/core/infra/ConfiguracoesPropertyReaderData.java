/*
 * Holds connection, proxy, update and miscellaneous settings as a plain mutable bean. Each value
 * is stored exactly as passed to its setter and returned unchanged by its getter, with no parsing,
 * validation or defaults beyond Java's null and false.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

public class ConfiguracoesPropertyReaderData {

	
	//Conexao servidor
	private String ip;
	/**
	 * The port is kept as text, as are the other numeric-looking settings (proxy port, backup
	 * count, monitoring time, contingency percentage). Nothing here converts them to numbers, so a
	 * non-numeric string is stored as is.
	 */
	private String porta;
	/**
	 * The client and server flags are independent booleans that both start false. Nothing here
	 * stops both from being true, or both from being false.
	 */
	private boolean isCliente;
	private boolean isServer;
	
	//Proxy
	private String proxyHost;
	private String proxyPort;
	private String proxyUser;
	/**
	 * The proxy password is held in memory as plain text and returned as is by its getter.
	 */
	private String proxyPass;
	private String proxyType;
	/**
	 * The hosts that bypass the proxy are held as a single string; this class neither splits it
	 * nor checks its format.
	 */
	private String proxyNoProxyHosts;
	
	//Atualizacao
	private String provedorAtualizador;
	
	//Configuracoes diversas
	private String diretorioComprovantes;
	private String diretorioBackup;
	private String quantidadeBackup;
	private String tempoMonitoramento;
	private String porcentagemContigencia;

	
	
	public String getIp() {
		return ip;
	}
	
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public String getPorta() {
		return porta;
	}
	
	public void setPorta(String porta) {
		this.porta = porta;
	}
	
	public boolean isCliente() {
		return isCliente;
	}
	
	/**
	 * The setter and the isCliente() getter follow bean naming, so property-based tools see a
	 * boolean property named cliente rather than isCliente.
	 */
	public void setCliente(boolean isCliente) {
		this.isCliente = isCliente;
	}
	
	public boolean isServer() {
		return isServer;
	}
	
	public void setServer(boolean isServer) {
		this.isServer = isServer;
	}
	
	public String getProxyHost() {
		return proxyHost;
	}
	
	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}
	
	public String getProxyPort() {
		return proxyPort;
	}
	
	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}
	
	public String getProxyUser() {
		return proxyUser;
	}
	
	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}
	
	public String getProxyPass() {
		return proxyPass;
	}
	
	public void setProxyPass(String proxyPass) {
		this.proxyPass = proxyPass;
	}
	
	public String getProxyType() {
		return proxyType;
	}
	
	public void setProxyType(String proxyType) {
		this.proxyType = proxyType;
	}
	
	public String getProxyNoProxyHosts() {
		return proxyNoProxyHosts;
	}
	
	public void setProxyNoProxyHosts(String proxyNoProxyHosts) {
		this.proxyNoProxyHosts = proxyNoProxyHosts;
	}
	
	public String getProvedorAtualizador() {
		return provedorAtualizador;
	}
	
	public void setProvedorAtualizador(String provedorAtualizador) {
		this.provedorAtualizador = provedorAtualizador;
	}
	
	public String getDiretorioComprovantes() {
		return diretorioComprovantes;
	}
	
	public void setDiretorioComprovantes(String diretorioComprovantes) {
		this.diretorioComprovantes = diretorioComprovantes;
	}
	
	public String getDiretorioBackup() {
		return diretorioBackup;
	}
	
	public void setDiretorioBackup(String diretorioBackup) {
		this.diretorioBackup = diretorioBackup;
	}
	
	public String getQuantidadeBackup() {
		return quantidadeBackup;
	}
	
	public void setQuantidadeBackup(String quantidadeBackup) {
		this.quantidadeBackup = quantidadeBackup;
	}
	
	public String getTempoMonitoramento() {
		return tempoMonitoramento;
	}
	
	public void setTempoMonitoramento(String tempoMonitoramento) {
		this.tempoMonitoramento = tempoMonitoramento;
	}
	
	public String getPorcentagemContigencia() {
		return porcentagemContigencia;
	}
	
	public void setPorcentagemContigencia(String porcentagemContigencia) {
		this.porcentagemContigencia = porcentagemContigencia;
	}

	
}
