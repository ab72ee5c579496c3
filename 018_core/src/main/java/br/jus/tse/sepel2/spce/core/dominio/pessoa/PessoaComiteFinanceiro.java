/*
 * Financial committee, built on the party directory. The super constructor first sets
 * DIRETORIO_PARTIDARIO and "Diretório sem nome"; this constructor then overwrites both. It also
 * keeps a reference to a separate directory object.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PessoaComiteFinanceiro extends PessoaDiretorioPartidario {

    private PessoaDiretorioPartidario pessoaDiretorioPartidario;

    private static final long serialVersionUID = 5711413962538533372L;
    
    
    public PessoaComiteFinanceiro() {
        super();

        // Must follow super(), or the type and name would stay those set by the directory
        // constructor.
        this.setTipoPessoa(TipoPessoaEnum.COMITE_FINANCEIRO);
        this.setNome("Comitê financeiro sem nome");
    }

    public PessoaDiretorioPartidario getPessoaDiretorioPartidario() {
        return pessoaDiretorioPartidario;
    }

    public void setPessoaDiretorioPartidario(PessoaDiretorioPartidario pessoaDiretorioPartidario) {
        this.pessoaDiretorioPartidario = pessoaDiretorioPartidario;
    }

}
