/*
 * Plain mutable holder for one item of a request: a cpfCnpj string, a string nr, a BigDecimal vr
 * and a Date dt. Each field has a getter and setter that store and return the reference as given,
 * with no checks, so nulls pass through. RequerimentoBaixaReciboDTO holds a list of these, and
 * Gson fills them from the same JSON.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo.dto;

import java.math.BigDecimal;
import java.util.Date;

public class BaixaReciboDTO {

  private String cpfCnpj;

  private String nr;

  private BigDecimal vr;

  private Date dt;

  public String getCpfCnpj() {
    return cpfCnpj;
  }

  public void setCpfCnpj(String cpfCnpj) {
    this.cpfCnpj = cpfCnpj;
  }

  public String getNr() {
    return nr;
  }

  public void setNr(String nr) {
    this.nr = nr;
  }

  public BigDecimal getVr() {
    return vr;
  }

  public void setVr(BigDecimal vr) {
    this.vr = vr;
  }

  public Date getDt() {
    return dt;
  }

  public void setDt(Date dt) {
    this.dt = dt;
  }
}
