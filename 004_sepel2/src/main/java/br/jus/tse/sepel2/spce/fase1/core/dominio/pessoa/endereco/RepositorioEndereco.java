/*
 * Declares address operations for a Pessoa on top of the shared SPCE repository base: a boolean
 * existence check and two deletions, one of which also takes a CPF number string, each able to
 * throw RepositorioException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.endereco;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

public interface RepositorioEndereco extends RepositorioSpceBase<Pessoa> {
	boolean hasEndereco(Pessoa pessoa) throws RepositorioException;

    void excluir(Pessoa pessoa, String numeroCpf) throws RepositorioException;
    
    void excluirPorPessoa(Pessoa pessoa) throws RepositorioException;
}
