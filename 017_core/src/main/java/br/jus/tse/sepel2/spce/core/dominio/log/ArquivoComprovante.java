package br.jus.tse.sepel2.spce.core.dominio.log;

import java.io.Serializable;
import java.util.Date;

/**
 * Record of one uploaded proof file. No code in this class sets idArquivo, so it stays null unless
 * something outside the class fills it.
 */
public class ArquivoComprovante implements Serializable{
	
	/** Id do arquivo. */
	private Long idArquivo;
	
	/** Hash do arquivo. */
	private String hashArquivo;
	
	/** Nome original do arquivo. */
	private String nomeOriginal;
	
	/** Data de adição do arquivo. */
	private Date dataAdicao;
	
	/** Id da prestação de contas. */
	private Long idPrestacao;

	/**
	 * Construtor ARGUMENTO.
	 * @param idPrestacao
	 * @param nomeOriginal
	 * @param hashArquivo
	 */
	public ArquivoComprovante(Long idPrestacao, String nomeOriginal, String hashArquivo) {
		super();		
		this.hashArquivo = hashArquivo;
		this.nomeOriginal = nomeOriginal;
		this.idPrestacao = idPrestacao;
		// The add date is always the moment of construction, never a caller-supplied value. The
		// no-arg constructor leaves it null.
		this.dataAdicao = new Date();
	}
	
	public ArquivoComprovante() {
		super();
	}

	/**
	 * Retorna o valor de idArquivo.
	 * @return o idArquivo.
	 */
	public Long getIdArquivo() {
		return this.idArquivo;
	}

	/**
	 * Retorna o valor de hashArquivo.
	 * @return o hashArquivo.
	 */
	public String getHashArquivo() {
		return this.hashArquivo;
	}

	/**
	 * Retorna o valor de dataAdicao.
	 * @return o dataAdicao.
	 */
	public Date getDataAdicao() {
		return this.dataAdicao;
	}

	/**
	 * Retorna o valor de idPrestacao.
	 * @return o idPrestacao.
	 */
	public Long getIdPrestacao() {
		return this.idPrestacao;
	}
	

	/**
	 * Retorna o valor de nomeOriginal.
	 * @return o nomeOriginal.
	 */
	public String getNomeOriginal() {
		return this.nomeOriginal;
	}
	
}
