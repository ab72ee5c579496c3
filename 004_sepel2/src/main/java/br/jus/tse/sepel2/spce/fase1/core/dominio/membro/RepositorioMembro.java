/*
 * Declares the data-access operations for member records on top of the shared repository base:
 * listing functions, finding members with overlapping management periods, looking members up by
 * CPF, CNPJ, function code or council registration number, and listing signers for a delivery.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;

import java.util.List;

public interface RepositorioMembro extends RepositorioSpceBase<Membro> {
	
	List<Funcao> recuperarFuncoes() throws RepositorioException;
	
	/**
	 * Returns the conflicting records, not a boolean; ServicoMembro validates the member before
	 * calling.
	 */
	List<Membro> hasChoquePeriodoGestao(Membro membro) throws RepositorioException;

	List<Membro> recuperarPorCpf(Membro membro) throws RepositorioException;

	List<Membro> recuperarPorCnpj(PessoaPO pessoa) throws RepositorioException;

	/**
	 * ServicoMembro passes code "0" to fetch presidents.
	 */
	List<Membro> recuperarTodosPorFuncao(EntregaPrestacao entregaPrestacao, String codigo) throws RepositorioException;

	List<Membro> recuperarPorNumeroRegistroConselho(Membro membro) throws RepositorioException;

	List<Membro> recuperarTodosMembroAssinatura(EntregaPrestacao entregaPrestacao) throws RepositorioException;

}
