/*
 * Models an expense entry that owns its payment installments (Parcelamento) and council members
 * (PessoaConselho), and keeps both sides of each link set as items are added. Adding either kind
 * of item replaces an equal item already in its list, stamps the back reference on the item, and
 * copies the item's confirmation field names onto the whole entry. Installment values are summed
 * into totals rounded to cents, and getValor syncs the value with the goods before returning it.
 * Equality and hash rest only on the id, so an expense without an id equals only itself.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Despesa extends AbstractLancamento {

	private static final long serialVersionUID = 7781394871565934762L;

	private Pessoa favorecido;

	private DetalheTipoDocumentoStrategy detalheTipoDocumento;

	/**
	 * Stored as given; nothing here ties this count to the size of parcelamentos.
	 */
	private int quantidadeParcela;

	private List<Parcelamento> parcelamentos;

	private List<PessoaConselho> pessoasConselho;

	private TipoPessoaEnum tipoPessoaFavorecido;

	private DRD drdEstimado;

	public Despesa() {
		// Every instance built through this constructor, subclasses included, starts typed as
		// DESPESA.
		this.setTipoLancamento(TipoLancamentoEnum.DESPESA);
	}

	public void setFavorecido(final Pessoa favorecido) {
		this.favorecido = favorecido;
	}

	public Pessoa getFavorecido() {
		return favorecido;
	}

	public void setQuantidadeParcela(final int quantidadeParcela) {
		this.quantidadeParcela = quantidadeParcela;
	}

	public int getQuantidadeParcela() {
		return this.quantidadeParcela;
	}

	/**
	 * Returns the live list, which stays null until something is added or set; items added
	 * straight to it get no back reference and no confirmation merge.
	 */
	public List<Parcelamento> getParcelamentos() {
		return parcelamentos;
	}

	public List<PessoaConselho> getPessoasConselho() {
		return pessoasConselho;
	}

	public void adicionarPessoaConselho(final PessoaConselho pessoaConselho) {
		if (pessoaConselho == null) {
			throw new Sepel2RuntimeException("Não é possível adicionar uma pessoa nula à despesa!");
		}

		if (pessoasConselho == null) {
			pessoasConselho = new ArrayList<>();
		}

		// The id is copied at the moment of adding, so a member added before the expense has an id
		// keeps a null idDespesa, and this code does not update it later.
		final Long id = this.getId();
		pessoaConselho.setIdDespesa(id);

		// Removing then adding uses PessoaConselho equality, so a repeated member replaces the old
		// one and moves to the end of the list.
		if (pessoasConselho.contains(pessoaConselho)) {
			pessoasConselho.remove(pessoaConselho);
		}
		pessoasConselho.add(pessoaConselho);

		// Confirmations are only added to the entry here, never removed, so re-adding a member
		// with fewer confirmations leaves the old ones on the expense.
		if (pessoaConselho.getConfirmacoes() != null) {
			// Associa as confimações associadas a pessoa conselho
			// a todo o lançamento, para propagar a propriedade confirmada na
			// tela de seleção de pessoas do conselho.
			pessoaConselho.getConfirmacoes().keySet().forEach(nomeCampo -> this.adicionarConfirmacao(nomeCampo));
		}
	}

	public void adicionarParcelamento(final Parcelamento parcelamento) {
		if (parcelamento == null) {
			throw new Sepel2RuntimeException("Não é possível adicionar um parcelamento nulo à despesa!");
		}

		if (parcelamentos == null) {
			parcelamentos = new ArrayList<>();
		}

		// The back reference lets the installment read its DRD from this expense.
		parcelamento.setDespesa(this);

		if (parcelamentos.contains(parcelamento)) {
			parcelamentos.remove(parcelamento);
		}
		parcelamentos.add(parcelamento);

		if (parcelamento.getConfirmacoes() != null) {
			// Associa as confimações associadas ao parcelamento
			// a todo o lançamento, para propagar a propriedade confirmada ou
			// validada na tela de parcelamento.
			parcelamento.getConfirmacoes().keySet().forEach(nomeCampo -> this.adicionarConfirmacao(nomeCampo));
		}
	}

	public void setParcelamentos(final List<Parcelamento> parcelamentos) {
		if (this.parcelamentos == null) {
			this.parcelamentos = new ArrayList<>();
		}

		if (parcelamentos != null) {
			// Copied first because the caller may pass this same list object; clearing it before
			// iterating would then empty the source and nothing would be re-added.
			final List<Parcelamento> novosParcelamentos = new ArrayList<>(parcelamentos);
			this.parcelamentos.clear();
			// Each item goes through adicionarParcelamento, so the replaced list gets back
			// references and confirmation merging just as single adds do.
			novosParcelamentos.forEach(parcelamento -> this.adicionarParcelamento(parcelamento));
		} else {
			this.parcelamentos.clear();
		}
	}

	public boolean hasParcelamento() {
		return parcelamentos != null && !parcelamentos.isEmpty();
	}

	public BigDecimal calcularValorTotalParcelamento() {
		BigDecimal valorTotalParcelamento = BigDecimal.ZERO;
		if (this.hasParcelamento()) {
			for (final Parcelamento parcelamento : parcelamentos) {
				final BigDecimal valorParcelamento = parcelamento.getValorParcelamento() == null ? BigDecimal.ZERO
						: parcelamento.getValorParcelamento();
				valorTotalParcelamento = valorTotalParcelamento.add(valorParcelamento);
			}
		}
		// Null installment values count as zero, and the sum is rounded up to two places, e.g.
		// 10.001 plus 5 gives 15.001, returned as 15.01; no installments gives 0.00.
		return valorTotalParcelamento.setScale(2, BigDecimal.ROUND_CEILING);
	}

	public BigDecimal calcularValorTotalParcelamentoFundoPartidario() {
		BigDecimal valorTotalParcelamento = BigDecimal.ZERO;
		if (this.hasParcelamento()) {
			for (final Parcelamento parcelamento : parcelamentos) {
				// Only installments whose source is FUNDO_PARTIDARIO count; a null source is
				// skipped because equals is called on the constant.
				if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {
					final BigDecimal valorParcelamento = parcelamento.getValorParcelamento() == null ? BigDecimal.ZERO
							: parcelamento.getValorParcelamento();
					valorTotalParcelamento = valorTotalParcelamento.add(valorParcelamento);
				}
			}
		}
		return valorTotalParcelamento.setScale(2, BigDecimal.ROUND_CEILING);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getId() == null) {
			return false;
		}
		// Exact class match, so a MovimentacaoRecurso never equals a plain Despesa with the same
		// id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Despesa other = (Despesa) obj;
		if (this.getId().equals(other.getId())) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// With a null id the hash is 7 * 47 = 329; otherwise 329 plus the id's hash, consistent
		// with equals on id.
		hash = 47 * hash + (this.getId() != null ? this.getId().hashCode() : 0);
		return hash;
	}

	public TipoPessoaEnum getTipoPessoaFavorecido() {
		return this.tipoPessoaFavorecido;
	}

	public void setTipoPessoaFavorecido(final TipoPessoaEnum tipoPessoaFavorecido) {
		this.tipoPessoaFavorecido = tipoPessoaFavorecido;
	}

	public DetalheTipoDocumentoStrategy getDetalheTipoDocumento() {
		return detalheTipoDocumento;
	}

	public void setDetalheTipoDocumento(final DetalheTipoDocumentoStrategy detalheTipoDocumento) {
		this.detalheTipoDocumento = detalheTipoDocumento;

		if (this.detalheTipoDocumento != null) {
			// Gives the document-type strategy a link back to this expense.
			this.detalheTipoDocumento.setLancamento(this);
		}
	}

	public DRD getDrdEstimado() {
		return this.drdEstimado;
	}

	public void setDrdEstimado(final DRD drdEstimado) {
		this.drdEstimado = drdEstimado;
	}

	/**
	 * @return a natureza do recurso da despesa: as fontes de origem dos seus
	 *         pagamentos, separadas por vírgula
	 */
	public String getDescricaoBemServico2() {
		// Source descriptions are taken in installment order and de-duplicated, so sources A, B, A
		// give "A, B"; without installments the result is empty text.
		return this.hasParcelamento() ? parcelamentos.stream().map(Parcelamento::getTipoFonteOrigemDescricao).distinct()
				.collect(Collectors.joining(", ")) : "";
	}

	/**
	 * @return o tipo de despesa: a descrição da DRD
	 */
	public String getDescricaoDRD() {
		return this.getDrd() == null ? "" : this.getDrd().getDescricao();
	}

	@Override
	public final BigDecimal getValor() {
		// Sincroniza o valor da despesa com os bens antes de devolvê-lo
		this.sincronizarValorDespesaPelosBens();
		// getValor is final, so every read, from any subclass, runs the sync with the goods first.
		return super.getValor();
	}
}
