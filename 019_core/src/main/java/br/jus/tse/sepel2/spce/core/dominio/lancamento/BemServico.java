/*
 * Holds one good or service item of an entry: quantities and unit value as BigDecimal, plus an
 * optional link to another item it immobilizes. The quantity getters lazily default to zero. The
 * available quantity is derived as quantity minus immobilized quantity. Linking an immobilized
 * item copies its descriptive data onto this one. Display getters format numbers with pt-BR
 * symbols, and equals and hashCode rest only on idBemServico.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

public class BemServico extends EntidadeConfirmativaBase {

	private static final long serialVersionUID = 3263227344245697612L;
	private Long idBemServico;
	private Lancamento lancamento;
	private BigDecimal quantidade;
	/**
	 * Portion of quantidade already immobilized. A positive value is what makes isBemImobilizado
	 * return true.
	 */
	private BigDecimal quantidadeImobilizada;
	private BigDecimal valorUnitario;
	private String descricao;
	private FonteAvaliacao fonteAvaliacao;
	private String fonteAvaliacaoDescricaoOutro;
	private TipoBem tipoBem;
	private DRD drdBemServico;
	private boolean disponivel;

	private boolean bemImobilizado;
	private BemServico bemServicoImobilizado;

	private boolean integraPatrimonio;

	public BemServico() {

	}

	public BemServico(Lancamento lancamento) {
		this.lancamento = lancamento;
	}

	public Lancamento getLancamento() {
		return lancamento;
	}

	public BigDecimal getQuantidade() {
		// Stores zero in the field, not just in the result, so later reads and the subtraction in
		// getQuantidadeDisponivel never see null.
		if (this.quantidade == null) {
			this.quantidade = BigDecimal.ZERO;
		}
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public FonteAvaliacao getFonteAvaliacao() {
		return fonteAvaliacao;
	}

	public void setFonteAvaliacao(FonteAvaliacao fonteAvaliacao) {
		this.fonteAvaliacao = fonteAvaliacao;
	}

	public String getFonteAvaliacaoDescricaoOutro() {
		return fonteAvaliacaoDescricaoOutro;
	}

	public void setFonteAvaliacaoDescricaoOutro(String fonteAvaliacaoDescricaoOutro) {
		this.fonteAvaliacaoDescricaoOutro = fonteAvaliacaoDescricaoOutro;
	}

	public TipoBem getTipoBem() {
		return tipoBem;
	}

	public void setTipoBem(TipoBem tipoBem) {
		this.tipoBem = tipoBem;
	}

	public DRD getDrdBemServico() {
		return drdBemServico;
	}

	public void setDrdBemServico(DRD drdBemServico) {
		this.drdBemServico = drdBemServico;
	}

	public void setLancamento(Lancamento lancamento) {
		this.lancamento = lancamento;
	}

	public Long getIdBemServico() {
		return idBemServico;
	}

	public void setIdBemServico(Long idBemServico) {
		this.idBemServico = idBemServico;
	}

	public boolean isDisponivel() {
		return disponivel;
	}

	public void setDisponivel(boolean disponivel) {
		this.disponivel = disponivel;
	}

	public boolean isBemImobilizado() {

		// Derived from quantidadeImobilizada: null or 0 gives false, and 0.5 gives true.
		if (this.quantidadeImobilizada == null) {
			return Boolean.FALSE;
		}

		return this.quantidadeImobilizada.compareTo(BigDecimal.ZERO) > 0;
	}

	public BemServico getBemServicoImobilizado() {
		return bemServicoImobilizado;
	}

	public void setBemServicoImobilizado(BemServico bemServicoImobilizado) {

		this.bemServicoImobilizado = bemServicoImobilizado;

		// Ao selecionar um bem para imobilizacao, atualizo os novos atributos
		// respectivos de acordo com o objeto.
		if (this.bemServicoImobilizado != null) {

			// Copies description, DRD and type from the chosen item. valorUnitario and the
			// quantities keep their current values.
			this.descricao = this.bemServicoImobilizado.getDescricao();
			this.drdBemServico = this.bemServicoImobilizado.getDrdBemServico();
			this.tipoBem = this.bemServicoImobilizado.getTipoBem();
		}
		else {
			// Clearing the link also clears description, unit value and DRD, while tipoBem keeps
			// its value.
			this.descricao = null;
			this.valorUnitario = null;
			this.drdBemServico = null;
		}
	}

	public boolean isIntegraPatrimonio() {
		return integraPatrimonio;
	}

	public void setIntegraPatrimonio(boolean integraPatrimonio) {
		this.integraPatrimonio = integraPatrimonio;
	}

	public BigDecimal getQuantidadeImobilizada() {

		if (this.quantidadeImobilizada == null) {
			this.quantidadeImobilizada = BigDecimal.ZERO;
		}

		return quantidadeImobilizada;
	}

	public void setQuantidadeImobilizada(BigDecimal quantidadeImobilizada) {
		this.quantidadeImobilizada = quantidadeImobilizada;
	}

	/**
	 * Gives the same result as getQuantidadeDisponivel and also stores zero for null fields. No
	 * floor is applied: quantidade 10 with 3 immobilized gives 7, while 2 with 3 gives -1.
	 */
	public BigDecimal calcularQuantidadeDisponivel() {

		if (this.quantidade == null) {
			this.quantidade = BigDecimal.ZERO;
		}

		if (this.quantidadeImobilizada == null) {
			this.quantidadeImobilizada = BigDecimal.ZERO;
		}

		return this.quantidade.subtract(this.quantidadeImobilizada);
	}

	@Override
	public String toString() {
		// With no DRD, an empty text is joined after the separator. An empty description replaces
		// the whole text with a fixed placeholder, whatever the DRD.
		String dsDrd = (drdBemServico != null) ? drdBemServico.getDescricao() : "";
		return (StringUtils.isEmpty(descricao)) ? "Sem descri\u00e7\u00e3o"
			: StringUtils.concatenar(descricao, " - ", dsDrd);
	}

	public BigDecimal getQuantidadeDisponivel() {
		return this.getQuantidade().subtract(this.getQuantidadeImobilizada());
	}

	public String getStrValorUnitario() {
		BigDecimal valor = (valorUnitario != null) ? valorUnitario : BigDecimal.ZERO;
		// A null unit value prints as zero. The value passes through double before formatting, so
		// it shows exactly six decimals, e.g. 1234.5 prints as 1.234,500000.
		return BemServico.getApplicationDecimalFormat().format(valor.doubleValue());
	}

	public String getStrQuantidade() {
		return BemServico.getApplicationDecimalFormatTresCasas().format(this.getQuantidade().doubleValue());
	}

	public String getStrQuantidadeImobilizada() {
		return BemServico.getApplicationDecimalFormatTresCasas().format(this.getQuantidadeImobilizada().doubleValue());
	}

	public String getStrQuantidadeDisponivel() {
		return BemServico.getApplicationDecimalFormatTresCasas().format(this.getQuantidadeDisponivel().doubleValue());
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		// An item with a null id equals only itself, so two unsaved items with identical data stay
		// distinct in sets.
		if (this.getIdBemServico() == null) {
			return false;
		}

		if (this.getClass() != obj.getClass()) {
			return false;
		}

		final BemServico other = (BemServico) obj;
		return this.getIdBemServico().equals(other.getIdBemServico());
	}

	@Override
	public int hashCode() {
		int hash = 3;
		// A null id hashes to 53*3+7 = 166, otherwise to 159 plus the id's hash. Equal ids
		// therefore give equal hashes, matching equals.
		hash = 53 * hash + (this.idBemServico == null ? 7 : Objects.hashCode(this.idBemServico));
		return hash;
	}

	private static DecimalFormat getApplicationDecimalFormat() {

		Locale brasil = new Locale("pt", "BR");

		// formatado ## ### ##0,0000 :
		DecimalFormat numberFormat = new DecimalFormat("##,###,##0.0000", new DecimalFormatSymbols(brasil));

		numberFormat.setParseBigDecimal(true);
		numberFormat.setDecimalSeparatorAlwaysShown(true);
		// A minimum of 6 exceeds the pattern's maximum of 4, which raises the maximum to 6 too, so
		// the output always has exactly six decimals.
		numberFormat.setMinimumFractionDigits(6);

		return numberFormat;
	}

	/**
	 * Builds a new DecimalFormat on each call, so callers get their own instance to change or use
	 * without affecting others.
	 */
	public static DecimalFormat getApplicationDecimalFormatTresCasas() {

		Locale brasil = new Locale("pt", "BR");

		// formatado ## ### ##0,0000 :
		DecimalFormat numberFormat = new DecimalFormat("##,###,##0.0000", new DecimalFormatSymbols(brasil));

		numberFormat.setParseBigDecimal(true);
		numberFormat.setDecimalSeparatorAlwaysShown(true);
		// A minimum of 3 under the pattern's maximum of 4 allows three or four decimals, e.g. 10
		// gives 10,000 and 1.23456 gives 1,2346.
		numberFormat.setMinimumFractionDigits(3);

		return numberFormat;
	}

}
