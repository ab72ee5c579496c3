/*
 * Lets an entity expose its resource-kind data (authorization and document numbers, kind, origin
 * and destination accounts, source-origin type) through an AplicavelEspecieRecursoProxy. Every
 * getter and most setters simply forward to whichever proxy is current. setDetalheEspecieRecurso
 * replaces that proxy with a new one built from the given strategy and links the strategy back to
 * this entity. getDrdEstimado, required by the interface, is not implemented here, so concrete
 * subclasses must supply it.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;

public abstract class AbstractAplicavelEspecieRecurso extends EntidadeConfirmativaBase
    implements AplicavelEspecieRecurso {

  private static final long serialVersionUID = 5484235392472982988L;

  /**
   * Starts with a proxy over a null strategy, so getters and setters can be called before any
   * strategy is set.
   */
  protected AplicavelEspecieRecursoProxy aplicavelEspecieRecursoProxy =
      new AplicavelEspecieRecursoProxy(null);

  @Override
  public String getNumeroAutorizacao() {
    return this.aplicavelEspecieRecursoProxy.getNumeroAutorizacao();
  }

  @Override
  public String getNumeroDocumento() {
    return this.aplicavelEspecieRecursoProxy.getNumeroDocumento();
  }

  @Override
  public EspecieRecurso getEspecieRecurso() {
    return this.aplicavelEspecieRecursoProxy.getEspecieRecurso();
  }

  @Override
  public ContaBancaria getContaBancariaOrigem() {
    return this.aplicavelEspecieRecursoProxy.getContaBancariaOrigem();
  }

  @Override
  public ContaBancaria getContaBancariaDestino() {
    return this.aplicavelEspecieRecursoProxy.getContaBancariaDestino();
  }

  @Override
  public void setDetalheEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
    if (detalheEspecieRecurso != null) {
      // The back-reference is set before wrapping, so the strategy already points at this entity
      // when the new proxy is built. A null strategy skips this step but still gets a fresh proxy.
      detalheEspecieRecurso.setAplicavelEspecieRecurso(this);
    }
    this.aplicavelEspecieRecursoProxy = null;
    // The new proxy is built from the strategy alone. This class copies nothing from the previous
    // proxy, so values written through the setters below before this call are not carried over by
    // this code.
    this.aplicavelEspecieRecursoProxy = new AplicavelEspecieRecursoProxy(detalheEspecieRecurso);
  }

  @Override
  public DetalheEspecieRecursoStrategy getDetalheEspecieRecurso() {
    return this.aplicavelEspecieRecursoProxy.getDetalheEspecieRecurso();
  }

  @Override
  public TipoFonteOrigemEnum getTipoFonteOrigem() {
    return this.aplicavelEspecieRecursoProxy.getTipoFonteOrigem();
  }

  @Override
  public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem) {
    this.aplicavelEspecieRecursoProxy.setTipoFonteOrigem(tipoFonteOrigem);
  }

  /**
   * Writes into the current proxy only. A later call to setDetalheEspecieRecurso swaps that proxy
   * out.
   */
  public void setNumeroDocumento(String numeroDocumento) {
    this.aplicavelEspecieRecursoProxy.setNumeroDocumento(numeroDocumento);
  }

  public void setNumeroAutorizacao(String numeroAutorizacao) {
    this.aplicavelEspecieRecursoProxy.setNumeroAutorizacao(numeroAutorizacao);
  }

  public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
    this.aplicavelEspecieRecursoProxy.setContaBancariaDestino(contaBancariaDestino);
  }

  public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
    this.aplicavelEspecieRecursoProxy.setContaBancariaOrigem(contaBancariaOrigem);
  }
}
