package br.jus.tse.sepel2.spce.core.dominio.log;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe que representa uma entidade de log de modulo
 */
public class LogModulo implements Serializable {

	/**
	 * Changing this value makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 2738230289003349729L;
	/**
	 * Every field is a wrapper or reference type, so any of them may be null; this class neither
	 * validates nor defaults them.
	 */
	private Long id;
	private Long idPrestador;
	private Long codigoOperacao;
	private Long codigoModulo;
	/**
	 * The election code is kept as text, unlike the other codes, which are Long.
	 */
	private String codigoEleicao;
	private String ue;
	private Long idEntregaPrestacao;
	private Integer numeroZona;
	private String codigoUsuario;
	private String tipoPerfil;
	/**
	 * Date is mutable, and the getter and setter share the stored instance, so changing a Date
	 * obtained from getData alters this log entry.
	 */
	private Date data;
	private String enderecoMac;
	private String enderecoIp;
	private String nomeEstacao;
	/**
	 * No length limit or trimming is applied to the log text here.
	 */
	private String textoLog;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the idPrestador
	 */
	public Long getIdPrestador() {
		return idPrestador;
	}

	/**
	 * @param idPrestador
	 *            the idPrestador to set
	 */
	public void setIdPrestador(Long idPrestador) {
		this.idPrestador = idPrestador;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		// This returns the stored Date itself, not a copy.
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {
		// This keeps the caller's Date reference, so later changes to it show up here.
		this.data = data;
	}

	/**
	 * @return the codigoOperacao
	 */
	public Long getCodigoOperacao() {
		return codigoOperacao;
	}

	/**
	 * @param codigoOperacao
	 *            the codigoOperacao to set
	 */
	public void setCodigoOperacao(Long codigoOperacao) {
		this.codigoOperacao = codigoOperacao;
	}

	/**
	 * @return the codigoModulo
	 */
	public Long getCodigoModulo() {
		return codigoModulo;
	}

	/**
	 * @param codigoModulo
	 *            the codigoModulo to set
	 */
	public void setCodigoModulo(Long codigoModulo) {
		this.codigoModulo = codigoModulo;
	}

	/**
	 * @return the codigoEleicao
	 */
	public String getCodigoEleicao() {
		return codigoEleicao;
	}

	/**
	 * @param codigoEleicao
	 *            the codigoEleicao to set
	 */
	public void setCodigoEleicao(String codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}

	/**
	 * @return the ue
	 */
	public String getUe() {
		return ue;
	}

	/**
	 * @param ue
	 *            the ue to set
	 */
	public void setUe(String ue) {
		this.ue = ue;
	}

	/**
	 * @return the idEntregaPrestacao
	 */
	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	/**
	 * @param idEntregaPrestacao
	 *            the idEntregaPrestacao to set
	 */
	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the numeroZona
	 */
	public Integer getNumeroZona() {
		return numeroZona;
	}

	/**
	 * @param numeroZona
	 *            the numeroZona to set
	 */
	public void setNumeroZona(Integer numeroZona) {
		this.numeroZona = numeroZona;
	}

    /**
	 * @return the codigoUsuario
	 */
	public String getCodigoUsuario() {
		return codigoUsuario;
	}

	/**
	 * @param codigoUsuario
	 *            the codigoUsuario to set
	 */
	public void setCodigoUsuario(String codigoUsuario) {
		this.codigoUsuario = codigoUsuario;
	}

    /**
	 * @return the tipoPerfil
	 */
	public String getTipoPerfil() {
		return tipoPerfil;
	}

	/**
	 * @param tipoPerfil
	 *            the tipoPerfil to set
	 */
	public void setTipoPerfil(String tipoPerfil) {
		this.tipoPerfil = tipoPerfil;
	}

	/**
	 * @return the enderecoMac
	 */
	public String getEnderecoMac() {
		return enderecoMac;
	}

	/**
	 * @param enderecoMac
	 *            the enderecoMac to set
	 */
	public void setEnderecoMac(String enderecoMac) {
		this.enderecoMac = enderecoMac;
	}

	/**
	 * @return the enderecoIp
	 */
	public String getEnderecoIp() {
		return enderecoIp;
	}

	/**
	 * @param enderecoIp
	 *            the enderecoIp to set
	 */
	public void setEnderecoIp(String enderecoIp) {
		this.enderecoIp = enderecoIp;
	}

	/**
	 * @return the nomeEstacao
	 */
	public String getNomeEstacao() {
		return nomeEstacao;
	}

	/**
	 * @param nomeEstacao
	 *            the nomeEstacao to set
	 */
	public void setNomeEstacao(String nomeEstacao) {
		this.nomeEstacao = nomeEstacao;
	}

	/**
	 * @return the textoLog
	 */
	public String getTextoLog() {
		return textoLog;
	}

	/**
	 * @param textoLog
	 *            the textoLog to set
	 */
	public void setTextoLog(String textoLog) {
		this.textoLog = textoLog;
	}

}
