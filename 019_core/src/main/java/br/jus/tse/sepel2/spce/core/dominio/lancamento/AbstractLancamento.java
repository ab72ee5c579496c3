/*
 * Base for financial entries. It stores identity, description, date, amount, DRD, receipt and
 * invoice numbers, type and event, plus an owned list of BemServico items. Confirmation tracking
 * is handled by a private EntidadeConfirmativaBase rather than inherited, and each confirmation
 * method forwards to it. Equality and hashing use the id alone. The amount can be recomputed from
 * the items, where each item's unit value is multiplied by its quantity and the total is rounded
 * to cents.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.infra.EntidadeFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class AbstractLancamento implements Lancamento {
  private static final long serialVersionUID = 1L;

  private Long id;
  private Long idEntregaPrestacao;
  private String descricao;
  private Date data;
  private BigDecimal valor;
  private DRD drd;
  private String numeroReciboEleitoral;
  private String numeroNotaFiscalRecibo;
  private TipoLancamentoEnum tipoLancamento;
  private Evento evento;

  /**
   * A separate instance per entry, so confirmations are never shared between entries.
   */
  private final EntidadeConfirmativaBase entidadeConfirmativaBase =
      new EntidadeConfirmativaBase();

  /**
   * Stays null until getBemServicos creates it lazily, which is why hasBemServico and
   * sincronizarValorDespesaPelosBens check for null.
   */
  private List<BemServico> bemServicos;

  /** @return the idEntregaPrestacao */
  @Override
  public final Long getIdEntregaPrestacao() {
    return idEntregaPrestacao;
  }

  /** @param idEntregaPrestacao the idEntregaPrestacao to set */
  public final void setIdEntregaPrestacao(Long idEntregaPrestacao) {
    this.idEntregaPrestacao = idEntregaPrestacao;
  }

  /** @return the data */
  @Override
  public final Date getData() {
    return data;
  }

  /** @param data the data to set */
  public final void setData(Date data) {
    this.data = data;
  }

  /** @return the numeroReciboEleitoral */
  public final String getNumeroReciboEleitoral() {
    return this.numeroReciboEleitoral;
  }

  /** @param numeroReciboEleitoral the numeroReciboEleitoral to set */
  public final void setNumeroReciboEleitoral(String numeroReciboEleitoral) {
    // Any value that StringUtils.isEmpty accepts is stored as null, so the field is either null or
    // non-empty.
    this.numeroReciboEleitoral = StringUtils.isEmpty(numeroReciboEleitoral) ? null : numeroReciboEleitoral;
  }

  /** @param id the id to set */
  public final void setId(Long id) {
    this.id = id;
  }

  /** @param valor the valor to set */
  public final void setValor(BigDecimal valor) {
    this.valor = valor;
  }

  /** @param tipoLancamento the tipoLancamento to set */
  public final void setTipoLancamento(TipoLancamentoEnum tipoLancamento) {
    this.tipoLancamento = tipoLancamento;
  }

  /** @return the drd */
  @Override
  public final DRD getDrd() {
    return drd;
  }

  /** @return the descricao */
  @Override
  public final String getDescricao() {
    return descricao;
  }

  /** @return the id */
  @Override
  public final Long getId() {
    return id;
  }

  /** @return the tipoLancamento */
  @Override
  public final TipoLancamentoEnum getTipoLancamento() {
    return this.tipoLancamento;
  }

  /** @return the valor */
  @Override
  public BigDecimal getValor() {
    // Unlike the other accessors, this one is not final, so subclasses may override the amount
    // they report.
    return valor;
  }

  /** @return the valor Formatado */
  public final String getValorFormatado() {
    return MoedaUtils.converterMoedaBR(this.valor);
  }

  /** @param drd the drd to set */
  public final void setDrd(DRD drd) {
    // Stores whatever EntidadeFactory.criarDRD returns for the argument, not the argument itself.
    this.drd = EntidadeFactory.criarDRD(drd);
  }

  /** @param descricao the descricao to set */
  public final void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  @Override
  public Map<String, Boolean> getConfirmacoes() {
    return this.entidadeConfirmativaBase.getConfirmacoes();
  }

  public void adicionarConfirmacao(String nomeCampo) {
    this.entidadeConfirmativaBase.adicionarConfirmacao(nomeCampo);
  }

  public boolean isCampoConfirmado(String nomeCampo) {
    return this.entidadeConfirmativaBase.isCampoConfirmado(nomeCampo);
  }

  public void removerConfirmacao(String nomeCampo) {
    this.entidadeConfirmativaBase.removerConfirmacao(nomeCampo);
  }

  public void adicionarTodasConfirmacoes(EntidadeConfirmativa entidadeConfirmativa) {
    this.entidadeConfirmativaBase.adicionarTodasConfirmacoes(entidadeConfirmativa);
  }

  /** @return the evento */
  @Override
  public Evento getEvento() {
    return evento;
  }

  /** @param evento the evento to set */
  @Override
  public void setEvento(Evento evento) {
    this.evento = evento;
  }

  public String getNumeroNotaFiscalRecibo() {
    return numeroNotaFiscalRecibo;
  }

  public void setNumeroNotaFiscalRecibo(String numeroNotaFiscalRecibo) {
    this.numeroNotaFiscalRecibo = numeroNotaFiscalRecibo;
  }

  @Override
  public String toString() {
    return this.descricao;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // An entry without an id equals only itself, through the identity check above. Two unsaved
    // instances are never equal.
    if (this.getId() == null) {
      // se o id é nulo, jamais considerar a igualdade
      return false;
    }
    // An exact runtime class match is required, so instances of different subclasses with the same
    // id are not equal.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final AbstractLancamento other = (AbstractLancamento) obj;
    if (getId().equals(other.getId())) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // The hash depends only on id, in line with equals. A null id gives 47*7 = 329, and id 5 gives
    // 329 + 5 = 334.
    hash = 47 * hash + (this.id != null ? this.id.hashCode() : 0);
    return hash;
  }

  public String toStringConferirDados() {
    return EntidadeFactory.toStringConferirDados(this);
  }

  /** retorna true se possuir bens/servicos */
  public boolean hasBemServico() {
    return this.bemServicos != null && !this.bemServicos.isEmpty();
  }

  public void setBemServicos(List<BemServico> bemServicos) {
    // Ensures the list exists before it is cleared below.
    this.getBemServicos();
    if (bemServicos != null) {
      // Copies first because the argument may be this same list, for example
      // setBemServicos(getBemServicos()), and clearing it would empty the source.
      List<BemServico> novosBemServicos = new ArrayList<BemServico>(bemServicos);
      this.bemServicos.clear();
      for (BemServico bemServico : novosBemServicos) {
        // Each item goes through adicionarBemServico to get its back-reference and replacement
        // rule. A null element throws after the list has already been cleared and earlier elements
        // added.
        this.adicionarBemServico(bemServico);
      }
    } else {
      // A null argument leaves an empty list rather than null.
      this.bemServicos.clear();
    }
  }

  public void adicionarBemServico(BemServico bemServico) {
    if (bemServico == null) {
      throw new Sepel2RuntimeException(
          "Não é possível adicionar um Bem ou Serviço nulo à despesa!");
    }
    this.getBemServicos();
    // The back-reference is set even when the item replaces an equal one.
    bemServico.setLancamento(this);
    // caso ja contenha, substitui o existente
    if (this.bemServicos.contains(bemServico)) {
      this.bemServicos.remove(bemServico);
    }
    this.bemServicos.add(bemServico);
  }

  public List<BemServico> getBemServicos() {
    if (this.bemServicos == null) {
      this.bemServicos = new ArrayList<BemServico>();
    }
    return this.bemServicos;
  }

  protected void sincronizarValorDespesaPelosBens() {
    // With no items, any amount set directly is kept rather than reset to zero.
    if (this.bemServicos != null && !this.bemServicos.isEmpty()) {
      this.setValor(this.calcularValorTotalBemServico());
    }
  }

  public BigDecimal calcularValorTotalBemServico() {
    // Example: unit 10.005 with null quantity counts as 10.005, and unit 2 with quantity 3 gives
    // 6. The sum is 16.005, which HALF_EVEN rounds to 16.00 because the kept digit 0 is even. A
    // null unit value counts as zero.
    BigDecimal valorTotalBemServico = BigDecimal.ZERO;

    if (this.hasBemServico()) {
      for (BemServico bemServico : bemServicos) {
        // valor total do bem
        BigDecimal valorUnitario =
            bemServico.getValorUnitario() == null ? BigDecimal.ZERO : bemServico.getValorUnitario();
        BigDecimal quantidade =
            bemServico.getQuantidade() == null ? new BigDecimal("1") : bemServico.getQuantidade();
        valorTotalBemServico = valorTotalBemServico.add(valorUnitario.multiply(quantidade));
      }
    }

    return valorTotalBemServico.setScale(2, RoundingMode.HALF_EVEN);
  }

  public String getDescricaoBemServico() {
    // getBemServicos creates the list if needed, so no null check is required. Only the first
    // item's description is used.
    if (!this.getBemServicos().isEmpty()) {
      return this.getBemServicos().get(0).getDrdBemServico().getDescricao();
    }
    return "";
  }

  /**
   * Indica se o lançamento é de passagens aéreas: pela DRD do lançamento (despesa) ou pela DRD
   * do bem/serviço detalhado (receita estimável).
   */
  public boolean isDRDPassagemAerea() {
    // The entry's own DRD is checked first. After that, only the first item is examined, and later
    // items are ignored.
    if (this.drd != null && this.drd.isDRDPassagensAereas()) {
      return true;
    }
    return this.hasBemServico() && this.bemServicos.get(0).getDrdBemServico() != null
        && this.bemServicos.get(0).getDrdBemServico().isDRDPassagensAereas();
  }

  public String getNumeroReciboEleitoralComMascara() {
    // Empty or null returns "" without applying the mask.
    if (StringUtils.isEmpty(this.numeroReciboEleitoral)) {
      return "";
    }
    return StringUtils.aplicarMascara(
        this.numeroReciboEleitoral, "A####.##.#####.AA.######");
  }
}
