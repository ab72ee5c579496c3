package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;

/**
 * Classe responsável pelas informações que identificam um prestador para consultas no repositório.
 */
public class PrestadorPO extends PessoaPO {
    public PrestadorPO() {
    }

    /**
     * A null tipoPessoaEnum throws NullPointerException. The no-arg constructor leaves tipoPessoa
     * null.
     */
    public PrestadorPO(TipoPessoaEnum tipoPessoaEnum) {
        setTipoPessoa(tipoPessoaEnum.getCodigo());
    }
}
