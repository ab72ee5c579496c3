/*
 * Swing panel that edits a legal entity (PessoaJuridica) by CNPJ, name, OAB and CRC numbers and an
 * embedded address panel. Both constructors build the widgets and then do the same setup: they
 * fill the address combos from the session, cap and mask the text fields, and link the UF combo to
 * the municipality combo. When the CNPJ field loses focus, findPessoaJuridica looks the CNPJ up
 * and either loads the stored entity into the fields or keeps or creates an empty one. Callers
 * read the result through the getters, and the ativo flag decides whether the name stays editable
 * after a load.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral;

import br.jus.tse.sepel2.arquitetura.api.lang.AplicacaoException;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.endereco.PnlEndereco;
import br.jus.tse.sepel2.spce.componentes.endereco.bind.PnlEnderecoBind;
import br.jus.tse.sepel2.spce.componentes.textos.TxtCnpj;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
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
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class PnlPessoaGeralJuridica extends JPanel {

    /**
     * Entity shown and edited here; lookups replace it, and setPessoaFisicaJuridica lets callers
     * supply one up front.
     */
    private PessoaJuridica pessoaJuridica;
    /**
     * Applied to txtNome after a successful lookup; the no-argument constructor leaves it false,
     * so a loaded name is then locked.
     */
    private boolean ativo;
	private JLabel lblCpfCnpj;
	private JLabel lblNome;
	private JLabel lblNumeroOAB;
	/**
	 * Despite its name, this label captions the CRC field.
	 */
	private JLabel lblNumeroOAB1;
	private PnlEndereco pnlEndereco;
	private JTextField txtNome;
    private JFormattedTextField txtNumeroCRC;
	private TxtCnpj txtNumeroCpfCnpj;
	private JFormattedTextField txtNumeroOAB;

    /**
     * Creates new form PnlPessoaGeralJuridica
     */
    public PnlPessoaGeralJuridica() {
    	initComponents();
        populaCombo();
        addLimiteCampos();
        addActionListener();
        alteraTituloPnlEndereco();
        
    }
    
    /**
     * Same setup as the no-argument constructor, but it records ativo so a later lookup can keep
     * the name field enabled.
     */
    public PnlPessoaGeralJuridica(boolean ativo) {
    	initComponents();
        this.ativo = ativo;
        populaCombo();
        addLimiteCampos();
        addActionListener();
        alteraTituloPnlEndereco();
    }

    /**
     * The address panel's header label is replaced with a fixed title.
     */
    private void alteraTituloPnlEndereco() {
        pnlEndereco.getLblEndereco().setText("Endereço");
    }

    public JFormattedTextField getTxtNumeroCRC() {
        return txtNumeroCRC;
    }

    public JFormattedTextField getTxtNumeroOAB() {
        return txtNumeroOAB;
    }

    /**
     * Changing the UF in the address panel makes ComboUfOrgaoItemChangeAction act on the
     * municipality combo.
     */
    private void addActionListener() {
         pnlEndereco.getCbxUf().addItemListener(new ComboUfOrgaoItemChangeAction(pnlEndereco.getCbxUf(), pnlEndereco.getCbxMunicipio()));
    }

    private void addLimiteCampos() {
        // The name is capped at 150 characters and limited to the listed character set.
        txtNome.setDocument(new FormataTextoString(150, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
        aplicaMascaraCRC();
        aplicaMascaraOAB();
    }

    private void populaCombo() {
        // The address application must be set from the session before the UF and address-type
        // combos are populated.
        pnlEndereco.setAplicacaoEndereco(PrestadorSession.getAplicacaoEntregaPrestacao());
        pnlEndereco.popularUF();
        pnlEndereco.popularTipoEndereco();
    }

    /*
     * Busca a pessoa juridica pelo CNPJ informado e preenche os campos da tela.
     * CNPJ de Prestador e rejeitado; se nada for encontrado e pessoaJuridica for nula,
     * seta uma nova instancia de PessoaJuridica.
     */
    public final void findPessoaJuridica() throws HeadlessException {
        try {
        	
            // The lookup uses the CNPJ text exactly as it appears in the field.
            PessoaJuridica pessoaJuridicaRecuperada = FindPessoaUtil.recuperarPessoaJuridica(txtNumeroCpfCnpj.getText());
            
            if (pessoaJuridicaRecuperada!=null) {
                // A Prestador CNPJ is refused: the held entity is reset to a blank one and the
                // exception is thrown into this method's own catch. That shows the message and
                // logs it, and the fields typed earlier stay as they are.
                if (pessoaJuridicaRecuperada instanceof Prestador) {
                    pessoaJuridica = new PessoaJuridica();
                    throw new RuntimeException("CNPJ é de " + pessoaJuridicaRecuperada.getDescricaoTipoPessoa());
                } else {
                    pessoaJuridica = pessoaJuridicaRecuperada;

                    txtNome.setText(pessoaJuridica.getNome());
                    
                    txtNumeroCRC.setText(pessoaJuridica.getNumeroCRC());

                    txtNumeroOAB.setText(pessoaJuridica.getNumeroOAB());
                    
                    // A stored entity without an address leaves the address panel unchanged.
                    if(pessoaJuridica.getEndereco() != null){
                        PnlEnderecoBind.getInstance().bindPnlEndereco(pnlEndereco,pessoaJuridica.getEndereco());
                    }
                    txtNome.setEnabled(ativo);
                   
                }
            } else if (pessoaJuridica == null) {
                pessoaJuridica = new PessoaJuridica();
            }
            
        } catch (ServicoNaoLocalizadoException | RepositorioException | AplicacaoException | RuntimeException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            PrestadorSession.getSpceLogger().errorLog(getClass(), null, ex);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblCpfCnpj = new JLabel();
        txtNome = new JTextField();
        lblNome = new JLabel();
        txtNumeroCpfCnpj = new TxtCnpj();
        pnlEndereco = new PnlEndereco();
        lblNumeroOAB = new JLabel();
        txtNumeroOAB = new JFormattedTextField();
        txtNumeroCRC = new JFormattedTextField();
        lblNumeroOAB1 = new JLabel();

        // White background, fixed 783 by 116 preferred and maximum size.
        setBackground(new Color(255, 255, 255));
        setFocusable(false);
        setMaximumSize(new Dimension(783, 116));
        setPreferredSize(new Dimension(783, 116));

        lblCpfCnpj.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblCpfCnpj.setText("CNPJ");

        txtNome.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        txtNome.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));

        lblNome.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        lblNome.setText("Nome");

        // Leaving the CNPJ field triggers the lookup, so the stored entity loads as soon as focus
        // moves on.
        txtNumeroCpfCnpj.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumeroCpfCnpjFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txtNumeroCpfCnpjFocusLost(evt);
            }
        });

        lblNumeroOAB.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        lblNumeroOAB.setText("UF e Nº OAB");

        txtNumeroOAB.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        // This COMMIT setting is later replaced by PERSIST in aplicaMascaraOAB, which runs after
        // initComponents.
        txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.COMMIT);
        txtNumeroOAB.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        txtNumeroOAB.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNumeroOABFocusLost(evt);
            }
        });

        txtNumeroCRC.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
        // Overridden to PERSIST by aplicaMascaraCRC during construction.
        txtNumeroCRC.setFocusLostBehavior(JFormattedTextField.COMMIT);
        txtNumeroCRC.setFont(new Font("SansSerif", 0, 11)); // NOI18N

        lblNumeroOAB1.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
        lblNumeroOAB1.setText("UF e Nº CRC");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(lblNumeroOAB)
                            .addComponent(txtNumeroOAB, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                            .addComponent(lblCpfCnpj)
                            .addComponent(txtNumeroCpfCnpj, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblNome)
                            .addComponent(txtNome, GroupLayout.PREFERRED_SIZE, 569, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblNumeroOAB1)
                            .addComponent(txtNumeroCRC, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, 771, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblNome, GroupLayout.Alignment.TRAILING)
                    .addComponent(lblCpfCnpj))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNome, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblNumeroOAB)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtNumeroOAB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblNumeroOAB1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtNumeroCRC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Keeps the CNPJ and name fields the same height on their shared row.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtNome, txtNumeroCpfCnpj});

    }

    private void txtNumeroCpfCnpjFocusGained(FocusEvent evt) {
        // Text that begins with a space is fully selected on focus, so typing replaces the whole
        // content.
        if (txtNumeroCpfCnpj.getText().startsWith(" ")) {
            txtNumeroCpfCnpj.selectAll();
        }

    }

    private void txtNumeroCpfCnpjFocusLost(FocusEvent evt) {

        findPessoaJuridica();
    }

    private void txtNumeroOABFocusLost(FocusEvent evt) {
        // Trimming removes surrounding spaces first, so for example "SP123 " is treated as
        // "SP123".
        String nrOAB = txtNumeroOAB.getText().trim();

        // Two or fewer characters hold at most the UF and are left untouched. Longer text is split
        // into a two-character UF and the remaining characters.
        if (nrOAB.length() > 2) {
            String parteNumerica = nrOAB.substring(2);
            String parteUf = nrOAB.substring(0, 2);

            // The rest is passed to completarAEsquerda with '0' and 6. If that pads on the left to
            // six characters, "SP123" becomes "SP" plus "000123", giving "SP000123".
            txtNumeroOAB.setText(parteUf + StringUtils.completarAEsquerda(parteNumerica, '0', 6));
        }
    }

    public JFormattedTextField getTxtNumeroCpfCnpj() {
        return txtNumeroCpfCnpj;
    }

    /**
     * This getter and getTxtNumeroCnpj return the same CNPJ field as getTxtNumeroCpfCnpj.
     */
    public JFormattedTextField getTxtNumeroCpf() {
        return txtNumeroCpfCnpj;
    }
    
    public JFormattedTextField getTxtNumeroCnpj() {
        return txtNumeroCpfCnpj;
    }

    public JTextField getTxtNome() {
        return txtNome;
    }

    /**
     * @return the pessoaJuridica
     */
    public Pessoa getPessoaFisicaJuridica() {
        return pessoaJuridica;
    }

    /**
     * @param pessoaFisicaJuridica the pessoaJuridica
     */
    public void setPessoaFisicaJuridica(PessoaJuridica pessoaFisicaJuridica) {
        this.pessoaJuridica = pessoaFisicaJuridica;
    }

    public PessoaJuridica getPessoaJuridica() {
        return pessoaJuridica;
    }

    /**
     * @return the pnlEndereco
     */
    public PnlEndereco getPnlEndereco() {
        return pnlEndereco;
    }

    private void aplicaMascaraOAB() {
        try {
            // The text is cleared before the new formatter is installed.
            txtNumeroOAB.setText(null);
            // PERSIST keeps whatever was typed when focus leaves, even if it does not match the
            // mask. Neither commit nor revert happens, so the focus-lost padding above sees the
            // raw text.
            txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.PERSIST);
            // In MaskFormatter, U accepts a letter and turns it to upper case, and # accepts a
            // digit, giving two UF letters and six digits.
            txtNumeroOAB.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU######")));
        } catch (ParseException ex) {
            PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);            
        }
    }

   private void aplicaMascaraCRC() {
        try {
            txtNumeroCRC.setText(null);
            // The old formatter is removed before the document is swapped, so it is not left bound
            // to the document being replaced.
            txtNumeroCRC.setFormatterFactory(null);
            txtNumeroCRC.setFocusLostBehavior(JFormattedTextField.PERSIST);
            // The CRC text is capped at 30 characters with the same character set as the name. The
            // document is set before the formatter, so the formatter installed next works on this
            // document.
            txtNumeroCRC.setDocument(new FormataTextoString(30, "AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
            // Mask of two upper-case letters, a hyphen, six digits, a slash and one final
            // character of any kind (*), 11 positions in all, within the 30-character cap.
            txtNumeroCRC.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU-######/*")));
        } catch (ParseException ex) {
            // A mask error is only logged, under TelaRepresentantes, and the field is left without
            // a formatter.
            PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);            
        }
    }
}
