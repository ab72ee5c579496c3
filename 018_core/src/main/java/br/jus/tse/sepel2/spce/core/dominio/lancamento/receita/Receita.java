/*
 * Represents a revenue entry. It extends AbstractLancamento with the donor, the invested amount
 * and date, authorization and document numbers, origin and destination bank accounts, and the
 * source type. Identity is the inherited id: equals and hashCode look only at getId(), so two
 * instances with the same id count as the same receita in sets and maps. An instance without an id
 * equals only itself. The default constructor types the entry as RECEITA, while the other
 * constructor lets callers pick any TipoLancamentoEnum, such as RONI.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.receita;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;

public final class Receita extends AbstractLancamento {

  private static final long serialVersionUID = 7821359536415824116L;

  /**
   * Declared as the Pessoa base type. The getter's XML annotations let JAXB write and read the
   * concrete subclass stored here.
   */
  private Pessoa doador;

  private Date dataAplicacao;

  private BigDecimal valorAplicado;

  /**
   * Campo preenchido somente se o tipo da receita for RecursosPartidoPolitico ou
   * DoacaoCandidatoComite, ou seja, se for doacao de outro candidato ou
   * comite.
   */
  private String numeroAutorizacao;

  /**
   * Numero informado pelo usuario, derivada do numero da conta origem do recurso
   * para a destino, campo "numero do cheque doc/TED"
   */
  private String numeroDocumento;

  /**
   * Se o D ou o DRD não demonstrar as espécies, o usuário deve informar o tipo
   * Outro e detalhar seu tipo
   */
  private String especieRecursoDescricaoOutros;

  /**
   * Verifica se uma receita/ponto de lançamento integra o patrimônio ou não.
   */
  private boolean integraPatrimonio;

  private ContaBancaria contaBancariaDestino;

  private ContaBancaria contaBancariaOrigem;

  private TipoFonteOrigemEnum tipoFonteOrigemEnum;

  /**
   * Calls the inherited setTipoLancamento, so every receita built this way starts typed as
   * RECEITA.
   */
  public Receita() {
    super();
    setTipoLancamento(TipoLancamentoEnum.RECEITA);
  }

  /**
   * No default type is applied here; whatever value is given, null included, is passed on to
   * setTipoLancamento as is.
   */
  public Receita(TipoLancamentoEnum tipoLancamentoEnum) {
    super();
    this.setTipoLancamento(tipoLancamentoEnum);
  }

  public Date getDataAplicacao() {
    return dataAplicacao;
  }

  public void setDataAplicacao(Date dataAplicacao) {
    this.dataAplicacao = dataAplicacao;
  }

  public BigDecimal getValorAplicado() {
    return valorAplicado;
  }

  /**
   * Formats valorAplicado through MoedaUtils.converterMoedaBR on each call; nothing is cached, so
   * it follows later calls to setValorAplicado.
   */
  public String getValorAplicadoFormatado() {
    return MoedaUtils.converterMoedaBR(valorAplicado);
  }

  public void setValorAplicado(BigDecimal valorAplicado) {
    this.valorAplicado = valorAplicado;
  }

  public void setDoador(Pessoa doador) {
    this.doador = doador;
  }

  /**
   * JAXB uses these references to map doador to the XML element of whichever listed Pessoa
   * subclass the field holds at runtime.
   */
  @XmlElementRefs({
      @XmlElementRef(type = PessoaFisica.class),
      @XmlElementRef(type = PessoaJuridica.class),
      @XmlElementRef(type = PessoaJuridica.class),
      @XmlElementRef(type = PessoaCandidato.class),
      @XmlElementRef(type = PessoaComiteFinanceiro.class),
      @XmlElementRef(type = PessoaDiretorioPartidario.class) })
  public Pessoa getDoador() {
    return doador;
  }

  public String getEspecieRecursoDescricaoOutros() {
    return especieRecursoDescricaoOutros;
  }

  public void setEspecieRecursoDescricaoOutros(String descricaoEspecieRecurso) {
    this.especieRecursoDescricaoOutros = descricaoEspecieRecurso;
  }

  public void setNumeroAutorizacao(String numeroAutorizacao) {
    this.numeroAutorizacao = numeroAutorizacao;
  }

  public String getNumeroAutorizacao() {
    return numeroAutorizacao;
  }

  public boolean isIntegraPatrimonio() {
    return integraPatrimonio;
  }

  public void setIntegraPatrimonio(boolean integraPatrimonio) {
    this.integraPatrimonio = integraPatrimonio;
  }

  public ContaBancaria getContaBancariaDestino() {
    return contaBancariaDestino;
  }

  public ContaBancaria getContaBancariaOrigem() {
    return contaBancariaOrigem;
  }

  public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
    this.contaBancariaDestino = contaBancariaDestino;
  }

  public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
    this.contaBancariaOrigem = contaBancariaOrigem;
  }

  public TipoFonteOrigemEnum getTipoFonteOrigem() {
    return tipoFonteOrigemEnum;
  }

  public void setTipoFonteOrigem(TipoFonteOrigemEnum tipoFonteOrigemEnum) {
    this.tipoFonteOrigemEnum = tipoFonteOrigemEnum;
  }

  public String getNumeroDocumento() {
    return numeroDocumento;
  }

  public void setNumeroDocumento(String numeroDocumento) {
    this.numeroDocumento = numeroDocumento;
  }

  /**
   * The reflexive check comes first, so an instance with a null id still equals itself. Past that
   * point, a null id makes it unequal to everything. The getClass comparison behaves like
   * instanceof because Receita is final. For example, two receitas with id 5 are equal even if
   * every other field differs.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null)) {
      return false;
    }
    if ((this.getId() == null)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final Receita other = (Receita) obj;
    if ((this.getId().equals(other.getId()))) {
      return true;
    }
    return false;
  }

  /**
   * Uses only the id, matching equals. For example, an id whose hashCode is 10 gives 47*7+10 =
   * 339, and a null id gives 329.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 47 * hash + ((this.getId() != null) ? this.getId().hashCode() : 0);
    return hash;
  }

}
