/*
 * Writes what the user entered on a movement panel back into that panel's own MovimentacaoRecurso.
 * One overload handles the cash-fund withdrawal panel and the other handles the transfer between
 * accounts. Each overload takes the object held by the panel and overwrites its fields from the
 * widgets. It attaches a fixed DRD built by DRDFactory and returns that same object, not a new
 * one.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.movimentacao;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.MovimentacaoRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRDFactory;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlFundoCaixa;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.movimentacao.PnlTransferenciaEntreContas;
import br.jus.tse.sepel2.spce.fase1.gui.util.EspecieRecursoUtil;

/**
 * Declared final and used only through static methods.
 */
public final class MovimentacaoBind {
    
    
    /**
     * Sets species, origin account, date, value, DRD and cheque number on the panel's movement, in
     * that order.
     */
    public static MovimentacaoRecurso bind(PnlFundoCaixa a_pnlFundoCaixa){
        
        // The returned movement is the instance the panel holds, so the caller and the panel share
        // every change made here.
        MovimentacaoRecurso l_movimentacaoRecurso = (MovimentacaoRecurso) a_pnlFundoCaixa.getMovimentacaoRecurso();
        
        l_movimentacaoRecurso.setEspecieRecurso(EspecieRecursoUtil.getEspecieRecurso(a_pnlFundoCaixa.getCbxEspecieRecurso()));
        
        Object l_objContaOrigem = a_pnlFundoCaixa.getCbxContaOrigem().getSelectedItem(); 
        // Any selection that is not a ContaBancaria, including null, for which instanceof is
        // false, clears the origin account instead of keeping an old one.
        if (l_objContaOrigem instanceof ContaBancaria){
            l_movimentacaoRecurso.setContaBancariaOrigem((ContaBancaria)a_pnlFundoCaixa.getCbxContaOrigem().getSelectedItem());
        } else {
            l_movimentacaoRecurso.setContaBancariaOrigem(null);
        }

        l_movimentacaoRecurso.setData(a_pnlFundoCaixa.getTxtData().getDate());
        
        l_movimentacaoRecurso.setValor(a_pnlFundoCaixa.getTxtValor().getBigDecimal());
        
        // The DRD is replaced on every call with a saque/compensação-fundo-caixa one, whatever the
        // movement had before.
        l_movimentacaoRecurso.setDrd(DRDFactory.criarDRDSaqueCompensacaoFundoCaixa());
        
        l_movimentacaoRecurso.setNumeroDocumento(a_pnlFundoCaixa.getTxtNumeroCheque().getText());
        
        
        return l_movimentacaoRecurso;
    }
    
    /**
     * Unlike the cash-fund overload, this one sets no species and no document number, so those
     * keep whatever the movement already had.
     */
    public static MovimentacaoRecurso bind(PnlTransferenciaEntreContas a_pnlTransferenciaEntreContas){
        
        MovimentacaoRecurso l_movimentacaoRecurso = (MovimentacaoRecurso) a_pnlTransferenciaEntreContas.getMovimentacaoRecurso();
        
        Object l_objContaOrigem = a_pnlTransferenciaEntreContas.getCbxContaOrigem().getSelectedItem(); 
        if (l_objContaOrigem instanceof ContaBancaria){
            l_movimentacaoRecurso.setContaBancariaOrigem((ContaBancaria)a_pnlTransferenciaEntreContas.getCbxContaOrigem().getSelectedItem());
        } else {
            l_movimentacaoRecurso.setContaBancariaOrigem(null);
        }
        
        // The destination follows the same rule as the origin: a non-ContaBancaria selection
        // stores null.
        Object l_objContaDestino = a_pnlTransferenciaEntreContas.getCbxContaDestino().getSelectedItem(); 
        if (l_objContaDestino instanceof ContaBancaria){
            l_movimentacaoRecurso.setContaBancariaDestino((ContaBancaria)a_pnlTransferenciaEntreContas.getCbxContaDestino().getSelectedItem());
        } else {
            l_movimentacaoRecurso.setContaBancariaDestino(null);
        }

        l_movimentacaoRecurso.setData(a_pnlTransferenciaEntreContas.getTxtData().getDate());
        
        l_movimentacaoRecurso.setValor(a_pnlTransferenciaEntreContas.getTxtValor().getBigDecimal());
        
        // Each call replaces the DRD with a new transfer-between-accounts one.
        l_movimentacaoRecurso.setDrd(DRDFactory.criarDRDTransferenciaEntreContas());
        
        return l_movimentacaoRecurso;
    }
}
