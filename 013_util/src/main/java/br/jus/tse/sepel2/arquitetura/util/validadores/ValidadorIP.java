package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

/**
 * Implementação do validador de endereço IP (IPv4), no formato 'AAA.BBB.CCC.DDD'.
 */
public final class ValidadorIP implements Validador<String> {

	/**
	 * Quantidade de blocos do IP.
	 */
	private static final int QUANTIDADE_BLOCOS = 4;

	/**
	 * Maior valor de um bloco.
	 */
	private static final int VALOR_MAXIMO_BLOCO = 255;

	/**
	 * Mensagem exibida quando o IP não tiver quatro blocos numéricos separados por ponto.
	 */
	public static final String MSG_INVALIDACAO_FORMATO = "IP inválido. O formato esperado é 'AAA.BBB.CCC.DDD'.";

	/**
	 * Mensagem exibida quando um bloco do IP estiver fora da faixa de 0 a 255.
	 */
	public static final String MSG_INVALIDACAO_FAIXA = "IP inválido. Cada bloco do IP deve estar entre 0 e 255.";

	/**
	 * Objeto contendo as mensagens de validação.
	 */
	private ResultadoValidacao resultadoValidacao;

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(final String ip) {
		if (StringUtils.isEmpty(ip)) {
			throw new IllegalArgumentException("IP não pode ser vazio ou nulo.");
		}
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		final String[] blocos = ip.trim().split("\\.", -1);
		boolean formatoValido = blocos.length == QUANTIDADE_BLOCOS;
		boolean faixaValida = true;
		for (int i = 0; formatoValido && i < blocos.length; i++) {
			formatoValido = blocos[i].length() > 0 && blocos[i].length() <= 3 && StringUtils.isNumerico(blocos[i]);
			if (formatoValido && Integer.parseInt(blocos[i]) > VALOR_MAXIMO_BLOCO) {
				faixaValida = false;
			}
		}
		this.resultadoValidacao.adicionarMensagemErro(!formatoValido, MSG_INVALIDACAO_FORMATO);
		this.resultadoValidacao.adicionarMensagemErro(formatoValido && !faixaValida, MSG_INVALIDACAO_FAIXA);
		return this.resultadoValidacao;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(final String ip) {
		return validar(ip).isValido();
	}

	/**
	 * Retorna o resultado de validação do último IP validado.
	 * 
	 * @return ResultadoValidacao.
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return this.resultadoValidacao;
	}
}
