package br.jus.tse.sepel2.spce.fase1.gui.session;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.fase1.gui.bean.UnidadeArrecadadora;

import java.util.List;

import javax.swing.JFrame;

/**
 * Classe para manter o estado da aplicacao
 *
 *
 */
public final class NFESession {

	/**
	 * All state here is static and shared by the whole application. Every field stays null, or
	 * false, until its setter runs, and no access is synchronized.
	 */
	private static List<Ue> ufList;
	private static List<Ue> ueEstadualList;
	private static List<Ue> ueNacionalList;
	private static TipoPessoaEnum tipoPrestador;
	private static JFrame telaPrincipal;
	private static String numeroReciboEleitoralGerado;
	private static String sistemaOperacional;

	/** Indica qual a versao do Sistema */
	public static final String VERSAO_SISTEMA_SPCE = "Versão: 5.0.0";
	/** Indica o nome do Sistema */
	public static final String NOME_SISTEMA_SPCE = "Fiscaliza JE";
	/** Indica o nome do Sistema e a versao */
	public static final String NOME_SISTEMA_SPCE_COMPLETO = NOME_SISTEMA_SPCE+ " - Sistema de Fiscalização da Justiça Eleitoral -  "+VERSAO_SISTEMA_SPCE;
	/**
	 * Boolean.FALSE is unboxed here, so this is a plain boolean that is always false.
	 */
	public static final boolean IS_TREINAMENTO = Boolean.FALSE;

	/** Indica qual a versao interna do Sistema */
	public static final String VERSAO_SISTEMA_SPCE_INTERNA = "5.0.0";
	/**
	 * Unlike IS_TREINAMENTO, this stays a boxed Boolean; it is always TRUE.
	 */
	public static final Boolean SPCE = Boolean.TRUE;

	/**
	 * The trailing space lets the symbol be put directly in front of an amount, e.g. "R$ " +
	 * "10,00" gives "R$ 10,00".
	 */
	public static final String RS_MOEDA = "R$ ";
	public static final String WINDOWS = "Windows";

	/**
	 * Public and mutable. Any class may set or clear this flag directly, with no setter involved.
	 */
	public static boolean terminouGeracao;
	private static boolean chamouTelaAtualizacao = false;

	/**
	 * Both extensions are upper case, with the leading dot included.
	 */
	public static final String EXTENSAO_ARQUIVO_NFE = ".NFE";
	public static final String EXTENSAO_ARQUIVO_NFE_REC = ".REC";

	public static UnidadeArrecadadora unidadeArrecadadora;
	/**
	 * @return the tipoPrestador
	 */
	public static TipoPessoaEnum getTipoPrestador() {
		return tipoPrestador;
	}

	/**
	 * @param aTipoPrestador the tipoPrestador to set
	 */
	public static void setTipoPrestador(TipoPessoaEnum aTipoPrestador) {
		tipoPrestador = aTipoPrestador;
	}

	/**
	 * @return the ueEstadualList
	 */
	public static List<Ue> getUeEstadualList() {
		// The list is stored and returned by reference, so changes a caller makes to it are seen
		// by every other reader.
		return ueEstadualList;
	}

	/**
	 * @param aUeEstadualList the ueEstadualList to set
	 */
	public static void setUeEstadualList(List<Ue> aUeEstadualList) {
		ueEstadualList = aUeEstadualList;
	}

	/**
	 * @return the ueNacionalList
	 */
	public static List<Ue> getUeNacionalList() {
		return ueNacionalList;
	}

	/**
	 * @param aUeNacionalList the ueNacionalList to set
	 */
	public static void setUeNacionalList(List<Ue> aUeNacionalList) {
		ueNacionalList = aUeNacionalList;
	}

	public static JFrame getTelaPrincipal() {
		return telaPrincipal;
	}

	public static void setTelaPrincipal(JFrame aTelaPrincipal)
	{
		telaPrincipal = aTelaPrincipal;
	}

	/**
	 * @return the numeroReciboEleitoralGerado
	 */
	public static String getNumeroReciboEleitoralGerado() {
		return NFESession.numeroReciboEleitoralGerado;
	}

	/**
	 * @param aNumeroReciboEleitoralGerado the numeroReciboEleitoralGerado to set
	 */
	public static void setNumeroReciboEleitoralGerado(String aNumeroReciboEleitoralGerado) {
		NFESession.numeroReciboEleitoralGerado = aNumeroReciboEleitoralGerado;
	}

	/**
	 * @return the sistemaOperacional
	 */
	public static String getSistemaOperacional() {
		return NFESession.sistemaOperacional;
	}

	/**
	 * @param aSistemaOperacional the sistemaOperacional to set
	 */
	public static void setSistemaOperacional(String aSistemaOperacional) {
		NFESession.sistemaOperacional = aSistemaOperacional;
	}

	/**
	 * @return the ufList
	 */
	public static List<Ue> getUfList() {
		return NFESession.ufList;
	}

	/**
	 * @param aUfList the ufList to set
	 */
	public static void setUfList(List<Ue> aUfList) {
		NFESession.ufList = aUfList;
	}

	/**
	 * @return the chamouTelaAtualizacao
	 */
	public static boolean isChamouTelaAtualizacao() {
		return NFESession.chamouTelaAtualizacao;
	}

	/**
	 * @param aChamouTelaAtualizacao the chamouTelaAtualizacao to set
	 */
	public static void setChamouTelaAtualizacao(boolean aChamouTelaAtualizacao) {
		NFESession.chamouTelaAtualizacao = aChamouTelaAtualizacao;
	}


}
