/*
 * Validates a RONI receipt. After the common receipt checks, it runs the electoral receipt number
 * check, requires a RONI-type DRD and merges the rule that blocks estimable-donation changes.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.receita;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;

public final class RONIEspecificacao extends ReceitaValidaEspecificacao {

    private static final long serialVersionUID = -1827420572568363479L;
    private static RONIEspecificacao roniEspecificacao;

    /**
     * The prestador argument is not stored here; getInstance sets it on each call.
     */
    private RONIEspecificacao(Prestador prestador, ServicoReceita servicoReceita) {
        super("RONI", servicoReceita);
    }

    /**
     * The shared instance keeps the servicoReceita from its first creation, while each call
     * replaces its prestador.
     */
    public static RONIEspecificacao getInstance(Prestador prestador, ServicoReceita servicoReceita) {
        if (roniEspecificacao == null) {
            roniEspecificacao = new RONIEspecificacao(prestador, servicoReceita);
        }
        roniEspecificacao.setPrestador(prestador);
        return roniEspecificacao;
    }

    @Override
    public ResultadoValidacao validar(Receita receita) {
        resultadoValidacao = super.validar(receita);

        verificarNumeroReciboEleitoral(receita);
        // The RONI-type check only applies while the result is still valid, so it is not stacked
        // on earlier errors.
        adicionarMensagemErro(resultadoValidacao.isValido() && !receita.getDrd().isDRDRoni(), "A DRD deve ser do tipo RONI!");
        resultadoValidacao.adicionarResultadoValidacao(BloquearAlteracaoDoacaoEstimavelParaRONIEspecificacao.getInstance().validar(receita));
        return resultadoValidacao;
    }

}
