/*
 * Exposes only the generic RepositorioBase operations for FonteAvaliacao; it declares nothing
 * more.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.arquitetura.core.dominio.RepositorioBase;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.FonteAvaliacao;

public interface RepositorioFonteAvaliacao extends RepositorioBase<FonteAvaliacao> {

    
}
