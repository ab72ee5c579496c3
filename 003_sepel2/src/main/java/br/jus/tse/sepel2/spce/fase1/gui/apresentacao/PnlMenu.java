/*
 * Builds a scrollable menu panel of buttons under bold section headings, each button opening a
 * screen through an action object given the shared TelaPrincipal. The constructor runs
 * initComponents first, then binds the actions, then lets several methods read PrestadorSession to
 * decide what is enabled, visible, relabelled or recolored. Enabling depends on whether the
 * current prestador has an address and, for Outras Comprovações, on a check by a located
 * GerenciadorArquivosComprovantes. Visibility depends on PrestadorSession.SPCE and on whether the
 * prestador's delivery is final. Mouse handlers recolor buttons on hover, and two getters hand out
 * live button references.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaComercializacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comitefinanceiro.SelecionarModuloComiteFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.AbrirTelaCarregarComprovantesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.conferirdados.AbrirTelaConferirDadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaContasBancariasSobrasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.AbrirTelaDemostrativosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.despesas.AbrirTelaDespesaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.movimentacao.AbrirTelaMovimentacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.prestacaocontas.AbrirTelaPrestacaoContasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.qualificacao.AbrirTelaQualificacaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.receitas.AbrirTelaDoacoesAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.AbrirTelaReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.representante.AbrirTelaRepresentanteAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.resumofinanceiro.AbrirTelaResumoFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.vinculacaoadvogados.AbrirTelaVinculacaoAdvogadosAction;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoMovimentacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;

/**
 * Classe que mostra o painel com o menu principal do sistema
 */
public class PnlMenu extends javax.swing.JPanel {

	/**
	 * Swing components are Serializable, so a fixed serial version keeps the serialized form of
	 * this class compatible across recompiles that do not change its fields.
	 */
	private static final long serialVersionUID = -6388553849163316456L;

	/**
	 * The shared main window is handed to every action built in addActionListener and is told to
	 * enable its drop-down menu at the end of enableMenu, so it must be non-null before the
	 * constructor reaches those calls.
	 */
	private final TelaPrincipal telaPrincipal;
	final String eREleitoraisDoacao = "Emissão de Recibos Eleitorais/Doação";

	/**
	 * Order matters here: every widget field is null until initComponents runs, and
	 * addActionListener and the session-driven methods all dereference those fields. The session
	 * must already hold the current prestador, because enableMenu, visualizarMenu, mudaCorFundo
	 * and enabledContasBancariasSobraCampanha all read it. If the comprovantes service cannot be
	 * located, enableMenu throws a RuntimeException and the panel is never built.
	 */
	public PnlMenu(final TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
		initComponents();
		addActionListener();

		// Besides setting the enabled flags, enableMenu calls back into telaPrincipal, so the main
		// window's drop-down menu changes state as a side effect of building this panel.
		enableMenu();
		// PrestadorSession.SPCE is passed straight through: true shows the grouped buttons and
		// their section headings, false hides them. Widgets it does not touch, such as
		// Qualificação, Fundo de Caixa, the receipts button and Outras Comprovações, stay visible
		// either way.
		visualizarMenu(PrestadorSession.SPCE);
		// visualizarMenu never sets this button's visibility, so after this call it is hidden
		// whatever SPCE holds, and whatever enabled flag enableMenu gave it.
		habilitaMenuListarComites();
		mudaCorFundo();
		// Must come after visualizarMenu: both set the visibility of the sobra de campanha button
		// and the last call wins, so moving this earlier would let SPCE decide instead of the
		// delivery state.
		enabledContasBancariasSobraCampanha();

		habilitaEmiteirReciboEleitoral();

		// Cores do component.
		this.setBackground(new Color(214, 217, 223));
		// The inner panel fills the scroll pane's viewport, so its color is the one seen behind
		// the buttons; this replaces the 112,112,112 gray from initComponents, just as the
		// statement above replaces the outer panel's 204,204,204.
		this.jPanel1.setBackground(new Color(214, 217, 223));
	}

	public void habilitaEmiteirReciboEleitoral() {
	}

	/**
	 * Shows the sobra de campanha button only when the current prestador has a delivery from
	 * getEntregaPrestacao and that delivery reports isFinal. It changes visibility only;
	 * enableMenu decides whether the button is enabled. getPrestadorContaAtual must return
	 * non-null, as its result is dereferenced at once. Being public, it can be re-run to refresh
	 * the button after the delivery changes.
	 */
	public final void enabledContasBancariasSobraCampanha() {
		if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null) {
			// Example: delivery present with isFinal true gives visible; present with isFinal
			// false gives hidden through the else below; no delivery at all gives hidden through
			// the outer else.
			if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao().isFinal()) {
				btnContasBancariasSobraCampanha.setVisible(true);
			} else {
				btnContasBancariasSobraCampanha.setVisible(false);
			}
		} else {
			btnContasBancariasSobraCampanha.setVisible(false);
		}
	}

	/*
	 * Nesta fase não será habilitado este botão
	 */
	public void habilitaMenuListarComites() {
		// Only visibility is set; enableMenu still computes an enabled flag for this button, but
		// while hidden the user cannot click it, so the SelecionarModuloComiteFinanceiroAction
		// bound in addActionListener is not reached from this panel.
		btnListarComitesFinanceiros.setVisible(false);
	}

	/**
	 * Método adiciona cor ao fundo do menu cor diferente para comite financeiro
	 */
	private void mudaCorFundo() {
		// getTipoPrestador is the receiver of equals, so it must not return null or this throws
		// NullPointerException. Only COMITE_FINANCEIRO changes the color; any other type leaves
		// the outer panel's background as it was.
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
			// Only the outer panel is recolored; jPanel1 and the buttons keep their own
			// backgrounds.
			this.setBackground(new Color(178, 199, 216));// troca a cor do frame
		}
	}

	/**
	 * Applies one flag to the visibility of the section headings and most action buttons: true
	 * shows them, false hides them. GroupLayout honors visibility by default, so hidden rows take
	 * no space and the rest close up. It never touches the enabled state, and it leaves
	 * btnQualificacao, btnRecibosEleitorais, lblRecibosEleitorais, btnFundoCaixa,
	 * btnCarregarComprovantes, btnListarComitesFinanceiros and lblPrestadorConta as they are.
	 */
	private void visualizarMenu(final boolean esconder) {
		btnRepresentantes.setVisible(esconder);
		btnVinculacaoAdvogadosPartes.setVisible(esconder);
		btnComercBensRealizEventos.setVisible(esconder);
		btnContasBancarias.setVisible(esconder);
		// In the constructor this value is provisional: enabledContasBancariasSobraCampanha runs
		// afterwards and overwrites it from the delivery state.
		btnContasBancariasSobraCampanha.setVisible(esconder);
		btnDespesas.setVisible(esconder);
		btnDespesasDoacoesTerceiros.setVisible(esconder);
		btnDoacoes.setVisible(esconder);
		btnConferirDados.setVisible(esconder);

		btnRendAplicFinanc.setVisible(esconder);
		btnTransferenciaContas.setVisible(esconder);
		btnResumoFinanceiro.setVisible(esconder);

		lblReceitas.setVisible(esconder);
		lblDespesas.setVisible(esconder);
		lblOutrasOpcoes.setVisible(esconder);

		btnDemonstrativos.setVisible(esconder);
		btnPrestacaoContas.setVisible(esconder);

		// Independent of the flag: a DIRETORIO_PARTIDARIO prestador gets the receipts button
		// relabelled, text and tooltip alike, while every other type keeps the label set in
		// initComponents. getTipoPrestador must not be null here either, since equals is called on
		// it.
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.DIRETORIO_PARTIDARIO)) {
			btnRecibosEleitorais.setText("Emissão de Recibos Eleitorais/Doação");
			btnRecibosEleitorais.setToolTipText("Emissão de Recibos Eleitorais/Doação");
		}
	}

	/**
	 * Decides one flag, habilita, from whether the session's prestador has an address, then
	 * applies it to nearly every button and heading. The session is checked in a fixed order,
	 * candidato, then comitê financeiro, then diretório partidário, and only the first non-null
	 * one is looked at. Example: a candidato with a null endereco gives false even if a comitê
	 * with an address is also present; all three null also gives false. btnQualificacao is not in
	 * the list, so it keeps its default enabled state.
	 */
	public final void enableMenu() {
		// Starting at false means an empty session, or a prestador without an address, leaves the
		// whole list below disabled.
		boolean habilita = false;

		if (PrestadorSession.getCandidato() != null) {
			if (PrestadorSession.getCandidato().getEndereco() != null) {
				habilita = true;
			}

		} else if (PrestadorSession.getComiteFinanceiro() != null) {
			// Reached only when the session holds no candidato; the comitê's address alone then
			// decides.
			if (PrestadorSession.getComiteFinanceiro().getEndereco() != null) {
				habilita = true;
			}

		} else if (PrestadorSession.getDiretorioPartidario() != null) {
			// Reached only when there is neither a candidato nor a comitê; with no diretório
			// either, habilita stays false.
			if (PrestadorSession.getDiretorioPartidario().getEndereco() != null) {
				habilita = true;
			}
		}

		// Enabled is not visible: visualizarMenu, habilitaMenuListarComites and
		// enabledContasBancariasSobraCampanha decide separately whether these widgets appear, so a
		// button can be enabled yet hidden.
		this.btnListarComitesFinanceiros.setEnabled(habilita);
		this.btnRepresentantes.setEnabled(habilita);
		this.btnVinculacaoAdvogadosPartes.setEnabled(habilita);
		this.btnComercBensRealizEventos.setEnabled(habilita);
		this.btnConferirDados.setEnabled(habilita);
		this.btnContasBancarias.setEnabled(habilita);
		this.btnContasBancariasSobraCampanha.setEnabled(habilita);

		this.btnDespesas.setEnabled(habilita);
		this.btnDespesasDoacoesTerceiros.setEnabled(habilita);

		this.btnDoacoes.setEnabled(habilita);
		// The receipts button and its heading follow habilita together, and no method in this
		// class hides either of them.
		this.btnRecibosEleitorais.setEnabled(habilita);

		this.btnRendAplicFinanc.setEnabled(habilita);
		this.btnTransferenciaContas.setEnabled(habilita);
		// Fundo de Caixa follows habilita for its enabled state even though visualizarMenu never
		// hides it.
		this.btnFundoCaixa.setEnabled(habilita);

		this.btnDemonstrativos.setEnabled(habilita);
		this.btnResumoFinanceiro.setEnabled(habilita);
		this.btnPrestacaoContas.setEnabled(habilita);

		this.lblDespesas.setEnabled(habilita);
		this.lblOutrasOpcoes.setEnabled(habilita);
		this.lblReceitas.setEnabled(habilita);
		this.lblRecibosEleitorais.setEnabled(habilita);
		// Outras Comprovações ignores habilita: it can end up enabled while the rest of the menu
		// is disabled, or disabled while the rest is enabled, depending only on the service check
		// below.
		try {
			// Reset to disabled before the check, so a repeated call to enableMenu turns the
			// button off again when the check no longer passes.
			btnCarregarComprovantes.setEnabled(false);
			// The service is looked up through the singleton locator on every call rather than
			// kept in a field, so each run of enableMenu asks the locator afresh.
			final GerenciadorArquivosComprovantes geradorArquivo = ServiceLocatorSingleton.getInstance().getServico(
					GerenciadorArquivosComprovantes.class);
			// The check receives the current prestador and the session's H2 server properties
			// reader; only an isValido result of true enables the button, and anything else leaves
			// it disabled from the reset above.
			if (geradorArquivo.isHabilitarFuncionalidadeComprovantes(
					PrestadorSession.getPrestadorContaAtual(), PrestadorSession.getH2ServerPropertyReader()).isValido()) {
				btnCarregarComprovantes.setEnabled(true);
			}
		} catch (final ServicoNaoLocalizadoException ex) {
			// A missing service becomes an unchecked RuntimeException carrying the original as its
			// cause; since the constructor calls enableMenu, this aborts building the panel, and
			// the drop-down menu call below is skipped.
			throw new RuntimeException(ex);
		}

		// Habilita o menu principal
		this.telaPrincipal.enabledDropDownMenu();
	}

	/**
	 * Binds one action object per button, each built with the shared telaPrincipal. Some buttons
	 * share an action class and differ only in the second argument: both expense buttons use
	 * AbrirTelaDespesaAction with DESPESA or DESPESA_DOACOES, and Transferência and Fundo de Caixa
	 * both use AbrirTelaMovimentacaoAction with TRANSFERENCIA_CONTAS or FUNDO_CAIXA. Swing keeps
	 * every listener added, so a second call would make each click run its action twice; it is
	 * called once, from the constructor.
	 */
	private void addActionListener() {
		btnQualificacao.addActionListener(new AbrirTelaQualificacaoAction(telaPrincipal));
		btnListarComitesFinanceiros.addActionListener(new SelecionarModuloComiteFinanceiroAction(telaPrincipal));
		btnRepresentantes.addActionListener(new AbrirTelaRepresentanteAction(telaPrincipal));
		btnVinculacaoAdvogadosPartes.addActionListener(new AbrirTelaVinculacaoAdvogadosAction(telaPrincipal));
		btnContasBancarias.addActionListener(new AbrirTelaContasBancariasAction(telaPrincipal));

		btnDespesas.addActionListener(new AbrirTelaDespesaAction(telaPrincipal, TipoDRDEstimavelEnum.DESPESA));
		btnDespesasDoacoesTerceiros.addActionListener(new AbrirTelaDespesaAction(telaPrincipal, TipoDRDEstimavelEnum.DESPESA_DOACOES));

		btnDoacoes.addActionListener(new AbrirTelaDoacoesAction(telaPrincipal));
		btnRendAplicFinanc.addActionListener(new AbrirTelaAplicacaoFinanceiraAction(telaPrincipal));
		btnRecibosEleitorais.addActionListener(new AbrirTelaReciboEleitoralAction(telaPrincipal));
		btnDemonstrativos.addActionListener(new AbrirTelaDemostrativosAction(telaPrincipal));
		btnPrestacaoContas.addActionListener(new AbrirTelaPrestacaoContasAction(telaPrincipal));
		btnTransferenciaContas.addActionListener(new AbrirTelaMovimentacaoAction(telaPrincipal, TipoMovimentacaoEnum.TRANSFERENCIA_CONTAS));
		btnComercBensRealizEventos.addActionListener(new AbrirTelaComercializacaoAction(telaPrincipal));
		btnFundoCaixa.addActionListener(new AbrirTelaMovimentacaoAction(telaPrincipal, TipoMovimentacaoEnum.FUNDO_CAIXA));
		btnConferirDados.addActionListener(new AbrirTelaConferirDadosAction(telaPrincipal, null));
		btnContasBancariasSobraCampanha.addActionListener(new AbrirTelaContasBancariasSobrasAction(telaPrincipal));
		btnResumoFinanceiro.addActionListener(new AbrirTelaResumoFinanceiroAction(telaPrincipal));
		btnCarregarComprovantes.addActionListener(new AbrirTelaCarregarComprovantesAction(telaPrincipal));
	}

	/**
	 * Creates every heading and button, sets text, icons, mnemonics and hover listeners, and
	 * arranges them with a GroupLayout inside jPanel1, which becomes the view of a scroll pane at
	 * the CENTER of this panel's BorderLayout. Each icon is loaded with getResource from a
	 * classpath path under /imagens; ImageIcon's URL constructor throws NullPointerException when
	 * that lookup returns null, so every listed image must be packaged with the application.
	 */
	private void initComponents()	{

        // All components are created before any is configured, because the layout code at the end
        // refers to every one of them at once.
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        lblPrestadorConta = new javax.swing.JLabel();
        btnQualificacao = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnRepresentantes = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnContasBancarias = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        lblRecibosEleitorais = new javax.swing.JLabel();
        btnRecibosEleitorais = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        lblReceitas = new javax.swing.JLabel();
        btnDoacoes = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnComercBensRealizEventos = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnRendAplicFinanc = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        lblDespesas = new javax.swing.JLabel();
        btnDespesas = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        lblOutrasOpcoes = new javax.swing.JLabel();
        btnTransferenciaContas = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnConferirDados = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnDemonstrativos = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnDespesasDoacoesTerceiros = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnFundoCaixa = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnContasBancariasSobraCampanha = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnListarComitesFinanceiros = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnResumoFinanceiro = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnCarregarComprovantes = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnPrestacaoContas = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();
        btnVinculacaoAdvogadosPartes = new br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao();

        // This color, and the 112,112,112 gray given to jPanel1 below, are replaced by the
        // constructor's closing setBackground calls.
        setBackground(new java.awt.Color(204, 204, 204));
        // 390 by 509 is what the parent layout is asked for; content that does not fit inside that
        // area is reached by scrolling jScrollPane1.
        setPreferredSize(new java.awt.Dimension(390, 509));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setBackground(new java.awt.Color(112, 112, 112));

        // Style 1 is Font.BOLD, so each section heading is 11-point bold SansSerif; the other
        // headings below repeat the same font.
        lblPrestadorConta.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblPrestadorConta.setText("PRESTADOR DE CONTAS / INFORMAÇÕES");

        // Idle buttons show icon and text left-aligned, text trailing the icon, both centered
        // vertically; the same settings repeat for every button below.
        btnQualificacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/qualificacao.png"))); // NOI18N
        // The mnemonic lets the keyboard activate the button together with the look and feel's
        // modifier key.
        btnQualificacao.setMnemonic('Q');
        btnQualificacao.setText("Qualificação");
        btnQualificacao.setToolTipText("Qualificação");
        btnQualificacao.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnQualificacao.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        // Qualificação alone uses an icon-text gap of 7 and a 107 by 32 minimum and preferred
        // size; the vertical layout group still fixes its height at 20 pixels.
        btnQualificacao.setIconTextGap(7);
        btnQualificacao.setMinimumSize(new java.awt.Dimension(107, 32));
        btnQualificacao.setPreferredSize(new java.awt.Dimension(107, 32));
        btnQualificacao.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnQualificacao.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        // Hover listeners only recolor the button; what a click does comes from the action bound
        // in addActionListener.
        btnQualificacao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnQualificacaoMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnQualificacaoMouseEntered(evt);
            }
        });

        // Representantes uses admFinanc.png, the same icon as btnVinculacaoAdvogadosPartes further
        // down.
        btnRepresentantes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/admFinanc.png"))); // NOI18N
        btnRepresentantes.setMnemonic('A');
        btnRepresentantes.setText("Representantes");
        btnRepresentantes.setToolTipText("Representantes");
        btnRepresentantes.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnRepresentantes.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnRepresentantes.setIconTextGap(5);
        btnRepresentantes.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnRepresentantes.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRepresentantes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnRepresentantesMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnRepresentantesMouseEntered(evt);
            }
        });

        btnContasBancarias.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/contasBancarias2.png"))); // NOI18N
        btnContasBancarias.setMnemonic('B');
        btnContasBancarias.setText("Contas Bancárias de Campanha");
        btnContasBancarias.setToolTipText("Contas Bancárias de Campanha");
        btnContasBancarias.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnContasBancarias.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnContasBancarias.setIconTextGap(5);
        btnContasBancarias.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnContasBancarias.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnContasBancarias.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnContasBancariasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnContasBancariasMouseExited(evt);
            }
        });
        // Besides hover listeners, this button gets an ActionListener here; addActionListener
        // later adds AbrirTelaContasBancariasAction on top, and Swing notifies both on each click.
        // Relatórios, Fundo de Caixa, Listar Comitês, Resumo Financeiro, Outras Comprovações and
        // Gerar/Enviar are wired the same way below.
        btnContasBancarias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnContasBancariasActionPerformed(evt);
            }
        });

        lblRecibosEleitorais.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblRecibosEleitorais.setText("RECIBOS ELEITORAIS");
        // Bottom alignment puts the heading text at the bottom of its 20-pixel row, right above
        // the receipts button that follows it.
        lblRecibosEleitorais.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

        btnRecibosEleitorais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/recEleitorais.png"))); // NOI18N
        btnRecibosEleitorais.setMnemonic('p');
        // Default label; visualizarMenu replaces both text and tooltip when the prestador is a
        // DIRETORIO_PARTIDARIO.
        btnRecibosEleitorais.setText("Emissão de Recibos Eleitorais");
        btnRecibosEleitorais.setToolTipText("Emissão de Recibos Eleitorais");
        btnRecibosEleitorais.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnRecibosEleitorais.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnRecibosEleitorais.setIconTextGap(5);
        btnRecibosEleitorais.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnRecibosEleitorais.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRecibosEleitorais.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnRecibosEleitoraisMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnRecibosEleitoraisMouseExited(evt);
            }
        });

        lblReceitas.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblReceitas.setText("RECEITAS");

        btnDoacoes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/doacoes2.png"))); // NOI18N
        btnDoacoes.setMnemonic('o');
        btnDoacoes.setText("Doações Recebidas");
        btnDoacoes.setToolTipText("Doações Recebidas");
        btnDoacoes.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnDoacoes.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnDoacoes.setIconTextGap(5);
        btnDoacoes.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnDoacoes.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDoacoes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDoacoesMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDoacoesMouseExited(evt);
            }
        });

        btnComercBensRealizEventos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/comercBensServ.png"))); // NOI18N
        // No mnemonic is set here, nor for Rendimentos, Conferir Dados, Relatórios, Doações a
        // Terceiros, Sobra de Campanha, Listar Comitês, Outras Comprovações or Gerar/Enviar.
        btnComercBensRealizEventos.setText("Comercialização de Bens ou Realização de Eventos");
        btnComercBensRealizEventos.setToolTipText("Comercialização de Bens ou Realização de Eventos");
        btnComercBensRealizEventos.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnComercBensRealizEventos.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnComercBensRealizEventos.setIconTextGap(5);
        btnComercBensRealizEventos.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnComercBensRealizEventos.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnComercBensRealizEventos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnComercBensRealizEventosMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnComercBensRealizEventosMouseExited(evt);
            }
        });

        btnRendAplicFinanc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/rendAppFinanceiras.png"))); // NOI18N
        btnRendAplicFinanc.setText("Rendimentos de Aplicações Financeiras");
        btnRendAplicFinanc.setToolTipText("Rendimentos de Aplicações Financeiras");
        btnRendAplicFinanc.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnRendAplicFinanc.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnRendAplicFinanc.setIconTextGap(5);
        btnRendAplicFinanc.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnRendAplicFinanc.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnRendAplicFinanc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnRendAplicFinancMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnRendAplicFinancMouseExited(evt);
            }
        });

        lblDespesas.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblDespesas.setText("DESPESAS");

        btnDespesas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/despesas.png"))); // NOI18N
        btnDespesas.setMnemonic('D');
        btnDespesas.setText("Despesas");
        btnDespesas.setToolTipText("Despesas");
        btnDespesas.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnDespesas.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        // Despesas and Doações a Terceiros use an icon-text gap of 8 where most buttons use 5.
        btnDespesas.setIconTextGap(8);
        btnDespesas.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnDespesas.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDespesas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDespesasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDespesasMouseExited(evt);
            }
        });

        lblOutrasOpcoes.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblOutrasOpcoes.setText("OUTRAS OPÇÕES");

        btnTransferenciaContas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_menu_transf_contas.png"))); // NOI18N
        // The key 'u' is also the mnemonic of btnFundoCaixa and btnResumoFinanceiro.
        btnTransferenciaContas.setMnemonic('u');
        btnTransferenciaContas.setText("Transferência entre Contas");
        btnTransferenciaContas.setToolTipText("Transferência entre Contas");
        btnTransferenciaContas.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnTransferenciaContas.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnTransferenciaContas.setIconTextGap(5);
        btnTransferenciaContas.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnTransferenciaContas.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnTransferenciaContas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnTransferenciaContasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnTransferenciaContasMouseExited(evt);
            }
        });

        btnConferirDados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/conferir-dados.png"))); // NOI18N
        btnConferirDados.setText("Conferir Dados");
        btnConferirDados.setToolTipText("Conferir Dados");
        btnConferirDados.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnConferirDados.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnConferirDados.setIconTextGap(5);
        btnConferirDados.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnConferirDados.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnConferirDados.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnConferirDadosMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnConferirDadosMouseExited(evt);
            }
        });

        btnDemonstrativos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/document.png"))); // NOI18N
        btnDemonstrativos.setText("Relatórios");
        btnDemonstrativos.setToolTipText("Relatórios");
        btnDemonstrativos.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnDemonstrativos.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnDemonstrativos.setIconTextGap(5);
        btnDemonstrativos.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnDemonstrativos.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDemonstrativos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDemonstrativosMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDemonstrativosMouseExited(evt);
            }
        });
        btnDemonstrativos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDemonstrativosActionPerformed(evt);
            }
        });

        btnDespesasDoacoesTerceiros.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/doacoes_financeiras.png"))); // NOI18N
        btnDespesasDoacoesTerceiros.setText("Doações a Terceiros");
        btnDespesasDoacoesTerceiros.setToolTipText("Doações a Terceiros");
        btnDespesasDoacoesTerceiros.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnDespesasDoacoesTerceiros.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnDespesasDoacoesTerceiros.setIconTextGap(8);
        btnDespesasDoacoesTerceiros.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnDespesasDoacoesTerceiros.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDespesasDoacoesTerceiros.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnDespesasDoacoesTerceirosMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnDespesasDoacoesTerceirosMouseExited(evt);
            }
        });

        btnFundoCaixa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_menu_fundo_caixa.png"))); // NOI18N
        btnFundoCaixa.setMnemonic('u');
        btnFundoCaixa.setText("Fundo de Caixa");
        btnFundoCaixa.setToolTipText("Fundo de Caixa");
        btnFundoCaixa.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnFundoCaixa.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnFundoCaixa.setIconTextGap(5);
        btnFundoCaixa.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnFundoCaixa.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFundoCaixa.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnFundoCaixaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnFundoCaixaMouseExited(evt);
            }
        });
        btnFundoCaixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFundoCaixaActionPerformed(evt);
            }
        });

        btnContasBancariasSobraCampanha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra_small.png"))); // NOI18N
        btnContasBancariasSobraCampanha.setText("Sobra de Campanha");
        btnContasBancariasSobraCampanha.setToolTipText("Contas Bancárias de Sobra de Campanha");
        btnContasBancariasSobraCampanha.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnContasBancariasSobraCampanha.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnContasBancariasSobraCampanha.setIconTextGap(5);
        btnContasBancariasSobraCampanha.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnContasBancariasSobraCampanha.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnContasBancariasSobraCampanha.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnContasBancariasSobraCampanhaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnContasBancariasSobraCampanhaMouseExited(evt);
            }
        });

        btnListarComitesFinanceiros.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/comite_financeiro_dark_icone.png"))); // NOI18N
        btnListarComitesFinanceiros.setText("Listar Comitês Financeiros");
        btnListarComitesFinanceiros.setToolTipText("Listar Comitês Financeiros");
        btnListarComitesFinanceiros.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnListarComitesFinanceiros.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnListarComitesFinanceiros.setIconTextGap(5);
        btnListarComitesFinanceiros.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnListarComitesFinanceiros.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnListarComitesFinanceiros.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnListarComitesFinanceirosMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnListarComitesFinanceirosMouseExited(evt);
            }
        });
        btnListarComitesFinanceiros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnListarComitesFinanceirosActionPerformed(evt);
            }
        });

        btnResumoFinanceiro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/resumo.png"))); // NOI18N
        btnResumoFinanceiro.setMnemonic('u');
        btnResumoFinanceiro.setText("Resumo Financeiro");
        btnResumoFinanceiro.setToolTipText("Resumo Financeiro");
        btnResumoFinanceiro.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnResumoFinanceiro.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnResumoFinanceiro.setIconTextGap(5);
        btnResumoFinanceiro.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnResumoFinanceiro.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnResumoFinanceiro.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnResumoFinanceiroMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnResumoFinanceiroMouseExited(evt);
            }
        });
        btnResumoFinanceiro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResumoFinanceiroActionPerformed(evt);
            }
        });

        btnCarregarComprovantes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/comprovantes.png"))); // NOI18N
        btnCarregarComprovantes.setText("Outras Comprovações");
        btnCarregarComprovantes.setToolTipText("Outras Comprovações");
        // Starts disabled; only the comprovantes check in enableMenu turns it on.
        btnCarregarComprovantes.setEnabled(false);
        btnCarregarComprovantes.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCarregarComprovantes.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnCarregarComprovantes.setIconTextGap(5);
        btnCarregarComprovantes.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnCarregarComprovantes.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCarregarComprovantes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnCarregarComprovantesMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnCarregarComprovantesMouseExited(evt);
            }
        });
        btnCarregarComprovantes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarComprovantesActionPerformed(evt);
            }
        });

        btnPrestacaoContas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/gerar-prestacao.png"))); // NOI18N
        btnPrestacaoContas.setText("Gerar / Enviar Prestação de Contas");
        btnPrestacaoContas.setToolTipText("Gerar / Enviar Prestação de Contas");
        btnPrestacaoContas.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnPrestacaoContas.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnPrestacaoContas.setIconTextGap(5);
        btnPrestacaoContas.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnPrestacaoContas.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnPrestacaoContas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnPrestacaoContasMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnPrestacaoContasMouseExited(evt);
            }
        });
        btnPrestacaoContas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrestacaoContasActionPerformed(evt);
            }
        });

        btnVinculacaoAdvogadosPartes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/admFinanc.png"))); // NOI18N
        // The key 'A' is also the mnemonic of btnRepresentantes.
        btnVinculacaoAdvogadosPartes.setMnemonic('A');
        btnVinculacaoAdvogadosPartes.setText("Vinculação de Advogados à Parte");
        btnVinculacaoAdvogadosPartes.setToolTipText("Representantes");
        btnVinculacaoAdvogadosPartes.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVinculacaoAdvogadosPartes.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        btnVinculacaoAdvogadosPartes.setIconTextGap(5);
        btnVinculacaoAdvogadosPartes.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        btnVinculacaoAdvogadosPartes.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
        btnVinculacaoAdvogadosPartes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnVinculacaoAdvogadosPartesMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnVinculacaoAdvogadosPartesMouseExited(evt);
            }
        });

        // GroupLayout requires each component to appear in both the horizontal and the vertical
        // group; adding a widget to only one of them makes layout fail with an exception.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally every button spans the full width: default minimum, preferred 844 and a
        // Short.MAX_VALUE maximum let it stretch with the panel. The headings sit in a nested
        // sequential group between container gaps, so they are inset from the left edge instead of
        // stretched. The 844 preference makes jPanel1 prefer a width well beyond the outer 390, so
        // the scroll pane can scroll sideways.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(btnRepresentantes, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnQualificacao, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(btnVinculacaoAdvogadosPartes, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnContasBancarias, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnRecibosEleitorais, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnDoacoes, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnComercBensRealizEventos, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnRendAplicFinanc, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnDespesas, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnDespesasDoacoesTerceiros, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnTransferenciaContas, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnDemonstrativos, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnFundoCaixa, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnContasBancariasSobraCampanha, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnListarComitesFinanceiros, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnConferirDados, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnResumoFinanceiro, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnCarregarComprovantes, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(btnPrestacaoContas, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblPrestadorConta)
                    .addComponent(lblRecibosEleitorais)
                    .addComponent(lblReceitas)
                    .addComponent(lblDespesas)
                    .addComponent(lblOutrasOpcoes))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The order here, not the order of creation, sets the on-screen sequence, ending with
        // Conferir Dados, Gerar/Enviar, Relatórios and Outras Comprovações. Passing PREFERRED_SIZE
        // as minimum and maximum fixes each height: 20 pixels for most buttons, 23 for
        // Gerar/Enviar and Relatórios, 26 for Conferir Dados and Outras Comprovações, 22 for the
        // Outras Opções heading. UNRELATED gaps are wider than RELATED ones, and the closing
        // container gap prefers 94 pixels but can grow.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblPrestadorConta)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnQualificacao, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnRepresentantes, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnVinculacaoAdvogadosPartes, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnContasBancarias, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnListarComitesFinanceiros, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRecibosEleitorais, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnRecibosEleitorais, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblReceitas)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDoacoes, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnComercBensRealizEventos, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnRendAplicFinanc, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblDespesas)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDespesas, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnDespesasDoacoesTerceiros, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutrasOpcoes, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFundoCaixa, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnTransferenciaContas, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnResumoFinanceiro, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnContasBancariasSobraCampanha, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnConferirDados, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnPrestacaoContas, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnDemonstrativos, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnCarregarComprovantes, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(94, Short.MAX_VALUE))
        );

        // jPanel1 becomes the scrolled view; scroll bars appear when its preferred size exceeds
        // the visible area.
        jScrollPane1.setViewportView(jPanel1);

        // CENTER gives the scroll pane all the space BorderLayout allots to this panel.
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }
	// Variables declaration - do not modify
    private static final Color MENU_COLOR_TEXTO = Color.BLACK;
    /**
     * Idle background, set together with setOpaque(false); with the opaque flag off, standard
     * Swing painting does not fill the background, so this black is not drawn behind an idle
     * button.
     */
    private static final Color MENU_COLOR_FUNDO = Color.BLACK;
    /**
     * Hover text color, paired with MENU_COLOR_FUNDO_ATIVO for white text on dark gray.
     */
    private static final Color MENU_COLOR_TEXTO_ATIVO = Color.WHITE;
    /**
     * Hover background; the setOpaque(true) in each entered handler is what lets it be painted.
     */
    private static final Color MENU_COLOR_FUNDO_ATIVO = Color.DARK_GRAY;

    /**
     * Every component field below is assigned in initComponents and is null until it runs, which
     * is why the constructor calls it first.
     */
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnCarregarComprovantes;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnComercBensRealizEventos;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnConferirDados;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnContasBancarias;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnContasBancariasSobraCampanha;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDemonstrativos;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDespesas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDespesasDoacoesTerceiros;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnDoacoes;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnFundoCaixa;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnListarComitesFinanceiros;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnPrestacaoContas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnQualificacao;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnRecibosEleitorais;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnRendAplicFinanc;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnRepresentantes;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnResumoFinanceiro;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnTransferenciaContas;
    private br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao btnVinculacaoAdvogadosPartes;
    /**
     * Holds all the widgets under GroupLayout; it is the scroll pane's view rather than a direct
     * child of this panel.
     */
    private javax.swing.JPanel jPanel1;
    /**
     * The only direct child of this panel, placed at BorderLayout.CENTER.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblDespesas;
    private javax.swing.JLabel lblOutrasOpcoes;
    private javax.swing.JLabel lblPrestadorConta;
    private javax.swing.JLabel lblReceitas;
    private javax.swing.JLabel lblRecibosEleitorais;
    

    /**
     * Each exited and entered pair applies or removes the hover look for one button: exited turns
     * opacity off and resets the idle colors, entered turns opacity on and sets dark gray with
     * white text. The setters only change properties and request a repaint, so their order inside
     * a handler, which varies among the pairs below, does not change the result.
     */
    private void btnQualificacaoMouseExited(java.awt.event.MouseEvent evt) {
        btnQualificacao.setOpaque(false);
        btnQualificacao.setBackground(MENU_COLOR_FUNDO);
        btnQualificacao.setForeground(MENU_COLOR_TEXTO);
    }

    /**
     * No isEnabled check is made, so the colors change on disabled buttons as well.
     */
    private void btnQualificacaoMouseEntered(java.awt.event.MouseEvent evt) {
        btnQualificacao.setOpaque(true);
        btnQualificacao.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnQualificacao.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnRepresentantesMouseExited(java.awt.event.MouseEvent evt) {
        btnRepresentantes.setOpaque(false);
        btnRepresentantes.setBackground(MENU_COLOR_FUNDO);
        btnRepresentantes.setForeground(MENU_COLOR_TEXTO);
    }

    private void btnRepresentantesMouseEntered(java.awt.event.MouseEvent evt) {
        btnRepresentantes.setOpaque(true);
        btnRepresentantes.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnRepresentantes.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnContasBancariasMouseExited(java.awt.event.MouseEvent evt) {
        btnContasBancarias.setOpaque(false);
        btnContasBancarias.setBackground(MENU_COLOR_FUNDO);
        btnContasBancarias.setForeground(MENU_COLOR_TEXTO);
    }

    private void btnContasBancariasMouseEntered(java.awt.event.MouseEvent evt) {
        btnContasBancarias.setOpaque(true);
        btnContasBancarias.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnContasBancarias.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnContasBancariasActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnRecibosEleitoraisMouseExited(java.awt.event.MouseEvent evt) {
        btnRecibosEleitorais.setOpaque(false);
        btnRecibosEleitorais.setBackground(MENU_COLOR_FUNDO);
        btnRecibosEleitorais.setForeground(MENU_COLOR_TEXTO);
    }

    private void btnRecibosEleitoraisMouseEntered(java.awt.event.MouseEvent evt) {
        btnRecibosEleitorais.setOpaque(true);
        btnRecibosEleitorais.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnRecibosEleitorais.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    /**
     * From here on most pairs set the colors first and the opaque flag last, the reverse of the
     * pairs above; the outcome is the same.
     */
    private void btnDoacoesMouseExited(java.awt.event.MouseEvent evt) {
        btnDoacoes.setBackground(MENU_COLOR_FUNDO);
        btnDoacoes.setForeground(MENU_COLOR_TEXTO);
        btnDoacoes.setOpaque(false);
    }

    private void btnDoacoesMouseEntered(java.awt.event.MouseEvent evt) {
        btnDoacoes.setOpaque(true);
        btnDoacoes.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnDoacoes.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnComercBensRealizEventosMouseExited(java.awt.event.MouseEvent evt) {
        btnComercBensRealizEventos.setBackground(MENU_COLOR_FUNDO);
        btnComercBensRealizEventos.setForeground(MENU_COLOR_TEXTO);
        btnComercBensRealizEventos.setOpaque(false);
    }

    private void btnComercBensRealizEventosMouseEntered(java.awt.event.MouseEvent evt) {
        btnComercBensRealizEventos.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnComercBensRealizEventos.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnComercBensRealizEventos.setOpaque(true);
    }

    private void btnRendAplicFinancMouseExited(java.awt.event.MouseEvent evt) {
        btnRendAplicFinanc.setBackground(MENU_COLOR_FUNDO);
        btnRendAplicFinanc.setForeground(MENU_COLOR_TEXTO);
        btnRendAplicFinanc.setOpaque(false);
    }

    private void btnRendAplicFinancMouseEntered(java.awt.event.MouseEvent evt) {
        btnRendAplicFinanc.setOpaque(true);
        btnRendAplicFinanc.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnRendAplicFinanc.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnDespesasMouseExited(java.awt.event.MouseEvent evt) {
        btnDespesas.setBackground(MENU_COLOR_FUNDO);
        btnDespesas.setForeground(MENU_COLOR_TEXTO);
        btnDespesas.setOpaque(false);
    }

    private void btnDespesasMouseEntered(java.awt.event.MouseEvent evt) {
        btnDespesas.setOpaque(true);
        btnDespesas.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnDespesas.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnTransferenciaContasMouseExited(java.awt.event.MouseEvent evt) {
        btnTransferenciaContas.setBackground(MENU_COLOR_FUNDO);
        btnTransferenciaContas.setForeground(MENU_COLOR_TEXTO);
        btnTransferenciaContas.setOpaque(false);
    }

    private void btnTransferenciaContasMouseEntered(java.awt.event.MouseEvent evt) {
        btnTransferenciaContas.setOpaque(true);
        btnTransferenciaContas.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnTransferenciaContas.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnConferirDadosMouseExited(java.awt.event.MouseEvent evt) {
        btnConferirDados.setBackground(MENU_COLOR_FUNDO);
        btnConferirDados.setForeground(MENU_COLOR_TEXTO);
        btnConferirDados.setOpaque(false);
    }

    private void btnConferirDadosMouseEntered(java.awt.event.MouseEvent evt) {
        btnConferirDados.setOpaque(true);
        btnConferirDados.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnConferirDados.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnDemonstrativosMouseExited(java.awt.event.MouseEvent evt) {
        btnDemonstrativos.setBackground(MENU_COLOR_FUNDO);
        btnDemonstrativos.setForeground(MENU_COLOR_TEXTO);
        btnDemonstrativos.setOpaque(false);
    }

    private void btnDemonstrativosMouseEntered(java.awt.event.MouseEvent evt) {
        btnDemonstrativos.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnDemonstrativos.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnDemonstrativos.setOpaque(true);
    }

    private void btnDemonstrativosActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnDespesasDoacoesTerceirosMouseExited(java.awt.event.MouseEvent evt) {
        btnDespesasDoacoesTerceiros.setBackground(MENU_COLOR_FUNDO);
        btnDespesasDoacoesTerceiros.setForeground(MENU_COLOR_TEXTO);
        btnDespesasDoacoesTerceiros.setOpaque(false);
    }

    private void btnDespesasDoacoesTerceirosMouseEntered(java.awt.event.MouseEvent evt) {
        btnDespesasDoacoesTerceiros.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnDespesasDoacoesTerceiros.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnDespesasDoacoesTerceiros.setOpaque(true);
    }

    private void btnFundoCaixaMouseExited(java.awt.event.MouseEvent evt) {
        btnFundoCaixa.setBackground(MENU_COLOR_FUNDO);
        btnFundoCaixa.setForeground(MENU_COLOR_TEXTO);
        btnFundoCaixa.setOpaque(false);
    }

    private void btnFundoCaixaMouseEntered(java.awt.event.MouseEvent evt) {
        btnFundoCaixa.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnFundoCaixa.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnFundoCaixa.setOpaque(true);
    }

    private void btnFundoCaixaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnContasBancariasSobraCampanhaMouseExited(java.awt.event.MouseEvent evt) {
        btnContasBancariasSobraCampanha.setBackground(MENU_COLOR_FUNDO);
        btnContasBancariasSobraCampanha.setForeground(MENU_COLOR_TEXTO);
        btnContasBancariasSobraCampanha.setOpaque(false);
    }

    private void btnContasBancariasSobraCampanhaMouseEntered(java.awt.event.MouseEvent evt) {
        btnContasBancariasSobraCampanha.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnContasBancariasSobraCampanha.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnContasBancariasSobraCampanha.setOpaque(true);
    }

    private void btnListarComitesFinanceirosMouseExited(java.awt.event.MouseEvent evt) {
        btnListarComitesFinanceiros.setBackground(MENU_COLOR_FUNDO);
        btnListarComitesFinanceiros.setForeground(MENU_COLOR_TEXTO);
        btnListarComitesFinanceiros.setOpaque(false);
    }

    private void btnListarComitesFinanceirosMouseEntered(java.awt.event.MouseEvent evt) {
        btnListarComitesFinanceiros.setOpaque(true);
        btnListarComitesFinanceiros.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnListarComitesFinanceiros.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnListarComitesFinanceirosActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnResumoFinanceiroMouseExited(java.awt.event.MouseEvent evt) {
        btnResumoFinanceiro.setBackground(MENU_COLOR_FUNDO);
        btnResumoFinanceiro.setForeground(MENU_COLOR_TEXTO);
        btnResumoFinanceiro.setOpaque(false);
    }

    private void btnResumoFinanceiroMouseEntered(java.awt.event.MouseEvent evt) {
        btnResumoFinanceiro.setOpaque(true);
        btnResumoFinanceiro.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnResumoFinanceiro.setForeground(MENU_COLOR_TEXTO_ATIVO);
    }

    private void btnResumoFinanceiroActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * For this button the entered handler is declared before the exited one; each is reached
     * through its own listener, not through its place in the file.
     */
    private void btnCarregarComprovantesMouseEntered(java.awt.event.MouseEvent evt) {
        btnCarregarComprovantes.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnCarregarComprovantes.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnCarregarComprovantes.setOpaque(true);
    }

    private void btnCarregarComprovantesMouseExited(java.awt.event.MouseEvent evt) {
        btnCarregarComprovantes.setBackground(MENU_COLOR_FUNDO);
        btnCarregarComprovantes.setForeground(MENU_COLOR_TEXTO);
        btnCarregarComprovantes.setOpaque(false);
    }

    private void btnCarregarComprovantesActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnPrestacaoContasMouseEntered(java.awt.event.MouseEvent evt) {
        btnPrestacaoContas.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnPrestacaoContas.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnPrestacaoContas.setOpaque(true);
    }

    private void btnPrestacaoContasMouseExited(java.awt.event.MouseEvent evt) {
        btnPrestacaoContas.setBackground(MENU_COLOR_FUNDO);
        btnPrestacaoContas.setForeground(MENU_COLOR_TEXTO);
        btnPrestacaoContas.setOpaque(false);
    }

    private void btnPrestacaoContasActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Last hover pair; every button uses the same four color constants, so changing those
     * constants restyles the whole menu at once.
     */
    private void btnVinculacaoAdvogadosPartesMouseExited(java.awt.event.MouseEvent evt) {
        btnVinculacaoAdvogadosPartes.setBackground(MENU_COLOR_FUNDO);
        btnVinculacaoAdvogadosPartes.setForeground(MENU_COLOR_TEXTO);
        btnVinculacaoAdvogadosPartes.setOpaque(false);
    }

    private void btnVinculacaoAdvogadosPartesMouseEntered(java.awt.event.MouseEvent evt) {
        btnVinculacaoAdvogadosPartes.setBackground(MENU_COLOR_FUNDO_ATIVO);
        btnVinculacaoAdvogadosPartes.setForeground(MENU_COLOR_TEXTO_ATIVO);
        btnVinculacaoAdvogadosPartes.setOpaque(true);
    }
    
    /**
     * Método responsavel parar retornar o botão,
     * para habilitar / desabilitar de acordo com as regras de negócio,
     * baseado na qualificação do prestador de contas.
     * @return btnContasBancariasSobraCampanha
     */
    public BtnPadrao getBtnContasBancariasSobraCampanha(){
		// Returns the live button, not a copy, so enabled or visible changes a caller makes show
		// at once; a later call to enableMenu or enabledContasBancariasSobraCampanha overwrites
		// them.
		return this.btnContasBancariasSobraCampanha;
	}
    
    /**
     * Método responsavel parar retornar o botão,
     * para habilitar / desabilitar de acordo com as regras de negócio,
     * baseado na qualificação do prestador de contas.
     * @return btnPrestacaoContas
     */
    public BtnPadrao getBtnGerarPrestacaoConta(){
		// Same live reference for the Gerar/Enviar button; a later call to enableMenu resets its
		// enabled state from habilita.
		return this.btnPrestacaoContas;
	}
    

}
