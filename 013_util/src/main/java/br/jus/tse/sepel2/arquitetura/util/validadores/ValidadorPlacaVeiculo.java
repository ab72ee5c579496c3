package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Implementação do validador de placa de veiculo.
 */
public class ValidadorPlacaVeiculo implements Validador<String> {

	private static final int TAMANO_PLACA = 7;
	/**
	 * matches() needs the whole value to fit one alternative of 7 characters. The shapes are: two
	 * letters, three digits, two letters (AB123CD); three letters, digit, letter, two digits
	 * (ABC1D23); three letters, four digits (ABC1234); three digits, four letters (123ABCD).
	 */
	private static final String MASCARA_PLACA_MERCOSUL = "[A-Z]{2}[0-9]{3}[A-Z]{2}|[A-Z]{3}[0-9]{1}[A-Z]{1}[0-9]{2}|[A-Z]{3}[0-9]{4}|[0-9]{3}[A-Z]{4}";
	public static final String MSG_INVALIDACAO_TAMANHHO_PLACA = "Número de Placa inválido. Tamanho deve possuir 7 caracteres!";
	public static final String MSG_INVALIDACAO_MASCARA = "Placa de Veículo inválida!";
	private ResultadoValidacao resultadoValidacao;

	/**
	 * Retorna o resultado de validação da última placa validada.
	 * 
	 * @return ResultadoValidacao.
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return this.resultadoValidacao;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(final String placaVeiculo) {
		// Null or empty input throws instead of reporting a message.
		if (StringUtils.isEmpty(placaVeiculo)) {
			throw new IllegalArgumentException("A Placa do Veículo não pode ser vazio ou nulo.");
		}
		boolean tamanhoValido = false;
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		tamanhoValido = validarTamanhoPlacaVeiculo(placaVeiculo);

		// The mask runs only on 7-character values, so at most one message is added. Input is not
		// trimmed, unmasked or upper-cased: "ABC-1234" fails on length and "abc1234" fails on the
		// mask.
		if (tamanhoValido) {
			if (!validarMascara(placaVeiculo)) {
				this.resultadoValidacao.adicionarMensagemErro(MSG_INVALIDACAO_MASCARA);
			}
		} else {
			this.resultadoValidacao.adicionarMensagemErro(!tamanhoValido, MSG_INVALIDACAO_TAMANHHO_PLACA);
		}
		return this.resultadoValidacao;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(final String placaVeiculo) {
		return this.validar(placaVeiculo).isValido();
	}

	/**
	 * Verifica se a Placa do Veiculo possui tamanho valido.
	 * 
	 * @param placaVeiculo - Placa do Veículo.
	 * @return boolean
	 */
	private boolean validarTamanhoPlacaVeiculo(String placaVeiculo) {
		return placaVeiculo.length() == TAMANO_PLACA;
	}

	/**
	 * Verifica se a mascara da Placa do Veiculo é válida.
	 * 
	 * @param plcaVeiculo - Placa do Veículo.
	 * @return boolean
	 */
	private boolean validarMascara(final String plcaVeiculo) {
		// Repeats the length test so the method also returns false when called on its own.
		if (plcaVeiculo.length() == TAMANO_PLACA) {
			return plcaVeiculo.matches(MASCARA_PLACA_MERCOSUL);
		} else {
			return false;
		}
	}
}
