package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * DTO de um evento (comercialização de bens, realização de evento ou carreata) com suas receitas e despesas,
 * usado nos demonstrativos de resultado e de doações referentes à comercialização.
 */
public class EventoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idEvento;
	private String nome;
	private String descricaoLocal;
	private Date dataInicio;
	private Date dataFim;
	private boolean carreata;
	private int quantidadeVeiculo;
	private BigDecimal quantidadeCombustivel;
	private List<RecursoArrecadadoDTO> receitas;
	private List<DespesaEfetuadaDTO> despesas;

	public Long getIdEvento() {
		return idEvento;
	}

	public void setIdEvento(Long idEvento) {
		this.idEvento = idEvento;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricaoLocal() {
		return descricaoLocal;
	}

	public void setDescricaoLocal(String descricaoLocal) {
		this.descricaoLocal = descricaoLocal;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public boolean isCarreata() {
		return carreata;
	}

	public void setCarreata(boolean carreata) {
		this.carreata = carreata;
	}

	public int getQuantidadeVeiculo() {
		return quantidadeVeiculo;
	}

	public void setQuantidadeVeiculo(int quantidadeVeiculo) {
		this.quantidadeVeiculo = quantidadeVeiculo;
	}

	public BigDecimal getQuantidadeCombustivel() {
		return quantidadeCombustivel;
	}

	public void setQuantidadeCombustivel(BigDecimal quantidadeCombustivel) {
		this.quantidadeCombustivel = quantidadeCombustivel;
	}

	public List<RecursoArrecadadoDTO> getReceitas() {
		return receitas;
	}

	public void setReceitas(List<RecursoArrecadadoDTO> receitas) {
		this.receitas = receitas;
	}

	public List<DespesaEfetuadaDTO> getDespesas() {
		return despesas;
	}

	public void setDespesas(List<DespesaEfetuadaDTO> despesas) {
		this.despesas = despesas;
	}

	/**
	 * @return a soma dos valores das receitas do evento
	 */
	public BigDecimal getValorTotalReceitas() {
		return somarValores(receitas, RecursoArrecadadoDTO::getValor);
	}

	/**
	 * @return a soma dos valores das despesas do evento
	 */
	public BigDecimal getValorTotalDespesas() {
		return somarValores(despesas, DespesaEfetuadaDTO::getValor);
	}

	/**
	 * @return o resultado do evento: receitas menos despesas
	 */
	public BigDecimal getValorResultado() {
		return getValorTotalReceitas().subtract(getValorTotalDespesas());
	}

	/**
	 * Soma os valores informados dos itens, ignorando os itens sem valor.
	 * 
	 * @param itens receitas ou despesas do evento, ou nulo
	 * @param valor leitura do valor de um item
	 * @return a soma, ou zero quando não houver itens
	 */
	private static <T> BigDecimal somarValores(List<T> itens, Function<T, BigDecimal> valor) {
		BigDecimal total = BigDecimal.ZERO;
		if (itens != null) {
			for (T item : itens) {
				BigDecimal valorItem = valor.apply(item);
				if (valorItem != null) {
					total = total.add(valorItem);
				}
			}
		}
		return total;
	}

}
