/*
 * Collects a person who may be an individual or a company: a type combo, a CPF/CNPJ field and a
 * name field, with a Pessoa reference kept alongside them. Changing the combo runs MudaCpfCnpjUtil
 * on the label and fields. Leaving the number field runs a FindPessoaUtil lookup, and its result
 * becomes the stored Pessoa. getPessoaFisicaJuridica copies the typed name and the unmasked number
 * into the stored Pessoa, but only while that Pessoa has no id. setPessoaFisicaJuridica replaces
 * it directly.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.pessoageral;

import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Painel que reúne os campos utilizados para informar uma pessoa, que pode ser Física ou Jurídica.
 * 
 */
public class PnlPessoaFisicaJuridica extends JPanel {

	/**
	 * Holds the last lookup result or the last value set from outside; it is null until either one
	 * happens.
	 */
	private Pessoa pessoaFisicaJuridica;

	private JComboBox cbxTipoPessoa;
	private JLabel lblCpfCnpj;
	private JLabel lblNome;
	private JLabel lblTipoDoador;
	private JLabel lblTitulo;
	private JSeparator separador;
	private JTextField txtNome;
	private JFormattedTextField txtNumeroCpfCnpj;

	/**
	 * Construtor do painel de pessoa física ou jurídica.
	 */
	public PnlPessoaFisicaJuridica() {
		super();

		// The item listener is attached inside initComponents, so the items added next already
		// fire cbxTipoPessoaItemStateChanged.
		this.initComponents();

		populaComboTipoPessoa();

		addLimiteCampos();
	}

	/**
	 * Popula combo tipo pessoa.
	 */
	private void populaComboTipoPessoa() {
		// Adding the first item to an empty combo selects it and fires an item event, so
		// MudaCpfCnpjUtil runs during construction. The setSelectedItem call then changes nothing.
		// These two strings must stay identical to the ones compared in getPessoaFisicaJuridica.
		this.cbxTipoPessoa.removeAllItems();
		this.cbxTipoPessoa.addItem("Pessoa física");
		this.cbxTipoPessoa.addItem("Pessoa jurídica");
		this.cbxTipoPessoa.setSelectedItem("Pessoa física");
	}

	private void addLimiteCampos() {
		// Installs a FormataTextoString document on the name field, built from a length of 150 and
		// a fixed character string. Text already in the field is dropped when the document is
		// replaced.
		this.txtNome.setDocument(new FormataTextoString(150,
				"A\u00c3\u00c1\u00c0\u00c2BCDE\u00c9\u00caFGHI\u00cdJKLMNO\u00d5\u00d3\u00d4PQRSTU\u00dc\u00daVWXYZ\u00c7 \"'!@#$&*()-_=+{[]}|<>,.;:/?\u00aa\u00ba0123456789"));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		txtNumeroCpfCnpj = new JFormattedTextField();
		lblCpfCnpj = new JLabel();
		lblTipoDoador = new JLabel();
		cbxTipoPessoa = new JComboBox<>();
		lblNome = new JLabel();
		txtNome = new JTextField();
		separador = new JSeparator();
		lblTitulo = new JLabel();

		setBackground(Color.darkGray);

		txtNumeroCpfCnpj.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179), 2));
		// PERSIST keeps whatever text was typed when focus leaves, so the focus-lost lookup always
		// sees the raw input.
		txtNumeroCpfCnpj.setFocusLostBehavior(JFormattedTextField.PERSIST);
		txtNumeroCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11));
		txtNumeroCpfCnpj.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				txtNumeroCpfCnpjFocusLost(evt);
			}
		});

		lblCpfCnpj.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblCpfCnpj.setForeground(new Color(255, 255, 255));
		lblCpfCnpj.setText("CPF");

		lblTipoDoador.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblTipoDoador.setForeground(new Color(255, 255, 255));
		lblTipoDoador.setText("Tipo da Pessoa");

		cbxTipoPessoa.setFont(new java.awt.Font("SansSerif", 0, 11));
		cbxTipoPessoa.setBorder(null);
		cbxTipoPessoa.setMinimumSize(new Dimension(71, 20));
		cbxTipoPessoa.setPreferredSize(new Dimension(71, 20));
		cbxTipoPessoa.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				cbxTipoPessoaItemStateChanged(evt);
			}
		});

		lblNome.setFont(new java.awt.Font("SansSerif", 0, 11));
		lblNome.setForeground(new Color(255, 255, 255));
		lblNome.setText("Nome");

		txtNome.setFont(new java.awt.Font("SansSerif", 0, 11));
		txtNome.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179), 2));

		lblTitulo.setFont(new java.awt.Font("SansSerif", 1, 11));
		lblTitulo.setForeground(new Color(255, 255, 255));
		lblTitulo.setText("Dados do Emitente");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(lblTitulo, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
										.addGap(0, 0, Short.MAX_VALUE))
										.addComponent(separador))
										.addContainerGap())
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
														.addComponent(lblNome)
														.addComponent(txtNome, GroupLayout.PREFERRED_SIZE, 427, GroupLayout.PREFERRED_SIZE)
														.addGroup(layout.createSequentialGroup()
																.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addComponent(lblTipoDoador)
																		.addComponent(cbxTipoPessoa, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																				.addComponent(lblCpfCnpj)
																				.addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))))
																				.addGap(0, 13, Short.MAX_VALUE))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(lblTitulo)
						.addGap(2, 2, 2)
						.addComponent(separador, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addGap(14, 14, 14)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(lblTipoDoador)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cbxTipoPessoa, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
										.addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addGroup(layout.createSequentialGroup()
												.addComponent(lblCpfCnpj)
												.addGap(24, 24, 24)))
												.addComponent(lblNome)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(txtNome, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// Both text fields are given the same height in the vertical layout.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {txtNome, txtNumeroCpfCnpj });

	}

	/**
	 * A new FindPessoaUtil runs on every focus loss, and its result overwrites the stored Pessoa
	 * even if that Pessoa was set through setPessoaFisicaJuridica.
	 */
	private void txtNumeroCpfCnpjFocusLost(FocusEvent evt) {
		FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		findPessoaUtil.findPessoaFisicaJuridica(cbxTipoPessoa, txtNumeroCpfCnpj, txtNome);
		this.pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();
	}

	/**
	 * JComboBox fires one DESELECTED and one SELECTED event per change, so this runs twice when
	 * the user switches type.
	 */
	private void cbxTipoPessoaItemStateChanged(ItemEvent evt) {
		MudaCpfCnpjUtil.execute(cbxTipoPessoa, lblCpfCnpj, txtNumeroCpfCnpj, txtNome);
	}

	/**
	 * @return the pessoaFisicaJuridica
	 */
	public Pessoa getPessoaFisicaJuridica() {
		// A stored Pessoa without an id is filled from the screen and then returned. The combo
		// text picks the cast and the mask, for example "123.456.789-01" with the CPF mask. A
		// Pessoa that has an id, or a null one, is returned unchanged.
		if (this.pessoaFisicaJuridica != null && this.pessoaFisicaJuridica.getIdPessoa() == null) {
			String tipoPessoa = (String) this.cbxTipoPessoa.getSelectedItem();
			if ("Pessoa física".equals(tipoPessoa)) {
				// The stored object itself is mutated, so callers that hold it see the new name
				// and number too.
				PessoaFisica pessoaFisica = (PessoaFisica) this.pessoaFisicaJuridica;
				pessoaFisica.setNome(this.txtNome.getText());
				pessoaFisica.setNumeroCpf(StringUtils.retirarMascara(this.txtNumeroCpfCnpj.getText(), "###.###.###-##"));
				return pessoaFisica;
			} else if ("Pessoa jurídica".equals(tipoPessoa)) {
				PessoaJuridica pessoaJuridica = (PessoaJuridica) this.pessoaFisicaJuridica;
				pessoaJuridica.setNome(this.txtNome.getText());
				pessoaJuridica.setNumeroCnpj(StringUtils.retirarMascara(this.txtNumeroCpfCnpj.getText(), "##.###.###/####-##"));
				return pessoaJuridica;
			}
		}
		// Also reached when the combo text matches neither label; in that case the object is
		// returned without being updated.
		return pessoaFisicaJuridica;
	}

	public JComboBox getCbxTipoPessoa() {
		return cbxTipoPessoa;
	}

	public JTextField getTxtNome() {
		return txtNome;
	}

	public JFormattedTextField getTxtNumeroCpfCnpj() {
		return txtNumeroCpfCnpj;
	}

	/**
	 * @param pessoaFisicaJuridica the pessoaFisicaJuridica to set
	 */
	public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
		this.pessoaFisicaJuridica = pessoaFisicaJuridica;
	}

}
