/*
 * Contract for every person type: id, delivery id, type, name, CPF or CNPJ number, and Ue. It also
 * inherits confirmation tracking from EntidadeConfirmativa.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;

/**
 * 
 * Interface para Pessoa.
 * 
 */
public interface Pessoa extends EntidadeConfirmativa {

    Long getIdPessoa();

    void setIdPessoa(Long idPessoa);

    Long getIdEntregaPrestacao();

    void setIdEntregaPrestacao(Long idEntregaPrestacao);

    TipoPessoaEnum getTipoPessoa();

    String getNome();

    void setNome(String nome);

    String getNumeroCpfCnpj();

    Ue getUe();

    void setUe(Ue ue);

}
