package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;

/**
 * Value Object com dados para recuperar a lista completa de lançamentos de um
 * prestador.
 */
public final class RecuperarTodosPO extends BuscaOrdenadaPO {

	private static final long serialVersionUID = 5246992836371363946L;

	/**
	 * A Long, so it is null when built with the no-arg or page/text constructor.
	 */
	private Long idEntregaPrestacao;

	/**
	 * No range check is done here. The default is 0.
	 */
	private int paginaAtual;

	private DRD drd;

	private Evento evento;

	public RecuperarTodosPO() {
	}

	/**
	 * Goes through setTextoBusca, so the stored text gets the '%' wrapping and stays null for
	 * empty input.
	 */
	public RecuperarTodosPO(int paginaAtual, String textoBusca) {
		this.paginaAtual = paginaAtual;
		this.setTextoBusca(textoBusca);
	}

	/**
	 * Construtor para filtro por drd
	 * 
	 * @param idEntregaPrestacao
	 * @param drd
	 */
	public RecuperarTodosPO(final Long idEntregaPrestacao, final DRD drd) {
		super();
		// This constructor leaves paginaAtual at 0 and textoBusca null.
		this.idEntregaPrestacao = idEntregaPrestacao;
		this.drd = drd;
	}

	/**
	 * @return the drd
	 */
	public DRD getDrd() {
		return drd;
	}

	/**
	 * @param drd
	 *            the drd to set
	 */
	public void setDrd(final DRD drd) {
		this.drd = drd;
	}

	/**
	 * @param idEntregaPrestacao
	 *            the idEntregaPrestacao to set
	 */
	public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
		this.idEntregaPrestacao = idEntregaPrestacao;
	}

	/**
	 * @return the idEntregaPrestacao
	 */
	public Long getIdEntregaPrestacao() {
		return idEntregaPrestacao;
	}

	/**
	 * @param paginaAtual
	 *            the paginaAtual to set
	 */
	public void setPaginaAtual(int paginaAtual) {
		this.paginaAtual = paginaAtual;
	}

	/**
	 * @return the paginaAtual
	 */
	public int getPaginaAtual() {
		return paginaAtual;
	}

	public Evento getEvento() {
		return evento;
	}

	public void setEvento(Evento evento) {
		this.evento = evento;
	}
}
