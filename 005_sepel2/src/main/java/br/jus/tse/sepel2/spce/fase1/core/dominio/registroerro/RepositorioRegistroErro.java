/*
 * Persistence contract for the RegistroErro entries of a delivery (EntregaPrestacao). On top of
 * the base repository it adds lookups by origin entity and by Erro, the aggregated
 * ConferirDadosDTO read, and bulk deletion for a delivery. Every method signals storage failures
 * with the checked RepositorioException.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.Erro;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;

import java.util.List;

public interface RepositorioRegistroErro extends RepositorioSpceBase<RegistroErro>{

	List<RegistroErro> recuperarPorEntidadeOrigem(RegistroErro registroErro) throws RepositorioException;
	List<RegistroErro> recuperarTodosPorErro(EntregaPrestacao entregaPrestacao, Erro erro) throws RepositorioException;
	ConferirDadosDTO recuperarConferirDados(final EntregaPrestacao entregaPrestacao) throws RepositorioException;
	void excluirPorEntregaPrestacao(final EntregaPrestacao entregaPrestacao) throws RepositorioException;
	
}
