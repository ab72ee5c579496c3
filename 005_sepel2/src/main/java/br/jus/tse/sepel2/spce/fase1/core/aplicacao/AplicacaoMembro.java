/*
 * Serves as the Spring facade over ServicoMembro for the members of a prestador and their
 * functions. Inserts, updates and deletes run in read-write transactions and member queries in
 * read-only ones, while each method passes its arguments through to the service and returns its
 * result.
 */
package br.jus.tse.sepel2.spce.fase1.core.aplicacao;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Aplicacao;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aplicacaoMembro")
public class AplicacaoMembro implements Aplicacao {

	@Autowired
	private ServicoMembro servicoMembro;

	public List<Funcao> recuperarFuncoes() throws RepositorioException {
		return servicoMembro.recuperarFuncoes();
	}

	@Transactional
	public void inserir(Membro membro, Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoMembro.inserir(membro, prestador);
	}

	@Transactional
	public void alterar(Membro membro, Prestador prestador) throws RepositorioException, AplicacaoException {
		servicoMembro.alterar(membro, prestador);
	}

	@Transactional
	public void excluir(Membro membro, Prestador prestador) throws RepositorioException {
		servicoMembro.excluir(membro, prestador);
	}

	@Transactional(readOnly = true)
	public Membro recuperarPorId(Long idMembro) throws RepositorioException {
		return servicoMembro.recuperarPorId(idMembro);
	}

	@Transactional(readOnly = true)
	public List<Membro> recuperarTodos(Prestador prestador) throws RepositorioException {
		return servicoMembro.recuperarTodos(prestador);
	}

	@Transactional(readOnly = true)
	public List<Membro> recuperarTodosPresidentes(Prestador prestador) throws RepositorioException {
		return servicoMembro.recuperarTodosPresidentes(prestador);
	}
}
