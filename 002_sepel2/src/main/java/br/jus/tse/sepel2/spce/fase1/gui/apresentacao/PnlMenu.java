/*
 * Builds the side menu panel for the accounts-filing screen. initComponents creates the buttons
 * and section headings and stacks them in one column. The constructor then wires each button to an
 * action that opens a screen on the shared TelaPrincipal, and applies a chain of visibility and
 * enablement rules read from PrestadorSession. These rules run in a fixed order, and later ones
 * overwrite what earlier ones set for the same button, so reordering them changes what the user
 * sees. enableMenu, habilitaMenuListarComites, enabledContasBancariasSobraCampanha and
 * habilitaEmiteirReciboEleitoral are public so callers can rerun them when the session changes.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados.AbrirTelaConferirDadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerarprestacaoconta.AbrirTelaGerarPrestacaoContaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.AbrirTelaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.AbrirTelaQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.AbrirTelaReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.AbrirTelaRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Paine Menu.
 */
public class PnlMenu extends JPanel {

	/** A tela principal */
	private final TelaPrincipal telaPrincipal;
	/** H2ServerPropertyReader */
	private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();

	/** Botao Comercialização de Bens ou Realização de Eventos */
	private BtnPadrao btnComercBensRealizEventos;
	/** Botao Conferir Dados */
	private BtnPadrao btnConferirDados;
	/** Botao Contas bancarias */
	private BtnPadrao btnContasBancarias;
	/** Botao Contas bancarias Sobra */
	private BtnPadrao btnContasBancariasSobraCampanha;
	/** Botao Demonstrativos */
	private BtnPadrao btnDemonstrativos;
	/** Botao Despesas */
	private BtnPadrao btnDespesas;
	/** Botao Doacoes a Terceiros */
	private BtnPadrao btnDespesasDoacoesTerceiros;
	/** Botao Doacoes */
	private BtnPadrao btnDoacoes;
	/** Botao Fundo de Caixa */
	private BtnPadrao btnFundoCaixa;
	/** Botao Gerar Prestacao de Conta */
	private BtnPadrao btnGerarPrestacaoConta;
	/** Botao Listar Comites Financeiros */
	private BtnPadrao btnListarComitesFinanceiros;
	/** Botao Qualificacao */
	private BtnPadrao btnQualificacao;
	/** Botao Recibos eleitorias */
	private BtnPadrao btnRecibosEleitorais;
	/** Botao Rendimento de aplicaoes financeiras */
	private BtnPadrao btnRendAplicFinanc;
	/** Botao Representantes */
	private BtnPadrao btnRepresentantes;
	/** Botao Transferencia de conta */
	private BtnPadrao btnTransferenciaContas;
	/** Label Despesas */
	private JLabel lblDespesas;
	/** Label Outras OOpcoes */
	private JLabel lblOutrasOpcoes;
	/** Label Prestador Conta */
	private JLabel lblPrestadorConta;
	/** Label Receitas */
	private JLabel lblReceitas;
	/** Label Recibos Eleitorais */
	private JLabel lblRecibosEleitorais;

	/**
	 * Construtor
	 * 
	 * @param telaPrincipal a Tela Principal
	 */
	public PnlMenu(final TelaPrincipal telaPrincipal) {
		// Assigned before anything else. addActionListener hands this screen to every action, and
		// enableMenu calls back into it, so a later assignment would pass null to both.
		this.telaPrincipal = telaPrincipal;

		// Must run first: it creates every button and label field, and each call below
		// dereferences those fields.
		initComponents();
		// Binds each button to the action that opens its screen. This must follow initComponents,
		// or the buttons would still be null.
		addActionListener();
		// Enables or disables the buttons according to whether the session's prestador has an
		// address. It also asks the main screen to refresh its drop-down menu.
		this.enableMenu();
		// Sets the base visibility of the main button group from the session flag. The calls after
		// it narrow that base for particular buttons, so this one must come before them.
		this.visualizarMenu(PrestadorSession.SPCE);
		// visualizarMenu never touches this button, so its visibility comes only from the órgão's
		// registraComite flag checked here.
		this.habilitaMenuListarComites();
		// Runs after initComponents has painted the panel gray, so a financial committee's colour
		// replaces that default rather than being overwritten by it.
		this.mudaCorFundo();
		// Must follow visualizarMenu, which set the sobra button to the session flag. This call
		// replaces that value with the final-delivery rule. For example, with the flag true but a
		// non-final delivery, the button ends up hidden.
		this.enabledContasBancariasSobraCampanha();
		// Runs last so the receipt heading and button depend only on the helper's answer. No
		// earlier step sets their visibility, so until this point they keep Swing's default.
		this.habilitaEmiteirReciboEleitoral();
	}

	/**
	 * Habilita o botao de emitir recibo eleitoral
	 */
	public void habilitaEmiteirReciboEleitoral() {
		// The helper decides from the current prestador whether receipts are issued. The single
		// boolean drives both the heading and its button, so one is never shown without the other.
		boolean emiteRecibo = EntregaPrestacaoHelper.conferirNumeroReciboEleitoral(PrestadorSession.getPrestadorContaAtual());
		
		this.lblRecibosEleitorais.setVisible(emiteRecibo);
		this.btnRecibosEleitorais.setVisible(emiteRecibo);
	}

	/**
	 * Habilita o botao de Contas Bancarias de Sobras de Campanha
	 */
	public final void enabledContasBancariasSobraCampanha() {
		// Expects a current prestador in the session, because it is dereferenced without a null
		// check. Only a delivery that exists and reports isFinal shows the button. A missing
		// (null) delivery or a non-final one hides it. Calling this again after the delivery
		// changes brings the button up to date.
		if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null) {
			if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isFinal()) {
				this.btnContasBancariasSobraCampanha.setVisible(true);
			} else {
				this.btnContasBancariasSobraCampanha.setVisible(false);
			}
		} else {
			this.btnContasBancariasSobraCampanha.setVisible(false);
		}
	}

	/**
	 * Abilita/Desabilita o Menu Listar Comites Financeiro.
	 */
	public void habilitaMenuListarComites() {
		// The committee's parent directory takes priority over the session's own directory. When a
		// parent exists, only its órgão decides, and the other branch is not consulted at all.
		if (PrestadorSession.getDiretorioPartidarioPaiComite() != null) {
			// A directory with no órgão hides the button instead of failing. The same holds in the
			// branch below, and when the session has no directory at all.
			if (PrestadorSession.getDiretorioPartidarioPaiComite().getOrgao() != null) {
				this.btnListarComitesFinanceiros.setVisible(PrestadorSession.getDiretorioPartidarioPaiComite().getOrgao().isRegistraComite());
			} else {
				this.btnListarComitesFinanceiros.setVisible(false);
			}
		} else if (PrestadorSession.getDiretorioPartidario() != null) {
			if (PrestadorSession.getDiretorioPartidario().getOrgao() != null) {
				this.btnListarComitesFinanceiros.setVisible(PrestadorSession.getDiretorioPartidario().getOrgao().isRegistraComite());
			} else {
				this.btnListarComitesFinanceiros.setVisible(false);
			}
		} else {
			this.btnListarComitesFinanceiros.setVisible(false);
		}
	}

	/**
	 * Muda a cor do background do painel para identificar o tipo de prestador.
	 */
	private void mudaCorFundo() {
		// Only financial committees get the alternate colour; every other type keeps the gray from
		// initComponents. Nothing here resets the background, so a later call for a different type
		// leaves the committee colour in place.
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
			// RGB 178/199/216, a light blue-gray, replaces the neutral 204/204/204 so the
			// prestador type is visible at a glance.
			this.setBackground(new Color(178, 199, 216));
		}
	}

	/**
	 * Exibe ou oculta os itens do menu.
	 * 
	 * @param flag true para exibir os itens do menu
	 */
	private void visualizarMenu(final boolean flag) {
		// Applies the same visibility flag to this fixed list. Qualificação, Fundo de Caixa, the
		// committee list, the receipt heading and button, and the prestador heading are absent, so
		// this method leaves them as they were.
		this.btnRepresentantes.setVisible(flag);
		this.btnComercBensRealizEventos.setVisible(flag);
		this.btnContasBancarias.setVisible(flag);
		this.btnContasBancariasSobraCampanha.setVisible(flag);
		this.btnDespesas.setVisible(flag);
		this.btnDespesasDoacoesTerceiros.setVisible(flag);
		this.btnDoacoes.setVisible(flag);
		this.btnConferirDados.setVisible(flag);
		this.btnGerarPrestacaoConta.setVisible(flag);
		this.btnRendAplicFinanc.setVisible(flag);
		this.btnTransferenciaContas.setVisible(flag);
		this.lblReceitas.setVisible(flag);
		this.lblDespesas.setVisible(flag);
		this.lblOutrasOpcoes.setVisible(flag);
		this.btnDemonstrativos.setVisible(flag);
		

		// The Gerar button is then decided again, from the prestador type and the H2 reader. A
		// committee always hides it. A client installation hides it, because the negated isCliente
		// is false in that branch. Otherwise the OR is evaluated. Given isCliente has just
		// answered false, its first operand is true, so the button shows whatever isServidor
		// returns.
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
			this.btnGerarPrestacaoConta.setVisible(false);
		} else if (this.h2ServerPropertyReader.isCliente()) {
			this.btnGerarPrestacaoConta.setVisible((!this.h2ServerPropertyReader.isCliente()));
		} else {
			this.btnGerarPrestacaoConta.setVisible((!this.h2ServerPropertyReader.isCliente()) || (!this.h2ServerPropertyReader.isServidor()));
		}
	}

	/**
	 * Habilita/Desabilita os Menu conforme o endereco do prestador.
	 */
	public final void enableMenu() {
		// Starts disabled. Only finding a prestador that has an address turns the buttons on.
		boolean flag = false;

		// Only the first non-null of candidato, comitê and diretório is examined. A candidate with
		// no address leaves the flag false even if the session also holds a comitê that has one.
		if (PrestadorSession.getCandidato() != null) {
			if (PrestadorSession.getCandidato().getEndereco() != null) {
				flag = true;
			}
		} else if (PrestadorSession.getComiteFinanceiro() != null) {
			if (PrestadorSession.getComiteFinanceiro().getEndereco() != null) {
				flag = true;
			}
		} else if (PrestadorSession.getDiretorioPartidario() != null) {
			if (PrestadorSession.getDiretorioPartidario().getEndereco() != null) {
				flag = true;
			}
		}
		// Every listed button and heading receives the same flag. btnQualificacao and
		// lblPrestadorConta are not listed, so they stay enabled whatever the address state.
		this.btnListarComitesFinanceiros.setEnabled(flag);
		this.btnRepresentantes.setEnabled(flag);
		this.btnComercBensRealizEventos.setEnabled(flag);
		this.btnConferirDados.setEnabled(flag);
		this.btnContasBancarias.setEnabled(flag);
		this.btnContasBancariasSobraCampanha.setEnabled(flag);
		this.btnDespesas.setEnabled(flag);
		this.btnDespesasDoacoesTerceiros.setEnabled(flag);
		this.btnDoacoes.setEnabled(flag);
		this.btnGerarPrestacaoConta.setEnabled(flag);
		this.btnRecibosEleitorais.setEnabled(flag);
		this.btnRendAplicFinanc.setEnabled(flag);
		this.btnTransferenciaContas.setEnabled(flag);
		this.btnFundoCaixa.setEnabled(flag);
		this.btnDemonstrativos.setEnabled(flag);
		
		this.lblDespesas.setEnabled(flag);
		this.lblOutrasOpcoes.setEnabled(flag);
		this.lblReceitas.setEnabled(flag);
		this.lblRecibosEleitorais.setEnabled(flag);

		// Re-evaluated on every call so the main screen's drop-down menu follows the same state as
		// this panel. This is why telaPrincipal must already be set.
		this.telaPrincipal.enabledDropDownMenu();
	}

	/**
	 * Adiciona o listener aos botoes do menu.
	 */
	private void addActionListener() {

		// Each action receives the main screen it opens into. The action objects are created once
		// here and reused on every click.
		this.btnQualificacao.addActionListener(new AbrirTelaQualificacaoAction(this.telaPrincipal));
		this.btnListarComitesFinanceiros.addActionListener(new SelecionarModuloComiteFinanceiroAction(this.telaPrincipal));
		this.btnRepresentantes.addActionListener(new AbrirTelaRepresentanteAction(this.telaPrincipal));
		this.btnContasBancarias.addActionListener(new AbrirTelaContasBancariasAction(this.telaPrincipal));
		// One action class serves two buttons, told apart by its second argument. Plain expenses
		// pass DESPESA, and the donations-to-third-parties button below passes DESPESA_DOACOES.
		this.btnDespesas.addActionListener(new AbrirTelaDespesaAction(this.telaPrincipal, TipoDRDEstimavelEnum.DESPESA));
		this.btnDespesasDoacoesTerceiros.addActionListener(new AbrirTelaDespesaAction(this.telaPrincipal, TipoDRDEstimavelEnum.DESPESA_DOACOES));
		this.btnDoacoes.addActionListener(new AbrirTelaDoacoesAction(this.telaPrincipal));
		this.btnRendAplicFinanc.addActionListener(new AbrirTelaAplicacaoFinanceiraAction(this.telaPrincipal));
		this.btnRecibosEleitorais.addActionListener(new AbrirTelaReciboEleitoralAction(this.telaPrincipal));
		this.btnDemonstrativos.addActionListener(new AbrirTelaDemostrativosAction(this.telaPrincipal));
		// Transfers and the cash fund share AbrirTelaMovimentacaoAction as well. The
		// TipoMovimentacaoEnum value passed in selects which movement the screen handles.
		this.btnTransferenciaContas.addActionListener(new AbrirTelaMovimentacaoAction(this.telaPrincipal, TipoMovimentacaoEnum.TRANSFERENCIA_CONTAS));
		this.btnComercBensRealizEventos.addActionListener(new AbrirTelaComercializacaoAction(this.telaPrincipal));
		this.btnFundoCaixa.addActionListener(new AbrirTelaMovimentacaoAction(this.telaPrincipal, TipoMovimentacaoEnum.FUNDO_CAIXA));
		this.btnConferirDados.addActionListener(new AbrirTelaConferirDadosAction(this.telaPrincipal));
		this.btnContasBancariasSobraCampanha.addActionListener(new AbrirTelaContasBancariasSobrasAction(this.telaPrincipal));
		this.btnGerarPrestacaoConta.addActionListener(new AbrirTelaGerarPrestacaoContaAction(this.telaPrincipal));
	}

	/**
	 * Inicializa os componentes e o layout do painel.
	 */
	private void initComponents() {

		// All components are instantiated before any is configured, because the GroupLayout built
		// at the end references every one of them.
		this.lblPrestadorConta = new JLabel();
		this.btnQualificacao = new BtnPadrao();
		this.btnRepresentantes = new BtnPadrao();
		this.btnContasBancarias = new BtnPadrao();
		this.lblRecibosEleitorais = new JLabel();
		this.btnRecibosEleitorais = new BtnPadrao();
		this.lblReceitas = new JLabel();
		this.btnDoacoes = new BtnPadrao();
		this.btnComercBensRealizEventos = new BtnPadrao();
		this.btnRendAplicFinanc = new BtnPadrao();
		this.lblDespesas = new JLabel();
		this.btnDespesas = new BtnPadrao();
		this.lblOutrasOpcoes = new JLabel();
		this.btnTransferenciaContas = new BtnPadrao();
		this.btnConferirDados = new BtnPadrao();
		this.btnGerarPrestacaoConta = new BtnPadrao();
		this.btnDemonstrativos = new BtnPadrao();
		this.btnDespesasDoacoesTerceiros = new BtnPadrao();
		this.btnFundoCaixa = new BtnPadrao();
		this.btnContasBancariasSobraCampanha = new BtnPadrao();
		this.btnListarComitesFinanceiros = new BtnPadrao();

		// Default gray for every prestador type. mudaCorFundo may replace it for committees after
		// construction.
		this.setBackground(new Color(204, 204, 204));
		// The 390 width matches the preferred width each button is given in the horizontal layout
		// group. 509 is the preferred height of the column.
		this.setPreferredSize(new Dimension(390, 509));

		// Style 1 is Font.BOLD. All section headings share this 11-point bold SansSerif in dark
		// gray.
		this.lblPrestadorConta.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		this.lblPrestadorConta.setForeground(Color.darkGray);
		this.lblPrestadorConta.setText("PRESTADOR DE CONTAS / INFORMAÇÕES");

		// getResource returns null when the image is missing from the classpath, and ImageIcon
		// then fails on the null location. Each icon path used here must exist in the packaged
		// resources, or the panel cannot be built.
		this.btnQualificacao.setIcon(new ImageIcon(getClass().getResource("/imagens/qualificacao.png"))); // NOI18N
		// Alt+Q fires this button. Mnemonics are set per button, and several buttons below have
		// none.
		this.btnQualificacao.setMnemonic('Q');
		this.btnQualificacao.setText("Qualificação");
		this.btnQualificacao.setToolTipText("Qualificação");
		this.btnQualificacao.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnQualificacao.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnQualificacao.setIconTextGap(7);
		// Only this button is given explicit minimum and preferred sizes. The vertical layout
		// still pins its height at 20, so only the width hints take effect there.
		this.btnQualificacao.setMinimumSize(new Dimension(107, 32));
		this.btnQualificacao.setPreferredSize(new Dimension(107, 32));
		this.btnQualificacao.setVerticalAlignment(SwingConstants.CENTER);
		this.btnQualificacao.setVerticalTextPosition(SwingConstants.CENTER);
		// Hover pattern used by every button: entering makes it opaque so its background paints,
		// and exiting turns that off again.
		this.btnQualificacao.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnQualificacaoMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnQualificacaoMouseExited(evt);
			}
		});

		// Alt+A opens the representatives screen; the icon text gap is 5 here, against 7 for
		// Qualificação.
		this.btnRepresentantes.setIcon(new ImageIcon(getClass().getResource("/imagens/admFinanc.png"))); // NOI18N
		this.btnRepresentantes.setMnemonic('A');
		this.btnRepresentantes.setText("Representantes");
		this.btnRepresentantes.setToolTipText("Representantes");
		this.btnRepresentantes.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnRepresentantes.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnRepresentantes.setIconTextGap(5);
		this.btnRepresentantes.setVerticalAlignment(SwingConstants.CENTER);
		this.btnRepresentantes.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnRepresentantes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnRepresentantesMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnRepresentantesMouseExited(evt);
			}
		});

		// The contas bancárias button also gets an anonymous action listener below, in addition to
		// the action bound in addActionListener.
		this.btnContasBancarias.setIcon(new ImageIcon(getClass().getResource("/imagens/contasBancarias2.png"))); // NOI18N
		this.btnContasBancarias.setMnemonic('B');
		this.btnContasBancarias.setText("Contas Bancárias de Campanha");
		this.btnContasBancarias.setToolTipText("Contas Bancárias de Campanha");
		this.btnContasBancarias.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnContasBancarias.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnContasBancarias.setIconTextGap(5);
		this.btnContasBancarias.setVerticalAlignment(SwingConstants.CENTER);
		this.btnContasBancarias.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnContasBancarias.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnContasBancariasMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnContasBancariasMouseExited(evt);
			}
		});
		this.btnContasBancarias.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				PnlMenu.this.btnContasBancariasActionPerformed(evt);
			}
		});

		// Heading for the receipts section. habilitaEmiteirReciboEleitoral hides it together with
		// its button.
		this.lblRecibosEleitorais.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		this.lblRecibosEleitorais.setForeground(Color.darkGray);
		this.lblRecibosEleitorais.setText("RECIBOS ELEITORAIS");
		// Bottom alignment keeps the heading text next to the button beneath it, because the
		// vertical layout gives this label a 20 px row.
		this.lblRecibosEleitorais.setVerticalAlignment(SwingConstants.BOTTOM);

		this.btnRecibosEleitorais.setIcon(new ImageIcon(getClass().getResource("/imagens/recEleitorais.png"))); // NOI18N
		this.btnRecibosEleitorais.setMnemonic('p');
		this.btnRecibosEleitorais.setText("Emissão de Recibos Eleitorais");
		this.btnRecibosEleitorais.setToolTipText("Emissão de Recibos Eleitorais");
		this.btnRecibosEleitorais.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnRecibosEleitorais.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnRecibosEleitorais.setIconTextGap(5);
		this.btnRecibosEleitorais.setVerticalAlignment(SwingConstants.CENTER);
		this.btnRecibosEleitorais.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnRecibosEleitorais.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnRecibosEleitoraisMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnRecibosEleitoraisMouseExited(evt);
			}
		});

		this.lblReceitas.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		this.lblReceitas.setForeground(Color.darkGray);
		this.lblReceitas.setText("RECEITAS");

		this.btnDoacoes.setIcon(new ImageIcon(getClass().getResource("/imagens/doacoes2.png"))); // NOI18N
		// Lowercase 'o' is matched case-insensitively by Swing, so Alt+O fires it.
		this.btnDoacoes.setMnemonic('o');
		this.btnDoacoes.setText("Doações Recebidas");
		this.btnDoacoes.setToolTipText("Doações Recebidas");
		this.btnDoacoes.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnDoacoes.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnDoacoes.setIconTextGap(5);
		this.btnDoacoes.setVerticalAlignment(SwingConstants.CENTER);
		this.btnDoacoes.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnDoacoes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnDoacoesMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnDoacoesMouseExited(evt);
			}
		});

		// No mnemonic is set for this long-labelled button, so it is reached only by mouse or
		// focus traversal.
		this.btnComercBensRealizEventos.setIcon(new ImageIcon(getClass().getResource("/imagens/comercBensServ.png"))); // NOI18N
		this.btnComercBensRealizEventos.setText("Comercialização de Bens ou Realização de Eventos");
		this.btnComercBensRealizEventos.setToolTipText("Comercialização de Bens ou Realização de Eventos");
		this.btnComercBensRealizEventos.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnComercBensRealizEventos.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnComercBensRealizEventos.setIconTextGap(5);
		this.btnComercBensRealizEventos.setVerticalAlignment(SwingConstants.CENTER);
		this.btnComercBensRealizEventos.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnComercBensRealizEventos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnComercBensRealizEventosMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnComercBensRealizEventosMouseExited(evt);
			}
		});

		this.btnRendAplicFinanc.setIcon(new ImageIcon(getClass().getResource("/imagens/rendAppFinanceiras.png"))); // NOI18N
		this.btnRendAplicFinanc.setText("Rendimentos de Aplicações Financeiras");
		this.btnRendAplicFinanc.setToolTipText("Rendimentos de Aplicações Financeiras");
		this.btnRendAplicFinanc.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnRendAplicFinanc.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnRendAplicFinanc.setIconTextGap(5);
		this.btnRendAplicFinanc.setVerticalAlignment(SwingConstants.CENTER);
		this.btnRendAplicFinanc.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnRendAplicFinanc.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnRendAplicFinancMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnRendAplicFinancMouseExited(evt);
			}
		});

		this.lblDespesas.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		this.lblDespesas.setForeground(Color.darkGray);
		this.lblDespesas.setText("DESPESAS");

		// This button uses an 8 px icon gap, as does Doações a Terceiros, against 5 for most
		// others.
		this.btnDespesas.setIcon(new ImageIcon(getClass().getResource("/imagens/despesas.png"))); // NOI18N
		this.btnDespesas.setMnemonic('D');
		this.btnDespesas.setText("Despesas");
		this.btnDespesas.setToolTipText("Despesas");
		this.btnDespesas.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnDespesas.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnDespesas.setIconTextGap(8);
		this.btnDespesas.setVerticalAlignment(SwingConstants.CENTER);
		this.btnDespesas.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnDespesas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnDespesasMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnDespesasMouseExited(evt);
			}
		});

		// Heading for the last group of buttons. visualizarMenu hides and enableMenu disables it
		// along with the other section headings.
		this.lblOutrasOpcoes.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		this.lblOutrasOpcoes.setForeground(Color.darkGray);
		this.lblOutrasOpcoes.setText("OUTRAS OPÇÕES");

		this.btnTransferenciaContas.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_menu_transf_contas.png"))); // NOI18N
		this.btnTransferenciaContas.setMnemonic('u');
		this.btnTransferenciaContas.setText("Transferência entre Contas");
		this.btnTransferenciaContas.setToolTipText("Transferência entre Contas");
		this.btnTransferenciaContas.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnTransferenciaContas.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnTransferenciaContas.setIconTextGap(5);
		this.btnTransferenciaContas.setVerticalAlignment(SwingConstants.CENTER);
		this.btnTransferenciaContas.setVerticalTextPosition(SwingConstants.CENTER);
		// Listener methods are declared exited-first here. The order is irrelevant, since each
		// method reacts to its own event.
		this.btnTransferenciaContas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnTransferenciaContasMouseExited(evt);
			}

			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnTransferenciaContasMouseEntered(evt);
			}
		});

		this.btnConferirDados.setIcon(new ImageIcon(getClass().getResource("/imagens/conferir-dados.png"))); // NOI18N
		this.btnConferirDados.setText("Conferir Dados");
		this.btnConferirDados.setToolTipText("Conferir Dados");
		this.btnConferirDados.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnConferirDados.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnConferirDados.setIconTextGap(5);
		this.btnConferirDados.setVerticalAlignment(SwingConstants.CENTER);
		this.btnConferirDados.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnConferirDados.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnConferirDadosMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnConferirDadosMouseExited(evt);
			}
		});

		// Shown only when visualizarMenu's client/server rule allows it. The visible text mentions
		// sending, while the tooltip says only Gerar.
		this.btnGerarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/gerar-prestacao.png"))); // NOI18N
		this.btnGerarPrestacaoConta.setText("Gerar / Enviar Prestação de Contas");
		this.btnGerarPrestacaoConta.setToolTipText("Gerar Prestação de Contas");
		this.btnGerarPrestacaoConta.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnGerarPrestacaoConta.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnGerarPrestacaoConta.setIconTextGap(5);
		this.btnGerarPrestacaoConta.setVerticalAlignment(SwingConstants.CENTER);
		this.btnGerarPrestacaoConta.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnGerarPrestacaoConta.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnGerarPrestacaoContaMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnGerarPrestacaoContaMouseExited(evt);
			}
		});
		this.btnGerarPrestacaoConta.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				PnlMenu.this.btnGerarPrestacaoContaActionPerformed(evt);
			}
		});

		this.btnDemonstrativos.setIcon(new ImageIcon(getClass().getResource("/imagens/document.png"))); // NOI18N
		this.btnDemonstrativos.setText("Relatórios");
		this.btnDemonstrativos.setToolTipText("Relatórios");
		this.btnDemonstrativos.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnDemonstrativos.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnDemonstrativos.setIconTextGap(5);
		this.btnDemonstrativos.setVerticalAlignment(SwingConstants.CENTER);
		this.btnDemonstrativos.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnDemonstrativos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnDemonstrativosMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnDemonstrativosMouseExited(evt);
			}
		});
		this.btnDemonstrativos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				PnlMenu.this.btnDemonstrativosActionPerformed(evt);
			}
		});

		// This button and plain Despesas open the same screen class, told apart only by the enum
		// passed in addActionListener.
		this.btnDespesasDoacoesTerceiros.setIcon(new ImageIcon(getClass().getResource("/imagens/doacoes_financeiras.png"))); // NOI18N
		this.btnDespesasDoacoesTerceiros.setText("Doações a Terceiros");
		this.btnDespesasDoacoesTerceiros.setToolTipText("Doações a Terceiros");
		this.btnDespesasDoacoesTerceiros.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnDespesasDoacoesTerceiros.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnDespesasDoacoesTerceiros.setIconTextGap(8);
		this.btnDespesasDoacoesTerceiros.setVerticalAlignment(SwingConstants.CENTER);
		this.btnDespesasDoacoesTerceiros.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnDespesasDoacoesTerceiros.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnDespesasDoacoesTerceirosMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnDespesasDoacoesTerceirosMouseExited(evt);
			}
		});

		// visualizarMenu never hides this button; it is only enabled or disabled by enableMenu.
		this.btnFundoCaixa.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_menu_fundo_caixa.png"))); // NOI18N
		this.btnFundoCaixa.setMnemonic('u');
		this.btnFundoCaixa.setText("Fundo de Caixa");
		this.btnFundoCaixa.setToolTipText("Fundo de Caixa");
		this.btnFundoCaixa.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnFundoCaixa.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnFundoCaixa.setIconTextGap(5);
		this.btnFundoCaixa.setVerticalAlignment(SwingConstants.CENTER);
		this.btnFundoCaixa.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnFundoCaixa.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnFundoCaixaMouseExited(evt);
			}

			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnFundoCaixaMouseEntered(evt);
			}
		});

		// The short visible label is backed by the fuller tooltip. Visibility is finally decided
		// by enabledContasBancariasSobraCampanha.
		this.btnContasBancariasSobraCampanha.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra_small.png"))); // NOI18N
		this.btnContasBancariasSobraCampanha.setText("Sobra de Campanha");
		this.btnContasBancariasSobraCampanha.setToolTipText("Contas Bancárias de Sobra de Campanha");
		this.btnContasBancariasSobraCampanha.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnContasBancariasSobraCampanha.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnContasBancariasSobraCampanha.setIconTextGap(5);
		this.btnContasBancariasSobraCampanha.setVerticalAlignment(SwingConstants.CENTER);
		this.btnContasBancariasSobraCampanha.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnContasBancariasSobraCampanha.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnContasBancariasSobraCampanhaMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnContasBancariasSobraCampanhaMouseExited(evt);
			}
		});

		// Visibility comes only from habilitaMenuListarComites; enableMenu still disables it when
		// the prestador has no address.
		this.btnListarComitesFinanceiros.setIcon(new ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark_icone.png"))); // NOI18N
		this.btnListarComitesFinanceiros.setText("Listar Comitês Financeiros");
		this.btnListarComitesFinanceiros.setToolTipText("Listar Comitês Financeiros");
		this.btnListarComitesFinanceiros.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnListarComitesFinanceiros.setHorizontalTextPosition(SwingConstants.TRAILING);
		this.btnListarComitesFinanceiros.setIconTextGap(5);
		this.btnListarComitesFinanceiros.setVerticalAlignment(SwingConstants.CENTER);
		this.btnListarComitesFinanceiros.setVerticalTextPosition(SwingConstants.CENTER);
		this.btnListarComitesFinanceiros.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent evt) {
				PnlMenu.this.btnListarComitesFinanceirosMouseEntered(evt);
			}

			@Override
			public void mouseExited(final MouseEvent evt) {
				PnlMenu.this.btnListarComitesFinanceirosMouseExited(evt);
			}
		});
		this.btnListarComitesFinanceiros.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				PnlMenu.this.btnListarComitesFinanceirosActionPerformed(evt);
			}
		});

		// GroupLayout needs every component added on both axes. A component placed on only one
		// axis makes the layout throw when it is laid out.
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontal axis: each button fills the panel width, preferring 390 and growing without
		// limit. The four section headings sit in a sequence with a trailing flexible gap, so they
		// keep their natural width and stay left-aligned. The prestador heading is framed by
		// container gaps, with at least 127 px to its right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.btnRepresentantes, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnContasBancarias, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnRecibosEleitorais, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnDoacoes, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnComercBensRealizEventos, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnRendAplicFinanc, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnDespesas, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnDespesasDoacoesTerceiros, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnTransferenciaContas, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnGerarPrestacaoConta, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnDemonstrativos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnFundoCaixa, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addComponent(this.btnContasBancariasSobraCampanha, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lblRecibosEleitorais).addComponent(this.lblReceitas).addComponent(this.lblDespesas).addComponent(this.lblOutrasOpcoes)).addGap(0, 0, Short.MAX_VALUE)).addComponent(this.btnQualificacao, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.btnListarComitesFinanceiros, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.lblPrestadorConta).addContainerGap(127, Short.MAX_VALUE)).addComponent(this.btnConferirDados, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE));
		// Vertical axis: one top-to-bottom sequence fixes the on-screen order, which differs from
		// the field order. Most rows are pinned at 20 px, while Conferir and Gerar get 26 and
		// Relatórios 23, separated by RELATED/UNRELATED gaps or fixed 12 px gaps. GroupLayout by
		// default skips invisible components, so buttons hidden by the rules take no space and the
		// column closes up.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.lblPrestadorConta).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btnQualificacao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnRepresentantes, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnContasBancarias, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnListarComitesFinanceiros, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lblRecibosEleitorais, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnRecibosEleitorais, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lblReceitas).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnDoacoes, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnComercBensRealizEventos, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btnRendAplicFinanc, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.lblDespesas).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnDespesas, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btnDespesasDoacoesTerceiros, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lblOutrasOpcoes, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.btnFundoCaixa, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btnTransferenciaContas, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btnContasBancariasSobraCampanha, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.btnConferirDados, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12).addComponent(this.btnGerarPrestacaoConta, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12).addComponent(this.btnDemonstrativos, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Mouse dentro do botao qualificacao
	 * 
	 * @param evt
	 *            event
	 */
	private void btnQualificacaoMouseEntered(final MouseEvent evt) {
		// Painting the background only while the pointer is inside is what produces the hover
		// highlight; the exit handler must undo it.
		this.btnQualificacao.setOpaque(true);
	}

	/**
	 * Mouse fora do botao qualificacao
	 * 
	 * @param evt
	 *            event
	 */
	private void btnQualificacaoMouseExited(final MouseEvent evt) {
		// Restores transparency so the panel background shows through again once the pointer
		// leaves.
		this.btnQualificacao.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao representantes
	 * 
	 * @param evt
	 *            event
	 */
	private void btnRepresentantesMouseEntered(final MouseEvent evt) {
		// Same hover highlight for Representantes. It fires even while the button is disabled,
		// since mouse events still reach it.
		this.btnRepresentantes.setOpaque(true);
	}

	/**
	 * Mouse fora do botao representantes
	 * 
	 * @param evt
	 *            event
	 */
	private void btnRepresentantesMouseExited(final MouseEvent evt) {
		// Undoes the entered handler. If the exit event is missed, the button keeps its
		// highlighted background.
		this.btnRepresentantes.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao contas bancarias
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnContasBancariasMouseEntered(final MouseEvent evt) {
		// Hover highlight only; the click itself is handled by the actions bound in initComponents
		// and addActionListener.
		this.btnContasBancarias.setOpaque(true);
	}

	/**
	 * Mouse fora do botao contas bancarias
	 * 
	 * @param evt
	 *            event
	 */
	private void btnContasBancariasMouseExited(final MouseEvent evt) {
		// Returns the button to its transparent resting state.
		this.btnContasBancarias.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao emitir recibos eleitorais
	 * 
	 * @param evt
	 *            event
	 */
	private void btnRecibosEleitoraisMouseEntered(final MouseEvent evt) {
		// Highlights the receipt button. While it is hidden by habilitaEmiteirReciboEleitoral, no
		// mouse events reach it.
		this.btnRecibosEleitorais.setOpaque(true);
	}

	/**
	 * Mouse fora do botao emitir recibos eleitorais
	 * 
	 * @param evt
	 *            Event
	 */
	private void btnRecibosEleitoraisMouseExited(final MouseEvent evt) {
		// Clears the receipt button highlight when the pointer leaves.
		this.btnRecibosEleitorais.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Doacoes
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDoacoesMouseEntered(final MouseEvent evt) {
		// Highlight for Doações Recebidas while hovered.
		this.btnDoacoes.setOpaque(true);
	}

	/**
	 * Mouse fora do botao doacoes
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDoacoesMouseExited(final MouseEvent evt) {
		// Ends the Doações highlight on exit.
		this.btnDoacoes.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Comercializacao de bens ou realizacao de eventos
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnComercBensRealizEventosMouseEntered(final MouseEvent evt) {
		// Highlight for the commercialisation button while hovered.
		this.btnComercBensRealizEventos.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Comercializacao de bens ou realizacao de eventos
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnComercBensRealizEventosMouseExited(final MouseEvent evt) {
		// Ends the commercialisation highlight on exit.
		this.btnComercBensRealizEventos.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Rendimento de aplicacoes financerias
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnRendAplicFinancMouseEntered(final MouseEvent evt) {
		// Highlight for the financial-income button while hovered.
		this.btnRendAplicFinanc.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Rendimento de aplicacoes financerias
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnRendAplicFinancMouseExited(final MouseEvent evt) {
		// Ends the financial-income highlight on exit.
		this.btnRendAplicFinanc.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Despesas
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDespesasMouseEntered(final MouseEvent evt) {
		// Highlight for Despesas while hovered.
		this.btnDespesas.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Despesas
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDespesasMouseExited(final MouseEvent evt) {
		// Ends the Despesas highlight on exit.
		this.btnDespesas.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Transferencia de conta
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnTransferenciaContasMouseEntered(final MouseEvent evt) {
		// Highlight for Transferência entre Contas while hovered.
		this.btnTransferenciaContas.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Transferencia de conta
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnTransferenciaContasMouseExited(final MouseEvent evt) {
		// Ends the transfer highlight on exit.
		this.btnTransferenciaContas.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Conferir Dados
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnConferirDadosMouseEntered(final MouseEvent evt) {
		// Highlight for Conferir Dados, whose row is taller (26 px) than most.
		this.btnConferirDados.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Conferir Dados
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnConferirDadosMouseExited(final MouseEvent evt) {
		// Ends the Conferir Dados highlight on exit.
		this.btnConferirDados.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao GerarPrestacaoConta
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnGerarPrestacaoContaMouseEntered(final MouseEvent evt) {
		// Highlight for the Gerar button. It takes effect only when the client/server rule has
		// left the button visible.
		this.btnGerarPrestacaoConta.setOpaque(true);
	}

	/**
	 * Mouse fora do botao GerarPrestacaoConta
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnGerarPrestacaoContaMouseExited(final MouseEvent evt) {
		// Ends the Gerar highlight on exit.
		this.btnGerarPrestacaoConta.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Demonstrativo
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDemonstrativosMouseEntered(final MouseEvent evt) {
		// Highlight for Relatórios, the bottom row of the column.
		this.btnDemonstrativos.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Demonstrativo
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDemonstrativosMouseExited(final MouseEvent evt) {
		// Ends the Relatórios highlight on exit.
		this.btnDemonstrativos.setOpaque(false);
	}

	/**
	 * Acao do botao demonstrativo
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDemonstrativosActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Mouse dentro do botao Despesas com doacoes a terceiros
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDespesasDoacoesTerceirosMouseEntered(final MouseEvent evt) {
		// Highlight for Doações a Terceiros while hovered.
		this.btnDespesasDoacoesTerceiros.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Despesas com doacoes a terceiros
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnDespesasDoacoesTerceirosMouseExited(final MouseEvent evt) {
		// Ends the Doações a Terceiros highlight on exit.
		this.btnDespesasDoacoesTerceiros.setOpaque(false);
	}

	/**
	 * Prestacao de conta
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnGerarPrestacaoContaActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Mouse dentro do botao Fundo de Caixa
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnFundoCaixaMouseEntered(final MouseEvent evt) {
		// Highlight for Fundo de Caixa while hovered.
		this.btnFundoCaixa.setOpaque(true);
	}

	/**
	 * Mouse fora do botao Fundo de Caixa
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnFundoCaixaMouseExited(final MouseEvent evt) {
		// Ends the Fundo de Caixa highlight on exit.
		this.btnFundoCaixa.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao contas bancarias de sobras de campanha.
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnContasBancariasSobraCampanhaMouseEntered(final MouseEvent evt) {
		// Highlight for the sobra button. It matters only once a final delivery has made the
		// button visible.
		this.btnContasBancariasSobraCampanha.setOpaque(true);
	}

	/**
	 * Mouse fora do botao contas bancarias de sobras de campanha.
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnContasBancariasSobraCampanhaMouseExited(final MouseEvent evt) {
		// Ends the sobra highlight on exit.
		this.btnContasBancariasSobraCampanha.setOpaque(false);
	}

	/**
	 * Acao do botao contas bancarias
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnContasBancariasActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Mouse fora do botao Listar Comites financeiros
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnListarComitesFinanceirosMouseExited(final MouseEvent evt) {
		// Declared before its entered counterpart. Each method is called by name from the
		// listener, so source order has no effect.
		this.btnListarComitesFinanceiros.setOpaque(false);
	}

	/**
	 * Mouse dentro do botao Listar Comites financeiros
	 * 
	 * @param evt
	 *            evento
	 */
	private void btnListarComitesFinanceirosMouseEntered(final MouseEvent evt) {
		// Highlight for the committee list button while hovered.
		this.btnListarComitesFinanceiros.setOpaque(true);
	}

	/**
	 * Acao do botao listar comites.
	 * 
	 * @param evt
	 *            event
	 */
	private void btnListarComitesFinanceirosActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Retornar o botaoContasBancariasSobraCampanha.
	 * 
	 * @return the btnContasBancariasSobraCampanha
	 */
	public BtnPadrao getBtnContasBancariasSobraCampanha() {
		// Returns the live button, not a copy. Changes a caller makes to its visibility last only
		// until enabledContasBancariasSobraCampanha runs again and reapplies the final-delivery
		// rule.
		return this.btnContasBancariasSobraCampanha;
	}
}
