package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Esta classe tem como objetivo validar um DDD. Verifica se o DDD possui o tamanho esperado e se não é composto apenas por zeros; em
 * seguida verifica se o DDD está presente na UF atual ou, caso nenhuma UF tenha sido informada, em alguma das UF do arquivo
 * faixaDDD.properties.
 * 
 */
public final class ValidadorDDD implements Validador<String> {
	/**
	 * Tamano válido do DDD.
	 */
	private static final int TAMANO_NUMERO_DDD = 2;
	
	/**
	 * Nome do arquivo properties que contem as faixas de DDD por UF.
	 */
	private static final String BUNDLE_NAME = "faixaDDD";

	/**
	 * Carrega as faixas de DDD por UF.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Objeto contendo as mensagens de validação.
	 */
	private ResultadoValidacao resultadoValidacao;

	/**
	 * UF atual a ser validado.
	 */
	private UF ufAtual;

	/**
	 * Mensagem exibida quando o numero do DDD não for localizado.
	 */
	public static final String MSG_INVALIDACAO_NAO_LOCALIZADO = "Número do DDD inválido. DDD não lozalizado!";

	/**
	 * Mensagem exibida quando o número do DDD possuir somente números 0, pois é inválido.
	 */
	public static final String MSG_INVALIDACAO_ZEROS = "Número do DDD inválido. Números apenas com zeros não são permitidos!";

	/**
	 * Mensagem exibida quando os números do DDD forem diferente do tamanho esperado.
	 */
	public static final String MSG_INVALIDACAO_TAMANHO = "Número de DDD inválido. Tamanho deve possuir 2!";

	/**
	 * Mensagem exibida quando o DDD é inválido.
	 */
	public static final String MSG_INVALIDACAO_DDD = "DDD do telefone inválido para ";

	/**
	 * Mensagem exibida quando o DDD do telefone for preenchido apenas com números zeros, e portanto inválido.
	 */
	public static final String MSG_INVALIDACAO_DDD_ZEROS = "DDD do telefone inválido. Números apenas com zeros não são permitidos!";
	
	/**
	 * Construtor vazio da classe
	 */
	public ValidadorDDD() {
		//construtor vazio
	}
	
	/**
	 * Construtor
	 * 
	 * @param uf - Unidade da Federação.
	 */
	public ValidadorDDD(final String uf) {
		this.ufAtual = UF.parser(uf);
	}

	/**
	 * @return the ufAtual
	 */
	public UF getUfAtual() {
		return ufAtual;
	}

	
	/**
	 * @param ufAtual the ufAtual to set
	 */
	public void setUfAtual(UF ufAtual) {
		// Setting null makes validar search across all UFs instead of one.
		this.ufAtual = ufAtual;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#validar(java.lang.Object)
	 */
	@Override
	public ResultadoValidacao validar(String ddd) {

		// Null or empty input throws instead of reporting a message.
		if (StringUtils.isEmpty(ddd)) {
			throw new IllegalArgumentException("Número de DDD não pode ser vazio ou nulo.");
		}

		// Replaced on each call; getResultadoValidacao returns only the latest result.
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		// Length is checked on the raw input with no mask removal, so "(61)" fails with the size
		// message.
		boolean tamanhoValido = ddd.length() == TAMANO_NUMERO_DDD;
		boolean dddLocalizado = false;

		if (tamanhoValido) {
			// "00" is rejected before any lookup.
			boolean hasApenasCaractereZERO = StringUtils.hasApenasCaractere(ddd, '0');
			
			if (hasApenasCaractereZERO) {
				this.resultadoValidacao.adicionarMensagemErro(MSG_INVALIDACAO_ZEROS);				
			} else if(ufAtual != null) {
				// This is a substring test on the UF's property value. A missing key throws
				// MissingResourceException rather than adding an error.
				dddLocalizado = RESOURCE_BUNDLE.getString(ufAtual.toString()).contains(ddd);				
			} else {
				// With no UF set, every UF in faixaDDD.properties is searched.
				dddLocalizado = validarEmTodasUfs(ddd, dddLocalizado);
			}
		} else {
			this.resultadoValidacao.adicionarMensagemErro(MSG_INVALIDACAO_TAMANHO);
		}

		// This is also added when the length or all-zeros check failed, since no lookup ran, so
		// such input carries two messages.
		if (!dddLocalizado) {
			this.resultadoValidacao.adicionarMensagemErro(MSG_INVALIDACAO_NAO_LOCALIZADO);
		}
		
		return this.resultadoValidacao;
	}

	/**
	 * Faz a validação do DDD em todas as UF no sistema
	 * @param ddd Objeto a ser validado
	 * @param dddLocalizado Recebe a informação se o objeto a ser validado foi localizado ou não em alguma UF.
	 * @return true se ddd foi localizado, false caso contrário
	 */
	private boolean validarEmTodasUfs(String ddd, boolean dddLocalizado) {
		// Stops at the first key whose value contains the DDD, and the matching UF is not
		// returned. The incoming flag serves only as the initial value and is overwritten on each
		// key.
		Enumeration<String> keys = RESOURCE_BUNDLE.getKeys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			dddLocalizado = RESOURCE_BUNDLE.getString(key).contains(ddd);
			if (dddLocalizado) {
				break;
			}
		}
		return dddLocalizado;
	}

	/*
	 * (não-Javadoc)
	 * 
	 * @see br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador#isValido(java.lang.Object)
	 */
	@Override
	public boolean isValido(String numeroTelefone) {
		return this.validar(numeroTelefone).isValido();
	}

	/**
	 * Retorna o resultado de validação.
	 * 
	 * @return ResultadoValidacao.
	 */
	public ResultadoValidacao getResultadoValidacao() {
		return this.resultadoValidacao;
	}

}
