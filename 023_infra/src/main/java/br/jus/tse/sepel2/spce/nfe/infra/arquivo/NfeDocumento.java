/*
 * Binds the header, detail and footer types into one batch document.
 */
package br.jus.tse.sepel2.spce.nfe.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumento;

public class NfeDocumento extends LoteDocumento<NfeCabecalho, NfeDetalhe, NfeRodape> {
}
