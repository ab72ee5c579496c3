/*
 * Builds a LancamentoFavorito from a Lancamento and a caller-given description, copying ids and
 * the DRD code and picking the favourite type from the lançamento's runtime class.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.Lancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;

import java.security.InvalidParameterException;

/**
 * Classe factory utilitária para a entidade {@link LancamentoFavorito}
 */
public final class LancamentoFavoritoFactory {

	/**
	 * Construtor privado desta classe utilitária
	 */
	private LancamentoFavoritoFactory() {
	}

	public static LancamentoFavorito criar(Lancamento lancamento, String descricao) {
		if (lancamento != null) {
			
			LancamentoFavorito favorito = new LancamentoFavorito();
			
			// A lançamento without DRD leaves cdDrd null instead of failing.
			if (lancamento.getDrd() != null)
				favorito.setCdDrd(lancamento.getDrd().getCodigo());
			favorito.setDescricao(descricao);
			favorito.setId(lancamento.getId());
			favorito.setIdEntregaPrestacao(lancamento.getIdEntregaPrestacao());
			
			// Any Lancamento that is not a Despesa gets RECEITA; e.g. a Despesa subclass still
			// yields DESPESA.
			if (lancamento instanceof Despesa) {
				favorito.setTipoFavorito(TipoFavoritoEnum.DESPESA);
			} else {
				favorito.setTipoFavorito(TipoFavoritoEnum.RECEITA);
			}
			
			return favorito;
			
		} else {
			// InvalidParameterException is unchecked, so callers need not declare it.
			throw new InvalidParameterException(
					"O parâmentro lançamento é obrigatório!");
		}
	}

}
