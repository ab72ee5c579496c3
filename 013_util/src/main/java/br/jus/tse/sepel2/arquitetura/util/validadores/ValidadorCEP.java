package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.infra.LongPeriodo;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Implementação do validador de CEP.
 */
public final class ValidadorCEP implements Validador<String> {

	/**
	 * Delimitador das faixas de CEP.
	 */
	private static final String DELIMITADOR_FAIXA = ";";
	/**
	 * Nome do arquivo properties que contem as faixas de CEP por UF.
	 */
	private static final String BUNDLE_NAME = "faixaCep";

	/**
	 * Carrega as faixas de CEP por UF.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Tamanho válido do CEP.
	 */
	private static final int TAMANHO_CEP = 8;

	/**
	 * Objeto contendo as mensagens de validação.
	 */
	private ResultadoValidacao resultadoValidacao;

	/**
	 * UF atual
	 */
	private UF ufAtual;
	
	/**
	 * Unidade eleitoral atual.
	 */
	private Ue ueAtual;
	

	/**
	 * Mensagem exibida quando os números do CEP forem diferente do tamanho esperado.
	 */
	public static final String MSG_INVALIDACAO_TAMANHO_INVALIDO = "CEP com tamanho diferente de 8 dígitos.";

	/**
	 * Mensagem exibida quando o valor do CEP não está contido nas faixas de CEP da UF.
	 */
	public static final String MSG_INVALIDACAO_FAIXA_CEP_POR_UF = "CEP não pertence a UF informada.";
	
	/**
	 * Mensagem exibida quando o valor do CEP não é composto por números.
	 */
	public static final String MSG_INVALIDACAO_NAO_NUMERICO = "CEP não é numérico.";

	/**
	 * Delimitador dos valores da faixa.
	 */
	private static final String DELIMITADOR_VALOR = ",";

	/**
	 * Construtor
	 * 
	 * @param uf - Unidade da Federação.
	 */
	public ValidadorCEP(final String uf) {
		this.ufAtual = UF.parser(uf);
	}

	public ValidadorCEP(final Ue ue) {
		this.ueAtual = ue;
	}
	
	/**
	 * Carrega todas as faixas de CEP contidas para uma UF em uma lista. <b>A faixa deve estar com a estrutura xxxxxxxx,yyyyyyyy onde o primeiro
	 * valor deve ser valor inicial da faixa de CEP e o segundo valor o final. Cada faixa deve ser separada por um ';'. Exemplo:
	 * 11111111,22222222;33333333,44444444</b>
	 * 
	 * @return Lista com as faixas de CEP.
	 */
	private List<LongPeriodo> carregarFaixasCEP() {
		List<LongPeriodo> longPeriodos = new ArrayList<LongPeriodo>();
		String faixas = null;
		// When built from a Ue, that Ue's own ranges are used. The String constructor leaves
		// ueAtual null, so the bundle entry keyed by the UF name is read instead.
		if(this.ueAtual != null) {
			faixas = ueAtual.getFaixasCep();
			if (StringUtils.isEmpty(faixas)) {
				throw new IllegalArgumentException("Não existe faixa de CEP para a UF e/ou município informado. [" + ueAtual.getCodigo() + " - " + ueAtual.getDescricao() + "]");
			}
		} else {
			// getString throws MissingResourceException when faixaCep.properties has no key for
			// this UF, before the emptiness test is reached.
			faixas = RESOURCE_BUNDLE.getString(this.ufAtual.toString());
			if (StringUtils.isEmpty(faixas)) {
				throw new IllegalArgumentException("Não existe faixa para a UF informada. [" + this.ufAtual + "]");
			}					
		}
		// The format is start,end pairs separated by ';'. Example:
		// "11111111,22222222;33333333,44444444" yields two periods. A pair without a comma, or
		// with non-digits, throws instead of being reported as a message.
		String[] listaFaixa = faixas.split(DELIMITADOR_FAIXA);
		for (String faixa : listaFaixa) {
			final String[] valores = faixa.split(DELIMITADOR_VALOR);
			longPeriodos.add(new LongPeriodo(new Long(valores[0]), new Long(valores[1])));
		}
		return longPeriodos;

	}

	/**
	 * Verifica se o valor do CEP está contido na faixa de CEP da UF.
	 * 
	 * @param cep
	 *            -
	 */
	private void verificarCepNaFaixa(final String cep) {
		boolean dentroDaFaixa = true;
		final StringBuilder stringBuilder = new StringBuilder();
		// Ranges are reloaded and parsed on every call. A compareTo result of zero is taken as the
		// CEP lying inside that range, and the first such range ends the check with no message.
		for (final LongPeriodo faixa : carregarFaixasCEP()) {
			int compareTo = faixa.compareTo(new Long(cep));
			dentroDaFaixa = compareTo == 0;
			if (dentroDaFaixa) {
				return;
			}
			stringBuilder.append(faixa.toString());
			stringBuilder.append("\n");
		}
		// Reached only after every range was tried without a match.
		resultadoValidacao.adicionarMensagemErro(!dentroDaFaixa, MSG_INVALIDACAO_FAIXA_CEP_POR_UF);
	}

	/**
	 * Verifica se o tamanho do CEP é o esperado.
	 * 
	 * @param cepLimpo -
	 * @return Verdadeiro caso o tamanho seja válido.
	 */
	private boolean validarTamanho(final String cepLimpo) {
		return cepLimpo.length() == TAMANHO_CEP;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(final String cep) {
		return this.validar(cep).isValido();
	}

	/**
	 * Retorna o resultado de validação do último CEP validado.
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
	public ResultadoValidacao validar(final String cep) {

		// Null or empty input throws rather than producing a validation message.
		if (StringUtils.isEmpty(cep)) {
			throw new IllegalArgumentException("Cep não pode ser vazio ou nulo.");
		}

		// A fresh result is created per call and getResultadoValidacao returns only the latest
		// one, so one instance should not serve concurrent validations.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		final String cepLimpo = StringUtils.retirarMascaraDeNumero(cep);

		final boolean numerico = StringUtils.isNumerico(cepLimpo);
		resultadoValidacao.adicionarMensagemErro(!numerico, MSG_INVALIDACAO_NAO_NUMERICO);
		// Length and numeric errors are collected together. Only non-numeric input skips the range
		// check, so a numeric CEP of the wrong length can get both the length message and the
		// range message.
		resultadoValidacao.adicionarMensagemErro(!validarTamanho(cepLimpo), MSG_INVALIDACAO_TAMANHO_INVALIDO);

		if (numerico) {
			verificarCepNaFaixa(cepLimpo);
		}

		return this.resultadoValidacao;
	}
}
