/*
 * Fills the committee qualification screen from the committee and party directorate held in
 * PrestadorSession. bindComite links the directorate to the committee and fills the organ panel
 * through PnlOrgaoBind. It then ensures a qualification exists and shows its address. Last, it
 * overwrites UF, municipality and party with the directorate's values and locks those boxes.
 */
package br.jus.tse.sepel2.spce.fase1.gui.bind.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.Qualificacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro.TelaQualificacaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

/**
 * Classe que realiza o bind da composição do comite financeiro.
 * 
 *
 */
public class TelaQualificacaoComiteBind {

	private TelaQualificacaoComite telaQualificacaoComite;
	private Qualificacao qualificacao;
	private PessoaComiteFinanceiro comiteFinanceiro;

	/**
	 * Construtor padrão.
	 * @param telaQualificacaoComite
	 */
	public TelaQualificacaoComiteBind(TelaQualificacaoComite telaQualificacaoComite) {
		this.telaQualificacaoComite = telaQualificacaoComite;
	}

	/**
	 * Realiza o bind do comitê financeiro na tela.
	 * 
	 * @throws RepositorioException
	 */
	public void bindComite() throws RepositorioException {
		// The session committee is used at once, so it must be set before this call. It is kept in
		// a field because bindQualificacao reads it.
		comiteFinanceiro = PrestadorSession.getComiteFinanceiro();
		comiteFinanceiro.setPessoaDiretorioPartidario(PrestadorSession.getDiretorioPartidario());
		PnlOrgaoBind.bind(telaQualificacaoComite.getPnlOrgao(), comiteFinanceiro);
		bindQualificacao();
		// This runs last so the directorate's values replace whatever PnlOrgaoBind selected from
		// the committee.
		configuraUfMunicipioPartidoIgualDirecaoPartidaria();
	}
	
	/**
	 * Método que configura Uf, Municipio e Partido igual à Direção Partidária.
	 */
	private void configuraUfMunicipioPartidoIgualDirecaoPartidaria() {

		PessoaDiretorioPartidario diretorioPartidario = PrestadorSession.getDiretorioPartidario();

		// The directorate's unit is treated as a municipality: its parent fills UF and the unit
		// itself fills the municipality box.
		telaQualificacaoComite.getPnlOrgao().getCbxUf().setSelectedItem(diretorioPartidario.getUe().getUeSuperior());
		telaQualificacaoComite.getPnlOrgao().getCbxUf().setEnabled(false);

		telaQualificacaoComite.getPnlOrgao().getCbxMunicipio().setSelectedItem(diretorioPartidario.getUe());
		telaQualificacaoComite.getPnlOrgao().getCbxMunicipio().setEnabled(false);

		telaQualificacaoComite.getPnlOrgao().getCbxPartido().getItemCount();
		diretorioPartidario.getPartido();

		telaQualificacaoComite.getPnlOrgao().getCbxPartido().setSelectedItem(diretorioPartidario.getPartido());

		telaQualificacaoComite.getPnlOrgao().getCbxPartido().setEnabled(false);

	}

	/**
	 * A committee without a qualification gets a new empty one attached. The address panel is
	 * bound only when a qualification already existed.
	 */
	private void bindQualificacao() {
		this.qualificacao = comiteFinanceiro.getQualificacao();
		
		if (this.qualificacao == null) {
			this.qualificacao = new Qualificacao();
			comiteFinanceiro.setQualificacao(this.qualificacao);
		} else {
			bindEndereco();
		}
	}

	private void bindEndereco() {
		Endereco endereco = this.qualificacao.getEndereco();
		if (endereco != null) {
			PnlEnderecoBind.getInstance().bindPnlEndereco(telaQualificacaoComite.getPnlEndereco(), endereco);

		}
	}


}
