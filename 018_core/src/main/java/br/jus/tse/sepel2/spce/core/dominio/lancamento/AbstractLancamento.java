/*
 * Provides the shared state and behaviour of a financial entry (Lancamento) tied to a prestação
 * delivery: identity, date, value, DRD classification, receipt numbers and flags. Field
 * confirmations are not stored here; they are forwarded to a private EntidadeConfirmativaBase that
 * each instance owns. An entry can point to one related Despesa or Receita for bem imobilizado,
 * and each setter for that link clears the other side, so getLancamentoBemImobilizado sees at most
 * one link and getDescricao may borrow that linked entry's description. Equality and hashing
 * depend only on the id.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.infra.EntidadeFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * @see Lancamento.
 * 
 */
public abstract class AbstractLancamento implements Lancamento {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long idEntregaPrestacao;
    private String descricao;
    private Date data;
    private BigDecimal valor;
    private DRD drd;
    private DRD drdEstimado;
    private EspecieRecurso especieRecurso;
    private String numeroReciboEleitoral;
    private String numeroNotaFiscalRecibo;
    private TipoLancamentoEnum tipoLancamento;
    /**
     * These primitive flags are false on a new entry.
     */
    private boolean bemImobilizado;
    private boolean disponivel;
    private Evento evento;
    /**
     * Each entry owns its own confirmation store, and the five confirmation methods below only
     * forward to it.
     */
    private EntidadeConfirmativaBase entidadeConfirmativaBase = new EntidadeConfirmativaBase();
    /**
     * At most one of these two links is non-null; the bem imobilizado setters keep it that way.
     */
    private Despesa despesaBemImobilizado;
    private Receita receitaBemImobilizado;

    /**
     * The core getters and setters are final, so subclasses cannot change how the id, date, DRD or
     * value are stored or read.
     */
    @Override
    public final Long getIdEntregaPrestacao() {
        return this.idEntregaPrestacao;
    }

    public final void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    @Override
    public final Date getData() {
        return this.data;
    }

    public final void setData(Date data) {
        this.data = data;
    }

    public final DRD getDrdEstimado() {
        return this.drdEstimado;
    }

    public final void setDrdEstimado(DRD drdEstimado) {
        // Stores what EntidadeFactory.criarDRD returns for the argument rather than the argument
        // itself; setDrd does the same.
        this.drdEstimado = EntidadeFactory.criarDRD(drdEstimado);
    }

    public final String getNumeroReciboEleitoral() {
        return this.numeroReciboEleitoral;
    }

    public final void setNumeroReciboEleitoral(String numeroReciboEleitoral) {
        // Values that StringUtils.isEmpty treats as empty are stored as null, so callers only need
        // to test for null.
        this.numeroReciboEleitoral = StringUtils.isEmpty(numeroReciboEleitoral) ? null : numeroReciboEleitoral;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public final void setTipoLancamento(TipoLancamentoEnum tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    @Override
    public final DRD getDrd() {
        return this.drd;
    }

    @Override
    public final String getDescricao() {
        // For a DRD flagged as commercialisation of goods or events, the description comes from
        // the linked Despesa or Receita when one is set; for any other DRD, or when no link
        // exists, the entry's own text is returned.
        if (this.drd != null && this.drd.isDRDComercializacaoBensRealizacaoEventos()) {
            Lancamento lancamentoBemImobilizado = getLancamentoBemImobilizado();
            if (lancamentoBemImobilizado != null) {
                return lancamentoBemImobilizado.getDescricao();
            }
        }

        return this.descricao;
    }

    @Override
    public final Long getId() {
        return this.id;
    }

    @Override
    public final TipoLancamentoEnum getTipoLancamento() {
        return this.tipoLancamento;
    }

    @Override
    public final BigDecimal getValor() {
        return this.valor;
    }

    public final String getValorFormatado() {
        // Formatting is delegated to MoedaUtils.converterMoedaBR, applied to the raw value.
        return MoedaUtils.converterMoedaBR(this.valor);
    }

    public final void setDrd(DRD drd) {
        this.drd = EntidadeFactory.criarDRD(drd);
    }

    public final void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * @param especieRecurso Espécie Recurso a ser definido.
     */
    public void setEspecieRecurso(EspecieRecurso especieRecurso) {
        this.especieRecurso = especieRecurso;
    }

    /**
     * @return Espécie Recurso.
     */
    @Override
    public EspecieRecurso getEspecieRecurso() {
        return this.especieRecurso;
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

    /**
     * @return Indica que lançamento é bem imobilizado.
     */
    @Override
    public boolean isBemImobilizado() {
        return this.bemImobilizado;
    }

    /**
     * @param bemImobilizado Indica que lançamento é bem imobilizado.
     */
    @Override
    public void setBemImobilizado(boolean bemImobilizado) {
        this.bemImobilizado = bemImobilizado;
    }

    /**
     * @return Disponível.
     */
    @Override
    public boolean isDisponivel() {
        return this.disponivel;
    }

    /**
     * @param disponivel Disponível a ser definido.
     */
    @Override
    public void setDisponivel(boolean disponivel) {
        this.disponivel = disponivel;
    }

    /**
     * @return Vincula uma movimentação a um evento de campanha.
     */
    @Override
    public Evento getEvento() {
        return this.evento;
    }

    /**
     * @param evento Vincula uma movimentação a um evento de campanha.
     */
    @Override
    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    /**
     * @return Número Nota Fiscal Recibo.
     */
    public String getNumeroNotaFiscalRecibo() {
        return numeroNotaFiscalRecibo;
    }

    /**
     * @param numeroNotaFiscalRecibo Número Nota Fiscal Recibo a ser definido.
     */
    public void setNumeroNotaFiscalRecibo(String numeroNotaFiscalRecibo) {
        this.numeroNotaFiscalRecibo = numeroNotaFiscalRecibo;
    }

    @Override
    public Despesa getDespesaBemImobilizado() {
        return this.despesaBemImobilizado;
    }

    @Override
    public Receita getReceitaBemImobilizado() {
        return this.receitaBemImobilizado;
    }

    @Override
    public Lancamento getLancamentoBemImobilizado() {
        // Receita takes priority when set; because the setters clear the other field, this returns
        // whichever single link exists, or null.
        return this.receitaBemImobilizado == null ? this.despesaBemImobilizado : this.receitaBemImobilizado;
    }

    @Override
    public void setDespesaBemImobilizado(Despesa despesaBemImobilizado) {
        this.despesaBemImobilizado = despesaBemImobilizado;
        this.receitaBemImobilizado = null;
    }

    @Override
    public void setReceitaBemImobilizado(Receita receitaBemImobilizado) {
        this.despesaBemImobilizado = null;
        this.receitaBemImobilizado = receitaBemImobilizado;
    }

    @Override
    public String toString() {
        // Returns only the stored description, without the linked-entry substitution that
        // getDescricao performs.
        return this.descricao;
    }

    @Override
    public void setLancamentoBemImobilizado(Lancamento lancamento) {
        // A Receita or a Despesa replaces the link and clears the other field; null or any other
        // Lancamento clears both.
        if (lancamento instanceof Receita) {
            this.receitaBemImobilizado = (Receita) lancamento;
            this.despesaBemImobilizado = null;
        } else if (lancamento instanceof Despesa) {
            this.receitaBemImobilizado = null;
            this.despesaBemImobilizado = (Despesa) lancamento;
        } else {
            this.receitaBemImobilizado = null;
            this.despesaBemImobilizado = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An entry without an id is equal only to itself, so two unsaved entries never match even
        // when all their fields are identical.
        if (this.getId() == null) {
            return false;
        }
        // Classes must match exactly, so a Receita and a Despesa that share an id are still
        // different.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AbstractLancamento other = (AbstractLancamento) obj;
        // The ids are compared with equals, so two distinct instances of the same class with equal
        // id values match.
        if (this.getId().equals(other.getId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Uses the same id as equals; for id 10 this gives 47*7 + 10 = 339, and a null id gives
        // 329.
        hash = 47 * hash + (this.id != null ? this.id.hashCode() : 0);
        return hash;
    }

    public String toStringConferirDados() {
        // The text is built by EntidadeFactory.toStringConferirDados from this entry.
        return EntidadeFactory.toStringConferirDados(this);
    }

}
