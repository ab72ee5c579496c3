/*
 * Holds an event's identity, name, place and date period, and owns three lists of entries:
 * receitas, despesas and bens permanentes. Every setter or adder that puts an item into a list
 * first calls setEvento(this) on it, so each item points back to this event. Each list stays null
 * until its first setter or adder call. After that, setters refill the same list object instead of
 * replacing it.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento.evento;

import br.jus.tse.sepel2.arquitetura.core.infra.DataPeriodo;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.ReceitaAlienacaoBemPermanente;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe de domínio de Evento.
 */
public class Evento extends EntidadeConfirmativaBase {

	private static final long serialVersionUID = 8892336837576380367L;

	private Long idEvento;

	private Long idEntregaPrestacao;

	private String nome;

	private String descricaoLocal;

	private DataPeriodo dataPeriodo;
		
	/**
	 * Null until setReceitas is called, so callers of getReceitas must handle null.
	 */
	private List<Receita> receitas;
	
	/**
	 * Null until setDespesas or adicionarDespesa is called.
	 */
	private List<Despesa> despesas;
	
	/**
	 * Null until setBensPermanentes or adicionarBemPermanente is called.
	 */
	private List<ReceitaAlienacaoBemPermanente> bensPermanentes;

	/**
	 * Recupera o Identificador do evento.
	 * @return Long
	 */
	public Long getIdEvento() {
		return idEvento;
	}

	/**
	 * Configura o identificador do evento.
	 * @param idEvento Identificador
	 */
	public void setIdEvento(final Long idEvento) {
		this.idEvento = idEvento;
	}

	/**
	 * @return String
	 */
	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	/**
	 * @return String
	 */
	public String getDescricaoLocal() {
		return descricaoLocal;
	}

	public void setDescricaoLocal(final String descricaoLocal) {
		this.descricaoLocal = descricaoLocal;
	}

	/**
	 * @return Períodos de Datas
	 */
	public DataPeriodo getDataPeriodo() {
		return dataPeriodo;
	}

	public void setDataPeriodo(DataPeriodo dataPeriodo) {
		this.dataPeriodo = dataPeriodo;
	}

	/**
	 * Configura o Identificador da Entrega da Prestação de Contas
	 *
	 * @param idEntregaPrestacao Identificador
	 */
	public void setIdEntregaPrestacao(final Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return Identificador da Prestação de Contas
	 */
	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	/**
	 * @return List&lt;Receita&gt;
	 */
	public List<Receita> getReceitas() {
		// Returns the internal list itself, so changes made by the caller change this event's
		// entries.
		return receitas;
	}

	public void setReceitas(List<Receita> listaReceitas) {
		// The input is copied first because it may be the very list getReceitas returned. Without
		// the copy, clear() below would empty it before the loop reads it, and the event would end
		// with no receitas.
		listaReceitas = listaReceitas != null ? new ArrayList<Receita>(listaReceitas) : null;
		if (this.receitas == null) {
			this.receitas = new ArrayList<Receita>();
		}
		// A null argument leaves an empty, non-null list. Each element must be non-null, because
		// setEvento is called on it.
		this.receitas.clear();
		if (listaReceitas != null) {
			for (Receita receita : listaReceitas) {
				receita.setEvento(this);
				this.receitas.add(receita);
			}
		}
	}

	/**
	 * @return List&lt;Despesa&gt;
	 */
	public List<Despesa> getDespesas() {
		return despesas;
	}

	public void setDespesas(List<Despesa> listaDespesas) {
		// The copy guards against being passed this.despesas itself, which clear() would empty
		// before the loop runs.
		listaDespesas = listaDespesas != null ? new ArrayList<Despesa>(listaDespesas) : null;
		if (this.despesas == null) {
			this.despesas = new ArrayList<Despesa>();
		}
		this.despesas.clear();
		if (listaDespesas != null) {
			for (Despesa despesa : listaDespesas) {
				despesa.setEvento(this);
				this.despesas.add(despesa);
			}
		}
	}

	/**
	 * @return List&lt;ReceitaAlienacaoBemPermanente&gt;
	 */
	public List<ReceitaAlienacaoBemPermanente> getBensPermanentes() {
		return bensPermanentes;
	}

	/**
	 * Creates the list even when the argument is null, so afterwards getBensPermanentes returns an
	 * empty list, not null. A null argument is ignored.
	 */
	public void adicionarBemPermanente(ReceitaAlienacaoBemPermanente receita) {
		if (bensPermanentes == null) {
			bensPermanentes = new ArrayList<ReceitaAlienacaoBemPermanente>();
		}
		if (receita != null) {
			receita.setEvento(this);
			this.bensPermanentes.add(receita);
		}
	}

	/**
	 * Appends without checking for duplicates, so adding the same despesa twice stores it twice.
	 */
	public void adicionarDespesa(Despesa despesa) {
		if (despesas == null) {
			despesas = new ArrayList<Despesa>();
		}
		if (despesa != null) {
			despesa.setEvento(this);
			this.despesas.add(despesa);
		}
	}

	public void setBensPermanentes(List<ReceitaAlienacaoBemPermanente> listaBensPermanentes) {
		// Copied for the same reason as in setReceitas: the argument may be the list
		// getBensPermanentes returned.
		listaBensPermanentes = listaBensPermanentes != null ? new ArrayList<ReceitaAlienacaoBemPermanente>(listaBensPermanentes) : null;
		if (this.bensPermanentes == null) {
			this.bensPermanentes = new ArrayList<ReceitaAlienacaoBemPermanente>();
		}
		this.bensPermanentes.clear();
		if (listaBensPermanentes != null) {
			for (ReceitaAlienacaoBemPermanente bemPermanente : listaBensPermanentes) {
				bemPermanente.setEvento(this);
				this.bensPermanentes.add(bemPermanente);
			}
		}
	}

}
