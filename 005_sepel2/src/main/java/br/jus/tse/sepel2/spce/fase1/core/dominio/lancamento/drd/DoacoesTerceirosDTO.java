package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Classe utilizada como DTO para guardar a entidade referente ao lancamento das doacoes de terceiros.
 *
 */
public class DoacoesTerceirosDTO implements Serializable {

	/**
	 * Changing this value stops instances serialized under the current value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = -3158727862906428243L;

	/**
	 * Codigo do DRD
	 */
	private String codigoDRD;

	/**
	 * Descricao da Categoria de fundo partidario 
	 */
	private String descricao;

	/**
	 * Codigo Impressao da Doacao Terceiros
	 */
	private String codigoImpressao;

	/**
	 * Tipo Documento - Descricao
	 */
	private String tipoDocumentoDescricao;

	/**
	 * Tipo Documento - Número do Documento
	 */
	private String tipoDocumentoNumero;

	/**
	 * Favorecido
	 */
	private Pessoa favorecido;

	/**
	 * Descricao do Lancamento
	 */
	private String descricaoLancamento;
	
	/**
	 * Descrição do bem estimado no lançamento
	 */
	private String descricaoEstimado;
	
	/**
	 * Descrição da despesa contratada bem no lançamento
	 */
	private String descricaoBem;
	
	/**
	 * Descrição No do Recibo Eleitoral
	 */
	private String numeroRecibo;

	/**
	 * Quantidade de parcelas
	 */
	private int quantidadceParcelas;

	/**
	 * Valor Total do Parcelamento
	 */
	private BigDecimal valorTotalParcelamento;

	/**
	 * Data da Doacao
	 */
	private Date data;

	/**
	 * Valor da Doacao
	 */
	private BigDecimal valor;

	/**
	 * Valor pago da Doacao
	 */
	private BigDecimal valorPago;

	/** 
	 * Lista de parcelamentos
	 */
	private List<ParcelamentoDTO> parcelamentos;

	/**
	 * @return {@link DoacoesTerceirosDTO#codigoDRD}
	 */
	public String getCodigoDRD() {
		return codigoDRD;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#codigoDRD}
	 * 
	 * @param codigoDRD
	 *            novo valor para {@link DoacoesTerceirosDTO#codigoDRD}
	 */
	public void setCodigoDRD(String codigoDRD) {
		this.codigoDRD = codigoDRD;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#descricao}
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#descricao}
	 * 
	 * @param descricao
	 *            novo valor para {@link DoacoesTerceirosDTO#descricao}
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#codigoImpressao}
	 */
	public String getCodigoImpressao() {
		return codigoImpressao;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#codigoImpressao}
	 * 
	 * @param codigoImpressao
	 *            novo valor para {@link DoacoesTerceirosDTO#codigoImpressao}
	 */
	public void setCodigoImpressao(String codigoImpressao) {
		this.codigoImpressao = codigoImpressao;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#tipoDocumentoDescricao}
	 */
	public String getTipoDocumentoDescricao() {
		return tipoDocumentoDescricao;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#tipoDocumentoDescricao}
	 * 
	 * @param descricaoEspecieRecurso
	 *            novo valor para {@link DoacoesTerceirosDTO#tipoDocumentoDescricao}
	 */
	public void setTipoDocumentoDescricao(String descricaoEspecieRecurso) {
		this.tipoDocumentoDescricao = descricaoEspecieRecurso;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#tipoDocumentoNumero}
	 */
	public String getTipoDocumentoNumero() {
		return tipoDocumentoNumero;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#tipoDocumentoNumero}
	 * 
	 * @param numeroDocumento
	 *            novo valor para {@link DoacoesTerceirosDTO#tipoDocumentoNumero}
	 */
	public void setTipoDocumentoNumero(String numeroDocumento) {
		this.tipoDocumentoNumero = numeroDocumento;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#data}
	 */
	public Date getData() {
		return data;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#data}
	 * 
	 * @param dataDoacao
	 *            novo valor para {@link DoacoesTerceirosDTO#data}
	 */
	public void setData(Date dataDoacao) {
		this.data = dataDoacao;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#valor}
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#valor}
	 * 
	 * @param valor
	 *            novo valor para {@link DoacoesTerceirosDTO#valor}
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	
	/**
	 * @return {@link DoacoesTerceirosDTO#valorPago}
	 */
	public BigDecimal getValorPago() {
		return valorPago;
	}
	
	/**
	 * Retorna o valor nao pago
	 * @return BigDecimal
	 */
	public BigDecimal getValorNaoPago() {
		
		BigDecimal valorNaoPago = BigDecimal.ZERO;
		
		// Both values must be present; if either is null the result is zero, not the other value.
		// Example: valor 100.00 and valorPago 30.00 give 70.00. If valorPago is greater than
		// valor, the result is negative.
		if (valorPago != null && valor != null) { 
	
			// Adding onto ZERO gives a result of valor minus valorPago, with the larger of the two
			// scales. Example: 100.5 minus 30.25 gives 70.25.
			valorNaoPago = valorNaoPago.add(valor);
			valorNaoPago = valorNaoPago.subtract(valorPago);
		}		
		return valorNaoPago;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#valorPago}
	 * 
	 * @param valorPago
	 *            novo valor para {@link DoacoesTerceirosDTO#valorPago}
	 */
	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#quantidadceParcelas}
	 */
	public int getQuantidadceParcelas() {
		return quantidadceParcelas;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#quantidadceParcelas}
	 * 
	 * @param totalParcelas
	 *            novo valor para {@link DoacoesTerceirosDTO#quantidadceParcelas}
	 */
	public void setQuantidadceParcelas(int totalParcelas) {
		// Nothing here checks this count against the size of parcelamentos.
		this.quantidadceParcelas = totalParcelas;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#valorTotalParcelamento}
	 */
	public BigDecimal getValorTotalParcelamento() {
		return valorTotalParcelamento;
	}
	/**
	 * @return {@link DoacoesTerceirosDTO#valorTotalParcelamento} formatado como moeda, ou vazio quando nulo
	 */
	public String getValorTotalParcelamentoDescricao() {
		// A null value gives an empty string, so the formatter is never called with null here.
		return valorTotalParcelamento == null ? "" : MoedaUtils.converterMoedaBR(valorTotalParcelamento);
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#valorTotalParcelamento}
	 * 
	 * @param valorTotalParcelamento
	 *            novo valor para {@link DoacoesTerceirosDTO#valorTotalParcelamento}
	 */
	public void setValorTotalParcelamento(BigDecimal valorTotalParcelamento) {
		this.valorTotalParcelamento = valorTotalParcelamento;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#parcelamentos}
	 */
	public List<ParcelamentoDTO> getParcelamentos() {
		
		/* 
		 * Uma lista com um unico parcelamento sem sequencial e tratada como vazia.
		 * */
		if (parcelamentos != null && parcelamentos.size() == 1 && StringUtils.isEmpty(parcelamentos.get(0).getSqParcelamento())) {
			// A new list is returned each time, so anything a caller adds to it is not stored. A
			// null field stays null. Any other list, including one with two or more items, is
			// returned as the same instance.
			return new ArrayList<ParcelamentoDTO>();
		}
		
		return parcelamentos;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#parcelamentos}
	 * 
	 * @param parcelamentos
	 *            novo valor para {@link DoacoesTerceirosDTO#parcelamentos}
	 */
	public void setParcelamentos(List<ParcelamentoDTO> parcelamentos) {
		this.parcelamentos = parcelamentos;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#descricaoLancamento}
	 */
	public String getDescricaoLancamento() {
		
		// The parcel lines are appended only when a launch description exists. Otherwise the
		// method falls back to the estimated or asset description, and the parcels are left out.
		if (StringUtils.isNotEmpty(descricaoLancamento)) {
			
			StringBuilder builder = new StringBuilder(descricaoLancamento);
			
			// This reads the field directly, not getParcelamentos(), so a single parcel without a
			// sequence is still listed here. A non-null empty list still adds the trailing line
			// break.
			if (parcelamentos != null) {
				
				builder.append("\n");
				
				for (ParcelamentoDTO parcelamento : parcelamentos) {
					
					builder.append(" * ");
					// Each parcel is written with ParcelamentoDTO.toString. Parcels are separated
					// only by " * ", not by line breaks.
					builder.append(parcelamento);
				}
			}
			
			return builder.toString();
		}
		
		// descricaoEstimado is used when it is non-empty. Otherwise descricaoBem is returned, and
		// it may be null.
		return StringUtils.isEmpty(getDescricaoEstimado()) ? getDescricaoBem() : getDescricaoEstimado(); 
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#descricaoLancamento}
	 * 
	 * @param descricaoLancamento
	 *            novo valor para {@link DoacoesTerceirosDTO#descricaoLancamento}
	 */
	public void setDescricaoLancamento(String descricaoLancamento) {
		this.descricaoLancamento = descricaoLancamento;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#numeroRecibo}
	 */
	public String getNumeroRecibo() {
		
		if (StringUtils.isNotEmpty(numeroRecibo)) {
			
			// The mask is applied on every read, and the field keeps the raw value. A null or
			// empty number is returned unchanged.
			return StringUtils.aplicarMascara(numeroRecibo, "A####.#####.AA.######");
		}
		
		return numeroRecibo;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#numeroRecibo}
	 * 
	 * @param numeroRecibo
	 *            novo valor para {@link DoacoesTerceirosDTO#numeroRecibo}
	 */
	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#favorecido}
	 */
	public Pessoa getFavorecido() {
		return favorecido;
	}
	
	/**
	 * PessoaCandidato
	 * @return {@link PessoaCandidato}
	 */
	public PessoaCandidato getPessoaCandidato() {
		
		// Returns null for any favorecido that is not a PessoaCandidato, including a null
		// favorecido.
		if(isFavorecidoCandidato()) {
			return (PessoaCandidato) this.favorecido;
		}
		
		return null;
	}
	
	/**
	 * Pessoa Diretorio Partidario
	 * @return {@link PessoaDiretorioPartidario}
	 */
	public PessoaDiretorioPartidario getPessoaDiretorioPartidario() {
		
		// A null favorecido fails instanceof, so the result is null.
		if(!isFavorecidoCandidato() && this.favorecido instanceof Prestador) {
			return (PessoaDiretorioPartidario) this.favorecido;
		}
		
		return null;
	}
	
	/**
	 * @return {@link Boolean}
	 */
	public boolean isFavorecidoCandidato() {
		// False when favorecido is null.
		return this.favorecido instanceof PessoaCandidato;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#favorecido}
	 * 
	 * @param favorecido
	 *            novo valor para {@link DoacoesTerceirosDTO#favorecido}
	 */
	public void setFavorecido(Pessoa favorecido) {
		this.favorecido = favorecido;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#descricaoEstimado}
	 */
	public String getDescricaoEstimado() {
		return descricaoEstimado;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#descricaoEstimado}
	 * 
	 * @param descricaoEstimado
	 *            novo valor para {@link DoacoesTerceirosDTO#descricaoEstimado}
	 */
	public void setDescricaoEstimado(String descricaoEstimado) {
		this.descricaoEstimado = descricaoEstimado;
	}

	/**
	 * @return {@link DoacoesTerceirosDTO#descricaoBem}
	 */
	public String getDescricaoBem() {
		return descricaoBem;
	}

	/**
	 * Altera {@link DoacoesTerceirosDTO#descricaoBem}
	 * 
	 * @param descricaoBem
	 *            novo valor para {@link DoacoesTerceirosDTO#descricaoBem}
	 */
	public void setDescricaoBem(String descricaoBem) {
		this.descricaoBem = descricaoBem;
	}
}
