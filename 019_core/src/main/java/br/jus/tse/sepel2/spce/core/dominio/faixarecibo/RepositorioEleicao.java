/*
 * Declares lookups, each keyed by a code string, for an Orgao, a Partido and a Cargo, plus queries
 * for whether the election's scope is national and for the election code.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.dominio.Repositorio;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;

public interface RepositorioEleicao extends Repositorio {
	
	public Orgao recuperarOrgao(String codigoOrgao);
	
	public Partido recuperarPartido(String codigoPartido);
	
	public Cargo recuperarCargo(String codigoCargo);
	
	public boolean isAbrangenciaEleicaoNacional();
	
	public String recuperarCodigoEleicao();
}
