/*
 * Builds and runs the Swing form where the prestador records a bank account: bank, agency and
 * account numbers with their check digits, opening date, a combo that lists account holders or the
 * source of funds, and an optional bank reconciliation panel. The constructor first creates and
 * lays out every component, then configuraTela wires the buttons to action objects, limits field
 * input, sets the title, and fills and shows or hides the combos by the prestador type read from
 * PrestadorSession. The action classes get this panel and reach its fields through the getters.
 * The Conciliar checkbox adds or removes a single PnlConciliacaoBancaria in its container, and
 * unchecking it saves at once after the user confirms.
 */
package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.contasbancarias;

import br.jus.tse.sepel2.spce.componentes.botoes.PnlBotoesSalvarFechar;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.banco.PopularComboBancoAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.comum.FecharAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.AbrirTelaListaContasBancariasAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.ExcluirContaBancariaAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.LimpaCamposAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.SalvarContaBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.detentores.PopularComboDetentoresAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.componentes.conciliacaobancaria.PnlConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaMascaraDataDirecaoPartidaria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Esta classe serve para exibir a tela de Contas Bancárias do prestador.
 *
 * @see JPanel
 *
 */
public class TelaContasBancarias extends JPanel {

    /**
     * Main window handed to FecharAction when the Fechar button is wired.
     */
    private TelaPrincipal telaPrincipal;

    /**
     * Account shown on the form; it stays null until setContaBancaria is called, so it is always
     * null while configuraTela runs from the constructor.
     */
    private ContaBancaria contaBancaria;

    /**
     * Bank list, filled by PopularComboBancoAction during configuraTela.
     */
    private JComboBox cbxBanco;

    /**
     * Has two roles: for a candidate it lists account holders, and for a diretório partidário it
     * is refilled with fund-source options and its label is renamed.
     */
    private JComboBox cbxDetentorConta;

    private JCheckBox chkConciliar;

    /**
     * Uses BorderLayout and holds either nothing or one PnlConciliacaoBancaria at index 0, which
     * getPnlConciliacaoBancaria relies on.
     */
    private JPanel conteinerConciliacaoBancaria;

    /**
     * Read-only, non-focusable text shown inside pnlHint beside the data panel.
     */
    private JTextArea hintComboDetentorConta;

    private JLabel jLabel2;

    private JLabel jLabel3;

    private JLabel jLabel4;

    private JLabel jLabel5;

    private JLabel jLabel6;

    private JLabel jLabel7;

    private JLabel lblDadosBancarios;

    private JLabel lblDetentorConta;

    private PnlBarraPreta pnlBarraTitulo;

    private PnlBotoesSalvarFechar pnlBotoesSalvarFechar;

    private JPanel pnlDadosBancarios;

    /**
     * Holds the hint text; cbxDetentorContaItemStateChanged and addHintToCbxDetentorConta make it
     * visible only when "Outros recursos" is chosen and the prestador is a diretório partidário.
     */
    private JPanel pnlHint;

    private JSeparator separadorEndereco1;

    /**
     * Its date mask is replaced by MudaMascaraDataDirecaoPartidaria during configuraTela.
     */
    private TxtData txtDataAbertura;

    private JTextField txtNumeroAgencia;

    private JTextField txtNumeroAgenciaDV;

    private JTextField txtNumeroConta;

    private JTextField txtNumeroContaDV;

    /**
     * Cria um objeto TelaContasBancarias
     *
     * @param telaPrincipal
     */
    public TelaContasBancarias(TelaPrincipal telaPrincipal) {
        // The components must exist before configuraTela runs, because it dereferences them all.
        initComponents();

        // Must be assigned before configuraTela, because addActionListener passes telaPrincipal to
        // FecharAction and would otherwise pass null.
        this.telaPrincipal = telaPrincipal;
        configuraTela();
    }

    /**
     * Order matters here: casoNaoForDetentor may hide the holder label and combo, and
     * populateComboFonteRecurso runs after it and shows them again for a diretório partidário.
     * Swapping the two would leave a diretório that is not in a majoritarian office without its
     * fund-source field.
     */
    private void configuraTela() {
        addActionListener();
        addLimiteCampos();
        configuraNavegacao();
        PopularComboBancoAction.getInstance().populate(cbxBanco);
        populateComboDententor();
        MudaMascaraDataDirecaoPartidaria.execute(txtDataAbertura);
        // contaBancaria is still null when this runs from the constructor, so Excluir always
        // starts disabled, and setContaBancaria does not change it later.
        pnlBotoesSalvarFechar.getBtnExcluir().setEnabled(contaBancaria != null);
        casoNaoForDetentor();
        populateComboFonteRecurso();
        // Puts the cursor on the first field of the form.
        cbxBanco.grabFocus();
    }

    /**
     * Exibe o hint somente quando o prestador for diretório partidário.
     */
    private void addHintToCbxDetentorConta() {
        // Runs only when "Outros recursos" is selected. For any prestador other than a diretório
        // partidário, that choice still hides the hint.
        pnlHint.setVisible(TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador()));
    }

    /**
     * Oculta o detentor da conta quando não for cargo majoritário.
     */
    private void casoNaoForDetentor() {
        // Only the visibility changes; the combo keeps whatever populateComboDententor put in it.
        if (!PrestadorSession.isCargoMajoritario()) {
            lblDetentorConta.setVisible(false);
            cbxDetentorConta.setVisible(false);
        }
    }

    private void populateComboDententor() {
        // Only candidates get the holder list; for other types the combo starts empty here.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            PopularComboDetentoresAction.getInstace().populate(cbxDetentorConta);
        }
    }

    private void populateComboFonteRecurso() {
        // Turns the holder combo into a fund-source choice. removeAllItems drops any earlier
        // entries, and the blank first item is the default choice, so nothing counts as a fund
        // source until the user picks one.
        if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            lblDetentorConta.setVisible(true);
            lblDetentorConta.setText("Fonte do recurso");
            cbxDetentorConta.setVisible(true);
            cbxDetentorConta.removeAllItems();
            cbxDetentorConta.addItem("");
            cbxDetentorConta.addItem("Fundo partidário");
            cbxDetentorConta.addItem("Outros recursos");
        }
    }

    /**
     * Adiciona um novo painel de conciliação bancária ao contêiner.
     */
    public void addPnlConciliacaoBancaria() {
        // A fresh panel is built on every call, so anything typed into a previous reconciliation
        // panel is discarded.
        PnlConciliacaoBancaria pnlConciliacaoBancaria = new PnlConciliacaoBancaria();
        // Clearing the container first keeps at most one child, always at index 0.
        conteinerConciliacaoBancaria.removeAll();
        conteinerConciliacaoBancaria.add(pnlConciliacaoBancaria, BorderLayout.CENTER);
        // Makes the container refresh with its new child so the panel appears right away.
        conteinerConciliacaoBancaria.updateUI();
    }

    /**
     * Remove o componente de conciliação e desmarca o checkbox.
     */
    public void removePnlConciliacaoBancaria() {
        // setSelected on a JCheckBox fires no ActionEvent, so this does not reach
        // chkConciliarActionPerformed and does not show its confirmation dialog.
        getChkConciliar().setSelected(false);
        getConteinerConciliacaoBancaria().removeAll();
        getConteinerConciliacaoBancaria().updateUI();
    }

    public PnlConciliacaoBancaria getPnlConciliacaoBancaria() {
        // Returns null when no reconciliation panel is present. The cast holds because
        // addPnlConciliacaoBancaria is the only code here that adds to this container.
        if (conteinerConciliacaoBancaria.getComponentCount() > 0) {
            return (PnlConciliacaoBancaria) conteinerConciliacaoBancaria.getComponent(0);
        }
        return null;
    }

    private void configuraNavegacao() {
        // Any prestador type other than these three keeps the title text that PnlBarraPreta sets
        // by default.
        if (TipoPessoaEnum.CANDIDATO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Candidato > Contas Bancárias");
        } else if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Direção Partidária > Contas Bancárias");
        } else if (TipoPessoaEnum.COMITE_FINANCEIRO.equals(PrestadorSession.getTipoPrestador())) {
            pnlBarraTitulo.getLblTitulo().setText("Comitê Financeiro > Contas Bancárias");
        }
    }

    private void addActionListener() {
        // Each action gets this panel, or the main window for Fechar, and works on the form
        // through the public getters. Each call adds new listeners, so this must run only once per
        // panel.
        pnlBotoesSalvarFechar.getBtnFechar().addActionListener(new FecharAction(telaPrincipal));
        // Save, clear, delete and the search button of the title bar each get their own action
        // object bound to this form.
        pnlBotoesSalvarFechar.getBtnSalvar().addActionListener(new SalvarContaBancaria(this));
        pnlBotoesSalvarFechar.getBtnLimpar().addActionListener(new LimpaCamposAction(this));
        pnlBotoesSalvarFechar.getBtnExcluir().addActionListener(new ExcluirContaBancariaAction(this));
        pnlBarraTitulo.getBtnPesquisar().addActionListener(new AbrirTelaListaContasBancariasAction(this));
    }

    private void addLimiteCampos() {
        // Each field gets a FormataTextoString document built from a size and a character set. The
        // account number gets 15 with digits only, and the agency number gets 10 with digits only.
        txtNumeroConta.setDocument(new FormataTextoString(15, "0123456789"));
        // Both check-digit fields get size 2 and a wider set that includes uppercase and accented
        // letters, space, punctuation and digits, so a check digit may be a letter such as X.
        txtNumeroContaDV.setDocument(new FormataTextoString(2, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        txtNumeroAgenciaDV.setDocument(new FormataTextoString(2, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        txtNumeroAgencia.setDocument(new FormataTextoString(10, "0123456789"));
    }

    /**
     * Builds every component, sets fonts, borders and sizes, and lays out the data panel, the hint
     * panel and the whole form with GroupLayout. The item and focus listeners are attached here,
     * before configuraTela fills the combos.
     */
    private void initComponents() {

        pnlBotoesSalvarFechar = new PnlBotoesSalvarFechar();
        pnlBarraTitulo = new PnlBarraPreta();
        pnlDadosBancarios = new JPanel();
        // The combo is created with the String type but kept in a raw JComboBox field, so the
        // action classes may put any object in it.
        cbxDetentorConta = new JComboBox<String>();
        lblDetentorConta = new JLabel();
        txtNumeroAgencia = new JTextField();
        jLabel3 = new JLabel();
        txtNumeroAgenciaDV = new JTextField();
        jLabel4 = new JLabel();
        txtNumeroConta = new JTextField();
        jLabel5 = new JLabel();
        txtNumeroContaDV = new JTextField();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        txtDataAbertura = new TxtData();
        jLabel2 = new JLabel();
        cbxBanco = new JComboBox<String>();
        lblDadosBancarios = new JLabel();
        separadorEndereco1 = new JSeparator();
        conteinerConciliacaoBancaria = new JPanel();
        chkConciliar = new JCheckBox();
        pnlHint = new JPanel();
        hintComboDetentorConta = new JTextArea();

        setBackground(Color.white);
        setBorder(null);
        setFont(new Font("Droid Sans", Font.PLAIN, 11));
        // 890 px width matches the preferred width given to the title bar and button bar in the
        // main layout.
        setPreferredSize(new Dimension(890, 630));

        pnlBotoesSalvarFechar.setMinimumSize(new Dimension(334, 27));
        pnlBotoesSalvarFechar.setPreferredSize(new Dimension(420, 27));

        pnlDadosBancarios.setBackground(Color.white);

        cbxDetentorConta.setFont(new Font("SansSerif", Font.PLAIN, 11));
        cbxDetentorConta.setBorder(null);
        cbxDetentorConta.setMinimumSize(new Dimension(71, 20));
        cbxDetentorConta.setPreferredSize(new Dimension(71, 20));
        // Runs on every selection change, including changes caused by removeAllItems and addItem
        // in populateComboFonteRecurso.
        cbxDetentorConta.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cbxDetentorContaItemStateChanged(evt);
            }
        });

        lblDetentorConta.setFont(new Font("SansSerif", Font.PLAIN, 11));
        lblDetentorConta.setText("Detentor da Conta");

        txtNumeroAgencia.setFont(new Font("SansSerif", Font.PLAIN, 11));
        txtNumeroAgencia.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel3.setText("Nº da Agência");

        txtNumeroAgenciaDV.setFont(new Font("SansSerif", Font.PLAIN, 11));
        txtNumeroAgenciaDV.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel4.setText("DV");

        txtNumeroConta.setFont(new Font("SansSerif", Font.PLAIN, 11));
        txtNumeroConta.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        jLabel5.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel5.setText("Nº da Conta");

        txtNumeroContaDV.setFont(new Font("SansSerif", Font.PLAIN, 11));
        txtNumeroContaDV.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        jLabel6.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel6.setText("DV");

        jLabel7.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel7.setText("Data de Abertura");

        // Only focus gain is handled; see txtDataAberturaFocusGained.
        txtDataAbertura.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                txtDataAberturaFocusGained(evt);
            }
        });

        jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel2.setText("Banco");

        cbxBanco.setFont(new Font("SansSerif", Font.PLAIN, 11));
        cbxBanco.setBorder(null);
        cbxBanco.setMinimumSize(new Dimension(71, 20));
        cbxBanco.setPreferredSize(new Dimension(71, 20));

        GroupLayout pnlDadosBancariosLayout = new GroupLayout(pnlDadosBancarios);
        pnlDadosBancarios.setLayout(pnlDadosBancariosLayout);
        // Data panel, horizontally: the Banco label and the 438 px bank combo, then a row with
        // agency (125), its check digit (33), account (96), its check digit (33) and opening date
        // (97), then the holder label and combo. The non-resizable TRAILING group stretches the
        // holder combo to the width of that row.
        pnlDadosBancariosLayout.setHorizontalGroup(
                pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlDadosBancariosLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel2).addComponent(lblDetentorConta)
                                .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.TRAILING, false)
                                        .addComponent(cbxDetentorConta, Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(Alignment.LEADING, pnlDadosBancariosLayout.createSequentialGroup()
                                                .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel3).addComponent(txtNumeroAgencia, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(txtNumeroAgenciaDV, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel4))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(txtNumeroConta, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel5))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel6)
                                                        .addComponent(txtNumeroContaDV, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(pnlDadosBancariosLayout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addComponent(jLabel7))
                                                        .addGroup(pnlDadosBancariosLayout.createSequentialGroup()
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(txtDataAbertura, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)))).addComponent(
                                        cbxBanco, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The leading gap of 0 to Short.MAX_VALUE takes any extra height, so the fields sit at the
        // bottom of the panel when it is stretched.
        pnlDadosBancariosLayout.setVerticalGroup(
                pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlDadosBancariosLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabel2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cbxBanco, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(pnlDadosBancariosLayout.createSequentialGroup()
                                        .addComponent(jLabel3)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(txtNumeroAgencia, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtNumeroAgenciaDV, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(pnlDadosBancariosLayout.createSequentialGroup()
                                        .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(Alignment.TRAILING, pnlDadosBancariosLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel4).addComponent(jLabel5))
                                                .addGroup(Alignment.TRAILING, pnlDadosBancariosLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel6).addComponent(jLabel7)))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(pnlDadosBancariosLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(txtNumeroConta, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtNumeroContaDV, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(txtDataAbertura, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(ComponentPlacement.RELATED).addComponent(lblDetentorConta)
                        .addPreferredGap(ComponentPlacement.RELATED).addComponent(cbxDetentorConta, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));

        lblDadosBancarios.setFont(new Font("SansSerif", Font.BOLD, 11));
        lblDadosBancarios.setText("Dados Bancários");

        conteinerConciliacaoBancaria.setBackground(new Color(255, 255, 255));
        conteinerConciliacaoBancaria.setLayout(new BorderLayout());

        chkConciliar.setFont(new Font("SansSerif", Font.PLAIN, 11));
        chkConciliar.setText("Conciliar conta bancária");
        // ActionListener rather than ItemListener, so only user clicks (or doClick) reach
        // chkConciliarActionPerformed, and calls to setSelected do not.
        chkConciliar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkConciliarActionPerformed(evt);
            }
        });

        pnlHint.setBackground(new Color(255, 255, 255));

        // 20 columns by 5 rows size the text to its block of short lines; the 198 px width in
        // pnlHint's layout then sets its actual width.
        hintComboDetentorConta.setColumns(20);
        hintComboDetentorConta.setEditable(false);
        hintComboDetentorConta.setFont(new Font("DejaVu Sans", Font.PLAIN, 11));
        hintComboDetentorConta.setRows(5);
        // The line breaks are in the text itself, because the area has no line wrapping set.
        hintComboDetentorConta.setText("\nA conta bancária a ser \ncadastrada neste campo\ncorresponde à conta específica \nde campanha a que se refere \no art. 12 da Resolução \nTSE n.º 23.376/12.");
        hintComboDetentorConta.setFocusable(false);
        hintComboDetentorConta.setRequestFocusEnabled(false);

        GroupLayout pnlHintLayout = new GroupLayout(pnlHint);
        pnlHint.setLayout(pnlHintLayout);
        // 198 px for the text, plus a trailing gap of at least 137 px that can grow.
        pnlHintLayout.setHorizontalGroup(
                pnlHintLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlHintLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(hintComboDetentorConta, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(137, Short.MAX_VALUE)));
        pnlHintLayout.setVerticalGroup(
                pnlHintLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlHintLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(hintComboDetentorConta)
                        .addContainerGap()));

        // Title bar and button bar span the full width, the data panel and hint sit side by side
        // under the section label and separator, and the reconciliation container stretches across
        // below the checkbox.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlBarraTitulo, GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
                .addComponent(pnlBotoesSalvarFechar, GroupLayout.DEFAULT_SIZE, 890, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(conteinerConciliacaoBancaria, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(separadorEndereco1, GroupLayout.DEFAULT_SIZE, 878, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(lblDadosBancarios)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGap(6, 6, 6)
                                                        .addComponent(chkConciliar))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(pnlDadosBancarios, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                        .addComponent(pnlHint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap()));
        // Vertically the title bar is fixed at 24 px and the button bar at 27 px. The
        // reconciliation container prefers 375 px and takes any spare height, while the data and
        // hint panels share one row height.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(pnlBarraTitulo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblDadosBancarios)
                        .addGap(2, 2, 2)
                        .addComponent(separadorEndereco1, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(pnlDadosBancarios, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(pnlHint, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED).addComponent(chkConciliar).addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(conteinerConciliacaoBancaria, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(pnlBotoesSalvarFechar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * Checking the box adds a new reconciliation panel. Unchecking it asks for confirmation and,
     * on Yes, saves the account at once by calling SalvarContaBancaria directly with the same
     * event.
     */
    private void chkConciliarActionPerformed(ActionEvent evt) {
        if (chkConciliar.isSelected()) {
            addPnlConciliacaoBancaria();
        } else {
            int resposta = JOptionPane.showConfirmDialog(this, "Ao desmarcar esta opção o sistema excluirá a conciliação bancária vinculada a esta conta bancária.\nSendo necessário confirmar no botão gravar.\nConfirma a exclusão?",
                    "Confirmação", JOptionPane.YES_NO_OPTION);
            // 0 is the value of JOptionPane.YES_OPTION. No returns 1 and closing the dialog
            // returns -1, and both take the else branch.
            if (resposta == 0) {
                // The panel is only hidden, not removed, so it is still at index 0 when the save
                // action runs.
                getPnlConciliacaoBancaria().setVisible(false);
                new SalvarContaBancaria(this).actionPerformed(evt);
            } else {
                // Reverses the user's uncheck. Since setSelected fires no ActionEvent, this does
                // not call the handler again.
                chkConciliar.setSelected(true);
            }
        }
    }

    private void txtDataAberturaFocusGained(FocusEvent evt) {
        // A leading space is read as an unfilled first position, so the whole text is selected and
        // the first keystroke replaces it. A date already filled in keeps the caret where focus
        // placed it.
        if (txtDataAbertura.getText().startsWith(" ")) {
            txtDataAbertura.selectAll();
        }
    }

    private void cbxDetentorContaItemStateChanged(ItemEvent evt) {
        // The item is compared by its toString text, so "Outros recursos" matches only the exact
        // label added in populateComboFonteRecurso. Swing sends both a DESELECTED and a SELECTED
        // event on a change, and each reads the current selection, so both reach the same result.
        if (cbxDetentorConta.getSelectedItem().toString().equals("Outros recursos")) {
            addHintToCbxDetentorConta();
        } else {
            // Any other choice, including the blank first entry, hides the hint.
            pnlHint.setVisible(false);
        }
    }

    public ContaBancaria getContaBancaria() {
        return contaBancaria;
    }

    /**
     * Only stores the reference: the Excluir button and the field contents are left as they are.
     */
    public void setContaBancaria(ContaBancaria contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    /**
     * The meaning of the selected item depends on the prestador type: a holder for candidates, or
     * one of "", "Fundo partidário" and "Outros recursos" for a diretório partidário.
     */
    public JComboBox getCbxDetentorConta() {
        return cbxDetentorConta;
    }

    public TxtData getTxtDataAbertura() {
        return txtDataAbertura;
    }

    public JTextField getTxtNumeroContaDV() {
        return txtNumeroContaDV;
    }

    public JTextField getTxtNumeroAgencia() {
        return txtNumeroAgencia;
    }

    public JTextField getTxtNumeroConta() {
        return txtNumeroConta;
    }

    public JTextField getTxtNumeroAgenciaDV() {
        return txtNumeroAgenciaDV;
    }

    public JComboBox getCbxBanco() {
        return cbxBanco;
    }

    public PnlBotoesSalvarFechar getPnlBotoesSalvarFechar() {
        return pnlBotoesSalvarFechar;
    }

    public JPanel getConteinerConciliacaoBancaria() {
        return conteinerConciliacaoBancaria;
    }

    /**
     * Used by removePnlConciliacaoBancaria to uncheck the box without triggering the confirmation
     * dialog.
     */
    public JCheckBox getChkConciliar() {
        return chkConciliar;
    }
}
