/*
 * Reads the committee qualification screen into the financial committee taken from
 * PrestadorSession. The organ name and organ come from the organ combo, UE and party are bound
 * through OrgaoBind, and the address through EnderecoBind. Until bindComite has run,
 * getComiteFinanceiro returns null.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao;

import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public class QualificacaoComiteBind {

    private final TelaQualificacaoComite telaQualificacaoComite;
    private PessoaComiteFinanceiro comiteFinanceiro;

    public QualificacaoComiteBind(TelaQualificacaoComite telaQualificacaoComite) {
        this.telaQualificacaoComite = telaQualificacaoComite;
    }

    public void bindComite() throws NumberFormatException {

        comiteFinanceiro = PrestadorSession.getComiteFinanceiro();

        // Nome direção partidária ou comitê financeiro
        Object objOrgao = telaQualificacaoComite.getPnlOrgao().getCbxOrgao()
                .getSelectedItem();
        // A non-Orgao selection, null included, clears both name and organ. Otherwise the name is
        // the organ's description.
        if (objOrgao instanceof Orgao) {
            Orgao orgao = (Orgao) objOrgao;
            comiteFinanceiro.setNome(orgao.getDescricao());
            comiteFinanceiro.setOrgao(orgao);
        } else {
            comiteFinanceiro.setNome(null);
            comiteFinanceiro.setOrgao(null);
        }

        // The committee is flagged as the current prestador before UE, party and address are
        // bound.
        comiteFinanceiro.setPrestadorContaAtual(true);

        // Bind abrangência, UF, partido
        OrgaoBind pnlOrgaoBind = new OrgaoBind(telaQualificacaoComite.getPnlOrgao(),
                comiteFinanceiro);
        // OrgaoBind works on the same committee object, after its organ has already been set
        // above.
        pnlOrgaoBind.bindUeOrgao();
        pnlOrgaoBind.bindPartidoOrgao();

        // Qualificação do comitê financeiro
        bindQualificacaoComite();
    }

    /**
     * Bind da qualificação do comitê.
     */
    private void bindQualificacaoComite() {

        // Endereço do comitê
        comiteFinanceiro.setEndereco(EnderecoBind.getInstance()
                .bindEndereco(telaQualificacaoComite.getPnlEndereco()));

    }

    public PessoaComiteFinanceiro getComiteFinanceiro() {
        return comiteFinanceiro;
    }

}
