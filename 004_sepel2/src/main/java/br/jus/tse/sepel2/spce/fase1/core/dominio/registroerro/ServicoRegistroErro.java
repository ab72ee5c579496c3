/*
 * Stores and reads the check findings (RegistroErro) of a provider's filing through
 * RepositorioRegistroErro. inserirRegistroErroPorEntidade turns messages collected in
 * ConferirDadosHandler for one entity into stored records, each validated through inserir.
 * recuperarConferirDados reads them back, split by Erro category into the DTO lists.
 * excluirPorEntregaPrestacao deletes them before a new pass.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoRegistroErro")
public class ServicoRegistroErro {

    @Autowired
    private RepositorioRegistroErro repositorioRegistroErro;

    /**
     * Removes every stored finding of the provider's filing; ServicoConferirDados calls it at the
     * start of each check pass.
     */
    public void excluirPorEntregaPrestacao(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        this.repositorioRegistroErro.excluirPorEntregaPrestacao(prestador.getEntregaPrestacao());
    }

    /**
     * Each pending message for this object becomes one stored record. When the object is an
     * EntidadeConfirmativa, the message is prefixed with its toStringConferirDados text, giving
     * e.g. "X - message". The pending messages are cleared afterwards even when there were none,
     * so a later call does not insert them twice.
     */
    public void inserirRegistroErroPorEntidade(final Object objeto, final Prestador prestador, final Erro erro) throws RepositorioException {
        final List<String> mensagens = ConferirDadosHandler.getRegistrosErros(prestador, objeto);
        if (mensagens != null) {
            for (String mensagem : mensagens) {

                if (objeto instanceof EntidadeConfirmativa) {
                    mensagem = ((EntidadeConfirmativa) objeto).toStringConferirDados() + " - " + mensagem;
                }

                final RegistroErro criarRegistroErro = ConferirDadosHandler.criarRegistroErro(objeto, mensagem, prestador, erro);
                this.inserir(criarRegistroErro, prestador);
            }
        }
        ConferirDadosHandler.limparRegistrosErros(prestador, objeto);
    }

    /**
     * Starts from the DTO the repository builds for the filing, then replaces its lists with
     * records fetched per Erro category.
     */
    public ConferirDadosDTO recuperarConferirDados(final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);

        final EntregaPrestacao entregaPrestacao = prestador.getEntregaPrestacao();
        final ConferirDadosDTO conferirDados = this.repositorioRegistroErro.recuperarConferirDados(entregaPrestacao);

        conferirDados.setRegistroErroComercializacaoList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_COMERCIALIZACAO));
        conferirDados.setRegistroErroContaBancariaList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_CONTAS_BANCARIAS));
        conferirDados.setRegistroErroDespesaList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS));
        conferirDados.setRegistroErroMovimentacaoList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS));
        conferirDados.setRegistroErroDoacoesTerceirosList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS_DOACAO));
        conferirDados.setRegistroErroMovimentacaoList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DESPESAS_MOVIMENTACAO));
        conferirDados.setRegistroErroMembroList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_MEMBROS));
        conferirDados.setRegistroErroReceitaList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao, Erro.ERRO_DOACOES));
        conferirDados.setRegistroErroRendimentoAplicacaoFinanceiraList(this.repositorioRegistroErro.recuperarTodosPorErro(entregaPrestacao,
                Erro.ERRO_RENDIMENTO_APLICACAO));
        return conferirDados;
    }

    /**
     * Validates the record with RegistroErroEspecificacao and hands the result to
     * ErroUtils.tratarErro before anything is stored. The filing id always comes from the provider
     * and overrides any id already set on the record.
     */
    public void inserir(final RegistroErro registroErro, final Prestador prestador) throws RepositorioException {
        ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
        final RegistroErroEspecificacao registroErroEspecificacao = new RegistroErroEspecificacao();
        registroErroEspecificacao.validar(registroErro);
        ErroUtils.tratarErro(registroErroEspecificacao);
        registroErro.setIdEntregaPrestacao(prestador.getIdEntregaPrestacao());
        this.repositorioRegistroErro.inserir(registroErro);
    }
}
