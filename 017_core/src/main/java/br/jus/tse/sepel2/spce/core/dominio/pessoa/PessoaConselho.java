package br.jus.tse.sepel2.spce.core.dominio.pessoa;

/**
 * Generalização das Pessoas de classe de Conselho
 * 
 */
public class PessoaConselho extends AbstractPessoa {
	
	/**
	 * Identificador da pessoa conselho
	 */
	private Long idPessoaConselho;

	/**
	 * Número único identificador da pessoa junto ao Conselho Regional de
	 * Contabilidade
	 */
	private String numeroCRC;

	/**
	 * Número único identificador da pessoa junto à Ordem dos Advogados do Brasil
	 */
	private String numeroOAB;

	/**
	 * Identificador de uma despesa
	 */
	private Long idDespesa;

	public String getNumeroCRC() {
		return numeroCRC;
	}

	public void setNumeroCRC(String numeroCRC) {
		this.numeroCRC = numeroCRC;
	}

	public String getNumeroOAB() {
		return numeroOAB;
	}

	public void setNumeroOAB(String numeroOAB) {
		this.numeroOAB = numeroOAB;
	}

	public Long getIdDespesa() {
		return idDespesa;
	}

	public void setIdDespesa(Long idDespesa) {
		this.idDespesa = idDespesa;
	}

	public Long getIdPessoaConselho() {
		return idPessoaConselho;
	}

	public void setIdPessoaConselho(Long idPessoaConselho) {
		this.idPessoaConselho = idPessoaConselho;
	}
	
	@Override
	public String getNumeroCpfCnpj() {
		// A FISICA or JURIDICA type on an object that is not the matching subclass fails with
		// ClassCastException at the cast. A null type fails at the switch. Any other type gives
		// "".
		switch (this.getTipoPessoa()) {
			case FISICA:
				return ((PessoaFisica)this).getNumeroCpf();
			case JURIDICA:
				return ((PessoaJuridica)this).getNumeroCnpj();
			default:
				return "";
		}
	}

	@Override
	public String getNumeroCpfCnpjComMascara() {
		// Follows the same type and cast rules as getNumeroCpfCnpj().
		switch (this.getTipoPessoa()) {
			case FISICA:
				return ((PessoaFisica)this).getNumeroCpfComMascara();
			case JURIDICA:
				return ((PessoaJuridica)this).getNumeroCnpjComMascara();
			default:
				return "";
		}
	}

}
