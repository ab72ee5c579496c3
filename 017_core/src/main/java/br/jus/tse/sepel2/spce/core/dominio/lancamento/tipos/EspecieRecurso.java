/*
 * Represents a payment or resource kind as a combo bean whose code is a string from "0" to "19",
 * each paired with a display-description constant. Equality compares class and code only.
 * fromValue turns a two-digit, zero-padded payment literal into a new instance with both code and
 * description filled in.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;

public final class EspecieRecurso extends ComboBean {

	public static final String CHEQUE = "0";

	public static final String DS_CHEQUE = "Cheque";

	public static final String TRANSFERENCIA = "1";

	public static final String DS_TRANSFERENCIA = "Transferência eletrônica";

	public static final String ESTIMADO = "2";

	public static final String DS_ESTIMADO = "Estimado";

	public static final String OUTRO_TITULOS = "3";

	public static final String DS_OUTRO_TITULOS = "Outros títulos de crédito";

	public static final String DEPOSITO_EM_ESPECIE = "4";

	public static final String DS_DEPOSITO_EM_ESPECIE = "Depósito em espécie";

	public static final String EM_ESPECIE = "5";

	public static final String DS_EM_ESPECIE = "Em espécie";

	public static final String BOLETO = "6";

	public static final String DS_BOLETO = "Boleto de cobrança";

	public static final String CARTAO_CREDITO = "7";

	public static final String DS_CARTAO_CREDITO = "Cartão de crédito";

	public static final String DEBITO_EM_CONTA = "8";

	public static final String DS_DEBITO_EM_CONTA = "Débito em conta";

	public static final String NAO_INFORMADO = "9";

	public static final String DS_NAO_INFORMADO = "Não informado";

	public static final String DESPESA_NAO_QUITADA = "10";

	public static final String DS_DESPESA_NAO_QUITADA = "Despesa não quitada";

	public static final String APLICACAO_FUNDO_PARTIDARIO = "11";

	public static final String DS_APLICACAO_FUNDO_PARTIDARIO = "Aplicação de fundo partidário";

	public static final String ESTORNO = "12";

	public static final String DS_ESTORNO = "Estorno";

	public static final String CARTAO_DEBITO = "13";

	public static final String DS_CARTAO_DEBITO = "Cartão de débito";

	public static final String CHEQUE_AVULSO = "14";

	public static final String DS_CHEQUE_AVULSO = "Cheque avulso";

	public static final String SAQUE_EM_ESPECIE = "15";

	public static final String DS_SAQUE_EM_ESPECIE = "Saque em espécie";

	public static final String INVESTIMENTO = "16";

	public static final String DS_INVESTIMENTO = "Investimento";

	public static final String MOVIMENTACAO_ENTRE_CONTAS = "17";

	public static final String DS_MOVIMENTACAO_ENTRE_CONTAS = "Movimentação de recurso entre contas";

	public static final String APLICACAO_FUNDO_ESPECIAL = "18";

	public static final String DS_APLICACAO_FUNDO_ESPECIAL = "Aplicação de Fundo Especial de Financiamento de Campanha";

	public static final String APLICACAO_CHAVE_PIX = "19";

	public static final String DS_APLICACAO_CHAVE_PIX = "PIX";

	private static final int VALOR_HASH_INICIAL = 7;

	private static final long serialVersionUID = -3025539730468221220L;

	public EspecieRecurso(){
	}

	public EspecieRecurso(String codigo) {
		setCodigo(codigo);
	}

	public EspecieRecurso(String codigo, String descricao){
		setCodigo(codigo);
		setDescricao(descricao);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// When this side has no code, every object other than itself is unequal, even another
		// instance whose code is also null.
		if (this.getCodigo() == null) {
			return false;
		}

		// Requires the exact same runtime class rather than an instanceof match.
		if (!getClass().equals(obj.getClass())) {
			return false;
		}

		EspecieRecurso other = (EspecieRecurso) obj;
		// The description is ignored: new EspecieRecurso("5", "x") equals new EspecieRecurso("5").
		if (this.getCodigo().equals(other.getCodigo())) {
			return true;
		}

		return false;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Every instance hashes to 7. This stays consistent with the code-based equals for any
		// code, including a null or changed code. Hash-based collections then separate entries by
		// equals alone.
		return VALOR_HASH_INICIAL;
	}

	/**
	 * Método responsável por retornar a instância de EspecieRecurso de uma determinado tipo de pagamento.
	 *
	 * @param meioPagamento - literal do meio de pagamento.
	 * @return - EspecieRecurso.
	 */
	public static EspecieRecurso fromValue(final String meioPagamento) {
		// Null or empty input returns null before the switch, which would otherwise throw on a
		// null String.
		if (meioPagamento == null || meioPagamento.isEmpty()) {
			return null;
		}

		// Keys are two-digit literals, while the resulting codes are the one-digit constants. For
		// example, "04" gives code "4" with "Depósito em espécie", but "4" itself matches no case
		// and returns null.
		switch (meioPagamento) {
			case "00":
				return new EspecieRecurso(EspecieRecurso.CHEQUE, DS_CHEQUE);
			case "01":
				return new EspecieRecurso(EspecieRecurso.TRANSFERENCIA, DS_TRANSFERENCIA);
			case "04":
				return new EspecieRecurso(EspecieRecurso.DEPOSITO_EM_ESPECIE, DS_DEPOSITO_EM_ESPECIE);
			case "06":
				return new EspecieRecurso(EspecieRecurso.BOLETO, DS_BOLETO);
			case "07":
			// "07" and "13" both fall through to the same result: code "7" with DS_CARTAO_CREDITO.
			case "13":
				return new EspecieRecurso(EspecieRecurso.CARTAO_CREDITO, DS_CARTAO_CREDITO);
			case "19":
				// "19" maps to the PIX code "19", the only key whose resulting code keeps both
				// digits.
				return new EspecieRecurso(EspecieRecurso.APLICACAO_CHAVE_PIX, DS_APLICACAO_CHAVE_PIX);
			case "08":
				return new EspecieRecurso(EspecieRecurso.DEBITO_EM_CONTA, DS_DEBITO_EM_CONTA);
			default:
				// Implementar outros casos caso necessário
				break;
		}
		
		// Any literal without a case, such as "02" or "10", returns null.
		return null;
	}

}
