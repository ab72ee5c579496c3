package br.jus.tse.sepel2.spce.nfe.infra;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.Validador;

import java.io.InputStream;

/**
 * Contrato do validador de leiautes de convênio.
 *
 */
public interface ConvenioValidador extends Validador<InputStream> {

	/**
	 * Retornar o conteúdo do campo CNPJ da Sefaz.
	 * 
	 * @return CNPJ Sefaz.
	 */
	public abstract String getNumeroCnpjSefaz();

}
