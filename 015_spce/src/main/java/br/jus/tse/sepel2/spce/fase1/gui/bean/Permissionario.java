package br.jus.tse.sepel2.spce.fase1.gui.bean;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Data;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Posicao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Permissionário: detalhe (registro tipo 2) do arquivo de permissionários
 * (leiaute ATSEPER, linhas de 232 caracteres).
 * A anotação {@link Posicao} de cada atributo dá a sua posição na linha; a ordem dos atributos é a do leiaute.
 */
public class Permissionario implements Serializable {

	private static final long serialVersionUID = -6091934338221624157L;

	/**
	 * Número de ordem do permissionário no lote; no arquivo, o tipo do registro: 2 (detalhe).
	 */
	@Posicao(inicio = 1, fim = 1)
	private Integer nrRegistro;

	/**
	 * Tipo de pessoa do permissionário: F (física) ou J (jurídica).
	 */
	@NotNull(message = "O tipo de pessoa do permissionário é obrigatório.")
	@Posicao(inicio = 2, fim = 2, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 1)
	private TipoPessoaEnum tipoPessoa;

	/**
	 * CPF ou CNPJ do permissionário.
	 */
	@NotBlank(message = "O CPF/CNPJ do permissionário é obrigatório.")
	@Posicao(inicio = 3, fim = 16, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 14)
	private String cpfCnpj;

	/**
	 * Nome do permissionário.
	 */
	@NotBlank(message = "O nome do permissionário é obrigatório.")
	@Posicao(inicio = 17, fim = 116, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 100)
	private String nomePermissionario;

	/**
	 * Data da permissão (DDMMAAAA).
	 */
	@NotBlank(message = "A data da permissão é obrigatória.")
	@Data(message = "Data da permissão inválida.")
	@Posicao(inicio = 117, fim = 124, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 8)
	private String dataPermissao;

	/**
	 * Data de validade da permissão (DDMMAAAA).
	 */
	@NotBlank(message = "A data de validade é obrigatória.")
	@Data(message = "Data de validade inválida.")
	@Posicao(inicio = 125, fim = 132, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 8)
	private String dataValidade;

	/**
	 * Tipo do permissionário.
	 */
	@NotBlank(message = "O tipo do permissionário é obrigatório.")
	@Posicao(inicio = 133, fim = 232, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 100)
	private String tipoPermissionario;

	public Integer getNrRegistro() {
		return nrRegistro;
	}

	public void setNrRegistro(final Integer nrRegistro) {
		this.nrRegistro = nrRegistro;
	}

	public TipoPessoaEnum getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(final TipoPessoaEnum tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(final String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getNomePermissionario() {
		return nomePermissionario;
	}

	public void setNomePermissionario(final String nomePermissionario) {
		this.nomePermissionario = nomePermissionario;
	}

	public String getDataPermissao() {
		return dataPermissao;
	}

	public void setDataPermissao(final String dataPermissao) {
		this.dataPermissao = dataPermissao;
	}

	public String getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(final String dataValidade) {
		this.dataValidade = dataValidade;
	}

	public String getTipoPermissionario() {
		return tipoPermissionario;
	}

	public void setTipoPermissionario(final String tipoPermissionario) {
		this.tipoPermissionario = tipoPermissionario;
	}
}
