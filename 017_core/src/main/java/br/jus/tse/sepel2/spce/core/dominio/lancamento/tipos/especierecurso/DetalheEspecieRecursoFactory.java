/*
 * Maps an EspecieRecurso, or its code string, to a new DetalheEspecieRecursoStrategy for that
 * resource kind. The object overload handles null and then delegates to the string overload. The
 * string overload compares the code with fixed literals in turn and falls back to
 * DetalheEspecieRecursoNulo. Each call builds a fresh object, so callers can change it without
 * affecting other callers. The private constructor leaves only the static methods usable.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;

public class DetalheEspecieRecursoFactory {

	private DetalheEspecieRecursoFactory() {
		super();
	}

	public static DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(EspecieRecurso especieRecurso) {
		// A null kind yields the null-object detail instead of an exception, so callers need no
		// null check of their own.
		if ( especieRecurso == null ) {
			return new DetalheEspecieRecursoNulo();
		}
		return criarDetalheEspecieRecurso(especieRecurso.getCodigo());
	}

	public static DetalheEspecieRecursoStrategy criarDetalheEspecieRecurso(String codigoEspecieRecurso) {
		// Codes are compared as exact strings with the literal on the left, so a null code matches
		// nothing and ends in the final else. Padded values such as " 2" or "02" also fall through
		// to DetalheEspecieRecursoNulo. Code "2" reaches DetalheEspecieRecursoEstimado through its
		// no-argument constructor, so that detail has no document-type strategy set.
		if ( "11".equals(codigoEspecieRecurso) ) {
			return new DetalheEspecieRecursoAplicacaoFundoPartidario();
		} else if ("18".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoAplicacaoFundoEspecialFinanciamentoCampanha();
		} else if ( "6".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoBoletoCobranca();
		} else if ( "7".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoCartaoCredito();
		} else if ( "13".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoCartaoDebito();
		} else if ( "0".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoCheque();
		} else if ( "14".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoChequeAvulso();
		} else if ( "8".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoDebitoEmConta();
		} else if ( "4".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoDepositoEmEspecie();
		} else if ( "10".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoDespesaNaoQuitada();
		} else if ( "5".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoEmEspecie();
		} else if ( "2".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoEstimado();
		} else if ( "12".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoEstorno();
		} else if ( "9".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoNaoInformado();
		} else if ( "3".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoOutroTituloCredito();
		}  else if ( "15".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoSaqueEmEspecie();
		} else if ( "1".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoTransferenciaEletronica();
		} else if ( "16".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoInvestimento();
		} else if ( "17".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoMovimentacaoEntreContas();
		} else if ( "19".equals(codigoEspecieRecurso)) {
			return new DetalheEspecieRecursoChavePix();
		} else {
			return new DetalheEspecieRecursoNulo();
		}
	}
}
