package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;

import java.util.List;

/**
 * Objeto de tranferência de informações para dados de filtro.
 *
 */
public final class RecuperarTodosPO extends BuscaOrdenadaPO {

    /**
     * Kept fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = 5246992836371363946L;
    private Long idEntregaPrestacao;
    private int paginaAtual;
    private DRD drd;
    private Evento evento;

    private List<String> drdIds;

    public RecuperarTodosPO() {
    }

    /**
     * Filter by page and search text. idEntregaPrestacao and drd stay null.
     */
    public RecuperarTodosPO(int paginaAtual, String textoBusca) {
        this.paginaAtual = paginaAtual;
        this.setTextoBusca(textoBusca);
    }

    /**
     * Filter by entrega and DRD. paginaAtual stays 0.
     */
    public RecuperarTodosPO(Long idEntregaPrestacao, DRD drd) {
        this.idEntregaPrestacao = idEntregaPrestacao;
        this.drd = drd;
    }

    /**
     * Recupera {@link DRD}.
     *
     * @return {@link DRD}
     */
    public DRD getDrd() {
        return this.drd;
    }

    /**
     * Define {@link DRD}.
     *
     * @param drd
     *            {@link DRD}
     */
    public void setDrd(DRD drd) {
        this.drd = drd;
    }

    public void setIdEntregaPrestacao(Long idEntregaPrestacao) {
        this.idEntregaPrestacao = idEntregaPrestacao;
    }

    public Long getIdEntregaPrestacao() {
        return idEntregaPrestacao;
    }

    public void setPaginaAtual(int paginaAtual) {
        this.paginaAtual = paginaAtual;
    }

    public int getPaginaAtual() {
        return this.paginaAtual;
    }

    /**
     * @return the evento
     */
    public Evento getEvento() {
        return evento;
    }

    /**
     * @param evento
     *            the evento to set
     */
    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    /**
     * @return the drdIds
     */
    public List<String> getDrdIds() {
        return drdIds;
    }

    /**
     * @param drdIds
     *            the drdIds to set
     */
    public void setDrdIds(List<String> drdIds) {
        // Stores the given list reference as is.
        this.drdIds = drdIds;
    }

}
