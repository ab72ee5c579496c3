/*
 * Extends the base Aeroporto repository with a lookup of a single Aeroporto by its String code.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Aeroporto;

public interface RepositorioAeroporto extends RepositorioBase<Aeroporto> {

    Aeroporto recuperarPorCodigo(String codigo);

}
