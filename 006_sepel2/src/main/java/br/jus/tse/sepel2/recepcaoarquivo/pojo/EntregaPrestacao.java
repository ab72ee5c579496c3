/*
 * Carries one delivery of an accounts filing: identifiers, dates, flags kept as code strings, the
 * compressed file bytes, and the linked Candidato, direction and committee list. Flags are stored
 * as raw codes and are turned into display words only by the getDescricao* methods. Those methods
 * return an empty string for any code they do not know, including null. No getter or setter
 * validates or copies its value.
 */
package br.jus.tse.sepel2.recepcaoarquivo.pojo;

import br.jus.tse.sepel2.ele2012.prestadorconta.pojo.Candidato;
import br.jus.tse.sepel2.ele2012.prestadorconta.pojo.ComiteFinanceiro;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * POJO do objeto entrega de prestacao de conta
 */
public class EntregaPrestacao {

	private Long sqEntregaPrestacao;
	private Long sqPrestadorConta;
	/**
	 * This is java.util.Date, while dataEfetivaEntrega is a java.sql.Timestamp; the two are
	 * separate fields and neither is derived from the other.
	 */
	private Date dataEntrega;
	/**
	 * Raw delivery type code that getDescricaoTipoPrestacao translates for display.
	 */
	private String tipoEntrega;
	private String numeroControle;
	private Integer numeroIdentificacaoArquivo;
	/**
	 * Kept as a string that may hold either a digit or a boolean word; see
	 * getDescricaoPrestacaoContaRetificadora.
	 */
	private String prestacaoContaRetificadora;
	private String prestacaoContaComplementar;
	private String concorreSegundoTurno;
	/**
	 * Set and returned by reference, so the caller and this object share the same array.
	 */
	private byte[] arquivoCompactado;
	private Timestamp dataEfetivaEntrega;
	private Candidato candidato;
	/**
	 * Typed as ComiteFinanceiro, the same type as the elements of comiteFinanceiroList.
	 */
	private ComiteFinanceiro direcaoPartidaria;
	private String versaoSistema;
	private String nomeResponsavelEntrega;
	private String numeroTituloEleitorRespEntrega;
	private Date dataValidacaoPeca;
	/**
	 * Raw code that getDescricaoPecaCancelada translates for display.
	 */
	private String pecaCancelada;
	private String numeroReciboValidacaoPeca;
	private List<ComiteFinanceiro> comiteFinanceiroList;
	private Date dataCancelamentoEntrega;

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

	/** Retorna o número de identificação do arquivo de entrega. */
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

	public byte[] getArquivoCompactado() {
		return arquivoCompactado;
	}

	public void setArquivoCompactado(byte[] arquivoCompactado) {
		this.arquivoCompactado = arquivoCompactado;
	}

	public Timestamp getDataEfetivaEntrega() {
		return dataEfetivaEntrega;
	}

	public void setDataEfetivaEntrega(Timestamp dataEfetivaEntrega) {
		this.dataEfetivaEntrega = dataEfetivaEntrega;
	}

	public String getDescricaoTipoPrestacao() {

		// The constant comes first in each equals call, so a null tipoEntrega falls through to the
		// empty string instead of throwing. For example, "2" gives "2º Parcial" and "3" gives "".
		if ("1".equals(tipoEntrega)) {
			return "1º Parcial";
		} else if ("2".equals(tipoEntrega)) {
			return "2º Parcial";
		} else if ("0".equals(tipoEntrega)) {
			return "Final";
		}

		return "";
	}

	public String getDescricaoPrestacaoContaRetificadora() {

		// Both digit and boolean-word forms are accepted because the field is a free string.
		// Matching is case-sensitive, so "TRUE" or "False" gives the empty string.
		if ("0".equals(prestacaoContaRetificadora) || "false".equals(prestacaoContaRetificadora)) {
			return "Oficial";
		} else if ("1".equals(prestacaoContaRetificadora) || "true".equals(prestacaoContaRetificadora)) {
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

	public void setNumeroTituloEleitorRespEntrega(String numeroTituloEleitorRespEntrega) {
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

	public String getDescricaoPecaCancelada() {

		// Only "1" and "0" are recognised; null or any other value gives "".
		if ("1".equals(pecaCancelada)) {
			return "Sim";
		} else if ("0".equals(pecaCancelada)) {
			return "Não";
		}

		return "";
	}

	/**
	 * @return the comiteFinanceiroList
	 */
	public List<ComiteFinanceiro> getComiteFinanceiroList() {
		// Returns the list reference itself, not a copy, and returns null if the list was never
		// set.
		return comiteFinanceiroList;
	}

	/**
	 * @param comiteFinanceiroList the comiteFinanceiroList to set
	 */
	public void setComiteFinanceiroList(List<ComiteFinanceiro> comiteFinanceiroList) {
		this.comiteFinanceiroList = comiteFinanceiroList;
	}

	/**
	 * @return the dataCancelamentoEntrega
	 */
	public Date getDataCancelamentoEntrega() {
		return dataCancelamentoEntrega;
	}

	/**
	 * @param dataCancelamentoEntrega the dataCancelamentoEntrega to set
	 */
	public void setDataCancelamentoEntrega(Date dataCancelamentoEntrega) {
		this.dataCancelamentoEntrega = dataCancelamentoEntrega;
	}

}
