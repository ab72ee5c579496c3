/*
 * Presents a transfer of funds between bank accounts as an expense whose transfer data lives in
 * one ParcelamentoMovimentacaoRecurso at index 0 of the installment list. Getters read from that
 * installment and setters write through its proxy. Any accessor called on an instance without
 * installments first adds a default one dated now with value 1.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa;

import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoMovimentacaoEntreContas;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe de domínio para movimentação de recursos entre contas, tratada como
 * uma despesa cujos dados ficam no seu único parcelamento.
 */
public final class MovimentacaoRecurso extends Despesa {

    private static final long serialVersionUID = -4815047989893988547L;

    public MovimentacaoRecurso() {
        super();
    }

    public MovimentacaoRecurso(Despesa despesa) {
        super();
        setId(despesa.getId());
        setIdEntregaPrestacao(despesa.getIdEntregaPrestacao());
        setData(despesa.getData());
        setDrd(despesa.getDrd());
        // Reading the source value runs the source's synchronisation step first.
        setValor(despesa.getValor());
        // Only the first installment's species detail is kept; it is rewrapped with the source
        // expense's date and value, not the installment's own, and further installments are not
        // copied.
        if (despesa.getParcelamentos() != null && despesa.getParcelamentos().size() > 0 && despesa.getParcelamentos().get(0) != null) {
            Parcelamento parcelamento = despesa.getParcelamentos().get(0);
            // Clearing guarantees the new installment lands at index 0, where getParcelamento
            // reads it.
            if (this.getParcelamentos() != null) {
                this.getParcelamentos().clear();
            }
            this.adicionarParcelamento(new ParcelamentoMovimentacaoRecurso(parcelamento.getDetalheEspecieRecurso(), despesa.getData(), despesa.getValor()));
        }
    }

    private ParcelamentoMovimentacaoRecurso getParcelamento() {
        // Sem parcelamento, cria sob demanda um parcelamento padrão de movimentação entre contas
        if (this.getParcelamentos() == null || this.getParcelamentos().isEmpty()) {
            // Even a getter call therefore changes the installment list.
            this.adicionarParcelamento(new ParcelamentoMovimentacaoRecurso(new DetalheEspecieRecursoMovimentacaoEntreContas(), new Date(), BigDecimal.ONE));
        }
        // The cast needs index 0 to hold a ParcelamentoMovimentacaoRecurso; each path in this
        // class puts one there, but installments set through the inherited setParcelamentos would
        // not.
        return (ParcelamentoMovimentacaoRecurso) this.getParcelamentos().get(0);
    }

    public EspecieRecurso getEspecieRecurso() {
        return getParcelamento().getEspecieRecurso();
    }

    public void setEspecieRecurso(EspecieRecurso especieRecurso) {
        // Replaces the installment's species detail with a new one built by the factory for the
        // given species.
        getParcelamento().setDetalheEspecieRecurso(DetalheEspecieRecursoFactory.criarDetalheEspecieRecurso(especieRecurso));
    }

    public ContaBancaria getContaBancariaDestino() {
        return getParcelamento().getContaBancariaDestino();
    }

    public void setContaBancariaDestino(ContaBancaria contaBancariaDestino) {
        // Setters go through the proxy exposed by ParcelamentoMovimentacaoRecurso, while the
        // matching getters use the installment's own accessors.
        getParcelamento().getAplicavelEspecieRecursoProxy().setContaBancariaDestino(contaBancariaDestino);
    }

    public ContaBancaria getContaBancariaOrigem() {
        return getParcelamento().getContaBancariaOrigem();
    }

    public void setContaBancariaOrigem(ContaBancaria contaBancariaOrigem) {
        getParcelamento().getAplicavelEspecieRecursoProxy().setContaBancariaOrigem(contaBancariaOrigem);
    }

    public String getNumeroDocumento() {
        return getParcelamento().getNumeroDocumento();
    }

    public void setNumeroDocumento(String numeroDocumento) {
        getParcelamento().getAplicavelEspecieRecursoProxy().setNumeroDocumento(numeroDocumento);
    }
}
