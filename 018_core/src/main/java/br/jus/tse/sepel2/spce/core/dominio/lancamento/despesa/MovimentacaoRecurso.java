/*
 * Presents a transfer of funds between bank accounts as an expense whose accounts, document number
 * and resource species live on its first installment. Every accessor goes through getParcelamento,
 * which creates a default installment when the list is empty, so even a getter can add one. The
 * copy constructor takes id, delivery, date, drd and value from an existing expense. When that
 * expense has a non-null first installment, it also takes that installment's accounts, document
 * number and species.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Representa um lançamento de Movimentação de Recursos (transferência entre
 * contas bancárias dos candidatos)
 * 
 */
public final class MovimentacaoRecurso extends Despesa {
	private static final long serialVersionUID = -4815047989893988547L;

	/**
	 * Construtor
	 */
	public MovimentacaoRecurso() {
		super();
	}

	/**
	 * Construtor com uma Despesa
	 * 
	 * @param despesa
	 */
	public MovimentacaoRecurso(Despesa despesa) {
		// The implicit super() has already run, so the entry type is DESPESA before any field is
		// copied.
		setId(despesa.getId());
		setIdEntregaPrestacao(despesa.getIdEntregaPrestacao());
		setData(despesa.getData());
		setDrd(despesa.getDrd());
		setValor(despesa.getValor());
		if (despesa.getParcelamentos() != null
				&& !despesa.getParcelamentos().isEmpty()
				&& despesa.getParcelamentos().get(0) != null) {
			// Each setter first calls getParcelamento, so this object gets its own default
			// installment and the values are copied into it rather than sharing the source
			// expense's installment.
			setContaBancariaDestino(despesa.getParcelamentos().get(0)
					.getContaBancariaDestino());
			setContaBancariaOrigem(despesa.getParcelamentos().get(0)
					.getContaBancariaOrigem());
			setNumeroDocumento(despesa.getParcelamentos().get(0)
					.getNumeroDocumento());
			setEspecieRecurso(despesa.getParcelamentos().get(0)
					.getEspecieRecurso());
		}
	}

	/**
	 * Metodo utilitario para abstrair a utilização do Parcelamento.
	 * 
	 * @return o parcelamento associado aos dados da movimentação
	 */
	private Parcelamento getParcelamento() {
		if ((getParcelamentos() == null) || (getParcelamentos().isEmpty())) {
			// Default installment: the given species code, the current date and value 1;
			// adicionarParcelamento links it back to this object.
			adicionarParcelamento(new Parcelamento(new EspecieRecurso("9"), 
					new Date(), BigDecimal.ONE));
		}
		return (Parcelamento) getParcelamentos().get(0);
	}

	/**
	 * @return ContaBancaria
	 */
	public ContaBancaria getContaBancariaDestino() {
		return getParcelamento().getContaBancariaDestino();
	}

	/**
	 * 
	 * @param contaBancariaDestino
	 */
	public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
		getParcelamento().setContaBancariaDestino(contaBancariaDestino);
	}

	/**
	 * @return ContaBancaria
	 */
	public ContaBancaria getContaBancariaOrigem() {
		return getParcelamento().getContaBancariaOrigem();
	}

	/**
	 * 
	 * @param contaBancariaOrigem
	 */
	public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
		getParcelamento().setContaBancariaOrigem(contaBancariaOrigem);
	}

	/**
	 * @return String
	 */
	public String getNumeroDocumento() {
		return getParcelamento().getNumeroDocumento();
	}

	/**
	 * @param numeroDocumento
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		getParcelamento().setNumeroDocumento(numeroDocumento);
	}

	/**
	 * @see br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa
	 *      #getEspecieRecurso()
	 */
	@Override
	public EspecieRecurso getEspecieRecurso() {
		// Overrides the inherited accessor so that species is read from the first installment, and
		// setEspecieRecurso below writes it there.
		return getParcelamento().getEspecieRecurso();
	}

	/**
	 * @see br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa
	 *      #setEspecieRecurso
	 *      (br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.
	 *      EspecieRecurso)
	 */
	@Override
	public void setEspecieRecurso(EspecieRecurso especieRecurso) {
		getParcelamento().setEspecieRecurso(especieRecurso);
	}
}
