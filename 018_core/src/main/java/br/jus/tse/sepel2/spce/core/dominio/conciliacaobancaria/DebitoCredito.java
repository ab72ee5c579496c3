package br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;

import java.math.BigDecimal;

/**
 * Entidade utilizada para conciliar uma recurso de um movimento bancário.
 * 
 */
public final class DebitoCredito extends EntidadeConfirmativaBase{

	/**
	 * Código identificador único
	 */
	private static final long serialVersionUID = 4147379065537643480L;
	
	/**
	 * identificador único da existencia do débito/crédito.
	 */
	private Long idDebitoCredito;
		
	/**
	 * Referência de uma conciliação bancária.
	 */
	private Long idConciliacaoBancaria;
	
	/**
	 * Descrição do débito/crédito.
	 */
	private String descricao;
	
	/**
	 * Tipo que determina se o crédito/débito é de despesa ou receita
	 */
	private TipoLancamentoEnum tipoLancamento;
	
	/**
	 * Valor do débito/crédito.
	 */
	private BigDecimal valor;
	
	
	/**
	 * Retorna {@link #idDebitoCredito}.
	 * 
	 * @return {@link #idDebitoCredito}
	 */
	public Long getIdDebitoCredito() {
		return idDebitoCredito;
	}

	/**
	 * Define o valor de {@link #idDebitoCredito}.
	 * 
	 * @param sqDebitoCredito - Valor para {@link #idDebitoCredito}
	 */
	public void setIdDebitoCredito(Long sqDebitoCredito) {
		this.idDebitoCredito = sqDebitoCredito;
	}

	/**
	 * Retorna {@link #descricao}.
	 * 
	 * @return {@link #descricao}
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Define o valor de {@link #descricao}.
	 * 
	 * @param dsDebitoCredito - Valor para {@link #descricao}
	 */
	public void setDescricao(String dsDebitoCredito) {
		this.descricao = dsDebitoCredito;
	}

	/**
	 * Retorna {@link #valor}.
	 * 
	 * @return {@link #valor}
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * @see #valor
	 * @return {@link #valor} formatado para o padrao brasileiro.
	 */
	public String getValorFormatado(){
		// Formatting is left to MoedaUtils and is applied to the current valor on each call, so it
		// reflects later setValor changes.
		return MoedaUtils.converterMoedaBR(this.valor);
	}
	
	/**
	 * Define o valor de {@link #valor}.
	 * 
	 * @param vrDebitoCredito - Valor para {@link #valor}
	 */
	public void setValor(BigDecimal vrDebitoCredito) {
		this.valor = vrDebitoCredito;
	}

	/**
	 * @param tipoDebitoCredido the {@link #tipoLancamento} to set
	 */
	public void setTipoDebitoCredido(TipoLancamentoEnum tipoDebitoCredido) {
		// This is the setter for tipoLancamento. There is no setTipoLancamento, so callers must
		// use this name.
		this.tipoLancamento = tipoDebitoCredido;
	}
	
	/**
	 * @return the {@link #tipoLancamento}
	 */
	public TipoLancamentoEnum getTipoLancamento() {
		return tipoLancamento;
	}
	
	/**
	 * Método que retorna o tipo de lançamento: C,D
	 * @return "D" para despesa, "C" para receita, vazio nos demais casos
	 */
	public String getDescricaoTipoLancamento() {
		// tipoLancamento must be set before calling this, because a switch on a null enum throws
		// NullPointerException. DESPESA maps to "D" and RECEITA to "C". Any other constant of
		// TipoLancamentoEnum falls through to the empty string.
		switch (tipoLancamento) {
			case DESPESA:
				return "D";
			case RECEITA:
				return "C";
			default:
				return "";
		} 
	}
	

	/**
	 * Retorna {@link #idConciliacaoBancaria}.
	 * 
	 * @return {@link #idConciliacaoBancaria}
	 */
	public Long getIdConciliacaoBancaria() {
		return idConciliacaoBancaria;
	}

	/**
	 * Define o valor de {@link #idConciliacaoBancaria}.
	 * 
	 * @param conciliacaoBancaria - Valor para {@link #idConciliacaoBancaria}
	 */
	public void setIdConciliacaoBancaria(Long conciliacaoBancaria) {
		this.idConciliacaoBancaria = conciliacaoBancaria;
	}
	
}
