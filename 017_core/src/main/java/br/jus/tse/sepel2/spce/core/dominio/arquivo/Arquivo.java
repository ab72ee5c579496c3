package br.jus.tse.sepel2.spce.core.dominio.arquivo;

import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * Arquivo importado para a prestação de contas (arquivo de financiamento
 * coletivo, FCC). É registrado pelo nome e pelo hash, para que a mesma
 * importação seja reconhecida.
 */
public class Arquivo extends EntidadeConfirmativaBase implements Serializable {

	private static final long serialVersionUID = -2750193840152275637L;

	private Long id;

	private Long idEntregaPrestacao;

	private String nome;

	private String hash;

	private Date dataInclusao;

	private String versaoLeiaute;

	/**
	 * Arquivo FCC selecionado pelo usuário (não persistido).
	 */
	private transient File arquivoFCC;

	public Arquivo() {
	}

	/**
	 * @param arquivoFCC o arquivo de financiamento coletivo a importar
	 */
	public Arquivo(File arquivoFCC) {
		this.arquivoFCC = arquivoFCC;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public String getVersaoLeiaute() {
		return versaoLeiaute;
	}

	public void setVersaoLeiaute(String versaoLeiaute) {
		this.versaoLeiaute = versaoLeiaute;
	}

	public File getArquivoFCC() {
		return arquivoFCC;
	}

	public void setArquivoFCC(File arquivoFCC) {
		this.arquivoFCC = arquivoFCC;
	}

}
