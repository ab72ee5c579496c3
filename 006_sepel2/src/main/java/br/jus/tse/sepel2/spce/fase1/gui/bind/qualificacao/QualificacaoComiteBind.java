/*
 * Copies the financial committee qualification screen into the committee held by PrestadorSession.
 * bindComite sets the committee's name and orgão from the orgão combo, has OrgaoBind bind the UE
 * and party, and then reuses or creates its Qualificacao to hold the address from the address
 * panel. getComiteFinanceiro returns the committee after binding, and null before.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.qualificacao;

import br.jus.tse.sepel2.spce.componentes.endereco.bind.EnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.bind.orgao.OrgaoBind;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

public class QualificacaoComiteBind {

    private TelaQualificacaoComite telaQualificacaoComite;
    private PessoaComiteFinanceiro comiteFinanceiro;

    public QualificacaoComiteBind(
	    final TelaQualificacaoComite telaQualificacaoComite) {
	this.telaQualificacaoComite = telaQualificacaoComite;
    }

    public void bindComite() throws NumberFormatException {
	this.comiteFinanceiro = PrestadorSession.getComiteFinanceiro();

	Object objOrgao = this.telaQualificacaoComite.getPnlOrgao().getCbxOrgao()
		.getSelectedItem();
	
	// Any selection that is not an Orgao clears both the name and the orgão.
	if (objOrgao instanceof Orgao) {
	    Orgao orgao = (Orgao) objOrgao;
	    this.comiteFinanceiro.setNome(orgao.getDescricao());
	    this.comiteFinanceiro.setOrgao(orgao);
	}else{
	    this.comiteFinanceiro.setNome(null);
	    this.comiteFinanceiro.setOrgao(null);	    
	}

	this.comiteFinanceiro.setPrestadorContaAtual(true);

	OrgaoBind pnlOrgaoBind = new OrgaoBind(
		this.telaQualificacaoComite.getPnlOrgao(),
		this.comiteFinanceiro);

	// The change flags returned by these binds are ignored, so this method reports nothing about
	// changes.
	pnlOrgaoBind.bindUeOrgao();
	pnlOrgaoBind.bindPartidoOrgao();

	this.bindQualificacaoComite();
    }

    private void bindQualificacaoComite() {
	// Reuses the existing Qualificacao or creates one; only its address is rebound from the
	// address panel.
	Qualificacao qualificacao = this.comiteFinanceiro.getQualificacao();

	if (qualificacao == null) {
	    qualificacao = new Qualificacao();
	}

	this.comiteFinanceiro.setQualificacao(qualificacao);

	qualificacao.setEndereco(EnderecoBind.getInstance().bindEndereco(
		this.telaQualificacaoComite.getPnlEndereco()));
    }

    /**
     * @return the comiteFinanceiro
     */
    public PessoaComiteFinanceiro getComiteFinanceiro() {
	return comiteFinanceiro;
    }
}
