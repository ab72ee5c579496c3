/*
 * Models one installment of an expense: its date, value, whether it is paid after the election,
 * the original donor required by DoacaoOculta, and a back reference to the owning Despesa. The
 * species-of-resource behaviour comes from the inherited strategy, set by the three-argument
 * constructor. Despesa.adicionarParcelamento sets the back reference, and the expense totals read
 * this value, counting null as zero.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.arquitetura.api.lang.NaoImplementadoException;
import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractAplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.DoacaoOculta;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

import java.math.BigDecimal;
import java.util.Date;

public class Parcelamento extends AbstractAplicavelEspecieRecurso implements DoacaoOculta {

    private static final long serialVersionUID = 5874712907805015588L;
    private Long              idParcelamento;
    /**
     * Set by Despesa.adicionarParcelamento; an installment built directly has no owner until it is
     * added.
     */
    private Despesa           despesa;
    private Pessoa            doadorOrinario;
    private Date              dataParcelamento;
    private BigDecimal        valorParcelamento;
    /**
     * Boxed flag: both constructors start it at FALSE, but the setter accepts null.
     */
    private Boolean           isPagaDepoisEleicao;

    public Parcelamento() {
        isPagaDepoisEleicao = Boolean.FALSE;
    }

    public Parcelamento(DetalheEspecieRecursoStrategy detalheEspecieRecursoStrategy, Date dataParcelamento, BigDecimal valorParcelamento) {
        setDetalheEspecieRecurso(detalheEspecieRecursoStrategy);
        isPagaDepoisEleicao = Boolean.FALSE;
        this.dataParcelamento = dataParcelamento;
        this.valorParcelamento = valorParcelamento;
    }

    public Long getIdParcelamento() {
        return idParcelamento;
    }

    public void setIdParcelamento(Long idParcelamento) {
        this.idParcelamento = idParcelamento;
    }

    public Despesa getDespesa() {
        return despesa;
    }

    public void setDespesa(Despesa despesa) {
        this.despesa = despesa;
    }

    public Date getDataParcelamento() {
        return dataParcelamento;
    }

    public void setDataParcelamento(Date dataParcelamento) {
        this.dataParcelamento = dataParcelamento;
    }

    public BigDecimal getValorParcelamento() {
        return valorParcelamento;
    }

    public String getValorParcelamentoFormatado() {
        // Formats the value as Brazilian currency text through MoedaUtils.
        return MoedaUtils.converterMoedaBR(valorParcelamento);
    }

    public void setValorParcelamento(BigDecimal valorParcelamento) {
        this.valorParcelamento = valorParcelamento;
    }

    public Boolean getIsPagaDepoisEleicao() {
        return isPagaDepoisEleicao;
    }

    public void setIsPagaDepoisEleicao(Boolean isPagaDepoisEleicao) {
        this.isPagaDepoisEleicao = isPagaDepoisEleicao;
    }

    public String getTipoFonteOrigemDescricao() {
        // A null source, or any constant other than the three below, yields an empty string.
        if (getTipoFonteOrigem() != null) {
            switch (getTipoFonteOrigem()) {
                case FUNDO_PARTIDARIO:
                    return "Fundo partidário";
                case OUTROS_RECURSOS:
                    return "Outros recursos";
                case NAO_INFORMADO:
                    return "Não informado";
            }
        }
        return "";
    }

    @Override
    public Pessoa getDoadorOriginario() {
        return doadorOrinario;
    }

    @Override
    public void setDoadorOriginario(Pessoa doadorOrinario) {
        this.doadorOrinario = doadorOrinario;
    }

    @Override
    public DRD getDrdEstimado() {
        // Always throws; the estimated DRD is kept on the expense (Despesa.getDrdEstimado), so
        // callers must not ask an installment for it.
        throw new NaoImplementadoException("Método não é utilizado no conceito de parcelamento.");
    }
}
