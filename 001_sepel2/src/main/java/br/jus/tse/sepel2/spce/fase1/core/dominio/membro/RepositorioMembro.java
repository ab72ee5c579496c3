package br.jus.tse.sepel2.spce.fase1.core.dominio.membro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.comum.repository.RepositorioSpceBase;
import br.jus.tse.sepel2.spce.core.dominio.membro.Funcao;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.ParteDTO;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.EntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PessoaPO;

import java.util.List;

/**
 * Interface do repositório de Membro.
 */
public interface RepositorioMembro extends RepositorioSpceBase<Membro> {

	/**
	 * Recupera as funções.
	 * @return lista do tipo Funcao
	 * @throws RepositorioException
	 */
	public List<Funcao> recuperarFuncoes() throws RepositorioException;

	/**
	 * Named as a check, but it returns a list of Membro, not a boolean.
	 */
	List<Membro> hasChoquePeriodoGestao(
			Membro membro
	) throws RepositorioException;

    List<Membro> recuperarPorCpf(Membro membro) throws RepositorioException;

    /**
     * Takes a PessoaPO, while the CPF lookup takes a Membro.
     */
    List<Membro> recuperarPorCnpj(PessoaPO pessoaPO) throws RepositorioException;

    List<Membro> recuperarTodosPorFuncao(
			EntregaPrestacao entregaPrestacao,
			String codigoFuncao
    ) throws RepositorioException;

    /**
     * Advogado links come in two parallel sets keyed by ParteDTO: one per prestador and one per
     * membro, each with unlinked and linked queries, removal and linking.
     */
    List<Membro> recuperarTodosAdvogadosNaoVinculadosPorPrestador(
	    ParteDTO parteDTO
    ) throws RepositorioException;

	/**
	 * Removal and linking declare no RepositorioException, unlike the queries, so callers get no
	 * checked exception from them.
	 */
	void excluirAdvogadosPorPrestador(ParteDTO parteDTO);

    void vincularAdvogadosPorPrestador(ParteDTO parteDTO, Membro membro);

    List<Membro> recuperarTodosAdvogadosVinculadosPorPrestador(
			ParteDTO parteDTO
    ) throws RepositorioException;

    /**
     * Like the other verificar methods, this returns a list of Membro rather than a flag.
     */
    List<Membro> verificarAdvogadoEstaVinculado(Membro membro) throws RepositorioException;

	List<Membro> verificarVinculacao(Prestador prestador) throws RepositorioException;

	List<Membro> verificarVinculacaoAdvogadoMembro(Membro membro) throws RepositorioException;

	List<Membro> verificarPossuiVinculacaoPessoa(Prestador prestador) throws RepositorioException;

	List<Membro> recuperarTodosAdvogadosNaoVinculadosPorMembro(ParteDTO parteDTO) throws RepositorioException;

	List<Membro> recuperarTodosAdvogadosVinculadosPorParte(ParteDTO parteDTO) throws RepositorioException;

	void excluirAdvogadosPorMembro(ParteDTO parteDTO);

	/**
	 * Vincula os advogados a partes, com base na classe ParteDTO, informada por membro.
	 * @param parteDTO
	 * @param membro
	 */
	void vincularAdvogadosPorMembro(ParteDTO parteDTO, Membro membro);

	List<Membro> recuperarPorNumeroRegistroConselho(Membro membro) throws RepositorioException;

	/**
	 * Recupera a lista de membros para assinatura da entrega de prestação informada.
	 * @param entregaPrestacao
	 * @return lista de membros para assinatura
	 * @throws RepositorioException
	 */
	List<Membro> recuperarTodosMembroAssinatura(
			EntregaPrestacao entregaPrestacao
	) throws RepositorioException;
}
