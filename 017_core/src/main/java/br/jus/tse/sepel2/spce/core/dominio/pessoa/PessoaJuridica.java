package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Pessoa jurídica
 */
@XmlRootElement
public class PessoaJuridica extends PessoaConselho {

	private static final long serialVersionUID = -2389394262372540016L;

	/**
	 * Número de identificação da pessoa junto à Receita Federal.
	 */
	private String numeroCnpj;
	
	
	
	
	/**
	 * Construct pessoa juridica
	 */
	public PessoaJuridica() {
		super();
		// Subclasses can replace this type after super(), as PessoaDiretorioPartidario does.
		this.setTipoPessoa(TipoPessoaEnum.JURIDICA);
	}

	/**
	 * Obtem o Numero de CNPJ do membro
	 */
	public final String getNumeroCnpj() {
		// An empty stored CNPJ is reported as null, never as "".
		return StringUtils.isEmpty(this.numeroCnpj) ? null : this.numeroCnpj;
	}

	/**
	 * Define o CNPJ do membro
	 * 
	 * @param numeroCnpj
	 */
	public final void setNumeroCnpj(final String numeroCnpj) {
		this.numeroCnpj = StringUtils.retirarMascaraDeNumero(numeroCnpj);
	}

	@Override
	public String getNumeroCpfCnpj() {
		return this.getNumeroCnpj();
	}

	@Override
	public String getNumeroCpfCnpjComMascara() {
		return this.getNumeroCnpjComMascara();
	}

	/**
	 * Obtém o Numero de CNPJ com máscara
	 * @return Numero de CNPJ formatado com a máscara
	 */
	public final String getNumeroCnpjComMascara() {
		// Masks the raw field, not getNumeroCnpj(), so an empty value is not first turned into
		// null.
		return StringUtils.aplicarMascaraCNPJ(this.numeroCnpj);
	}

	
}
