/*
 * Models one payment installment of an expense: its date, value, a paid-after-election flag and a
 * list of apportionment people (PessoaRateio). Its DRD comes from the owning Despesa, which sets
 * itself as owner when the installment is added, and getDrdEstimado is refused by throwing. The
 * apportionment list is created on first access; adding replaces an equal entry, and the total
 * sums the entries' values.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractAplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.PessoaRateio;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Parcelamento extends AbstractAplicavelEspecieRecurso implements DoacaoOculta {

	private static final long serialVersionUID = 5874712907805015588L;

	private Long idParcelamento;

	private Despesa despesa;

	private Date dataParcelamento;

	private BigDecimal valorParcelamento;

	private Boolean isPagaDepoisEleicao;

	private List<PessoaRateio> pessoasRateios;

	public Parcelamento() {
		// Both constructors start the flag at FALSE, though the setter accepts null.
		this.isPagaDepoisEleicao = Boolean.FALSE;
	}

	public Parcelamento(final DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy, final Date dataParcelamento,
			final BigDecimal valorParcelamento) {
		// The resource-kind detail goes through the superclass setter rather than a field of this
		// class.
		this.setDetalheEspecieRecurso(detalheEspecieRecursoStrategy);
		this.isPagaDepoisEleicao = Boolean.FALSE;
		this.dataParcelamento = dataParcelamento;
		this.valorParcelamento = valorParcelamento;
	}

	public Long getIdParcelamento() {
		return idParcelamento;
	}

	public void setIdParcelamento(final Long idParcelamento) {
		this.idParcelamento = idParcelamento;
	}

	public Despesa getDespesa() {
		return despesa;
	}

	public void setDespesa(final Despesa despesa) {
		this.despesa = despesa;
	}

	public Date getDataParcelamento() {
		return dataParcelamento;
	}

	public void setDataParcelamento(final Date dataParcelamento) {
		this.dataParcelamento = dataParcelamento;
	}

	public BigDecimal getValorParcelamento() {
		return valorParcelamento;
	}

	public String getValorParcelamentoFormatado() {
		return MoedaUtils.converterMoedaBR(valorParcelamento);
	}

	public void setValorParcelamento(final BigDecimal valorParcelamento) {
		this.valorParcelamento = valorParcelamento;
	}

	public Boolean getIsPagaDepoisEleicao() {
		return this.isPagaDepoisEleicao;
	}

	public void setIsPagaDepoisEleicao(final Boolean isPagaDepoisEleicao) {
		this.isPagaDepoisEleicao = isPagaDepoisEleicao;
	}

	public String getTipoFonteOrigemDescricao() {
		// An installment with no source type yields empty text rather than null.
		return this.getTipoFonteOrigem() == null ? "" : this.getTipoFonteOrigem().getDescricao();
	}

	@Override
	public DRD getDrdEstimado() {
		// Any call throws NaoImplementadoException.
		throw new NaoImplementadoException("Método não é utilizado no conceito de parcelamento.");
	}

	@Override
	public DRD getDrd() {
		// Null until the installment is added to an expense, since the back reference is set only
		// then.
		if (despesa != null) {
			return despesa.getDrd();
		}
		return null;
	}

	@Override
	public List<PessoaRateio> getPessoasRateios() {
		// The list is created once and kept, so callers get the live list and their changes stay
		// in it.
		if (pessoasRateios == null) {
			pessoasRateios = new ArrayList<>();
		}
		return pessoasRateios;
	}

	public void setPessoasRateios(final List<PessoaRateio> pessoasRateios) {
		this.pessoasRateios = pessoasRateios;
	}

	@Override
	public void adicionarPessoaRateio(final PessoaRateio pessoaRateio) {
		if (pessoaRateio == null) {
			throw new Sepel2RuntimeException("Não é possível adicionar uma Pessoa Rateio nula à receita!");
		}

		// Garante que a lista esteja inicializada
		this.getPessoasRateios();

		// Equal entries are replaced and moved to the end, so the same person is not counted twice
		// in the total.
		if (pessoasRateios.contains(pessoaRateio)) {
			pessoasRateios.remove(pessoaRateio);
		}
		pessoasRateios.add(pessoaRateio);
	}

	@Override
	public BigDecimal calcularTotalRateio() {
		if (pessoasRateios != null) {
			// Sums from zero with no rounding, e.g. entries of 10.00 and 2.50 give 12.50; a list
			// never created gives zero.
			return pessoasRateios.stream().map(PessoaRateio::getValor).reduce(BigDecimal.ZERO, BigDecimal::add);
		}
		return BigDecimal.ZERO;
	}

}
