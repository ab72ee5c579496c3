/*
 * Abstract base for revenue specifications. validar runs the general entry specification built
 * from the stored prestador, resource name and the bank-account service exposed by ServicoReceita.
 * The protected verificarNumeroReciboEleitoral is available to subclasses and adds field messages
 * about the electoral receipt number to this specification. That check needs both the receipt
 * service and the prestador to be set before it reaches the receipt-range repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

/**
 * Faz a verificação entre as especificações mínimas obrigatórias para considerar uma receita válida.
 * 
 */
abstract class ReceitaValidaEspecificacao extends AbstractEspecificacao<Receita> {
	/**
	 * The whole receipt number must have exactly this length: a 12-character prefix plus a
	 * 6-character suffix.
	 */
	private static final int TAMANHO_TOTAL_RECIBO = 18;

	private static final int TAMANHO_PREFIXO = 12;

	private static final String NUMERO_RECIBO_ELEITORAL = "numeroReciboEleitoral";
	private static final long serialVersionUID = -40494145122084318L;
	private Prestador prestador;
	private String nome;
	private ServicoReceita servicoReceita;

	/**
	 * Inicializa o objeto com o prestador e com nome do recurso total.
	 * @param prestador de contas.
	 * @param nome do recurso.
	 * @param servicoReceita serviço de receita.
	 */
	protected ReceitaValidaEspecificacao(Prestador prestador, String nome,
			ServicoReceita servicoReceita) {
		this.prestador = prestador;
		this.servicoReceita = servicoReceita;
		this.nome = nome;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		// The general specification is requested again on every call with the current fields, so a
		// prestador set through setPrestador applies to the next validation.
		return LancamentoValidoEspecificacao.getInstance(prestador, nome,
				servicoReceita.getServicoContaBancaria()).validar(receita);
	}

	/**
	 * @return the prestador.
	 */
	public Prestador getPrestador() {
		return prestador;
	}

	/**
	 * @param prestador
	 *            the prestador to set.
	 */
	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	/**
	 * Verifica se o número do recibo eleitoral é válido.
	 * 
	 * @param receita a ser verificada.
	 */
	protected void verificarNumeroReciboEleitoral(Receita receita) {

		if (receita != null) {
			String numeroReciboEleitoral = receita.getNumeroReciboEleitoral();

			// A null or empty number goes to the confirmation branch at the end of the method
			// instead of the format checks.
			if (StringUtils.isNotEmpty(numeroReciboEleitoral)) {
				final boolean hasTamanhoMinio = numeroReciboEleitoral.length() == TAMANHO_TOTAL_RECIBO;

				if (hasTamanhoMinio) {
					String prefixo = numeroReciboEleitoral.substring(0,
							TAMANHO_PREFIXO);
					// The suffix is whatever follows the prefix, which here is always six
					// characters; for example "123456789012000045" gives the prefix "123456789012"
					// and the suffix "000045".
					String sufixo = numeroReciboEleitoral.substring(prefixo
							.length());

					// Non-digit suffixes are rejected first, so parseInt below only sees six
					// digits, which always fit in an int; "000000" parses to 0 and is reported
					// with M3.
					if (StringUtils.isNotEmpty(sufixo)
							&& !sufixo.matches("\\d+")) {
						this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
								"Sufixo do n\u00famero do recibo eleitoral inv\u00e1lido!");
					} else if (StringUtils.isNotEmpty(sufixo)
							&& Integer.parseInt(sufixo) == 0) {
						this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
								MensagemFase1Reader
										.getString("spce.fase1.uc14.M3"));
					} else {
						// An invalid prefix only adds a message; the range and availability
						// lookups below still run for the same number.
						try {
							ConfiguradorEleicao
									.criarPrestadorPorPrefixoRecibo(prefixo);
						} catch (Exception e) {
							this.adicionarMensagemCampo(
									NUMERO_RECIBO_ELEITORAL,
									"Prefixo do n\u00famero do recibo eleitoral inv\u00e1lido!");
						}

						try {
							// The range lookup receives the full number and the prestador's
							// delivery id, so getPrestador must not be null here.
							boolean hasFaixaRecibo = this
									.getServicoReceita()
									.getRepositorioFaixaRecibo()
									.hasFaixaReciboComPrefixo(
											numeroReciboEleitoral,
											this.getPrestador()
													.getIdEntregaPrestacao());

							// Both M20 (range) and M19 (availability) can be reported for the same
							// number.
							this.adicionarMensagemCampo(!hasFaixaRecibo,
									NUMERO_RECIBO_ELEITORAL,
									MensagemFase1Reader
											.getString("spce.fase1.uc05.M20"));

							this.adicionarMensagemCampo(!this
									.getServicoReceita()
									.isReciboEleitoralDisponivel(receita),
									NUMERO_RECIBO_ELEITORAL,
									MensagemFase1Reader
											.getString("spce.fase1.uc05.M19"));
						} catch (RepositorioException e) {
							// A repository failure stops the validation and raises
							// ImposibilidadeDeConsultaException, which keeps the original
							// exception as its cause.
							throw new ImposibilidadeDeConsultaException("N\u00e3o foi poss\u00edvel consultar a faixa de recibo eleitoral.", e);
						}
					}
				} else {
					// The message shows the actual length; for example, a 17-character number
					// yields "possui 17 caracteres, deveria possuir 18."
					this.adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL,
							"O tamanho do n\u00famero do recibo eleitoral inv\u00e1lido! \n"
									+ "O n\u00famero informado \""
									+ numeroReciboEleitoral
									+ "\" possui "
									+ numeroReciboEleitoral.length()
									+ " caracteres, deveria possuir 18.");
				}
			} else {
				// If the user has already confirmed the blank number, an ERRO_DOACOES error is
				// registered through ConferirDadosHandler; otherwise the user is asked to confirm
				// the blank field with M46.
				if (receita.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL)) {
					ConferirDadosHandler
							.registar(receita, MensagemFase1Reader
									.getString("spce.fase1.uc12.M9"), this.getPrestador(),
									Erro.ERRO_DOACOES);

				} else {
					this.adicionarMensagemCampoConfirmacao(
							NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader
									.getString("spce.fase1.uc05.M46"));
				}
			}
		}
	}

	/**
	 * @return the servicoReceita.
	 */
	public ServicoReceita getServicoReceita() {
		return servicoReceita;
	}

}
