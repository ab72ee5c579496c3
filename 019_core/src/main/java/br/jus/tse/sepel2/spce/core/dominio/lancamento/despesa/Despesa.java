/*
 * Models an expense entry: an entry of type DESPESA holding a payee, a document-type detail
 * strategy and a list of installments (Parcelamento). Installments enter through
 * adicionarParcelamento, which links each one back to this expense, replaces an equal entry
 * instead of duplicating it and copies its confirmation field names onto the expense.
 * setParcelamentos rebuilds the list through that same method. The totals add up installment
 * values, reading a null value as zero, and round up to two decimals. Identity is by id, and every
 * read of the value first runs the inherited synchronisation step.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Despesa extends AbstractLancamento {

    private static final long serialVersionUID = 7781394871565934762L;

    public Despesa() {
        super();
        // Sets the entry type at construction, so every Despesa and subclass, MovimentacaoRecurso
        // included, starts as DESPESA.
        setTipoLancamento(TipoLancamentoEnum.DESPESA);
    }

    private Pessoa                     favorecido;
    private DetalheTipoDocumentoStrategy detalheTipoDocumento;
    /**
     * Stored on its own; nothing in this class ties it to the size of parcelamentos.
     */
    private int                        quantidadeParcela;
    /**
     * Stays null until the first installment is added or setParcelamentos is called;
     * hasParcelamento treats null and empty alike.
     */
    private List<Parcelamento>         parcelamentos;
    private TipoPessoaEnum             tipoPessoaFavorecido;
    private DRD                        drdEstimado;

    public void setFavorecido(Pessoa favorecido) {
        this.favorecido = favorecido;
    }

    public Pessoa getFavorecido() {
        return favorecido;
    }

    public void setQuantidadeParcela(int quantidadeParcela) {
        this.quantidadeParcela = quantidadeParcela;
    }

    public int getQuantidadeParcela() {
        return this.quantidadeParcela;
    }

    public List<Parcelamento> getParcelamentos() {
        return this.parcelamentos;
    }

    public void adicionarParcelamento(Parcelamento parcelamento) {
        if (parcelamento == null) {
            throw new Sepel2RuntimeException("Não é possível adicionar um parcelamento nulo à despesa!");
        }
        if (this.parcelamentos == null) {
            this.parcelamentos = new ArrayList<Parcelamento>();
        }
        parcelamento.setDespesa(this);
        // Parcelamento equality decides replacement: an entry equal to the new one is removed and
        // the new one is appended at the end, so re-adding updates rather than duplicates, though
        // the position changes.
        if (this.parcelamentos.contains(parcelamento)) {
            this.parcelamentos.remove(parcelamento);
        }
        this.parcelamentos.add(parcelamento);

        if (parcelamento.getConfirmacoes() != null) {
            // Only the keys are carried over: each field name marked on the installment is
            // registered on the expense through the inherited adicionarConfirmacao.
            for (String nomeCampo : parcelamento.getConfirmacoes().keySet()) {
                adicionarConfirmacao(nomeCampo);
            }
        }
    }

    public void setParcelamentos(List<Parcelamento> parcelamentos) {
        if (this.parcelamentos == null) {
            this.parcelamentos = new ArrayList<Parcelamento>();
        }

        if (parcelamentos != null) {
            // Copies the argument before clearing, because a caller may pass back the list from
            // getParcelamentos; clearing first would empty that source and leave nothing to
            // re-add.
            List<Parcelamento> novosParcelamentos = new ArrayList<Parcelamento>(parcelamentos);
            this.parcelamentos.clear();
            for (Parcelamento parcelamento : novosParcelamentos) {
                adicionarParcelamento(parcelamento);
            }
        } else {
            // A null argument empties the list rather than setting it to null, so after this call
            // getParcelamentos is never null.
            this.parcelamentos.clear();
        }
    }

    public boolean hasParcelamento() {
        boolean hasParcelamentos = this.parcelamentos != null && !this.parcelamentos.isEmpty();
        return hasParcelamentos;
    }

    public BigDecimal calcularValorTotalParcelamento() {
        BigDecimal valorTotalParcelamento = BigDecimal.ZERO;

        if (hasParcelamento()) {
            for (Parcelamento parcelamento : parcelamentos) {
                BigDecimal valorParcelamento = parcelamento.getValorParcelamento() == null ? BigDecimal.ZERO : parcelamento.getValorParcelamento();
                valorTotalParcelamento = valorTotalParcelamento.add(valorParcelamento);
            }
        }

        // ROUND_CEILING rounds toward positive infinity: installments of 10.004 and 5.0 sum to
        // 15.004, returned as 15.01; a sum of -0.001 becomes 0.00. With no installments the result
        // is 0.00.
        return valorTotalParcelamento.setScale(2, BigDecimal.ROUND_CEILING);
    }

    public BigDecimal calcularValorTotalParcelamentoFundoPartidario() {
        BigDecimal valorTotalParcelamento = BigDecimal.ZERO;

        if (hasParcelamento()) {
            for (Parcelamento parcelamento : parcelamentos) {
                // Installments with a null source or any other source are skipped.
                if (TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(parcelamento.getTipoFonteOrigem())) {
                    BigDecimal valorParcelamento = parcelamento.getValorParcelamento() == null ? BigDecimal.ZERO : parcelamento.getValorParcelamento();
                    valorTotalParcelamento = valorTotalParcelamento.add(valorParcelamento);
                }
            }
        }

        return valorTotalParcelamento.setScale(2, BigDecimal.ROUND_CEILING);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An entity without id equals only itself, through the identity check above, so two
        // unsaved expenses never match.
        if (this.getId() == null) {
            return false;
        }
        // Exact class comparison keeps a Despesa and a MovimentacaoRecurso with the same id
        // unequal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Despesa other = (Despesa) obj;
        if (this.getId().equals(other.getId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Depends only on id, consistent with equals: a null id gives 47 * 7 = 329.
        hash = 47 * hash + (this.getId() != null ? this.getId().hashCode() : 0);
        return hash;
    }

    public TipoPessoaEnum getTipoPessoaFavorecido() {
        return tipoPessoaFavorecido;
    }

    public void setTipoPessoaFavorecido(TipoPessoaEnum tipoPessoaFavorecido) {
        this.tipoPessoaFavorecido = tipoPessoaFavorecido;
    }

    public DetalheTipoDocumentoStrategy getDetalheTipoDocumento() {
        return detalheTipoDocumento;
    }

    public void setDetalheTipoDocumento(DetalheTipoDocumentoStrategy detalheTipoDocumento) {
        this.detalheTipoDocumento = detalheTipoDocumento;
        if (this.detalheTipoDocumento != null) {
            // Links the strategy back to this expense so it can reach its owning entry.
            this.detalheTipoDocumento.setLancamento(this);
        }
    }

    public DRD getDrdEstimado() {
        return drdEstimado;
    }

    public void setDrdEstimado(DRD drdEstimado) {
        this.drdEstimado = drdEstimado;
    }

    @Override
    public final BigDecimal getValor() {
        // Runs on every read, and the method is final, so no subclass can skip this step before
        // the stored value is returned.
        sincronizarValorDespesaPelosBens();
        return super.getValor();
    }
}
