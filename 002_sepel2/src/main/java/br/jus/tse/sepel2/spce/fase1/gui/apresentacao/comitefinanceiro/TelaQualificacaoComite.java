/*
 * Builds the Swing panel for editing a financial committee's qualification, stacking a title bar,
 * an organ-data panel and a button bar. The constructor first creates the child panels, then
 * attaches the action listeners, then sets labels, enablement and combo contents. The parent party
 * directory and the current account come from the session held in PrestadorSession. Save, clear
 * and delete actions receive this panel or the main screen and reach the fields through the public
 * getters at the end.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.comitefinanceiro;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharKeyReleasedAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboOrgaoItemChangeAction;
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

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class TelaQualificacaoComite extends JPanel {
	
	/**
	 * Main screen handed to the close, delete and select-committee actions; it is assigned after
	 * initComponents but before addActionListener, which passes it on.
	 */
	private final TelaPrincipal telaPrincipal;
	private PnlBarraPreta pnlBarraTitulo;
	private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
	private PnlOrgao pnlOrgao;

	public TelaQualificacaoComite(TelaPrincipal telaPrincipal) {
		// Must run first: addActionListener and configuraTela dereference the three child panels
		// created here and would throw NullPointerException otherwise.
		initComponents();
		this.telaPrincipal = telaPrincipal;
		addActionListener();
		configuraTela();
	}

	private void configuraTela() {
		configuraTituloNavegacao();
		configuraPnlOrgao();
		popularCombos();
		// The Limpar button keeps the listeners added in addActionListener but starts hidden, so
		// clearing stays unreachable unless other code shows it.
		pnlBotoesSalvarFechar.getBtnLimpar().setVisible(false);
	}

	private void configuraPnlOrgao() {
		pnlOrgao.getLblTitulo().setText("Dados Básicos");
		pnlOrgao.getLblTipoOrgao().setText("Tipo do Comitê");
		pnlOrgao.getTxtNumeroCnpj().setToolTipText("<html><font size=3>A informação de CNPJ está vinculada ao CPF do presidente do Comitê Financeiro.</font></html>");
		
		PessoaDiretorioPartidario diretorioPartidarioPaiComite = PrestadorSession.getDiretorioPartidarioPaiComite();
		// The UF combo is editable only when the parent directory's position scope is NACIONAL;
		// for any other scope it stays locked on the directory's UE chosen below.
		boolean liberar = diretorioPartidarioPaiComite.getCargoOrgao().getAbrangencia().equals(AbrangenciaCargoOrgao.NACIONAL);
		pnlOrgao.getCbxUf().setEnabled(liberar);
		// Listeners are already attached, so if this changes the selection,
		// ComboUfOrgaoItemChangeAction gets the item event together with the municipality combo.
		pnlOrgao.getCbxUf().setSelectedItem(diretorioPartidarioPaiComite.getUe());
		// Label and municipality combo are hidden together whenever the configured election has
		// national scope.
		pnlOrgao.getLblMunicipio().setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());
		pnlOrgao.getCbxMunicipio().setVisible(!ConfiguradorEleicao.isAbrangenciaEleicaoNacional());
		// Always disabled; the tooltip set above tells the user the CNPJ follows the committee
		// president's CPF.
		pnlOrgao.getTxtNumeroCnpj().setEnabled(false);
	}

	private void configuraTituloNavegacao() {
		pnlBarraTitulo.getBtnPesquisar().setText("Selecionar Outro Comitê Financeiro");
		pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Qualificação");
		// The button gets a label and, further down, a listener, but is hidden here, so selecting
		// another committee is not offered from this screen.
		pnlBarraTitulo.getBtnPesquisar().setVisible(false);
	}
	
	private void addActionListener() {
		pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnFechar().addKeyListener(new FecharKeyReleasedAction(telaPrincipal));
		pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarQualificacaoComiteAction(this));
		pnlBotoesSalvarFechar.getBtnSalvar().addKeyListener(new SalvarQualificacaoComiteKeyReleased(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposQualificacaoComiteAction(this));
		pnlBotoesSalvarFechar.getBtnLimpar().addKeyListener(new LimpaCamposQualificacaoComiteKeyReleased(this));
		// The prestador account is read from the session once, while the panel is built, not each
		// time the button is pressed.
		pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirQualificacaoAction(telaPrincipal, PrestadorSession.getPrestadorContaAtual()));
		pnlBarraTitulo.getBtnPesquisar().addActionListener(new SelecionarModuloComiteFinanceiroAction(telaPrincipal));
		pnlOrgao.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio()));
		// Besides the organ combo, the handler receives the UF and municipality combos and the
		// municipality label, so choosing an organ type can change those fields too.
		pnlOrgao.getCbxOrgao().addItemListener(new ComboOrgaoItemChangeAction(TipoPessoaEnum.COMITE_FINANCEIRO, pnlOrgao.getCbxOrgao(), pnlOrgao.getCbxUf(), pnlOrgao.getCbxMunicipio(), pnlOrgao.getLblMunicipio()));
	}
	
	/**
	 * Popular os Combos
	 */
	private void popularCombos() {
		// Runs after the listeners are attached, so any selection change that populating the organ
		// combo causes reaches ComboOrgaoItemChangeAction.
		new PopularComboPartidoAction().populate(pnlOrgao.getCbxPartido());
		new PopulaComboOrgaoAction().populate(pnlOrgao.getCbxOrgao());
	}

	private void initComponents() {

		pnlBarraTitulo = new PnlBarraPreta();
		pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
		pnlOrgao = new PnlOrgao();

		setBackground(new Color(255, 255, 255));
		// Minimum size 765 by 587 pixels; a parent layout honouring it will not shrink the form
		// below that.
		setMinimumSize(new Dimension(765, 587));

		pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
		pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(pnlOrgao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
				.addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// Vertically the title bar is fixed at 24 pixels, the organ panel keeps its preferred
		// height, and a gap of at least 152 pixels grows to push the 27-pixel button bar to the
		// bottom.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(pnlOrgao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 152, Short.MAX_VALUE)
					.addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
		);
	}

	public TelaPrincipal getTelaPrincipal() {
		return telaPrincipal;
	}

	public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
		return pnlBotoesSalvarFechar;
	}
	
	/**
	 * Delegates to the organ panel, which owns the address panel; this panel holds no separate
	 * address field.
	 */
	public PnlEndereco getPnlEndereco() {
		return pnlOrgao.getPnlEndereco();
	}
	
	public PnlOrgao getPnlOrgao() {
		return pnlOrgao;
	}
}
