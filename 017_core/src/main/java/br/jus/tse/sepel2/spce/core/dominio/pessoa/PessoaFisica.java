package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Pessoa física
 */
@XmlRootElement
public class PessoaFisica extends PessoaConselho {

	private static final long serialVersionUID = 1349720271975830920L;

	/**
	 * Número único identificador da pessoa física
	 */
	private String numeroCpf;



	/**
	 * Número do título de eleitor da pessoa física
	 */
	private String numeroTituloEleitor;

	public PessoaFisica() {
		super();
		// Runs after super(), so FISICA replaces any type set higher up the chain.
		this.setTipoPessoa(TipoPessoaEnum.FISICA);
	}

	/**
	 * Obtem o Numero de CPF do membro
	 */
	public final String getNumeroCpf() {
		// An empty stored CPF is reported as null, never as "".
		return StringUtils.isEmpty(this.numeroCpf) ? null : this.numeroCpf;
	}

	/**
	 * Define o CPF do membro
	 * 
	 * @param numeroCpf
	 */
	public final void setNumeroCpf(final String numeroCpf) {
		// Stored without the mask; getNumeroCpfComMascara() adds the mask back.
		this.numeroCpf = StringUtils.retirarMascaraDeNumero(numeroCpf);
	}

	@Override
	public final String getNumeroCpfCnpj() {
		return this.getNumeroCpf();
	}

	@Override
	public String getNumeroCpfCnpjComMascara() {
		return this.getNumeroCpfComMascara();
	}

	/**
	 * Obtem o Numero de TituloEleitor do membro
	 */
	public final String getNumeroTituloEleitor() {
		return StringUtils.isEmpty(this.numeroTituloEleitor) ? null : this.numeroTituloEleitor;
	}

	/**
	 * Define o Número do título de eleitor sem máscara
	 * 
	 * @param nrTitEleitor
	 */
	public final void setNumeroTituloEleitor(final String nrTitEleitor) {
		this.numeroTituloEleitor = StringUtils.retirarMascaraDeNumero(nrTitEleitor);
	}

	/**
	 * Obtém o Número de CPF com máscara
	 * 
	 * @return CPF formatado
	 */
	public final String getNumeroCpfComMascara() {
		// Masks the raw field, not getNumeroCpf(), so an empty stored value is passed through
		// without first becoming null.
		return StringUtils.aplicarMascaraCPF(this.numeroCpf);
	}
	/**
	 * Obtém o Número de Titulo Eleitor com máscara
	 * 
	 * @return título de eleitor formatado
	 */
	public final String getNumeroTituloEleitorComMascara() {
		// Masks the raw field, not getNumeroTituloEleitor(), so an empty value is not first turned
		// into null.
		return StringUtils.aplicarMascaraTituloEleitoral(this.numeroTituloEleitor);
	}
}
