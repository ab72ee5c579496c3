/*
 * Contract for entities that carry resource-kind data: authorization and document numbers, kind,
 * origin and destination bank accounts, source-origin type, a detail strategy and an estimated
 * DRD. Through EntidadeConfirmativa it also brings in field-confirmation tracking.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;

public interface AplicavelEspecieRecurso extends EntidadeConfirmativa {

  String getNumeroAutorizacao();

  String getNumeroDocumento();

  EspecieRecurso getEspecieRecurso();

  ContaBancaria getContaBancariaOrigem();

  ContaBancaria getContaBancariaDestino();

  TipoFonteOrigemEnum getTipoFonteOrigem();

  void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigem);

  /**
   * In AbstractAplicavelEspecieRecurso, this replaces the delegate proxy and links the strategy
   * back to the entity.
   */
  void setDetalheEspecieRecurso(DetalheEspecieRecursoStrategy detalheEspecieRecurso);

  DetalheEspecieRecursoStrategy getDetalheEspecieRecurso();

  /**
   * AbstractAplicavelEspecieRecurso does not implement this, so each concrete subclass defines it.
   */
  DRD getDrdEstimado();
}
