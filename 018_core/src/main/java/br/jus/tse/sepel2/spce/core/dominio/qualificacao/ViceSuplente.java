package br.jus.tse.sepel2.spce.core.dominio.qualificacao;

import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;

/**
 * Candidate linked to a Qualificacao. Qualificacao sets its back-reference whenever the item is
 * added or replaced there.
 */
public final class ViceSuplente extends PessoaCandidato {

    /**
     * Keep this fixed so that serialized instances stay readable.
     */
    private static final long serialVersionUID = 6144274346745735260L;

    /**
     * Id relacionado ao Prestador ao qual o Vice ou Suplente se refere.
     */
    private Long idPessoaPrestador;

    /**
     * @param idPessoaPrestador the idPessoaPrestador to set
     */
    public void setIdPessoaPrestador(Long idPessoaPrestador) {
        this.idPessoaPrestador = idPessoaPrestador;
    }

    /**
     * @return the idPessoaPrestador
     */
    public Long getIdPessoaPrestador() {
        return idPessoaPrestador;
    }
}
