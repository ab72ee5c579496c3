/*
 * Holds the data of one Evento tied to a prestação delivery id. It owns three child collections
 * (Receita, Despesa and ReceitaAlienacaoBemPermanente) plus fuel, vehicle-count and carreata
 * fields. Every replace-all setter and add method keeps the association two-way by calling
 * setEvento(this) on each child before storing it. Getters hand out the live lists, which stay
 * null until a setter or add method for that collection runs.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.evento;

import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Evento extends EntidadeConfirmativaBase {

    private static final long serialVersionUID = 8892336837576380367L;

    private Long idEvento;
    private Long idEntregaPrestacao;
    private String nome;
    private String descricaoLocal;
    private DataPeriodo dataPeriodo;
    /**
     * Null until setReceitas runs. getReceitas returns this same list, so callers that change it
     * directly skip the back-reference step.
     */
    private List<Receita> receitas;
    private List<Despesa> despesas;
    private List<ReceitaAlienacaoBemPermanente> bensPermanentes;

    /** Combustível */
    private BigDecimal quantidadeCombustivel;
    private int quantidadeVeiculo;
    private boolean carreata;

    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricaoLocal() {
        return descricaoLocal;
    }

    public void setDescricaoLocal(String descricaoLocal) {
        this.descricaoLocal = descricaoLocal;
    }

    public DataPeriodo getDataPeriodo() {
        return dataPeriodo;
    }

    public void setDataPeriodo(DataPeriodo dataPeriodo) {
        this.dataPeriodo = dataPeriodo;
    }

    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public List<Receita> getReceitas() {
        return receitas;
    }

    public void setReceitas(List<Receita> receitas) {
        // Copying first matters when the caller passes the list from getReceitas. Without the
        // copy, the clear below would also empty the source, and the event would end up with no
        // receitas.
        receitas = receitas != null ? new ArrayList<>(receitas) : null;
        if (this.receitas == null) {
            this.receitas = new ArrayList<>();
        }
        this.receitas.clear();
        if (receitas != null) {
            for (Receita receita : receitas) {
                // Each element must be non-null, since setEvento is called on it. A null argument
                // list leaves an empty, non-null list.
                receita.setEvento(this);
                this.receitas.add(receita);
            }
        }
    }

    public List<Despesa> getDespesas() {
        return despesas;
    }

    public void setDespesas(List<Despesa> despesas) {
        // Uses the same copy-then-clear order as setReceitas, so passing back getDespesas() keeps
        // its contents.
        despesas = despesas != null ? new ArrayList<>(despesas) : null;
        if (this.despesas == null) {
            this.despesas = new ArrayList<>();
        }
        this.despesas.clear();
        if (despesas != null) {
            for (Despesa despesa : despesas) {
                despesa.setEvento(this);
                this.despesas.add(despesa);
            }
        }
    }

    public List<ReceitaAlienacaoBemPermanente> getBensPermanentes() {
        return bensPermanentes;
    }

    public void setBensPermanentes(List<ReceitaAlienacaoBemPermanente> bensPermanentes) {
        bensPermanentes = bensPermanentes != null ? new ArrayList<>(bensPermanentes) : null;

        if (this.bensPermanentes == null) {
            this.bensPermanentes = new ArrayList<>();
        }

        this.bensPermanentes.clear();
        if (bensPermanentes != null) {
            // The map step only sets the back-reference. forEachOrdered keeps the input order in
            // the stored list.
            bensPermanentes.stream().map((receitaBemPermanente) -> {
                receitaBemPermanente.setEvento(Evento.this);
                return receitaBemPermanente;
            }).forEachOrdered((receitaBemPermanente) -> {
                this.bensPermanentes.add(receitaBemPermanente);
            });
        }

    }

    /**
     * Creates the list on first use, then appends. A null receita is ignored rather than stored,
     * and duplicates are not checked.
     */
    public void adicionarBemPermanente(ReceitaAlienacaoBemPermanente receita) {
        if (bensPermanentes == null) {
            bensPermanentes = new ArrayList<>();
        }

        if (receita != null) {
            receita.setEvento(this);
            bensPermanentes.add(receita);
        }
    }

    /**
     * Works like adicionarBemPermanente: it creates the list on first use and skips null.
     */
    public void adicionarDespesa(Despesa despesa) {
        if (despesas == null) {
            despesas = new ArrayList<>();
        }

        if (despesa != null) {
            despesa.setEvento(this);
            despesas.add(despesa);
        }
    }

    public BigDecimal getQuantidadeCombustivel() {
        // Replaces a null amount with zero and stores it, so this getter never returns null even
        // though the setter accepts null.
        if (quantidadeCombustivel == null) {
            quantidadeCombustivel = BigDecimal.ZERO;
        }
        return quantidadeCombustivel;
    }

    public void setQuantidadeCombustivel(BigDecimal quantidadeCombustivel) {
        this.quantidadeCombustivel = quantidadeCombustivel;
    }

    public int getQuantidadeVeiculo() {
        return quantidadeVeiculo;
    }

    public void setQuantidadeVeiculo(int quantidadeVeiculo) {
        this.quantidadeVeiculo = quantidadeVeiculo;
    }

    public boolean isCarreata() {
        return carreata;
    }

    public void setCarreata(boolean carreata) {
        this.carreata = carreata;
    }

}
