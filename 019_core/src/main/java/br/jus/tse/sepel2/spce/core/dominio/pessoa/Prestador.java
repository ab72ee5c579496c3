package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

/**
 * Interface para os prestadores de conta
 * 
 */
public interface Prestador extends Pessoa {

	/**
	 * Retorna o orgao do prestador de contas
	 * 
	 * @return o orgao do prestador de contas
	 */
	public AbstractCargoOrgao getCargoOrgao();

	/**
	 * Retorna se é o prestador do atual contrato do fornecedor
	 * 
	 * @return se é o prestador atual do contrato
	 */
	public boolean isPrestadorContaAtual();

	/**
	 * Retorna se possui o numero de controle
	 */
	public boolean hasNumeroControle();

	/**
	 * Retorna o numero de controle
	 */
	public String getNumeroControle();

	/**
	 * Retorna o número do CNPJ do Diretorio
	 * 
	 * @return o número do CNPJ do Diretorio
	 */
	public String getNumeroCnpj();

	/**
	 * Seta o número do CNPJ do Diretorio
	 * 
	 * @param numeroCnpj o número do CNPJ do Diretorio
	 */
	public void setNumeroCnpj(String numeroCnpj);

	/**
	 * Seta se é o prestador do atual contrato do fornecedor
	 * 
	 * @param prestadorContaAtual se é o prestador atual do contrato
	 */
	public void setPrestadorContaAtual(boolean prestadorContaAtual);
	
	/**
	 * @return a entrega prestação de contas do prestador
	 */
	EntregaPrestacao getEntregaPrestacao();

	/**
	 * @param entregaPrestacao a entrega prestação de contas do prestador
	 */
	void setEntregaPrestacao(EntregaPrestacao entregaPrestacao);

	/**
	 * PrestadorSREDTO rejects a null party with an exception. PrestadorDTO accepts it and leaves
	 * numeroSiglaPartido null.
	 */
	public Partido getPartido();

	public void setPartido(Partido partido);

    public Long getIdPrestadorContaJE();

    public void setIdPrestadorContaJE(Long idPrestadorContaJE);
}
