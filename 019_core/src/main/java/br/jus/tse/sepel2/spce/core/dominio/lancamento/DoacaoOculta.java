/*
 * Contract for an entity that points back to the person who originally made a donation, together
 * with the source-origin type tied to that donation.
 */
package br.jus.tse.sepel2.spce.core.dominio.lancamento;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;

/**
 * Define a entidade que referencia a doacao originaria
 */
public interface DoacaoOculta {

    Pessoa getDoadorOriginario();
    void setDoadorOriginario(Pessoa doador);
    
    TipoFonteOrigemEnum getTipoFonteOrigem();
    void setTipoFonteOrigem(TipoFonteOrigemEnum valor);
    
}
