/*
 * Ties a Prestador to its Endereco and to an ordered list of ViceSuplente entries, and keeps the
 * back-links consistent. The Prestador constructor points the given Prestador at this object, and
 * both setViceSuplentes and addViceSuplente point every stored entry at it. getVice treats the
 * first list entry as the vice.
 */
package br.jus.tse.sepel2.spce.core.dominio.qualificacao;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.core.dominio.comum.EntidadeConfirmativaBase;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.ArrayList;
import java.util.List;

public final class Qualificacao extends EntidadeConfirmativaBase {

    private static final int PRIMEIRO_REGISTRO_DA_LISTA = 0;

    private static final long serialVersionUID = 6988251818932628307L;

    private Long idQualificacao;

    private List<ViceSuplente> viceSuplentes;

    private Prestador prestador;

    private Endereco endereco;

    public Qualificacao() {
        // Starts with an empty Endereco, so getEndereco is non-null until setEndereco replaces it.
        this.endereco = new Endereco();
    }

    public Qualificacao(Prestador prestador) {
        // Runs the no-argument constructor first so the Endereco is created; a null Prestador is
        // accepted and left unlinked.
        this();
        this.prestador = prestador;

        if (this.prestador != null) {
            this.prestador.setQualificacao(this);
        }
    }

    public Long getIdQualificacao() {
        return this.idQualificacao;
    }

    public void setIdQualificacao(Long idQualificacao) {
        this.idQualificacao = idQualificacao;
    }

    public void setViceSuplentes(List<ViceSuplente> qualificaViceSuplentes) {
        if (this.viceSuplentes == null) {
            this.viceSuplentes = new ArrayList<ViceSuplente>();
        }

        // Copies the input before clear(), so passing the very list returned by getViceSuplentes
        // does not empty it before the loop. A null argument leaves an empty list, and a null
        // element throws NullPointerException at setQualificacao.
        qualificaViceSuplentes = qualificaViceSuplentes == null ? null : new ArrayList<ViceSuplente>(qualificaViceSuplentes);
        this.viceSuplentes.clear();

        if (qualificaViceSuplentes != null) {
            for (ViceSuplente viceSuplente : qualificaViceSuplentes) {
                viceSuplente.setQualificacao(this);
                this.viceSuplentes.add(viceSuplente);
            }
        }
    }

    public List<ViceSuplente> getViceSuplentes() {
        return viceSuplentes;
    }

    public ViceSuplente getVice() {
        // Null when the list was never set or is empty.
        if (this.viceSuplentes == null || this.viceSuplentes.isEmpty()) {
            return null;
        }

        return this.viceSuplentes.get(PRIMEIRO_REGISTRO_DA_LISTA);
    }

    public void addViceSuplente(ViceSuplente viceSuplente) {
        if (this.viceSuplentes == null) {
            this.viceSuplentes = new ArrayList<ViceSuplente>();
        }

        if (viceSuplente != null) {
            viceSuplente.setQualificacao(this);
            this.viceSuplentes.add(viceSuplente);
        }
    }

    public Endereco getEndereco() {
        return this.endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Prestador getPrestador() {
        return this.prestador;
    }

    public void setPrestador(Prestador prestador) {
        this.prestador = prestador;
    }
}
