/*
 * Swing panel where the current account provider registers receipt number ranges (FaixaRecibo) and
 * previews printed receipts from them. The constructor builds the widgets, then sets the title,
 * input limits, button actions and the range table, which is loaded through the
 * AplicacaoFaixaRecibo service found with ServiceLocatorSingleton. Leaving the start or end field
 * pads the number and recomputes the inclusive quantity. For printing, the selected radio button
 * picks which service query builds the ReciboDTO list. The shared faixaRecibo field, set from
 * outside through setFaixaRecibo, is the range those queries use unless the random sequence option
 * is chosen.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.fase1.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.ExcluirReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SalvarReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SelecionarReciboTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.impressaoRecibos.ReciboEleitoralImpressaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.admfinanceiro.TelaListaAdmFinanceiro;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.SplitFaixaReciboUtil;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;

public class TelaRecibosEleitorais extends javax.swing.JPanel {
    /**
     * Variaveis de tela que sao resgatadas pela classe por meio de metodos.
     */
    private TabelaTSE<FaixaRecibo> tblRecibo;

    private JButton bntVisualizarImpressao;

    private JPanel conteinerImpressao;

    /**
     * Holds the four print radio buttons, so at most one print mode is selected at a time; a null
     * selection means no mode was chosen yet.
     */
    private ButtonGroup impressaoGroup;

    private JLabel jLabel1;

    private JLabel jLabel2;

    private JLabel jLabel3;

    private JLabel jLabel5;

    private JPanel jPanel1;

    private JLabel lblEndereco1;

    private JLabel lblEndereco2;

    private JMenuItem menuItemEditarPrefixo;

    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;

    private JPanel pnlTabela;

    private PnlBarraPreta pnlTitulo;

    private JPopupMenu popupMenuEditarPrefixo;

    private JRadioButton rbAleatorio;

    private JRadioButton rbRecibosNaoUtilizados;

    private JRadioButton rbRecibosUtilizados;

    private JRadioButton rbTodasFaixas;

    private JSeparator separadorEndereco1;

    private JSeparator separadorEndereco2;

    private TxtPadrao txtFim;

    private TxtPadrao txtInicio;

    private TxtPadrao txtPrefixo;

    /**
     * Read-only and disabled; its text is written by calculaQuantidadeRecibo and cleared when the
     * random print option is chosen.
     */
    private TxtTituloEleitor txtQuantidade;

    /**
     * Free-typed receipt sequence for the random print mode; typing here selects rbAleatorio, and
     * choosing any other print mode empties it.
     */
    private TxtPadrao txtSufixoImpressao;

    /**
     * Range that the used, unused and all-of-range print queries run against; it is null after
     * rbAleatorio is chosen until something calls setFaixaRecibo again.
     */
    private FaixaRecibo faixaRecibo;

    /**
     * Main window handed to FecharAction, so the Fechar button can act on the window that hosts
     * this panel.
     */
    private TelaPrincipal telaPrincipal;

    /**
     * Call order matters here: initComponents creates every widget that the later calls use, and
     * telaPrincipal must be assigned before configuraTela, because addActionListener passes it to
     * FecharAction.
     */
    public TelaRecibosEleitorais(final TelaPrincipal telaPrincipal) {
	super();
	initComponents();
	this.telaPrincipal = telaPrincipal;
	configuraTela();
	// The used and unused radio buttons are visible only when the session's SPCE flag is true; the
	// all-of-range and random options stay visible either way.
	selecaoRadios(PrestadorSession.SPCE);
	final LimpaCamposAction limpaCampos = new LimpaCamposAction(this);
	// Runs the same action the Limpar button is wired to, with a null event, so the form opens in
	// its cleared state.
	limpaCampos.actionPerformed(null);
    }

    /**
     * Replaces the table rows with every range the service returns for the provider in
     * PrestadorSession. If the repository fails or the service cannot be located, the error is
     * logged at SEVERE and the rows already shown are kept.
     */
    public void atualizaDadosTabelaRecibos() {
	try {
	    final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = ServiceLocatorSingleton.getInstance()
		    .getServico(AplicacaoFaixaRecibo.class);
	    final List<FaixaRecibo> faixaRecibos = aplicacaoFaixaRecibo.recuperarTodos(PrestadorSession
		    .getPrestadorContaAtual());
	    tblRecibo.setDadosTabela(faixaRecibos);
	} catch (final RepositorioException ex) {
	    Logger.getLogger(TelaListaAdmFinanceiro.class.getName()).log(Level.SEVERE, null, ex);
	} catch (final ServicoNaoLocalizadoException ex) {
	    Logger.getLogger(TelaListaAdmFinanceiro.class.getName()).log(Level.SEVERE, null, ex);
	}
    }

    /**
     * Computes an inclusive count that does not depend on the order of the two numbers. For
     * example, 000010 to 000015 gives 15 - 10 = 5, which is incremented to 6. Equal numbers give
     * 1. Reversed input of 15 and 10 takes the else branch, giving 10 - 15 = -5, then 15 - 10 + 1
     * = 6.
     */
    public void calculaQuantidadeRecibo() {
	// Valida a numeracao que deve ser preenchida
	try {
	    // Efetuando o calculo para trazer a quantiade de recibos
	    final Integer inicio = Integer.valueOf(txtInicio.getText());
	    // Empty or non-numeric text makes Integer.valueOf throw; the catch below then leaves
	    // txtQuantidade unchanged.
	    final Integer fim = Integer.valueOf(txtFim.getText());
	    Integer qtd = fim - inicio;
	    if (qtd > 0) {
		qtd++;
		txtQuantidade.setText(String.valueOf(qtd));
	    } else if (qtd == 0) {
		txtQuantidade.setText("1");
	    } else {
		qtd = inicio - fim;
		qtd++;
		txtQuantidade.setText(String.valueOf(qtd));
	    }
	} catch (final Exception e) {
	}
    }

    /**
     * Called only from the handlers of the three non-random radio buttons. Those buttons belong to
     * impressaoGroup, so the selection is non-null there and the random sequence text is emptied
     * when the user switches away from random mode.
     */
    public void limpaComboPrefixoImpressao() {
	if (impressaoGroup.getSelection() != null) {
	    txtSufixoImpressao.setText("");
	}
    }

    /**
     * The order matters: initTblRecibos, through getTblRecibo, also queries the service, so the
     * table is filled with data as soon as it is added.
     */
    private void configuraTela() {
	configuraTituloNavegacao();
	addLimiteCampos();
	addActionListener();
	initTblRecibos();
	pnlTitulo.getBtnPesquisar().setVisible(false);
    }

    /**
     * Builds the receipt list for the selected print mode and hands it to the print action. Random
     * mode splits the typed sequence into ranges with SplitFaixaReciboUtil and has the service
     * check them. The other three modes query by the faixaRecibo field. If no mode is selected, or
     * random mode has no text, a message is shown and nothing is printed. Any exception is shown
     * in a dialog with its message and then logged.
     */
    private void imprimeFaixaRecibo(final ActionEvent evt) throws HeadlessException {
	try {
	    final AplicacaoFaixaRecibo aplicacaoFaixaRecibo = ServiceLocatorSingleton.getInstance()
		    .getServico(AplicacaoFaixaRecibo.class);
	    List<ReciboDTO> reciboDTOs = null;
	    boolean possoImprimir;
	    // Checked in a fixed order (random, unused, used, all); the button group lets at most one
	    // of these be true.
	    if (rbAleatorio.isSelected()) {
		if (!txtSufixoImpressao.getText().isEmpty()) {
		    final List<FaixaRecibo> faixaRecibos = SplitFaixaReciboUtil.split(txtSufixoImpressao.getText());
		    reciboDTOs = aplicacaoFaixaRecibo.verificarRecibosAleatoriamente(faixaRecibos, PrestadorSession
			    .getPrestadorContaAtual());
		    possoImprimir = true;
		} else {
		    JOptionPane.showMessageDialog(null, "Favor informar uma sequência de recibos para impressão.");
		    possoImprimir = false;
		}
	    } else if (rbRecibosNaoUtilizados.isSelected()) {
		reciboDTOs = aplicacaoFaixaRecibo.recuperarTodosRecibosExcetoUtilziadosPorFaixa(faixaRecibo,
			PrestadorSession.getPrestadorContaAtual());
		possoImprimir = true;
	    } else if (rbRecibosUtilizados.isSelected()) {
		reciboDTOs = aplicacaoFaixaRecibo.recuperarRecibosUtilizadosPorFaixa(faixaRecibo, PrestadorSession
			.getPrestadorContaAtual());
		possoImprimir = true;
	    } else if (rbTodasFaixas.isSelected()) {
		reciboDTOs = aplicacaoFaixaRecibo.recuperarTodosRecibosPorFaixa(faixaRecibo, PrestadorSession
			.getPrestadorContaAtual());
		possoImprimir = true;
	    } else {
		JOptionPane.showMessageDialog(null,
			"Favor selecionar uma das opções de impressão de recibo eleitoral.");
		possoImprimir = false;
	    }
	    if (possoImprimir) {
		// An empty result shows the "no pages" message instead of opening the print action.
		if ((reciboDTOs.size() > 0) && (reciboDTOs != null)) {
		    // A new print action is created for each request, and the list is set on it before
		    // actionPerformed runs with the button's original event.
		    final ReciboEleitoralImpressaoAction imprimeRelatorio = new ReciboEleitoralImpressaoAction();
		    imprimeRelatorio.setRecibosDTO(reciboDTOs);
		    imprimeRelatorio.actionPerformed(evt);
		} else {
		    JOptionPane.showMessageDialog(null, "O documento não contem páginas.");
		}
	    }
	} catch (final Exception ex) {
	    JOptionPane.showMessageDialog(this, ex.getMessage());
	    Logger.getLogger(TelaRecibosEleitorais.class.getName()).log(Level.SEVERE, null, ex);
	}
    }

    /**
     * Toggles only visibility; hidden buttons stay in impressaoGroup and keep any selection they
     * had.
     */
    private void selecaoRadios(final boolean flag) {
	rbRecibosNaoUtilizados.setVisible(flag);
	rbRecibosUtilizados.setVisible(flag);
    }

    /**
     * Swaps the table into pnlTabela again. If setTblRecibo(null) ran first, getTblRecibo builds a
     * fresh table with no selected row; otherwise the existing table is re-added and its data
     * reloaded. updateUI makes the panel pick up the new child.
     */
    public void initTblRecibos() {
	pnlTabela.removeAll();
	pnlTabela.setLayout(new BorderLayout());
	pnlTabela.add(getTblRecibo(), java.awt.BorderLayout.CENTER);
	pnlTabela.updateUI();
    }

    /**
     * Builds the table once, lazily. The three column titles line up by position with the three
     * FaixaRecibo property names and three format codes, so all three arrays must keep the same
     * length and order.
     */
    public TabelaTSE<FaixaRecibo> getTblRecibo() {
	if (tblRecibo == null) {
	    tblRecibo = new TabelaTSE<FaixaRecibo>();
	    tblRecibo.setClasse(FaixaRecibo.class);
	    tblRecibo.setTilulosColunas(new String[] { "Nº Inicial", "Nº Final", "Situação" });
	    tblRecibo.setCamposColunas(new String[] { "inicioComPrefixo", "fimComPrefixo", "situacao" });
	    tblRecibo.setFormatosColunas(new String[] { "C100", "C100", "C50" });
	    tblRecibo.setSelecionaLinha(true);
	    tblRecibo.mostra();
	    tblRecibo.updateUI();
	    // Registered only when the table is created, so a table rebuilt after setTblRecibo(null)
	    // gets its own click handler, which receives this panel.
	    tblRecibo.getJTable().addMouseListener(new SelecionarReciboTabelaMouseClicked(this));
	}
	// These lines and the data reload run on every call, not only on creation, so calling this
	// getter also queries the application service.
	final ListSelectionModel listMod = tblRecibo.getJTable().getSelectionModel();
	listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	listMod.addListSelectionListener(tblRecibo.getJTable());
	atualizaDadosTabelaRecibos();
	return tblRecibo;
    }

    /**
     * Installing a new Document replaces the field's model, so any text already in these fields is
     * dropped. Start and end use a length of 6 with digits only, which matches the 6-digit zero
     * padding done in their focus-lost handlers. The random sequence field accepts digits plus '-'
     * and ';', the only separators its text can hold when SplitFaixaReciboUtil parses it.
     */
    private void addLimiteCampos() {
	// --Numero Inicial
	txtInicio.setDocument(new FormataTextoString(6, "0123456789"));
	// --Numero Final
	txtFim.setDocument(new FormataTextoString(6, "0123456789"));
	// --Prefixo
	txtPrefixo
		.setDocument(new FormataTextoString(
			12,
			"aãáàâbcdeéêfghiíjklmnoõóôpqrstuüúvwxyzç \"'!@#$&*()-_=+{[]}|<>,.;:/?ªºAÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
	// --Impressão Aleatoria
	txtSufixoImpressao.setDocument(new FormataTextoString(100, "0123456789-;"));
    }

    /**
     * Only Fechar gets the main window; Limpar, Salvar and Excluir get this panel, so they can
     * read and change its fields through the public getters.
     */
    private void addActionListener() {
	pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
	pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
	pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarReciboEleitoralAction(this));
	pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirReciboEleitoralAction(this));
    }

    /**
     * Any provider type other than these three keeps whatever title PnlBarraPreta shows by
     * default.
     */
    private void configuraTituloNavegacao() {
	if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
	    pnlTitulo.getLblTitulo().setText("Candidato > Recibo Eleitoral");
	} else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
	    pnlTitulo.getLblTitulo().setText("Direção Partidária > Recibo Eleitoral");
	} else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
	    pnlTitulo.getLblTitulo().setText("Comitê Financeiro > Recibo Eleitoral");
	}
    }

    /**
     * POPUP MENU
     */
    public void addPopupMenuEditarPrefixo() {
	// Repeats the menu item setup from initComponents, so the item can be put back after
	// removePopupMenuEditarPrefixo took it out of the popup.
	menuItemEditarPrefixo.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
	menuItemEditarPrefixo.setText("Editar Prefixo");
	menuItemEditarPrefixo.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(final java.awt.event.ActionEvent evt) {
		menuItemEditarPrefixoActionPerformed(evt);
	    }
	});
	popupMenuEditarPrefixo.add(menuItemEditarPrefixo);
    }

    public void removePopupMenuEditarPrefixo() {
	// After removal, right-clicking txtPrefixo no longer offers the item that enables editing, so
	// the prefix stays in whatever enabled state it had.
	popupMenuEditarPrefixo.remove(menuItemEditarPrefixo);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        impressaoGroup = new javax.swing.ButtonGroup();
        popupMenuEditarPrefixo = new javax.swing.JPopupMenu();
        menuItemEditarPrefixo = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtQuantidade = new TxtTituloEleitor();
        lblEndereco1 = new javax.swing.JLabel();
        separadorEndereco1 = new javax.swing.JSeparator();
        jLabel5 = new javax.swing.JLabel();
        txtInicio = new TxtPadrao();
        txtFim = new TxtPadrao();
        pnlTabela = new javax.swing.JPanel();
        txtPrefixo = new TxtPadrao();
        pnlTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
        pnlBotoesSalvarFechar = new br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar();
        conteinerImpressao = new javax.swing.JPanel();
        lblEndereco2 = new javax.swing.JLabel();
        separadorEndereco2 = new javax.swing.JSeparator();
        rbTodasFaixas = new javax.swing.JRadioButton();
        rbRecibosUtilizados = new javax.swing.JRadioButton();
        rbRecibosNaoUtilizados = new javax.swing.JRadioButton();
        bntVisualizarImpressao = new javax.swing.JButton();
        txtSufixoImpressao = new TxtPadrao();
        rbAleatorio = new javax.swing.JRadioButton();

        menuItemEditarPrefixo.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
        menuItemEditarPrefixo.setText("Editar Prefixo");
        menuItemEditarPrefixo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                menuItemEditarPrefixoActionPerformed(evt);
            }
        });
        popupMenuEditarPrefixo.add(menuItemEditarPrefixo);

        setBackground(new java.awt.Color(255, 255, 255));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        jLabel1.setFont(new java.awt.Font("Droid Sans", 0, 11));
        jLabel1.setText("Prefixo");

        jLabel2.setFont(new java.awt.Font("Droid Sans", 0, 11));
        jLabel2.setText("Numeração Inicial");

        jLabel3.setFont(new java.awt.Font("Droid Sans", 0, 11));
        jLabel3.setText("Quantidade");

        // Disabled as well as non-editable, so the user cannot focus it or type in it.
        txtQuantidade.setEditable(false);
        txtQuantidade.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtQuantidade.setEnabled(false);

        lblEndereco1.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblEndereco1.setText("Dados da Faixa do Recibo");

        jLabel5.setFont(new java.awt.Font("Droid Sans", 0, 11));
        jLabel5.setText("Numeração Final");

        // Focus loss on start and end is the only trigger in this panel for padding and quantity
        // recalculation; typing alone does not update the quantity.
        txtInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(final java.awt.event.FocusEvent evt) {
                txtInicioFocusLost(evt);
            }
        });

        txtFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(final java.awt.event.FocusEvent evt) {
                txtFimFocusLost(evt);
            }
        });

        pnlTabela.setLayout(new java.awt.BorderLayout());

        // The prefix starts disabled; the popup's Editar Prefixo item is the path in this panel
        // that enables it.
        txtPrefixo.setComponentPopupMenu(popupMenuEditarPrefixo);
        txtPrefixo.setEnabled(false);
        txtPrefixo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(final java.awt.event.FocusEvent evt) {
                txtPrefixoFocusLost(evt);
            }
        });

        final javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(separadorEndereco1, javax.swing.GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
                    .addComponent(lblEndereco1)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(pnlTabela, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1)
                                .addComponent(txtPrefixo, javax.swing.GroupLayout.PREFERRED_SIZE, 134, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel2)
                                .addComponent(txtInicio, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(txtFim, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel5))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(txtQuantidade, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblEndereco1)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(jLabel5)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(txtQuantidade, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtFim, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtInicio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtPrefixo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlTabela, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

        conteinerImpressao.setBackground(new java.awt.Color(255, 255, 255));

        lblEndereco2.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblEndereco2.setText("Impressão da Faixa do Recibo");

        // Putting all four print radios in one group makes selecting one deselect the others,
        // which imprimeFaixaRecibo relies on when it tests them in order.
        impressaoGroup.add(rbTodasFaixas);
        rbTodasFaixas.setFont(new java.awt.Font("SansSerif", 0, 11));
        rbTodasFaixas.setText("Todos da faixa(s)");
        rbTodasFaixas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                rbTodasFaixasActionPerformed(evt);
            }
        });

        impressaoGroup.add(rbRecibosUtilizados);
        rbRecibosUtilizados.setFont(new java.awt.Font("SansSerif", 0, 11));
        rbRecibosUtilizados.setText("Os recibos utilizados");
        rbRecibosUtilizados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                rbRecibosUtilizadosActionPerformed(evt);
            }
        });

        impressaoGroup.add(rbRecibosNaoUtilizados);
        rbRecibosNaoUtilizados.setFont(new java.awt.Font("SansSerif", 0, 11));
        rbRecibosNaoUtilizados.setText("Os recibos não utilizados");
        rbRecibosNaoUtilizados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                rbRecibosNaoUtilizadosActionPerformed(evt);
            }
        });

        bntVisualizarImpressao.setFont(new java.awt.Font("SansSerif", 0, 11));
        bntVisualizarImpressao.setText("Visualizar Impressão");
        bntVisualizarImpressao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                bntVisualizarImpressaoActionPerformed(evt);
            }
        });

        // Uses keyReleased rather than a document listener, so text set in code does not select
        // the random option; only keyboard input does.
        txtSufixoImpressao.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(final java.awt.event.KeyEvent evt) {
                txtSufixoImpressaoKeyReleased(evt);
            }
        });

        impressaoGroup.add(rbAleatorio);
        rbAleatorio.setFont(new java.awt.Font("SansSerif", 0, 11));
        rbAleatorio.setText("Aleatório (Separado por ; )");
        rbAleatorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                rbAleatorioActionPerformed(evt);
            }
        });

        final javax.swing.GroupLayout conteinerImpressaoLayout = new javax.swing.GroupLayout(conteinerImpressao);
        conteinerImpressao.setLayout(conteinerImpressaoLayout);
        conteinerImpressaoLayout.setHorizontalGroup(
            conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerImpressaoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(separadorEndereco2, javax.swing.GroupLayout.DEFAULT_SIZE, 718, Short.MAX_VALUE)
                    .addComponent(lblEndereco2)
                    .addComponent(rbTodasFaixas)
                    .addComponent(rbRecibosUtilizados)
                    .addComponent(rbRecibosNaoUtilizados)
                    .addGroup(conteinerImpressaoLayout.createSequentialGroup()
                        .addComponent(rbAleatorio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtSufixoImpressao, javax.swing.GroupLayout.PREFERRED_SIZE, 292, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(bntVisualizarImpressao))
                .addContainerGap())
        );
        conteinerImpressaoLayout.setVerticalGroup(
            conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerImpressaoLayout.createSequentialGroup()
                .addComponent(lblEndereco2)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbTodasFaixas)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbRecibosUtilizados)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbRecibosNaoUtilizados)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbAleatorio)
                    .addComponent(txtSufixoImpressao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(bntVisualizarImpressao)
                .addContainerGap(36, Short.MAX_VALUE))
        );

        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, 743, Short.MAX_VALUE)
            .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, 736, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerImpressao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerImpressao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 118, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Blank input is skipped, so an empty field is not padded and the quantity is not
     * recalculated.
     */
    private void txtInicioFocusLost(final java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtInicioFocusLost
	// Preencher o campo inicial com zeros aa esquerda para completar
	// todos os 6 valores
	if (!txtInicio.getText().trim().isEmpty()) {
	    // For example, a typed 42 becomes 000042, which calculaQuantidadeRecibo then parses back
	    // as 42.
	    txtInicio.setText(StringUtils.completarAEsquerdaComZeros(txtInicio.getText(), 6));
	    // Executar calculo
	    calculaQuantidadeRecibo();
	}
    }// GEN-LAST:event_txtInicioFocusLost

    /**
     * Same flow as the start field: blank input is ignored, otherwise the value is padded and the
     * quantity recomputed from both fields.
     */
    private void txtFimFocusLost(final java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtFimFocusLost
	// Preencher o campo Final com zeros aa esquerda para completar
	// todos os 6 valores
	if (!txtFim.getText().trim().isEmpty()) {
	    txtFim.setText(StringUtils.completarAEsquerdaComZeros(txtFim.getText(), 6));
	    // Executar calculo
	    calculaQuantidadeRecibo();
	}
    }// GEN-LAST:event_txtFimFocusLost

    /**
     * Does nothing; the prefix is not padded or checked when it loses focus.
     */
    private void txtPrefixoFocusLost(final java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtPrefixoFocusLost

    }// GEN-LAST:event_txtPrefixoFocusLost

    /**
     * Choosing a range-based mode discards the random sequence text, so it cannot be mistaken for
     * the active selection.
     */
    private void rbTodasFaixasActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbTodasFaixasActionPerformed
	limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbTodasFaixasActionPerformed

    private void rbRecibosUtilizadosActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbRecibosUtilizadosActionPerformed
	limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbRecibosUtilizadosActionPerformed

    private void rbRecibosNaoUtilizadosActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbRecibosNaoUtilizadosActionPerformed
	limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbRecibosNaoUtilizadosActionPerformed

    /**
     * Range-based modes need a selected table row before printing. Random mode skips that check
     * because its ranges come from the typed text. The row check reads the table's selection,
     * while the queries use faixaRecibo, so both must refer to the same range.
     */
    private void bntVisualizarImpressaoActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_bntVisualizarImpressaoActionPerformed
	// Verificando se apenas não foi seleciona alguma faixa de recibo
	if (!rbAleatorio.isSelected()) {
	    // getLinhaSelecionada returning null means no row is selected, so only the prompt is
	    // shown.
	    if (tblRecibo.getLinhaSelecionada() == null) {
		JOptionPane.showMessageDialog(null,
			"Favor selecionar uma faixa para a impressão do recibo eleitoral.");
	    } else {
		imprimeFaixaRecibo(evt);
	    }
	} else { // Entrando nesse caso é porque o rbAleatorio foi selecionado
	    imprimeFaixaRecibo(evt);
	}
    }// GEN-LAST:event_bntVisualizarImpressaoActionPerformed

    /**
     * Puts the screen into a "no range selected" state for random printing. Nulling tblRecibo
     * before initTblRecibos is what forces a new table without a selected row; reversing these two
     * steps would re-add the old table with its selection still in place.
     */
    private void rbAleatorioActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbAleatorioActionPerformed
	// Removendo a seleção
	setTblRecibo(null);
	// Limpando a tabela
	initTblRecibos();
	// Limpando os campos da faixa
	txtInicio.setText(null);
	txtFim.setText(null);
	txtQuantidade.setText(null);
	// Clearing the shared range keeps later range-based queries from reusing the range that was
	// selected before.
	setFaixaRecibo(null);
	// The prefix is regenerated from the current provider through ConfiguradorEleicao instead of
	// being kept from the previously selected range.
	getTxtPrefixo().setText(ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual()));
	// Habilitar numeração inicial e final
	getTxtFim().setEnabled(true);
	getTxtInicio().setEnabled(true);
	// Excluir is disabled because no stored range is selected any more.
	getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
	// Moves the caret to the sequence field so the user can type the receipt numbers straight
	// away.
	getTxtSufixoImpressao().grabFocus();
    }// GEN-LAST:event_rbAleatorioActionPerformed

    /**
     * setSelected does not fire the radio button's ActionListener, so typing here selects random
     * mode without running the table and field reset in rbAleatorioActionPerformed.
     */
    private void txtSufixoImpressaoKeyReleased(final java.awt.event.KeyEvent evt) {// GEN-FIRST:event_txtSufixoImpressaoKeyReleased
	rbAleatorio.setSelected(true);
    }// GEN-LAST:event_txtSufixoImpressaoKeyReleased

    /**
     * Only enables the field; the text is kept, and nothing in this panel disables it again.
     */
    private void menuItemEditarPrefixoActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuItemEditarPrefixoActionPerformed
	txtPrefixo.setEnabled(true);
    }// GEN-LAST:event_menuItemEditarPrefixoActionPerformed

    public JButton getBntVisualizarImpressao() {
	return bntVisualizarImpressao;
    }

    public JRadioButton getRbRecibosNaoUtilizados() {
	return rbRecibosNaoUtilizados;
    }

    public JRadioButton getRbRecibosUtilizados() {
	return rbRecibosUtilizados;
    }

    public JRadioButton getRbTodasFaixas() {
	return rbTodasFaixas;
    }

    public TxtTituloEleitor getTxtQuantidade() {
	return txtQuantidade;
    }

    public TxtPadrao getTxtFim() {
	return txtFim;
    }

    public TxtPadrao getTxtSufixoImpressao() {
	return txtSufixoImpressao;
    }

    public TxtPadrao getTxtInicio() {
	return txtInicio;
    }

    public FaixaRecibo getFaixaRecibo() {
	return faixaRecibo;
    }

    /**
     * Set from outside this panel, for example by the table's selection handling. The value
     * becomes the range passed to the used, unused and all-of-range print queries.
     */
    public void setFaixaRecibo(final FaixaRecibo faixaRecibo) {
	this.faixaRecibo = faixaRecibo;
    }

    public TxtPadrao getTxtPrefixo() {
	return txtPrefixo;
    }

    public JPanel getConteinerImpressao() {
	return conteinerImpressao;
    }

    /**
     * Passing null makes the next getTblRecibo call build a new table, with new columns, a new
     * click handler and freshly loaded data.
     */
    public void setTblRecibo(final TabelaTSE<FaixaRecibo> tblRecibo) {
	this.tblRecibo = tblRecibo;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
	return pnlBotoesSalvarFechar;
    }

    public JRadioButton getRbAleatorio() {
	return rbAleatorio;
    }
}
