/*
 * Base for account-providing entities, built on PessoaJuridica. It adds a party, a qualification,
 * a delivery and a flag marking the current provider. Setting a delivery also copies its id into
 * the inherited idEntregaPrestacao. When the flag is set, the qualification is pointed back at
 * this object on both set and get. A flag set after the qualification is therefore still applied
 * the next time getQualificacao is called. Subclasses supply getCargoOrgao.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;

/**
 * 
 * Classe base para Prestadores de Contas.
 * 
 */
public abstract class AbstractPrestador extends PessoaJuridica implements Prestador {

    private static final long serialVersionUID = 6418607293835865557L;

    private Partido partido;
    private Qualificacao qualificacao;
    private boolean prestadorContaAtual;
    private EntregaPrestacao entregaPrestacao;

    public AbstractPrestador() {
    }

    @Override
    public final EntregaPrestacao getEntregaPrestacao() {
	return entregaPrestacao;
    }

    @Override
    public final void setEntregaPrestacao(EntregaPrestacao entregaPrestacao) {
	this.entregaPrestacao = entregaPrestacao;
	// A null delivery clears the object reference but leaves the previously copied
	// idEntregaPrestacao unchanged.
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
    public final void setQualificacao(Qualificacao qualificacao) {
	this.qualificacao = qualificacao;
	tratarQualificacao();
    }

    @Override
    public final Qualificacao getQualificacao() {
	// Links again on every read, because setPrestadorContaAtual(true) may have come after
	// setQualificacao.
	tratarQualificacao();
	return qualificacao;
    }

    private void tratarQualificacao() {
	// Links only while the flag is true. A qualification set while the flag is false keeps
	// whatever prestador it already had.
	if (isPrestadorContaAtual() && qualificacao != null) {
	    qualificacao.setPrestador(this);
	}
    }

    @Override
    public boolean hasNumeroControle() {
	// Returns false when there is no delivery. Otherwise it returns true only when the control
	// number is not empty.
	return getEntregaPrestacao() != null ? StringUtils.isNotEmpty(
		getEntregaPrestacao().getNumeroControle()) : Boolean.FALSE;
    }

    @Override
    public boolean hasViceSuplente() {
	// Requires a qualification. If getQualificacao returns null, this call throws a
	// NullPointerException.
	return getQualificacao().getViceSuplentes() != null && !getQualificacao().getViceSuplentes().isEmpty();
    }

}
