/*
 * Fills the movement panels from a MovimentacaoRecurso, the opposite direction to
 * MovimentacaoBind. Each overload writes the stored values into the matching widgets. As its last
 * step, each one moves focus to the date field.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;

/**
 *  <P><B>Descrição:</B>
 *    <br> Este classe agrupa os métodos necessários para a realização do Binding
 *    <br> entre a{@link MovimentacaoRecurso} e os Painéis que exibem e alteram os
 *    <br> dados de uma Movimentação de Recurso.
 * </P>
 * 
 *
 */
public class TelaMovimentacaoBind {
    
    
    public TelaMovimentacaoBind() {
        super();
    }


    /**
     * Sets the value first and calls mudaConfiguracaoConformeValor right after it. This applies
     * the panel's value-dependent configuration before the species and the other fields are
     * loaded.
     */
    public static void bind(PnlFundoCaixa a_pnlFundoCaixa, MovimentacaoRecurso a_movimentacaoRecurso){
       
        a_pnlFundoCaixa.getTxtValor().setText(a_movimentacaoRecurso.getValor());
        a_pnlFundoCaixa.mudaConfiguracaoConformeValor();
        a_pnlFundoCaixa.getCbxEspecieRecurso().setSelectedItem(a_movimentacaoRecurso.getEspecieRecurso());

        a_pnlFundoCaixa.getTxtData().setText(a_movimentacaoRecurso.getData());
        a_pnlFundoCaixa.getCbxContaOrigem().setSelectedItem(a_movimentacaoRecurso.getContaBancariaOrigem());
        a_pnlFundoCaixa.getTxtNumeroCheque().setText(a_movimentacaoRecurso.getNumeroDocumento());
        // Focus is taken only after every field is filled, so the user starts editing at the date.
        a_pnlFundoCaixa.getTxtData().grabFocus();
        
    }    
    
    /**
     * Fills date, value and both accounts; the transfer panel has no species or cheque fields to
     * load.
     */
    public static void bind(PnlTransferenciaEntreContas a_pnlTransferenciaEntreContas, MovimentacaoRecurso a_movimentacaoRecurso){
        
        a_pnlTransferenciaEntreContas.getTxtData().setText(a_movimentacaoRecurso.getData());
        a_pnlTransferenciaEntreContas.getTxtValor().setText(a_movimentacaoRecurso.getValor());
        a_pnlTransferenciaEntreContas.getCbxContaOrigem().setSelectedItem(a_movimentacaoRecurso.getContaBancariaOrigem());
        a_pnlTransferenciaEntreContas.getCbxContaDestino().setSelectedItem(a_movimentacaoRecurso.getContaBancariaDestino());

        a_pnlTransferenciaEntreContas.getTxtData().grabFocus();
        
    }    
}
