/*
 * Adds prestador data to a legal person: party, a current-prestador flag, an id for the JE
 * prestador account and an EntregaPrestacao. Setting the delivery also copies its id into the
 * idEntregaPrestacao held by the person base. The control-number methods read through the delivery
 * and fall back to false or "" when there is none.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

public abstract class AbstractPrestador extends PessoaJuridica implements Prestador {

    private static final long serialVersionUID = 6418607293835865557L;

    private Partido partido;
    private boolean prestadorContaAtual;
    private EntregaPrestacao entregaPrestacao;

    private Long idPrestadorContaJE;

    @Override
    public final EntregaPrestacao getEntregaPrestacao() {
        return entregaPrestacao;
    }

    @Override
    public final void setEntregaPrestacao(EntregaPrestacao entregaPrestacao) {
        this.entregaPrestacao = entregaPrestacao;

        // Only a non-null delivery updates the id. Passing null clears the delivery but keeps the
        // previous idEntregaPrestacao.
        if (this.entregaPrestacao != null) {
            setIdEntregaPrestacao(this.entregaPrestacao.getIdEntregaPrestacao());
        }
    }

    @Override
    public final void setPrestadorContaAtual(boolean prestador) {
        this.prestadorContaAtual = prestador;
    }

    @Override
    public final boolean isPrestadorContaAtual() {
        return prestadorContaAtual;
    }

    @Override
    public final Partido getPartido() {
        return partido;
    }

    @Override
    public final void setPartido(Partido partido) {
        this.partido = partido;
    }

    @Override
    public boolean hasNumeroControle() {
        // With no delivery the answer is false. Otherwise it is true only when the delivery's
        // control number is non-empty.
        return ((getEntregaPrestacao() != null) ? StringUtils.isNotEmpty(getEntregaPrestacao().getNumeroControle()) : Boolean.FALSE.booleanValue());
    }

    @Override
    public Long getIdPrestadorContaJE() {
        return idPrestadorContaJE;
    }

    @Override
    public void setIdPrestadorContaJE(Long pIdPrestadorContaJE) {
        this.idPrestadorContaJE = pIdPrestadorContaJE;
    }

    @Override
    public String getNumeroControle() {

        // Starting from "" means callers never get null: they get "" when there is no delivery or
        // when its control number is empty.
        String numeroControle = "";

        if (getEntregaPrestacao() == null) {
            return numeroControle;
        }

        if (StringUtils.isNotEmpty(getEntregaPrestacao().getNumeroControle())) {
            numeroControle = getEntregaPrestacao().getNumeroControle();
        }

        return numeroControle;
    }

}
