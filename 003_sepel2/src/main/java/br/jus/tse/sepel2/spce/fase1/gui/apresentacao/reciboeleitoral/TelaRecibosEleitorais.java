/*
 * Swing panel where the current prestador account registers receipt number ranges and prints
 * receipts from them. The constructor runs initComponents to build every widget, then
 * configuraTela to reload the account from PrestadorSession, attach input limits and button
 * actions and load the ranges table, and then resets the form through LimpaCamposAction. Save,
 * delete, clear and close are delegated to action classes that receive this panel and work through
 * its public getters and setters. Printing picks one of five options in impressaoGroup, gets
 * ReciboDTO lists from AplicacaoFaixaRecibo for that account, and hands them to
 * ReciboEleitoralImpressaoAction. The range the three range-based print options use is held in
 * faixaRecibo, which this class only clears and other code sets through setFaixaRecibo.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.reciboeleitoral;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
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
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboDTO;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.ReciboOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.ExcluirReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SalvarReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SelecionarReciboTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.impressaoRecibos.ReciboEleitoralImpressaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.SplitFaixaReciboUtil;

import java.awt.HeadlessException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class TelaRecibosEleitorais extends javax.swing.JPanel {

    private static final long serialVersionUID = -6820149591657692558L;

    /**
     * Main window passed to FecharAction so the Fechar button can act on it; it must be assigned
     * before addActionListener runs, which the constructor order ensures.
     */
    private final TelaPrincipal telaPrincipal;

    /**
     * Range the "all", "used" and "not used" print options send to the service; the list-mode
     * radio handlers set it to null, and this class never sets it to anything else.
     */
    private FaixaRecibo faixaRecibo;

    /**
     * Table of ranges, created lazily by getTblRecibo; setting it to null through setTblRecibo
     * makes the next getTblRecibo or initTblRecibos call build and load a fresh one.
     */
    private TabelaTSE<FaixaRecibo> tblRecibo;

    /**
     * Every widget field from here on is created in initComponents, so none of them may be used
     * before the constructor has called it.
     */
    private javax.swing.JButton bntVisualizarImpressao;
    private javax.swing.JButton btnGravarRecibo;
    private javax.swing.JPanel conteinerImpressao;
    private javax.swing.ButtonGroup impressaoGroup;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblEndereco1;
    private javax.swing.JLabel lblEndereco2;
    private javax.swing.JLabel lblExemploUsoSPCA;
    private javax.swing.JMenuItem menuItemEditarPrefixo;
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private javax.swing.JPanel pnlTabela;
    private PnlBarraPreta pnlTitulo;
    private javax.swing.JPopupMenu popupMenuEditarPrefixo;
    /**
     * The two "Aleatorio" radios pick the list print modes, where the user types receipt numbers
     * in the matching txtSufixo field instead of choosing a table row.
     */
    private javax.swing.JRadioButton rbAleatorioReciboEleitorias;
    private javax.swing.JRadioButton rbAleatorioRecibosDoacoes;
    /**
     * Origin radios share reciboOrigemGroup; configuraTela hides both, so the user never changes
     * them directly.
     */
    private javax.swing.JRadioButton rbReciboOrigemSPCA;
    private javax.swing.JRadioButton rbReciboOrigemSPCE;
    /**
     * The three radios from here through rbTodasFaixas print from the selected range; the used and
     * not-used ones can be hidden by selecaoRadios.
     */
    private javax.swing.JRadioButton rbRecibosNaoUtilizados;
    private javax.swing.JRadioButton rbRecibosUtilizados;
    private javax.swing.JRadioButton rbTodasFaixas;
    private javax.swing.ButtonGroup reciboOrigemGroup;
    private javax.swing.JSeparator separadorEndereco1;
    private javax.swing.JSeparator separadorEndereco2;
    private TxtPadrao txtFim;
    private TxtPadrao txtInicio;
    private TxtPadrao txtPrefixo;
    private TxtTituloEleitor txtQuantidade;
    /**
     * Both list fields accept up to 100 characters of digits, '-' and ';' (see addLimiteCampos),
     * matching the on-screen example syntax 1;2-10;15.
     */
    private TxtPadrao txtSufixoImpressaoRecibosDoacoes;
    private TxtPadrao txtSufixoImpressaoRecibosEleitorais;

    /**
     * Creates new form TelaRecibos
     * 
     * @param telaPrincipal Referência da tela principal
     */
    public TelaRecibosEleitorais(TelaPrincipal telaPrincipal) {
    	super();
        // Must come first: configuraTela, selecaoRadios and the clear action all dereference
        // widget fields that only initComponents creates.
        initComponents();
        // Set before configuraTela because addActionListener passes this field to FecharAction;
        // with the calls swapped, that action would receive null.
        this.telaPrincipal = telaPrincipal;
        this.configuraTela();
        // The PrestadorSession.SPCE flag decides whether the used and not-used print options are
        // visible; the "all receipts of the range" option is not affected.
        selecaoRadios(PrestadorSession.SPCE);
        // Runs the same action wired to the Limpar button once, with a null event, so the form
        // starts in its cleared state; it must come after configuraTela so the fields already have
        // their restricted documents.
        LimpaCamposAction acao = new LimpaCamposAction(this);
        acao.actionPerformed(null);
    }

    /**
     * M&eacute;todo que atualiza os dados da tabela de recibos.
     */
    public void atualizaDadosTabelaRecibos() {
        // Reload path for the table; also called on every getTblRecibo call, so any code that
        // fetches the table triggers a service query.
        try {
            // The service is looked up through the service locator on each call instead of being
            // cached in a field.
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);
            // All ranges belonging to the account currently held in PrestadorSession; another
            // account's ranges are never shown.
            List<FaixaRecibo> faixaRecibos = aplicacaoFaixaRecibo.recuperarTodos(PrestadorSession.getPrestadorContaAtual());
            this.tblRecibo.setDadosTabela(faixaRecibos);
        } catch (Sepel2RuntimeException | RepositorioException | ServicoNaoLocalizadoException ex) {
            // On failure the error is only logged: no dialog appears and the table keeps whatever
            // rows it had before.
            PrestadorSession.getSpceLogger().errorLog(TelaRecibosEleitorais.class, null, ex);
        }
    }

    /**
     * M&eacute;todo que calcula o n&uacute;mero de recibos de acordo com a faixa selecionada.
     */
    public void calculaQuantidadeRecibo() {
        // Counts receipts inclusively in either order: start 000005 and end 000012 give 12-5=7,
        // then 8; start 12 and end 5 give -7, so the swapped difference 7 plus 1 is again 8; equal
        // values give 1. A blank or non-numeric field throws NumberFormatException, which is
        // swallowed, leaving the quantity field unchanged. Six-digit input keeps the subtraction
        // far from integer overflow.
        try {
            // Integer.valueOf ignores leading zeros, so the six-digit zero padding applied on
            // focus loss does not affect the count.
            Integer inicio = Integer.valueOf(this.txtInicio.getText());
            Integer fim = Integer.valueOf(this.txtFim.getText());
            Integer qtd = (fim - inicio);
            // Positive difference: end is above start, so one is added to count both ends.
            if (qtd > 0) {
                qtd = qtd + 1;
                this.txtQuantidade.setText(String.valueOf(qtd));
            } else if (qtd == 0) {
                this.txtQuantidade.setText("1");
            } else {
                // Negative difference: the user typed the range backwards, so the difference is
                // taken the other way round before adding one.
                qtd = (inicio - fim);
                qtd = qtd + 1;
                this.txtQuantidade.setText(String.valueOf(qtd));
            }
        } catch (NumberFormatException ex) {
        }
    }

    /**
     * Limpa o combo de sufixo impressão
     */
    public void limpaComboPrefixoImpressao() {
        // Any selected print option clears the typed list of electoral receipts; the donations
        // list field is never cleared here. The range-option radios call this, so switching to a
        // range mode drops a list typed earlier.
        if (impressaoGroup.getSelection() != null) {
            this.txtSufixoImpressaoRecibosEleitorais.setText("");
        }
    }

    /**
     * M&eacute;todo de configura&ccedil;&atilde;o dos componentes da tela
     */
    private void configuraTela() {
        try {
            // Reloads the current account from PrestadorSession before getPrestadorContaAtual is
            // read below; if that fails, the error goes to java.util.logging at SEVERE level and
            // setup continues with whatever account the session still holds.
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (RepositorioException | AplicacaoException e) {
            Logger.getLogger(TelaRecibosEleitorais.class.getName()).log(Level.SEVERE, null, e);
        }
        this.configuraTituloNavegacao();
        // setDocument replaces each field's document, so any text already in it is lost; this runs
        // before the clear action fills the fields.
        this.addLimiteCampos();
        this.addActionListener();
        // Builds the table inside pnlTabela and loads the account's ranges through getTblRecibo.
        this.initTblRecibos();
        // True only when the current account's person type is DIRETORIO_PARTIDARIO; it drives the
        // origin selection and donation widgets below.
        boolean ehDirecao = TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getPrestadorContaAtual().getTipoPessoa());

        this.rbReciboOrigemSPCE.setVisible(false);
        this.rbReciboOrigemSPCA.setVisible(false);
        // Both origin radios are in one ButtonGroup and SPCE starts selected, so for a partisan
        // directorate this moves the selection to SPCA; for other types setSelected(false) leaves
        // SPCE selected.
        this.rbReciboOrigemSPCA.setSelected(ehDirecao);
        this.rbAleatorioRecibosDoacoes.setVisible(ehDirecao);
        this.txtSufixoImpressaoRecibosDoacoes.setVisible(ehDirecao);
        this.lblExemploUsoSPCA.setVisible(ehDirecao);
        
    	// oculta a impressao de recibos de doacoes e o botao pesquisar
        rbAleatorioRecibosDoacoes.setVisible(false);
        txtSufixoImpressaoRecibosDoacoes.setVisible(false);
        lblExemploUsoSPCA.setVisible(false);
        // The title bar's own search button is hidden; this panel gives it no action.
        pnlTitulo.getBtnPesquisar().setVisible(false);
    }

    /**
     * M&eacute;todo que gerencia a a&ccedil;&atilde;o de impress&atilde;o de recibo eleitoral.
     * 
     * @param evt ActionEvent
     * @throws java.awt.HeadlessException
     */
    private void imprimeFaixaRecibo(java.awt.event.ActionEvent evt) throws HeadlessException {
        // Exactly one print option leads to a service call: the list modes split the typed text
        // and ask the service to check those numbers, and the range modes pass faixaRecibo.
        // possoImprimir is false whenever a warning dialog has already been shown, so the user
        // never sees two messages for one click. Any non-empty DTO list goes to a new
        // ReciboEleitoralImpressaoAction.
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance().getServico(AplicacaoFaixaRecibo.class);
            // Starts as null so that the emptiness check below also covers branches where no query
            // was made.
            List<ReciboDTO> reciboDTOs = null;
            boolean possoImprimir;
            Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
            // All five print radios belong to impressaoGroup, so at most one of these conditions
            // can be true; the order of the checks does not change the outcome.
            if (rbAleatorioReciboEleitorias.isSelected()) {
                // An empty list field stops the print with a warning rather than sending an empty
                // list to the service.
                if (!this.txtSufixoImpressaoRecibosEleitorais.getText().isEmpty()) {
                    // The typed text, in the form of the on-screen example 1;2-10;15, is turned
                    // into FaixaRecibo objects tagged with the SPCE origin.
                    List<FaixaRecibo> faixaRecibos = SplitFaixaReciboUtil.split(this.txtSufixoImpressaoRecibosEleitorais.getText(),
                            ReciboOrigemEnum.SPCE);
                    // The service checks the typed numbers against the current account and returns
                    // the receipts to print as DTOs.
                    reciboDTOs = aplicacaoFaixaRecibo.verificarRecibosAleatoriamente(faixaRecibos, prestadorContaAtual);
                    possoImprimir = true;
                } else {
                    JOptionPane.showMessageDialog(null, "Favor informar uma sequência de recibos para impressão.");
                    possoImprimir = false;
                }
            } else if (this.rbAleatorioRecibosDoacoes.isSelected()) {
                if (!this.txtSufixoImpressaoRecibosDoacoes.getText().isEmpty()) {
                    // Same as the electoral list mode, but the ranges are tagged SPCA and checked
                    // by the donation-specific service method.
                    List<FaixaRecibo> faixaRecibos = SplitFaixaReciboUtil.split(this.txtSufixoImpressaoRecibosDoacoes.getText(),
                            ReciboOrigemEnum.SPCA);
                    reciboDTOs = aplicacaoFaixaRecibo.verificarRecibosAleatoriamenteDoacao(faixaRecibos, prestadorContaAtual);
                    possoImprimir = true;
                } else {
                    JOptionPane.showMessageDialog(null, "Favor informar uma sequência de recibos para impressão.");
                    possoImprimir = false;
                }
            } else if (rbRecibosNaoUtilizados.isSelected()) {
                // Receipts of the selected range except the used ones; the result depends on
                // faixaRecibo, not on the table row directly.
                reciboDTOs = aplicacaoFaixaRecibo.recuperarTodosRecibosExcetoUtilziadosPorFaixa(getFaixaRecibo(), prestadorContaAtual);
                possoImprimir = true;
            } else if (rbRecibosUtilizados.isSelected()) {
                // Only the receipts of the selected range that have already been used.
                reciboDTOs = aplicacaoFaixaRecibo.recuperarRecibosUtilizadosPorFaixa(getFaixaRecibo(), prestadorContaAtual);
                possoImprimir = true;
            } else if (rbTodasFaixas.isSelected()) {
                // Every receipt of the selected range.
                reciboDTOs = aplicacaoFaixaRecibo.recuperarTodosRecibosPorFaixa(getFaixaRecibo(), prestadorContaAtual);
                possoImprimir = true;
            } else {
                // Reached when no print option is selected in impressaoGroup.
                JOptionPane.showMessageDialog(null, "Favor selecionar uma das opções de impressão de recibo eleitoral.");
                possoImprimir = false;
            }
            if (possoImprimir) {
                // A null or empty result shows a "no pages" message instead of opening an empty
                // report.
                if (reciboDTOs != null && reciboDTOs.size() > 0) {
                    // A new print action is created on each print; the DTOs must be set before
                    // actionPerformed, and the original button event is passed on to it.
                    ReciboEleitoralImpressaoAction imprimeRelatorio = new ReciboEleitoralImpressaoAction();
                    imprimeRelatorio.setRecibosDTO(reciboDTOs);
                    imprimeRelatorio.actionPerformed(evt);
                } else {
                    JOptionPane.showMessageDialog(null, "O documento não contem páginas.");
                }
            }
        } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
            // Failures during lookup, query or printing show the exception message with this panel
            // as parent, unlike the warnings above, which use a null parent, and are also logged.
            JOptionPane.showMessageDialog(this, ex.getMessage());
            PrestadorSession.getSpceLogger().errorLog(TelaRecibosEleitorais.class, null, ex);
        }
    }

    /**
     * M&eacute;todo que exibe ou oculta as op&ccedil;&otilde;es de recibos utilizados e n&atilde;o
     * utilizados.
     * 
     * @param flag
     */
    private void selecaoRadios(boolean flag) {
        // true shows the used and not-used print options and false hides them; the "all receipts"
        // option stays visible either way.
        this.rbRecibosNaoUtilizados.setVisible(flag);
        this.rbRecibosUtilizados.setVisible(flag);
    }

    /**
     * M&eacute;todo que inicializa a tabela de recibos eleitorais.
     */
    public void initTblRecibos() {
        // Removing everything first means repeated calls, such as after setTblRecibo(null),
        // replace the table instead of stacking a second one.
        this.pnlTabela.removeAll();
        this.pnlTabela.setLayout(new java.awt.BorderLayout());
        // getTblRecibo creates the table if needed and reloads its rows from the service, so each
        // call here also refreshes the data.
        this.pnlTabela.add(getTblRecibo(), java.awt.BorderLayout.CENTER);
        // updateUI reinstalls the panel's UI delegate, which revalidates and repaints it so the
        // swapped-in table appears.
        this.pnlTabela.updateUI();
    }

    /**
     * M&eacute;todo que retorna tabela de recibos eleitorais.
     * 
     * @return tabela de recibos eleitorais
     */
    public TabelaTSE<FaixaRecibo> getTblRecibo() {
        // Built once per instance; after setTblRecibo(null) the next call builds a new table, with
        // a new mouse listener, and the old selection is gone.
        if (this.tblRecibo == null) {
            this.tblRecibo = new TabelaTSE<>();
            this.tblRecibo.setClasse(FaixaRecibo.class);
            // Two columns titled initial and final number, bound to the FaixaRecibo fields
            // inicioComPrefixo and fimComPrefixo; the three arrays are matched by position, so
            // they must stay the same length and order.
            this.tblRecibo.setTilulosColunas(new String[] { "Nº Inicial", "Nº Final" });
            this.tblRecibo.setCamposColunas(new String[] { "inicioComPrefixo", "fimComPrefixo" });
            this.tblRecibo.setFormatosColunas(new String[] { "C100", "C100" });
            this.tblRecibo.setSelecionaLinha(true);
            this.tblRecibo.mostra();
            this.tblRecibo.updateUI();
            // The click listener that receives this panel is attached only when the table is
            // created, so each table instance gets exactly one.
            this.tblRecibo.getJTable().addMouseListener(new SelecionarReciboTabelaMouseClicked(this));
        }
        // These steps run on every call, not only at creation: single selection keeps at most one
        // range row selected, and the JTable is registered as a listener of its own selection
        // model.
        javax.swing.ListSelectionModel listMod = this.tblRecibo.getJTable().getSelectionModel();
        listMod.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(this.tblRecibo.getJTable());
        // Every call reloads the rows, so this getter has a service round trip and replaces the
        // table data as a side effect.
        this.atualizaDadosTabelaRecibos();
        return this.tblRecibo;
    }

    private void addLimiteCampos() {
        // Start and end accept only digits, six at most, which matches the six-digit zero padding
        // applied on focus loss, for example 5 becoming 000005.
        this.txtInicio.setDocument(new FormataTextoString(6, "0123456789"));
        this.txtFim.setDocument(new FormataTextoString(6, "0123456789"));
        // The prefix accepts up to 14 characters from an explicit set of plain and accented
        // letters in both cases, space, punctuation and digits; any character not listed is
        // refused.
        this.txtPrefixo.setDocument(new FormataTextoString(14,
                "a\u00e3\u00e1\u00e0\u00e2bcde\u00e9\u00eafghi\u00edjklmno\u00f5\u00f3\u00f4pqrstu\u00fc\u00favwxyz\u00e7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00baA\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
        // Only digits, '-' and ';' are accepted, the characters of the list syntax shown in the
        // hint label, up to 100 characters in total.
        this.txtSufixoImpressaoRecibosEleitorais.setDocument(new FormataTextoString(100, "0123456789-;"));
        this.txtSufixoImpressaoRecibosDoacoes.setDocument(new FormataTextoString(100, "0123456789-;"));
    }

    private void addActionListener() {
        // Close goes through FecharAction with the main window reference, which is why
        // telaPrincipal must already be assigned when this runs.
        this.pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(this.telaPrincipal));
        this.pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
        // The Salvar button in the bottom bar and the Gravar button next to the fields each get
        // their own SalvarReciboEleitoralAction for this panel, so both save the same way.
        this.pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarReciboEleitoralAction(this));
        this.btnGravarRecibo.addActionListener(new SalvarReciboEleitoralAction(this));
        // Excluir is wired here, but the list-mode radio handlers disable it again after clearing
        // the selected range.
        this.pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirReciboEleitoralAction(this));
    }

    private void configuraTituloNavegacao() {
        // The breadcrumb title depends on the session's prestador type; for any type other than
        // these three the label keeps whatever text PnlBarraPreta gave it.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            this.pnlTitulo.getLblTitulo().setText("Candidato > Recibo Eleitoral");
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            this.pnlTitulo.getLblTitulo().setText("Direção Partidária > Recibo Eleitoral/Doação");
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            this.pnlTitulo.getLblTitulo().setText("Comitê Financeiro > Recibo Eleitoral/Doação");
        }
    }

    /**
     * Puts the "Editar Prefixo" item back into the prefix field's popup, for example after
     * removePopupMenuEditarPrefixo. Each call adds one more action listener to the same item;
     * every one of them only enables txtPrefixo.
     */
    public void addPopupMenuEditarPrefixo() {
        this.menuItemEditarPrefixo.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
        this.menuItemEditarPrefixo.setText("Editar Prefixo");
        this.menuItemEditarPrefixo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemEditarPrefixoActionPerformed(evt);
            }
        });
        this.popupMenuEditarPrefixo.add(this.menuItemEditarPrefixo);
    }

    /**
     * Takes the unlock item out of the prefix field's popup; since txtPrefixo starts disabled, the
     * prefix then stays read-only unless other code enables it.
     */
    public void removePopupMenuEditarPrefixo() {
        this.popupMenuEditarPrefixo.remove(this.menuItemEditarPrefixo);
    }
    
    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this
     * code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

    	// Groups the five print options so that at most one is selected; none is selected until
    	// the user or other code picks one.
    	impressaoGroup = new javax.swing.ButtonGroup();
    	popupMenuEditarPrefixo = new javax.swing.JPopupMenu();
    	menuItemEditarPrefixo = new javax.swing.JMenuItem();
    	// Groups the two origin radios; SPCE is selected further down, and configuraTela may move
    	// the selection to SPCA.
    	reciboOrigemGroup = new javax.swing.ButtonGroup();
    	jPanel1 = new javax.swing.JPanel();
    	jLabel1 = new javax.swing.JLabel();
    	jLabel2 = new javax.swing.JLabel();
    	jLabel3 = new javax.swing.JLabel();
    	txtQuantidade = new br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor();
    	lblEndereco1 = new javax.swing.JLabel();
    	separadorEndereco1 = new javax.swing.JSeparator();
    	jLabel5 = new javax.swing.JLabel();
    	txtInicio = new br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao();
    	txtFim = new br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao();
    	pnlTabela = new javax.swing.JPanel();
    	txtPrefixo = new br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao();
    	rbReciboOrigemSPCE = new javax.swing.JRadioButton();
    	rbReciboOrigemSPCA = new javax.swing.JRadioButton();
    	btnGravarRecibo = new javax.swing.JButton();
    	pnlTitulo = new br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta();
    	pnlBotoesSalvarFechar = new br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar();
    	conteinerImpressao = new javax.swing.JPanel();
    	lblEndereco2 = new javax.swing.JLabel();
    	separadorEndereco2 = new javax.swing.JSeparator();
    	rbTodasFaixas = new javax.swing.JRadioButton();
    	rbRecibosUtilizados = new javax.swing.JRadioButton();
    	rbRecibosNaoUtilizados = new javax.swing.JRadioButton();
    	bntVisualizarImpressao = new javax.swing.JButton();
    	txtSufixoImpressaoRecibosEleitorais = new br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao();
    	rbAleatorioReciboEleitorias = new javax.swing.JRadioButton();
    	jLabel4 = new javax.swing.JLabel();
    	rbAleatorioRecibosDoacoes = new javax.swing.JRadioButton();
    	txtSufixoImpressaoRecibosDoacoes = new br.jus.tse.sepel2.spce.componentes.textos.TxtPadrao();
    	lblExemploUsoSPCA = new javax.swing.JLabel();

    	// The popup item's only job is to enable txtPrefixo, which is created disabled below.
    	menuItemEditarPrefixo.setFont(new java.awt.Font("DejaVu Sans", 0, 11));
    	menuItemEditarPrefixo.setText("Editar Prefixo");
    	menuItemEditarPrefixo.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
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

    	// The quantity is never typed; calculaQuantidadeRecibo fills it from the start and end
    	// fields.
    	txtQuantidade.setEditable(false);
    	txtQuantidade.setHorizontalAlignment(0);
    	txtQuantidade.setEnabled(false);

    	lblEndereco1.setFont(new java.awt.Font("SansSerif", 1, 11));
    	lblEndereco1.setText("Faixa(s) do Recibo(s)");

    	jLabel5.setFont(new java.awt.Font("Droid Sans", 0, 11));
    	jLabel5.setText("Numeração Final");

    	// Leaving the start or end field pads it with zeros and recomputes the quantity through
    	// the focus-lost handlers below.
    	txtInicio.addFocusListener(new java.awt.event.FocusAdapter() {
    	    public void focusLost(java.awt.event.FocusEvent evt) {
    	        txtInicioFocusLost(evt);
    	    }
    	});

    	txtFim.addFocusListener(new java.awt.event.FocusAdapter() {
    	    public void focusLost(java.awt.event.FocusEvent evt) {
    	        txtFimFocusLost(evt);
    	    }
    	});

    	// Placeholder layout; initTblRecibos sets BorderLayout again and puts the table in its
    	// center.
    	pnlTabela.setLayout(new java.awt.BorderLayout());

    	// The prefix starts disabled and can only be unlocked through the right-click popup menu,
    	// or by other code.
    	txtPrefixo.setComponentPopupMenu(popupMenuEditarPrefixo);
    	txtPrefixo.setEnabled(false);
    	// The listener calls txtPrefixoFocusLost, whose body is empty, so leaving the prefix field
    	// has no effect.
    	txtPrefixo.addFocusListener(new java.awt.event.FocusAdapter() {
    	    public void focusLost(java.awt.event.FocusEvent evt) {
    	        txtPrefixoFocusLost(evt);
    	    }
    	});

    	reciboOrigemGroup.add(rbReciboOrigemSPCE);
    	rbReciboOrigemSPCE.setFont(new java.awt.Font("Droid Sans", 0, 11));
    	// SPCE is the default origin; configuraTela moves the selection to SPCA for a partisan
    	// directorate.
    	rbReciboOrigemSPCE.setSelected(true);
    	rbReciboOrigemSPCE.setText("E - Recibos Eleitorais");
    	rbReciboOrigemSPCE.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        rbReciboOrigemSPCEActionPerformed(evt);
    	    }
    	});

    	reciboOrigemGroup.add(rbReciboOrigemSPCA);
    	rbReciboOrigemSPCA.setFont(new java.awt.Font("Droid Sans", 0, 11));
    	// No listener is attached to the SPCA radio, unlike SPCE.
    	rbReciboOrigemSPCA.setText("A - Recibos de Doações (gerados através do SRA)");

    	// This button gets no listener here; addActionListener attaches a save action to it.
    	btnGravarRecibo.setText("Gravar");

    	// Upper section: the prefix, start, end and quantity fields in one row with their labels,
    	// the Gravar button below them, the origin radios to the right, and the ranges table 463
    	// pixels wide underneath.
    	javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    	jPanel1.setLayout(jPanel1Layout);
    	jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
    	                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                        .addComponent(separadorEndereco1)
    	                        .addGroup(jPanel1Layout.createSequentialGroup()
    	                                .addGroup(
    	                                        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                                                .addComponent(lblEndereco1)
    	                                                .addGroup(jPanel1Layout.createSequentialGroup()
    	                                                        .addGroup(jPanel1Layout.createParallelGroup(
    	                                                                javax.swing.GroupLayout.Alignment.TRAILING)
    	                                                                .addGroup(jPanel1Layout.createSequentialGroup()
    	                                                                        .addGroup(jPanel1Layout
    	                                                                                .createParallelGroup(
    	                                                                                        javax.swing.GroupLayout.Alignment.LEADING)
    	                                                                                .addComponent(jLabel1)
    	                                                                                .addComponent(txtPrefixo, javax.swing.GroupLayout.PREFERRED_SIZE, 134,
    	                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
    	                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                                                                        .addGroup(jPanel1Layout
    	                                                                                .createParallelGroup(
    	                                                                                        javax.swing.GroupLayout.Alignment.LEADING)
    	                                                                                .addComponent(jLabel2)
    	                                                                                .addComponent(txtInicio, javax.swing.GroupLayout.PREFERRED_SIZE, 124,
    	                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
    	                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                                                                        .addGroup(jPanel1Layout
    	                                                                                .createParallelGroup(
    	                                                                                        javax.swing.GroupLayout.Alignment.LEADING)
    	                                                                                .addComponent(txtFim, javax.swing.GroupLayout.PREFERRED_SIZE, 130,
    	                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
    	                                                                                .addComponent(jLabel5))
    	                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                                                                        .addGroup(jPanel1Layout
    	                                                                                .createParallelGroup(
    	                                                                                        javax.swing.GroupLayout.Alignment.LEADING, false)
    	                                                                                .addComponent(txtQuantidade,
    	                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
    	                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    	                                                                                .addComponent(jLabel3,
    	                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
    	                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
    	                                                                .addComponent(btnGravarRecibo,
    	                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE))
    	                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                                                        .addGroup(jPanel1Layout
    	                                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                                                                .addComponent(rbReciboOrigemSPCE)
    	                                                                .addComponent(rbReciboOrigemSPCA)))
    	                                .addComponent(pnlTabela, javax.swing.GroupLayout.PREFERRED_SIZE, 463,
    	                                        javax.swing.GroupLayout.PREFERRED_SIZE))
    	                        .addGap(0, 23, Short.MAX_VALUE)))
    	                .addContainerGap()));
    	// Vertically the section title and separator come first, then the labels, the fields, the
    	// Gravar and SPCA row, and finally the table area, which can grow from 106 pixels.
    	jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	        .addGroup(jPanel1Layout.createSequentialGroup().addComponent(lblEndereco1).addGap(2, 2, 2)
    	                .addComponent(separadorEndereco1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(jLabel3)
    	                        .addComponent(jLabel5).addComponent(jLabel2).addComponent(jLabel1))
    	                .addGap(1, 1, 1)
    	                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
    	                        .addComponent(txtQuantidade, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                                javax.swing.GroupLayout.PREFERRED_SIZE)
    	                        .addComponent(txtFim, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                                javax.swing.GroupLayout.PREFERRED_SIZE)
    	                        .addComponent(txtInicio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                                javax.swing.GroupLayout.PREFERRED_SIZE)
    	                        .addComponent(txtPrefixo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                                javax.swing.GroupLayout.PREFERRED_SIZE)
    	                        .addComponent(rbReciboOrigemSPCE))
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
    	                        .addComponent(rbReciboOrigemSPCA).addComponent(btnGravarRecibo))
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addComponent(pnlTabela, javax.swing.GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)));

    	// The button bar keeps a fixed 27-pixel height; the outer layout below also uses 27.
    	pnlBotoesSalvarFechar.setMinimumSize(new java.awt.Dimension(334, 27));
    	pnlBotoesSalvarFechar.setPreferredSize(new java.awt.Dimension(420, 27));

    	conteinerImpressao.setBackground(new java.awt.Color(255, 255, 255));

    	lblEndereco2.setFont(new java.awt.Font("SansSerif", 1, 11));
    	lblEndereco2.setText("Impressão de Recibo(s)");

    	// "All receipts of the range" joins the print group; like the used and not-used options,
    	// its handler clears the typed electoral list.
    	impressaoGroup.add(rbTodasFaixas);
    	rbTodasFaixas.setFont(new java.awt.Font("SansSerif", 0, 11));
    	rbTodasFaixas.setText("Todos da faixa selecionada");
    	rbTodasFaixas.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        rbTodasFaixasActionPerformed(evt);
    	    }
    	});

    	impressaoGroup.add(rbRecibosUtilizados);
    	rbRecibosUtilizados.setFont(new java.awt.Font("SansSerif", 0, 11));
    	rbRecibosUtilizados.setText("Os recibos utilizados");
    	rbRecibosUtilizados.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        rbRecibosUtilizadosActionPerformed(evt);
    	    }
    	});

    	impressaoGroup.add(rbRecibosNaoUtilizados);
    	rbRecibosNaoUtilizados.setFont(new java.awt.Font("SansSerif", 0, 11));
    	rbRecibosNaoUtilizados.setText("Os recibos não utilizados");
    	rbRecibosNaoUtilizados.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        rbRecibosNaoUtilizadosActionPerformed(evt);
    	    }
    	});

    	// The preview button checks for a table selection, for the range modes only, before
    	// calling imprimeFaixaRecibo.
    	bntVisualizarImpressao.setFont(new java.awt.Font("SansSerif", 0, 11));
    	bntVisualizarImpressao.setText("Visualizar Impressão");
    	bntVisualizarImpressao.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        bntVisualizarImpressaoActionPerformed(evt);
    	    }
    	});

    	// Typing in the electoral list field selects its radio through setSelected, which fires no
    	// ActionEvent, so the table and field reset in rbAleatorioReciboEleitoriasActionPerformed
    	// does not run in that case.
    	txtSufixoImpressaoRecibosEleitorais.addKeyListener(new java.awt.event.KeyAdapter() {
    	    public void keyReleased(java.awt.event.KeyEvent evt) {
    	        txtSufixoImpressaoRecibosEleitoraisKeyReleased(evt);
    	    }
    	});

    	// The list options share impressaoGroup with the range options, so choosing one clears any
    	// range option.
    	impressaoGroup.add(rbAleatorioReciboEleitorias);
    	rbAleatorioReciboEleitorias.setFont(new java.awt.Font("SansSerif", 0, 11));
    	rbAleatorioReciboEleitorias.setText("Números dos recibos eleitorais (Separados por ; )");
    	rbAleatorioReciboEleitorias.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        rbAleatorioReciboEleitoriasActionPerformed(evt);
    	    }
    	});

    	// Hint label showing the list syntax accepted by txtSufixoImpressaoRecibosEleitorais.
    	jLabel4.setForeground(new java.awt.Color(0, 153, 204));
    	jLabel4.setText(" Exemplo de uso: 1;2-10;15");

    	impressaoGroup.add(rbAleatorioRecibosDoacoes);
    	rbAleatorioRecibosDoacoes.setFont(new java.awt.Font("SansSerif", 0, 11));
    	rbAleatorioRecibosDoacoes.setText("Números dos recibos de doações (Separados por ; )");
    	rbAleatorioRecibosDoacoes.addActionListener(new java.awt.event.ActionListener() {
    	    public void actionPerformed(java.awt.event.ActionEvent evt) {
    	        rbAleatorioRecibosDoacoesActionPerformed(evt);
    	    }
    	});

    	// Same as for the electoral field: typing selects the donation list radio without running
    	// its action handler.
    	txtSufixoImpressaoRecibosDoacoes.addKeyListener(new java.awt.event.KeyAdapter() {
    	    public void keyReleased(java.awt.event.KeyEvent evt) {
    	        txtSufixoImpressaoRecibosDoacoesKeyReleased(evt);
    	    }
    	});

    	lblExemploUsoSPCA.setForeground(new java.awt.Color(0, 153, 204));
    	lblExemploUsoSPCA.setText(" Exemplo de uso: 1;2-10;15");

    	// Print section: title and separator, the three range options, the two list rows each with
    	// a field and a hint label, and the preview button 195 pixels wide.
    	javax.swing.GroupLayout conteinerImpressaoLayout = new javax.swing.GroupLayout(conteinerImpressao);
    	conteinerImpressao.setLayout(conteinerImpressaoLayout);
    	conteinerImpressaoLayout.setHorizontalGroup(conteinerImpressaoLayout
    	        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	        .addGroup(conteinerImpressaoLayout.createSequentialGroup().addContainerGap()
    	                .addGroup(conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                        .addComponent(separadorEndereco2)
    	                        .addGroup(conteinerImpressaoLayout
    	                                .createSequentialGroup()
    	                                .addGroup(
    	                                        conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                                                .addComponent(lblEndereco2).addComponent(rbTodasFaixas)
    	                                                .addComponent(rbRecibosUtilizados).addComponent(rbRecibosNaoUtilizados)
    	                                                .addComponent(bntVisualizarImpressao, javax.swing.GroupLayout.PREFERRED_SIZE, 195,
    	                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
    	                                                .addGroup(conteinerImpressaoLayout
    	                                                        .createSequentialGroup()
    	                                                        .addGroup(conteinerImpressaoLayout
    	                                                                .createParallelGroup(
    	                                                                        javax.swing.GroupLayout.Alignment.TRAILING)
    	                                                                .addGroup(conteinerImpressaoLayout.createSequentialGroup()
    	                                                                        .addComponent(rbAleatorioReciboEleitorias)
    	                                                                        .addGap(18, 18, 18)
    	                                                                        .addComponent(txtSufixoImpressaoRecibosEleitorais,
    	                                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 178,
    	                                                                                javax.swing.GroupLayout.PREFERRED_SIZE))
    	                                                                .addGroup(conteinerImpressaoLayout.createSequentialGroup()
    	                                                                        .addComponent(rbAleatorioRecibosDoacoes)
    	                                                                        .addPreferredGap(
    	                                                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                                                                        .addComponent(txtSufixoImpressaoRecibosDoacoes,
    	                                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 177,
    	                                                                                javax.swing.GroupLayout.PREFERRED_SIZE)))
    	                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                                                        .addGroup(conteinerImpressaoLayout
    	                                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                                                                .addComponent(lblExemploUsoSPCA)
    	                                                                .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.TRAILING))))
    	                        .addGap(0, 0, Short.MAX_VALUE)))
    	                .addContainerGap()));
    	// The preview button sits 39 pixels below the list rows, with room to grow underneath it.
    	conteinerImpressaoLayout.setVerticalGroup(conteinerImpressaoLayout
    	        .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	        .addGroup(conteinerImpressaoLayout.createSequentialGroup().addComponent(lblEndereco2).addGap(2, 2, 2)
    	                .addComponent(separadorEndereco2, javax.swing.GroupLayout.PREFERRED_SIZE, 10,
    	                        javax.swing.GroupLayout.PREFERRED_SIZE)
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
    	                .addComponent(rbTodasFaixas).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addComponent(rbRecibosUtilizados).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addComponent(rbRecibosNaoUtilizados).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addGroup(conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
    	                        .addComponent(rbAleatorioReciboEleitorias)
    	                        .addComponent(txtSufixoImpressaoRecibosEleitorais, javax.swing.GroupLayout.PREFERRED_SIZE,
    	                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    	                        .addComponent(jLabel4))
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
    	                .addGroup(conteinerImpressaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
    	                        .addComponent(rbAleatorioRecibosDoacoes)
    	                        .addComponent(txtSufixoImpressaoRecibosDoacoes, javax.swing.GroupLayout.PREFERRED_SIZE,
    	                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    	                        .addComponent(lblExemploUsoSPCA))
    	                .addGap(39, 39, 39).addComponent(bntVisualizarImpressao).addContainerGap(91, Short.MAX_VALUE)));

    	// The whole panel stacks the title bar, the range form, the print section and the bottom
    	// button bar; the gap before the button bar absorbs extra height.
    	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    	this.setLayout(layout);
    	layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	        .addComponent(pnlTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
    	        .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                Short.MAX_VALUE)
    	        .addGroup(layout.createSequentialGroup().addContainerGap()
    	                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
    	                        .addComponent(conteinerImpressao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    	                        .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    	                .addContainerGap()));
    	layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
    	        layout.createSequentialGroup()
    	                .addComponent(pnlTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                        javax.swing.GroupLayout.PREFERRED_SIZE)
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    	                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                        javax.swing.GroupLayout.PREFERRED_SIZE)
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
    	                .addComponent(conteinerImpressao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                        javax.swing.GroupLayout.PREFERRED_SIZE)
    	                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
    	                        Short.MAX_VALUE)
    	                .addComponent(pnlBotoesSalvarFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A non-blank start number is zero-padded to six digits, so 42 becomes 000042, and the
     * quantity is recomputed; a blank field is skipped, so its emptiness never reaches the
     * quantity calculation.
     */
    private void txtInicioFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtInicioFocusLost
        if (!this.txtInicio.getText().trim().isEmpty()) {
            this.txtInicio.setText(StringUtils.completarAEsquerdaComZeros(this.txtInicio.getText(), 6));
            this.calculaQuantidadeRecibo();
        }
    }// GEN-LAST:event_txtInicioFocusLost

    /**
     * Same padding and recomputation as for the start field, applied to the end number.
     */
    private void txtFimFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtFimFocusLost
        if (!this.txtFim.getText().trim().isEmpty()) {
            this.txtFim.setText(StringUtils.completarAEsquerdaComZeros(this.txtFim.getText(), 6));
            this.calculaQuantidadeRecibo();
        }
    }// GEN-LAST:event_txtFimFocusLost

    /**
     * Has no body, so leaving the prefix field does nothing.
     */
    private void txtPrefixoFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtPrefixoFocusLost
    }// GEN-LAST:event_txtPrefixoFocusLost

    /**
     * Switching to a range-based option drops any electoral list typed earlier; the same call is
     * made for the used and not-used options.
     */
    private void rbTodasFaixasActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbTodasFaixasActionPerformed
        limpaComboPrefixoImpressao();

    }// GEN-LAST:event_rbTodasFaixasActionPerformed

    private void rbRecibosUtilizadosActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbRecibosUtilizadosActionPerformed
        limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbRecibosUtilizadosActionPerformed

    private void rbRecibosNaoUtilizadosActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbRecibosNaoUtilizadosActionPerformed
        limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbRecibosNaoUtilizadosActionPerformed

    /**
     * The list modes print without a table selection, while the range modes need a selected row
     * first; the range modes still send faixaRecibo to the service, not the row itself.
     */
    private void bntVisualizarImpressaoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_bntVisualizarImpressaoActionPerformed
        if (this.rbAleatorioReciboEleitorias.isSelected() || this.rbAleatorioRecibosDoacoes.isSelected()) {
            imprimeFaixaRecibo(evt);
        } else {
            if (this.tblRecibo.getLinhaSelecionada() == null) {
                JOptionPane.showMessageDialog(null, "Favor selecionar uma faixa para a impressão do recibo eleitoral.");
            } else {
                imprimeFaixaRecibo(evt);
            }
        }

    }// GEN-LAST:event_bntVisualizarImpressaoActionPerformed

    private void rbAleatorioReciboEleitoriasActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbAleatorioReciboEleitoriasActionPerformed
        // Replacing the table with null and rebuilding it gives a fresh, reloaded table with no
        // selected row, so no range remains selected in list mode.
        this.setTblRecibo(null);
        this.initTblRecibos();
        this.txtInicio.setText(null);
        this.txtFim.setText(null);
        this.txtQuantidade.setText(null);
        // Clearing the range means that delete and the range-based print options have nothing to
        // act on until a range is selected again.
        this.setFaixaRecibo(null);
        // The prefix is regenerated for the current account by ConfiguradorEleicao, using a new
        // RepositorioEleicaoImpl on each call.
        this.getTxtPrefixo()
                .setText(ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual(), new RepositorioEleicaoImpl()));
        // Start and end are re-enabled, so a new range can be typed while in list mode.
        this.getTxtFim().setEnabled(true);
        this.getTxtInicio().setEnabled(true);

        // No range is selected after the reset, so deleting is disabled.
        getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);

        // Focus moves to the list field so the user can type receipt numbers right away.
        this.getTxtSufixoImpressaoRecibosEleitorais().grabFocus();
    }// GEN-LAST:event_rbAleatorioReciboEleitoriasActionPerformed

    private void txtSufixoImpressaoRecibosEleitoraisKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_txtSufixoImpressaoRecibosEleitoraisKeyReleased
        // Keeps the radio consistent with the field being typed in, but through setSelected, which
        // skips the action handler above.
        rbAleatorioReciboEleitorias.setSelected(true);
    }// GEN-LAST:event_txtSufixoImpressaoRecibosEleitoraisKeyReleased

    private void menuItemEditarPrefixoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_menuItemEditarPrefixoActionPerformed
        // Unlocks the prefix field; nothing in this class disables it again.
        this.txtPrefixo.setEnabled(true);
    }// GEN-LAST:event_menuItemEditarPrefixoActionPerformed

    /**
     * Has no body; choosing the SPCE origin changes nothing else on the panel.
     */
    private void rbReciboOrigemSPCEActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbReciboOrigemSPCEActionPerformed
    }// GEN-LAST:event_rbReciboOrigemSPCEActionPerformed

    private void rbAleatorioRecibosDoacoesActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rbAleatorioRecibosDoacoesActionPerformed
        // Same reset as the electoral list mode, except that focus goes to the donations list
        // field at the end.
        this.setTblRecibo(null);
        this.initTblRecibos();
        this.txtInicio.setText(null);
        this.txtFim.setText(null);
        this.txtQuantidade.setText(null);
        this.setFaixaRecibo(null);
        this.getTxtPrefixo()
                .setText(ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual(), new RepositorioEleicaoImpl()));
        this.getTxtFim().setEnabled(true);
        this.getTxtInicio().setEnabled(true);

        getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);

        this.getTxtSufixoImpressaoRecibosDoacoes().grabFocus();
    }// GEN-LAST:event_rbAleatorioRecibosDoacoesActionPerformed

    private void txtSufixoImpressaoRecibosDoacoesKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_txtSufixoImpressaoRecibosDoacoesKeyReleased
        // Typing in the donations field selects its radio without running its action handler.
        rbAleatorioRecibosDoacoes.setSelected(true);
    }// GEN-LAST:event_txtSufixoImpressaoRecibosDoacoesKeyReleased

    /**
     * Retorna o valor da vari&aacute;vel bntVisualizarImpressao.
     * 
     * @return bntVisualizarImpressao
     */
    public javax.swing.JButton getBntVisualizarImpressao() {
        return bntVisualizarImpressao;
    }

    /**
     * Retorna o valor da vari&aacute;vel rbRecibosNaoUtilizados.
     * 
     * @return rbRecibosNaoUtilizados
     */
    public javax.swing.JRadioButton getRbRecibosNaoUtilizados() {
        return rbRecibosNaoUtilizados;
    }

    /**
     * Retorna o valor da vari&aacute;vel rbRecibosUtilizados.
     * 
     * @return rbRecibosUtilizados
     */
    public javax.swing.JRadioButton getRbRecibosUtilizados() {
        return rbRecibosUtilizados;
    }

    /**
     * Retorna o valor da vari&aacute;vel rbTodasFaixas.
     * 
     * @return rbTodasFaixas
     */
    public javax.swing.JRadioButton getRbTodasFaixas() {
        return rbTodasFaixas;
    }

    /**
     * Retorna o valor da vari&aacute;vel txtQuantidade.
     * 
     * @return txtQuantidade
     */
    public TxtTituloEleitor getTxtQuantidade() {
        return txtQuantidade;
    }

    /**
     * Retorna o valor da vari&aacute;vel txtFim.
     * 
     * @return txtFim
     */
    public TxtPadrao getTxtFim() {
        return txtFim;
    }

    /**
     * Retorna o valor da vari&aacute;vel txtSufixoImpressaoRecibosEleitorais.
     * 
     * @return txtSufixoImpressaoRecibosEleitorais
     */
    public TxtPadrao getTxtSufixoImpressaoRecibosEleitorais() {
        return txtSufixoImpressaoRecibosEleitorais;
    }

    /**
     * Retorna o valor da vari&aacute;vel txtInicio.
     * 
     * @return txtInicio
     */
    public TxtPadrao getTxtInicio() {
        return txtInicio;
    }

    /**
     * Retorna o valor de faixaRecibo.
     * 
     * @return O valor de faixaRecibo
     */
    public FaixaRecibo getFaixaRecibo() {
        // Range used by the range-based print options; null after a list-mode reset.
        return this.faixaRecibo;
    }

    /**
     * Modifica o valor de faixaRecibo.
     * 
     * @param faixaRecibo O valor de faixaRecibo
     */
    public void setFaixaRecibo(FaixaRecibo faixaRecibo) {
        // Entry point through which other code, such as the table click or save actions, can set
        // the selected range this panel prints from.
        this.faixaRecibo = faixaRecibo;
    }

    /**
     * Retorna o valor da vari&aacute;vel txtPrefixo.
     * 
     * @return txtPrefixo
     */
    public TxtPadrao getTxtPrefixo() {
        return txtPrefixo;
    }

    /**
     * Retorna o valor da vari&aacute;vel conteinerImpressao.
     * 
     * @return conteinerImpressao
     */
    public javax.swing.JPanel getConteinerImpressao() {
        return conteinerImpressao;
    }

    /**
     * M&eacute;todo modificador da vari&aacute;vel
     * 
     * @param tblRecibo TabelaTSE<FaixaRecibo>
     */
    public void setTblRecibo(TabelaTSE<FaixaRecibo> tblRecibo) {
        // Passing null discards the current table, so the next initTblRecibos or getTblRecibo call
        // builds and loads a new one.
        this.tblRecibo = tblRecibo;
    }

    /**
     * Retorna o valor da vari&aacute;vel pnlBotoesSalvarFechar.
     * 
     * @return pnlBotoesSalvarFechar
     */
    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    /**
     * Returns the electoral list-mode radio, rbAleatorioReciboEleitorias.
     */
    public javax.swing.JRadioButton getRbAleatorio() {
        return rbAleatorioReciboEleitorias;
    }

    /**
     * Returns the donations list-mode radio, which configuraTela keeps hidden.
     */
    public javax.swing.JRadioButton getRbAleatorioRecibosDoacoes() {
        return rbAleatorioRecibosDoacoes;
    }

    /**
     * The SPCA origin radio; it is hidden, but for a partisan directorate configuraTela selects
     * it.
     */
    public javax.swing.JRadioButton getRbReciboOrigemSPCA() {
        return rbReciboOrigemSPCA;
    }

    public javax.swing.JRadioButton getRbReciboOrigemSPCE() {
        return rbReciboOrigemSPCE;
    }

    /**
     * The donations list field; it is hidden by configuraTela but still read by imprimeFaixaRecibo
     * when its radio is selected.
     */
    public TxtPadrao getTxtSufixoImpressaoRecibosDoacoes() {
        return txtSufixoImpressaoRecibosDoacoes;
    }

}
