package br.jus.tse.sepel2.spce.core.dominio.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.util.numero.MoedaUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;

import java.math.BigDecimal;

/**
 * ConciliacaoBancaria overwrites idConciliacaoBancaria and idEntregaPrestacao when it adopts or
 * resyncs this entry.
 */
public final class DebitoCredito extends EntidadeConfirmativaBase {

    private static final long serialVersionUID = 4147379065537643480L;

    private Long idDebitoCredito;
    private Long idConciliacaoBancaria;
    private Long idEntregaPrestacao;
    private String descricao;
    private TipoLancamentoEnum tipoLancamento;
    private BigDecimal valor;

    /**
     * @return the idDebitoCredito
     */
    public Long getIdDebitoCredito() {
        return idDebitoCredito;
    }

    /**
     * @param sqDebitoCredito the idDebitoCredito to set
     */
    public void setIdDebitoCredito(final Long sqDebitoCredito) {
        this.idDebitoCredito = sqDebitoCredito;
    }

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @param dsDebitoCredito the descricao to set
     */
    public void setDescricao(final String dsDebitoCredito) {
        this.descricao = dsDebitoCredito;
    }

    /**
     * @return the valor
     */
    public BigDecimal getValor() {
        return valor;
    }

    public String getValorFormatado(){
        return MoedaUtils.converterMoedaBR(this.valor);  
    }
    
    /**
     * @param vrDebitoCredito the valor to set
     */
    public void setValor(final BigDecimal vrDebitoCredito) {
        this.valor = vrDebitoCredito;
    }

    /**
     * setTipoDebitoCredido
     * 
     * @param tipoLancamento
     */
    public void setTipoDebitoCredido(final TipoLancamentoEnum tipoLancamento) {
        // This is the only setter for tipoLancamento. DESPESA makes the entry subtract in
        // ConciliacaoBancaria's balance; any other value adds.
        this.tipoLancamento = tipoLancamento;
    }

    public TipoLancamentoEnum getTipoLancamento(){
        return tipoLancamento;
    }

    /**
     * Sigla do tipo de lançamento: "D" para despesa, "C" para receita.
     * 
     * @return sigla do tipo de lançamento
     */
    public String getDescricaoTipoLancamento(){
        // A null tipoLancamento throws NullPointerException here. Types other than DESPESA and
        // RECEITA give an empty string.
        switch(this.tipoLancamento){
        case DESPESA:
            return "D";
        case RECEITA:
            return "C";
        default:
            return "";
        }
    }
    
    /**
     * @param conciliacaoBancaria the idConciliacaoBancaria to set
     */
    public void setIdConciliacaoBancaria(final Long conciliacaoBancaria) {
        this.idConciliacaoBancaria = conciliacaoBancaria;
    }

    /**
     * @return the idConciliacaoBancaria
     */
    public Long getIdConciliacaoBancaria() {
        return idConciliacaoBancaria;
    }
    
    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }
    
    public void setIdEntregaPrestacao(final Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

}
