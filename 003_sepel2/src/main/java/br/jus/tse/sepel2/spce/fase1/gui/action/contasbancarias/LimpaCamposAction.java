/*
 * Resets one of two bank-account screens to an empty state. Each constructor sets only one of the
 * two screen fields, and that non-null field selects the branch in actionPerformed. The main
 * screen drops its account references, the reconciliation panel and the holder table. The sobras
 * screen clears its fields and prefills the source and party-organ panel from the prestador type
 * held in PrestadorSession. Delete actions call this with a null event after a successful
 * deletion.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.util.LimpaCamposUtil;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancarias;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias.TelaContasBancariasSobras;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LimpaCamposAction implements ActionListener {

	/**
	 * At most one of these is non-null; if a null screen is passed to a constructor,
	 * actionPerformed does nothing.
	 */
	private TelaContasBancarias telaContasBancarias;
	private TelaContasBancariasSobras telaContasBancariasSobras;

	public LimpaCamposAction(TelaContasBancarias tela) {
		this.telaContasBancarias = tela;
	}

	public LimpaCamposAction(TelaContasBancariasSobras tela) {
		this.telaContasBancariasSobras = tela;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		if (this.telaContasBancarias != null) {
			LimpaCamposUtil.limpaCampos(this.telaContasBancarias);
	
			this.telaContasBancarias.setContaBancaria(null);
			this.telaContasBancarias.setContaBancariaNaoEleitoral(null);
			this.telaContasBancarias.removePnlConciliacaoBancaria();
	
			// The table is first set to null, then initTblPessoa builds a new one in its place.
			this.telaContasBancarias.setTblPessoa(null);
			this.telaContasBancarias.initTblPessoa();
	
			this.telaContasBancarias.getBtnRemoverTitular().setEnabled(false);
			this.telaContasBancarias.getCbxFonteRecurso().setEnabled(Boolean.TRUE);
	
			this.telaContasBancarias.getCbxBanco().grabFocus();
			
			this.telaContasBancarias.configurarBotaoAddComprovante();
		} else if (this.telaContasBancariasSobras != null) {
			LimpaCamposUtil.limpaCampos(this.telaContasBancariasSobras);

			this.telaContasBancariasSobras.setContaBancaria(null);
			this.telaContasBancariasSobras.getPnlDirecaoPartidaria().getCbxFonteRecurso().setSelectedItem("");
			this.telaContasBancariasSobras.getPnlDirecaoPartidaria().getCbxFonteRecurso().grabFocus();
			
			// For a party directorate the source combo is forced to index 1 and locked; for other
			// prestador types it stays editable.
			if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
				this.telaContasBancariasSobras.getCbxFonteRecurso().setSelectedIndex(1);
				this.telaContasBancariasSobras.getCbxFonteRecurso().setEnabled(Boolean.FALSE);
			} else {
				this.telaContasBancariasSobras.getCbxFonteRecurso().setEnabled(Boolean.TRUE);
			}

			this.telaContasBancariasSobras.configurarBotaoAddComprovante();

			// Assumes the first child of the donor container is a PnlOrgao; an empty container or
			// a different first child makes this line throw.
			PnlOrgao pnlOrgao = (PnlOrgao) this.telaContasBancariasSobras.getPnlDirecaoPartidaria()
					.getConteinerDoador().getComponent(0);

			LimpaCamposUtil.limpaCampos(pnlOrgao);

			// A finance committee gets its parent directorate's CNPJ, organ, party and UE filled
			// in; a null parent directorate would throw here.
			if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
				PessoaDiretorioPartidario diretorioPartidarioPaiComite = PrestadorSession.getDiretorioPartidarioPaiComite();

				pnlOrgao.getTxtNumeroCnpj().setText(diretorioPartidarioPaiComite.getNumeroCnpj());
				pnlOrgao.getCbxOrgao().setSelectedItem(diretorioPartidarioPaiComite.getOrgao());
				pnlOrgao.getCbxPartido().setSelectedItem(diretorioPartidarioPaiComite.getPartido());
				pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidarioPaiComite.getUe());
			} else if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
				pnlOrgao.getCbxPartido().setSelectedItem(PrestadorSession.getPrestadorContaAtual().getPartido());
			}

			// The three combos are re-enabled for every prestador type, even when they were just
			// prefilled.
			pnlOrgao.getCbxPartido().setEnabled(true);
			pnlOrgao.getCbxOrgao().setEnabled(true);
			pnlOrgao.getCbxUf().setEnabled(true);
		}
	}
}
