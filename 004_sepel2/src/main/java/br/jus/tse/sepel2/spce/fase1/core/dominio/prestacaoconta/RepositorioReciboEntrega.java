/*
 * Declares an empty class with no fields, constructors or methods.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.prestacaoconta;

public class RepositorioReciboEntrega {

}
