/*
 * Decides whether a Pessoa may be deleted. It reloads the person by id through the repository
 * passed to getInstance, reports a missing record, and blocks deletion when the loaded person is a
 * Prestador flagged as the current account provider. The loaded entity stays on the instance for
 * getPessoaRecuperada. One static instance is shared, and every getInstance call overwrites its
 * repository.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.RepositorioPessoa;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;

public final class PessoaExcluirEspecificacao extends AbstractEspecificacao<Pessoa> {

    private static final long serialVersionUID = -6452113723352196420L;

    private static PessoaExcluirEspecificacao especificacao;
    /**
     * This repository is set on each getInstance call, so validar uses whichever repository was
     * passed most recently.
     */
    private RepositorioPessoa repositorioPessoa;
    /**
     * Holds the result of the latest lookup and is overwritten on every validar call.
     */
    private Pessoa pessoaRecuperada;

    private PessoaExcluirEspecificacao() {

    }

    public static PessoaExcluirEspecificacao getInstance(RepositorioPessoa repositorioPessoa) {
        if (especificacao == null) {
            especificacao = new PessoaExcluirEspecificacao();
        }
        especificacao.repositorioPessoa = repositorioPessoa;
        return especificacao;
    }

    @Override
    public ResultadoValidacao validar(Pessoa pessoa) {
        ErroUtils.verificarPessoaObrigatorio(pessoa);
        resultadoValidacao = new ResultadoValidacaoImpl();

        try {
            // The entity is reloaded from the repository rather than taken from the argument, so
            // only the argument's id matters.
            pessoaRecuperada = (Pessoa) repositorioPessoa.recuperarPorId(pessoa.getIdPessoa());
            if (validarObjetoObrigatorio(pessoaRecuperada, "Erro ao excluir. Pessoa não localizada!")) {
                // Only a Prestador whose isPrestadorContaAtual is true is blocked. Any other
                // subtype passes this check.
                boolean isPrestadorAtual = pessoaRecuperada instanceof Prestador && ((Prestador) pessoaRecuperada).isPrestadorContaAtual();
                adicionarMensagemErro(isPrestadorAtual, "Não é possível excluir o prestador de contas da qualificação!");
            }
        } catch (RepositorioException e) {
            // A lookup failure is rethrown unchecked instead of being reported as a validation
            // message.
            throw new Sepel2RuntimeException("Erro ao consultar a pessoa na base de dados!", e);
        }

        return resultadoValidacao;
    }

    /**
     * Returns whatever recuperarPorId returned in the latest validar call, and null before the
     * first call.
     */
    public Pessoa getPessoaRecuperada() {
        return pessoaRecuperada;
    }
}
