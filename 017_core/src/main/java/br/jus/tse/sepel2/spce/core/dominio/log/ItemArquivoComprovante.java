package br.jus.tse.sepel2.spce.core.dominio.log;

import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;

import java.io.Serializable;

/**
 * Ties a proof file to a prestação and optionally to one bank account, receita, despesa or member.
 * Each constructor fills only the fields needed for its kind of lookup; the rest stay null until
 * the setters run.
 */
public class ItemArquivoComprovante implements Serializable{
	
	/** Id do item. */
	private Long idItem;
	
	/** Id da prestação de contas. */
	private Long idPrestacao;
	
	/** tipo do arquivo. */
	private TipoArquivoComprovante tipoArquivo;
	
	/** Arquivo comprovante. */
	private ArquivoComprovante arquivo;
	
	/** Nome do arquivo. */
	private String nomeArquivo;

	/** Id da conta bancária. */
	private Long idContaBancaria;
	
	/** Id da receita. */
	private Long idReceita;
	
	/** Id da despesa. */
	private Long idDespesa;
	
	/** Id do membro da equipe. */
	private Long idMembro;
	
	/**
	 * Construtor ARGUMENTO para obter todos os arquivos comprovantes por prestacao de contas.
	 * @param idPrestacao
	 * @param tipoArquivo
	 * @param arquivo
	 * @param nomeArquivo
	 */
	public ItemArquivoComprovante(Long idPrestacao, TipoArquivoComprovante tipoArquivo, ArquivoComprovante arquivo, String nomeArquivo) {
		super();		
		this.idPrestacao = idPrestacao;
		this.tipoArquivo = tipoArquivo;
		this.arquivo = arquivo;
		this.nomeArquivo = nomeArquivo;
	}
	
	/**
	 * Construtor ARGUMENTO para obter todos os arquivos comprovantes por prestacao de contas por tipo.
	 * @param idPrestacao
	 * @param tipoArquivo
	 */
	public ItemArquivoComprovante(Long idPrestacao, TipoArquivoComprovante tipoArquivo) {
		// Leaves arquivo and nomeArquivo null, so getNomeOriginal and getDataAdicao return empty
		// strings for items built this way.
		super();		
		this.idPrestacao = idPrestacao;
		this.tipoArquivo = tipoArquivo;
	}
	
	/**
	 * Construtor ARGUMENTO para obter todos os arquivos comprovantes por prestacao de contas por nome.
	 * @param idPrestacao
	 * @param nomeArquivo
	 */
	public ItemArquivoComprovante(Long idPrestacao, String nomeArquivo) {
		// Leaves tipoArquivo and arquivo null.
		super();		
		this.idPrestacao = idPrestacao;
		this.nomeArquivo = nomeArquivo;
	}
	
	public ItemArquivoComprovante() {
		super();
	}
	
	/**
	 * Retorna o valor de nomeOriginal.
	 * @return o nomeOriginal.
	 */
	public String getNomeOriginal() {
		// Returns an empty string rather than null when no file is attached, so callers can render
		// it directly.
		return this.getArquivo()!= null? this.getArquivo().getNomeOriginal() : "";
	}
	
	/**
	 * Retorna a data de adição do arquivo formatada.
	 * @return a dataAdicao.
	 */
	public String getDataAdicao() {
		// formatarDataBr is only called when arquivo is set. The arquivo's own dataAdicao can
		// still be null if it came from its no-arg constructor.
		return this.getArquivo()!= null? DateUtils.formatarDataBr(this.getArquivo().getDataAdicao()) : "";
	}

	/**
	 * Retorna o valor de identificadorReferencia.
	 * @return o identificadorReferencia.
	 */
	public Long getIdentificadorReferencia() {
		// Fixed precedence: bank account, then receita, despesa, member, and finally the
		// prestação. With idReceita 5 and idDespesa 7 both set, the result is 5. Reordering these
		// checks changes which id is reported whenever more than one is set. The final fallback
		// idPrestacao may itself be null.
		if(this.idContaBancaria != null) return this.idContaBancaria;
		if(this.idReceita != null) return this.idReceita;
		if(this.idDespesa != null) return this.idDespesa;
		if(this.idMembro != null) return this.idMembro;
		return this.idPrestacao;
	}

	/**
	 * Altera o valor de idMembro.
	 * @param idMembro o idMembro.
	 */
	public void setIdMembro(Long idMembro) {
		this.idMembro = idMembro;
	}

	/**
	 * Altera o valor de idContaBancaria.
	 * @param idContaBancaria o idContaBancaria.
	 */
	public void setIdContaBancaria(Long idContaBancaria) {
		this.idContaBancaria = idContaBancaria;
	}

	/**
	 * Altera o valor de idReceita.
	 * @param idReceita o idReceita.
	 */
	public void setIdReceita(Long idReceita) {
		this.idReceita = idReceita;
	}

	/**
	 * Altera o valor de idDespesa.
	 * @param idDespesa o idDespesa.
	 */
	public void setIdDespesa(Long idDespesa) {
		this.idDespesa = idDespesa;
	}

	/**
	 * Retorna o valor de idItem.
	 * @return o idItem.
	 */
	public Long getIdItem() {
		return this.idItem;
	}

	/**
	 * Retorna o valor de idPrestacao.
	 * @return o idPrestacao.
	 */
	public Long getIdPrestacao() {
		return this.idPrestacao;
	}

	/**
	 * Retorna o valor de tipoArquivo.
	 * @return o tipoArquivo.
	 */
	public TipoArquivoComprovante getTipoArquivo() {
		return this.tipoArquivo;
	}

	/**
	 * Retorna o valor de arquivo.
	 * @return o arquivo.
	 */
	public ArquivoComprovante getArquivo() {
		return this.arquivo;
	}

	/**
	 * Retorna o valor de idContaBancaria.
	 * @return o idContaBancaria.
	 */
	public Long getIdContaBancaria() {
		return this.idContaBancaria;
	}

	/**
	 * Retorna o valor de idReceita.
	 * @return o idReceita.
	 */
	public Long getIdReceita() {
		return this.idReceita;
	}

	/**
	 * Retorna o valor de idDespesa.
	 * @return o idDespesa.
	 */
	public Long getIdDespesa() {
		return this.idDespesa;
	}

	/**
	 * Retorna o valor de idMembro.
	 * @return o idMembro.
	 */
	public Long getIdMembro() {
		return this.idMembro;
	}

	/**
	 * Retorna o valor de nomeArquivo.
	 * @return o nomeArquivo.
	 */
	public String getNomeArquivo() {
		return this.nomeArquivo;
	}
}
