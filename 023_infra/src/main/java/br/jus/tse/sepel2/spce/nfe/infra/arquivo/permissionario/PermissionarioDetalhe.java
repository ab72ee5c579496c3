package br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumentoDetalhe;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Date;

/**
 * Classe responsável por representar a classe de detalhe do documento de arquivo legado de Permissionários.
 */

public class PermissionarioDetalhe extends LoteDocumentoDetalhe {

	
	/**
	 * The field names must match the strings used by the detail layout in
	 * PermissionarioProcessador.
	 */
	private String uf;
	private long sqRemessa;
	/**
	 * This is stored and returned as given. Unlike the header CNPJ, no zero padding is applied on
	 * read.
	 */
	private String numeroCpfCnpj;
	private String tipoPessoa;
	private String nome;
	private Date dataPermissao;
	private Date dataValidade;
	private String tipoPermissionario;
	
	

	/**
	 * @return the uf
	 */
	public String getUf() {
		return uf;
	}

	/**
	 * @param uf the uf to set
	 */
	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * @return the numeroCpfCnpj
	 */
	public String getNumeroCpfCnpj() {
		return numeroCpfCnpj;
	}

	/**
	 * @param numeroCpfCnpj the numeroCpfCnpj to set
	 */
	public void setNumeroCpfCnpj(String numeroCpfCnpj) {
		this.numeroCpfCnpj = numeroCpfCnpj;
	}

	/**
	 * @return the dataPermissao
	 */
	public Date getDataPermissao() {
		return dataPermissao;
	}

	/**
	 * @param dataPermissao the dataPermissao to set
	 */
	public void setDataPermissao(Date dataPermissao) {
		this.dataPermissao = dataPermissao;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(String nome) {
		// A non-empty name is trimmed, which drops the blank right padding of its 100-column
		// field. A null or empty value is stored unchanged.
		if (StringUtils.isNotEmpty(nome)) {
            this.nome = nome.trim();
        } else {
            this.nome = nome;
        }
	}

	/**
	 * @return the tipoPermissionario
	 */
	public String getTipoPermissionario() {
		return tipoPermissionario;
	}

	/**
	 * @param tipoPermissionario the tipoPermissionario to set
	 */
	public void setTipoPermissionario(String tipoPermissionario) {
		// This follows the same trimming rule as nome, for the other 100-column text field of the
		// detail line.
		if (StringUtils.isNotEmpty(tipoPermissionario)) {
            this.tipoPermissionario = tipoPermissionario.trim();
        } else {
            this.tipoPermissionario = tipoPermissionario;
        }
	}

	/**
	 * @return the sqRemessa
	 */
	public long getSqRemessa() {
		return sqRemessa;
	}

	/**
	 * @param sqRemessa the sqRemessa to set
	 */
	public void setSqRemessa(long sqRemessa) {
		this.sqRemessa = sqRemessa;
	}

	/**
	 * @return the tipoPessoa
	 */
	public String getTipoPessoa() {
		return tipoPessoa;
	}

	/**
	 * @param tipoPessoa the tipoPessoa to set
	 */
	public void setTipoPessoa(String tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	/**
	 * @return the dataValidade
	 */
	public Date getDataValidade() {
		return dataValidade;
	}

	/**
	 * @param dataValidade the dataValidade to set
	 */
	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}
	
}
