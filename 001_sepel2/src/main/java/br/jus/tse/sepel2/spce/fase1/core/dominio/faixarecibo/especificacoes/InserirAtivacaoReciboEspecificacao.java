/*
 * Checks a new receipt activation. It needs a repository, an activation and a control number, and
 * that control number must not already exist in the repository. As with the change check,
 * getInstance returns one shared instance whose repository is replaced on each call, and validar
 * builds a new result every time.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.AtivacaoRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ImpossibilidadeDeConsultaException;

/**
 * Classe InserirAtivacaoReciboEspecificacao
 */

public final class InserirAtivacaoReciboEspecificacao extends AbstractEspecificacao<AtivacaoRecibo> {

    private static final long serialVersionUID = 2542313567437924108L;
    private static InserirAtivacaoReciboEspecificacao ativacaoReciboEspecificacao;
    private RepositorioFaixaRecibo repositorioFaixaRecibo;

    /**
     * Construtor default
     */
    private InserirAtivacaoReciboEspecificacao() {
    }

    /**
     * Recupera instancia
     * @return o objeto que contem a instancia
     */
    public static InserirAtivacaoReciboEspecificacao getInstance(final RepositorioFaixaRecibo repositorioFaixaRecibo) {
        if (ativacaoReciboEspecificacao == null) {
            ativacaoReciboEspecificacao = new InserirAtivacaoReciboEspecificacao();
        }

        // Overwritten on every call, so validar queries the repository from the latest getInstance
        // call.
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
        resultadoValidacao = new ResultadoValidacaoImpl();

        // Short-circuit order: without a repository the activation is not examined, which also
        // keeps the duplicate query below from running.
        if (validarObjetoObrigatorio(repositorioFaixaRecibo, "RepositorioAtivacaoRecibo")
            && validarObjetoObrigatorio(ativacaoRecibo, "Ativação Recibo")) {

            String numeroControle = ativacaoRecibo.getNumeroControle();
            // The lookup runs only when a control number is present, so a missing one yields just
            // the required-field message.
            if(validarCampoObrigatorio(numeroControle, "numeroControle", "Número de controle")) {
                try {
                    // A non-null lookup result means the number is already taken; for example, an
                    // existing "ABC" adds 'Número controle "ABC" duplicado!' to numeroControle.
                    adicionarMensagemCampo(repositorioFaixaRecibo.recuperarAtivacaoReciboPorId(numeroControle) != null,
                                           "numeroControle", "Número controle \"" + numeroControle + "\" duplicado!");
                } catch (RepositorioException e) {
                    // A repository failure ends validation with
                    // ImpossibilidadeDeConsultaException, keeping the cause, instead of adding a
                    // message.
                    throw new ImpossibilidadeDeConsultaException("Não foi possível consultar a faixa de recibo.", e);
                }
            }

        }
        return resultadoValidacao;
    }

}
