/*
 * Builds a menu panel: a column of buttons under bold section labels, each bound to an action
 * object that receives the shared TelaPrincipal. The constructor lays out the widgets, wires the
 * actions, and then adjusts them from the static PrestadorSession state. That state sets the label
 * of the financial-administrator button, decides whether the menu is enabled (only once the
 * current provider has a qualification) and, with the SPCE flag and the client or server mode from
 * H2ServerPropertyReader, which entries are visible. A committee gets a bluish background, and the
 * campaign-leftover bank account button appears only when the current delivery is final.
 * enableMenu and enabledContasBancariasSobraCampanha are public, so callers can re-run them to
 * refresh the menu after the session changes.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.componentes.botoes.BtnPadrao;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.infra.bancodados.H2ServerPropertyReader;
import br.jus.tse.sepel2.spce.fase1.gui.action.admfinanceiro.AbrirTelaAdmFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.aplicacaofinanceira.AbrirTelaAplicacaoFinanceiraAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comercializacao.AbrirTelaComercializacaoAction;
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
import br.jus.tse.sepel2.spce.fase1.gui.action.resumofinanceiro.AbrirTelaResumoFinanceiroAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PnlMenu extends JPanel {

	/**
	 * Main window handed to every Abrir…Action built in addActionListener, so each menu entry
	 * opens its screen inside this same window.
	 */
	private TelaPrincipal telaPrincipal;
    /**
     * Created once per panel and queried again on every call to visualizarMenu, so the client or
     * server mode is read at that point rather than cached here.
     */
    private final H2ServerPropertyReader h2ServerPropertyReader = new H2ServerPropertyReader();
    
	
    /**
     * The order of the calls matters. initComponents must run first because every button field is
     * null until it creates them. mudaCorFundo must follow initComponents, whose gray
     * setBackground would otherwise overwrite the committee color.
     * enabledContasBancariasSobraCampanha runs after visualizarMenu so that its choice for the
     * leftover button wins over the blanket SPCE flag.
     */
    public PnlMenu(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
        initComponents();
        addActionListener();
        renomeiaAdmFinanceiroOuMembro();
        enableMenu();
        // PrestadorSession.SPCE is passed as the single visibility flag for the whole block of
        // entries that visualizarMenu toggles.
        visualizarMenu(PrestadorSession.SPCE);
        mudaCorFundo();
        enabledContasBancariasSobraCampanha();
    }
    
    /**
     * Decides the leftover bank account button from the current provider's delivery record. A
     * final delivery shows the button and a non-final one hides it. When there is no delivery
     * record at all, the visibility set earlier by visualizarMenu is left as it was.
     */
    public final void enabledContasBancariasSobraCampanha() {
        // The delivery is fetched again on the next line instead of being kept in a local, so both
        // reads go to the session getter.
        if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao() != null) {
            if (PrestadorSession.getPrestadorContaAtual().getEntregaPrestacao()
                  .isFinal()) {
                btnContasBancariasSobraCampanha.setVisible(true);
            } else {
                btnContasBancariasSobraCampanha.setVisible(false);
            }
        }
    }

	/**
	 * Only a COMITE_FINANCEIRO provider changes the color. Every other type keeps the gray (204,
	 * 204, 204) set in initComponents.
	 */
	private void mudaCorFundo() {
        if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
            setBackground(new Color(178, 199, 216));
        }
    }

	/**
	 * The constant is on the left of equals, so a null provider type does not throw here. It falls
	 * into the else branch and the button reads "Membros".
	 */
	private void renomeiaAdmFinanceiroOuMembro() {
		if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
			// The mnemonic is reset together with the text so that the Alt shortcut letter matches
			// the first letter of the label actually shown ('A' for candidates, 'M' otherwise).
			btnAdmFinanc.setText("Administrador Financeiro");
			btnAdmFinanc.setMnemonic('A');
		} else {
			btnAdmFinanc.setText("Membros");
			btnAdmFinanc.setMnemonic('M');
		}
	}

	/**
	 * Applies one flag to the section labels and to most action buttons. btnQualificacao,
	 * btnRecibosEleitorais, btnMovimentacaoRecursos, lblRecibosEleitorais and lblPrestadorConta
	 * are not in this list, so their visibility never depends on the flag. btnGerarPrestacaoConta
	 * gets a second decision after the blanket call.
	 */
	private void visualizarMenu(boolean flag) {
		btnAdmFinanc.setVisible(flag);
		btnComercBensRealizEventos.setVisible(flag);
		btnConferirDados.setVisible(flag);
		btnContasBancarias.setVisible(flag);
        btnContasBancariasSobraCampanha.setVisible(flag);
		btnDespesas.setVisible(flag);
		btnDespesasDoacoesTerceiros.setVisible(flag);
		btnDoacoes.setVisible(flag);
		btnGerarPrestacaoConta.setVisible(flag);
		btnRendAplicFinanc.setVisible(flag);
		btnResumoFinanceiro.setVisible(flag);
		lblReceitas.setVisible(flag);
		lblDespesas.setVisible(flag);
		lblOutrasOpcoes.setVisible(flag);
		btnDemonstrativos.setVisible(flag);
		// The provider-type check overrides the flag for committees: their generate button is
		// hidden whatever SPCE says.
		if (PrestadorSession.getTipoPrestador().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
			btnGerarPrestacaoConta.setVisible(false);
		}else {
			// For the other provider types, visibility of the generate button comes from the mode
			// reported by H2ServerPropertyReader.
			if(h2ServerPropertyReader.isCliente()) {
				// This is the branch where isCliente() returned true. The reader is asked again
				// and the negated answer is used, so while it still reports client mode the button
				// is hidden.
				btnGerarPrestacaoConta.setVisible(!h2ServerPropertyReader.isCliente());
			} else {
				// This is the branch where isCliente() returned false. The button is shown when
				// the reader reports either "not client" or "not server". It is hidden only if
				// both calls report true.
				btnGerarPrestacaoConta.setVisible((!h2ServerPropertyReader.isCliente() || !h2ServerPropertyReader.isServidor()));
			}		
		}
	}

    /**
     * Computes one flag, true only when the session's current provider already has a
     * qualification, and applies it to every button and label except btnQualificacao and
     * lblPrestadorConta. The qualification entry therefore stays usable while everything else is
     * greyed out. The lookup stops at the first provider kind that is present. Candidate is
     * checked first, then committee, then party directory.
     */
    public final void enableMenu() {
		boolean flag = false;
		// A non-null candidate decides the result on its own. If that candidate has no
		// qualification, the flag stays false even if a committee is also set in the session.
		if (PrestadorSession.getCandidato() != null) {
			if (PrestadorSession.getCandidato().getQualificacao() != null) {
				flag = true;
			}
		} else if (PrestadorSession.getComiteFinanceiro() != null) {
			if (PrestadorSession.getComiteFinanceiro().getQualificacao() != null) {
				flag = true;
			}
		} else {
			// Last fallback. With no candidate and no committee, a missing directory leaves the
			// flag false, so the menu is fully disabled. Example: all three null gives false for
			// every entry handled below.
			if (PrestadorSession.getDiretorioPartidario() != null && PrestadorSession.getDiretorioPartidario().getQualificacao() != null) {
				flag = true;
			}
		}
		// Enabled state and visibility are independent. A button hidden by visualizarMenu still
		// gets its enabled state here and shows it if it becomes visible later.
		btnAdmFinanc.setEnabled(flag);
		btnComercBensRealizEventos.setEnabled(flag);
		btnConferirDados.setEnabled(flag);
		btnContasBancarias.setEnabled(flag);
        btnContasBancariasSobraCampanha.setEnabled(flag);
		btnDespesas.setEnabled(flag);
		btnDespesasDoacoesTerceiros.setEnabled(flag);
		btnDoacoes.setEnabled(flag);
		btnGerarPrestacaoConta.setEnabled(flag);
		btnRecibosEleitorais.setEnabled(flag);
		btnRendAplicFinanc.setEnabled(flag);
		btnResumoFinanceiro.setEnabled(flag);
        btnMovimentacaoRecursos.setEnabled(flag);
		btnDemonstrativos.setEnabled(flag);
		lblDespesas.setEnabled(flag);
		lblOutrasOpcoes.setEnabled(flag);
		lblReceitas.setEnabled(flag);
		lblRecibosEleitorais.setEnabled(flag);
	}
    
	/**
	 * Connects each button to the action that opens its screen. Each action instance is
	 * constructed here with the shared TelaPrincipal, so nothing is opened until the user clicks.
	 */
	private void addActionListener() {
		btnQualificacao.addActionListener(new AbrirTelaQualificacaoAction(telaPrincipal));
        btnAdmFinanc.addActionListener(new AbrirTelaAdmFinanceiroAction(telaPrincipal));
        btnContasBancarias.addActionListener(new AbrirTelaContasBancariasAction(telaPrincipal));
        // Both expense buttons use the same action class. Only the TipoDRDEstimavelEnum value
        // differs: DESPESA for ordinary expenses, DESPESA_DOACOES for donations made to third
        // parties.
        btnDespesas.addActionListener(new AbrirTelaDespesaAction(telaPrincipal,
              TipoDRDEstimavelEnum.DESPESA));
        btnDespesasDoacoesTerceiros.addActionListener(new AbrirTelaDespesaAction(telaPrincipal,
              TipoDRDEstimavelEnum.DESPESA_DOACOES));
        btnDoacoes.addActionListener(new AbrirTelaDoacoesAction(telaPrincipal));
        btnRendAplicFinanc.addActionListener(new AbrirTelaAplicacaoFinanceiraAction(telaPrincipal));
        btnRecibosEleitorais.addActionListener(new AbrirTelaReciboEleitoralAction(telaPrincipal));
		btnDemonstrativos.addActionListener(new AbrirTelaDemostrativosAction(telaPrincipal));
		btnResumoFinanceiro.addActionListener(new AbrirTelaResumoFinanceiroAction(telaPrincipal));
		btnComercBensRealizEventos.addActionListener(new AbrirTelaComercializacaoAction(telaPrincipal));
        btnMovimentacaoRecursos.addActionListener(new AbrirTelaMovimentacaoAction(telaPrincipal));
		btnConferirDados.addActionListener(new AbrirTelaConferirDadosAction(telaPrincipal));
        btnContasBancariasSobraCampanha.addActionListener(
              new AbrirTelaContasBancariasSobrasAction(telaPrincipal));
		// This button already carries an ActionListener added in initComponents. Swing notifies
		// every registered listener, so both run on a click.
		btnGerarPrestacaoConta.addActionListener(new AbrirTelaGerarPrestacaoContaAction(telaPrincipal));
	}
    
	/**
	 * Creates every widget, sets its text, icon, tooltip, mnemonic and hover behavior, and then
	 * places all of them with a GroupLayout. Each icon path must exist on the classpath:
	 * getResource returns null for a missing resource, and the ImageIcon constructor then throws.
	 */
	private void initComponents() {

		lblPrestadorConta = new JLabel();
		btnQualificacao = new BtnPadrao();
		btnAdmFinanc = new BtnPadrao();
		btnContasBancarias = new BtnPadrao();
		lblRecibosEleitorais = new JLabel();
		btnRecibosEleitorais = new BtnPadrao();
		lblReceitas = new JLabel();
		btnDoacoes = new BtnPadrao();
		btnComercBensRealizEventos = new BtnPadrao();
		btnRendAplicFinanc = new BtnPadrao();
		lblDespesas = new JLabel();
		btnDespesas = new BtnPadrao();
		lblOutrasOpcoes = new JLabel();
		btnResumoFinanceiro = new BtnPadrao();
		btnConferirDados = new BtnPadrao();
		btnGerarPrestacaoConta = new BtnPadrao();
		btnDemonstrativos = new BtnPadrao();
		btnDespesasDoacoesTerceiros = new BtnPadrao();
        btnMovimentacaoRecursos = new BtnPadrao();
        btnContasBancariasSobraCampanha = new BtnPadrao();
        
		setBackground(new Color(204, 204, 204));
		// The preferred size of 390 by 509 pixels is what the enclosing container sees before any
		// stretching done by the layout.
		setPreferredSize(new Dimension(390, 509));

		// Style value 1 is Font.BOLD. All section headers use this same 11-point bold SansSerif in
		// dark gray.
		lblPrestadorConta.setFont(new Font("SansSerif", 1, 11));
		lblPrestadorConta.setForeground(Color.darkGray);
		lblPrestadorConta.setText("PRESTADOR DE CONTAS");

		// Qualification is the one button given an explicit minimum and preferred size of 107 by
		// 32. The vertical group later fixes its height at 20 regardless.
		btnQualificacao.setIcon(new ImageIcon(getClass().getResource("/imagens/qualificacao.png")));
		btnQualificacao.setMnemonic('Q');
		btnQualificacao.setText("Qualificação");
		btnQualificacao.setToolTipText("Qualificação");
		btnQualificacao.setHorizontalAlignment(SwingConstants.LEFT);
		btnQualificacao.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnQualificacao.setIconTextGap(7);
		btnQualificacao.setMinimumSize(new Dimension(107, 32));
		btnQualificacao.setPreferredSize(new Dimension(107, 32));
		btnQualificacao.setVerticalAlignment(SwingConstants.CENTER);
		btnQualificacao.setVerticalTextPosition(SwingConstants.CENTER);
		// Each button gets the same pair of mouse handlers, which switch opacity on enter and off
		// on exit. Swing paints a component's background only while it is opaque, so this acts as
		// a hover highlight.
		btnQualificacao.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnQualificacaoMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnQualificacaoMouseExited(evt);
			}
		});

		btnAdmFinanc.setIcon(new ImageIcon(getClass().getResource("/imagens/admFinanc.png")));
		// Initial text and mnemonic shown before renomeiaAdmFinanceiroOuMembro replaces them to
		// match the provider type.
		btnAdmFinanc.setMnemonic('A');
		btnAdmFinanc.setText("Administrador Financeiro");
		btnAdmFinanc.setToolTipText("Administrador Financeiro");
		btnAdmFinanc.setHorizontalAlignment(SwingConstants.LEFT);
		btnAdmFinanc.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnAdmFinanc.setIconTextGap(5);
		btnAdmFinanc.setVerticalAlignment(SwingConstants.CENTER);
		btnAdmFinanc.setVerticalTextPosition(SwingConstants.CENTER);
		btnAdmFinanc.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnAdmFinancMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnAdmFinancMouseExited(evt);
			}
		});

		btnContasBancarias.setIcon(new ImageIcon(getClass().getResource("/imagens/contasBancarias2.png")));
		btnContasBancarias.setMnemonic('B');
		btnContasBancarias.setText("Contas Bancárias");
		btnContasBancarias.setToolTipText("Contas Bancárias");
		btnContasBancarias.setHorizontalAlignment(SwingConstants.LEFT);
		btnContasBancarias.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnContasBancarias.setIconTextGap(5);
		btnContasBancarias.setVerticalAlignment(SwingConstants.CENTER);
		btnContasBancarias.setVerticalTextPosition(SwingConstants.CENTER);
		btnContasBancarias.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnContasBancariasMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnContasBancariasMouseExited(evt);
			}
		});

		lblRecibosEleitorais.setFont(new Font("SansSerif", 1, 11));
		lblRecibosEleitorais.setForeground(Color.darkGray);
		lblRecibosEleitorais.setText("RECIBOS ELEITORAIS");
		lblRecibosEleitorais.setVerticalAlignment(SwingConstants.BOTTOM);

		btnRecibosEleitorais.setIcon(new ImageIcon(getClass().getResource("/imagens/recEleitorais.png")));
		// Mnemonic letters are case-insensitive in Swing, so this 'p' responds to Alt+P and
		// underlines the first p of the label.
		btnRecibosEleitorais.setMnemonic('p');
		btnRecibosEleitorais.setText("Emissão de Recibos Eleitorais");
		btnRecibosEleitorais.setToolTipText("Emissão de Recibos Eleitorais");
		btnRecibosEleitorais.setHorizontalAlignment(SwingConstants.LEFT);
		btnRecibosEleitorais.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnRecibosEleitorais.setIconTextGap(5);
		btnRecibosEleitorais.setVerticalAlignment(SwingConstants.CENTER);
		btnRecibosEleitorais.setVerticalTextPosition(SwingConstants.CENTER);
		btnRecibosEleitorais.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnRecibosEleitoraisMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnRecibosEleitoraisMouseExited(evt);
			}
		});

		lblReceitas.setFont(new Font("SansSerif", 1, 11));
		lblReceitas.setForeground(Color.darkGray);
		lblReceitas.setText("RECEITAS");

		btnDoacoes.setIcon(new ImageIcon(getClass().getResource("/imagens/doacoes2.png")));
		btnDoacoes.setMnemonic('o');
		btnDoacoes.setText("Doações Recebidas");
		btnDoacoes.setToolTipText("Doações");
		btnDoacoes.setHorizontalAlignment(SwingConstants.LEFT);
		btnDoacoes.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnDoacoes.setIconTextGap(5);
		btnDoacoes.setVerticalAlignment(SwingConstants.CENTER);
		btnDoacoes.setVerticalTextPosition(SwingConstants.CENTER);
		btnDoacoes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnDoacoesMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnDoacoesMouseExited(evt);
			}
		});

		// This button and the income-from-investments, check-data, generate and statements buttons
		// are given no mnemonic, so they have no Alt shortcut.
		btnComercBensRealizEventos.setIcon(new ImageIcon(getClass().getResource("/imagens/comercBensServ.png")));
		btnComercBensRealizEventos.setText("Comercialização de Bens ou Realização de Eventos");
		btnComercBensRealizEventos.setToolTipText("Comercialização de Bens ou Realização de Eventos");
		btnComercBensRealizEventos.setHorizontalAlignment(SwingConstants.LEFT);
		btnComercBensRealizEventos.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnComercBensRealizEventos.setIconTextGap(5);
		btnComercBensRealizEventos.setVerticalAlignment(SwingConstants.CENTER);
		btnComercBensRealizEventos.setVerticalTextPosition(SwingConstants.CENTER);
		btnComercBensRealizEventos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnComercBensRealizEventosMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnComercBensRealizEventosMouseExited(evt);
			}
		});

		btnRendAplicFinanc.setIcon(new ImageIcon(getClass().getResource("/imagens/rendAppFinanceiras.png")));
		btnRendAplicFinanc.setText("Rendimentos de Aplicações Financeiras");
		btnRendAplicFinanc.setToolTipText("Rendimentos de Aplicações Financeiras");
		btnRendAplicFinanc.setHorizontalAlignment(SwingConstants.LEFT);
		btnRendAplicFinanc.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnRendAplicFinanc.setIconTextGap(5);
		btnRendAplicFinanc.setVerticalAlignment(SwingConstants.CENTER);
		btnRendAplicFinanc.setVerticalTextPosition(SwingConstants.CENTER);
		btnRendAplicFinanc.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnRendAplicFinancMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnRendAplicFinancMouseExited(evt);
			}
		});

		lblDespesas.setFont(new Font("SansSerif", 1, 11));
		lblDespesas.setForeground(Color.darkGray);
		lblDespesas.setText("DESPESAS");

		btnDespesas.setIcon(new ImageIcon(getClass().getResource("/imagens/despesas.png")));
		btnDespesas.setMnemonic('D');
		btnDespesas.setText("Despesas");
		btnDespesas.setToolTipText("Despesas");
		btnDespesas.setHorizontalAlignment(SwingConstants.LEFT);
		btnDespesas.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnDespesas.setIconTextGap(8);
		btnDespesas.setVerticalAlignment(SwingConstants.CENTER);
		btnDespesas.setVerticalTextPosition(SwingConstants.CENTER);
		btnDespesas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnDespesasMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnDespesasMouseExited(evt);
			}
		});

		lblOutrasOpcoes.setFont(new Font("SansSerif", 1, 11));
		lblOutrasOpcoes.setForeground(Color.darkGray);
		lblOutrasOpcoes.setText("OUTRAS OPÇÕES");

		btnResumoFinanceiro.setIcon(new ImageIcon(getClass().getResource("/imagens/resumo.png")));
		btnResumoFinanceiro.setMnemonic('u');
		btnResumoFinanceiro.setText("Resumo Financeiro");
		btnResumoFinanceiro.setToolTipText("Resumo Financeiro");
		btnResumoFinanceiro.setHorizontalAlignment(SwingConstants.LEFT);
		btnResumoFinanceiro.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnResumoFinanceiro.setIconTextGap(5);
		btnResumoFinanceiro.setVerticalAlignment(SwingConstants.CENTER);
		btnResumoFinanceiro.setVerticalTextPosition(SwingConstants.CENTER);
		btnResumoFinanceiro.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnResumoFinanceiroMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnResumoFinanceiroMouseExited(evt);
			}
		});

		btnConferirDados.setIcon(new ImageIcon(getClass().getResource("/imagens/conferir-dados.png")));
		btnConferirDados.setText("Conferir Dados");
		btnConferirDados.setToolTipText("Conferir Dados");
		btnConferirDados.setHorizontalAlignment(SwingConstants.LEFT);
		btnConferirDados.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnConferirDados.setIconTextGap(5);
		btnConferirDados.setVerticalAlignment(SwingConstants.CENTER);
		btnConferirDados.setVerticalTextPosition(SwingConstants.CENTER);
		btnConferirDados.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnConferirDadosMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnConferirDadosMouseExited(evt);
			}
		});

		btnGerarPrestacaoConta.setIcon(new ImageIcon(getClass().getResource("/imagens/gerar-prestacao.png")));
		btnGerarPrestacaoConta.setText("Gerar Prestação de Contas");
		btnGerarPrestacaoConta.setToolTipText("Gerar Prestação de Contas");
		btnGerarPrestacaoConta.setHorizontalAlignment(SwingConstants.LEFT);
		btnGerarPrestacaoConta.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnGerarPrestacaoConta.setIconTextGap(5);
		btnGerarPrestacaoConta.setVerticalAlignment(SwingConstants.CENTER);
		btnGerarPrestacaoConta.setVerticalTextPosition(SwingConstants.CENTER);
		btnGerarPrestacaoConta.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnGerarPrestacaoContaMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnGerarPrestacaoContaMouseExited(evt);
			}
		});
		// Adds a listener whose handler method has an empty body. The button's working action is
		// the one added later in addActionListener.
		btnGerarPrestacaoConta.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnGerarPrestacaoContaActionPerformed(evt);
			}
		});

		btnDemonstrativos.setIcon(new ImageIcon(getClass().getResource("/imagens/document.png")));
		btnDemonstrativos.setText("Demonstrativos");
		btnDemonstrativos.setToolTipText("Demonstrativos");
		btnDemonstrativos.setHorizontalAlignment(SwingConstants.LEFT);
		btnDemonstrativos.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnDemonstrativos.setIconTextGap(5);
		btnDemonstrativos.setVerticalAlignment(SwingConstants.CENTER);
		btnDemonstrativos.setVerticalTextPosition(SwingConstants.CENTER);
		btnDemonstrativos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnDemonstrativosMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnDemonstrativosMouseExited(evt);
			}
		});
		// Like the generate button, this listener calls an empty handler. The action that opens
		// the statements screen comes from addActionListener.
		btnDemonstrativos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnDemonstrativosActionPerformed(evt);
			}
		});

		// The tooltip reads "Doações", the same as the received-donations button, although the
		// label says donations to third parties.
		btnDespesasDoacoesTerceiros.setIcon(new ImageIcon(getClass().getResource("/imagens/doacoes_financeiras.png")));
		btnDespesasDoacoesTerceiros.setText("Doações a Terceiros");
		btnDespesasDoacoesTerceiros.setToolTipText("Doações");
		btnDespesasDoacoesTerceiros.setHorizontalAlignment(SwingConstants.LEFT);
		btnDespesasDoacoesTerceiros.setHorizontalTextPosition(SwingConstants.TRAILING);
		btnDespesasDoacoesTerceiros.setIconTextGap(8);
		btnDespesasDoacoesTerceiros.setVerticalAlignment(SwingConstants.CENTER);
		btnDespesasDoacoesTerceiros.setVerticalTextPosition(SwingConstants.CENTER);
		btnDespesasDoacoesTerceiros.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent evt) {
				btnDespesasDoacoesTerceirosMouseEntered(evt);
			}

			@Override
			public void mouseExited(MouseEvent evt) {
				btnDespesasDoacoesTerceirosMouseExited(evt);
			}
		});

        // Mnemonic 'u' is also set on btnResumoFinanceiro.
        btnMovimentacaoRecursos.setIcon(new ImageIcon(getClass().getResource("/imagens/doaBensPerm.png")));
        btnMovimentacaoRecursos.setMnemonic('u');
        btnMovimentacaoRecursos.setText("Movimentação de Recursos");
        btnMovimentacaoRecursos.setToolTipText("Movimentação de Recursos");
        btnMovimentacaoRecursos.setHorizontalAlignment(SwingConstants.LEFT);
        btnMovimentacaoRecursos.setHorizontalTextPosition(SwingConstants.TRAILING);
        btnMovimentacaoRecursos.setIconTextGap(5);
        btnMovimentacaoRecursos.setVerticalAlignment(SwingConstants.CENTER);
        btnMovimentacaoRecursos.setVerticalTextPosition(SwingConstants.CENTER);
        btnMovimentacaoRecursos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnMovimentacaoRecursosMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                btnMovimentacaoRecursosMouseExited(evt);
            }
        });
        
        // This button is created and laid out like the others, but its visibility is decided last
        // in the constructor by enabledContasBancariasSobraCampanha.
        btnContasBancariasSobraCampanha.setIcon(new ImageIcon(getClass().getResource("/imagens/icone_demonstrativo_sobra_small.png")));
        btnContasBancariasSobraCampanha.setText("Conta Bancária de Sobra de Campanha");
        btnContasBancariasSobraCampanha.setToolTipText("Contas Bancárias de Sobra de Campanha");
        btnContasBancariasSobraCampanha.setHorizontalAlignment(SwingConstants.LEFT);
        btnContasBancariasSobraCampanha.setHorizontalTextPosition(SwingConstants.TRAILING);
        btnContasBancariasSobraCampanha.setIconTextGap(5);
        btnContasBancariasSobraCampanha.setVerticalAlignment(SwingConstants.CENTER);
        btnContasBancariasSobraCampanha.setVerticalTextPosition(SwingConstants.CENTER);
        btnContasBancariasSobraCampanha.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                btnContasBancariasSobraCampanhaMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                btnContasBancariasSobraCampanhaMouseExited(evt);
            }
        });

		// GroupLayout is bound to this panel and needs its own container passed in, and setLayout
		// must follow.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, every button shares one column and stretches from its preferred width up
		// to Short.MAX_VALUE, so all buttons end up as wide as the panel minus the container gaps.
		// The labels sit in their own parallel group followed by a 0-to-MAX gap, which keeps them
		// pinned to the left edge instead of stretching.
		layout.setHorizontalGroup(
		    layout.createParallelGroup(Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup()
		            .addContainerGap()
		            .addGroup(layout.createParallelGroup(Alignment.LEADING)
		                .addComponent(btnQualificacao, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnAdmFinanc, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
		                .addComponent(btnContasBancarias, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnRecibosEleitorais, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnDoacoes, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnComercBensRealizEventos, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
		                .addComponent(btnRendAplicFinanc, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnDespesas, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnDespesasDoacoesTerceiros, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnResumoFinanceiro, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnConferirDados, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
		                .addComponent(btnGerarPrestacaoConta, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
		                .addComponent(btnDemonstrativos, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
		                .addComponent(btnMovimentacaoRecursos, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                    .addComponent(btnContasBancariasSobraCampanha, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
		                .addGroup(layout.createSequentialGroup()
		                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
		                        .addComponent(lblPrestadorConta)
		                        .addComponent(lblRecibosEleitorais)
		                        .addComponent(lblReceitas)
		                        .addComponent(lblDespesas)
		                        .addComponent(lblOutrasOpcoes))
		                    .addGap(0, 0, Short.MAX_VALUE)))
		            .addContainerGap())
		);
		// Vertically, components are stacked in display order, which differs from creation order.
		// Movimentação sits right under OUTRAS OPÇÕES, and the leftover-account button sits
		// between Conferir Dados and Gerar Prestação. Each button height is fixed via
		// PREFERRED_SIZE bounds (mostly 20 pixels, 26 for the check and generate buttons, 23 for
		// statements). UNRELATED gaps separate sections, and the trailing container gap absorbs
		// any extra height. GroupLayout by default skips invisible components, so hidden entries
		// do not leave a button-sized hole; their explicit 12-pixel gaps still remain.
		layout.setVerticalGroup(
		    layout.createParallelGroup(Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup()
		            .addComponent(lblPrestadorConta)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(btnQualificacao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnAdmFinanc, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnContasBancarias, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(lblRecibosEleitorais, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnRecibosEleitorais, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(lblReceitas)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnDoacoes, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnComercBensRealizEventos, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(btnRendAplicFinanc, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(lblDespesas)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnDespesas, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(btnDespesasDoacoesTerceiros, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(lblOutrasOpcoes, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.RELATED)
		            .addComponent(btnMovimentacaoRecursos, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(btnResumoFinanceiro, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(btnConferirDados, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
		            .addGap(12, 12, 12)
		            .addComponent(btnContasBancariasSobraCampanha, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(ComponentPlacement.UNRELATED)
		            .addComponent(btnGerarPrestacaoConta, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
		            .addGap(12, 12, 12)
		            .addComponent(btnDemonstrativos, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
		            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	/**
	 * The hover handlers below all follow one pattern. Entering makes the button opaque so its
	 * background is painted, and exiting makes it transparent again. A button left opaque only
	 * happens if an exit event is missed.
	 */
	private void btnQualificacaoMouseEntered(MouseEvent evt) {
		btnQualificacao.setOpaque(true);
	}

	private void btnQualificacaoMouseExited(MouseEvent evt) {
		btnQualificacao.setOpaque(false);
	}

	private void btnAdmFinancMouseEntered(MouseEvent evt) {
		btnAdmFinanc.setOpaque(true);
	}

	private void btnAdmFinancMouseExited(MouseEvent evt) {
		btnAdmFinanc.setOpaque(false);
	}

	private void btnContasBancariasMouseEntered(MouseEvent evt) {
		btnContasBancarias.setOpaque(true);
	}

	private void btnContasBancariasMouseExited(MouseEvent evt) {
		btnContasBancarias.setOpaque(false);
	}

	private void btnRecibosEleitoraisMouseEntered(MouseEvent evt) {
		btnRecibosEleitorais.setOpaque(true);
	}

	private void btnRecibosEleitoraisMouseExited(MouseEvent evt) {
		btnRecibosEleitorais.setOpaque(false);
	}

	private void btnDoacoesMouseEntered(MouseEvent evt) {
		btnDoacoes.setOpaque(true);
	}

	private void btnDoacoesMouseExited(MouseEvent evt) {
		btnDoacoes.setOpaque(false);
	}

	private void btnComercBensRealizEventosMouseEntered(MouseEvent evt) {
		btnComercBensRealizEventos.setOpaque(true);
	}

	private void btnComercBensRealizEventosMouseExited(MouseEvent evt) {
		btnComercBensRealizEventos.setOpaque(false);
	}

	private void btnRendAplicFinancMouseEntered(MouseEvent evt) {
		btnRendAplicFinanc.setOpaque(true);
	}

	private void btnRendAplicFinancMouseExited(MouseEvent evt) {
		btnRendAplicFinanc.setOpaque(false);
	}

	private void btnDespesasMouseEntered(MouseEvent evt) {
		btnDespesas.setOpaque(true);
	}

	private void btnDespesasMouseExited(MouseEvent evt) {
		btnDespesas.setOpaque(false);
	}

	private void btnResumoFinanceiroMouseEntered(MouseEvent evt) {
		btnResumoFinanceiro.setOpaque(true);
	}

	private void btnResumoFinanceiroMouseExited(MouseEvent evt) {
		btnResumoFinanceiro.setOpaque(false);
	}

	private void btnConferirDadosMouseEntered(MouseEvent evt) {
		btnConferirDados.setOpaque(true);
	}

	private void btnConferirDadosMouseExited(MouseEvent evt) {
		btnConferirDados.setOpaque(false);
	}

	private void btnGerarPrestacaoContaMouseEntered(MouseEvent evt) {
		btnGerarPrestacaoConta.setOpaque(true);
	}

	private void btnGerarPrestacaoContaMouseExited(MouseEvent evt) {
		btnGerarPrestacaoConta.setOpaque(false);
	}

	private void btnDemonstrativosMouseEntered(MouseEvent evt) {
		btnDemonstrativos.setOpaque(true);
	}

	private void btnDemonstrativosMouseExited(MouseEvent evt) {
		btnDemonstrativos.setOpaque(false);
	}

	private void btnDemonstrativosActionPerformed(ActionEvent evt) {
	}

	private void btnDespesasDoacoesTerceirosMouseEntered(MouseEvent evt) {
		btnDespesasDoacoesTerceiros.setOpaque(true);
	}

	private void btnDespesasDoacoesTerceirosMouseExited(MouseEvent evt) {
		btnDespesasDoacoesTerceiros.setOpaque(false);
	}

	private void btnGerarPrestacaoContaActionPerformed(ActionEvent evt) {
	}

    private void btnMovimentacaoRecursosMouseEntered(MouseEvent evt) {
        btnMovimentacaoRecursos.setOpaque(true);
    }

    private void btnMovimentacaoRecursosMouseExited(MouseEvent evt) {
        btnMovimentacaoRecursos.setOpaque(false);
    }

    /**
     * The leftover-account button gets the same hover behavior even while
     * enabledContasBancariasSobraCampanha keeps it hidden; the handlers simply never fire then.
     */
    private void btnContasBancariasSobraCampanhaMouseEntered(MouseEvent evt) {
        btnContasBancariasSobraCampanha.setOpaque(true);
    }

    private void btnContasBancariasSobraCampanhaMouseExited(MouseEvent evt) {
        btnContasBancariasSobraCampanha.setOpaque(false);
    }

    /**
     * Returns the live button instance, not a copy, so callers elsewhere can change its visibility
     * or enabled state directly. Those changes can be overridden by a later call to enableMenu or
     * enabledContasBancariasSobraCampanha.
     */
    public BtnPadrao getBtnContasBancariasSobraCampanha() {
        return btnContasBancariasSobraCampanha;
    }

	/**
	 * Widget fields are assigned only inside initComponents. Any method that touches them must run
	 * after it, which the constructor guarantees for its own calls.
	 */
	private BtnPadrao btnAdmFinanc;
	private BtnPadrao btnComercBensRealizEventos;
	private BtnPadrao btnConferirDados;
	private BtnPadrao btnContasBancarias;
	private BtnPadrao btnContasBancariasSobraCampanha;
	private BtnPadrao btnDemonstrativos;
	private BtnPadrao btnDespesas;
	private BtnPadrao btnDespesasDoacoesTerceiros;
	private BtnPadrao btnDoacoes;
	private BtnPadrao btnGerarPrestacaoConta;
    private BtnPadrao btnMovimentacaoRecursos;
	private BtnPadrao btnQualificacao;
	private BtnPadrao btnRecibosEleitorais;
	private BtnPadrao btnRendAplicFinanc;
	private BtnPadrao btnResumoFinanceiro;
	/**
	 * The section labels are toggled together with their buttons in enableMenu and visualizarMenu.
	 * lblPrestadorConta and lblRecibosEleitorais are left out of the visibility toggle and always
	 * remain shown.
	 */
	private JLabel lblDespesas;
	private JLabel lblOutrasOpcoes;
	private JLabel lblPrestadorConta;
	private JLabel lblReceitas;
	private JLabel lblRecibosEleitorais;
}
