/*
 * Extends RepositorioBase for Passageiro, adding read and delete by BemServico id; neither method
 * declares RepositorioException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Passageiro;

import java.util.List;

public interface RepositorioPassageiro extends RepositorioBase<Passageiro> {

	List<Passageiro> recuperarPorIdBemServico(Long idBemServico);

	void excluirPorIdBemServico(Long idBemServico);

}
