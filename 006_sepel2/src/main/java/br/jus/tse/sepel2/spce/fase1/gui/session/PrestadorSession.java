/*
 * Keeps in static fields the state the GUI shares while one filer's accounts are handled: the
 * current candidate, party directorate or finance committee and its type, lookup lists, the main
 * screen and the generated receipt number. Each setter replaces a reference, so every caller sees
 * the last value any other caller set. getPrestadorContaAtual picks the active filer from the
 * three person fields, and limpaPrestadorContaAtual clears them together. Version strings are
 * fixed at class loading, and getEdiProperties builds one cached set of EDI settings on first use.
 */
package br.jus.tse.sepel2.spce.fase1.gui.session;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;

import java.util.List;
import java.util.Properties;

/**
 * Classe responsável por armazenar em memória informações sobre o prestador.
 */
public final class PrestadorSession {

    /**
     * Null until the first getEdiProperties call, then the same instance is handed to every
     * caller, so a change made by one caller is seen by all.
     */
    private static Properties properties;

    private static PessoaCandidato candidato;
    private static PessoaDiretorioPartidario diretorioPartidario;
    private static PessoaComiteFinanceiro comiteFinanceiro;
    private static List<Ue> ufList;
    private static List<Ue> ueEstadualList;
    private static List<Ue> ueMunicipalList;
    private static List<Ue> ueNacionalList;
    private static List<Cargo> todosCargosList;
    private static List<Cargo> cargosTitularesList;
    private static List<Partido> partidoList;
    private static AplicacaoEntregaPrestacao epa;
    /**
     * Together with the person fields, decides which one getPrestadorContaAtual returns; it is not
     * consulted for candidato.
     */
    private static TipoPessoaEnum tipoPrestador;
    private static TelaPrincipal telaPrincipal;
    
    private static String numeroReciboEleitoralGerado;
    private static String sistemaOperacional;
    
    public static final String NOME_SISTEMA_SRE = 
		"SPCE-Recibos 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012";
    
    public static final String NOME_SISTEMA_SPCE = 
	"SPCE 2012 - Sistema de Prestação de Contas Eleitorais, Eleições 2012";
		
    public static final String VERSAO_SISTEMA_SRE = "Versão: 1.01";

    /**
     * Evaluated once when the class loads, from ConfiguradorEleicao; values it reports later do
     * not change this string.
     */
    public static final String VERSAO_SISTEMA_SPCE_NUMERO = 
	    ConfiguradorEleicao.getVersaoSistemaGUI()
	    + " TSE[" + ConfiguradorEleicao.getVersaoSistema() + "]";

	/**
	 * Calls getModo() during static initialization, so the mode suffix is fixed from the H2
	 * configuration read at class load; a server setup, for example, yields "Versão: " + number +
	 * " - Servidor".
	 */
	public static final String VERSAO_SISTEMA_SPCE = "Versão: " + VERSAO_SISTEMA_SPCE_NUMERO + getModo();
	
	public static final Boolean SPCE						= Boolean.TRUE;
	public static final String R$						= "R$ ";
	public static final String WINDOWS						= "Windows";
	
    public static List<Cargo> getTodosCargosList() {
    	return todosCargosList;
    }

    public static void setTodosCargosList(List<Cargo> aCargoList) {
    	todosCargosList = aCargoList;
    }

    public static List<Partido> getPartidoList() {
    	return partidoList;
    }

    public static void setPartidoList(List<Partido> aPartidoList) {
    	partidoList = aPartidoList;
    }

    /**
     * Returns the same field as getEpa, so the two getters are interchangeable.
     */
    public static AplicacaoEntregaPrestacao getAplicacaoEntregaPrestacao() {
    	return epa;
    }
    
    public static void setEpa(AplicacaoEntregaPrestacao aEpa) {
    	epa = aEpa;
    }

    public static AplicacaoEntregaPrestacao getEpa() {
    	return epa;
    }

    public static TipoPessoaEnum getTipoPrestador() {
    	return tipoPrestador;
    }
    
    public static void setTipoPrestador(TipoPessoaEnum aTipoPrestador) {
    	tipoPrestador = aTipoPrestador;
    }

    public static PessoaDiretorioPartidario getDiretorioPartidario() {
    	return diretorioPartidario;
    }

    public static void setDiretorioPartidario(PessoaDiretorioPartidario aDiretorioPartidario) {
    	diretorioPartidario = aDiretorioPartidario;
    }

    public static List<Ue> getUeEstadualList() {
    	return ueEstadualList;
    }

    public static void setUeEstadualList(List<Ue> aUeEstadualList) {
    	ueEstadualList = aUeEstadualList;
    }

    public static List<Ue> getUeMunicipalList() {
    	return ueMunicipalList;
    }

    public static void setUeMunicipalList(List<Ue> aUeMunicipalList) {
    	ueMunicipalList = aUeMunicipalList;
    }

    public static List<Ue> getUeNacionalList() {
    	return ueNacionalList;
    }

    public static void setUeNacionalList(List<Ue> aUeNacionalList) {
    	ueNacionalList = aUeNacionalList;
    }

    public static PessoaComiteFinanceiro getComiteFinanceiro() {
    	return comiteFinanceiro;
    }

    public static void setComiteFinanceiro(PessoaComiteFinanceiro aComiteFinanceiro) {
    	comiteFinanceiro = aComiteFinanceiro;
    }

    public static TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }
    
    public static void setTelaPrincipal(TelaPrincipal aTelaPrincipal) {
        telaPrincipal = aTelaPrincipal;
    }
    
    public static List<Cargo> getCargosTitularesList() {
        return cargosTitularesList;
    }
    
    public static void setCargosTitularesList(List<Cargo> aCargosTitularesList) {
        cargosTitularesList = aCargosTitularesList;
    }
    
    public static String getNumeroReciboEleitoralGerado() {
        return numeroReciboEleitoralGerado;
    }
    
    public static void setNumeroReciboEleitoralGerado(String aNumeroReciboEleitoralGerado) {
        numeroReciboEleitoralGerado = aNumeroReciboEleitoralGerado;
    }
    
    public static String getSistemaOperacional() {
        return sistemaOperacional;
    }
    
    public static void setSistemaOperacional(String aSistemaOperacional) {
        sistemaOperacional = aSistemaOperacional;
    }

	/**
	 * Obtém o candidato armazenado na sessão
	 * @return PessoaCandidato
	 */
	public static PessoaCandidato getCandidato() {
		return candidato;
	}
	
	/**
	 * Define o candidato armazenado na sessão
	 * @param aCandidato Candidato a ser definido
	 */
	public static void setCandidato(PessoaCandidato aCandidato) {
		candidato = aCandidato;
	}
	
	/**
	 * Obtém a lista de UFs
	 * @return List
	 */
	public static List<Ue> getUfList(){
		return ufList;
	}

	/**
	 * Define a lista de UFs
	 * @param aUfList List<Ue>
	 */
	public static void setUfList(List<Ue> aUfList){
		ufList = aUfList;
	}
	
    /**
     * Limpa prestador que está atualmente na sessão. 
     */
    public static void limpaPrestadorContaAtual(){
    	// Clears only the filer fields; the lists, main screen, receipt number and terminouGeracao
    	// keep their values.
    	candidato = null;
    	diretorioPartidario = null;
    	comiteFinanceiro = null;
    	tipoPrestador = null;
    }
    
    /**
     * Retorna o prestador que está atualmente na sessão. 
     * @return Prestador.
     */
    public static Prestador getPrestadorContaAtual(){
    	// A set candidato wins whatever tipoPrestador holds, while the directorate or committee is
    	// returned only when tipoPrestador also names its type. Example: comiteFinanceiro set,
    	// diretorioPartidario null and tipoPrestador DIRETORIO_PARTIDARIO gives null. The single &
    	// evaluates both operands, which here are plain reads.
    	return 
			candidato != null ? candidato : 
			diretorioPartidario != null & TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPrestador)? diretorioPartidario : 
			comiteFinanceiro != null & TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPrestador)? comiteFinanceiro : null;
    }
    
	/**
	 * Retorna true caso o cargo do candidato tenha o código "11", false para outros casos.
	 * @return boolean.
	 */
	public static boolean isCargoMajoritario(){
		// A null candidato yields false without touching the office; otherwise the office code
		// must equal the string "11" exactly.
		return candidato == null ? false : candidato.getCargo().getCodigo().equals("11");
	}
	
	/**
	 * Initialized from Boolean.FALSE rather than a literal, so it is not a compile-time constant;
	 * getModo() run for VERSAO_SISTEMA_SPCE earlier in static initialization reads its default
	 * false, whatever value is written here.
	 */
	public static final boolean isTreinamento = Boolean.FALSE;
	
	/**
	 * Identifica se a aplicacao sera Servidor, Cliente ou Local
	 * conforme a configuração lida pelo H2ServerPropertyReader
	 * @return String de Servidor, Cliente ou Local
	 */
	public static String getModo() {
		// A new reader is created on each call, so direct calls re-read the configuration, unlike
		// the VERSAO_SISTEMA_SPCE constant.
		H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
		// Server is checked before client, and the training suffix is added only in the local
		// branch: local with isTreinamento true gives " - Local TREINAMENTO 2.0".
		return 
			h2ServerPropertyReader.isServidor() ? " - Servidor" : 
			h2ServerPropertyReader.isCliente() ? " - Cliente" : 
			" - Local" + (isTreinamento ? " TREINAMENTO 2.0" : "")
		;
	}
	
	/**
	 * Devolve properties do EDI
	 * @return properties 
	 */
	public static Properties getEdiProperties(){
		
		// The set is built only on the first call; later calls return it unchanged, so the proxy
		// values below are those read at first use.
		if (properties == null){
			    
			properties = new Properties();
			properties.setProperty("LOGGER_DIR"				, "./");
			properties.setProperty("CRC"					, "ADLER32");
			properties.setProperty("OS"						, "WINDOWS");
			properties.setProperty("CRIPT"					, "false");
			properties.setProperty("CRIPTFILE"				, "");
			properties.setProperty("CRIPTALGORITM"			, "");
			properties.setProperty("CRIPTKEY"				, "");
			properties.setProperty("RENOMEIO"				, "");
			properties.setProperty("MASCARAPESQUISA"		, "*.*");
			properties.setProperty("MASCARAEXCLUSAO"		, "");
			properties.setProperty("COMPACT"				, "true");
			properties.setProperty("COMPACTFILE"			, "");
			properties.setProperty("SOBREPOR"				, "S");
			properties.setProperty("EXIGE_PROTOCOLO"		, "true");
			properties.setProperty("EXCLUI_ORIGEM"			, "true");
			properties.setProperty("SUBPASTAS"				, "false");
			// The training flag chooses which host the transmission settings point to.
			if (isTreinamento){
				properties.setProperty("SERVERHOST"			, "192.168.202.101");
			} else {
				properties.setProperty("SERVERHOST"			, "transmissao.example");
			}
			properties.setProperty("SERVERUSER"				, "usuario_transmissao");
			properties.setProperty("SERVERPORT"				, "3310");
			properties.setProperty("SERVERPASSWORD"			, "SENHA_PLACEHOLDER");
			properties.setProperty("TENTATIVAS"				, "1");
			properties.setProperty("INTERVALO_TENTATIVAS"	, "20");
			properties.setProperty("PROTOCOLODIR"			, "bancodados/recibos");
			properties.setProperty("COPIADIR"				, "bancodados/enviados");
			
			// Properties.setProperty rejects null values, so each proxy getter must return a
			// string; otherwise the call throws after properties was already assigned, and later
			// calls return the partly filled set.
			H2ServerPropertyReader reader = new H2ServerPropertyReader();
			
			properties.setProperty("PROXYHOST"				, reader.getProxyHost());
			properties.setProperty("PROXYPORT"				, reader.getProxyPorta());
			properties.setProperty("PROXYUSER"				, reader.getProxyUser());
			properties.setProperty("PROXYPASS"				, reader.getProxyPass());
			properties.setProperty("PROXYTYPE"				, reader.getProxyType());
		}
		
		return properties;
	}
	
	/**
	 * Flag que informa se o prestador da vez terminou de gerar o dossiê eleitoral.
	 */
	public static boolean terminouGeracao;

}
