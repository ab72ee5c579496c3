package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

/**
 * Especificação de validação do campo Numero do Prefixo contido no objeto
 * FaixaRecibo.
 */
public final class FaixaReciboPrefixoReciboEspecificacao extends
		AbstractEspecificacao<FaixaRecibo> {

	private static final String NUMERO_PREFIXO = "numeroPrefixo";
	private static final long serialVersionUID = 2542313567437924108L;
	/**
	 * This single instance is shared by every caller.
	 */
	private static FaixaReciboPrefixoReciboEspecificacao faixaReciboPrefixoReciboEspecificacao;
	private final ServicoFaixaRecibo servicoFaixaRecibo;
	private Prestador prestador;

	/**
	 * Construtor da classe.
	 */
	private FaixaReciboPrefixoReciboEspecificacao(ServicoFaixaRecibo servicoFaixaRecibo) {
		super();
		this.servicoFaixaRecibo = servicoFaixaRecibo;
	}

	/**
	 * Obtém a instância da Classe.
	 * 
	 * @param prestador
	 *            prestador da prestação de contas atual.
	 * @param servicoFaixaRecibo
	 *            serviço de faixas de recibo.
	 * @return instância da especificação.
	 */
	public static FaixaReciboPrefixoReciboEspecificacao getInstance(
			Prestador prestador, ServicoFaixaRecibo servicoFaixaRecibo) {

		// The servico given on the first call is kept for later calls; each later call only
		// replaces prestador.
		if (faixaReciboPrefixoReciboEspecificacao == null) {
			faixaReciboPrefixoReciboEspecificacao = new FaixaReciboPrefixoReciboEspecificacao(
					servicoFaixaRecibo);
		}

		// prestador is read by every check in validarPrefixoRecibo and must be set before validar
		// runs.
		faixaReciboPrefixoReciboEspecificacao.prestador = prestador;

		return faixaReciboPrefixoReciboEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(FaixaRecibo faixaRecibo) {
		resultadoValidacao = new ResultadoValidacaoImpl();

		if (faixaRecibo != null) {

			String mensagemM3 = MensagemFase1Reader
					.getString("spce.fase1.uc14.M3");
			validarPrefixoRecibo(faixaRecibo, mensagemM3);
		}

		return resultadoValidacao;
	}

	
	/**
	 * The checks run in this order and stop at the first failure: JE identifier, prefix match,
	 * person type, UE. The return value is true only when every check passes.
	 */
	private boolean validarPrefixoRecibo(FaixaRecibo faixaRecibo,
			String mensagemM3) {

		// The current prefix is generated before the try, so a failure here is not turned into M3.
		String prefixoAtual = ConfiguradorEleicao.gerarPrefixoRecibo(
				prestador, new RepositorioEleicaoImpl());
		if (validarCampoObrigatorio(faixaRecibo.getNumeroPrefixo(),
				NUMERO_PREFIXO, "Número do prefixo")) {
			try {
				if (!validarIdentificadorJE(faixaRecibo)) {
					adicionarMensagemCampo(NUMERO_PREFIXO, TipoCampoEnum.STRING,
							"A faixa de recibos não pode ser importada. \n"
									+ "A prestação de contas atual possui um Identificador da "
									+ "Justiça Eleitoral diferente do informado na faixa de recibo.");

					return Boolean.FALSE;
				}

				if (!validarSePrefixoIguais(faixaRecibo, prefixoAtual)) {

					return Boolean.FALSE;
				}

				Prestador prestadorDoPrefixo = ConfiguradorEleicao
						.criarPrestadorPorPrefixoRecibo(
								faixaRecibo.getNumeroPrefixo(),
								new RepositorioEleicaoImpl());

				if (!prestador.getTipoPessoa().equals(
						prestadorDoPrefixo.getTipoPessoa())) {
					adicionarMensagemCampo(NUMERO_PREFIXO, TipoCampoEnum.STRING,
							"A faixa de recibos não pode ser importada. \n"
									+ "Uma faixa de recido de Candidato não "
									+ "pode ser importada numa prestação de "
									+ "contas de Comitê Financeiro/Direção "
									+ "Partidária ou vice-versa.");
					return Boolean.FALSE;
				}

				// The UE recovered from the prefix must be known to the servico; otherwise M3 is
				// added.
				if (servicoFaixaRecibo.recuperarUe(prestadorDoPrefixo.getUe()) == null) {
					adicionarMensagemCampo(NUMERO_PREFIXO, TipoCampoEnum.STRING,
							mensagemM3);
					return Boolean.FALSE;
				}
			} catch (Exception e) { // NOPMD NOSONAR
				// Any other failure during these checks becomes M3 on numeroPrefixo, so it never
				// escapes validar.
				adicionarMensagemCampo(NUMERO_PREFIXO, TipoCampoEnum.STRING,
						mensagemM3);
				return Boolean.FALSE;
			}

			return Boolean.TRUE;

		}
		return Boolean.FALSE;
	}

	/**
	 * Verifica se o identificador da Justiça Eleitoral do prestador confere com
	 * o da faixa de recibo; sem identificador válido no prestador, aceita.
	 * 
	 * @param faixaRecibo
	 *            faixa de recibo a validar.
	 * @return true se os identificadores forem compatíveis.
	 */
	private boolean validarIdentificadorJE(FaixaRecibo faixaRecibo) {
		// If the prestador has no JE identifier of 1 or more, any value on the faixa is accepted,
		// null included.
		if (prestador.getIdPrestadorContaJE() == null
				|| prestador.getIdPrestadorContaJE() < 1) {
			return true;
		}

		return prestador.getIdPrestadorContaJE().equals(faixaRecibo.getIdPrestadorContaJE());
	}

	/**
	 * Verifica se o número do prefixo da faixa começa com o prefixo atual.
	 * 
	 * @param faixaRecibo
	 *            faixa de recibo a validar.
	 * @param prefixoAtual
	 *            prefixo gerado para o prestador atual.
	 * @return true se os prefixos forem iguais.
	 */
	private boolean validarSePrefixoIguais(FaixaRecibo faixaRecibo,
			String prefixoAtual) {
		String numeroPrefixo = faixaRecibo.getNumeroPrefixo();
		// The match is by start only. A number that begins with the current prefix and has more
		// characters after it passes.
		if (numeroPrefixo.startsWith(prefixoAtual)) {
			return true;
		}

		adicionarMensagemCampo(
				NUMERO_PREFIXO,
				StringUtils.concatenar(MensagemFase1Reader.getString("spce.fase1.uc14.M8"),
						" Prefixo atual ", prefixoAtual,
						" diverge do prefixo ", numeroPrefixo, " do arquivo."));
		return false;
	}

}
