/*
 * Runs before any insert, alter, delete, desalienar or desassociar call in the fase1 application
 * layer. It clears the delivery control number of each current-account provider passed as an
 * argument to that call. For a financial committee, the number is nulled in memory on its own
 * EntregaPrestacao and cleared through ServicoEntregaPrestacao for its linked party directory. Any
 * other provider is cleared through the service directly.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta.ServicoEntregaPrestacao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class NumeroControleEntregaPrestacaoHandler {

    @Autowired
    private ServicoEntregaPrestacao servicoEntregaPrestacao;

    /**
     * Limpa o número de controle da entrega de prestação quando dados do prestador da conta atual são alterados.
     */
    @Before("execution(* br.jus.tse.sepel2.spce.fase1.core.aplicacao.*.*(..)) && ( execution(* inserir*(..)) || execution(* alterar*(..)) || execution(* excluir*(..)) || execution(* desalienar*(..)) || execution(* desassociar*(..)))")
    public void limparNumeroControle(JoinPoint jp) throws Throwable {
        // Inserting or deleting the provider itself is skipped, matched by method name inside the
        // join point's short string, e.g. "execution(Servico.inserirPrestador(..))".
        if (jp.toShortString().contains("inserirPrestador") || jp.toShortString().contains("excluirPrestador")) {
            return;
        }

        Object[] args = jp.getArgs();
        for (Object object : args) {
            // Only Prestador arguments flagged as the current account's provider are touched, and
            // every such argument in the call is processed.
            if ((object instanceof Prestador) && ((Prestador) object).isPrestadorContaAtual()) {
                Prestador prestador = (Prestador) object;
                // A committee's own number is cleared on the object, with a null check, instead of
                // through the service; the service call goes to its party directory, and only if
                // one is linked.
                if (prestador instanceof PessoaComiteFinanceiro) {
                    if (prestador.getEntregaPrestacao() != null) {
                        prestador.getEntregaPrestacao().setNumeroControle(null);
                    }

                    PessoaDiretorioPartidario diretorioPartidario =
                            ((PessoaComiteFinanceiro) prestador).getPessoaDiretorioPartidario();
                    if (diretorioPartidario != null) {
                        servicoEntregaPrestacao.limparNumeroControle(diretorioPartidario);
                    }
                } else {
                    servicoEntregaPrestacao.limparNumeroControle(prestador);
                }
            }
        }
    }
}
