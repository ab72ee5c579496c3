/*
 * Checks that a receipt activation being changed carries a control number, a delivery receipt
 * number and a receipt date, and collects the outcomes in a new result on each call. getInstance
 * returns one shared instance and overwrites its repository every time, so validar works with the
 * repository passed in the most recent getInstance call.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.AtivacaoRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;

import java.util.Date;

/**
 * Classe AlterarAtivacaoReciboEspecificacao
 */

public final class AlterarAtivacaoReciboEspecificacao extends AbstractEspecificacao<AtivacaoRecibo> {

    private static final long serialVersionUID = 2542313567437924108L;
    private static AlterarAtivacaoReciboEspecificacao ativacaoReciboEspecificacao;
    private RepositorioFaixaRecibo repositorioFaixaRecibo;

    /**
     * Construtor default
     */
    private AlterarAtivacaoReciboEspecificacao() {
    }

    /**
     * Recupera instancia
     * @return o objeto que contem a instancia
     */
    public static AlterarAtivacaoReciboEspecificacao getInstance(final RepositorioFaixaRecibo repositorioFaixaRecibo) {
        if (ativacaoReciboEspecificacao == null) {
            ativacaoReciboEspecificacao = new AlterarAtivacaoReciboEspecificacao();
        }

        // Reassigned on every call, including the first, so passing null leaves the shared
        // instance without a repository and validar stops at its first check.
        ativacaoReciboEspecificacao.repositorioFaixaRecibo = repositorioFaixaRecibo;

        return ativacaoReciboEspecificacao;
    }

    /**
     * Valida a ativação do recibo objeto a ser validado
     * @param ativacaoRecibo ativação do recibo
     * @return resultado da validação
     */
    @Override
    public ResultadoValidacao validar(AtivacaoRecibo ativacaoRecibo) {
        // A new result on each call keeps messages from an earlier validation by the shared
        // instance out of this one.
        resultadoValidacao = new ResultadoValidacaoImpl();

        // The && short-circuits: when the repository is missing, the activation is not examined
        // and only that message is returned. The repository is required here even though nothing
        // below queries it.
        if (validarObjetoObrigatorio(repositorioFaixaRecibo, "RepositorioAtivacaoRecibo")
                && validarObjetoObrigatorio(ativacaoRecibo, "Ativação Recibo")) {

            String numeroControle = ativacaoRecibo.getNumeroControle();
            String numeroRecibo = ativacaoRecibo.getNumeroReciboEntrega();
            Date dataRecibo = ativacaoRecibo.getDataReciboEntrega();

            // All three field checks run whatever the others return, so one call can report every
            // missing value together.
            validarCampoObrigatorio(numeroControle, "numeroControle", "Número de controle");

            validarCampoObrigatorio(numeroRecibo, "numeroReciboEntrega", "Número do recibo de entrega do Relatório Financeiro");

            validarCampoObrigatorio(dataRecibo, "numeroControle", TipoCampoEnum.DATA, "Data do recibo de entrega do Relatório Financeiro");

        }
        return resultadoValidacao;
    }

}
