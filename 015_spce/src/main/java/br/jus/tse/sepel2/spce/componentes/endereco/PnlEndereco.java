/*
 * Builds a Swing panel for entering an address and contact data. It holds a tipo combo, text
 * fields for logradouro, número, complemento and bairro, UF and município combos, a masked CEP
 * field, three TxtTelefone fields and an e-mail field, all laid out with GroupLayout under a bold
 * title and a separator. The constructor builds the components, then swaps in FormataTextoString
 * documents for five text fields. The combos stay empty until a caller passes an AplicacaoEndereco
 * to setAplicacaoEndereco and then calls popularUF and popularTipoEndereco. Callers read and write
 * values through getters that return the live components.
 */
package br.jus.tse.sepel2.spce.componentes.endereco;

import br.jus.tse.sepel2.arquitetura.core.apresentacao.AplicacaoEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboTipoEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUFs;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopularMunicipiosEnderecoItemChange;
import br.jus.tse.sepel2.spce.componentes.textos.TxtTelefone;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Panel whose address widgets all sit inside the inner pnlEndereco, placed below the lblEndereco
 * title and the separator by the outer layout built in initComponents.
 */
public class PnlEndereco extends JPanel {


    /**
     * Null until setAplicacaoEndereco is called; while it is null, popularUF and
     * popularTipoEndereco return without touching the combos.
     */
    private AplicacaoEndereco aplicacaoEndereco;
    /**
     * Passed together with cbxUf to PopulaComboUFs.populate, and reachable by the UF item listener
     * through getCbxMunicipio.
     */
    private JComboBox cbxMunicipio;
    private JComboBox cbxTipoEndereco;
    private JComboBox cbxUf;
    private JLabel lblBairroDistrito;
    private JLabel lblCelular;
    private JLabel lblCep;
    private JLabel lblComplemento;
    private JLabel lblEmail;
    private JLabel lblEndereco;
    private JLabel lblFax;
    private JLabel lblLogradouro;
    private JLabel lblMunicipio;
    private JLabel lblNumero;
    private JLabel lblTelefone;
    private JLabel lblTipo;
    private JLabel lblUf;
    private JPanel pnlEndereco;
    private JSeparator separadorEndereco;
    private JTextField txtBairroDistrito;
    private TxtTelefone txtCelular;
    private JFormattedTextField txtCep;
    private JTextField txtComplemento;
    private JTextField txtEmail;
    private TxtTelefone txtFax;
    private JTextField txtLogradouro;
    private JTextField txtNumero;
    private TxtTelefone txtTelefone;
    
    
    /**
     * The order matters: initComponents creates every field, and addLimiteCampos dereferences five
     * of them, so swapping the two calls would throw a NullPointerException.
     */
    public PnlEndereco() {
        initComponents();
        addLimiteCampos();
    }
    
    /**
     * Replaces the Document of each free-text field with a new FormataTextoString built from a
     * number and a character string. Because setDocument swaps the whole model, any text already
     * in a field is lost, so this runs once, right after construction and before values are
     * loaded. The numbers differ per field: 150 for logradouro and bairro, 10 for número, 100 for
     * complemento and 80 for e-mail.
     */
    private void addLimiteCampos(){
        txtLogradouro.setDocument( new FormataTextoString( 150 ,
                ""));
        txtNumero.setDocument( new FormataTextoString( 10 ,
                ""));
        
        txtComplemento.setDocument( new FormataTextoString( 100 ,
                ""));
        txtBairroDistrito.setDocument( new FormataTextoString( 150 ,
                ""));
        // The e-mail field is the only one given a non-empty character string: the lowercase
        // letters, the digits and the symbols @ . - _.
        txtEmail.setDocument( new FormataTextoString( 80 ,
                "@.-_abcdefghijklmnopqrstuvxywz0123456789"));        
    }
    
    
    /**
     * Builds a new PopulaComboUFs from a fresh recuperarUFs() result on every call, so calling it
     * again reloads the list. It hands over both the UF and município combos, because populate
     * receives the pair.
     */
    public void popularUF(){
        // Requires setAplicacaoEndereco to have been called first; otherwise the call is silently
        // a no-op and the UF combo stays empty.
        if( aplicacaoEndereco != null ){                    
            PopulaComboUFs popularComboUFs = new PopulaComboUFs( aplicacaoEndereco.recuperarUFs() );
            popularComboUFs.populate(cbxUf, cbxMunicipio);    
        }
    }
    //seta os tipos de endereço
    public void popularTipoEndereco(){
        // Same guard as popularUF: without an AplicacaoEndereco the tipo combo is left as it is.
        if( aplicacaoEndereco != null ){                                
            // The list comes from recuperarTiposLogradouros() on each call and is handed to
            // PopulaComboTipoEndereco, which fills cbxTipoEndereco.
            PopulaComboTipoEndereco populaComboTipoEndereco = new PopulaComboTipoEndereco( aplicacaoEndereco.recuperarTiposLogradouros() );
            populaComboTipoEndereco.populate(cbxTipoEndereco);    
        }
    }

    
    /**
     * Returns the live combo, not a copy, so callers read the chosen tipo and preselect values
     * directly on it.
     */
    public JComboBox getCbxTipoEndereco() {
        return cbxTipoEndereco;
    }

    
    public JComboBox getCbxUf() {
        return cbxUf;
    }

    
    /**
     * The label getters expose components whose text may be set by callers; four labels start with
     * empty text in initComponents.
     */
    public JLabel getLblBairroDistrito() {
        return lblBairroDistrito;
    }

    
    public JLabel getLblCelular() {
        return lblCelular;
    }

    
    public JLabel getLblCep() {
        return lblCep;
    }

    
    public JLabel getLblComplemento() {
        return lblComplemento;
    }

    
    public JLabel getLblEmail() {
        return lblEmail;
    }

    
    public JLabel getLblEndereco() {
        return lblEndereco;
    }

    
    public JLabel getLblFax() {
        return lblFax;
    }

    
    public JLabel getLblLogradouro() {
        return lblLogradouro;
    }

    
    public JLabel getLblMunicipio() {
        return lblMunicipio;
    }

    
    public JLabel getLblNumero() {
        return lblNumero;
    }

    
    public JLabel getLblTelefone() {
        return lblTelefone;
    }

    
    public JLabel getLblTipo() {
        return lblTipo;
    }

    
    public JLabel getLblUf() {
        return lblUf;
    }

    
    public JPanel getPnlEndereco() {
        return pnlEndereco;
    }

    
    public JSeparator getSeparadorEndereco() {
        return separadorEndereco;
    }

    
    public JTextField getTxtBairroDistrito() {
        return txtBairroDistrito;
    }

    
    /**
     * Declared as JFormattedTextField although the field is a TxtTelefone, so callers see only the
     * JFormattedTextField API; the same holds for getTxtFax and getTxtTelefone.
     */
    public JFormattedTextField getTxtCelular() {
        return txtCelular;
    }

    
    /**
     * The returned field carries the #####-### mask, so getText() includes the hyphen and any
     * unfilled positions.
     */
    public JFormattedTextField getTxtCep() {
        return txtCep;
    }

    
    public JTextField getTxtComplemento() {
        return txtComplemento;
    }

    
    public JTextField getTxtEmail() {
        return txtEmail;
    }

    
    public JFormattedTextField getTxtFax() {
        return txtFax;
    }

    
    public JTextField getTxtLogradouro() {
        return txtLogradouro;
    }

    public JComboBox getCbxMunicipio() {
        return cbxMunicipio;
    }

    
    public JTextField getTxtNumero() {
        return txtNumero;
    }

    
    public JFormattedTextField getTxtTelefone() {
        return txtTelefone;
    }
    
    
    public AplicacaoEndereco getAplicacaoEndereco() {
        return aplicacaoEndereco;
    }

    /**
     * Stores the application object that popularUF and popularTipoEndereco depend on, and
     * registers a PopularMunicipiosEnderecoItemChange on the UF combo. That listener gets this
     * panel and the same AplicacaoEndereco for each item event.
     */
    public void setAplicacaoEndereco(AplicacaoEndereco aplicacaoEndereco) {
        this.aplicacaoEndereco = aplicacaoEndereco;        
        // Nothing removes an earlier listener, so calling this setter twice leaves two
        // PopularMunicipiosEnderecoItemChange instances on cbxUf, and both react to every UF item
        // event.
        this.cbxUf.addItemListener( new PopularMunicipiosEnderecoItemChange(this, aplicacaoEndereco ) );
    }

    /**
     * This method is called from within the constructor to initialize the form. 
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlEndereco = new JPanel();
        lblTipo = new JLabel();
        cbxTipoEndereco = new JComboBox<>();
        lblLogradouro = new JLabel();
        txtLogradouro = new JTextField();
        lblNumero = new JLabel();
        txtNumero = new JTextField();
        lblComplemento = new JLabel();
        txtComplemento = new JTextField();
        lblBairroDistrito = new JLabel();
        txtBairroDistrito = new JTextField();
        lblUf = new JLabel();
        cbxUf = new JComboBox<>();
        lblMunicipio = new JLabel();
        lblCep = new JLabel();
        lblTelefone = new JLabel();
        lblCelular = new JLabel();
        lblFax = new JLabel();
        lblEmail = new JLabel();
        txtEmail = new JTextField();
        txtCep = new JFormattedTextField();
        cbxMunicipio = new JComboBox<>();
        txtTelefone = new TxtTelefone();
        txtCelular = new TxtTelefone();
        txtFax = new TxtTelefone();
        separadorEndereco = new JSeparator();
        lblEndereco = new JLabel();

        // A null background makes Swing report the parent's background, so this panel and
        // pnlEndereco blend into whatever container holds them.
        setBackground(null);

        pnlEndereco.setBackground(null);
        // Style 0 is Font.PLAIN at 11 points; every label and input in the panel uses this, except
        // the title, which uses style 1 (bold).
        lblTipo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTipo.setText("Tipo");

        cbxTipoEndereco.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxTipoEndereco.setBorder(null);
        cbxTipoEndereco.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxTipoEndereco.setPreferredSize(new java.awt.Dimension(71, 20));

        lblLogradouro.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblLogradouro.setText("Logradouro");

        txtLogradouro.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // Thin grey line border shared by the text fields and the CEP field, so they look alike
        // next to the combos, which have their borders removed.
        txtLogradouro.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        // Min, max and preferred are all 522x18, so the field keeps that fixed size; the layout
        // below also pins it at 522 wide.
        txtLogradouro.setMaximumSize(new java.awt.Dimension(522, 18));
        txtLogradouro.setMinimumSize(new java.awt.Dimension(522, 18));
        txtLogradouro.setPreferredSize(new java.awt.Dimension(522, 18));

        lblNumero.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        // The número, UF, CEP and Fax labels are created with empty text, so they take no visible
        // space in their rows unless text is set later through their getters.
        lblNumero.setText("");

        txtNumero.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtNumero.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        
        lblComplemento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblComplemento.setText("Complemento");

        txtComplemento.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtComplemento.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        lblBairroDistrito.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblBairroDistrito.setText("Bairro / Distrito");

        txtBairroDistrito.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtBairroDistrito.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        txtBairroDistrito.setMaximumSize(new java.awt.Dimension(212, 18));
        txtBairroDistrito.setMinimumSize(new java.awt.Dimension(212, 18));
        txtBairroDistrito.setPreferredSize(new java.awt.Dimension(212, 18));

        lblUf.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblUf.setText("");

        cbxUf.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxUf.setBorder(null);
        cbxUf.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxUf.setPreferredSize(new java.awt.Dimension(71, 20));

        lblMunicipio.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblMunicipio.setText("Munic\u00c3\u00adpio");

        lblCep.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblCep.setText("");

        lblTelefone.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblTelefone.setText("Telefone");

        lblCelular.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblCelular.setText("Celular");

        lblFax.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblFax.setText("");

        lblEmail.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblEmail.setText("e-mail");

        txtEmail.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtEmail.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        txtEmail.setMaximumSize(new java.awt.Dimension(212, 18));
        // Only min and max are fixed here; the layout below also pins the preferred width at 212
        // and the height at 18, and the linked size of the phone row can raise that height.
        txtEmail.setMinimumSize(new java.awt.Dimension(212, 18));

        txtCep.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        // MaskFormatter throws ParseException only for an invalid mask string. If that happened,
        // the stack trace is printed and the field stays an unmasked JFormattedTextField instead
        // of failing construction.
        try {
            // In the mask, each # accepts one digit, so the field takes exactly 8 digits shown as
            // 5, a hyphen, then 3. An untouched field displays the default placeholder, spaces,
            // around the literal hyphen.
            txtCep.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("#####-###")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        txtCep.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtCep.setMaximumSize(new java.awt.Dimension(212, 18));
        txtCep.setMinimumSize(new java.awt.Dimension(212, 18));
        txtCep.setPreferredSize(new java.awt.Dimension(212, 18));
        // On focus, txtCepFocusGained selects the whole masked text when it is still blank, so
        // typing starts at the first digit position.
        txtCep.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtCepFocusGained(evt);
            }
        });

        cbxMunicipio.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        cbxMunicipio.setBorder(null);
        cbxMunicipio.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxMunicipio.setPreferredSize(new java.awt.Dimension(71, 20));

        // The inner layout gives three columns. The left column holds tipo, número, UF and
        // telefone; the middle one holds complemento, município, celular and fax; the right one
        // holds bairro, CEP and e-mail. Logradouro starts at the middle column and spans it and
        // the right column.
        GroupLayout pnlEnderecoLayout = new GroupLayout(pnlEndereco);
        pnlEndereco.setLayout(pnlEnderecoLayout);
        // In addComponent calls, -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE. For
        // example, (txtComplemento, -2, 293, -2) fixes the width at 293, while (cbxUf, 0, 176,
        // Short.MAX_VALUE) prefers 176 but may shrink to 0 or stretch. A parallel group built with
        // false is not resizable, so its members with a Short.MAX_VALUE maximum take the width of
        // the group's widest preferred member.
        pnlEnderecoLayout.setHorizontalGroup(
            pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlEnderecoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblTelefone)
                    .addGroup(pnlEnderecoLayout.createSequentialGroup()
                        .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(lblTipo, Alignment.LEADING)
                            .addComponent(lblUf, Alignment.LEADING)
                            .addComponent(lblNumero, Alignment.LEADING)
                            .addComponent(cbxUf, Alignment.LEADING, 0, 176, Short.MAX_VALUE)
                            .addComponent(txtNumero, Alignment.LEADING)
                            .addComponent(cbxTipoEndereco, Alignment.LEADING, 0, -1, Short.MAX_VALUE)
                            .addComponent(txtTelefone, -1, -1, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(pnlEnderecoLayout.createSequentialGroup()
                                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(txtComplemento, -2, 293, -2)
                                        .addComponent(lblMunicipio)
                                        .addComponent(lblComplemento)
                                        .addGroup(Alignment.TRAILING, pnlEnderecoLayout.createSequentialGroup()
                                            .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(pnlEnderecoLayout.createSequentialGroup()
                                                    .addGap(3, 3, 3)
                                                    .addComponent(lblCelular)
                                                    .addGap(0, 0, Short.MAX_VALUE))
                                                .addComponent(txtCelular, -1, 151, Short.MAX_VALUE))
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING, false)
                                                .addGroup(pnlEnderecoLayout.createSequentialGroup()
                                                    .addComponent(lblFax)
                                                    .addGap(129, 129, 129))
                                                .addGroup(pnlEnderecoLayout.createSequentialGroup()
                                                    .addComponent(txtFax, -1, -1, Short.MAX_VALUE)
                                                    .addGap(12, 12, 12)))))
                                    .addComponent(cbxMunicipio, -2, 293, -2))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(lblCep)
                                    .addComponent(lblBairroDistrito)
                                    .addComponent(lblEmail)
                                    .addComponent(txtBairroDistrito, -1, -1, -2)
                                    .addComponent(txtCep, -2, 212, -2)
                                    .addComponent(txtEmail, -2, 212, -2)))
                            .addComponent(lblLogradouro)
                            .addComponent(txtLogradouro, -2, 522, -2))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        // Top to bottom, the rows are: the tipo and logradouro labels aligned on baseline; their
        // inputs, centered at 20 and 18 px; a fixed 12 px gap; a block where the número,
        // complemento, UF and município rows stand beside the bairro and CEP stack; then the phone
        // and e-mail labels, a 2 px gap, and their inputs.
        pnlEnderecoLayout.setVerticalGroup(
            pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlEnderecoLayout.createSequentialGroup()
                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblTipo)
                    .addComponent(lblLogradouro))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(cbxTipoEndereco, -2, 20, -2)
                    .addComponent(txtLogradouro, -2, 18, -2))
                .addGap(12, 12, 12)
                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, pnlEnderecoLayout.createSequentialGroup()
                        .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblNumero, Alignment.TRAILING)
                            .addComponent(lblComplemento, Alignment.TRAILING))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(txtComplemento, -2, 18, -2)
                            .addComponent(txtNumero, -2, 18, -2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblUf)
                            .addComponent(lblMunicipio))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cbxUf, -2, 20, -2)
                            .addComponent(cbxMunicipio, -2, 20, -2)))
                    .addGroup(Alignment.TRAILING, pnlEnderecoLayout.createSequentialGroup()
                        .addComponent(lblBairroDistrito)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(txtBairroDistrito, -2, -1, -2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lblCep)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(txtCep, -2, 18, -2)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(lblTelefone)
                    .addComponent(lblCelular)
                    .addComponent(lblFax)
                    .addComponent(lblEmail))
                .addGap(2, 2, 2)
                .addGroup(pnlEnderecoLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(txtTelefone, -2, -1, -2)
                    .addComponent(txtCelular, -2, -1, -2)
                    .addComponent(txtFax, -2, -1, -2)
                    .addComponent(txtEmail, -2, 18, -2))
                .addContainerGap())
        );

        // Forces telefone, celular, fax and e-mail to one height, the largest of their preferred
        // heights. This keeps the bottom row even, although the TxtTelefone fields use their
        // default height while e-mail asks for 18.
        pnlEnderecoLayout.linkSize(SwingConstants.VERTICAL, new Component[] {txtCelular, txtEmail, txtFax, txtTelefone});

        // Style 1 is Font.BOLD, which sets the section title apart from the plain 11-point labels
        // inside pnlEndereco.
        lblEndereco.setFont(new java.awt.Font("SansSerif", 1, 11)); // NOI18N
        lblEndereco.setText("Endere\u00c3\u00a7o para comunica\u00c3\u00a7\u00c3\u00a3o com a Justi\u00c3\u00a7a Eleitoral - JE");

        // The outer layout stacks the title, a 2 px gap, a 10 px separator and then pnlEndereco at
        // its preferred size. The separator stretches to the panel width, while pnlEndereco keeps
        // its own width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(separadorEndereco)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(pnlEndereco, -2, -1, -2)
                            .addComponent(lblEndereco))
                        .addContainerGap())))
        );
        // The final container gap has a minimum of 8 and a maximum of Short.MAX_VALUE, so extra
        // height given to this panel collects below pnlEndereco instead of spreading the fields
        // apart.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblEndereco)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco, -2, 10, -2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlEndereco, -2, -1, -2)
                .addContainerGap(8, Short.MAX_VALUE))
        );
    }                                                              

    /**
     * A masked field shows a leading space while its first digit is unfilled. For example, a blank
     * field reads as spaces around the hyphen, so everything is selected and the first keystroke
     * lands at the start. A field holding 70000-000 starts with a digit, so the caret is left
     * where focus put it.
     */
    private void txtCepFocusGained(FocusEvent evt) {                                   
        if( txtCep.getText().startsWith(" ") )
            txtCep.selectAll();
    }                                  

   
    
}
