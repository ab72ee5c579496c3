package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImposibilidadeDeConsultaException;

/**
 * Especificação de regras de negócio para a exclusão da faixa de recibo.
 * 
 */
public final class ExcluirFaixaReciboEspecificacao extends AbstractEspecificacao<FaixaRecibo> {

	/**
	 * Identificador da versão serializada da classe.
	 */
	private static final long serialVersionUID = 2542313567437924108L;

	/**
	 * Instância única da classe.
	 */

	private RepositorioFaixaRecibo repositorioFaixaRecibo;

	/**
	 * Construtor privado.
	 * 
	 * @param repositorioFaixaRecibo
	 *            Repositório de faixas de recibos.
	 */
	private ExcluirFaixaReciboEspecificacao(
			RepositorioFaixaRecibo repositorioFaixaRecibo) {
		this.repositorioFaixaRecibo = repositorioFaixaRecibo;
	}

	/**
	 * Recupera a instância (singleton).
	 * 
	 * @param repositorioFaixaRecibo
	 *            Repositório de faixas de recibos.
	 * @return Instância única da classe.
	 */
	public static ExcluirFaixaReciboEspecificacao getInstance(
			RepositorioFaixaRecibo repositorioFaixaRecibo) {
		// Each call builds a new instance, so callers never share the repository reference or the
		// validation result.
		return new ExcluirFaixaReciboEspecificacao(repositorioFaixaRecibo);
	}

	@Override
	public ResultadoValidacao validar(final FaixaRecibo faixaRecibo) {
		// A fresh result on every call keeps messages from an earlier validation out of this one.
		this.resultadoValidacao = new ResultadoValidacaoImpl();

		// Valida o objeto obrigatório.
		if (this.validarObjetoObrigatorio(faixaRecibo, "FaixaRecibo")) {

			// Valida campos obrigatórios de FaixaRecibo.
			this.validarCampoObrigatorio(faixaRecibo.getIdEntregaPrestacao(), 
					"idEntregaPrestacao", "Identificador da entrega prestação");

			try {
				// The availability query runs even when idEntregaPrestacao was flagged as missing
				// above. Message M2 is added only when the repository reports the range cannot be
				// deleted.
				this.adicionarMensagemErro(!repositorioFaixaRecibo.isDisponivelParaExclusao(faixaRecibo), 
						MensagemFase1Reader.getString("spce.fase1.uc14.M2"));
			} catch (RepositorioException e) {
				// A repository failure is rethrown with its cause rather than turned into a
				// validation message, so the caller never gets a partial result.
				throw new ImposibilidadeDeConsultaException("Não foi possível consultar a faixa de recibo.", e);
			}
		}
		
		return this.resultadoValidacao;
	}
}
