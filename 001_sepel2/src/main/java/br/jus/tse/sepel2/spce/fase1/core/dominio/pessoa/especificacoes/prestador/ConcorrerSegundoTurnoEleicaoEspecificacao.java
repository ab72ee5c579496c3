package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes.prestador;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

/**
 * <p>
 * <b>Título:</b> Validação das informações se a direção partidária tem candidato (s) que concorre(m) ao 2º turno das eleições
 * </p>
 * <p>
 * <b>Descrição:</b> Validação da informação de concorrência ao segundo turno do prestador de contas.
 * </p>
 * <p>
 * <b>Requisito(s):</b> spce.fase1.uc001.RI29
 * </p>
 */
@SuppressWarnings("serial")
final class ConcorrerSegundoTurnoEleicaoEspecificacao extends AbstractEspecificacao<Prestador> {

	/** O Constante serialVersionUID. */
	private static final long serialVersionUID = 1746053000774148462L;

	/** O Constante CODIGO_REGRA. */
	private static final String CODIGO_REGRA = "spce.fase1.uc001.RI29";

	/** O Constante MSG_DESCRICAO. */
	private static final String MSG_DESCRICAO = "RI29 - A informa\u00e7\u00e3o se a dire\u00e7\u00e3o partid\u00e1ria tem candidato (s) que concorre(m) ao 2\u00ba turno das elei\u00c3\u00a7\u00c3\u00b5es somente deve estar vis\u00c3\u00advel para os \u00c3\u00b3rg\u00c3\u00a3os de dire\u00c3\u00a7\u00c3\u00a3o partid\u00c3\u00a1ria Nacional e Estadual / Distrital e quando o tipo de entrega estiver identificado como presta\u00c3\u00a7\u00c3\u00a3o de contas final. N\u00c3\u00a3o \u00c3\u00a9 prerrogativa do comit\u00c3\u00aa financeiro essa informa\u00c3\u00a7\u00c3\u00a3o, tendo em vista que este presta contas em conjunto com o partido. Observa\u00c3\u00a7\u00c3\u00a3o: Esta regra foi alterada para ser aplicada a qualquer prestador de contas que n\u00e3o deveria concorrer ao segundo turno.";

	/** O Constante especificacao. */
	private static ConcorrerSegundoTurnoEleicaoEspecificacao especificacao;

	/**
	 * Construtor privado.
	 */
	private ConcorrerSegundoTurnoEleicaoEspecificacao() {
		super();
	}

	/**
	 * Retorna a instância única da classe.
	 *
	 * @return especificacao
	 * 		A instância única do tipo ConcorrerSegundoTurnoEleicaoEspecificacao.
	 */
	public static ConcorrerSegundoTurnoEleicaoEspecificacao getInstance() {
		// Created on first call and then reused, so every caller shares this one instance.
		if (especificacao == null) {
			especificacao = new ConcorrerSegundoTurnoEleicaoEspecificacao();
		}
		return especificacao;
	}

	/**
	 * Método responsável por validar as informações de ccncorrer ao segundo turno da eleição.
	 * 
	 * @param pessoaPrestadorConta
	 *            O prestador de conta analisado.
	 * @return resultadoValidacao
	 *         Um objeto do tipo ResultadoValidacao, contendo o resultado da validação.
	 */
	@Override
	public ResultadoValidacao validar(Prestador pessoaPrestadorConta) {

		// The rest of the rule runs only when the prestador passes the entrega-ID check, and that
		// check's result becomes the object this method returns.
		resultadoValidacao = PrestadorComIDEntregaPrestacaoEspecificacao.getInstance().validar(pessoaPrestadorConta);

		if (resultadoValidacao.isValido()) {
			adicionarMensagemErro(!(pessoaPrestadorConta.isPrestadorContaAtual()),
			        "Prestador informado não ao o prestador de contas atual!");

			// Delivery and cargoOrgao must both be present before either is dereferenced below;
			// the cargoOrgao check runs only once the delivery exists.
			if (validarObjetoObrigatorio(pessoaPrestadorConta.getEntregaPrestacao(), "Entrega Prestão")
			        && (validarCampoObrigatorio(pessoaPrestadorConta.getCargoOrgao(), "cargoOrgao", "Candidatura ou "
			                + "Órgão"))) {

				// True only when the delivery is marked for the second round but the cargo/órgão
				// does not go to a second round.
				boolean entregaSegundoTurnoMasCargoOrgaoNaoEhSegundoTurno = pessoaPrestadorConta.getEntregaPrestacao().isConcorreSegundoTurno()
						&& !pessoaPrestadorConta.getCargoOrgao().verificarConcorreSegundoTurno();

				// Comitê financeiro não concorre ao segundo turno: a informação é apenas desmarcada
				if (pessoaPrestadorConta instanceof PessoaComiteFinanceiro && pessoaPrestadorConta.getEntregaPrestacao() != null) {
					// For a comitê financeiro no error is reported; the flag is cleared on the
					// prestador's own delivery, so this validation changes its input.
					pessoaPrestadorConta.getEntregaPrestacao().setConcorreSegundoTurno(Boolean.FALSE);
				} else {
					adicionarMensagemErro(entregaSegundoTurnoMasCargoOrgaoNaoEhSegundoTurno, "Prestador de contas atual não deve concorrer ao "
					        + "2º turno das eleições.");
				}
			}
		}
		return resultadoValidacao;
	}

	/**
	 * Retorna o código da regra.
	 *
	 * @return o código da regra
	 */
	public String getCodigo() {
		return CODIGO_REGRA;
	}

	/**
	 * Retorna a descrição da regra.
	 *
	 * @return a descrição da regra
	 */
	public String getDescricao() {
		return MSG_DESCRICAO;
	}
}
