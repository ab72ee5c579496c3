/*
 * Spring service that loads every airport from the repository and returns them ordered by the
 * description of each airport's UE, ignoring case.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.Aeroporto;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.RepositorioAeroporto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "servicoAeroporto")
public final class ServicoAeroporto {

	@Autowired
	private RepositorioAeroporto repositorioAeroporto;

	/**
	 * Recupera todos os aeroportos ordenados pela descrição da UE
	 * 
	 * @return Lista de Aeroporto
	 * @throws RepositorioException
	 *             de persistência
	 */
	public List<Aeroporto> recuperarAeroportos() throws RepositorioException {
		List<Aeroporto> aeros = this.repositorioAeroporto.recuperarTodos();
		// Sorts the repository's list in place, so that list must be mutable, and every airport
		// needs a UE with a non-null description or the comparator throws.
		aeros.sort((aero1, aero2) -> aero1.getUe().getDescricao().compareToIgnoreCase(aero2.getUe().getDescricao()));
		return aeros;
	}

}
