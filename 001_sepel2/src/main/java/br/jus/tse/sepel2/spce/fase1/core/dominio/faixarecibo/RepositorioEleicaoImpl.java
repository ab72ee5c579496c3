/*
 * Exposes the static election configuration in ConfiguradorEleicao through the RepositorioEleicao
 * interface. Each Orgao, Partido or Cargo lookup passes its code to the matching static getter and
 * turns the checked ObjetoNaoLocalizadoException into an unchecked Sepel2RuntimeException, while
 * the scope flag and election code are read straight from the configuration.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.RepositorioEleicao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

public class RepositorioEleicaoImpl  implements RepositorioEleicao {
	
	@Override
	public Orgao recuperarOrgao(String codigo) {
		try{
			return ConfiguradorEleicao.getOrgao(codigo);
		}catch(ObjetoNaoLocalizadoException e){
			// The message names the requested code and the original exception is kept as the
			// cause, so callers have no checked exception to handle yet can still see which code
			// failed.
			throw new Sepel2RuntimeException("Órgão não localizado: "+codigo, e);
		}
	}


	@Override
	public Partido recuperarPartido(String codigo) {
		try{
			return ConfiguradorEleicao.getPartido(codigo);
		}catch(ObjetoNaoLocalizadoException e){
			throw new Sepel2RuntimeException("Partido não localizado: "+codigo, e);
		}
	}


	@Override
	public Cargo recuperarCargo(String codigo) {
		try{
			return ConfiguradorEleicao.getCargo(codigo);
		}catch(ObjetoNaoLocalizadoException e){
			throw new Sepel2RuntimeException("Cargo não localizado: "+codigo, e);
		}
	}


	@Override
	public boolean isAbrangenciaEleicaoNacional() {
		return ConfiguradorEleicao.isAbrangenciaEleicaoNacional();
	}


	@Override
	public String recuperarCodigoEleicao() {
		// The configured election code is an int and is returned as its decimal text, so 544
		// becomes "544".
		return Integer.toString(ConfiguradorEleicao.getCodigoEleicao());
	}

}
