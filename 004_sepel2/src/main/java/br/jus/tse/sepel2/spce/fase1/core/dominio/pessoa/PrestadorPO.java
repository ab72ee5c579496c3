/*
 * Person search filter whose person type can also be given at construction;
 * RepositorioPessoa.recuperarPrestadores takes it as its filter.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;

public class PrestadorPO extends PessoaPO {

    TipoPessoaEnum tipoPessoa;
    
    public PrestadorPO() {
        super();
    }
    
    public PrestadorPO(TipoPessoaEnum tipoPessoa) { 
        this.tipoPessoa = tipoPessoa;
    }
    
    /**
     * Both accessors use this class's own field, so the private tipoPessoa inside PessoaPO is
     * never set through them.
     */
    @Override
    public TipoPessoaEnum getTipoPessoa() {
        return tipoPessoa;
    }

    @Override
    public void setTipoPessoa(TipoPessoaEnum tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }
    
}
