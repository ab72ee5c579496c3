/*
 * Swing panel where the user enters a supplier's basic data: person or company type, CPF or CNPJ
 * number, name, UF and municipality. The constructor builds the widgets, fills the type and UF
 * combos, sets the name field's document and adds a further UF listener, in that order. Changing
 * the type clears the cached Pessoa and lets MudaCpfCnpjUtil adjust the number field and label.
 * Leaving the number field runs a FindPessoaUtil lookup whose result becomes the cached Pessoa,
 * and changing the UF reloads the municipality combo. Callers read the widgets and the cached
 * Pessoa through the getters, and may replace the Pessoa with the setter.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboMunicipios;
import br.jus.tse.sepel2.spce.componentes.endereco.action.PopulaComboUFs;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.fase1.gui.action.orgao.ComboUfOrgaoItemChangeAction;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;

/***
 * Form de preenchimento dos dados básicos de fornecedores de pessoa física ou jurídica.
 */
public class PnlFornecedorPessoaFisicaJuridica extends javax.swing.JPanel {

	/**
	 * Last Pessoa found for the typed number; null at start, after every type change, and whenever
	 * the lookup stores null, so callers must handle null.
	 */
	private Pessoa pessoaFisicaJuridica;
	private JComboBox cbxMunicipio;
    private JComboBox cbxTipoDoador;
    private JComboBox cbxUf;
    private JLabel lblCpfCnpj;
    private JLabel lblMunicipio;
    private JLabel lblNome;
    private JLabel lblTipoDoador;
    private JLabel lblUe;
    private JTextField txtNome;

    /**
     * One field holds either a CPF or a CNPJ, and the type combo decides which; MudaCpfCnpjUtil
     * receives it on each type change.
     */
    private JFormattedTextField txtNumeroCpfCnpj;
    /**
	 * Cria um novo PnlFornecedorPessoaFisicaJuridica
	 */
	public PnlFornecedorPessoaFisicaJuridica() {
	    // Must run first, because every widget field stays null until initComponents creates it
	    // and the later steps use them.
	    initComponents();
	    // Runs after initComponents, so the type listener is already attached while the type items
	    // are added.
	    populaCombo();
	    addLimiteCampos();
	    // Attached after populaCombo, so this listener is not yet registered while the UF combo is
	    // first filled.
	    addActionListener();
	}
	
	private void addActionListener() {
		// Gives a ComboUfOrgaoItemChangeAction both the UF and the municipality combos so it can
		// act on UF selection changes.
		cbxUf.addItemListener(new ComboUfOrgaoItemChangeAction(cbxUf, cbxMunicipio));
    }

	private void addLimiteCampos() {
        // Replaces the name field's document with a FormataTextoString built from 70 and a string
        // of uppercase letters, accented capitals, digits, space and punctuation; any text already
        // in the field is not carried over into the new document.
        txtNome.setDocument(new FormataTextoString(70,"AÃÁÀÂBCDEÉÊFGHIÍJKLMNOÕÓÔPQRSTUÜÚVWXYZÇ \"'!@#$&*()-_=+{[]}|<>,.;:/?ªº0123456789"));
    }

    @SuppressWarnings("unchecked")
    private void populaCombo() {
    	// Clearing first keeps repeated calls from adding the two type items twice.
    	cbxTipoDoador.removeAllItems();
        // Adding an item to the empty combo already selects it, which fires the type listener set
        // in initComponents, so the number field is set up for the person case before the UF combo
        // is filled.
        cbxTipoDoador.addItem("Pessoa física");
        cbxTipoDoador.addItem("Pessoa jurídica");
        // The item is already selected by the first addItem, so this call makes no change in
        // selection.
        cbxTipoDoador.setSelectedItem("Pessoa física");
        // Builds the UF list from the session and fills cbxUf, also passing cbxMunicipio to the
        // filler.
        new PopulaComboUFs(PrestadorSession.getUfList()).populate(cbxUf, cbxMunicipio);
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {

        conteinerPagamento = new javax.swing.JPanel();
        lblTipoDoador = new javax.swing.JLabel();
        cbxTipoDoador = new javax.swing.JComboBox();
        lblCpfCnpj = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();
        lblNome = new javax.swing.JLabel();
        txtNumeroCpfCnpj = new javax.swing.JFormattedTextField();
        lblMunicipio = new javax.swing.JLabel();
        cbxMunicipio = new javax.swing.JComboBox();
        lblUe = new javax.swing.JLabel();
        cbxUf = new javax.swing.JComboBox();
        lblEndereco1 = new javax.swing.JLabel();
        separadorEndereco1 = new javax.swing.JSeparator();

        // The panel and the inner container are both given a white background.
        setBackground(new java.awt.Color(255, 255, 255));

        conteinerPagamento.setBackground(java.awt.Color.white);

        // Font style 0 is plain; the section heading further down uses 1, which is bold.
        lblTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblTipoDoador.setText("Tipo do Fornecedor");

        cbxTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11));
        cbxTipoDoador.setBorder(null);
        cbxTipoDoador.setMinimumSize(new java.awt.Dimension(71, 20));
        cbxTipoDoador.setPreferredSize(new java.awt.Dimension(71, 20));
        // Swing calls itemStateChanged for the item that loses selection and again for the item
        // that gains it, so one user change runs the handler twice.
        cbxTipoDoador.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxTipoDoadorItemStateChanged(evt);
            }
        });

        lblCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11));
        // Starts as "CPF" to match the default person type; MudaCpfCnpjUtil gets this label on
        // every type change.
        lblCpfCnpj.setText("CPF");

        txtNome.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtNome.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));

        lblNome.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblNome.setText("Nome");

        txtNumeroCpfCnpj.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(164, 175, 179)));
        // PERSIST keeps whatever was typed when focus leaves, neither committing nor reverting it,
        // so the focus-lost lookup sees the raw text.
        txtNumeroCpfCnpj.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
        txtNumeroCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtNumeroCpfCnpj.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNumeroCpfCnpjFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroCpfCnpjFocusLost(evt);
            }
        });

        lblMunicipio.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblMunicipio.setText("Município");

        cbxMunicipio.setFont(new java.awt.Font("Droid Sans", 0, 11));
        cbxMunicipio.setPreferredSize(new java.awt.Dimension(37, 20));

        lblUe.setFont(new java.awt.Font("SansSerif", 0, 11));
        lblUe.setText("UF");

        cbxUf.setFont(new java.awt.Font("Droid Sans", 0, 11));
        cbxUf.setPreferredSize(new java.awt.Dimension(37, 20));
        // Like the type combo, a UF change fires this handler for both the deselected and the
        // selected item.
        cbxUf.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxUfItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout conteinerPagamentoLayout = new javax.swing.GroupLayout(conteinerPagamento);
        conteinerPagamento.setLayout(conteinerPagamentoLayout);
        // Horizontal layout: a left column holds the type and UF combos, and on the right the
        // number and name fields sit side by side above a municipality combo that takes the
        // remaining width.
        conteinerPagamentoLayout.setHorizontalGroup(
            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblUe, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTipoDoador, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbxTipoDoador, javax.swing.GroupLayout.Alignment.LEADING, 0, 154, Short.MAX_VALUE)
                    .addComponent(cbxUf, javax.swing.GroupLayout.Alignment.LEADING, 0, -1, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                        .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblCpfCnpj)
                            .addComponent(txtNumeroCpfCnpj, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblNome)
                            .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 453, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(cbxMunicipio, 0, 583, Short.MAX_VALUE)
                    .addComponent(lblMunicipio))
                .addContainerGap())
        );
        // Vertical layout: a row of labels, a row with the type combo and the number and name
        // fields, then the UF and municipality rows.
        conteinerPagamentoLayout.setVerticalGroup(
            conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerPagamentoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lblTipoDoador)
                    .addComponent(lblCpfCnpj)
                    .addComponent(lblNome))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(txtNumeroCpfCnpj, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxTipoDoador, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNome, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(conteinerPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerPagamentoLayout.createSequentialGroup()
                        .addComponent(lblUe, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(8, 8, 8)
                        .addComponent(cbxUf, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(cbxMunicipio, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, conteinerPagamentoLayout.createSequentialGroup()
                        .addComponent(lblMunicipio, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Axis 1 is vertical, so the name and number fields are kept at the same height.
        conteinerPagamentoLayout.linkSize(1, new java.awt.Component[] {txtNome, txtNumeroCpfCnpj});

        lblEndereco1.setFont(new java.awt.Font("SansSerif", 1, 11));
        lblEndereco1.setText("Dados do Fornecedor");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(conteinerPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblEndereco1)))
                .addContainerGap(126, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(separadorEndereco1, javax.swing.GroupLayout.DEFAULT_SIZE, 881, Short.MAX_VALUE))
        );
        // The heading and separator come first, then the inner container; the flexible gap lets
        // extra height collect above the form.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblEndereco1)
                .addGap(2, 2, 2)
                .addComponent(separadorEndereco1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                .addComponent(conteinerPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Dropping the cached Pessoa on a type change keeps a person found under the other document
     * type from being returned by getPessoaFisicaJuridica.
     */
    private void cbxTipoDoadorItemStateChanged(java.awt.event.ItemEvent evt) {
        pessoaFisicaJuridica = null;
    	// Runs on both the deselect and the select event, so this call repeats on each change.
    	MudaCpfCnpjUtil.execute(cbxTipoDoador, lblCpfCnpj, txtNumeroCpfCnpj, txtNome);
    }

    private void txtNumeroCpfCnpjFocusLost(java.awt.event.FocusEvent evt) {
    	FindPessoaUtil findPessoaUtil = new FindPessoaUtil();

    	// The lookup gets the type combo and number field as inputs, plus the name, UF and
    	// municipality widgets it may fill.
    	findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfCnpj, txtNome, cbxUf, cbxMunicipio);
    	
    	// Read after the lookup returns, so the cached Pessoa matches the number that was just
    	// left; a lookup that stores null leaves this field null.
    	pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();
    }

    private void cbxUfItemStateChanged(java.awt.event.ItemEvent evt) {

        // Can be null when the combo is empty, or an item that is not a Ue.
        Object ue = cbxUf.getSelectedItem();

		if (ue instanceof Ue) {
		    // Municipalities come from the session's application object, keyed by the selected Ue.
		    List<Ue> list = PrestadorSession.getAplicacaoEntregaPrestacao().recuperarMunicipios((Ue) ue);
		    new PopulaComboMunicipios(cbxUf, cbxMunicipio).itemStateChanged(list);
		}else{
            // For a null or non-Ue selection the municipality list is emptied, so no municipality
            // from an earlier UF stays selectable.
            cbxMunicipio.removeAllItems();
		}
    }                                         

    private void txtNumeroCpfCnpjFocusGained(java.awt.event.FocusEvent evt) {                                             
        // Text starting with a space is selected as a whole so that typing replaces it; empty text
        // or text starting with any other character keeps the caret as it is.
        if (txtNumeroCpfCnpj.getText().startsWith(" ")) {
            txtNumeroCpfCnpj.selectAll();
        }
    }                                            

    // AUTOGeracao - Variables declaration - do not modify                     
    private javax.swing.JPanel conteinerPagamento;
    private javax.swing.JLabel lblEndereco1;
    private javax.swing.JSeparator separadorEndereco1;
    // End of variables declaration                   

	public JFormattedTextField getTxtNumeroCpfCnpj() {		
		// getTxtNumeroCpf and getTxtNumeroCnpj return this same field, whatever type is selected.
		return txtNumeroCpfCnpj;
	}	
    public JFormattedTextField getTxtNumeroCpf() {
        return txtNumeroCpfCnpj;
    } 
    public JFormattedTextField getTxtNumeroCnpj() {
        return txtNumeroCpfCnpj;
    }

	public JTextField getTxtNome() {
		return txtNome;
	}
	
	public JComboBox getCbxTipoDoador() {
		return cbxTipoDoador;
	}
	
	public Pessoa getPessoaFisicaJuridica() {
		// May be null; see the field for when it is cleared or set.
		return pessoaFisicaJuridica;
	}

    /**
     * Combo do municipio.
     *
     * @return o valor de cbxMunicipio.
     */
    public JComboBox getCbxMunicipio() {
    	return cbxMunicipio;
    }
    
    /**
     * Combo de uf.
     * @return o valor de cbxUf.
     */
    public JComboBox getCbxUf() {
    	return cbxUf;
    }
    
    public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
    	// Sets the cached Pessoa directly; the next type change or focus-lost lookup overwrites
    	// it.
    	this.pessoaFisicaJuridica = pessoaFisicaJuridica;
    }
}
