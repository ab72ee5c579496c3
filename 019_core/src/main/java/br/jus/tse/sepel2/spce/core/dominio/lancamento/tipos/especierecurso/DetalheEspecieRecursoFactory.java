/*
 * Turns a species code into a new detail object. The EspecieRecurso overload takes the code from
 * the species and delegates to the String overload. Both overloads fall back to the null-object
 * detail instead of returning null, so callers always get a usable strategy.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoFactory {

	/**
	 * Private, so no instance can be created from outside; every entry point is static.
	 */
	private DetalheEspecieRecursoFactory() {
	}

	public static DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(
			EspecieRecurso especieRecurso) {

		// A missing species gives the null-object detail, and getCodigo is never called on null.
		if (especieRecurso == null) {
			return new DetalheEspecieRecursoNulo();
		}

		return criarDetalheEspecieRecurso(especieRecurso.getCodigo());
	}

	public static DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(
			String codigoEspecieRecurso) {

		// Each check calls equals on the literal, so a null code matches nothing and falls through
		// to the end. The codes are all distinct, so the order of the checks does not change the
		// result. For example, "13" reaches the debit-card branch and returns an object whose
		// species reports "13".
		if ("11".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoAplicacaoFundoPartidario();
		}

		if ("6".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoBoletoCobranca();
		}

		if ("7".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoCartaoCredito();
		}

		if ("13".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoCartaoDebito();
		}

		if ("0".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoCheque();
		}

		if ("14".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoChequeAvulso();
		}

		if ("8".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoDebitoEmConta();
		}

		if ("4".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoDepositoEmEspecie();
		}

		if ("10".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoDespesaNaoQuitada();
		}

		if ("5".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoEmEspecie();
		}

		// Uses the no-argument constructor, so the document-type detail starts as null.
		if ("2".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoEstimado();
		}

		if ("12".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoEstorno();
		}

		if ("9".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoNaoInformado();
		}

		if ("3".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoOutroTituloCredito();
		}

		if ("15".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoSaqueEmEspecie();
		}

		if ("1".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoTransferenciaEletronica();
		}
		
		if ("16".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoInvestimento();
		}
		
		if ("17".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoMovimentacaoEntreContas();
		}
		
		// Any code not listed above, such as "99", and a null code end up here.
		return new DetalheEspecieRecursoNulo();
	}
	
}
