/*
 * Models one good or service item tied to a Lancamento, holding quantities, prices, descriptive
 * data and transient passenger and route lists, and derives computed and formatted values from
 * them. Several getters turn a null numeric field into zero and write that zero back, so reading a
 * quantity or the unit value can change the object's state. The available quantity is quantidade
 * minus quantidadeImobilizada. Linking another item through setBemServicoImobilizado copies that
 * item's description, DRD and type into this one. equals and hashCode rest only on idBemServico,
 * and display strings use pt-BR number formatting.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoBem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Bem ou Serviço associado a uma prestação de contas (ou lançamento).
 */
public class BemServico extends EntidadeConfirmativaBase {

    private static final long serialVersionUID = 3263227344245697612L;

    /**
     * Character limit for descricao in toString: longer text is cut to this many characters and
     * followed by "...".
     */
    private static final int TAMANHO_MAXIMO_DESCRICAO = 40;
    /**
     * Same cut-off for the DRD description shown by toString, kept shorter than the item
     * description.
     */
    private static final int TAMANHO_MAXIMO_DESCRICAO_DRD = 25;

    private Long idBemServico;

    private Lancamento lancamento;

    private BigDecimal quantidade;

    /**
     * Part of quantidade that is immobilised: isBemImobilizado is true only while this is above
     * zero, and the available quantity is quantidade minus this value.
     */
    private BigDecimal quantidadeImobilizada;

    private BigDecimal valorUnitario;

    private String descricao;

    private FonteAvaliacao fonteAvaliacao;

    private String fonteAvaliacaoDescricaoOutro;

    private TipoBem tipoBem;

    private DRD drdBemServico;

    private boolean disponivel;

    /**
     * Item this one is linked to; setBemServicoImobilizado copies its description, DRD and type
     * into this object.
     */
    private BemServico bemServicoImobilizado;

    private boolean integraPatrimonio;

    private BigDecimal valorTaxa;

    private BigDecimal valorTarifa;

    private String numeroLocalizador;

    private String placaVeiculo;

    private boolean oabEstimado;

    private boolean crcEstimado;

    private String numeroRegistroConselho;

    /**
     * Marked transient, so it is left out of serialised state; getPassageiros recreates an empty
     * list whenever the field is null, and trechos below works the same way.
     */
    private transient List<Passageiro> passageiros;

    private transient List<Trecho> trechos;

    /*** Caso Bem_servicoo seja do Conjuge ou Companheiro ***/
    private boolean conjuge;

    /**
     * Construtor
     */
    public BemServico() {
        // The three money fields share one immutable zero instance, so on a new item getValorTaxa
        // and getValorTarifa return zero rather than null.
        BigDecimal decimal = BigDecimal.ZERO;
        valorUnitario = decimal;
        valorTaxa = decimal;
        valorTarifa = decimal;
    }

    /**
     * Construtor com dependencia
     * 
     * @param lancamento
     *        Lançamento
     */
    public BemServico(Lancamento lancamento) {
        // Only the lancamento is set here; unlike the no-argument constructor, valorUnitario,
        // valorTaxa and valorTarifa start as null.
        this.lancamento = lancamento;
    }

    public List<Passageiro> getPassageiros() {
        // Later calls return the same list instance, so callers can add to the returned list
        // directly and the additions stay on this object until setPassageiros replaces it.
        if (passageiros == null) {
            this.passageiros = new ArrayList<Passageiro>();
        }
        return passageiros;
    }

    public void setPassageiros(List<Passageiro> passageiros) {
        this.passageiros = passageiros;
    }

    public void addPassageiro(Passageiro passageiro) {
        // An equal passenger, judged by Passageiro.equals, is removed before the add, so the new
        // instance replaces the old one and moves to the end instead of this call adding a second
        // copy.
        if (getPassageiros().contains(passageiro)) {
            this.getPassageiros().remove(passageiro);
        }
        this.getPassageiros().add(passageiro);
    }

    public List<Trecho> getTrechos() {
        if (trechos == null) {
            this.trechos = new ArrayList<Trecho>();
        }
        return trechos;
    }

    public void addTrecho(Trecho trecho) {
        // Same replace-then-append rule as addPassageiro, with equality decided by Trecho.equals.
        if (getTrechos().contains(trecho)) {
            this.getTrechos().remove(trecho);
        }
        this.getTrechos().add(trecho);
    }

    public void setTrechos(List<Trecho> trechos) {
        this.trechos = trechos;
    }

    /**
     * @return the lancamento
     */
    public Lancamento getLancamento() {
        return lancamento;
    }

    /**
     * Quantidade.
     * 
     * @return Quantidade
     */
    public BigDecimal getQuantidade() {
        // Null is replaced with zero and stored in the field, so a read changes state;
        // getStrQuantidade reads the field directly and returns an empty string only while it is
        // still null.
        if (quantidade == null) {
            quantidade = BigDecimal.ZERO;
        }
        return quantidade;
    }

    /**
     * Quantidade.
     * 
     * @param quantidade
     *        Quantidade
     */
    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Valor unitário.
     * 
     * @return Valor unitário
     */
    public BigDecimal getValorUnitario() {
        return valorUnitario;
    }

    /**
     * Valor unitário.
     * 
     * @param valorUnitario
     *        Valor unitário
     */
    public void setValorUnitario(BigDecimal valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * Descrição.
     * 
     * @return Descrição
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Descrição.
     * 
     * @param descricao
     *        Descrição
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Fonte avaliação.
     * 
     * @return Fonte avaliação
     */
    public FonteAvaliacao getFonteAvaliacao() {
        return fonteAvaliacao;
    }

    /**
     * Fonte avaliação.
     * 
     * @param fonteAvaliacao
     *        Fonte avaliação
     */
    public void setFonteAvaliacao(FonteAvaliacao fonteAvaliacao) {
        this.fonteAvaliacao = fonteAvaliacao;
    }

    /**
     * Fonte avaliação outro descrição.
     * 
     * @return Fonte avaliação outro descrição
     */
    public String getFonteAvaliacaoDescricaoOutro() {
        return fonteAvaliacaoDescricaoOutro;
    }

    /**
     * Fonte avaliação outro descrição.
     * 
     * @param fonteAvaliacaoDescricaoOutro
     *        Fonte avaliação outro descrição
     */
    public void setFonteAvaliacaoDescricaoOutro(String fonteAvaliacaoDescricaoOutro) {
        this.fonteAvaliacaoDescricaoOutro = fonteAvaliacaoDescricaoOutro;
    }

    /**
     * Tipo bem.
     * 
     * @return Tipo bem
     */
    public TipoBem getTipoBem() {
        return tipoBem;
    }

    /**
     * Tipo bem.
     * 
     * @param tipoBem
     *        Tipo bem
     */
    public void setTipoBem(TipoBem tipoBem) {
        this.tipoBem = tipoBem;
    }

    /**
     * Drd.
     * 
     * @return Drd
     */
    public DRD getDrdBemServico() {
        return drdBemServico;
    }

    /**
     * Drd.
     * 
     * @param drdBemServico
     *        Drd
     */
    public void setDrdBemServico(DRD drdBemServico) {
        this.drdBemServico = drdBemServico;
    }

    /**
     * @param lancamento
     *        the lancamento to set
     */
    public void setLancamento(Lancamento lancamento) {
        this.lancamento = lancamento;
    }

    /**
     * @return the idBemServico
     */
    public Long getIdBemServico() {
        return idBemServico;
    }

    /**
     * @param idBemServico
     *        the idBemServico to set
     */
    public void setIdBemServico(Long idBemServico) {
        this.idBemServico = idBemServico;
    }

    public boolean isDisponivel() {
        return disponivel;
    }

    public void setDisponivel(boolean disponivel) {
        this.disponivel = disponivel;
    }

    /**
     * Método responsável por retornar se o bem é imobilizado ou não.
     * @return {@link Boolean}
     */
    public boolean isBemImobilizado() {
        // A null amount gives false without storing a zero, unlike getQuantidadeImobilizada; a
        // negative amount also gives false because only a strictly positive value counts.
        if (this.quantidadeImobilizada == null) {
            return Boolean.FALSE;
        } else {
            return this.quantidadeImobilizada.compareTo(BigDecimal.ZERO) > 0;
        }
    }

    /**
     * @return the bemServicoImobilizado
     */
    public BemServico getBemServicoImobilizado() {
        return bemServicoImobilizado;
    }

    /**
     * @param bemServicoImobilizado
     *        the bemServicoImobilizado to set
     */
    public void setBemServicoImobilizado(BemServico bemServicoImobilizado) {
        this.bemServicoImobilizado = bemServicoImobilizado;

        // With a linked item, its descricao, DRD and tipoBem overwrite this item's values; with
        // null, descricao, valorUnitario and DRD are cleared and tipoBem keeps its current value.
        if (this.bemServicoImobilizado != null) {
            this.descricao = this.bemServicoImobilizado.getDescricao();
            this.drdBemServico = this.bemServicoImobilizado.getDrdBemServico();
            this.tipoBem = this.bemServicoImobilizado.getTipoBem();
        } else {
            this.descricao = null;
            this.valorUnitario = null;
            this.drdBemServico = null;
        }
    }

    /**
     * @return the integraPatrimonio
     */
    public boolean isIntegraPatrimonio() {
        return integraPatrimonio;
    }

    /**
     * @param integraPatrimonio
     *        the integraPatrimonio to set
     */
    public void setIntegraPatrimonio(boolean integraPatrimonio) {
        this.integraPatrimonio = integraPatrimonio;
    }

    /**
     * @return the quantidadeImobilizada
     */
    public BigDecimal getQuantidadeImobilizada() {
        // Stores zero on a null read, so getStrQuantidadeImobilizada prints "0,000" afterwards
        // instead of an empty string.
        if (this.quantidadeImobilizada == null) {
            this.quantidadeImobilizada = BigDecimal.ZERO;
        }
        return this.quantidadeImobilizada;
    }

    /**
     * @param quantidadeImobilizada
     *        the quantidadeImobilizada to set
     */
    public void setQuantidadeImobilizada(BigDecimal quantidadeImobilizada) {
        this.quantidadeImobilizada = quantidadeImobilizada;
    }

    /**
     * Método responsável por calcular a quantidade disponível do bem de serviço.
     * @return quantidade menos a quantidade imobilizada
     */
    public BigDecimal calcularQuantidadeDisponivel() {
        // Both operands are set to zero in place when null before subtracting; the result has no
        // lower bound, e.g. quantidade 10 with 3 immobilised gives 7, and 2 with 5 gives -3.
        if (this.quantidade == null) {
            this.quantidade = BigDecimal.ZERO;
        }
        if (this.quantidadeImobilizada == null) {
            this.quantidadeImobilizada = BigDecimal.ZERO;
        }
        return quantidade.subtract(quantidadeImobilizada);
    }

    @Override
    public String toString() {
        // An empty DRD part is passed to concatenar when no DRD is linked.
        String dsDrd = this.getDrdBemServico() != null ? this.getDrdBemServico()
                .getDescricao() : "";

        if (StringUtils.isNotEmpty(dsDrd)) {
            // A 30-character DRD description shows its first 25 characters plus "...", 28
            // characters in all.
            dsDrd =
                    dsDrd.length() > TAMANHO_MAXIMO_DESCRICAO_DRD ?
                            dsDrd.substring(0, TAMANHO_MAXIMO_DESCRICAO_DRD) + "..." : dsDrd;
        }

        // Empty descricao shows "Sem descrição"; a 50-character description is cut to its first 40
        // characters plus "...".
        String descricao =
                StringUtils.isEmpty(this.getDescricao()) ? "Sem descrição" : (this.getDescricao()
                        .length() > TAMANHO_MAXIMO_DESCRICAO ? this.getDescricao().substring(0,
                        TAMANHO_MAXIMO_DESCRICAO) + "..." : this.getDescricao());

        return StringUtils.concatenar(descricao, " - ", dsDrd);
    }

    /**
     * Valor do atributo quantidadeDisponivel. Quantidade subtraido da quantidadeImobilizada
     * @return BigDecimal.
     */
    public BigDecimal getQuantidadeDisponivel() {
        // Same difference as calcularQuantidadeDisponivel, reached through the zero-defaulting
        // getters, so it never returns null and also stores zeros into null fields.
        return this.getQuantidade().subtract(this.getQuantidadeImobilizada());
    }

    /**
     * getStrValorUnitario
     * @return the strValorUnitario
     */
    public String getStrValorUnitario() {
        // Reading the display string initialises a null unit value to zero in the field.
        if (valorUnitario == null) {
            valorUnitario = BigDecimal.ZERO;
        }

        // Nine fixed decimals with the point swapped for a comma and no grouping, so 12.5 becomes
        // "12,500000000"; setScale without a rounding mode throws ArithmeticException when
        // rounding would be needed.
        return valorUnitario.setScale(9).toPlainString().replace('.', ',');
    }

    /**
     * @return the strQuantidade
     */
    public String getStrQuantidade() {
        // Null gives an empty string rather than "0,000"; the value goes through doubleValue, so
        // digits beyond double precision are lost before formatting.
        if (quantidade != null) {
            // With pt-BR symbols, 1234.5 prints as "1.234,500".
            NumberFormat formato = getApplicationDecimalFormatTresCasas();
            return formato.format(quantidade.doubleValue());
        }
        return StringUtils.EMPTY;
    }

    /**
     * Same formatting and empty-on-null rule as getStrQuantidade, applied to the immobilised
     * quantity.
     */
    public String getStrQuantidadeImobilizada() {
        if (quantidadeImobilizada != null) {
            NumberFormat formato = getApplicationDecimalFormatTresCasas();
            return formato.format(quantidadeImobilizada.doubleValue());
        }
        return StringUtils.EMPTY;
    }

    /**
     * Valor do atributo strQuantidadeDisponivel.
     * @return String.
     */
    public String getStrQuantidadeDisponivel() {
        // getQuantidadeDisponivel never yields null, so no check is needed; 10 minus 2.5 prints as
        // "7,500".
        NumberFormat formato = getApplicationDecimalFormatTresCasas();
        return formato.format(this.getQuantidadeDisponivel().doubleValue());
    }

    @Override
    public boolean equals(Object obj) {
        // Null and identity are checked before the id, so an item without an id is still equal to
        // itself but to no other instance.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (getIdBemServico() == null) {
            return false;
        }
        // Exact class match, so a subclass instance with the same id is not equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final BemServico other = (BemServico) obj;
        return getIdBemServico().equals(other.getIdBemServico());
    }

    @Override
    public int hashCode() {
        // Any item without an id hashes to 53 * 3 + 7 = 166; with an id the result is 159 plus the
        // Long hash, e.g. id 10 gives 169.
        int hash = 3;
        hash = 53 * hash + (this.idBemServico == null ? 7 : Objects.hashCode(this.idBemServico));
        return hash;
    }

    private static DecimalFormat getApplicationDecimalFormat() {
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat numberFormat =
                new DecimalFormat("##,###,##0.0000", new DecimalFormatSymbols(brasil));

        numberFormat.setParseBigDecimal(true);
        numberFormat.setDecimalSeparatorAlwaysShown(true);
        numberFormat.setMinimumFractionDigits(6);

        return numberFormat;
    }

    /**
     * Builds a new format on each call, with '.' grouping digits in threes and ',' as the decimal
     * separator.
     */
    public static DecimalFormat getApplicationDecimalFormatTresCasas() {
        Locale brasil = new Locale("pt", "BR");
        DecimalFormat numberFormat =
                new DecimalFormat("##,###,##0.0000", new DecimalFormatSymbols(brasil));

        // Affects only parsing, making parse return BigDecimal instead of Double.
        numberFormat.setParseBigDecimal(true);
        numberFormat.setDecimalSeparatorAlwaysShown(true);
        // The pattern allows four fraction digits and this lowers the minimum to three, so 2.5
        // prints "2,500" while 2.12346 prints "2,1235".
        numberFormat.setMinimumFractionDigits(3);

        return numberFormat;
    }

    /**
     * @return the conjuge
     */
    public boolean isConjuge() {
        return conjuge;
    }

    /**
     * @param conjuge
     *        the conjuge to set
     */
    public void setConjuge(boolean conjuge) {
        this.conjuge = conjuge;
    }

    public BigDecimal getValorTotal() {
        // Product of unit value and quantity only, without valorTaxa or valorTarifa: 2.5 times 4
        // gives 10.0, and a null factor gives zero without storing anything.
        if (valorUnitario != null && quantidade != null) {
            return valorUnitario.multiply(quantidade);
        }

        return BigDecimal.ZERO;
    }

    /**
     * @return the valorTaxa
     */
    public BigDecimal getValorTaxa() {
        return valorTaxa;
    }

    /**
     * @param valorTaxa
     *        the valorTaxa to set
     */
    public void setValorTaxa(BigDecimal valorTaxa) {
        this.valorTaxa = valorTaxa;
    }

    /**
     * @return the valorTarifa
     */
    public BigDecimal getValorTarifa() {
        return valorTarifa;
    }

    /**
     * @param valorTarifa
     *        the valorTarifa to set
     */
    public void setValorTarifa(BigDecimal valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    /**
     * @return the numeroLocalizador
     */
    public String getNumeroLocalizador() {
        return numeroLocalizador;
    }

    /**
     * @param numeroLocalizador
     *        the numeroLocalizador to set
     */
    public void setNumeroLocalizador(String numeroLocalizador) {
        this.numeroLocalizador = numeroLocalizador;
    }

    /**
     * @return the placaVeiculo
     */
    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    /**
     * @param placaVeiculo
     *        the placaVeiculo to set
     */
    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public boolean isOabEstimado() {
        return oabEstimado;
    }

    public void setOabEstimado(boolean oabEstimado) {
        this.oabEstimado = oabEstimado;
    }

    public boolean isCrcEstimado() {
        return crcEstimado;
    }

    public void setCrcEstimado(boolean crcEstimado) {
        this.crcEstimado = crcEstimado;
    }

    public String getNumeroRegistroConselho() {
        return numeroRegistroConselho;
    }

    public void setNumeroRegistroConselho(String numeroRegistroConselho) {
        this.numeroRegistroConselho = numeroRegistroConselho;
    }

}
