/*
 * Swing panel where the user picks a physical or legal person, types a CPF/CNPJ and a name, and
 * for DRDs of legal or accounting services also types an OAB or CRC number. The constructor builds
 * the components, fills the type combo, restricts the name field, sets the labels for the
 * devolucao case and, only when the DRD is a council one, shows the number field with the OAB or
 * CRC mask. Changing the combo clears the selected person and records the chosen TipoPessoaEnum.
 * Leaving the CPF/CNPJ field runs a lookup through FindPessoaUtil, which fills the name and, for a
 * PessoaConselho, the OAB or CRC number. The shared fields pessoaFisicaJuridica, tipoPessoaEnum,
 * drdAdvogado and drdConselho tie these handlers to the public getters.
 */
package br.jus.tse.sepel2.spce.fase1.gui.componentes.fornecedor;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaConselho;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.pessoageral.TelaListaPessoaGeral;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.representantes.TelaRepresentantes;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.FindPessoaUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.MudaCpfCnpjUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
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
 * Painel de cadastro de fornecedor (Pessoa Física / Jurídica) com campos
 * específicos para conselhos (OAB / CRC).
 */
public class PnlFornecedorPessoaFisicaJuridica extends JPanel {

	/**
	 * Person from the last lookup; the combo handler resets it to null, the CPF focus handler and
	 * getPessoaFisicaJuridica overwrite it, and setPessoaFisicaJuridica sets it from outside.
	 */
	private Pessoa pessoaFisicaJuridica;
	/**
	 * Written only by the combo item handler and passed to the person-list screen.
	 */
	private TipoPessoaEnum tipoPessoaEnum;

	/**
	 * True only after aplicaMascaraOAB has run. It picks the OAB number over the CRC number when
	 * copying from a PessoaConselho, and it turns on zero padding when the OAB field loses focus.
	 */
	private boolean drdAdvogado = false;
	/**
	 * True when the DRD is for legal or accounting services; computed once in the constructor and
	 * used afterwards to decide whether Detalhar is shown.
	 */
	private boolean drdConselho = false;

	private JButton btnDetalhar;
	private JButton btnSelecaoPessoa;
	private JComboBox cbxTipoDoador;
	private JLabel lblCpfCnpj;
	private JLabel lblDadosFornecedor;
	private JLabel lblNome;
	private JLabel lblNumeroOAB;
	private JLabel lblTipoDoador;
	private JSeparator separadorEndereco1;
	private JTextField txtNome;
	private JFormattedTextField txtNumeroCpfCnpj;
	private JFormattedTextField txtNumeroOAB;

	/**
	 * Order matters: the components must exist before populaCombo and addLimiteCampos touch them,
	 * and the labels are set after initComponents so that devolucao can override the defaults.
	 */
	public PnlFornecedorPessoaFisicaJuridica(boolean devolucao, DRD drd) {
		initComponents();
		populaCombo();
		addLimiteCampos();
		lblDadosFornecedor.setText("Dados do Fornecedor");
		lblTipoDoador.setText("Tipo do Fornecedor");
		if (devolucao) {
			lblTipoDoador.setText("Tipo do Doador");
			lblDadosFornecedor.setText("Dados do Doador");
		}

		// Hidden by default; only the conselho branch below can show the number field again. In
		// the devolucao case it stays hidden even for a conselho DRD, but the mask and drdAdvogado
		// are still set.
		lblNumeroOAB.setVisible(false);
		txtNumeroOAB.setVisible(false);
		btnDetalhar.setVisible(false);

		// A null drd gives false, so the OAB/CRC field stays hidden and no mask is applied.
		drdConselho = (drd != null
				&& (drd.isDRDDespesaServicosAdvocaticios() || drd.isDRDDespesaServicosContabeis()));
		if (drdConselho) {
			lblNumeroOAB.setVisible(!devolucao);
			txtNumeroOAB.setVisible(!devolucao);
			if (drd.isDRDDespesaServicosAdvocaticios()) {
				aplicaMascaraOAB();
			} else if (drd.isDRDDespesaServicosContabeis()) {
				aplicaMascaraCRC();
			}
		}
	}

	/**
	 * Limita tipos de caracteres que poderão ser inseridos por teclado no campo
	 */
	private void addLimiteCampos() {
		// Allows at most 150 characters in the name, taken from the listed character set.
		txtNome.setDocument(new FormataTextoString(150,
				"A\u00C3\u00C1\u00C0\u00C2BCDE\u00C9\u00CAFGHI\u00CDJKL"
						+ "MNO\u00D5\u00D3\u00D4PQRSTU\u00DC\u00DAVWXYZ\u00C7 "
						+ "\"'!@#$&*()-_=+{[]}|<>,.;:/?\u00AA\u00BA0123456789"));
	}

	/**
	 * popula o combobox com os dados de pessoa física e jurídica
	 */
	private void populaCombo() {
		// Clearing the combo first keeps a repeated call from adding the two entries twice.
		cbxTipoDoador.removeAllItems();
		cbxTipoDoador.addItem("Pessoa física");
		cbxTipoDoador.addItem("Pessoa jurídica");
		// These display strings must match the literal "Pessoa jurídica" compared in
		// cbxTipoDoadorItemStateChanged, or the type will always resolve to FISICA.
		cbxTipoDoador.setSelectedItem("Pessoa física");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		lblDadosFornecedor = new JLabel();
		separadorEndereco1 = new JSeparator();
		btnSelecaoPessoa = new JButton();
		lblTipoDoador = new JLabel();
		cbxTipoDoador = new JComboBox<>();
		lblCpfCnpj = new JLabel();
		txtNumeroCpfCnpj = new JFormattedTextField();
		lblNome = new JLabel();
		txtNome = new JTextField();
		lblNumeroOAB = new JLabel();
		txtNumeroOAB = new JFormattedTextField();
		btnDetalhar = new JButton();

		setBackground(new Color(255, 255, 255));

		lblDadosFornecedor.setFont(new Font("SansSerif", 1, 11)); // NOI18N
		lblDadosFornecedor.setText("Dados do Fornecedor");

		btnSelecaoPessoa.setFont(new Font("DejaVu Sans", 1, 12)); // NOI18N
		btnSelecaoPessoa.setText("...");
		btnSelecaoPessoa.setAutoscrolls(true);
		btnSelecaoPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
		btnSelecaoPessoa.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSelecaoPessoaActionPerformed(evt);
			}
		});

		lblTipoDoador.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblTipoDoador.setText("Tipo do Fornecedor");

		cbxTipoDoador.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		cbxTipoDoador.setBorder(null);
		cbxTipoDoador.setMinimumSize(new Dimension(71, 20));
		cbxTipoDoador.setPreferredSize(new Dimension(71, 20));
		cbxTipoDoador.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				cbxTipoDoadorItemStateChanged(evt);
			}
		});

		lblCpfCnpj.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblCpfCnpj.setText("CPF");

		txtNumeroCpfCnpj.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		// PERSIST keeps the typed text when focus leaves, even if it doesn't fit the mask, so the
		// focus-lost lookup reads exactly what the user entered.
		txtNumeroCpfCnpj.setFocusLostBehavior(JFormattedTextField.PERSIST);
		txtNumeroCpfCnpj.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroCpfCnpj.setPreferredSize(new Dimension(2, 18));
		txtNumeroCpfCnpj.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				txtNumeroCpfCnpjFocusGained(evt);
			}

			@Override
			public void focusLost(FocusEvent evt) {
				txtNumeroCpfCnpjFocusLost(evt);
			}
		});

		lblNome.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		lblNome.setText("Nome");

		txtNome.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		txtNome.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		txtNome.setPreferredSize(new Dimension(2, 18));

		lblNumeroOAB.setFont(new Font("Droid Sans", 0, 11)); // NOI18N
		lblNumeroOAB.setText("UF e Nº OAB");

		txtNumeroOAB.setBorder(BorderFactory.createLineBorder(new Color(164, 175, 179)));
		// The OAB/CRC mask methods later replace this COMMIT focus behaviour with their own
		// setting.
		txtNumeroOAB.setFocusLostBehavior(JFormattedTextField.COMMIT);
		txtNumeroOAB.setFont(new Font("SansSerif", 0, 11)); // NOI18N
		txtNumeroOAB.setName(""); // NOI18N
		txtNumeroOAB.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				txtNumeroOABFocusLost(evt);
			}
		});

		btnDetalhar.setText("Detalhar");

		// The horizontal group places the type combo, OAB label and OAB field in one left column,
		// and CPF/CNPJ, name and the "..." button to its right; Detalhar sits right-aligned under
		// them.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(separadorEndereco1)
										.addGroup(layout.createSequentialGroup().addComponent(lblDadosFornecedor)
												.addGap(0, 0, Short.MAX_VALUE)))
								.addContainerGap())
						.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(Alignment.LEADING)
										.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
												.addComponent(cbxTipoDoador, 0, 135,
														Short.MAX_VALUE)
												.addComponent(lblNumeroOAB).addComponent(txtNumeroOAB))
										.addComponent(lblTipoDoador))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(Alignment.LEADING)
										.addGroup(layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
												.addComponent(btnDetalhar, GroupLayout.PREFERRED_SIZE, 122,
														GroupLayout.PREFERRED_SIZE))
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(Alignment.LEADING)
														.addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, 124,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblCpfCnpj))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(Alignment.LEADING)
														.addGroup(layout.createSequentialGroup().addComponent(lblNome)
																.addPreferredGap(ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
														.addGroup(layout.createSequentialGroup()
																.addComponent(txtNome, GroupLayout.DEFAULT_SIZE, 321,
																		Short.MAX_VALUE)
																.addPreferredGap(ComponentPlacement.UNRELATED)
																.addComponent(btnSelecaoPessoa,
																		GroupLayout.PREFERRED_SIZE, 32,
																		GroupLayout.PREFERRED_SIZE)
																.addGap(2, 2, 2)))))
								.addGap(19, 19, 19)))));
		// The vertical group stacks the header, separator, label row, field row (centre-aligned)
		// and finally the OAB field beside Detalhar.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup()
				.addComponent(lblDadosFornecedor).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(separadorEndereco1, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(lblTipoDoador).addComponent(lblCpfCnpj)
						.addComponent(lblNome))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.CENTER)
						.addComponent(cbxTipoDoador, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtNumeroCpfCnpj, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSelecaoPessoa))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup().addComponent(lblNumeroOAB).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(txtNumeroOAB, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnDetalhar))
				.addGap(11, 11, 11)));
	}

	/**
	 * ao mudar o tipo de pessoa, limpa a pessoa selecionada e ajusta máscara e
	 * label do CPF/CNPJ via código
	 */
	private void cbxTipoDoadorItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_cbxTipoDoadorItemStateChanged
		// The person found under the previous type no longer matches, so it is discarded before
		// MudaCpfCnpjUtil adjusts the label, mask and fields.
		pessoaFisicaJuridica = null;
		MudaCpfCnpjUtil.execute(cbxTipoDoador, lblCpfCnpj, txtNumeroCpfCnpj, txtNome, txtNumeroOAB);
		// Hidden first so that switching back to physical person always hides it; it reappears
		// only for a legal person under a conselho DRD.
		btnDetalhar.setVisible(false);
		if ("Pessoa jurídica".equals(cbxTipoDoador.getSelectedItem())) {
			tipoPessoaEnum = TipoPessoaEnum.JURIDICA;
			btnDetalhar.setVisible(drdConselho);
		} else {
			tipoPessoaEnum = TipoPessoaEnum.FISICA;
		}

	}// GEN-LAST:event_cbxTipoDoadorItemStateChanged

	/**
	 * evento ao deixar o campo cpf e ir para o próximo campo
	 */
	private void txtNumeroCpfCnpjFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtNumeroCpfCnpjFocusLost
		// consultar o cpf na base de dados
		FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		// The lookup takes the type from the combo and the number from the CPF/CNPJ field, and can
		// write into txtNome. instanceof below is false for a null result, so a miss leaves the
		// OAB field as it is.
		findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfCnpj, txtNome);
		pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();

		if (pessoaFisicaJuridica instanceof PessoaConselho) {
			// drdAdvogado is tested first because it is true only for the OAB mask; when it is
			// false and drdConselho is true, the CRC number applies.
			if (drdAdvogado) {
				txtNumeroOAB.setText(((PessoaConselho) pessoaFisicaJuridica).getNumeroOAB());
			} else if (drdConselho) {
				txtNumeroOAB.setText(((PessoaConselho) pessoaFisicaJuridica).getNumeroCRC());
			}
		}
	}// GEN-LAST:event_txtNumeroCpfCnpjFocusLost

	/**
	 * evento ao focar o campo cpf pela primeira vez
	 */
	private void txtNumeroCpfCnpjFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtNumeroCpfCnpjFocusGained
		// A leading space means the mask is still showing its blank placeholder, so the whole
		// field is selected and typing replaces it instead of inserting into it.
		if (txtNumeroCpfCnpj.getText().startsWith(" ")) {
			txtNumeroCpfCnpj.selectAll();
		}

	}// GEN-LAST:event_txtNumeroCpfCnpjFocusGained

	/**
	 * evento de clicar no botão da tela
	 */
	private void btnSelecaoPessoaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnSelecaoPessoaActionPerformed

		// The list screen receives the CPF/CNPJ, OAB and name fields plus this button so it can
		// write the chosen person's data back into them; tipoPessoaEnum limits what it lists.
		new TelaListaPessoaGeral(drdAdvogado, tipoPessoaEnum, txtNumeroCpfCnpj, txtNumeroOAB, txtNome, btnSelecaoPessoa,
				true, evt).setVisible(true);

	}// GEN-LAST:event_btnSelecaoPessoaActionPerformed

	/**
	 * ao sair do campo, completa com zeros à esquerda a parte numérica do
	 * número da OAB
	 */
	private void txtNumeroOABFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_txtNumeroOABFocusLost
		// Padding applies only to OAB. Example: "SP123   " trims to "SP123", splits into "SP" and
		// "123", and "123" padded to six digits gives "SP000123". Text of two characters or fewer
		// is left as is.
		if (drdAdvogado) {
			String nrOAB = txtNumeroOAB.getText().trim();
			if (nrOAB.length() > 2) {
				String parteNumerica = nrOAB.substring(2);
				String parteUf = nrOAB.substring(0, 2);
				txtNumeroOAB.setText(parteUf + StringUtils.completarAEsquerda(parteNumerica, '0', 6));
			}
		}
	}// GEN-LAST:event_txtNumeroOABFocusLost

	/**
	 * getTxtNumeroCpfCnpj, getTxtNumeroCpf and getTxtNumeroCnpj all return the same field,
	 * whichever person type is selected.
	 */
	public JFormattedTextField getTxtNumeroCpfCnpj() {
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

	/**
	 * consulta a pessoa pelo CPF/CNPJ informado, mantendo o nome digitado
	 */
	public Pessoa getPessoaFisicaJuridica() {
		// The lookup may overwrite txtNome with the stored name. The typed value is kept here and
		// written back to both the person and the field, so the user's text wins.
		String nome = txtNome.getText();// preservando o nome digitado

		FindPessoaUtil findPessoaUtil = new FindPessoaUtil();
		findPessoaUtil.findPessoaFisicaJuridica(cbxTipoDoador, txtNumeroCpfCnpj, txtNome);
		pessoaFisicaJuridica = findPessoaUtil.getPessoaFisicaJuridica();
		// setNome is called with no null check, so this method needs the lookup to return a
		// person.
		pessoaFisicaJuridica.setNome(nome);
		txtNome.setText(nome);
		return pessoaFisicaJuridica;
	}

	/**
	 * Sets only the field; the text fields on screen are not updated to match.
	 */
	public void setPessoaFisicaJuridica(Pessoa pessoaFisicaJuridica) {
		this.pessoaFisicaJuridica = pessoaFisicaJuridica;
	}

	public JButton getBtnSelecaoPessoa() {
		return btnSelecaoPessoa;
	}

	/**
	 * metodo para aplicar mascara de numero de oab.
	 */
	private void aplicaMascaraOAB() {
		try {
			// Setting the flag here keeps it in step with the mask in use, since the focus and
			// lookup handlers rely on it.
			drdAdvogado = true;
			lblNumeroOAB.setText("UF e Nº OAB");
			txtNumeroOAB.setText(null);
			txtNumeroOAB.setFocusLostBehavior(3);
			// MaskFormatter "UU######" accepts two uppercase letters followed by six digits; this
			// is why the focus handler pads the numeric part to six.
			txtNumeroOAB.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU######")));
		} catch (ParseException ex) {
			// ParseException can only come from a bad mask pattern; it is logged, and the field is
			// left without the mask.
			PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);
		}
	}

	/**
	 * metodo para aplicar mascara de numero de crc.
	 */
	private void aplicaMascaraCRC() {
		try {
			// Cleared so that CRC input is never zero-padded and lookups copy the CRC number, not
			// the OAB one.
			drdAdvogado = false;
			lblNumeroOAB.setText("UF e Nº CRC");
			txtNumeroOAB.setText(null);
			// The formatter is removed, then a 30-character filtered document is installed, and
			// only then is the new mask factory set.
			txtNumeroOAB.setFormatterFactory(null);
			txtNumeroOAB.setFocusLostBehavior(3);
			txtNumeroOAB.setDocument(new FormataTextoString(30, "A\u00C3\u00C1\u00C0\u00C2BCDE\u00C9\u00CAFGHI\u00CDJKL"
					+ "MNO\u00D5\u00D3\u00D4PQRSTU\u00DC\u00DAVWXYZ\u00C7 " + "\"'!@#$&*()-_=+{[]}|<>,.;:/?\u00AA\u00BA0123456789"));
			txtNumeroOAB.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("UU-######/*")));
		} catch (ParseException ex) {
			PrestadorSession.getSpceLogger().errorLog(TelaRepresentantes.class, null, ex);
		}
	}

	public JFormattedTextField getTxtNumeroOAB() {
		return txtNumeroOAB;
	}

	public JButton getBtnDetalhar() {
		return btnDetalhar;
	}

	/**
	 * Lets the owning screen see whether the OAB/CRC field applies to this DRD.
	 */
	public boolean isDrdConselho() {
		return drdConselho;
	}

	/**
	 * True only when the OAB mask is active, which tells callers the number field holds an OAB
	 * rather than a CRC value.
	 */
	public boolean isDrdAdvogado() {
		return drdAdvogado;
	}
}
