/*
 * A plain data holder for one delivery record, with a getter and setter per field, a linked
 * candidate, a party management body and a list of committees. Three description methods turn
 * stored one-character codes into display labels, each returning an empty string for any unknown
 * code or null. The three code constants are shared across fields, so one code gets a different
 * label depending on which field holds it.
 */
package br.jus.tse.sepel2.recepcaoarquivo.pojo;

import br.jus.tse.sepel2.ele2012.prestadorconta.pojo.Candidato;
import br.jus.tse.sepel2.ele2012.prestadorconta.pojo.ComiteFinanceiro;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class EntregaPrestacao {
	
	/**
	 * Reused by tipoEntrega, prestacaoContaRetificadora and pecaCancelada. For example, "1" reads
	 * as "Relatório Financeiro" for the type, "Retificadora" for the rectification flag and "Sim"
	 * for the cancelled piece.
	 */
	private static final String CODIGO_PRIMEIRA_PARCIAL = "1";
	
	private static final String CODIGO_SEGUNDA_PARCIAL = "2";
	
	private static final String CODIGO_FINAL = "0";

	private Long sqEntregaPrestacao;
	
	private Long sqPrestadorConta;
	
	private Date dataEntrega;
	
	/**
	 * Expected to hold "1", "2" or "0". Any other text leaves getDescricaoTipoPrestacao returning
	 * "".
	 */
	private String tipoEntrega;
	
	private String numeroControle;
	
	private Integer numeroIdentificacaoArquivo;

	/**
	 * Both "0"/"1" and "false"/"true" are recognised by getDescricaoPrestacaoContaRetificadora.
	 */
	private String prestacaoContaRetificadora;
	
	private String prestacaoContaComplementar;
	
	private String concorreSegundoTurno;
	
	/**
	 * Kept as a Timestamp, unlike the other date fields, so it carries time down to fractions of a
	 * second.
	 */
	private Timestamp dataEfetivaEntrega;
	
	private Candidato candidato;
	
	private ComiteFinanceiro direcaoPartidaria;
	
	private String versaoSistema;
	
	private String nomeResponsavelEntrega;
	
	private String numeroTituloEleitorRespEntrega;
	
	private Date dataValidacaoPeca;
	
	private String pecaCancelada;
	
	private String numeroReciboValidacaoPeca;

	private List<ComiteFinanceiro> comiteFinanceiroList;
	
	private Date dataCancelamentoEntrega; 

	public EntregaPrestacao (){
		super();
	}
	
	public Long getSqEntregaPrestacao() {
		return sqEntregaPrestacao;
	}

	public void setSqEntregaPrestacao(Long sqEntregaPrestacao) {
		this.sqEntregaPrestacao = sqEntregaPrestacao;
	}

	public Long getSqPrestadorConta() {
		return sqPrestadorConta;
	}

	public void setSqPrestadorConta(Long sqPrestadorConta) {
		this.sqPrestadorConta = sqPrestadorConta;
	}

	public Date getDataEntrega() {
		return dataEntrega;
	}

	public void setDataEntrega(Date dataEntrega) {
		this.dataEntrega = dataEntrega;
	}

	public String getTipoEntrega() {
		return tipoEntrega;
	}

	public void setTipoEntrega(String tipoEntrega) {
		this.tipoEntrega = tipoEntrega;
	}
	
	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}

	public Integer getNumeroIdentificacaoArquivo() {
		return numeroIdentificacaoArquivo;
	}

	public void setNumeroIdentificacaoArquivo(Integer numeroIdentificacaoArquivo) {
		this.numeroIdentificacaoArquivo = numeroIdentificacaoArquivo;
	}
	
	public String getPrestacaoContaRetificadora() {
		return prestacaoContaRetificadora;
	}

	public void setPrestacaoContaRetificadora(String prestacaoContaRetificadora) {
		this.prestacaoContaRetificadora = prestacaoContaRetificadora;
	}

	public String getPrestacaoContaComplementar() {
		return prestacaoContaComplementar;
	}

	public void setPrestacaoContaComplementar(String prestacaoContaComplementar) {
		this.prestacaoContaComplementar = prestacaoContaComplementar;
	}

	public String getConcorreSegundoTurno() {
		return concorreSegundoTurno;
	}

	public void setConcorreSegundoTurno(String concorreSegundoTurno) {
		this.concorreSegundoTurno = concorreSegundoTurno;
	}

	public Timestamp getDataEfetivaEntrega() {
		return dataEfetivaEntrega;
	}

	public void setDataEfetivaEntrega(Timestamp dataEfetivaEntrega) {
		this.dataEfetivaEntrega = dataEfetivaEntrega;
	}

	/**
	 * Calls equals on the constant, never on the field, so a null tipoEntrega falls through every
	 * test and yields "" with no exception. For example, "2" fails the first test and matches the
	 * second, giving "Parcial".
	 */
	public String getDescricaoTipoPrestacao() {
		
		if(CODIGO_PRIMEIRA_PARCIAL.equals(tipoEntrega)) {
			
			return "Relatório Financeiro";
		}
		
		if(CODIGO_SEGUNDA_PARCIAL.equals(tipoEntrega)) {
			
			return "Parcial";
		}
		
		if(CODIGO_FINAL.equals(tipoEntrega)) {
		 
			return "Final";
		}
		return "";
	}
	
	public String getDescricaoPrestacaoContaRetificadora() {
		
		// The match is case sensitive, so "FALSE" or " false" gives "" rather than "Oficial".
		if(CODIGO_FINAL.equals(prestacaoContaRetificadora) || "false".equals(prestacaoContaRetificadora)) {
			
			return "Oficial";
		}
		// "1" and "true" both map to "Retificadora", so records using either encoding show the
		// same label.
		if(CODIGO_PRIMEIRA_PARCIAL.equals(prestacaoContaRetificadora) || "true".equals(prestacaoContaRetificadora)) {
		 
			return "Retificadora";
		}
		return "";
	}
	
	public Candidato getCandidato() {
		return candidato;
	}

	public void setCandidato(Candidato candidato) {
		this.candidato = candidato;
	}

	public ComiteFinanceiro getDirecaoPartidaria() {
		return direcaoPartidaria;
	}

	public void setDirecaoPartidaria(ComiteFinanceiro direcaoPartidaria) {
		this.direcaoPartidaria = direcaoPartidaria;
	}

	public String getVersaoSistema() {
		return versaoSistema;
	}

	public void setVersaoSistema(String versaoSistema) {
		this.versaoSistema = versaoSistema;
	}

	public String getNomeResponsavelEntrega() {
		return nomeResponsavelEntrega;
	}

	public void setNomeResponsavelEntrega(String nomeResponsavelEntrega) {
		this.nomeResponsavelEntrega = nomeResponsavelEntrega;
	}

	public String getNumeroTituloEleitorRespEntrega() {
		return numeroTituloEleitorRespEntrega;
	}

	public void setNumeroTituloEleitorRespEntrega(
			String numeroTituloEleitorRespEntrega) {
		this.numeroTituloEleitorRespEntrega = numeroTituloEleitorRespEntrega;
	}

	public Date getDataValidacaoPeca() {
		return dataValidacaoPeca;
	}

	public void setDataValidacaoPeca(Date dataValidacaoPeca) {
		this.dataValidacaoPeca = dataValidacaoPeca;
	}

	public String getPecaCancelada() {
		return pecaCancelada;
	}

	public void setPecaCancelada(String pecaCancelada) {
		this.pecaCancelada = pecaCancelada;
	}

	public String getNumeroReciboValidacaoPeca() {
		return numeroReciboValidacaoPeca;
	}

	public void setNumeroReciboValidacaoPeca(String numeroReciboValidacaoPeca) {
		this.numeroReciboValidacaoPeca = numeroReciboValidacaoPeca;
	}
	
	public String getDescricaoPecaCancelada(){
		
		// Only "1" and "0" are checked here, so "2" in this field gives "".
		if(CODIGO_PRIMEIRA_PARCIAL.equals(pecaCancelada)) {
			
			return "Sim";
		}
		if(CODIGO_FINAL.equals(pecaCancelada)) {
			
			return "Não";
		}
		return "";
	}

	public List<ComiteFinanceiro> getComiteFinanceiroList() {
		return comiteFinanceiroList;
	}

	public void setComiteFinanceiroList(
			List<ComiteFinanceiro> comiteFinanceiroList) {
		this.comiteFinanceiroList = comiteFinanceiroList;
	}

	public Date getDataCancelamentoEntrega() {
		return dataCancelamentoEntrega;
	}

	public void setDataCancelamentoEntrega(Date dataCancelamentoEntrega) {
		this.dataCancelamentoEntrega = dataCancelamentoEntrega;
	}
}
