package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;

import java.util.List;

/**
 * Interface para o repositório de {@link Membro}
 * 
 */
public interface RepositorioMembro extends RepositorioSpceBase<Membro> {

	/**
	 * Recuperar as Funções (Presidente, Tesoureiro ...)
	 * 
	 * @return
	 * @throws RepositorioException
	 */
	List<Funcao> recuperarFuncoes() throws RepositorioException;

	/**
	 * Verifica quando Insere um novo Membro para ver se ele não conflita com um
	 * período de gestão existente, ou seja se o período de gestão está dentro de
	 * alguma gestão que já existe ou não.
	 * 
	 * @param membro
	 * @return lista dos membros cujo período de gestão conflita com o do membro
	 *         informado; vazia se não houver conflito
	 * @throws RepositorioException
	 */
	List<Membro> hasChoquePeriodoGestao(Membro membro) throws RepositorioException;

	/**
	 * Método para consultar membro(s) por numero Cpf
	 * 
	 * @param membro
	 * @return lista de membro(s)
	 * @throws RepositorioException
	 */
	List<Membro> recuperarPorCpf(Membro membro) throws RepositorioException;

	/**
	 * Método para recuperar membros por numero Cnpj
	 * 
	 * @param pessoaPO
	 * @return
	 * @throws RepositorioException
	 */
	List<Membro> recuperarPorCnpj(PessoaPO pessoaPO) throws RepositorioException;

	/**
	 * Recuperar todos os membros por função
	 * 
	 * @param entregaPrestacao
	 * @param funcaoCodigo
	 * @return
	 * @throws RepositorioException
	 */
	List<Membro> recuperarTodosPorFuncao(EntregaPrestacao entregaPrestacao, String funcaoCodigo)
			throws RepositorioException;
}
