package br.jus.tse.sepel2.arquitetura.util.validadores;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.UF;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

import java.util.regex.Pattern;

/**
 * Fachada dos validadores de documentos e contatos: CPF, CNPJ, Título Eleitoral, CEP, telefone, e-mail, placa de
 * veículo e número da OAB.
 * <p>
 * Os métodos <code>is...Valido</code> retornam falso para valores vazios ou nulos.
 */
public final class ValidadorUtils {

	/**
	 * Formato do e-mail: usuário, '@' e domínio com ao menos um ponto.
	 */
	private static final Pattern PADRAO_EMAIL = Pattern
			.compile("^[A-Za-z0-9_%+\\-]+(\\.[A-Za-z0-9_%+\\-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * Formato do número da OAB: sigla da UF seguida de 6 dígitos (UFNNNNNN).
	 */
	private static final Pattern PADRAO_OAB = Pattern.compile("^[A-Z]{2}[0-9]{6}$");

	/**
	 * Tamanho do DDD.
	 */
	private static final int TAMANHO_DDD = 2;

	/**
	 * Tamanho mínimo do telefone com DDD (fixo: DDD + 8 dígitos).
	 */
	private static final int TAMANHO_MINIMO_TELEFONE = 10;

	/**
	 * Tamanho máximo do telefone com DDD (celular: DDD + 9 dígitos).
	 */
	private static final int TAMANHO_MAXIMO_TELEFONE = 11;

	/**
	 * Mensagem de e-mail inválido.
	 */
	public static final String MSG_INVALIDACAO_EMAIL = "E-mail inválido.";

	/**
	 * Mensagem de número da OAB inválido.
	 */
	public static final String MSG_INVALIDACAO_OAB = "Número da OAB inválido. Formato esperado UFNNNNNN, onde UF é a sigla do estado e NNNNNN é um número com 6 dígitos.";

	private ValidadorUtils() {
		// Classe utilitária
	}

	/**
	 * Resultado com uma mensagem de erro de valor não informado.
	 */
	private static ResultadoValidacao criarResultadoNaoInformado(final String nomeValor) {
		final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		resultadoValidacao.adicionarMensagemErro(nomeValor + " não informado.");
		return resultadoValidacao;
	}

	/**
	 * @param cpf CPF com ou sem máscara
	 * @return resultado da validação do CPF
	 */
	public static ResultadoValidacao validarCPF(final String cpf) {
		if (StringUtils.isEmpty(cpf)) {
			return criarResultadoNaoInformado("CPF");
		}
		return new ValidadorCPF().validar(cpf);
	}

	/**
	 * @param cpf CPF com ou sem máscara
	 * @return verdadeiro se o CPF for válido
	 */
	public static boolean isCPFValido(final String cpf) {
		return validarCPF(cpf).isValido();
	}

	/**
	 * @param cnpj CNPJ com ou sem máscara
	 * @return resultado da validação do CNPJ
	 */
	public static ResultadoValidacao validarCNPJ(final String cnpj) {
		if (StringUtils.isEmpty(cnpj)) {
			return criarResultadoNaoInformado("CNPJ");
		}
		return new ValidadorCNPJ().validar(cnpj);
	}

	/**
	 * @param cnpj CNPJ com ou sem máscara
	 * @return verdadeiro se o CNPJ for válido
	 */
	public static boolean isCNPJValido(final String cnpj) {
		return validarCNPJ(cnpj).isValido();
	}

	/**
	 * @param tituloEleitoral título com ou sem máscara
	 * @return verdadeiro se o título eleitoral for válido
	 */
	public static boolean isTituloEleitoralValido(final String tituloEleitoral) {
		if (StringUtils.isEmpty(tituloEleitoral)) {
			return false;
		}
		return new ValidadorTituloEleitoral().isValido(tituloEleitoral);
	}

	/**
	 * Verifica se o CEP pertence às faixas de CEP do município informado. Quando o município não tiver faixas
	 * cadastradas, usa as faixas da sua UF.
	 * 
	 * @param municipio unidade eleitoral do endereço
	 * @param cep CEP com ou sem máscara
	 * @return verdadeiro se o CEP for válido para o município
	 */
	public static boolean isCEPValido(final Ue municipio, final String cep) {
		if (municipio == null || StringUtils.isEmpty(cep)) {
			return false;
		}
		if (StringUtils.isEmpty(municipio.getFaixasCep())) {
			final Ue uf = UF.isValida(municipio.getCodigo()) ? municipio : municipio.getUeSuperior();
			if (uf != null && UF.isValida(uf.getCodigo())) {
				return new ValidadorCEP(uf.getCodigo()).isValido(cep);
			}
		}
		return new ValidadorCEP(municipio).isValido(cep);
	}

	/**
	 * Verifica se o telefone (DDD + número, com ou sem máscara) tem 10 ou 11 dígitos e DDD existente.
	 * 
	 * @param telefone telefone com DDD
	 * @return verdadeiro se o telefone for válido
	 */
	public static boolean isTelefoneValido(final String telefone) {
		return isTelefoneValido(null, telefone);
	}

	/**
	 * Verifica se o telefone (DDD + número, com ou sem máscara) tem 10 ou 11 dígitos e DDD da UF informada.
	 * 
	 * @param uf sigla da UF do DDD; nula para aceitar o DDD de qualquer UF
	 * @param telefone telefone com DDD
	 * @return verdadeiro se o telefone for válido
	 */
	public static boolean isTelefoneValido(final String uf, final String telefone) {
		final String numero = StringUtils.retirarMascaraDeNumero(telefone);
		if (StringUtils.isEmpty(numero) || numero.length() < TAMANHO_MINIMO_TELEFONE || numero.length() > TAMANHO_MAXIMO_TELEFONE
				|| StringUtils.hasApenasCaractere(numero.substring(TAMANHO_DDD), '0')) {
			return false;
		}
		final ValidadorDDD validadorDDD = (uf != null && UF.isValida(uf)) ? new ValidadorDDD(uf) : new ValidadorDDD();
		return validadorDDD.isValido(numero.substring(0, TAMANHO_DDD));
	}

	/**
	 * @param email e-mail
	 * @return resultado da validação do e-mail
	 */
	public static ResultadoValidacao validarEmail(final String email) {
		final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		resultadoValidacao.adicionarMensagemErro(StringUtils.isEmpty(email) || !PADRAO_EMAIL.matcher(email.trim()).matches(),
				MSG_INVALIDACAO_EMAIL);
		return resultadoValidacao;
	}

	/**
	 * @param email e-mail
	 * @return verdadeiro se o e-mail for válido
	 */
	public static boolean isEmailValido(final String email) {
		return validarEmail(email).isValido();
	}

	/**
	 * @param placaVeiculo placa do veículo
	 * @return verdadeiro se a placa for válida
	 */
	public static boolean isPlacaVeiculoValido(final String placaVeiculo) {
		if (StringUtils.isEmpty(placaVeiculo)) {
			return false;
		}
		return new ValidadorPlacaVeiculo().isValido(placaVeiculo);
	}

	/**
	 * Valida o número da OAB no formato UFNNNNNN: sigla de UF existente seguida de 6 dígitos.
	 * 
	 * @param numeroOAB número da OAB
	 * @return resultado da validação
	 */
	public static ResultadoValidacao validarNumeroOAB(final String numeroOAB) {
		final ResultadoValidacao resultadoValidacao = new ResultadoValidacaoImpl();
		final boolean valido = StringUtils.isNotEmpty(numeroOAB) && PADRAO_OAB.matcher(numeroOAB).matches()
				&& UF.isValida(numeroOAB.substring(0, 2));
		resultadoValidacao.adicionarMensagemErro(!valido, MSG_INVALIDACAO_OAB);
		return resultadoValidacao;
	}

	/**
	 * @param numeroOAB número da OAB
	 * @return verdadeiro se o número da OAB for válido
	 */
	public static boolean isNumeroOABValido(final String numeroOAB) {
		return validarNumeroOAB(numeroOAB).isValido();
	}
}
