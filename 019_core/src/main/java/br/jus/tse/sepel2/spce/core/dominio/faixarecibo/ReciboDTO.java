/*
 * Carries the data printed on a donation receipt: donor and provider identity, bank details,
 * amount, date and linked goods or services. Provider fields are derived from a Prestador in one
 * step, either in the two-argument constructor or in setPrestador; the other fields are filled
 * through setters. Several accessors format values: document numbers get a CPF or CNPJ mask when
 * set, the receipt number is masked when read, and the amount can be read as Brazilian currency
 * text or in words. Equality and hash code depend on the receipt number alone.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ReciboDTO implements Serializable {
	
	/**
	 * Length threshold used by setNumeroCpfCnpjDoador and setNumeroCpfCnpjDoadorOriginal: a value
	 * shorter than this gets the CPF mask, and a value at least this long gets the CNPJ mask.
	 */
	private static final int QTD_DIGITOS_CNPJ = 14;
	private static final long serialVersionUID = -7702013849684105836L;
	
	private String numeroPartido;
	private String numeroRecibo;
	private String numeroDocumento;
	private String numeroCheque;
	private String numeroBancoOrigem;
	private String numeroAgenciaOrigem;
	private String numeroContaOrigem;

	private String numeroBancoDestino;
	private String numeroAgenciaDestino;
	private String numeroContaDestino;

	private String descricaoEspecieRecurso;
	private String nomeDoador;
	private String nomeDoadorOriginal;
	private String nomePrestador;
	private String numeroCnpjPrestador;
	private String numeroCpfCnpjDoador;
	private String numeroCpfCnpjDoadorOriginal;

	private String nomeTipoPrestador;
	private Endereco endereco;
	private String unidadeEleitoral;
	private BigDecimal valorDoacao;
	private Date dataDoacao;

	private boolean isCartaoCredito;

	/**
	 * Set only through setPrestador; the two-argument constructor derives the display fields
	 * without storing the provider here.
	 */
	private Prestador prestador;

	/**
	 * Read by getDescricaoEstimado, which summarizes the list according to its size.
	 */
	private List<BemServico> bemServicos;

	@Override
	public String toString() {
		// getPartido looks up the party by numeroPartido, so building this text can throw
		// Sepel2RuntimeException when the code is not found; an empty party code prints null.
		return numeroRecibo + " - " + nomePrestador + " - " + getPartido();
	}

	public ReciboDTO() {
	}

	/**
	 * Stores the raw receipt number and copies the display fields from the provider; the provider
	 * and its party, electoral unit and person type must be non-null, or a NullPointerException
	 * follows.
	 */
	public ReciboDTO(String numeroRecibo, Prestador prestador) {
		this.numeroRecibo = numeroRecibo;
		this.doConfigurarDadosPrestador(prestador);
	}

	/**
	 * Preenche os dados do prestador exibidos no recibo.
	 */
	private void doConfigurarDadosPrestador(Prestador prestador) {
		// Overwrites every derived field, so values set earlier through setNomePrestador,
		// setNumeroPartido, setUnidadeEleitoral, setNomeTipoPrestador or setNumeroCnpjPrestador
		// are lost.
		this.nomePrestador = prestador.getNome();
		if (TipoPessoaEnum.CANDIDATO.equals(prestador.getTipoPessoa())) {
			// A candidate is shown as number, name and office joined by " - ", for example number
			// 1234 and name NOME give "1234 - NOME - " followed by the office text; the cast
			// relies on every CANDIDATO provider being a PessoaCandidato.
			this.nomePrestador = (((PessoaCandidato) prestador).getNumeroCandidato() + " - " + prestador.getNome() + " - " + prestador.getCargoOrgao().toString());
		}
		this.numeroPartido = prestador.getPartido().getCodigo();
		this.unidadeEleitoral = prestador.getUe().getDescricaoParaCargo().toUpperCase();
		this.nomeTipoPrestador = prestador.getTipoPessoa().getDescricao().toUpperCase();
		// Taken already masked from the provider, so the mask in setNumeroCnpjPrestador is not
		// applied on this path.
		this.numeroCnpjPrestador = prestador.getNumeroCpfCnpjComMascara();
	}

	public String getUnidadeEleitoral() {
		return unidadeEleitoral;
	}

	public void setUnidadeEleitoral(String unidadeEleitoral) {
		this.unidadeEleitoral = unidadeEleitoral;
	}

	public String getNomeTipoPrestador() {
		return nomeTipoPrestador;
	}

	public void setNomeTipoPrestador(String nomeTipoPrestador) {
		this.nomeTipoPrestador = nomeTipoPrestador;
	}

	/**
	 * @return Retorna a propriedade numeroRecibo
	 */
	public String getNumeroRecibo() {
		// Stored raw and masked on each read, so equals, which goes through this getter, compares
		// masked forms.
		return StringUtils.aplicarMascara(numeroRecibo, "A####.##.#####.AA.######");
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	/**
	 * @return Retorna a propriedade numeroDocumento
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * @return Retorna a propriedade numeroCheque
	 */
	public String getNumeroCheque() {
		return numeroCheque;
	}

	public void setNumeroCheque(String numeroCheque) {
		this.numeroCheque = numeroCheque;
	}

	/**
	 * @return O número do banco de origem.
	 */
	public String getNumeroBancoOrigem() {
		return numeroBancoOrigem;
	}

	/**
	 * @param numeroBanco o número do banco de origem.
	 */
	public void setNumeroBancoOrigem(String numeroBanco) {
		this.numeroBancoOrigem = numeroBanco;
	}

	
	/**
	 * @return Retorna a propriedade numeroAgenciaOrigem
	 */
	public String getNumeroAgenciaOrigem() {
		return numeroAgenciaOrigem;
	}

	public void setNumeroAgenciaOrigem(String numeroAgencia) {
		this.numeroAgenciaOrigem = numeroAgencia;
	}
	
	/**
	 * Retorna a descrição do estimado
	 * */
	public String getDescricaoEstimado() {
		// Null and empty lists both give an empty string, one item gives its toString, and two or
		// more give a fixed notice instead of listing them.
		if (this.bemServicos == null || this.bemServicos.isEmpty()) {
			return "";
		} else {
			if (this.bemServicos.size() > 1) {
				return "Há mais de 1 lançamento. Descrição detalhada no lançamento original e relatórios do sistema.";				
			} else {
				return this.bemServicos.get(0).toString();
			}
		}
	}

	/**
	 * @return Retorna a propriedade descricaoEspecieRecurso
	 */
	public String getDescricaoEspecieRecurso() {
		return descricaoEspecieRecurso;
	}

	public void setDescricaoEspecieRecurso(String descricaoEspecieRecurso) {
		this.descricaoEspecieRecurso = descricaoEspecieRecurso;
	}

	/**
	 * @return Retorna a propriedade nomeDoador
	 */
	public String getNomeDoador() {
		return nomeDoador;
	}

	public void setNomeDoador(String nomeDoador) {
		this.nomeDoador = nomeDoador;
	}

	public String getNomeDoadorOriginal() {
		return nomeDoadorOriginal;
	}

	public void setNomeDoadorOriginal(String nomeDoadorOriginal) {
		this.nomeDoadorOriginal = nomeDoadorOriginal;
	}

	/**
	 * @return Retorna a propriedade nomePrestador
	 */
	public String getNomePrestador() {
		return nomePrestador;
	}

	public void setNomePrestador(String nomePrestador) {
		this.nomePrestador = nomePrestador;
	}

	/**
	 * @return Retorna a propriedade numeroCnpjPrestador
	 */
	public String getNumeroCnpjPrestador() {
		return numeroCnpjPrestador;
	}

	public void setNumeroCnpjPrestador(String numeroCnpjPrestador) {
		// Null or empty values are stored as given; anything else is stored already CNPJ-masked,
		// so the getter returns it unchanged.
		if (StringUtils.isNotEmpty(numeroCnpjPrestador)) {
			this.numeroCnpjPrestador = StringUtils.aplicarMascaraCNPJ(numeroCnpjPrestador);
		} else {
			this.numeroCnpjPrestador = numeroCnpjPrestador;
		}
	}

	public String getNumeroCpfCnpjDoadorOriginal() {
		return numeroCpfCnpjDoadorOriginal;
	}

	public void setNumeroCpfCnpjDoadorOriginal(String numeroCpfCnpjDoadorOriginal) {
		if (StringUtils.isNotEmpty(numeroCpfCnpjDoadorOriginal)) {
			// Length counts every character, so an 11-character value is masked as a CPF and a
			// 14-character value as a CNPJ.
			if (numeroCpfCnpjDoadorOriginal.length() < QTD_DIGITOS_CNPJ) {
				this.numeroCpfCnpjDoadorOriginal = StringUtils.aplicarMascaraCPF(numeroCpfCnpjDoadorOriginal);
			} else {
				this.numeroCpfCnpjDoadorOriginal = StringUtils.aplicarMascaraCNPJ(numeroCpfCnpjDoadorOriginal);
			}
		} else {
			this.numeroCpfCnpjDoadorOriginal = numeroCpfCnpjDoadorOriginal;
		}
	}

	/**
	 * @return Retorna a propriedade numeroCpfCnpjDoador
	 */
	public String getNumeroCpfCnpjDoador() {
		return numeroCpfCnpjDoador;
	}

	public void setNumeroCpfCnpjDoador(String numeroCpfCnpjDoador) {
		if (StringUtils.isNotEmpty(numeroCpfCnpjDoador)) {
			// Same rule as setNumeroCpfCnpjDoadorOriginal: a value shorter than 14 characters gets
			// the CPF mask, a longer one the CNPJ mask, and null or empty values are stored as
			// given.
			if (numeroCpfCnpjDoador.length() < QTD_DIGITOS_CNPJ) {
				this.numeroCpfCnpjDoador = StringUtils.aplicarMascaraCPF(numeroCpfCnpjDoador);
			} else {
				this.numeroCpfCnpjDoador = StringUtils.aplicarMascaraCNPJ(numeroCpfCnpjDoador);
			}
		} else {
			this.numeroCpfCnpjDoador = numeroCpfCnpjDoador;
		}

	}

	/**
	 * @return O valor da doação.
	 */
	public BigDecimal getValorDoacao() {
		return valorDoacao;
	}

	/**
	 * @param valorDoacao o valor da doação.
	 */
	public void setValorDoacao(BigDecimal valorDoacao) {
		this.valorDoacao = valorDoacao;
	}

	/**
	 * @return A data da doação.
	 */
	public Date getDataDoacao() {
		return dataDoacao;
	}

	/**
	 * @param dataDoacao a data da doação.
	 */
	public void setDataDoacao(Date dataDoacao) {
		this.dataDoacao = dataDoacao;
	}

	/**
	 * @return se a doação foi feita por cartão de crédito.
	 */
	public boolean isCartaoCredito() {
		return isCartaoCredito;
	}

	public void setCartaoCredito(boolean isCartaoCredito) {
		this.isCartaoCredito = isCartaoCredito;
	}

	public String getNumeroPartido() {
		return numeroPartido;
	}

	public void setNumeroPartido(String numeroPartido) {
		this.numeroPartido = numeroPartido;
	}

	@Deprecated
	public Partido getPartido() {
		// An empty or null party code yields null without a lookup; a code that
		// ConfiguradorEleicao cannot find is rethrown as an unchecked Sepel2RuntimeException
		// carrying the code.
		if (StringUtils.isNotEmpty(this.numeroPartido)) {
			try {
				return ConfiguradorEleicao.getPartido(this.numeroPartido);
			} catch (ObjetoNaoLocalizadoException e) {
				throw new Sepel2RuntimeException("Não foi possível recuperar o partido: " + this.numeroPartido, e);
			}
		}

		return null;
	}

	/**
	 * @return a propriedade valorDoacaoExtenso.
	 */
	public String getValorDoacaoExtenso() {
		// A null amount gives an empty string, so MoedaUtils never receives null.
		return this.valorDoacao == null ? "" : MoedaUtils.converterMoedaBRExtenso(valorDoacao);
	}

	/**
	 * @return a propriedade valorDoacaoString.
	 */
	public String getValorDoacaoString() {
		// Same null rule as getValorDoacaoExtenso; otherwise the amount is formatted as Brazilian
		// currency.
		return this.valorDoacao == null ? "" : MoedaUtils.converterMoedaBR(valorDoacao);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only numeroRecibo feeds the hash, so a null number gives 31 * 1 + 0 = 31.
		result = prime * result + ((numeroRecibo == null) ? 0 : numeroRecibo.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Because the identity check above runs first, a receipt whose masked number is null is
		// equal only to itself.
		if (this.getNumeroRecibo() == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReciboDTO other = (ReciboDTO) obj;
		// Two receipts are equal when their masked numbers match; all other fields are ignored.
		if (this.getNumeroRecibo().equals(other.getNumeroRecibo())) {
			return true;
		}
		return false;
	}

	public String getTemCartaoCredito() {
		// Returns "X" when the donation was by credit card and an empty string otherwise, giving a
		// text mark for output.
		return (this.isCartaoCredito ? "X" : "");
	}

	public String getNumeroContaOrigem() {
		return numeroContaOrigem;
	}

	public void setNumeroContaOrigem(String numeroConta) {
		this.numeroContaOrigem = numeroConta;
	}

	/**
	 * @return o número do banco de destino.
	 */
	public String getNumeroBancoDestino() {
		return numeroBancoDestino;
	}

	/**
	 * @param numeroBancoDestino o número do banco de destino para informar.
	 */
	public void setNumeroBancoDestino(String numeroBancoDestino) {
		this.numeroBancoDestino = numeroBancoDestino;
	}

	public String getNumeroAgenciaDestino() {
		return numeroAgenciaDestino;
	}

	public void setNumeroAgenciaDestino(String numeroAgenciaDestino) {
		this.numeroAgenciaDestino = numeroAgenciaDestino;
	}

	public String getNumeroContaDestino() {
		return numeroContaDestino;
	}

	public void setNumeroContaDestino(String numeroContaDestino) {
		this.numeroContaDestino = numeroContaDestino;
	}

	/**
	 * @return the endereco
	 */
	public Endereco getEndereco() {
		return endereco;
	}

	/**
	 * @param endereco the endereco to set
	 */
	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		// Stores the provider and then rebuilds the derived display fields from it; calling this
		// after the matching setters replaces the values they set.
		this.prestador = prestador;
		this.doConfigurarDadosPrestador(prestador);
	}

	/**
	 * @return os bens e serviços vinculados ao recibo.
	 */
	public List<BemServico> getBemServicos() {
		return bemServicos;
	}

	public void setBemServicos(List<BemServico> bemServicos) {
		this.bemServicos = bemServicos;
	}

}
