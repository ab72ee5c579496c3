package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

/**
 * Contrato para as implementações da entidade prestador
 */
public interface Prestador extends Pessoa{
	
	/**
	 * Obtem o cargo/org do prestador
	 * @return AbstractCargoOrgao
	 */
	public AbstractCargoOrgao getCargoOrgao();
	
	/**
	 * Verifica o prestador de conta Atual
	 * @return boolean
	 */
	public boolean isPrestadorContaAtual();

	/**
	 * In AbstractPrestador this is false without a delivery or with an empty control number.
	 */
	public boolean hasNumeroControle();

	/**
	 * In AbstractPrestador this returns "" whenever hasNumeroControle() is false.
	 */
	public String getNumeroControle();

	/**
	 * In AbstractPrestador this returns "" whenever hasNumeroProcessoPJE() is false.
	 */
	public String getNumeroProcessoPJE();

	public boolean hasNumeroProcessoPJE();

	/**
	 * Every prestador exposes a CNPJ; PrestadorDTO reads it even for candidates.
	 */
	public String getNumeroCnpj();

	public void setNumeroCnpj(String numeroCnpj);
	
	/**
	 * Define o prestador de conta Atual
	 */
	public void setPrestadorContaAtual(boolean prestador);
	
	/**
	 * Obtem a EntregaPrestação do prestador
	 * @return EntregaPrestacao
	 */
	public EntregaPrestacao getEntregaPrestacao();

	/**
	 * Define a EntregaPrestacao do prestador
	 * @param entregaPrestacao
	 */
	public void setEntregaPrestacao(EntregaPrestacao entregaPrestacao);
	
	public Partido getPartido();
	
	public void setPartido(Partido partido);
	
	
	
	
	/**
	 * Obtem o id do prestador da conta do Sepel1
	 * 	
	 * @return id do prestador da conta do Sepel1	
	 * */
	public Long getIdPrestadorContaJE();
	
	
	/**
	 * Define o id do prestador da conta do Sepel1
	 * 	
	 * @param idPrestadorContaJE id do prestador da conta do Sepel1	
	 * */
	public void setIdPrestadorContaJE(Long idPrestadorContaJE);
	

	
	

}
