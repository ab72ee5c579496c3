/*
 * Party directory provider whose Orgao acts as its cargoOrgao. Setting a non-null Orgao replaces
 * the name with the Orgao's description, and a null Orgao leaves the current name as it is. The
 * default name "Diretório sem nome" applies until then.
 */
package br.jus.tse.sepel2.spce.core.dominio.pessoa;

import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PessoaDiretorioPartidario extends AbstractPrestador {

    private static final long serialVersionUID = -7052989257369946130L;

    private Orgao orgao;

    public PessoaDiretorioPartidario() {
        super();
        setTipoPessoa(TipoPessoaEnum.DIRETORIO_PARTIDARIO);
        setNome("Diretório sem nome");
    }

    public final Orgao getOrgao() {
        return orgao;
    }

    public final void setOrgao(Orgao orgao) {
        this.orgao = orgao;
        // Only a non-null Orgao renames the entity, so setOrgao(null) keeps the previous name.
        if (this.orgao != null) {
            setNome(this.orgao.getDescricao());
        }
    }

    @Override
    public AbstractCargoOrgao getCargoOrgao() {
        return this.orgao;
    }
}
