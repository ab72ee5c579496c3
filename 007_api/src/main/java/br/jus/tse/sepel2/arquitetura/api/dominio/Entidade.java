/*
 * Lets domain objects expose and assign an identifier of any type.
 */
package br.jus.tse.sepel2.arquitetura.api.dominio;

public interface Entidade {
	
	Object getIdObjeto();
	
	void setIdObjeto(Object id);
}
