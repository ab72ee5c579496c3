package br.jus.tse.sepel2.spce.fase1.gui.bean;

import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.CNPJ;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.DataAteAtual;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.Posicao;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.SemEspacoEmBranco;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.SituacaoNFe;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.ValorObrigatorio;
import br.jus.tse.sepel2.spce.fase1.gui.anotacoes.dominio.Orientacao;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Nota fiscal eletrônica: detalhe (registro tipo 2) do arquivo de notas fiscais eletrônicas
 * (leiaute ATSENFE, linhas de 397 caracteres).
 * A anotação {@link Posicao} de cada atributo dá a sua posição na linha; a ordem dos atributos é a do leiaute.
 */
public class NotaFiscalEletronica implements Serializable {

	private static final long serialVersionUID = 7410390271860337404L;

	/**
	 * Número de ordem da nota no lote; no arquivo, o tipo do registro: 2 (detalhe).
	 */
	@Posicao(inicio = 1, fim = 1)
	private Integer nrRegistro;

	/**
	 * UF da nota fiscal.
	 */
	@NotBlank(message = "A UF da NF-e é obrigatória.")
	@Posicao(inicio = 2, fim = 3, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 2)
	private String uf;

	/**
	 * CNPJ do destinatário.
	 */
	@CNPJ(message = "CNPJ do destinatário inválido.")
	@Posicao(inicio = 4, fim = 17, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 14)
	private String cnpjDestinatario;

	/**
	 * Tipo de pessoa do emitente: F (física) ou J (jurídica).
	 */
	@NotNull(message = "O tipo de pessoa do emitente é obrigatório.")
	@Posicao(inicio = 18, fim = 18, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 1)
	private TipoPessoaEnum tipoPessoaEmitente;

	/**
	 * CPF ou CNPJ do emitente.
	 */
	@NotBlank(message = "O CPF/CNPJ do emitente é obrigatório.")
	@Posicao(inicio = 19, fim = 32, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 14)
	private String cpfCnpjEmitente;

	/**
	 * Código da natureza da operação (ver {@link br.jus.tse.sepel2.spce.fase1.gui.constantes.NaturezaOperacaoEnum}).
	 */
	@NotBlank(message = "A natureza da operação é obrigatória.")
	@Posicao(inicio = 33, fim = 36, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 4)
	private String naturezaOperacao;

	/**
	 * Código do modelo da nota fiscal.
	 */
	@NotBlank(message = "O modelo da NF-e é obrigatório.")
	@Posicao(inicio = 37, fim = 38, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 2)
	private String modeloNotaFiscal;

	/**
	 * Data de emissão (DDMMAAAA).
	 */
	@NotBlank(message = "A data de emissão é obrigatória.")
	@DataAteAtual(message = "Data de emissão inválida.")
	@Posicao(inicio = 39, fim = 46, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 8)
	private String dataEmissao;

	/**
	 * Série da nota fiscal (opcional).
	 */
	@Posicao(inicio = 47, fim = 49, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 3)
	private String serieNFe;

	/**
	 * Número da nota fiscal.
	 */
	@NotBlank(message = "O número da NF-e é obrigatório.")
	@ValorObrigatorio(message = "O número da NF-e deve ser maior que zero.")
	@Posicao(inicio = 50, fim = 64, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 15)
	private String numeroNFe;

	/**
	 * Situação da nota fiscal: A (ativa) ou C (cancelada).
	 */
	@NotBlank(message = "A situação da NF-e é obrigatória.")
	@SituacaoNFe(message = "Situação da NF-e inválida.")
	@Posicao(inicio = 65, fim = 65, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 1)
	private String situacaoNFe;

	/**
	 * Número da nota fiscal estornada (zeros quando não houver).
	 */
	@SemEspacoEmBranco(message = "O número da NF-e substituída não pode conter espaços em branco.")
	@Posicao(inicio = 66, fim = 80, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 15)
	private String numeroNFeSubstituida;

	/**
	 * Valor total da nota fiscal (no arquivo, em centavos).
	 */
	@ValorObrigatorio(message = "O valor total da NF-e deve ser maior que zero.")
	@Posicao(inicio = 81, fim = 97, preenchimento = "0", orientacao = Orientacao.ESQUERDA, tamanho = 17)
	private String valorTotalNFe;

	/**
	 * Chave de acesso da nota fiscal.
	 */
	@SemEspacoEmBranco(message = "A chave de acesso da NF-e não pode conter espaços em branco.")
	@Posicao(inicio = 98, fim = 147, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 50)
	private String chaveAcessoNFe;

	/**
	 * Endereço eletrônico de acesso à nota fiscal.
	 */
	@SemEspacoEmBranco(message = "A URL de acesso da NF-e não pode conter espaços em branco.")
	@Posicao(inicio = 148, fim = 397, preenchimento = " ", orientacao = Orientacao.DIREITA, tamanho = 250)
	private String urlAcessoNFe;

	public Integer getNrRegistro() {
		return nrRegistro;
	}

	public void setNrRegistro(final Integer nrRegistro) {
		this.nrRegistro = nrRegistro;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(final String uf) {
		this.uf = uf;
	}

	public String getCnpjDestinatario() {
		return cnpjDestinatario;
	}

	public void setCnpjDestinatario(final String cnpjDestinatario) {
		this.cnpjDestinatario = cnpjDestinatario;
	}

	public TipoPessoaEnum getTipoPessoaEmitente() {
		return tipoPessoaEmitente;
	}

	public void setTipoPessoaEmitente(final TipoPessoaEnum tipoPessoaEmitente) {
		this.tipoPessoaEmitente = tipoPessoaEmitente;
	}

	public String getCpfCnpjEmitente() {
		return cpfCnpjEmitente;
	}

	public void setCpfCnpjEmitente(final String cpfCnpjEmitente) {
		this.cpfCnpjEmitente = cpfCnpjEmitente;
	}

	public String getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(final String naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	public String getModeloNotaFiscal() {
		return modeloNotaFiscal;
	}

	public void setModeloNotaFiscal(final String modeloNotaFiscal) {
		this.modeloNotaFiscal = modeloNotaFiscal;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(final String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getSerieNFe() {
		return serieNFe;
	}

	public void setSerieNFe(final String serieNFe) {
		this.serieNFe = serieNFe;
	}

	public String getNumeroNFe() {
		return numeroNFe;
	}

	public void setNumeroNFe(final String numeroNFe) {
		this.numeroNFe = numeroNFe;
	}

	public String getSituacaoNFe() {
		return situacaoNFe;
	}

	public void setSituacaoNFe(final String situacaoNFe) {
		this.situacaoNFe = situacaoNFe;
	}

	public String getNumeroNFeSubstituida() {
		return numeroNFeSubstituida;
	}

	public void setNumeroNFeSubstituida(final String numeroNFeSubstituida) {
		this.numeroNFeSubstituida = numeroNFeSubstituida;
	}

	public String getValorTotalNFe() {
		return valorTotalNFe;
	}

	public void setValorTotalNFe(final String valorTotalNFe) {
		this.valorTotalNFe = valorTotalNFe;
	}

	public String getChaveAcessoNFe() {
		return chaveAcessoNFe;
	}

	public void setChaveAcessoNFe(final String chaveAcessoNFe) {
		this.chaveAcessoNFe = chaveAcessoNFe;
	}

	public String getUrlAcessoNFe() {
		return urlAcessoNFe;
	}

	public void setUrlAcessoNFe(final String urlAcessoNFe) {
		this.urlAcessoNFe = urlAcessoNFe;
	}
}
