/*
 * A Swing panel that lists the electoral receipt ranges of the account held in PrestadorSession,
 * takes a new range as prefix, start and end numbers with a derived count, and prints receipts by
 * one of four criteria. The constructor builds the widgets, resets the session account, wires the
 * buttons to external action classes, loads the table, and then runs the clear-fields action.
 * Those actions, and the table's mouse listener, get this panel and read or change it through the
 * public getters and setters. The two fields faixaRecibo and tblRecibo are the state shared
 * between this class and those actions. Printing starts at the "Visualizar Impressão" button,
 * which checks that a row is selected and then picks a service query from the selected radio
 * button in imprimeFaixaRecibo.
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
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoFaixaRecibo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo.RepositorioEleicaoImpl;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.ExcluirReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.ExportarRecibosEleitoraisAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SalvarReciboEleitoralAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.SelecionarReciboTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.action.reciboeleitoral.impressaoRecibos.ReciboEleitoralImpressaoAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.SplitFaixaReciboUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Tela com interface para cadastro de recibos eleitorais.
 * 
 * 
 */
public class TelaRecibosEleitorais extends javax.swing.JPanel {

    /**
     * The main screen, used only to build the FecharAction for the close button. It is assigned
     * after initComponents but before configuraTela, because addActionListener inside
     * configuraTela passes it to FecharAction; moving the assignment below configuraTela would
     * give that action null.
     */
    private final TelaPrincipal telaPrincipal;
    /**
     * The range that three of the four print options query: unused, used and all receipts. It is
     * null until setFaixaRecibo is called, and rbAleatorioActionPerformed sets it back to null.
     * This class never assigns it from the table itself.
     */
    private FaixaRecibo faixaRecibo;
    /**
     * Built lazily by getTblRecibo. Setting it to null through setTblRecibo makes the next
     * getTblRecibo call build a new table.
     */
    private TabelaTSE<FaixaRecibo> tblRecibo;

    /**
     * Construtor.
     * 
     * @param telaPrincipal
     *            TelaPrincipal
     */
    public TelaRecibosEleitorais(TelaPrincipal telaPrincipal) {
        // initComponents must come first. Every later step, from configuraTela to the clear
        // action, dereferences widget fields that are null until it runs.
        initComponents();
        this.telaPrincipal = telaPrincipal;
        configuraTela();
        // The session flag decides whether the "used" and "unused" print options are shown. A
        // false value hides both, which leaves only the whole-range option and the typed-number
        // option.
        selecaoRadios(PrestadorSession.SPCE);
        // Runs the clear-fields action directly, with a null event, instead of through a button
        // press. The action receives this panel, so it is called only after every widget and the
        // table exist.
        new LimpaCamposAction(this).actionPerformed(null);
    }

    /**
     * Turns the generic button panel into import and export buttons. The Salvar button becomes
     * "Importar" and the Limpar button becomes "Exportar". addActionListener attaches
     * SalvarReciboEleitoralAction and ExportarRecibosEleitoraisAction to those same two buttons,
     * so the labels set here and the listeners set there have to change together.
     */
    private void configuraBotaoImportar() {
        pnlBotoesSalvarFechar.getBtnSalvar().setVisible(true);
        pnlBotoesSalvarFechar.getBtnSalvar().setText("Importar");
        // The leading slash makes Class.getResource look up the icon from the classpath root, not
        // from this class's package.
        pnlBotoesSalvarFechar.getBtnSalvar().setIcon(new ImageIcon(getClass().getResource("/imagens/importar_24x24.png")));
        pnlBotoesSalvarFechar.getBtnLimpar().setVisible(true);
        pnlBotoesSalvarFechar.getBtnLimpar().setText("Exportar");
        pnlBotoesSalvarFechar.getBtnLimpar().setIcon(new ImageIcon(getClass().getResource("/imagens/exportar_24x24.png")));
    }

    /**
     * Recuperar dados para a tabela de recibos cadastrados.
     */
    public void atualizaDadosTabelaRecibos() {
        // The application service is looked up again on every refresh rather than cached in a
        // field.
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoFaixaRecibo.class);

            // Loads only the ranges of the account currently held in PrestadorSession. After
            // configuraTela's rollback, that is the account as reset there.
            List<FaixaRecibo> faixaRecibos = aplicacaoFaixaRecibo.recuperarTodos(PrestadorSession
                    .getPrestadorContaAtual());

            // Replaces the table's whole data set with the fresh list.
            tblRecibo.setDadosTabela(faixaRecibos);
        } catch (Sepel2RuntimeException | RepositorioException | ServicoNaoLocalizadoException ex) {
            // On a service or repository failure the error is only logged. setDadosTabela is
            // skipped, so the table keeps whatever rows it showed before, and no message is shown
            // to the user.
            PrestadorSession.getSpceLogger().errorLog(TelaRecibosEleitorais.class, null, ex);
        }
    }

    /**
     * Efetuar a quantidade de recibos.
     */
    public void calculaQuantidadeRecibo() {
        // Both ends are parsed as decimal integers, so zero-padded text such as "000010" reads as
        // 10. Because of the six-digit field limit, a value is at most 999999, and the subtraction
        // below cannot overflow.
        try {
            Integer inicio = Integer.valueOf(txtInicio.getText());
            Integer fim = Integer.valueOf(txtFim.getText());

            // The count is inclusive and does not depend on the order of the two ends. For start
            // 10 and end 15 the difference is 5, and the next branch shows 6. For equal ends it
            // shows 1. For start 15 and end 10 the difference is -5; the last branch recomputes it
            // as 5 and shows 6.
            Integer qtd = fim - inicio;

            if (qtd > 0) {
                // O número inicial também entra na contagem.
                txtQuantidade.setText(String.valueOf(++qtd));
            } else if (qtd == 0) {
                // Equal start and end is a one-receipt range.
                txtQuantidade.setText("1");
            } else {
                // Reversed ends are swapped, so a range typed backwards gets the same count as the
                // forward one.
                qtd = inicio - fim;
                txtQuantidade.setText(String.valueOf(++qtd));
            }

        } catch (NumberFormatException ex) {
            // Campo vazio ou inválido: a quantidade não é recalculada.
        }
    }

    /**
     * Limpa o campo de números de recibos para impressão quando há uma opção
     * de impressão selecionada.
     */
    public void limpaComboPrefixoImpressao() {
        // ButtonGroup.getSelection returns null when no radio button in impressaoGroup is
        // selected. In that state the typed number list is kept. Only the three range-based radio
        // handlers call this; selecting the typed-number option does not clear the list.
        if (impressaoGroup.getSelection() != null) {
            txtSufixoImpressao.setText("");
        }
    }

    /**
     * Resets the session account, sets up the fields, wires the buttons, loads the table, then
     * relabels and hides buttons. The table is loaded after the rollback, so it lists the account
     * as reset.
     */
    private void configuraTela() {
        try {
            // Failures of the rollback are written to java.util.logging, not to the session logger
            // used elsewhere in this class. Setup then continues with whatever account the session
            // still holds.
            PrestadorSession.rollbackPrestadorContaAtual();
        } catch (RepositorioException ex) {
            Logger.getLogger(TelaRecibosEleitorais.class.getName()).log(Level.SEVERE, null, ex);
        } catch (AplicacaoException ex) {
            Logger.getLogger(TelaRecibosEleitorais.class.getName()).log(Level.SEVERE, null, ex);
        }

        configuraTituloNavegacao();
        addLimiteCampos();
        addActionListener();
        // initTblRecibos goes through getTblRecibo, which both creates the table and loads its
        // rows. This single call therefore also performs the first data load.
        initTblRecibos();
        configuraBotaoImportar();
        // The title bar's search button is hidden; this screen offers no search.
        pnlTitulo.getBtnPesquisar().setVisible(false);
    }

    /**
     * Collects the receipts to print according to the selected radio button, then hands them to
     * ReciboEleitoralImpressaoAction with the same event. Both checks and failures end in a
     * dialog, and nothing is printed in those cases. The typed-number option needs no table row.
     * The other three query by faixaRecibo together with the session account.
     */
    private void imprimeFaixaRecibo(ActionEvent evt) throws HeadlessException {
        try {
            AplicacaoFaixaRecibo aplicacaoFaixaRecibo = (AplicacaoFaixaRecibo) ServiceLocatorSingleton.getInstance()
                    .getServico(AplicacaoFaixaRecibo.class);

            List<ReciboDTO> reciboDTOs = null;
            Prestador prestadorContaAtual = PrestadorSession.getPrestadorContaAtual();
            boolean possoImprimir;

            // The typed-number option is tested first. txtSufixoImpressaoKeyReleased selects it as
            // soon as the user types in the list field, so typing a list always routes printing
            // here, whatever option was chosen before.
            if (getRbAleatorio().isSelected()) {

                if (!getTxtSufixoImpressao().getText().isEmpty()) {
                    // The semicolon-and-hyphen list, in the form "1;2-10;15" shown in jLabel4, is
                    // split into FaixaRecibo ranges by SplitFaixaReciboUtil. The service then
                    // turns those ranges into receipt DTOs for the current account.
                    List<FaixaRecibo> faixaRecibos = SplitFaixaReciboUtil.split(getTxtSufixoImpressao().getText());
                    reciboDTOs = aplicacaoFaixaRecibo.verificarRecibosAleatoriamente(faixaRecibos, prestadorContaAtual);
                    possoImprimir = true;
                } else {
                    // An empty list blocks printing with a message. reciboDTOs stays null, and
                    // possoImprimir is false so the print step below is skipped.
                    JOptionPane.showMessageDialog(null, "Favor informar uma sequência de recibos para impressão.");
                    possoImprimir = false;
                }

            } else if (rbRecibosNaoUtilizados.isSelected()) {
                // Receipts of the chosen range minus the ones already used, for the current
                // account.
                reciboDTOs = aplicacaoFaixaRecibo.recuperarTodosRecibosExcetoUtilziadosPorFaixa(faixaRecibo,
                        prestadorContaAtual);
                possoImprimir = true;
            } else if (rbRecibosUtilizados.isSelected()) {
                // Only the used receipts of the chosen range.
                reciboDTOs = aplicacaoFaixaRecibo.recuperarRecibosUtilizadosPorFaixa(faixaRecibo, prestadorContaAtual);
                possoImprimir = true;
            } else if (rbTodasFaixas.isSelected()) {
                // Every receipt of the chosen range, used or not.
                reciboDTOs = aplicacaoFaixaRecibo.recuperarTodosRecibosPorFaixa(faixaRecibo, prestadorContaAtual);

                possoImprimir = true;
            } else {
                // No option selected: impressaoGroup starts with no selection, so this branch runs
                // until the user picks one.
                JOptionPane
                        .showMessageDialog(null,
                                "Favor selecionar uma das opções de impressão de recibo eleitoral.");
                possoImprimir = false;
            }

            // possoImprimir is false only when a dialog has already explained why nothing will
            // print. This prevents a second "no pages" message.
            if (possoImprimir) {

                // A null or empty result is reported as a document with no pages instead of
                // opening an empty report. For example, choosing "used receipts" on a range where
                // none were used lands here.
                if (reciboDTOs != null && reciboDTOs.size() > 0) {
                    // A new print action is built per request, and the DTO list is passed through
                    // its setter before actionPerformed runs.
                    ReciboEleitoralImpressaoAction imprimeRelatorio = new ReciboEleitoralImpressaoAction();
                    imprimeRelatorio.setRecibosDTO(reciboDTOs);
                    imprimeRelatorio.actionPerformed(evt);
                } else {
                    JOptionPane.showMessageDialog(null, "O documento não contem páginas.");
                }
            }

        } catch (Sepel2RuntimeException | ServicoNaoLocalizadoException | RepositorioException | HeadlessException ex) {
            // Service, repository and headless-display failures are shown to the user with their
            // own message, centred on this panel, and then logged through the session logger.
            JOptionPane.showMessageDialog(this, ex.getMessage());
            PrestadorSession.getSpceLogger().errorLog(TelaRecibosEleitorais.class, null, ex);
        }

    }

    /**
     * Shows or hides together the two options that depend on receipt usage. The whole-range and
     * typed-number options are not affected.
     */
    private void selecaoRadios(boolean flag) {
        rbRecibosNaoUtilizados.setVisible(flag);
        rbRecibosUtilizados.setVisible(flag);
    }

    /**
     * Adiciona na tabela dados vindo do BD.
     */
    public void initTblRecibos() {
        // Empties the table holder and inserts the table from getTblRecibo. That may be a newly
        // built table when tblRecibo was set to null, and in every case its data is reloaded.
        pnlTabela.removeAll();
        pnlTabela.setLayout(new BorderLayout());
        pnlTabela.add(getTblRecibo(), BorderLayout.CENTER);
        // updateUI reapplies the look-and-feel to the holder after its content is swapped.
        pnlTabela.updateUI();
    }

    /**
     * Obtem tabela de recibos.
     * 
     * @return Tabela de recibos do prestador atual.
     */
    public TabelaTSE<FaixaRecibo> getTblRecibo() {
        // Creation happens once per table instance. The two columns are bound to FaixaRecibo's
        // inicioComPrefixo and fimComPrefixo properties, each with the format code "C100". The
        // click listener that receives this panel is attached only here, so each rebuild after
        // setTblRecibo(null) gives the new table its own listener.
        if (tblRecibo == null) {

            tblRecibo = new TabelaTSE<>();
            tblRecibo.setClasse(FaixaRecibo.class);
            tblRecibo.setTilulosColunas(new String[] { "Nº Inicial", "Nº Final" });
            tblRecibo.setCamposColunas(new String[] { "inicioComPrefixo", "fimComPrefixo" });
            tblRecibo.setFormatosColunas(new String[] { "C100", "C100" });
            tblRecibo.setSelecionaLinha(true);
            tblRecibo.mostra();
            tblRecibo.updateUI();

            tblRecibo.getJTable().addMouseListener(new SelecionarReciboTabelaMouseClicked(this));
        }
        // Single selection keeps getLinhaSelecionada down to one row, which is what the print
        // check and the table's click handling work with.
        ListSelectionModel listMod = tblRecibo.getJTable().getSelectionModel();
        listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listMod.addListSelectionListener(tblRecibo.getJTable());

        // The rows are fetched from the service on every call, not only on creation. Calling
        // initTblRecibos or getTblRecibo is therefore also the way to refresh the list after a
        // change.
        atualizaDadosTabelaRecibos();
        return tblRecibo;

    }

    private void addLimiteCampos() {
        // The range ends accept digits only, up to six characters. That matches the width of six
        // used when the focus-lost handlers pad these fields.
        txtInicio.setDocument(new FormataTextoString(6, "0123456789"));
        txtFim.setDocument(new FormataTextoString(6, "0123456789"));
        // The prefix gets a FormataTextoString with length 14 and the set of accented and plain
        // letters, digits and punctuation listed in the string.
        txtPrefixo.setDocument(new FormataTextoString(14,
                "a\u00e3\u00e1\u00e0\u00e2bcde\u00e9\u00eafghi\u00edjklmno\u00f5\u00f3\u00f4pqrstu\u00fc\u00favwxyz\u00e7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00baA\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
        // The print list takes up to 100 characters, restricted to digits, '-' and ';'. These are
        // exactly the symbols of the range syntax that SplitFaixaReciboUtil receives in
        // imprimeFaixaRecibo.
        txtSufixoImpressao.setDocument(new FormataTextoString(100, "0123456789-;"));
    }

    private void addActionListener() {
        // Each button of the shared panel gets an action object that holds this panel or the main
        // screen. The Limpar button, labelled "Exportar" by configuraBotaoImportar, runs the
        // export. The Salvar button, labelled "Importar", runs SalvarReciboEleitoralAction.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new ExportarRecibosEleitoraisAction(this));
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarReciboEleitoralAction(this));
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirReciboEleitoralAction(this));
    }

    private void configuraTituloNavegacao() {
        // The breadcrumb title follows the session's provider type. Any type other than these
        // three leaves the label as it was.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            pnlTitulo.getLblTitulo().setText("Candidato > Recibo Eleitoral");
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlTitulo.getLblTitulo().setText("Direção Partidária > Recibo Eleitoral");
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            pnlTitulo.getLblTitulo().setText("Comitê Financeiro > Recibo Eleitoral");
        }
    }

    /**
     * Adiciona o item "Editar Prefixo" ao menu popup do prefixo.
     */
    public void addPopupMenuEditarPrefixo() {
        // Adiciona ao componente o popup menu do mouse.
        menuItemEditarPrefixo.setFont(new Font("DejaVu Sans", Font.PLAIN, 11));
        // Applies the same font and text that initComponents gives the item. It then attaches one
        // more listener that enables the prefix field, and puts the item back into the popup.
        menuItemEditarPrefixo.setText("Editar Prefixo");
        menuItemEditarPrefixo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemEditarPrefixoActionPerformed(evt);
            }
        });
        // Adding a component that already belongs to a Swing container first removes it from that
        // container. Calling this after removePopupMenuEditarPrefixo therefore restores the single
        // item without duplicating it.
        popupMenuEditarPrefixo.add(menuItemEditarPrefixo);

    }

    /**
     * Remove o item "Editar Prefixo" do menu popup do prefixo.
     */
    public void removePopupMenuEditarPrefixo() {
        // Leaves the popup attached to txtPrefixo but empty, so the prefix can no longer be
        // unlocked from the context menu.
        popupMenuEditarPrefixo.remove(menuItemEditarPrefixo);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup impressaoGroup;
    /**
     * Context menu set on txtPrefixo in initComponents. Its only item enables the prefix field.
     */
    private JPopupMenu popupMenuEditarPrefixo;
    private JMenuItem menuItemEditarPrefixo;
    private JButton bntVisualizarImpressao;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JLabel lblEndereco1;
    private JLabel lblEndereco2;
    private JPanel pnlTabela;
    /**
     * Typed-number print option. The key listener on txtSufixoImpressao also selects it.
     */
    private JRadioButton rbAleatorio;
    /**
     * Together with rbRecibosUtilizados, this option is hidden or shown by selecaoRadios.
     */
    private JRadioButton rbRecibosNaoUtilizados;
    private JRadioButton rbRecibosUtilizados;
    /**
     * Whole-range print option. Like the two usage options, it needs a selected table row.
     */
    private JRadioButton rbTodasFaixas;
    private JSeparator separadorEndereco1;
    private JSeparator separadorEndereco2;
    /**
     * The end field starts disabled. rbAleatorioActionPerformed enables it along with txtInicio.
     */
    private TxtPadrao txtFim;
    private TxtPadrao txtInicio;
    private TxtPadrao txtPrefixo;
    /**
     * A read-only display of the inclusive count computed by calculaQuantidadeRecibo, not a value
     * the user types.
     */
    private TxtTituloEleitor txtQuantidade;
    /**
     * Holds the semicolon-separated receipt numbers and hyphen ranges for the typed-number print
     * option.
     */
    private TxtPadrao txtSufixoImpressao;
    /**
     * Shared button panel. Its Salvar and Limpar buttons are relabelled as import and export, and
     * its Excluir button is disabled when the typed-number option is chosen.
     */
    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;
    private JPanel conteinerImpressao;
    private PnlBarraPreta pnlTitulo;

    // End of variables declaration//GEN-END:variables

    private void initComponents() {

        // Creates every widget before any property is set. The listeners and layouts below refer
        // to widgets in both panels.
        impressaoGroup = new ButtonGroup();
        popupMenuEditarPrefixo = new JPopupMenu();
        menuItemEditarPrefixo = new JMenuItem();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtQuantidade = new TxtTituloEleitor();
        lblEndereco1 = new JLabel();
        separadorEndereco1 = new JSeparator();
        jLabel5 = new JLabel();
        txtInicio = new TxtPadrao();
        txtFim = new TxtPadrao();
        pnlTabela = new JPanel();
        txtPrefixo = new TxtPadrao();
        pnlTitulo = new PnlBarraPreta();
        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        conteinerImpressao = new JPanel();
        lblEndereco2 = new JLabel();
        separadorEndereco2 = new JSeparator();
        rbTodasFaixas = new JRadioButton();
        rbRecibosUtilizados = new JRadioButton();
        rbRecibosNaoUtilizados = new JRadioButton();
        bntVisualizarImpressao = new JButton();
        txtSufixoImpressao = new TxtPadrao();
        rbAleatorio = new JRadioButton();
        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        menuItemEditarPrefixo.setFont(new Font("DejaVu Sans", Font.PLAIN, 11));
        menuItemEditarPrefixo.setText("Editar Prefixo");
        // Selecting "Editar Prefixo" enables the otherwise disabled prefix field for typing.
        menuItemEditarPrefixo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TelaRecibosEleitorais.this.menuItemEditarPrefixoActionPerformed(evt);
            }
        });

        popupMenuEditarPrefixo.add(menuItemEditarPrefixo);

        setBackground(new Color(255, 255, 255));

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("Droid Sans", 0, 11));
        jLabel1.setText("Prefixo");

        jLabel2.setFont(new Font("Droid Sans", 0, 11));
        jLabel2.setText("Numeração Inicial");

        jLabel3.setFont(new Font("Droid Sans", 0, 11));
        jLabel3.setText("Quantidade");

        // The count field is both non-editable and disabled, so it can only change through
        // calculaQuantidadeRecibo or code that calls setText.
        txtQuantidade.setEditable(false);
        txtQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
        txtQuantidade.setEnabled(false);

        lblEndereco1.setFont(new Font("SansSerif", 1, 11));
        lblEndereco1.setText("Faixa(s) do Recibo(s)");

        jLabel5.setFont(new Font("Droid Sans", 0, 11));
        jLabel5.setText("Numeração Final");

        // Start, end and prefix start disabled. This class enables them only in
        // rbAleatorioActionPerformed and, for the prefix, from the popup item.
        txtInicio.setEnabled(false);
        // Leaving the start field pads it and recomputes the count; see txtInicioFocusLost.
        txtInicio.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtInicioFocusLost(evt);
            }
        });

        txtFim.setEnabled(false);
        txtFim.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFimFocusLost(evt);
            }
        });

        pnlTabela.setLayout(new BorderLayout());

        // Right-clicking the prefix field opens the menu whose item unlocks the field.
        txtPrefixo.setComponentPopupMenu(popupMenuEditarPrefixo);
        txtPrefixo.setEnabled(false);
        txtPrefixo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPrefixoFocusLost(evt);
            }
        });

        // Range panel: a title and separator, then one row of label-over-field columns for prefix,
        // start, end and count, then the table holder at a fixed height of 97.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout
                .setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                jPanel1Layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                jPanel1Layout
                                                        .createParallelGroup(Alignment.LEADING)
                                                        .addComponent(separadorEndereco1,
                                                                GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
                                                        .addComponent(lblEndereco1)
                                                        .addGroup(
                                                                jPanel1Layout
                                                                        .createParallelGroup(Alignment.TRAILING, false)
                                                                        .addComponent(pnlTabela, Alignment.LEADING,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)
                                                                        .addGroup(
                                                                                Alignment.LEADING,
                                                                                jPanel1Layout
                                                                                        .createSequentialGroup()
                                                                                        .addGroup(
                                                                                                jPanel1Layout
                                                                                                        .createParallelGroup(
                                                                                                                Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                                jLabel1)
                                                                                                        .addComponent(
                                                                                                                txtPrefixo,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                134,
                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                        .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(
                                                                                                jPanel1Layout
                                                                                                        .createParallelGroup(
                                                                                                                Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                                jLabel2)
                                                                                                        .addComponent(
                                                                                                                txtInicio,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                124,
                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                        .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(
                                                                                                jPanel1Layout
                                                                                                        .createParallelGroup(
                                                                                                                Alignment.LEADING)
                                                                                                        .addComponent(
                                                                                                                txtFim,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                130,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                        .addComponent(
                                                                                                                jLabel5))
                                                                                        .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(
                                                                                                jPanel1Layout
                                                                                                        .createParallelGroup(
                                                                                                                Alignment.LEADING,
                                                                                                                false)
                                                                                                        .addComponent(
                                                                                                                txtQuantidade,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                Short.MAX_VALUE)
                                                                                                        .addComponent(
                                                                                                                jLabel3,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                Short.MAX_VALUE)))))
                                        .addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout
                .createParallelGroup(Alignment.LEADING)
                .addGroup(
                        jPanel1Layout
                                .createSequentialGroup()
                                .addComponent(lblEndereco1)
                                .addGap(2, 2, 2)
                                .addComponent(separadorEndereco1, GroupLayout.PREFERRED_SIZE, 10,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        jPanel1Layout.createParallelGroup(Alignment.CENTER).addComponent(jLabel3)
                                                .addComponent(jLabel5).addComponent(jLabel2).addComponent(jLabel1))
                                .addGap(1, 1, 1)
                                .addGroup(
                                        jPanel1Layout
                                                .createParallelGroup(Alignment.CENTER)
                                                .addComponent(txtQuantidade, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtInicio, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtPrefixo, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(pnlTabela, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));

        // Fixed 27-pixel-high button strip. The main layout also pins this height.
        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        conteinerImpressao.setBackground(new Color(255, 255, 255));

        lblEndereco2.setFont(new Font("SansSerif", 1, 11));
        lblEndereco2.setText("Impressão de Recibo(s)");

        // Putting the four options in one ButtonGroup keeps at most one of them selected.
        // imprimeFaixaRecibo relies on that when it tests them one after another.
        impressaoGroup.add(rbTodasFaixas);
        rbTodasFaixas.setFont(new Font("SansSerif", 0, 11));
        rbTodasFaixas.setText("Todos da faixa selecionada");
        // Choosing a range-based option clears any typed number list through
        // limpaComboPrefixoImpressao.
        rbTodasFaixas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbTodasFaixasActionPerformed(evt);
            }
        });

        impressaoGroup.add(rbRecibosUtilizados);
        rbRecibosUtilizados.setFont(new Font("SansSerif", 0, 11));
        rbRecibosUtilizados.setText("Os recibos utilizados");
        rbRecibosUtilizados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbRecibosUtilizadosActionPerformed(evt);
            }
        });

        impressaoGroup.add(rbRecibosNaoUtilizados);
        rbRecibosNaoUtilizados.setFont(new Font("SansSerif", 0, 11));
        rbRecibosNaoUtilizados.setText("Os recibos não utilizados");
        rbRecibosNaoUtilizados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbRecibosNaoUtilizadosActionPerformed(evt);
            }
        });

        bntVisualizarImpressao.setFont(new Font("SansSerif", 0, 11));
        bntVisualizarImpressao.setText("Visualizar Impressão");
        // The print button runs the row check in bntVisualizarImpressaoActionPerformed before
        // imprimeFaixaRecibo.
        bntVisualizarImpressao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bntVisualizarImpressaoActionPerformed(evt);
            }
        });

        // Any key released in the list field selects the typed-number option. The user does not
        // have to pick it before typing.
        txtSufixoImpressao.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtSufixoImpressaoKeyReleased(evt);
            }
        });

        impressaoGroup.add(rbAleatorio);
        rbAleatorio.setFont(new Font("SansSerif", 0, 11));
        rbAleatorio.setText("Números dos recibos  (Separados por ; )");
        // Selecting this option rebuilds the table and resets the range fields; see
        // rbAleatorioActionPerformed.
        rbAleatorio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbAleatorioActionPerformed(evt);
            }
        });

        jLabel4.setForeground(new Color(0, 153, 204));
        jLabel4.setText(" Exemplo de uso: 1;2-10;15");

        // A read-only help text for the import and export steps, shown inside a scroll pane.
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jTextArea1
                .setText("* Acesse a página do SRE - Sistema de Recibos Eleitorais disponível em:\nhttp://www.tse.jus.br/eleicoes/eleicoes-2014/prestacao-de-contas-eleicoes-2014/sistema-de-recibos-eleitorais-sre-eleicoes-2014\ne faça a requisição de faixas de recibos eleitorais. Após, baixe a chave da faixa gerada e importe \npara o SPCE Cadastro através da funcionalidade \"Importar\".\n\n* Informe à Justiça Eleitoral os recibos eleitorais utilizados para que haja a liberação de novas faixas de recibos. \nGere o arquivo através da funcionalidade \"Exportar\" e acesse a página do SRE - Sistema de Recibos Eleitorais \ndisponível em:\nhttp://www.tse.jus.br/eleicoes/eleicoes-2014/prestacao-de-contas-eleicoes-2014/sistema-de-recibos-eleitorais-sre-eleicoes-2014\ne faça a importação do arquivo gerado. ");
        jScrollPane1.setViewportView(jTextArea1);

        // Print panel: a title and separator, the four options stacked, the list field and its
        // example beside the typed-number option, then the print button and the help text. The
        // help text takes the remaining height.
        GroupLayout conteinerImpressaoLayout = new GroupLayout(conteinerImpressao);
        conteinerImpressao.setLayout(conteinerImpressaoLayout);
        conteinerImpressaoLayout
                .setHorizontalGroup(conteinerImpressaoLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                conteinerImpressaoLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                conteinerImpressaoLayout
                                                        .createParallelGroup(Alignment.LEADING)
                                                        .addGroup(
                                                                conteinerImpressaoLayout
                                                                        .createSequentialGroup()
                                                                        .addContainerGap()
                                                                        .addGroup(
                                                                                conteinerImpressaoLayout
                                                                                        .createParallelGroup(
                                                                                                Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                separadorEndereco2,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                718, Short.MAX_VALUE)
                                                                                        .addGroup(
                                                                                                conteinerImpressaoLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .addGroup(
                                                                                                                conteinerImpressaoLayout
                                                                                                                        .createParallelGroup(
                                                                                                                                Alignment.LEADING)
                                                                                                                        .addComponent(
                                                                                                                                lblEndereco2)
                                                                                                                        .addComponent(
                                                                                                                                rbTodasFaixas)
                                                                                                                        .addComponent(
                                                                                                                                rbRecibosUtilizados)
                                                                                                                        .addComponent(
                                                                                                                                rbRecibosNaoUtilizados)
                                                                                                                        .addComponent(
                                                                                                                                bntVisualizarImpressao,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                195,
                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                        .addGroup(
                                                                                                                                conteinerImpressaoLayout
                                                                                                                                        .createSequentialGroup()
                                                                                                                                        .addComponent(
                                                                                                                                                rbAleatorio)
                                                                                                                                        .addPreferredGap(
                                                                                                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                                                                                                        .addComponent(
                                                                                                                                                txtSufixoImpressao,
                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                292,
                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                        .addPreferredGap(
                                                                                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                                                        .addComponent(
                                                                                                                                                jLabel4)))
                                                                                                        .addGap(0, 58,
                                                                                                                Short.MAX_VALUE))))
                                        .addComponent(jScrollPane1)).addContainerGap()));
        conteinerImpressaoLayout.setVerticalGroup(conteinerImpressaoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(
                        conteinerImpressaoLayout
                                .createSequentialGroup()
                                .addComponent(lblEndereco2)
                                .addGap(2, 2, 2)
                                .addComponent(separadorEndereco2, GroupLayout.PREFERRED_SIZE, 10,
                                        GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(rbTodasFaixas).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rbRecibosUtilizados).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rbRecibosNaoUtilizados).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        conteinerImpressaoLayout
                                                .createParallelGroup(Alignment.BASELINE)
                                                .addComponent(rbAleatorio)
                                                .addComponent(txtSufixoImpressao, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel4))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(bntVisualizarImpressao)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                                .addContainerGap()));

        // The root layout stacks the title bar, range panel and print panel. A stretchable gap
        // pushes the button strip to the bottom edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(Alignment.LEADING)
                .addComponent(pnlTitulo, GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, 736, Short.MAX_VALUE)
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(conteinerImpressao, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
                layout.createSequentialGroup()
                        .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(conteinerImpressao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                        .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Whitespace-only text is skipped, so an empty start field keeps its empty value and the count
     * is not recomputed.
     */
    private void txtInicioFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtInicioFocusLost
        if (!txtInicio.getText().trim().isEmpty()) {
            // The text is rewritten through StringUtils.completarAEsquerdaComZeros with width 6,
            // the same as the field limit, before the count is worked out from it.
            txtInicio.setText(StringUtils.completarAEsquerdaComZeros(txtInicio.getText(), 6));

            // If the other end is still empty, the parse inside calculaQuantidadeRecibo fails and
            // the count stays unchanged.
            calculaQuantidadeRecibo();
        }
    }// GEN-LAST:event_txtInicioFocusLost

    private void txtFimFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtFimFocusLost
        // Same padding and recount as the start field. Either field can be filled first, and the
        // count appears once both hold numbers.
        if (!txtFim.getText().trim().isEmpty()) {
            txtFim.setText(StringUtils.completarAEsquerdaComZeros(txtFim.getText(), 6));

            calculaQuantidadeRecibo();
        }
    }// GEN-LAST:event_txtFimFocusLost

    private void txtPrefixoFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtPrefixoFocusLost

    }// GEN-LAST:event_txtPrefixoFocusLost

    private void rbTodasFaixasActionPerformed(ActionEvent evt) {// GEN-FIRST:event_rbTodasFaixasActionPerformed
        // Each range-based option discards the typed number list, so a later switch back to typed
        // numbers starts from an empty field.
        limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbTodasFaixasActionPerformed

    private void rbRecibosUtilizadosActionPerformed(ActionEvent evt) {// GEN-FIRST:event_rbRecibosUtilizadosActionPerformed
        limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbRecibosUtilizadosActionPerformed

    private void rbRecibosNaoUtilizadosActionPerformed(ActionEvent evt) {// GEN-FIRST:event_rbRecibosNaoUtilizadosActionPerformed
        limpaComboPrefixoImpressao();
    }// GEN-LAST:event_rbRecibosNaoUtilizadosActionPerformed

    /**
     * The typed-number option can print without any table row. The other three need a selected row
     * before imprimeFaixaRecibo runs. With no option chosen at all, the row check still applies
     * first, and imprimeFaixaRecibo then asks for an option.
     */
    private void bntVisualizarImpressaoActionPerformed(ActionEvent evt) {// GEN-FIRST:event_bntVisualizarImpressaoActionPerformed
        // Verifica se os campos necessários para imprimir o recibo foram
        // preenchidos corretamente.
        if (!rbAleatorio.isSelected()) {
            if (tblRecibo.getLinhaSelecionada() == null) {
                JOptionPane.showMessageDialog(null, "Favor selecionar uma faixa para a impressão do recibo eleitoral.");
            } else {
                imprimeFaixaRecibo(evt);
            }
        } else {
            imprimeFaixaRecibo(evt);
        }
    }// GEN-LAST:event_bntVisualizarImpressaoActionPerformed

    /**
     * Prepares the panel for typed numbers and a new range at once. tblRecibo is set to null
     * before initTblRecibos, so getTblRecibo builds a fresh table with no selected row and reloads
     * its data. The range fields and faixaRecibo are cleared, and a new prefix is generated.
     */
    private void rbAleatorioActionPerformed(ActionEvent evt) {// GEN-FIRST:event_rbAleatorioActionPerformed
        setTblRecibo(null);
        initTblRecibos();
        txtInicio.setText(null);
        txtFim.setText(null);
        txtQuantidade.setText(null);
        setFaixaRecibo(null);
        // The prefix is generated by ConfiguradorEleicao from the session account and a new
        // RepositorioEleicaoImpl instance, and it replaces any text in the field.
        getTxtPrefixo().setText(
                ConfiguradorEleicao.gerarPrefixoRecibo(PrestadorSession.getPrestadorContaAtual(),
                        new RepositorioEleicaoImpl()));
        getTxtFim().setEnabled(true);
        getTxtInicio().setEnabled(true);
        // Delete is disabled because the rebuilt table has no selected range to delete.
        getPnlBotoesSalvarFechar().getBtnExcluir().setEnabled(false);
        // Moves focus to the number list so the user can type right away. Typing there keeps this
        // option selected through the key listener.
        getTxtSufixoImpressao().grabFocus();
    }// GEN-LAST:event_rbAleatorioActionPerformed

    private void txtSufixoImpressaoKeyReleased(KeyEvent evt) {// GEN-FIRST:event_txtSufixoImpressaoKeyReleased
        // Selecting the option from the key listener does not fire its ActionListener. Typing
        // therefore never runs the table rebuild in rbAleatorioActionPerformed.
        rbAleatorio.setSelected(true);
    }// GEN-LAST:event_txtSufixoImpressaoKeyReleased

    private void menuItemEditarPrefixoActionPerformed(java.awt.event.ActionEvent evt) {
        // Enables the prefix field only. Nothing in this class disables it again.
        getTxtPrefixo().setEnabled(true);
    }

    /**
     * Obtem o Botão Visualizar Impressão.
     * 
     * @return Botão Visualizar Impressão.
     */
    public JButton getBntVisualizarImpressao() {
        // Exposes the print button to the action classes that hold this panel.
        return bntVisualizarImpressao;
    }

    /**
     * Obtem o Radio Button Recibo Não Utilizados.
     * 
     * @return Radio Button Recibo Não Utilizados.
     */
    public JRadioButton getRbRecibosNaoUtilizados() {
        return rbRecibosNaoUtilizados;
    }

    /**
     * Obtem o Radio Button de Recibos Utilizados.
     * 
     * @return Radio Button de Recibos Utilizados.
     */
    public JRadioButton getRbRecibosUtilizados() {
        return rbRecibosUtilizados;
    }

    /**
     * Obtem o Radio Button de Todas as Faixas.
     * 
     * @return Radio Button de Todas as Faixas.
     */
    public JRadioButton getRbTodasFaixas() {
        return rbTodasFaixas;
    }

    /**
     * Obtem o Texto de Quantidade.
     * 
     * @return Texto de Quantidade.
     */
    public TxtTituloEleitor getTxtQuantidade() {
        return txtQuantidade;
    }

    /**
     * Obtem o Texto de Fim.
     * 
     * @return Texto de Fim.
     */
    public TxtPadrao getTxtFim() {
        return txtFim;
    }

    /**
     * Obtem o Sufixo de Impressão.
     * 
     * @return Sufixo de Impressão.
     */
    public TxtPadrao getTxtSufixoImpressao() {
        return txtSufixoImpressao;
    }

    /**
     * Obtem o Texto de Inicio.
     * 
     * @return Texto de Inicio.
     */
    public TxtPadrao getTxtInicio() {
        return txtInicio;
    }

    /**
     * Obtem o Recibo de FaixaRecibo.
     * 
     * @return Recibo de FaixaRecibo.
     */
    public FaixaRecibo getFaixaRecibo() {
        // The range queried by the range-based print options. It may be null.
        return faixaRecibo;
    }

    /**
     * Muda o Recibo de FaixaRecibo.
     * 
     * @param faixaRecibo
     *            Recibo.
     */
    public void setFaixaRecibo(FaixaRecibo faixaRecibo) {
        // Lets the action classes that hold this panel choose the range to print. Passing null
        // clears the choice, as rbAleatorioActionPerformed does.
        this.faixaRecibo = faixaRecibo;
    }

    /**
     * Obtem o Texto de Prefixo.
     * 
     * @return Texto de Prefixo.
     */
    public TxtPadrao getTxtPrefixo() {
        return txtPrefixo;
    }

    /**
     * Obtem a Conteiner de Impressão.
     * 
     * @return Conteiner de Impressão.
     */
    public JPanel getConteinerImpressao() {
        return conteinerImpressao;
    }

    /**
     * Muda a tabela do Recibo.
     * 
     * @param tblRecibo
     *            Recibo.
     */
    public void setTblRecibo(TabelaTSE<FaixaRecibo> tblRecibo) {
        // Passing null makes the next getTblRecibo call, for example through initTblRecibos, build
        // and load a new table.
        this.tblRecibo = tblRecibo;
    }

    /**
     * Obtem o Painel de Salvamento de fechamento.
     * 
     * @return Painel de Salvamento de fechamento.
     */
    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        // Gives the actions access to the import, export, delete and close buttons. The Salvar
        // button carries the "Importar" label set in configuraBotaoImportar.
        return pnlBotoesSalvarFechar;
    }

    /**
     * Obtem o Radio Button Aleatório.
     * 
     * @return Radio Button Aleatório.
     */
    public JRadioButton getRbAleatorio() {
        // Needed by imprimeFaixaRecibo and by the action classes, which treat this option apart
        // from the range-based ones.
        return rbAleatorio;
    }
}
