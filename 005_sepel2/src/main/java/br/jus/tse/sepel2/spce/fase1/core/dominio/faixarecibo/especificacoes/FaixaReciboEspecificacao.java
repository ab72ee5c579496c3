package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ServicoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

/**
 * Especificação de regras de negócio para a faixa de recibo.
 * 
 */
public final class FaixaReciboEspecificacao extends AbstractEspecificacao<FaixaRecibo> {

	/**
	 * Nome do campo numeroPrefixo.
	 */
	private static final String NUMERO_PREFIXO = "numeroPrefixo";
	
	/**
	 * Nome do campo periodo.fim.
	 */
	private static final String PERIODO_FIM = "periodo.fim";

	/**
	 * Nome do campo periodo.inicio.
	 */
	private static final String PERIODO_INICIO = "periodo.inicio";

	/**
	 * Identificador da versão serializada da classe.
	 */
	private static final long serialVersionUID = 2542313567437924108L;

	/**
	 * Instância única da classe.
	 */
	private static FaixaReciboEspecificacao faixaReciboEspecificacao;

	private ServicoFaixaRecibo servicoFaixaRecibo;

	private Prestador prestador;

	/**
	 * Construtor privado.
	 * 
	 * @param servicoFaixaRecibo
	 *            Serviço de faixas de recibos.
	 */
	private FaixaReciboEspecificacao(ServicoFaixaRecibo servicoFaixaRecibo) {
		this.servicoFaixaRecibo = servicoFaixaRecibo;
	}

	/**
	 * Recupera a instância (singleton).
	 * 
	 * @param prestador
	 *            Prestador usado para gerar o prefixo do recibo.
	 * @param servicoFaixaRecibo
	 *            Serviço de faixas de recibos.
	 * @return Instância única da classe.
	 */
	public static FaixaReciboEspecificacao getInstance(Prestador prestador, ServicoFaixaRecibo servicoFaixaRecibo) {
		// One instance is shared by all callers. The service given on the first call is kept;
		// later services are ignored.
		if (faixaReciboEspecificacao == null) {
			faixaReciboEspecificacao = new FaixaReciboEspecificacao(
					servicoFaixaRecibo);
		}
		// The prestador is overwritten on every call, so validar always uses the prestador from
		// the most recent getInstance.
		faixaReciboEspecificacao.prestador = prestador;
		return faixaReciboEspecificacao;
	}

	@Override
	public ResultadoValidacao validar(final FaixaRecibo faixaRecibo) {
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		// Valida o objeto obrigatório.
		if (this.validarObjetoObrigatorio(faixaRecibo, "FaixaRecibo")) {

			// Valida campos obrigatórios de FaixaRecibo.
			this.validarCampoObrigatorio(faixaRecibo.getIdEntregaPrestacao(), 
					"idEntregaPrestacao", "Identificador da entrega prestação");

			String mensagemM3 = MensagemFase1Reader.getString("spce.fase1.uc14.M3");
			// This prefix comes from the prestador set in getInstance. It is compared against the
			// typed prefix below.
			String prefixo = ConfiguradorEleicao.gerarPrefixoRecibo(prestador);

			if (this.validarCampoObrigatorio(faixaRecibo.getNumeroPrefixo(),
					NUMERO_PREFIXO, "Número do prefixo")) {
				
				/*
				 * Valida a existência da unidade eleitoral a partir do
				 * número do prefixo. Se não é possível obter a unidade eleitoral a partir do prefixo,
				 * exibe uma mensagem pedindo o número do prefixo correto.
				 */
				try {
					// Any exception while parsing the prefix or looking up its UE becomes message
					// M3 on numeroPrefixo, so a malformed prefix produces a message instead of an
					// error.
					Prestador prestadorDoPrefixo = ConfiguradorEleicao
							.criarPrestadorPorPrefixoRecibo(faixaRecibo
									.getNumeroPrefixo());
					if (this.servicoFaixaRecibo.recuperarUe(prestadorDoPrefixo
							.getUe()) == null) {
						this.adicionarMensagemCampo(NUMERO_PREFIXO,
								TipoCampoEnum.STRING, mensagemM3);
					}
				
				} catch (Exception e) {
					this.adicionarMensagemCampo(NUMERO_PREFIXO, TipoCampoEnum.STRING, mensagemM3);
				}

				
				/*
				 * UC14: Caso o usuário tenha digitado um prefixo diferente do 
				 * prefixo do prestador, pede confirmação; uma vez confirmado,
				 * a faixa de recibo é marcada como inativa.
				 */
				if (!faixaRecibo.getNumeroPrefixo().startsWith(prefixo)) {
					// The confirmation check runs even when M3 was already added. On the first
					// pass it asks for confirmation with M8. Once confirmed, the range is kept but
					// marked inactive instead of rejected.
					if (!faixaRecibo.isCampoConfirmado(NUMERO_PREFIXO)) {
						this.adicionarMensagemCampoConfirmacao(NUMERO_PREFIXO, 
								MensagemFase1Reader.getString("spce.fase1.uc14.M8"));
					} else {
						faixaRecibo.setAtivo(Boolean.FALSE);
					}
				}
			}

			if (validarCampoObrigatorio(faixaRecibo.getPeriodo(), "periodo",
					"Período")) {
	
				Long periodoInicio = faixaRecibo.getPeriodo().getInicio();
				Long periodoFim = faixaRecibo.getPeriodo().getFim();
				boolean faixaPreenchida = Boolean.TRUE;
	
				// Only the first missing bound gets a message. When periodo.inicio is null,
				// periodo.fim is not checked.
				faixaPreenchida = periodoInicio != null;
				if (!faixaPreenchida) {
					this.adicionarMensagemCampo(PERIODO_INICIO,
							TipoCampoEnum.NUMERICO, mensagemM3);
				} else {
					faixaPreenchida = periodoFim != null;
					if (!faixaPreenchida) {
						this.adicionarMensagemCampo(PERIODO_FIM,
								TipoCampoEnum.NUMERICO, mensagemM3);
					}
				}
	
				// When either bound is missing, the range checks below are skipped.
				if (!faixaPreenchida) {
					// Verificação da faixa de numeração
				} else if (periodoInicio < 1) {
					this.adicionarMensagemCampo(PERIODO_INICIO,
		
					TipoCampoEnum.NUMERICO, mensagemM3);
				} else if (periodoFim < 1) {
					this.adicionarMensagemCampo(PERIODO_FIM,
		
					TipoCampoEnum.NUMERICO, mensagemM3);
				} else {
					// Both bounds must be at least 1 and inicio must not exceed fim. For example,
					// 10..5 flags periodo.fim with M16, while 5..5 passes.
					this.adicionarMensagemCampo(
							(periodoInicio.longValue() > periodoFim.longValue()),
							PERIODO_FIM, MensagemFase1Reader.getString("spce.fase1.uc14.M16"));
				}
			}
			
			/*
			 * Verifica se há choque com outras faixas de numeração de recibo.
			 */
			try {
				// The overlap check runs even after earlier field errors, including a missing
				// period. A repository failure is rethrown with its cause.
				this.adicionarMensagemCampo(this.servicoFaixaRecibo.hasChoqueFaixaRecibo(faixaRecibo), 
						PERIODO_INICIO,  MensagemFase1Reader.getString("spce.fase1.uc14.M7"));
			} catch (RepositorioException e) {
				throw new ImposibilidadeDeConsultaException("Não foi possível consultar a faixa de recibo.", e);
			}
		}
		return this.resultadoValidacao;
	}
}
