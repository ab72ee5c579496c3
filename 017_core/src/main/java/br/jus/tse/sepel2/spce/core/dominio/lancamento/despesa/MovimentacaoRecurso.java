/*
 * Represents a transfer of funds as an expense whose first installment, a
 * ParcelamentoMovimentacaoRecurso, carries the resource kind, the source and destination accounts
 * and the document number. The copy constructor takes id, delivery id, date, DRD and value from an
 * existing expense and rebuilds one installment from that expense's first installment. Every
 * accessor goes through getParcelamento, which adds a default installment when none exists, so
 * even a read can add an installment.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoMovimentacaoEntreContas;

import java.math.BigDecimal;
import java.util.Date;

public final class MovimentacaoRecurso extends Despesa {

	private static final long serialVersionUID = -4815047989893988547L;

	public MovimentacaoRecurso() {
		// Não é feito nada
	}

	public MovimentacaoRecurso(final Despesa despesa) {

		this.setId(despesa.getId());
		this.setIdEntregaPrestacao(despesa.getIdEntregaPrestacao());
		this.setData(despesa.getData());
		this.setDrd(despesa.getDrd());
		// Reading the source's value first runs its sync with the goods.
		this.setValor(despesa.getValor());

		// Only the first installment of the source is used; any further installments are not
		// carried over.
		if (despesa.getParcelamentos() != null && despesa.getParcelamentos().size() > 0
				&& despesa.getParcelamentos().get(0) != null) {

			final Parcelamento parcelamento = despesa.getParcelamentos().get(0);

			// Limpa o parcelamento da despesa anterior
			if (this.getParcelamentos() != null) {
				this.getParcelamentos().clear();
			}

			// Cria parcelamento de despesa para ser utilizado na Movimentação
			// de Recursos
			final ParcelamentoMovimentacaoRecurso parcelamentoMovimentacaoRecurso = new ParcelamentoMovimentacaoRecurso(
					parcelamento.getDetalheEspecieRecurso(), despesa.getData(), despesa.getValor());

			parcelamento.adicionarTodasConfirmacoes(despesa);

			// Going through adicionarParcelamento sets the back reference and merges the
			// installment's confirmations into this entry.
			this.adicionarParcelamento(parcelamentoMovimentacaoRecurso);
		}
	}

	private ParcelamentoMovimentacaoRecurso getParcelamento() {
		if (this.getParcelamentos() == null || this.getParcelamentos().isEmpty()) {
			// The default installment is a transfer between accounts dated now with value 1.
			this.adicionarParcelamento(new ParcelamentoMovimentacaoRecurso(
					new DetalheEspecieRecursoMovimentacaoEntreContas(), new Date(), BigDecimal.ONE));
		}
		// The cast requires the first installment to be a ParcelamentoMovimentacaoRecurso; a plain
		// Parcelamento placed first through setParcelamentos throws ClassCastException here.
		return (ParcelamentoMovimentacaoRecurso) this.getParcelamentos().get(0);
	}

	public EspecieRecurso getEspecieRecurso() {
		return this.getParcelamento().getEspecieRecurso();
	}

	public void setEspecieRecurso(final EspecieRecurso especieRecurso) {
		// The factory builds a new resource-kind detail, which replaces the installment's current
		// one.
		this.getParcelamento().setDetalheEspecieRecurso(
				DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso));
	}

	public ContaBancaria getContaBancariaDestino() {
		return this.getParcelamento().getContaBancariaDestino();
	}

	public void setContaBancariaDestino(final ContaBancaria contaBancariaDestino) {
		// Writes go through the installment's resource-kind proxy, while the matching getter reads
		// from the installment.
		this.getParcelamento().getAplicavelEspecieRecursoProxy().setContaBancariaDestino(contaBancariaDestino);
	}

	public ContaBancaria getContaBancariaOrigem() {
		return this.getParcelamento().getContaBancariaOrigem();
	}

	public void setContaBancariaOrigem(final ContaBancaria contaBancariaOrigem) {
		this.getParcelamento().getAplicavelEspecieRecursoProxy().setContaBancariaOrigem(contaBancariaOrigem);
	}

	public String getNumeroDocumento() {
		return this.getParcelamento().getNumeroDocumento();
	}

	public void setNumeroDocumento(final String numeroDocumento) {
		this.getParcelamento().getAplicavelEspecieRecursoProxy().setNumeroDocumento(numeroDocumento);
	}

}
