/*
 * Builds the committee qualification panel shown inside TelaPrincipal: a title bar, a PnlOrgao for
 * the basic committee data, a PnlEndereco for the address and a save/close button strip, stacked
 * vertically. The constructor creates the subpanels, stores the main window, attaches the actions
 * and then fills the combos and labels from PrestadorSession. The save and clear actions receive
 * this panel, while the close, delete and choose-another-committee actions receive the main
 * window. The getters expose the subpanels and main window to code holding the panel.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro;

import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUEs;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharKeyReleasedAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.LimpaCamposQualificacaoComiteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.LimpaCamposQualificacaoComiteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.PopulaComboOrgaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.partido.PopularComboPartidoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.ExcluirQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.SalvarQualificacaoComiteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.SalvarQualificacaoComiteKeyReleased;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.orgao.PnlOrgao;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Classe para o panel TelaQualificacaoComite
 *
 * @category TelaQualificacaoComite
 * @see TelaQualificacaoComite
 */
public class TelaQualificacaoComite extends javax.swing.JPanel {

	/**
	 * Atributos da classe
	 */
	private TelaPrincipal telaPrincipal;
	/**
	 * Subpanels created in initComponents; all later configuration goes through their getters.
	 */
	private PnlBarraPreta pnlBarraTitulo;
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private PnlEndereco pnlEndereco;
	private PnlOrgao pnlOrgao;

	/**
	 * Construtor
	 */
	public TelaQualificacaoComite(TelaPrincipal telaPrincipal) {
		// initComponents runs first because the listener and configuration steps read the
		// subpanels, and telaPrincipal is stored before addActionListener because several actions
		// are built with it and would otherwise receive null.
		initComponents();
		this.telaPrincipal = telaPrincipal;
		// Listeners are attached before configuraTela fills the combos, so any item events raised
		// while the UF combo is populated already reach its listener.
		addActionListener();
		configuraTela();
	}

	/**
	 * Método para configurar a tela atual.
	 */
	private void configuraTela() {
		popularCombos();
		configuraTituloNavegacao();
		// The title bar's search button is relabeled here; addActionListener wires it to
		// SelecionarModuloComiteFinanceiroAction.
		pnlBarraTitulo.getBtnPesquisar().setText("Selecionar Outro Comitê Financeiro");
		pnlOrgao.getLblTitulo().setText("Dados Básicos");
		// Limpar is hidden even though its listeners are attached, so it has no effect unless made
		// visible again.
		pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
		configuraLabelTipoOrgao();
	}

	/**
	 * Configura o rótulo do tipo do comitê e a dica do campo CNPJ
	 */
	private void configuraLabelTipoOrgao() {
		pnlOrgao.getLblTipoOrgao().setText("Tipo do Comitê");
		// The HTML tooltip explains that the CNPJ is tied to the president's CPF entered on the
		// Membros screen.
		pnlOrgao.getTxtNumeroCnpj().setToolTipText("<html><font size=3>A informação do CNPJ está vinculada ao CPF do presidente do Comitê Financeiro informado na tela de \"Membros\"." + "</font></html>");
	}

	/**
	 * Define os títulos padrões de navegação do aplicativo
	 */
	private void configuraTituloNavegacao() {
		pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Qualificação");
		// Disables the CNPJ field, so the user cannot edit it on this screen.
		pnlOrgao.getTxtNumeroCnpj().setEnabled(false);
	}

	/**
	 * Metodo para adicionar os listener
	 */
	private void addActionListener() {
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(new FecharKeyReleasedAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarQualificacaoComiteAction(this));
		pnlBotoesSalvarFechar.getBtnSalvar().addKeyListener(new SalvarQualificacaoComiteKeyReleased(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposQualificacaoComiteAction(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addKeyListener(new LimpaCamposQualificacaoComiteKeyReleased(this));
		// getPrestadorContaAtual is evaluated once here, so the delete action holds the account
		// that was current when this panel was built.
		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirQualificacaoAction(telaPrincipal, PrestadorSession.getPrestadorContaAtual()));
		pnlBarraTitulo.getBtnPesquisar().addActionListener(new SelecionarModuloComiteFinanceiroAction(telaPrincipal));
		// The UF listener receives both the UF and município combos.
		pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
	}

	/**
	 * Metodo para popular com dados os combo
	 */
	private void popularCombos() {
		// The órgão UF combo is filled from PrestadorSession.getUeEstadualList().
		new PopulaComboUEs().populate(pnlOrgao.getCbxUf(), PrestadorSession.getUeEstadualList());
		// The address panel gets the session's application object before its UF and address-type
		// combos are filled.
		pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
		pnlEndereco.popularUF();
		pnlEndereco.popularTipoEndereco();
		new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
		new PopulaComboOrgaoAction().populate(pnlOrgao.getCbxOrgao());
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		pnlBarraTitulo = new PnlBarraPreta();
		pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		pnlEndereco = new PnlEndereco();
		pnlOrgao = new PnlOrgao();

		setBackground(new java.awt.Color(255, 255, 255));
		setMinimumSize(new java.awt.Dimension(765, 587));

		pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(pnlEndereco, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(pnlOrgao, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()).addComponent(pnlBarraTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Vertically the title bar is fixed at 24, órgão and endereço take their preferred
		// heights, a gap preferring 164 grows to absorb extra height, and the 27-high button strip
		// sits at the bottom.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlOrgao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 164, Short.MAX_VALUE).addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Getter correspondente ao telaPrincipal
	 */
	public TelaPrincipal getTelaPrincipal() {
		// These getters expose the main window and subpanels to code that holds this panel, such
		// as the actions built with this.
		return telaPrincipal;
	}

	/**
	 * Getter correspondente ao pnlBotoesSalvarFechar
	 */
	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}

	/**
	 * Getter correspondente ao pnlEndereco
	 */
	public PnlEndereco getPnlEndereco() {
		return pnlEndereco;
	}

	/**
	 * Getter correspondente ao pnlOrgao
	 */
	public PnlOrgao getPnlOrgao() {
		return pnlOrgao;
	}
}
