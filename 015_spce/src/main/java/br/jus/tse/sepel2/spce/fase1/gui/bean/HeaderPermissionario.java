package br.jus.tse.sepel2.spce.fase1.gui.bean;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.CNPJ;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Data;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.LoteSubstituicao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Posicao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Remessa;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.SemEspacoEmBranco;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.ValorObrigatorio;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Cabeçalho (registro tipo 1) do arquivo de permissionários (leiaute ATSEPER, versão 100,
 * linhas de 232 caracteres), com os permissionários do lote.
 * A anotação {@link Posicao} de cada atributo dá a sua posição na linha; a ordem dos atributos é a do leiaute.
 */
@LoteSubstituicao(nrLote = "nrLote", nrLoteCorrecao = "nrLoteCorrecao", nrRemessa = "nrRemessa", nrRemessaCorrecao = "nrRemessaCorrecao", message = "O número do lote de correção não pode ser o mesmo número de lote da remessa atual.")
public class HeaderPermissionario implements Serializable {

	private static final long serialVersionUID = 5197435342390917862L;

	/**
	 * Tipo do registro: 1 (cabeçalho).
	 */
	@Posicao(inicio = 1, fim = 1)
	private String tipoRegistro = "1";

	/**
	 * UF da unidade arrecadadora.
	 */
	@NotBlank(message = "A UF é obrigatória.")
	@Posicao(inicio = 2, fim = 3, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 2)
	private String uf;

	/**
	 * CNPJ da unidade arrecadadora.
	 */
	@NotBlank(message = "O CNPJ é obrigatório.")
	@CNPJ(message = "CNPJ inválido.")
	@Posicao(inicio = 4, fim = 17, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 14)
	private String cnpj;

	/**
	 * Data do processamento (DDMMAAAA).
	 */
	@NotBlank(message = "A data de processamento é obrigatória.")
	@Data(message = "Data de processamento inválida.")
	@Posicao(inicio = 18, fim = 25, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 8)
	private String dataProcessamento;

	/**
	 * Número da notificação gerada pela unidade eleitoral (opcional).
	 */
	@SemEspacoEmBranco(message = "O número da notificação não pode conter espaços em branco.")
	@Posicao(inicio = 26, fim = 35, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 10)
	private String nrNotificacao;

	/**
	 * Número da remessa (AAAAMM).
	 */
	@NotBlank(message = "O número da remessa é obrigatório.")
	@Remessa(message = "Número da remessa inválido.")
	@Posicao(inicio = 36, fim = 41, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 6)
	private String nrRemessa;

	/**
	 * Número do lote da remessa.
	 */
	@NotBlank(message = "O número do lote da remessa é obrigatório.")
	@ValorObrigatorio(message = "O número do lote da remessa deve ser maior que zero.")
	@Posicao(inicio = 42, fim = 45, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 4)
	private String nrLote;

	/**
	 * Número da remessa de correção (AAAAMM, opcional).
	 */
	@Remessa(message = "Número da remessa de correção inválido.")
	@Posicao(inicio = 46, fim = 51, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 6)
	private String nrRemessaCorrecao;

	/**
	 * Número do lote da remessa de correção (opcional).
	 */
	@Posicao(inicio = 52, fim = 55, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 4)
	private String nrLoteCorrecao;

	/**
	 * Versão ("100") e nome do leiaute ("ATSEPER"), escritos pelo gerador do arquivo, seguidos de 167 espaços em branco.
	 */
	@Posicao(inicio = 56, fim = 232, preenchimento = " ", orientacao = Orientacao.ESQUERDA, tamanho = 167)
	private String espacoBranco = "";

	/**
	 * Permissionários do lote.
	 */
	private List<Permissionario> permissionarioList;

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(final String tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(final String uf) {
		this.uf = uf;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(final String cnpj) {
		this.cnpj = cnpj;
	}

	public String getDataProcessamento() {
		return dataProcessamento;
	}

	public void setDataProcessamento(final String dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	public String getNrNotificacao() {
		return nrNotificacao;
	}

	public void setNrNotificacao(final String nrNotificacao) {
		this.nrNotificacao = nrNotificacao;
	}

	public String getNrRemessa() {
		return nrRemessa;
	}

	public void setNrRemessa(final String nrRemessa) {
		this.nrRemessa = nrRemessa;
	}

	public String getNrLote() {
		return nrLote;
	}

	public void setNrLote(final String nrLote) {
		this.nrLote = nrLote;
	}

	public String getNrRemessaCorrecao() {
		return nrRemessaCorrecao;
	}

	public void setNrRemessaCorrecao(final String nrRemessaCorrecao) {
		this.nrRemessaCorrecao = nrRemessaCorrecao;
	}

	public String getNrLoteCorrecao() {
		return nrLoteCorrecao;
	}

	public void setNrLoteCorrecao(final String nrLoteCorrecao) {
		this.nrLoteCorrecao = nrLoteCorrecao;
	}

	public String getEspacoBranco() {
		return espacoBranco;
	}

	public void setEspacoBranco(final String espacoBranco) {
		this.espacoBranco = espacoBranco;
	}

	public List<Permissionario> getPermissionarioList() {
		return permissionarioList;
	}

	public void setPermissionarioList(final List<Permissionario> permissionarioList) {
		this.permissionarioList = permissionarioList;
	}
}
