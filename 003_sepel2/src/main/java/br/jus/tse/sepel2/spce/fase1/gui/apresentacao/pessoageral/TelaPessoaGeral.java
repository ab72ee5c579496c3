/*
 * Builds the person registration panel, made of a title bar, a person form and a row of save,
 * close, clear, delete and search buttons, and wires each button to its action. One constructor
 * serves the main window and the other a popup dialog. Which of the two references is set decides
 * the close and save actions and whether the person type is fixed. Each constructor creates the
 * components, then attaches listeners, then sets the title and the delete button, in that order
 * because the later steps use the panels made by initComponents. setPessoa re-runs that last step
 * so delete follows whether a person is loaded.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.AbrirTelaPesquisaPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.ExcluirPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.SalvarPessoaGeralAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral.PnlPessoaGeral;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class TelaPessoaGeral extends JPanel {

	/* PROPRIEDADES */
	private TelaPrincipal telaPrincipal;
	private PopupTelaPessoaGeral popupTelaPessoaGeral;
	/**
	 * Null until setPessoa is called; the delete button is enabled only while this is non-null.
	 */
	private Pessoa pessoa;
	/**
	 * Set only by the popup constructor; when non-null the person type combo is locked to it.
	 */
	private TipoPessoaEnum tipoPessoaEnum;

	/* COMPONENTES */
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private PnlPessoaGeral pnlPessoaGeral;
	private PnlBarraPreta pnlTitulo;

	public Pessoa getPessoa() {
		return pessoa;
	}

	/**
	 * Re-applies the screen setup so the delete button's enabled state matches the new value,
	 * including null.
	 */
	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
		configuraTela();
	}

	/**
	 * Main-window variant: tipoPessoaEnum stays null, so the person type combo stays editable and
	 * the clear button stays visible.
	 */
	public TelaPessoaGeral(TelaPrincipal telaPrincipal) {
		super();
		this.telaPrincipal = telaPrincipal;

		initComponents();

		addActionListener();

		configuraTela();
	}

	public TelaPessoaGeral(PopupTelaPessoaGeral popupTelaPessoaGeral, TipoPessoaEnum tipoPessoaEnum) {
		super();
		this.popupTelaPessoaGeral = popupTelaPessoaGeral;
		this.tipoPessoaEnum = tipoPessoaEnum;

		initComponents();

		addActionListener();

		configuraTela();
	}

	private void configuraTela() {
		configuraTituloNavegacao();
		pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(pessoa != null);
	}

	private void configuraTituloNavegacao() {
		pnlTitulo.getLblTitulo().setText("Pessoa > Cadastro");

	}

	private void addActionListener() {

		// The main-window close action takes the main window. The popup path instead uses the
		// pessoageral FecharAction on the dialog and gives the save action the dialog's list, so
		// the list can be reached after saving.
		if (telaPrincipal != null) {
			pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
			pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarPessoaGeralAction(this));
		} else {
			pnlBotoesSalvarFechar.getBtnSalvar()
					.addActionListener(new SalvarPessoaGeralAction(this, popupTelaPessoaGeral.getTelaListaPessoaGeral()));
			pnlBotoesSalvarFechar.getBtnFechar()
					.addActionListener(new br.jus.tse.sepel2.spce.fase1.gui.action.pessoageral.FecharAction(
							popupTelaPessoaGeral));
		}
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));

		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirPessoaGeralAction(this));
		pnlTitulo.getBtnPesquisar().addActionListener(new AbrirTelaPesquisaPessoaGeralAction(this));

		// Runs after the listeners are attached, so when the type is fixed it hides the clear
		// button that was just wired above.
		configurarCbxTipoPessoa();
	}

	public void configurarCbxTipoPessoa() {

		// With a null type nothing changes. Each listed enum value selects the matching constant
		// of PnlPessoaGeral, and any value without a case leaves the selection unchanged but still
		// locks the combo.
		if (tipoPessoaEnum != null) {

			switch (tipoPessoaEnum) {
				case CANDIDATO: {
					pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.CANDIDATO);
					break;
				}
				case COMITE_FINANCEIRO: {
					pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.COMITE);
					break;
				}
				case DIRETORIO_PARTIDARIO: {
					pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.DIRETORIO);
					break;
				}
				case FISICA: {
					pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.PESSOA_FISICA);
					break;
				}
				case JURIDICA: {
					pnlPessoaGeral.getCbxTipoPessoa().setSelectedItem(PnlPessoaGeral.PESSOA_JURIDICA);
					break;
				}

			}

			pnlPessoaGeral.getCbxTipoPessoa().setEnabled(Boolean.FALSE);

			pnlBotoesSalvarFechar.getBtnLimpar().setVisible(Boolean.FALSE);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		pnlTitulo = new PnlBarraPreta();
		pnlPessoaGeral = new PnlPessoaGeral();

		this.setBackground(Color.white);

		// This 890x648 preferred size is what the popup's pack uses to size the dialog.
		this.setPreferredSize(new Dimension(890, 648));

		pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(pnlBotoesSalvarFechar,
								GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
						.addComponent(pnlTitulo, GroupLayout.Alignment.TRAILING,
								GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(pnlPessoaGeral,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addContainerGap())
		);
		// Vertically the title is fixed at 25 pixels and the buttons at 27. The gap above the
		// buttons is at least 283 and takes any extra height, keeping the buttons at the bottom.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, 25,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(pnlPessoaGeral,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
										283, Short.MAX_VALUE)
								.addComponent(pnlBotoesSalvarFechar,
										GroupLayout.PREFERRED_SIZE, 27,
										GroupLayout.PREFERRED_SIZE))
		);
	}

	public PnlPessoaGeral getPnlPessoaGeral() {
		return pnlPessoaGeral;
	}

	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}

	public TelaPrincipal getTelaPrincipal() {
		return telaPrincipal;
	}

	public PnlBarraPreta getPnlTitulo() {
		return pnlTitulo;
	}

	public PopupTelaPessoaGeral getPopupTelaPessoaGeral() {
		return popupTelaPessoaGeral;
	}
}
