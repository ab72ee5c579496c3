/*
 * Builds the donor section of a revenue entry as a titled panel with two tabs. The first tab holds
 * a panel chosen by the person type passed to the constructor. The second tab always holds the
 * originating-donor panel built with the owning TelaDoacoes. initComponents creates both tab
 * containers and the constructor then fills them, so it must run first. The Receita field is only
 * stored and returned through its accessors, and nothing here reads it.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.receitas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.spce.componentes.doadorcandcomite.PnlDoadorCandComite;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria.FindOrgaoByCnpjAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.doador.AddPnlDadosDoadorCandComiteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.doador.PnlDoadorOriginarioPessoaFisicaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PnlAbasDoadores extends javax.swing.JPanel {

	private javax.swing.JTabbedPane abas;
	private javax.swing.JPanel conteinerDoadorOriginarioPessoaFisicaJuridica;
	private javax.swing.JPanel conteinerDoadorReceita;
	private Receita receita;
	private javax.swing.JLabel lblDadosDoador;
	private javax.swing.JSeparator separadorDadosDoador;
	/**
	 * Package-private reference to the owning screen, handed on to the originating-donor panel.
	 */
	TelaDoacoes telaDoacoes;

	/**
	 * Only DIRETORIO_PARTIDARIO, CANDIDATO and COMITE_FINANCEIRO put anything in the first tab.
	 * For any other value, null included, that tab stays an empty bordered panel, while the second
	 * tab is still filled.
	 */
	public PnlAbasDoadores(final TipoPessoaEnum tipoPessoaEnum, TelaDoacoes telaDoacoes) {
		initComponents();
		// Stored before addPnlDoadorPessoaFisicaJuridica runs, because that method reads this
		// field.
		this.telaDoacoes = telaDoacoes;
		if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(tipoPessoaEnum)) {
			addPnlOrgao();

		} else if (TipoPessoaEnum.CANDIDATO.equals(tipoPessoaEnum)
				|| TipoPessoaEnum.COMITE_FINANCEIRO.equals(tipoPessoaEnum)) {

			// The candidate or committee panel is prepared by AddPnlDadosDoadorCandComiteAction
			// before it is placed in the tab.
			PnlDoadorCandComite pnlDoadorCandComite = new PnlDoadorCandComite(false, true);
			AddPnlDadosDoadorCandComiteAction.execute(pnlDoadorCandComite);

			conteinerDoadorReceita.removeAll();
			// Added without a constraint, so BorderLayout puts it in the center, as addPnlOrgao
			// does explicitly; updateUI then refreshes the container.
			conteinerDoadorReceita.add(pnlDoadorCandComite);
			conteinerDoadorReceita.updateUI();

		}
		addPnlDoadorPessoaFisicaJuridica();

	}

	/**
	 * Fills the second tab; the constructor calls it for every person type.
	 */
	private void addPnlDoadorPessoaFisicaJuridica() {
		PnlDoadorOriginarioPessoaFisicaJuridica pnlDoadorPessoaFisicaJuridica = new PnlDoadorOriginarioPessoaFisicaJuridica(telaDoacoes);
		conteinerDoadorOriginarioPessoaFisicaJuridica.add(pnlDoadorPessoaFisicaJuridica, BorderLayout.CENTER);

	}

	/**
	 * Sets up a PnlOrgao for party directories: it hides the municipality controls, title and
	 * separator, relabels the organ type as the party sphere, and wires its listeners before
	 * filling the party and organ combos. The organ combo receives only DIRECAO_PARTIDARIA organs.
	 */
	private void addPnlOrgao() {
		PnlOrgao pnlOrgao = new PnlOrgao(TipoPessoaEnum.DIRETORIO_PARTIDARIO, false, false, false);
		pnlOrgao.getCbxMunicipio().setVisible(false);
		pnlOrgao.getLblMunicipio().setVisible(false);
		pnlOrgao.getLblTitulo().setVisible(false);
		pnlOrgao.getSeparador().setVisible(false);
		pnlOrgao.getLblTipoOrgao().setText("Esfera Partidária");
		// Leaving the CNPJ field triggers FindOrgaoByCnpjAction, so the organ is looked up from
		// the typed number when focus is lost.
		pnlOrgao.getTxtNumeroCnpj().addFocusListener(new FindOrgaoByCnpjAction(pnlOrgao, TipoPessoaEnum.DIRETORIO_PARTIDARIO));
		// The UF and organ change handlers both receive the municipality combo, even though it is
		// hidden here.
		pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
		pnlOrgao.getCbxOrgao().addItemListener(
				new ComboOrgaoItemChangeAction(pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao
						.getLblMunicipio()));
		new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
		new PopulaComboOrgaoAction(TipoOrgao.DIRECAO_PARTIDARIA).populate(pnlOrgao.getCbxOrgao());

		conteinerDoadorReceita.add(pnlOrgao, BorderLayout.CENTER);
		conteinerDoadorReceita.updateUI();

	}

	/**
	 * Creates the tab pane and both containers, giving each container a white background, an
	 * etched border and a BorderLayout. They are added in order, so tab 0 is the revenue donor and
	 * tab 1 the originating donor.
	 */
	private void initComponents() {

		abas = new javax.swing.JTabbedPane();
		conteinerDoadorReceita = new javax.swing.JPanel();
		conteinerDoadorOriginarioPessoaFisicaJuridica = new javax.swing.JPanel();
		lblDadosDoador = new javax.swing.JLabel();
		separadorDadosDoador = new javax.swing.JSeparator();

		setBackground(new java.awt.Color(255, 255, 255));

		abas.setFont(new java.awt.Font("DejaVu Sans", 0, 11));

		conteinerDoadorReceita.setBackground(new java.awt.Color(255, 255, 255));
		conteinerDoadorReceita.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		conteinerDoadorReceita.setLayout(new java.awt.BorderLayout());
		abas.addTab("Doador da Receita", conteinerDoadorReceita);

		conteinerDoadorOriginarioPessoaFisicaJuridica.setBackground(new java.awt.Color(255, 255, 255));
		conteinerDoadorOriginarioPessoaFisicaJuridica.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		conteinerDoadorOriginarioPessoaFisicaJuridica.setLayout(new java.awt.BorderLayout());
		abas.addTab("Doador Originário", conteinerDoadorOriginarioPessoaFisicaJuridica);

		lblDadosDoador.setFont(new java.awt.Font("SansSerif", 1, 11));
		lblDadosDoador.setText("Dados do Doador");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, the separator and the tabs span the width between the container gaps. The
		// label is followed by a gap with minimum 0, preferred 487 and unbounded maximum, which
		// sets the panel's preferred width.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(separadorDadosDoador,
								javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(abas)
												.addGroup(
														layout.createSequentialGroup().addComponent(lblDadosDoador).addGap(0, 487,
																Short.MAX_VALUE))).addContainerGap()))));
		// Vertically the order is label, a fixed 2-pixel gap, then the separator held at 10 pixels
		// (-2 as minimum and maximum means preferred size). The tabs come last, with default
		// minimum (-1), preferred 88 and unbounded maximum, so any extra height goes to them.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(lblDadosDoador).addGap(2, 2, 2).addComponent(separadorDadosDoador, -2, 10, -2)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(abas, -1, 88, Short.MAX_VALUE)
						.addContainerGap()));
	}

	/**
	 * Exposes the tab pane so callers can select or inspect tabs by index.
	 */
	public JTabbedPane getAbas() {
		return abas;
	}

	public JPanel getConteinerDoadorOriginarioPessoaFisicaJuridica() {
		return conteinerDoadorOriginarioPessoaFisicaJuridica;
	}

	public JPanel getConteinerDoadorReceita() {
		return conteinerDoadorReceita;
	}

	public Receita getReceita() {
		return receita;
	}

	public void setReceita(Receita receita) {
		this.receita = receita;
	}

}
