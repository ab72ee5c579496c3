/*
 * Declares persistence for LancamentoFavorito on top of RepositorioBase, adding a lookup by DRD id
 * plus favourite id, a listing by DRD within an EntregaPrestacao, and a bulk deletion by
 * EntregaPrestacao; each method declares RepositorioException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;

import java.util.List;

public interface RepositorioLancamentoFavorito extends RepositorioBase<LancamentoFavorito> {

    /**
     * Both ids are primitive longs, so neither can be null.
     */
    LancamentoFavorito recuperarPorId(long drdId, long lancamentoFavoritoId) throws RepositorioException;

    List<LancamentoFavorito> recuperarTodosPorDrd(DRD drd, EntregaPrestacao entregaPrestacao) throws RepositorioException;

    void excluirPorEntregaPrestacao(EntregaPrestacao entregaPrestacao) throws RepositorioException;
}
