/*
 * Holds one revenue and expense domain code with its amounts split by source, and sums them in
 * getValorTotal. Identity rests only on codigoDRD: equals and hashCode ignore every amount, so two
 * objects with the same code but different values collapse into one entry in a HashSet or as a map
 * key.
 */
package br.jus.tse.sepel2.spce.dominio.comum.drd;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Classe modelo responsável por representar o Domínio das Receitas e Despesas (DRD).
 * 
 */
public class DrdDTO implements Serializable
{
	/**
	 * Code compared by isDRDBensPermanentes; as a String it must match codigoDRD character for
	 * character.
	 */
	public static final String BENS_PERMANENTES = "20280000";
	private static final long serialVersionUID = 2936646496240522855L;
	private String codigoDRD;
	/**
	 * Transient: the description is dropped on serialization and reads back as null, while the
	 * code and the amounts are kept.
	 */
	private transient String descricao;
	
	private BigDecimal valorEstimado;
	
	private BigDecimal valorFinanceiro;
	
	private BigDecimal valorFinanceiroFundoPartidario;
	
	private BigDecimal valorDespesaContratada;
	
	private BigDecimal valorDespesaFEFC;	

    public BigDecimal getValorDespesaFEFC() {
		return valorDespesaFEFC;
	}

	public void setValorDespesaFEFC(BigDecimal valorDespesaFEFC) {
		this.valorDespesaFEFC = valorDespesaFEFC;
	}

	public String getCodigoDRD()
	{
		return codigoDRD;
	}

	public void setCodigoDRD( String codigoDRD )
	{
		this.codigoDRD = codigoDRD;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public void setDescricao( String descricao )
	{
		this.descricao = descricao;
	}

	public BigDecimal getValorEstimado()
	{
		return valorEstimado;
	}

	public void setValorEstimado( BigDecimal valorEstimado )
	{
		this.valorEstimado = valorEstimado;
	}

	public BigDecimal getValorFinanceiro()
	{
		return valorFinanceiro;
	}

	public void setValorFinanceiro( BigDecimal valorFinanceiroOutrosRecursos )
	{
		this.valorFinanceiro = valorFinanceiroOutrosRecursos;
	}
	
	/**
	 * Retorna a soma de {@link #valorDespesaContratada} + {@link #valorEstimado} + {@link #valorFinanceiroFundoPartidario}
	 * + {@link #valorFinanceiro} + {@link #valorDespesaFEFC}, ignorando os valores nulos.
	 */
	public BigDecimal getValorTotal()
	{
	    // Starting from ZERO makes the sum zero when every amount is null; for example contratada
	    // 100.00, estimado null, financeiro 50.25 and the rest null gives 150.25.
	    BigDecimal valorTotal = BigDecimal.ZERO;
	    
	    if(valorDespesaContratada != null){
	        valorTotal = valorTotal.add( valorDespesaContratada );
	    }
	    
	    if(valorEstimado != null){
	        valorTotal = valorTotal.add( valorEstimado );
	    }
	    
	    if(valorFinanceiroFundoPartidario != null){
	        valorTotal = valorTotal.add( valorFinanceiroFundoPartidario );
	    }
	    
	    if(valorFinanceiro != null){
	        valorTotal = valorTotal.add( valorFinanceiro );
	    }
	    
	    if(valorDespesaFEFC != null){
	    	valorTotal = valorTotal.add(valorDespesaFEFC);
	    }	    
	    
		return valorTotal;
	}
	
	public BigDecimal getValorFinanceiroFundoPartidario()
	{
		return valorFinanceiroFundoPartidario;
	}

	public void setValorFinanceiroFundoPartidario(
			BigDecimal valorFinanceiroFundoPartidario )
	{
		this.valorFinanceiroFundoPartidario = valorFinanceiroFundoPartidario;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hash uses the code alone so it agrees with equals; a null code hashes to 31, since 31 *
		// 1 + 0.
		result = prime * result + ( ( getCodigoDRD() == null ) ? 0 : getCodigoDRD().hashCode() );
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
		{
			return true;
		}
		else if ( obj == null )
		{
			return false;
		}
		else if ( getCodigoDRD() == null )
		{
			return false;
		}
		else if ( getClass() != obj.getClass() )
		{
			return false;
		}
		DrdDTO other = (DrdDTO) obj;
		if ( getCodigoDRD().equals(other.getCodigoDRD()) )
		{			
			return true;
		}		

		return false;
	}

	public void setValorDespesaContratada(BigDecimal valorDespesaContratada)
	{
		this.valorDespesaContratada = valorDespesaContratada;
	}

	public BigDecimal getValorDespesaContratada()
	{
		return valorDespesaContratada;
	}
	
	/**
	 * Null-safe because the constant is the receiver: a null code yields false.
	 */
	public boolean isDRDBensPermanentes(){
		return BENS_PERMANENTES.equals( getCodigoDRD() );
	}
}
