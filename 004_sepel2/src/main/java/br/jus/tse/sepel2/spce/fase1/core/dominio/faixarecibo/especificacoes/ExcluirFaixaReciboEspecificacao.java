/*
 * Checks that a receipt range can be deleted. The repository and the range must be present, the
 * delivery identifier is required, and the repository must report the range as available for
 * deletion. getInstance injects the repository before validar is used, and a repository failure is
 * thrown as ImpossibilidadeDeConsultaException rather than recorded.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Especificação de exclusão de uma Faixa de Recibo.
 */
public final class ExcluirFaixaReciboEspecificacao extends
        AbstractEspecificacao<FaixaRecibo> {

    private static final long serialVersionUID = 2542313567437924108L;

    /**
     * Set only by getInstance; when it is null, validar reports a missing required object instead
     * of dereferencing it.
     */
    private RepositorioFaixaRecibo repositorioFaixaRecibo;

    /**
     * Construtor padrão da classe.
     */
    private ExcluirFaixaReciboEspecificacao() {
        super();
    }

    /**
     * Obtém a instância da Classe.
     * 
     * @param repFaixaRecibo
     *                repositório dos recibos.
     * @return instância da especificação.
     */
    public static ExcluirFaixaReciboEspecificacao getInstance(
            RepositorioFaixaRecibo repFaixaRecibo) {
        ExcluirFaixaReciboEspecificacao especificacao = new ExcluirFaixaReciboEspecificacao();
        especificacao.repositorioFaixaRecibo = repFaixaRecibo;
        return especificacao;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultadoValidacao validar(FaixaRecibo faixaRecibo) {
        // Each call starts a fresh result in the inherited field, so messages from an earlier call
        // on this instance are not carried over.
        resultadoValidacao = new ResultadoValidacaoImpl();

        // The repository is checked first, and && skips the range check when it is missing; the
        // later checks run only when both calls return true.
        if (this.validarObjetoObrigatorio(this.repositorioFaixaRecibo,
                "RepositorioFaixaRecibo")
                && this.validarObjetoObrigatorio(faixaRecibo, "Faixa Recibo")) {

            this.validarCampoObrigatorio(faixaRecibo.getIdEntregaPrestacao(),
                    "idEntregaPrestacao",
                    "Identificador da entrega presta\u00e7\u00e3o");

            try {
                // The condition is negated, so M2 is tied to the range being unavailable for
                // deletion; this query runs even if the delivery identifier check above failed.
                this.adicionarMensagemErro(!this.repositorioFaixaRecibo
                        .isDisponivelParaExclusao(faixaRecibo),
                        MensagemFase1Reader.getString("spce.fase1.uc14.M2"));

            } catch (RepositorioException e) {
                throw new ImpossibilidadeDeConsultaException(
                        "Não foi possível consultar a faixa de recibo.", e);
            }

        }
        return resultadoValidacao;
    }

}
