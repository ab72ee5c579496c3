/*
 * Implements rule RI82: a candidacy whose cargo is not a higher office may present only the final
 * accounts. validar takes the cargo and reads the delivery record from the filer stored by
 * getInstance. It adds an error when that filer is the current one and its delivery is not final.
 * One static instance is shared, and each getInstance call replaces its filer. On every validation
 * with a cargo, the cargo's attributes are written to standard output.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * RI82 - Nas candidaturas de vice e suplente(s) não deve haver a opção de prestação de
 * contas de 1ª ou 2ª parciais.
 *
 */
public final class EntregarPrimeiraSegundaParcialEspecificacao extends AbstractEspecificacao<Cargo> {

	/**
	 * SerialUID.
	 */
	private static final long serialVersionUID = -9112719319507254681L;
	/**
	 * Returned by getCodigo and getDescricao to identify the rule.
	 */
	private static final String CODIGO_REGRA = "spce.fase1.uc001.RI82";
	private static final String MSG_DESCRICAO = "RI82 - Nas candidaturas de vice e suplente(s) não deve haver a opção de prestação de contas de 1ª ou 2ª parciais.";
	private static EntregarPrimeiraSegundaParcialEspecificacao especificacao;
	private Prestador prestador;

	/**
	 * Construtor padrao.
	 */
	private EntregarPrimeiraSegundaParcialEspecificacao() {
		super();
	}

	/**
	 * Retorna a instancia da especificacao.
	 *
	 * @param prestador
	 *            prestador
	 * @return EntregarPrimeiraSegundaParcialEspecificacao
	 */
	public static EntregarPrimeiraSegundaParcialEspecificacao getInstance(Prestador prestador) {

		// Lazily creates the shared instance and then replaces its filer.
		if (especificacao == null) {
			especificacao = new EntregarPrimeiraSegundaParcialEspecificacao();
		}

		especificacao.prestador = prestador;

		return especificacao;
	}

	@Override
	public ResultadoValidacao validar(Cargo cargo) {

		// Reset on each call so earlier messages are not kept.
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (validarCampoObrigatorio(cargo, "cargo", "Candidatura")) {
			// The rule applies only when a filer with a delivery record exists and the cargo is
			// not a higher office. A missing filer or record skips the rule without any error.
			boolean isCargoNaoEhSuperior = prestador != null &&
					prestador.getEntregaPrestacao() != null && !cargo.isSuperior();


			// Prints the cargo and its flags to standard output on every validation that has a
			// cargo.
			System.out.println("--------------------------------------------------------------------------------");
			System.out.println("EntregarPrimeiraSegundaParcialEspecificacao");
			System.out.println("Candidatura: " + cargo);
			System.out.println("isSuperior: " +cargo.isSuperior() );
			System.out.println("hasChapa: " +cargo.hasChapa() );
			System.out.println("getCodigoCargoSuperior: " +cargo.getCodigoCargoSuperior() );
			System.out.println("getConcorreSegundoTurno: " +cargo.getConcorreSegundoTurno() );
			System.out.println("--------------------------------------------------------------------------------");

			if (isCargoNaoEhSuperior) {
				// Despite its name, this is true when the filer is the current one and the
				// delivery is not final. For example, a vice cargo with a partial delivery gives
				// true and adds the error.
				boolean isPrestadorAtualEFinal = prestador.isPrestadorContaAtual() && !prestador.getEntregaPrestacao().isFinal();

				adicionarMensagemErro(
						isPrestadorAtualEFinal ,
						"O candidatura "+ cargo.getDescricao() + " deve apresentar apenas a prestação de contas Final.");
			}

		}

		return resultadoValidacao;
	}

	/**
	 * Codigo da regra.
	 */
	public String getCodigo() {
		return CODIGO_REGRA;
	}

	/**
	 * Descricao da regra.
	 */
	public String getDescricao() {
		return MSG_DESCRICAO;
	}
}
