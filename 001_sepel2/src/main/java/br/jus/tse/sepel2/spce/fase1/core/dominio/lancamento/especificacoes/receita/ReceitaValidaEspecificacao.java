/*
 * Provides a shared base for revenue-entry validation rules. validar hands the whole entry to the
 * general entry specification, built from the stored provider, the rule name and the bank-account
 * service taken from the revenue service. Subclasses can call verificarNumeroReciboEleitoral to
 * check the electoral receipt number. That helper reads the provider set through setPrestador, so
 * the provider must be assigned before it runs. Findings are recorded through the inherited
 * message methods, and some empty-number cases are passed to ConferirDadosHandler instead of
 * producing a message.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.LancamentoValidoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro.ConferirDadosHandler;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Classe que reúne especificações comuns de Lançamentos do tipo Receita.
 */
abstract class ReceitaValidaEspecificacao extends AbstractEspecificacao<Receita> {

    /**
     * A receipt number is examined only when it has exactly this many characters; any other
     * non-empty length yields the missing-range message.
     */
    private static final int TAMANHO_TOTAL_RECIBO = 21;

    /**
     * The first 14 characters form the prefix used both to resolve a provider and to look up the
     * receipt range.
     */
    private static final int TAMANHO_PREFIXO = 14;

    private static final String NUMERO_RECIBO_ELEITORAL = "numeroReciboEleitoral";

    /**
     * Versão da Classe.
     */
	private static final long serialVersionUID = -40494145122084318L;

	private Prestador prestador;

	private final String nome;

	private final ServicoReceita servicoReceita;

	/**
	 * The name is passed on to the general entry specification as the label for this kind of
	 * revenue.
	 */
	protected ReceitaValidaEspecificacao(String nome, ServicoReceita servicoReceita) {
		this.servicoReceita = servicoReceita;
		this.nome = nome;
	}

	@Override
	public ResultadoValidacao validar(Receita receita) {
		// A general specification is requested on every call with the provider currently set, so a
		// later setPrestador affects the next validation.
		return LancamentoValidoEspecificacao.getInstance(prestador, nome, servicoReceita.getServicoContaBancaria()).validar(receita);
	}

	public Prestador getPrestador() {
		return prestador;
	}

	public void setPrestador(Prestador prestador) {
		this.prestador = prestador;
	}

	/**
	 * A non-empty number is checked for format, prefix, registered range and availability. An
	 * empty, confirmed number may be registered for data conferral. An empty, unconfirmed number
	 * for internet donations or estimated resources gets a confirmation request. A null revenue
	 * adds nothing.
	 */
	protected void verificarNumeroReciboEleitoral(final Receita receita) {
		if (receita != null) {
			final String numeroReciboEleitoral = receita.getNumeroReciboEleitoral();

			if (StringUtils.isNotEmpty(numeroReciboEleitoral)) {
				final boolean hasTamanhoMinio = numeroReciboEleitoral.length() == TAMANHO_TOTAL_RECIBO;

				if (hasTamanhoMinio) {
					final String prefixo = numeroReciboEleitoral.substring(0, TAMANHO_PREFIXO);
					// The suffix is characters 14 to 19, so the 21st character is left out; for
					// example, 14 prefix digits followed by 0000007 give the suffix 000000, which
					// parses to zero and is rejected.
					final String sufixo = numeroReciboEleitoral.substring(prefixo.length(), TAMANHO_TOTAL_RECIBO - 1);

					boolean sufixoInvalido;
					try {
						sufixoInvalido = StringUtils.isNotEmpty(sufixo) && Integer.parseInt(sufixo) == 0;
					} catch (final NumberFormatException e) {
						// A suffix containing any non-digit counts as invalid instead of letting
						// the parse error escape.
						sufixoInvalido = true;
					}

					if (sufixoInvalido) {
						adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc14.M3"));
					} else {
						try {
							// Called only for its failure: the returned provider is discarded, and
							// any exception marks the prefix as invalid, after which the range
							// checks still run.
							ConfiguradorEleicao.criarPrestadorPorPrefixoRecibo(prefixo, new RepositorioEleicaoImpl());
						} catch (final Exception e) {
							adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Prefixo do número do recibo eleitoral inválido!");
						}

						try {
							// Both checks need a provider to have been set; a repository failure
							// is rethrown as a consultation failure instead of adding a message.
							final boolean hasFaixaRecibo = getServicoReceita().hasFaixaReciboComPrefixo(numeroReciboEleitoral, getPrestador().getIdEntregaPrestacao());
							adicionarMensagemCampo(!hasFaixaRecibo, NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc05.M20"));
							adicionarMensagemCampo(!getServicoReceita().isReciboEleitoralDisponivel(receita), NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc05.M19"));
						} catch (final RepositorioException e) {
							throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a faixa de recibo eleitoral.", e);
						}
					}
				} else {
					adicionarMensagemCampo(NUMERO_RECIBO_ELEITORAL, "Ausência de faixa de recibos cadastrada. \nNão é possível informar número de recibo sem o cadastro da faixa anteriormente.");
				}
			} else if (receita.isCampoConfirmado(NUMERO_RECIBO_ELEITORAL)) {
				if (EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(this.prestador)) {
					DRD drd = receita.getDrd();
					// In this branch an estimated-resource detail alone is enough even with no
					// DRD, whereas the unconfirmed branch below requires a DRD.
					if ((drd != null && drd.isDRDDoacoesPelaInternet()) || receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado) {
						// Commercialisation or event revenues are registered against their event
						// with the commercialisation error; others are registered themselves with
						// the donations error.
						if (drd != null && (drd.isDRDComercializacaoBensRealizacaoEventos() || receita.getEvento() != null)) {
							ConferirDadosHandler.registar(receita.getEvento(), MensagemFase1Reader.getString("spce.fase1.uc12.M9"), getPrestador(),
									Erro.ERRO_COMERCIALIZACAO);
						} else {
							ConferirDadosHandler.registar(receita, MensagemFase1Reader.getString("spce.fase1.uc12.M9"), getPrestador(), Erro.ERRO_DOACOES);
						}
					}
				}
			} else {
				DRD drd = receita.getDrd();
				if (drd != null && (drd.isDRDDoacoesPelaInternet() || receita.getDetalheEspecieRecurso() instanceof DetalheEspecieRecursoEstimado)) {
					// This is a confirmation request on the field, not an error message.
					adicionarMensagemCampoConfirmacao(NUMERO_RECIBO_ELEITORAL, MensagemFase1Reader.getString("spce.fase1.uc05.M46"));
				}
			}
		}
	}

	public ServicoReceita getServicoReceita() {
		return servicoReceita;
	}

}
