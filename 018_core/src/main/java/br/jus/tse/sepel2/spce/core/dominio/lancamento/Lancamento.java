package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.dominio.EntidadeConfirmativa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoLancamentoEnum;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Define a movimentação de contas relacionada com a entrega de uma
 * prestação de contas.
 * 
 */
public interface Lancamento extends EntidadeConfirmativa {

    /**
     * Mostly read-only. The only setters declared here are for the bem imobilizado links,
     * disponivel and evento. Other fields are set through implementations such as
     * AbstractLancamento.
     */
    Long getId();

    Long getIdEntregaPrestacao();

    DRD getDrd();

    BigDecimal getValor();

    /**
     * In AbstractLancamento this may return the description of the linked bem imobilizado
     * lançamento instead of the lançamento's own.
     */
    String getDescricao();

    TipoLancamentoEnum getTipoLancamento();

    EspecieRecurso getEspecieRecurso();

    Date getData();

    /**
     * @return Indica que lançamento é bem imobilizado.
     */
    boolean isBemImobilizado();

    /**
     * @param bemImobilizado Indica que lançamento é bem imobilizado.
     */
    void setBemImobilizado(boolean bemImobilizado);

    /**
     * @return Disponível.
     */
    boolean isDisponivel();

    /**
     * @param disponivel Disponível a ser definido.
     */
    void setDisponivel(boolean disponivel);

    /**
     * @return Vincula uma movimentação a um evento de campanha.
     */
    Evento getEvento();

    /**
     * @param evento Vincula uma movimentação a um evento de campanha.
     */
    void setEvento(Evento evento);

    /**
     * @return Despesa associada a receita de bens imobilizados.
     */
    Despesa getDespesaBemImobilizado();

    /**
     * @return Receita associada a receita de bens imobilizados.
     */
    Receita getReceitaBemImobilizado();

    /**
     * @param despesaBemImobilizado Despesa associada a receita de bens
     *        imobilizados. Este método sobrepõe o valor do atributo receita
     *        bem imobilizado.
     */
    void setDespesaBemImobilizado(Despesa despesaBemImobilizado);

    /**
     * @param receitaBemImobilizado Receita associada a receita de bens
     *        imobilizados. Este método sobrepõe o valor do atributo despesa
     *        bem imobilizado.
     */
    void setReceitaBemImobilizado(Receita receitaBemImobilizado);

    /**
     * @return Retorna a despesa ou receita vinculada a movimentação de um bem
     *         imobilizado.
     */
    Lancamento getLancamentoBemImobilizado();

    /**
     * @param lancamento Lançamento despesa ou receita associada a receita de
     *        bens imobilizados. Este método limpa o valor dos atributos
     *        receita bem imobilizado e despesa bem imobilizado.
     */
    void setLancamentoBemImobilizado(Lancamento lancamento);
}
