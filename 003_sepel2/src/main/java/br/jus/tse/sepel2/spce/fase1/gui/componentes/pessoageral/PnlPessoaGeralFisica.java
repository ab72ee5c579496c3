/*
 * A Swing panel for entering a natural person (PessoaFisica): CPF, name, voter title, OAB and CRC
 * numbers, and an embedded PnlEndereco for the address. Both constructors build the components,
 * apply the character and mask rules, fill the address combos and relabel the address panel, in
 * that order. When the CPF field loses focus, findPessoaFisica looks the CPF up through
 * FindPessoaUtil. A hit fills the fields and binds the address, while a miss either creates an
 * empty PessoaFisica or clears the data left by an earlier hit. The pessoaFisica and
 * pessoaRecuperada fields carry this state between lookups, and the getters let the enclosing
 * screen read the fields and the current person.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCpf;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTituloEleitor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.fase1.gui.action.pessoa.FindPessoaAction;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class PnlPessoaGeralFisica extends JPanel {

    /**
     * Person being edited. It stays null until the first lookup, is replaced by the retrieved
     * record on a hit, and is replaced by a new empty PessoaFisica on the first miss or on a miss
     * after a hit.
     */
    private PessoaFisica pessoaFisica;
    /**
     * Enabled state given to the name field after a successful lookup. The no-arg constructor
     * never sets it, so there it stays false and a retrieved name cannot be edited.
     */
    private boolean ativo;
    /**
     * True while the fields show data from a lookup hit. It lets the next miss clear that data
     * once instead of leaving another person's details under a new CPF.
     */
    private boolean pessoaRecuperada;

    private JPanel conteinerPagamento;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel lblNumeroOAB;
    private JLabel lblNumeroOAB1;
    private JLabel lblTituloEleitorCandidato;
    private PnlEndereco pnlEndereco;
    private JTextField txtNome;
    private JFormattedTextField txtNumeroCRC;
    private TxtCpf txtNumeroCpf;
    private JFormattedTextField txtNumeroOAB;
    private TxtTituloEleitor txtNumeroTituloEleitorCandidato;

    /**
     * initComponents must run first, because every later step dereferences the fields it creates.
     * Only this constructor calls addActionListener, so here the CPF field gets a FindPessoaAction
     * listener as well as the focus adapter from initComponents.
     */
    public PnlPessoaGeralFisica() {
        initComponents();
        addLimiteCampos();
        populaCombo();
        alteraTituloPnlEndereco();
        addActionListener();
    }

    /**
     * Same setup as the no-arg constructor, but with no FindPessoaAction listener. ativo is
     * assigned last and is only read later, during findPessoaFisica.
     */
    public PnlPessoaGeralFisica(boolean ativo) {
        initComponents();
        addLimiteCampos();
        populaCombo();
        alteraTituloPnlEndereco();
        this.ativo = ativo;
    }

    private void alteraTituloPnlEndereco() {
        // Overrides whatever label PnlEndereco sets by default for its address caption.
        pnlEndereco.getLblEndereco().setText("Endereço");
    }

    private void addLimiteCampos() {

        // The name field's document is a FormataTextoString built with 150 and the listed accepted
        // characters.
        txtNome.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        // Both mask methods run after initComponents, so the PERSIST focus-lost behaviour they set
        // replaces the COMMIT set there.
        aplicaMascaraCRC();
        aplicaMascaraOAB();

    }

    /**
     * Public so an outer screen can force a lookup. It reads the CPF text as shown and reaches one
     * of four outcomes: a hit loads the record; a first miss (pessoaFisica null) creates an empty
     * person; a miss after a hit resets the fields; any other miss changes nothing, so data typed
     * for a new person survives further focus changes.
     */
    public final void findPessoaFisica() throws HeadlessException {
        try {
            PessoaFisica pessoaFisicaRecuperada = FindPessoaUtil.recuperarPessoaFisica(txtNumeroCpf.getText());
            if (pessoaFisicaRecuperada != null) {
                pessoaFisica = pessoaFisicaRecuperada;
                txtNome.setText(pessoaFisica.getNome());
                txtNumeroTituloEleitorCandidato.setText(pessoaFisica.getNumeroTituloEleitor());
                txtNumeroCRC.setText(pessoaFisica.getNumeroCRC());
                txtNumeroOAB.setText(pessoaFisica.getNumeroOAB());
                if (pessoaFisicaRecuperada.getEndereco() != null) {
                    // The address is bound only when the record has one. Otherwise the address
                    // panel keeps what it already showed.
                    PnlEnderecoBind.getInstance().bindPnlEndereco(pnlEndereco, pessoaFisicaRecuperada.getEndereco());
                }
                // Set after the fields are filled, so the text is loaded even when the field ends
                // up disabled.
                txtNome.setEnabled(ativo);
                pessoaRecuperada = true;
            } else if (pessoaFisica == null) {
                // Only the object is created here. The fields are left as typed, because nothing
                // was loaded into them.
                pessoaFisica = new PessoaFisica();
            } else if (pessoaRecuperada) {
                pessoaFisica = new PessoaFisica();
                // Clears the name and resets the UF and municipality combos. Other address fields
                // keep their values.
                limpaParaNovaDigitacao();
                txtNumeroTituloEleitorCandidato.setText(null);
                txtNumeroCRC.setText(null);
                txtNumeroOAB.setText(null);
                pessoaRecuperada = false;
            }
        } catch (ServicoNaoLocalizadoException | RepositorioException | AplicacaoException e) {
            // The dialog has no parent component. The error is also logged, and pessoaFisica and
            // the fields are left as they were before the call.
            JOptionPane.showMessageDialog(null, ((Sepel2Exception) e).getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(getClass(), null, e);
        }
    }

    /**
     * Undoes a loaded record: it empties the name, re-enables the name and both address combos,
     * and selects the first UF and municipality.
     */
    private void limpaParaNovaDigitacao() {
        txtNome.setText("");
        txtNome.setEnabled(true);
        pnlEndereco.getCbxUf().setEnabled(true);
        pnlEndereco.getCbxMunicipio().setEnabled(true);

        // setSelectedIndex(0) on an empty JComboBox throws IllegalArgumentException, hence the
        // count checks. Municipalities are only reset when UFs exist.
        if (pnlEndereco.getCbxUf().getItemCount() > 0) {
            pnlEndereco.getCbxUf().setSelectedIndex(0);
            if (pnlEndereco.getCbxMunicipio().getItemCount() > 0) {
                pnlEndereco.getCbxMunicipio().setSelectedIndex(0);
            }
        }
    }

    private void addActionListener() {
        // FindPessoaAction receives the CPF and name fields. It runs alongside the focus adapter
        // added in initComponents, which also fires findPessoaFisica on focus loss.
        txtNumeroCpf.addFocusListener(new FindPessoaAction(txtNumeroCpf, txtNome));
    }

    /**
     * Creates every component, styles it, wires the focus listeners and builds the GroupLayout.
     * Everything else in the class depends on these fields existing.
     */
    private void initComponents() {
        conteinerPagamento = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtNumeroCpf = new TxtCpf();
        txtNome = new JTextField();
        pnlEndereco = new PnlEndereco();
        txtNumeroTituloEleitorCandidato = new TxtTituloEleitor();
        lblTituloEleitorCandidato = new JLabel();
        lblNumeroOAB = new JLabel();
        txtNumeroOAB = new JFormattedTextField();
        lblNumeroOAB1 = new JLabel();
        txtNumeroCRC = new JFormattedTextField();

        setBackground(new Color(255, 255, 255));

        conteinerPagamento.setBackground(Color.white);
        conteinerPagamento.setMaximumSize(new Dimension(783, 116));

        jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel1.setText("Nome");

        jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 11));
        jLabel2.setText("CPF");

        // On focus gain the adapter may select the whole CPF text. On focus loss it starts the
        // lookup.
        txtNumeroCpf.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtNumeroCpfFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                txtNumeroCpfFocusLost(evt);
            }
        });

        txtNome.setFont(new Font("SansSerif", Font.PLAIN, 11));
        txtNome.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        lblTituloEleitorCandidato.setFont(new Font("SansSerif", Font.PLAIN, 11));
        lblTituloEleitorCandidato.setText("Título de Eleitor");

        lblNumeroOAB.setFont(new Font("Droid Sans", Font.PLAIN, 11));
        lblNumeroOAB.setText("UF e Nº OAB");

        txtNumeroOAB.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        // COMMIT is set here, but aplicaMascaraOAB later sets PERSIST, and that later setting
        // wins.
        txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.COMMIT);
        txtNumeroOAB.setFont(new Font("SansSerif", Font.PLAIN, 11));
        txtNumeroOAB.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNumeroOABFocusLost(evt);
            }
        });

        lblNumeroOAB1.setFont(new Font("Droid Sans", Font.PLAIN, 11));
        lblNumeroOAB1.setText("UF e Nº CRC");

        txtNumeroCRC.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        // Also replaced by PERSIST in aplicaMascaraCRC.
        txtNumeroCRC.setFocusLostBehavior(JFormattedTextField.COMMIT);
        txtNumeroCRC.setFont(new Font("SansSerif", Font.PLAIN, 11));

        GroupLayout conteinerPagamentoLayout = new GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        // Horizontally, the address panel spans the full width. Above it, a column holding CPF
        // (preferred width 130) and the voter title sits beside a column holding the name (566)
        // and the OAB and CRC fields (171 each).
        conteinerPagamentoLayout.setHorizontalGroup(
                conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerPagamentoLayout.createSequentialGroup().addContainerGap()
                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(pnlEndereco, -1, -1, 32767)
                                        .addGroup(conteinerPagamentoLayout.createSequentialGroup().addGap(9, 9, 9)
                                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                .addComponent(txtNumeroTituloEleitorCandidato, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                                                                .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                                                                .addComponent(txtNumeroCpf, GroupLayout.Alignment.LEADING, -1, 130, 32767))
                                                        .addComponent(lblTituloEleitorCandidato))
                                                .addGap(18, 18, 18)
                                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(txtNome, -2, 566, -2)

                                                        .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                                                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(lblNumeroOAB)
                                                                        .addComponent(txtNumeroOAB, -2, 171, -2))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(lblNumeroOAB1)
                                                                        .addComponent(txtNumeroCRC, -2, 171, -2)))
                                                )
                                                .addGap(0, 0, 32767)))
                                .addContainerGap()));
        // Vertically there is a label row, then the CPF and name row, then the title, OAB and CRC
        // rows, an 18-pixel gap and the address panel. At least 62 pixels of slack are left at the
        // bottom.
        conteinerPagamentoLayout.setVerticalGroup(
                conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(conteinerPagamentoLayout.createSequentialGroup().addContainerGap()
                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jLabel1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                                                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(txtNumeroCpf, -2, -1, -2)
                                                                        .addComponent(txtNome, -2, 18, -2))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(conteinerPagamentoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                                                                                .addComponent(lblTituloEleitorCandidato)
                                                                                .addGap(6, 6, 6)
                                                                                .addComponent(txtNumeroTituloEleitorCandidato, -2, -1, -2))
                                                                        .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                                                                                .addComponent(lblNumeroOAB)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(txtNumeroOAB, -2, -1, -2)))
                                                )
                                                .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                                                        .addComponent(lblNumeroOAB1)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(txtNumeroCRC, -2, -1, -2)
                                                )
                                )
                                .addGap(18, 18, 18)


                                .addComponent(pnlEndereco, -2, -1, -2)
                                .addContainerGap(62, 32767)));

        // Axis 1 is SwingConstants.VERTICAL, so the name and CPF fields are kept at the same
        // height.
        conteinerPagamentoLayout.linkSize(1, new Component[]{txtNome, txtNumeroCpf});
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The outer layout stretches the inner container over the whole panel on both axes.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(conteinerPagamento, -1, -1, 32767));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(conteinerPagamento, -1, -1, 32767));
    }

    // <editor-fold defaultstate="collapsed" desc=" Listeners dos objetos ">
    private void txtNumeroCpfFocusGained(FocusEvent evt) {
        // Selects everything only when the text starts with a space, so typing replaces it. Text
        // that starts with a digit keeps the caret where the click put it.
        if (txtNumeroCpf.getText().startsWith(" ")) {
            txtNumeroCpf.selectAll();
        }
    }

    private void txtNumeroCpfFocusLost(FocusEvent evt) {
        // Runs on every focus loss, even when the CPF is unchanged, so the four-way outcome of
        // findPessoaFisica applies each time.
        findPessoaFisica();
    }

    private void txtNumeroOABFocusLost(FocusEvent evt) {
        // The text is trimmed and split after two characters. For "SP1234", "SP" is the UF part
        // and "1234" goes to completarAEsquerda with '0' and 6, and the result is appended after
        // "SP". Text of two characters or fewer is left as it is.
        String nrOAB = txtNumeroOAB.getText().trim();
        if (nrOAB.length() > 2) {
            String parteNumerica = nrOAB.substring(2);
            String parteUf = nrOAB.substring(0, 2);
            txtNumeroOAB.setText(parteUf + StringUtils.completarAEsquerda(parteNumerica, '0', 6));
        }
    }
    // </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Getters ">

    public TxtCpf getTxtNumeroCpf() {

        // The getters expose the live components, so callers read and change the same fields this
        // panel uses.
        return txtNumeroCpf;
    }

    public JFormattedTextField getTxtNumeroCRC() {
        return txtNumeroCRC;
    }

    public JFormattedTextField getTxtNumeroOAB() {
        return txtNumeroOAB;
    }

    public JTextField getTxtNome() {
        return txtNome;
    }
    //</editor-fold>

    private void populaCombo() {
        // The application object is set on PnlEndereco before popularUF and popularTipoEndereco
        // run.
        pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
        pnlEndereco.popularUF();
        pnlEndereco.popularTipoEndereco();
    }

    public PessoaFisica getPessoaFisica() {
        // Returns null if no lookup has happened yet, for example before the CPF field has ever
        // lost focus.
        return pessoaFisica;
    }

    public PnlEndereco getPnlEndereco() {
        return pnlEndereco;
    }

    public TxtTituloEleitor getTxtNumeroTituloEleitorCandidato() {
        return txtNumeroTituloEleitorCandidato;
    }

    /**
     * The mask "UU######" means two letters, which MaskFormatter converts to upper case, then six
     * digits. The text is cleared before the formatter is installed.
     */
    private void aplicaMascaraOAB() {
        try {
            txtNumeroOAB.setText(null);
            // With PERSIST, an incomplete entry stays visible on focus loss instead of being
            // committed or reverted. That leaves the padding done in txtNumeroOABFocusLost to act
            // on it.
            txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.PERSIST);
            txtNumeroOAB.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU######")));
        } catch (ParseException ex) {
            // A malformed mask pattern makes the MaskFormatter constructor throw ParseException.
            // It is logged under TelaRepresentantes.class, and the field is left without a mask.
            PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);
        }
    }

    private void aplicaMascaraCRC() {
        try {
            txtNumeroCRC.setText(null);
            // The formatter is removed first, and the new mask is installed last, over the
            // replacement document.
            txtNumeroCRC.setFormatterFactory(null);
            txtNumeroCRC.setFocusLostBehavior(JFormattedTextField.PERSIST);
            // The same accepted-character list as the name field, but built with 30.
            txtNumeroCRC.setDocument(new FormataTextoString(30, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
            txtNumeroCRC.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU-######/*")));
        } catch (ParseException ex) {
            PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);
        }
    }
}
